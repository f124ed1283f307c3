package TalbeNia;

import EvveTor.EvveTor_2;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JDialog;

public class EditPosition extends JDialog {
	EditPositionContent content;
	public PositionStr posstr;
	Vector imagefiles;
	boolean isinitialized=false;
	boolean popupready=false;
	public javax.swing.JButton Add1;
	public javax.swing.JButton Add2;
	public javax.swing.JButton Add3;
	private javax.swing.JButton Close;
	private javax.swing.JButton Default;
	private javax.swing.JButton Default1;
	public javax.swing.JButton Delete;
	public javax.swing.JButton Rename;
	public javax.swing.JButton Undo;
	private javax.swing.JComboBox imageCombo;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel10;
	private javax.swing.JPanel jPanel11;
	private javax.swing.JPanel jPanel12;
	private javax.swing.JPanel jPanel13;
	private javax.swing.JPanel jPanel14;
	private javax.swing.JPanel jPanel15;
	private javax.swing.JPanel jPanel16;
	private javax.swing.JPanel jPanel17;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JPanel jPanel5;
	private javax.swing.JPanel jPanel6;
	private javax.swing.JPanel jPanel7;
	private javax.swing.JPanel jPanel8;
	private javax.swing.JPanel jPanel9;
	private javax.swing.JPanel jPanelCenter;


    /** Creates the position structure editor dialog */
    public EditPosition(java.awt.Frame parent, boolean modal,PositionStr posstrowner) {
        super(parent, modal);
    	isinitialized=false; 
    	popupready=false;
        initComponents();
        posstr=posstrowner;
        PrepareView();
        imagefiles=new Vector();
        PreparePopUp();
        isinitialized=true;
        content.SetImage(posstr.gifpath);
        centerScreen();
        popupready=true;
        Delete.setEnabled(false);
        Rename.setEnabled(false);
     }
    
    public void PrepareView() {
    	if (content!=null) {
    		jPanelCenter.remove(content);
    	}
    	content=new EditPositionContent(posstr,this);
    	jPanelCenter.add(content,1); 
    }
    
	public void centerScreen() 
	{
		Dimension dim = getToolkit().getScreenSize();
		Rectangle abounds = getBounds();
		setLocation((dim.width - abounds.width) / 2,(dim.height-abounds.height)/2);			
	}

	public void PrepareUndoButton(){
	}
	public void DoUndo() {
	}
	public void AddUndo(int type) {
	}

	
	public void ReinitContent() {
		popupready=false;
    	isinitialized=false;
    	
    	jPanelCenter.remove(content);
    	content=new EditPositionContent(posstr,this);
    	jPanelCenter.add(content,1); 
		jPanelCenter.revalidate();
		repaint();
		isinitialized=true;
		content.SetImage(posstr.gifpath);
		content.ValidatePositions();
		popupready=true;
	}
	
	public void PreparePopUp() {
		imagefiles.clear();
		imageCombo.removeAllItems();
		imageCombo.setEnabled(false);
		if (posstr.allgifspath==null) {
			return;
		}
	File gifsfold=new File(posstr.allgifspath);
	File [] names=gifsfold.listFiles();
	int i;
	int selecteditem=-1;
	File shortgiffile=new File(posstr.gifpath);
	if (names==null) {
		return;
	}
	for (i=0;i<(int)names.length;i++) {
		if (!((names[i].getName().toLowerCase()).startsWith("."))&&((names[i].getName().toLowerCase()).endsWith(".jpg")||(names[i].getName().toLowerCase()).endsWith(".gif"))) {
		imagefiles.add(names[i]);
		if (names[i].getName().compareTo(shortgiffile.getName())==0) {
			selecteditem=imagefiles.size()-1;
		}
		imageCombo.addItem(names[i].getName());
		imageCombo.setEnabled(true);
		}
		}
	if (selecteditem!=-1) {
		imageCombo.setSelectedIndex(selecteditem);
		}
	}
    

    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel7 = new javax.swing.JPanel();
        imageCombo = new javax.swing.JComboBox();
        jPanel3 = new javax.swing.JPanel();
        jPanelCenter = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jPanel14 = new javax.swing.JPanel();
        Default1 = new javax.swing.JButton();
        jPanel13 = new javax.swing.JPanel();
        Default = new javax.swing.JButton();
        jPanel10 = new javax.swing.JPanel();
        Undo = new javax.swing.JButton();
        jPanel12 = new javax.swing.JPanel();
        Close = new javax.swing.JButton();
        jPanel11 = new javax.swing.JPanel();
        jPanel16 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        jPanel15 = new javax.swing.JPanel();
        Add1 = new javax.swing.JButton();
        Add2 = new javax.swing.JButton();
        Add3 = new javax.swing.JButton();
        jPanel17 = new javax.swing.JPanel();
        Delete = new javax.swing.JButton();
        Rename = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Edit Postion Structure");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.X_AXIS));

