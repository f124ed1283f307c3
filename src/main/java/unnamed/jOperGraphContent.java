/*
 * Draws how a workshop's operations are spread over stations and workers, painting everything into
 * an off-screen indexed-colour image that paintComponent copies to the screen. In zoommode 1 the
 * stations are laid out left to right by GetStationPos, each drawn through its own OperWS, and an
 * operation turns red when it ends past its station's cycle or peak limit. Otherwise one station
 * (currentshown) is shown as columns of SIZEPEROPER pixels, one per worker, with time running
 * upward. PrepareGraph must run before a station view is painted: it fills per-worker bins of
 * operation indices sorted by start time and copies them, in that order, into the owner's
 * opergraph table arrays, which SetSelectedOperation later walks to find a row. RepaintGraph
 * rebuilds the image and sets isup2date, and paintComponent rebuilds first whenever isup2date is
 * 0.
 */
package unnamed;

import TalbeNia.OLAsk4Position;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Apart from a white strip paintComponent fills, everything shown is the offScreenBuffer image;
 * all drawing goes through graph2D, and owner supplies every station, operation and variant value
 * read here.
 */
public class jOperGraphContent extends JPanel {
    public MainProjectFrame owner;
    /**
     * Requested image size; sizey is the height passed to ReallocateOffScreen minus 16, and every
     * vertical scale derives from it (ydown=sizey-20, usable height sizey-40).
     */
    int sizex,sizey;
    Graphics2D graph2D;
    /**
     * May be larger than sizex/sizey, since ReallocateOffScreen adds margins so that small size
     * changes keep the same image.
     */
    BufferedImage offScreenBuffer;
    Color nearwhite,lesswhite,IDLECOL,ARROWCOL;
    int currentshown;                   //-1 means entire work shop
    /**
     * Number of worker columns in the station view; stays 0 when the whole workshop is shown, so
     * the station-view loops draw nothing.
     */
    int totalofoperators;
    final int SIZEPEROPER=100;
    /**
     * 0 tells paintComponent to rebuild the image before copying it; PrepareGraph resets it and
     * RepaintGraph sets it to 1.
     */
    int isup2date;
    /**
     * One row per worker, each a list of operation indices ended by -1; with MAXOPSPERWORKER slots
     * a row holds at most 254 operations plus its end marker.
     */
    int [][] bin;
    /**
     * Time mapped to the full usable height of the station view; every y there is ydown minus
     * binsize*time/maxtime2drawoperator.
     */
    float maxtime2drawoperator;
    final int MAXOPSPERWORKER=255;
    final int MAXOPERATIONSNBRPERGRAPH=512;
    /**
     * Reused by DrawOneArrow for its three arrowhead points, so no arrays are allocated per arrow.
     */
    public int [] xptbuf;
    public int [] yptbuf;
    /**
     * Per worker, the latest end time, truncated to int, of its drawn operations; shown under the
     * column and compared with the cycle time per worker.
     */
    int [] filltime;
    ODSemaphore mylock;
    public int zoommode;		//1 entire workshop, 2 one station only
    /**
     * One OperWS per station, rebuilt by PrepareFullGraph, holding its x position and the oct and
     * omp limits the overflow checks use.
     */
    public OperWS [] opws;
    /**
     * Last size requested of ReallocateOffScreen, before its 16-pixel deduction;
     * CheckOffscreenSize compares lastdimx with the content width.
     */
    int lastdimy=400;
    int lastdimx=400;
    /**
     * Content width returned by getPreferredSize, so it sets the horizontal scroll range;
     * clearScreen draws its grid only up to here.
     */
    int statdimx=400;
    /**
     * Pixels per operator in the workshop view; PrepareFullGraph picks 10, or 6 when the layout
     * would pass 2000 pixels.
     */
    int PXLPEROP=10;
    /**
     * Index of the selected operation or -1; drawn orange (black for its shared-operation dots)
     * and kept in step with the table row.
     */
    int selectedop=-1;
    public jOperGraphContent(int dimxx,int dimyy,MainProjectFrame mptr){
        //currentshown=-1 means show all operator
        super();
        // Set first because ReallocateOffScreen's repaint and the mouse handlers both go through
        // owner.
        owner=mptr;
        initComponents();
        zoommode=1;
        mylock=new ODSemaphore();
        isup2date=0;
        xptbuf=new int[4];
        yptbuf=new int[4];
        nearwhite=new Color(240,240,240);
        lesswhite=new Color(220,220,220);
        IDLECOL=new Color(0,180,0);
        ARROWCOL=new Color(255,0,128);
        currentshown=-1;
        // Last, since it creates the image and graph2D and then calls RepaintGraph, which reads
        // the colours and modes set above.
        ReallocateOffScreen(dimxx,dimyy);
    }

    /**
     * Keeps statdimx equal to the drawn content width and resizes the image to fit; does nothing
     * until the owner has at least one station.
     */
    public void CheckOffscreenSize(){
        if (owner==null) return;
        if (owner.wortab==null) return;
        if (owner.wortab.GetNOFWS()==0) return;
        int xstat=0;
        if (zoommode==1){
            // An index equal to the station count lets GetStationPos run through every station,
            // returning the x just past the last one.
            xstat=GetStationPos(owner.wortab.GetNOFWS());
            xstat-=10;   //final offset
            if (statdimx!=xstat){
                statdimx=xstat;
                owner.opergraph.RefreshHorzScrollBar();
            }
            // Grows to 1.5 times the content when too narrow, or shrinks to 1.25 times when over
            // 1.5 times too wide: content 1000 with width 800 gives 1500, with width 1600 gives
            // 1250. Content of 400 or less never shrinks the image.
            if (lastdimx<statdimx){
                ReallocateOffScreen(xstat*3/2,lastdimy);
            }
            else if((xstat>400)&&(lastdimx>3*xstat/2)){
                ReallocateOffScreen(xstat*5/4,lastdimy);
            }
        }
        else{
            // One SIZEPEROPER column per worker, e.g. 5 workers give 500; with no station shown
            // the width is 0. This branch only grows the image.
            if (currentshown!=-1){
                xstat=SIZEPEROPER*owner.wortab.GetOpers(currentshown);
            }
            statdimx=xstat;
            owner.opergraph.RefreshHorzScrollBar();
            if (lastdimx<statdimx){
                ReallocateOffScreen(xstat*3/2,lastdimy);
            }
        }
    }

