/*
 * Shows the product mix on two tabs: a model list under a resizable profiles panel, and a pie tab
 * whose table holds one PanelRenderer per model. The constructor builds the widgets in
 * initComponents, then reads owner.productmix to create and sort the renderers, wires both tables
 * and applies the saved zoom from owner.superowner. The sliders, the split pane and resizing of
 * the upper panel all go through ResizeInside or ChangeRowHeight, which record the current values
 * in lastzoom, lastzoom2 and lastsep. The close button and the window's close box both end in
 * CloseWindow, which hides and disposes the dialog.
 */
package unnamed;

import EldeTia.ODTableRenderer;

import CalleDor.OneModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

//******************************************************************************
//* This class shows information about the mix                                 *
//******************************************************************************

public class ViewMix extends javax.swing.JDialog 
  {
  public JTable   mixtable;
  public MixTableModel  mixtablemodel;
  public JTable   mixtable2;
  public MixTableModel2 mixtablemodel2;  
  /**
   * One renderer per model, sorted by descending model percentage, so an entry's array position is
   * the mixtable row it draws.
   */
  public PanelRenderer [] mypanelrenderer;
  public OneLineEditor myonelineeditor;

  public MainProjectFrame owner;
  /**
   * Last cell height, split divider position and station width applied; updated by ChangeRowHeight
   * and ResizeInside.
   */
  public int lastzoom, lastsep, lastzoom2;
  ODTableRenderer    mystringrenderer;
  ODTableRenderer    mypercentagerenderer;
  ODTableRenderer    mycolorrenderer;
  /**
   * Built by field initialization, which runs before the constructor body, while owner and the
   * tables are still null.
   */
  ProfilesPanel profilespanel=new ProfilesPanel(this);
  
  private javax.swing.JButton jButtonClose;
  private javax.swing.JButton jButtonHelp;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel10;
  private javax.swing.JPanel jPanel11;
  private javax.swing.JPanel jPanel12;
  private javax.swing.JPanel jPanel13;
  private javax.swing.JPanel jPanel14;
  private javax.swing.JPanel jPanel15;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JPanel jPanel6;
  private javax.swing.JPanel jPanel7;
  private javax.swing.JPanel jPanel8;
  private javax.swing.JPanel jPanel9;
  private javax.swing.JPanel jPanelUp;
  private javax.swing.JScrollPane jScrollPane;
  private javax.swing.JScrollPane jScrollPaneModels;
  JScrollPane jScrollPaneProfiles;
  private javax.swing.JSlider jSlider1;
  private javax.swing.JSlider jSlider2;
  private javax.swing.JSplitPane jSplitPane1;
  private javax.swing.JTabbedPane jTabbedPane1;

public ViewMix(java.awt.Frame parent, boolean modal) 
  {
  super(parent, modal);
  // Gives the panel a starting size before any slider exists; ResizeInside replaces it later.
  profilespanel.SetSize(100,200);
  // Must come before every later step, since it creates the sliders, scroll panes and split pane
  // they use.
  initComponents();
  // The parent must be a MainProjectFrame or this cast throws; every later step reads owner.
  owner=(MainProjectFrame)parent;     
  lastsep=200;
  lastzoom2=50;
  mystringrenderer=new ODTableRenderer(1);
  mypercentagerenderer=new ODTableRenderer(2);
  mycolorrenderer=new ODTableRenderer(3);  
  // One renderer per model in the mix; each is built with its position i, and the comparator below
  // looks models up by the renderer's id.
  mypanelrenderer=new PanelRenderer[owner.productmix.GetNofModels()];
  for(int i=0;i<mypanelrenderer.length;i++)
    mypanelrenderer[i]=new PanelRenderer(this,i);  

  // sort the panels by descending model percentage
  Arrays.sort ( mypanelrenderer, new Comparator() 
    {
    public int compare ( Object o1, Object o2 ) 
      {
      PanelRenderer ale1 = (PanelRenderer) o1;
      PanelRenderer ale2 = (PanelRenderer) o2;
      OneModel le1=owner.productmix.GetModel(ale1.id);
      OneModel le2=owner.productmix.GetModel(ale2.id);     
      // Returns -1 when the first model has the larger percentage, so larger shares sort first;
      // e.g. 60 against 40 gives 40-60=-20, hence -1. Equal percentages keep their order because
      // Arrays.sort on objects is stable.
      if (le2.percentage-le1.percentage<0)
        return -1;
      if (le2.percentage-le1.percentage>0)
        return 1;                         
      return 0;  
      }  
    }
  );              
  myonelineeditor=new OneLineEditor(this);
  mixtablemodel2 = new MixTableModel2(this);
  mixtable2 = new JTable(mixtablemodel2)
    {
    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) 
      {
      super.changeSelection( rowIndex,columnIndex,toggle,extend);         
      // Redraws the profiles view whenever the selection in the model list changes.
      jScrollPaneProfiles.repaint();     
      }                                
    public TableCellRenderer getCellRenderer(int row,int column) 
      {
      // Columns 0 to 2 use the three ODTableRenderer instances built above; any further column
      // falls back to the default renderer.
      switch(column)
        {
        case 0:
        return mystringrenderer;
        case 1:
        return mypercentagerenderer;              
        case 2:
        return mycolorrenderer;        
        default:
        return super.getCellRenderer( row, column);  			
        } 
      }         
    }; 
  mixtable2.getTableHeader().setReorderingAllowed(false);
  jScrollPaneModels.setViewportView(mixtable2);
  // Several models can be selected at once; selectAll below starts with all of them selected.
  mixtable2.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);          
    
  mixtablemodel = new MixTableModel(this);
  mixtable = new JTable(mixtablemodel)
    {
    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) 
      {
      super.changeSelection( rowIndex,columnIndex,toggle,extend);         
      // Clears every panel first and then marks only the clicked row, so at most one panel is
      // orange; a row outside the array, such as -1, leaves all cleared.
      for(int i=0;i<mypanelrenderer.length;i++)
        {mypanelrenderer[i].selected=false;mypanelrenderer[i].setBackground(new Color(192,192,192));}
      if (rowIndex>=0 && rowIndex<mypanelrenderer.length)
        {
        mypanelrenderer[rowIndex].selected=true;
        mypanelrenderer[rowIndex].setBackground(Color.orange);
        }     
      }                                        
    public TableCellRenderer getCellRenderer(int row,int column) 
      {
      switch(column)
        {
        case 0: 
        // Returns the renderer stored at the row's position, so the table model must not report
        // more rows than there are renderers.
        return mypanelrenderer[row];
        default:
        return super.getCellRenderer( row, column);  			
        }             
      }
    // Every cell in every column uses the same one-line editor; whether a cell can be edited still
    // depends on the table model.
    public TableCellEditor getCellEditor(int row, int col) 
      {return myonelineeditor;}                 
    }; 
  mixtable.getTableHeader().setReorderingAllowed(false);
  jScrollPane.setViewportView(mixtable);
  mixtable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
  
  // JSlider clamps the saved value to 80..400; the change listener only fires if the value
  // actually changes, so the explicit call below makes sure the row height is applied either way.
  jSlider1.setValue(owner.superowner.viewmixzoom);
  ChangeRowHeight();
  
  // Both preferred and current width are set, so the name column starts wide and the other two
  // narrow.
  mixtable2.getColumnModel().getColumn(0).setPreferredWidth(400);
  mixtable2.getColumnModel().getColumn(0).setWidth(400);
  mixtable2.getColumnModel().getColumn(1).setPreferredWidth(60);
  mixtable2.getColumnModel().getColumn(1).setWidth(60);
  mixtable2.getColumnModel().getColumn(2).setPreferredWidth(60);
  mixtable2.getColumnModel().getColumn(2).setWidth(60);
  mixtable2.selectAll(); 
      
  jScrollPaneProfiles.setViewportView(profilespanel);  
  }

