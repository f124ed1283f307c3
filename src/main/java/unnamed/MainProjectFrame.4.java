package unnamed;

import DataBaseAccess.DataBaseAccess_2;

import EvveTor.EvveTor_2;

import ZendaZa.ZendaZa_2;

import CalleDor.EditMix;
import TalbeNia.PositionStr;

import ServerAccess.AccessPrivilege;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.MenuEvent;

/// Main Frame for a Optiline file

public class MainProjectFrame extends JFrame implements DropTargetListener
{

public  OLFullMixStr productmix;
public  PositionStr positionstr, oppositionstr;

   public boolean operatordirty;
                public String CLIENTTYPE="ODOLINE";
   public static int remotesizex=600,remotesizey=400;




public jPrecGraph precgraph;
public jOperGraph opergraph;
public jImpVariantTab variantgraph;
 public jLinkOperation lintab;
public jVariantTab vartab;
public jWorksTable wortab;

public jWSGraph wsgraph;
                 public boolean hadtoberepainted;
public String filename;

    public ODUndoDispatch ODUndo;
    public jOpenProgress myprog;


    public StringBuffer savefilemem;


    public SuperMainProjectFrame superowner;

    public boolean constructorfinished;

    private JTabbedPane jMainTabbedPane;

    private JMenu OnLink;
    private JMenu OnWorkstation;

    private void Tutorial2ActionPerformed(ActionEvent evt)
    {
        ShowHelpPage("Tutorial\\Tutorial2.htm");
    }

    private void Tutorial1ActionPerformed(ActionEvent evt)
    {
        ShowHelpPage("Tutorial\\Tutorial1.htm");
    }

    private void jMenuPreferences1ActionPerformed(ActionEvent evt)
    {
        LookAndFeelChooser mywin=new LookAndFeelChooser(this,true);
        mywin.show();
    }

    private void jMenuViewMixActionPerformed(ActionEvent evt)
    {
        ViewMix();
    }

    private void jMenuMixActionPerformed(ActionEvent evt)
    {
        EditMix();
    }

    private void jMenuEditPositionOpActionPerformed(ActionEvent evt)
    {
        EditPositionOP();        
    }

    private void jMenuEditPositionActionPerformed(ActionEvent evt)
    {
        EditPosition();
    }

    public void ViewMix()
    {
        ViewMix mywin=new ViewMix(this,true);
        mywin.setSize(superowner.viewmixsizex,superowner.viewmixsizey);
        mywin.centerScreen(superowner.viewmixzoom2,superowner.viewmixsep);
        mywin.show();

        superowner.viewmixsizex=mywin.getWidth();
        superowner.viewmixsizey=mywin.getHeight();
        superowner.viewmixzoom=mywin.lastzoom;
        superowner.viewmixsep=mywin.lastsep;
        superowner.viewmixzoom2=mywin.lastzoom2;
    }
    public void EditMix()
    {
        EditMix mywin;
        mywin=new OLEditMix(this,this,true,productmix);
        mywin.setSize(superowner.mixpositionx,superowner.mixpositiony);
        mywin.centerScreen();
        mywin.show();
        superowner.mixpositionx=mywin.getWidth();
        superowner.mixpositiony=mywin.getHeight();            
    }

    public void EditPosition()
    {
        MyPositionCreator mywin=new MyPositionCreator(this,this,true,positionstr);
        mywin.setSize(superowner.editpositionx,superowner.editpositiony);
        mywin.show();
        superowner.editpositionx=mywin.getWidth();
        superowner.editpositiony=mywin.getHeight();
        mywin.dispose();
    }
    public void EditPositionOP()
    {
        MyPositionCreator mywin=new MyPositionCreator(this,this,true,oppositionstr);
        mywin.setSize(superowner.editpositionx,superowner.editpositiony);
        mywin.show();
        superowner.editpositionx=mywin.getWidth();
        superowner.editpositiony=mywin.getHeight();
        mywin.dispose();

    }

    private void jMenuItemSearchHelpActionPerformed(ActionEvent evt)
    {
        SearchOptiLineHelp searchhelp=new SearchOptiLineHelp(this,true);
        searchhelp.show();
    }

