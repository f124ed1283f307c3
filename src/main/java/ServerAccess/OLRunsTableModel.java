/*
 * Presents a RemoteQueue's runs as a six-column Swing table, reading the row count and each cell
 * from the queue's curnbrofjobs counter and runs array on every call, so nothing is cached here.
 * User and description are masked as "user" and "job" unless the queue grants the view privilege
 * or the run belongs to the remote user.
 */
package ServerAccess;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/*
 * Table model listing the runs held by a remote queue
 */
class OLRunsTableModel extends AbstractTableModel {
  /**
   * Source of the row count, run entries, privileges and remote user name; getRowCount and
   * getValueAt read it on each call, so it must be set before the table queries the model.
   */
  RemoteQueue owner; //The owner queue

  public OLRunsTableModel() {
    super();
  }

  public OLRunsTableModel(RemoteQueue myowner) {
    super();
    owner = myowner;
  }

  public String getColumnName(int col) {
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

  public int getColumnCount() {
    return 6;
  }

  public int getRowCount() {
    return owner.curnbrofjobs;
  }

  public String getColumnName() {
    return "Coucou";
  }

  /**
   * The class comes from row 0's value, so each column reports whatever type the first run yields,
   * such as Integer for the runner ID when that entry exists.
   */
  public Class getColumnClass(int c) {
    return getValueAt(0, c).getClass();
  }

  public Object getValueAt(int y, int x) {
    switch (x) {
    case 0:
      // One-based display number: row 0 shows 1.
      return new Integer(y + 1);

    case 1:

      if ((this.owner.runs[y] != null) && (this.owner.runs[y].user != null)) {
        if (this.owner.myaccpriv.canview) {
          return this.owner.runs[y].user;
        } else {
          // Without the view privilege the name appears only when it equals the remote user
          // exactly, since compareTo returns 0 only for equal strings.
          if (this.owner.GetRemoteUser().compareTo(this.owner.runs[y].user) == 0) {
            return this.owner.runs[y].user;
          } else {
            return "user";
          }
        }
      }
      return "N/A";
    case 2:
      if ((this.owner.runs[y] != null) && (owner.runs[y].description != null)) {
        if (this.owner.myaccpriv.canview) {
          return this.owner.runs[y].description;
        } else {
          if ((this.owner.runs[y].user != null) && (this.owner.GetRemoteUser().compareTo(this.owner.runs[y].user) == 0)) {
            return this.owner.runs[y].description;
          } else {
            return "job";
          }
        }
      }
      return "N/A";
    case 3:
      if (this.owner.runs[y] != null) {
        // Priority is returned as text, unlike the runner ID, which is an Integer.
        return new String("" + this.owner.runs[y].priority);
      }
      return "N/A";
    case 4:
      if (this.owner.runs[y] != null) {
        return new Integer(this.owner.runs[y].runnerid);
      }
      return "N/A";
    case 5:
      // A start date of 0 marks a run that has not started, matching the OLRunDescr default.
      if ((this.owner.runs[y] == null) || (this.owner.runs[y].startdate == 0)) {
        return "Waiting";
      }
	    Date mydate = new Date(this.owner.runs[y].startdate);
      DateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss");
      return new String(sdf.format(mydate));

    }
	  return new String("N/A");
  }
}