/**
 * zoom2 is applied only when below the slider maximum of 80, so 80 or more leaves the station
 * width unchanged; the divider is always moved to sep.
 */
public void centerScreen(int zoom2,int sep) 
  {
  Dimension dim = getToolkit().getScreenSize();
  Rectangle abounds = getBounds();  
  setLocation((dim.width - abounds.width) / 2,(dim.height - abounds.height) / 2);
  if (zoom2<jSlider2.getMaximum())
    jSlider2.setValue(zoom2);
  jSplitPane1.setDividerLocation(sep);
  }

public int GetStationSize()
  {
  return jSlider2.getValue();
  }
  
public boolean HorzScrollBarVisible()
  {
  // Reports whether the profiles view is currently wider than its viewport.
  return jScrollPaneProfiles.getHorizontalScrollBar().isVisible();
  }

  
public void ResizeInside()
  {
  int xval=jSlider2.getValue();
  // Records the applied station width and divider position for later reads of lastzoom2 and
  // lastsep.
  lastzoom2=xval=jSlider2.getValue();
  lastsep=jSplitPane1.getDividerLocation();
  // Width is station width times the workstation count plus ProfilesPanel.decalx; e.g. width 20
  // with 12 stations gives 240 plus decalx. Height follows jPanelUp, so the disabled vertical
  // scroll bar is never needed.
  profilespanel.SetSize(xval*owner.wortab.GetNOFWS()+ProfilesPanel.decalx,jPanelUp.getHeight() );
  // Setting the view again makes the scroll pane lay out the panel at its new size.
  jScrollPaneProfiles.setViewportView(profilespanel);
  jScrollPane.repaint();
  }
  
