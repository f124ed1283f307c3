package unnamed;

import GalviDor.HelpIndexer;
import GalviDor.GalviDor_2;
import GalviDor.ServerConfig;

import EvveTor.EvveTor_2;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.StringTokenizer;
import java.util.regex.Matcher;

/**
*   - class MyGalviDor
*       This is an http server for HTML help pages
*       It also performs search through all help pages according to user
*       keywords.
*
*/
class MyGalviDor extends GalviDor_2
{
    //************************************************************************/
    // MEMBERS
    //************************************************************************/
 
    /**
    *   This is the Help indexer class, used to perform text search
    */
    public                      HelpIndexer             helpindexer;
    
    /**
    *   maximum number of keywords
    */
    public                      int                     MAXKEYWORD              =16;        
    
    /**
    *   minimum score for a page to be displayed
    */
    public                      float                   SCORELIMIT              =0.05f;
    
    /**
    *   maximum number of html pages to be displayed as a result for a search
    */
    public                      int                     MAXPAGES                =20;
    
    public                      SuperMainProjectFrame   owner;
        
    //************************************************************************/
    // MyGalviDor(SuperMainProjectFrame theowner,int theport,ServerConfig theconfigwindow,boolean autostart);
    //      class constructor
    //
    // theport is the port this server is attached to
    // theconfigwindow is the server configuration object
    // autostart indicates if the server should start right now (with a
    //      connect thread running) or not
    //************************************************************************/
    
    public MyGalviDor(SuperMainProjectFrame theowner,int theport,ServerConfig theconfigwindow,boolean autostart)
    {
        super(theport,theconfigwindow,autostart);
        owner=theowner;

        String dir=System.getProperty("user.dir");

        helpindexer=new HelpIndexer(dir+File.separatorChar+"OptiLineHelp","HelpWordList.index","HelpHTMLList.index");
    }
    
    //************************************************************************/
    // void StartNewServer(int newport,ServerConfig theconfigwindow);
    //      This method is called by the graphical interface to restart the
    //      server on a new port number
    //
    // newport is the new server's port if the old server is successfully stopped
    // theconfigwindow is the server configuration object
    //************************************************************************/

    public void StartNewServer(int newport,ServerConfig theconfigwindow)
    {
        owner.NewGalviDor(newport,theconfigwindow,true);
    }
    
    //************************************************************************/
    // String SearchPageOut(String parameters);
    //      This method is called by the super class to display the result page
    //************************************************************************/
    