    final void formComponentResized(ComponentEvent evt)
    {
        if (constructorfinished) 
            superowner.mainwindowrect=new Rectangle(getBounds());
    }

    private void jMenuAdd2SelectionActionPerformed(ActionEvent evt)
    {
    }

    private void jMenuAdd2SelectionMenuSelected(MenuEvent evt)
    {
        PrepareAddWSMenu();
        PrepareAddLinkMenu();
    }

    private void jMenuAdd2SelectionStateChanged(ChangeEvent evt)
    {
    }

    public void PrepareAddLinkMenu()
    {
        OnLink.setEnabled(true);
        boolean oneisselected=false;
        OnLink.removeAll();
        for (int i=0;i<lintab.GetNOfLink();i++)
        {
            OnLink.add((String)(""+(i+1)+" "+lintab.GetName(i))).addActionListener(
                   new ActionListener(){
                             public void actionPerformed(ActionEvent evt) {
                                     JMenuItem selitem=(JMenuItem)(evt.getSource());
                                     int x;
                                     for (x=0;((x<OnLink.getItemCount()) && (!(selitem.getText().equals((String)(""+(x+1)+" "+lintab.GetName(x)))))); x++);
                                     if (x<lintab.GetNOfLink()) precgraph.AddAssigned2LinkSelection((int)x);
                                   }
                    });

            if (lintab.CountOperations(i)==0) OnLink.getItem(i).setEnabled(false);
            else oneisselected=true;
        }
        if (!oneisselected) OnLink.setEnabled(false);
    }
    private void OnLinkStateChanged(ChangeEvent evt)
    {
    }

    final void formComponentMoved(ComponentEvent evt)
    {
        if (constructorfinished) 
            superowner.mainwindowrect=new Rectangle(getBounds());
    }

    final void formWindowActivated(WindowEvent evt)
    {
        if (constructorfinished) superowner.mainwindowrect=new Rectangle(getBounds());     
    }

    private void jMenuBOMEditActionPerformed(ActionEvent evt)
    {
        ShowBomDialog();
    }

    private void jMenuZoningActionPerformed(ActionEvent evt)
    {
        ShowZoningDialog();
    }

    private void jMenuNotificationManagerActionPerformed(ActionEvent evt)
    {
        superowner.notifymanager.show();
    }

    private void jMenuTabActionPerformed(ActionEvent evt)
    {
    }

    public void FillAccessPrivileges(AccessPrivilege accpriv, MyServerStatusDialog serverst)
    {
        accpriv.maxjobsinqueue=serverst.maxjobsinqueue;
        accpriv.maxjobsinrunner=serverst.maxjobsinrunner;
        accpriv.maxthreads=serverst.maxthreads;
        accpriv.curjobsinqueue=serverst.curjobsinqueue;

        accpriv.canadminister=serverst.canadminister;
        accpriv.canview=serverst.canview;
        accpriv.priority=serverst.priority;
        accpriv.candelete=serverst.candelete;
        accpriv.totjobsinqueue=serverst.totjobsinqueue;
        accpriv.maxtotjobsinqueue=serverst.maxtotjobsinqueue;

        if (serverst.RUNNBR!=0) accpriv.RUNNBR=serverst.RUNNBR;
 
        accpriv.BUILDNBR=1011;
        if (serverst.VERSIONSTR!=null)
            accpriv.VERSIONSTR=new String(serverst.VERSIONSTR);
            else
            accpriv.VERSIONSTR="N/A";

        if (serverst.reallifename!=null)
            accpriv.reallifename=new String(serverst.reallifename);
            else
            accpriv.reallifename="N/A";
    }

