package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.FirmwareUploadAgreement;
import com.telvenix.dci.sm.ui.dialogs.UploadProgressDialogCommand;
import com.telvenix.dci.sm.ui.renderers.messagepanels.InformationPanel;
import com.telvenix.dci.sm.ui.uicommands.CloseConnectionCommand;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.SwingUtilities;

/**
 * The <code>FirmwareUploadAgreementCommand</code> class is a command 
 * object that is used to display a user agreement and process the user's
 * response for a file upload.
 */
public class FirmwareUploadAgreementCommand implements IExecuteCommand
{
    /**
     * The data manager associated with this command object.
     */
    private IInterfaceManager utility;

    /**
     * Set only by the first constructor, and only passed on to the agreement listener.
     */
    private ConnectionInfoMessageWrapper connection;

    private String lUnitType;

    private String lFileName;

    private String lUpload;

    /**
     * Set only by the second constructor, like the connection fields below. With the first
     * constructor they stay null and are still written into the upload message.
     */
    private String connType;
    
    /**
     * The user agreement file.
     */
    private static final String APP_PATH = System.getProperty("user.dir");
    /**
     * Resolved once, when the class loads, against the JVM working directory, so the license file
     * must sit in the directory the application was started from.
     */
    private static final String LICENSE = 
        APP_PATH + File.separator + "SynCraftEULA.txt";
    /**
     * Shown as the agreement text when the license file cannot be read. The dialog still offers
     * Accept and Decline.
     */
    private static final String LICENSE_BAD = 
        "End User License Agreement not found!";
    private static final String LICENSE_TITLE = "Software License Agreement";
    /**
     * The listener compares each button's action command with these strings, so they must match
     * what the agreement dialog gives its buttons.
     */
    private static final String LICENSE_ACCEPT = "Accept";
    private static final String LICENSE_DECLINE = "Decline";

    /**
     * Dialog title.
     */
    private static final String DECLINE_LICENSE_TITLE = "Decline Agreement";
    
    /**
     * Dialog help.
     */
    private static final String DECLINE_LICENSE_MESSAGE = 
        "The license agreement was declined.  Your upload will be cancelled.";
    
    /**
     * Stay null unless the second constructor supplies them.
     */
    private String userName = null ;
    private String password = null ;	
    private String baudRate ;
    private String comPort ;
    private String ipAdd ;
    private String port ;

    /**
     * Set only by the third constructor: the upload that Accept starts.
     */
    private IExecuteCommand upload ;

    /**
     * The constructor to accept a data manager object.
     * 
     * @param aUtility The data manager interface object reference.
     */
    public FirmwareUploadAgreementCommand(IInterfaceManager aUtility, String lUnitType, 
                                          String lFileName, String lUpload, ConnectionInfoMessageWrapper connection)
    {
    	utility = aUtility;
    	this.connection = connection;
    	this.lUnitType = lUnitType;
    	this.lFileName = lFileName;
    	this.lUpload = lUpload;
    }
    
    /**
     * Constructor for a connection-based upload. It leaves the unit type, the upload AID and the
     * connection wrapper null.
     */
    public FirmwareUploadAgreementCommand(IInterfaceManager aUtility, String type, String fileName, 
            String userName, String password, String baud, String com1, String ipAddress,
            String portVal) {
    	utility = aUtility;
    	connType = type;
    	lFileName = fileName;
    	this.userName = userName;
    	this.password = password;
    	this.baudRate = baud;
    	this.comPort = com1;
    	this.ipAdd = ipAddress;
    	this.port = portVal;

    }

    /**
     * Constructor for an upload already built: Accept starts it.
     */
    public FirmwareUploadAgreementCommand(IInterfaceManager aUtility, IExecuteCommand upload) {
    	utility = aUtility;
    	this.upload = upload;
    }

    /**
     * This method is called to display a dialog and request the user agreement.
     * 
     */
    public void execute()
    {
    	// The upload starts only from the Accept button. This method just places the agreement
    	// panel in the shared dialog.
    	FirmwareUploadAgreement agreement = 
    		new FirmwareUploadAgreement(utility, LICENSE_TITLE, getLicense(), 
                LICENSE_ACCEPT, LICENSE_DECLINE);
    	// The listener gets the first constructor's values. The connection type, host, port and
    	// credentials are read from this object when the user accepts.
    	agreement.addButtonListeners(new UserAgreementListener(this, connection, lUpload, lUnitType, lFileName));
    	agreement.setSize(550, 370);
    	utility.getDialog().setGenericPanel(agreement);
    }

