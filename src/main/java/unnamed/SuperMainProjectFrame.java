/*
 * Starts a Swing desktop application and holds its shared state: the folder layout under the user
 * home and the working directory, window sizes and table widths kept in tab-separated ini files, a
 * four-letter install token, a timed licence file, and the GalviDor and notify manager servers.
 * The constructor runs the whole startup in a fixed order. It resolves paths, lays ini values over
 * built-in defaults, applies the look and feel, starts the GalviDor server, installs pending
 * libraries, opens the first project window and then checks the licence. Up to nofp project
 * windows sit in the mptr slots; NewProjectAsked hands them out under a semaphore and
 * ReleaseProject takes them back. When the last slot is released, settings, token and remote
 * configuration are written back and the process exits. Each ini reader pairs with a writer that
 * uses the same keys, so renaming a key means changing both.
 */
package unnamed;

import GalviDor.GalviDor_2;
import GalviDor.ServerConfig;

import EvveTor.EvveTor_2;

import ZendaZa.ZendaZa_2;

import TalbeNia.TalbeNia_2;

import ServerAccess.AccessPrivilege;
import ServerAccess.RemoteQueue;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.UIManager;

/**
 * main creates one instance, and it passes itself as this to every MainProjectFrame, MyGalviDor
 * and MyNotifyManagerWindow it builds.
 */
public class SuperMainProjectFrame {
    /**
     * Starts as a bare folder name. The constructor makes it an absolute path under the working
     * directory, ending with a separator, and then builds UPDDIR, truststore and the position
     * folder from it.
     */
    public String OPDIR="OPBin";//Bin
    /**
     * These folder names are created under userhome by the constructor; LastCommands writes
     * Console.log and ConsoleErr.log into LOGDIR.
     */
    public String LOGDIR="OPLOGS";//Logs
    public String INIDIR="OPINIS";//Ini
    public String TMPDIR="OPTMPS";
    /**
     * Becomes OPDIR plus this name plus a separator. Check4Update takes .dll and .bpl files from
     * it at startup.
     */
    public String UPDDIR="Updates";
    public String POSDIR="Positions";
    public String AUTHHTTP="http://www.vendor.example/cgi-bin/httpauth.cgi?JOB2DO=redirect&FILE2SAVE=odheadquarters.txt";
    /**
     * The constructor turns this into an absolute path directly under the working directory, with
     * no trailing separator.
     */
    public String EXTERNALSOFTWARE = "EXTERNAL";
    /**
     * Saved with every path separator replaced by '#' and restored on read, so the tokenizer never
     * sees a backslash inside the quoted value.
     */
    public String lastdirectory=null;
    /**
     * The constructor first replaces this with the platform's cross-platform look and feel; the
     * quoted UIManager key of the ini file can then replace it before it is applied.
     */
    public String defaultUIManager = "javax.swing.plaf.metal.MetalLookAndFeel";
    /**
     * Saved as "YES" or "NO". OpenIniFile checks only the first letter, while PrepareMetalTheme
     * looks for the exact YES text.
     */
    public boolean metalissteel = true;//Steel, or other (Ocean)
    /**
     * Made absolute under userhome+INIDIR by the constructor; KillL deletes this file.
     */
    public String licencepath = "ODOline.ini";//Binary licencepath
	public int editpositionx,editpositiony;
	public int choosepositionx,choosepositiony;
	public int mixpositionx,mixpositiony;
	public int editmodelsizex,editmodelsizey,editmodelzoom;
	public int viewmixsizex,viewmixsizey,viewmixzoom,viewmixzoom2,viewmixsep;
	/**
	 * OpenIniFile accepts a saved value only above 100, so a stored 80 leaves the 600 or 400
	 * default in place.
	 */
	public int messagesizex=600,messagesizey=400;
	public int zoningssizex,bomsizex;
	public int zoningssizey,bomsizey;
	public int defaultoptiage=50;
	public int defaultoptisize=32;
	public float defaultmaxpercentage=5f;
	public boolean defaultstopwhenfit=false;
	public boolean dshowlink=true,dshowstation=true,dshowfix=true;
	/**
	 * Written as 1 or 0. On read, any value above 0 means true.
	 */
	public boolean usessl = true;
	/**
	 * The constructor prefixes this with the absolute OPDIR.
	 */
	public String truststore="olod.truststore";
	/**
	 * Saved in double quotes, so the tokenizer returns it as one string; an empty value on read
	 * keeps "TSV".
	 */
	public String DialogFilter = "TSV";
	
	public AccessPrivilege accpriv;
	
	/**
	 * One slot per possible project window. A slot's frame is built the first time the slot is
	 * needed and is then reused.
	 */
	public MainProjectFrame[] mptr;
	/**
	 * True once a MainProjectFrame object exists in the slot. It is never reset, so a released
	 * slot keeps its frame for the next project.
	 */
	public boolean []allocated;
	/**
	 * False while a project occupies the slot. Navigation, IsFinished and CloseAll read this flag,
	 * not allocated.
	 */
	public boolean []isfree;
	/**
	 * Maximum number of project windows open at once; NewProjectAsked returns null when all of
	 * them are taken.
	 */
	public final int nofp=8;
	public ODClipboard ODClip;

	/**
	 * EFl holds a short tag. Its third character decides CanRunLocally and CanRunRemotly, and the
	 * constructor picks the licence check from its first two characters.
	 */
	public String EDa,ESn,WRVers,DEVers,GAVers,EOw,EFl;
	public int EVa;
	/**
	 * Three report switches, all set to true in the constructor.
	 */
	public boolean []reportpref;
	public JavaConsole javaconsole;
	public int selectedtypeofaff=1;
	public int selectedtypeofzoom=0;
	public final boolean USEUNIQUEDRAGOFF=true;
	
	/**
	 * These names become absolute paths under userhome+INIDIR in the constructor, before any of
	 * them is opened.
	 */
	public String remotefileini="RemoteConfig.ini";
	public String optilinefileini="OptiLineConfig.ini";
	public String licencefileini="Binary.ini";
	
	public String tokenfileini="Token.ini";
	public String lookandfeelini="LookAndFeel.ini";
	/**
	 * Four letters from A to X. It is kept from Token.ini when that file decodes, otherwise
	 * CreateToken draws a new one.
	 */
	public String installtoken="NANA";
	/**
	 * Number of times SaveToken has written the token; a negative value read from the file makes
	 * OpenToken draw a new token.
	 */
	public int installtokennbr=0;
	
	/**
	 * Both values are milliseconds since the epoch. LoadLicenceWindow sets lastlicenceupdate from
	 * the licence file's first field and curvalidity from the end of the computed validity.
	 */
	public long lastlicenceupdate,curvalidity;
	public String remoteuser="User";
	public String remotepass="";
	public String remoteIP="127.0.0.1";
	public int remotePort=5000;
	public boolean remoterun=false;
	
	/**
	 * Width per column index (32 entries) for the two tables. The ini file can set any index, and
	 * SaveIniFile writes back only as many as mptr[0]'s tables have columns.
	 */
	public int[] wstabledimensions;
	public int[] operstabledimensions;
	/**
	 * Set to 1 when the ini value is positive. The reader never sets it back to 0.
	 */
	public int defaulthttplogin=0;
	
	public MyNotifyManagerWindow notifymanager;
	/**
	 * Comes from the serverport key of the remote ini; LastInitCommands hands it to the notify
	 * manager window.
	 */
	public int notifyloadedport=5031;
	public boolean notifyisrunning=true;
	/**
	 * Guards LastInitCommands so the notify manager window is created at most once.
	 */
	public boolean LastInitCommandsDone=false;
	public boolean firstshowdone=false;
	/**
	 * Stays null unless the remote ini has all four notifywinrect numbers.
	 */
	public Rectangle notifymanagerrect=null;
	public Rectangle mainwindowrect=null;
	/**
	 * Newest entry first. Only the first nofrecentmenus entries are valid, and slots past that
	 * count can still hold older references.
	 */
	public RecentMenu[] recentmenu;
	public int nofrecentmenus;
	public final int MAXNORRECENTMENUS=16;
	/**
	 * Newest first, with no duplicates, and it grows without a cap. LastCommands writes at most
	 * MAXNORRECENTSERVERS of the entries.
	 */
	public String[] recentserver;
	public final int MAXNORRECENTSERVERS=16;
	public boolean USEHELPSERVER=true;
	public int HELPSERVERPORT=8081;
	/**
	 * Loaded from the helpserverisrunning key and passed as autostart when the GalviDor server is
	 * created.
	 */
	public boolean helpserverautostart=true;
	public GalviDor_2 galvidor;
	public String userhome;
	/**
	 * Permit around slot selection in NewProjectAsked, so two concurrent requests cannot claim the
	 * same free slot.
	 */
	public ODSemaphore projectaskedsem;
	public ODSemaphore loadprogresssem;
	/**
	 * Four image and Graphics2D pairs are made once in the constructor, each with an 11-point
	 * plain font, and kept for the object's lifetime.
	 */
	Graphics2D draggraph2Dprec;
	BufferedImage  dragoffScreenBufferprec;
	Graphics2D draggraph2Dws;
	BufferedImage  dragoffScreenBufferws;
	Graphics2D graph2Dtmpimp;
	BufferedImage offScreenBuffertmpimp;
	Graphics2D graph2Dimp;
	BufferedImage offScreenBufferimp;
	
