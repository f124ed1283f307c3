/*
 * Three-column table model for zones, backed by the owner's zoninggraph. Its row count is the
 * graph's nbrofzones, or 0 while the owner or graph is null. getValueAt returns the zone name for
 * column 0 and GetZoneString for column 2; column 1 and any other column return "N/A". It assumes
 * the graph exists whenever rows are requested.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * TableModel for the zones table.
 */
public class ZoneTableModel  extends AbstractTableModel {
  public MainProjectFrame owner;
  public int nbrrow;

public ZoneTableModel () {
}

  public ZoneTableModel (MainProjectFrame mptr,int nbrrows) {
    owner=mptr;
    nbrrow=nbrrows;
  }

 public String getColumnName(int col) {
  switch (col) {
    case 0: return "Zone name";
    case 1: return "Zone color";
    case 2: return "Zone Description";
    default: return "N/A";
  }
}

public int getColumnCount() {
  // Fixed at three, matching the names in getColumnName.
  return 3;
}


public int getRowCount() {
        if(owner!=null)
          if(owner.zoninggraph!=null) {
            return(owner.zoninggraph.nbrofzones);
          } else {return(0);}
        else {return(0);}
    }


public Object getValueAt(int param, int param1) {
 switch(param1) {
  case 0 : {
    return owner.zoninggraph.zonenames[param];
  }
  case 2 : {
    return owner.zoninggraph.GetZoneString(param);
  }
  default : return(new String("N/A"));
 }
}

} // end of class ZoneTableModel
