/*
 * Ensures a Positions folder and a default position file exist, parses three position lists from
 * that file into a PositionStr and opens the position dialog on it. The file holds tagged blocks,
 * and each <POSITION n LIST> block has one line per position: a name and two numbers. The
 * constructor runs the whole sequence, so main only constructs the object and exits after the
 * modal dialog returns.
 */
package TalbeNia;

import EvveTor.EvveTor_2;
import EvveTor.ODTokenizer;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JFrame;

/** Creates the default position file if needed, reads the position lists
    from it and shows the position dialog */
public class TalbeNia_2 {
  /** the folder where the position files reside */
  public static String positionfolder="Positions";
  /** name of the default position file */
  public static String defaultpos="default";
    /** Constructor */
   public TalbeNia_2() {
      // A relative path, so the folder is resolved against the working directory.
      File folder = new File(positionfolder);
      if (!folder.exists()) {
         System.out.println("****** Creating "+folder.getAbsolutePath());
         folder.mkdir();
         folder = new File(positionfolder);
      }

      // Create the default file
      folder=new File(positionfolder+File.separatorChar+defaultpos);
      // The local string declared below shadows the static defaultpos field; the path above was
      // built from the field, while the local holds the file text.
      if (!folder.exists()) {
         System.out.println("****** Creating "+folder.getAbsolutePath());
         String defaultpos="<POSITIONS>\n"+
                           "Name 1\tPosition\n"+
                           "Name 2\tElevation\n"+
                           "Name 3\tTilted\n"+
                           "</POSITIONS>\n"+
                            "<POSITION 1 LIST>\n"+
                           "Left\t10.0\t20.0\n"+
                           "Center\t10.0\t40.0\n"+
                           "Right\t10.0\t60.0\n"+
                           "Front\t10.0\t80.0\n"+
                           "Rear\t10.0\t100.0\n"+
                           "</POSITION 1 LIST>\n"+
                           "<POSITION 2 LIST>\n"+
                           "Low\t10.0\t20.0\n"+
                           "Medium\t10.0\t20.0\n"+
                           "High\t10.0\t20.0\n"+
                           "</POSITION 2 LIST>\n"+
                           "<POSITION 3 LIST>\n"+
                           "Yes\t10.0\t20.0\n"+
                           "No\t10.0\t20.0\n"+
                           "</POSITION 3 LIST>\n";
                           
         EvveTor_2.CreateFileFromString(folder.getAbsolutePath(), defaultpos);
         
      }
      PositionStr posstr = new PositionStr(0);
      CreateDefaultPosition(posstr);
      showPositionDialog(posstr);
   }
   
    
  public void CreateDefaultPosition(PositionStr posstr) {
     String defaultpath=positionfolder+File.separatorChar+defaultpos;
     String defaulttxt = EvveTor_2.FillStringFromFile(defaultpath);
     CreateDefaultPosition(posstr, defaulttxt);
                     
  }
  
  /**
   * For each list n from 1 to 3, the text between its tags is tokenized line by line into columns:
   * name, then x, then y. A line is kept only when all three columns were seen, so shorter lines
   * are dropped and tokens after the third are ignored. Example: "Left\t10.0\t20.0" stores the
   * name "Left", x 10.0 and y 20.0. A list whose tags are absent leaves that row of posstr
   * unchanged.
   */
  public void CreateDefaultPosition(PositionStr posstr, String stri) {
     boolean endreached = false;
     int col=0;
     String tmppos="";
     Vector resultvec = new Vector();
     double tmpposy=0.0;
     double tmpposx=0.0;
     for (int i=0;i<3;i++) {
        // Cleared per list; the vector holds flat triples of name, x and y.
        resultvec.clear();
        String res = EvveTor_2.ExtractParagraphODLike(stri, "<POSITION "+(i+1)+" LIST>",
        "</POSITION "+(i+1)+" LIST>");
        if (res != null) {
           Reader r = new StringReader(res);
           ODTokenizer st = new ODTokenizer(r);
           try{
                 idparse:
              while (true) {
                 int ttype = st.nextToken();
                 switch (ttype) {
                    case -1: // end of file
                    case 10: // end of line
                       // Also checked on end of file, so a last line without a newline is still
                       // kept.
                       if (endreached) {
                          resultvec.add(tmppos);
                          resultvec.add(new Double(tmpposx));
                          resultvec.add(new Double(tmpposy));
                       }
                       endreached=false;
                       col=0;
                       if (ttype == -1) {
                          // Arrays are sized to the count of complete triples and replace whatever
                          // posstr held for this list.
                          int nofpositions = resultvec.size()/3;
                          posstr.names[i] = new String[nofpositions];
                          posstr.positionx[i] = new float[nofpositions];
                          posstr.positiony[i] = new float[nofpositions];
                          for (int h=0; h < nofpositions; h++) {
                             posstr.names[i][h]=(String) resultvec.get(3*h);
                             posstr.positionx[i][h]=(float) ((Double) resultvec.get(3*h+1)).doubleValue();
                             posstr.positiony[i][h]=(float) ((Double) resultvec.get(3*h+2)).doubleValue();
                          }
                          break idparse;
                       }
                       break;
                    default :
                       String idname = st.sval;
                       switch (col) {
                          case 0 : tmppos = st.sval; break;
                          case 1 : tmpposx=st.nval;break;
                          case 2 : tmpposy=st.nval; endreached=true; break;
                        }
                        col++;
                       break;
                 }
              }
           } catch (IOException e) {
              // The list's arrays are assigned only at end of input, so after a read error they
              // stay unchanged and the next list is still parsed.
              System.out.println("Exception in tokenizer");
           }
        }
     }

    
  }
  
  public void showPositionDialog(PositionStr posstr) {
     // Every tab shows this image; allgifspath is set to the folder itself.
     posstr.gifpath=positionfolder+File.separatorChar+"roadsterbig.gif";
     posstr.allgifspath=positionfolder;
     // Starts with three operators, workstation values Left, unset and Yes, and every operator
     // value "*". One PositionStr serves both the workstation and the operator editors.
     new OLAsk4Position(new JFrame(),
                        true, 3, "Left;*;Yes;!*;",true, posstr, posstr).show();
  }

   
   public static void main (String[] args) {
      new TalbeNia_2();
      System.exit(0);
   }
}
