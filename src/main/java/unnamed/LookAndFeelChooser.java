/*
 * Modal dialog for choosing the Swing look and feel and whether Metal uses the steel theme. The
 * constructor makes sure the list file named by owner.superowner.lookandfeelini exists, loads one
 * class name per line into the combo box, preselects the entry matching the current
 * defaultUIManager, and sets the checkbox from metalissteel. Apply, Cancel and the window's close
 * box all end in CloseWindow. On Apply, that method writes the choices back to owner.superowner,
 * installs the chosen look and feel and tells the user a restart is needed. It then disposes the
 * dialog.
 */
package unnamed;

import EvveTor.EvveTor_2;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

public class LookAndFeelChooser extends JDialog
{
    MainProjectFrame owner;
    /** Creates new form LookAndFeelChooser */
    // dialog that lets the user choose a look and feel
    public LookAndFeelChooser(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
        // The parent must be a MainProjectFrame; owner.superowner supplies the settings read here
        // and written on Apply.
        owner=(MainProjectFrame)(parent);

        // get the list of look-and-feel scheme we can select from
        CheckLookAndFeel();

        // Read after CheckLookAndFeel, which writes a default list when the file is absent, so a
        // first run still has choices.
        File myfile=new File(owner.superowner.lookandfeelini);

        try
            {
                FileReader r = new FileReader(myfile);
                BufferedReader br = new BufferedReader(r);

                try
                    {
                        String line;
                        line = br.readLine();
                        while (line != null)
                            {
                                // Every line, including blank or repeated ones, becomes a combo
                                // entry; the first one added becomes the selected item.
                                jComboBox1.addItem(line);
                                line = br.readLine();
                            }
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    } finally
                    {
                        try
                            {
                                // Closing in finally releases the file even when a read fails
                                // partway.
                                br.close();
                            } catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                    }

                // select the item in the list that corresponds to the current look and feel
                for(int i = 0; i < jComboBox1.getItemCount(); i++)
                    {
                        // An exact, case-sensitive match on the class name; with no match, the
                        // first entry stays selected.
                        if (jComboBox1.getItemAt(i).toString().compareTo(owner.superowner.defaultUIManager) == 0)
                            {
                                jComboBox1.setSelectedIndex(i);
                                break;
                            }
                    }

            } catch (FileNotFoundException e)
            {
                // If the file cannot be opened, the combo stays empty and the error is only
                // printed.
                e.printStackTrace();
            }

        jCheckBox1.setSelected(owner.superowner.metalissteel);
    }