    /**
     * Keeps the current image unless it is too narrow, too short, or at least 100 pixels too tall.
     * Example: a 500x466 image and a 600x400 request give sizey 384, width 620 (too narrow) and
     * height 434, since 400 is not 100 below 466.
     */
    public void ReallocateOffScreen(int dimxx,int dimyy){
        lastdimy=dimyy;
        lastdimx=dimxx;
        dimyy-=16;
        // Returns without repainting when nothing changed, but lastdimx and lastdimy are already
        // updated.
        if ((sizex==dimxx)&&(sizey==dimyy)) return;
        sizex=dimxx;
        sizey=dimyy;
        int newy=-1;
        int newx=-1;
        if (offScreenBuffer!=null){
            if (dimxx>offScreenBuffer.getWidth()){
                newx=dimxx+20;
            }
        }
        if ((offScreenBuffer!=null)&&(sizey+16<offScreenBuffer.getHeight())){
            // Inside this branch the image exists, so only the 100-pixel test decides whether a
            // too-tall image is rebuilt at sizey+66.
            if ((offScreenBuffer==null)||(sizey+16<=offScreenBuffer.getHeight()-100)){
            	newy=sizey+16+50;
            }
        }
        else{
            // No image yet, or it is not taller than needed: rebuild with a 50-pixel margin.
            newy=sizey+16+50;
        }
        if ((newx!=-1)||(newy!=-1)){
            // A dimension that did not need changing is recomputed from sizex/sizey plus 50, so a
            // rebuilt image can end up narrower than before.
            if (newx==-1){
                newx=sizex+50;
            }
            if (newy==-1){
            	newy=sizey+50;
            }
            // An indexed image uses a fixed default palette, so each colour drawn is approximated
            // by a palette entry; graph2D must be replaced too, since all drawing goes through it.
            offScreenBuffer = new BufferedImage(newx,newy,BufferedImage.TYPE_BYTE_INDEXED);
            graph2D=(Graphics2D) offScreenBuffer.createGraphics();
            graph2D.setFont(new Font("MS Sans Serif",Font.PLAIN, 11));
        }
        // Runs on every size change, even when the image was kept.
        RepaintGraph();
    }
    public Dimension getPreferredSize(){
        return new Dimension(statdimx,sizey);
    }

