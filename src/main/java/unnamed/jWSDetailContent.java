/*
 * Draws a detailed view of one workstation. On the left is a vertical bar of stacked operation
 * blocks, scaled against the station's cycle and peak times. On the right is a column of text
 * rows, each joined to its block by a connector line, with position badges and variant markers
 * added where room allows. drawOneStation paints everything into an off-screen indexed image;
 * paintComponent calls it only when repaintdetail is set, then copies the image to the screen, and
 * DetailResized rebuilds the image whenever the panel height changes. MouseClickOnGraph repeats
 * the same layout arithmetic to turn a press into an operation, updates the selection through
 * owner.wsgraph and opens one of two popup menus. For printing, print calls PrepareGraph2Print,
 * which saves and overrides shared state on owner, draws the detail at half scale beside a cropped
 * precedence-graph image, then puts the saved values back.
 */
package unnamed;

import TalbeNia.OLAsk4Position;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * A Swing panel that can also be printed. Every drawing call in this class assumes a fixed column
 * 400 pixels wide; only the height follows the panel, or sizeytoprint while printing.
 */
public class jWSDetailContent extends javax.swing.JPanel implements java.awt.print.Printable{

        /**
         * All data comes through this reference: station data from owner.wortab, operation data
         * from owner.csvtab, selection from owner.wsgraph, colours and flags from
         * owner.precgraph.thecont, and variants and links from owner.vartab and owner.lintab.
         */
        public MainProjectFrame owner;
        /**
         * Background colour that drawOneStation paints over the whole column before drawing
         * anything else. The constructor sets it to white.
         */
        public Color nearwhite;
        /**
         * Off-screen image that holds the last rendered detail. It is always 400 wide and is
         * rebuilt at the panel height by DetailResized. TYPE_BYTE_INDEXED means every colour drawn
         * is mapped onto the image's fixed 256-entry palette.
         */
        public BufferedImage offScreenBuffer;
        /**
         * Graphics context of offScreenBuffer. It must be replaced every time the buffer is
         * replaced, because it draws only into the image it was created from.
         */
        public java.awt.Graphics2D graph2D;
        /**
         * Dirty flag. paintComponent re-renders into the buffer only while this is true and then
         * clears it, so any code that changes what the detail shows must set it before calling
         * repaint.
         */
        public boolean repaintdetail;
        /**
         * Height used in place of getHeight() while iamprinting is true. It matches the 400 by 800
         * frame that PrepareGraph2Print draws around the printed detail.
         */
        public final int sizeytoprint=800;
        /**
         * Reused scratch buffers that hold percentage texts for the header. Each is truncated to
         * five characters before it is drawn.
         */
        public StringBuffer tmptext,tmptext2;

        /**
         * Page offsets and printable size. Nothing in this class assigns them; PrepareGraph2Print
         * reads them, translates the page by the offsets and copies all four values onto owner
         * before owner.DrawHeader runs.
         */
        public int xdecal,ydecal,printheight,printwidth;

        public int maxprinty,maxprintx;
        public double xfactor,yfactor;

        /**
         * Shared four-point scratch arrays, used for the variant-zone triangles in drawOneStation
         * and for the overload arrow in drawOneArrowOV. The fourth point always repeats the first,
         * so drawPolyline with four points closes the outline.
         */
        public int xabuf[],yabuf[];
        /**
         * True only for the duration of the drawOneStation call made from PrepareGraph2Print.
         * While set, both drawOneStation and drawOneArrowOV use sizeytoprint instead of the panel
         * height.
         */
        public boolean iamprinting;

        /** Creates the workstation detail panel */
        public jWSDetailContent(MainProjectFrame mptr) {
                // Builds the popup menus first. The hide calls at the end of this constructor
                // refer to menu fields that exist only after this call.
                initComponents ();
                owner=mptr;
                // Created once and reused by every drawOneStation call, to avoid allocating on
                // each repaint.
                tmptext=new StringBuffer();
                tmptext2=new StringBuffer();
                xabuf=new int[4];
                yabuf=new int[4];
                this.iamprinting=false;

                // The first buffer is 400 by 400 because the panel has no real size yet.
                // paintComponent replaces it as soon as its height differs from the panel height.
                this.offScreenBuffer=new BufferedImage(400,400,BufferedImage.TYPE_BYTE_INDEXED);
                this.graph2D=this.offScreenBuffer.createGraphics();

                // The font must be set on every new Graphics context; DetailResized repeats this
                // line for the same reason.
                graph2D.setFont(new Font("MS Sans Serif", Font.PLAIN, 11));
                this.nearwhite=java.awt.Color.white;
                graph2D.setColor(nearwhite);
                // Fills the initial buffer white, so that a paint occurring before any
                // drawOneStation call shows a blank column.
                graph2D.fillRect(0,0,400,400);
                // Nothing is rendered until a resize, or some other code, sets this flag.
                repaintdetail=false;

                // Swing's own double buffering is turned off. The panel already paints from
                // offScreenBuffer in a single drawImage call.
                this.setDoubleBuffered(false);

                // Hit-testing reacts to the press, not to a full click, so a press followed by a
                // drag still changes the selection.
                addMouseListener(new java.awt.event.MouseAdapter() {
                                         public void mousePressed(MouseEvent evt) {
                                                 MouseClickOnGraph(evt);
                                         }
                                 });

                // Hides the Debug submenu and the separator above it. The station popup therefore
                // shows only the Movable submenu and Print Workstation.
                jMenuDebug.setVisible(false);
                jSeparator3.setVisible(false);
        }

        /**
         * Both arguments are ignored: sy is overwritten with the current height and sx is never
         * read. When the height is 20 or less the old buffer is kept, and because paintComponent
         * then still sees a height mismatch, it calls this method again on every paint.
         */
        public void DetailResized(int sx,int sy){
                sy=getHeight();
                if (sy>20){
                        int height=this.getHeight();
                        // The new buffer is not cleared here. Setting repaintdetail makes the next
                        // paint run drawOneStation, which fills the whole column first.
                        this.offScreenBuffer=new BufferedImage(400,height,BufferedImage.TYPE_BYTE_INDEXED);
                        this.graph2D=this.offScreenBuffer.createGraphics();

                        // A new Graphics context starts with the default font, so the detail font
                        // is applied again here.
                        graph2D.setFont(new Font("MS Sans Serif", Font.PLAIN, 11));
                        repaintdetail=true;
                        this.repaint();
                }


        }

        /**
         * Maps a mouse press back to an operation using the same geometry drawOneStation uses: the
         * bar column between x 20 and 100, and the text column between x 150 and 400. Presses at
         * any other x do nothing. Both branches must stay in step with drawOneStation, or presses
         * will select the wrong operation.
         */
        final void MouseClickOnGraph(MouseEvent evt){
                int canvash = this.getHeight();
                // Usable drawing height, 40 pixels less than the panel. The bar baseline sits at
                // canvashm40+30.5, which leaves 30 pixels for the header above and 10 below.
                double canvashm40=(float)(canvash-40);
                int canvashm40i=canvash-40;

                int gx,gy;
                int i,nofop,wstype;
                double opsize;
                double ptime,ctime,coeff;
                boolean overflow=false,overflowp=false;
                // Height given to each collapsed text row when the station has 10 or more
                // operations. It starts at 5 and may be lowered in the loop below.
                int ytest=5;

                // With no station selected, there is nothing to hit; the panel is simply
                // repainted.
                if (owner.wsgraph.SelectedStation==-1){
                        this.repaint();
                        return;
                }
                else {
                        gx=evt.getX();
                        gy=evt.getY();
                }

                // Bar branch. It rebuilds the block heights exactly as drawOneStation does, then
                // finds the block under gy.
                if ((gx>20)&&(gx<100)){ // Click on station
                        nofop=owner.wortab.GetOperations(owner.wsgraph.SelectedStation);
                        wstype=owner.wortab.GetStationKind(owner.wsgraph.SelectedStation);
                        double mptime=owner.wortab.GetMaxMaxPeakTime();
                        ptime=owner.wortab.GetMaxPeakTime(owner.wsgraph.SelectedStation);
                        ctime=owner.wortab.GetCycleTime(owner.wsgraph.SelectedStation);
                        // Pixels per unit of GetOpSize. Example: panel height 440 gives canvashm40
                        // 400; if mptime equals ptime, coeff is 400/160 = 2.5, and if mptime is
                        // twice ptime it becomes 5.
                        coeff=((canvashm40/160.)*(mptime/ptime));
                        double yopera=canvashm40+30.5;
                        double statfill=0;
                        overflow=false;
                        overflowp=false;

                        // In variant model 0, GetFastSlowVariant is called before
                        // owner.wortab.slowvar is read, in the same order drawOneStation uses.
                        if (owner.variantmodel==0){
                                owner.wortab.GetFastSlowVariant(owner.wsgraph.SelectedStation);
                                if (owner.wortab.slowvar>ptime) overflowp=true;
                        }

                        // Running sum of average operation times. overflow becomes true as soon as
                        // the sum passes the cycle time ctime.
                        for (i=0;i<nofop;i++){
                                opsize=owner.csvtab.GetOpAvgTime(owner.wortab.ws[i],wstype);
                                statfill+=opsize;
                                if (statfill>ctime) overflow=true;
                        }

                        // Shrinks the scale so that the larger of the total fill and, in model 0,
                        // the slow variant fits within ptime. Example: ptime 60 and maxfill 80
                        // multiply coeff by 0.75.
                        if (overflow||overflowp){
                                double maxfill;
                                if (owner.variantmodel==0) maxfill=Math.max(statfill, owner.wortab.slowvar);
                                else maxfill=statfill;
                                if (maxfill>ptime) {
                                        coeff*=(ptime/maxfill);
                                }
                        }

                        // Walks the blocks from the bottom up; each block spans yopera-opsize to
                        // yopera. A hit breaks out with i at that block; a miss leaves i equal to
                        // nofop.
                        for (i=0;i<nofop;i++){
                                opsize=(owner.csvtab.GetOpSize(owner.wortab.ws[i],wstype,mptime)*coeff);
                                // Both bounds are strict, so a press exactly on a block boundary
                                // pixel hits no block.
                                if ((gy>(int)(yopera-opsize))&&(gy<(int)(yopera))) break;
                                yopera=yopera -opsize;
                        }

                        if (i!=nofop) { // Ok we have someone clicked here
                                // The selection change goes to owner.wsgraph tagged "DETAIL". Both
                                // this panel and the station graph are then repainted so they show
                                // the new selection.
                                owner.wsgraph.ChangeSelect(owner.wsgraph.InvertSelectRow(owner.wortab.ws[i]),1,"DETAIL");
                                owner.wsgraph.SetSendUpAndDown();
                                this.repaint();
                                owner.wsgraph.repaint();
                        }

                        // Do manage popup
                        if (((evt.getModifiers() & evt.BUTTON2_MASK) != 0)||((evt.getModifiers() & evt.BUTTON3_MASK) != 0)||(evt.isControlDown())) { // middle or right button, or control
                                // A press on a block opens the operation popup; a press on empty
                                // bar space opens the station popup.
                                if (i!=nofop) jPopupMenuDetailOP.show(this, gx, gy);
                                else jPopupMenuDetail.show(this,gx,gy);
                        }


                }
                else if ((gx>150)&&(gx<400)){ // Click on operations area
                        // Row heights repeat the text-row rules of drawOneStation.
                        nofop=owner.wortab.GetOperations(owner.wsgraph.SelectedStation);
                        // Default row heights. They are overwritten below whenever the station has
                        // at least one operation.
                        double sizepertext=20;
                        double norsizepertext=20;
                        double selsizepertext=20;
                        double yoperatext=canvashm40+30.5;
                        boolean hadaselect;
                        int opu=0,opd=0;
                        hadaselect=false;

                        // With no operations there are no rows, and no popup is offered from the
                        // text column.
                        if (nofop>0){
                                // Fewer than 10 operations: either every row gets the same height,
                                // or the selected row gets a fixed height and the others share
                                // what is left.
                                if (nofop<10){
                                        // Finds the row index of the selected operation; i ends at
                                        // nofop when the selected operation is not in this
                                        // station.
                                        for (i=0;(i<nofop)&&(owner.wortab.ws[i] != owner.wsgraph.SelectedOperation);i++);
                                        // No selection in this station, or only one operation,
                                        // gives an equal split. Example: 4 operations with
                                        // canvashm40 400 give rows 100 high.
                                        if ((i==nofop)||(nofop<2)) {
                                                selsizepertext=canvashm40/nofop;
                                                norsizepertext=selsizepertext;
                                        }
                                        else {
                                                // Selected row height. In model 0 it is 100, plus 16
                                                // when there is more than one variant, plus 14 for
                                                // each further group of 17 variants; this matches
                                                // the 17-square rows, 14 pixels apart, of the
                                                // variant grid in drawOneStation. Example: 20
                                                // variants give 100+16+14 = 130. Other models always
                                                // use 116.
                                                selsizepertext=(owner.variantmodel==0)?100+(owner.vartab.GetNofVar()>1?16:0)+((owner.vartab.GetNofVar()-1)/17)*14:100+16;
                                                // The remaining height is shared by the other rows.
                                                // Example: (400-130)/(4-1) = 90.
                                                norsizepertext=((canvashm40-selsizepertext)/(nofop-1));
                                                // If the selected row would come out smaller than
                                                // the others, the code falls back to an equal split.
                                                if (selsizepertext<norsizepertext) {
                                                        selsizepertext=canvashm40/nofop;
                                                        norsizepertext=selsizepertext;
                                                }
                                        }
                                }
                                else {

                                        // 10 or more operations: a window of five rows centred on
                                        // the selection (two below, two above) gets full height;
                                        // every other row gets ytest pixels.
                                        int realopaff=5,downcorrect=0;

                                        for (i=0;(i<nofop)&&(owner.wortab.ws[i] != owner.wsgraph.SelectedOperation);i++);
                                        if ((i==nofop)||(nofop<2)) {
                                                selsizepertext=canvashm40/nofop;
                                                norsizepertext=selsizepertext;
                                        }
                                        else {

                                                // The window runs from i-2 up to, but not including,
                                                // i+3. downcorrect counts the window rows that fall
                                                // past either end. Example: selection at row 0 of 12
                                                // gives opd -2, so downcorrect is 2 and only rows 0
                                                // to 2 are full height.
                                                opd=i-2;
                                                opu=i+3;
                                                if (opd<0) downcorrect=-opd;
                                                if (opu>nofop) downcorrect+=(opu-nofop);

                                                hadaselect=true;
                                                selsizepertext=100+(owner.vartab.GetNofVar()>1?16:0);
                                                // Height of the non-selected rows inside the window.
                                                // Example, continuing with one variant:
                                                // (400-100-5*(12-5+2))/(5-2-1) = 255/2 = 127.5.
                                                // Unlike the short-list case, this value is not
                                                // compared against the selected height.
                                                norsizepertext=((canvashm40-selsizepertext-ytest*(nofop-realopaff+downcorrect))/(realopaff-downcorrect-1));
                                                // Lowers the collapsed-row height one step at a
                                                // time, down to 0, until window rows reach 10
                                                // pixels. Example: 60 operations, selection at row
                                                // 30: (300-5*55)/4 = 6.25, and with ytest 4 it
                                                // becomes (300-220)/4 = 20. At 0, collapsed rows
                                                // have no height and cannot be hit.
                                                if (norsizepertext<10){
                                                        while ((norsizepertext<10)&&(ytest>0)) {
                                                                ytest--;
                                                                norsizepertext=((canvashm40-selsizepertext-ytest*(nofop-realopaff+downcorrect))/(realopaff-downcorrect-1));
                                                        }
                                                }
                                        }
                                }

                                // Rows stack upward from the baseline, row 0 lowest. The loop
                                // stops at the row containing gy, leaving i at that row, or at
                                // nofop on a miss.
                                for (i=0;i<nofop;i++){
                                        // The height is chosen by the same three-way rule as the
                                        // drawing loop in drawOneStation: selected row, window
                                        // row, or collapsed row.
                                        if (nofop>=10&&hadaselect){
                                                if (i>=opd&&i<opu){
                                                        if (owner.wortab.ws[i] == owner.wsgraph.SelectedOperation)sizepertext=selsizepertext;
                                                        else sizepertext=norsizepertext;
                                                }
                                                else sizepertext=ytest;
                                        }
                                        else {
                                                if (owner.wortab.ws[i] == owner.wsgraph.SelectedOperation) sizepertext=selsizepertext;
                                                else sizepertext=norsizepertext;
                                        }


                                        yoperatext-=sizepertext;
                                        // Strict bounds again, so a press on a row boundary
                                        // selects nothing.
                                        if ((gy>yoperatext)&&(gy<yoperatext+sizepertext)) break;
                                }



                                // The same selection change as the bar branch, except that
                                // owner.wsgraph is not explicitly repainted here.
                                if (i!=nofop) { // Ok we have someone clicked here
                                        owner.wsgraph.ChangeSelect(owner.wsgraph.InvertSelectRow(owner.wortab.ws[i]),1,"DETAIL");
                                        owner.wsgraph.SetSendUpAndDown();
                                        this.repaint();
                                }

                                // Do manage popup
                                if (((evt.getModifiers() & evt.BUTTON2_MASK) != 0)||((evt.getModifiers() & evt.BUTTON3_MASK) != 0)||(evt.isControlDown())) { // middle or right button, or control
                                        if (i!=nofop) jPopupMenuDetailOP.show(this, gx, gy);
                                        else jPopupMenuDetail.show(this,gx,gy);
                                }
                        }
                }

        }

