/*
 * Shows a license agreement dialog before a firmware upload, then either starts the upload or
 * reports that it was cancelled. execute loads the license text, attaches a UserAgreementListener
 * to the Accept and Decline buttons, and places the dialog in the interface manager's shared
 * dialog. The listener defers to AcceptUserAgreement or DeclineUserAgreement on the event thread.
 * Acceptance builds a FirmwareMessage from the fields set at construction, closes any open
 * connection, and then runs the upload progress dialog command.
 */
package com.telvenix.dci.timesource.ui.uicommands;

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

public class FirmwareUploadAgreementCommand implements IExecuteCommand{
	
	//General Parameters
    private IInterfaceManager utility;
    /**
     * The connection, unit type and upload values are set only by the first constructor; lFileName
     * is set by both.
     */
    private ConnectionInfoMessageWrapper connection;
    private String lUnitType;
    private String lFileName;
    private String lUpload;
    /**
     * connType and the credential, serial and network fields below are set only by the second
     * constructor.
     */
    private String connType;
	
    //End User Licence Agreement Parameters
    private static final String APP_PATH = System.getProperty("user.dir");
	/**
	 * The license is read from a fixed file name in the process's working directory.
	 */
	private static final String LICENSE = APP_PATH + File.separator + "SynCraftEULA.txt";
	/**
	 * Shown as the dialog text in place of the license whenever reading the file fails.
	 */
	private static final String LICENSE_BAD = "End User License Agreement not found!";
	private static final String LICENSE_TITLE = "Software License Agreement";
	/**
	 * The listener matches incoming action commands against these two labels.
	 */
	private static final String LICENSE_ACCEPT = "Accept";
	private static final String LICENSE_DECLINE = "Decline";
	private static final String DECLINE_LICENSE_TITLE = "Decline Agreement";
    private static final String DECLINE_LICENSE_MESSAGE = "The license agreement was declined.  Your upload will be cancelled." ;

    //Modem Connection PAramters
    private  String userName = null;
    private  String password = null;
    private String baudRate;
    private String comPort;
    //AMM Connection Parameters
    private String ipAdd;
    private String port;

    /**
     * Variant used with an existing connection wrapper; it leaves connType, credentials, baud
     * rate, COM port, host and port null.
     */
    public FirmwareUploadAgreementCommand(IInterfaceManager aUtility, String lUnitType, 
    		String lFileName, String lUpload,ConnectionInfoMessageWrapper connection) {
        utility = aUtility;
        this.connection = connection;
        this.lUnitType = lUnitType;
        this.lFileName = lFileName;
        this.lUpload = lUpload;
       
      
    }
    
    /**
     * Variant carrying explicit serial and network connection settings; connection, lUpload and
     * lUnitType stay null here.
     */
    public FirmwareUploadAgreementCommand(IInterfaceManager aUtility, 
    		String type,String fileName,String userName, String password, String baud, String com1,  String ipAddress,String portVal) {
        utility = aUtility;
        this.connType = type;
        this.lFileName = fileName;
        this.userName = userName;
        this.password = password;
        this.baudRate = baud;
        this.comPort = com1;
        this.ipAdd = ipAddress;
        this.port = portVal;
    	
    
        
    }
    
    
    
    public void execute() {
    	FirmwareUploadAgreement agreement = new FirmwareUploadAgreement(utility, LICENSE_TITLE,getLicense(), LICENSE_ACCEPT, LICENSE_DECLINE);   
    	// The listener receives this command and the current field values, and later passes them
    	// back into AcceptUserAgreement.
    	agreement.addButtonListeners(new UserAgreementListener(this,connection,lUpload,lUnitType,lFileName));
        // The size is fixed at 550 by 370 before the panel is handed to the shared dialog.
        agreement.setSize(550, 370);
        utility.getDialog().setGenericPanel(agreement);
    }
	