    /**
     * This class implements the action listener for the user agreements.
     * buttons.
     */
    class UserAgreementListener
        implements ActionListener
    {
        /**
         * Fields the listener hands back to the parent when Accept is pressed.
         */
        private FirmwareUploadAgreementCommand parent;
        private ConnectionInfoMessageWrapper connection;
        private String lUpload;
        private String lUnitType;
        private String lFileName;
        
        /**
         * The default constructor to accept an instance of the parent command
         * object.
         * 
         * @param parent The parent command object.
         */
        public UserAgreementListener(
            FirmwareUploadAgreementCommand parent, 
            ConnectionInfoMessageWrapper connection, String lUpload, String lUnitType, String lFileName)
        {
            this.parent = parent;
            this.lUpload = lUpload;
            this.connection = connection;
            this.lUnitType = lUnitType;
            this.lFileName = lFileName;
        }           

        /**
         * The callback for the user agreement buttons.
         * 
         * @param e The action event.
         */
        public void actionPerformed(ActionEvent e)
        {
            // Any other action command is ignored.
            if (e.getActionCommand().equals(LICENSE_ACCEPT))
            {
                // Deferred with invokeLater, so the upload starts after the current button event
                // has finished on the event dispatch thread.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                    	UserAgreementListener.this.parent
                            .AcceptUserAgreement(connection, lUpload, lUnitType, lFileName);
                    }
                });
            }
            else if (e.getActionCommand().equals(LICENSE_DECLINE))
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        UserAgreementListener.this.parent.DeclineUserAgreement();
                    }
                });
            }
        }
    }  
    
    /**
     * Builds the firmware upload message, closes any open connection and
     * starts the upload progress dialog.
     */
    private void AcceptUserAgreement(ConnectionInfoMessageWrapper connection,
            String lUpload, String lUnitType, String lFileName)
    {
    	if (upload != null) {
    		upload.execute();
    		return;
    	}
    	// Create the upload message.
    	IStringMessage lMessage = new 
    		StringMessage("FirmwareMessage");
    	
    	// Every field is set as stored. Values the chosen constructor left null go into the
    	// message as null.
    	lMessage.setString("FileData", lFileName);
    	lMessage.setString("NetworkElementType", "TIMESOURCE 3x00");
    	lMessage.setString("ConnectionType", connType);
    	lMessage.setString("Host", ipAdd);
    	lMessage.setString("Port", port);
    	lMessage.setString("CommunicationsPort", comPort);
    	lMessage.setString("Baud", baudRate);
    	lMessage.setString("AID", lUpload);
    	lMessage.setString("UnitType", lUnitType);
    	lMessage.setString("UserName", userName);
    	lMessage.setString("Password", password);

    	//Close prevoius connection
    	if (utility.getConnection() != null) {
    		// The current connection is closed before the progress dialog starts. The message
    		// carries its own host, port and serial settings.
    		new CloseConnectionCommand(utility).execute();
    	}


    	// Create the upload confirmation dialog.
    	IExecuteCommand uploadCommand = 
    		new UploadProgressDialogCommand(utility, lMessage);
    	// Initiate the upload dialog process.
    	uploadCommand.execute();
    }
    
    /**
     * Displays the decline agreement alert box.  This method is called
     * on the UI thread.
     */
    private void DeclineUserAgreement()
    {
        // Replaces the agreement panel in the same generic dialog, so no upload is started.
        InformationPanel informationPanel = 
            new InformationPanel(DECLINE_LICENSE_TITLE,
                                 DECLINE_LICENSE_MESSAGE, utility);
        
        informationPanel.setSize(400, 150);
        utility.getDialog().setGenericPanel(informationPanel);        
    }
    
    /**
     * This helper method returns the license contents in a string.
     * 
     * @return The license contents.
     */
    private String getLicense()
    {
        // Any failure, including a missing file, yields LICENSE_BAD instead of an exception. Text
        // is decoded with the platform default charset.
        String retVal = null;
        
        try
        {                
            File lLicenseFile = new File(LICENSE);
            FileInputStream lLicenseStream = new FileInputStream(lLicenseFile);                
            byte[] lFileData = new byte[(int) lLicenseFile.length()];  
            lLicenseStream.read(lFileData);
            retVal = new String(lFileData);
        }
        catch(Exception e)
        {
            retVal = LICENSE_BAD;
        }
        
        return retVal;
    }
}