        jPanel1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel1.setPreferredSize(new java.awt.Dimension(0, 30));
        jPanel1.add(jPanel2);

        jLabel1.setText("Choose Picture");
        jPanel1.add(jLabel1);

        jPanel7.setMaximumSize(new java.awt.Dimension(10, 10));
        jPanel1.add(jPanel7);

        imageCombo.setMaximumSize(new java.awt.Dimension(150, 21));
        imageCombo.setPreferredSize(new java.awt.Dimension(150, 21));
        imageCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                imageComboActionPerformed(evt);
            }
        });

        jPanel1.add(imageCombo);

        jPanel1.add(jPanel3);

        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanelCenter.setLayout(new BoxLayout(jPanelCenter, BoxLayout.X_AXIS));

        jPanelCenter.add(jPanel4);

        jPanelCenter.add(jPanel5);

        getContentPane().add(jPanelCenter, java.awt.BorderLayout.CENTER);

        jPanel6.setLayout(new java.awt.BorderLayout());

        jPanel9.setLayout(new BoxLayout(jPanel9, BoxLayout.X_AXIS));

        jPanel9.setMinimumSize(new java.awt.Dimension(330, 30));
        jPanel9.setPreferredSize(new java.awt.Dimension(330, 40));
        jPanel14.setMaximumSize(new java.awt.Dimension(10, 10));
        jPanel9.add(jPanel14);

        Default1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/TalbeNia/PosGif/littlequestion.gif")));
        Default1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        Default1.setMaximumSize(new java.awt.Dimension(24, 24));
        Default1.setMinimumSize(new java.awt.Dimension(24, 24));
        Default1.setPreferredSize(new java.awt.Dimension(24, 24));
        Default1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Default1ActionPerformed(evt);
            }
        });

        jPanel9.add(Default1);

        jPanel13.setMaximumSize(new java.awt.Dimension(10, 10));
        jPanel9.add(jPanel13);

        Default.setIcon(new javax.swing.ImageIcon(getClass().getResource("/TalbeNia/PosGif/bigsave.gif")));
        Default.setText("Set as default");
        Default.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        Default.setMaximumSize(new java.awt.Dimension(120, 24));
        Default.setMinimumSize(new java.awt.Dimension(120, 24));
        Default.setPreferredSize(new java.awt.Dimension(120, 22));
        Default.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DefaultActionPerformed(evt);
            }
        });

        jPanel9.add(Default);

        jPanel9.add(jPanel10);

        Undo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/TalbeNia/PosGif/undosmall.gif")));
        Undo.setText("Undo");
        Undo.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        Undo.setMaximumSize(new java.awt.Dimension(100, 24));
        Undo.setMinimumSize(new java.awt.Dimension(100, 24));
        Undo.setPreferredSize(new java.awt.Dimension(100, 22));
        Undo.setEnabled(false);
        Undo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UndoActionPerformed(evt);
            }
        });

        jPanel9.add(Undo);

        jPanel12.setMaximumSize(new java.awt.Dimension(10, 10));
        jPanel9.add(jPanel12);

        Close.setIcon(new javax.swing.ImageIcon(getClass().getResource("/TalbeNia/PosGif/littleok.gif")));
        Close.setText("Close");
        Close.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        Close.setMaximumSize(new java.awt.Dimension(100, 24));
        Close.setMinimumSize(new java.awt.Dimension(100, 24));
        Close.setPreferredSize(new java.awt.Dimension(100, 22));
        Close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CloseActionPerformed(evt);
            }
        });

        jPanel9.add(Close);

        jPanel11.setMaximumSize(new java.awt.Dimension(10, 10));
        jPanel9.add(jPanel11);

        jPanel6.add(jPanel9, java.awt.BorderLayout.SOUTH);

        jPanel16.setLayout(new java.awt.GridLayout(2, 1));

        jPanel16.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel15.setMaximumSize(new java.awt.Dimension(10, 10));
        jPanel8.add(jPanel15);

        Add1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/TalbeNia/PosGif/addred.gif")));
        Add1.setText("Add Pos1");
        Add1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        Add1.setMaximumSize(new java.awt.Dimension(100, 24));
        Add1.setMinimumSize(new java.awt.Dimension(100, 24));
        Add1.setPreferredSize(new java.awt.Dimension(100, 24));
        Add1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Add1ActionPerformed(evt);
            }
        });

        jPanel8.add(Add1);

        Add2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/TalbeNia/PosGif/addlightgreen.gif")));
        Add2.setText("Add Pos2");
        Add2.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        Add2.setMaximumSize(new java.awt.Dimension(100, 24));
        Add2.setMinimumSize(new java.awt.Dimension(100, 24));
        Add2.setPreferredSize(new java.awt.Dimension(100, 24));
        Add2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Add2ActionPerformed(evt);
            }
        });

        jPanel8.add(Add2);

        Add3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/TalbeNia/PosGif/add.gif")));
        Add3.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        Add3.setLabel("Add Pos3");
        Add3.setMaximumSize(new java.awt.Dimension(100, 24));
        Add3.setMinimumSize(new java.awt.Dimension(100, 24));
        Add3.setPreferredSize(new java.awt.Dimension(100, 24));
        Add3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Add3ActionPerformed(evt);
            }
        });

        jPanel8.add(Add3);

        jPanel16.add(jPanel8);

        Delete.setText("Delete");
        Delete.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        Delete.setMaximumSize(new java.awt.Dimension(100, 24));
        Delete.setMinimumSize(new java.awt.Dimension(100, 24));
        Delete.setPreferredSize(new java.awt.Dimension(100, 24));
        Delete.setEnabled(false);
        Delete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeleteActionPerformed(evt);
            }
        });

        jPanel17.add(Delete);

        Rename.setText("Rename");
        Rename.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        Rename.setMaximumSize(new java.awt.Dimension(100, 24));
        Rename.setMinimumSize(new java.awt.Dimension(100, 24));
        Rename.setPreferredSize(new java.awt.Dimension(100, 24));
        Rename.setEnabled(false);
        Rename.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RenameActionPerformed(evt);
            }
        });

        jPanel17.add(Rename);

        jPanel16.add(jPanel17);

        jPanel6.add(jPanel16, java.awt.BorderLayout.NORTH);

        getContentPane().add(jPanel6, java.awt.BorderLayout.SOUTH);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-771)/2, (screenSize.height-665)/2, 771, 665);
    }

    private void DeleteActionPerformed(java.awt.event.ActionEvent evt) {
    	Delete.setEnabled(false);
    	DeleteCheckBox();
    }

    /** Closes the dialog */
    final void formWindowClosing(java.awt.event.WindowEvent evt) {
        closeDialog();
    }

    private void CloseActionPerformed(java.awt.event.ActionEvent evt) {
    	closeDialog();
    }

    private void UndoActionPerformed(java.awt.event.ActionEvent evt) {

    	DoUndo();
    }

    private void Add3ActionPerformed(java.awt.event.ActionEvent evt) {
    	AddPos(2);
    }

    private void Add2ActionPerformed(java.awt.event.ActionEvent evt) {
        AddPos(1);
    }

    public String FindNewName(int posnbr) {
    	int counter=1;
    	int j;
    	while (true) {
    		String newname="New Name "+counter;
    		for (j=0;j<posstr.names[posnbr].length	;j++) {
    			if (posstr.names[posnbr][j].compareTo(newname)==0) {
    				break;
    			}
    		}
    		if (j==posstr.names[posnbr].length) {
    			return newname;
    		}
    		counter=counter+1;
    	}
    }
    
    public void AddPos(int posnbr) {
    	content.ValidatePositions();
    	AddUndo(0);
    	String[] newpos=new String[posstr.names[posnbr].length+1];
    	float[] newposx=new float[posstr.names[posnbr].length+1];
    	float[] newposy=new float[posstr.names[posnbr].length+1];
    	for (int i=0;i<posstr.names[posnbr].length;i++)
    	{
    		newpos[i]=posstr.names[posnbr][i];
    		newposx[i]=posstr.positionx[posnbr][i];	
    		newposy[i]=posstr.positiony[posnbr][i];
    	}
    	newpos[posstr.names[posnbr].length]=FindNewName(posnbr);
    	if (posstr.names[posnbr].length>=1)
    	{
    		newposx[posstr.names[posnbr].length]=posstr.positionx[posnbr][posstr.names[posnbr].length-1]+20;
    		newposy[posstr.names[posnbr].length]=posstr.positiony[posnbr][posstr.names[posnbr].length-1]+20;
    	}
    	else
    	{
    		newposx[posstr.names[posnbr].length]=50;
    		newposy[posstr.names[posnbr].length]=50;
    	}
    	posstr.names[posnbr]=newpos;
    	posstr.positionx[posnbr]=newposx;
    	posstr.positiony[posnbr]=newposy;
    	String savedposstr=posstr.Serialize(posstr.id);
    	posstr=new PositionStr(savedposstr,posstr.id);
    	ReinitContent();
    }

    private void Add1ActionPerformed(java.awt.event.ActionEvent evt) {
    	AddPos(0);
    }

    private void RenameActionPerformed(java.awt.event.ActionEvent evt) {
    	RenameCheckBox();
    }

    public void DeleteCheckBox() {
    	int cur=0;
    	int j=0;
    	int i;
    	// locate the list and the index within it of the selected checkbox
    	for (i=0;i<3;i++)
    		{
			for (j=0;j<posstr.names[i].length;j++)
			{
				if (content.checkboxes[cur]==content.curcheckbox)
				{
					break;
				}
				cur=cur+1;
			}
			if (j<posstr.names[i].length)
			{
				break;
			}
		}
    		RealDeleteCheckBox(content.curcheckbox.getText(),"*", i, j);
    }

    public void RealDeleteCheckBox(String source, String replacement, int position, int positionintable) {
	}

    public void RenameCheckBox() {
		content.PhantomText.setVisible(true);
		content.PhantomText.setText(content.curcheckbox.getText());
		content.PhantomText.selectAll();
		content.PhantomText.requestFocus();
		content.PhantomText.setLocation(content.curcheckbox.getX(),content.curcheckbox.getY());
		
		repaint();
	}

    private void Default1ActionPerformed(java.awt.event.ActionEvent evt) {
    	ShowHelp();
    }

    public void ShowHelp() {
    }

    public void SetAsDefault() {
    	StringBuffer mybuffer=new StringBuffer();
		mybuffer.append("<Positions>\n");
		mybuffer.append("Name 1\tPosition\n");
		mybuffer.append("Name 2\tElevation\n");
		mybuffer.append("Name 3\tTilted\n");
		mybuffer.append("</Positions>\n");
	for (int i=0;i<3;i++) {
		mybuffer.append("<Position "+(i+1)+" List>\n");	
		for (int j=0;j<posstr.names[i].length;j++) {
			mybuffer.append(posstr.names[i][j]+"\t"+posstr.positionx[i][j]+"\t"+posstr.positiony[i][j]+"\n");
		}
		mybuffer.append("</Position "+(i+1)+" List>\n");	
	}
	EvveTor_2.CreateFileFromString("Tempdev.txt",mybuffer.toString());
    }
    
    private void DefaultActionPerformed(java.awt.event.ActionEvent evt) {
    	SetAsDefault();
    }

    private void imageComboActionPerformed(java.awt.event.ActionEvent evt) {
    	if (popupready) {
    	if (posstr.gifpath.compareTo(((File)(imagefiles.get(imageCombo.getSelectedIndex()))).getAbsolutePath())!=0) {
    		AddUndo(0);
    	}
    	}
    	posstr.gifpath=((File)(imagefiles.get(imageCombo.getSelectedIndex()))).getAbsolutePath();
    	content.SetImage(posstr.gifpath);
    	jPanelCenter.remove(content);
    	jPanelCenter.add(content,1); 
		
		jPanelCenter.revalidate();
		repaint();
    }

    /** Closes the dialog */
    public void closeDialog() {
    	hide();
    	CloseWindow();
    }

	public void CloseWindow() {
	
	}
	
	public boolean isTextOkForReplacement(String source,String replacement,int position,int positionintable) {
		return true;
	}

	public boolean DoReplace(String source,String replacement,int position,int positionintable) {
		return true;

	}
 
  
  
    public static void main(String args[]) {
        new EditPosition(new javax.swing.JFrame(), true,null).show();
    }
    
    
}
