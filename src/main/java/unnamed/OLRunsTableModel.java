package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/*
	OLRunsTableModel class
	this class implements a matrix type object that will handle the content of the runned job queue object

		owner			RemoteQueue object of the applet
	
*/

     class OLRunsTableModel extends AbstractTableModel {
     	RemoteQueue owner;

       	/**
       	 * owner stays null here, so the table must not be asked for rows until an owner is set.
       	 */
       	public OLRunsTableModel() {
     	}
       	/*
     		OLRunsTableModel constructor
    		sets the owner queue
		*/
       	public OLRunsTableModel(RemoteQueue myowner) {
	        owner=myowner;
     	}

    	/*
     		getColumnName()
    		returns the column name
		*/

        public  String getColumnName(int col) {

        	switch (col) {
        	case 0:
                return "Num";
            case 1:
                return "User";
            case 2:
                return "Description";
            case 3:
            	return "Priority";
            case 4:
            	return "Runner ID";
            case 5:
                return "Start Date";
            }
            return "N/A";
        }

    	/*
     		getColumnCount()
    		returns the column count : fixed to 6
		*/

        public  int getColumnCount() {
            return 6;
        }
    	/*
     		getRowCount()
    		returns the row count
		*/
        public  int getRowCount() { 
           // Row count comes from the queue, so owner.runs must have at least curnbrofjobs
           // entries.
           return owner.curnbrofjobs;
       }
    	/*
     		getColumnName()
    		returns the column name
		*/

        public String getColumnName() {
            return "Coucou";
        }

    	/*
     		getColumnClass()
    		returns the class of the first cell of the column
		*/
        public  Class getColumnClass(int c) {
            // Takes the class from row 0, so the table must have at least one row when this is
            // called.
            return getValueAt(0,c).getClass(); // return what's in 0,0, it should have all the same clss for that column
        }
    	/*
     		getValueAt()
    		returns the cell value at row y, column x
		*/
        public  Object getValueAt(int y,int x) {
        	switch (x) {
        	case 0: // row num
        		// Row numbers shown to the user start at 1.
        		return new Integer(y+1);
            case 1: // user name
            	if (owner.runs[y]==null) return("N/A");
        		if (owner.runs[y].user==null) return("N/A"); // returning an empty string might cause trouble
      			// With canview every name is shown. Otherwise only the current user's own runs
      			// show their name, and other users' runs show "user" (or "job" for the
      			// description).
      			if (owner.myaccpriv.canview) return(owner.runs[y].user); // private string replace (default)
      			// allow dislay of the user name in case user allows it (or he's the user)
        		if (owner.GetRemoteUser().compareTo(owner.runs[y].user)==0) return(owner.runs[y].user); else return("user");
            case 2: // job description
            	if (owner.runs[y]==null) return("N/A");
        		if (owner.runs[y].description==null) return("N/A"); // returning an empty string might cause trouble
        		if (owner.myaccpriv.canview) return(owner.runs[y].description); // private string replace (default)
        		// allow dislay of the job description in case user allows it (or he's the user)
            	if (owner.runs[y].user!=null && owner.GetRemoteUser().compareTo(owner.runs[y].user)==0) return(owner.runs[y].description); else return("job");
            case 3: // priority
            	if (owner.runs[y]==null) return("N/A");
            	return new String(""+owner.runs[y].priority);
            case 4: // runner id
            	if (owner.runs[y]==null) return("N/A");
            	return new Integer(owner.runs[y].runnerid);
            case 5: // date
            	// A start date of 0 means the run has not started, shown as "Waiting".
            	if (owner.runs[y]!=null && owner.runs[y].startdate!=0) {
            		Date mydate=new Date(owner.runs[y].startdate); 
            		// The month name follows the default locale of SimpleDateFormat.
            		DateFormat sdf=new java.text.SimpleDateFormat("dd/MMM/yyyy HH:mm:ss");
            		return new String(sdf.format(mydate));
            	} else return("Waiting");
            }
            return(new String("N/A"));
        }
    }
