/*
 * Records, for one OnePage, which keyword slots it matched and how often, then scores the page
 * against the best count for each keyword. SetPagesFlag fills a slot from the page's intlist, and
 * ComputeScore averages the count ratios over all slots.
 */
package unnamed;

import GalviDor.OnePage;

class OnePageResult
{   OnePage ptr;
    boolean keyw[];
    int keywcount[];
    float finalscore;
    
    public OnePageResult(OnePage theptr, int maxkeyw)
    {   ptr = theptr;
        keyw = new boolean[maxkeyw];
        keywcount = new int[maxkeyw];
        finalscore = 0;            
        for (int i=0;i<maxkeyw;i++)
        {   keyw[i]=false;
            keywcount[i]=0;                    
        }
    }
    
    /**
     * Example: slot 0 matched with count 2, slot 1 unmatched, and best counts {4,1} give (0.5+0)/2
     * = 0.25. The result is added to finalscore, so a second call accumulates. bestkeywc must not
     * be longer than maxkeyw.
     */
    public void ComputeScore(int bestkeywc[])
    {
        float res[] = new float[bestkeywc.length];
        for(int i=0;i<bestkeywc.length;i++)
        {   res[i] = 0;
        }
        
        for(int i=0;i<bestkeywc.length;i++)
        {	if ((keyw[i])&&(bestkeywc[i]>0))
            {	res[i]=(float)keywcount[i]/bestkeywc[i];                
            } 
        }
        for(int i=0;i<bestkeywc.length;i++)
        {	finalscore += res[i];                
        }
        if (bestkeywc.length>0)
        {   finalscore /= bestkeywc.length;        
        }
        if (finalscore>0.5)
        {
        }
    }
    
    /**
     * If val appears more than once in intlist, the count of the last match is the one kept.
     */
    public void SetPagesFlag(int pos, int val)
    {   for (int i=0;i<ptr.intlist.length;i++)
        {
           if (ptr.intlist[i]==val)
           {   keyw[pos]=true;
               keywcount[pos] = ptr.intlistcount[i];               
           }
        }
    }    
}
