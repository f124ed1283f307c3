package unnamed;

import EldeTia.ErrorDialog;
import EldeTia.MessageDialog;
import EldeTia.UpdateLicenceBox;

import EvveTor.EvveTor_2;

import ZendaZa.ZendaZa_2;

import java.awt.FileDialog;
import java.io.File;

/**
 * Licence update dialog. Installs a key file and then applies the IPPort, Password and Login
 * entries from the box text to the owner.
 */
class OLUpdateLicenceBox extends UpdateLicenceBox {
	
	MainProjectFrame owner,fparent;
	int context; // set by caller; 0 reopens the about page after install
	
	OLUpdateLicenceBox(MainProjectFrame theowner,int thecontext) {
		super(theowner,true);
		owner=theowner;
		fparent=owner;
		context=thecontext;
	}
	
	public void InstallLicence(String fullpath) {
		String location=System.getProperty("user.dir");
		OlineLauncher ptr=new OlineLauncher(owner,fullpath,owner.superowner.licencepath);
		int retval=ptr.constructret;
		// Only a return value of 2 counts as success. Any other value shows the error dialog.
		if (retval==2) {
			ptr.UpdateFields();
			new MessageDialog(fparent,true,"Update Licence","Licence update success","Message").show();
			// Also update the other entries from the licence
			int index,index2;
			String boxstr=getBoxText();
			// update the RemoteIP and Port
			index=boxstr.indexOf(">>IPPort=");
			if (index!=-1) {
				// The value ends at the first LF or CR. ">>IPPort=host:8080\r\n" gives "host" and
				// port 8080.
				String substr=boxstr.substring(index+">>IPPort=".length());
				// first remove EOLs
				index2=substr.indexOf("\n");
				if (index2!=-1) substr=substr.substring(0,index2);
				index2=substr.indexOf("\r");
				if (index2!=-1) substr=substr.substring(0,index2);
				// then gather the IP and port number
				index2=substr.indexOf(":");
				if (index2!=-1) { 
					String newip=substr.substring(0,index2);
					String newport=substr.substring(index2+1);
					// check emptyness
					if (newip.length()>0 && newport.length()>0) {
						// The port is parsed before anything is assigned, so a non-numeric port
						// leaves both the IP and the port unchanged.
						try {
							int thenewport=new Integer(newport).intValue();
							// ok all is fine, set the new info
							owner.superowner.remoteIP=new String(newip);
							owner.superowner.remotePort=thenewport;
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// update the remote password
			index=boxstr.indexOf(">>Password=");
			if (index!=-1) {
				String substr=boxstr.substring(index+">>Password=".length());
				// first remove EOLs
				index2=substr.indexOf("\n");
				if (index2!=-1) substr=substr.substring(0,index2);
				index2=substr.indexOf("\r");
				if (index2!=-1) substr=substr.substring(0,index2);
				if (substr.length()>0) {
					owner.superowner.remotepass=new String(substr);
				}
			}
			// update the login name
			index=boxstr.indexOf(">>Login=");
			if (index!=-1) {
				String substr=boxstr.substring(index+">>Login=".length());
				// first remove EOLs
				index2=substr.indexOf("\n");
				if (index2!=-1) substr=substr.substring(0,index2);
				index2=substr.indexOf("\r");
				if (index2!=-1) substr=substr.substring(0,index2);
				if (substr.length()>0) {
					owner.superowner.remoteuser=new String(substr);
				}
			}
			// recall the about licence page
			if (context==0) new jAboutIn(owner,false,owner);
			// Closed only on success. On failure the dialog stays open for another attempt.
			MyCloseDialog();
		} else {
			new ErrorDialog(fparent,true,"Update Licence Failed","Update Licence Failed").show();	
		}
	}

	public void LoadFromFile() {
		String curFile;
		FileDialog file=new FileDialog(fparent,"Localize the new licence",FileDialog.LOAD);
		file.setFile("*.key");
		file.show();
		if ((curFile = file.getFile()) != null) {
			String fullpath=file.getDirectory()+curFile;
			InstallLicence(fullpath);
		}
	}
  	
  	/**
  	 * The key is the text after the line holding ">>Licence". It is turned into 1024 hex
  	 * characters, written to a temporary file and installed from there like a chosen file.
  	 */
  	public void Install(String s) {
  		// s is the buffer containing the key
  		int theindex=s.indexOf(">>Licence");
  		if (theindex==-1) {
   			new jErrorDialog(fparent,true,"Update Licence Failed","Update Licence Failed (1)").show();
  			return;
  		}
  		theindex=s.indexOf('\n',theindex);
  		if (theindex==-1) { // no LF, try CR
	  		theindex=s.indexOf('\r',theindex);
  			if (theindex==-1) {
	   			new jErrorDialog(fparent,true,"Update Licence Failed","Update Licence Failed (2)").show();
  				return;
  			}
	  	}
  		String res=s.substring(theindex+1); // ignore eol
  		// convert eol & spaces
		res=res.replace('\r',' ');
  		res=res.replace('\n',' ');
  		// Line breaks and spaces are removed, so a wrapped key counts only its characters.
  		res=res.replaceAll(" " , ""); // remove all spaces anyway
  		// check length
  		if (res.length()<1024) {
	  		new jErrorDialog(fparent,true,"Update Licence Failed","Update Licence Failed (3)").show();
  			return;
  		}
  		if (res.length()>1024) res=res.substring(0,1024); // truncate if too long
   		// convert characters to uppercase
   		res=res.replace('a','A');
   		res=res.replace('b','B');
   		res=res.replace('c','C');
   		res=res.replace('d','D');
   		res=res.replace('e','E');
   		res=res.replace('f','F');
   		// save to file and call license update
   		ZendaZa_2 odr=new ZendaZa_2(false);
		EvveTor_2.CreateBinaryFileFromString(owner.superowner.userhome+owner.superowner.TMPDIR+File.separatorChar+"tmpkey.tmp",odr.DeHex(res)); // store key
		InstallLicence(owner.superowner.userhome+owner.superowner.TMPDIR+File.separatorChar+"tmpkey.tmp");
 	}
}
