/*
 * Presents the RemoteQueue's jobs array as a seven-column Swing table, one row per array entry,
 * each cell computed on request from the job at that row; a null entry or an unset field shows as
 * N/A.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

class OLFJobsTableModel extends AbstractTableModel
 {
    RemoteQueue owner;

    public OLFJobsTableModel()
    {
    }

    public OLFJobsTableModel(RemoteQueue myowner)
    {
        owner=myowner;
    }

    public String getColumnName(int col)
    {
        switch (col)
        {
            case 0:
                return "Num";
            case 1:
                return "User";
            case 2:
                return "Description";
            case 3:
                return "OK";
            case 4:
                return "Aborted";
            case 5:
                return "End Date";
            case 6:
                return "Computation Time";
            default:
                return "N/A";
        }
    }
    public int getColumnCount()
    { return 7 ;}

    public int getRowCount()
    {
        // A null jobs array counts as zero rows.
        if (owner.jobs == null)
        {
            return 0;
        };
        return owner.jobs.length;
    }

    public String getColumnName()
    {
        return "Coucou";
    }

    public Class getColumnClass(int c) {
        // The class comes from row 0's value, so columns 3 and 4 report Boolean only when the
        // first job is present, otherwise String.
        return getValueAt(0, c).getClass();
    }

    /**
     * y is the row and x the column; column 0 shows the 1-based row number.
     */
    public Object getValueAt(int y, int x) {
        switch (x)
        {
            case 0:
                return new Integer(y+1);
            case 1:
                if ((owner.jobs[y] != null) && (owner.jobs[y].user!=null))
                    return owner.jobs[y].user;
                return "N/A";
            case 2:
                if ((owner.jobs[y] == null) || (owner.jobs[y].description==null))
                    return "N/A";
                return owner.jobs[y].description;
            case 3:
                if (owner.jobs[y] != null)
                    return new Boolean(owner.jobs[y].isok);
                return "N/A";
            case 4:
                if (owner.jobs[y] != null)
                    return new Boolean(owner.jobs[y].aborted);
                return "N/A";
            // readydate and startdate are millisecond times for Date, with 0 meaning unset.
            case 5:
                if ((owner.jobs[y] == null) || (owner.jobs[y].readydate == 0))
                    return "N/A";
                Date mydate= new Date(owner.jobs[y].readydate);
                DateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss");
                return new String(sdf.format(mydate));
            case 6:
                if ((owner.jobs[y] != null) && (owner.jobs[y].readydate!=0) && (owner.jobs[y].startdate!=0)) {
                    // Hours come from integer division by 3600000, minutes and seconds from
                    // formatting the duration as a Date with mm:ss; for example 3725000 ms gives
                    // 1h 02:05 m:s.
                    long bigdiff=owner.jobs[y].readydate-owner.jobs[y].startdate;
                    mydate= new Date(bigdiff);
                    sdf = new SimpleDateFormat("mm:ss");
                    return new String(""+bigdiff/3600000+"h "+sdf.format(mydate)+" m:s");
                };
        }
        // Reached for columns outside 0..6 and when column 6 lacks either date.
        return new String("N/A");
    }
};
