/*
 * Runs a force-directed layout on a background thread over the owner's selected precedence-graph
 * nodes plus one extra node, SelectedOp, called the sink. AllocateSprings must come first: it
 * copies positions from owner.csvtab into vect and builds a symmetric link matrix from predecessor
 * relations among those nodes. DoIt sets the iteration count and starts owner.myspring. The run
 * loop applies forces in batches of 20 iterations, writes positions back, reports progress to grpp
 * and repaints, then clears isbusy. Pairs at least 1 unit apart repel, linked pairs also attract,
 * and the sink never moves.
 */
package unnamed;

import java.util.Random;

class SpringEmbedder extends Thread {
    public MainProjectFrame owner;
    /**
     * Working copy of node positions; the last entry is the sink, and num holds each node's row in
     * csvtab for writing back.
     */
    public MyVector vect[];
    /**
     * Symmetric matrix over vect indices, true where one node is a predecessor of the other.
     */
    public boolean link[][];
    public boolean ready;
    public int nofop;
    /**
     * True from construction until run finishes its iterations; IsBusy reports it.
     */
    public boolean isbusy;
    public int nofiterations=0;
    public jGrParam grpp;
    public Random myrand;
    /**
     * Iterations done so far, counted in steps of 20.
     */
    int nofl;
    
    public static int MAXITERATION=10000;
    
    public static double ATTR_CONSTANT_C_1 = 10.0;
    public static double ATTR_CONSTANT_C_2 = 80.0;
    public static double REPL_CONSTANT_C_3 = 640.0;
    public static double STEP_CONSTANT_C_4 = 1.0;
    public static double OSCI_CONSTANT_C_5 = 1.0;
    public static double SKEW_CONSTANT_C_6 = 1.0;
    public static double ROTA_CONSTANT_C_7 = 1.0;
    public static double GRAV_CONSTANT_C_8 = 1.0;
    public static double RAND_CONSTANT     = 2.0;    
    public static double MAX_TEMPERATURE_SUM = 1.0;
    public static int	  MAX_NODES = 1000;
    
    SpringEmbedder(MainProjectFrame mptr, jGrParam grpptr) {
        owner=mptr;
        ready=false;
        isbusy=true;
        myrand = new Random();
        grpp=grpptr;
    }
    
    synchronized void MakeOneIteration() {
        int i=0;
        for(i=0; i<nofop; i++) {
            // Displacements are rebuilt from zero each iteration, so forces never carry over
            // between steps.
            vect[i].depx=0;
            vect[i].depy=0;
        }
        
        for (i=0; i<nofop; i++) {
            // j < i visits each unordered pair once; CalcGravit applies the pair force to both
            // nodes with opposite signs.
            for(int j=0; j<i; j++) {
                CalcGravit(i,j);
            }
        }
        
        // the last element (the sink) keeps its position
        for(i=0; i<nofop-1; i++) {
            vect[i].x+=vect[i].depx;
            vect[i].y+=vect[i].depy;
        }
    }
    
    boolean IsBusy() {
        return isbusy;
    }
    
    void DoIt(int thenofiterations) {
        nofiterations=thenofiterations;
        owner.myspring.start();
    }
    
    public void run() {
        nofl=0;
        int repaintrate=20;
        // nofl grows by 20 before each batch, so the count is rounded up to a multiple of 20.
        // Asking for 50 runs batches at 20, 40 and 60, that is 60 iterations.
        while(nofl<nofiterations) {
            nofl+=repaintrate;
            
            for(int k=0; k<repaintrate; k++)
                MakeOneIteration();
            
            // Positions are pushed to csvtab and the graph is repainted once per batch, not once
            // per iteration.
            SendBackXY();
            
            owner.hadtoberepainted=true;
            
            grpp.SetProgress(nofl);
            owner.precgraph.repaint();
            
            try {
                // Short pause between batches; an interrupt only ends the pause early and the loop
                // goes on.
                sleep(10);
            } catch (InterruptedException e) {}
        }
        grpp.FillSelectRect();
        grpp.DisableEnableAll(true);
        isbusy=false;
    }
    
