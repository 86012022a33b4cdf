package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.ot21.ui.dialogs.FTPUploadChoice;
import com.telvenix.dci.ot21.ui.dialogs.FirmwareConnectionList;
import com.telvenix.dci.ot21.ui.dialogs.RemoteFTPFirmwareInfoDialog;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.MenuCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * This class handles the upload firmware file request.
 * It handles the uploading of firmware files to the OT21 through a local or remote FTP server.
 *
 */
public class FirmwareUploadMenuCommand extends MenuCommand
	implements PropertyChangeListener, IGUICommand, IClickCommand, IOT21
{
	private static final String APP_PATH = System.getProperty("user.dir");
	/**
	 * The file chooser opens here, and the path is resolved against the working directory when the
	 * class loads.
	 */
	private static final String FIRMWARE_PATH = APP_PATH + "/firmware";
	private static final String DIALOG_TITLE = "Choose a firmware file...";
	private static final Dimension DIALOG_SIZE = new Dimension(512, 364);
	private static final String FTP_LOCAL = "Local";
	private static final String FTP_REMOTE = "Remote";
	private static final String FTP_CHOICE_TITLE = "FTP Server Selection";
	private static final String FTP_CHOICE_MSG = "Choose local or remote FTP server.";
	
	private File userFile = null;
	
	private String fileName = null;
	private String ipAddress = null;
	private String userName = null;
	private String password = null;

	/**
	 * Creates a FirmwareUploadMenuCommand.
	 */
	public FirmwareUploadMenuCommand()
	{
		// With no manager, a manager must be set through the superclass before execute runs.
		this(null);
	}

	/**
	 * Constructor for FirmwareUploadMenuCommand.
	 * @param aManager
	 */
	public FirmwareUploadMenuCommand(IInterfaceManager aManager)
	{
		super.setInterfaceManager(aManager);
	}

	/**
	 * @see com.telvenix.dci.sm.ui.IGUICommand#execute()
	 */
	@Override
	public void execute()
	{
		execute(super.getInterfaceManager());
	}

	/**
	 * @see com.telvenix.dci.sm.ui.uicommands.IClickCommand#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy)
	 */
	@Override
	public void execute(INodeProxy aProxy)
	{
		execute(aProxy.getManager());
	}
	
	/**
	 * Clears the previous run's selection so a new upload never reuses an old file, address or
	 * credentials.
	 */
	private void execute(IInterfaceManager aManager)
	{
		//Initialize variables
		userFile = null;
		fileName = null;
		ipAddress = null;
		userName = null;
		password = null;
		
		FTPUploadChoice ftpDialog = 
			new FTPUploadChoice( super.getInterfaceManager(), 
				FTP_CHOICE_TITLE, FTP_CHOICE_MSG, FTP_LOCAL, FTP_REMOTE);
		ftpDialog.addButtonListeners(
			new FTPServerChoiceListener(this) );
		ftpDialog.setSize(300, 100);
		super.getInterfaceManager().getDialog().setGenericPanel(ftpDialog);
	}
	
	/**
	 * Routes the Local and Remote buttons by action command. Any other command does nothing.
	 */
	class FTPServerChoiceListener implements ActionListener
	{
		private FirmwareUploadMenuCommand parent;

		public FTPServerChoiceListener(FirmwareUploadMenuCommand parent)
		{
			this.parent = parent;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			if (e.getActionCommand().equals(FTP_LOCAL))
			{
				SwingUtilities.invokeLater(
					new Runnable() { public void run() { parent.executeLocalOption(); } } );
			}
			else if (e.getActionCommand().equals(FTP_REMOTE))
			{
				SwingUtilities.invokeLater(
					new Runnable() { public void run() { parent.executeRemoteOption(); } } );
			}
		}
	}
	
	/**
	 * executes the option for fetching the firmware file from a remote FTP server
	 */  
	private void executeRemoteOption()
  {
  	// The entered values are read as soon as setEditPanel returns.
  	FirmwareConnectionList lAccessory =new FirmwareConnectionList( super.getInterfaceManager());
		RemoteFTPFirmwareInfoDialog lDialog = new RemoteFTPFirmwareInfoDialog(super.getInterfaceManager(),lAccessory.getConnectionList());
		super.getInterfaceManager().getDialog().setEditPanel( lDialog);
		fileName = lDialog.getFileName();
		ipAddress = lDialog.getAddress();
		userName = lDialog.getUsername();
		password = lDialog.getPassword();
  	
		// An empty address means no remote server was given, so the flow stops here.
		if (!ipAddress.equals("")) 
			openSelectedFile( lAccessory.getSelectedConnection() );
  }
	
	/**
	 * executes the option for fetching the firmware file from a local source
	 */  
	private void executeLocalOption()
  {
		// create the UI accessory
		FirmwareConnectionList lAccessory = new FirmwareConnectionList( super.getInterfaceManager() );
		// create the dialogue
		JFileChooser lChooser = new JFileChooser(FIRMWARE_PATH);
		lChooser.setAccessory( lAccessory.getPanel());
		lChooser.setDialogTitle( DIALOG_TITLE);
		lChooser.setMinimumSize(DIALOG_SIZE);
		lChooser.setPreferredSize(DIALOG_SIZE);
		
		// The chooser reports selections through propertyChange, which stores userFile. fileName
		// and ipAddress stay null on this path, which marks the upload as local.
		lChooser.addPropertyChangeListener(this);
		// open the dialog
		int lUserChoice = lChooser.showOpenDialog(super.getInterfaceManager().getJFrame());
		// Cancelling or an error in the chooser leaves the upload unstarted.
		if (lUserChoice == JFileChooser.APPROVE_OPTION)
		{
			// get the chosen connection and open the selected file 
			ConnectionInfoMessageWrapper connection = lAccessory.getSelectedConnection();
			openSelectedFile(connection);
		}
  }
  
	/**
	 * @see com.telvenix.dci.sm.ui.IGUIComponent#initialize(com.telvenix.dci.sm.ui.views.INodeView)
	 */
	@Override
	public void initialize(INodeView theParentView)
	{
	}  
    
	/**
	 * @see com.telvenix.dci.sm.ui.uicommands.IClickCommand#isValidClickCommand()
	 */
	@Override
	public boolean isValidClickCommand()
	{
		return true;
	}
	
	/**
	 * keeps track of the file selected in the file chooser
	 */  
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		String lProperty = evt.getPropertyName();

		// Only selection changes are tracked. The last file selected before approval is the one
		// uploaded.
		if ( JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(lProperty) )
			userFile = (File) evt.getNewValue();
	}

	/**
	 * launches the license agreement step for the selected file
	 */
	private void openSelectedFile(	ConnectionInfoMessageWrapper connection)
  {	        
    //launch the next phase of the firmware upload
    FirmwareUploadAgreementCommand agreement = 
    	new FirmwareUploadAgreementCommand(super.getInterfaceManager(), connection,
    		fileName, password, userName, ipAddress, userFile );
    // Hands over the current field values. Later resets of this command's fields do not reach the
    // agreement.
    agreement.execute();
  }
}
