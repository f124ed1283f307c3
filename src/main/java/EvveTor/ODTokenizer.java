/*
 * Splits tab-separated text into tokens in the manner of StreamTokenizer. The first nextToken call
 * reads the whole Reader into fullbuffer; later calls walk it line by line, skipping empty lines
 * and lines starting with "//". Each field sets sval, and ttype is TT_NUMBER with nval when the
 * text parses as a Double, otherwise TT_WORD. The end of a line gives TT_EOL and the end of the
 * text gives TT_EOF.
 */
package EvveTor;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

public class ODTokenizer {

	public static final int TT_EOF = StreamTokenizer.TT_EOF;
	public static final int TT_EOL = StreamTokenizer.TT_EOL;
	
	public Reader r;
	
	public String curline = null;
	public StringBuffer strbuffer;
	
	/**
	 * Offset in fullbuffer where the next unread line starts; curpos is the offset within curline,
	 * and a null curline means a new line must be fetched.
	 */
	public int curglobpos;
	public int curpos;
		
	public String fullbuffer;
	
	public int ttype;
	public String sval;
	public double nval;

	public boolean hasquote;

	public ODTokenizer(Reader ther) {
		r = ther;
		curglobpos = 0;
	}

	/**
	 * Empty body, so this and quoteChar change nothing.
	 */
	public void eolIsSignificant(boolean val) {
	}

	public void quoteChar(char val) {
	}

	/**
	 * Quoted tokens lose their first and last characters, so "\"a b\"" becomes "a b". The text
	 * "12" stays in sval and also sets nval to 12.0 with TT_NUMBER, while an empty token stays
	 * TT_WORD.
	 */
	public int FillToken(String resval) {
		int retval = StreamTokenizer.TT_WORD;
		nval = 0;
		
		if (resval == null)
			sval = "";
		else
			if (hasquote && (resval.length() > 1))
				sval = resval.substring(1, resval.length() - 1);
			else
				sval = resval;
		
		try {
			nval = new Double(sval).doubleValue();
			retval = StreamTokenizer.TT_NUMBER;
		} catch (NumberFormatException e) {
		}
		
		ttype = retval;
		return retval;
	}

	public int nextToken() throws IOException {
		String resval;
		
		if (fullbuffer==null) {
			StringBuffer strbuffer=new StringBuffer();
			char[] buffer=new char[32];
			int sizeread;
			 
			try {
				sizeread=r.read(buffer);
				while (sizeread!=-1) {
					strbuffer.append(buffer,0,sizeread);
					sizeread=r.read(buffer);
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		
			// Turns "\r\n" and lone '\r' into '\n', so every line break is one character.
			fullbuffer=strbuffer.toString().replaceAll("\r\n","\n");
			fullbuffer=fullbuffer.replace('\r','\n');
		}
			
		if (curline==null) {
			curpos=0;
			
			while (curline==null) {
				int newglobpos=fullbuffer.indexOf('\n', curglobpos);
				int correction=1;
	
				if (newglobpos == -1) {
					newglobpos=fullbuffer.length();
					if (curglobpos==newglobpos) {
						ttype=StreamTokenizer.TT_EOF;
						return ttype;
					}
					correction=0;
				}
				
				curline=fullbuffer.substring(curglobpos,newglobpos+1-correction);
		
				if (curline!=null) {
					if (curline.startsWith("//")) {
						curline=null;
					} else if (curline.length()==0) {
						curline=null;
					}
				}
				// Moves past the newline, so each loop iteration takes the next line.
				curglobpos=newglobpos+correction;
			}
		}

		sval=null;		
		if (sval!=null) {
			ttype=StreamTokenizer.TT_EOL;
			return ttype;
		}
		
		hasquote=false;

		if (curpos >= curline.length()) {
			// A line ending in a tab yields one empty field, and the curpos++ makes the next call
			// give TT_EOL; "a\t" gives "a", "", then EOL.
			if ((curpos==curline.length())&&(curpos>0)&&(curline.charAt(curpos-1)=='\t')) {
				ttype=StreamTokenizer.TT_WORD;
				sval="";
				nval=0;
				curpos++;
				return ttype;
			} else {
				curline=null;
				ttype=StreamTokenizer.TT_EOL;
				return ttype;
			}
		}
		
		hasquote=curline.charAt(curpos)=='"';
		
		int nextpos;
		int tokencorrect=1;
		
		if (!hasquote) {
			nextpos=curline.indexOf('\t',curpos);
			if (nextpos==-1) {
				nextpos=curline.length();
				tokencorrect=0;
				
				if (nextpos==curpos) {
					curline=null;
					ttype=StreamTokenizer.TT_EOL;
					return ttype;
				}
			}
		} else {
			// A quoted field ends at a quote followed by a tab; nextpos++ keeps the closing quote
			// in resval for FillToken to strip, and tokencorrect skips the tab.
			nextpos=curline.indexOf("\"\t",curpos+1);
			if (nextpos==-1) {
				nextpos=curline.length();
				tokencorrect=0;
				
				if (nextpos==curpos) {
					curline=null;
					ttype=StreamTokenizer.TT_EOL;
					return ttype;
				}
			} else {
				nextpos++;
			}
		}
		
		resval=curline.substring(curpos,nextpos);
		
		if (resval==null) {
			System.out.println("Sval=null");
			throw new IOException();
		}
		
		curpos=nextpos+tokencorrect;

		return FillToken(resval);
	}
}
