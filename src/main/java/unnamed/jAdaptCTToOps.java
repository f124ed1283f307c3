/*
 * Dialog that takes one per-operator cycle time and one max peak time and applies them to every
 * workstation of the owning frame. The constructor fills both fields from the owner's stored
 * defaults. On Apply, both values are validated and compared, and an undo step is recorded. Each
 * station's times are then set to the value times its operator count, the graph is refreshed, and
 * the values are saved back as the new defaults. Close and the window's close button only dispose
 * the dialog.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

public class jAdaptCTToOps  extends JDialog
{
  /**
   * Owning frame, which holds the workstation table, undo record, graph and stored defaults that
   * this dialog reads and writes.
   */
  MainProjectFrame owner;

  public jAdaptCTToOps(Frame parent,boolean modal)
  {
    super(parent,modal);
    initComponents();     
    
    // The cast requires the parent to be a MainProjectFrame; it comes after initComponents so the
    // fields exist before they are filled below.
    owner=(MainProjectFrame)parent;
    
    // Replaces the "480"/"500" placeholders from initComponents with the values last applied, so
    // reopening the dialog shows them.
    jTextCTS.setText(new String(""+owner.wortab.CTAddefaultvalue));
    jTextMPS.setText(new String(""+owner.wortab.MPAddefautvalue));
    
    // The translated owner bounds and resize only set an interim position and size; centerScreen
    // runs last, so only the 420x200 size survives and the dialog ends up centred.
    Rectangle rect=new Rectangle();
    rect=owner.getBounds();
    rect.translate(40,40);
    setBounds(rect);
    resize(420,200);
    jButton1.requestFocus();
    centerScreen();
  }
  
  // ====================================================================
  // centerScreen
  // Bewegt den Dialog mittig über den Schirm
  // ====================================================================
  public void centerScreen()
  { Dimension dim =getToolkit().getScreenSize();
    // Example: on a 1024x768 screen a 420x200 dialog is placed at ((1024-420)/2, (768-200)/2) =
    // (302, 284).
    Rectangle abounds=getBounds();
    setLocation((dim.width-abounds.width)/2, (dim.height-abounds.height)/2);
  }
    
  private void initComponents()
  { jLabel4 = new JLabel();
    jTextCTS = new JTextField();
    jLabel5 = new JLabel();
    jTextMPS = new JTextField();
    jTextArea1 = new JTextArea();
    jPanel1 = new JPanel();
    jButton2 = new JButton();
    jButton1 = new JButton();
    // With no layout manager, each component below is positioned by setBounds in absolute pixels
    // inside the dialog.
    getContentPane().setLayout(null);

    setTitle("Change Cycle Time");
    setResizable(false);
    addWindowListener(new WindowAdapter()
      {
	public void windowClosing(WindowEvent evt)
        { closeDialog(evt);
	}
      }
      );

    jLabel4.setText("Operator Cycle Time");
    getContentPane().add(jLabel4);
    jLabel4.setBounds(15, 105, 125, 16);

    jTextCTS.setHorizontalAlignment(0);
    jTextCTS.setText("480");
    getContentPane().add(jTextCTS);
    jTextCTS.setBounds(140, 100, 80, 25);

    jLabel5.setText("Max Peak Time");
    getContentPane().add(jLabel5);
    jLabel5.setBounds(230, 105, 87, 16);

    jTextMPS.setHorizontalAlignment(0);
    jTextMPS.setText("500");
    getContentPane().add(jTextMPS);
    jTextMPS.setBounds(325, 100, 80, 25);

    jTextArea1.setBackground(new Color(247, 247, 213));
    jTextArea1.setEditable(false);
    jTextArea1.setLineWrap(true);
    jTextArea1.setText("This dialog gives you the opportunity to specify the cycle time and max peak time of an operator. The cycle time of a workstation will be the operator times multiplied by the number of operators on the workstation.");
    jTextArea1.setWrapStyleWord(true);
    jTextArea1.setBorder(new LineBorder(new Color(255, 204, 102), 2));
    getContentPane().add(jTextArea1);
    jTextArea1.setBounds(5, 10, 405, 80);

    jPanel1.setBackground(new Color(214, 214, 214));
    jPanel1.setBorder(new BevelBorder(0, new Color(234, 234, 234), new Color(234, 234, 234), null, null));
    jButton2.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
    jButton2.setText("Close");
    jButton2.setBorder(new BevelBorder(0));
    jButton2.setPreferredSize(new Dimension(120, 26));
    jButton2.addActionListener(new ActionListener() 
      {
	public void actionPerformed(ActionEvent evt)
        { jButton2ActionPerformed(evt);
	}
      }
    );
    jPanel1.add(jButton2);

    jButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
    jButton1.setText("Apply");
    jButton1.setBorder(new BevelBorder(0));
    jButton1.setPreferredSize(new Dimension(120, 26));
    jButton1.addActionListener(new ActionListener() 
      {
	public void actionPerformed(ActionEvent evt)
        { jButton1ActionPerformed(evt);
	}
      }
    );
    jPanel1.add(jButton1);


    getContentPane().add(jPanel1);
    jPanel1.setBounds(0, 135, 415, 40);

    pack();
  }

  private void jButton2ActionPerformed(ActionEvent evt)
  { closeDialog(null);
  }

  private void jButton1ActionPerformed(ActionEvent evt)
  { 
    // A field rejected by checkValue ends Apply with nothing changed and the dialog left open.
    if (!owner.checkValue(jTextCTS.getText()))
    {
      return;
    }
    if (!owner.checkValue(jTextMPS.getText()))
    {
      return;
    }
    // Only a cycle time strictly greater than the peak time is refused; equal values are accepted.
    if (owner.getValue(jTextCTS.getText())>owner.getValue(jTextMPS.getText()))
    {
      new jErrorDialog(owner,true,"Unable to set times","Cycle Time is greater than Max Peak Time").show();
      return;
    }
    int cyclet=owner.getValue(jTextCTS.getText());
    int peakt=owner.getValue(jTextMPS.getText());
    // The undo step is recorded before any station is touched, so it is taken ahead of the changes
    // below.
    owner.ODUndo.AddUndoChangeWSTime();
    // Times are per operator, scaled by each station's operator count; e.g. cycle 480 and peak 500
    // on a station with 3 operators give 1440 and 1500.
    for (int i=0;i<owner.wortab.GetNOFWS();i++)
    {
      int statopers=owner.wortab.GetOpers(i);
      owner.wortab.SetStationCycleTime(i,cyclet*statopers);
      owner.wortab.SetStationMaxPeakTime(i,peakt*statopers);
      owner.wortab.SetInvalidate(i,true);
    }
    // Runs once after every station has been updated: labels, the overall maximum peak time and
    // the repaint depend on the new station times.
    owner.wsgraph.SetDownLabels();
    owner.wortab.SetMaxMaxPeakTime();
    owner.wsgraph.repaint();
    owner.ischanged=true;
    // Stored as defaults only after a successful apply, so a rejected or closed dialog leaves the
    // previous defaults.
    owner.wortab.CTAddefaultvalue=cyclet;
    owner.wortab.MPAddefautvalue=peakt;
    closeDialog(null);
  }

  /**
   * Shared by the window-close handler, the Close button and a successful Apply.
   */
  final void closeDialog(WindowEvent evt)
  { setVisible(false);
    dispose();
  }
  public static void main(String args[])
  { new jAdaptCTToOps(new JFrame(),true).show();
  }


  private JButton jButton1;
  private JButton jButton2;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JPanel jPanel1;
  private JTextArea jTextArea1;
  private JTextField jTextCTS;
  private JTextField jTextMPS;

  }
