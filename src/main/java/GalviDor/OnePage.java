/*
 * Holds one indexed help page: its URL, its title, and the raw "index count" text from the page
 * list. preparelist parses that text into parallel int arrays, where intlist[i] is a position in
 * the word database and intlistcount[i] is how many times that word occurs on the page.
 */
package GalviDor;

import java.util.StringTokenizer;

public class OnePage
{
    public OnePage()
    {
    }

	public String url="";
	public String title="";
    String list="";

    public int[]
    intlist=null;
    public int[]
    intlistcount=null;

    /**
     * intlist must already be filled by preparelist before this is called.
     */
    public void print(String[] worddatabase)
    {
        System.out.println("URL      :"+url);
        System.out.println("Title    :"+title);
        System.out.println("List     :"+list);

        System.out.println("List     :"+intlist.length);

        for (int i=0;i<intlist.length;i++)
        {
            System.out.print(worddatabase[intlist[i]]+"="+intlistcount[i]+" ");
        }
        System.out.println("");
    }
    /**
     * Tokens come in pairs, so "5 3 9 1" gives intlist [5, 9] and intlistcount [3, 1]; an empty
     * list leaves both arrays null.
     */
    public void preparelist()
    {
        StringTokenizer st = new StringTokenizer(list);

        int nbrvalues=st.countTokens();
        if (nbrvalues==0) return; // no valid list
        intlist=new int[nbrvalues>>1];
        intlistcount=new int[nbrvalues>>1];

        int curpos=0;
        String
        field;
        // Tokens come in pairs: word index, occurrence count
        while (st.hasMoreTokens())
        {
            field=st.nextToken();
            intlist[curpos]=(new Integer(field)).intValue();
            if (st.hasMoreTokens())
            {
                field=st.nextToken();
                intlistcount[curpos]=(new Integer(field)).intValue();
            }
            curpos++;
        }
    }

}
