/*
 * Connects a project frame to a native library and runs that library's GA routine on a background
 * thread. The main constructor loads the library from the working directory and sets up help for
 * the first instance only. It then copies licence values from the native getters into
 * owner.superowner, and either starts the thread or releases the project. The run loop suspends
 * itself at once, and each startGA call resumes it for exactly one RunOlineGA call on the frame's
 * saved project text. The static count is shared by all instances and gates the steps that run
 * only once. The remaining public methods forward results, messages and version strings into the
 * owner frame.
 */
package unnamed;

import java.io.File;

public class OlineLauncher extends Thread {

    /**
     * The first argument receives the characters of owner.savefilemem from run, plus the default
     * age and size options from owner.superowner.
     */
    public native int RunOlineGA(char[] filename,
                                  int optiage, int optisize);

    /**
     * These native getters are read by the constructor and UpdateFields and copied into
     * owner.superowner as ESn, EDa, EVa, EOw, EFl and WRVers.
     */
    public native String GetSN();
    public native String GetEx();
    public native int GetVa();
    public native int GetSoftVa();
    public native String GetWrVers();
    public native String GetOw();
    public native String GetFl();

    public native int AccCg(String filedir, String exefiledir,
                             String readfile, String writefile);

    public native int UpdateLic(String full_path, String dest_path);

    public native int SetLicencePath(String full_path);

    /**
     * Shared by all instances and still zero until one main constructor reaches its end. While
     * zero, the library load, help setup, EFl read and CAccess creation run. It stays zero when
     * the Mac fallback returns early.
     */
    public static int count;
    public MainProjectFrame owner;
    /**
     * Only set by the three-argument constructor, to the result of UpdateLic.
     */
    public int constructret;

    /**
     * Loads no library, so UpdateLic only links if an earlier instance already loaded it,
     * otherwise UnsatisfiedLinkError propagates. This constructor never starts the thread.
     */
    public OlineLauncher(MainProjectFrame theowner, String full_path, String dest_path) {
        super();
        //initialize the owner
        owner = theowner;
        constructret = UpdateLic(full_path,dest_path);
    }

    public OlineLauncher(MainProjectFrame theowner) {

        super();
        int iswin9x;
        //initialize the owner
        owner = theowner;
        //Get the home of that prog
        String dir = new String(System.getProperty("user.dir"));
        String osname;
        try {

            String dllpath = new String(dir + File.separatorChar + "OlineDLLRun.dll");
            System.out.println("Home Directory              : " + dllpath);
            // Loading is done only for the first instance so the library is loaded once per
            // process.
            if (count == 0) {
                System.out.println("Load DLL                    : Done");
                System.load(dllpath);
                
                try
                {
	                // The inner catch lets a library lacking this entry point continue without a
	                // licence path.
	                int retval = SetLicencePath(owner.superowner.licencepath);
                } catch (UnsatisfiedLinkError e) {
                	System.out.println("Unable to set licence path...");
                }
            }

            // Get the operation system
            if (count == 0) {
                osname = new String(System.getProperty("os.name"));
                iswin9x = 1;
                // iswin9x is 0 for names starting "Windows 9" or "Windows M", so "Windows 98"
                // gives 0 and "Windows 10" gives 1; the value goes to SetupHelp.
                if ((osname.startsWith("Windows 9")) || (osname.startsWith("Windows M")))
                { iswin9x =0;}
                System.out.println("Operating System            : " + osname + " wintype=" +iswin9x);
                
                //active the help
                owner.SetupHelp(iswin9x,
                                new String(dir + "\\OptiLineHelp\\odhelp.exe"),
                                new String(dir + "\\OptiLineHelp\\"),
                                new String("index.htm"));
            }
        } catch (UnsatisfiedLinkError e) {
            // On Mac the thread is started and the constructor returns before any native getter is
            // called and before count is incremented.
            new jErrorDialog(owner, true, "Optiline will quit.",
                             "Could not link library.\n\n- " + dir).show();
            //Stop the program unless running on Mac
            if(System.getProperty("os.name").startsWith("Mac")){
            	System.out.println("Start without dll");
            	start();
            	return;
            }
            else{
            	System.out.println("OL Exit");
            	System.exit(1);
            }
        }
        //Get the System Info.
        owner.superowner.EDa = GetEx();

        //Check if the licence is expired     
        int retval = GetSoftVa();
        // A zero result opens jUpdateLicence, which is handed this launcher.
        if (retval==0){
            jUpdateLicence ujl = new jUpdateLicence(owner,true,this);
            ujl.show();
        }

        // The values are read again after the dialog so they reflect any licence update made in
        // it.
        owner.superowner.EDa = GetEx();
        owner.superowner.ESn = GetSN();
        owner.superowner.EVa = GetVa();
        owner.superowner.EOw = GetOw();
        // An owner string starting with "*" on project 0 turns on console autoshow if a console
        // exists.
        if ((owner.superowner.EOw.startsWith("*"))&&(owner.ProjectID==0))
        {
           System.out.println("Error console autoshow      : TRUE");
           if (owner.superowner.javaconsole!=null)
             owner.superowner.javaconsole.autoshow= true;
        }
        if (count == 0) {
            owner.superowner.EFl = GetFl();
            System.out.println("Licence Authorization       : " + GetFl());
        }
        owner.superowner.WRVers = GetWrVers();
        if (count == 0) {
            new CAccess(this);
        }
        count++;
        //start the GA thread only if the licence allows it
        if ((owner.superowner.EVa==1365)||(owner.superowner.EFl.charAt(1)=='N'))
        {
             start();
         } else {
             owner.superowner.ReleaseProject(owner.ProjectID);
        }
    }

    /**
     * The created launcher is not kept, so its constructor does all the work, with mode 1 and the
     * output string.
     */
    public void SendResultBack(String out) {
        MainProjectLauncher projectlauncher = new MainProjectLauncher(owner, 1, out);
    }

    /**
     * Wakes the run loop, which is parked in suspend, for one GA run.
     */
    public void startGA() {
        resume();
    }

    /**
     * Each iteration suspends first, so one resume yields one RunOlineGA call. launcherruncount is
     * above zero while a native run is in progress, and the return value bb is not used.
     */
    public void run() {
        while (true) {
            suspend();
            owner.launcherruncount++;
            int bb = RunOlineGA(owner.savefilemem.toString().toCharArray(),
                    owner.superowner.defaultoptiage,
                    owner.superowner.defaultoptisize);
            owner.launcherruncount--;
        }
    }

    public void GGASendMessage(String Delpv) {
        new jMessageDialog(owner, true, "Warning", "Message", Delpv).show();
    }

    public void SetGGAVersion(String GGAv) {
        owner.superowner.GAVers = GGAv;
    }

    public void SetDelphiVersion(String Delpv) {
        owner.superowner.DEVers = Delpv;
    }

    /**
     * Unlike the constructor, this also reads EFl every time, regardless of count.
     */
    public void UpdateFields() {
        //Get the System Info.
        owner.superowner.EDa = GetEx();
        owner.superowner.ESn = GetSN();
        owner.superowner.EVa = GetVa();
        owner.superowner.EOw = GetOw();
        owner.superowner.EFl = GetFl();
    }

}