    public boolean ConnectToServer(AccessPrivilege accpriv,Frame myparent,boolean auth)
    {
        boolean retval=false;
        // shows the MyServerStatusDialog
        MyServerStatusDialog serverst=new MyServerStatusDialog(myparent,true,superowner.GetInternalServerPort(),superowner.usessl,superowner.truststore );
        serverst.SetParameters(superowner.remoteuser,superowner.remotepass,superowner.remoteIP,superowner.remotePort,superowner.recentserver);
        serverst.SetAdditionalParameters(CLIENTTYPE,superowner.EOw,superowner.ESn,superowner.EDa);

        // Adds the information on the HTTP Login
        if (auth) serverst.SetHttpRequest((superowner.defaulthttplogin==1),superowner.AUTHHTTP);

        serverst.show();

        boolean auth2=false;

        if (auth) auth2=(serverst.GetDefaultLogin()==1);

        if (auth) superowner.defaulthttplogin=serverst.GetDefaultLogin();

        superowner.usessl=serverst.usessl;


        retval=(serverst.retval==1);


            // Keep locally ...
        superowner.remoteuser=serverst.newremoteuser;
        superowner.remotepass=serverst.newremotepass;
        superowner.remoteIP=serverst.newremoteIP;
        superowner.remotePort=serverst.newremotePort;


        if (!auth2)
            superowner.AddOneRecentServer(serverst.newremoteIP+":"+serverst.newremotePort);

     
        FillAccessPrivileges(accpriv,serverst);

        if (retval)
        {
            if (!auth2) 
            {
                retval=CheckClockAndLimitations(serverst.thefinalmessage);
            }
                else
            {
                // Checks the Encrypted lines
                ZendaZa_2 myran=new ZendaZa_2(false);
                String firstlayer=myran.Decapsulate(serverst.thefinalmessage);

                int index=firstlayer.indexOf("#");
                if (index>0)
                    {

                    String checksumstr=firstlayer.substring(0,index);

                    long checksum=0;
                    try
                        {
                        checksum=(new Long(checksumstr)).longValue();


                        long checksum2=0;
                        String messa=firstlayer.substring(index+1);
                        for (int i=0;i<messa.length();i++) checksum2+=(long)messa.charAt(i);
                        if (checksum==checksum2)
                            {
                            EvveTor_2.CreateFileFromString(superowner.licencefileini,firstlayer.substring(index+1));
                            }
                           else {System.out.println("Checksum Error 1="+checksum+" 2="+checksum2);}
                        }
                    catch (NumberFormatException e)
                        {
                        System.out.println("*** CheckSum Error");
                        }                   
                    }

                }
    
        }
        return retval;
    }

    public boolean CheckClockAndLimitations(String intest)
    {

        boolean rlogin=false;
        boolean isok=false;
        String newfl="****";

        long loginvalidity=0,loginwindow=0;

        if (intest==null) return true; // nothing has been set ...

        int curpos=0;

        StringTokenizer st=new StringTokenizer(intest);
        System.out.println(intest);
        while (st.hasMoreTokens())
            {
            String field=st.nextToken();

            switch(curpos)
                {
                case 0:
                    // Date Server
                    try
                        {
                        long serverdate=(new Long(field)).longValue();
                
                        Date mydate=new Date(serverdate);
                        DateFormat sdf=new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss");
                    
                        System.out.println("Server local date           : "+sdf.format(mydate)+" ["+Math.abs(serverdate-System.currentTimeMillis())/1000+" s]");
                
                        // 24 hours tolerated
                        if (Math.abs(serverdate-System.currentTimeMillis())/1000>24*3600)
                            {
                            jErrorDialog errdial=new jErrorDialog(this,true,"Error : Unable to connect","The server and your computer clocks are out of synchronization. [ "+(serverdate-System.currentTimeMillis())/(1000*3600L)+" hours]");
                            errdial.show();
                            return false;
                            }
                        }
                    catch (NumberFormatException e)
                        {
                        return false;
                        }

                    break;
                case 1:
                    if ((field!=null) && (field.charAt(0)=='t')) rlogin=true;
                    break;
                case 2:
                    // Date of expiration
                    try
                        {
                        loginvalidity=(new Long(field)).longValue();
                        }
                    catch (NumberFormatException e)
                        {
                        return false;
                        }
                    break;
                case 3:
                    // Delta of expiration
                    try
                        {
                        loginwindow=(new Long(field)).longValue();
                        }
                    catch (NumberFormatException e)
                        {
                        return false;
                        }
                    break;
                case 4: 
                    if (field!=null)
                    {
                        newfl=new String(field);
                        isok=true;
                        ZendaZa_2 myran=new ZendaZa_2(false);
                        newfl=myran.DeHex(newfl);
                    }
                    break;
                }
            curpos++;
            } 
        if (rlogin)
            {
            Date mydate=new Date(loginvalidity);
            DateFormat sdf=new SimpleDateFormat("dd/MMM/yyyy");
            boolean forcerecompute=false;


            System.out.println("Remote Licence              : "+sdf.format(mydate)+" ["+loginwindow+" day(s)]"+" ["+isok+"]");
            if (!isok) return false;
    
            // one day of tolerance after expiration
            if (System.currentTimeMillis()>loginvalidity+86400000L)
                {
                jErrorDialog errdial=new jErrorDialog(this,true,"Error : Expired account","Sorry, your account is expired. ["+sdf.format(mydate)+"]");
                errdial.show();
                return false;
                }
            
            if (!newfl.startsWith("****"))
                {
                if (newfl.length()==4)
                    {
                    forcerecompute=superowner.EFl.compareTo(newfl)!=0;
                    superowner.EFl=newfl;

                    if (superowner.EFl.startsWith("KILL")) superowner.KillL();
                    }
                }

            superowner.PrepareWindowLicence(loginvalidity,loginwindow,forcerecompute);

            }

        return true;
    }

