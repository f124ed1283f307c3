/*
 * Modal dialog that edits the cycle time and max peak time of the owner's workstations through the
 * owner's wortab table. The constructor fills both pairs of time fields from the owner's
 * orgCycleTime and orgMaxPeakTime and fills the begin combo, whose listener refills the end combo
 * so that the end's selected index is an offset from the begin station. Three apply handlers write
 * one pair to every station, one pair to the chosen range, or values stepped linearly from the
 * start pair to the end pair across the range. Each apply checks that cycle time does not exceed
 * max peak, records an undo entry through owner.ODUndo, then invalidates the stations and
 * refreshes wsgraph; the Undo button replays the owner's undo and repaints the graph views.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class jCTMP extends JDialog {

  /**
   * Owning frame, cast from the constructor's Frame argument; every handler reads and writes the
   * station table, the undo list and the graph through it, so the parent must be a
   * MainProjectFrame.
   */
  public MainProjectFrame owner;
  
  	
  public jCTMP(Frame greatparent , boolean modal) {
    super(greatparent , modal);
    initComponents();
    // pack() sizes the dialog from its components, but setBounds and resize below replace that
    // with a fixed 345 by 495.
    pack();
    owner = (MainProjectFrame) greatparent;
    Rectangle rect = new Rectangle();
    // Starts from the owner's bounds shifted 40 pixels right and down; centerScreen at the end of
    // the constructor moves the dialog again, so only the size set here remains.
    rect = owner.getBounds();
    rect.translate(40 , 40);
    setBounds(rect);
    resize(345 , 495);
    // The start fields and the end fields both begin with the owner's current pair, so a linear
    // apply without edits writes the same pair to every station in the range.
    jTextMPS.setText("" + owner.orgMaxPeakTime);
    jTextCTS.setText("" + owner.orgCycleTime);
    jTextMPE.setText("" + owner.orgMaxPeakTime);
    jTextCTE.setText("" + owner.orgCycleTime);
    // With no workstations every apply button and time field is disabled and the combos stay
    // empty, leaving Help, Undo and Close.
    if (owner.wortab.GetNOFWS() == 0) {
		 jComboBoxBegin.setEnabled(false);
		 jComboBoxEnd.setEnabled(false);
		 jButtonApplySel.setEnabled(false);
		 jButtonApplyLine.setEnabled(false);
		 jButton1.setEnabled(false);
		 jTextCTS.setEnabled(false);
		 jTextMPS.setEnabled(false);
		 jTextMPE.setEnabled(false);
		 jTextCTE.setEnabled(false);
    }
    else {
		 for (int i = 0 ; i < owner.wortab.GetNOFWS() ; i++) {
			 // Items show a one-based number, but the selected index used elsewhere is zero-based.
			 // The first item selects itself, and the begin combo's listener fills the end combo.
			 jComboBoxBegin.addItem("" + (i + (int) 1) + "    " + owner.wortab.GetStationName(i));
		 }
		
		 // With begin at index 0 the end combo lists every station, so picking its last item makes
		 // the default range cover the whole line.
		 jComboBoxEnd.setSelectedIndex(owner.wortab.GetNOFWS()-1);
    }
    // Undo starts disabled with its default tooltip.
    SetUndoButton(false , "Undo last operation");
    centerScreen();
  }

  /**
   * Centres the dialog from its current size, so it has to run after the size is fixed; for a 1920
   * by 1080 screen and a 345 by 495 dialog the location is (787, 292), the halves truncated by
   * integer division.
   */
  public void centerScreen() {
      Dimension dim = getToolkit().getScreenSize();
      Rectangle abounds = getBounds();
      setLocation((dim.width - abounds.width) / 2, (dim.height - abounds.height) / 2);
  }

  /**
   * Builds the layout with null layouts and absolute positions: the all-stations panel at the top,
   * the range panel below it, the linear panel under that, and the Help, Undo and Close strip at y
   * 420; the range panel has no time fields and uses the top panel's pair.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    jPanel4 = new JPanel();
    jPanel1 = new JPanel();
    jTextMPS = new JTextField();
    jTextCTS = new JTextField();
    jLabel4 = new JLabel();
    jLabel5 = new JLabel();
    jLabel7 = new JLabel();
    jButton1 = new JButton();
    jPanel2 = new JPanel();
    jLabel8 = new JLabel();
    jLabel10 = new JLabel();
    jButtonApplySel = new JButton();
    jLabel12 = new JLabel();
    jComboBoxEnd = new JComboBox();
    jComboBoxBegin = new JComboBox();
    jPanel3 = new JPanel();
    jTextMPE = new JTextField();
    jTextCTE = new JTextField();
    jLabel13 = new JLabel();
    jLabel14 = new JLabel();
    jLabel15 = new JLabel();
    jButtonApplyLine = new JButton();
    jPanel5 = new JPanel();
    HelpButton = new JButton();
    jButtonUndo = new JButton();
    jButton2 = new JButton();

    getContentPane().setLayout(null);

    setTitle("Change Cycle and Max Peak Time");
    setResizable(false);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel4.setLayout(null);

    jPanel1.setLayout(null);

    jPanel1.setBackground(new Color(240, 240, 240));
    jPanel1.setBorder(new BevelBorder(0));
    
    jTextMPS.setHorizontalAlignment(SwingConstants.CENTER);
    // Placeholder text; the constructor overwrites it with the owner's values.
    jTextMPS.setText("1200");
    jPanel1.add(jTextMPS);
    jTextMPS.setBounds(200, 40, 110, 20);
    
    jTextCTS.setHorizontalAlignment(SwingConstants.CENTER);
    jTextCTS.setText("1000");
    jPanel1.add(jTextCTS);
    jTextCTS.setBounds(200, 10, 110, 20);
    
    jLabel4.setText("Cycle Time");
    jPanel1.add(jLabel4);
    jLabel4.setBounds(60, 10, 100, 20);
    
    jLabel5.setText("Max Peak Time");
    jPanel1.add(jLabel5);
    jLabel5.setBounds(60, 40, 120, 20);
    
    jLabel7.setFont(new Font("Dialog", 0, 12));
    jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel7.setText("Apply these times to all workstations");
    jLabel7.setMaximumSize(new Dimension(209, 30));
    jLabel7.setMinimumSize(new Dimension(209, 30));
    jLabel7.setPreferredSize(new Dimension(209, 30));
    jPanel1.add(jLabel7);
    jLabel7.setBounds(45, 70, 260, 20);
    
    // Icons are loaded from the classpath under /Gifs, so these images have to be packaged with
    // the classes.
    jButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
    jButton1.setText("Apply");
    jButton1.setBorder(new BevelBorder(0));
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton1ActionPerformed(evt);
      }
    });

    jPanel1.add(jButton1);
    jButton1.setBounds(115, 95, 95, 25);

    jPanel4.add(jPanel1);
    jPanel1.setBounds(5, 5, 330, 130);

    jPanel2.setLayout(null);

    jPanel2.setBackground(new Color(240, 240, 240));
    jPanel2.setBorder(new BevelBorder(0));
    
    jLabel8.setText("End At WS");
    jPanel2.add(jLabel8);
    jLabel8.setBounds(15, 40, 100, 20);
    
    jLabel10.setFont(new Font("Dialog", 0, 12));
    jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel10.setText("Apply these times to selected workstations");
    jLabel10.setMaximumSize(new Dimension(209, 30));
    jLabel10.setMinimumSize(new Dimension(209, 30));
    jLabel10.setPreferredSize(new Dimension(209, 30));
    jPanel2.add(jLabel10);
    jLabel10.setBounds(35, 70, 260, 20);
    
    jButtonApplySel.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
    jButtonApplySel.setText("Apply");
    jButtonApplySel.setBorder(new BevelBorder(0));
    jButtonApplySel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonApplySelActionPerformed(evt);
      }
    });

    jPanel2.add(jButtonApplySel);
    jButtonApplySel.setBounds(115, 95, 95, 25);
    
    jLabel12.setText("Begin At WS");
    jPanel2.add(jLabel12);
    jLabel12.setBounds(15, 10, 100, 20);
    jPanel2.add(jComboBoxEnd);
    jComboBoxEnd.setBounds(120, 40, 205, 22);
    
    // Only the begin combo has a listener; the end combo is read only when an apply button is
    // pressed.
    jComboBoxBegin.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jComboBoxBeginActionPerformed(evt);
      }
    });

    jPanel2.add(jComboBoxBegin);
    jComboBoxBegin.setBounds(120, 10, 205, 22);

    jPanel4.add(jPanel2);
    jPanel2.setBounds(5, 140, 330, 135);

    jPanel3.setLayout(null);

    jPanel3.setBackground(new Color(240, 240, 240));
    jPanel3.setBorder(new BevelBorder(0));
    
    jTextMPE.setHorizontalAlignment(SwingConstants.CENTER);
    jTextMPE.setText("1200");
    jPanel3.add(jTextMPE);
    jTextMPE.setBounds(200, 40, 110, 20);
    
    jTextCTE.setHorizontalAlignment(SwingConstants.CENTER);
    jTextCTE.setText("1000");
    jPanel3.add(jTextCTE);
    jTextCTE.setBounds(200, 10, 110, 20);
    
    jLabel13.setText("Cycle Time");
    jPanel3.add(jLabel13);
    jLabel13.setBounds(60, 10, 100, 20);
    
    jLabel14.setText("Max Peak Time");
    jPanel3.add(jLabel14);
    jLabel14.setBounds(60, 40, 120, 20);
    
    jLabel15.setFont(new Font("Dialog", 0, 12));
    jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel15.setText("Apply these times to selected workstations lineraly");
    jLabel15.setMaximumSize(new Dimension(209, 30));
    jLabel15.setMinimumSize(new Dimension(209, 30));
    jLabel15.setPreferredSize(new Dimension(209, 30));
    jPanel3.add(jLabel15);
    jLabel15.setBounds(10, 70, 295, 20);
    
    jButtonApplyLine.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
    jButtonApplyLine.setText("Apply");
    jButtonApplyLine.setBorder(new BevelBorder(0));
    jButtonApplyLine.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonApplyLineActionPerformed(evt);
      }
    });

    jPanel3.add(jButtonApplyLine);
    jButtonApplyLine.setBounds(115, 95, 95, 25);

    jPanel4.add(jPanel3);
    jPanel3.setBounds(5, 280, 330, 135);

    getContentPane().add(jPanel4);
    jPanel4.setBounds(0, 0, 340, 420);

    jPanel5.setLayout(null);

    jPanel5.setBackground(new Color(180, 180, 180));
    jPanel5.setBorder(new BevelBorder(0, new Color(224, 224, 224), new Color(224, 224, 224), null, null));
    
    HelpButton.setIcon(new ImageIcon(getClass().getResource("/Gifs/littlequestion.gif")));
    HelpButton.setToolTipText("Help");
    HelpButton.setBorder(new BevelBorder(BevelBorder.RAISED));
    HelpButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        HelpButtonActionPerformed(evt);
      }
    });

    jPanel5.add(HelpButton);
    HelpButton.setBounds(10, 10, 30, 30);

    jButtonUndo.setIcon(new ImageIcon(getClass().getResource("/Gifs/undo.gif")));
    jButtonUndo.setText("Undo");
    jButtonUndo.setToolTipText("Undo Last Operation");
    jButtonUndo.setBorder(new BevelBorder(0));
    jButtonUndo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonUndoActionPerformed(evt);
      }
    });

    jPanel5.add(jButtonUndo);
    jButtonUndo.setBounds(45, 10, 120, 30);

    jButton2.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
    jButton2.setText("Close");
    jButton2.setBorder(new BevelBorder(0));
    jButton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton2ActionPerformed(evt);
      }
    });

    jPanel5.add(jButton2);
    jButton2.setBounds(230, 10, 100, 30);

    getContentPane().add(jPanel5);
    jPanel5.setBounds(0, 420, 340, 50);

  }//GEN-END:initComponents

  private void HelpButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_HelpButtonActionPerformed
      owner.ShowHelpPage("Interface\\CycleTDialog.htm");
  }//GEN-LAST:event_HelpButtonActionPerformed

  /**
   * Reverts the last recorded change, then repaints the graph's two sub-views and the dialog; the
   * time fields keep what they show.
   */
  private void jButtonUndoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonUndoActionPerformed
      owner.ODUndo.DoUndo();
      owner.wsgraph.thecont.repaint();
      owner.wsgraph.thedetail.repaint();
      repaint();
  }//GEN-LAST:event_jButtonUndoActionPerformed


 /**
  * Returns early if the button has not been created yet.
  */
 public void SetUndoButton(boolean val , String text) {
      if (jButtonUndo == null) {
          return;
      }
      jButtonUndo.setEnabled(val);
      jButtonUndo.setToolTipText(text);
 }

 /**
  * Linear apply: the begin station gets the start pair and each later station gets the previous
  * values plus a fixed step, so the last station of the range gets about the end pair.
  */
 private void jButtonApplyLineActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonApplyLineActionPerformed
      // Both pairs are checked before anything is written; a failed check returns before any undo
      // entry is recorded.
      if (!owner.checkValue(jTextCTS.getText()))
       return;
      if (!owner.checkValue(jTextMPS.getText()))
       return;
      if (owner.getValue(jTextCTS.getText()) > owner.getValue(jTextMPS.getText())) {
       new jErrorDialog(owner , true , "Unable to set time" ,"Max peak is inferior to Cycle Time").show();
       return;
      }
      if (!owner.checkValue(jTextCTE.getText()))
       return;
      if (!owner.checkValue(jTextMPE.getText()))
       return;
      if (owner.getValue(jTextCTE.getText()) > owner.getValue(jTextMPE.getText())) {
       new jErrorDialog(owner , true , "Unable to set time" ,"Max peak is inferior to Cycle Time").show();
       return;
      }
      // theend is an offset from thebegin, because the end combo is refilled to start at the begin
      // station; the range runs from thebegin to thebegin + theend inclusive.
      int thebegin = jComboBoxBegin.getSelectedIndex();
      int theend = jComboBoxEnd.getSelectedIndex();
      // A single-station range is handed to the selected-range apply, which records its own undo
      // entry; the step below would divide by zero.
      if (theend == 0) {
       jButtonApplySelActionPerformed(null);
       return;
      }
      owner.ODUndo.AddUndoChangeWSTime();
      int oCT = owner.getValue(jTextCTS.getText());
      int oMP = owner.getValue(jTextMPS.getText());
      int eCT = owner.getValue(jTextCTE.getText());
      int eMP = owner.getValue(jTextMPE.getText());
      double beginct = oCT;
      double beginmp = oMP;
      // Step per station over theend gaps. Example: begin 2, offset 4, cycle time 1000 to 1200
      // gives a step of 50, so stations 2 to 6 get 1000, 1050, 1100, 1150 and 1200.
      double incct = (eCT - oCT) / (double) theend;
      double incmp = (eMP - oMP) / (double) theend;
      if ((thebegin >= 0) && (theend >= 0) && ((thebegin + theend) < owner.wortab.GetNOFWS())) {
		 for (int i = thebegin ; i <= (thebegin + theend) ; i++) {
       // The running doubles are cut toward zero when stored, so 1066.67 is written as 1066;
       // keeping the sums in doubles keeps those cuts from adding up along the range.
       owner.wortab.SetStationCycleTime(i , (int) beginct);
       owner.wortab.SetStationMaxPeakTime(i , (int) beginmp);
       beginct += incct;
       beginmp += incmp;
		 }
		 // Every station is invalidated, not only the range, before the labels and the overall max
		 // peak are refreshed.
		 for (int i = 0 ; i < owner.wortab.GetNOFWS() ; i++)
       owner.wortab.SetInvalidate(i , true);
      owner.wsgraph.SetDownLabels();
      owner.wortab.SetMaxMaxPeakTime();
      owner.wsgraph.repaint();
      // The owner's ischanged flag is set only when the range passed the check and was written.
      owner.ischanged = true;
      }
      else System.out.println("Error in set ctime...");
  }//GEN-LAST:event_jButtonApplyLineActionPerformed

  /**
   * Writes the start pair unchanged to every station from thebegin to thebegin + theend; the
   * linear apply also calls it with a null event for a single-station range, so evt is never read.
   */
  private void jButtonApplySelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonApplySelActionPerformed
      if (!owner.checkValue(jTextCTS.getText()))
       return;
      if (!owner.checkValue(jTextMPS.getText()))
       return;
      if (owner.getValue(jTextCTS.getText()) > owner.getValue(jTextMPS.getText())) {
       new jErrorDialog(owner , true , "Unable to set time" ,"Max peak is inferior to Cycle Time").show();
       return;
      }
      int thebegin = jComboBoxBegin.getSelectedIndex();
      int theend = jComboBoxEnd.getSelectedIndex();
      int oCT = owner.getValue(jTextCTS.getText());
      int oMP = owner.getValue(jTextMPS.getText());
      if ((thebegin >= 0) && (theend >= 0) && ((thebegin + theend) < owner.wortab.GetNOFWS())) {
		 // The undo entry is recorded only after the range passes the check.
		 owner.ODUndo.AddUndoChangeWSTime();
		 for (int i = thebegin ; i <= (thebegin + theend) ; i++) {
       owner.wortab.SetStationCycleTime(i , oCT);
       owner.wortab.SetStationMaxPeakTime(i , oMP);
		 }
		 for (int i = 0 ; i < owner.wortab.GetNOFWS() ; i++)
       owner.wortab.SetInvalidate(i , true);
       owner.wsgraph.SetDownLabels();
       owner.wortab.SetMaxMaxPeakTime();
       owner.wsgraph.repaint();
       owner.ischanged = true;
      }
      else System.out.println("Error in set ctime...");
  }//GEN-LAST:event_jButtonApplySelActionPerformed

  /**
   * Rebuilds the end combo from station from to the last one; labels keep the absolute one-based
   * number while the item index becomes the offset from from. Example: from 3 with 10 stations
   * lists 4 to 10, and index 0 means zero-based station 3. A negative from, as when the begin
   * combo has no selection, leaves the end combo unchanged.
   */
  public void refillEndFrom(int from) {
      if (from < 0)
          return;
      // After removeAllItems the first added item becomes selected, so each new begin choice
      // resets the end to the begin station itself, offset 0.
      jComboBoxEnd.removeAllItems();
      for (int i = from ; i < owner.wortab.GetNOFWS() ; i++)
       jComboBoxEnd.addItem("" + (i + (int)1) + "    " + owner.wortab.GetStationName(i));
  }
  
  private void jComboBoxBeginActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBoxBeginActionPerformed
      refillEndFrom(jComboBoxBegin.getSelectedIndex());
  }//GEN-LAST:event_jComboBoxBeginActionPerformed

  private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
      // Closes with a null event, which closeDialog does not read.
      closeDialog(null);
      
  }//GEN-LAST:event_jButton2ActionPerformed

  /**
   * All-stations apply: besides writing the pair to every station it stores it as the owner's
   * orgCycleTime and orgMaxPeakTime, which fill this dialog's fields next time, and as the table's
   * CTdefaultvalue and MPdefautvalue.
   */
  private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
      if (!owner.checkValue(jTextCTS.getText()))
       return;
      if (!owner.checkValue(jTextMPS.getText()))
       return;
      if (owner.getValue(jTextCTS.getText()) > owner.getValue(jTextMPS.getText())) {
       new jErrorDialog(owner , true , "Unable to set time" ,"Max peak is inferior to Cycle Time").show();
       return;
      }
      owner.orgCycleTime = owner.getValue(jTextCTS.getText());
      owner.orgMaxPeakTime = owner.getValue(jTextMPS.getText());
      owner.ODUndo.AddUndoChangeWSTime();
      for (int i = 0 ; i < owner.wortab.GetNOFWS() ; i++) {
		 owner.wortab.SetStationCycleTime(i , owner.orgCycleTime);
		 owner.wortab.SetStationMaxPeakTime(i , owner.orgMaxPeakTime);
		 // Invalidation is done in the same loop because every station changes.
		 owner.wortab.SetInvalidate(i , true);
      }
      owner.wsgraph.SetDownLabels();
      owner.wortab.SetMaxMaxPeakTime();
      owner.wsgraph.repaint();
      owner.ischanged = true;
      owner.wortab.CTdefaultvalue = owner.orgCycleTime;
      owner.wortab.MPdefautvalue = owner.orgMaxPeakTime;
  }//GEN-LAST:event_jButton1ActionPerformed

  /** Closes the dialog */
  final void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
    // Both the window close box and the Close button end here; the dialog is hidden and its
    // resources released, so it is not shown again after closing.
    setVisible(false);
    dispose();
  }//GEN-LAST:event_closeDialog

  /**
  * @param args the command line arguments
  */
  public static void main(String args[]) {
    // show() on this modal dialog blocks until the dialog is closed.
    new jCTMP(new JFrame() , true).show();
  }

