package unnamed;

import EvveTor.EvveTor_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class ExtLauncher extends Thread
{
 public String cmd;
 public MainProjectFrame owner;
 public String DESCRIPTOR="process.ini";
 public boolean ismodal=false;
 public ExternalUnderway mywin;
 
 public ExtLauncher(MainProjectFrame theowner,String thecmd)
       { cmd=thecmd;
         owner=theowner;
         // extract directory
         int index=thecmd.lastIndexOf(File.separatorChar);
         String path2dir="";
         if(index!=-1)
          { path2dir=thecmd.substring(0,index+1);
            path2dir=path2dir+DESCRIPTOR;
            // check if process.ini exists
            File inifile=new File(path2dir);
            if(inifile.exists())
            { // yes, check whether we are working modal
            String inistr=EvveTor_2.FillStringFromFile(path2dir);
            if(inistr!=null)
              { int index2=inistr.indexOf("MODAL");
                if(index2!=-1)
                 ismodal=true;
                }
            }
         }
        if(ismodal)
         mywin=new ExternalUnderway(owner,true);
        start();
        if(ismodal)
         { mywin.show();
          }
       }

 public void run()
  {  try
       { // catch the file in a String Buffer
        	owner.SaveFile2Memory(1,"");
        	String result=owner.savefilemem.toString();
        	// create temporary file
        	File mytmpfile=File.createTempFile("odol",".tmp");
        	// save it
        	EvveTor_2.CreateFileFromString(mytmpfile.getAbsolutePath(),result);
        	// refresh the file information
        	mytmpfile=new File(mytmpfile.getAbsolutePath());
        	long date=mytmpfile.lastModified();
        	
        	
        	// The program and the file go as separate arguments, so neither needs quoting.
        	Process myprocess=new ProcessBuilder(cmd,mytmpfile.getAbsolutePath()).redirectErrorStream(true).start();
        	InputStreamReader isr;
            BufferedReader in=new BufferedReader(isr=new InputStreamReader(myprocess.getInputStream()));
            String stringin=in.readLine();
            int linecount=0;
            while(stringin!=null)
             { System.out.println("--- "+stringin+"");
               stringin=in.readLine();
			 }
            System.out.println("--- Process return (p) "+myprocess.waitFor()+"");
            in.close();
            myprocess.getOutputStream().close();
            myprocess.getErrorStream().close();
            if(myprocess.exitValue()!=0)
              System.out.println("--- ***** Command line error");
           if(ismodal)
            { if(mywin==null)
              return;
              if(mywin.ask2close==true)
               return;
              mywin.ask2close=true;			  
            }
            if(mytmpfile.lastModified()>date)
            { // the file was modified: open the result in a new project
        	if(!ismodal)
              new MainProjectLauncher(owner,3,mytmpfile.getAbsolutePath());
        	else
        	 // it is internal we report the result
        	 {  // read the done file
               String newstuff=EvveTor_2.FillStringFromFile(mytmpfile.getAbsolutePath());
               if(newstuff!=null)
               {  // try to extract a selection
                 String selection=EvveTor_2.ExtractParagraphODLike(newstuff,"<SELECTION>","</SELECTION>");
                 if(selection!=null)
                  { owner.SetFooter("Selection received",0);
                    owner.precgraph.SelectOperations(selection);
                    return;
                  }
                }
             // if reached this point there is an entire file to open
              owner.savedshortfilename=owner.shortfilename;
          	  owner.savedfilename=owner.filename;
        	  owner.savedtitle=owner.GetTitle();
        	  owner.savedisopen=owner.isopen;
        	  // open a file and process result
        	 
              owner.ReInitAll();
 	          owner.extprogwasmodal=true;
 	          owner.shortfilename=mytmpfile.getAbsolutePath();
	    	  owner.filename=new String(mytmpfile.getAbsolutePath());
	          owner.OpenFile(owner.filename);
      	 
      	     }	
       	   }
         }
        catch(IOException|InterruptedException e)
         { System.out.println("--- Ext IOException");
           e.printStackTrace();
           owner.SetFooter("External command failed",1);
           if(ismodal && mywin!=null)
             mywin.ask2close=true;
           }
        System.out.println("--- Finished "+cmd);
    }
}