    public void CheckLookAndFeel()
    {
        File myfile=new File(owner.superowner.lookandfeelini);
        // Only a missing file is filled in; an existing file, even an empty one, is left as it is.
        if(!myfile.exists()) {
            StringBuffer newstr=new StringBuffer();
            newstr.append("javax.swing.plaf.metal.MetalLookAndFeel\n");
            newstr.append("com.sun.java.swing.plaf.windows.WindowsLookAndFeel\n");
            newstr.append("com.sun.java.swing.plaf.motif.MotifLookAndFeel\n");
            EvveTor_2.CreateFileFromString(owner.superowner.lookandfeelini,newstr.toString());
        }

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jButtonApply = new JButton();
        jButtonCancel = new JButton();
        jComboBox1 = new JComboBox();
        jLabel1 = new JLabel();
        jCheckBox1 = new JCheckBox();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();

        // Null layout: every widget below is placed with absolute setBounds coordinates inside a
        // fixed-size dialog that cannot be resized.
        getContentPane().setLayout(null);

        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("OptiLine look and feel");
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jButtonApply.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
        jButtonApply.setText("Apply");
        jButtonApply.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonApply.setMaximumSize(new java.awt.Dimension(80, 26));
        jButtonApply.setMinimumSize(new java.awt.Dimension(80, 21));
        jButtonApply.setPreferredSize(new java.awt.Dimension(80, 26));
        jButtonApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonApplyActionPerformed(evt);
            }
        });

        getContentPane().add(jButtonApply);
        jButtonApply.setBounds(390, 90, 80, 26);

        jButtonCancel.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        jButtonCancel.setText("Cancel");
        jButtonCancel.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonCancel.setMaximumSize(new java.awt.Dimension(80, 26));
        jButtonCancel.setMinimumSize(new java.awt.Dimension(80, 21));
        jButtonCancel.setPreferredSize(new java.awt.Dimension(80, 26));
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        getContentPane().add(jButtonCancel);
        jButtonCancel.setBounds(300, 90, 80, 26);

        getContentPane().add(jComboBox1);
        jComboBox1.setBounds(110, 60, 360, 21);

        jLabel1.setFont(new Font("MS Sans Serif", 1, 11));
        jLabel1.setText("Look and Feel");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(10, 60, 90, 20);

        jCheckBox1.setText("Force Metal Look And Feel to Steel");
        getContentPane().add(jCheckBox1);
        jCheckBox1.setBounds(10, 90, 280, 23);

        jLabel2.setText("Use the combo box to choose a look and feel scheme.");
        getContentPane().add(jLabel2);
        jLabel2.setBounds(10, 10, 420, 15);

        jLabel3.setText("For the metal look and feel you can force the interface to steel (classic look and feel)");
        getContentPane().add(jLabel3);
        jLabel3.setBounds(10, 30, 460, 15);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 484x155 dialog; on a 1920x1080 screen it lands at (718, 462).
        setBounds((screenSize.width-484)/2, (screenSize.height-155)/2, 484, 155);
    }

    private void jButtonApplyActionPerformed(ActionEvent evt) {
        CloseWindow(1);
    }

    private void jButtonCancelActionPerformed(ActionEvent evt) {
        CloseWindow(0);
    }

    /** Closes the dialog */
    final void formWindowClosing(WindowEvent evt) {
        CloseWindow(0);
    }

    /**
     * job 1 applies the settings, and any other value just closes. Apply passes 1; Cancel and the
     * close box pass 0.
     */
    public void CloseWindow(int job)
    {
        if(job==1) {
            //Set settings
            owner.superowner.defaultUIManager=jComboBox1.getSelectedItem().toString();
            owner.superowner.metalissteel=jCheckBox1.isSelected();
            // Set before setLookAndFeel, because the Metal look and feel reads this property when
            // it is installed.
            if(owner.superowner.metalissteel) System.setProperty("swing.metalTheme", "steel");
            else System.setProperty("swing.metalTheme", "Ocean");

            try
            {
                // Takes a class name. An unknown or unloadable name throws, and the code falls
                // back to the cross-platform look and feel, whose name is then stored as the
                // setting.
                UIManager.setLookAndFeel(owner.superowner.defaultUIManager);
            } catch (Exception e) {
                System.out.println("*** Unknown UIManager       : "+owner.superowner.defaultUIManager);
                owner.superowner.defaultUIManager=new String(UIManager.getCrossPlatformLookAndFeelClassName());
                try
                {
                    UIManager.setLookAndFeel(owner.superowner.defaultUIManager);
                } catch (Exception e2)
                {
                    e.printStackTrace();
                }
            }

            // Nothing here updates windows that are already built to the new look and feel, so the
            // user is asked to restart.
            new jMessageDialog(owner,true,"Message","You need to restart OptiLine to fully update application look and feel.","Warning").show();
        }

        // On every path, hide and dispose release the dialog, so each instance is used only once.
        hide();
        dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main (String args[])
    {
        new LookAndFeelChooser (new JFrame(), true).show();
    }

    private JButton jButtonApply;
    private JButton jButtonCancel;
    private JComboBox jComboBox1;
    private JLabel jLabel1;
    private JCheckBox jCheckBox1;
    private JLabel jLabel2;
    private JLabel jLabel3;

}