// Variables declaration - do not modify//GEN-BEGIN:variables
  private JPanel jPanel4;
  private JPanel jPanel1;
  /**
   * Max peak time used by all three applies; for the linear apply it is the value at the begin
   * station.
   */
  private JTextField jTextMPS;
  /**
   * Cycle time used by all three applies; for the linear apply it is the value at the begin
   * station.
   */
  private JTextField jTextCTS;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JLabel jLabel7;
  private JButton jButton1;
  private JPanel jPanel2;
  private JLabel jLabel8;
  private JLabel jLabel10;
  private JButton jButtonApplySel;
  private JLabel jLabel12;
  /**
   * Its selected index is an offset from the begin station, not a station index.
   */
  private JComboBox jComboBoxEnd;
  /**
   * Its selected index is the zero-based first station of a range.
   */
  private JComboBox jComboBoxBegin;
  private JPanel jPanel3;
  /**
   * Max peak time reached at the last station of a linear apply; only that handler reads it.
   */
  private JTextField jTextMPE;
  /**
   * Cycle time reached at the last station of a linear apply; only that handler reads it.
   */
  private JTextField jTextCTE;
  private JLabel jLabel13;
  private JLabel jLabel14;
  private JLabel jLabel15;
  private JButton jButtonApplyLine;
  private JPanel jPanel5;
  private JButton HelpButton;
  private JButton jButtonUndo;
  private JButton jButton2;
// End of variables declaration//GEN-END:variables

}
