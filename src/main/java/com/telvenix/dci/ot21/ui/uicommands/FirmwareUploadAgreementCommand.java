/*
 * Shows the firmware license text in a dialog and, on acceptance, assembles a FirmwareMessage
 * describing the chosen file, the device connection and the FTP server. That message goes to a
 * SecurityCheckCommand built with two alternatives: an upload progress dialog command and
 * FirmwareUploadSecurityOnCommand. The constructor stores the choices made in earlier upload
 * steps, and execute displays the agreement. The inner listener then routes the Accept or Decline
 * button to the matching private method, deferred onto the Swing event queue. Declining only shows
 * an information panel.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.ot21.ui.dialogs.UploadProgressDialogCommand;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.FirmwareUploadAgreement;
import com.telvenix.dci.sm.ui.renderers.messagepanels.InformationPanel;
import com.telvenix.dci.sm.ui.uicommands.CloseConnectionCommand;
import com.telvenix.dci.sm.ui.uicommands.SecurityCheckCommand;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.SwingUtilities;

public class FirmwareUploadAgreementCommand implements IExecuteCommand, IOT21
{
	IInterfaceManager utility;
	ConnectionInfoMessageWrapper connection;
	
	private static final String APP_PATH = System.getProperty("user.dir");
	/**
	 * The license is read from this file in the JVM's working directory each time execute runs; if
	 * it cannot be read, LICENSE_BAD is shown in its place.
	 */
	private static final String LICENSE = APP_PATH + File.separator + "SynCraftEULA.txt";
	private static final String LICENSE_BAD = "End User License Agreement not found!";
	private static final String LICENSE_TITLE = "Software License Agreement";
	private static final String LICENSE_ACCEPT = "Accept";
	private static final String LICENSE_DECLINE = "Decline";
	private static final String DECLINE_LICENSE_TITLE = "Decline Agreement";
	private static final String DECLINE_LICENSE_MESSAGE = 
		"The license agreement was declined.  Your upload will be cancelled.";
	
	private File userFile = null;
	private String fileName = null;
	private String ipAddress = null;
	private String userName = null;
	private String password = null;
	
	public FirmwareUploadAgreementCommand(
		IInterfaceManager aUtility, ConnectionInfoMessageWrapper connection,
		String fileName, String password, String userName, String ipAddress, File userFile )
	{
		this.utility = aUtility;
		this.connection = connection;
		this.fileName = fileName;
		this.password = password;
		this.userName = userName;
		this.ipAddress = ipAddress;
		this.userFile = userFile;
	}
	
	@Override
	public void execute()
	{
		FirmwareUploadAgreement agreement = 
			new FirmwareUploadAgreement(
				utility, LICENSE_TITLE, getLicense(), LICENSE_ACCEPT, LICENSE_DECLINE );
		// The listener compares action commands with LICENSE_ACCEPT and LICENSE_DECLINE, so the
		// buttons must report these same strings for either path to run.
		agreement.addButtonListeners(new UserAgreementListener(this, connection));
		agreement.setSize(550, 370);
		utility.getDialog().setGenericPanel(agreement);
	}
	
	/**
	 * Holds the connection chosen earlier so the accept path can copy its details into the
	 * message.
	 */
	class UserAgreementListener implements ActionListener
	{
		private FirmwareUploadAgreementCommand parent;
		private ConnectionInfoMessageWrapper connection;
		
		public UserAgreementListener(FirmwareUploadAgreementCommand parent, ConnectionInfoMessageWrapper connection)
		{
			this.parent = parent;
			this.connection = connection;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			if (e.getActionCommand().equals(LICENSE_ACCEPT))
			{
				// Posting with invokeLater lets the current button event finish dispatching before
				// the next panel is shown.
				SwingUtilities.invokeLater( 
					new Runnable() { public void run() { parent.AcceptUserAgreement(connection); } } );
			}
			else if (e.getActionCommand().equals(LICENSE_DECLINE))
			{
				SwingUtilities.invokeLater(
					new Runnable() { public void run() { parent.DeclineUserAgreement(); } } );
			}
		}
	}
	
	/**
	 * A null ipAddress marks the local FTP case, where the file picked in the chooser becomes
	 * FileData; for a remote server the typed file name is kept unchanged.
	 */
	private void AcceptUserAgreement(ConnectionInfoMessageWrapper connection)
  {
  	IStringMessage lMessage = new StringMessage("FirmwareMessage");
  	
  	//If ftp server is local, copy a file whose path contains spaces to a temp file.
  	if( ipAddress == null )
  	{
  		//Set fileName to local file.
   		fileName = userFile.toString();
   		
  		// A local path containing a space is copied to a temp file, and the generated temp path
  		// replaces fileName in the message.
  		if( fileName.indexOf(" ") >= 0 )
  		{
  			File temp = null;
  			try
  			{
  				temp = File.createTempFile("OT21","copy");
  				// The copy is removed when the JVM exits normally.
  				temp.deleteOnExit();	
  				FileInputStream fis = new FileInputStream(fileName);
  				FileOutputStream fos = new FileOutputStream(temp);
  				
  				int bytes = 0;
  				// The whole file is read into one buffer sized by available() and written out in
  				// one call.
  				byte[] data = new byte[fis.available()];
  				bytes = fis.read(data);
  				fos.write(data);	
  			}
  			catch( IOException ioe )
  			{
  				//Just log the exception and continue
  				DCILog.warning("FirmwareUploadAgreementCommand::AcceptUserAgreement", "FirmwareOT21Blank" , null, null, null );
  			}
  			//Set fileName to new copy of local file.
  			fileName = temp.toString();
  		}
  	}
  	
		// The connection fields tell how to reach the device, while the FTP fields tell where the
		// firmware is served; FTPIPAddress is null in the local case.
		lMessage.setString("FileData", fileName);
		lMessage.setString("NetworkElementType", "OT21");
		lMessage.setString("ConnectionName", connection.getName());
		lMessage.setString("ConnectionType", connection.getType());
		lMessage.setString("Host",connection.getHost());
		lMessage.setString("Port", connection.getPort());
		lMessage.setString("CommunicationsPort", connection.getCommPort());
		lMessage.setString("Baud", connection.getBaudRate());
		lMessage.setString("UserName", connection.getUsername());
		lMessage.setString("Password", connection.getPassword());
		lMessage.setString("FTPIPAddress", ipAddress);
		lMessage.setString("FTPUser", userName);
		lMessage.setString("FTPPassword", password);
		
		// Any open connection is closed before the upload flow starts.
		if (utility.getConnection() != null)
		{
			CloseConnectionCommand closecommand = new CloseConnectionCommand(utility);
			closecommand.execute();
		}
		
		IExecuteCommand securityOff = new UploadProgressDialogCommand(utility, lMessage);
		IExecuteCommand securityOn = new FirmwareUploadSecurityOnCommand(utility, lMessage);
		// Both alternatives share the same message instance; SecurityCheckCommand decides which of
		// them runs.
		SecurityCheckCommand securityCheck = new SecurityCheckCommand(securityOff, securityOn);
		securityCheck.execute();
	}
	
	/**
	 * Shows a notice that the upload is cancelled; no message is built or sent.
	 */
	private void DeclineUserAgreement()
	{
		InformationPanel informationPanel = new InformationPanel(
			DECLINE_LICENSE_TITLE, DECLINE_LICENSE_MESSAGE, utility);
		informationPanel.setSize(360,150);
		utility.getDialog().setGenericPanel(informationPanel);
	}
	
	/**
	 * Reads the whole license file as text in the platform default charset; any exception, such as
	 * a missing file, yields LICENSE_BAD instead.
	 */
	private String getLicense()
	{
		try 
		{	
			File lLicenseFile = new File(LICENSE);
			FileInputStream lLicenseStream = new FileInputStream(lLicenseFile);
			// The buffer is sized from the file length cast to int, and one read call is made.
			byte[] lFileData = new byte[(int)lLicenseFile.length()];
			lLicenseStream.read(lFileData);
			return new String(lFileData);
		}
		catch (Exception e)
		{
			return LICENSE_BAD;
		}
	}
}
