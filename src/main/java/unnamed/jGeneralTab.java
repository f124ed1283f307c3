/*
 * Panel holding three labelled text fields for cycle time, max peak time and seed, laid out by
 * absolute bounds. Each field has a setter and getter that pass plain strings through without
 * parsing or checking, so callers must convert and validate the values themselves.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class jGeneralTab extends JPanel {

    public MainProjectFrame owner;

    public jGeneralTab(MainProjectFrame ownerptr) {
        owner=ownerptr;
        initComponents();
        // Sets the current size to 400 by 400, taller than the 400 by 200 preferred and minimum
        // sizes from initComponents; a parent layout may still apply its own size.
        resize(400,400);

    }
    
    public void SetCycleNum(String thestr)
	{
		jTextFieldCycle.setText(thestr);
	}    

    public String GetCycleNum()
	{
		return jTextFieldCycle.getText();
	}    

    public void SetPeakNum(String thestr)
	{
		jTextFieldPeak.setText(thestr);
	}    

    public String GetPeakNum()
	{
		return jTextFieldPeak.getText();
	}    

    public void SetSeedNum(String thestr)
	{
		jTextFieldSeed.setText(thestr);
	}    

    public String GetSeedNum()
	{
		return jTextFieldSeed.getText();
	}    	

    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jTextFieldCycle = new JTextField();
        jTextFieldPeak = new JTextField();
        jLabel3 = new JLabel();
        jTextFieldSeed = new JTextField();

        // Null layout: each field sits at x 150 on the row of its label, with rows 30 pixels apart
        // starting at y 10.
        setLayout(null);

        setPreferredSize(new Dimension(400, 200));
        setMinimumSize(new Dimension(400, 200));
        jLabel1.setText("Cycle Time");
        jLabel1.setFont(new Font("Dialog", 1, 12));
        add(jLabel1);
        jLabel1.setBounds(10, 10, 100, 20);

        jLabel2.setText("Max Peak Time");
        jLabel2.setFont(new Font("Dialog", 1, 12));
        add(jLabel2);
        jLabel2.setBounds(10, 40, 120, 20);

        // Default texts shown until SetCycleNum, SetPeakNum or SetSeedNum replace them.
        jTextFieldCycle.setText("1000");
        add(jTextFieldCycle);
        jTextFieldCycle.setBounds(150, 10, 120, 20);

        jTextFieldPeak.setText("1200");
        add(jTextFieldPeak);
        jTextFieldPeak.setBounds(150, 40, 120, 20);

        jLabel3.setText("Seed");
        jLabel3.setFont(new Font("Dialog", 1, 12));
        add(jLabel3);
        jLabel3.setBounds(10, 70, 120, 20);

        jTextFieldSeed.setText("5761");
        add(jTextFieldSeed);
        jTextFieldSeed.setBounds(150, 70, 120, 20);

        
    }//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JTextField jTextFieldCycle;
	private JTextField jTextFieldPeak;
	private JLabel jLabel3;
	private JTextField jTextFieldSeed;
	// End of variables declaration//GEN-END:variables


}