    /**
     * Selection sort of a -1-terminated bin by ascending GetOpersStart; only a strictly smaller
     * start wins, so ties keep their order. Starts 12, 3, 7 become 3, 7, 12. A start not below
     * 268435455 is never picked, which prints a message and leaves that slot unswapped.
     */
    public void Sort(int[] b){
        int binsize;
        for (binsize=0;b[binsize]!=-1;binsize++);
        for (int i=0;i<binsize;i++){    //selection sort
            int minstart=268435455;
            int bestind=-1;
            for (int j=i;j<binsize;j++){
                if (owner.csvtab.GetOpersStart(b[j])<minstart){
                    // The running minimum is an int, so later starts are compared with the
                    // truncated value of earlier ones.
                    minstart=(int)owner.csvtab.GetOpersStart(b[j]);
                    bestind=j;
                }
            }
            if (bestind==-1){
                System.out.println("Error while sorting bin");
            }
            else{
                int tmp=b[i];
                b[i]=b[bestind];
                b[bestind]=tmp;
            }
        }

    }
    /**
     * Rebuilds opws from owner.wortab; returns early while the owner's constructor has not
     * finished.
     */
    public void PrepareFullGraph(){
        if (!owner.constructorfinished) return;		//Patch for init calls
        opws=new OperWS[owner.wortab.GetNOFWS()];
        for (int i=0;i<owner.wortab.GetNOFWS();i++){
            opws[i]=new OperWS(this,owner.wortab.GetOpers(i),owner.wortab.GetCycleTime(i),owner.wortab.GetMaxPeakTime(i));
        }
        // maxomp is the largest peak time per operator over all stations and is handed to every
        // station; peaks of 120 over 2 and 90 over 1 give 90.
        float maxomp=0;
        for (int i=0;i<owner.wortab.GetNOFWS();i++){
            if (((float)owner.wortab.GetMaxPeakTime(i)/(float)owner.wortab.GetOpers(i))>maxomp){
                maxomp=(float)owner.wortab.GetMaxPeakTime(i)/(float)owner.wortab.GetOpers(i);
            }
        }
        // Reset to 10 before measuring, so the 2000-pixel test always measures at 10 pixels per
        // operator; positions below then use the chosen value.
        PXLPEROP=10;
        if (GetStationPos(owner.wortab.GetNOFWS()-1)>2000){
            PXLPEROP=6;
        }else{
            PXLPEROP=10;
        }
        for (int i=0;i<owner.wortab.GetNOFWS();i++){
            opws[i].x=GetStationPos(i);
            opws[i].maxomp=maxomp;
        }
        ResetTexts();
    }
    /**
     * x of a station's left edge: each earlier station adds PXLPEROP per operator plus a gap of 10
     * while a GetOperators carry is pending, else 20. With PXLPEROP 10, station 0 of 3 operators
     * with GetOperators 1 and station 1 of 2 with GetOperators 2, the stations sit at 10, 60 and
     * 90.
     */
    public int GetStationPos(int stat){
        //first of all station (stat==0) is placed at x=10
        int xstat=10;
        int curstat=0;
        int oldcurstat=0;
        for (int i=0;i<owner.wortab.GetNOFWS();i++){
            //operator merge
            curstat+=owner.wortab.GetOperators(i)-1;
            // Breaks before adding stat's own width, so the result is its left edge.
            if (i==stat) break;
            int size=PXLPEROP*owner.wortab.GetOpers(i);
            //10 is along the top arrow
            if (curstat>0){
                xstat+=10+size;	//networking links
            }
            else{
                xstat+=20+size;
            }
            oldcurstat=curstat;
            curstat--;
            if (curstat<0){
                curstat=0;
            }

        }
        return xstat;
    }
    public void ResetTexts(){
        if (owner.opergraph!=null){
            if (currentshown!=-1){
                owner.opergraph.SetWSText(owner.wortab.GetStationName(currentshown));
            }
            else{
                owner.opergraph.SetWSText("None");
            }
        }

    }
    /**
     * Sets currentshown (-1 for all stations) and, for one station, rebuilds bins, filltime,
     * maxtime2drawoperator and the opergraph row arrays, then lays out or repaints by zoommode.
     */
    public void PrepareGraph(int number){
        int assignedops=0;
        //number=-1 means showing full work shop
        isup2date=0;
        currentshown=number;
        if (owner!=null){
            if (owner.opergraph!=null){
                // The copy-table button is enabled only when a single station is chosen.
                owner.opergraph.SetCopyTableButton(currentshown>=0);
            }
        }

        if (owner!=null){
            if (owner.opergraph!=null){
                // The table row count restarts at 0 and is rebuilt below only for a station.
                owner.opergraph.nofoperations=0;
            }
        }
        ResetTexts();
        if (currentshown<0){
            totalofoperators=0;
            if (owner!=null){
                if (owner.opergraph!=null){
                    owner.opergraph.SetRefreshButton(false);
                }
            }
        }
        else{
            totalofoperators=owner.wortab.GetOpers(currentshown);
            filltime=new int[totalofoperators];
            bin=new int[totalofoperators][];
            for (int i=0;i<totalofoperators;i++){
                bin[i]=new int[MAXOPSPERWORKER];
                bin[i][0]=-1;
                filltime[i]=0;
            }
            //Look for each operation
            int nbrop=owner.csvtab.GetNOFOP();
            int maxtime=0;
            // Workers outside, operations inside: an operation on this station lands in the bin of
            // every worker that FillOperatorsList writes into owner.csvtab.oplist, whose length it
            // returns.
            for (int i=0;i<totalofoperators;i++){
                int curtask=0;
                for (int j=0;j<nbrop;j++){
                    int curstat=owner.csvtab.GetStation(j);
                    if (curstat==currentshown){
                        // Counted once per worker scan, so this is not the operation count; only
                        // whether it exceeds 0 matters below.
                        assignedops++;
                        int listopsize=owner.csvtab.FillOperatorsList(j);
                        for (int k=0;k<listopsize;k++){
                            if (owner.csvtab.oplist[k]==i){
                                //Operation j is carried out by worker i
                                //Add it to the bin
                                bin[i][curtask]=j;
                                boolean fullop=false;
                                boolean mustdrawoperation=true;
                                // With a model selected in variant mode, operations not on model
                                // selectedmodel-1 keep their bin slot but get size 0 and extend no
                                // times, except those with opattrib -1, which stay shown.
                                if ((owner.variantmodel==1)&&(owner.varianton)&&(owner.selectedmodel!=0)){
                                    //look for models operations 1 to X
                                    //i.e. already not in full mode
                                    //
                                    // model 0->all
                                    fullop=true;
                                    mustdrawoperation=owner.csvtab.IsOnModel(j,owner.selectedmodel-1);
                                    if ((!mustdrawoperation)&&(owner.vartab.opattrib[j]==-1)){
                                        mustdrawoperation=true;
                                    }
                                }
                                float opsize;
                                if (!fullop) {
                                    // Divided by GetOpers(j) to give each worker's share; an
                                    // average of 30 over 3 workers gives 10.
                                    opsize=owner.csvtab.GetOpAvgTime(j,owner.wortab.GetStationKind(curstat))/owner.csvtab.GetOpers(j);
                                }
                                else{
                                    //mustdrawoperation => full mode
                                    if (mustdrawoperation){
                                        opsize=(float)owner.csvtab.ops[j].times[owner.wortab.GetStationKind(curstat)]/owner.csvtab.GetOpers(j);
                                    }
                                    else{
                                        opsize=0;
                                    }
                                }
                                    // End times are truncated when stored: start 12.5 plus size 4
                                    // gives 16.
                                    if ((mustdrawoperation)&&((owner.csvtab.GetOpersStart(j)+opsize)>maxtime)){
                                        maxtime=(int)(owner.csvtab.GetOpersStart(j)+opsize);
                                    }
                                if ((mustdrawoperation)&&((owner.csvtab.GetOpersStart(j)+opsize)>filltime[i])){
                                    filltime[i]=(int)(owner.csvtab.GetOpersStart(j)+opsize);
                                }
                                curtask++;	//Next bin element
                            }
                        }
                    }
                    // Rewritten after every operation, so the bin ends with -1 even when this
                    // worker has no operation here.
                    bin[i][curtask]=-1;
                }
            }
            maxtime2drawoperator=maxtime;
            // The scale covers at least the station's peak time per worker, so the peak zone fits
            // in every column.
            if (maxtime2drawoperator<(owner.wortab.GetMaxPeakTime(currentshown)/owner.wortab.GetOpers(currentshown))){

                maxtime2drawoperator=(owner.wortab.GetMaxPeakTime(currentshown)/owner.wortab.GetOpers(currentshown));
            }
            //Sort every bin
            for (int i=0;i<totalofoperators;i++){
                Sort(bin[i]);
            }
            // Flattened in worker order, then start order, one row per worker and operation, into
            // MAXOPERATIONSNBRPERGRAPH slots; SetSelectedOperation walks the bins in the same
            // order to find a row.
            owner.opergraph.operators=new int[MAXOPERATIONSNBRPERGRAPH];
            owner.opergraph.operations=new int[MAXOPERATIONSNBRPERGRAPH];
            for (int i=0;i<totalofoperators;i++){
                int curpos=0;
                while (bin[i][curpos]!=-1){
                    owner.opergraph.operators[owner.opergraph.nofoperations]=i;
                    owner.opergraph.operations[owner.opergraph.nofoperations]=bin[i][curpos];
                    owner.opergraph.nofoperations++;
                    curpos++;
                }
            }
            // Refresh is enabled only when the station has at least one operation.
            if (assignedops>0){
                if (owner!=null){
                    if (owner.opergraph!=null){
                        owner.opergraph.SetRefreshButton(true);
                    }
                }
            }else{
                if (owner!=null){
                    if (owner.opergraph!=null){
                        owner.opergraph.SetRefreshButton(false);
                    }
                }
            }
        }
        // In the workshop view only the layout is rebuilt here; isup2date is now 0, so the next
        // paintComponent redraws.
        if (zoommode==1){
            PrepareFullGraph();
        }else{
            CheckOffscreenSize();
            RepaintGraph();
        }
    }
    /**
     * Redraws the whole image for the current zoommode, refreshes the owner's table and sets
     * isup2date; does nothing while opergraph is missing or norefresh is set.
     */
    public void RepaintGraph(){
        //Repaint graph content
        //Check wether norefresh is true
        if (owner.opergraph==null) return;
        if (owner.opergraph.norefresh) return;
        clearScreen(graph2D);
        if (zoommode==1){
            if (owner.constructorfinished){
                // The layout is rebuilt on each workshop repaint, and overflow flags are cleared
                // before operations are checked again.
                PrepareFullGraph();
                for (int i=0;i<owner.wortab.GetNOFWS();i++){
                    opws[i].overflow=false;
                    opws[i].peakoverflow=false;
                    opws[i].PaintWSFrame(graph2D,PXLPEROP,i==currentshown,i+1);
                    opws[i].PaintWSCyclePeak(graph2D,PXLPEROP,this);
                }
                int nbrop=owner.csvtab.GetNOFOP();
                for (int j=0;j<nbrop;j++){
                    int curstat=owner.csvtab.GetStation(j);
                    // Operations with station -1 are not drawn.
                    if (curstat!=-1){
                        int listopsize=owner.csvtab.FillOperatorsList(j);
                        float opstart=owner.csvtab.GetOpersStart(j);
                        Color theopcol=owner.precgraph.thecont.manucol;
                        int stationkind=owner.wortab.GetStationKind(curstat);
                        // Colour by station kind 0, 1 or 2, other kinds keeping manucol; in
                        // variant mode the variant leaf's colour replaces it, grey when opattrib
                        // is -1.
                        switch(stationkind){
                            case 0:theopcol=owner.precgraph.thecont.manucol;break;
                            case 1:theopcol=owner.precgraph.thecont.robocol; break;
                            case 2:theopcol=owner.precgraph.thecont.autocol;break;
                        }
                        boolean mustdrawoperation=true;
                        boolean fullop=false;
                        // As in PrepareGraph, the all-models case (selectedmodel 0) keeps average
                        // times and only recolours.
                        if ((owner.variantmodel==1)&&(owner.varianton)){
                            if (owner.selectedmodel==0){
                                int curvariant=owner.vartab.opattrib[j];
                                if (curvariant!=-1){
                                    theopcol=owner.vartab.treeleaf[curvariant].color;
                                }
                                else{
                                    theopcol=Color.GRAY;
                                }
                            }
                            else{
                                //!view mode
                                fullop=true;
                                mustdrawoperation=owner.csvtab.IsOnModel(j,owner.selectedmodel-1);
                                int curvariant=owner.vartab.opattrib[j];
                                if (curvariant!=-1){
                                    theopcol=owner.vartab.treeleaf[curvariant].color;
                                }
                                else{
                                    mustdrawoperation=true;
                                    theopcol=Color.GRAY;
                                }


                            }
                        }
                        float opsize;
                        if (!fullop){
                            opsize=owner.csvtab.GetOpAvgTime(j,owner.wortab.GetStationKind(curstat))/owner.csvtab.GetOpers(j);
                        }
                        else{
                            //!view mode
                            opsize=(float)owner.csvtab.ops[j].times[owner.wortab.GetStationKind(curstat)]/owner.csvtab.GetOpers(j);
                        }
                        for (int k=0;k<listopsize;k++){
                            int cccop=owner.csvtab.oplist[k];             //Operation j is done by worker cccop
                            // When the end passes the station's omp (also a peak overflow) or its
                            // oct, worker cccop's slot is painted red from 0 for oct; otherwise
                            // the operation is drawn at its start and size, orange if selected.
                            if ((mustdrawoperation)&&(opstart+opsize>opws[curstat].omp)){
                                opws[curstat].overflow=true;
                                opws[curstat].peakoverflow=true;
                                opws[curstat].PaintOneOperation(graph2D,PXLPEROP,cccop,0,opws[curstat].oct,Color.red);
                            }
                            else if ((mustdrawoperation)&&(opstart+opsize>opws[curstat].oct)){
                                opws[curstat].overflow=true;
                                opws[curstat].PaintOneOperation(graph2D,PXLPEROP,cccop,0,opws[curstat].oct,Color.red);
                            }
                            else if (mustdrawoperation){
                                if (selectedop!=j){
                                    opws[curstat].PaintOneOperation(graph2D,PXLPEROP,cccop,opstart,opsize,theopcol);
                                }
                                else{
                                    opws[curstat].PaintOneOperation(graph2D,PXLPEROP,cccop,opstart,opsize,Color.orange);
                                }
                            }

                        }
                    }
                }
                // Drawn after all operations so the markers sit on top; a peak overflow shows only
                // the peak marker.
                for (int i=0;i<owner.wortab.GetNOFWS();i++){
                    if (opws[i].overflow){
                        if (opws[i].peakoverflow){
                            opws[i].PaintWSPeakOverflow(graph2D,PXLPEROP);
                        }
                        else{
                            opws[i].PaintWSOverflow(graph2D,PXLPEROP);
                        }

                    }
                }
            }
            // Reached in the workshop view even before the owner's constructor has finished, so
            // the table is still refreshed and the image marked current.
            if (owner!=null){
                if (owner.opergraph!=null){
                    owner.opergraph.RefreshTable();
                }
            }
            isup2date=1;
            return;
        }

        // PaintOneOperator must run before the link painters, since it sets the tmpbool and
        // tmpfloat they read.
        for (int i=0;i<totalofoperators;i++){
            //superpose worker
            PaintOneOperator(i,i*SIZEPEROPER);
        }
        //Operator positions
        if (currentshown!=-1){
            int nofoperators;
            nofoperators=owner.wortab.GetOpers(currentshown);
            // Indexed [row][worker]; PaintOperatorPosition reads rows 0 to 2 for each worker.
            String stroptmpr[][]=OLAsk4Position.GetSeparateAttributesRight(owner.wortab.GetStationPosition(currentshown),nofoperators);
            for (int i=0;i<totalofoperators;i++){
                //superpose worker
                PaintOperatorPosition(i,i*SIZEPEROPER,stroptmpr);
            }

        }
        //Simultaneous link with color
        //Leader link
        PaintSimOperations();
        PaintPrecOperations();
        if (owner!=null){
            if (owner.opergraph!=null){
                owner.opergraph.RefreshTable();
            }
        }
        isup2date=1;
    }
    public void drawRectPat(Graphics2D tar,int x1,int y1,int x2,int y2,Color thecol){
        tar.setColor(thecol);
        int size=8;
        int width=x2-x1-1,height=y2-y1-1;
        int i,j;
        if (width<height){
        //draw pattern horizontally
            for (i=0;i<height-width;i+=size){
                tar.drawLine(x1,y1+i,x1+width,y1+width+i);
            }
            // i carries over from the first loop, so this family keeps the 8-pixel spacing where
            // the full lines stopped.
            for (j=0;i+j<height;j+=size){
                tar.drawLine(x1,y1+i+j,x1+height-(i+j),y2-1);
            }
            for (i=0;i<width;i+=size){
                tar.drawLine(x1+i,y1,x2-1,y1+width-i);
            }
        }
        else{
           //draw pattern vertically
            for (i=0;i<width-height;i+=size){
                tar.drawLine(x1+i,y1,x1+height+i,y1+height);
            }
            for (j=0;i+j<width;j+=size){
                tar.drawLine(x1+i+j,y1,x2-1,y1+(width-i-j));
            }
            for (i=0;i<height;i+=size){
                tar.drawLine(x1,y1+i,x1+height-i,y2-1);
            }
        }
    }

