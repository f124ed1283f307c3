/*
 * Shows a preview panel beside a JFileChooser, refreshed on each change of the selected file.
 * PrepareFile reads the file's type from its name suffix and fills the fields that paint later
 * draws. For txt and csv files these are the first lines of text. For tsv files, LoadFileInfo
 * parses the FILE INFO paragraph into the tsv* fields, and the FILE MEMO paragraph goes into
 * memores. propertyChange runs PrepareFile before repaint, so paint always sees fields that match
 * newFile.
 */
package unnamed;

import EvveTor.EvveTor_2;
import EvveTor.ODTokenizer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;

import javax.swing.JComponent;
import javax.swing.JFileChooser;

public class OLFilePreview extends JComponent
							 implements PropertyChangeListener {

	/**
	 * Current selection; null when nothing or a directory is chosen, which paint draws as "No file
	 * selected".
	 */
	File newFile;
	/**
	 * Set from the name suffix; csv also sets oldformatortxt, so paint tests iscsv inside that
	 * branch; invalidtsv is only meaningful when istsv is true.
	 */
	boolean oldformatortxt,iscsv,istsv,invalidtsv;
	String txtstring;
	/**
	 * Up to 20 preview lines; the first null entry ends the list in paint.
	 */
	String [] oldfilestr;
	String tsvauth;
	String tsvfileversion;
	String tsvvarianttype;
	String tsvvariants;
	String tsvops;
	String tsvws;
	/**
	 * Reassigned on each tsv selection and read by paint only in the tsv branch.
	 */
	String memores;
	String tsvoperators;
	String tsvolversion;

	public OLFilePreview(JFileChooser chooser) {
		super();
		memores=null;
		// Registering here is what makes every selection change reach propertyChange.
		chooser.addPropertyChangeListener(this);
		setPreferredSize(new Dimension(200,100));
		setDoubleBuffered( true );
		oldfilestr=new String[20];
	}

	public void PrepareFile() {
		// Cleared first so lines from the previous file never show when the new one is shorter,
		// unreadable or not text.
		for (int i=0;i<oldfilestr.length;i++) oldfilestr[i]=null;
		if (newFile==null) return;
		if (newFile.isDirectory()) return;
		// Suffix tests have no dot and are case-sensitive, so "DATA.CSV" falls through to the
		// unknown type.
		iscsv=newFile.getName().endsWith("csv");
		istsv=newFile.getName().endsWith("tsv");
		oldformatortxt=newFile.getName().endsWith("txt")  || iscsv;
		if (oldformatortxt) {
			// On a null result the array stays all null and paint shows only the header bar.
			txtstring=EvveTor_2.FillStringFromFile(newFile.getAbsolutePath(),1024); if (txtstring==null) return;
			int curpos=0,newpos,curline=0;
			do {
				// Searching from curpos+1 merges an empty line into the next: for "a\n\nb" the
				// lines are "a" and "\nb". For "a\nb" the lines are "a", then "b" (newpos becomes
				// length 3), and then the loop stops.
				newpos=txtstring.indexOf((int)'\n',curpos+1);
				if (newpos==-1) newpos=txtstring.length();
				// Stops after the last line or at once on empty text; the while condition caps the
				// count at 20 lines.
				if (curpos>=newpos) break;
				oldfilestr[curline]=txtstring.substring(curpos,newpos);
				curpos=newpos+1;
				curline++;
			} while (curline<oldfilestr.length);	
		} else if (istsv) {
			txtstring=EvveTor_2.FillStringFromFile(newFile.getAbsolutePath(),2048);
			String resinfo=EvveTor_2.ExtractParagraphODLike(txtstring,"<FILE INFO>","</FILE INFO>");
			// Without a FILE INFO paragraph the tsv* fields keep the old values, but paint only
			// shows the error line.
			if (resinfo==null) {
				invalidtsv=true;
			} else {
				invalidtsv=false;
				LoadFileInfo(resinfo);
			}
			memores=EvveTor_2.ExtractParagraphODLike(txtstring,"<FILE MEMO>","</FILE MEMO>");
			System.out.println("memores"+memores);
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();

		if( JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals( prop ) ) {
			JFileChooser chooser = (JFileChooser) evt.getSource();
			newFile = (File) evt.getNewValue();
			// Directories are turned into null so paint shows the no-selection text rather than
			// "Unknown File Type".
			if (newFile!=null) if (newFile.isDirectory()) newFile=null;
			PrepareFile();
			repaint();
		}
	}

	public void paint(Graphics g) {
		Rectangle rect=getBounds();
		g.setColor(Color.white);
		// Fills an inset white box, then clips to it so long preview lines are cut at its edge.
		g.fillRect(10,10,rect.width-10,rect.height-20);
		g.setColor(Color.black);
		g.draw3DRect(11,11,rect.width-10-3,rect.height-20-3,true);
		g.setClip(11,11,rect.width-10-3,rect.height-20-3);
		Graphics2D g2=(Graphics2D)g;
		if (newFile!=null) { // file selected
			Color boxcolor;
			if (oldformatortxt) {
				// Header bar colour per type: green for csv, dark grey for txt, navy for tsv and
				// dark red for unknown.
				if (iscsv) boxcolor=new Color(0,128,0); else boxcolor=new Color(40,40,40);
			} else if (istsv) {
				boxcolor=new Color(0,0,128);
			} else {
				boxcolor=new Color(128,0,0);
			}
			g.setFont(new Font("Dialog",Font.BOLD,12));
			g.setColor(boxcolor);
			g.fillRect(15,15,rect.width-10-10,16);
			g.draw3DRect(15,15,rect.width-10-10,16,true);
			g.setColor(Color.white);
			if (oldformatortxt) {
				if (iscsv) {
					g.drawString("OptiLine CSV File",20,28);
				} else {
					g.drawString("TXT File",20,28);
				}
				g.setColor(Color.black);
				g.setFont(new Font("Dialog",Font.BOLD,10));
				for (int i=0;i<oldfilestr.length;i++) {
					if (oldfilestr[i]==null) break;
					// Text lines start at baseline 44, just below the 16 px header bar, and step
					// down 12 px each.
					g.drawString(oldfilestr[i],20,28+16+12*i);
				}
			} else if (istsv) {
				// tsv detection
				g.drawString("OptiLine TSV File",20,28);
				if (invalidtsv) {
					g.setColor(Color.red);
					g.setFont(new Font("Dialog",Font.BOLD,10));
					g.drawString("Unable to decode file",20,28+16);
				} else {
					// display tsv informations
					int X,Y,decal;
					// Labels sit at x=20 and values 80 px to the right; rows are 14 px apart.
					X=20;Y=28+16;decal=80;
					g.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));	
					// 1
					g.setColor(Color.black);
					g.drawString("Author",X,Y);
					// Drawing the label a second time 1 px to the right gives a bold look in the
					// plain font.
					g.drawString("Author",X+1,Y);
					if (tsvauth!=null) {
						g.drawString(tsvauth,X+decal,Y);
					} else {
						g.drawString("N/A",X+decal,Y);
					}
					Y+=14;
					// 2
					g.setColor(Color.black);
					g.drawString("Operations",X,Y);
					g.drawString("Operations",X+1,Y);
					if (tsvops!=null) {
						g.drawString(tsvops,X+decal,Y);
					} else {
						g.drawString("N/A",X+decal,Y);
					}
					Y+=14;
					// 3
					g.setColor(Color.black);
					g.drawString("Workstations",X,Y);
					g.drawString("Workstations",X+1,Y);
					if (tsvws!=null) {
						g.drawString(tsvws,X+decal,Y);
					} else {
						g.drawString("N/A",X+decal,Y);
					}
					Y+=14;
					// 4
					g.setColor(Color.black);
					g.drawString("Operators",X,Y);
					g.drawString("Operators",X+1,Y);
					if (tsvoperators!=null) {
						g.drawString(tsvoperators,X+decal,Y);
					} else {
						g.drawString("N/A",X+decal,Y);
					}
					Y+=14;
					// 5
					g.setColor(Color.black);
					g.drawString("Variant Type",X,Y);
					g.drawString("Variant Type",X+1,Y);
					if (tsvvarianttype!=null) {
						g.drawString(tsvvarianttype,X+decal,Y);
					} else {
						g.drawString("N/A",X+decal,Y);
					}
					Y+=14;
					// 6
					g.setColor(Color.black);
					g.drawString("Variants",X,Y);
					g.drawString("Variants",X+1,Y);
					if (tsvvariants!=null) {
						g.drawString(tsvvariants,X+decal,Y);
					} else {
						g.drawString("N/A",X+decal,Y);
					}
					Y+=14;
					// 7
					g.setColor(Color.black);
					g.drawString("OL Version",X,Y);
					g.drawString("OL Version",X+1,Y);
					if (tsvolversion!=null) {
						g.drawString(tsvolversion,X+decal,Y);
					} else {
						g.drawString("N/A",X+decal,Y);
					}
					Y+=14;
					// 8
					g.setColor(Color.black);
					g.drawString("File Type",X,Y);
					g.drawString("File Type",X+1,Y);
					if (tsvfileversion!=null) {
						g.drawString(tsvfileversion,X+decal,Y);
					} else {
						g.drawString("N/A",X+decal,Y);
					}
					if (memores!=null) {
						Y+=4;
						g.setColor(Color.gray);
						g.drawLine(X+10,Y,rect.width-20,Y);
						Y+=12;
						g.setColor(Color.black);
						// The memo title is placed at x=80, the value column, not at the label
						// column.
						g.drawString("Memo",decal,Y);
						g.drawString("Memo",decal-1,Y);
						Y+=14;
						// Each '\n' ends a drawn line, and the text after the last one is drawn
						// after the loop: "a\nb" gives "a", then "b" 14 px lower.
						int curmemoindex=memores.indexOf((int)'\n');
						int lastindex=0;
						while (curmemoindex!=-1) {
							g.drawString(memores.substring(lastindex,curmemoindex),20,Y);
							lastindex=curmemoindex+1;
							Y+=14;
							curmemoindex=memores.indexOf((int)'\n',curmemoindex+1);
						}
						g.drawString(memores.substring(lastindex),20,Y);
					}
				}
			} else {
				g.drawString("Unknown File Type",20,28);
			}
		} else { // no file selected
			String thestring="No file selected";
			g2.setFont(new Font("Dialog",Font.ITALIC,14));
			FontRenderContext frc=g2.getFontRenderContext();
			Rectangle2D lm=g.getFont().getStringBounds(thestring,frc);
			// Centres the text in width-10; the shift right by 1 halves the free width.
			int X=(int)(rect.width-10-lm.getWidth())>>1;
			int Y=(rect.height>>1)+5;
			// Grey copies drawn at one-pixel offsets make a halo around the text. The two black
			// copies that follow give it a bold look.
			g.setColor(new Color(220,220,220));
			g.drawString(thestring,X-1,Y);
			g.drawString(thestring,X+2,Y);
			g.drawString(thestring,X+1,Y-1);
			g.drawString(thestring,X+1,Y+1);
			g.drawString(thestring,X,Y-1);
			g.drawString(thestring,X,Y+1);
			g.setColor(Color.black);
			g.drawString(thestring,X,Y);
			g.drawString(thestring,X+1,Y);
		}
	}

	/** load informations about a stored file (author, version, etc...)
	    resinfo: string containing the informations
	*/

	public int LoadFileInfo(String resinfo) {
		// Every path returns 0, so the return value carries no status.
		int curval=0;
		boolean endreached=false;
		Reader r=new StringReader(resinfo);
		ODTokenizer st=new ODTokenizer(r);
		// All values are reset so keys absent from this file show as N/A.
		tsvauth=null;
		tsvfileversion=null;
		tsvvarianttype=null;
		tsvvariants=null;
		tsvops=null;
		tsvws=null;
		tsvoperators=null;
		tsvolversion=null;
		// Line ends become tokens, so each line is read as a key followed by its value. Quoted
		// values keep their spaces and arrive whole in sval.
		st.eolIsSignificant(true); 
		st.quoteChar('"');
		try {
			while (true) {
				switch(st.nextToken()) {
				case StreamTokenizer.TT_EOF:
				case StreamTokenizer.TT_EOL:
					// Line-end tokens are skipped, and end of input finishes parsing.
					if (st.ttype==StreamTokenizer.TT_EOF) return(0); // reached the end
					break;
				default:
					String	idname=st.sval;
					// Each known key takes the next token as its value: counts through nval cast
					// to int, text through sval. The rest of the line is then skipped, so extra
					// tokens are not read as keys.
					if (idname!=null && idname.compareTo("FileVersion")==0) { // file version
						st.nextToken();
						if (st!=null && (st.ttype!=StreamTokenizer.TT_EOF || st.ttype!=StreamTokenizer.TT_EOF)) {
							tsvfileversion=""+(int)st.nval;
						}
					} else if (idname!=null && idname.compareTo("VariantModel")==0) { // variant model
						st.nextToken();
						if (st!=null && (st.ttype!=StreamTokenizer.TT_EOF || st.ttype!=StreamTokenizer.TT_EOF)) {
							if ((int)st.nval>0) {
								// A positive VariantModel number means Implicit; zero or a
								// negative number means Explicit.
								tsvvarianttype="Implicit";
							} else {
								tsvvarianttype="Explicit";
							}
						}
					} else if (idname!=null && idname.compareTo("MemoWriter")==0) { // memo writer
						st.nextToken();
						if (st!=null && (st.ttype!=StreamTokenizer.TT_EOF && st.ttype!=StreamTokenizer.TT_EOL)) { // get values if any
							if (st.sval!=null && st.sval.length()>0) {
								// Long names are cut to 16 characters plus "...": a 20-character
								// name shows its first 16 characters followed by "...".
								tsvauth=new String(st.sval);
								// reduce the size of memowriter if too long
								if (tsvauth.length()>16) tsvauth=tsvauth.substring(0,16)+"...";
							}
						}
					} else if (idname!=null && idname.compareTo("PreviewOPS")==0) { // operations count
						st.nextToken();
						if (st!=null && (st.ttype!=StreamTokenizer.TT_EOF || st.ttype!=StreamTokenizer.TT_EOF)) {
							tsvops=""+(int)st.nval;
						}
					} else if (idname!=null && idname.compareTo("PreviewWS")==0) { // workstations count
						st.nextToken();
						if (st!=null && (st.ttype!=StreamTokenizer.TT_EOF || st.ttype!=StreamTokenizer.TT_EOF)) {
							tsvws=""+(int)st.nval;
						}
					} else if (idname!=null && idname.compareTo("PreviewVariants")==0) { // variants count
						st.nextToken();
						if (st!=null && (st.ttype!=StreamTokenizer.TT_EOF || st.ttype!=StreamTokenizer.TT_EOF)) {
							tsvvariants=""+(int)st.nval;
						}
					} else if (idname!=null && idname.compareTo("PreviewOperators")==0) { // operators
						st.nextToken();
						if (st!=null && (st.ttype!=StreamTokenizer.TT_EOF || st.ttype!=StreamTokenizer.TT_EOF)) { // get values if any
							if (st.sval.length()>0) tsvoperators=new String(st.sval);
						}
					} else if (idname!=null && idname.compareTo("PreviewOLVersion")==0) { // OL version
						st.nextToken();
						if (st!=null && (st.ttype!=StreamTokenizer.TT_EOF || st.ttype!=StreamTokenizer.TT_EOF)) { // get values if any
							if (st.sval.length()>0) tsvolversion=new String(st.sval);
						}
					}
					while (st.ttype!=StreamTokenizer.TT_EOL && st.ttype!=StreamTokenizer.TT_EOF) st.nextToken();
					break;
				}
			}
		} catch(IOException e) {System.out.println("Exception in tokenizer");}
		// Reached only after an IOException has been caught and reported.
		return(0);
	}

}
