/*
 * Table model listing the operations placed in the owner's operator graph. Row i reads
 * opergraph.operators[i] and operations[i], and names, codes, positions and times come from
 * csvtab. The column set depends on the owner's variantmodel flag.
 */
package unnamed;

import EvveTor.PrintfFormat;

import javax.swing.table.AbstractTableModel;

public class OperTableModel extends AbstractTableModel
{
    public MainProjectFrame owner;
    public int nbrrow;

	public OperTableModel()
	{
		super();
	}

	public OperTableModel(MainProjectFrame mptr, int nbrrows)
	{
		super();
        owner = mptr;
        nbrrow = nbrrows;
	}

    public String getColumnName(int col)
    {
      switch (col) {
        case 0:
			return "Operator";
        case 1:
			return "Operation";
        case 2:
			return "Name";
        case 3:
			return "Code";
        case 4:
			return "Start Time";
        case 5:
			return "End Time";
        case 6:
			return "Position";
        case 7:
			return "Option";
      }
      return "N/A";
    }

    public int getColumnCount(){
        // The Option column exists only in variant model 1, so other models show 7 columns.
        if (owner.variantmodel==1) return 8;
        else
        return 7;
    }

    /**
     * The row count comes from opergraph.nofoperations, not from nbrrow, and is 0 without an owner
     * or a graph.
     */
    public int getRowCount(){
  	  if (owner!=null)
      {  if (owner.opergraph!=null)
		   return owner.opergraph.nofoperations;
      }
	  return 0;
    }

    public Object getValueAt( int param, int param1)
    {   switch(param1)
        {
		case 0:
            // Operator and operation indices are stored zero-based and shown one-based.
            return new Integer(owner.opergraph.operators[param]+1);
		case 1:
           return new Integer(owner.opergraph.operations[param]+1);
        case 2:
           return new String(owner.csvtab.GetName(owner.opergraph.operations[param]));
        case 3:
		   return new String(owner.csvtab.GetDescription(owner.opergraph.operations[param]));
        case 4:
        {   String retstr = new PrintfFormat("%.2f").sprintf(owner.csvtab.GetOpersStart(owner.opergraph.operations[param]));
            return retstr;
        }        
        // End time is start plus the operation time divided by its number of operators. For
        // example, start 1.5, time 4.0 and 2 operators give "3.50".
        case 5:
        {
              boolean fullop=false;
              float total;
              int realop = owner.opergraph.operations[param];
              
              //if we are in variant mode and the time has been precised for
              //the variant
              if ((owner.variantmodel==1)&&(owner.varianton))
              {
                  if (owner.selectedmodel!=0) fullop=true;
              } 
                 
              //first, we compute the time of the operation
              if (!fullop)
              {        float opsize = owner.csvtab.GetOpAvgTime(realop,
                                      owner.wortab.GetStationKind(owner.opergraph.thecont.currentshown));
                       opsize /= owner.csvtab.GetOpers(realop);
                               
                       total = opsize+owner.csvtab.GetOpersStart(realop);
                       String resstr2 = new PrintfFormat("%.2f").sprintf(total);
                       return resstr2;
              }               
              else   //the time of the operation is taken from the variant file
              {
                       // The times array is indexed by the kind of the station currently shown.
                       float opsize = owner.csvtab.ops[realop].
                    		times[owner.wortab.GetStationKind(
                              owner.opergraph.thecont.currentshown)];
                       opsize /= owner.csvtab.GetOpers(realop);
                               
                       total = opsize + owner.csvtab.GetOpersStart(realop);
                       String resstr2 = new PrintfFormat("%.2f").sprintf(total);
                       return resstr2;
              }                     
          }
          case 6:
              return (new String(owner.csvtab.GetOpPosition(owner.opergraph.operations[param])));
          case 7:
              return "";
      }     
      return new String("N/A");
    }
}