    /**
     * Marks operations shared by several workers: for each operation's first column i, every later
     * column j holding it, with tmpbool set, gets a dot, and a bar joins both columns just below
     * the dots.
     */
    public void PaintSimOperations(){
        double yup=20;
        double ydown=360+20;
        double binsize=360;
        ydown=sizey-20;
        binsize=sizey-40;
        Graphics2D targetg=(Graphics2D)graph2D;
        // Each operation is matched only from its first worker's column, so a pair is drawn once;
        // with three workers the first is joined to each of the other two.
        int used[]=new int[owner.csvtab.GetNOFOP()];
        for (int i=0;i<owner.csvtab.GetNOFOP();i++){
            used[i]=0;
        }
        for (int i=0;i<totalofoperators;i++){
            int curposi=0;
            while(bin[i][curposi]!=-1){
                if (used[bin[i][curposi]]==0){
                    used[bin[i][curposi]]=1;
                    for (int j=i+1;j<totalofoperators;j++){
                        int curposj=0;
                        while(bin[j][curposj]!=-1){
                            if ((bin[j][curposj]==bin[i][curposi])&&(owner.csvtab.ops[bin[j][curposj]].tmpbool)){
                                int x=i*SIZEPEROPER;
                                double opsize=owner.csvtab.ops[bin[j][curposj]].tmpfloat;
                                double opstart=(int)owner.csvtab.GetOpersStart(bin[i][curposi]);
                                // The box top is ydown minus the scaled end time, and half the
                                // height gives its centre: with sizey 400 (ydown 380, binsize
                                // 360), scale 100, start 20 and size 10, top 272, height 36,
                                // centre 290.
                                opstart=binsize*(opstart+opsize)/maxtime2drawoperator;
                                double opend=binsize*(opsize)/maxtime2drawoperator;
                                if (bin[j][curposj]==selectedop) {
                                    targetg.setColor(Color.black);
                                }
                                else{
                                    targetg.setColor(Color.orange);
                                }
                                targetg.fillOval(x+30+9,(int)(ydown-opstart+opend*0.5-6),12,12);
                                x=j*SIZEPEROPER;
                                targetg.fillOval(x+30+9,(int)(ydown-opstart+opend*0.5-6),12,12);
                                x=i*SIZEPEROPER;
                                // The bar sits 8 pixels below the dot centres, with a 10-pixel
                                // stub down from each column.
                                targetg.fillRect(x+30+13,(int)(ydown-opstart+opend*0.5-2)+10,(j-i)*SIZEPEROPER+4,4);
                                targetg.fillRect(j*SIZEPEROPER+30+13,(int)(ydown-opstart+opend*0.5-2),4,10);
                                targetg.fillRect(x+30+13,(int)(ydown-opstart+opend*0.5-2),4,10);
                            }
                            curposj++;
                        }
                    }
                }
                curposi++;

            }
        }
    }

