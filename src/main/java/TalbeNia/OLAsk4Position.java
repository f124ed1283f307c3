/*
 * Modal Swing dialog that edits a position string shaped like "a;b;c;!x1+x2;y1+y2;z1+z2;": three
 * workstation attributes, then, after '!', three attributes that each hold one '+'-separated value
 * per operator. The constructor splits the incoming string with GetSeparateAttributes and
 * GetSeparateAttributesRight. It preselects the workstation tab and one tab per operator, then
 * rebuilds the current string with ComputeNewString. SetApplyButton compares the rebuilt string
 * with the incoming one to enable Apply, and repaints the PositionPanel summary, which reads the
 * string back through getNewTextFull. RetValue is 1 after Apply and 0 after Cancel.
 */
package TalbeNia;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;

/** Dialog for selecting the workstation position and the positions of the operators
 */
public class OLAsk4Position extends javax.swing.JDialog {
   /**
    * Set to 1 by ApplyChanges and to 0 by CloseDialog; closing through the window frame only
    * disposes, so the value then stays as it was.
    */
   public int RetValue = 0;
   /**
    * Feeds the workstation editor and supplies the image path for every tab; opposstr feeds the
    * operator editors.
    */
   public PositionStr posstr;
   public PositionStr opposstr;
   boolean isinitialized = false;
   /**
    * The string the dialog opened with; Apply stays disabled while the rebuilt string equals it.
    */
   public String incomingstring;
   
   /**
    * One container per operator tab, each a horizontal box of a left filler, that operator's
    * editor and a right filler; index i is shown as tab i+1.
    */
   public JPanel[] tabpanelscenter;
   public JPanel[] tabpanelscenterleft;
   public JPanel[] tabpanelscenterright;
   /**
    * Rebuilt in place by ComputeNewString, then read by getNewTextFull and compared in
    * SetApplyButton.
    */
   public StringBuffer newposstring;
   EditPositionContent content;
   /**
    * One editor per operator, in tab order; TabbedPaneChanged indexes the selected editor's
    * checkboxes with other editors' indices, so all must share the checkbox layout built from
    * opposstr.
    */
   EditPositionContent[] contentright;
   public PositionPanel myPositionPanel;
   int nofoperators;
   /** Creates new form
    */
   public OLAsk4Position(java.awt.Frame parent, boolean modal, int thenofoperators, String fullinstring, boolean isws, PositionStr posstrowner, PositionStr opposstrowner) {
      super(parent, modal);
      // Must run first: it creates jTabbedPane with the workstation tab at index 0 and creates
      // jPanelCenter, which the lines below fill.
      initComponents();
      posstr = posstrowner;
      opposstr = opposstrowner;
      newposstring = new StringBuffer();
      nofoperators = thenofoperators;
      tabpanelscenter = new JPanel[thenofoperators];
      tabpanelscenterleft = new JPanel[thenofoperators];
      tabpanelscenterright = new JPanel[thenofoperators];
      contentright = new EditPositionContent[thenofoperators];
      for (int i = 0; i < thenofoperators; i++)
      {
         contentright[i] = new EditPositionContent(opposstr, this);
         tabpanelscenter[i] = new JPanel();
         tabpanelscenterleft[i] = new JPanel();
         tabpanelscenterright[i] = new JPanel();
         tabpanelscenter[i].add(tabpanelscenterleft[i]);
         tabpanelscenter[i].add(tabpanelscenterright[i]);
         tabpanelscenter[i].setLayout(new javax.swing.BoxLayout(tabpanelscenter[i], javax.swing.BoxLayout.X_AXIS));
         // Index 1 places the editor between the two fillers added just above.
         tabpanelscenter[i].add(contentright[i], 1);
         // Operator tabs follow the workstation tab, so operator i sits at tab index i+1.
         jTabbedPane.addTab("Operator " + (i + 1), tabpanelscenter[i]);
      }
      
      content = new EditPositionContent(posstr, this);
      // Inserted at index 1, between the jPanel4 and jPanel5 fillers from initComponents.
      jPanelCenter.add(content, 1);
      isinitialized = true;
      content.SetImage(posstr.gifpath);
      for (int i = 0; i < thenofoperators; i++)
      {
         // Operator editors show the same image as the workstation editor, taken from posstr
         // rather than opposstr.
         contentright[i].SetImage(posstr.gifpath);
      }
      incomingstring = new String(fullinstring);
      {
         // Example: "Left;*;Yes;!*;" gives {"Left","*","Yes"} for the workstation editor.
         String[] stroptmp = GetSeparateAttributes(incomingstring);
         content.SelectCheckboxes(stroptmp);
      }
      {
         // The result is indexed [attribute][operator], so each operator's three values are
         // gathered column-wise below; with "!*;" and three operators every entry is "*".
         String[][] stroptmpr = GetSeparateAttributesRight(fullinstring, nofoperators);
         for (int i = 0; i < nofoperators; i++)
         {
            String[] oneop = new String[3];
            for (int h = 0; h < 3; h++)
            {
               oneop[h] = stroptmpr[h][i];
            }
            contentright[i].SelectCheckboxes(oneop);
         }
      }
      // Created before SetApplyButton, which repaints it.
      myPositionPanel = new PositionPanel(this);
      jPanelPos.add(myPositionPanel);
      // Built from the editors' current state; if they reproduce the incoming string exactly,
      // Apply starts disabled.
      ComputeNewString();
      SetApplyButton();
      centerScreen();
   }
   