	public int sizeofzoninginpixels=90;
	public int sizeofpositioninpixels=120;
	public int orgxopname=80;
	public int orgxopcode=64;
	
	/**
	 * Pixel sizes of the off-screen images. At one byte per pixel, the 1500 by 2000 image takes
	 * about 3,000,000 bytes.
	 */
	final int sizeprecx=1500,sizeprecy=2000;
	int sizewsx=1000;
	final int sizewsy=200,sizevarimpx=1200,sizevarimpy=1200;
	public final int maxx=sizevarimpx,maxy=sizevarimpy;	// unzoomed size of the BOM drawing, read by EditModel
	/**
	 * Indexed byte images use one byte per pixel, which keeps all four buffers small compared with
	 * a 32-bit type.
	 */
	final int typeforbufs=BufferedImage.TYPE_BYTE_INDEXED;
	
	/**
	 * Each step uses fields set by earlier ones. Paths must be absolute before any ini file is
	 * read, the ini files must be read before the look and feel and the GalviDor server are set
	 * up, and a project window must exist before the licence check, because that check opens its
	 * dialogs on mptr[0].
	 */
	public SuperMainProjectFrame()
	{
		//Retrieve default LAF
		defaultUIManager = UIManager.getCrossPlatformLookAndFeelClassName();

		// setup semaphore for project creation!
		projectaskedsem=new ODSemaphore();
		// The first permit guards NewProjectAsked; this second semaphore is created here alongside
		// it.
		loadprogresssem=new ODSemaphore();
		
		// setup recent files, no recents
		recentmenu = new RecentMenu[MAXNORRECENTMENUS];
		// The list starts empty; the recent keys that OpenIniFile reads fill it through
		// AddOneRecentMenu.
		nofrecentmenus=0;
		
		lastlicenceupdate=0;
		
		
		// table dimensions
		wstabledimensions=new int[32];
		// Every column starts at 100 pixels and the first eight get their own widths. Values from
		// the ini file overwrite these later.
		for (int i=0;i<32;i++)
		{
			wstabledimensions[i]=100;
		}
		wstabledimensions[0]=40;
		wstabledimensions[1]=80;
		wstabledimensions[2]=80;
		wstabledimensions[3]=60;
		wstabledimensions[4]=60;
		wstabledimensions[5]=60;
		wstabledimensions[6]=100;
		wstabledimensions[7]=60;
		
		// Operation table columns default to 160 pixels, with indices 0, 1, 4 and 5 narrowed.
		operstabledimensions=new int[32];
		for (int i=0;i<32;i++)
		{
			operstabledimensions[i]=160;
		}
		operstabledimensions[0]=60;
		operstabledimensions[1]=60;
		operstabledimensions[4]=80;
		operstabledimensions[5]=80;		
		// Defaults that stay in force when the ini file lacks a key or holds a value of 100 or
		// less.
		zoningssizex=600;zoningssizey=400;
		bomsizex=750;bomsizey=550;
		editpositionx=600;
		editpositiony=400;
		choosepositionx=600;
		choosepositiony=400;
		editmodelsizex=600;
		editmodelsizey=400;
		editmodelzoom=50;
		viewmixsizex=800;
		viewmixsizey=600;
		viewmixzoom=200;
		viewmixzoom2=50;
		viewmixsep=100;
		mixpositionx=600;
		mixpositiony=400;

		// Falls back to the working directory when user.home is absent, then appends a fixed chain
		// of subfolders ending with a separator, so later joins such as userhome+LOGDIR need no
		// separator of their own.
		userhome=System.getProperty("user.home");
		if (userhome==null)userhome=System.getProperty("user.dir");
		userhome=userhome+File.separatorChar+"Application Data"+
		File.separatorChar+"Vendor Software"+File.separatorChar+"OptiLine"+
		File.separatorChar;
		
		// where is the binary directory
		OPDIR = (System.getProperty("user.dir"))+File.separatorChar+OPDIR+File.separatorChar;
		// OPDIR has just become user.dir, a separator, OPBin and a separator; with a working
		// directory of /app that gives /app/OPBin/, and truststore becomes
		// /app/OPBin/olod.truststore.
		truststore = OPDIR+truststore;

		// Must come after OPDIR is absolute, because it joins onto it: /app/OPBin/ becomes
		// /app/OPBin/Updates/.
		UPDDIR=OPDIR+UPDDIR+File.separatorChar;
		EXTERNALSOFTWARE=System.getProperty("user.dir")+File.separatorChar+EXTERNALSOFTWARE;

		
		// Must run while optilinefileini is still a bare file name. PrepareMetalTheme builds its
		// own path from userhome, INIDIR and that name, so after the absolute assignment further
		// down it would produce a doubled path and would not find the file.
		PrepareMetalTheme();
		
		// LastCommands later writes this console's getConsole and getConsoleErr text to the log
		// folder.
		javaconsole=new JavaConsole();

		// The position folder is a static field on TalbeNia_2, OPDIR plus Positions with no
		// trailing separator; it is created a few lines below.
		TalbeNia_2.positionfolder=OPDIR+POSDIR;
		if (javaconsole!=null)
		{
			Image img = Toolkit.getDefaultToolkit().getImage(OPDIR+"OLIconGreen.gif");
			javaconsole.setIconImage(img);
		}
		Date mydate=new Date();
		System.out.println("Console log started         : "+mydate.toLocaleString());
		System.out.println("OptiLine User Home          : "+userhome);
		System.out.println("OptiLine BIN                : "+OPDIR);
		System.out.println("OptiLine Positions          : "+TalbeNia_2.positionfolder);
		
		// PrepareDirectory returns false when a folder cannot be created, but the result is
		// ignored here and startup continues.
		PrepareDirectory(userhome+LOGDIR);
		PrepareDirectory(userhome+INIDIR);
		PrepareDirectory(userhome+TMPDIR);
		PrepareDirectory(UPDDIR);
		PrepareDirectory(TalbeNia_2.positionfolder);
		// From here on every ini path is userhome+INIDIR, a separator and the file name. This must
		// finish before InitDefaults, OpenIniFile and OpenToken open those files.
		optilinefileini=userhome+INIDIR
						+File.separatorChar+optilinefileini;
		remotefileini=userhome+INIDIR
						+File.separatorChar+remotefileini;
		licencefileini=userhome+INIDIR
						+File.separatorChar+licencefileini;
		licencepath=userhome+INIDIR
						+File.separatorChar+licencepath;
		tokenfileini=userhome+INIDIR
						+File.separatorChar+tokenfileini;
		lookandfeelini=userhome+INIDIR
						+File.separatorChar+lookandfeelini;
		//Init the defaults
		InitDefaults();
		//If ini file, open it
		OpenIniFile();
		//load or create the install token
		OpenToken();

		// InitDefaults, OpenIniFile and OpenToken have just run in that order, so ini values
		// override the defaults and defaultUIManager may now come from the UIManager key.
		System.out.println("UI Manager                  : "+defaultUIManager);
		// A look-and-feel class that cannot be loaded falls back to the cross-platform one, and
		// the fallback is stored in defaultUIManager so SaveIniFile writes it next time. If the
		// fallback also fails, the first exception is printed and startup continues.
		try 
		{
			UIManager.setLookAndFeel(defaultUIManager);
		}
		catch(Exception e) 
		{ 
			System.out.println("*** Unknown UIManager       : "+defaultUIManager);
			defaultUIManager = UIManager.getCrossPlatformLookAndFeelClassName();
			try 
			{ 
				UIManager.setLookAndFeel(defaultUIManager); 
			} 
			catch (Exception ex) 
			{ 
				e.printStackTrace();
			}
		}
		
        // Sets the Metal theme property from the value read from the ini file.
        if (metalissteel)System.setProperty("swing.metalTheme", "steel");
        else System.setProperty("swing.metalTheme", "Ocean");
		
		//Read the remote configuration
		FirstCommands();
		
		// access privilege object
        accpriv = new AccessPrivilege();
		
		// FirstCommands has just read the remote ini (user, address, port, recent servers, notify
		// settings), and accpriv has been created after it.
		System.out.println("SSL Truststore              : "+truststore);
		System.out.println("Server Configuration File   : "+remotefileini);
		System.out.println("OptiLine Configuration File : "+optilinefileini);
		System.out.println("OptiLine Token              : "+tokenfileini);
		System.out.println("OptiLine Licence            : "+licencepath);
		
		System.err.println("Error log started           : "+mydate.toLocaleString());
		System.err.println("===========================================================");
		// One drag buffer of sizeprecx by sizeprecy, one of sizewsx by sizewsy, and two of
		// sizevarimpx by sizevarimpy.
		dragoffScreenBufferprec =new BufferedImage(sizeprecx,sizeprecy, typeforbufs);
		draggraph2Dprec=dragoffScreenBufferprec.createGraphics();
		draggraph2Dprec.setFont(new Font("MS Sans Serif",Font.PLAIN,11));
		dragoffScreenBufferws =new BufferedImage(sizewsx,sizewsy, typeforbufs);
		draggraph2Dws=dragoffScreenBufferws.createGraphics();
		draggraph2Dws.setFont(new Font("MS Sans Serif",Font.PLAIN,11));
		offScreenBuffertmpimp =new BufferedImage(sizevarimpx,sizevarimpy, typeforbufs);
		graph2Dtmpimp=offScreenBuffertmpimp.createGraphics();
		graph2Dtmpimp.setFont(new Font("MS Sans Serif",Font.PLAIN,11));
		offScreenBufferimp =new BufferedImage(sizevarimpx,sizevarimpy, typeforbufs);
		graph2Dimp=offScreenBufferimp.createGraphics();
		graph2Dimp.setFont(new Font("MS Sans Serif",Font.PLAIN,11));

		// Placeholder values. EFl starts as "NANA", whose third character 'N' makes both
		// CanRunLocally and CanRunRemotly false.
		GAVers=new String("N/A");
		DEVers=new String("N/A");
		ESn=new String("D");
		EOw=new String("N/A");
		EFl=new String("NANA");
		// Activate all preferences by default
		reportpref=new boolean[3];
		// All three report switches start on.
		reportpref[2]=true;
		reportpref[1]=true;
		reportpref[0]=true;

		// All slots start unallocated and free, so the first NewProjectAsked call gets slot 0.
		mptr=new MainProjectFrame[nofp];
		allocated=new boolean[nofp];
		isfree=new boolean[nofp];

		// One clipboard object shared by every project window.
		ODClip = new ODClipboard();

		for (int i=0;i<nofp;i++)
		{
			allocated[i]=false;
			isfree[i]=true;
		}

		// Uses HELPSERVERPORT and helpserverautostart as loaded by OpenIniFile.
		PrepareGalviDor();
		
		// Runs before any project window exists.
		Check4Update();
		
		// Takes slot 0 and builds its frame; the licence dialogs that follow use mptr[0] as their
		// parent.
		MainProjectFrame anewone=NewProjectAsked();
		//Check Licence Status
		if (EFl.startsWith("OR"))CheckLicenceWindow(false);
		// A tag starting with OR has just received the ordinary check. A tag starting with ON
		// instead deletes the licence file and then requires a server login, and any other prefix
		// skips both checks.
		if (EFl.startsWith("ON"))
		{
			RemoveLicenceWindow();
			CheckLicenceWindow(true);
		}

		// The first window is shown only after the licence check returns; CheckLicenceWindow exits
		// the process when a server login fails.
		anewone.show();
	}
	
	
	
		
	/**
	 * Copies every .dll or .bpl file from UPDDIR into the working directory under the same name.
	 * The source is deleted only when the copy succeeded.
	 */
	public void Check4Update()
	{
		File mydir= new File(UPDDIR);
		File [] myfiles=mydir.listFiles();
		// listFiles returns null when UPDDIR is missing or is not a directory; nothing is done
		// then.
		if (myfiles==null)return;
		for (int i=0;i<myfiles.length;i++)
		{
			if (myfiles[i].isFile())
			if (myfiles[i].getName().endsWith(".dll")||myfiles[i].getName().endsWith(".bpl"))
			{
				boolean doit=false;
				
				File source=myfiles[i];
				// A bare name resolves against the process working directory, so each library
				// lands next to where the application was started.
				String target=source.getName();
				
				File targetfile=new File(target);
				startpoint:do{
					doit=true;
					break startpoint;
				}while(doit);
				if (doit)
				{
					System.out.println(" => Updating : "+myfiles[i].getName());
					try {
						EvveTor_2.CopyBytes(source.getAbsolutePath(),target);
						if (source.delete()==false) System.err.println("Can not delete "+source.getAbsolutePath()+".");
					} catch (IOException e2) {
						// When the copy fails, the source file stays in UPDDIR.
						System.err.println("*** "+e2.getMessage());
						System.err.println("Can not copy "+source.getAbsolutePath()+" to "+targetfile.getAbsolutePath());
					}
				}
			}
		}
	}
		
	
	