    /**
     * Draws an ARROWCOL arrow from each operation's box centre to each successor's box centre, for
     * every pair of columns holding them, when both were drawn.
     */
    public void PaintPrecOperations(){
        double yup=20;
        double ydown=360+20;
        double binsize=360;
              Graphics2D targetg=(Graphics2D)graph2D;
        ydown=sizey-20;
        binsize=sizey-40;
        for (int i=0;i<totalofoperators;i++){
            int curposi=0;
            while (bin[i][curposi]!=-1){
                // Returns the count of successor indices placed in owner.csvtab.succ.
                int nbrsucc=owner.csvtab.GetSuccessors(bin[i][curposi]);
                for (int s=0;s<nbrsucc;s++){
                    for (int j=0;j<totalofoperators;j++){
                        int curposj=0;
                        while (bin[j][curposj]!=-1){
                            if ((bin[j][curposj]==owner.csvtab.succ[s])&&(owner.csvtab.ops[bin[i][curposi]].tmpbool)&&(owner.csvtab.ops[owner.csvtab.succ[s]].tmpbool)){
                                int x1=i*SIZEPEROPER;
                                double opsize1=owner.csvtab.ops[bin[i][curposi]].tmpfloat;
                                double opstart1=(int)owner.csvtab.GetOpersStart(bin[i][curposi]);
                                opstart1=binsize*(opstart1+opsize1)/maxtime2drawoperator;
                                double opend1=binsize*(opsize1)/maxtime2drawoperator;
                                int x2=j*SIZEPEROPER;
                                double opsize2=owner.csvtab.ops[bin[j][curposj]].tmpfloat;
                                double opstart2=(int)owner.csvtab.GetOpersStart(bin[j][curposj]);
                                opstart2=binsize*(opstart2+opsize2)/maxtime2drawoperator;
                                double opend2=binsize*(opsize2)/maxtime2drawoperator;
                                targetg.setColor(ARROWCOL);
                                // The +44 offset puts the arrow ends near the centres of the
                                // shared-operation dots.
                                DrawOneArrow(targetg,x1+30+9+5,(int)(ydown-opstart1+opend1*0.5),x2+30+9+5,(int)(ydown-opstart2+opend2*0.5));
                            }
                            curposj++;
                        }
                    }
                }
                curposi++;
            }
        }

    }

    /**
     * Outlined text: six copies offset by a pixel in the outline colour (black, or nearwhite when
     * inverted), then two copies one pixel apart in white, or black when inverted.
     */
    void CoolDrawString(Graphics2D tar,int xstat,int ycenter,String str,boolean invert){
        tar.setColor(invert?nearwhite:Color.black);
        tar.drawString(str,xstat,ycenter+1);
        tar.drawString(str,xstat+1,ycenter+1);
        tar.drawString(str,xstat,ycenter-1);
        tar.drawString(str,xstat+1,ycenter-1);
        tar.drawString(str,xstat-1,ycenter);
        tar.drawString(str,xstat+2,ycenter);
        tar.setColor(invert?Color.black:Color.white);
        tar.drawString(str,xstat,ycenter);
        tar.drawString(str,xstat+1,ycenter);
    }