    //"Accept","Decline" listener
    class UserAgreementListener implements ActionListener 
	{
    	/**
    	 * Holds the outer command so the deferred callbacks can reach its private handlers.
    	 */
    	private FirmwareUploadAgreementCommand parent;
    	private ConnectionInfoMessageWrapper connection;
		private String lUpload;
		private String lUnitType;
		private String lFileName;
    	
        public UserAgreementListener(FirmwareUploadAgreementCommand parent, ConnectionInfoMessageWrapper connection,
        		String lUpload,String lUnitType ,String lFileName) 
        {
        	this.parent = parent;
            this.lUpload = lUpload;
            this.connection = connection;
            this.lUnitType = lUnitType;
            this.lFileName = lFileName;
                
        }
    	
    	public void actionPerformed(ActionEvent e)
		{
	    	// Any action command other than the two labels is ignored.
	    	if (e.getActionCommand().equals(LICENSE_ACCEPT))
			{
	    		// invokeLater queues the handler on the event dispatch thread, so it runs after
	    		// the current button event has finished rather than inside it.
	    		SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						UserAgreementListener.this.parent.AcceptUserAgreement(connection,lUpload,lUnitType,lFileName);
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
	 * If the user clicks "Accept" on the license dialog, close any open connection and show the upload progress dialog
	 */
	private void AcceptUserAgreement(ConnectionInfoMessageWrapper connection, String lUpload ,String lUnitType, String lFileName) 
	{
		// Every value goes into one FirmwareMessage whose string fields name the file, connection
		// settings, target and credentials; the network element type is a fixed string.
		IStringMessage lMessage = new StringMessage("FirmwareMessage");
		lMessage.setString("FileData", lFileName);
		lMessage.setString("NetworkElementType", "TIMESOURCE 3x00");
		// These connection values come from the second constructor and are null when the first
		// constructor built this command.
		lMessage.setString("ConnectionType", connType);
		lMessage.setString("Host", ipAdd);
		lMessage.setString("Port", port);
		lMessage.setString("CommunicationsPort", comPort);
		lMessage.setString("Baud", baudRate);
		lMessage.setString("AID", lUpload);
		lMessage.setString("UnitType", lUnitType);
		lMessage.setString("UserName", userName);
		lMessage.setString("Password", password);
		
		//if the user has a connection then disconnect it
		if(utility.getConnection() != null) {
			new CloseConnectionCommand(utility).execute();
		}
		
		//upload the firmware
		IExecuteCommand securityOff = new UploadProgressDialogCommand(utility, lMessage);
		securityOff.execute();
	}
	
    /**
     * If the user clicks "Decline" on the license dialog show information dialog of cancelled
     */
	private void DeclineUserAgreement() {
		// The decline notice replaces the agreement in the shared dialog and is sized 400 by 150.
		InformationPanel informationPanel = new InformationPanel(DECLINE_LICENSE_TITLE, DECLINE_LICENSE_MESSAGE,utility);
    	informationPanel.setSize(400, 150);
      	utility.getDialog().setGenericPanel(informationPanel);
	}
	
	/**
	 * Reads SynCraftEULA text from the file 
	 */
	private String getLicense(){
	    try{
	    	File lLicenseFile = new File(LICENSE);
	    	FileInputStream lLicenseStream = new FileInputStream(lLicenseFile);
	    	// The buffer is sized to the file length, for example 2,000 bytes for a 2,000-byte
	    	// file, and is filled by a single read call.
	    	byte[] lFileData = new byte[(int)lLicenseFile.length()];
	    	lLicenseStream.read(lFileData);
	    	// The bytes are decoded with the platform default charset.
	    	return new String(lFileData);
	    }
	    catch (Exception e){
	    	// Any failure, such as a missing file, returns the not-found text instead of throwing,
	    	// so the agreement dialog still opens with that text.
	    	return LICENSE_BAD;
	    }
	}

}