	/**
	 * Enables paste in every slot that has a frame, free slots included, because it checks mptr
	 * for null rather than isfree; the bound of 8 equals nofp.
	 */
	public void SetAllProjectPasteButton()
	{
		for (int i=0;i<8;i++)
		{
			if (mptr!=null)if (mptr[i]!=null)
			{
				mptr[i].precgraph.SetButtonPaste(true);
				mptr[i].SetMenuPaste(true);
			}
		}
	}

	/**
	 * Deletes the licence path file and the licence window file, ignoring whether the deletes
	 * work, shows a modal error over mptr[0], and ends the process with status 1.
	 */
	public void KillL()
	{
		String curdir=System.getProperty("user.dir");
		System.out.println("REMOVE "+licencepath);
		File myfile=new File(licencepath);
		myfile.delete();
		myfile=new File(licencefileini);
		myfile.delete();
		new jMessageDialog(mptr[0],true,"Error","Error 040373b.","Message").show();
		System.exit(1);
	}
		
	//LICENCE PROTECTED SECTION
	public void CheckLicenceWindow(boolean isnetworkonly)
	{
		// Loads the licence file and shows a message for code 5 (unless network-only), 4 or 3. It
		// then loops until LoadLicenceWindow returns 0, and each pass calls
		// mptr[0].ConnectToServer, which can refresh the file. Failing to connect exits the
		// process, so the method returns only with a valid file.
		int ret=LoadLicenceWindow();
		if (ret==5&&isnetworkonly==false)new jMessageDialog(mptr[0],true,"Warning",
	"As this is the first time you launch OptiLine, you need to authenticate yourself with a valid login and password to one of our servers.","Server Authentication Required").show();
		if (ret==4)
		{
			Date mydate = new Date(curvalidity);
			DateFormat sdf2=new SimpleDateFormat("dd/MMM/yyyy 'at' hh:mm:ss z");
			new jMessageDialog(mptr[0],true,"Warning",
					"You authentication token is expired ["+sdf2.format(mydate)+"], you need to authenticate yourself with a valid login and password to one of our servers.","Server Authentication Required").show();
		}
		if (ret==3)
		{
			Date mydate = new Date(curvalidity);
			DateFormat sdf2=new SimpleDateFormat("dd/MMM/yyyy 'at' hh:mm:ss z");
			new jMessageDialog(mptr[0],true,"Warning",
					"Your computer clock changed since last authentication.\nYou need to authenticate yourself with a valid login and password to one of our servers.","Server Authentication Required").show();
		}
		if (ret==0)
		{
			Date mydate = new Date(curvalidity);
			DateFormat sdf2=new SimpleDateFormat("dd/MMM/yyyy 'at' hh:mm:ss z");
		}
		else
		{
			System.out.println("Restricted window status    : "+ret);
		}
		// For a network-only licence, a file that is valid (0) or absent (5) is not enough; ret
		// becomes -1 so the loop below always asks for a server login once per launch.
		if (isnetworkonly&&(ret==0||ret==5))
		{
			new jMessageDialog(mptr[0],true,"Warning",
					"Your current licence requires an authentication per application launch.","Server Authentication Required").show();
			ret=-1;
		}
		while (ret!=0)
		{
			// A refused or cancelled connection ends the process with status 1. A successful one
			// is expected to rewrite the file that the next load checks.
			if (mptr[0].ConnectToServer(accpriv,mptr[0],true)==false)System.exit(1);
			ret=LoadLicenceWindow();
			System.out.println("Restricted window status    : "+ret);
		}
		return ;
	}
	/**
	 * Rewrites and reloads the licence file when the last update is more than 12 hours old or
	 * forcerecompute is true, so lastlicenceupdate and curvalidity reflect the new login values.
	 */
	public void PrepareWindowLicence(long loginvalidity, long loginwindow, boolean forcerecompute)
	{
		Date mydate = new Date(lastlicenceupdate);
		DateFormat sdf2=new SimpleDateFormat("dd/MMM/yyyy 'at' hh:mm:ss z");
		System.out.println("Last Licence Update         : "+sdf2.format(mydate));
		// 1000*60*60*12 is 43,200,000 ms. This fits in an int, and adding it to the long timestamp
		// happens in long arithmetic.
		if (lastlicenceupdate+1000*60*60*12<System.currentTimeMillis()||forcerecompute==true)
		{
			mydate = new Date(System.currentTimeMillis());
			SaveLicenceWindow(loginvalidity,loginwindow);
			int theret=LoadLicenceWindow();
			System.out.println("=> Recomputing              : "+sdf2.format(mydate)+"["+theret+"]"+" Forced="+forcerecompute);
		}
	}
	/**
	 * Writes one line of four tab-terminated fields in the order LoadLicenceWindow reads them: the
	 * current time, loginvalidity as an absolute time, loginwindow in days, and the EFl tag.
	 */
	public void SaveLicenceWindow(long loginvalidity, long loginwindow)
	{
		ZendaZa_2 odr=new ZendaZa_2(true);
		
		File outputFile = new File(licencefileini);
		StringBuffer mess=new StringBuffer();
		mess.append(System.currentTimeMillis()+"\t");
		mess.append(loginvalidity+"\t");
		mess.append(loginwindow+"\t");
		// The tag is written through EnHex and read back with DeHex, so it stays a single token
		// for the StringTokenizer.
		mess.append(odr.EnHex(EFl)+"\t");
		try
		{
			FileWriter out = new FileWriter(outputFile);
			// Wrapped twice; LoadLicenceWindow unwraps exactly twice, so the two counts must stay
			// equal.
			String res=odr.Encapsulate(odr.Encapsulate(mess.toString()));
			out.write(res+"\n");
			out.close();
		}
		catch (IOException e)
	    {
	    	System.out.println("Unable to open user home directory.");
	    }	
	}
	/**
	 * Deletes the licence window file if present. A file that cannot be written stops the process
	 * after a dialog, and otherwise the result is true even if the delete fails.
	 */
	public boolean RemoveLicenceWindow()
	{
		File newfile=new File(licencefileini);
		if (newfile.exists())
		{
			// canWrite false is treated as a locked file.
			if (newfile.canWrite()==false)
			{
				new jMessageDialog(mptr[0],true,"Warning","The file : "+licencefileini+" is locked.","Fatal Error 040373c").show();
				System.exit(1);
			}
			newfile.delete();
		}
		return true;
	}
	/**
	 * Return codes: 0 valid (and may update EFl), 1 fewer than four readable fields, 2 a login
	 * window of zero days, 3 a saved time in the future, 4 expired, 5 no file or an empty one.
	 * CheckLicenceWindow acts on these codes.
	 */
	public int LoadLicenceWindow()
	{
		String res=EvveTor_2.FillStringFromFile(licencefileini);
		String readfl="****";
		if (res!=null&&res.length()>0)
		{
			ZendaZa_2 odr=new ZendaZa_2(true);
			res=odr.Decapsulate(odr.Decapsulate(res));
			// StringTokenizer's default delimiters include tab and newline, so the tab-separated
			// fields and the trailing newline split cleanly.
			StringTokenizer st = new StringTokenizer(res);
			int curpos=0;
			long[]param=new long[3];
			while (st.hasMoreTokens()) 
			{
				String field = st.nextToken();
				if (curpos<3)
				{
					try
					{
						param[curpos]=new Long(field).longValue();
					}
					catch (NumberFormatException e)
					{
						param[curpos]=0;
						// Breaking before curpos++ leaves curpos below 4, so a non-numeric time
						// field makes the method return 1.
						break;
					}
				}
				else if (curpos==3)
				{
					readfl=odr.DeHex(field);
				}
				curpos++;
				// Only the first four fields are read; anything after them is ignored.
				if (curpos>=4)break;
			}
			if (curpos<4)
			{
				return 1;
			}
			if (param[2]==0)
			{
				//no connection possible
				return 2;
			}
			// A saved time later than now means the clock went back since the last login.
			if (param[0]>System.currentTimeMillis())
			{
				return 3;
			}
			lastlicenceupdate=param[0];
			// The validity ends at whichever comes first, the login window or the login's own
			// expiry. For example, a save at time T with a 7-day window gives T+604,800,000 ms,
			// unless param[1] is earlier.
			curvalidity=Math.min(lastlicenceupdate+1000*60*60*24*param[2],param[1]);
			
			Date mydate = new Date(curvalidity);
			DateFormat sdf2=new SimpleDateFormat("dd/MMM/yyyy 'at' hh:mm:ss z");
			System.out.println("Current Temp validity       : "+sdf2.format(mydate));
			// Adds a one-day grace (86,400,000 ms): with curvalidity at noon yesterday, the file
			// is still valid until noon today.
			if (curvalidity+24*60*60*1000<System.currentTimeMillis())
			{
				//expired!!!!
				return 4;
			}
			// EFl is replaced only by a four-character tag that does not start with the "****"
			// default, so a missing or malformed fourth field keeps the current tag.
			if (readfl.startsWith("****")==false&&readfl.length()==4)
			{
				EFl=new String(readfl);
				System.out.println("Temporary Tag               : "+EFl);
			}
			return 0;
		}
		// FillStringFromFile gave null or an empty string, taken here as no licence file.
		return 5;
	}
	
			
	/**
	 * Signals any running server to stop, then builds a new one on HELPSERVERPORT; when
	 * USEHELPSERVER is false nothing happens.
	 */
	public void PrepareGalviDor()
	{
		if (USEHELPSERVER==true)
		{
			KillGalviDor();
			NewGalviDor(HELPSERVERPORT,null,helpserverautostart);
		}
	}
	
	
	/**
	 * Returns true when the path already exists or mkdirs creates it, including missing parents.
	 */
	public boolean PrepareDirectory(String fullpath)
	{
		File myfile=new File(fullpath);
		if (myfile.exists())return true;
		if (myfile.mkdirs())
		{
			System.out.println("Create Path                 : "+fullpath);
			return true;
		}
		System.out.println("*** Unable to Create Path   : "+fullpath);
		return false;
	}
	
