/*
 * Holds three lists of named points, each with x and y coordinates, plus the path of a picture,
 * for one numbered set of positions. One constructor makes the three lists empty; the other reads
 * them from text in which a <POSITIONSn> block carries the picture path and <POSITIONn k LIST>
 * blocks, k from 1 to 3, carry one point per line. Serialize writes the same blocks back, so its
 * output can be fed to the parsing constructor, though parsing keeps only the picture's file name
 * under TalbeNia_2.positionfolder.
 */
package TalbeNia;

import EvveTor.EvveTor_2;
import EvveTor.ODTokenizer;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Vector;

public class PositionStr
  {
    String name;
    /**
     * Outer index 0 to 2 selects the list; names[i][j], positionx[i][j] and positiony[i][j]
     * describe the same point and are built at equal lengths by both constructors.
     */
    public String[][] names; //posname
    public float[][] positionx;
    public float[][] positiony;
    public String gifpath;
    public String allgifspath;
    public int id;
    
    /**
     * Every list starts empty rather than null, so Serialize and loops over names[i].length work
     * right away.
     */
    public PositionStr(int nbr)
      {
        id = nbr;
        names = new String[3][];
        positionx = new float[3][];
        positiony = new float[3][];
        for(int i=0; i<3; i++)
          {
            names[i] = new String[0];
            positionx[i] = new float[0];
            positiony[i] = new float[0];
          }
        gifpath = "";
        allgifspath = "";
      }
    
    //parses the positions from their serialized form
    public PositionStr(String stri, int nbr)
      {
        // nbr selects the tag names searched in stri and is also stored as id; blocks for another
        // number are ignored.
        names = new String[3][];
        positionx = new float[3][];
        positiony = new float[3][];
        gifpath = "";
        allgifspath = "";
        id = nbr;
        
        boolean endreached = false;
        int col = 0;
        int i;
        String tmppos = "";
        double tmpposx = 0.0;
        double tmpposy = 0.0;
        Vector resultvec = new Vector();
                
        String orgres = EvveTor_2.ExtractParagraphODLike(stri, "<POSITIONS"+nbr+">", "</POSITIONS"+nbr+">");
        
        // A missing POSITIONS block leaves gifpath empty; the point lists are still read below.
        if(orgres != null)
          {
            //now we have the right paragraph
            //extract the picture path
            Reader vreader = new StringReader(orgres);
            ODTokenizer vtok = new ODTokenizer(vreader);
            try
              {
                do
                  {
                    int toknb = vtok.nextToken();
                    switch(toknb)
                      {
                        default:
                            {
                              String idname = vtok.sval;
                              // The token after "Picture" is taken as the path; other words in the
                              // block, such as the Name lines written by Serialize, are skipped.
                              if(idname.compareTo("Picture") == 0)
                                {
                                  vtok.nextToken();
                                  if(vtok != null && vtok.sval != null)
                                    {
                                      //test if "/" or "\" occurs
                                      int lastind = vtok.sval.lastIndexOf(File.separatorChar);
                                      String res;
                                      if(lastind != -1)
                                        res = vtok.sval.substring(lastind+1);
                                      else res = vtok.sval;                              
                                      // Only the part after the last platform separator is kept
                                      // and placed under TalbeNia_2.positionfolder, e.g. with
                                      // "/" as separator a saved "a/b/pos.gif" becomes
                                      // positionfolder + "/pos.gif".
                                      gifpath = new String(TalbeNia_2.positionfolder+
                                                File.separatorChar+res);
                                    }
                                }
                              break;
                            }
                        case ODTokenizer.TT_EOF:
                        case ODTokenizer.TT_EOL:
                            {
                              break;
                            }
                      }
                  }
                while(vtok.ttype != ODTokenizer.TT_EOF);
              }
            catch(IOException e)
              {
                System.out.println("Exception in tokenizer");
              }
          }

        //we read the names, positionx, and positiony
        for(i=0; i<3; i++)
          {
            resultvec.clear();
            // Reset first so a missing or unreadable list block leaves an empty list, not the
            // previous one.
            names[i] = new String[0];
            positionx[i] = new float[0];
            positiony[i] = new float[0];
            String res = EvveTor_2.ExtractParagraphODLike(stri, "<POSITION"+nbr+" "+(i+1)+" LIST>", "</POSITION"+nbr+" "+(i+1)+" LIST>");
            if(res != null)
              {
                Reader vreader = new StringReader(res);
                ODTokenizer vtok = new ODTokenizer(vreader);
                try
                  {
                    do
                      {
                        int toknb = vtok.nextToken();
                        switch(toknb)
                          {
                            default:
                                {
                                  String idname = vtok.sval;
                                  // col counts tokens within the current line: 0 is the name, 1
                                  // the x value and 2 the y value; any further tokens on the line
                                  // are ignored.
                                  switch(col)
                                    {
                                      case 0:
                                        tmppos = vtok.sval;
                                        break;
                                      case 1:
                                        tmpposx = vtok.nval;
                                        break;
                                      case 2:
                                        tmpposy = vtok.nval;
                                        // Marks the line complete; the fall-through into default
                                        // only reaches break.
                                        endreached = true;
                                      default:
                                        break;
                                    }
                                  col++;
                                  break;
                                }
                            case ODTokenizer.TT_EOF:
                            // A point is stored only when its line had at least three tokens, so
                            // for "A 1.5 2" then "B 3" the list holds just A at (1.5, 2). col and
                            // endreached are reset for the next line.
                            case ODTokenizer.TT_EOL:
                                {
                                  if(endreached)
                                    {
                                      resultvec.add(tmppos);
                                      resultvec.add(new Double(tmpposx));
                                      resultvec.add(new Double(tmpposy));
                                    }
                                  endreached = false;
                                  col = 0;
                                  break;
                                }
                          }
                      }
                    while(vtok.ttype != ODTokenizer.TT_EOF);

                    // The vector holds name, x and y as consecutive triples, so its size divided
                    // by three is the point count; the Double values are narrowed to float.
                    int nofpositions = resultvec.size()/3;
                    names[i] = new String[nofpositions];
                    positionx[i] = new float[nofpositions];
                    positiony[i] = new float[nofpositions];
                    //we were saving in group of 3
                    for(int h=0; h<nofpositions; h++)
                      {
                        names[i][h] = (String) resultvec.get(3*h);
                        positionx[i][h] = (float) ((Double) resultvec.get(3*h+1)).doubleValue();
                        positiony[i][h] = (float) ((Double) resultvec.get(3*h+2)).doubleValue();
                      }
                  }
                catch(IOException e)
                  {
                    System.out.println("Exception in tokenizer");
                  }
              }
          }
      }
    
    
    
    //when serializing we do not take positions as useful parameters
    //but rather the ordinal of each position.
    public String Serialize(int nbr) //param is the ordinal
      {
        // The nbr argument picks the tags and need not equal id.
        StringBuffer mybuffer = new StringBuffer();
        mybuffer.append("<POSITIONS"+nbr+">\n");
        
        mybuffer.append("Name 1\tPosition\n");
        mybuffer.append("Name 2\tElevation\n");
        mybuffer.append("Name 3\tTilted\n");
        // The full gifpath is written in quotes, while the parser keeps only the part after the
        // last separator.
        mybuffer.append("Picture"+"\t"+"\""+gifpath+"\""+"\n");
        mybuffer.append("</POSITIONS"+nbr+">\n");
        
        int i, j;
        for(i=0; i<3; i++)
          {
            mybuffer.append("<POSITION"+nbr+" "+(i+1)+" LIST>\n");
            for(j=0; j<names[i].length; j++)
              {
                // Each point goes on its own line as name, x and y separated by tabs, with floats
                // in Java's default form (1.5f as "1.5"), matching what the parser reads back.
                mybuffer.append(names[i][j]+"\t"+positionx[i][j]+"\t"+
                                positiony[i][j]+"\n");
                                
              }
            mybuffer.append("</POSITION"+nbr+" "+(i+1)+" LIST>\n");
          }
          
        return(mybuffer.toString());
      }
  }
