/*
 * Shows a license agreement before a firmware upload and acts on the user's answer. execute reads
 * the license text from a file in the working directory, places it in an agreement panel on the
 * manager's dialog and attaches a UserAgreementListener. Accept builds a FirmwareMessage from the
 * chosen file and connection details, closes any open connection and runs a security check that
 * chooses between two upload commands. Decline swaps the panel for a cancellation notice. Both
 * answers are queued to run later on the Swing event thread.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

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

public class FirmwareUploadAgreementCommand implements IExecuteCommand
{
	IInterfaceManager utility;
	ConnectionInfoMessageWrapper connection;
	String lUnitType;
	String lFileName;

	private static final String APP_PATH = System.getProperty("user.dir");
	/**
	 * The license path is resolved once, when the class loads, against the user.dir system
	 * property, so later changes to that property are not seen.
	 */
	private static final String LICENSE = APP_PATH + File.separator + "SynCraftEULA.txt";
	private static final String LICENSE_BAD = "End User License Agreement not found!";
	private static final String LICENSE_TITLE = "Software License Agreement";
	private static final String LICENSE_ACCEPT = "Accept";
	private static final String LICENSE_DECLINE = "Decline";
	
	private static final String DECLINE_LICENSE_TITLE = "Decline Agreement";
	private static final String DECLINE_LICENSE_MESSAGE = 
		"The license agreement was declined.  Your upload will be cancelled.";
	
	public FirmwareUploadAgreementCommand(IInterfaceManager aUtility, String lUnitType, String lFileName, ConnectionInfoMessageWrapper connection)
	{
		this.utility = aUtility;
		this.connection = connection;
		this.lUnitType = lUnitType;
		this.lFileName = lFileName;
	}

	public void execute()
	{
		// The agreement is sized to 550 by 370 pixels and then set as the panel of the manager's
		// dialog.
		FirmwareUploadAgreement agreement = new FirmwareUploadAgreement(utility, LICENSE_TITLE, getLicense(), LICENSE_ACCEPT, LICENSE_DECLINE);
		agreement.addButtonListeners(new UserAgreementListener(this, connection, lUnitType, lFileName));
		agreement.setSize(550, 370);
		utility.getDialog().setGenericPanel(agreement);
	}

	/**
	 * Keeps the connection, unit type and file name given at construction and passes them to
	 * AcceptUserAgreement. parent is the command whose private methods it calls.
	 */
	class UserAgreementListener implements ActionListener
	{
		private FirmwareUploadAgreementCommand parent;
		private ConnectionInfoMessageWrapper connection;
		private String lUnitType;
		private String lFileName;

		public UserAgreementListener(FirmwareUploadAgreementCommand parent, ConnectionInfoMessageWrapper connection, String lUnitType, String lFileName)
		{
			this.parent = parent;
			this.connection = connection;
			this.lUnitType = lUnitType;
			this.lFileName = lFileName;
		}

		public void actionPerformed(ActionEvent e)
		{
			// The action command is compared with the same strings given to the agreement as
			// button labels, and any other command does nothing. Each branch only queues its work
			// with invokeLater, so the handling runs after the current event finishes.
			if (e.getActionCommand().equals(LICENSE_ACCEPT))
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						parent.AcceptUserAgreement(connection, lUnitType, lFileName);
					}
				});
			}
			else if (e.getActionCommand().equals(LICENSE_DECLINE))
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						parent.DeclineUserAgreement();						
					}
				});
			}
		}
	}

	/**
	 * Every connection field is copied into the message as a string, user name and password
	 * included. FileData holds the firmware file's path, not its contents.
	 */
	private void AcceptUserAgreement(ConnectionInfoMessageWrapper connection, String lUnitType, String lFileName)
	{
		IStringMessage lMessage = new StringMessage("FirmwareMessage");
		lMessage.setString("FileData",             lFileName);
		lMessage.setString("NetworkElementType",   "AUSTRON TSG");
		lMessage.setString("ConnectionName",       connection.getName());
		lMessage.setString("ConnectionType",       connection.getType());
		lMessage.setString("Host",                 connection.getHost());
		lMessage.setString("Port",                 connection.getPort());
		lMessage.setString("CommunicationsPort",   connection.getCommPort());
		lMessage.setString("Baud",                 connection.getBaudRate());
		lMessage.setString("UserName",             connection.getUsername());
		lMessage.setString("Password",             connection.getPassword());
		lMessage.setString("Phone",                connection.getPhone());
		
		// close existing NE connection if it exists.
		if (utility.getConnection() != null)
		{
			new CloseConnectionCommand(utility).execute();
		}
		
		IExecuteCommand securityOff = new UploadProgressDialogCommand(utility, lMessage);
		IExecuteCommand securityOn = new FirmwareUploadSecurityOnCommand(utility, lMessage);

		// Both commands are built on the same message, and SecurityCheckCommand decides which of
		// them runs.
		SecurityCheckCommand securityCheck = new SecurityCheckCommand(securityOff, securityOn);
		securityCheck.execute();
	}

	/**
	 * Sets a 400 by 150 notice as the dialog's panel. No message is built and the connection is
	 * left as it is.
	 */
	private void DeclineUserAgreement()
	{
		InformationPanel informationPanel = new InformationPanel(DECLINE_LICENSE_TITLE, DECLINE_LICENSE_MESSAGE, utility);
		informationPanel.setSize(400,150);
		utility.getDialog().setGenericPanel(informationPanel);
	}

	/**
	 * Reads the license file into a byte array sized from the file length and decodes it with the
	 * platform default charset. Any exception, a missing file included, returns the not-found
	 * text, which then appears in the agreement in place of the license.
	 */
	private String getLicense()
	{
		try
		{
			File    lLicenseFile   = new File(LICENSE);
			FileInputStream lLicenseStream = new FileInputStream(lLicenseFile);

			byte lFileData[] = new byte[(int) lLicenseFile.length()];
			lLicenseStream.read(lFileData);
			return new String(lFileData);
		}
		catch (Exception e)
		{
			return LICENSE_BAD;
		}
	}
}