    /**
     * Thick line between the points, 7-pixel dots at both ends and an 8-pixel arrowhead at the
     * midpoint pointing to the second point; identical points draw nothing.
     */
    public void DrawOneArrow(Graphics2D targetg,int xxp1,int yyp1,int xxp2,int yyp2){
        int xxpc=(xxp1+xxp2)>>1;
        int yypc=(yyp1+yyp2)>>1;
        //Draw arrow
        //From center.
        int thesizeofarr=8;
        double sizea=thesizeofarr;
        double vecx,vecy;
        double norm=Math.sqrt((xxp2-xxp1)*(xxp2-xxp1)+(yyp2-yyp1)*(yyp2-yyp1));
        if (norm>0){

            int [] xpt=xptbuf;
            int [] ypt=yptbuf;
            // vec is the direction scaled to 8 pixels, and the base corners sit 8 back from the
            // midpoint, 8 to either side. From (0,0) to (100,0): midpoint (50,0), corners (42,8)
            // and (42,-8), tip (58,0).
            vecx=(sizea*(xxp2-xxp1))/norm;
            vecy=(sizea*(yyp2-yyp1))/norm;
            xpt[0]=(xxpc-(int)vecx)-(int)vecy;
            xpt[1]=(xxpc-(int)vecx)+(int)vecy;
            xpt[2]=xxpc+(int)vecx;

            ypt[0]=yypc-(int)vecy+(int)vecx;
            ypt[1]=yypc-(int)vecy-(int)vecx;
            ypt[2]=yypc+(int)vecy;
            targetg.fillPolygon(xpt,ypt,3);
            targetg.drawLine(xxp1,yyp1,xxp2,yyp2);
            // Four one-pixel shifted copies thicken the line.
            targetg.drawLine(xxp1+1,yyp1,xxp2+1,yyp2);
            targetg.drawLine(xxp1-1,yyp1,xxp2-1,yyp2);
            targetg.drawLine(xxp1,yyp1+1,xxp2,yyp2+1);
            targetg.drawLine(xxp1,yyp1-1,xxp2,yyp2-1);
            targetg.fillOval(xxp1-3,yyp1-3,7,7);
            targetg.fillOval(xxp2-3,yyp2-3,7,7);

        }

    }
    /**
     * Draws three 16-pixel squares near the bottom of worker curstat's column from
     * pos[0..2][curstat]: a non-empty entry not starting with '*' gets yellow with a red border
     * and its first character, others grey. Nothing is drawn unless one entry qualifies.
     */
    public void PaintOperatorPosition(int curstat,int x,String[][] pos){
        //Operator position painter
        boolean foundone=false;
        int i;
        for(i=0;i<3;i++){
            if ((pos[i][curstat].length()>0)&&(pos[i][curstat].charAt(0)!='*')){ //teste si c'est une postion exclus
                foundone=true;
                break;
            }
        }
        if (!foundone) return;
        float yup=20;
        float ydown=380;
        float binsize=360;
        int sdec=5;
        boolean isfilled=false;
        ydown=sizey-20;
        binsize=sizey-40;
        Graphics2D targetg=(Graphics2D)graph2D;
        Color shadowcol=new Color(200,200,200);
        float maxpeak=owner.wortab.GetMaxPeakTime(currentshown)/owner.wortab.GetOpers(currentshown);
        maxpeak=binsize*(maxpeak)/maxtime2drawoperator;
// retaille
		 int ydeb=(int)(ydown - maxpeak) + sdec + ((int)maxpeak -(3*20+5));
		// In ydeb the maxpeak terms cancel apart from truncation, leaving about ydown-60; with
		// sizey 400 the squares start near 320, 340 and 360, the last ending above ydown.
		for(i=0;i<3;i++){
			isfilled=false;
      		if(pos[i][curstat].length()>0){
      			if(pos[i][curstat].charAt(0)!='*'){
      				isfilled=true;
      			}
      		}
         	if(isfilled)targetg.setColor(Color.yellow);
         	else targetg.setColor(Color.lightGray);
         	// Placed at x+70, inside the right part of the 80-pixel column box.
         	targetg.fillRect(x+SIZEPEROPER-35+sdec,ydeb+i*20,16,16);

         	if(isfilled)targetg.setColor(Color.red);
         	else targetg.setColor(Color.gray);
         	targetg.drawRect(x+SIZEPEROPER-35+sdec,ydeb+i*20,16,16);

         	if(isfilled){
         	
		         targetg.setColor(Color.black);
    		     targetg.drawString(pos[i][curstat].substring(0,1),x+SIZEPEROPER-35+sdec+sdec,ydeb+i*20+12);
    		}
         }
    }