   /**
    * Example: a 1920x1080 screen and the 704x655 bounds from initComponents give location (608,
    * 212), with integer division dropping the half pixel.
    */
   public void centerScreen() {
      Dimension dim = getToolkit().getScreenSize();
      Rectangle abounds = getBounds();
      setLocation((dim.width - abounds.width) / 2, (dim.height - abounds.height) / 2);
   }
   boolean nooperator = false;
   /**
    * Removes only the tabs; the operator editors stay, and ComputeNewString still writes their
    * part after '!'. The flag makes PositionPanel skip the operator squares.
    */
   public void DisableOperatorPositions()
     {
      nooperator = true;
      for (int i = 0; i < nofoperators; i++) {
         jTabbedPane.remove(tabpanelscenter[i]);
      }
   }
   
   /** Splits the first three ';'-terminated attributes; missing ones are "*" */
   public static String[] GetSeparateAttributes(String in)
   {
      int curind = 0;
      int nextind = 0;
      String[] res = new String[3];
      res[2] = "*";
      res[1] = "*";
      res[0] = "*";
      for (int p = 0; p < 3; p++)
      {
         nextind = in.indexOf(';', curind);
         if (nextind == -1) return res;
         res[p] = new String(in.substring(curind, nextind));
         curind = nextind + 1;
      }
      return res;
   }
   
   /** Splits the operator attributes after '!' into [attribute][operator], operators separated by '+' */
   public static String[][] GetSeparateAttributesRight(String in, int nofops)
   {
      int curind = 0;
      int nextind = 0;
      String[][] res = new String[3][];
      for (int i = 0; i < 3; i++)
      {
         res[i] = new String[nofops];
         for (int j = 0; j < nofops; j++) res[i][j] = "*";
      }
      int index = in.indexOf('!');
      if (index == -1) return res;
      String objstr = new String(in.substring(index + 1));
      String[] intres = GetSeparateAttributes(objstr);
      for (int i = 0; i < 3; i++)
      {
         int start = 0;
         for (int j = 0; j < nofops; j++)
         {
            int cur = intres[i].indexOf('+', start);
            if (cur == -1)
            {
               res[i][j] = new String(intres[i].substring(start));
               break;
            }
            // If a field holds more values than nofops, the loop stops at the last operator and
            // the rest of the field is discarded.
            res[i][j] = new String(intres[i].substring(start, cur));
            start = cur + 1;
         }
      }
      return res;
   }
   
   /** Closes the dialog */
   public void CloseDialog() {
      RetValue = 0;
      setVisible(false);
      dispose();
   }
   
   /** Applies changes */
   public void ApplyChanges() {
      RetValue = 1;
      setVisible(false);
      dispose();
   }
   