private void initComponents() 
  {
  jTabbedPane1 = new javax.swing.JTabbedPane();
  jPanel7 = new javax.swing.JPanel();
  jSplitPane1 = new javax.swing.JSplitPane();
  jPanelUp = new javax.swing.JPanel();
  jScrollPaneProfiles = new javax.swing.JScrollPane();
  jPanel9 = new javax.swing.JPanel();
  jScrollPaneModels = new javax.swing.JScrollPane();
  jPanel8 = new javax.swing.JPanel();
  jPanel12 = new javax.swing.JPanel();
  jLabel2 = new javax.swing.JLabel();
  jPanel10 = new javax.swing.JPanel();
  jSlider2 = new javax.swing.JSlider();
  jPanel11 = new javax.swing.JPanel();
  jPanel6 = new javax.swing.JPanel();
  jPanel1 = new javax.swing.JPanel();
  jPanel5 = new javax.swing.JPanel();
  jLabel1 = new javax.swing.JLabel();
  jPanel3 = new javax.swing.JPanel();
  jSlider1 = new javax.swing.JSlider();
  jPanel4 = new javax.swing.JPanel();
  jScrollPane = new javax.swing.JScrollPane();
  jPanel2 = new javax.swing.JPanel();
  jPanel15 = new javax.swing.JPanel();
  jButtonHelp = new javax.swing.JButton();
  jPanel14 = new javax.swing.JPanel();
  jButtonClose = new javax.swing.JButton();
  jPanel13 = new javax.swing.JPanel();

  // Default closing is turned off so that the close box goes through formWindowClosing and
  // CloseWindow like the Close button.
  setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
  setTitle("Line Model Summary");
  addWindowListener(new java.awt.event.WindowAdapter() 
    {
    public void windowClosing(java.awt.event.WindowEvent evt) 
      {
      formWindowClosing(evt);
      }
    });

  jPanel7.setLayout(new java.awt.BorderLayout());

  jSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
  jSplitPane1.setContinuousLayout(true);
  jPanelUp.setLayout(new java.awt.BorderLayout());

  jPanelUp.setPreferredSize(new java.awt.Dimension(4, 200));
  // Every resize of the upper pane, including dragging the split divider, recomputes the profiles
  // size through ResizeInside.
  jPanelUp.addComponentListener(new java.awt.event.ComponentAdapter() 
    {
    public void componentResized(java.awt.event.ComponentEvent evt) 
      {
      jPanelUpComponentResized(evt);
      }
    });

  jScrollPaneProfiles.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
  jPanelUp.add(jScrollPaneProfiles, java.awt.BorderLayout.CENTER);

  jSplitPane1.setLeftComponent(jPanelUp);

  jPanel9.setLayout(new java.awt.BorderLayout());

  jPanel9.add(jScrollPaneModels, java.awt.BorderLayout.CENTER);

  jPanel8.setLayout(new javax.swing.BoxLayout(jPanel8, javax.swing.BoxLayout.X_AXIS));

  jPanel12.setMaximumSize(new java.awt.Dimension(10, 10));
  jPanel8.add(jPanel12);

  jLabel2.setText("Station width");
  jPanel8.add(jLabel2);

  jPanel10.setMaximumSize(new java.awt.Dimension(10, 10));
  jPanel8.add(jPanel10);

  // Station width range 10 to 80; the value multiplies the workstation count in ResizeInside.
  jSlider2.setMaximum(80);
  jSlider2.setMinimum(10);
  jSlider2.setValue(20);
  jSlider2.addChangeListener(new javax.swing.event.ChangeListener() 
    {
    public void stateChanged(javax.swing.event.ChangeEvent evt) 
      {
      jSlider2StateChanged(evt);
      }
    });

  jPanel8.add(jSlider2);

  jPanel11.setMaximumSize(new java.awt.Dimension(10, 10));
  jPanel8.add(jPanel11);

  jPanel9.add(jPanel8, java.awt.BorderLayout.NORTH);

  jSplitPane1.setRightComponent(jPanel9);

  jPanel7.add(jSplitPane1, java.awt.BorderLayout.CENTER);

  jTabbedPane1.addTab("Model Profiles", jPanel7);

  jPanel6.setLayout(new java.awt.BorderLayout());

  jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.X_AXIS));

  jPanel5.setMaximumSize(new java.awt.Dimension(10, 10));
  jPanel1.add(jPanel5);

  jLabel1.setText("Cell Height");
  jPanel1.add(jLabel1);

  jPanel3.setMaximumSize(new java.awt.Dimension(10, 10));
  jPanel1.add(jPanel3);

  // Cell height range 80 to 400 for the pie rows; the start value 120 is replaced by the saved
  // zoom in the constructor.
  jSlider1.setMaximum(400);
  jSlider1.setMinimum(80);
  jSlider1.setValue(120);
  jSlider1.addChangeListener(new javax.swing.event.ChangeListener() 
    {
    public void stateChanged(javax.swing.event.ChangeEvent evt) 
      {
      jSlider1StateChanged(evt);
      }
    });

  jPanel1.add(jSlider1);

  jPanel4.setMaximumSize(new java.awt.Dimension(10, 10));
  jPanel1.add(jPanel4);

  jPanel6.add(jPanel1, java.awt.BorderLayout.SOUTH);

  jPanel6.add(jScrollPane, java.awt.BorderLayout.CENTER);

  jTabbedPane1.addTab("Pie Panels", jPanel6);

  getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

  jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.X_AXIS));

  jPanel2.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
  jPanel2.setPreferredSize(new java.awt.Dimension(84, 35));
  jPanel15.setMaximumSize(new java.awt.Dimension(5, 5));
  jPanel15.setMinimumSize(new java.awt.Dimension(5, 5));
  jPanel15.setPreferredSize(new java.awt.Dimension(5, 5));
  jPanel2.add(jPanel15);

  jButtonHelp.setIcon(new javax.swing.ImageIcon(
    getClass().getResource("/Gifs/littlequestion.gif"))
  );
  jButtonHelp.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
  jButtonHelp.setMaximumSize(new java.awt.Dimension(25, 25));
  jButtonHelp.setMinimumSize(new java.awt.Dimension(25, 25));
  jButtonHelp.setPreferredSize(new java.awt.Dimension(25, 25));
  jButtonHelp.addActionListener(new java.awt.event.ActionListener() 
    {
    public void actionPerformed(java.awt.event.ActionEvent evt) 
      {
      jButtonHelpActionPerformed(evt);
      }
    });

  jPanel2.add(jButtonHelp);

  jPanel2.add(jPanel14);

  jButtonClose.setIcon(new javax.swing.ImageIcon(
    getClass().getResource("/Gifs/littleabort.gif"))
  );
  jButtonClose.setText("Close");
  jButtonClose.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
  jButtonClose.setMaximumSize(new java.awt.Dimension(80, 25));
  jButtonClose.setMinimumSize(new java.awt.Dimension(80, 25));
  jButtonClose.setPreferredSize(new java.awt.Dimension(80, 25));
  jButtonClose.addActionListener(new java.awt.event.ActionListener() 
    {
    public void actionPerformed(java.awt.event.ActionEvent evt) 
      {
      jButtonCloseActionPerformed(evt);
      }
    });

  jPanel2.add(jButtonClose);

  jPanel2.add(jPanel13);

  getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

  java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
  // Starts at 310x288 centered on screen; centerScreen recenters using whatever bounds the dialog
  // has by then.
  setBounds((screenSize.width-310)/2, (screenSize.height-288)/2, 310, 288);
  }

