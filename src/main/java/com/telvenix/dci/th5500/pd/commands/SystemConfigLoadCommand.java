/*
 * Loads a saved shelf configuration from ConfigCmds.txt in the working directory onto the
 * connected clock card as a series of TL1 set commands. The first three lines of the file describe
 * the shelf and its NTP cards. These lines are checked against the router's connection info, and
 * the user is asked to confirm if they differ. Each later line becomes one command, registered
 * with a SetConfigListener that holds this object. updateProgress and finishReload drive a
 * progress dialog built by createProgressDialog, so they must not run before it. The menu buttons
 * in SystemConfigMenuCommand are re-enabled whenever the load ends, is declined or fails.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.th5500.pd.datatree.CommonData;
import com.telvenix.dci.th5500.pd.listeners.SetConfigListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;
import com.telvenix.dci.th5500.ui.uicommands.SystemConfigMenuCommand;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class SystemConfigLoadCommand implements ICommand, ITIMEHUB5500, WindowListener {
	
	//Members
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope sysEnvelope;
	private CommonUtils utils = null;
	private CommonData currentData = new CommonData();
	private File fSave;
	private FileWriter outFile;
	private PrintWriter out;
	private static final String CONFIRM_TITLE = "Configure New Clock Card.";
	private static final String CONFIRM_MSG = "<html><p>The Shelf configuration in the Active Clock Card and Configuration Clock Card does not match.</p><br><p align=\"left\"> Do you wish to continue?</p></html>";
	private static final String NTP_CONFIRM_TITLE = "Configure New Ntp Card.";
	private static final String NTP_CONFIRM_MSG = "<html><p>The Ntp card configuration in the Active Ntp Card and Configuration Ntp Card does not match.</p><br><p align=\"left\"> Do you wish to continue?</p></html>";
	private static final String COMPLETE_MSG = "The Upload from Active Clock Card to the Configuration Clock Card was completed.";
	private static final String UPLOAD_MSG = "Uploading data to Configuration Clock Card."; 
	/**
	 * Resolved once, when the class loads, from the user.dir property plus the file separator, so
	 * the file is looked up in the directory the program was started from.
	 */
	private static final String APPLICATION_PATH = System.getProperty("user.dir")
			+ System.getProperty("file.separator");
	private JProgressBar myProgressBar = null;
	/**
	 * total_cmds sets the progress bar's maximum; cmd counts the updates received and is reset at
	 * the start of each execute.
	 */
	private int total_cmds = 0;
	private int cmd = 0;
	private JDialog progDlg;

	//implements
	
	public void execute(IMessageEnvelope envelope,
			IObjectMessage objectMessage) {

		sysEnvelope = envelope;
		INetworkElement ne = (INetworkElement)objectMessage.getObject("NetworkElement");
		IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
		router = (IPDRouter)objectMessage.getObject("PDRouter");
		String tid = router.getTid();
		utils = new CommonUtils(router);
		boolean doLoad = false;
		Iterator it = sysEnvelope.getMessages();
		cmd = 0;
		while (it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();
			try {
				// The file is opened again for each message in the envelope, so every message
				// replays the whole file.
				FileReader readFile = new FileReader(APPLICATION_PATH + "ConfigCmds.txt");
				BufferedReader in = new BufferedReader(readFile);
				// First line holds the shelf info; its second field tells which clock is main
				String shelfInfo = in.readLine();
				// An empty file, or a first line with fewer than two fields, throws a runtime
				// exception that is reported by the handler below.
				StringTokenizer shf = new StringTokenizer(shelfInfo, ",");
				shf.nextToken();
				String isMain = shf.nextToken();
				doLoad = true;
				// The second field of the first line is compared with the trimmed MainClock value;
				// for example, "1,B" against a MainClock of "A " gives a mismatch and opens the
				// confirmation.
				if (!isMain.equals(router.getConnectionInfo().getString("MainClock").trim())) {
					// Closing the dialog returns CLOSED_OPTION, which stops the load like NO_OPTION.
					int choice = JOptionPane.showConfirmDialog( null,
							CONFIRM_MSG,
							CONFIRM_TITLE, JOptionPane.YES_NO_OPTION);

					// A refusal turns the load off but does not stop the NTP check below, so a
					// second dialog can still appear.
					if (choice != JOptionPane.YES_OPTION) {
						doLoad = false;
						enableButtons();
					}//if
				}// if
				int mainNtpAidLen = 0;
				int expNtpAidLen = 0;
				int mainAidCount = 0;
				int expAidCount = 0;
				boolean ntpFound = false;
				String [] mainNtpAids = router.getConnectionInfo().getStringArray("MainNtpAids");
				String [] expNtpAids = router.getConnectionInfo().getStringArray("ExpansionNtpAids");
				mainNtpAidLen = mainNtpAids == null ? 0 : mainNtpAids.length;
				expNtpAidLen = expNtpAids == null ? 0 : expNtpAids.length;
				// The second and third lines list the main and expansion NTP AIDs; if either line
				// is missing, building its tokenizer throws and the file is reported as
				// incomplete.
				String mainNtpInfo = in.readLine();
				String expNtpInfo = in.readLine();
				StringTokenizer mainNtpTokens = new StringTokenizer(mainNtpInfo, ",");
				// The first field of each NTP line is skipped; only the fields after it are AIDs.
				mainNtpTokens.nextToken();
				// ntpFound ends true only if every listed AID matches the connection's list,
				// ignoring case, and the loop stops at the first miss; with "X,N1,N2" against
				// {N1}, N1 matches, N2 does not, so ntpFound is false and mainAidCount is 2.
				if(mainNtpAids != null){
					ntpFound = true;
					boolean isFlag = false;
					mainAidCount = mainNtpTokens.countTokens();
					while(isFlag == false && mainNtpTokens.hasMoreTokens()) {
						isFlag = true;
						ntpFound = false;
						String mainNtpAid = mainNtpTokens.nextToken();
						for ( int i=0; i<mainNtpAidLen; i++){
							if(mainNtpAids[i] != null){
								if(mainNtpAid.equalsIgnoreCase(mainNtpAids[i])) {
									ntpFound = true;
									isFlag = false;
									break;
								}//if
							}//if
						}//for
					}//while
					mainNtpTokens = null;
				}//if
				// The expansion line is checked only after the main line passed; if there is no
				// expansion list in the connection info, ntpFound keeps its value.
				if(ntpFound  == true) {
					StringTokenizer expNtpTokens = new StringTokenizer(expNtpInfo, ",");
					expNtpTokens.nextToken();
					if(expNtpAids != null){
						boolean isFlag = false;
						expAidCount = expNtpTokens.countTokens();
						while(isFlag == false && expNtpTokens.hasMoreTokens()) {
							isFlag = true;
							ntpFound = false;
							String expNtpAid = expNtpTokens.nextToken();
							for ( int i=0; i<expNtpAidLen; i++){
								if(expNtpAids[i] != null){
									if(expNtpAid.equalsIgnoreCase(expNtpAids[i])) {
										ntpFound = true;
										isFlag = false;
										break;
									}//if
								}//if
							}//for
						}//while
						expNtpTokens = null;
					}//if
				}//if
				mainNtpAids = null;
				expNtpAids = null;
				// The NTP prompt appears only when a check failed and some AIDs were counted; when
				// MainNtpAids is absent, both counts stay 0 and no prompt is shown.
				if((ntpFound  != true) && ((mainAidCount != 0) || (expAidCount != 0))){
					int choice = JOptionPane.showConfirmDialog( null,
						NTP_CONFIRM_MSG,
						NTP_CONFIRM_TITLE, JOptionPane.YES_NO_OPTION);
					if (choice != JOptionPane.YES_OPTION) {
						doLoad = false;
						enableButtons();
					}//if
				}// if
				if (doLoad == true) {
					// The count covers every line of the file, the three header lines included,
					// and it is taken before the dialog so that the bar gets its maximum.
					total_cmds = getTotalCommands();
					createProgressDialog();
					String [] cmdStr = new String[4];
					String line;
					while ((line = in.readLine()) != null) {
						StringTokenizer st = new StringTokenizer(line, ",");
						// Fields fill cmdStr in the order command, AID, key, value; a line with
						// more than four fields throws, and the handler reports the file as
						// incomplete.
						for (int i = 0; st.hasMoreTokens(); i++) {
							cmdStr[i] = st.nextToken();
						}//for
						IStringMessage ltlMsg = MessagePool.getStringMessage("TL1CommandMessage");
						ltlMsg.setString("Command", cmdStr[0]);
						ltlMsg.setString("TID", tid);
						ltlMsg.setString("AID", cmdStr[1]);
						ltlMsg.setString("KEY", cmdStr[2]);
						ltlMsg.setString("VALUE", cmdStr[3]);
						// Each command line gets its own listener, which holds this object and the
						// router; registering it hands the command to the shared connection
						// context.
						ITLListener setListener = new SetConfigListener(this,ltlMsg,router);
						connectionContext.register(setListener);
					}//while
				}//if
				in.close();
			}//try
			catch (IOException e) {
				System.out.println("Exception in reading file:" + e.getMessage());
				JOptionPane.showMessageDialog(null, "Active Clock card File "+APPLICATION_PATH+"ConfigCmds.txt not found",
						"File Read Error.",JOptionPane.ERROR_MESSAGE);
				enableButtons();
			}//catch
			catch (RuntimeException e) {
				System.out.println("Exception in reading file:" + e.getMessage());
				JOptionPane.showMessageDialog(null, "Active Clock card File "+APPLICATION_PATH+"ConfigCmds.txt is incomplete",
						"File Read Error.",JOptionPane.ERROR_MESSAGE);
				enableButtons();
			}//catch
		}//while
	}//execute

	/**
	 * The buttons are static fields of SystemConfigMenuCommand; each path that ends the load calls
	 * this to release them.
	 */
	private void enableButtons() {
		SystemConfigMenuCommand.loadbtn.setEnabled(true);
		SystemConfigMenuCommand.configbtn.setEnabled(true);
		SystemConfigMenuCommand.verifybtn.setEnabled(true);
	}//enableButtons

	/**
	 * Reopens the file and counts its lines; if reading fails, it shows the error, re-enables the
	 * buttons and returns the lines counted so far.
	 */
	private int getTotalCommands() {
		int num = 0;
		try {
			FileReader rdFile = new FileReader(APPLICATION_PATH + "ConfigCmds.txt");
			BufferedReader lineReader = new BufferedReader(rdFile);
			String line;
			while ((line = lineReader.readLine()) != null) {
				num++;
			}//while
			lineReader.close();
			return num;
		}//try
		catch (IOException e) {
			System.out.println("Exception in reading file:" + e.getMessage());
			JOptionPane.showMessageDialog(null, "Active Clock card File "+APPLICATION_PATH+"ConfigCmds.txt not found",
					"File Read Error.",JOptionPane.ERROR_MESSAGE);
			enableButtons();
		}//catch
		return num;
	}//getTotalCommands

	/**
	 * Builds a non-modal dialog owned by a frame that is never shown, with a label and a bar that
	 * runs from 0 to total_cmds.
	 */
	private void createProgressDialog() {
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		JFrame f = new JFrame();
		progDlg = new JDialog(f, false);
		progDlg.addWindowListener(this);
		progDlg.setSize(350,100);
		JPanel pnl = new JPanel();
		pnl.setPreferredSize(new Dimension(300,80));
		JLabel lbl = new JLabel(UPLOAD_MSG);
		progDlg.setTitle(CONFIRM_TITLE);
		pnl.setLayout(new BorderLayout());
		pnl.add(lbl, BorderLayout.CENTER);
		myProgressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, total_cmds);
		pnl.add(myProgressBar, BorderLayout.SOUTH);
		myProgressBar.setStringPainted(true);
		progDlg.setLocation((d.width - progDlg.getWidth())/2, (d.height - progDlg.getHeight())/2);
		progDlg.getContentPane().add(pnl);
		// pack resizes the dialog to the panel's preferred size, and because the owner frame is
		// not showing, setLocationRelativeTo centers it on the screen, replacing the earlier size
		// and location.
		progDlg.pack();
		progDlg.setLocationRelativeTo(f);
		progDlg.setVisible(true);
	}//createProgressDialog
	
	/**
	 * Advances the bar by one for each call; it needs createProgressDialog to have run, or
	 * myProgressBar is null.
	 */
	public void updateProgress() {
		cmd++;
		myProgressBar.setValue(cmd);
		myProgressBar.repaint();
	}//updateProgress

	/**
	 * Fills the bar, closes the dialog, shows the completion message and re-enables the buttons.
	 */
	public void finishReload() {
		myProgressBar.setValue(total_cmds);
		progDlg.dispose();
		JOptionPane.showMessageDialog(null, COMPLETE_MSG,
		CONFIRM_TITLE, JOptionPane.INFORMATION_MESSAGE);
		enableButtons();
	
	}//finishReload

	private boolean protocolViolation(IMessageEnvelope envelope) {
		boolean invalid = false;
		if (envelope.getReturnAddress() == null) {
			invalid = true;
		}//if
		// debug
		if (invalid) {
			DCILog.error("systemConfigcommand::protocolViolation", "ProtocolViolation",
					envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}//if
		return invalid;
	}//protocolViolation

	//interface WindowListener
	public void windowActivated(WindowEvent windowEvent) {
	}//windowActivated

	public void windowClosed(WindowEvent windowEvent) {
	}//windowClosed

	public void windowClosing(WindowEvent windowEvent) {
	}//windowClosing

	/**
	 * When the progress dialog loses activation it is brought back to the front, so it stays
	 * visible during the upload.
	 */
	public void windowDeactivated(WindowEvent windowEvent) {
		progDlg.toFront();
	}//windowDeactivated

	public void windowDeiconified(WindowEvent windowEvent) {
	}//windowDeiconified

	public void windowIconified(WindowEvent windowEvent) {
	}//windowIconified

	public void windowOpened(WindowEvent windowEvent) {
	}//windowOpened

	public void windowGainedFocus(WindowEvent windowEvent) {
		
	}//windowGainedFocus

	public void windowLostFocus(WindowEvent windowEvent) {
	}//windowLostFocus

	public void windowStateChanged(WindowEvent windowEvent) {
	}//windowStateChanged
} //SystemConfigLoadCommand