	/**
	 * Checks the help index against the jar by modification time, both resolved against the
	 * working directory, deletes both index files when the index is older, and only then creates
	 * the server.
	 */
	public void NewGalviDor(int theport, ServerConfig theconfigwindow, boolean autostart)
	{
		//In order to know if we have to rebuild the index, we need to see the jar
		File optjarfile =new File("Optiline.jar");
		//And we need to see the index
		File indexfile =new File("OptiLineHelp"+File.separatorChar+"HelpWordList.index");
		if (optjarfile.exists())
		{
			Date mydatejar = new Date(optjarfile.lastModified());
			DateFormat sdfjar=new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss z");
			System.out.println("Main Jar Date Extract       : Success (" + sdfjar.format(mydatejar) +")");
			if (indexfile.exists())
			{
				Date mydateind = new Date(indexfile.lastModified());
				DateFormat sdfind=new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss z");
				System.out.println("Help Index Date Extract     : Success (" + sdfind.format(mydateind) +")");
				
				// lastModified values are compared directly; an index even one millisecond older
				// than the jar counts as outdated.
				if (indexfile.lastModified()<optjarfile.lastModified())
				{
					System.out.println("Help Index                  : Force Recompute");
					File file2delete=new File("OptiLineHelp"+File.separatorChar+"HelpWordList.index");
					System.out.println("Delete HelpWordList.index   : " + file2delete.delete());
					file2delete=new File("OptiLineHelp"+File.separatorChar+"HelpHTMLList.index");
					System.out.println("Delete HelpHTMLList.index   : " + file2delete.delete());
				}
				else
				{
					System.out.println("Help Index                  : Up To Date");
				}
			}
			else System.out.println("Help Index Date Extract     : Failed ("+indexfile.getAbsolutePath()+")");
		}
		else System.out.println("Main Jar Date Extract       : Failed ("+optjarfile.getAbsolutePath()+")");

		// A port of 0 or less creates no server and leaves galvidor and HELPSERVERPORT as they
		// were.
		if (theport>0)
		{
			HELPSERVERPORT=theport;
			galvidor=new MyGalviDor(this,theport,theconfigwindow,autostart);
		}
	}
				
	/**
	 * Only clears mustlisten and keeps the reference, so SaveIniFile afterwards writes
	 * helpserverisrunning as 0.
	 */
	public void KillGalviDor()
	{
		if (USEHELPSERVER)if (galvidor!=null){System.out.println("Signal Help Server          : [SEND]");galvidor.mustlisten=false;}
	}
				
	/**
	 * Needs EFl to have at least three characters; a third character of 3 allows both local and
	 * remote runs.
	 */
	public boolean CanRunLocally()
	{
		return EFl.charAt(2)=='1'||EFl.charAt(2)=='3';
	}
	public boolean CanRunRemotly()
	{
		return EFl.charAt(2)=='2'||EFl.charAt(2)=='3';
	}

    
	/**
	 * Puts filepath at the top of the recent list, moves the others down by one, removes one older
	 * copy of the same path, and rebuilds the menus of every frame.
	 */
	public void AddOneRecentMenu(String filepath)
    {
		if (filepath.endsWith(".tmp"))return;//temporary files are not remembered
		// Shifts from the second-to-last slot down to 0, so the entry in the last slot (index 15)
		// is overwritten and lost when the list is full.
		for (int i=MAXNORRECENTMENUS-2;i>=0;i--)
    	{
    		recentmenu[i+1]=recentmenu[i];
		}
		// last one will be removed
    	recentmenu[0]=new RecentMenu(filepath,0);
		nofrecentmenus++;
		// The count grows by one per call but stops at MAXNORRECENTMENUS.
		if (nofrecentmenus>MAXNORRECENTMENUS)nofrecentmenus=MAXNORRECENTMENUS;
    	// remove the other
    	for (int i=1;i<nofrecentmenus;i++)
    	{
    		// For example, with [a,b,c] (count 3), adding b gives [b,a,b,c] (count 4). The copy at
    		// index 2 is found, c moves up, and the result is [b,a,c] with count 3. Only the first
    		// duplicate is removed, which is enough because the list never holds two copies.
    		if (recentmenu[0].filepath.compareTo(recentmenu[i].filepath)==0)
	    	{
	    		for (int j=i;j<nofrecentmenus-1;j++)
	    		{
	    			recentmenu[j]=recentmenu[j+1];
	    		}
	    		nofrecentmenus--;
	    		break;
	    	}
    	}
    	// Each allocated frame, free or not, rebuilds its menus from the updated list.
    	for (int i=0;i<nofp;i++)
		{
			if (mptr!=null)
			{
				if (mptr[i]!=null)
				{
					mptr[i].PrepareMenus();
				}
			}
		}
    }

