/*
 * Stores one model's name, share, display color and option names, and converts the option names to
 * and from a tagged block. Load fills orgvalues from text, and Serialize writes them back sorted
 * between <MODEL OPTION LIST name> tags, the form FullMixStr reads.
 */
package CalleDor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Collections;
import java.util.Vector;

//***************************************************************************
//* OneModel - Data representation of a model with his options
//***************************************************************************

public class OneModel
{
  public String modelname;
  public float percentage;
  public java.awt.Color color;
  /**
   * Option names, one per non-empty loaded line.
   */
  public Vector orgvalues = new Vector();
  //Vector<String>
  public int[] index;

  public OneModel( String newmodelname, float newpercentage, java.awt.Color thecolor )
  {
    modelname = newmodelname;
    percentage = newpercentage;
    color = thecolor;
    index = new int[0];
  }

  //***************************************************************************
  //* OneModel::OneModel - Copy constructor
  //***************************************************************************

  public OneModel( OneModel source )
  {
    // The copy gets its own vector and index array, so changing those lists leaves the source
    // untouched; the option strings and the Color are shared, and both types are immutable.
    for( int i = 0; i < source.orgvalues.size(); i++ ) {
      orgvalues.add( source.orgvalues.get( i ) );
    }
    modelname = new String( source.modelname );
    percentage = source.percentage;
    color = source.color;
    index = new int[source.index.length];
    for( int i = 0; i < source.index.length; i++ ) {
      index[i] = source.index[i];
    }
  }

  //***************************************************************************
  //* OneModel::Serialize - Return the list of options used in a string buffer
  //***************************************************************************

  public String Serialize()
  {
    StringBuffer mybuf = new StringBuffer();
    // The sort happens in place, so calling Serialize also reorders this model's own orgvalues.
    Collections.sort( orgvalues, new java.util.Comparator()
    {
      public int compare( Object o1, Object o2 )
      {
        String om1 = ( String ) o1;
        String om2 = ( String ) o2;
        if( om1 == null )
        {
          return -1;
        }
        else
        {
          return om1.compareTo( om2 );
        }
      }
    } );
    mybuf.append( "<MODEL OPTION LIST " + modelname + ">\n" );
    for( int i = 0; i < orgvalues.size(); i++ ) {
      mybuf.append( ( String )orgvalues.get( i ) + "\n" );
    }
    mybuf.append( "</MODEL OPTION LIST " + modelname + ">\n" );
    return mybuf.toString();
  }

  public boolean Load( String strin )
  {
    // Earlier options are cleared first, so loading twice replaces the list rather than appending
    // to it.
    orgvalues.removeAllElements();
    Reader reader = new StringReader( strin );
    BufferedReader bufferedReader = new BufferedReader( reader );
    try
    {
      String idname = bufferedReader.readLine();
      while( idname != null )
      {
        if( idname.length() > 0 )
        {
          // Only the text before the first tab is kept: 'opt1\t3' stores 'opt1', a line without a
          // tab is stored whole, and empty lines are skipped.
          int index = idname.indexOf( '\t' );
          if( index == -1 )
          {
            orgvalues.add( idname );
          }
          else
          {
            orgvalues.add( idname.substring( 0, index ) );
          }
        }
        idname = bufferedReader.readLine();
      }
    }
    catch( IOException e )
    {
      System.err.println( "Unable to decode model." );
    }
    // Returns true in every case, even when reading failed.
    return true;
  }
}
