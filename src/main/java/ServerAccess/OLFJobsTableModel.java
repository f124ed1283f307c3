/*
 * Exposes the owner's jobs array as a seven-column table whose values are computed on each call,
 * with "N/A" wherever a job entry or field is missing. Rows follow the array order and are
 * numbered from 1. Columns 5 and 6 turn the job's readydate and startdate millisecond times into
 * an end date and an elapsed duration.
 */
package ServerAccess;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.table.AbstractTableModel;

class OLFJobsTableModel extends AbstractTableModel
  {
    RemoteQueue owner;

    public OLFJobsTableModel()
      {
      }

    public OLFJobsTableModel(RemoteQueue myowner)
      {
        owner = myowner;
      }

    public String getColumnName(int col)
      {
        switch(col)
          {
            case 0:
              return("Num");
            case 1:
              return("User");
            case 2:
              return("Description");
            case 3:
              return("OK");
            case 4:
              return("Aborted");
            case 5:
              return("End Date");
            case 6:
              return("Computation Time");
              default:
                return("N/A");
          }
      }

    public int getColumnCount()
      {
        return(7);
      }

    public int getRowCount()
      {
        // A null array is shown as an empty table.
        if(owner.jobs == null)
            return(0);
        return(owner.jobs.length);
      }

    public String getColumnName()
      {
        return("Coucou");
      }

    public Class getColumnClass(int c)
      {
        // The class is taken from row 0: columns 3 and 4 report Boolean when that job exists and
        // String when it is null.
        return getValueAt(0, c).getClass();
      }

    public Object getValueAt(int y, int x)
      {
        switch(x)
          {
            case 0:
              return(new Integer(y+1));
            case 1:
              if(owner.jobs[y] != null && owner.jobs[y].user != null)
                  return(owner.jobs[y].user);
              else return("N/A");
            case 2:
              if(owner.jobs[y] != null && owner.jobs[y].description != null)
                  return(owner.jobs[y].description);
              else return("N/A");
            case 3:
              if(owner.jobs[y] != null)
                  return(new Boolean(owner.jobs[y].isok));
              else return("N/A");
            case 4:
              if(owner.jobs[y] != null)
                  return(new Boolean(owner.jobs[y].aborted));
              else return("N/A");
            case 5:
              // A readydate of 0 means no end time and shows "N/A"; otherwise it is formatted in
              // the default time zone.
              if(owner.jobs[y] != null && owner.jobs[y].readydate != 0)
                {
                  Date mydate = new Date(owner.jobs[y].readydate);
                  DateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss");
                  return(new String(sdf.format(mydate)));
                }
              else return("N/A");            
            case 6:
              if(owner.jobs[y] != null && owner.jobs[y].readydate != 0 && 
                  owner.jobs[y].startdate != 0)
                {
                  // Hours come from integer division, minutes:seconds from formatting the
                  // difference as a UTC time so local offsets do not shift it; 5025000 ms gives
                  // "1h 23:45 m:s". When either date is 0 the case falls through to "N/A".
                  long bigdiff = owner.jobs[y].readydate - owner.jobs[y].startdate;
                  // we have to give the diff in ms as a Date:
                  Date mydate = new Date(bigdiff);
                  DateFormat sdf = new SimpleDateFormat("mm:ss");
                  sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                  return(new String(bigdiff/3600000+"h "+sdf.format(mydate)+" m:s"));
                }
            default:
              return(new String("N/A"));
          }
      }
  }
