/*
 * Lets the user upload firmware to the device. execute mails an AidCommand request through the
 * view's router, polls an AidCommand object until its aid list is flagged as set, and then builds
 * a Swing form with the aids, file path, a fixed ftp protocol, server address, FTP credentials, a
 * reboot choice and, on SSH connections, an SSH credential panel. The form is checked field by
 * field and shown again after each error. Valid input goes to openSelectedFile, which packs it
 * into a FirmwareMessage and wraps an UploadTS3x5xProgressDialogCommand in a
 * FirmwareUploadAgreementCommand, so the license agreement comes before the upload. The static
 * isSSHMode flag and the sshUserName and sshUserPassword fields carry state from the form build to
 * openSelectedFile.
 */
package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.UploadTS3x5xProgressDialogCommand;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.MenuCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.ts3x50.pd.commands.AidCommand;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The <code>FirmwareUploadMenuCommand</code> is the menu command object that handles the
 * upload of firmware to the craft.
 */
public class FirmwareUploadMenuCommand extends MenuCommand implements IDCI {
	/* The view associated with this menu command */
	private INodeView anView = null;

	/**
	 * Second confirmation, shown only when reboot is "Yes" and the selected aid is not "GPS".
	 */
	private static final String CONFIRM_MESSAGE = "<html><b><p>"
			+ "Upload firmware:</p>" + "<br>" + "<p align=\"left\">"
			+ "Firmware Upload will reboot the device and connection will be lost.<br>"
			+ "Do you want to continue?" + "</p></b></html>";

	/**
	 * Used as the title of both the form dialog and the reboot warning.
	 */
	private static final String CONFIRM_TITLE = "Upload firmware";

	/**
	 * Shown when isVerifiedError rejects the FTP server field.
	 */
	private static final String ERRORTEXT = "The address must be in dot format e.g.\n"
			+ "192.168.24.41\n"
			+ "\n"
			+ "There must be four numbers, each between\n"
			+ "0 and 255 and each number must be separated\n"
			+ "by a \'" + "." + "\' character\n";
	/**
	 * Created only in the SSH branch of the form build; openSelectedFile adds SSH entries to the
	 * message only when these are non-null.
	 */
	private JPasswordField sshUserPassword ;
    private JTextField sshUserName ;
    private static final String SSH_PWD_ERRORTEXT = "SSH user password cann't be empty";
    /**
     * Static, so every instance shares it; execute clears it and sets it from the aid reply, and
     * the aid combo listener reads it when a selection changes.
     */
    private static boolean isSSHMode = false ;
    private static final String FTP_USER_NAME_ERRORTEXT = "FTP username cann't be empty";
    private static final String FTP_USER__PWD_ERRORTEXT = "FTP user password cann't be empty";
    private static final String FIRMWARE_FILE_PATH_ERRORTEXT = "Firmware file path cann't be empty";

	/*
	 * Constructor
	 */
	public FirmwareUploadMenuCommand(IInterfaceManager aManager) {
		// Stored in the superclass so the no-argument execute can fetch it again.
		super.setInterfaceManager(aManager);
	}

	/**
	 * Runs the firmware upload dialog with the interface manager of this
	 * command.
	 */
	public void execute()
    {
		execute (super.getInterfaceManager ()) ;
    }

