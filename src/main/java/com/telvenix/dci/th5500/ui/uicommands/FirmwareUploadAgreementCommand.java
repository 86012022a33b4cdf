/*
 * Shows the end-user licence agreement before a firmware upload and, if it is accepted, builds and
 * starts the upload request. execute puts a FirmwareUploadAgreement panel holding the text from
 * getLicense into the manager's dialog and attaches a UserAgreementListener. The button's action
 * command selects accept or decline, and each is queued with invokeLater. Accepting packs the
 * stored descriptor files, versions, connection details, FTP credentials and destinations into a
 * "FirmwareMessage" and runs THUploadCommand with it. Declining shows an information panel and
 * sends nothing.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.FirmwareUploadAgreement;
import com.telvenix.dci.sm.ui.renderers.messagepanels.InformationPanel;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.SwingUtilities;

public class FirmwareUploadAgreementCommand implements IExecuteCommand, ITIMEHUB5500 {
    //**********************************************************************//
    // Constants
    //**********************************************************************//
    private static final String APP_PATH = System.getProperty("user.dir");
    /**
     * The licence file is looked up in the working directory the JVM started in.
     */
    private static final String LICENSE = APP_PATH + File.separator + "SynCraftEULA.txt";
    /**
     * Used as the agreement text when the file can't be read, so the dialog still opens.
     */
    private static final String LICENSE_BAD = "End User License Agreement not found!";
    private static final String LICENSE_TITLE = "Software License Agreement";
    /**
     * actionPerformed compares the event's action command against these same strings, so they also
     * serve as the button identities.
     */
    private static final String LICENSE_ACCEPT = "Accept";
    private static final String LICENSE_DECLINE = "Decline";
    private static final String DECLINE_LICENSE_TITLE = "Decline Agreement";
    private static final String DECLINE_LICENSE_MESSAGE = "The license agreement was declined.  Your upload will be cancelled.";
    //**********************************************************************//
    // Private Data
    //**********************************************************************//
    IInterfaceManager utility;
    ConnectionInfoMessageWrapper connection;
    private File userFile = null;
    private String[] fileName;
    private String[] version;
    private String ipAddress = null;
    private String userName = null;
    private String password = null;
    private String[] destination = new String[3];

    //**********************************************************************//
    // Constructor
    //**********************************************************************//    
    public FirmwareUploadAgreementCommand(IInterfaceManager aUtility, ConnectionInfoMessageWrapper connection, String[] fileName, String[] fwVersion, String password, String userName, String ipAddress, File userFile, String[] desti) {
        // Stores the caller's references as given, with no copying or null checks.
        this.utility = aUtility;
        this.connection = connection;
        this.fileName = fileName;
        this.version = fwVersion;
        this.password = password;
        this.userName = userName;
        this.ipAddress = ipAddress;
        this.userFile = userFile;
        this.destination = desti;
    }

    //**********************************************************************//
    // Generic Method Definitions
    //**********************************************************************//        
    @Override
    public void execute() {
        FirmwareUploadAgreement agreement = new FirmwareUploadAgreement(utility, LICENSE_TITLE, this.getLicense(), LICENSE_ACCEPT, LICENSE_DECLINE);
        agreement.addButtonListeners(new UserAgreementListener(this, connection));
        agreement.setSize(550, 370);
        utility.getDialog().setGenericPanel(agreement);
    }

    //**********************************************************************//
    // Inner Class 
    //**********************************************************************//        
    class UserAgreementListener implements ActionListener {

        /**
         * The command whose private accept or decline method runs when a button is pressed.
         */
        private FirmwareUploadAgreementCommand parent;
        private ConnectionInfoMessageWrapper connection;

        //******************************************************************//
        // Constructor
        //******************************************************************//            
        public UserAgreementListener(FirmwareUploadAgreementCommand parent, ConnectionInfoMessageWrapper connection) {
            this.parent = parent;
            this.connection = connection;
        }

        //******************************************************************//
        // Overridden Method Definitions
        //******************************************************************//            
        @Override
        public void actionPerformed(ActionEvent e) {
            // Any other action command is ignored; invokeLater runs the chosen method after the
            // current event has finished.
            if (e.getActionCommand().equals(LICENSE_ACCEPT)) {
                SwingUtilities.invokeLater(
                        new Runnable() {
                            @Override
                            public void run() {
                                UserAgreementListener.this.parent.AcceptUserAgreement(connection);
                            }
                        });
            } else if (e.getActionCommand().equals(LICENSE_DECLINE)) {
                SwingUtilities.invokeLater(
                        new Runnable() {
                            @Override
                            public void run() {
                                UserAgreementListener.this.parent.DeclineUserAgreement();
                            }
                        });
            }
        }
    }

    private void AcceptUserAgreement(ConnectionInfoMessageWrapper connection) {
        IStringMessage lMessage = new StringMessage("FirmwareMessage");
        // With no connection, only the FTP fields and destinations are set; the file data,
        // versions and node connection details are left out.
        if (connection != null) {
            lMessage.setStringArray("FileData", fileName);
            lMessage.setStringArray("Version", version);
            lMessage.setString("NetworkElementType", "TIMEHUB");
            // ConnectionName comes from the manager's current connection, while the remaining
            // connection fields come from the wrapper passed in.
            lMessage.setString("ConnectionName", utility.getConnection().toString());
            lMessage.setString("ConnectionType", connection.getType());
            lMessage.setString("Host", connection.getHost());
            lMessage.setString("Port", connection.getPort());
            lMessage.setString("CommunicationsPort", connection.getCommPort());
            lMessage.setString("Baud", connection.getBaudRate());
            lMessage.setString("UserName", connection.getUsername());
            lMessage.setString("Password", connection.getPassword());
        }
        lMessage.setString("FTPIPAddress", ipAddress);
        lMessage.setString("FTPUser", userName);
        lMessage.setString("FTPPassword", password);
        lMessage.setStringArray("FirmwareDestination", destination);

        // The finished message goes to THUploadCommand, which is run at once.
        IExecuteCommand upload = new THUploadCommand(utility, lMessage);
        upload.execute();
    }

    private void DeclineUserAgreement() {
        InformationPanel informationPanel = new InformationPanel(DECLINE_LICENSE_TITLE, DECLINE_LICENSE_MESSAGE, utility);
        informationPanel.setSize(360, 150);
        utility.getDialog().setGenericPanel(informationPanel);
    }

    /**
     * Reads the whole file into a buffer sized by its length and decodes it with the platform
     * default charset; any exception, including a missing file, returns LICENSE_BAD instead.
     */
    private String getLicense() {
        try {
            File lLicenseFile = new File(LICENSE);
            FileInputStream lLicenseStream = new FileInputStream(lLicenseFile);
            byte[] lFileData = new byte[(int) lLicenseFile.length()];
            lLicenseStream.read(lFileData);
            return new String(lFileData);
        } catch (Exception e) {
            return (LICENSE_BAD);
        }
    }
}