    void CalcGravit(int op1, int op2) {
        
        double depx=0, depy=0;
        
        double norm2 = (vect[op1].x - vect[op2].x) * (vect[op1].x - vect[op2].x) +
        (vect[op1].y - vect[op2].y) * (vect[op1].y - vect[op2].y);
        
        double norm = Math.sqrt(norm2);
        
        // add randomness
        depx = (myrand.nextDouble()*2-1);
        depy = (myrand.nextDouble()*2-1);
        // The jitter, uniform in [-1, 1) on each axis, moves only op1.
        vect[op1].depx+=depx;
        vect[op1].depy+=depy;            
        
        // Pairs closer than 1 unit get only the jitter; skipping the forces avoids dividing by a
        // distance near zero.
        if(norm<1.0f) return;
        
        // calculate repulsive forces between vect[op1] and vect[op2] (all pairs)
        depx =   (vect[op1].x-vect[op2].x) / norm * (REPL_CONSTANT_C_3/norm2);
        // Repulsion points along the line from op2 to op1 with magnitude C_3 / distance squared;
        // at distance 8 it is 640 / 64, pushing each node 10 units away from the other.
        depy =   (vect[op1].y-vect[op2].y) / norm * (REPL_CONSTANT_C_3/norm2);
        vect[op1].depx+=depx;   vect[op1].depy+=depy;
        vect[op2].depx-=depx;   vect[op2].depy-=depy;
        
        // Attraction is C_1 * ln(distance / C_2). It is zero at distance 80 and about 6.93 at
        // distance 160, pulling the pair together. Below 80 it turns negative and pushes them
        // apart.
        if(link[op1][op2]==true) {
            // calculate attractive forces between vect[op1] and vect[op2] only connected by links
            depx = ( (vect[op1].x-vect[op2].x) / norm * (ATTR_CONSTANT_C_1*Math.log(norm/ATTR_CONSTANT_C_2)) );
            depy = ( (vect[op1].y-vect[op2].y) / norm * (ATTR_CONSTANT_C_1*Math.log(norm/ATTR_CONSTANT_C_2)) );
            vect[op1].depx-=depx;
            vect[op1].depy-=depy;
            vect[op2].depx+=depx;
            vect[op2].depy+=depy;
        }
    }
    
    public void SendBackXY() {
        for(int i=0; i<nofop; i++) {
            // Coordinates are truncated to int when written back, so 12.9 becomes 12.
            owner.csvtab.SetXP(vect[i].num,(int)vect[i].x);
            owner.csvtab.SetYP(vect[i].num,(int)vect[i].y);
        }
    }
    
    public boolean AllocateSprings() {
        // Needs a multi-selection in the precedence graph; otherwise it shows an error dialog and
        // returns false.
        if(owner.precgraph.thecont.mselect) {
            
            // -------------------------
            // nofop+1 because of the sink
            // -------------------------
            nofop=owner.precgraph.thecont.nbrofselecteditem+1;
            
            // New arrays on each call, sized for the selection plus the sink.
            vect = new MyVector[nofop];
            for(int ii=0; ii<nofop; ii++) vect[ii]=new MyVector();
            
            link = new boolean[nofop][];
            for(int ii=0; ii<nofop; ii++) {
                link[ii] = new boolean [nofop];
                for(int jj=0; jj<nofop; jj++) link[ii][jj]=false;
            }
            
            for(int isselected=0; isselected<nofop-1; isselected++) {
                vect[isselected].x=owner.csvtab.GetXP(owner.precgraph.thecont.selecteditem[isselected]);
                vect[isselected].y=owner.csvtab.GetYP(owner.precgraph.thecont.selecteditem[isselected]);
                vect[isselected].num=owner.precgraph.thecont.selecteditem[isselected];
            }
            
            // -----------------------------------------
            // Append sink as the last element in the list
            // -----------------------------------------
            
            vect[nofop-1].x=owner.csvtab.GetXP(owner.precgraph.thecont.SelectedOp);
            vect[nofop-1].y=owner.csvtab.GetYP(owner.precgraph.thecont.SelectedOp);
            vect[nofop-1].num=owner.precgraph.thecont.SelectedOp;
            
            for(int x=0; x<nofop; x++) {
                // -----------------------------------
                // Get predecessors of selected rows :
                // -----------------------------------
                owner.csvtab.GetPredecessors(vect[x].num);
                
                int i=0;
                
                while(i<owner.csvtab.precnbr) {
                    for(int y=0;y<nofop;y++) {
                        // Only predecessors that are themselves in vect create links, and both
                        // directions are set so the matrix stays symmetric.
                        if(owner.csvtab.prec[i]==vect[y].num) {
                            link[x][y]=true;
                            link[y][x]=true;
                        }
                    }
                    i++;
                }
            }
            
            ready=true;
        }
        else {
            new jErrorDialog(owner,true,"Error","No selection to allocate").show();
            ready=false;
        }
        
        return ready;
    }
    
}
