/*
 * Builds and loads a word index for the HTML files under a root directory, on a thread that the
 * constructor starts. run first makes sure a word list file exists, creating it by merging the
 * sorted, de-duplicated words of every .htm and .html file, and loads it into worddatabase. It
 * then makes sure an HTML list file exists, writing three lines per page (F= path, T= title, and R
 * followed by word-index and count pairs), and loads that into pagedatabase. Both files are reused
 * when present, and the indices in the page list are positions in the word list file.
 */
package GalviDor;

import EvveTor.EvveTor_2;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class HelpIndexer extends Thread
{
    /**
     * Capacity of the array that CreateWordList fills for one file; words after this many are
     * ignored for that file.
     */
    public int
    MAXWORDSPERHTML=1024;

    String
    rootpath,
    wordlistfilename,
    htmllistfilename;

    /**
     * Ascending String order, since it is loaded from a file written from merged sorted lists; the
     * binary search in WordToInt depends on this order.
     */
    public
    String[]
    worddatabase;

    public
    OnePage[]
    pagedatabase;

    public HelpIndexer(String therootpath,String thewordlistfilename,String thehtmllistfilename)
    {
        rootpath=therootpath;
        wordlistfilename=thewordlistfilename;
        htmllistfilename=thehtmllistfilename;
        System.out.println("# Help Root Path            : "+rootpath);
        // Indexing starts as soon as the object is built; worddatabase and pagedatabase are filled
        // later on that thread.
        this.start();
    }

    public void run()
    {
        // The order matters: pages are stored with words as indices into worddatabase, so the word
        // list must be loaded before CreateFullHTMLList encodes any page.
        CreateFullWordList();
        LoadFullWordList();
        if (worddatabase==null) return;
        CreateFullHTMLList();
        LoadHTMLPages();
    }

    public void LoadHTMLPages()
    {
        Calendar calendar=Calendar.getInstance();
        long startdate=calendar.getTimeInMillis();

	    String wordlistpath=rootpath+File.separatorChar+htmllistfilename;

        String res=EvveTor_2.FillStringFromFile(wordlistpath);
        if (res==null)
            {
            System.out.println("# Unable to load html list  : Error");
            return;
            }
        // Counts newline characters, so a last line without a trailing newline is not counted;
        // three lines make one page, so 7 newlines give 2 pages and the partial third page is
        // dropped.
        int nextline=res.indexOf('\n');
        int nofpages=0;
        while(nextline!=(-1))
        {
            nofpages++;
            nextline=res.indexOf('\n',nextline+1);
        }
        System.out.println("# Number of help pages      : "+(nofpages/3));
        pagedatabase=new OnePage[(nofpages/3)];
        for (int i=0;i<pagedatabase.length;i++)
        {
            pagedatabase[i]=new OnePage();
        }
        nextline=res.indexOf('\n');        
        int begofline=0;
        int curpage=0;
        int curline=0;

        // Each page takes three lines: F=url, T=title, R word list
        while (nextline!=(-1))
        {
            // The substring stops before the newline, so the newline is not part of the field.
            String wordfield=res.substring(begofline,nextline);

            switch(curline)
            {
                case 0:
                   // Each line begins with a two-character prefix (F=, T=, or R and a space) that
                   // substring(2) removes, e.g. "R 5 3 9 1" gives list "5 3 9 1"; a line of two
                   // characters or fewer leaves the field at its default empty string.
                   if (wordfield.length()>2)
                    {
                        pagedatabase[curpage].url=wordfield.substring(2);
                    }
                    break;
                case 1:
                    if (wordfield.length()>2)
                    {
                        pagedatabase[curpage].title=wordfield.substring(2);
                    }
                    break;
                case 2:
                    if (wordfield.length()>2)
                    {
                        pagedatabase[curpage].list=wordfield.substring(2);
                    }
                    break;
                default:
                    break;
            }
            curline++;
            if (curline==3)
            {
                curline=0;
                curpage++;
                // Stops once every allocated page is filled, so trailing lines that do not
                // complete a page are ignored.
                if (curpage>=pagedatabase.length) break;
            }
            begofline=nextline+1;
			nextline=res.indexOf('\n',begofline);

        }
        for (int i=0;i<pagedatabase.length;i++)
        {
            // Converts each page's text list into its intlist and intlistcount arrays.
            pagedatabase[i].preparelist();
        }

        calendar=Calendar.getInstance();
        long enddate=calendar.getTimeInMillis();
        long bigdiff=enddate-startdate;
        Date mydate=new Date(bigdiff);
        DateFormat sdf;
        sdf = new SimpleDateFormat("mm:ss");
        // The elapsed milliseconds are formatted as a UTC time so that mm:ss shows elapsed minutes
        // and seconds; hours are computed separately, e.g. 3725000 ms prints 1h 02:05.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        System.out.println("# Load HTML List Index      : "+(bigdiff/3600000)+"h "+sdf.format(mydate)+" m:s");

    }

    public void CreateFullHTMLList()
    {
        StringBuffer
        results=new StringBuffer();

	    String wordlistpath=rootpath+File.separatorChar+htmllistfilename;

        File testfile=new File(wordlistpath);
        // An existing file is reused as is; deleting it forces a rebuild on the next run.
        if (testfile.exists())
        {
            System.out.println("# HTML List Index Found     : "+wordlistpath);
            return;
        }
        int nbrofhtmls=0;
        Calendar calendar=Calendar.getInstance();
        long startdate=calendar.getTimeInMillis();

        StringBuffer
        dirlist=new StringBuffer();

        // The listing is read as newline-separated paths, and only paths ending in .htm or .html
        // are indexed.
        EvveTor_2.FillDirectoryStringBuffer(rootpath,dirlist);
        String
        dirs=dirlist.toString();

        String
        filepath;

        int nextline=dirs.indexOf('\n');
        int begofline=0;
        while(nextline!=(-1))
        {
            filepath=dirs.substring(begofline,nextline);
            if ((filepath.endsWith(".htm")) || (filepath.endsWith(".html")))
            {
                results.append(CreateOneFileHTMLIndex(filepath));
                nbrofhtmls++;
            }
            begofline=nextline+1;
			nextline=dirs.indexOf('\n',begofline);
        }

        calendar=Calendar.getInstance();
        long enddate=calendar.getTimeInMillis();
        long bigdiff=enddate-startdate;
        Date mydate=new Date(bigdiff);
        DateFormat sdf;
        sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        System.out.println("# Saving                    : "+wordlistpath);
        EvveTor_2.CreateFileFromString(wordlistpath,results.toString());
        System.out.println("# HTML Files                : "+nbrofhtmls);
        System.out.println("# Time To Create HTML List  : "+(bigdiff/3600000)+"h "+sdf.format(mydate)+" m:s");
        return;
    }

    public String CreateOneFileHTMLIndex(String filepath)
    {
        StringBuffer
        res=new StringBuffer();
        res.append("F="+filepath+"\n");
        // A page with no title found gets Untitled, so its T line always has content after the
        // prefix.
        String title=EvveTor_2.GetHtmlFilePageTitle(filepath);
        if (title!=null)
        {
            res.append("T="+title+"\n");
        }
        else
        {
           res.append("T=Untitled\n");
        }
        String
        htmlstring=EvveTor_2.CreateTextFromHtmlFile(filepath);
        String[]
        wordlist = CreateWordList(htmlstring);

        // Sorting groups equal words and moves the null slots to the end, which the run counting
        // in CreateNumberedWordList needs.
        wordlist=SortWordList(wordlist);
        res.append(CreateNumberedWordList(wordlist)+"\n");
        return (res.toString());
    }


    /**
     * Run-length encodes a sorted word array as "R idx count idx count ...", stopping at the first
     * null. For [cat, cat, dog, null], i=1 matches so the count becomes 2, i=2 differs so cat's
     * index and 2 are written, and i=3 is null so dog's index and 1 are written.
     */
    public String CreateNumberedWordList(String[] wordlist)
    {
        StringBuffer
        res=new StringBuffer();
      	res.append("R");

        if (wordlist==null) return(res.toString());
        int curpos=0;
        int curcount=1;
        // i goes one past the last element so the final run is written when i equals the length.
        for (int i=1;i<=wordlist.length;i++)
        {
            if (i==wordlist.length || wordlist[i]==null)
            {
                res.append(" "+WordToInt(this.worddatabase,wordlist[curpos])+" "+curcount);
                curpos=i;
                curcount=1;
                break;
            }
            else if (wordlist[i].compareTo(wordlist[curpos])!=0)
            {
                res.append(" "+WordToInt(this.worddatabase,wordlist[curpos])+" "+curcount);
                curpos=i;
                curcount=1;
            }
            else curcount++;
        }
        return(res.toString());
    }
    /**
     * Binary search using a comparator that puts nulls last; the result is the word's position in
     * worddatabase, or a negative value when the word is absent. wordlist must be sorted in that
     * same order.
     */
    public int WordToInt(String[] wordlist,String theword)
    {
        if (wordlist==null) return(-1);
           int res=Arrays.binarySearch(wordlist,theword,new Comparator(){
               public int compare(Object o1,Object o2)
               {
                   String m1=(String)o1;
                   String m2=(String)o2;
                   if (m1==null && m2==null) return 0;
                   if (m1==null) return 1;
                   if (m2==null) return -1;
           		   return m1.compareTo(m2);
               }
           });
           return (res);
    }
    public void LoadFullWordList()
    {
        Calendar calendar=Calendar.getInstance();
        long startdate=calendar.getTimeInMillis();

	    String wordlistpath=rootpath+File.separatorChar+wordlistfilename;

        String res=EvveTor_2.FillStringFromFile(wordlistpath);
        if (res==null)
        {
            System.out.println("# Unable to load word list  : ");
            return;
        }
        // One word per line; the array is sized by the newline count, so a last line without a
        // newline is not stored.
        int nextline=res.indexOf('\n');
        int nofwords=0;
        while(nextline!=(-1))
        {
            nofwords++;
            nextline=res.indexOf('\n',nextline+1);
        }

        // worddatabase is assigned only after the file loads, so when loading fails it keeps its
        // earlier value (null at first) and run stops.
        worddatabase=new String[nofwords];

        String
        wordfield;

        nextline=res.indexOf('\n');
        int begofline=0;
        int curword=0;
        String
        list2[]=null,
        list1[]=null;

        while (nextline!=(-1))
        {
            wordfield=res.substring(begofline,nextline);
            worddatabase[curword]=wordfield;
            curword++;
            if (curword==worddatabase.length) break;
            begofline=nextline+1;
			nextline=res.indexOf('\n',begofline);
        }
        calendar=Calendar.getInstance();
        long enddate=calendar.getTimeInMillis();
        long bigdiff=enddate-startdate;
        Date mydate=new Date(bigdiff);
        DateFormat sdf;
        sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        System.out.println("# Load Word List Index      : "+(bigdiff/3600000)+"h "+sdf.format(mydate)+" m:s");
    }

    /**
     * Collects every distinct word across all HTML files by folding each file's compact list into
     * a running merged list.
     */
    public void CreateFullWordList()
    {
	    String wordlistpath=rootpath+File.separatorChar+wordlistfilename;

        File testfile=new File(wordlistpath);
        if (testfile.exists())
        {
            System.out.println("# Word List Index Found     : "+wordlistpath);
            return;
        }

        int nbrofhtmls=0;
        Calendar
        calendar=Calendar.getInstance();
        long startdate=calendar.getTimeInMillis();


        StringBuffer
        dirlist=new StringBuffer();

        EvveTor_2.FillDirectoryStringBuffer(rootpath,dirlist);

        String
        dirs=dirlist.toString();

        String
        filepath;

        int endofline=dirs.indexOf('\n');
        int begofline=0;
        String[]
        list2=null,
        list1=null;

        while (endofline!=(-1))
        {
            filepath=dirs.substring(begofline,endofline);
            if ((filepath.endsWith(".htm")) || (filepath.endsWith(".html")))
            {
                list1=GetOneFileAllWords(filepath);
                // list2 holds the union so far; merging with a null list returns the other list,
                // so a file with no words leaves it unchanged.
                list2=MergeWordList(list1,list2);
                nbrofhtmls++;
            }
            begofline=endofline+1;
			endofline=dirs.indexOf('\n',begofline);
        }
        calendar=Calendar.getInstance();
        long enddate=calendar.getTimeInMillis();
        long bigdiff=enddate-startdate;
        Date mydate=new Date(bigdiff);
        DateFormat sdf;
        sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Save the list
        StringBuffer
        output=new StringBuffer();

        // When no file yields any word, no word list file is written.
        if (list2!=null)
        {
            for (int i=0;i<list2.length;i++)
            {
                if (list2[i]!=null)
                {
                    output.append(list2[i]+"\n");
                }
            }
            System.out.println("# Saving                    : "+wordlistpath);
            EvveTor_2.CreateFileFromString(wordlistpath,output.toString());
        }
        System.out.println("# HTML Files                : "+nbrofhtmls);
        System.out.println("# Word List Count           : "+(list2==null ? 0 : list2.length));

        System.out.println("# Time To Load Word List    : "+(bigdiff/3600000)+"h "+sdf.format(mydate)+" m:s");
    }

    /**
     * Merges two ascending, duplicate-free arrays with no null entries into one ascending array,
     * where a word found in both appears once. The first pass only counts the output size, and the
     * second fills an array of exactly that size. Example: [ant, cat] and [bee, cat] count 3 and
     * give [ant, bee, cat].
     */
    public String[] MergeWordList(String[] list1,String[] list2)
    {
        if (list1==null && list2==null) return(null);
        if (list1==null) return(list2);
        if (list2==null) return(list1);
        int newlistlen=0;
        int listlen1=list1.length;
        int listlen2=list2.length;

        int curpos1=0;
        int curpos2=0;

        // First pass: count the size of the merged list
        while (curpos1<listlen1 && curpos2<listlen2)
        {
            int compval=list1[curpos1].compareTo(list2[curpos2]);
            if (compval==0)
            {
                curpos1++;
                curpos2++;
            }
            else if (compval<0)
            {
                curpos1++;
            }
            else
            {
                curpos2++;
            }
            newlistlen++;
        }
        while (curpos1<listlen1)
        {
            curpos1++;
            newlistlen++;
        }
        while (curpos2<listlen2)
        {
            curpos2++;
            newlistlen++;
        }
        String[]
        newlist=new String[newlistlen];

        newlistlen=0;
        curpos1=0;
        curpos2=0;
        while (curpos1<listlen1 && curpos2<listlen2)
        {
            int compval=list1[curpos1].compareTo(list2[curpos2]);
            if (compval==0)
            { // The same
                newlist[newlistlen]=new String(list1[curpos1]);
                curpos1++;
                curpos2++;
            }
            else if (compval<0)
            {  // List1 first
                newlist[newlistlen]=new String(list1[curpos1]);
                curpos1++;
            }
            else
            { // List2 first
                newlist[newlistlen]=new String(list2[curpos2]);
                curpos2++;
            }
            newlistlen++;
        }
        while (curpos1<listlen1)
        {
            newlist[newlistlen]=new String(list1[curpos1]);
            curpos1++;
            newlistlen++;
        }
        while (curpos2<listlen2)
        {
            newlist[newlistlen]=new String(list2[curpos2]);
            curpos2++;
            newlistlen++;
        }
        return(newlist);
    }

	/**
	 * Returns the sorted distinct words of one file, or null when it has none.
	 */
	public String[] GetOneFileAllWords(String filepath)
    {
        String
        htmlstring=EvveTor_2.CreateTextFromHtmlFile(filepath);

        String[]
        wordlist = CreateWordList(htmlstring);

        wordlist=SortWordList(wordlist);
        wordlist=CompactWordList(wordlist);
        return (wordlist);
    }

    public void PrintWordList(String[] wordlist)
    {
        if (wordlist==null) return;
        for (int i=0;i<wordlist.length;i++)
        {
            if (wordlist[i]!=null)
            {
                System.out.println("Word "+i+"="+wordlist[i]);
            }
        }
    }
    /**
     * Removes adjacent duplicates in place from a sorted array whose null slots come last, then
     * copies the distinct words into an array of exact size; [ant, ant, bee, null] gives [ant,
     * bee]. A null first slot means the file had no words, and null is returned.
     */
    public String[] CompactWordList(String[] wordlist)
    {
        if (wordlist==null) return(null);
        if (wordlist.length<2) return(null);
        if (wordlist[0]==null) return(null);
        int curpos=0;
        int i;
        for (i=1;i<wordlist.length;i++)
        {
            // Nulls sort last, so the first null marks the end of the words.
            if (wordlist[i]==null) break;
            if (wordlist[i].compareTo(wordlist[curpos])!=0)
            {
                curpos++;
                wordlist[curpos]=wordlist[i];
            }
        }
        wordlist[curpos+1]=null;

        String[]
        newtable=new String[curpos+1];

        for (i=0; i<curpos+1;i++)
        {
            newtable[i]=new String(wordlist[i]);
        }

        return (newtable);
    }


	/**
	 * Sorts in place and returns the same array; nulls go after all words, so the unused slots of
	 * a CreateWordList result collect at the end.
	 */
	public String[] SortWordList(String[] instr)
    {
        if (instr==null) return(null);
        Arrays.sort(instr,new Comparator(){
            public int compare(Object o1,Object o2)
            {
                String m1=(String)o1;
                String m2=(String)o2;
                if (m1==null && m2==null) return 0;
                if (m1==null) return 1;
                if (m2==null) return -1;
        		return m1.compareTo(m2);
            }
        });
        return instr;
    }


	/**
	 * Splits on whitespace and lower-cases each word. A word is kept only if it starts with a-z
	 * and stays longer than two characters after cutting at '&' and dropping one trailing 's'.
	 * Example: "Pages&nbsp;" gives "page", and "Bus" is dropped.
	 */
	public String[] CreateWordList(String instr)
    {
        // Fixed size; slots after the last accepted word stay null, and later steps treat the
        // first null as the end of the list.
        String
        tmparray[]=new String[MAXWORDSPERHTML];
		String
		field;
        StringTokenizer st = new StringTokenizer(instr);
        int
        curword=0;

        String
        finalword;

        int
        hasampersand;

		while (st.hasMoreTokens())
		{
			field=st.nextToken();
            if (field.length()<=2) continue;
            finalword=field.toLowerCase();
            if (finalword.charAt(0)<'a' || finalword.charAt(0)>'z') continue;

            hasampersand=finalword.indexOf('&');
            if (hasampersand!=(-1))
            {
                finalword=finalword.substring(0,hasampersand);
            }
            if (finalword.length()<=2) continue;
	    	if (finalword.charAt(finalword.length()-1)=='s')
            {
                finalword=finalword.substring(0,(finalword.length()-1));
            }
            if (finalword.length()<=2) continue;
            tmparray[curword]=new String(finalword);
            curword++;
            if (curword>=MAXWORDSPERHTML) break;
		}
        return (tmparray);
    }
}
