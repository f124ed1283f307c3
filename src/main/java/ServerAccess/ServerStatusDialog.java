package ServerAccess;

import EldeTia.ErrorDialog;
import EldeTia.ODBrowserControl;

import EvveTor.EvveTor_2;

import ZendaZa.ZendaZa_2;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

public class ServerStatusDialog extends javax.swing.JDialog {
    
public int maxthreads;
public int maxjobsinqueue;
public int maxjobsinrunner;
public int curjobsinqueue;
public int priority;
public boolean canview;
public boolean canadminister;
public boolean candelete;
public int totjobsinqueue;
public int maxtotjobsinqueue;
public int RUNNBR;
public int BUILDNBR;
public String VERSIONSTR="N/A";
public String reallifename="N/A";
    
    
    public static ZendaZa_2 myrand;
    public int internalserverport=-1;
    public boolean usessl=true;
    public String truststore;
    public String[] recents;
    public String clienttype;
    public String licname;
    public String licserial;
    public String demoversion;
    public String htmlpage;
    public String errormessagefromserver;
    /** Creates the server connection dialog. */
    public ServerStatusDialog(java.awt.Frame parent, boolean modal,int internalserport,boolean theusessl,String thetruststore) {
        
        super(parent, modal);
        initComponents();
        HTTP.setVisible(false);
        HTTP.setEnabled(false);
        HTTP.setSelected(false);
        truststore=thetruststore;
        thefinalmessage=null;
        internalserverport=internalserport;
        if(myrand==null){
            myrand = new ZendaZa_2(true);
        }
        powner=parent;
        if(parent!=null){
            java.awt.Rectangle rect = new java.awt.Rectangle();
            rect = parent.getBounds();
            rect.translate(60,60);
            setBounds(rect);
        }
        resize(430,320);
        centerScreen();
        
        usessl=theusessl;
        try{
            if(true){
                Class.forName("com.sun.net.ssl.internal.ssl.Provider");
                System.setProperty("javax.net.ssl.trustStore", truststore);
                AppendTextLog(0,"Trust "+truststore+"\n");
            }
        }
        catch(Exception e){
            usessl=false;
            jCheckBoxSSL.setEnabled(false);
            AppendTextLog(0,"JSSE absent\n");
            jCheckBoxSSL.setSelected(false);
            jCheckBoxSSL.setEnabled(false);
        }
        AppendTextLog(0,"JSSE installed ...\n");
        AppendTextLog(0,"BUILDNBR="+GetBuildNbr()+"\n");
        PrepareSSLBox();
        jCheckBoxSSL.setSelected(usessl);
        jTabbedPane1.setToolTipText(null);
        jLabelBuild.setText("Vers. "+GetBuildNbr());
        clienttype=new String("NA");
        licname=new String("NA");
        licserial=new String("NA");
    }
    
    public void EnableDisableLogin()
    {
        boolean loginenabled=true;
        if(HTTP.isEnabled()&&HTTP.isSelected())
        {
            loginenabled=false;
        }
        jOwnerName.setEnabled(loginenabled);
        jPassword.setEnabled(loginenabled);
    }
    public void OpenWeb()
    {
        
    }
    public String webaddr="";
    public void SetHttpRequest(boolean checked,String serverhttp)
    {
        HTTP.setEnabled(true);
        HTTP.setVisible(true);
        HTTP.setSelected(checked);
        webaddr=serverhttp;
        resize(430,340);
        EnableDisableLogin();
    }
    
    
    public int GetDefaultLogin()
    {
        if(HTTP.isSelected())
        {
            return 1;
        }
        return 0;
    }
    public void SetDiscoverServer(String thehtmlpage)
    {
        jFindServer.setEnabled(true);
        htmlpage=thehtmlpage;
    }
    public String GetLastParams()
    {
        return "";
    }
    /**
     * Make the Dialog appear centered on the screen.
     */
    public void centerScreen() {
        // Get screen resolution.
        java.awt.Dimension dim = getToolkit().getScreenSize();
        // get state of this window.
        java.awt.Rectangle abounds = getBounds();
        // change position of window.
        setLocation((dim.width-abounds.width)/2,(dim.height-abounds.height)/2);
    }
    
