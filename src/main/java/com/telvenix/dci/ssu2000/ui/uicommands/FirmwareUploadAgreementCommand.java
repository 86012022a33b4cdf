/*
 * Shows the license text in the interface manager's shared dialog as a panel with Accept and
 * Decline buttons, and routes the user's choice through the inner listener. The listener defers
 * each choice onto the Swing event queue. Accept packs the stored connection details, file path,
 * destination AID and unit type into one firmware message, closes any open connection, and hands
 * the message to a security check that chooses between two follow-up commands. Decline replaces
 * the panel with a cancellation notice. The license file is read again on every execute call.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.FirmwareUploadAgreement;
import com.telvenix.dci.sm.ui.dialogs.UploadProgressDialogCommand;
import com.telvenix.dci.sm.ui.renderers.messagepanels.InformationPanel;
import com.telvenix.dci.sm.ui.uicommands.CloseConnectionCommand;
import com.telvenix.dci.sm.ui.uicommands.FirmwareUploadSecurityOnCommand;
import com.telvenix.dci.sm.ui.uicommands.SecurityCheckCommand;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.SwingUtilities;

/**
 * Shows the End User License Agreement before a firmware upload and starts
 * the upload only when the agreement is accepted.
 */
public class FirmwareUploadAgreementCommand implements IExecuteCommand {

    /**
     * Interface manager that supplies the dialog and the current connection, and is passed to each
     * follow-up command and panel.
     */
    IInterfaceManager utility;
    ConnectionInfoMessageWrapper connection;
    String lUnitType;
    String lFileName;
    String lUpload;
    /**
     * The license path is resolved against the JVM working directory, so the file is found only
     * when the application runs from the folder that holds it.
     */
    private static final String APP_PATH = System.getProperty("user.dir");
    private static final String LICENSE = APP_PATH + File.separator
	    + "SynCraftEULA.txt";
    /**
     * Shown in place of the license text when reading the file throws any exception.
     */
    private static final String LICENSE_BAD = 
	    "End User License Agreement not found!";
    private static final String LICENSE_TITLE = "Software License Agreement";
    /**
     * The listener matches getActionCommand against these two strings, so they must equal the
     * action commands that the agreement dialog's buttons fire.
     */
    private static final String LICENSE_ACCEPT = "Accept";
    private static final String LICENSE_DECLINE = "Decline";
    private static final String DECLINE_LICENSE_TITLE = "Decline Agreement";
    private static final String DECLINE_LICENSE_MESSAGE = 
	    "The license agreement was declined.  Your upload will be cancelled.";

    public FirmwareUploadAgreementCommand(IInterfaceManager aUtility,
	    String lUnitType, String lFileName, String lUpload,
	    ConnectionInfoMessageWrapper connection) {
	this.utility = aUtility;
	this.connection = connection;
	this.lUnitType = lUnitType;
	this.lFileName = lFileName;
	this.lUpload = lUpload;
    }

    /**
     * Builds the agreement panel from freshly read license text and wires a listener that carries
     * this command's upload parameters. It then swaps the panel into the shared dialog. Nothing is
     * sent until a button is pressed.
     */
    public void execute() {
	FirmwareUploadAgreement agreement = new FirmwareUploadAgreement(utility,
		LICENSE_TITLE, getLicense(), LICENSE_ACCEPT, LICENSE_DECLINE);
	agreement
		.addButtonListeners(new UserAgreementListener(this, connection,
			lUpload, lUnitType, lFileName));
	agreement.setSize(550, 370);
	utility.getDialog().setGenericPanel(agreement);
    }

    class UserAgreementListener implements ActionListener {
	private FirmwareUploadAgreementCommand parent;
	private ConnectionInfoMessageWrapper connection;
	private String lUpload;
	private String lUnitType;
	private String lFileName;

	public UserAgreementListener(FirmwareUploadAgreementCommand parent,
		ConnectionInfoMessageWrapper connection, String lUpload,
		String lUnitType, String lFileName) {
	    this.parent = parent;
	    this.lUpload = lUpload;
	    this.connection = connection;
	    this.lUnitType = lUnitType;
	    this.lFileName = lFileName;
	}

	/**
	 * Any action command other than the two labels is ignored. Both branches post their work with
	 * invokeLater, so it runs after the current event has finished dispatching.
	 */
	public void actionPerformed(ActionEvent e) {
	    if (e.getActionCommand().equals(LICENSE_ACCEPT)) {
		SwingUtilities.invokeLater(new Runnable() {
		    public void run() {
			parent.AcceptUserAgreement(connection, lUpload,
				lUnitType, lFileName);
		    }
		});
	    } else if (e.getActionCommand().equals(LICENSE_DECLINE)) {
		SwingUtilities.invokeLater(new Runnable() {
		    public void run() {
			parent.DeclineUserAgreement();
		    }
		});
	    }
	}
    }

    /**
     * Copies every connection attribute, plus the file path, AID and unit type, into one string
     * message keyed by field name. This message is the only input to both follow-up commands.
     */
    private void AcceptUserAgreement(ConnectionInfoMessageWrapper connection,
	    String lUpload, String lUnitType, String lFileName) {
	IStringMessage lMessage = new StringMessage("FirmwareMessage");
	lMessage.setString("FileData", lFileName);
	lMessage.setString("NetworkElementType", "SSU2000");
	lMessage.setString("ConnectionName", connection.getName());
	lMessage.setString("ConnectionType", connection.getType());
	lMessage.setString("Host", connection.getHost());
	lMessage.setString("Port", connection.getPort());
	lMessage.setString("CommunicationsPort", connection.getCommPort());
	lMessage.setString("Baud", connection.getBaudRate());
	lMessage.setString("AID", lUpload);
	lMessage.setString("UnitType", lUnitType);
	lMessage.setString("UserName", connection.getUsername());
	lMessage.setString("Password", connection.getPassword());
	lMessage.setString("Phone", connection.getPhone());
	// Any connection the manager currently holds is closed before the upload commands are built.
	if (utility.getConnection() != null) {
	    new CloseConnectionCommand(utility).execute();
	}

	IExecuteCommand securityOff = new UploadProgressDialogCommand(utility,
		lMessage);
	IExecuteCommand securityOn = new FirmwareUploadSecurityOnCommand(
		utility, lMessage);

	// SecurityCheckCommand receives both commands, which carry the same message, and decides which
	// of them runs.
	SecurityCheckCommand securityCheck = new SecurityCheckCommand(
		securityOff, securityOn);
	securityCheck.execute();
    }

    private void DeclineUserAgreement() {
	InformationPanel informationPanel = new InformationPanel(
		DECLINE_LICENSE_TITLE, DECLINE_LICENSE_MESSAGE, utility);
	informationPanel.setSize(400, 150);
	utility.getDialog().setGenericPanel(informationPanel);

    }

    /**
     * Reads the whole file into a byte array sized from File.length and decodes it with the
     * platform default charset. Any exception, such as a missing file, yields LICENSE_BAD instead.
     */
    private String getLicense() {
	try {
	    File lLicenseFile = new File(LICENSE);
	    FileInputStream lLicenseStream = new FileInputStream(lLicenseFile);
	    byte lFileData[] = new byte[(int) lLicenseFile.length()];
	    lLicenseStream.read(lFileData);
	    return (new String(lFileData));
	} catch (Exception e) {}
	return LICENSE_BAD;
    }

}
