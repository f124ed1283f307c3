/*
 * Presents the models of the owner's fullmix as five table columns, reading owner.fullmix.data on
 * every call rather than keeping a copy.
 */
package CalleDor;

import javax.swing.table.AbstractTableModel;

class MixTableModel extends AbstractTableModel
{
  EditMix owner;
  public MixTableModel() {}

  public MixTableModel  (EditMix myowner)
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
        return "Name";
      case 2:
        return "Percentage";
      case 3:
        return "Options";
      case 4:
        return "Color";
      default:
        return "N/A";
    }
  }

  public int getColumnCount()
  {
    return 5;
  }

  public int getRowCount()
  {
    // Needs owner to be set, which only the one-argument constructor does; the no-argument
    // constructor leaves it null.
    if(owner.fullmix.data==null) return 0;
    return owner.fullmix.data.size();
  }

  public String getColumnName()
  {
    return "Coucou";
  }

  /**
   * Each column's class is taken from row 0 (Object while there are no rows), so a column must hold one type in every row.
   */
  public Class getColumnClass(int c)
  {
    if(getRowCount()==0) return Object.class;
    return getValueAt(0,c).getClass();
  }

  public Object getValueAt(int y,int x)
  {
    switch(x)
    {
      case 0:
        // Displayed row numbers are one-based, while y is zero-based.
        return new Integer(y+1);
      case 1:
        return  ((OneModel)owner.fullmix.data.get(y)).modelname;
      case 2:
        return new Float(((OneModel)owner.fullmix.data.get(y)).percentage);
      case 3:
        // Shows how many entries index holds, not the number of option names in orgvalues.
        return new Integer(((OneModel)owner.fullmix.data.get(y)).index.length);
      case 4:
        return ((OneModel)owner.fullmix.data.get(y)).color;
      default:
        return new String("N/A");
    }
  }
}