    public String SearchPageOut(String parameters)
    {
        int                 curparameters;
        String[]            parametersstr;
        String              field;
        StringBuffer        ret=new StringBuffer();
        OnePageResult[]     respages;
        int                 curpage;
        StringBuffer        myresult;
        String              res;
        StringTokenizer     st;
        StringBuffer        allkeywords;
        StringBuffer        allkeywordscolor;
        int[]               keywordcountvert;
        int[]               bestkeywordhorz;
        Calendar            calendar=Calendar.getInstance();

        long    startdate=calendar.getTimeInMillis();
        long    enddate;
        long    bigdiff;

        curparameters=0;
        
        // create result pages array
        respages=new OnePageResult[helpindexer.pagedatabase.length];
        
        // initiate array elements
        for (int i=0;i<helpindexer.pagedatabase.length;i++)
        {
            respages[i]=new OnePageResult(helpindexer.pagedatabase[i],MAXKEYWORD);
        }
        
        // Create array containing all keywords as clear strings
        parametersstr=new String[MAXKEYWORD];

        // parse all keywords
        parameters=parameters.replace('+',' ');
        st=new StringTokenizer(parameters);

        while (st.hasMoreTokens())
        {
            // get one keyword
            field=st.nextToken();

            // do we have more than one character??
            if (field==null)
                continue;
            if (field.length()<=1)
                continue;

            // a keyword ends with an 's', it is a plural so remove the 's' at the end
            // of keyword
            if (field.charAt(field.length()-1)=='s')
                field=field.substring(0,field.length()-1);

            field=field.toLowerCase();
            
            // check length of this keyword
            if (field.length()<=2)
                continue;
            
            // save parameter string
            parametersstr[curparameters]=field;

            // set search flag for all searched keywords
            SetAllSearchPagesFlags(respages,field,curparameters);

            // increase keyword counter
            curparameters++;
            
            if (curparameters>=MAXKEYWORD)
                break;
        }

        // count number of pages for each keyword
        keywordcountvert=new int[MAXKEYWORD];
        
        // find out the best keyword count in a single page for each keyword
        bestkeywordhorz=new int[curparameters];
        for (int i=0;i<curparameters;i++)
                bestkeywordhorz[i]=0;
        //
        for (int i=0;i<curparameters;i++)
        {
            // count all pages for this keyword
            keywordcountvert[i]=CountVerKeyW(respages,i);
        }
        //
        for (int i=0;i<curparameters;i++)
        {
            for (int j=0;j<respages.length;j++)
            {
                // update best count for this keyword
                if (respages[j].keywcount[i]>bestkeywordhorz[i])
                    bestkeywordhorz[i]=respages[j].keywcount[i];
            }
        }

        // compute all scores
        ComputeAllScores(respages,bestkeywordhorz);
        
        // sort all pages according to score
        Arrays.sort(respages,new Comparator()
        {
            public int compare(Object o1,Object o2)
            {
                OnePageResult   m1=(OnePageResult)o1;
                OnePageResult   m2=(OnePageResult)o2;

                if (m1==null && m2==null)
                    return 0;
                
                if (m1==null)
                    return 1;
                if (m2==null)
                    return -1;
                
                if (m1.finalscore>m2.finalscore)
                {
                    return -1;
                }
                
                if (m1.finalscore<m2.finalscore)
                    return 1;

                return 0;
            }
        
        });
        
        // display html result pages
        curpage=0;
        
        while (curpage<respages.length && !(respages[curpage].finalscore<SCORELIMIT) && curpage<MAXPAGES)
        {
            ret.append(CreateResultTable(respages[curpage],curpage));
            
            // go to next page
            curpage++;
        }

        myresult=new StringBuffer();

        //
        // Create main output string
        //
        String filepath=dir+File.separatorChar+"GalviDor"+File.separatorChar+"ResultPage.html";

        res=EvveTor_2.FillStringFromFile(filepath);
        
        if (res!=null && res.length()>0)
        {
            res=res.replaceFirst("HELPSERVERVERSION",helpversion);
            
            if (helpindexer!=null && helpindexer.pagedatabase!=null)
                res=res.replaceFirst("NBRHTMLPAGES",""+helpindexer.pagedatabase.length);
            if (helpindexer!=null && helpindexer.worddatabase!=null)
                res=res.replaceFirst("NBRHTMLKEYWORDS",""+helpindexer.worddatabase.length);

            res=res.replaceFirst("RESULTSTEXT",Matcher.quoteReplacement(ret.toString()));

            // write all keywords
            allkeywords=new StringBuffer();
            allkeywordscolor=new StringBuffer();
            
            for (int i=0;i<curparameters;i++)
            {
                if (i!=0)
                {
                    allkeywords.append(" ");
                    allkeywordscolor.append(" ");
                }
                
                allkeywords.append(parametersstr[i]);
                
                // if no pages match the current keyword, display keyword in red
                if (keywordcountvert[i]==0)
                {
                    allkeywordscolor.append("<font color=\"#ff0000\">"+parametersstr[i]+"</font>");
                }
                else
                    allkeywordscolor.append(parametersstr[i]);
            }

            if (allkeywords.length()>0)
            {
                res=res.replaceFirst("THEKEYWORDS",Matcher.quoteReplacement(allkeywordscolor.toString()));
                res=res.replaceFirst("ORGPARAMETERSVALUES",Matcher.quoteReplacement(parameters));
            }
            else
            {
                res=res.replaceFirst("THEKEYWORDS","No Valid Keywords");
                res=res.replaceFirst("ORGPARAMETERSVALUES","No Valid Keywords");
            }

            //
            calendar=Calendar.getInstance();

            enddate=calendar.getTimeInMillis();

            bigdiff=enddate-startdate;
            
            res=res.replaceFirst("RESULTSTIME",""+bigdiff+" (ms)");

            myresult.append(res);
        }
        else
            myresult.append("Error File Not Found "+filepath);
            
        return myresult.toString();
    }
    
