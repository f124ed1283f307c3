/*
 * Builds a Swing panel that summarises one model of a product mix. It shows a title strip in the
 * model's colour, the model's percentage, a table, and two pie charts. The constructor fills one
 * StationDetail per workstation through PreparePut. PreparePut writes the station's operations for
 * this model as BEGIN…END text, passes it to owner.owner.opergraph.PutPert, and reads start times
 * back from the reply. The filled details then feed a work-time pie and a pie that counts stations
 * by status. All data is read through owner.owner (productmix, wortab, csvtab, vartab, opergraph).
 */
package unnamed;

import EldeTia.FullPiePanel;

import EvveTor.PrintfFormat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellRenderer;

public class ViewMixOneModel extends JPanel {
	int id;
	ViewMix owner;
	public JTable modeltable;
	public ModelTableModel modeltablemodel;
	public StationDetail[] line;
	FullPiePanel piepanelwork, piepanelstation;
	public boolean selected=false;
	public StringColorTableRenderer myrenderer; 

	public ViewMixOneModel(ViewMix theowner,int number) {
		initComponents();
		id=number;
		owner=theowner;
		Model.setText(owner.owner.productmix.GetModel(id).modelname);
		PanelTitle.setBackground(owner.owner.productmix.GetModel(id).color);
		Color incol=owner.owner.productmix.GetModel(id).color;
		this.myrenderer=new StringColorTableRenderer(this);
		// A colour counts as dark when the mean of its three channels is below 128. For example
		// (40+40+200)/3 = 93, so the label text turns white.
		if (((incol.getRed()+incol.getGreen()+incol.getBlue())/3) < 128) {
			Model.setForeground(Color.white);
		}
		Percentage.setText(new PrintfFormat("%.2f %%").sprintf(
					owner.owner.productmix.GetModel(id).percentage));

		modeltablemodel=new ModelTableModel(this);
		// Column 0 is drawn by myrenderer, which must already exist at this point; other columns
		// keep JTable's default renderers.
		modeltable=new JTable(modeltablemodel) {
			public TableCellRenderer getCellRenderer(int row, int column) {
				switch (column) {
					case 0: return myrenderer;
					default: return super.getCellRenderer(row,column);
				}
			}
		};
		modeltable.getTableHeader().setReorderingAllowed(false);
		jScrollPaneTable.setViewportView(modeltable);
		modeltable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		modeltable.setSelectionBackground(Color.orange);
		modeltable.setSelectionForeground(Color.white);
		// Each slot must hold a fresh StationDetail before PreparePut runs, because PreparePut
		// adds to sumofwork and only raises leadtime.
		line=new StationDetail[owner.owner.wortab.GetNOFWS()];
		for (int i=0;i<owner.owner.wortab.GetNOFWS();i++) {
			line[i]=new StationDetail();
		} 

		// These totals add up the per-station values; fullwork uses operation times that are
		// already divided by each operation's operator count.
		float fullmaxpeaktime=0,fullcycletime=0,fullwork=0;
		for (int i=0; i<owner.owner.wortab.GetNOFWS(); i++) {
			PreparePut(i,line[i]);
			fullwork+=line[i].sumofwork;
			fullcycletime+=owner.owner.wortab.GetCycleTime(i);
			fullmaxpeaktime+=owner.owner.wortab.GetMaxPeakTime(i);
		}
		piepanelstation=new FullPiePanel();
		piepanelstation.MINSIZE2BEOK=0.0f;
		piepanelstation.sortit=false;
		piepanelstation.globalrotate=90.0f;
		jPanelGraphWS.add(piepanelstation, BorderLayout.CENTER);
		piepanelwork=new FullPiePanel();
		piepanelwork.MINSIZE2BEOK=0.0f;
		piepanelwork.sortit=false;
		piepanelwork.globalrotate=90.0f;
		jPanelGraphWork.add(piepanelwork, BorderLayout.CENTER);
		// Exactly one of three cases is drawn. If work is below the summed cycle time, the pie
		// shows idle and work slices: work 90 with cycle 100 gives idle 10. If work lies between
		// cycle and max peak time, a red slice shows the unused peak time: work 120, cycle 100,
		// peak 150 gives a 30 slice and the label "120.00 % Work Time". Otherwise a single red
		// work slice is drawn.
		if (fullwork<fullcycletime) {
			piepanelwork.AddOneValue("Idle Time",
				fullcycletime-fullwork,
				Color.green);
			piepanelwork.AddOneValue("Work Time",
				fullwork,
				Color.blue);
			piepanelwork.PrepareGraph();
		}
		else if (fullwork<fullmaxpeaktime) {
			piepanelwork.AddOneValue("Max Peak Time ["+(int)fullmaxpeaktime+"]",
				(fullmaxpeaktime-fullwork),
				Color.red);
			piepanelwork.AddOneValue(""+(new PrintfFormat("%.2f").sprintf((fullwork*100.0f/fullcycletime)))+" % Work Time",
				fullwork,
				Color.blue);
			piepanelwork.donotaffpercentage=true;
			piepanelwork.PrepareGraph();
		}
		else {
			piepanelwork.AddOneValue(""+(new PrintfFormat("%.2f").sprintf((fullwork*100.0f/fullcycletime)))+" % Work Time",
				fullwork,
				Color.red);
			piepanelwork.donotaffpercentage=true;
			piepanelwork.PrepareGraph();
		}
		int emptystations=0;
		int overflowstations=0;
		int overmaxpeakstations=0;
		int regularstations=owner.owner.wortab.GetNOFWS();
		// Each station lands in at most one category, checked in this order: max-peak overflow,
		// then cycle overflow, then under-filled. Regular is what remains, so the four counts
		// always add up to GetNOFWS.
		for (int i=0; i<owner.owner.wortab.GetNOFWS(); i++) {
			if (line[i].maxpeakoverflow) {
				overmaxpeakstations++;
				regularstations--;
			}
			else if (line[i].overflow) {
				overflowstations++;
				regularstations--;
			}
			else if (line[i].emptystation) {
				emptystations++;
				regularstations--;
			}
		}
		// Only categories with a non-zero count get a slice.
		if (overmaxpeakstations>0) {
			piepanelstation.AddOneValue("Max Peak Overflow ["+overmaxpeakstations+"]",
				overmaxpeakstations,
				Color.red);
		}
		if (overflowstations>0) {
			piepanelstation.AddOneValue("Cycle Time Overflow ["+overflowstations+"]",
				overflowstations,
				Color.orange);
		}
		if (regularstations>0) {
			piepanelstation.AddOneValue("Regular ["+regularstations+"]",
				regularstations,
				Color.blue);
		}
		if (emptystations>0) {
			piepanelstation.AddOneValue("Less than 20 % filled ["+emptystations+"]",
				emptystations,
				Color.cyan);
		}
		piepanelstation.PrepareGraph();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
	}

