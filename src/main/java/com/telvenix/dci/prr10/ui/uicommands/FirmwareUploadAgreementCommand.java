/*
 * Puts a license agreement in front of a firmware upload and starts the upload only if the user
 * accepts. execute reads the license text from a file in the working directory and shows it in an
 * agreement dialog with Accept and Decline buttons. A listener routes the button's action command
 * back to this command on the Swing event queue. Accept builds a "FirmwareMessage" from the chosen
 * file and the connection details, closes any open connection and runs a security check. Decline
 * shows an information panel saying the upload is cancelled.
 */
package com.telvenix.dci.prr10.ui.uicommands;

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

public class FirmwareUploadAgreementCommand 
	implements IExecuteCommand
{
 
	/**
	 * The unit type and file name are stored here and passed through the listener to
	 * AcceptUserAgreement. The file name becomes the message's FileData.
	 */
	IInterfaceManager utility;
	ConnectionInfoMessageWrapper connection;
	String lUnitType, lFileName;
	
	private static final String APP_PATH = System.getProperty("user.dir");
	
	/**
	 * The license path is built once, when the class loads, from the working directory at that
	 * moment.
	 */
	private static final String LICENSE = APP_PATH + File.separator + "SynCraftEULA.txt";
	private static final String LICENSE_BAD = "End User License Agreement not found!";
	private static final String LICENSE_TITLE = "Software License Agreement";
    private static final String LICENSE_ACCEPT = "Accept";
    private static final String LICENSE_DECLINE = "Decline";
	
    private static final String DECLINE_LICENSE_TITLE = "Decline Agreement";
    private static final String DECLINE_LICENSE_MESSAGE = "The license agreement was declined.  Your upload will be cancelled.";

    public FirmwareUploadAgreementCommand (IInterfaceManager aUtility, String lUnitType, String lFileName, ConnectionInfoMessageWrapper connection)
	{
		utility = aUtility;
		this.connection = connection;
		this.lUnitType = lUnitType;
		this.lFileName = lFileName;
	}
	  
	@Override
	public void execute() 
	{
        // getLicense never throws; a read failure puts the LICENSE_BAD text into the dialog in
        // place of the agreement.
        FirmwareUploadAgreement agreement = new FirmwareUploadAgreement(utility, LICENSE_TITLE, getLicense(), LICENSE_ACCEPT, LICENSE_DECLINE);
		agreement.addButtonListeners(new UserAgreementListener(this, this.connection, this.lUnitType, this.lFileName));
		agreement.setSize(550,370);
        
		// The agreement replaces whatever panel the manager's dialog currently shows.
		utility.getDialog().setGenericPanel(agreement);
	}
    
    /**
     * Holds its own copies of the connection, unit type and file name, so they are fixed when the
     * dialog is shown.
     */
    class UserAgreementListener 
    	implements ActionListener 
    {

        private FirmwareUploadAgreementCommand parent;
        private ConnectionInfoMessageWrapper connection;
        private String lUnitType, lFileName;

        public UserAgreementListener(FirmwareUploadAgreementCommand parent, ConnectionInfoMessageWrapper connection, String lUnitType, String lFileName)
		{
			this.parent = parent;
			this.connection = connection;
			this.lUnitType = lUnitType;
			this.lFileName = lFileName;
		}

        public void actionPerformed(ActionEvent e)
        {
            // Matching is by button text: the action command must equal the accept or decline
            // label given to the dialog in execute. Any other command is ignored.
            if(e.getActionCommand().equals(LICENSE_ACCEPT))
            {
                // The work is queued with invokeLater so it runs after the current button event
                // has finished, on the Swing event thread.
                SwingUtilities.invokeLater(new Runnable() {
					public void run()
						{
							parent.AcceptUserAgreement(connection, lUnitType, lFileName);
						}
					});
            }
            else if(e.getActionCommand().equals(LICENSE_DECLINE))
            {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run()
                    {
                        parent.DeclineUserAgreement();
                    }
                });
            }
        }
    }

    /**
     * Every connection field is copied into the message as a string. NetworkElementType is always
     * the fixed value set below, whatever lUnitType holds.
     */
    private void AcceptUserAgreement(ConnectionInfoMessageWrapper connection, String lUnitType, String lFileName)
	{
		IStringMessage lMessage = new StringMessage("FirmwareMessage");
		lMessage.setString("FileData", lFileName);
		lMessage.setString("NetworkElementType", "AUSTRON PRR");
		lMessage.setString("ConnectionName", connection.getName());
		lMessage.setString("ConnectionType", connection.getType());
		lMessage.setString("Host", connection.getHost());
		lMessage.setString("Port", connection.getPort());
		lMessage.setString("CommunicationsPort", connection.getCommPort());
		lMessage.setString("Baud", connection.getBaudRate());
		lMessage.setString("UserName", connection.getUsername());
		lMessage.setString("Password", connection.getPassword());
		lMessage.setString("Phone", connection.getPhone());
        
		// An existing connection is closed before the upload commands run.
		if (utility.getConnection() != null)
		{
			new CloseConnectionCommand(utility).execute();
		}
        
		// Both candidate commands share the same message. SecurityCheckCommand receives them in
		// this order: the progress-dialog command first, then the security-on command.
		IExecuteCommand securityOff = new UploadProgressDialogCommand(utility, lMessage);
		IExecuteCommand securityOn = new FirmwareUploadSecurityOnCommand(utility, lMessage);
		SecurityCheckCommand securityCheck = new SecurityCheckCommand(securityOff, securityOn);
		securityCheck.execute();
	}
    
    /**
     * No upload command is built here; the dialog just changes to the cancellation notice.
     */
    private void DeclineUserAgreement()
	{
		InformationPanel informationPanel = new InformationPanel(DECLINE_LICENSE_TITLE, DECLINE_LICENSE_MESSAGE, utility);
		informationPanel.setSize(400,150);
		utility.getDialog().setGenericPanel(informationPanel);
	}
    
    private String getLicense()
	{
		try
		{
			File lLicenseFile = new File(LICENSE);
			FileInputStream lLicenseStream = new FileInputStream(lLicenseFile);
			try
			{
				// The buffer is sized from the file length and decoded with the platform default
				// charset. The finally block closes the stream even if the read throws.
				byte lFileData[] = new byte[(int)lLicenseFile.length()];
				lLicenseStream.read(lFileData);
				return new String(lFileData);
			}
			finally
			{
				lLicenseStream.close();
			}
		}
		catch (Exception e)
		{
			// Any exception, such as a missing or unreadable file, returns a message string
			// instead of failing, so the dialog always has text.
			return LICENSE_BAD;
		}
	}
}
