/*
 * Undecorated splash dialog that draws a background image, with a version label, a status line and
 * a thin progress bar laid over it at fixed pixel positions. The constructor builds the parts,
 * centres a 300 by 141 window on the screen and sets the version text. Callers then update the
 * status and progress through SetBanText.
 */
package unnamed;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.border.LineBorder;

public class ODBanner extends JDialog 
{
	
	private JLabel jLabelBan;
	private JLabel jLabel1;
    private JProgressBar jProgressBar;
	private JLabel jLabelVersion;
	private JLabel jLabel4;
	
	/** Creates the splash banner centered on the screen. */
	public ODBanner(Frame parent, boolean modal,String theban) 
	{
		super(parent, modal);
		initComponents();
		// pack gives the dialog a size first, but setBounds below replaces it with a fixed 300 by
		// 141.
		pack();
				int odwi=300;
				int odhei=141;
				// These are the bounds of the screen device this dialog is on, so the window is
				// centred within that screen.
				int gwi=getGraphicsConfiguration().getBounds().width;
				int ghei=getGraphicsConfiguration().getBounds().height;
				// Shifting right by one halves each size: on a 1920 by 1080 screen, x is
				// 960-150=810 and y is 540-70=470, since 141>>1 is 70.
				setBounds((gwi>>1)-(odwi>>1),(ghei>>1)-(odhei>>1),odwi,odhei);
				setBackground(Color.white);
				jLabelVersion.setText(theban);
	
	}



	public void SetBanText(String strbuf,int val)
	{
		// The bar keeps JProgressBar's default range of 0 to 100, and values outside it are
		// clamped by the bar's model.
		jLabelBan.setText(strbuf);
		jProgressBar.setValue(val);
	}


	private void initComponents()
	{
		jLabelBan = new JLabel();
		jLabel4 = new JLabel();
		jLabelVersion = new JLabel();
		jProgressBar = new JProgressBar();
		jLabel1 = new JLabel();

		// With no layout manager, each part keeps the exact pixel rectangle given by its setBounds
		// call.
		getContentPane().setLayout(null);

		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Optimal Design 1997/2004");
		setBackground(java.awt.Color.white);
		setResizable(false);
		setUndecorated(true);
		addWindowListener(new java.awt.event.WindowAdapter()  {
			public void windowClosing(java.awt.event.WindowEvent evt)  {
				closeDialog(evt);
			}
		});

		// Font style 1 is bold and 0 is plain.
		jLabelBan.setFont(new java.awt.Font("Arial", 1, 11));
		jLabelBan.setForeground(java.awt.Color.white);
		jLabelBan.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		jLabelBan.setText("Optimal Design OptiLine");

		jLabelBan.setMaximumSize(new java.awt.Dimension(188, 40));
		jLabelBan.setMinimumSize(new java.awt.Dimension(188, 40));
		jLabelBan.setPreferredSize(new java.awt.Dimension(188, 40));
		getContentPane().add(jLabelBan);
		jLabelBan.setBounds(105, 70, 280, 58);

		jLabel4.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel4.setForeground(new java.awt.Color(255, 255, 255));
		jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel4.setText("A Spin-off of Brussels University (ULB)");
		jLabel4.setMaximumSize(new java.awt.Dimension(209, 30));
		jLabel4.setMinimumSize(new java.awt.Dimension(209, 30));
		jLabel4.setPreferredSize(new java.awt.Dimension(209, 30));
		getContentPane().add(jLabel4);
		jLabel4.setBounds(0, 120, 295, 16);

		jLabelVersion.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabelVersion.setForeground(new java.awt.Color(255, 255, 255));
		jLabelVersion.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabelVersion.setText("v");
		getContentPane().add(jLabelVersion);
		jLabelVersion.setBounds(245, 52, 53, 19);

		jProgressBar.setBackground(new java.awt.Color(0, 0, 0));
		jProgressBar.setForeground(new java.awt.Color(51, 255, 51));
		jProgressBar.setBorder(new LineBorder(new java.awt.Color(0, 0, 0)));
		jProgressBar.setBorderPainted(false);
		getContentPane().add(jProgressBar);
		jProgressBar.setBounds(110, 113, 188, 5);

		jLabel1.setBackground(java.awt.Color.white);
		jLabel1.setFont(new java.awt.Font("Arial", 1, 11));
		jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/NewStartGif.gif")));
		jLabel1.setMaximumSize(new java.awt.Dimension(250, 220));
		jLabel1.setMinimumSize(new java.awt.Dimension(250, 220));
		jLabel1.setPreferredSize(new java.awt.Dimension(250, 220));
		// Because it is added last, the full-size image label is painted beneath the labels and
		// bar, as Swing paints lower-index children on top.
		getContentPane().add(jLabel1);
		jLabel1.setBounds(0, 0, 300, 141);

	}

	/** Closes the dialog */
	final void closeDialog(java.awt.event.WindowEvent evt)
	{
		// Hiding and then disposing releases the dialog's native window resources.
		setVisible(false);
		dispose();
	}
}