    public void SetAdditionalParameters(String theclienttype,String thelicname,String thelicserial,String thedemoversion)
    {
        if(theclienttype!=null)clienttype=new String(theclienttype);
        if(thelicname!=null)licname=new String(thelicname);
        if(thelicserial!=null)licserial=new String(thelicserial);
        if(thedemoversion!=null)demoversion=new String(thedemoversion);
    }
    
    public void SetNewPass(String innewpass)
    {
        jPassword.setText(innewpass);
    }
    public void AppendTextLog(int val,String newstr)
    {
        jTextArea.setText(jTextArea.getText()+newstr);
    }
    public java.awt.Frame powner;
    public int retval	= 0;
    public String newremotepass;
    public String newremoteuser;
    public String newremoteIP;
    public int newremotePort;
    public void UpdateParameters()
    {
        newremotepass=new String(jPassword.getText());
        newremoteuser=new String(jOwnerName.getText());
        newremoteIP=new String(jServerIP.getText());
        newremotePort=new Integer(jServerPort.getText()).intValue();
    }
    public void SetParameters(String remoteuser,String remotepass,String remoteIP,int remotePort,String therecents[])
    {
        recents=therecents;
        if(recents!=null&&recents.length>0)
        {
            jButtonRecent.setEnabled(true);
            for(int i=0;i<recents.length;i++)
            {
                javax.swing.JMenuItem jMenuAddOpSu=new javax.swing.JMenuItem();
                jMenuAddOpSu.setText(recents[i]);
                jPopupMenuServer.add(jMenuAddOpSu);
                jMenuAddOpSu.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        javax.swing.JMenuItem menu=(javax.swing.JMenuItem)evt.getSource();
                        // Entries are stored as "host:port"
                        int centerindex=menu.getText().indexOf(':');
                        if(centerindex!=-1)
                        {
                            jServerIP.setText(menu.getText().substring(0,centerindex));
                            jServerPort.setText(menu.getText().substring(centerindex+1));
                            jButtonPing11.requestFocus();
                        }
                    }
                });
            }
        }
        jPassword.setText(remotepass);
        jOwnerName.setText(remoteuser);
        jServerIP.setText(remoteIP);
        jServerPort.setText(""+remotePort);
        UpdateParameters();
        if(remotepass.length()>0)
        {
            jButtonPing11.requestFocus();
        }
        else
        {
            jPassword.requestFocus();
        }
    }
    /** Builds the dialog's components. */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPopupMenuServer = new javax.swing.JPopupMenu();
        jPanel4 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel();
        jPanelSimple = new javax.swing.JPanel();
        jPanel111 = new javax.swing.JPanel();
        jLabel111 = new javax.swing.JLabel();
        jProgressBar1 = new javax.swing.JProgressBar();
        jPanel21 = new javax.swing.JPanel();
        jLabel21 = new javax.swing.JLabel();
        jPassword = new javax.swing.JPasswordField();
        jOwnerName = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        jLabel121 = new javax.swing.JLabel();
        jServerPort = new javax.swing.JTextField();
        jServerIP = new javax.swing.JTextField();
        jLabel131 = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jPanel51 = new javax.swing.JPanel();
        jLabel61 = new javax.swing.JLabel();
        jButtonRecent = new javax.swing.JButton();
        jPanelSSL = new javax.swing.JPanel();
        SSL = new javax.swing.JLabel();
        HTTP = new javax.swing.JCheckBox();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea = new javax.swing.JTextArea();
        jPanel6 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jCheckBoxSSL = new javax.swing.JCheckBox();
        jPanel11 = new javax.swing.JPanel();
        jButtonPing12 = new javax.swing.JButton();
        jFindServer = new javax.swing.JButton();
        jLabelBuild = new javax.swing.JLabel();
        jPanel8 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jButtonCancel = new javax.swing.JButton();
        jButtonPing11 = new javax.swing.JButton();
        jPanel12 = new javax.swing.JPanel();
        jButtonHelp = new javax.swing.JButton();

        setTitle("Connect To OptiLine Server");
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel4.setBackground(new java.awt.Color(164, 164, 164));
        jTabbedPane1.setBackground(new java.awt.Color(183, 183, 183));
        jTabbedPane1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanelSimple.setLayout(null);

        jPanelSimple.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(204, 204, 204), 2));
        jPanelSimple.setMinimumSize(new java.awt.Dimension(100, 100));
        jPanelSimple.setPreferredSize(new java.awt.Dimension(350, 200));
        jPanel111.setLayout(null);

        jPanel111.setBackground(new java.awt.Color(255, 255, 255));
        jPanel111.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(51, 0, 153), 4));
        jPanel111.setForeground(new java.awt.Color(255, 255, 255));
        jLabel111.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/NewKeys2.gif")));
        jPanel111.add(jLabel111);
        jLabel111.setBounds(10, 8, 64, 64);

        jProgressBar1.setBackground(new java.awt.Color(255, 255, 255));
        jProgressBar1.setForeground(new java.awt.Color(0, 255, 255));
        jProgressBar1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(51, 0, 153), 2));
        jProgressBar1.setIndeterminate(true);
        jPanel111.add(jProgressBar1);
        jProgressBar1.setBounds(2, 76, 81, 7);

        jPanelSimple.add(jPanel111);
        jPanel111.setBounds(10, 10, 85, 85);

        jPanel21.setLayout(null);

        jPanel21.setBackground(new java.awt.Color(240, 240, 240));
        jPanel21.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel21.setPreferredSize(new java.awt.Dimension(300, 150));
        jLabel21.setText("Password");
        jPanel21.add(jLabel21);
        jLabel21.setBounds(20, 165, 75, 15);

        jPassword.setNextFocusableComponent(jButtonCancel);
        jPassword.setSelectionColor(new java.awt.Color(255, 153, 0));
        jPassword.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jPasswordActionPerformed(evt);
            }
        });

        jPassword.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel21.add(jPassword);
        jPassword.setBounds(140, 165, 145, 23);

        jOwnerName.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        jOwnerName.setText("User");
        jOwnerName.setSelectionColor(new java.awt.Color(255, 153, 0));
        jOwnerName.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel21.add(jOwnerName);
        jOwnerName.setBounds(140, 135, 145, 21);

        jLabel14.setText("Login");
        jPanel21.add(jLabel14);
        jLabel14.setBounds(20, 135, 100, 20);

        jLabel121.setText("Server Port");
        jPanel21.add(jLabel121);
        jLabel121.setBounds(20, 70, 100, 20);

        jServerPort.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        jServerPort.setText("5000");
        jServerPort.setSelectionColor(new java.awt.Color(255, 153, 0));
        jServerPort.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel21.add(jServerPort);
        jServerPort.setBounds(140, 70, 145, 21);

        jServerIP.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        jServerIP.setText("192.168.0.11");
        jServerIP.setSelectionColor(new java.awt.Color(255, 153, 0));
        jServerIP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel21.add(jServerIP);
        jServerIP.setBounds(140, 40, 125, 21);

        jLabel131.setText("Server IP");
        jPanel21.add(jLabel131);
        jLabel131.setBounds(20, 40, 100, 20);

        jPanel5.setLayout(new java.awt.GridLayout(1, 0));

        jPanel5.setBackground(new java.awt.Color(51, 0, 153));
        jPanel5.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jLabel6.setFont(new java.awt.Font("Dialog", 1, 14));
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("Server Address");
        jPanel5.add(jLabel6);

        jPanel21.add(jPanel5);
        jPanel5.setBounds(5, 5, 285, 25);

        jPanel51.setLayout(new java.awt.GridLayout(1, 0));

        jPanel51.setBackground(new java.awt.Color(51, 0, 153));
        jPanel51.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jLabel61.setFont(new java.awt.Font("Dialog", 1, 14));
        jLabel61.setForeground(new java.awt.Color(255, 255, 255));
        jLabel61.setText("Login");
        jPanel51.add(jLabel61);

        jPanel21.add(jPanel51);
        jPanel51.setBounds(5, 100, 285, 25);

        jButtonRecent.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/senddown12.gif")));
        jButtonRecent.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonRecent.setEnabled(false);
        jButtonRecent.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRecentActionPerformed(evt);
            }
        });

        jButtonRecent.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel21.add(jButtonRecent);
        jButtonRecent.setBounds(265, 40, 20, 20);

        jPanelSimple.add(jPanel21);
        jPanel21.setBounds(105, 10, 300, 200);

        jPanelSSL.setLayout(new java.awt.FlowLayout(1, 5, 0));

        jPanelSSL.setBackground(new java.awt.Color(255, 51, 51));
        jPanelSSL.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        SSL.setFont(new java.awt.Font("Dialog", 1, 18));
        SSL.setForeground(new java.awt.Color(255, 255, 255));
        SSL.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/lockclose.gif")));
        SSL.setText("SSL");
        jPanelSSL.add(SSL);

        jPanelSimple.add(jPanelSSL);
        jPanelSSL.setBounds(10, 105, 85, 30);

        HTTP.setText("Authenticate via a web browser");
        HTTP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                HTTPActionPerformed(evt);
            }
        });

        jPanelSimple.add(HTTP);
        HTTP.setBounds(10, 215, 400, 23);

        jPanel2.add(jPanelSimple, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Connect", null, jPanel2, "null");

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(204, 204, 204), 2));
        jScrollPane1.setViewportView(jTextArea);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel6.setLayout(new java.awt.GridLayout(2, 0));

        jPanel6.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 8));

        jPanel7.setMinimumSize(new java.awt.Dimension(328, 38));
        jPanel7.setPreferredSize(new java.awt.Dimension(350, 30));
        jCheckBoxSSL.setSelected(true);
        jCheckBoxSSL.setText("Use SSL (Secure Socket Layer)");
        jCheckBoxSSL.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxSSLActionPerformed(evt);
            }
        });

        jCheckBoxSSL.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel7.add(jCheckBoxSSL);

        jPanel6.add(jPanel7);

        jPanel11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jButtonPing12.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/worker.gif")));
        jButtonPing12.setText("Edit Password");
        jButtonPing12.setToolTipText("Change Password");
        jButtonPing12.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonPing12.setPreferredSize(new java.awt.Dimension(132, 30));
        jButtonPing12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPing12ActionPerformed(evt);
            }
        });

        jButtonPing12.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel11.add(jButtonPing12);

        jFindServer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/eyes20.gif")));
        jFindServer.setText("Find Server");
        jFindServer.setToolTipText("Change Password");
        jFindServer.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jFindServer.setPreferredSize(new java.awt.Dimension(132, 30));
        jFindServer.setEnabled(false);
        jFindServer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jFindServerActionPerformed(evt);
            }
        });

        jFindServer.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel11.add(jFindServer);

        jLabelBuild.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabelBuild.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabelBuild.setText("v. 1000");
        jLabelBuild.setPreferredSize(new java.awt.Dimension(100, 14));
        jLabelBuild.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
        jPanel11.add(jLabelBuild);

        jPanel6.add(jPanel11);

        jPanel1.add(jPanel6, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab("Options", jPanel1);

        jPanel4.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        jPanel8.setBackground(new java.awt.Color(164, 164, 164));
        jPanel8.setMaximumSize(new java.awt.Dimension(5, 5));
        jPanel8.setMinimumSize(new java.awt.Dimension(5, 5));
        jPanel8.setPreferredSize(new java.awt.Dimension(5, 5));
        jPanel4.add(jPanel8, java.awt.BorderLayout.WEST);

        jPanel9.setBackground(new java.awt.Color(164, 164, 164));
        jPanel9.setMaximumSize(new java.awt.Dimension(5, 5));
        jPanel9.setMinimumSize(new java.awt.Dimension(5, 5));
        jPanel9.setPreferredSize(new java.awt.Dimension(5, 5));
        jPanel4.add(jPanel9, java.awt.BorderLayout.EAST);

        jPanel10.setBackground(new java.awt.Color(164, 164, 164));
        jPanel10.setMaximumSize(new java.awt.Dimension(5, 5));
        jPanel10.setMinimumSize(new java.awt.Dimension(5, 5));
        jPanel10.setPreferredSize(new java.awt.Dimension(5, 5));
        jPanel4.add(jPanel10, java.awt.BorderLayout.SOUTH);

        getContentPane().add(jPanel4, java.awt.BorderLayout.CENTER);

        jPanel3.setBackground(new java.awt.Color(184, 184, 184));
        jPanel3.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED, new java.awt.Color(224, 224, 224), new java.awt.Color(224, 224, 224), null, null));
        jButtonCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littleabort.gif")));
        jButtonCancel.setText("Cancel");
        jButtonCancel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonCancel.setMaximumSize(new java.awt.Dimension(120, 26));
        jButtonCancel.setMinimumSize(new java.awt.Dimension(120, 26));
        jButtonCancel.setPreferredSize(new java.awt.Dimension(120, 26));
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        jButtonCancel.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel3.add(jButtonCancel);

        jButtonPing11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littleok.gif")));
        jButtonPing11.setText("Connect");
        jButtonPing11.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonPing11.setMaximumSize(new java.awt.Dimension(120, 26));
        jButtonPing11.setMinimumSize(new java.awt.Dimension(120, 26));
        jButtonPing11.setPreferredSize(new java.awt.Dimension(120, 26));
        jButtonPing11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPing11ActionPerformed(evt);
            }
        });

        jButtonPing11.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel3.add(jButtonPing11);

        jPanel12.setOpaque(false);
        jPanel3.add(jPanel12);

        jButtonHelp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littlequestion.gif")));
        jButtonHelp.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonHelp.setMaximumSize(new java.awt.Dimension(26, 26));
        jButtonHelp.setMinimumSize(new java.awt.Dimension(26, 26));
        jButtonHelp.setPreferredSize(new java.awt.Dimension(26, 26));
        jButtonHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonHelpActionPerformed(evt);
            }
        });

        jButtonHelp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel3.add(jButtonHelp);

        getContentPane().add(jPanel3, java.awt.BorderLayout.SOUTH);

        pack();
    }//GEN-END:initComponents

    private void HTTPActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_HTTPActionPerformed
        EnableDisableLogin();
    }//GEN-LAST:event_HTTPActionPerformed
    
    final void formKeyPressed(java.awt.event.KeyEvent evt) {
        if(evt.getKeyCode()==evt.VK_ENTER)
        {
            jButtonPing11ActionPerformed(null);
        }
        if(evt.getKeyCode()==evt.VK_ESCAPE)
        {
            closeDialog(null);
        }
    }
    
    private void jPasswordActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jPasswordActionPerformed
    }//GEN-LAST:event_jPasswordActionPerformed
    
    private void jButtonHelpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonHelpActionPerformed
        ShowAuthHelp();
    }//GEN-LAST:event_jButtonHelpActionPerformed
    public void ShowAuthHelp()
    {
    }
    
    private void jFindServerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jFindServerActionPerformed
        ODBrowserControl.displayURL(htmlpage);
        
    }//GEN-LAST:event_jFindServerActionPerformed
    
    private void jButtonRecentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRecentActionPerformed
        jPopupMenuServer.show(jButtonRecent,0,jButtonRecent.getHeight());
    }//GEN-LAST:event_jButtonRecentActionPerformed
    
    private void jCheckBoxSSLActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxSSLActionPerformed
        usessl=jCheckBoxSSL.isSelected();
        PrepareSSLBox();
    }//GEN-LAST:event_jCheckBoxSSLActionPerformed
    
    private void jButtonPing12ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPing12ActionPerformed
        ChangePassword();
    }//GEN-LAST:event_jButtonPing12ActionPerformed
    public void HideHelpButtons(boolean enabled)
    {
        jPanel12.setVisible(enabled);
        jButtonHelp.setVisible(enabled);
    }
    
    public void ChangePassword()
    {
    }
    public int GetBuildNbr()
    {
        return 999;
    }
    
    public String GetOwnerName() {
        return jOwnerName.getText();
    }
    
    public String GetOwnerPass() {
        return jPassword.getText();
    }
    
    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        closeDialog(null);
    }//GEN-LAST:event_jButtonCancelActionPerformed
    public void HTTPAuth()
    {
        HttpAuth mywin=new HttpAuth(this, true);
        mywin.SetWebText(webaddr);
        mywin.show();
        if(thefinalmessage!=null)
        {
            retval=1;
            closeDialog(null);
        }
    }
    private void jButtonPing11ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPing11ActionPerformed
        try
        {
            UpdateParameters();
        }
        catch (NumberFormatException e)
        {
            new ErrorDialog(powner,true,"Invalid Server Port","The server port must be a number.").show();
            return;
        }
        if(HTTP.isEnabled()&&HTTP.isSelected())
        {
            HTTPAuth();
            return;
        }
        if(!SimplePing(0)) {
            new ErrorDialog(powner,true,"Unable to connect to server","Unable to connect to the server. Check server IP and Port.").show();
            return;
        }
        if(!SimplePing(1)) {
            if(errormessagefromserver==null)
            {
                new ErrorDialog(powner,true,"Unknown Error","Unable to connect to the server.").show();
            }
            else
            {
                new ErrorDialog(powner,true,"Connection Error",errormessagefromserver).show();
            }
            return;
        }
        retval=1;
        closeDialog(null);
    }//GEN-LAST:event_jButtonPing11ActionPerformed
    
    public boolean SimplePing(int job)
    {
        PingDialog mywin=new PingDialog(this, true,job);
        mywin.show();
        return mywin.res;
    }
    public void PrepareSSLBox()
    {
        jPanelSSL.setVisible(usessl);
    }
    public String thefinalmessage;
    public boolean RealSimplePing(int job)
    {
        Socket pingsocket = null;
        SSLSocket sslpingsocket = null;
        PrintStream out = null;
        DataInputStream in = null;
        boolean pingok = false;
        String servaddr=newremoteIP;
        try
        {
            if(!usessl)
            {
                AppendTextLog(0,"Ping "+servaddr+" Port "+newremotePort+"\n");
                pingsocket = new Socket(servaddr, newremotePort);
                out = new PrintStream(pingsocket.getOutputStream());
                in = new DataInputStream(pingsocket.getInputStream());
            }
            else
            {
                AppendTextLog(0,"SSL Ping "+servaddr+" Port "+newremotePort+"\n");
                javax.net.ssl.SSLSocketFactory factory = (javax.net.ssl.SSLSocketFactory)javax.net.ssl.SSLSocketFactory.getDefault();
                sslpingsocket=(SSLSocket) factory.createSocket(servaddr,newremotePort);
                out = new PrintStream(sslpingsocket.getOutputStream());
                in = new DataInputStream(sslpingsocket.getInputStream());
            }
            InetAddress myaddr=null;
            if(!usessl)
            {
                myaddr = pingsocket.getLocalAddress();
            }
            else
            {
                myaddr = sslpingsocket.getLocalAddress();
            }
            AppendTextLog(0,"=>"+myaddr.getHostAddress()+"\n");
            switch(job)
            {
                case 0 :
                    out.println("Ping Request");
                    break;
                case 1:
                    out.println("Auth Ping Request");
                    out.println(myrand.Encapsulate(newremoteuser));
                    out.println(myrand.Encapsulate(newremotepass));
                    out.println(myrand.Encapsulate(""+internalserverport));
                    StringBuffer clientparams=new StringBuffer();
                    clientparams.append("\""+clienttype+"\"\t");
                    clientparams.append("\""+myaddr.getHostAddress()+"\"\t");// ClientIP
                    clientparams.append("\""+licname+"\"\t");// ClientName
                    clientparams.append("\""+licserial+"\"\t");//LICSERIAL
                    clientparams.append("\""+demoversion+"\"\t");//DEMOVERSION
                    clientparams.append("\""+"REMOTEBUILD="+GetBuildNbr()+"\"\t");//REMOTEBUILD
                    clientparams.append(GetLastParams());// Other generic parameters
                    out.println(myrand.Encapsulate(clientparams.toString()));
                    out.println("\u0001END");// Marker
                    break;
            }
            try
            {
                String fromserver = in.readLine();
                if(fromserver!=null&&fromserver.compareTo("Ping Ok")==0)
                {
                    AppendTextLog(0,"Ping success\n");
                    switch(job)
                    {
                        case 0 :
                            pingok=true;
                            break;
                        case 1:
                            fromserver = in.readLine();
                            if(fromserver!=null)
                            {
                                AppendTextLog(0,"maxthreads\n");
                                maxthreads=new Integer(fromserver).intValue();;
                                fromserver = in.readLine();
                                if(fromserver!=null)
                                {
                                    maxjobsinqueue=new Integer(fromserver).intValue();
                                    AppendTextLog(0,"maxjobsinqueue\n");
                                    fromserver = in.readLine();
                                    if(fromserver!=null)
                                    {
                                        maxjobsinrunner=new Integer(fromserver).intValue();
                                        AppendTextLog(0,"maxjobsinrunner\n");
                                        fromserver = in.readLine();
                                        if(fromserver!=null)
                                        {
                                            canview=fromserver.startsWith("T")||fromserver.startsWith("t");
                                            AppendTextLog(0,"canview\n");
                                            fromserver = in.readLine();
                                            if(fromserver!=null)
                                            {
                                                canadminister=fromserver.startsWith("T")||fromserver.startsWith("t");
                                                AppendTextLog(0,"canadminister\n");
                                                fromserver = in.readLine();
                                                if(fromserver!=null)
                                                {
                                                    curjobsinqueue=new Integer(fromserver).intValue();
                                                    AppendTextLog(0,"curjobsinqueue\n");
                                                    fromserver = in.readLine();
                                                    if(fromserver!=null)
                                                    {
                                                        priority=new Integer(fromserver).intValue();
                                                        AppendTextLog(0,"priority\n");
                                                        fromserver = in.readLine();
                                                        if(fromserver!=null)
                                                        {
                                                            totjobsinqueue=new Integer(fromserver).intValue();
                                                            AppendTextLog(0,"totjobsinqueue\n");
                                                            fromserver = in.readLine();
                                                            if(fromserver!=null)
                                                            {
                                                                maxtotjobsinqueue=new Integer(fromserver).intValue();
                                                                AppendTextLog(0,"maxtotjobsinqueue\n");
                                                                fromserver = in.readLine();
                                                                if(fromserver!=null)
                                                                {
                                                                    RUNNBR=new Integer(fromserver).intValue();
                                                                    AppendTextLog(0,"RUNNBR\n");
                                                                    fromserver = in.readLine();
                                                                    if(fromserver!=null)
                                                                    {
                                                                        BUILDNBR=new Integer(fromserver).intValue();
                                                                        AppendTextLog(0,"BUILDNBR\n");
                                                                        fromserver = in.readLine();
                                                                        if(fromserver!=null)
                                                                        {
                                                                            VERSIONSTR=new String(fromserver);
                                                                            AppendTextLog(0,"VERSIONSTR\n");
                                                                            fromserver = in.readLine();
                                                                            if(fromserver!=null)
                                                                            {
                                                                                reallifename=new String(fromserver);
                                                                                AppendTextLog(0,"reallifename\n");
                                                                                fromserver = in.readLine();
                                                                                if(fromserver!=null)
                                                                                {
                                                                                    if(fromserver!=null&&fromserver.startsWith("\u0001END"))
                                                                                    {
                                                                                        candelete=false;
                                                                                        pingok=true;
                                                                                        break;
                                                                                    }
                                                                                    candelete=fromserver.startsWith("T")||fromserver.startsWith("t");
                                                                                    // An optional final message follows a tab
                                                                                    int mespos=fromserver.indexOf('\t');
                                                                                    if(mespos!=-1)
                                                                                    {
                                                                                        thefinalmessage=fromserver.substring(mespos+1);
                                                                                    }
                                                                                    fromserver = in.readLine();
                                                                                    if(fromserver!=null&&fromserver.startsWith("\u0001END"))
                                                                                    {
                                                                                        pingok=true;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                    }
                }
                else
                {
                    AppendTextLog(0,"Ping Error Answer   : "+fromserver+"\n");
                    fromserver = in.readLine();
                    errormessagefromserver=null;
                    if(fromserver!=null&&fromserver.startsWith("<Message>"))
                    {
                        errormessagefromserver=EvveTor_2.ExtractParagraphHTML(fromserver,"<Message>","</Message>");
                        AppendTextLog(0,"Ping Error Message  : "+errormessagefromserver+"\n");
                    }
                }
            }
            catch (IOException e) {
                AppendTextLog(0,"Unable to get ping response\n");
                e.printStackTrace();
            }
            catch (NumberFormatException e) {
                AppendTextLog(0,"Invalid ping response\n");
            }
        }
        catch (UnknownHostException e) {
            AppendTextLog(0,"Unable to find host "+servaddr+"\n");
        }
        catch  (IOException e) {
            AppendTextLog(0,"Unable to get I/O for the connection to"+servaddr+"\n");
        }
        finally
        {
            if(out!=null)out.close();
            try
            {
                if(in!=null)in.close();
            }
            catch (IOException e) {
            }
            try
            {
                if(pingsocket!=null)pingsocket.close();
                if(sslpingsocket!=null)sslpingsocket.close();
            }
            catch (IOException e) {
            }
        }
        return pingok;
    }
    
    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        new ServerStatusDialog(new javax.swing.JFrame(), true,-1,true,"notrust").show();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox HTTP;
    private javax.swing.JLabel SSL;
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonHelp;
    private javax.swing.JButton jButtonPing11;
    private javax.swing.JButton jButtonPing12;
    private javax.swing.JButton jButtonRecent;
    private javax.swing.JCheckBox jCheckBoxSSL;
    private javax.swing.JButton jFindServer;
    private javax.swing.JLabel jLabel111;
    private javax.swing.JLabel jLabel121;
    private javax.swing.JLabel jLabel131;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel61;
    private javax.swing.JLabel jLabelBuild;
    private javax.swing.JTextField jOwnerName;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel111;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel21;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel51;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JPanel jPanelSSL;
    private javax.swing.JPanel jPanelSimple;
    private javax.swing.JPasswordField jPassword;
    private javax.swing.JPopupMenu jPopupMenuServer;
    private javax.swing.JProgressBar jProgressBar1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jServerIP;
    private javax.swing.JTextField jServerPort;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextArea jTextArea;
    // End of variables declaration//GEN-END:variables
    
}