    /**
     * Requests the aid list, then blocks the calling thread, the event thread, polling every
     * 250 ms until the list arrives, for at most about 25 s; with no list by then nothing is shown.
     * It then shows the upload dialog and reopens it after each failed validation.
     */
    public void execute(IInterfaceManager aManager)
    {
        // Cleared first; it gets its real value from the aid reply only when a form is built.
        isSSHMode = false;
        NodeProxy aProxy  = new NodeProxy(aManager);
        anView = new NodeView(aProxy);
        // The view's address is set as the return address so the reply to this request is routed
        // back to this view.
        IMessageEnvelope lEnvelope = new MessageEnvelope("AidCommand");
        String returnAddress = anView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
        IStringMessage aid_msg = MessagePool.getStringMessage("AidCommand");
        lEnvelope.addMessage(aid_msg);
        // After mailing, the method only watches aic; it reads no reply from the router directly.
        anView.getManager().getRouter().mailEnvelope(lEnvelope);
        // A fresh object whose aidSet, nrAids, ts3x5x_Aids and isSSHConnection the loop reads;
        // unless aidSet turns true within the polling window, no form is shown.
        AidCommand aic = new AidCommand();
        // Poll until the aid list has been received, 100 times at most.
        for (int counter = 0; counter < 100; counter++) 
        {

            if (aic.aidSet)
            {
                // The count is taken once, and only the first nr entries of ts3x5x_Aids are copied
                // into aids.
                int nr = aic.nrAids;
                // Each continue after a failed check comes back here and rebuilds the whole form
                // with new empty fields, so earlier input is not kept; the loop ends by return
                // once the form is handled, or by break when no aid was reported.
                while (true)
                {
                    if (aic.aidSet) {
                        // With nr of zero or less no form is built and control drops to the flag
                        // reset below.
                        if (nr > 0) {
                            String[] aids = new String[nr];
                            for (int i = 0; i < nr; i++) {
                                aids[i] = aic.ts3x5x_Aids[i];
                            }
                            // The text to be used as the labels for the upload
                            // dialog.
                            String labels[] = { "Aid:", "Full File Path :",
                                    "Protocol :", "FTP Server :", "User :",
                                    "Password :", "Reboot immediately :" };

                            // Indexed like labels; entries 1, 3, 4 and 5 size the text and
                            // password fields, while rows 0, 2 and 6 hold combo boxes and ignore
                            // their widths.
                            int widths[] = { 15, 30, 15, 15, 15, 15, 15 };

                            // Labels go WEST and inputs CENTER, each in a grid of labels.length
                            // rows, so a label stays level with its input only because both are
                            // added in the same order; the SSH panel, if any, goes SOUTH.
                            JPanel main = new JPanel();
                            main.setLayout(new BorderLayout());
                            isSSHMode = aic.isSSHConnection;

                            // Create a panel and add the labels.
                            JPanel labelPanel = new JPanel(
                                    new GridLayout(labels.length, 1));
                            JPanel fieldPanel = new JPanel(
                                    new GridLayout(labels.length, 1));

                            main.add(labelPanel, BorderLayout.WEST);

                            main.add(fieldPanel, BorderLayout.CENTER);
                            // Five slots, but only 1 (file path), 3 (FTP server) and 4 (user) are
                            // filled; 0 and 2 stay null because those rows are combo boxes, and
                            // the password row uses its own JPasswordField.
                            JTextField[] fields = new JTextField[labels.length - 2];
                            JComboBox cbAids = new JComboBox();
                            for (int i = 0; i < nr; i++) {
                                cbAids.addItem(aids[i]);
                            }

                            JLabel lab = new JLabel(labels[0], JLabel.RIGHT);
                            lab.setLabelFor(cbAids);
                            labelPanel.add(lab);
                            JPanel p = new JPanel(new FlowLayout(
                                    FlowLayout.LEFT));
                            p.add(cbAids);
                            fieldPanel.add(p);

                            // Only ftp is offered as transfer protocol.
                            JComboBox ftpbx = new JComboBox();
                            // A single disabled item, so TransferMethod in the message is always
                            // "ftp".
                            ftpbx.addItem("ftp");
                            ftpbx.setEnabled(false);
                            // Final so the listener can reach it; with "Yes" added first, index 0
                            // and the default selection are "Yes".
                            final JComboBox reboot = new JComboBox();
                            reboot.addItem("Yes");
                            reboot.addItem("No");
                            // On each selection change, "GPS" disables reboot and forces "Yes";
                            // any other aid re-enables it unless in SSH mode.
                            cbAids.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent arg0) {
                                    JComboBox cb = (JComboBox) arg0.getSource();
                                    String selectedOption = cb
                                            .getSelectedItem().toString();
                                    if (selectedOption.equals("GPS")) {
                                        reboot.setEnabled(false);
                                        reboot.setSelectedIndex(0);
                                    } else {
                                        reboot.setEnabled(true);
                                        if (isSSHMode) {
                                            reboot.setEnabled(false);
                                        }
                                    }
                                }
                            });

                            // Create a labels for the rest of the dialog
                            for (int i = 1; i < labels.length - 2; i++) {
                                // Runs for i = 1 to 4: index 2 becomes the protocol row, the
                                // others text fields, giving rows path, protocol, server, user.
                                if (i != 2) {
                                    fields[i] = new JTextField();
                                    if (i < widths.length)
                                        fields[i].setColumns(widths[i]);

                                    lab = new JLabel(labels[i], JLabel.RIGHT);
                                    lab.setLabelFor(fields[i]);
                                    labelPanel.add(lab);

                                    p = new JPanel(new FlowLayout(
                                            FlowLayout.LEFT));
                                    p.add(fields[i]);
                                    fieldPanel.add(p);
                                } else {
                                    lab = new JLabel(labels[i], JLabel.RIGHT);
                                    lab.setLabelFor(ftpbx);
                                    labelPanel.add(lab);

                                    p = new JPanel(new FlowLayout(
                                            FlowLayout.LEFT));
                                    p.add(ftpbx);
                                    fieldPanel.add(p);
                                }
                            }
                            // Added after the loop so the password lands in row 5, under the user
                            // row, matching labels[5].
                            JPasswordField pwd = new JPasswordField();
                            pwd.setColumns(widths[5]);
                            lab = new JLabel(labels[5], JLabel.RIGHT);
                            lab.setLabelFor(pwd);
                            labelPanel.add(lab);
                            p = new JPanel(new FlowLayout(FlowLayout.LEFT));
                            p.add(pwd);
                            fieldPanel.add(p);

                            // Set up reboot field
                            lab = new JLabel(labels[6], JLabel.RIGHT);
                            lab.setLabelFor(reboot);
                            labelPanel.add(lab);
                            p = new JPanel(new FlowLayout(FlowLayout.LEFT));
                            p.add(reboot);
                            fieldPanel.add(p);

                            // In SSH mode reboot stays disabled and the listener never re-enables
                            // it, so its selection stays "Yes" and the message always carries
                            // Reboot "Y".
                            if (isSSHMode) {
                            	// REBOOT CANNOT BE CHOSEN IN SSH MODE
                                reboot.setEnabled(false);
                            	// CREATE A PANEL PUT IN SOUTH OF THE LAYOUT
                                JPanel sshUserCredentialPanel = new JPanel(new BorderLayout());
                                main.add(sshUserCredentialPanel, BorderLayout.SOUTH) ;
                                // SIMPLE BUTIFY
                                TitledBorder title = new TitledBorder( BorderFactory.createEtchedBorder( EtchedBorder.LOWERED ), "SSH User" );
                                sshUserCredentialPanel.setBorder (title);
                                // DIVIDE THE SSH CREDENTIAL INTO 2 PANELS VIZ. LABEL PANEL 
                                // AND FIELD PANEL
                                JPanel sshUserLabelPanel = new JPanel(new GridLayout(2, 1));
                                JPanel sshUserFieldPanel = new JPanel (new GridLayout (2,1));
                                // USERNAME TEXT FIELD WITH ITS FIXED VALUE
                                sshUserName = new JTextField ("upgradeuser");
                                sshUserName.setColumns(15);
                                // LABEL FOR USERNAME
                                JLabel sshUserLabel = new JLabel ("Username :", JLabel.RIGHT);
                                sshUserLabel.setLabelFor(sshUserName);
                                // Preferred widths of 90 and 95 pixels keep the two SSH labels
                                // roughly aligned in their column.
                                sshUserLabel.setPreferredSize (new Dimension (90, sshUserLabel.getHeight ()));
                                sshUserLabelPanel.add(sshUserLabel);
                                // ADD USER TEXT FIELD TO FIELD PANEL alinged Left
                                JPanel sshUserPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
                                sshUserPanel.add(sshUserName);
                                sshUserFieldPanel.add(sshUserPanel);
                                // DISABLE AS USER IS FIXED
                                sshUserName.setEnabled(false);
                                

                                // PASSWORD FIELD
                                sshUserPassword = new JPasswordField ();
                                sshUserPassword.setColumns(15);
                                JLabel sshUserPwdLabel = new JLabel ("Password :", JLabel.RIGHT);
                                sshUserPwdLabel.setPreferredSize (new Dimension (95, sshUserPwdLabel.getHeight ()));
                                // ADD PASSWORD LABEL AND PASSWORD FIELD IN THE PANELS
                                sshUserPwdLabel.setLabelFor(sshUserPassword);
                                sshUserLabelPanel.add(sshUserPwdLabel);
                                JPanel sshUserPwdPanel = new JPanel (new FlowLayout (FlowLayout.LEFT));
                                sshUserPwdPanel.add (sshUserPassword);
                                sshUserFieldPanel.add(sshUserPwdPanel);
                                
                                //HOOKUP 
                                sshUserCredentialPanel.add (sshUserLabelPanel, BorderLayout.WEST);
                                sshUserCredentialPanel.add (sshUserFieldPanel, BorderLayout.CENTER);
                            }
                            // Create a confirmation dialog.
                            int choice = JOptionPane.showConfirmDialog(anView
                                    .getManager().getJFrame(), main,
                                    CONFIRM_TITLE, JOptionPane.OK_CANCEL_OPTION);
                            if (choice == JOptionPane.OK_OPTION) {
                                String firmwareFilePath = fields[1].getText();
                                String ftpUserName = fields[4].getText();
                                // Only the length is checked, so a password of spaces passes,
                                // unlike path and user, which are trimmed first.
                                int ftpUserPasswordLength = pwd.getPassword().length;
                                // Validation done for the fields.
                                if (firmwareFilePath.trim().length() == 0) {
                                    JOptionPane
                                            .showMessageDialog(
                                                    anView
                                                            .getManager()
                                                            .getJFrame(),
                                                    FIRMWARE_FILE_PATH_ERRORTEXT);
                                    // Show the dialog again
                                    continue;
                                } else if (ftpUserName.trim().length() == 0) {
                                    JOptionPane
                                            .showMessageDialog(
                                                    anView
                                                            .getManager()
                                                            .getJFrame(),
                                                    FTP_USER_NAME_ERRORTEXT);
                                    continue;
                                } else if (ftpUserPasswordLength == 0) {
                                    JOptionPane
                                            .showMessageDialog(
                                                    anView
                                                            .getManager()
                                                            .getJFrame(),
                                                    FTP_USER__PWD_ERRORTEXT);
                                    continue;
                                } else {
                                    // true means the server text is not a valid dotted address.
                                    boolean isError = isVerifiedError(fields[3].getText());
                                    if (isError) {
                                        JOptionPane.showMessageDialog(anView
                                                .getManager().getJFrame(),
                                                ERRORTEXT);
                                        continue;
                                    } else if (isSSHMode && sshUserPassword.getPassword().length == 0) {
                                        JOptionPane
                                                .showMessageDialog(
                                                        anView
                                                                .getManager()
                                                                .getJFrame(),
                                                        SSH_PWD_ERRORTEXT);
                                        continue;
                                    } else if (reboot.getSelectedItem()
                                            .toString().equals("Yes")
                                            && !cbAids.getSelectedItem()
                                                    .toString().equals("GPS")) { // If not GPS
                                        // Cancelling this warning ends the method without
                                        // uploading; the form is not shown again.
                                        int i = JOptionPane
                                                .showConfirmDialog(null,
                                                        CONFIRM_MESSAGE,
                                                        CONFIRM_TITLE,
                                                        JOptionPane.OK_CANCEL_OPTION);
                                        if (i == JOptionPane.OK_OPTION) {
                                            openSelectedFile(aManager, cbAids
                                                    .getSelectedItem()
                                                    .toString(), fields[1]
                                                    .getText(), ftpbx
                                                    .getSelectedItem()
                                                    .toString(), fields[3]
                                                    .getText(), fields[4]
                                                    .getText(), pwd.getText(),
                                                    reboot.getSelectedItem()
                                                            .toString());
                                        }
                                        // Returns whether or not the warning was accepted.
                                        return;
                                    } else {
                                        // GPS or "No" reboot: the upload starts without the reboot
                                        // warning, and the return below ends the method.
                                        openSelectedFile(aManager, cbAids
                                                .getSelectedItem().toString(),
                                                fields[1].getText(), ftpbx
                                                        .getSelectedItem()
                                                        .toString(), fields[3]
                                                        .getText(), fields[4]
                                                        .getText(), pwd
                                                        .getText(), reboot
                                                        .getSelectedItem()
                                                        .toString());
                                    }

                                }

                            }

                            // Reached after a successful upload start or a cancelled form.
                            return;
                        }
                    }

                    // We want all aids so reset the aidSet
                    aic.aidSet = false;
                    break;
                }
                // Leaves the polling loop too, so no further sleeps follow.
                break;
            }
                // Polling interval is 250 ms. An interruption is swallowed and polling continues.
                try {
                    Thread.currentThread().sleep(250);
                } catch (Exception e) {
                }
        }
    } // end of function

    /**
     * Expects values already checked by execute. It does not start the upload itself: the
     * agreement command built below runs upCmd only when its Accept button is pressed, and Decline
     * just shows an information panel.
     */
    private void openSelectedFile(IInterfaceManager aManager, String aaid,
             String fname, String ftp,
            String fserver, String fuser, String fpwd, String reboot) {

        // Build the FirmwareMessage and mail it.
        IStringMessage lMessage = new StringMessage(
                "FirmwareMessage");
        lMessage.setString("AID", aaid);
        // Marks the target for the receiving side; the agreement command's own message path uses a
        // different type string.
        lMessage.setString("NetworkElementType", "TIMESOURCE 3x50");
        lMessage.setString("FileData", fname);
        lMessage.setString("TransferMethod", ftp);
        lMessage.setString("Host", fserver);
        lMessage.setString("UserName", fuser);
        lMessage.setString("Password", fpwd);
        // Always "-1" from this form.
        lMessage.setString("ByteCount", "-1");
        // "Yes" maps to "Y", anything else to "N".
        lMessage.setString("Reboot", reboot.equals("Yes") ? "Y" : "N");
        lMessage.setString("RadiusEnabled",
                SynCraftConfig.isRadiusEnabled() ? "true" : "false");
        // Read from the static flag at call time, so it reflects the most recent aid reply.
        lMessage.setString("ConnectionType", isSSHMode? "SSH" : "TELNET");
        // SSH entries are added whenever these fields exist, which is after a form has been built
        // in SSH mode by this instance.
        if (sshUserName != null) 
       	    lMessage.setString ("SSHUserName", sshUserName.getText ());
        if (sshUserPassword != null) 
       	lMessage.setString ("SSHPassword", new String (sshUserPassword.getPassword ()));

        // Create the upload confirmation dialog.
        IExecuteCommand upCmd = new UploadTS3x5xProgressDialogCommand(
                aManager, lMessage, anView);

        // Initiate the upload dialog process once the user agreement is accepted.
        new FirmwareUploadAgreementCommand(aManager, upCmd).execute();

    }

	public boolean isVerifiedError(String strIpAddress) {

		boolean errorFound = false;

		// The true flag makes the tokenizer return each "." as its own token, so dots are counted
		// apart from numbers.
		StringTokenizer st = new StringTokenizer(strIpAddress, ".", true);
		int tokenCount = 0;
		int delimitCount = 0;

		while (st.hasMoreTokens()) {
			String token = st.nextToken();

			// if the token is a . then we need to bump the count
			if (token.equals(".")) {
				// instead of "." we can put any delimiter we want
				delimitCount++;
			} else {
				// if its not the delimiter then it better be a number.
				try {
					// Counted before parsing; after a parse failure the counts no longer matter
					// because errorFound is already true.
					tokenCount++;
					Integer i = new Integer(token);
					// Integer accepts a leading "-", so "-1" parses and fails here; leading zeros
					// such as "010" parse as 10 and pass.
					if (i.intValue() < 0 || i.intValue() > 255)
                    {
						// The loop stops at the first bad part, so later parts are not checked.
						errorFound = true;
						break;
					}
				} catch (NumberFormatException nfe) {
					errorFound = true;
					break;
				}
			}
		}
		// if not a valid ip address
		// there must be exactly 4 integer tokens and three delimit tokens
		if (tokenCount != 4 || delimitCount != 3) {
			// Catches text that parsed cleanly but has the wrong shape, including the empty
			// string, which yields no tokens at all.
			errorFound = true;
		}
		return errorFound;
	}

}