        /**
         * When isvisible is false the panel asks for zero width, so a layout can collapse it. The
         * height request stays at 400 either way.
         */
        public Dimension getPreferredSize() {
                if (isvisible) return new Dimension(400,400);
                else return new Dimension(0,400);
        }

        /**
         * Renders the full detail of station stat into tar, in painting order: background, header,
         * position badges, bar frame and cycle zone, ticks, kind badge, operation blocks with
         * connectors and text rows, variant overlay, variant-zone markers, and finally the
         * overload arrow. Later items cover earlier ones. A stat of -1 draws only a header that
         * says no station is selected.
         */
        public void drawOneStation(java.awt.Graphics2D tar, int stat) {
                int i,p;
                int xstat,nofop,wstype;
                double ytemp,inctemp;
                // Per-slot flags for the three position badges. The same array is reused for the
                // header badges and for each operation's badges.
                boolean done[]=new boolean[3];
                // Collapsed-row height for long lists; it follows the same rule as
                // MouseClickOnGraph.
                int ytest=5;

                //compute constant parameters
                owner.wortab.GetNOFWS();

                // Screen height by default. While printing, the fixed 800 is used so the printed
                // layout does not depend on the panel.
                int canvash = this.getHeight();
                if (iamprinting) canvash=sizeytoprint;

                //draw the background
                tar.setColor(nearwhite);
                // Clearing the whole column matters because the buffer is reused and otherwise
                // keeps the previous drawing.
                tar.fillRect(0, 0, 400, canvash);

                // Placeholder header when no station is selected; it returns before any station
                // data is read.
                if (stat==-1) { // We want to display something not detailed
                        tar.setColor(java.awt.Color.red);
                        tar.fill3DRect(0,0,400,18,true);
                        // A 4-pixel shadow strip directly under the 18-pixel header bar. The real
                        // header below draws the same strip.
                        tar.setColor(owner.precgraph.thecont.shadowcol);
                        tar.fillRect(0,18,400,4);
                        tar.setColor(java.awt.Color.black);
                        tar.draw3DRect(0,0,400,18,true);
                        tar.drawLine(0,18,400,18);
                        owner.wsgraph.thecont.CoolDrawString(tar,10,13,"No selected Workstation.",false);
                        return;
                }

                // Station kind picks the header and badge colour: 0 manucol, 1 robocol, 2 autocol.
                // Any other value keeps the manucol default set just before the switch.
                wstype=owner.wortab.GetStationKind(stat);
                nofop=owner.wortab.GetOperations(stat);
                boolean overflow=false, overflowp=false;

                //draw station type colored header bar with its shadow
                Color theopcol=owner.precgraph.thecont.manucol;

                switch (wstype){
                case 0:
                        theopcol=owner.precgraph.thecont.manucol;
                        break;
                case 1:
                        theopcol=owner.precgraph.thecont.robocol;
                        break;
                case 2:
                        theopcol=owner.precgraph.thecont.autocol;
                        break;
                }

                // Header bar: a raised 3D fill, the shadow strip, then a black 3D outline and an
                // underline at y 18.
                tar.setColor(theopcol);
                tar.fill3DRect(0,0,400,18,true);
                tar.setColor(owner.precgraph.thecont.shadowcol);
                tar.fillRect(0,18,400,4);
                tar.setColor(java.awt.Color.black);
                tar.draw3DRect(0,0,400,18,true);
                tar.drawLine(0,18,400,18);

                // Left edge of the bar. Everything in the bar column is placed relative to it,
                // while the text column is fixed at x 150 to 390.
                xstat= 20;

                // mptime goes into both coeff and every GetOpSize call, so block heights are
                // scaled against it relative to this station's ptime.
                double mptime=owner.wortab.GetMaxMaxPeakTime();
                double ptime=owner.wortab.GetMaxPeakTime(stat);
                double ctime=owner.wortab.GetCycleTime(stat);

                if (owner.variantmodel==0){
                        owner.wortab.GetFastSlowVariant(stat);
                        if (owner.wortab.slowvar>ptime) overflowp=true;
                }

                double canvashm40=(float)(canvash-40);
                int canvashm40i=canvash-40;
                // sheight is the full frame height, standing for ptime; scheight is the cycle-time
                // part, scaled by ctime/ptime. Example: canvashm40 400, ctime 45 and ptime 60 give
                // sheight 400 and scheight 300.
                double sheight=canvash-40;
                double scheight=canvashm40*(ctime/ptime);

                double statfill=0;
                // Block scale, computed exactly as in MouseClickOnGraph; see the example there.
                double coeff=((canvashm40/160.)*(mptime/ptime));
                double opsize;

                // Sums average times into statfill and flags overflow once the sum passes ctime.
                // statfill feeds both the header percentage and the rescaling below.
                for (i=0;i<nofop;i++){
                        opsize=owner.csvtab.GetOpAvgTime(owner.wortab.ws[i],wstype);
                        statfill+=opsize;
                        if (statfill>ctime) overflow=true;
                }


                // Fill percentage, truncated to five characters. Example: 100*(50/60) = 83.33333
                // is shown as "83.33". A zero ctime gives "Infinity", cut to "Infin".
                tmptext2.setLength(0);
                tmptext2.append(""+(100*(statfill/ctime)));
                if (tmptext2.length()>5) tmptext2.setLength(5);

                tmptext.setLength(0);
                // Slow-variant load as a percentage of ptime. It is built in every model but shown
                // only in model 0, where slowvar was just refreshed for this station.
                tmptext.append(""+((owner.wortab.slowvar/(ptime))*100));
                if (tmptext.length()>5) tmptext.setLength(5);
                // Header text: station name, operation count, fill percentage and, in model 0
                // only, the slow-variant percentage.
                if (owner.variantmodel==0){
                        owner.wsgraph.thecont.CoolDrawString(tar, 10, 13, ""+owner.wortab.GetStationName(stat)+" ("+nofop+" Ops)"+ "   Time   "+tmptext2.toString()+" % Max Variant "+tmptext.toString()+" %" ,false);
                }
                else {
                        owner.wsgraph.thecont.CoolDrawString(tar, 10, 13, ""+owner.wortab.GetStationName(stat)+" ("+nofop+" Ops)"+ "   Time   "+tmptext2.toString()+" %" ,false);
                }

                // Print Positions
                done[2]=false;
                done[1]=false;
                done[0]=false;
                int somethingdone=0;
                // Up to three position badges at the right of the header, at x 346, 364 and 382.
                // For each slot an imposed position, drawn yellow, wins over a computed one, drawn
                // pink. A null wsstruct entry draws no badges.
                WorkstationStruct mywsstruct=owner.wortab.wsstruct[stat];
                if (mywsstruct!=null){
                        for (p=0;p<3;p++){
                                // The first character offset of 5 pixels centres a single
                                // character inside the 16-pixel circle.
                                if (mywsstruct.imposedpos[p]!=null){
                                        tar.setColor(Color.yellow);
                                        tar.fillOval(346+18*p,1,16,16);
                                        tar.setColor(Color.orange);
                                        tar.drawOval(346+18*p,1,16,16);
                                        tar.setColor(Color.black);
                                        tar.drawString(mywsstruct.imposedpos[p],346+18*p+3+1+1,13);
                                        done[p]=true;
                                        somethingdone++;
                                }
                                else if (mywsstruct.computedpos[p]!=null){
                                        tar.setColor(new Color(255,128,128));
                                        tar.fillOval(346+18*p,1,16,16);
                                        tar.setColor(Color.red);
                                        tar.drawOval(346+18*p,1,16,16);
                                        tar.setColor(Color.black);
                                        tar.drawString(mywsstruct.computedpos[p],346+18*p+3+1+1,13);
                                        done[p]=true;
                                        somethingdone++;
                                }
                        } // For all possible positions
                        // Empty grey circles mark free slots, but only when at least one slot is
                        // filled; a station with no positions shows no circles at all.
                        if (somethingdone>0){
                                // Now remain the possible free position holes
                                for (p=0;p<3;p++){
                                        if (!done[p]){
                                                tar.setColor(Color.lightGray);
                                                tar.fillOval(346+18*p,1,16,16);
                                                tar.setColor(Color.black);
                                                tar.drawOval(346+18*p,1,16,16);
                                        }
                                }
                        }
                }


                // Shrinks blocks, frame and cycle zone by the same factor, so an overloaded
                // station still fits inside the drawing area. Example: ptime 60, statfill 75 and
                // slowvar 70 give a factor of 0.8.
                if (overflow||overflowp){
                        double maxfill=Math.max(statfill, owner.wortab.slowvar);
                        if (maxfill>ptime) {
                                coeff*=(ptime/maxfill);
                                sheight*=(ptime/maxfill);
                                scheight*=(ptime/maxfill);
                        }
                }

                // The shadow outline and solid shadows are drawn 4 pixels down and right first, so
                // the frame and badge drawn afterwards cover all but the offset edge.
                owner.wsgraph.thecont.drawRectPat(tar,xstat+4,(int)(canvashm40-sheight)+4+30,xstat+80+4,canvashm40i+4+30,owner.precgraph.thecont.shadowcol);
                tar.drawRect(xstat+4,(int)(canvashm40-sheight)+4+30,80,(int)sheight);
                tar.fillRect(xstat+4,(int)(canvashm40-scheight)+30+4,80,(int)scheight+2);
                // Shadow for the kind badge that is drawn later, at the bottom left.
                tar.fillRect(xstat-18+4,canvashm40i+30-18+4,18,19);
                owner.wsgraph.thecont.drawRectPat(tar,xstat, (int)(canvashm40-sheight)+30,xstat+80,canvashm40i-21,java.awt.Color.red);



                //draw bounding box of the bins
                tar.drawRect(xstat,(int)(canvashm40-sheight)+30,80,(int)sheight-1);
                //draw idle colored bins
                tar.setColor(owner.wsgraph.thecont.IDLECOL);
                // The idle colour fills the whole cycle-time zone; operation blocks are painted
                // over it later, so whatever stays visible is unused cycle time.
                tar.fillRect(xstat,(int)(canvashm40-scheight)+30,80,(int)scheight);
                //draw box in white around fill bins
                owner.wsgraph.thecont.drawRectPat(tar,xstat,(int)(canvashm40-scheight)+30,xstat+80,canvashm40i+30,java.awt.Color.white);
                //draw box in dark green around fill bin
                tar.setColor(owner.wsgraph.thecont.darkgreen);
                tar.drawRect(xstat,(int)(canvashm40-scheight)+30,80,(int)scheight);
                tar.setColor(java.awt.Color.black);
                //draw horizontal axis
                tar.drawLine(xstat,canvashm40i+30,xstat+80,canvashm40i+30);

                //draw 11 ticks vertical
                ytemp=canvashm40+30.5;
                // Eleven ticks divide the cycle-time height into tenths from the baseline upward.
                // Example: scheight 300 gives ticks every 30 pixels.
                inctemp=(double)scheight*0.1;
                for (i=0;i<11;i++){
                        tar.drawLine(xstat-5,(int)ytemp,xstat,(int)ytemp);
                        // Ticks 5 and 10, at half and full cycle time, are drawn longer and two
                        // pixels thick.
                        if (i==10||i==5) {
                                tar.drawLine(xstat-10,(int)ytemp-1,xstat,(int)ytemp-1);
                                tar.drawLine(xstat-10,(int)ytemp,xstat,(int)ytemp);
                        }
                        ytemp-=inctemp;
                }

                // Draw the M R or A
                tar.setColor(theopcol);
                // Kind badge at the bottom left, showing M, R or A for kinds 0, 1 and 2. Any other
                // kind gets the coloured box with no letter.
                tar.fillRect(xstat-18,canvash-10-18,18,19);
                tar.setColor(java.awt.Color.black);
                tar.drawRect(xstat-18,canvash-10-18,18,18);
                tar.setColor(java.awt.Color.white);
                tar.drawRect(xstat-17,canvash-10-17,16,16);
                switch (wstype){
                case 0:
                        owner.wsgraph.thecont.CoolDrawString(tar,7,canvash-15,"M",false);
                        break;
                case 1:
                        owner.wsgraph.thecont.CoolDrawString(tar,7,canvash-15,"R",false);
                        break;
                case 2:
                        owner.wsgraph.thecont.CoolDrawString(tar,7,canvash-15,"A",false);
                        break;
                }

                // Width shift for the blocks. Once a block's top rises above the cycle zone, shst
                // becomes 1 and stays 1 for that block and every block above it, so they are drawn
                // at half width (81>>1 = 40).
                int shst=0;
                double sizepertext=20;
                double norsizepertext=20;
                double selsizepertext=20;
                int textoffset;
                double yopera=canvashm40+30.5;
                double yoperatext=canvashm40+30.5;
                boolean hadaselect;
                int opu=0,opd=0;
                hadaselect=false;

                // Row heights for the text column. These lines must stay identical to the hit-test
                // in MouseClickOnGraph, or presses will land on the wrong row.
                if (nofop>0){ // if we have some operations to print
                        // The F badge sits 20 pixels above the kind badge and depends only on the
                        // first operation of the station.
                        if (owner.csvtab.GetFix(owner.wortab.ws[0])){ // Print an F if fixed
                                tar.setColor(java.awt.Color.red);
                                tar.fillRect(xstat-18,canvash-10-18-20,18,19);
                                tar.setColor(java.awt.Color.black);
                                tar.drawRect(xstat-18,canvash-10-18-20,18,18);
                                tar.setColor(java.awt.Color.white);
                                tar.drawRect(xstat-17,canvash-10-17-20,16,16);
                                owner.wsgraph.thecont.CoolDrawString(tar,9,canvash-15-20,"F",false);
                        }
                        // The same short-list rule as in MouseClickOnGraph; see the worked numbers
                        // there.
                        if (nofop<10){
                                for (i=0;(i<nofop)&&(owner.wortab.ws[i] != owner.wsgraph.SelectedOperation);i++);
                                if ((i==nofop)||(nofop<2)) {
                                        selsizepertext=canvashm40/nofop;
                                        norsizepertext=selsizepertext;
                                }
                                else {
                                        if (owner.variantmodel==0){
                                                selsizepertext=100+(owner.vartab.GetNofVar()>1?16:0)+((owner.vartab.GetNofVar()-1)/17)*14;
                                        }
                                        else {
                                                selsizepertext=100+16;
                                        }
                                        norsizepertext=((canvashm40-selsizepertext)/(nofop-1));
                                        if (selsizepertext<norsizepertext) {
                                                selsizepertext=canvashm40/nofop;
                                                norsizepertext=selsizepertext;
                                        }
                                }
                        }
                        else {

                                // The same five-row window rule for 10 or more operations,
                                // including the lowering of ytest.
                                int realopaff=5,downcorrect=0;

                                for (i=0;(i<nofop)&&(owner.wortab.ws[i] != owner.wsgraph.SelectedOperation);i++);
                                if ((i==nofop)||(nofop<2)) {
                                        selsizepertext=canvashm40/nofop;
                                        norsizepertext=selsizepertext;
                                }
                                else {
                                        opd=i-2;
                                        opu=i+3;
                                        if (opd<0) downcorrect=-opd;
                                        if (opu>nofop) downcorrect+=(opu-nofop);

                                        hadaselect=true;
                                        selsizepertext=100+(owner.vartab.GetNofVar()>1?16:0);
                                        norsizepertext=((canvashm40-selsizepertext-ytest*(nofop-realopaff+downcorrect))/(realopaff-downcorrect-1));
                                        if (norsizepertext<10){
                                                while ((norsizepertext<10)&&(ytest>0)) {
                                                        ytest--;
                                                        norsizepertext=((canvashm40-selsizepertext-ytest*(nofop-realopaff+downcorrect))/(realopaff-downcorrect-1));
                                                }
                                        }
                                }
                        }
                }

                // In variant models other than 0, with a variant chosen for display, unselected
                // single-kind blocks are coloured by the variant their operation belongs to, and
                // grey when it belongs to none (-1).
                boolean colorvariant=false;
                if ((owner.variantmodel!=0)&&(owner.precgraph.thecont.variantshown!=-1)){
                        colorvariant=true;
                }


                // Do the operations
                for (i=0;i<nofop;i++){
                        if (nofop>=10&&hadaselect){
                                if (i>=opd&&i<opu){
                                        if (owner.wortab.ws[i] == owner.wsgraph.SelectedOperation)sizepertext=selsizepertext;
                                        else sizepertext=norsizepertext;
                                }
                                else sizepertext=ytest;
                        }
                        else {
                                if (owner.wortab.ws[i] == owner.wsgraph.SelectedOperation) sizepertext=selsizepertext;
                                else sizepertext=norsizepertext;
                        }

                        yoperatext-=sizepertext;

                        // Block height in pixels, using the possibly reduced coeff.
                        opsize=(owner.csvtab.GetOpSize(owner.wortab.ws[i],wstype,mptime)*coeff);
                        int optype=owner.csvtab.GetTypeInt(owner.wortab.ws[i]); //operation type
                        // Compares the block top against the top of the cycle zone,
                        // canvashm40+30-scheight.
                        if ((yopera-opsize)<(canvashm40+30-scheight)) shst=1;

                        // Colouring: optype below 3 fills one colour; 3 to 5 split the block into
                        // two halves of 41 and 40 pixels; 6 and above use three bands of 26, 28
                        // and 26. The selected operation is always solid orange.
                        if (owner.wortab.ws[i] != owner.wsgraph.SelectedOperation) {
                                // Single-kind block: the station colour, unless colorvariant is
                                // set.
                                if (optype<3){
                                        if (colorvariant){
                                                if (owner.vartab.opattrib[owner.wortab.ws[i]]==-1) tar.setColor(Color.gray);
                                                else tar.setColor(owner.vartab.GetVarColor(owner.vartab.opattrib[owner.wortab.ws[i]]));
                                        }
                                        else {
                                                tar.setColor(theopcol);
                                        }
                                        tar.fillRect(xstat,(int)(yopera-opsize),81>>shst,(int)opsize);
                                }
                                else if (optype<6){
                                        Color col1,col2;
                                        col1=col2=java.awt.Color.pink;

                                        switch (optype){
                                        case 3:
                                                col1=owner.precgraph.thecont.manucol;
                                                col2=owner.precgraph.thecont.robocol;
                                                break;
                                        case 4:
                                                col1=owner.precgraph.thecont.robocol;
                                                col2=owner.precgraph.thecont.autocol;
                                                break;
                                        case 5:
                                                col1=owner.precgraph.thecont.manucol;
                                                col2=owner.precgraph.thecont.autocol;
                                                break;
                                        }
                                        tar.setColor(col1);
                                        tar.fillRect(xstat,(int)(yopera-opsize),41>>shst,(int)opsize);
                                        tar.setColor(col2);
                                        tar.fillRect(xstat+(41>>shst),(int)(yopera-opsize),40>>shst,(int)opsize);
                                }
                                else {
                                        // Three-band block in manual, robot and automatic colours,
                                        // left to right.
                                        tar.setColor(owner.precgraph.thecont.manucol);
                                        tar.fillRect(xstat,(int)(yopera-opsize),26>>shst,(int)opsize);
                                        tar.setColor(owner.precgraph.thecont.robocol);
                                        tar.fillRect(xstat+(26>>shst),(int)(yopera-opsize),28>>shst,(int)opsize);
                                        tar.setColor(owner.precgraph.thecont.autocol);
                                        tar.fillRect(xstat+(54>>shst),(int)(yopera-opsize),26>>shst,(int)opsize);
                                }
                        }
                        else { // the selected
                                // The selected operation overrides the kind colours with solid
                                // orange.
                                tar.setColor(java.awt.Color.orange);
                                tar.fillRect(xstat,(int)(yopera-opsize),81>>shst,(int)opsize);
                        }

                        // Operations that cannot be moved get a red strip 15 pixels wide at the
                        // left edge, drawn over the block colour.
                        if (!owner.csvtab.GetMovable(owner.wortab.ws[i])){
                                tar.setColor(java.awt.Color.red);
                                tar.fillRect(xstat,(int)(yopera-opsize),15>>shst,(int)opsize);
                        }

                        // Fixed operations are outlined twice: white, then black one pixel inside.
                        if (owner.csvtab.GetFix(owner.wortab.ws[i])){
                                owner.wsgraph.thecont.drawRectPat(tar,xstat,(int)(yopera-opsize),xstat+(80>>shst),(int)(yopera),java.awt.Color.white);
                                owner.wsgraph.thecont.drawRectPat(tar,xstat+1,(int)(yopera-opsize),xstat+(80>>shst)-1,(int)(yopera),java.awt.Color.black);
                        }


                        // draw the link color in a triangle
                        if (owner.precgraph.thecont.showlink&&(owner.csvtab.GetLink(owner.wortab.ws[i])!=-1)){
                                // When links are shown and the operation has one, the upper-right
                                // half of the block is filled with the link colour: a triangle
                                // through the top-left, top-right and bottom-right corners, with a
                                // black diagonal on the cut.
                                tar.setColor(owner.lintab.GetMyColor(owner.csvtab.GetLink(owner.wortab.ws[i])));

                                // Local arrays here, so xabuf and yabuf keep their values for the
                                // variant markers drawn later.
                                int x[]=new int[4];
                                int y[]=new int[4];

                                x[0]=xstat;
                                x[1]=xstat+(80>>shst);
                                x[2]=xstat+(80>>shst);
                                x[3]=x[0];
                                y[0]=(int)(yopera-opsize);
                                y[1]=(int)(yopera-opsize);
                                y[2]=(int)(yopera);
                                y[3]=y[0];

                                tar.fillPolygon(x,y,4);
                                tar.setColor(java.awt.Color.black);
                                tar.drawLine(x[0],y[0],x[2],y[2]);
                        }

                        //draw the side lines in dark gray
                        tar.setColor(java.awt.Color.darkGray );
                        // Dark grey side edges of the block, following the halved width once shst
                        // is 1.
                        tar.drawLine(xstat,(int)(yopera-opsize),xstat,(int)(yopera));
                        tar.drawLine(xstat+(80>>shst),(int)(yopera-opsize),xstat+(80>>shst),(int)(yopera));

                        //print the operation number only if space allows
                        if (opsize>20){
                                //draw the number of the operation
                                owner.wsgraph.thecont.CoolDrawString(tar, 55+ (owner.wortab.ws[i]<10?4:0) , (int)(yopera-opsize)+((int)opsize>>1)+5,""+(owner.wortab.ws[i]+1),false);

                        }

                        //draw horizontal lines
                        yopera-=opsize;


                        // X horizontal lines
                        tar.setColor(java.awt.Color.black );
                        // The block top line runs 90 pixels, 10 past the bar, with shadow-coloured
                        // lines one pixel above and below.
                        tar.drawLine(xstat,(int)yopera,xstat+90,(int)yopera);
                        tar.setColor(owner.precgraph.thecont.shadowcol );
                        tar.drawLine(xstat,(int)yopera+1,xstat+90,(int)yopera+1);
                        tar.drawLine(xstat,(int)yopera-1,xstat+90,(int)yopera-1);

                        tar.setColor(owner.precgraph.thecont.shadowcol );
                        // Row top line in the text column. The two diagonal lines below join the
                        // block top at xstat+90 to the row top at x 150, which visually pairs each
                        // block with its text row.
                        tar.drawLine(150,(int)yoperatext+1,390,(int)yoperatext+1);
                        tar.drawLine(150,(int)yoperatext-1,390,(int)yoperatext-1);
                        tar.drawLine(xstat+90,(int)yopera-1,150,(int)yoperatext-1);
                        tar.drawLine(xstat+90,(int)yopera+1,150,(int)yoperatext+1);

                        tar.setColor(java.awt.Color.black );
                        tar.drawLine(150,(int)yoperatext,390,(int)yoperatext);
                        tar.drawLine(xstat+90,(int)yopera,150,(int)yoperatext);


                        // Text row content grows with the row height: the name line needs more
                        // than 16 pixels, and each further line needs 16 more (32, 48, 64, 80,
                        // 96), with the variant section needing more than 112. Each line is drawn
                        // 16 pixels lower than the one before.
                        textoffset=12;
                        // The label background is orange for the selected operation and
                        // shadow-coloured otherwise.
                        if (sizepertext>16) {
                                if (owner.wortab.ws[i] != owner.wsgraph.SelectedOperation){
                                        tar.setColor(owner.precgraph.thecont.shadowcol);
                                }
                                else {
                                        tar.setColor(Color.orange);
                                }
                                tar.fill3DRect(151,(int)yoperatext+1,240,16,true);

                                tar.setColor(Color.black);
                                // Names of 30 characters or more are cut to 30. Each label is
                                // drawn twice, one pixel apart, which thickens the text.
                                if (owner.csvtab.GetName(owner.wortab.ws[i]).length()>=30){
                                        tar.drawString(""+(owner.wortab.ws[i]+1)+" "+owner.csvtab.GetName(owner.wortab.ws[i]).substring(0,30),157+1,(int)(yoperatext+textoffset));
                                        tar.drawString(""+(owner.wortab.ws[i]+1)+" "+owner.csvtab.GetName(owner.wortab.ws[i]).substring(0,30),157,(int)(yoperatext+textoffset));
                                }
                                else {
                                        tar.drawString(""+(owner.wortab.ws[i]+1)+" "+owner.csvtab.GetName(owner.wortab.ws[i]),157+1,(int)(yoperatext+textoffset));
                                        tar.drawString(""+(owner.wortab.ws[i]+1)+" "+owner.csvtab.GetName(owner.wortab.ws[i]),157,(int)(yoperatext+textoffset));
                                }
                                // Second line: position badges built from the operation's position
                                // string, followed by either a per-operator breakdown or the raw
                                // position string.
                                if (sizepertext>32) {
                                        textoffset+=16;
                                        int stroptpos;
                                        // respos is read once and passed to both
                                        // GetOpPositionAttribute and
                                        // OLAsk4Position.GetSeparateAttributesRight.
                                        String stroptmp,respos=owner.csvtab.GetOpPosition(owner.wortab.ws[i]);
                                        done[2]=false;
                                        done[1]=false;
                                        done[0]=false;
                                        somethingdone=0;
                                        for (p=0;p<3;p++){
                                                stroptmp=owner.csvtab.GetOpPositionAttribute(respos,p);
                                                // An empty attribute, or one starting with '*',
                                                // counts as a free slot and gets no yellow badge.
                                                if ((stroptmp.length()>0)&&(stroptmp.charAt(0)!='*') ){
                                                        tar.setColor(Color.yellow);
                                                        tar.fillOval(157+16*p,(int)(yoperatext+textoffset)-9,14,14);
                                                        tar.setColor(Color.orange);
                                                        tar.drawOval(157+16*p,(int)(yoperatext+textoffset)-9,14,14);
                                                        tar.setColor(Color.black);
                                                        tar.drawString(stroptmp.substring(0,1),157+16*p+3+1,(int)(yoperatext+textoffset)-9+11);
                                                        done[p]=true;
                                                        somethingdone++;
                                                }
                                        } // For all possible positions
                                        if (somethingdone>0){
                                                // Now remain the possible free position holes
                                                for (p=0;p<3;p++){
                                                        if (!done[p]){
                                                                tar.setColor(Color.lightGray);
                                                                tar.fillOval(157+16*p,(int)(yoperatext+textoffset)-9,14,14);
                                                                tar.setColor(Color.black);
                                                                tar.drawOval(157+16*p,(int)(yoperatext+textoffset)-9,14,14);
                                                        }
                                                }
                                                // A red bar under the badges marks a linked
                                                // operation. It appears only when at least one badge
                                                // was drawn.
                                                if (owner.csvtab.GetLink(owner.wortab.ws[i])!=-1){
                                                        tar.setColor(Color.red);
                                                        tar.fillRect(157,(int)(yoperatext+textoffset)-9+6,48,2);
                                                }

                                        }

                                        // Clamped to 0 or 1, so the text starts either at x 157 or
                                        // 54 pixels further right, past three 16-pixel badges.
                                        if (somethingdone>0) somethingdone=1;
                                        tar.setColor(Color.black);
                                        // A '!' in the position string switches to per-operator
                                        // display. The split attributes are indexed
                                        // [part][operator], with three parts and nofoperators
                                        // operators.
                                        if ((stroptpos=respos.indexOf('!'))!=-1){ //case of Anyone of
                                                int nofoperators=owner.csvtab.GetOpers(owner.wortab.ws[i]);
                                                boolean onenonanyfound=false;
                                                // Returned as [part][operator]; both loops below
                                                // read parts 0 to 2 for every operator.
                                                String stroptmpr[][]=OLAsk4Position.GetSeparateAttributesRight(respos,nofoperators);
                                                // Stops as soon as any part of any operator is a
                                                // real attribute, meaning non-empty and not starting
                                                // with '*'.
                                                for (int m=0;(m<3)&&!onenonanyfound;m++){ // at least one non-any
                                                        for (int n=0;n<nofoperators;n++){
                                                                if ((stroptmpr[m][n].length()>0)&&(stroptmpr[m][n].charAt(0)!='*')){
                                                                        onenonanyfound=true;
                                                                        break;
                                                                }
                                                        } // for each operator
                                                } // for each part
                                                if (!onenonanyfound){
                                                        tar.drawString(""+owner.csvtab.GetDescription(owner.wortab.ws[i]),157+54*(somethingdone),(int)(yoperatext+textoffset)+2);
                                                }
                                                else {
                                                        // One 14-pixel square per part, 16 pixels apart, and
                                                        // 10 extra pixels between operators. Example: two
                                                        // operators starting at x 157 place squares at 157,
                                                        // 173, 189, 215, 231 and 247, and the description at
                                                        // 273.
                                                        int curx=157+54*(somethingdone);
                                                        for (int o=0;o<nofoperators;o++){
                                                                for (p=0;p<3;p++){
                                                                        if ((stroptmpr[p][o].length()>0)&&(stroptmpr[p][o].charAt(0)!='*') ){
                                                                                tar.setColor(Color.yellow);
                                                                                tar.fillRect(curx,(int)(yoperatext+textoffset)-9,14,14);
                                                                                tar.setColor(Color.orange);
                                                                                tar.drawRect(curx,(int)(yoperatext+textoffset)-9,14,14);
                                                                                tar.setColor(Color.black);
                                                                                tar.drawString(stroptmpr[p][o].substring(0,1),curx+3+1,(int)(yoperatext+textoffset)-9+11);
                                                                        }
                                                                        else { // any
                                                                                tar.setColor(Color.lightGray);
                                                                                tar.fillRect(curx,(int)(yoperatext+textoffset)-9,14,14);
                                                                                tar.setColor(Color.black);
                                                                                tar.drawRect(curx,(int)(yoperatext+textoffset)-9,14,14);
                                                                                tar.setColor(Color.black );
                                                                        }
                                                                        curx+=16;
                                                                } // for all parts
                                                                curx+=10;
                                                        } // for all operators
                                                        tar.drawString(""+owner.csvtab.GetDescription(owner.wortab.ws[i]),curx,(int)(yoperatext+textoffset)+2);
                                                }
                                        }
                                        else {
                                                // Without '!', the raw position string and the
                                                // description are printed after the badges.
                                                tar.drawString("Pos "+ respos+" Code "+owner.csvtab.GetDescription(owner.wortab.ws[i])  ,157+54*(somethingdone),(int)(yoperatext+textoffset)+2);
                                        }
                                        // Third line: the operation type, and the link name with a
                                        // small colour swatch at x 207, or "None".
                                        if (sizepertext>48) {
                                                textoffset+=16;
                                                if (owner.csvtab.GetLink(owner.wortab.ws[i])==-1) tar.drawString( "Type "+owner.csvtab.GetType4SaveString(owner.wortab.ws[i])+ "   Link   "+ "None"     ,157,(int)(yoperatext+textoffset));
                                                else {
                                                        tar.drawString( "Type "+owner.csvtab.GetType4SaveString(owner.wortab.ws[i])+ "           Link   "+ ""+owner.lintab.GetName(owner.csvtab.GetLink(owner.wortab.ws[i])     ),157,(int)(yoperatext+textoffset));
                                                        // print link color in a little colored rectangle
                                                        tar.setColor(owner.lintab.GetMyColor(owner.csvtab.GetLink(owner.wortab.ws[i])));
                                                        tar.fillRect(207,(int)(yoperatext+textoffset)-9,10,10);
                                                        tar.setColor(java.awt.Color.black);
                                                        tar.drawRect(207,(int)(yoperatext+textoffset)-9,10,10);
                                                }

                                                // Fourth line: the operation time in a 61-pixel box.
                                                // Slot 1 is used when positive, with coltab[1];
                                                // otherwise slot 0, with coltab[0]; and dark green
                                                // when both are zero.
                                                if (sizepertext>64) {
                                                        textoffset+=16;
                                                        tar.drawString("Time",157,(int)(yoperatext+textoffset));
                                                        // Reads two entries of the returned array; GetTimes
                                                        // must return at least two slots.
                                                        int theoptimes[]=owner.csvtab.GetTimes(owner.wortab.ws[i]);
                                                        float thektime;
                                                        if (theoptimes[1]>0) {
                                                                tar.setColor(owner.precgraph.thecont.coltab[1]);
                                                                thektime=theoptimes[1];
                                                        }
                                                        else {
                                                                thektime=theoptimes[0];
                                                                if (thektime>0) tar.setColor(owner.precgraph.thecont.coltab[0]);
                                                                else tar.setColor(new java.awt.Color(0,128,0));
                                                        }
                                                        tar.fill3DRect(190,(int)(yoperatext+textoffset)-11,61,14,true);
                                                        java.awt.Graphics2D g2=tar;
                                                        String timestring=""+(int)thektime;
                                                        FontRenderContext frc = g2.getFontRenderContext();
                                                        java.awt.geom.Rectangle2D lm = tar.getFont().getStringBounds(timestring, frc);
                                                        // Centres the number in the box. Example: a text 21
                                                        // pixels wide gives (61-21)>>1 = 20.
                                                        int XXX=(int)(61-lm.getWidth())>>1;
                                                        owner.wsgraph.thecont.CoolDrawString(tar,190+XXX,(int)(yoperatext+textoffset), timestring,false);

                                                        // Average time for this station kind, followed by
                                                        // its percentage of the displayed time. Example:
                                                        // average 30 against 40 prints "30 (75 %)".
                                                        float OpAvgTime=owner.csvtab.GetOpAvgTime(owner.wortab.ws[i],wstype);
                                                        // Skipped when the displayed time is zero, which
                                                        // avoids dividing by zero.
                                                        if (thektime>0){
                                                                tar.setColor(Color.black);
                                                                tar.drawString(""+(int)OpAvgTime+" ("+(int)(100*OpAvgTime/thektime)+" %)",260,(int)(yoperatext+textoffset));
                                                        }



                                                        // Fifth line: the predecessor count and, among
                                                        // predecessors already assigned to a station, the
                                                        // one on the highest-numbered station, with its
                                                        // offset from this station.
                                                        if (sizepertext>80) {
                                                                textoffset+=16;
                                                                int npr,nps;
                                                                tar.setColor(Color.black);
                                                                // GetPredecessors returns the count; the loop then
                                                                // reads the first npr entries of owner.csvtab.prec,
                                                                // so nothing may call into owner.csvtab between the
                                                                // two.
                                                                npr=owner.csvtab.GetPredecessors(owner.wortab.ws[i]);
                                                                tar.drawString("Preds "+npr,157,(int)(yoperatext+textoffset));
                                                                if (npr>0){
                                                                        // -1 means no assigned predecessor was found;
                                                                        // predecessors whose station is -1 are skipped.
                                                                        int mostright=-1,mostrightind=-1;
                                                                        for (int u=0;u<npr;u++){
                                                                                if ((owner.csvtab.GetStation(owner.csvtab.prec[u])!=-1)&&(owner.csvtab.GetStation(owner.csvtab.prec[u])>mostright)){
                                                                                        mostright=owner.csvtab.GetStation(owner.csvtab.prec[u]);
                                                                                        mostrightind=owner.csvtab.prec[u];
                                                                                }
                                                                        }
                                                                        if (mostrightind!=-1){
                                                                                tar.drawString("Constraint "+npr+" Op "+(mostrightind+1)+" Stat "+(mostright+1)+" ("+(mostright-stat)+")",207,(int)(yoperatext+textoffset));
                                                                        }
                                                                }

                                                                // Sixth line: the same for successors, choosing the
                                                                // lowest-numbered station. 500 is the starting bound
                                                                // for that search.
                                                                if (sizepertext>96) {
                                                                        textoffset+=16;
                                                                        tar.setColor(Color.black);
                                                                        nps=owner.csvtab.GetSuccessors(owner.wortab.ws[i]);
                                                                        tar.drawString("Succs "+nps,157,(int)(yoperatext+textoffset));
                                                                        if (nps>0){
                                                                                // Station numbers are compared against 500, so only
                                                                                // successors on stations below 500 can be picked.
                                                                                int mostleft=500,mostlefttind=-1;
                                                                                for (int u=0;u<nps;u++){
                                                                                        if ((owner.csvtab.GetStation(owner.csvtab.succ[u])!=-1)&&
                                                                                            (owner.csvtab.GetStation(owner.csvtab.succ[u])<mostleft)){
                                                                                                mostleft=owner.csvtab.GetStation(owner.csvtab.succ[u]);
                                                                                                mostlefttind=owner.csvtab.succ[u];
                                                                                        }
                                                                                }
                                                                                if (mostlefttind!=-1){
                                                                                        tar.drawString("Constraint "+nps+" Op "+(mostlefttind+1)+" Stat "+(mostleft+1)+" (+"+(mostleft-stat)+")",207,(int)(yoperatext+textoffset));
                                                                                }
                                                                        }

                                                                        // Seventh section, drawn only with more than one
                                                                        // variant. Model 1 shows the single variant of this
                                                                        // operation, or "All" for -1; every other model
                                                                        // shows one small square per variant.
                                                                        if (sizepertext>112&&owner.vartab.GetNofVar()>1) {
                                                                                // Model 1: one swatch plus the variant's name and
                                                                                // percentage, 16 pixels below the previous line.
                                                                                if (owner.variantmodel==1){
                                                                                        int varattrib=owner.vartab.opattrib[owner.wortab.ws[i]];
                                                                                        if (varattrib==-1){
                                                                                                tar.setColor(Color.lightGray);
                                                                                                tar.fillRect(157,(int)(yoperatext+textoffset)-11+16,12,12);
                                                                                                tar.setColor(Color.black);
                                                                                                tar.drawRect(157,(int)(yoperatext+textoffset)-11+16,12,12);
                                                                                                tar.drawString("All",173,(int)(16+yoperatext+textoffset));
                                                                                        }
                                                                                        else {
                                                                                                tar.setColor(owner.vartab.GetVarColor(varattrib));
                                                                                                tar.fillRect(157,(int)(yoperatext+textoffset)-11+16,12,12);
                                                                                                tar.setColor(Color.black);
                                                                                                tar.drawRect(157,(int)(yoperatext+textoffset)-11+16,12,12);
                                                                                                tar.drawString("["+owner.vartab.treeleaf[varattrib].percentage[1]+" %] "+owner.vartab.treeleaf[varattrib].namestr,173,(int)(16+yoperatext+textoffset));
                                                                                        }
                                                                                }
                                                                                else {
                                                                                        // Grid mode: squares 14 pixels apart, 17 to a row.
                                                                                        // Each new row moves down 14 pixels and is drawn
                                                                                        // only if sizepertext is at least 112+14 times the
                                                                                        // row count. Example: a 130-pixel row fits a second
                                                                                        // row (126), but a 116-pixel row stops after 17
                                                                                        // squares.
                                                                                        textoffset+=16;
                                                                                        int h,rh=0,count=0;
                                                                                        for (h=0;h<owner.vartab.GetNofVar();h++){
                                                                                                // Starts a new grid row at every multiple of 17,
                                                                                                // except at 0.
                                                                                                if (h%17==0&&h!=0){
                                                                                                        count++;
                                                                                                        rh=0;
                                                                                                        textoffset+=14;
                                                                                                        if (sizepertext<112+14*count) {
                                                                                                                break;
                                                                                                        }
                                                                                                }
                                                                                                // Variants that do not include the operation are
                                                                                                // shown with the unselected colour and a red cross;
                                                                                                // the others are filled with the idle colour.
                                                                                                if (!owner.vartab.GetVarBool(owner.wortab.ws[i],h)){
                                                                                                        tar.setColor(owner.precgraph.thecont.varunselcol);
                                                                                                        tar.fillRect(157+rh*14,(int)(yoperatext+textoffset)-11,10,10);
                                                                                                        tar.setColor(Color.red);
                                                                                                        tar.drawLine(157+rh*14,(int)(yoperatext+textoffset)-11,157+rh*14+10,(int)(yoperatext+textoffset)-11+10);
                                                                                                        tar.drawLine(157+rh*14+10,(int)(yoperatext+textoffset)-11,157+rh*14,(int)(yoperatext+textoffset)-11+10);
                                                                                                }
                                                                                                else {
                                                                                                        tar.setColor(owner.wsgraph.thecont.IDLECOL);
                                                                                                        tar.fillRect(157+rh*14,(int)(yoperatext+textoffset)-11,10,10);
                                                                                                }
                                                                                                // The variant currently shown gets a red frame plus
                                                                                                // two orange frames, one pixel inside and one pixel
                                                                                                // outside.
                                                                                                if (h!=owner.precgraph.thecont.variantshown){
                                                                                                        tar.setColor(java.awt.Color.black);
                                                                                                        tar.drawRect(157+rh*14,(int)(yoperatext+textoffset)-11,10,10);
                                                                                                }
                                                                                                else {
                                                                                                        tar.setColor(Color.red);
                                                                                                        tar.drawRect(157+rh*14,(int)(yoperatext+textoffset)-11,10,10);
                                                                                                        tar.setColor(Color.orange);
                                                                                                        tar.drawRect(157+rh*14+1,(int)(yoperatext+textoffset)-11+1,8,8);
                                                                                                        tar.drawRect(157+rh*14-1,(int)(yoperatext+textoffset)-11-1,12,12);
                                                                                                }
                                                                                                rh++;
                                                                                        }
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }

                // draw variant size
                yopera=canvashm40+30.5;
                // Model 0 overlay: when a variant is chosen for display, a narrow column 21 pixels
                // wide at xstat+58 restacks the blocks from the baseline, using that variant's
                // sizes and the same coeff.
                if ((owner.precgraph.thecont.variantshown!=-1)&&(owner.variantmodel==0)){
                        int selvari=owner.precgraph.thecont.variantshown;
                        for (i=0;i<nofop;i++){
                                // Each overlay block gets its own height, so the overlay stack can
                                // end higher or lower than the main stack.
                                opsize=(owner.csvtab.GetOpSizeVar(owner.wortab.ws[i],wstype,mptime,selvari)*coeff);
                                tar.setColor(owner.vartab.GetVarColor(owner.precgraph.thecont.variantshown));
                                tar.fillRect(xstat+58,(int)(yopera-opsize),21,(int)opsize);
                                tar.setColor(java.awt.Color.black);
                                tar.drawRect(xstat+58,(int)(yopera-opsize),21,(int)opsize);
                                // Numbers appear only in overlay blocks taller than 16 pixels,
                                // shifted 3 pixels each for indices below 10 and below 100, which
                                // keeps short numbers centred.
                                if (opsize >16) {
                                        //draw the number of the operation
                                        owner.wsgraph.thecont.CoolDrawString(tar, xstat+58+1+ (owner.wortab.ws[i]<10?3:0)+(owner.wortab.ws[i]<100?3:0) , (int)(yopera-opsize*0.5)+4,""+(owner.wortab.ws[i]+1),true);

                                }
                                yopera-=opsize;
                        }

                }

                // draw random variant zones
                if (owner.variantmodel==0) owner.wortab.GetFastSlowVariant(stat);
                // Slow and fast variant levels are marked only in model 0, and only when the two
                // differ, slow being greater.
                if ((owner.wortab.slowvar>owner.wortab.fastvar)&&(owner.variantmodel==0)){
                        double vart;
                        // Converts a time to a height using the cycle-zone scale. Example: slowvar
                        // 54, scheight 300 and ctime 45 put the mark 360 pixels above the
                        // baseline.
                        vart=(double)(owner.wortab.slowvar*scheight/ctime);
                        tar.setColor(java.awt.Color.black);
                        tar.drawRect(xstat,(int)(canvashm40-vart)+30-1,80,2);
                        tar.setColor(java.awt.Color.red);
                        tar.drawLine(xstat+1,(int)(canvashm40-vart)+30,xstat+80-2,(int)(canvashm40-vart)+30);
                        // Downward triangle under the slow-variant line, 20 pixels wide and 10
                        // high, centred at xstat+30.
                        xabuf[0]=xstat+40;
                        xabuf[1]=xstat+30;
                        xabuf[2]=xstat+20;
                        xabuf[3]=xabuf[0];
                        yabuf[0]=(int)(canvashm40-vart)+30+1;
                        yabuf[1]=(int)(canvashm40-vart)+30+11;
                        yabuf[2]=(int)(canvashm40-vart)+30+1;
                        yabuf[3]=yabuf[0];
                        tar.fillPolygon(xabuf,yabuf,3);
                        tar.setColor(java.awt.Color.black);
                        tar.drawPolyline(xabuf,yabuf,3);


                        // Fast-variant line in the idle colour, using the same scale.
                        vart=(double)(owner.wortab.fastvar*scheight/ctime);
                        tar.setColor(java.awt.Color.black);
                        tar.drawRect(xstat,(int)(canvashm40-vart)+30-1,80,2);
                        tar.setColor(owner.wsgraph.thecont.IDLECOL);
                        tar.drawLine(xstat+1,(int)(canvashm40-vart)+30,xstat+80-2,(int)(canvashm40-vart)+30);

                        // Upward triangle, centred at xstat+50, sitting on top of the fast-variant
                        // line.
                        xabuf[0]=xstat+60;
                        xabuf[1]=xstat+50;
                        xabuf[2]=xstat+40;
                        xabuf[3]=xabuf[0];
                        yabuf[0]=(int)(canvashm40i-vart)+30-1;
                        yabuf[1]=(int)(canvashm40i-vart)+30-10-1;
                        yabuf[2]=(int)(canvashm40i-vart)+30-1;
                        yabuf[3]=yabuf[0];
                        tar.fillPolygon(xabuf,yabuf,3);
                        tar.drawLine(xabuf[0],yabuf[0],xabuf[2],yabuf[2]);
                        tar.setColor(java.awt.Color.black);
                        tar.drawPolyline(xabuf,yabuf,3);
                }

                //draw red arrow when station is overloaded
                if (overflow)
                {
                        // Overload arrow, centred on the middle of the bar (xstat+40), drawn last
                        // so it covers the kind badge area.
                        tar.setColor(java.awt.Color.red);
                        drawOneArrowOV(tar, xstat+40 );
                        shst=1;
                }

        }

        // draw an overloading arrow
        public void drawOneArrowOV( java.awt.Graphics2D tar, int xstat ){
                // Overwrites the shared xabuf and yabuf, so their previous contents are lost after
                // this call.
                int[] x=this.xabuf;
                int[] y=this.yabuf;
                // The arrow base lies 10 pixels above the bottom, of the panel or of the printed
                // height. It is 80 wide and 50 tall, centred on the xstat argument.
                int canvash = (iamprinting?sizeytoprint:this.getHeight())-10; //arrow base 10 pixels above the bottom

                x[0]=xstat-40;
                x[1]=xstat+40;
                x[2]=xstat;
                x[3]=x[0];
                y[0]=canvash;
                y[1]=canvash;
                y[2]=canvash-50;
                y[3]=y[0];

                tar.fillPolygon(x,y,3);
                tar.setColor(java.awt.Color.black);
                // The fill uses the caller's colour. The outline is black, and the context is left
                // black afterwards.
                tar.drawPolyline(x,y,4);
        }
        /**
         * When false, paintComponent draws nothing and getPreferredSize requests zero width.
         */
        public boolean isvisible=true;

        /**
         * Draws from the buffer and re-renders only on demand, without calling the superclass
         * painting.
         */
        protected void paintComponent(java.awt.Graphics g){
                if (isvisible){
                        // A height mismatch triggers a buffer rebuild. DetailResized sets
                        // repaintdetail, so this same paint then renders the new buffer.
                        if (this.offScreenBuffer.getHeight()!=this.getHeight()) DetailResized(this.getWidth(),this.getHeight());

                        // While owner.wsgraph.thecont.iamdragging is true, rendering is skipped
                        // and the flag stays set, so the first paint after the drag renders the
                        // detail.
                        if ((repaintdetail)&&!owner.wsgraph.thecont.iamdragging) {
                                drawOneStation(this.graph2D,owner.wsgraph.SelectedStation);
                                repaintdetail=false;
                        }

                        // Clears only the 400-pixel column, then copies the whole buffer over it
                        // at the origin.
                        g.clearRect(0,0,400,this.getHeight());

                        g.drawImage(this.offScreenBuffer,0,0,null);
                }

        }



        /** This method is called from within the constructor to
          * initialize the form.
          */

        private void initComponents(){                                                                                //GEN-BEGIN:initComponents
                // Two popups are built. jPopupMenuDetail, for the station, holds the Movable
                // submenu, Print Workstation and the Debug submenu. jPopupMenuDetailOP, for an
                // operation, holds OP Movable, WS Movable, the two Show In items and Print
                // Workstation.
                jPopupMenuDetail=new javax.swing.JPopupMenu();
                jMenuMovable=new javax.swing.JMenu();
                jMenuMovableTrue=new javax.swing.JMenuItem();
                jMenuMovableFalse=new javax.swing.JMenuItem();
                jSeparator2=new javax.swing.JSeparator();
                jMenuPrintWS=new javax.swing.JMenuItem();
                jSeparator3=new javax.swing.JSeparator();
                jMenuDebug=new javax.swing.JMenu();
                jMenuSetM=new javax.swing.JMenuItem();
                jMenuSetR=new javax.swing.JMenuItem();
                jMenuSetPosition=new javax.swing.JMenuItem();
                jPopupMenuDetailOP=new javax.swing.JPopupMenu();
                jMenu1=new javax.swing.JMenu();
                jMenuItem3=new javax.swing.JMenuItem();
                jMenuItem4=new javax.swing.JMenuItem();
                jMenu2=new javax.swing.JMenu();
                jMenuItem5=new javax.swing.JMenuItem();
                jMenuItem6=new javax.swing.JMenuItem();
                jSeparator1=new javax.swing.JSeparator();
                jMenuShowInPrec=new javax.swing.JMenuItem();
                jMenuShowInOpers=new javax.swing.JMenuItem();
                jSeparator4=new javax.swing.JSeparator();
                jMenuPrWS=new javax.swing.JMenuItem();

                // Station Movable submenu; both of its items redraw this panel after changing the
                // station.
                jMenuMovable.setText("Movable");
                jMenuMovableTrue.setText("Set Station Movable");
                jMenuMovableTrue.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/lockopen.gif")));
                jMenuMovableTrue.addActionListener(new java.awt.event.ActionListener(){
                                                           public void actionPerformed(java.awt.event.ActionEvent evt){
                                                                   jMenuMovableTrueActionPerformed(evt);
                                                           }

                                                   }

                                                   );

                jMenuMovable.add(jMenuMovableTrue);

                jMenuMovableFalse.setText("Set Station Unmovable");
                jMenuMovableFalse.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/lockclose.gif")));
                jMenuMovableFalse.addActionListener(new java.awt.event.ActionListener(){
                                                            public void actionPerformed(java.awt.event.ActionEvent evt){
                                                                    jMenuMovableFalseActionPerformed(evt);
                                                            }

                                                    }

                                                    );

                jMenuMovable.add(jMenuMovableFalse);

                // Items are added in display order; the separators between them are the JSeparator
                // fields.
                jPopupMenuDetail.add(jMenuMovable);

                jPopupMenuDetail.add(jSeparator2);

                jMenuPrintWS.setText("Print Workstation");
                jMenuPrintWS.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/print.gif")));
                jMenuPrintWS.addActionListener(new java.awt.event.ActionListener(){
                                                       public void actionPerformed(java.awt.event.ActionEvent evt){
                                                               jMenuPrintWSActionPerformed(evt);
                                                       }

                                               }

                                               );

                jPopupMenuDetail.add(jMenuPrintWS);

                jPopupMenuDetail.add(jSeparator3);

                // Debug submenu. It is hidden in the constructor, and its first two items are also
                // disabled here.
                jMenuDebug.setText("Debug");
                jMenuSetM.setText("Set WS M");
                jMenuSetM.setIcon(new javax.swing.ImageIcon(""));
                // Set WS M and Set WS R both start disabled.
                jMenuSetM.setEnabled(false);
                jMenuSetM.addActionListener(new java.awt.event.ActionListener(){
                                                    public void actionPerformed(java.awt.event.ActionEvent evt){
                                                            jMenuSetMActionPerformed(evt);
                                                    }

                                            }

                                            );

                jMenuDebug.add(jMenuSetM);

                jMenuSetR.setText("Set WS R");
                jMenuSetR.setEnabled(false);
                jMenuSetR.addActionListener(new java.awt.event.ActionListener(){
                                                    public void actionPerformed(java.awt.event.ActionEvent evt){
                                                            jMenuSetRActionPerformed(evt);
                                                    }

                                            }

                                            );

                jMenuDebug.add(jMenuSetR);

                jMenuSetPosition.setText("Set Station Position");
                jMenuSetPosition.addActionListener(new java.awt.event.ActionListener(){
                                                           public void actionPerformed(java.awt.event.ActionEvent evt){
                                                                   jMenuSetPositionActionPerformed(evt);
                                                           }

                                                   }

                                                   );

                jMenuDebug.add(jMenuSetPosition);

                // Adds the Debug submenu to the station popup; its visibility is switched off
                // later in the constructor.
                jPopupMenuDetail.add(jMenuDebug);

                jMenu1.setText("OP Movable");
                // Only menuSelected has a handler: each time the submenu opens, the enabled state
                // of its two items is refreshed.
                jMenu1.addMenuListener(new javax.swing.event.MenuListener(){
                                               public void menuCanceled(javax.swing.event.MenuEvent evt){
                                               }

                                               public void menuDeselected(javax.swing.event.MenuEvent evt){
                                               }

                                               public void menuSelected(javax.swing.event.MenuEvent evt){
                                                       jMenu1MenuSelected(evt);
                                               }

                                       }

                                       );

                jMenuItem3.setText("Set Movable");
                jMenuItem3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/lockopen.gif")));
                jMenuItem3.addActionListener(new java.awt.event.ActionListener(){
                                                     public void actionPerformed(java.awt.event.ActionEvent evt){
                                                             jMenuItem3ActionPerformed(evt);
                                                     }

                                             }

                                             );

                jMenu1.add(jMenuItem3);

                jMenuItem4.setText("Set Unmovable");
                jMenuItem4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/lockclose.gif")));
                jMenuItem4.addActionListener(new java.awt.event.ActionListener(){
                                                     public void actionPerformed(java.awt.event.ActionEvent evt){
                                                             jMenuItem4ActionPerformed(evt);
                                                     }

                                             }

                                             );

                jMenu1.add(jMenuItem4);

                // Operation-level movability, acting on owner.wsgraph.SelectedOperation.
                jPopupMenuDetailOP.add(jMenu1);

                jMenu2.setText("WS Movable");
                jMenuItem5.setText("Set Movable");
                jMenuItem5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/lockopen.gif")));
                jMenuItem5.addActionListener(new java.awt.event.ActionListener(){
                                                     public void actionPerformed(java.awt.event.ActionEvent evt){
                                                             jMenuItem5ActionPerformed(evt);
                                                     }

                                             }

                                             );

                jMenu2.add(jMenuItem5);

                jMenuItem6.setText("Set Unmovable");
                jMenuItem6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/lockclose.gif")));
                jMenuItem6.addActionListener(new java.awt.event.ActionListener(){
                                                     public void actionPerformed(java.awt.event.ActionEvent evt){
                                                             jMenuItem6ActionPerformed(evt);
                                                     }

                                             }

                                             );

                jMenu2.add(jMenuItem6);

                // Station-level movability, offered from the operation popup as well.
                jPopupMenuDetailOP.add(jMenu2);

                jPopupMenuDetailOP.add(jSeparator1);

                jMenuShowInPrec.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/eyes20.gif")));
                jMenuShowInPrec.setLabel("Show In Precedence Graph");
                jMenuShowInPrec.addActionListener(new java.awt.event.ActionListener(){
                                                          public void actionPerformed(java.awt.event.ActionEvent evt){
                                                                  jMenuShowInPrecActionPerformed(evt);
                                                          }

                                                  }

                                                  );

                jPopupMenuDetailOP.add(jMenuShowInPrec);

                jMenuShowInOpers.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/eyes20.gif")));
                jMenuShowInOpers.setLabel("Show In Operator Tab");
                jMenuShowInOpers.addActionListener(new java.awt.event.ActionListener(){
                                                           public void actionPerformed(java.awt.event.ActionEvent evt){
                                                                   jMenuShowInOpersActionPerformed(evt);
                                                           }

                                                   }

                                                   );

                jPopupMenuDetailOP.add(jMenuShowInOpers);

                jPopupMenuDetailOP.add(jSeparator4);

                jMenuPrWS.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/print.gif")));
                jMenuPrWS.setText("Print Workstation");
                jMenuPrWS.addActionListener(new java.awt.event.ActionListener(){
                                                    public void actionPerformed(java.awt.event.ActionEvent evt){
                                                            jMenuPrWSActionPerformed(evt);
                                                    }

                                            }

                                            );

                jPopupMenuDetailOP.add(jMenuPrWS);

                // The layout manager is set, but this panel adds no child components; everything
                // visible is painted.
                setLayout(new java.awt.BorderLayout());

        }                                        //GEN-END:initComponents

        /**
         * Asks owner.wsgraph to reveal the current selection in the operator tab.
         */
        private void jMenuShowInOpersActionPerformed(java.awt.event.ActionEvent evt){                                                                    //GEN-FIRST:event_jMenuShowInOpersActionPerformed
                owner.wsgraph.RevealInOperator();
        }                                                                                                        //GEN-LAST:event_jMenuShowInOpersActionPerformed

        /**
         * Enables only the item that would change the current state: Set Unmovable for a movable
         * operation, Set Movable otherwise.
         */
        private void jMenu1MenuSelected(javax.swing.event.MenuEvent evt){                                                                //GEN-FIRST:event_jMenu1MenuSelected
                // With no selected operation, both items keep whatever state they had the last
                // time the menu opened.
                if (owner.wsgraph.SelectedOperation!=-1){
                        if (owner.csvtab.GetMovable(owner.wsgraph.SelectedOperation)){
                                jMenuItem3.setEnabled(false);
                                jMenuItem4.setEnabled(true);
                        }
                        else {
                                jMenuItem3.setEnabled(true);
                                jMenuItem4.setEnabled(false);
                        }
                }
        }                                                                                                //GEN-LAST:event_jMenu1MenuSelected

        /**
         * Opens a text dialog pre-filled with the current station position, and applies the new
         * text only when the return status is 1.
         */
        private void jMenuSetPositionActionPerformed(java.awt.event.ActionEvent evt){                                                                    //GEN-FIRST:event_jMenuSetPositionActionPerformed
                jAsk4Text mywin=new jAsk4Text(owner,true,"Set New Station Position",owner.wortab.GetStationPosition(owner.wsgraph.SelectedStation));
                mywin.show();
                if (mywin.getReturnStatus()==1){
                        // The undo entry is recorded before the position changes, so it captures
                        // the old value.
                        owner.ODUndo.AddUndoChangeStationAttribute(owner.wsgraph.SelectedStation);
                        owner.wortab.SetStationPosition(owner.wsgraph.SelectedStation,mywin.getNewText());
                        // The station is marked invalid and both views are redrawn, this panel by
                        // setting repaintdetail first.
                        owner.wortab.SetInvalidate(owner.wsgraph.SelectedStation,true);
                        owner.wsgraph.repaint();
                        // Redraw this Panel
                        this.repaintdetail=true;
                        this.repaint();
                }
        }                                                                                                        //GEN-LAST:event_jMenuSetPositionActionPerformed

        /**
         * The operation popup's print item; it does the same as the station popup's item below.
         */
        private void jMenuPrWSActionPerformed(java.awt.event.ActionEvent evt){                                                                //GEN-FIRST:event_jMenuPrWSActionPerformed
                owner.PrintWorkstation();

        }                                                                                                //GEN-LAST:event_jMenuPrWSActionPerformed

        /**
         * Both print items call owner.PrintWorkstation with no further arguments.
         */
        private void jMenuPrintWSActionPerformed(java.awt.event.ActionEvent evt){                                                                    //GEN-FIRST:event_jMenuPrintWSActionPerformed
                owner.PrintWorkstation();
        }                                                                                                        //GEN-LAST:event_jMenuPrintWSActionPerformed

        /**
         * Passes the selected operation to owner.SetPrecFocus.
         */
        private void jMenuShowInPrecActionPerformed(java.awt.event.ActionEvent evt){                                                                    //GEN-FIRST:event_jMenuShowInPrecActionPerformed
                owner.SetPrecFocus(owner.wsgraph.SelectedOperation);
        }                                                                                                        //GEN-LAST:event_jMenuShowInPrecActionPerformed

        /**
         * Makes every operation of the selected station unmovable. The footer shows the 0-based
         * station index, and this panel is not redrawn, unlike jMenuMovableFalse.
         */
        private void jMenuItem6ActionPerformed(java.awt.event.ActionEvent evt){                                                                    //GEN-FIRST:event_jMenuItem6ActionPerformed
                owner.csvtab.SetOneStationMovable(owner.wsgraph.SelectedStation, false);
                owner.SetFooter("Set station "+   owner.wsgraph.SelectedStation +" unmovable.",0);
        }                                                                                                        //GEN-LAST:event_jMenuItem6ActionPerformed

        /**
         * The movable counterpart of jMenuItem6ActionPerformed.
         */
        private void jMenuItem5ActionPerformed(java.awt.event.ActionEvent evt){                                                                    //GEN-FIRST:event_jMenuItem5ActionPerformed
                owner.csvtab.SetOneStationMovable(owner.wsgraph.SelectedStation, true);
                owner.SetFooter("Set station "+   owner.wsgraph.SelectedStation +" movable.",0);
        }                                                                                                //GEN-LAST:event_jMenuItem5ActionPerformed

        /**
         * Changes only the selected operation. The footer shows its 0-based index, while the
         * drawing labels operations from 1.
         */
        private void jMenuItem4ActionPerformed(java.awt.event.ActionEvent evt){                                                                    //GEN-FIRST:event_jMenuItem4ActionPerformed
                owner.csvtab.SetOneOperationMovable(owner.wsgraph.SelectedOperation, false);
                owner.SetFooter("Set operation "+   owner.wsgraph.SelectedOperation+" unmovable.",0);
        }                                                                                                //GEN-LAST:event_jMenuItem4ActionPerformed

        /**
         * The movable counterpart of jMenuItem4ActionPerformed.
         */
        private void jMenuItem3ActionPerformed(java.awt.event.ActionEvent evt){                                                                    //GEN-FIRST:event_jMenuItem3ActionPerformed
                owner.csvtab.SetOneOperationMovable(owner.wsgraph.SelectedOperation, true);
                owner.SetFooter("Set operation "+   owner.wsgraph.SelectedOperation +" movable.",0);
        }                                                                                                //GEN-LAST:event_jMenuItem3ActionPerformed

        /**
         * Turns the selected station into kind 0 by moving each operation's time from slot 1 into
         * slot 0 and zeroing slot 1. Example: times [0, 30] become [30, 0].
         */
        private void jMenuSetMActionPerformed(java.awt.event.ActionEvent evt){                                                                    //GEN-FIRST:event_jMenuSetMActionPerformed

                // Does nothing if the station is already kind 0.
                if (owner.wortab.GetStationKind(owner.wsgraph.SelectedStation)==0) return;
                int stat=owner.wsgraph.SelectedStation;
                int thetime[];
                int nofop=owner.wortab.GetOperations(owner.wsgraph.SelectedStation);
                // The undo history in owner.ODUndo is cleared before any time is changed.
                owner.ODUndo.CleanUndo();
                System.out.println("Selected stat "+stat+" nof op "+nofop);
                // Each new value is written back through SetTimes, slot by slot.
                for (int i=0;i<nofop;i++){
                        thetime=owner.csvtab.GetTimes(owner.wortab.ws[i]);
                        thetime[0]=thetime[1];
                        owner.csvtab.SetTimes(owner.wortab.ws[i],0,thetime[0]);
                        owner.csvtab.SetTimes(owner.wortab.ws[i],1,0);
                }
                // The kind is changed only after all times are moved; then the station is
                // invalidated and the graph repainted.
                owner.wortab.SetStationKind(stat, "Manual" );
                owner.wsgraph.ResetPossWS();
                owner.wortab.SetInvalidate(stat,true);
                owner.wsgraph.repaint();
        }                                                                                                //GEN-LAST:event_jMenuSetMActionPerformed

        /**
         * The reverse of jMenuSetMActionPerformed: slot 0 moves into slot 1 and the station
         * becomes "Robotized". Example: [30, 0] becomes [0, 30].
         */
        private void jMenuSetRActionPerformed(java.awt.event.ActionEvent evt){                                                                    //GEN-FIRST:event_jMenuSetRActionPerformed
                if (owner.wortab.GetStationKind(owner.wsgraph.SelectedStation)==1) return;
                int stat,thetime[];
                owner.ODUndo.CleanUndo();
                stat=owner.wsgraph.SelectedStation;
                int nofop=owner.wortab.GetOperations(owner.wsgraph.SelectedStation);
                System.out.println("Selected stat "+stat+" nof op "+nofop);
                // Per operation: copy slot 0 into slot 1, then zero slot 0.
                for (int i=0;i<nofop;i++){
                        thetime=owner.csvtab.GetTimes(owner.wortab.ws[i]);
                        thetime[1]=thetime[0];
                        owner.csvtab.SetTimes(owner.wortab.ws[i],1,thetime[1]);
                        owner.csvtab.SetTimes(owner.wortab.ws[i],0,0);
                }
                owner.wsgraph.ResetPossWS();
                owner.wortab.SetStationKind(stat, "Robotized" );
                owner.wortab.SetInvalidate(stat,true);
                owner.wsgraph.repaint();


        }                                                                                                //GEN-LAST:event_jMenuSetRActionPerformed

        /**
         * Sets the whole station unmovable, reports it in the footer and redraws this panel.
         */
        private void jMenuMovableFalseActionPerformed(java.awt.event.ActionEvent evt){                                                                    //GEN-FIRST:event_jMenuMovableFalseActionPerformed
                owner.csvtab.SetOneStationMovable(owner.wsgraph.SelectedStation, false);
                owner.SetFooter("Set station "+   owner.wsgraph.SelectedStation +" unmovable.",0);
                this.repaintdetail=true;
                this.repaint();

        }                                                                                                        //GEN-LAST:event_jMenuMovableFalseActionPerformed

        /**
         * Sets the whole station movable, reports it in the footer and redraws this panel.
         */
        private void jMenuMovableTrueActionPerformed(java.awt.event.ActionEvent evt){                                                                    //GEN-FIRST:event_jMenuMovableTrueActionPerformed
                owner.csvtab.SetOneStationMovable(owner.wsgraph.SelectedStation, true);
                owner.SetFooter("Set station "+   owner.wsgraph.SelectedStation +" movable.",0);
                this.repaintdetail=true;
                this.repaint();
        }                                                                                                        //GEN-LAST:event_jMenuMovableTrueActionPerformed


        /**
         * Printable entry point. Synchronized, so two print calls on this panel cannot interleave
         * their changes to shared state.
         */
        public synchronized int print(Graphics g,PageFormat pageFormat, int pageIndex) throws PrinterException
        {
                // Exactly one page, index 0.
                if (pageIndex>=1) return NO_SUCH_PAGE;

                Graphics2D g2=(Graphics2D)g;
                // A coeff of 1 means no extra scaling beyond the page transforms set up in
                // PrepareGraph2Print.
                PrepareGraph2Print(g2,1.);

                return Printable.PAGE_EXISTS;
        }

        /**
         * Lays out one page: the header, the station detail at half scale on the left, and the
         * station's part of the precedence graph on the right. It changes shared values on owner
         * and owner.precgraph.thecont while drawing and restores them at the end.
         */
        public void PrepareGraph2Print(java.awt.Graphics2D g2,double coeff) {
                int i,xp,yp,minx,miny,maxx,maxy,yydec,nofop=0,oldselectedtypeofzoom;
                Color oldnearwhite;
                int oldselectedop;

                // Clearing the selected operation makes drawOneStation use equal row heights with
                // no orange highlight; the saved value is put back at the end.
                oldselectedop=owner.wsgraph.SelectedOperation;
                owner.wsgraph.SelectedOperation=-1;
                // Prints on a white background at zoom 0. xop and yop are recomputed from xxop and
                // yyop, unshifted at zoom 0.
                oldnearwhite=owner.precgraph.thecont.nearwhite;
                owner.precgraph.thecont.nearwhite=java.awt.Color.white;
                oldselectedtypeofzoom=owner.precgraph.thecont.selectedtypeofzoom;
                owner.precgraph.thecont.selectedtypeofzoom=0;

                // xop and yop must be recomputed whenever the zoom changes; the restore block
                // repeats these two lines.
                owner.precgraph.thecont.xop= owner.precgraph.thecont.xxop >>  owner.precgraph.thecont.selectedtypeofzoom;
                owner.precgraph.thecont.yop= owner.precgraph.thecont.yyop >> owner.precgraph.thecont.selectedtypeofzoom;

                // The bounding box starts inverted, with minimum at the graph size and maximum at
                // 0, so the first operation position sets both.
                minx=maxx=miny=maxy=0;
                miny=owner.precgraph.PRECH;
                minx=owner.precgraph.PRECW;
                maxx=maxy=0;

                // With a station selected, the box covers all of its operations' graph positions.
                if (owner.wsgraph.SelectedStation!=-1){ // if station is valid
                        nofop=owner.wortab.GetOperations(owner.wsgraph.SelectedStation);
                        // The graph's multiple selection is replaced by this station's operations
                        // and is left that way after printing.
                        owner.precgraph.thecont.CleanMultipleSelect();
                        for (i=0;i<nofop;i++){
                                owner.precgraph.thecont.AddOneSelect(owner.wortab.ws[i]);
                                xp=owner.csvtab.GetXP(owner.wortab.ws[i]);
                                yp=owner.csvtab.GetYP(owner.wortab.ws[i]);
                                if (xp<minx) minx=xp;
                                if (xp>maxx) maxx=xp;
                                if (yp<miny) miny=yp;
                                if (yp>maxy) maxy=yp;
                        }
                        // Margins of 100 horizontally and 200 vertically; the far side also adds
                        // one operation size (xop, yop).
                        minx-=100;
                        miny=(int)(miny-200);
                        maxx+=100+ owner.precgraph.thecont.xop;
                        maxy=(int)(maxy+200+ owner.precgraph.thecont.yop);
                }
                else {
                        // With no station selected, the box is the whole precedence graph.
                        minx=0;
                        miny=0;
                        maxx= owner.precgraph.PRECW;
                        maxy=owner.precgraph.PRECH;
                }

                // Make sure the rectangle stay within graph borders
                if (minx<0) minx=0;
                // Clamps the box to the graph bounds, 0 to PRECW and 0 to PRECH.
                if (maxx>owner.precgraph.PRECW) maxx=owner.precgraph.PRECW;
                if (maxy>owner.precgraph.PRECH) maxy=owner.precgraph.PRECH;
                if (miny<0) miny=0;

                g2.setColor(Color.white);
                // Paints the page white before anything is drawn.
                g2.fillRect(0,0,2000,2000);

                g2.setFont(new Font("MS Sans Serif", Font.PLAIN, 11));

                // Moves to the page offsets, after copying them and the page size onto owner for
                // DrawHeader.
                g2.translate(xdecal/coeff,ydecal/coeff);
                owner.printwidth=printwidth;
                owner.printheight=printheight;
                owner.xdecal=xdecal;
                owner.ydecal=ydecal;

                // The header is drawn before the shift below, at the page origin.
                owner.DrawHeader(g2);

                // Everything else starts 35 units below the header.
                g2.translate(0.,35.);

                // With coeff 1, as print passes, this scale does nothing. It is followed by a
                // half-size scale, so the 400 by 800 detail fills 200 by 400 page units.
                g2.scale(1./coeff,1./coeff);


                //First draw the detail over left 50% of the page
                g2.scale(0.5,0.5);
                // iamprinting is set only around this call, so drawOneStation uses the 800-unit
                // height.
                iamprinting=true;
                drawOneStation(g2,owner.wsgraph.SelectedStation);
                iamprinting=false;
                g2.setColor(Color.black);
                // Frame around the printed detail.
                g2.drawRect(0,0,400,800);
                // In half-scale units, the graph area starts 420 to the right: the 400-wide detail
                // plus a 20 gap.
                g2.translate(420,0);

                // Now draw the graph on the two other fourth of the page
                g2.setColor(Color.black);
                // Scale factors fitting the graph box into the area on the right. The width
                // available is printwidth*2-420 half-scale units, and the height is 800.
                double xfac=(double)((double)printwidth*2.-420.)/(double)(maxx-minx);
                double yfac=(double)800./(double)(maxy-miny);

                // Clears part of the precedence graph's own buffer and repaints every operation
                // into it before a piece of that buffer is copied.
                owner.precgraph.thecont.graph2D.clearRect(1000, 0,1600,2000);
                owner.precgraph.thecont.RepaintAllOps(owner.precgraph.thecont.graph2D,-1);

                // The smaller factor wins so the graph keeps its aspect ratio. The box is then
                // stretched along the other axis to fill the area. Example: printwidth 500 with a
                // 1000 by 400 box gives xfac 0.58 and yfac 2, so yfac becomes 0.58 and the box
                // grows to 800/0.58, about 1379, high.
                if (xfac<yfac){
                        yfac=xfac;
                        double thedeca=(double)200./xfac;
                        maxy=miny+(int)(4*thedeca);
                        // If the stretched box passes the bottom of the graph, it is shifted up,
                        // with miny clamped at 0.
                        if (maxy>owner.precgraph.PRECH) {
                                miny-=(maxy-owner.precgraph.PRECH);
                                maxy-=maxy-owner.precgraph.PRECH;
                                if (miny<0) miny=0;
                        }
                }
                else {
                        // Width-limited case: the box is widened to (printwidth*2-420)/xfac, then
                        // shifted left if it passes PRECW.
                        xfac=yfac;
                        double thedeca=.5*((double)(printwidth*2.-420.)/(double)xfac);
                        maxx=minx+(int)(2*thedeca);
                        if (maxx>owner.precgraph.PRECW) {
                                minx-=(maxx-owner.precgraph.PRECW);
                                maxx-=maxx-owner.precgraph.PRECW;
                                if (minx<0) minx=0;
                        }
                }

                g2.scale(xfac,yfac);

                // Copies only the box region of the graph image. With no operations, for example
                // when no station is selected, no graph image is drawn.
                if (nofop>0) g2.drawImage(owner.precgraph.thecont.offScreenBuffer.getSubimage(minx,miny,maxx-minx,maxy-miny),0,0,null);

                // Undoes the graph scale before drawing the frame, so the frame uses half-scale
                // units.
                g2.scale(1./xfac,1./yfac);
                g2.setColor(Color.black);
                // Frame around the graph area, matching the 800 height of the detail frame.
                g2.drawRect(0,0,(int)((double)printwidth*2.-420.),800);
                g2.translate(-420,0);

                g2.setColor(Color.black);
                yydec=840;
                int thestat=owner.wsgraph.SelectedStation;

                // Restore previous things
                g2.scale(2.,2.);
                // With coeff 1, the scale by 2 just before this line cancels the half scale, and
                // these translations cancel the earlier ones, returning g2 to its starting
                // transform.
                g2.translate(-xdecal/coeff,-ydecal/coeff);
                g2.translate(0.,-35.);

                // Restores zoom and the values derived from it, then the background colour.
                owner.precgraph.thecont.selectedtypeofzoom=oldselectedtypeofzoom;
                owner.precgraph.thecont.xop= owner.precgraph.thecont.xxop >>  owner.precgraph.thecont.selectedtypeofzoom;
                owner.precgraph.thecont.yop= owner.precgraph.thecont.yyop >> owner.precgraph.thecont.selectedtypeofzoom;
                owner.precgraph.thecont.nearwhite=oldnearwhite;
                // Sets owner.hadtoberepainted, as the last step before the selected operation is
                // restored.
                owner.hadtoberepainted=true;

                // Restores the selected operation saved at the start.
                owner.wsgraph.SelectedOperation=oldselectedop;

        }

        // Variables declaration - do not modify//GEN-BEGIN:variables
        private javax.swing.JMenu jMenu1;
        private javax.swing.JMenu jMenu2;
        /**
         * The Debug submenu; it is hidden in the constructor.
         */
        private javax.swing.JMenu jMenuDebug;
        private javax.swing.JMenuItem jMenuItem3;
        private javax.swing.JMenuItem jMenuItem4;
        private javax.swing.JMenuItem jMenuItem5;
        private javax.swing.JMenuItem jMenuItem6;
        private javax.swing.JMenu jMenuMovable;
        private javax.swing.JMenuItem jMenuMovableFalse;
        private javax.swing.JMenuItem jMenuMovableTrue;
        private javax.swing.JMenuItem jMenuPrWS;
        private javax.swing.JMenuItem jMenuPrintWS;
        private javax.swing.JMenuItem jMenuSetM;
        private javax.swing.JMenuItem jMenuSetPosition;
        private javax.swing.JMenuItem jMenuSetR;
        private javax.swing.JMenuItem jMenuShowInOpers;
        private javax.swing.JMenuItem jMenuShowInPrec;
        /**
         * Popup shown for a press on empty bar space or an empty text row.
         */
        private javax.swing.JPopupMenu jPopupMenuDetail;
        /**
         * Popup shown for a press that hit an operation block or text row.
         */
        private javax.swing.JPopupMenu jPopupMenuDetailOP;
        private javax.swing.JSeparator jSeparator1;
        private javax.swing.JSeparator jSeparator2;
        private javax.swing.JSeparator jSeparator3;
        private javax.swing.JSeparator jSeparator4;
        // End of variables declaration//GEN-END:variables

}
