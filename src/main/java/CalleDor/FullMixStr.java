/*
 * Holds a list of OneModel entries parsed from tagged text, and writes them back in the same
 * layout. The constructor first reads the <MODEL LIST> paragraph, one model per line as name,
 * percentage and optional red, green and blue values. It then looks up each model's own <MODEL
 * OPTION LIST name> paragraph, hands it to OneModel.Load, and logs any model whose paragraph is
 * absent. Serialize emits a <MODEL START> block that this constructor can read again, and
 * SortModels reorders data by descending percentage.
 */
package CalleDor;

import EvveTor.EvveTor_2;
import EvveTor.ODTokenizer;

import java.awt.Color;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.Collections;
import java.util.Vector;

public class FullMixStr
{
  /**
   * GetModel casts elements without checking, so only OneModel objects may be put here.
   */
  public Vector data = new Vector();
  //Vector<OneModel>
  public StringBuffer log = new StringBuffer();

  public FullMixStr()
  {
  }

  //***************************************************************************
  //* FullMixStr::FullMixStr - Constructeur
  //***************************************************************************

  public FullMixStr( String instr )
  {
    // A null result means the paragraph is absent; no models are then created and the option loop
    // below does nothing.
    String orgres = EvveTor_2.ExtractParagraphODLike( instr, "<MODEL LIST>", "</MODEL LIST>" );
    String modelname = null;
    float modelpercentage = 0;

    if( orgres != null )
    {
      Reader reader = new StringReader( orgres );
      ODTokenizer tokenizer = new ODTokenizer( reader );
      // col counts the tokens seen on the current line; rgb is read only when a line reached five
      // tokens, so values left from an earlier line are never used.
      int col = 0;
      int[] rgb = new int[3];
      try
      {
        while( true )
        {
          switch( tokenizer.nextToken() )
          {
            // End of a line or of input closes the pending row. Example: the tokens A, 25, 255, 0,
            // 0 give col 5 and Color(255,0,0); A, 25 give col 2 and a random color with components
            // from 0 to 254; a line with fewer than two tokens is dropped.
            case StreamTokenizer.TT_EOL:
            case StreamTokenizer.TT_EOF:
              if( col > 1 ) {
                if( col < 5 ) {
                  AddOneModel( new OneModel( modelname, modelpercentage, new Color( ( int )( ( Math.random() * 255 ) ), ( int )( ( Math.random() * 255 ) ), ( int )( ( Math.random() * 255 ) ) ) ) );
                }
                else
                {
                  AddOneModel( new OneModel( modelname, modelpercentage, new Color( rgb[0], rgb[1], rgb[2] ) ) );
                }
              }
              col = 0;
              // This break leaves only the switch and falls to the loop-exit break below; continue
              // skips that break to read the next line.
              if( tokenizer.ttype == StreamTokenizer.TT_EOF )
              {
                break;
              }
              else
              {
                continue;
              }
            // Any other token fills the slot given by col: the name from sval, then the percentage
            // and color components from nval; tokens past the fifth are counted but ignored.
            default:
              String idname = tokenizer.sval;
              switch( col )
              {
                case 0:
                  modelname = new String( idname );
                  break;
                case 1:
                  modelpercentage = ( float )tokenizer.nval;
                  break;
                case 2:
                case 3:
                case 4:
                  rgb[col - 2] = ( int )tokenizer.nval;
                  break;
              }
              col++;
              continue;
          }
          break;
        }
      }
      catch( IOException e )
      {
        // A read failure stops parsing but keeps the models already added, and the option lookup
        // below still runs for them.
        System.out.println( "Exception in tokenizer" );
      }
    }

    for( int i = 0; i < GetNofModels(); i++ )
    {
      OneModel mod = GetModel( i );
      // The tags embed the model name exactly as OneModel.Serialize writes it, so the names must
      // match on both sides.
      orgres = EvveTor_2.ExtractParagraphODLike( instr, "<MODEL OPTION LIST " + mod.modelname + ">", "</MODEL OPTION LIST " + mod.modelname + ">" );
      if( orgres != null ) {
        mod.Load( orgres );
      }
      else
      {
        // The model stays with no options, and the problem is reported only through log.
        log.append( "*** Can not find model " + mod.modelname + ".\n" );
      }
    }
  }

  //***************************************************************************
  //* FullMixStr::FillAllOrgValues - Call FillOrgValues for every model
  //***************************************************************************

  public void FillAllOrgValues()
  {
    for( int i = 0; i < data.size(); i++ ) {
      FillOrgValues( i );
    }
  }

  //***************************************************************************
  //* FullMixStr::FillOrgValues - Does nothing
  //***************************************************************************

  public void FillOrgValues( int cur )
  {
  }

  //***************************************************************************
  //* FullMixStr::FillAllTables - Call FillTable for every model
  //***************************************************************************

  public void FillAllTables()
  {
    for( int i = 0; i < data.size(); i++ ) {
      FillTable( i );
    }
  }

  //***************************************************************************
  //* FullMixStr::FillTable - Does nothing
  //***************************************************************************

  public void FillTable( int cur )
  {
  }

  //***************************************************************************
  //* FullMixStr::SortModels - Sort by descending percentage
  //***************************************************************************

  public void SortModels()
  {
    // Collections.sort is stable, so models with equal percentages keep their current relative
    // order.
    Collections.sort( data, new ModelComparator() );
  }

  //***************************************************************************
  //* FullMixStr::AddOneModel - Add one model
  //***************************************************************************

  public void AddOneModel( OneModel mod )
  {
    data.add( mod );
  }

  //***************************************************************************
  //* FullMixStr::GetModel - Return the model at the given position
  //***************************************************************************

  public OneModel GetModel( int i )
  {
    return ( OneModel )data.get( i );
  }

  //***************************************************************************
  //* FullMixStr::GetNofModels - Return the number of models
  //***************************************************************************

  public int GetNofModels()
  {
    return data.size();
  }

  //***************************************************************************
  //* FullMixStr::Serialize - Return the list of model share and the list of
  //* options used for each model
  //***************************************************************************

  public String Serialize()
  {
    StringBuffer mybuf = new StringBuffer();
    mybuf.append( "<MODEL START>\n" );
    //*1 - output model list with share
    mybuf.append( "<MODEL LIST>\n" );
    for( int i = 0; i < data.size(); i++ )
    {
      OneModel mod = GetModel( i );
      // The percentage is written as a float, such as 25.0, and the color always as three
      // integers, so reparsing takes the explicit-color branch, not the random one.
      mybuf.append( mod.modelname + "\t" + mod.percentage + "\t" + mod.color.getRed() + "\t" + mod.color.getGreen() + "\t" + mod.color.getBlue() + "\n" );
    }
    mybuf.append( "</MODEL LIST>\n" );
    //*2 - output options selected for each model
    for( int i = 0; i < data.size(); i++ )
    {
      OneModel mod = GetModel( i );
      // OneModel.Serialize sorts each option list in place, so serializing also reorders
      // orgvalues.
      mybuf.append( mod.Serialize() );
    }
    mybuf.append( "</MODEL START>\n" );
    return mybuf.toString();
  }

}
