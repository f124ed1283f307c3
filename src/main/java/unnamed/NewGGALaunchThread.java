/*
 * Background thread that runs the native optimization call with the owner frame's saved file text
 * and its default age and size settings. It writes start and stop lines to the launcher's log
 * around that call. The constructor stores the launcher before calling start.
 */
package unnamed;

public class NewGGALaunchThread extends Thread
{
	public NewGGALauncher owner;
	
	/**
	 * Implemented natively; run blocks inside this call until it returns.
	 */
	public native int JavaRunOlineGA(char[] savefile,int optiage,int optisize);
	
	public void GGASendMessage(String Delpv)
	{
			new jMessageDialog(owner.owner,true,"Warning","Message",Delpv).show();
	}

	public  NewGGALaunchThread(NewGGALauncher theowner)
        {
         	owner=theowner;
	 		start();
         }
	
	public void SetGGAVersion(String GGAv)
	{
		owner.owner.superowner.GAVers=GGAv;
	}
	
	public void SetDelphiVersion(String Delpv)
	{	
		GGASendMessage("Send delphi version");
		owner.owner.superowner.DEVers=Delpv;
	}

	public void AppendLog(String Apndlog)
	{
		owner.AppendLog(Apndlog);
	}

	public void run()
	{
		System.out.println("Run thread started.");
		AppendLog("Run thread started.\n");
		JavaRunOlineGA(owner.owner.savefilemem.toString().toCharArray(),owner.owner.superowner.defaultoptiage,owner.owner.superowner.defaultoptisize);
		AppendLog("Run thread stopped.\n");
		System.out.println("Run thread stopped.");

	}
	
}
