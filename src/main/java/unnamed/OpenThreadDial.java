package unnamed;

/**
 * Starts itself from the constructor. It waits on loadprogresssem before loading and releases it
 * on every path below.
 */
class OpenThreadDial extends Thread
{   MainProjectFrame ptr;
    String thefile;
    StringBuffer mem;
    
    OpenThreadDial(MainProjectFrame mptr,String filetoopen, StringBuffer themem)
    {   super();
        ptr=mptr;
        thefile = filetoopen;
        mem = themem;
        start();
    }
    
    public void run()
    {   try{ ptr.superowner.loadprogresssem.acquire();
        }catch(InterruptedException e){  e.printStackTrace(); }
        // The load begins one second after the permit is taken.
        try{ sleep(1000);
        }catch(InterruptedException e){  e.printStackTrace(); }
            
        //in case of we have to load a file from outside
        if (thefile!=null)
        {    if (ptr.OpenFile2(thefile)>(char)0)
             {  ptr.csvtab.myPaintAll();                                
                ptr.wsgraph.repaint();
                ptr.loadbegin = false;
                ptr.ReInitAll();
             }
        }else               
        {   //here, you have create a new project
            // loadbegin stays true only while the project is built from memory.
            ptr.loadbegin = true;
            if (ptr.OpenFile2FromMemory(mem,true)>(char)0)
            {   ptr.precgraph.thecont.variantshown=-1;
                ptr.precgraph.thecont.CleanMultipleSelect();
                ptr.precgraph.thecont.SelectedOp=-1;
                ptr.loadbegin = false;
                ptr.ReInitAll(); 
                ptr.setTitle("Untitled project"); 
                //we say that the project is untitled :)
                ptr.shortfilename = "Empty project";
                ptr.filename = "Empty project";
                //we say that the project is closed
                ptr.isopen = false;
                ptr.ischanged = false;
                //the progress bar is closed
                ptr.myprog.PSoftClose();   
                //we release the semaphore used for loading a project...
                ptr.superowner.loadprogresssem.release();
                // The new-project path releases the permit and returns early, so Refresh("LOAD")
                // is skipped.
                return;
            } else
            {   ptr.loadbegin = false;
                ptr.myprog.PSoftClose();   
                ptr.SetOptimizeButton();
            }
        }            
        //we force a refreshing
        ptr.Refresh("LOAD");
        //the release is done last so that the refresh happens before
        //this process ends.
        ptr.superowner.loadprogresssem.release();
    }
}
