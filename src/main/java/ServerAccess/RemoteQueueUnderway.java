package ServerAccess;

import ZendaZa.ZendaZa_2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

public class RemoteQueueUnderway extends JDialog implements Runnable {

   private JLabel jLabel1;

   private JProgressBar jProgress;

   private JLabel jText;

   private JPanel jPanel2;

   private JPanel jPanel1;

   public Thread mythread;

   public AccessPrivilege myaccpriv;

   public int errorval = 0;

   public int PACKETSIZE = 128;

   public StringBuffer receivestring;

   public boolean isok = false;

   public int job;

   public String jobparams;

   public StringBuffer projectfromserver;

   public StringBuffer jobstatusstring;

   public ZendaZa_2 myrand;

   public boolean usessl;
	
   // connection settings for the remote server
   public String remoteIP;
   public int remotePort;
   public String remoteuser;
   public String remotepass;

   public RemoteQueueUnderway(Frame parent, boolean modal,
                              AccessPrivilege accpriv, int thejob,
                              String thejobparams, boolean theusessl,
										String inremoteIP, int inremotePort, String inremoteuser, String inremotepass) {
		
      super(parent, modal);

		initComponents();

		// set the connection settings for the remote server
		remoteIP = inremoteIP;
		remotePort = inremotePort;
		remoteuser = inremoteuser;
		remotepass = inremotepass;

      usessl = theusessl;
      job = thejob;
      jobparams = thejobparams;
      myaccpriv = accpriv;

      myrand = new ZendaZa_2(true);

      if (parent != null) {
         Rectangle rect = new Rectangle();

         rect = parent.getBounds();
         rect.translate(80, 80);
         setBounds(rect);
      }

      resize(280, 95);

      centerScreen();

      receivestring = new StringBuffer();

      mythread = new Thread(this);
      mythread.start();
   }

   public void centerScreen() {
      Dimension dim = getToolkit().getScreenSize();
      Rectangle abounds = getBounds();

      setLocation((dim.width - abounds.width) / 2,
                  (dim.height - abounds.height) / 2);
   }