    private void jMenuRemoteActionPerformed(ActionEvent evt)
    {
        // 1-) First trial to connect ...  
        if (ConnectToServer(superowner.accpriv,this,false))
            {
            // Shows the list of queues
            MyRemoteQueue mywin ;
            mywin=new MyRemoteQueue(this,true,superowner.accpriv,remotesizex,remotesizey);
    
            if (!mywin.badcertif)
                {
                mywin.show();

                    // arrives here only if Good Certif.
                remotesizex=mywin.getWidth();
                remotesizey=mywin.getHeight();
                }
            }
    }

    private void jMenuItem5ActionPerformed(ActionEvent evt)
    {
        jResetAllPositions mywin=new jResetAllPositions(this,true);
        mywin.show();
    }

    private void jMenuDatabaseActionPerformed(ActionEvent evt)
    {
        // Shows the Database open dialog
        DataBaseAccess_2 basacc=new DataBaseAccess_2(this,true);
        basacc.show();

    }

    private void jMenuItemDuplicateActionPerformed(ActionEvent evt)
    {
        DuplicateProject();
    }

    public void DuplicateProject()
    {
        // First Save the File in memory, 
       SaveFile2Memory(1,"# Duplicated from "+filename);
       new MainProjectLauncher(this,2,savefilemem.toString());

    }

    private void jMenuViewPositionActionPerformed(ActionEvent evt)
    {
        
        precgraph.thecont.SetSelectedTypeOfAff(4);
        CheckViewMenu();
        hadtoberepainted=true;
        repaint();
    }

    private void jMenuItemConsoleActionPerformed(ActionEvent evt)
    {
        superowner.javaconsole.show();
    }

    public void PrepareAddWSMenu()
    {
        boolean isoneenabled=false;
        OnWorkstation.setEnabled(true);
        OnWorkstation.removeAll();
        for (int i=0;i<wortab.GetNOFWS();i++)
        {
            OnWorkstation.add((String)(""+(i+1)+" "+wortab.GetStationName(i))).addActionListener(
                 new ActionListener(){
                         public void actionPerformed(ActionEvent evt) {
                                 JMenuItem selitem=(JMenuItem)(evt.getSource());
                                 int x;
                                 for (x=0;((x<OnWorkstation.getItemCount()) && (!(selitem.getText().equals((String)(""+(x+1)+" "+wortab.GetStationName(x))))));x++);
                                 if (x<wortab.GetNOFWS()) precgraph.AddAssigned2WSSelection((int)x);
                               }
                }
            );
            int nopera=wortab.GetOperations(i);
            if (nopera<=0) OnWorkstation.getItem(i).setEnabled(false); else isoneenabled=true;

        }
        if (!isoneenabled) OnWorkstation.setEnabled(false);

    }

    private void OnWorkstationStateChanged(ChangeEvent evt)
    {
    }

    private void jMenuNonAssignedActionPerformed(ActionEvent evt)
    {
        precgraph.AddNonAssigned2Selection();
    }