    //************************************************************************/
    // CreateResultTable(OnePageResult mypage,int curpage)
    //
    //      Create an html TABLE reflecting search result
    //************************************************************************/

    public String CreateResultTable(OnePageResult mypage,int curpage)
    {
        StringBuffer        res=new StringBuffer();
        int                 percents;
        String              BACKCOLOR;
        String              BACKCOLOR2;
        
        percents=(int)(100*mypage.finalscore);
        
        // set background color
        if (curpage%2==0)
        {
            BACKCOLOR="#f0f0f0";
            BACKCOLOR2="#AF0000";
        }
        else
        {
            BACKCOLOR="#e0e0e0";
            BACKCOLOR2="#900000";
        }
        //
        // Build the result row
        //
        res.append("<table width=\"98%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\""+BACKCOLOR+"\">\n");
        res.append("<tr>\n");
        res.append("<td width=\"30\" align=\"center\" bgcolor=\""+BACKCOLOR2+"\">"+
        "<font color=\"#ffffff\"><strong>"+
        (curpage+1)+
        "</strong></font></td>\n");
        res.append("<td width=\"10\">&nbsp;</td>\n");
        res.append("<td><a href=\"");

        // we have to change path here to an external path
        // find the "OptiLineHelp" field in the html page path

        // first of all change all back slashes to forward slashes
        //
        StringBuffer        theurl=new StringBuffer();

        for (int i=0;i<mypage.ptr.url.length();i++)
        {
            char    curchar=mypage.ptr.url.charAt(i);

            // swap character if equal to back slash
            if (curchar=='\\')
                theurl.append("/");
            else
                theurl.append(curchar);
        }

        // find the "OptiLineHelp" field in the current result
        int     theindex=theurl.toString().indexOf("OptiLineHelp");
        
        if (theindex!=-1)
        {
            // restart here and keep only the part after "OptiLineHelp"
            res.append("."+theurl.toString().substring(theindex+"OptiLineHelp".length()));
        }
        else
        {
            res.append(theurl.toString());
        }
        
        res.append("\">"+mypage.ptr.title+"</a></td>\n");
        res.append("<td width=\"100\"><table width=\"95%\" height=\"10\" border=\"1\"\n");
        res.append("align=\"center\" cellPadding=\"0\" cellSpacing=\"0\" bordercolor=\"#000000\">\n");
        res.append("<tr height=\"10\">\n");
        res.append("<td width=\""+percents+"%\" bgColor=\"#009900\" height=\"10\"></td>\n");
        res.append("<td width=\""+(100-percents)+"%\" bgColor=\"#ff0000\" height=\"10\"></td>\n");
        res.append("</tr>\n");
        res.append("</table></td>\n");
        res.append("</tr>\n");
        res.append("</table>\n");

        return res.toString();
    }
    
    //************************************************************************/
    // CountVerKeyW(OnePageResult[] respages,int pos)
    //
    //      Count all pages for keyword at position 'pos'
    //************************************************************************/

    public int CountVerKeyW(OnePageResult[] respages,int pos)
    {
        int         count;

        count=0;
        
        for (int i=0;i<respages.length;i++)
            // check if this page contains the current keyword
            if (respages[i].keyw[pos]==true)
                count++;

        return count;
    }

    //************************************************************************/
    // ComputeAllScores(OnePageResult[] respages,int[] bestkeywc)
    //
    //      Count all scores for every page
    //************************************************************************/

    public void ComputeAllScores(OnePageResult[] respages,int[] bestkeywc)
    {
        for (int i=0;i<respages.length;i++)
            respages[i].ComputeScore(bestkeywc);
    }

    //************************************************************************/
    // SetAllSearchPagesFlags(OnePageResult[] respages,String text,int pos)
    //
    //      Set pages search pos flag for every page
    //************************************************************************/
    
    public void SetAllSearchPagesFlags(OnePageResult[] respages,String text,int pos)
    {
        // convert current word to integer type
        int val=helpindexer.WordToInt(helpindexer.worddatabase,text);

        if (val<0)
            return;

        for (int i=0;i<respages.length;i++)
        {
            // set current page flag to true if this word is found in this page
            respages[i].SetPagesFlag(pos,val);
        }
    }
}
