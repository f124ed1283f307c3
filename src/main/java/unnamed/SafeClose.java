/*
 * Runnable that hides the given dialog and then calls SetFocus on the main frame, in that order.
 */
package unnamed;

import javax.swing.JDialog;

class SafeClose implements Runnable{
	
	JDialog owner;
	MainProjectFrame mpfowner;
	
	SafeClose(JDialog theowner, MainProjectFrame mpftheowner)
	{
	  owner = theowner;
	  mpfowner = mpftheowner;
	}

	public void run()
	{
	  owner.setVisible(false);
	  mpfowner.SetFocus();
	}


};