    private void jMenuInvertSelectionActionPerformed(ActionEvent evt)
    {
        precgraph.InvertSelection();
    }

    private void jMenuOrphanedActionPerformed(ActionEvent evt)
    {
        precgraph.AddOrphaned2Selection();
    }

    private void jMenuGenerateWSReportActionPerformed(ActionEvent evt)
    {
        AskToRefreshOperator();
        GenerateReport gr=new GenerateReport(this,true);
        gr.show();
    }

    private void jMenuLineInfoActionPerformed(ActionEvent evt)
    {
        LineInfo myinfo=new LineInfo(this,true);
        myinfo.show();
    }

    final void jWSGraphPaneComponentResized(ComponentEvent evt)
    {
        if ((wsgraph!=null) && (wsgraph.thedetail!=null))
            wsgraph.thedetail.DetailResized(getWidth(),getHeight());
    }

    private void jMenuItemOperatorsActionPerformed(ActionEvent evt)
    {
        SetOpersFocus();
    }

    public void SetOpersFocus()
    {
        jMainTabbedPane.setSelectedIndex(2);
    }

    private void jMenuItemWorkstationActionPerformed(ActionEvent evt)
    {
        jMainTabbedPane.setSelectedIndex(1);
    }

    private void jMenuItemOperationActionPerformed(ActionEvent evt)
    {
        jMainTabbedPane.setSelectedIndex(0);
    }

    private void jMenuSelectPreviousStatOpActionPerformed(ActionEvent evt)
    {
        opergraph.SelectPreviousWS();
    }

    private void jMenuSelectNextStatOpActionPerformed(ActionEvent evt)
    {
        opergraph.SelectNextWS();
    }

    private void jMenuVarTotActionPerformed(ActionEvent evt)
    {
    }

    private void jMainTabbedPaneStateChanged(ChangeEvent evt)
    {

        if (!constructorfinished) return;

        switch(jMainTabbedPane.getSelectedIndex())
        {
        case 0:
                SetOpAndWSMenu(true,false,false,false);

                precgraph.SetDownPanel(precgraph.thecont.SelectedOp);

            break;
        case 1: // jWSGraphPane
                SetOpAndWSMenu(false,true,false,false);

                wsgraph.RecalOpLeft();
                wsgraph.SetSendUpAndDown();

            break;
            
        case 2:

                operatordirty=true;
                AskToRefreshOperator();

                SetOpAndWSMenu(false,false,true,false); 

                if (opergraph.thecont.currentshown!=-1) opergraph.PreparePut();

                // recompute the possible list
                opergraph.thecont.isup2date=0;
                opergraph.thecont.SetSelectedOperation(opergraph.thecont.selectedop,1);
                opergraph.requestFocus();
                break;
        case 4: // jImpVariantTab
     
                SetOpAndWSMenu(false,false,false,true);

                variantgraph.thecont.isup2date=0;

                variantgraph.SetDownPanel();

                break;
        default:
                SetOpAndWSMenu(false,false,false,false);
        }
    }

    private void jMenuShowLogActionPerformed(ActionEvent evt)
    {
        if (myprog!=null) myprog.show();
    }

    private void jMenuImplicitActionPerformed(ActionEvent evt)
    {
        new jMessageDialog(this,true,"Warning","This will reset the number of variants to 1.","Change mode").show();

        YesNoDialog mydial=new YesNoDialog(this,true,"Proceed Anyway ?","Not undoable action",false);
        if (mydial.getReturnStatus()!=1) return;
        operatordirty=true;
        SetFooter("Change variant mode to explicit.",0);


        ODUndo.CleanUndo();

        // variants
        vartab.myvarmodel.nofvar=1;
        vartab.percents[0]=100f;
        SetVariantModel(0);
        vartab.varnames[0]="New Variant";
        hadtoberepainted=true;

        precgraph.thecont.repaint();
        variantgraph.SetDownPanel();

        // recompute the possible list
        variantgraph.thecont.isup2date=0;
        wsgraph.ResetPossWS();

        wsgraph.SetSendUpAndDown();

        wortab.InvalidateAll();
        
    }
}
