package unnamed;

import TalbeNia.OLAsk4Position;
import TalbeNia.PositionStr;

// This class scans MainProjectFrame for operation, link and workstation positions.
// It fills the log and corrects the positions if they are not
// available in Position Names.
// The counts of corrected and updated entries are stored in the public counters.

public class DataChecker 
{ MainProjectFrame owner;
  public int correctedoperation;
  public int updatedoperation;
  public int correctedlink;
  public int updatedlink;
  public int correctedws;
  public int updatedws;
  public StringBuffer log;
  String finalopposition;
  
  public DataChecker(MainProjectFrame theowner)
  {
   owner=theowner;
   log=new StringBuffer();
   correctedoperation=0;
   updatedoperation=0;
   correctedlink=0;
   updatedlink=0;
   correctedws=0;
   updatedws=0;
   for(int i=0;i<owner.csvtab.GetNOFOP();i++)
	CheckOneOperation(i);
   for(int i=0;i<owner.lintab.GetNOfLink();i++)
   	CheckOneLink(i);
   for(int i=0;i<owner.wortab.GetNOFWS();i++)
   	CheckOneWS(i);
  }

 public void CheckOneWS(int op)
 {
  // get the position string
  String strop=owner.wortab.GetStationPosition(op);
  // separate  position on the left
  String[] stroptmp=OLAsk4Position.GetSeparateAttributes(strop);
  // check incorrect attributes in left position
  boolean positioncorrected=false;
  for(int p=0;p<3;p++)
    if(!IsStrOk4Pos(stroptmp[p],p,owner.positionstr))
	 { log.append("*** Workstation "+(op+1)+"pos "+p+" : unknown position "+stroptmp[p]+" replaced by any.\n");
	   stroptmp[p]="*";
	   positioncorrected=true;
	 }
 // find the right part
 int index=strop.indexOf('!');
 String rightpos;
 if(index==-1)
  rightpos="!*;";
 else
  rightpos=strop.substring(index);
 
 if(positioncorrected)
  correctedws++;
 // now rebuild the finalopposition STring 
 finalopposition=BuildFinalPosition(stroptmp,rightpos);
 // check if up updated
 if (finalopposition.compareTo(strop)!=0)
  { log.append("### Workstation "+(op+1)+"pos "+strop+" : updated to "+finalopposition+".\n");
	positioncorrected=true;
	updatedws++;
  }	
 // save it
 if(positioncorrected)
    owner.wortab.SetStationPosition(op,finalopposition);
 
 }

 public void CheckOneLink(int op)
 {
  // get the position string
  String strop=owner.lintab.GetLinkPosition(op);
  // separate  position on the left
  String[] stroptmp=OLAsk4Position.GetSeparateAttributes(strop);
  // check incorrect attributes in left position
  boolean positioncorrected=false;
  for(int p=0;p<3;p++)
    if(!IsStrOk4Pos(stroptmp[p],p,owner.positionstr))
	 { log.append("*** Link "+(op+1)+"pos "+p+" : unknown position "+stroptmp[p]+" replaced by any.\n");
	   stroptmp[p]="*";
	   positioncorrected=true;
	 }
 // find the right part
 int index=strop.indexOf('!');
 String rightpos;
 if(index==-1)
  rightpos="!*;";
 else
  rightpos=strop.substring(index);
 
 if(positioncorrected)
  correctedlink++;
 // now rebuild the finalopposition STring 
 finalopposition=BuildFinalPosition(stroptmp,rightpos);
 // check if up updated
 if (finalopposition.compareTo(strop)!=0)
  { log.append("### Link "+(op+1)+"pos "+strop+" : updated to "+finalopposition+".\n");
	positioncorrected=true;
	updatedlink++;
  }	
 // save it
 if(positioncorrected)
    owner.lintab.SetLinkPosition(op,finalopposition);
 }
 
 public void CheckOneOperation(int op)
 {
  // get the position string
  String strop=owner.csvtab.GetOpPosition(op);
  // separate  position on the left
  String[] stroptmp=OLAsk4Position.GetSeparateAttributes(strop);
  // check incorrect attributes in left position
  boolean positioncorrected=false;
  for(int p=0;p<3;p++)
    if(!IsStrOk4Pos(stroptmp[p],p,owner.positionstr))
	 { log.append("*** Operation "+(op+1)+" pos "+p+" : unknown position "+stroptmp[p]+" replaced by any.\n");
	   stroptmp[p]="*";
	   positioncorrected=true;
	 }
 // now work on the other side
// separate positions on the right
  int nofoperators=owner.csvtab.GetOpers(op);
  String[][] stroptmpr=OLAsk4Position.GetSeparateAttributesRight(strop,nofoperators);
 // check incorrect attributes in right position
 for(int i=0;i<nofoperators;i++)
  for(int p=0;p<3;p++)
    if(!IsStrOk4Pos(stroptmpr[p][i],p,owner.oppositionstr))
	 { log.append("*** Operation "+(op+1)+" pos "+p+" : unknown operator position "+stroptmpr[p][i]+" replaced by any.\n");
	   stroptmpr[p][i]="*";
	   positioncorrected=true;
	 }
 // now rebuild the finalopposition STring 
 if(positioncorrected)
  correctedoperation++;
 finalopposition=BuildFinalPosition(stroptmp,stroptmpr);
 // check if up updated
 if (finalopposition.compareTo(strop)!=0)
  { log.append("### Operation "+(op+1)+" pos "+strop+" : updated to "+finalopposition+".\n");
	positioncorrected=true;
	updatedoperation++;
  }	
 // save it
 if(positioncorrected)
    owner.csvtab.SetOpPosition(op,finalopposition);
 }

	
  public String BuildFinalPosition(String[] leftpos,String rightpos)
    { StringBuffer res=new StringBuffer();
 	  for(int p=0;p<3;p++)
 	    res.append(leftpos[p]+";");
 	  res.append(rightpos);
 	  return(res.toString());
 	 }

  public String BuildFinalPosition(String[] leftpos,String[][] rightpos)
    { StringBuffer res=new StringBuffer();
   	  for(int p=0;p<3;p++)
 	    res.append(leftpos[p]+";");
 	  res.append("!");
 	  for (int p=0;p<3;p++)
 	   { for(int k=0;k<rightpos[p].length;k++)
 	      { if(k!=0)
 	         res.append("+");
 	        res.append(rightpos[p][k]);
 	       } 
 	    res.append(";");      
 	   }	
 	  return(res.toString());
 	 }
  	
  public boolean IsStrOk4Pos(String strin,int pos,PositionStr posstr)
    { if(strin.compareTo("*")==0)
       return(true);
      for(int i=0;i<posstr.names[pos].length;i++)
      	if(posstr.names[pos][i].compareTo(strin)==0)
      	   return(true);
      return(false);
    }
}