	/**
	 * Adds to in.sumofwork and in.leadtime and sets in's flags, limits and maxfillperc for station
	 * currentshown.
	 */
	public void PreparePut(int currentshown, StationDetail in) {
		StringBuffer putstr=new StringBuffer();

		// The header line carries the station's operator count and position ahead of the operation
		// lines.
		putstr.append("BEGIN NOFWORKERS="+owner.owner.wortab.GetOpers(currentshown)+" POSITION="+owner.owner.wortab.GetStationPosition(currentshown)+" END"+"\n");
		int curvariant=-1,nbpred,stationkind;
		int nofputops=0;
		for (int i=0; i<owner.owner.csvtab.GetNOFOP(); i++) {
			if (owner.owner.csvtab.GetStation(i)==currentshown) {
				curvariant=owner.owner.vartab.opattrib[i];
				// An operation whose vartab attribute is -1 is sent for every model; any other
				// operation is sent only when IsOnModel holds for this model id.
				if ((curvariant==-1) || owner.owner.csvtab.IsOnModel(i,this.id)) {
					nbpred=owner.owner.csvtab.GetPredecessors(i);
					stationkind=owner.owner.wortab.GetStationKind(owner.owner.csvtab.GetStation(i));
					// The time for this station's kind is split across the operation's operators.
					// For example, a time of 12 with 3 operators gives 4.
					double opsize=owner.owner.csvtab.ops[i].times[stationkind]/owner.owner.csvtab.GetOpers(i);
					in.sumofwork+=opsize;
					putstr.append("BEGIN OPERATION="+i+" NOPERATORS="+owner.owner.csvtab.GetOpers(i)+" TIME="+opsize
							+" LINK="+owner.owner.csvtab.GetLink(i)
							+" PRECNBR="+nbpred+" PREDS="+owner.owner.csvtab.GetPrecString(i)+" POSITION="
							+owner.owner.csvtab.GetOpPosition(i)+" END"+"\n");
					nofputops++;
				}
			}
		}
		putstr.append("BEGIN ENDOFDATA END"+"\n");
		// The reply is expected to hold one line per operation sent, so the arrays below are sized
		// by nofputops.
		String returnval=owner.owner.opergraph.PutPert(putstr.toString());

		// Each reply line holds three "=value " fields: operation, start time and operation list
		int curpos=0;
		int noflinesread=0;
		int[] op=new int[nofputops];
		float[] starttime=new float[nofputops];
		String[] oplist=new String[nofputops];
		String tmp;
		int curpos2;
		// Each field is the text after an '=' up to the next space. Parsing stops after nofputops
		// lines or at the end of the reply.
		while ((noflinesread<nofputops) && (curpos<returnval.length())) {
			while ((curpos<returnval.length()) && (returnval.charAt(curpos)!='=')) { curpos++; }
			if ((returnval==null) || (curpos==-1) || (curpos>=returnval.length())) {
				System.out.println ("Unexpected line end ");
				break;
			}
			if (returnval.charAt(curpos)!='=')  {
				break;
			}
			curpos++;
			curpos2=curpos;

			while ((curpos2<returnval.length()) && (returnval.charAt(curpos2)!=' ')) {curpos2++;}
			if (returnval.charAt(curpos2)!=' ') {
				break;
			}
			tmp=new String(returnval.substring(curpos, curpos2));
			// The first field, the operation index, is converted by owner.owner.getValue.
			op[noflinesread]=owner.owner.getValue(tmp);

			// curpos still points at the start of the previous value, so scanning to the next '='
			// skips past it.
			while ((curpos<returnval.length()) && (returnval.charAt(curpos)!='=')) { curpos++; }
			if ((curpos>=returnval.length()) || (returnval.charAt(curpos)!='=')) {
				break;
			}
			curpos++;
			curpos2=curpos;

			while ((curpos2<returnval.length()) && (returnval.charAt(curpos2)!=' ')) {curpos2++;}
			if (returnval.charAt(curpos2)!=' ') {
				break;
			}
			tmp=new String(returnval.substring(curpos, curpos2));
			starttime[noflinesread]=(float)owner.owner.getValueDouble(tmp);

			while ((curpos<returnval.length()) && (returnval.charAt(curpos)!='=')) { curpos++; }
			if (returnval.charAt(curpos)!='=') {
				break;
			}
			curpos++;
			curpos2=curpos;

			while ((curpos2<returnval.length()) && (returnval.charAt(curpos2)!=' ')) {curpos2++;}
			if (returnval.charAt(curpos2)!=' ') {
				break;
			}
			tmp=new String(returnval.substring(curpos, curpos2));
			// The third field is kept as raw text and is not used further in this method.
			oplist[noflinesread]=new String(tmp);
			noflinesread++;
		}

		// The flags are cleared here so that only the checks below can set them.
		in.overflow=false;
		in.maxpeakoverflow=false;
		in.emptystation=false;
		// Station limits are per operator. For example, a cycle time of 60 with 2 operators gives
		// 30.
		float stationmaxpeaktime=(float)owner.owner.wortab.GetMaxPeakTime(currentshown)/(float)owner.owner.wortab.GetOpers(currentshown);
		float stationcycletime=(float)owner.owner.wortab.GetCycleTime(currentshown)/(float)owner.owner.wortab.GetOpers(currentshown);
		in.nofopers=owner.owner.wortab.GetOpers(currentshown);
		in.cycletime=stationcycletime;
		in.maxpeaktime=stationmaxpeaktime;
		float max=0.0f;
		float opsize;
		// Finish times are checked only when every operation line was parsed. Otherwise max stays
		// 0, and the station is marked empty whenever its cycle time is positive.
		if (noflinesread==nofputops) {
			for (int i=0; i<nofputops; i++) {
				stationkind=owner.owner.wortab.GetStationKind(owner.owner.csvtab.GetStation(op[i]));
				opsize=owner.owner.csvtab.ops[op[i]].times[stationkind]/owner.owner.csvtab.GetOpers(op[i]);
				// An operation finishes at start plus opsize. leadtime becomes the latest finish,
				// and a flag is raised if any finish passes a per-operator limit.
				if (starttime[i]+opsize>in.leadtime) {
					in.leadtime=starttime[i]+opsize;
				}
				if (starttime[i]+opsize>stationmaxpeaktime) {
					in.maxpeakoverflow=true;
				}
				if (starttime[i]+opsize>stationcycletime) {
					in.overflow=true;
				}
				if (max<starttime[i]+opsize) {
					max=starttime[i]+opsize;
				}
			}
		}
		// A station is under-filled when its latest finish is below 20 % of the per-operator cycle
		// time. For example, with a cycle time of 30, anything below 6 counts.
		if (max<stationcycletime*0.2f) {
			in.emptystation=true;
		}
		// A zero max peak time gives a fill of 0 instead of a division by zero. For example, lead
		// 45 with peak 60 gives 0.75.
		if (in.maxpeaktime>0.0f) {
			in.maxfillperc=in.leadtime/in.maxpeaktime;
		}
		else {
			in.maxfillperc=0.0f;
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
    private void initComponents() {
        jPanel1 = new JPanel();
        jPanelGraphWS = new JPanel();
        jPanel7 = new JPanel();
        jPanelGraphWork = new JPanel();
        jPanel9 = new JPanel();
        jPanel10 = new JPanel();
        PanelTitle = new JPanel();
        Model = new JLabel();
        jPanel11 = new JPanel();
        jPanel12 = new JPanel();
        Percentage = new JLabel();
        jScrollPaneTable = new JScrollPane();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();

        // The panel uses a BorderLayout with a 4-pixel transparent spacer on each edge. The centre
        // row, left to right, holds the station pie, the work pie and a 200-pixel column with the
        // title, percentage and table.
        setLayout(new BorderLayout());

        setBorder(new BevelBorder(BevelBorder.RAISED));
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.X_AXIS));

        jPanel1.setOpaque(false);
        jPanelGraphWS.setLayout(new BorderLayout());

        jPanelGraphWS.setBorder(new BevelBorder(BevelBorder.LOWERED));
        jPanel1.add(jPanelGraphWS);

        jPanel7.setMaximumSize(new Dimension(4, 4));
        jPanel7.setMinimumSize(new Dimension(4, 4));
        jPanel7.setPreferredSize(new Dimension(4, 4));
        jPanel7.setOpaque(false);
        jPanel1.add(jPanel7);

        jPanelGraphWork.setLayout(new BorderLayout());

        jPanelGraphWork.setBorder(new BevelBorder(BevelBorder.LOWERED));
        jPanel1.add(jPanelGraphWork);

        jPanel9.setMaximumSize(new Dimension(4, 4));
        jPanel9.setMinimumSize(new Dimension(4, 4));
        jPanel9.setPreferredSize(new Dimension(4, 4));
        jPanel9.setOpaque(false);
        jPanel1.add(jPanel9);

        jPanel10.setLayout(new BorderLayout());

        jPanel10.setBorder(new BevelBorder(BevelBorder.LOWERED));
        // The column keeps a fixed width of 200 and may grow to any height inside the horizontal
        // box.
        jPanel10.setMaximumSize(new Dimension(200, Integer.MAX_VALUE));
        jPanel10.setMinimumSize(new Dimension(200, 33));
        jPanel10.setPreferredSize(new Dimension(200, 33));
        PanelTitle.setLayout(new BorderLayout());

        // The constructor replaces this red with the model's own colour.
        PanelTitle.setBackground(new Color(255, 0, 0));
        PanelTitle.setBorder(new BevelBorder(BevelBorder.RAISED));
        Model.setFont(new Font("Arial", 1, 12));
        Model.setHorizontalAlignment(SwingConstants.LEFT);
        Model.setText("Model");
        PanelTitle.add(Model, BorderLayout.CENTER);

        jPanel10.add(PanelTitle, BorderLayout.NORTH);

        jPanel11.setLayout(new BorderLayout());

        jPanel12.setLayout(new BorderLayout());

        jPanel12.setBackground(new Color(255, 255, 255));
        jPanel12.setFont(new Font("MS Sans Serif", 1, 12));
        jPanel12.setMinimumSize(new Dimension(44, 22));
        jPanel12.setPreferredSize(new Dimension(44, 22));
        Percentage.setHorizontalAlignment(SwingConstants.CENTER);
        Percentage.setText("jLabel1");
        jPanel12.add(Percentage, BorderLayout.CENTER);

        jPanel11.add(jPanel12, BorderLayout.NORTH);

        jPanel11.add(jScrollPaneTable, BorderLayout.CENTER);

        jPanel10.add(jPanel11, BorderLayout.CENTER);

        jPanel1.add(jPanel10);

        add(jPanel1, BorderLayout.CENTER);

        jPanel2.setMinimumSize(new Dimension(4, 4));
        jPanel2.setPreferredSize(new Dimension(4, 4));
        jPanel2.setOpaque(false);
        add(jPanel2, BorderLayout.NORTH);

        jPanel3.setMinimumSize(new Dimension(4, 4));
        jPanel3.setPreferredSize(new Dimension(4, 4));
        jPanel3.setOpaque(false);
        add(jPanel3, BorderLayout.SOUTH);

        jPanel4.setMinimumSize(new Dimension(4, 4));
        jPanel4.setPreferredSize(new Dimension(4, 4));
        jPanel4.setOpaque(false);
        add(jPanel4, BorderLayout.EAST);

        jPanel5.setMinimumSize(new Dimension(4, 4));
        jPanel5.setPreferredSize(new Dimension(4, 4));
        jPanel5.setOpaque(false);
        add(jPanel5, BorderLayout.WEST);

    }


    private JPanel jPanel11;
    private JPanel jPanel3;
    private JPanel jPanel2;
    private JLabel Model;
    private JPanel jPanel7;
    private JScrollPane jScrollPaneTable;
    private JPanel PanelTitle;
    private JPanel jPanel5;
    private JPanel jPanel10;
    private JPanel jPanelGraphWS;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JPanel jPanel9;
    private JLabel Percentage;
    private JPanel jPanelGraphWork;
    private JPanel jPanel12;

}
