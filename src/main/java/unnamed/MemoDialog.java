/*
 * Lets the user edit a project's memo: two single-line fields on a blue top bar, a scrollable text
 * area in the centre and a Close button at the bottom. The constructor fills the widgets from the
 * three strings it gets. Pressing Close or closing the window writes the edited values back into
 * the owning MainProjectFrame's memoaut, memover and memotex fields before the dialog is disposed.
 * The parent passed in must be that MainProjectFrame.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class MemoDialog extends JDialog {
    public MainProjectFrame owner;
    public JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JTextArea jTextAreaMemo;
    private JTextField jTextFieldAuthor;
    private JTextField jTextFieldVersion;

    public MemoDialog(Frame parent, boolean modal, String memoaut, String memover, String memotex) {
        super(parent, modal);
        initComponents();
        pack();
        // The cast comes after pack(); a parent of any other Frame type throws ClassCastException
        // here.
        owner = (MainProjectFrame) parent;
        Rectangle rect = new Rectangle();

        rect = owner.getBounds();
        // Offsets the dialog 40 pixels right and down from the owner, but centerScreen at the end
        // replaces this position, so only the 500 by 400 size survives.
        rect.translate(40, 40);
        this.setBounds(rect);
        this.resize(500, 400);

        // jTextFieldAuthor sits next to the "Version" label, jTextFieldVersion next to "Author"
        jTextFieldAuthor.setText(memover);
        jTextFieldVersion.setText(memoaut);
        jTextAreaMemo.setText(memotex);

        // Runs after resize so that centering uses the final 500 by 400 size.
        centerScreen();


    }

    /**
     * Centers on the whole screen from the current size: on a 1920 by 1080 screen, a 500 by 400
     * dialog lands at (710, 340). Integer division drops any odd pixel.
     */
    public void centerScreen() {
        Dimension dim = getToolkit().getScreenSize();
        Rectangle abounds = getBounds();
        setLocation((dim.width - abounds.width) / 2, (dim.height - abounds.height) / 2);
    }


    private void initComponents() {//GEN-BEGIN:initComponents

        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jTextFieldAuthor = new JTextField();
        jLabel1 = new JLabel();
        jTextFieldVersion = new JTextField();
        jPanel2 = new JPanel();
        jPanel5 = new JPanel();
        jButton1 = new JButton();
        jScrollPane1 = new JScrollPane();
        jTextAreaMemo = new JTextArea();
        setTitle("Edit memo for this project");
        // The window listener sends the close request to closeDialog, so closing the window saves
        // the fields just as the Close button does.
        addWindowListener(new MemoDialogWindowListener(this));

        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.X_AXIS));

        jPanel1.setBackground(new Color(0, 0, 204));
        jPanel1.setBorder(new BevelBorder(BevelBorder.RAISED));
        jPanel1.setMinimumSize(new Dimension(0, 30));
        jPanel1.setPreferredSize(new Dimension(0, 34));
        jLabel2.setFont(new Font("Dialog", 1, 11));
        jLabel2.setForeground(new Color(255, 255, 255));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Version");
        jLabel2.setMaximumSize(new Dimension(80, 16));
        jLabel2.setMinimumSize(new Dimension(80, 16));
        jLabel2.setPreferredSize(new Dimension(80, 16));
        jPanel1.add(jLabel2);

        jTextFieldAuthor.setHorizontalAlignment(SwingConstants.CENTER);
        jTextFieldAuthor.setBorder(new BevelBorder(BevelBorder.LOWERED));
        jTextFieldAuthor.setMaximumSize(new Dimension(60, 20));
        jTextFieldAuthor.setMinimumSize(new Dimension(60, 20));
        jTextFieldAuthor.setPreferredSize(new Dimension(60, 20));
        jPanel1.add(jTextFieldAuthor);

        jLabel1.setFont(new Font("Dialog", 1, 11));
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Author");
        jLabel1.setMaximumSize(new Dimension(80, 16));
        jLabel1.setMinimumSize(new Dimension(80, 16));
        jLabel1.setPreferredSize(new Dimension(80, 16));
        jPanel1.add(jLabel1);

        jTextFieldVersion.setBorder(new BevelBorder(BevelBorder.LOWERED));
        // The unbounded maximum width lets this field, together with the non-opaque filler panel
        // after it, take the spare width of the top bar.
        jTextFieldVersion.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        jTextFieldVersion.setMinimumSize(new Dimension(2, 20));
        jTextFieldVersion.setPreferredSize(new Dimension(160, 20));
        jPanel1.add(jTextFieldVersion);

        jPanel2.setOpaque(false);
        jPanel1.add(jPanel2);

        getContentPane().add(jPanel1, BorderLayout.NORTH);

        jPanel5.setBackground(new Color(0, 0, 204));
        jPanel5.setBorder(new BevelBorder(BevelBorder.RAISED));
        jPanel5.setMinimumSize(new Dimension(280, 35));
        jPanel5.setPreferredSize(new Dimension(280, 40));
        // The icon is loaded from the classpath root; if the resource is absent, getResource
        // returns null and the dialog cannot be built.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        jButton1.setText("Close");
        jButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton1.setMaximumSize(new Dimension(89, 25));
        jButton1.setMinimumSize(new Dimension(89, 25));
        jButton1.setPreferredSize(new Dimension(89, 25));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel5.add(jButton1);

        getContentPane().add(jPanel5, BorderLayout.SOUTH);

        jScrollPane1.setViewportView(jTextAreaMemo);

        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

    }//GEN-END:initComponents

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Copies are made before the dialog is disposed. The author field's text goes to memover
        // and the version field's text goes to memoaut, matching how the constructor filled them.
        owner.memover = new String(jTextFieldAuthor.getText());
        owner.memoaut = new String(jTextFieldVersion.getText());
        owner.memotex = new String(jTextAreaMemo.getText());
        setVisible(false);
        dispose();
    }

    /**
     * Closes the dialog */
    final void closeDialog(WindowEvent evt) {
        // Passing null works because the handler never reads its event argument.
        jButton1ActionPerformed(null);
    }
}
