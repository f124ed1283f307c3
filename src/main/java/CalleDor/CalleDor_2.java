/*
 * Loads a model mix from the file VWD_models1.tsv into a FullMixStr, opens it in an EditMix
 * window, and ends the program once this constructor returns.
 */
package CalleDor;

import EvveTor.EvveTor_2;

import javax.swing.JFrame;

public class CalleDor_2 {

  FullMixStr defaultmix;

  //***************************************************************************
  //* CalleDor_2::CalleDor_2 - Constuctor
  //***************************************************************************

  public CalleDor_2()
  {
    String res = EvveTor_2.FillStringFromFile( "VWD_models1.tsv" );
    defaultmix = new FullMixStr( res );
    EditMix edit = new EditMix( new JFrame(), true, defaultmix );
    edit.show();
  }

  //***************************************************************************
  //* CalleDor::Main
  //***************************************************************************

  public static void main( String[] args )
  {
    new CalleDor_2();
    // Exits explicitly so that the AWT threads started by the window do not keep the JVM running.
    System.exit( 0 );
  }
}
