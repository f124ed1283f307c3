/*
 * Static helpers for files and text. They copy directory trees, write strings to files as text or
 * as one byte per character, and read files back into strings: whole, up to a character limit, or
 * decoded as UTF-8. They also cut substrings between markers, pull an HTML title or plain body
 * text out of a file, and list files recursively. The copy methods throw IOException, while the
 * read and write methods print a message and return null or false.
 */
package EvveTor;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class EvveTor_2 {
	
	/**
	 * Mirrors the source tree under target, creating target with mkdirs if absent; subdirectories
	 * recurse and files go to CopyBytes, each at target plus separator plus the entry's name, so
	 * existing files of the same name are overwritten.
	 */
	static public boolean CopyDir(String source, String target) throws IOException {
		File inputFile = new File(source);
		File outputFile = new File(target);
		
		if (!outputFile.exists())
			outputFile.mkdirs();
		
		File[] infiles = inputFile.listFiles();
		for (int i=0;i<infiles.length;i++) {
			if (infiles[i].isDirectory()) {
				// Recursion builds the child target path before the call, so the nested directory
				// is created by the recursive call's own mkdirs.
				CopyDir(infiles[i].getAbsolutePath(),outputFile.getAbsolutePath()+File.separatorChar+infiles[i].getName());
			} else {
				CopyBytes(infiles[i].getAbsolutePath(),outputFile.getAbsolutePath()+File.separatorChar+infiles[i].getName());
			}
		}
		return true;
	}
	
	/**
	 * Copies a file in 1024-byte chunks; it overwrites target and returns true only when no
	 * IOException escapes.
	 */
	static public boolean CopyBytes(String source, String target) throws IOException {
		File inputFile = new File(source);
		File outputFile = new File(target);

		FileInputStream in = new FileInputStream(inputFile);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(outputFile);
		
			byte[] byt = new byte[1024];
			int bytesread = in.read(byt);
			// read returns -1 at end of stream, which ends the loop.
			while (bytesread>0) {
				out.write(byt,0,bytesread);
				bytesread=in.read(byt);
			}
		} finally {
			in.close();
			// out stays null when opening the target failed, so it is only closed if it was
			// opened; the input is closed either way.
			if (out!=null) out.close();
		}
		
		return true;
	}

	static public boolean CreateFileFromString(String filepath, String thetext) {
		File outputFile = new File(filepath);
		
		try {
			FileWriter out = new FileWriter(outputFile);
			try {
				out.write(thetext);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			System.out.println("Unable to write "+filepath);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Writes each char as one byte through writeByte, which keeps only its low 8 bits, so 'A' (65)
	 * becomes byte 0x41 while a char above 255 loses its high bits.
	 */
	static public boolean CreateBinaryFileFromString(String filepath, String thetext) {
		try {
			DataOutputStream dataout = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(filepath)));
			for (int i=0;i<thetext.length();i++) 
				dataout.writeByte(thetext.charAt(i));
			dataout.close();
		} catch (IOException e) {
			System.out.println("Unable to write "+filepath);
			return false;
		}
		return true;
	}

	/**
	 * Reads the whole file one char at a time through FileReader, which decodes with the platform
	 * default charset; a missing or unreadable file prints a message and yields null.
	 */
	static public String FillStringFromFile(String filepath) {
		File inputFile = new File(filepath);
		int readc;
		StringBuffer readin=new StringBuffer();
		FileReader file;
		
		try {
			file=new FileReader(inputFile);
			try {
				readc=file.read();
				while (readc!=-1) {
					readin.append((char) readc);
					readc=file.read();
				}
			} finally {
				file.close();
			}
		}
		catch (FileNotFoundException e) {
			System.out.println("Unable to load : "+inputFile);
			return null;
		}
		catch (IOException e) {
			System.out.println("Unable to read results "+inputFile+"\n");
			return null;
		}
		return readin.toString();
	}

	/**
	 * Same as the one-argument version but stops after maxreadsize chars, so "abcdef" with 3 gives
	 * "abc"; a limit of zero or less still returns the first character, because the check runs
	 * after the first append.
	 */
	static public String FillStringFromFile(String filepath, int maxreadsize) {
		File inputFile = new File(filepath);
		
		int readc;
		StringBuffer readin=new StringBuffer();
		FileReader file;
		int curpos=0;
		
		try {
			file=new FileReader(inputFile);
			readc=file.read();
			while (readc!=-1) {
				readin.append((char) readc);
				readc=file.read();
				curpos++;
				if (curpos>=maxreadsize) break;
			}
			file.close();
		}
		catch (FileNotFoundException e) {
			System.out.println("Unable to load : "+inputFile);
			return null;
		}
		catch (IOException e) {
			System.out.println("Unable to read : "+inputFile+"\n");
			return null;
		}

		return readin.toString();
	}

	/**
	 * Despite the name, it decodes the bytes as UTF-8 text and returns that string, or prints the
	 * stack trace and returns null on an I/O error.
	 */
	static public String ReadFileBinary(String filepath) {
		StringBuffer buffer = new StringBuffer();
		
		try {
			FileInputStream fis = new FileInputStream(filepath);
			InputStreamReader isr = new InputStreamReader(fis, "UTF8");
			Reader in = new BufferedReader(isr);
			int ch;
			while ((ch = in.read()) > -1) {
				buffer.append((char) ch);
			}
			in.close();
			return buffer.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} 
	}
	
	/**
	 * Returns the lines after the one holding startstr, up to the next endstr. For "HDR
	 * x\nbody\nEND" with "HDR" and "END", start skips " x" to the '\n', steps past it, and the
	 * result is "body\n".
	 */
	static public String ExtractParagraphODLike(String strin, String startstr, String endstr) {
		if (strin==null) return null;
			
		int start = strin.indexOf(startstr);
		
		if (start==-1) return null;
		
		start+=startstr.length();
		
		int strlen=strin.length();
		
		while ((start<strlen) && (strin.charAt(start)!='\r') && (strin.charAt(start)!='\n') )
			start++;
	
		// Null when no line break follows the marker or the break is the last character, so there
		// is nothing left to return.
		if (start>=strlen-1) return null;
			
		// Only one character is skipped, so after a "\r\n" break the result begins with "\n".
		start++;
		
		int end=strin.indexOf(endstr,start);
		
		if (end==-1) return null;
		
		return strin.substring(start,end);
	}

	/**
	 * Returns the text strictly between the first startstr and the next endstr, for example "Hi"
	 * from "<title>Hi</title>"; matching is case-sensitive and strin must not be null.
	 */
	static public String ExtractParagraphHTML(String strin, String startstr, String endstr) {
		int start = strin.indexOf(startstr);
		
		if (start==-1) return null;
		
		start+=startstr.length();
		
		int end=strin.indexOf(endstr,start);
		
		if (end==-1) return null;
		
		return strin.substring(start,end);
	}

	/**
	 * Looks only for lowercase <title> tags and returns null if the file can't be read or has no
	 * complete title.
	 */
	static public String GetHtmlFilePageTitle(String filepath) {
		if (filepath==null) return null;
		
		String mystring=FillStringFromFile(filepath);
		
		if (mystring == null) return null;
		
		String res=ExtractParagraphHTML(mystring,"<title>","</title>");
		
		return res;
	}

	static public String CreateTextFromHtmlFile(String filepath) {
		if (filepath==null) return null;
		
		String mystring=FillStringFromFile(filepath);
		
		return CreateTextFromHtml(mystring);
	}

	/**
	 * Cuts html from "<body" up to "</body>", then copies only text that lies before a '<',
	 * dropping everything from each '<' through its '>'.
	 */
	static public String CreateTextFromHtml(String html) {
		if (html==null) return null;
		
		int start = html.indexOf("<body");
		
		if (start == -1) return null;
		
		int end = html.indexOf("</body>",start);
		
		if (end == -1) return null;
	
		StringBuffer mystrbuf=	new StringBuffer();	
		
		html=html.substring(start,end);
		
		int endpos=html.length();
		int curpos=0;
		int nexttagpos;
		
		while (curpos<endpos) {
			nexttagpos=html.indexOf('<',curpos);
			
			if (nexttagpos==-1) break;
			
			if (nexttagpos>curpos) 
				mystrbuf.append(html.substring(curpos,nexttagpos));
				
			// If a '<' has no closing '>', the loop ends and the rest of the body is dropped.
			curpos=html.indexOf('>',nexttagpos);
			
			if (curpos==-1) break;
			
			curpos++;
		}
		
		String result = mystrbuf.toString().replace('\r',' ');
		
		// Both entities are removed outright rather than turned into characters, and the
		// punctuation below becomes spaces, so "Hi, there." turns into "Hi  there ".
		result=result.replaceAll("&nbsp;","");
		result=result.replaceAll("&quot;","");
		
		result = result.replace('.',' ');
		result = result.replace(',',' ');
		result = result.replace('?',' ');
		result = result.replace('/',' ');
		result = result.replace('(',' ');
		result = result.replace(')',' ');
		result = result.replace(':',' ');
		result = result.replace(';',' ');
		result = result.replace('\'',' ');

		return result;
	}
	

	/**
	 * Appends the absolute path of every file under dirpath, one per line, depth first; entries
	 * whose names start with '.' are skipped, and hidden directories are not entered. A path that
	 * is not a listable directory adds nothing.
	 */
	public static void FillDirectoryStringBuffer(String dirpath, StringBuffer res) {
		int okcount = 0;
		File mycompathfile = new File(dirpath);
		File[] filesindir = mycompathfile.listFiles();
		
		if (filesindir != null) 
			for (int i = 0; i < filesindir.length; i++) {
				if (!filesindir[i].getName().startsWith(".")) {
					if (filesindir[i].isDirectory())
						FillDirectoryStringBuffer(filesindir[i].getAbsolutePath(),res);
					else
						res.append(filesindir[i].getAbsolutePath()+"\n");
				}
			}
	} 


}