   private void initComponents() {
      jPanel1 = new JPanel();
      jText = new JLabel();
      jProgress = new JProgressBar();
      jPanel2 = new JPanel();
      jLabel1 = new JLabel();
      getContentPane().setLayout(null);
      setResizable(false);
      setUndecorated(true);
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent evt) {
            closeDialog(evt);
         }
      });
      jPanel1.setLayout(null);
      jPanel1.setBackground(new Color(255, 255, 255));
      jPanel1.setBorder(new LineBorder(new Color(51, 51, 255), 3));
      jText.setText("Waiting");
      jPanel1.add(jText);
      jText.setBounds(10, 10, 260, 16);
      jProgress.setBackground(new Color(204, 204, 255));
      jProgress.setForeground(new Color(51, 153, 0));
      jPanel1.add(jProgress);
      jProgress.setBounds(20, 40, 245, 14);
      getContentPane().add(jPanel1);
      jPanel1.setBounds(0, 25, 280, 70);
      jPanel2.setLayout(null);
      jPanel2.setBackground(new Color(51, 0, 204));
      jPanel2.setBorder(new BevelBorder(0));
      jLabel1.setForeground(new Color(255, 255, 255));
      jLabel1.setText("Accessing server");
      jPanel2.add(jLabel1);
      jLabel1.setBounds(10, 5, 250, 15);
      getContentPane().add(jPanel2);
      jPanel2.setBounds(0, 0, 280, 25);
      pack();
   }

   /** Closes the dialog */
   final void closeDialog(WindowEvent evt) {
      setVisible(false);
      dispose();
   }

   public void mysleep(int millis) {
      try {
         mythread.sleep(millis);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
   }

   public void run() {
      switch (job) {
      case 1:
         download();
         break;
      case 2:
         deletefiles();
         break;
      case 3:
         abortjobs();
         break;
      case 4:
         viewjob();
         break;
		 case 5:
			 changepass();	
      	 break;		
      default: {
         StringBuffer fullpacket = new StringBuffer(); // packet to be sent to the server

			jText.setText("Waiting");
         mysleep(500);

         Socket socket = null;
			SSLSocket sslpingsocket = null;
         PrintStream out = null;
         DataInputStream in = null;
         boolean pingok = false;
			
			String servaddr = remoteIP;
			int newremotePort = remotePort;

         // open socket to get status

         fullpacket.append("<HEADER>\n");
         fullpacket.append("RUNNBR\t" + myaccpriv.RUNNBR + "\n");

			
			fullpacket.append("user\t\"" +
                           myrand.Encapsulate(remoteuser) + "\"\n");
         fullpacket.append("pass\t\"" +
                           myrand.Encapsulate(remotepass) + "\"\n");
         fullpacket.append("</HEADER>\n");

         jText.setText("Opening connection");

         long starttime = System.currentTimeMillis();

         try {

            if (!usessl) {
               socket = new Socket(servaddr, newremotePort);
               out = new PrintStream(socket.getOutputStream());
               in = new DataInputStream(socket.getInputStream());
            } else {
					// open up an SSL connection
               SSLSocketFactory factory = (SSLSocketFactory)
                  SSLSocketFactory.getDefault();

               sslpingsocket = (SSLSocket)
                  factory.createSocket(servaddr, newremotePort);
               out = new PrintStream(sslpingsocket.getOutputStream());
               in = new DataInputStream(sslpingsocket.getInputStream());
            }

            //start sending data to the server

            out.println("Get Status");

            int curpos = 0;

            if (fullpacket.length() > 0)
               jProgress.setMaximum(fullpacket.length());

            while (curpos + PACKETSIZE < fullpacket.length()) {

               long curtime = System.currentTimeMillis();
               String throughput = new String("");

					if (curtime - starttime > 0) {
						int bytespersec = 1000 * curpos / (int) (curtime - starttime);

						if (bytespersec < 10000) {
							throughput = new String(" " + bytespersec + " B/sec");
						} else {
							throughput = new String(" " + (bytespersec / 1000) + " KB/sec");
						}
					} else {
						throughput = new String("");
					}

					if (curpos < 10000)
						jText.setText("Bytes sent (" + curpos + ")" + throughput);
					else 
						jText.setText("Bytes sent (" + (curpos / 1000) + " K)" + throughput);

               out.print(fullpacket.substring(curpos, curpos + PACKETSIZE)); 
               curpos += PACKETSIZE;
               jProgress.setValue(curpos);
            }

            if (curpos < fullpacket.length()) {
               out.print(fullpacket.
                         substring(curpos, fullpacket.length()));
            }

            out.println("\u0001END\n");

            // now receive the status from the server
            int receivesize = 0;
            int cursize;

            String stringin = in.readLine();

            int lastrepaintsize = 0;

            starttime = System.currentTimeMillis();

            if (stringin != null) {
               receivesize = (new Integer(stringin)).intValue();

               if (receivesize > 0) {
                  jProgress.setMaximum(receivesize);
               }

               stringin = in.readLine();

               while (stringin != null) {
                  if (stringin.compareTo("\u0001END") == 0) {
                     isok = true;
                     break;
                  }

                  receivestring.append(stringin + "\n");
                  stringin = in.readLine();
                  cursize = receivestring.length();

                  if (cursize < receivesize &&
                      lastrepaintsize + 1000 < cursize) {

                     lastrepaintsize = cursize;

						   long curtime = System.currentTimeMillis();

							// currently receiving
							String throughput = new String("");

							if (curtime - starttime > 0) {
								int bytespersec = 1000 * lastrepaintsize / (int) (curtime - starttime);

								if (bytespersec < 10000) {
									throughput = new String(" " + bytespersec + " B/sec");
								} else {
									throughput = new String(" " + (bytespersec / 1000) + " KB/sec");
								}
							} else {
								throughput = new String("");
							}

							if (cursize < 10000)
								jText.setText("Bytes received (" + cursize + ")" + throughput);
							else 
								jText.setText("Bytes received (" + (cursize / 1000) + " KB)" + throughput);

                     jProgress.setValue(cursize);
                  }

               }
            }

            out.println("\u0002END\n");
            out.close();
            in.close();

            if (usessl) {
               sslpingsocket.close();
            } else {
               socket.close();
            }

            jProgress.setValue(jProgress.getMaximum());
            mysleep(500);
         } catch (UnknownHostException e) {
            System.out.println("Unable to find host " +
                               servaddr + "\n");
            errorval = 1;
         } catch (IOException e) {
            System.out.println("Unable to get I/O for the connection to" +
                               servaddr + "\n");
            errorval = 2;
         }

         closeDialog(null);
      } } 
   }

   public void download() {
      StringBuffer fullpacket = new StringBuffer(); // packet to be sent to the server

		jText.setText("Waiting");
      mysleep(500);

      Socket socket = null;
		SSLSocket sslpingsocket = null;
      PrintStream out = null;
      DataInputStream in = null;
      boolean pingok = false;
		
		String servaddr = remoteIP;
		int newremotePort = remotePort;

      // download project from server

      fullpacket.append("<HEADER>\n");
      fullpacket.append("RUNNBR\t" + myaccpriv.RUNNBR + "\n");
	
		fullpacket.append("user\t\"" +
                        myrand.Encapsulate(remoteuser) + "\"\n");
      fullpacket.append("pass\t\"" +
                        myrand.Encapsulate(remotepass) + "\"\n");
      fullpacket.append(jobparams);
      fullpacket.append("</HEADER>\n");

      jText.setText("Opening connection");

      long starttime = System.currentTimeMillis();

      try {

         if (!usessl) {
            socket = new Socket(servaddr, newremotePort);
            out = new PrintStream(socket.getOutputStream());
            in = new DataInputStream(socket.getInputStream());
         } else {
            SSLSocketFactory factory = (SSLSocketFactory)
               SSLSocketFactory.getDefault();

            sslpingsocket = (SSLSocket)
               factory.createSocket(servaddr, newremotePort);
            out = new PrintStream(sslpingsocket.getOutputStream());
            in = new DataInputStream(sslpingsocket.getInputStream());
         }

         //start sending data to the server

         out.println("Get File");

         int curpos = 0;

         if (fullpacket.length() > 0)
            jProgress.setMaximum(fullpacket.length());

         while (curpos + PACKETSIZE < fullpacket.length()) {

				long curtime = System.currentTimeMillis();
				String throughput = new String("");

				if (curtime - starttime > 0) {
					int bytespersec = 1000 * curpos / (int) (curtime - starttime);

					if (bytespersec < 10000) {
						throughput = new String(" " + bytespersec + " B/sec");
					} else {
						throughput = new String(" " + (bytespersec / 1000) + " KB/sec");
					}
				} else {
					throughput = new String("");
				}

				if (curpos < 10000)
					jText.setText("Bytes sent (" + curpos + ")" + throughput);
				else 
					jText.setText("Bytes sent (" + (curpos / 1000) + " K)" + throughput);

				out.print(fullpacket.substring(curpos, curpos + PACKETSIZE)); 
            curpos += PACKETSIZE;
            jProgress.setValue(curpos);
         }

         if (curpos < fullpacket.length()) {
            out.print(fullpacket.
                        substring(curpos, fullpacket.length()));
         }

         out.println("\u0001END\n");

         // now receive the status from the server
         int receivesize = 0;
         int cursize;

         String stringin = in.readLine();

         int lastrepaintsize = 0;

         starttime = System.currentTimeMillis();

         if (stringin != null) {
            receivesize = (new Integer(stringin)).intValue();

            if (receivesize > 0) {
               jProgress.setMaximum(receivesize);
            }

            stringin = in.readLine();

            while (stringin != null) {
	            if (stringin.compareTo("\u0001END") == 0) {
                  stringin = in.readLine();

                  if (stringin != null) {
                     if (stringin.compareTo("\u0001OK") == 0) {
                        isok = true;
                     }
                  }

                  break;
               }

               receivestring.append(stringin + "\n");
               stringin = in.readLine();
               cursize = receivestring.length();

               if (cursize < receivesize &&
                   lastrepaintsize + 1000 < cursize) {

                  lastrepaintsize = cursize;

						long curtime = System.currentTimeMillis();

						// currently downloading
						String throughput = new String("");

						if (curtime - starttime > 0) {
							int bytespersec = 1000 * lastrepaintsize / (int) (curtime - starttime);

							if (bytespersec < 10000) {
								throughput = new String(" " + bytespersec + " B/sec");
							} else {
								throughput = new String(" " + (bytespersec / 1000) + " KB/sec");
							}
						} else {
							throughput = new String("");
						}

						if (cursize < 10000)
							jText.setText("Bytes received (" + cursize + ")" + throughput);
						else 
							jText.setText("Bytes received (" + (cursize / 1000) + " KB)" + throughput);

                  jProgress.setValue(cursize);
               }
            }
         }

         if (isok)
            projectfromserver = receivestring;
         else
            projectfromserver = null;

         out.close();
         in.close();

         if (usessl) {
            sslpingsocket.close();
         } else {
            socket.close();
         }

         jProgress.setValue(jProgress.getMaximum());
         mysleep(500);
      } catch (UnknownHostException e) {
         System.out.println("Unable to find host " +
                            servaddr + "\n");
         errorval = 1;
      } catch (IOException e) {
         System.out.println("Unable to get I/O for the connection to" +
                            servaddr + "\n");
         errorval = 2;
      }

      closeDialog(null);
   }

   public void deletefiles() {
      StringBuffer fullpacket = new StringBuffer(); // packet to be sent to the server

		jText.setText("Waiting");
      mysleep(500);

      Socket socket = null;
		SSLSocket sslpingsocket = null;
      PrintStream out = null;
      DataInputStream in = null;
      boolean pingok = false;
		
		String servaddr = remoteIP;
		int newremotePort = remotePort;

      // delete project files from server

      fullpacket.append("<HEADER>\n");
      fullpacket.append("RUNNBR\t" + myaccpriv.RUNNBR + "\n");

		
		fullpacket.append("user\t\"" +
                        myrand.Encapsulate(remoteuser) + "\"\n");
      fullpacket.append("pass\t\"" +
                        myrand.Encapsulate(remotepass) + "\"\n");
      fullpacket.append(jobparams);
      fullpacket.append("</HEADER>\n");

      jText.setText("Opening connection");

      long starttime = System.currentTimeMillis();

      try {

         if (!usessl) {
            socket = new Socket(servaddr, newremotePort);
            out = new PrintStream(socket.getOutputStream());
            in = new DataInputStream(socket.getInputStream());
         } else {
            SSLSocketFactory factory = (SSLSocketFactory)
               SSLSocketFactory.getDefault();

            sslpingsocket = (SSLSocket)
               factory.createSocket(servaddr, newremotePort);
            out = new PrintStream(sslpingsocket.getOutputStream());
            in = new DataInputStream(sslpingsocket.getInputStream());
         }

         //start sending data to the server

         out.println("Delete Files");

         int curpos = 0;

         if (fullpacket.length() > 0)
            jProgress.setMaximum(fullpacket.length());

         while (curpos + PACKETSIZE < fullpacket.length()) {
				long curtime = System.currentTimeMillis();
				String throughput = new String("");

				if (curtime - starttime > 0) {
					int bytespersec = 1000 * curpos / (int) (curtime - starttime);

					if (bytespersec < 10000) {
						throughput = new String(" " + bytespersec + " B/sec");
					} else {
						throughput = new String(" " + (bytespersec / 1000) + " KB/sec");
					}
				} else {
					throughput = new String("");
				}

				if (curpos < 10000)
					jText.setText("Bytes sent (" + curpos + ")" + throughput);
				else 
					jText.setText("Bytes sent (" + (curpos / 1000) + " K)" + throughput);

				out.print(fullpacket.substring(curpos, curpos + PACKETSIZE)); 
            curpos += PACKETSIZE;
            jProgress.setValue(curpos);
         }

         if (curpos < fullpacket.length()) {
            out.print(fullpacket.
                        substring(curpos, fullpacket.length()));
         }

         out.println("\u0001END\n");

         // now receive the status from the server
         int receivesize = 0;
         int cursize;

         String stringin = in.readLine();

         int lastrepaintsize = 0;

         starttime = System.currentTimeMillis();

         if (stringin != null) {
            receivesize = (new Integer(stringin)).intValue();

            if (receivesize > 0) {
               jProgress.setMaximum(receivesize);
            }

            stringin = in.readLine();

            while (stringin != null) {
	            if (stringin.compareTo("\u0001END") == 0) {
                  stringin = in.readLine();

                  if (stringin != null) {
                     if (stringin.compareTo("\u0001OK") == 0) {
                        isok = true;
                     }
                  }

                  break;
               }

               receivestring.append(stringin + "\n");
               stringin = in.readLine();
               cursize = receivestring.length();

               if (cursize < receivesize &&
                   lastrepaintsize + 1000 < cursize) {

                  lastrepaintsize = cursize;

						long curtime = System.currentTimeMillis();

						// currently receiving
						String throughput = new String("");

						if (curtime - starttime > 0) {
							int bytespersec = 1000 * lastrepaintsize / (int) (curtime - starttime);

							if (bytespersec < 10000) {
								throughput = new String(" " + bytespersec + " B/sec");
							} else {
								throughput = new String(" " + (bytespersec / 1000) + " KB/sec");
							}
						} else {
							throughput = new String("");
						}

						if (cursize < 10000)
							jText.setText("Bytes received (" + cursize + ")" + throughput);
						else 
							jText.setText("Bytes received (" + (cursize / 1000) + " KB)" + throughput);

                  jProgress.setValue(cursize);
               }
            }
         }

         if (isok) {
            projectfromserver = receivestring;
         } else
            projectfromserver = null;


         out.close();
         in.close();

         if (usessl) {
            sslpingsocket.close();
         } else {
            socket.close();
         }

         jProgress.setValue(jProgress.getMaximum());
         mysleep(1000);
      } catch (UnknownHostException e) {
         System.out.println("Unable to find host " +
                            servaddr + "\n");
         errorval = 1;
      } catch (IOException e) {
         System.out.println("Unable to get I/O for the connection to" +
                            servaddr + "\n");
         errorval = 2;
      }

      closeDialog(null);
   }

   public void abortjobs() {
      StringBuffer fullpacket = new StringBuffer(); // packet to be sent to the server

		jText.setText("Waiting");
      mysleep(500);

      Socket socket = null;
		SSLSocket sslpingsocket = null;
      PrintStream out = null;
      DataInputStream in = null;
      boolean pingok = false;

		String servaddr = remoteIP;
		int newremotePort = remotePort;

      // abort jobs

      fullpacket.append("<HEADER>\n");
      fullpacket.append("RUNNBR\t" + myaccpriv.RUNNBR + "\n");

		
		fullpacket.append("user\t\"" +
                        myrand.Encapsulate(remoteuser) + "\"\n");
      fullpacket.append("pass\t\"" +
                        myrand.Encapsulate(remotepass) + "\"\n");
      fullpacket.append(jobparams);
      fullpacket.append("</HEADER>\n");

      jText.setText("Opening connection");

      long starttime = System.currentTimeMillis();

      try {

         if (!usessl) {
            socket = new Socket(servaddr, newremotePort);
            out = new PrintStream(socket.getOutputStream());
            in = new DataInputStream(socket.getInputStream());
         } else {
            SSLSocketFactory factory = (SSLSocketFactory)
               SSLSocketFactory.getDefault();

            sslpingsocket = (SSLSocket)
               factory.createSocket(servaddr, newremotePort);
            out = new PrintStream(sslpingsocket.getOutputStream());
            in = new DataInputStream(sslpingsocket.getInputStream());
         }

         //start sending data to the server

         out.println("Abort Job");

         int curpos = 0;

         if (fullpacket.length() > 0)
            jProgress.setMaximum(fullpacket.length());

         while (curpos + PACKETSIZE < fullpacket.length()) {

				long curtime = System.currentTimeMillis();
				String throughput = new String("");

				if (curtime - starttime > 0) {
					int bytespersec = 1000 * curpos / (int) (curtime - starttime);

					if (bytespersec < 10000) {
						throughput = new String(" " + bytespersec + " B/sec");
					} else {
						throughput = new String(" " + (bytespersec / 1000) + " KB/sec");
					}
				} else {
					throughput = new String("");
				}

				if (curpos < 10000)
					jText.setText("Bytes sent (" + curpos + ")" + throughput);
				else 
					jText.setText("Bytes sent (" + (curpos / 1000) + " K)" + throughput);

				out.print(fullpacket.substring(curpos, curpos + PACKETSIZE)); 
            curpos += PACKETSIZE;
            jProgress.setValue(curpos);
         }

         if (curpos < fullpacket.length()) {
            out.print(fullpacket.
                        substring(curpos, fullpacket.length()));
         }

         out.println("\u0001END\n");

         // now receive the status from the server
         int receivesize = 0;
         int cursize;

         String stringin = in.readLine();

         int lastrepaintsize = 0;

         starttime = System.currentTimeMillis();

         if (stringin != null) {
            receivesize = (new Integer(stringin)).intValue();

            if (receivesize > 0) {
               jProgress.setMaximum(receivesize);
            }

            stringin = in.readLine();

            while (stringin != null) {
	            if (stringin.compareTo("\u0001END") == 0) {
                  stringin = in.readLine();

                  if (stringin != null) {
                     if (stringin.compareTo("\u0001OK") == 0) {
                        isok = true;
                     }
                  }

                  break;
               }

               receivestring.append(stringin + "\n");
               stringin = in.readLine();
               cursize = receivestring.length();

               if (cursize < receivesize &&
                   lastrepaintsize + 1000 < cursize) {

                  lastrepaintsize = cursize;

						long curtime = System.currentTimeMillis();

						// currently receiving
						String throughput = new String("");

						if (curtime - starttime > 0) {
							int bytespersec = 1000 * lastrepaintsize / (int) (curtime - starttime);

							if (bytespersec < 10000) {
								throughput = new String(" " + bytespersec + " B/sec");
							} else {
								throughput = new String(" " + (bytespersec / 1000) + " KB/sec");
							}
						} else {
							throughput = new String("");
						}

						if (cursize < 10000)
							jText.setText("Bytes received (" + cursize + ")" + throughput);
						else 
							jText.setText("Bytes received (" + (cursize / 1000) + " KB)" + throughput);

                  jProgress.setValue(cursize);
               }
            }
         }

         if (isok)
            projectfromserver = receivestring;
         else
            projectfromserver = null;

         out.close();
         in.close();

         if (usessl) {
            sslpingsocket.close();
         } else {
            socket.close();
         }

         jProgress.setValue(jProgress.getMaximum());
         mysleep(1000);
      } catch (UnknownHostException e) {
         System.out.println("Unable to find host " +
                            servaddr + "\n");
         errorval = 1;
      } catch (IOException e) {
         System.out.println("Unable to get I/O for the connection to" +
                            servaddr + "\n");
         errorval = 2;
      }

      closeDialog(null);
   }

   public void viewjob() {
      StringBuffer fullpacket = new StringBuffer(); // packet to be sent to the server

		jText.setText("Waiting");
      mysleep(500);

      Socket socket = null;
		SSLSocket sslpingsocket = null;
      PrintStream out = null;
      DataInputStream in = null;
      boolean pingok = false;
		
		String servaddr = remoteIP;
		int newremotePort = remotePort;

      // view job

      fullpacket.append("<HEADER>\n");
      fullpacket.append("RUNNBR\t" + myaccpriv.RUNNBR + "\n");

		
		fullpacket.append("user\t\"" +
                        myrand.Encapsulate(remoteuser) + "\"\n");
      fullpacket.append("pass\t\"" +
                        myrand.Encapsulate(remotepass) + "\"\n");
      fullpacket.append(jobparams);
      fullpacket.append("</HEADER>\n");

      jText.setText("Opening connection");

      long starttime = System.currentTimeMillis();

      try {

         if (!usessl) {
            socket = new Socket(servaddr, newremotePort);
            out = new PrintStream(socket.getOutputStream());
            in = new DataInputStream(socket.getInputStream());
         } else {
            SSLSocketFactory factory = (SSLSocketFactory)
               SSLSocketFactory.getDefault();

            sslpingsocket = (SSLSocket)
               factory.createSocket(servaddr, newremotePort);
            out = new PrintStream(sslpingsocket.getOutputStream());
            in = new DataInputStream(sslpingsocket.getInputStream());
         }

         //start sending data to the server

         out.println("View Job");

         int curpos = 0;

         if (fullpacket.length() > 0)
            jProgress.setMaximum(fullpacket.length());

         while (curpos + PACKETSIZE < fullpacket.length()) {

				long curtime = System.currentTimeMillis();
				String throughput = new String("");

				if (curtime - starttime > 0) {
					int bytespersec = 1000 * curpos / (int) (curtime - starttime);

					if (bytespersec < 10000) {
						throughput = new String(" " + bytespersec + " B/sec");
					} else {
						throughput = new String(" " + (bytespersec / 1000) + " KB/sec");
					}
				} else {
					throughput = new String("");
				}

				if (curpos < 10000)
					jText.setText("Bytes sent (" + curpos + ")" + throughput);
				else 
					jText.setText("Bytes sent (" + (curpos / 1000) + " K)" + throughput);

				out.print(fullpacket.substring(curpos, curpos + PACKETSIZE)); 
            curpos += PACKETSIZE;
            jProgress.setValue(curpos);
         }

         if (curpos < fullpacket.length()) {
            out.print(fullpacket.
                        substring(curpos, fullpacket.length()));
         }

         out.println("\u0001END\n");

         // now receive the status from the server
         int receivesize = -1;
         int cursize;

         String stringin = in.readLine();

         int lastrepaintsize = 0;

         starttime = System.currentTimeMillis();

         if (stringin != null) {
            receivesize = (new Integer(stringin)).intValue();

            if (receivesize > 0) {
               jProgress.setMaximum(receivesize);
            }

            stringin = in.readLine();

            while (stringin != null) {
	            if (stringin.compareTo("\u0001END") == 0) {
                  stringin = in.readLine();

                  if (stringin != null) {
                     if (stringin.compareTo("\u0001OK") == 0) {
                        isok = true;
                     }
                  }

                  break;
               }

               receivestring.append(stringin + "\n");
               stringin = in.readLine();
               cursize = receivestring.length();

               if (cursize < receivesize &&
                   lastrepaintsize + 1000 < cursize) {

                  lastrepaintsize = cursize;

						long curtime = System.currentTimeMillis();

						// currently receiving
						String throughput = new String("");

						if (curtime - starttime > 0) {
							int bytespersec = 1000 * lastrepaintsize / (int) (curtime - starttime);

							if (bytespersec < 10000) {
								throughput = new String(" " + bytespersec + " B/sec");
							} else {
								throughput = new String(" " + (bytespersec / 1000) + " KB/sec");
							}
						} else {
							throughput = new String("");
						}

						if (cursize < 10000)
							jText.setText("Bytes received (" + cursize + ")" + throughput);
						else 
							jText.setText("Bytes received (" + (cursize / 1000) + " KB)" + throughput);

                  jProgress.setValue(cursize);
               }
            }
         }

         if (receivesize <= 0) {
            // error
            isok = false;
         }

         if (isok)
            jobstatusstring = receivestring;
         else
           jobstatusstring = null;

         out.close();
         in.close();

         if (usessl) {
            sslpingsocket.close();
         } else {
            socket.close();
         }

         jProgress.setValue(jProgress.getMaximum());
         mysleep(1000);
      } catch (UnknownHostException e) {
         System.out.println("Unable to find host " +
                            servaddr + "\n");
         errorval = 1;
      } catch (IOException e) {
         System.out.println("Unable to get I/O for the connection to" +
                            servaddr + "\n");
         errorval = 2;
      }

      closeDialog(null);
   }
						
   public void changepass() {
      StringBuffer fullpacket = new StringBuffer(); // packet to be sent to the server

		jText.setText("Waiting");
      mysleep(500);

      Socket socket = null;
		SSLSocket sslpingsocket = null;
      PrintStream out = null;
      DataInputStream in = null;
      boolean pingok = false;
		
		String servaddr = remoteIP;
		int newremotePort = remotePort;

      // change password

      fullpacket.append("<HEADER>\n");

      fullpacket.append(jobparams);
      fullpacket.append("</HEADER>\n");

      jText.setText("Opening connection");

      long starttime = System.currentTimeMillis();

      try {

         if (!usessl) {
            socket = new Socket(servaddr, newremotePort);
            out = new PrintStream(socket.getOutputStream());
            in = new DataInputStream(socket.getInputStream());
         } else {
            SSLSocketFactory factory = (SSLSocketFactory)
               SSLSocketFactory.getDefault();

            sslpingsocket = (SSLSocket)
               factory.createSocket(servaddr, newremotePort);
            out = new PrintStream(sslpingsocket.getOutputStream());
            in = new DataInputStream(sslpingsocket.getInputStream());
         }

         //start sending data to the server

         out.println("Change Pass");

         int curpos = 0;

         if (fullpacket.length() > 0)
            jProgress.setMaximum(fullpacket.length());

         while (curpos + PACKETSIZE < fullpacket.length()) {
            jText.setText("Bytes sent (" + curpos + ")");

            out.print(fullpacket.substring(curpos, curpos + PACKETSIZE)); 
            curpos += PACKETSIZE;
            jProgress.setValue(curpos);
         }

         if (curpos < fullpacket.length()) {
            out.print(fullpacket.
                        substring(curpos, fullpacket.length()));
         }
         jText.setText("Bytes sent (" + fullpacket.length() + ")");
         out.println("\u0001END\n");

         // now receive the status from the server
         int receivesize = -1;
         int cursize;

         String stringin = in.readLine();

         int lastrepaintsize = 0;

         if (stringin != null) {
            receivesize = (new Integer(stringin)).intValue();

            if (receivesize > 0) {
               jProgress.setMaximum(receivesize);
            }

            stringin = in.readLine();

            while (stringin != null) {
	            if (stringin.compareTo("\u0001END") == 0) {
                  stringin = in.readLine();

                  if (stringin != null) {
                     if (stringin.compareTo("\u0001OK") == 0) {
                        isok = true;
                     }
                  }

                  break;
               }

               receivestring.append(stringin + "\n");
               stringin = in.readLine();
               cursize = receivestring.length();

               if (cursize < receivesize &&
                   lastrepaintsize + 500 < cursize) {

                  lastrepaintsize = cursize;

                  jText.setText("Bytes received (" + cursize + ")");
                  jProgress.setValue(cursize);
               }

            }
         }

         if (receivesize <= 0) {
            // error
            isok = false;
         }

         if (isok)
            jobstatusstring = receivestring;
         else
           jobstatusstring = null;

         out.close();
         in.close();

         if (usessl) {
            sslpingsocket.close();
         } else {
            socket.close();
         }

         jProgress.setValue(jProgress.getMaximum());
         mysleep(1000);
      } catch (UnknownHostException e) {
         System.out.println("Unable to find host " +
                            servaddr + "\n");
         errorval = 1;
      } catch (IOException e) {
         System.out.println("Unable to get I/O for the connection to" +
                            servaddr + "\n");
         errorval = 2;
      }

      closeDialog(null);
   }						
}
