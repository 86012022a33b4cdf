package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.UploadSSUNtpProgressDialogCommand;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.MenuCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.ssu2000.pd.commands.PtpAidCommand;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Menu command for PTP firmware upload. It mails a PtpAidCommand request, blocks until
 * PtpAidCommand.aidSet turns true or about 25 s have passed, then offers the upload dialog.
 */
public class PTPFirmwareUploadMenuCommand extends MenuCommand
implements
IDCI,
ISSU2000 {

private INodeView anView = null;
private final static String CONFIRM_MESSAGE = "<html><b>" + "<p>Upload firmware:</p>" + "<br>" + "<p align=\"left\">" + "Are you sure you want"
	+ " to do this?" + "</p></b></html>";

private final static String CONFIRM_TITLE = "Upload firmware";

private static final String FAIL_MSG = "There are no PTP Cards present.";


private static final String ERRORTEXT = "The address must be in dot format e.g.\n192.168.24.41\n\nThere must be four numbers, each between\n0 and 255 and each number must be separated\nby a '.' character\n";

/**
 * Constructor for PTPFirmwareUploadMenuCommand.
 */
public PTPFirmwareUploadMenuCommand(
    IInterfaceManager aManager) {
	super();

	super.setInterfaceManager(aManager);
}

/**
 * @see com.telvenix.dci.sm.ui.uicommands.MenuCommand#execute()
 */
@Override
public void execute() {
	execute(super.getInterfaceManager());
}

/**
 * Request the PTP AIDs, then show the firmware upload dialog.
 * 
 * @param aManager
 *            - the interface manager
 */
/** send message to system manager to execute PtpAidCommand **/
public void execute(IInterfaceManager aManager) {

	NodeProxy aProxy = new NodeProxy(aManager);

	anView = new NodeView(aProxy);

	IMessageEnvelope lEnvelope = new MessageEnvelope("PtpAidCommand");
	String returnAddress = anView.getAddress();
	lEnvelope.setReturnAddress(returnAddress);
	IStringMessage ptp_msg = MessagePool.getStringMessage("PtpAidCommand");
	lEnvelope.addMessage(ptp_msg);
	// A list that came after an earlier wait gave up is not taken for this request's list.
	PtpAidCommand.aidSet = false;

	anView.getManager().getRouter().mailEnvelope(lEnvelope);
	/** wait until the AID list has arrived **/
	new PtpAidCommand();
	// This runs on the event thread. Polls every 250 ms for at most about 25 s; with no AID list
	// by then the loop below does not run and nothing is shown. Exceptions from the sleep are
	// dropped and polling continues.
	for (int counter = 0; PtpAidCommand.aidSet == false && counter < 100; counter++) {
		try {
			Thread.currentThread();
			Thread.sleep(250); // wait 250 ms and then check again
		} catch (Exception e) {
		}
		;
	}
	;
	/** check to see if any aids present **/

	int nr = PtpAidCommand.nrAids;
	// This runs once per execute, because aidSet is cleared at the end. The next execute waits for
	// a fresh reply.
	while (PtpAidCommand.aidSet == true) {

		if (nr > 0) {

			String[] aids = new String[nr];
			for (int i = 0; i < nr; i++) {
				// Only AIDs starting with "OUT" get the "S0-" prefix, e.g. "OUT1" becomes
				// "S0-OUT1".
				if (PtpAidCommand.ptpAids[i].startsWith("OUT")) {
					aids[i] = "S0-" + PtpAidCommand.ptpAids[i];
				} else {
					aids[i] = PtpAidCommand.ptpAids[i];
				}
			}

			final String[] labels = { "Aid:",
				"Full File Path :",
				"Protocol :",
				"FTP Server :",
				"User :",
				"Password :",
				"Reboot :"
			};

			final int[] widths = { 15, 30, 15, 15, 15, 15, 15 };

			// Create the panel
			JPanel main = new JPanel();
			main.setLayout(new BorderLayout());
			JPanel labelPanel = new JPanel(new GridLayout(labels.length, 1));
			// Both grids have one row per label. Labels and fields must be added in the same order
			// to stay aligned.
			JPanel fieldPanel = new JPanel(new GridLayout(labels.length, 1));
			main.add(labelPanel, BorderLayout.WEST);
			main.add(fieldPanel, BorderLayout.CENTER);
			// Text fields are indexed by label position. Slots 0 and 2 stay null because Aid and
			// Protocol use combo boxes. Password and Reboot sit outside the array.
			JTextField[] fields = new JTextField[labels.length - 2];

			// create aid combo box
			JComboBox cbAids = new JComboBox();

			for (int k = 0; k < nr; k++) {
				cbAids.addItem(aids[k]);
			}
			JLabel lab = new JLabel(labels[0], SwingConstants.RIGHT);
			lab.setLabelFor(cbAids);
			labelPanel.add(lab);
			JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
			p.add(cbAids);
			fieldPanel.add(p);

			// Create protocol combo boxes
			JComboBox ftpbx = new JComboBox();
			ftpbx.addItem("ftp");
			ftpbx.addItem("sftp");

			JComboBox reboot = new JComboBox();
			reboot.addItem("REBOOT");
			reboot.addItem("MANUAL");

			// Iterate through labels for rest of panel
			for (int i = 1; i < labels.length - 2; i++) {

				if (i != 2) {
					// Create field
					fields[i] = new JTextField();
					if (i < widths.length)
						fields[i].setColumns(widths[i]);

					// Create label
					JLabel lab1 = new JLabel(labels[i], SwingConstants.RIGHT);
					lab1.setLabelFor(fields[i]);
					labelPanel.add(lab1);
					JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
					p1.add(fields[i]);
					fieldPanel.add(p1);

				} else {

					JLabel lab3 = new JLabel(labels[i], SwingConstants.RIGHT);
					lab3.setLabelFor(ftpbx);
					labelPanel.add(lab3);
					JPanel p3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
					p3.add(ftpbx);
					fieldPanel.add(p3);

				}
			}
			// password text field
			JPasswordField pwd = new JPasswordField();
			pwd.setColumns(widths[5]);

			JLabel lab2 = new JLabel(labels[5], SwingConstants.RIGHT);
			lab2.setLabelFor(pwd);
			labelPanel.add(lab2);
			JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			p2.add(pwd);
			fieldPanel.add(p2);

			// reboot combo box
			JLabel lab4 = new JLabel(labels[6], SwingConstants.RIGHT);
			lab4.setLabelFor(reboot);
			labelPanel.add(lab4);
			JPanel p4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			p4.add(reboot);
			fieldPanel.add(p4);

			// Only a level equal to "Non-Admin", ignoring case, is refused.
			if (PtpAidCommand.userLevel.equalsIgnoreCase("Non-Admin") == false) {

				// execute and show dialog as long as user does not cancel software load
				while (JOptionPane.showConfirmDialog(anView.getManager()
				    .getJFrame(), main, "Upload firmware", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {

					// Verify the address
					boolean isError = isVerifiedError(fields[3].getText());

					if (!isError) { // address must have passed muster
						openSelectedFile(cbAids.getSelectedItem()
						    .toString(),
						    fields[1].getText(),
						    ftpbx.getSelectedItem()
						        .toString(),
						    fields[3].getText(),
						    fields[4].getText(),
						    pwd.getText(),
						    reboot.getSelectedItem()
						        .toString());
						break;
					}

					// After a bad address the same panel reappears with the entered values kept.
					// Cancel ends without an upload.
					JOptionPane.showMessageDialog(anView.getManager()
					    .getJFrame(), ERRORTEXT);

				}
			} else {
				// Non-admin users may not upload firmware
				JOptionPane.showMessageDialog(null, "Only Admin user can perform this operation", "Warning", JOptionPane.WARNING_MESSAGE);
			}

		} else {

			JOptionPane.showMessageDialog(anView.getManager()
			    .getJFrame(), FAIL_MSG, CONFIRM_TITLE, JOptionPane.INFORMATION_MESSAGE);

		}

		PtpAidCommand.aidSet = false;

	}

}

/** send message to service manager to do upload **/
private void openSelectedFile(String aaid,
    String fname,
    String ftp,
    String fserver,
    String fuser,
    String fpwd,
	String reboot)
	{

	IStringMessage lMessage = new StringMessage("FirmwareMessage");

	lMessage.setString("AID", aaid);
	lMessage.setString("NetworkElementType", "SSU2000");
	lMessage.setString("FileData", fname);
	lMessage.setString("Host", ftp + "/" + fserver);
	lMessage.setString("UserName", fuser);
	lMessage.setString("Password", fpwd);
	// ByteCount is always "-1", whatever file is named.
	lMessage.setString("ByteCount", "-1");
	lMessage.setString("Reboot", reboot);

	IExecuteCommand upCmd = new UploadSSUNtpProgressDialogCommand(
	    lMessage,
	    anView);

	upCmd.execute();

}


/*
 * IP validity check
 */
public boolean isVerifiedError(String strIpAddress) {

	boolean errorFound = false;

	// Dots are returned as tokens so that "1..2.3.4", with 4 numbers but 4 dots, still fails.
	StringTokenizer st = new StringTokenizer(strIpAddress, ".", true);
	int tokenCount = 0;
	int delimitCount = 0;
	while (st.hasMoreTokens()) {
		String token = st.nextToken();

		if (token.equals(".")) {
			delimitCount++;
		} else {
			try {
				tokenCount++;
				Integer i = new Integer(token);
				if (i.intValue() < 0 || i.intValue() > 255) {
					errorFound = true;
					break;
				}
			}
			catch (NumberFormatException nfe) {
				errorFound = true;
				break;
			}
		}

	}

	if (tokenCount != 4 || delimitCount != 3) {
		errorFound = true;
	}

	return errorFound;

}

}