private void jButtonHelpActionPerformed(java.awt.event.ActionEvent evt) 
  {
  // The relative help page path is resolved by owner.ShowHelpPage.
  owner.ShowHelpPage("Interface\\LineModelSummary.htm");
  }//GEN-LAST:event_jButtonHelpActionPerformed

private void jSlider2StateChanged(javax.swing.event.ChangeEvent evt) 
  {
  ResizeInside();
  }//GEN-LAST:event_jSlider2StateChanged

final void jPanelUpComponentResized(java.awt.event.ComponentEvent evt) 
  {
  ResizeInside();
  }//GEN-LAST:event_jPanelUpComponentResized

/** Closes the dialog */
final void formWindowClosing(java.awt.event.WindowEvent evt)
{//GEN-FIRST:event_formWindowClosing
  CloseWindow(0);
}//GEN-LAST:event_formWindowClosing

private void jSlider1StateChanged(javax.swing.event.ChangeEvent evt) 
  {
  ChangeRowHeight();
  }//GEN-LAST:event_jSlider1StateChanged

  public void ChangeRowHeight()
  {
  // Row height equals the slider value, e.g. 120 makes every pie row 120 pixels tall.
  mixtable.setRowHeight(jSlider1.getValue());
  lastzoom=jSlider1.getValue();
  }

private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt) 
{//GEN-FIRST:event_jButtonCloseActionPerformed
 
  CloseWindow(0);
}//GEN-LAST:event_jButtonCloseActionPerformed

  public void CloseWindow(int job)
  {
  // Hides the dialog and then disposes it, releasing its native window resources.
  hide();
  dispose();
  }


  
/**
* @param args the command line arguments
*/
public static void main(String args[]) 
  {
  new ViewMix(new javax.swing.JFrame(), true).show();
  System.exit(0);
  }
  
}