    /**
     * Paints worker curstat's column at x: a 5-pixel offset shadow, the red-hatched peak zone, the
     * green cycle-time zone, one box per bin entry, then the label with the fill time.
     */
    public void PaintOneOperator(int curstat,int x){
        float yup=20;
        float ydown=380;
        float binsize=360;
        int sdec=5;
        ydown=sizey-20;
        binsize=sizey-40;
        Graphics2D targetg=(Graphics2D)graph2D;
        Color shadowcol=new Color(200,200,200);
        // Peak and cycle times are divided by the station's worker count, then scaled to pixels
        // like all times here.
        float maxpeak=owner.wortab.GetMaxPeakTime(currentshown)/owner.wortab.GetOpers(currentshown);
        maxpeak=binsize*(maxpeak)/maxtime2drawoperator;
        //Draw worker inverse color for peak zone
        targetg.setColor(shadowcol);
        // The shadow comes first so the real zones drawn afterwards cover all but its right and
        // bottom edges.
        targetg.drawRect(x+10+sdec,(int)(ydown-maxpeak)+sdec,80,(int)maxpeak);
        drawRectPat(targetg,x+10+sdec,(int)(ydown-maxpeak)+sdec,x+SIZEPEROPER-10+sdec,(int)ydown+sdec,shadowcol);
        double thecycletime=owner.wortab.GetCycleTime(currentshown)/owner.wortab.GetOpers(currentshown);
        thecycletime=binsize*(thecycletime)/maxtime2drawoperator;
        targetg.fillRect(x+10+sdec,(int)(ydown-thecycletime)+sdec,80,(int)thecycletime);
        targetg.drawRect(x+10+sdec,(int)(ydown-thecycletime)+sdec,80,(int)thecycletime);
        drawRectPat(targetg,x+10+sdec,(int)(ydown-thecycletime)+sdec,x+SIZEPEROPER-10,(int)ydown,Color.white);
        targetg.setColor(Color.red);
        drawRectPat(targetg,x+10,(int)(ydown-maxpeak),x+SIZEPEROPER-10,(int)ydown,Color.red);
        targetg.setColor(IDLECOL);
        targetg.fillRect(x+10,(int)(ydown-thecycletime),80,(int)thecycletime);
        targetg.setColor(Color.black);
        targetg.drawRect(x+10,(int)(ydown-thecycletime),80,(int)thecycletime);
        drawRectPat(targetg,x+10,(int)(ydown-thecycletime),x+SIZEPEROPER-10,(int)ydown,Color.white);
        int curop=0;
        targetg.setColor(Color.black);
        targetg.drawRect(x+10,(int)(ydown-maxpeak),80,(int)maxpeak);
        // Colour, model visibility and size follow RepaintGraph's workshop rules per bin entry;
        // here a hidden operation keeps its full size rather than 0 as in PrepareGraph.
        while (bin[curstat][curop]!=-1){
            boolean mustdrawoperation=true;
            boolean fullop=false;
            int realop=bin[curstat][curop];                    //the real operation (and its number) == the op no. (op #XX)
            float opstart=owner.csvtab.GetOpersStart(realop);   //the op start time
            int stationkind=owner.wortab.GetStationKind(owner.csvtab.GetStation(realop));
            Color theopcol=owner.precgraph.thecont.manucol;
            switch(stationkind){
                case 0:theopcol=owner.precgraph.thecont.manucol;break;
                case 1:theopcol=owner.precgraph.thecont.robocol;break;
                case 2:theopcol=owner.precgraph.thecont.autocol;break;
            }
            if ((owner.variantmodel==1)&&(owner.varianton)){
                if (owner.selectedmodel==0){
                    int curvariant=owner.vartab.opattrib[realop];
                    if (curvariant!=-1){
                        theopcol=owner.vartab.treeleaf[curvariant].color;
                    }
                    else{
                        theopcol=Color.GRAY;
                    }
                }
                else{
                    //!view mode
                    fullop=true;
                    mustdrawoperation=owner.csvtab.IsOnModel(realop,owner.selectedmodel-1);
                    int curvariant=owner.vartab.opattrib[realop];
                    if (curvariant!=-1){
                        theopcol=owner.vartab.treeleaf[curvariant].color;
                    }
                    else{
                        mustdrawoperation=true;
                        theopcol=Color.GRAY;
                    }
                }
            }
            float opsize;
            if (!fullop){
                opsize=owner.csvtab.GetOpAvgTime(realop,stationkind)/owner.csvtab.GetOpers(realop);
            }
            else{
                //!view mode
                opsize=(float)owner.csvtab.ops[realop].times[stationkind]/owner.csvtab.GetOpers(realop);
            }
                // opstart becomes the pixel height of the box top above ydown, and opend the box
                // height.
                opstart=binsize*(opstart+opsize)/maxtime2drawoperator;
                double opend=binsize*(opsize)/maxtime2drawoperator;
            if (realop==selectedop) {
                theopcol=Color.orange;
            }
            // Stored on the operation for PaintSimOperations, PaintPrecOperations and
            // GetClickedOperation, which reuse this size instead of recomputing it.
            owner.csvtab.ops[realop].tmpbool=mustdrawoperation;
            owner.csvtab.ops[realop].tmpfloat=(float)opsize;
            if (mustdrawoperation){
                targetg.setColor(theopcol);
                targetg.fillRect(x+10,(int)(ydown-opstart),80,(int)opend);
                targetg.setColor(Color.darkGray);
                targetg.drawRect(x+10,(int)(ydown-opstart),80,(int)opend);
                boolean Movab = owner.csvtab.GetMovable(realop);
				// Operations GetMovable reports false get a red strip over their left 15 pixels.
				if(!Movab){
					 targetg.setColor(Color.red);
                	 targetg.fillRect(x+10+1,(int)(ydown-opstart)+1,15,(int)(opend-2));
				}
                // With links shown, a linked box gets a triangle in the link's colour over its
                // upper-right half, edged by a black diagonal.
                if ((owner.precgraph.thecont.showlink)&&((owner.csvtab.GetLink(realop))!=-1)){
                    targetg.setColor(owner.lintab.GetMyColor(owner.csvtab.GetLink(realop)));
                    int [] x2=new int[4];
                    int [] y2=new int[4];
                    x2[0]=x+10;
                    x2[1]=x+10+SIZEPEROPER-20;
                    x2[2]=x+10+SIZEPEROPER-20;
                    x2[3]=x2[0];
                    y2[0]=(int)(ydown-opstart+1);
                    y2[1]=(int)(ydown-opstart+1);
                    y2[2]=(int)(ydown-opstart+opend);
                    y2[3]=y2[0];
                    targetg.fillPolygon(x2,y2,4);
                    targetg.setColor(Color.black);
                    targetg.drawLine(x2[0],y2[0],x2[2],y2[2]);
                }
                targetg.setColor(Color.white);
                // Labels show the operation index plus one.
                CoolDrawString(targetg,x+15,(int)(ydown-opstart+opend/2+3),""+(bin[curstat][curop]+1),false);
            }

            curop++;
        }
        // The label turns red, with a second copy one pixel right, when the fill time exceeds the
        // cycle time per worker; cycle 120 over 2 workers gives 60, so 65 is red.
        if (filltime[curstat]<=(owner.wortab.GetCycleTime(currentshown)/owner.wortab.GetOpers(currentshown))){
            targetg.setColor(Color.black);
        }
        else{
            targetg.setColor(Color.red);
            targetg.drawString(""+(curstat+1)+" [ "+filltime[curstat]+" ]",x+21,(int)ydown+14);
        }

        targetg.drawString(""+(curstat+1)+" [ "+filltime[curstat]+" ]",x+20,(int)ydown+14);
    }

    /**
     * Fills white from the image's right edge to x=1600, rebuilds the image if isup2date is 0,
     * then copies it to the origin.
     */
    protected void paintComponent(Graphics g) {
        g.setColor(Color.WHITE);
        g.fillRect(offScreenBuffer.getWidth(),0,1600-offScreenBuffer.getWidth(),sizey+16);
        if (isup2date==0){
            CheckOffscreenSize();
            RepaintGraph();
        }
        g.drawImage(offScreenBuffer,0,0,null);
    }