	/**
	 * Sets the main window rectangle to 50,50 with size 700 by 500; a mainwindowrect line read
	 * later in OpenIniFile replaces it.
	 */
	public void InitDefaults()
	{
		mainwindowrect=new Rectangle(50,50,700,500);
		return;
	}
		
	public void LastInitCommands()
	{
		// A second call returns at once, so only one notify manager window is ever created.
		if (LastInitCommandsDone)return;
		else LastInitCommandsDone=true;
		notifymanager=new MyNotifyManagerWindow(this,notifyloadedport,notifyisrunning,notifymanagerrect);
	}
	
	/**
	 * Shows each occupied project and asks it to close. The first project that refuses stops the
	 * loop without exiting; if all agree, the process ends with status 0.
	 */
	public void CloseAll()
	{
		for (int i=0;i<nofp;i++)
		{
			if (isfree[i]==false)
			{
				mptr[i].show();
				if (mptr[i].CloseApplic()==false)return;
			}
		}
		System.exit(0);
	}
	
	public MainProjectFrame GetNextNonFreeProject(MainProjectFrame cur)
	{
		int i=0;
		while ((i<nofp)&&(mptr[i]!=cur))i++;
		// Looks forward from the slot after cur, then wraps to slot 0. With slots 0, 2 and 5 in
		// use, cur at 2 gives 5 and cur at 5 gives 0; if cur is the only occupied slot, cur itself
		// comes back.
		int j=i+1;
		while ((j<nofp)&&(isfree[j]))j++;
		if (j!=nofp)return mptr[j];
		// Reached when no occupied slot exists after cur, so the search starts again from the
		// first slot.
		j=0;
		while ((j<nofp)&&(isfree[j]))j++;
		return mptr[j];
	}
	/**
	 * Mirror of GetNextNonFreeProject, searching backwards and wrapping to the last slot. With
	 * slots 0, 2 and 5 in use, cur at 0 gives 5.
	 */
	public MainProjectFrame GetPreviousNonFreeProject(MainProjectFrame cur)
	{
		int i=0;
		while ((i<nofp)&&(mptr[i]!=cur))i++;
		int j=i-1;
		while ((j>=0)&&(isfree[j]))j--;
		if (j>=0)return mptr[j];
		j=nofp-1;
		while ((j>=0)&&(isfree[j]))j--;
		return mptr[j];
	}
	