   /** This method is called from within the constructor to
    * initialize the form.
    */
   private void initComponents() {
      jPanel1 = new javax.swing.JPanel();
      jTabbedPane = new javax.swing.JTabbedPane();
      jPanelCenter = new javax.swing.JPanel();
      jPanel4 = new javax.swing.JPanel();
      jPanel5 = new javax.swing.JPanel();
      jPanel3 = new javax.swing.JPanel();
      jPanel23 = new javax.swing.JPanel();
      HelpButton = new javax.swing.JButton();
      jPanel24 = new javax.swing.JPanel();
      jPanelPos = new javax.swing.JPanel();
      jPanel21 = new javax.swing.JPanel();
      cancelButton = new javax.swing.JButton();
      jPanel22 = new javax.swing.JPanel();
      okButton = new javax.swing.JButton();
      jPanel25 = new javax.swing.JPanel();

      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setTitle("Position Selector");
      jPanel1.setLayout(new java.awt.BorderLayout());

      // Attached before any tab exists, while contentright is still null; TabbedPaneChanged does
      // nothing for index 0, the workstation tab.
      jTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() {
         public void stateChanged(javax.swing.event.ChangeEvent evt) {
            jTabbedPaneStateChanged(evt);
         }
      });

      jPanelCenter.setLayout(new javax.swing.BoxLayout(jPanelCenter, javax.swing.BoxLayout.X_AXIS));

      jPanelCenter.add(jPanel4);

      jPanelCenter.add(jPanel5);

      jTabbedPane.addTab("WS Position", jPanelCenter);

      jPanel1.add(jTabbedPane, java.awt.BorderLayout.CENTER);

      jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.X_AXIS));

      jPanel3.setBackground(new java.awt.Color(220, 220, 220));
      jPanel3.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
      jPanel3.setMinimumSize(new java.awt.Dimension(380, 50));
      jPanel3.setPreferredSize(new java.awt.Dimension(380, 50));
      jPanel23.setMaximumSize(new java.awt.Dimension(10, 10));
      jPanel23.setOpaque(false);
      jPanel3.add(jPanel23);

      HelpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/question.gif")));
      HelpButton.setToolTipText("Help");
      HelpButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
      HelpButton.setMaximumSize(new java.awt.Dimension(33, 33));
      HelpButton.setMinimumSize(new java.awt.Dimension(33, 33));
      HelpButton.setPreferredSize(new java.awt.Dimension(33, 33));
      HelpButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            HelpButtonActionPerformed(evt);
         }
      });

      jPanel3.add(HelpButton);

      jPanel24.setMaximumSize(new java.awt.Dimension(10, 10));
      jPanel24.setOpaque(false);
      jPanel3.add(jPanel24);

      jPanelPos.setLayout(new java.awt.BorderLayout());

      // Height is capped at 28 so the summary strip stays one row tall while taking the width left
      // in the horizontal box.
      jPanelPos.setMaximumSize(new java.awt.Dimension(2147483647, 28));
      jPanelPos.setOpaque(false);
      jPanel3.add(jPanelPos);

      jPanel21.setMaximumSize(new java.awt.Dimension(10, 10));
      jPanel21.setOpaque(false);
      jPanel3.add(jPanel21);

      cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
      cancelButton.setText("Cancel");
      cancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
      cancelButton.setMaximumSize(new java.awt.Dimension(120, 33));
      cancelButton.setMinimumSize(new java.awt.Dimension(120, 33));
      cancelButton.setPreferredSize(new java.awt.Dimension(120, 33));
      cancelButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            cancelButtonActionPerformed(evt);
         }
      });

      jPanel3.add(cancelButton);

      jPanel22.setMaximumSize(new java.awt.Dimension(10, 10));
      jPanel22.setOpaque(false);
      jPanel3.add(jPanel22);

      okButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
      okButton.setText("Apply");
      okButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
      okButton.setMaximumSize(new java.awt.Dimension(120, 33));
      okButton.setMinimumSize(new java.awt.Dimension(120, 33));
      okButton.setPreferredSize(new java.awt.Dimension(120, 33));
      okButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            okButtonActionPerformed(evt);
         }
      });

      jPanel3.add(okButton);

      jPanel25.setMaximumSize(new java.awt.Dimension(10, 10));
      jPanel25.setOpaque(false);
      jPanel3.add(jPanel25);

      jPanel1.add(jPanel3, java.awt.BorderLayout.SOUTH);

      getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

      java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
      setBounds((screenSize.width-704)/2, (screenSize.height-655)/2, 704, 655);
   }
   
   private void jTabbedPaneStateChanged(javax.swing.event.ChangeEvent evt) {
      TabbedPaneChanged(jTabbedPane.getSelectedIndex());
   }
   
   /**
    * When an operator tab is selected, its checkboxes are first all re-enabled, so positions freed
    * elsewhere become available again. Then each position currently selected in any other operator
    * tab is disabled. Example: if operator 0's checkbox 2 is selected, opening tab 2 (operator 1)
    * greys out operator 1's checkbox 2. The check runs only on tab switches.
    */
   public void TabbedPaneChanged(int selind) {
                                  // number 0 is left tab
      if (selind > 0) {
         selind--;
         // re-enable all
         for (int j = 0; j < contentright[selind].checkboxes.length; j++) {
            contentright[selind].checkboxes[j].setEnabled(true);
         }
         for (int i = 0; i < contentright.length; i++) {
            if (i != selind) {
               for (int j = 0; j < contentright[i].checkboxes.length; j++) {
                  if (contentright[i].checkboxes[j].isSelected()) {
                     // disable positions already taken in another operator tab
                     contentright[selind].checkboxes[j].setEnabled(false);
                  }
               }
            }
         }
      }
   }
   
   private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
      CloseDialog();
   }
   
   private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
      ApplyChanges();
   }
   
   private void HelpButtonActionPerformed(java.awt.event.ActionEvent evt) {
      ShowHelp();
   }
   
   public void ShowHelp()
   {
   }
   
   /**
    * @param     args the command line arguments
    */
   public static void main(String args[]) {
      new OLAsk4Position(new javax.swing.JFrame(),
      true, 3, "Void", true, null, null).show();
   }
   
   /**
    * Writes the workstation's three values, each followed by ';', then '!', then for each
    * attribute the operators' values joined by '+' and closed by ';', which is the layout the two
    * splitters parse. Example: workstation {"Left","*","Yes"} and operators {"A","*","C"} and
    * {"B","*","D"} give "Left;*;Yes;!A+B;*+*;C+D;".
    */
   public void ComputeNewString()
   {
      // Cleared first because the same buffer is reused on every call.
      newposstring.setLength(0);
      String[] leftres = content.GetPositions();
      newposstring.append(leftres[0] + ";");
      newposstring.append(leftres[1] + ";");
      newposstring.append(leftres[2] + ";");
      newposstring.append("!");
      for (int i = 0; i < 3; i++)
      {
         for (int j = 0; j < nofoperators; j++) {
            leftres = contentright[j].GetPositions();
            if (j != 0) newposstring.append("+");
            newposstring.append(leftres[i]);
         }
         newposstring.append(";");
      }
   }
   public void SetApplyButton()
   {
      // compareTo returns 0 for equal text, so Apply is enabled only once the edits change the
      // string.
      boolean enabled = (newposstring.toString().compareTo(incomingstring) == 0) ? false : true;
      okButton.setEnabled(enabled);
      // Repaints so the summary strip shows newposstring, which ComputeNewString must already have
      // updated.
      myPositionPanel.repaint();
   }
   
   public String getNewTextFull() {
      return newposstring.toString();
   }
   
   private javax.swing.JButton HelpButton;
   private javax.swing.JButton cancelButton;
   private javax.swing.JPanel jPanel1;
   private javax.swing.JPanel jPanel21;
   private javax.swing.JPanel jPanel22;
   private javax.swing.JPanel jPanel23;
   private javax.swing.JPanel jPanel24;
   private javax.swing.JPanel jPanel25;
   private javax.swing.JPanel jPanel3;
   private javax.swing.JPanel jPanel4;
   private javax.swing.JPanel jPanel5;
   private javax.swing.JPanel jPanelCenter;
   private javax.swing.JPanel jPanelPos;
   private javax.swing.JTabbedPane jTabbedPane;
   private javax.swing.JButton okButton;
   
}