    public void clearScreen(Graphics2D targetg) {
        targetg.setColor(Color.WHITE);
        targetg.fillRect(0,0,offScreenBuffer.getWidth(),sizey+16);
        // Grid spacing is a quarter of sizey, at least 1 (sizey 384 gives 96), drawn up to
        // statdimx, where a last vertical line marks the content's end.
        int inc=Math.max(sizey>>2,1);
        int lastcell=(statdimx/inc+1)*inc;
        lastcell=statdimx;
        targetg.setColor(lesswhite);
        for (int i=0;i<=lastcell;i+=inc){
            targetg.drawLine(i,0,i,sizey-1);
        }
        for (int i=0;i<=sizey;i+=inc){
            targetg.drawLine(0,i,lastcell,i);
        }
        targetg.drawLine(statdimx,0,statdimx,sizey-1);
    }

    private void initComponents() {
        setLayout(null);

        // Both handlers forward; all behaviour is in formMousePressed.
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                formMouseClicked(e);
            }
            public void mousePressed(MouseEvent e) {
                formMousePressed(e);
            }
        });

    }

    /**
     * The first press of a double click arrives with count 1, so it already selects the station
     * before the second press reaches the zoom handler.
     */
    final void formMousePressed(MouseEvent evt) {
        if ((zoommode==1)&&(evt.getClickCount()==2)){
            owner.opergraph.CallZoomButtonHandler();
            return;
        }
        if (zoommode==1){

            for (int i=0;i<owner.wortab.GetNOFWS();i++){
                // A station spans x to x+noperators*PXLPEROP, ends excluded; presses in gaps or on
                // the shown station change nothing.
                if (evt.getX()>opws[i].x && evt.getX()<opws[i].x+opws[i].noperators*PXLPEROP){
                    if (currentshown==i){
                        return;
                    }
                    currentshown=i;
                    owner.opergraph.SetCopyTableButton(currentshown>=0);
                    ResetTexts();
                    for (int k=0;k<owner.wortab.GetNOFWS();k++){
                        opws[k].PaintWSFrame(graph2D,PXLPEROP,k==currentshown,k+1);
                    }
                    // Rebuilds bins and table arrays for the new station; SetSelectedOperation
                    // with the unchanged selectedop acts only if the table lost its selected row,
                    // then reselects it in the new list.
                    PrepareGraph(currentshown);
                    repaint();
                    owner.opergraph.UpdateTable();
                    SetSelectedOperation(selectedop,1);
                    owner.opergraph.RefreshTable();
                    return;
                }
            }
            return;
        }
        // Selects the operation under the pointer in the station view, or clears the selection
        // when GetClickedOperation finds none.
        int clickop=GetClickedOperation(evt.getX(),evt.getY());
        SetSelectedOperation(clickop,1);
    }
    final void formMouseClicked(MouseEvent evt) {
        //Not used
    }
    /**
     * Finds the worker column containing x, then the first bin entry whose box spans y, returning
     * its index or -1; it reads tmpfloat from the last PaintOneOperator, so a station view must be
     * painted first.
     */
    public int GetClickedOperation(int x,int y){
        double yup=20;
        double ydown=360+20;
        double maxpeak,thecycletime;
        boolean mustcheck;
        double opstart;
        double opend;
        int realop;
        int curopclick=-1;
        for (int i=0;i<totalofoperators;i++){
            // Only the 80-pixel box area counts, strictly between i*SIZEPEROPER+10 and
            // (i+1)*SIZEPEROPER-10; x=250 hits column 2 (210 to 290).
            if ((x>i*SIZEPEROPER+10)&&(x<(i+1)*SIZEPEROPER-10)){
                curopclick=i;
                break;
            }
        }
        if (curopclick==-1) return -1;
        double binsize=360;
        int sdec=5;
        maxpeak=owner.wortab.GetMaxPeakTime(currentshown)/owner.wortab.GetOpers(currentshown);
        ydown=sizey-20;
        binsize=sizey-40;
        maxpeak=binsize*(maxpeak)/maxtime2drawoperator;
        thecycletime=owner.wortab.GetCycleTime(currentshown)/owner.wortab.GetOpers(currentshown);
        thecycletime=binsize*(thecycletime)/maxtime2drawoperator;
        int curop=0;

        while (bin[curopclick][curop]!=-1){
            realop=bin[curopclick][curop];
            opstart=(int)owner.csvtab.GetOpersStart(bin[curopclick][curop]);   //the op start time
            int stationkind=owner.wortab.GetStationKind(owner.csvtab.GetStation(bin[curopclick][curop]));
            double opsize=owner.csvtab.ops[realop].tmpfloat;
            opstart=binsize*(opstart+opsize)/maxtime2drawoperator;

            opend=binsize*(opsize)/maxtime2drawoperator;
            // Operations hidden by the selected model are skipped, except those with opattrib -1,
            // matching the painting rule.
            mustcheck=true;
            //special model view
            if ((owner.variantmodel==1)&&(owner.varianton)&&(owner.selectedmodel!=0)){
                //look for models operations 1 to X
                //i.e. already not in full mode
                mustcheck=owner.csvtab.IsOnModel(realop,owner.selectedmodel-1);
                if (owner.vartab.opattrib[realop]==-1){
                    mustcheck=true;
                }
            }
            if ((mustcheck)&&(y>(int)(ydown-opstart))&&(y<(int)(ydown-opstart)+(int)opend)){
                return bin[curopclick][curop];
            }
            curop++;
        }
        return -1;
    }

    /**
     * Acts when newop differs, or when an operation is selected but the table shows no selected
     * row; with refreshtable 1 the table row follows, then the image and panel are redrawn.
     */
    public void SetSelectedOperation(int newop,int refreshtable){
        if (((owner.opergraph.mytable.getSelectedRow()==-1)&&(selectedop!=-1))||(selectedop!=newop)){
            selectedop=newop;
            owner.opergraph.SetRevealEnabled(selectedop!=-1);
            if (refreshtable==1){
                if (selectedop!=-1){
                    int curoperation;
                    int curRow=0;
                    // Rows are counted in PrepareGraph's flattening order, so curRow at the match
                    // is the row; an operation on several workers gets its first row. If it is
                    // absent the table selection is left unchanged.
                    for (int h=0;h<totalofoperators;h++){
                        curoperation=0;
                        while (bin[h][curoperation]!=-1){
                            if (bin[h][curoperation]==selectedop){
                                owner.opergraph.mytable.changeSelection(curRow,0,false,false);
                                break;
                            }
                            curoperation++;
                            curRow++;
                        }
                        // The inner break leaves only the while loop; repeating the test here
                        // leaves the worker loop too.
                        if (bin[h][curoperation]==selectedop) break;
                    }
                }
                else{
                    owner.opergraph.mytable.clearSelection();
                }
            }
            RepaintGraph();
            repaint();
        }
    }
}