	/**
	 * Returns the index of the first free slot, or nofp when every slot is taken.
	 */
	public int GetNextElligibleProject()
	{
		int i=0;
		while ((i<nofp)&&(!isfree[i]))i++;
		return i;
	}
	/**
	 * Picks the first free slot under projectaskedsem, builds its frame only if the slot never had
	 * one, marks the slot in use and returns the frame. It returns null when no slot is free or
	 * the frame cannot be built for lack of memory.
	 */
	public MainProjectFrame NewProjectAsked()
	{
		try {
			projectaskedsem.acquire();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		int curpr=GetNextElligibleProject();
		// Every exit path releases the permit, so a full table does not block later requests.
		if (curpr==nofp)
		{
			projectaskedsem.release();
			return null;
		}
		else
		{
			// A slot released earlier keeps its frame, which is reused as is.
			if (!allocated[curpr])
			{
				try
				{
					// The slot index is passed to the frame, which is expected to give it back
					// through ReleaseProject.
					mptr[curpr]= new MainProjectFrame(null,this,curpr);
					allocated[curpr]=true;	
				}
				catch (OutOfMemoryError e)
				{
					// The slot stays unallocated and free, so a later request tries to build it
					// again.
					mptr[curpr]= null;
					System.out.println("Out of memory catched.");
					System.out.println("Total Memory "+(Runtime.getRuntime()).totalMemory()/1000+" KB.");
					System.out.println("Running garbage collector.");
					System.gc();//call garbage collector
					System.out.println("Garbage collector finish.");
					System.out.println("Total Memory "+(Runtime.getRuntime()).totalMemory()/1000+" KB.");
					new jMessageDialog(mptr[0],true,"Error","Out of memory.","Message").show();
					projectaskedsem.release();
					return null;
				}
			}
			// Marked in use before the permit is released, so no other caller can pick the same
			// slot.
			isfree[curpr]=false;
			projectaskedsem.release();
			return mptr[curpr];
		}
	}
	
	/**
	 * True only when every slot is free.
	 */
	public boolean IsFinished()
	{
		int i=0;
		while ((i<nofp)&&(isfree[i]))i++;
		if (i==nofp) return true;
		return false;
	}
	/**
	 * Frees slot ID. When that leaves no project open, it waits for running algorithms, then saves
	 * settings and exits the process.
	 */
	public void ReleaseProject(int ID)
	{
		isfree[ID]=true;
		if (IsFinished())
		{
			// Loops while MainProjectFrame.launcherruncount is positive, offering an abort each
			// time; answering 1 to the force-quit dialog ends the process at once, without saving.
			while (MainProjectFrame.launcherruncount>0)
			{
				new jErrorDialog(mptr[0],true,"Unable to stop","Abort Algorithm Now").show();
				if (MainProjectFrame.launcherruncount>0)
				{
					YesNoDialog mydial=new YesNoDialog(mptr[0],true,"Abort algorithm","Force Quit OptiLine",false);
					if (mydial.getReturnStatus()==1)System.exit(0);
				}
			}
			// SaveIniFile must run before LastCommands. LastCommands calls KillGalviDor, which
			// clears mustlisten, and SaveIniFile records that flag as helpserverisrunning, so the
			// reverse order would always save the server as stopped.
			SaveIniFile();
			SaveToken();
			LastCommands();
			System.exit(0);
		}
	}

	/**
	 * Shows the licence update dialog and returns 1 whatever the dialog did.
	 */
	public int UpdateLicence(MainProjectFrame winptr, int context)
	{
		OLUpdateLicenceBox mydia=new OLUpdateLicenceBox(winptr,context);
		mydia.show();
		return 1;
	}
	/**
	 * The constructor does the whole startup and opens the first window; nothing more runs here.
	 */
	public static void main(String[] args) {
		SuperMainProjectFrame mysup=new SuperMainProjectFrame();
	}
	/**
	 * Reads the remote ini written by LastCommands. A missing file keeps every default, and keys
	 * it does not know are skipped.
	 */
	public void FirstCommands()
	{
			try 
			{
				FileReader file=new FileReader(remotefileini);
				StreamTokenizer st = new StreamTokenizer(file);
				// EOL tokens are returned, double quotes delimit string values, and the default
				// comment character '/' stays in force. A value read with nextToken is a quoted
				// string in sval or a number in nval.
				st.eolIsSignificant(true);
				st.quoteChar('"');
				// Parse the file
				try 
				{
					while (st.nextToken() != StreamTokenizer.TT_EOF) 
					{
						switch (st.ttype) 
						{
							case StreamTokenizer.TT_EOL:
                            break;
                                case StreamTokenizer.TT_NUMBER:
                            break;
                                case StreamTokenizer.TT_WORD:
                        	// Each word is compared against every key. A key is followed by
                        	// exactly one value token, except notifywinrect, which takes four.
                        	String idname=st.sval;
                        	if (idname.compareTo("remoteuser")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode remoteuser");
    								// This break leaves the switch, not the loop, so the remaining
    								// key checks for this word are skipped and parsing goes on
    								// with the next token.
    								break;
    							}
    							if (st.sval!=null && st.sval.length()>0)remoteuser= new String(st.sval);
    						}
                        	if (idname.compareTo("remoteIP")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode remoteIP");
    								break;
    							}
    							if (st.sval!=null && st.sval.length()>0)remoteIP= new String(st.sval);
    						}
                        	if (idname.compareTo("remoterun")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode remoterun");
    								break;
    							}
    							if (st.sval!=null && st.sval.length()>0)
    							{
    								// LastCommands writes this value as an unquoted true or false,
    								// which the tokenizer returns as a word; any other word gives
    								// false.
    								if (st.sval.compareToIgnoreCase("TRUE")==0)remoterun=true;
    								else remoterun=false;
    							}
    						}
                        	if (idname.compareTo("remotePort")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode remotePort");
    								break;
    							}
    							// The value is read from nval; a quoted port would leave nval at
    							// the last number seen.
    							remotePort=(int)st.nval;
    						}
                        	if (idname.compareTo("remotesizex")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode remotesizex");
    								break;
    							}
    							// These values go into static fields of other classes, which
    							// LastCommands reads back when saving.
    							MainProjectFrame.remotesizex=(int)st.nval;
    						}
                        	if (idname.compareTo("remotesizey")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode remotesizey");
    								break;
    							}
    							MainProjectFrame.remotesizey=(int)st.nval;
    						}
                        	if (idname.compareTo("inspectorsizex")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode inspectorsizex");
    								break;
    							}
    							RemoteQueue.oldsx=(int)st.nval;
    						}
                        	if (idname.compareTo("inspectorsizey")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode inspectorsizey");
    								break;
    							}
    							RemoteQueue.oldsy=(int)st.nval;
    						}
                        	if (idname.compareTo("serverport")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to serverport");
    								break;
    							}
    							notifyloadedport=(int)st.nval;
    						}
                                            if (idname.compareTo("notifymanager")==0)
                        {
                                st.nextToken();
                                                if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
                                                {
                                                        System.out.println("Unable to decode inspectorsizey");
                                                        break;
                                                }
                                                // Any positive number means running;
                                                // LastInitCommands passes the result to the notify
                                                // manager window.
                                                notifyisrunning=st.nval>0;
                        }
                                            if (idname.compareTo("notifywinrect")==0)
                        {
                                // The rectangle is built only when the fourth number has been
                                // read, so a short line leaves notifymanagerrect null.
                                int[]re=new int[4];
                                for (int i=0;i<4;i++)
                                {
                                        st.nextToken();
                                                        if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
                                                        {
                                                                System.out.println("Unable to decode inspectorsizey");
                                                                break;
                                                        }
                                                        re[i]=(int)st.nval;
                                                        if (i==3)notifymanagerrect=new Rectangle(re[0],re[1],re[2],re[3]);
                                }
                        }
                        if (idname.compareTo("RSERVER")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode RSERVER");
    								break;
    							}
    							// LastCommands writes the oldest server first. AddOneRecentServer
    							// puts each new entry in front, so after reading, the newest
    							// server is at index 0 again.
    							if (st.sval!=null && st.sval.length()>0)AddOneRecentServer(st.sval);
    						}
                            break;
						}
						// A value read may have reached end of file; this stops the loop without
						// asking the tokenizer for another token.
						if (st.ttype == StreamTokenizer.TT_EOF)break;
                    }
				} 
				catch (IOException e) 
				{
					System.out.println("Exception in tokenizer");
				}
				try{file.close();} catch (IOException e){e.printStackTrace();}
			}
			catch (FileNotFoundException e)
			{
				// Missing file: remote user, address, port and notify settings keep their field
				// defaults.
				System.out.println("File not found "+remotefileini);
			}
	}
	
	/**
	 * Returns -1 unless the notify manager window exists and its server is listening.
	 */
	public int GetInternalServerPort()
	{
		if (notifymanager==null)return -1;
		if (notifymanager.myserver==null)return -1;
		if (notifymanager.myserver.listening==false)return -1;
		return notifymanager.serverport;
	}
	
	/**
	 * Loads the install token from the first line of Token.ini. It keeps the token only when that
	 * line holds a four-character first field and a non-negative integer second field; any other
	 * case, a missing file included, calls CreateToken.
	 */
	public void OpenToken()
	{
		boolean mustcreatetoken=true;
			try 
			{
				FileReader file=new FileReader(tokenfileini);
				try 
				{
					BufferedReader myreader = new BufferedReader(file);
						String res=myreader.readLine();
						if (res!=null)
						{
						ZendaZa_2 odr=new ZendaZa_2(true);
						// Unwrapped once, to match the single Encapsulate in SaveToken.
						String tok=odr.Decapsulate(res);
						StringTokenizer strok=new StringTokenizer(tok);
						
						// With fewer than two fields the token is recreated.
						if (strok.countTokens()>=2)
						{
							String field=strok.nextToken();
							if (field!=null)if (field.length()==4)
							{
								installtoken=new String(field);
								field=strok.nextToken();
								try{
									installtokennbr=new Integer(field).intValue();
									System.out.println("OptiLine Token              : "+installtoken+" ["+installtokennbr+"]");
									// A negative count is treated like a bad file.
									if (installtokennbr>=0)mustcreatetoken=false;
								}catch(NumberFormatException e1){e1.printStackTrace();}
							}
						}
					}
                }
				catch (IOException e) 
				{
					System.out.println("Exception in tokenizer");
				}
				try{file.close();} catch (IOException e){e.printStackTrace();}
			}
			catch (FileNotFoundException e)
			{
			}
			if (mustcreatetoken)
			{
				CreateToken();
			}
			return;
	}
	/**
	 * Resets the counter to 0 and draws four letters; Math.random()*24 truncates to 0 through 23,
	 * so 0.5 gives 12, which is 'M'.
	 */
	public void CreateToken()
				{
				installtokennbr=0;
				StringBuffer newtoken=new StringBuffer();
				for (int i=0;i<4;i++)
				{//letters from A to X
					newtoken.append((char)((char)(65+(int)(Math.random()*24))));
				}
				installtoken=new String(newtoken);
				System.out.println("OptiLine Token *            : "+installtoken+" ["+installtokennbr+"]");
	}
	
	/**
	 * Increments the count and then writes the token with its count, so a fresh token with count 0
	 * is saved as 1 on the first exit.
	 */
	public void SaveToken()
	{
	      File outputFile = new File(tokenfileini);
		  ZendaZa_2 odr=new ZendaZa_2(true);
	      try
		  {
	        FileWriter out = new FileWriter(outputFile);
	        installtokennbr++;
	        StringBuffer mytoken=new StringBuffer();
	        mytoken.append(installtoken);
	        mytoken.append('\t');
	        mytoken.append(installtokennbr);
	        // Written without a newline; readLine in OpenToken still returns the whole content as
	        // one line.
	        out.write(odr.Encapsulate(mytoken.toString()));
	        out.close();
	 		}
	 		catch (IOException e)
	 	    {
	 	    	System.out.println("Unable to write Token config file.");
	 	    }	
	}
	/**
	 * Writes every setting that OpenIniFile reads, one tab-separated key and value per line; IO
	 * errors are only printed.
	 */
	public void SaveIniFile()
	{
	      File outputFile = new File(optilinefileini);
	      try
		  {
	        FileWriter out = new FileWriter(outputFile);
	        // Rectangle getters return doubles, so the line holds values such as 50.0, which the
	        // tokenizer reads back as numbers.
	        out.write("mainwindowrect\t"+mainwindowrect.getX()+"\t"+mainwindowrect.getY()+"\t"+mainwindowrect.getWidth()+"\t"+mainwindowrect.getHeight()+"\n");
	 		out.write("zoningssizex\t"+zoningssizex+"\n");
	 	    out.write("zoningssizey\t"+zoningssizey+"\n");
	 	    out.write("bomsizex\t"+bomsizex+"\n");
	 	    out.write("bomsizey\t"+bomsizey+"\n");
	   		out.write("editpositionx\t" + editpositionx + "\n");
	   		out.write("editpositiony\t" + editpositiony + "\n");
	 		out.write("choosepositionx\t" + choosepositionx + "\n");
	 		out.write("choosepositiony\t" + choosepositiony + "\n");
	 		out.write("messagesizex\t" + messagesizex + "\n");
	 		out.write("messagesizey\t" + messagesizey + "\n");
	 		out.write("editmodelsizex\t" + editmodelsizex + "\n");
	 		out.write("editmodelsizey\t" + editmodelsizey + "\n");
	 		out.write("editmodelzoom\t" + editmodelzoom + "\n");
	 		out.write("viewmixsizex\t" + viewmixsizex + "\n");
	 		out.write("viewmixsizey\t" + viewmixsizey + "\n");
	 		out.write("viewmixzoom\t" + viewmixzoom + "\n");
	 		out.write("viewmixzoom2\t" + viewmixzoom2 + "\n");
	 		out.write("viewmixsep\t" + viewmixsep + "\n");
	 		out.write("mixpositionx\t" + mixpositionx + "\n");
	 		out.write("mixpositiony\t" + mixpositiony + "\n");
	 		out.write("sizeofzoninginpixels\t" + sizeofzoninginpixels + "\n");
	 		out.write("sizeofpositioninpixels\t" + sizeofpositioninpixels + "\n");
	 		out.write("orgxopname\t" + orgxopname + "\n");
	 		out.write("orgxopcode\t" + orgxopcode + "\n");
	 		out.write("defaulthttplogin\t" + defaulthttplogin + "\n");
	 		out.write("DialogFilter\t\"" + DialogFilter + "\"\n");
	 		if (usessl)out.write("usessl\t" + 1 + "\n");
	 		else out.write("usessl\t" + 0 + "\n");
	 		// Only as many widths as the tables of mptr[0] currently have columns are written, none
	 		// when window 0 was released while being built.
	 		for (int i = 0; mptr[0]!=null && i < (mptr[0].wsgraph.mywsmodel.getColumnCount()); i++) 
			{
	    		out.write("wstabledimensions\t" +i+"\t"+ wstabledimensions[i] + "\n");
	   		}
			for (int i=0;mptr[0]!=null && i<(mptr[0].opergraph.mytablemodel.getColumnCount());i++)
			{
		    	out.write("operstabledimensions\t"+ i +"\t"+operstabledimensions[i] + "\n");
		    }
	   		// Entries are written oldest first because OpenIniFile passes each one to
	   		// AddOneRecentMenu, which puts it on top; reading [c,b,a] back rebuilds [a,b,c].
	   		for (int i = 0; i < nofrecentmenus; i++) 
	   		{
				// sauver a l'envers
	    		out.write("recent\t\"" + recentmenu[nofrecentmenus-1-i].filepath2save + "\"\n");
	   		}
	   		if (lastdirectory!=null)
	   		{
	   			// Separators become '#', because the tokenizer treats a backslash inside a quoted
	   			// string as an escape; OpenIniFile turns '#' back into the separator.
	   			String lastused=lastdirectory.replace(File.separatorChar,'#');
	   			out.write("lastdirectory\t\"" + lastused + "\"\n");
	   		}
	   		out.write("defaultoptiage\t"+defaultoptiage+"\n");
	   		out.write("defaultoptisize\t"+defaultoptisize+"\n");
	   		out.write("selectedtypeofaff\t"+selectedtypeofaff+"\n");
	   		out.write("selectedtypeofzoom\t"+selectedtypeofzoom+"\n");
	   		out.write("dshowlink\t"+(dshowlink?1:0)+"\n");
	   		out.write("dshowstation\t"+(dshowstation?1:0)+"\n");
	   		out.write("dshowfix\t"+(dshowfix?1:0)+"\n");
	   		// With no server object, the server is recorded as running so that the next start
	   		// creates it automatically.
	   		if (galvidor==null)
	   		{
	   			out.write("helpserverisrunning\t1\n");
	   			out.write("helpserverport\t"+HELPSERVERPORT+"\n");
	   		}
	   		else
	   		{
	   			out.write("helpserverisrunning\t"+(galvidor.mustlisten?1:0)+"\n");//If has been killed it is because not running, and if not killed running
	   			out.write("helpserverport\t"+HELPSERVERPORT+"\n"); 		
	   		}
	   		// OpenIniFile checks only the first letter of this quoted value, while
	   		// PrepareMetalTheme searches for the exact YES text, tab included.
	   		if (metalissteel)out.write("metalissteel\t\"YES\"\n");
	   		else out.write("metalissteel\t\"NO\"\n");
	   		out.write("UIManager\t\"" + defaultUIManager + "\"\n");
	   		// Lines that start with // are skipped on read because the tokenizer treats '/' as a
	   		// comment character, so only the quoted UIManager line above takes effect.
	   		out.write("//UIManager\t\"" + "javax.swing.plaf.metal.MetalLookAndFeel" + "\"\n");
	   		out.write("//UIManager\t\"" + "com.sun.java.swing.plaf.windows.WindowsLookAndFeel" + "\"\n");
	   		out.write("//UIManager\t\"" + "com.sun.java.swing.plaf.motif.MotifLookAndFeel" + "\"\n");
	   		out.write("//UIManager\t\"" + "com.sun.java.swing.plaf.gtk.GTKLookAndFeel" + "\"\n");
	 		out.close();
	 		}
	 		catch (IOException e)
	 	    {
	 	    	System.out.println("Unable to write Database config file.");
	 	    }	
	}

	/**
	 * Searches the raw ini text for the steel setting and sets the theme property before any look
	 * and feel is installed. A missing file or a NO value changes nothing.
	 */
	public void PrepareMetalTheme()
	{
		String result=EvveTor_2.FillStringFromFile(userhome+INIDIR
						+File.separatorChar+optilinefileini);
		if (result!=null)
    	{
    		if (result.indexOf("metalissteel\t\"YES\"")!=-1)System.setProperty("swing.metalTheme", "steel");
    	}
	}
	
	/**
	 * Reads the settings file written by SaveIniFile with the same tokenizer rules as
	 * FirstCommands: unknown keys are skipped, a missing file keeps every default, and most window
	 * sizes are applied only above 100 pixels.
	 */
	public void OpenIniFile()
	{
			try 
			{
				FileReader file=new FileReader(optilinefileini);
				StreamTokenizer st = new StreamTokenizer(file);
				st.eolIsSignificant(true);
				st.quoteChar('"');

				// Parse the file
				try 
				{
					while (st.nextToken() != StreamTokenizer.TT_EOF) 
					{
						switch (st.ttype) 
						{
							case StreamTokenizer.TT_EOL:
                            break;
                                case StreamTokenizer.TT_NUMBER:
                            break;
                                case StreamTokenizer.TT_WORD:
                        	String idname=st.sval;
                        	if (idname.compareTo("mainwindowrect")==0)
    						{
                        		// The rectangle is replaced only when all four numbers are
                        		// present, so a short line keeps the InitDefaults rectangle.
                        		int[]re=new int[4];
                        		for (int i=0;i<4;i++)
                        		{
	                        		st.nextToken();
									if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
									{
										System.out.println("Unable to decode mainwindowrect");
										break;
									}
									re[i]=(int)st.nval;
									if (i==3)mainwindowrect=new Rectangle(re[0],re[1],re[2],re[3]);
                        		}
    						}
                        	if (idname.compareTo("recent")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to serverport");
    								break;
    							}
    							if (st.sval!=null)
    							{
    								// Each entry goes through AddOneRecentMenu, so duplicates
    								// collapse and the last entry read ends up on top.
    								if (st.sval.length()>0)AddOneRecentMenu(st.sval);
    							}
    						}
                        	if (idname.compareTo("zoningssizex")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to zoningssizex");
    								break;
    							}
    							// Sizes of 100 or less are ignored: a stored 80 keeps the 600
    							// default.
    							if (st.nval>100)
    							{
    								zoningssizex=(int)st.nval;
    							}
    						}

                        	if (idname.compareTo("DialogFilter")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to DialogFilter");
    								break;
    							}
    							if (st.sval!=null)
    							{
    								if (st.sval.length()>0)DialogFilter=new String(st.sval);
    							}
    						}

                        	if (idname.compareTo("zoningssizey")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to zoningssizey");
    								break;
    							}
    							if (st.nval>100)
    							{
    								zoningssizey=(int)st.nval;
    							}
    						}
                        	if (idname.compareTo("bomsizex")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to bomsizex");
    								break;
    							}
    							if (st.nval>100)
    							{
    								bomsizex=(int)st.nval;
    							}
    						}
                        	if (idname.compareTo("bomsizey")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to bomsizey");
    								break;
    							}
    							if (st.nval>100)
    							{
    								bomsizey=(int)st.nval;
    							}
    						}
                        	if (idname.compareTo("messagesizex")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to messagesizex");
    								break;
    							}
    							if (st.nval>100)
    							{
    								messagesizex=(int)st.nval;
    							}
    						}
                        	if (idname.compareTo("messagesizey")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to messagesizey");
    								break;
    							}
    							if (st.nval>100)
    							{
    								messagesizey=(int)st.nval;
    							}
    						}
                        	if (idname.compareTo("editpositionx")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to editpositionx");
    								break;
    							}
    							if (st.nval>100)
    							{
    								editpositionx=(int)st.nval;
    							}
    						}
                        	if (idname.compareTo("editpositiony")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to editpositiony");
    								break;
    							}
    							if (st.nval>100)
    							{
    								editpositiony=(int)st.nval;
    							}
    						}
                        	if (idname.compareTo("editmodelsizex")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode editmodelsizex");
    								break;
    							}
    							if (st.nval>100)
    							{
    								editmodelsizex=(int)st.nval;
    							}

    						}
                        	if (idname.compareTo("editmodelsizey")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode editmodelsizey");
    								break;
    							}
    							if (st.nval>100)
    							{
    								editmodelsizey=(int)st.nval;
    							}

    						}
                        	if (idname.compareTo("editmodelzoom")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode editmodelzoom");
    								break;
    							}
								// Zoom values are taken without the lower bound that the sizes
								// have.
								editmodelzoom=(int)st.nval;
    						}
                        	if (idname.compareTo("viewmixsizex")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode viewmixsizex");
    								break;
    							}
    							if (st.nval>100)
    							{
    								viewmixsizex=(int)st.nval;
    							}
    						}
                        	if (idname.compareTo("viewmixsizey")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode viewmixsizey");
    								break;
    							}
    							if (st.nval>100)
    							{
    								viewmixsizey=(int)st.nval;
    							}
    						}
                        	if (idname.compareTo("viewmixzoom")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode viewmixzoom");
    								break;
    							}
								viewmixzoom=(int)st.nval;
    						}
                        	if (idname.compareTo("viewmixzoom2")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode viewmixzoom2");
    								break;
    							}
								viewmixzoom2=(int)st.nval;
    						}
                        	if (idname.compareTo("viewmixsep")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode viewmixsep");
    								break;
    							}
								viewmixsep=(int)st.nval;
    						}
                        	if (idname.compareTo("defaulthttplogin")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode defaulthttplogin");
    								break;
    							}
								// Only a positive value changes the field, and only to 1.
								if (st.nval>0)defaulthttplogin=1;
    						}
                        	if (idname.compareTo("choosepositionx")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to choosepositionx");
    								break;
    							}
    							if (st.nval>100)
    							{
    								choosepositionx=(int)st.nval;
    							}
    						}
                        	if (idname.compareTo("choosepositiony")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to choosepositiony");
    								break;
    							}
    							if (st.nval>100)
    							{
    								choosepositiony=(int)st.nval;
    							}
    						}
                        	if (idname.compareTo("mixpositionx")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Error mixpositionx");
    								break;
    							}
    							if (st.nval>100)
    							{
    								mixpositionx=(int)st.nval;
    							}
    						}
                        	if (idname.compareTo("mixpositiony")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Error mixpositiony");
    								break;
    							}
    							if (st.nval>100)
    							{
    								mixpositiony=(int)st.nval;
    							}
    						}
    						if (idname.compareTo("usessl")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode usessl");
    								break;
    							}
								// Any positive value turns SSL on, while zero or a negative value
								// turns it off.
								if (st.nval>0)usessl=true;
								else usessl=false;
    						}
                        	if (idname.compareTo("sizeofzoninginpixels")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode sizeofzoninginpixels");
    								break;
    							}
								sizeofzoninginpixels=(int)st.nval;
    						}
                        	if (idname.compareTo("sizeofpositioninpixels")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode sizeofpositioninpixels");
    								break;
    							}
								sizeofpositioninpixels=(int)st.nval;
    						}
                        	if (idname.compareTo("wstabledimensions")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode wstabledimensions");
    								break;
    							}
								// The line holds a column index and then a width:
								// "wstabledimensions 3 75" sets column 3 to 75 pixels.
								int curcell=(int)st.nval;
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode wstabledimensions");
    								break;
    							}
								wstabledimensions[curcell]=(int)st.nval;
    						}
                        	if (idname.compareTo("operstabledimensions")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode operstabledimensions");
    								break;
    							}
								int curcell=(int)st.nval;
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode operstabledimensions");
    								break;
    							}
								operstabledimensions[curcell]=(int)st.nval;
    						}
                        	if (idname.compareTo("orgxopcode")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode orgxopcode");
    								break;
    							}
								orgxopcode=(int)st.nval;
    						}
                        	if (idname.compareTo("orgxopname")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode orgxopname");
    								break;
    							}
								orgxopname=(int)st.nval;
    						}
                        	if (idname.compareTo("lastdirectory")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode lastdirectory");
    								break;
    							}
    							if (st.sval!=null)
    							{
    								if (st.sval.length()>0)
    								{
    									lastdirectory= new String(st.sval);
    									// Restores the separators that SaveIniFile replaced with
    									// '#'.
    									lastdirectory=lastdirectory.replace('#',File.separatorChar);
    								}
    							}
    						}
                        	if (idname.compareTo("defaultoptiage")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode defaultoptiage");
    								break;
    							}
    							defaultoptiage=(int)st.nval;
    						}
                        	if (idname.compareTo("defaultoptisize")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode defaultoptisize");
    								break;
    							}
    							defaultoptisize=(int)st.nval;
    						}
                        	if (idname.compareTo("selectedtypeofaff")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode selectedtypeofaff");
    								break;
    							}
    							selectedtypeofaff=(int)st.nval;
    						}
                        	if (idname.compareTo("selectedtypeofzoom")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode selectedtypeofzoom");
    								break;
    							}
    							selectedtypeofzoom=(int)st.nval;
    						}
                        	if (idname.compareTo("dshowlink")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode dshowlink");
    								break;
    							}
    							dshowlink=(int)st.nval>0;
    						}
                        	if (idname.compareTo("dshowstation")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode dshowstation");
    								break;
    							}
    							dshowstation=(int)st.nval>0;
    						}
                        	if (idname.compareTo("dshowfix")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode dshowfix");
    								break;
    							}
    							dshowfix=(int)st.nval>0;
    						}
                        	if (idname.compareTo("helpserverport")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode helpserverport");
    								break;
    							}
    							HELPSERVERPORT=(int)st.nval;
    						}
                        	if (idname.compareTo("helpserverisrunning")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode helpserverisrunning");
    								break;
    							}
								// The saved running state becomes the autostart flag for
								// PrepareGalviDor in the constructor.
								helpserverautostart=st.nval>0;
    						}
    						if (idname.compareTo("UIManager")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode UIMANAGER");
    								break;
    							}
    							// An empty quoted value keeps the current look-and-feel class
    							// name.
    							if (st.sval!=null && st.sval.length()>0)defaultUIManager=new String(st.sval);
    						}
    						if (idname.compareTo("metalissteel")==0)
    						{
                        		st.nextToken();
    							if (st.ttype == StreamTokenizer.TT_EOL||st.ttype == StreamTokenizer.TT_EOF)
    							{
    								System.out.println("Unable to decode metalissteel");
    								break;
    							}
    							// Any value starting with Y means steel; anything else means
    							// Ocean.
    							if (st.sval!=null && st.sval.length()>0)metalissteel=st.sval.startsWith("Y");
    						}
                            break;
						}
						if (st.ttype == StreamTokenizer.TT_EOF)break;
                    }
				} 
				catch (IOException e) 
				{
					System.out.println("Exception in tokenizer");
				}
				try{file.close();} catch (IOException e){e.printStackTrace();}
			}
			catch (FileNotFoundException e)
			{
				// Missing file: every field keeps the value set in its declaration, the
				// constructor or InitDefaults.
				System.out.println("File not found "+optilinefileini);
			}
	}
	
	
	/**
	 * Stops the GalviDor server, writes the remote ini in the format FirstCommands reads, then
	 * saves both console buffers as log files under userhome+LOGDIR.
	 */
	public void LastCommands()
	{
		KillGalviDor();
		
	      File outputFile = new File(remotefileini);
	      try
		  {
	        FileWriter out = new FileWriter(outputFile);
	        out.write("remoteuser\t\""+remoteuser+"\"\n");
	 		out.write("remoteIP\t\""+remoteIP+"\"\n");
	 		out.write("remotePort\t"+remotePort+"\n");
	 		// Written unquoted, so FirstCommands reads true or false back as a word.
	 		out.write("remoterun\t"+remoterun+"\n");
	   		out.write("remotesizex\t"+MainProjectFrame.remotesizex+"\n");
	   		out.write("remotesizey\t"+MainProjectFrame.remotesizey+"\n");
	   		out.write("inspectorsizex\t"+RemoteQueue.oldsx+"\n");
	   		out.write("inspectorsizey\t"+RemoteQueue.oldsy+"\n");
	   		// Writes from the oldest kept entry down to index 0, at most MAXNORRECENTSERVERS
	   		// entries, so re-adding them in file order restores newest first.
	   		if (recentserver!=null)for (int i=Math.min(recentserver.length,MAXNORRECENTSERVERS)-1;i>=0;i--)
	   		{
	   			out.write("RSERVER\t\""+recentserver[i]+"\"\n");
	   		}
			// Without a notify manager window, the serverport, notifymanager and notifywinrect
			// keys are left out, and the next start keeps their defaults.
			if (notifymanager!=null)
			{
				out.write("serverport\t"+notifymanager.serverport+"\n");
				if (notifymanager.myserver!=null)
				{
		   			if (notifymanager.myserver.listening)out.write("notifymanager\t"+1+"\n");
		   			else out.write("notifymanager\t"+0+"\n");
				}
				else out.write("notifymanager\t"+0+"\n");
                                out.write("notifywinrect\t"+notifymanager.getX()+"\t"+notifymanager.getY()+"\t"+notifymanager.getWidth()+"\t"+notifymanager.getHeight()+"\n");
			}
	 		out.close();
	 		}
	 		catch (IOException e)
	 	    {
	 	    	System.out.println("Unable to write Remote config file.");
	 	    }
	 		
	        // Each run overwrites the previous Console.log and ConsoleErr.log through
	        // CreateFileFromString.
	        String conssole=javaconsole.getConsole();
	        EvveTor_2.CreateFileFromString(userhome+LOGDIR+File.separatorChar+"Console.log",conssole);
	        conssole=javaconsole.getConsoleErr();
	        EvveTor_2.CreateFileFromString(userhome+LOGDIR+File.separatorChar+"ConsoleErr.log",conssole);
	 		return;
	}

    /**
     * Puts newserver first and copies the old entries after it, dropping any equal string. Adding
     * b to [a,b,c] gives [b,a,c], and adding d gives [d,a,b,c].
     */
    public void AddOneRecentServer(String newserver)
    {
    	String[]newrecents;
    	if (recentserver!=null)
    	{
    		newrecents = new String[recentserver.length+1];
    	}
    	else
    	{
    		newrecents = new String[1];
    	}
    	newrecents[0]=newserver;
    	int curpos=1;
    	if (recentserver!=null)
    	{
		    for (int i=0;i<recentserver.length;i++)
		    {
		    	if (recentserver[i].compareTo(newserver)!=0)
		    	{
		    		newrecents[curpos]=recentserver[i];
		    		curpos++;
		    	}
		    }
    	}
    	// Only curpos entries are kept, so the array shrinks back by one when a duplicate was
    	// dropped.
    	recentserver=new String[curpos];
    	for (int i=0;i<curpos;i++)recentserver[i]=newrecents[i];
    }


}
