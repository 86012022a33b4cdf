/*
 * Lets the user pick a firmware file and start its upload. Both public execute entry points, from
 * the GUI menu or from a node click, reach the private execute with an interface manager. That
 * method opens a file chooser in the firmware folder with a connection accessory attached. The
 * chooser reports selection changes to this command, which keeps the chosen file. On approval the
 * file's header is checked and, when valid, the license agreement command takes over with the
 * accessory's selected connection.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.MenuCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;
import com.telvenix.dci.tsg3800.ui.dialogs.FirmwareFileChooserAccessory;
import com.telvenix.dci.tsg3800.ui.dialogs.FirmwareFileView;
import com.telvenix.dci.tsg3800.upload.Dn1FileHeader;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;

public class FirmwareUploadMenuCommand extends MenuCommand implements 
												PropertyChangeListener, 
												IGUICommand, 
												IClickCommand,
												IDCI
{
	private static final String APP_PATH = System.getProperty("user.dir");
	private static final String FIRMWARE_PATH = APP_PATH + "/firmware";
	private static final String LICENSE = APP_PATH + File.separator + "SynCraftEULA.txt";
	private static final String LICENSE_BAD = "End User License Agreement not found!";
	private static final String DIALOG_TITLE = "Choose a firmware file...";
	private static final Dimension DIALOG_SIZE = new Dimension(512, 364);

	private File userFile = null;
	
	
	public FirmwareUploadMenuCommand()
	{
		this(null);
	}

	public FirmwareUploadMenuCommand(IInterfaceManager aManager)
	{
		super.setInterfaceManager( aManager );
	}

	/**
	 * This execute command is for IGuiCommand.
	 */
	public void execute()
	{
		execute(super.getInterfaceManager());
	}

	public void initialize(INodeView theParentView)
	{
	}

	public boolean isValidClickCommand()
	{
		return true;
	}

	public void execute(INodeProxy aProxy)
	{
		// Uses the proxy's own manager, not any manager set on this command.
		execute(aProxy.getManager());
	}

	/**
	 * The main execute command that all the public methods will call.
	 * @param aManager
	 */
	private void execute(IInterfaceManager aManager)
	{
		FirmwareFileChooserAccessory lAccessory = new FirmwareFileChooserAccessory(aManager);
		JFileChooser lChooser = new JFileChooser(FIRMWARE_PATH);
		lChooser.setFileView(new FirmwareFileView());
		lChooser.setAccessory(lAccessory.getPanel());

		lChooser.setDialogTitle(DIALOG_TITLE);
		lChooser.setMinimumSize(DIALOG_SIZE);
		lChooser.setPreferredSize(DIALOG_SIZE);
		// The accessory and this command both receive the chooser's property events. This command
		// records the selected file that openSelectedFile later reads.
		lChooser.addPropertyChangeListener(lAccessory);
		lChooser.addPropertyChangeListener(this);

		// showOpenDialog blocks until the chooser closes. Cancel or an error returns another
		// option, and nothing further happens.
		int lUserChoice = lChooser.showOpenDialog(aManager.getJFrame());
		if (lUserChoice == JFileChooser.APPROVE_OPTION)
		{
			openSelectedFile(aManager, lAccessory.getSelectedConnection());
		}
	}

	/**
	 * Only selected-file changes are kept. The last one before approval is the file opened, and
	 * userFile keeps that value between runs of this command.
	 */
	public void propertyChange(PropertyChangeEvent evt) 
	{
		String lProperty = evt.getPropertyName();
		if ("SelectedFileChangedProperty".equals(lProperty)) 
		{
			userFile = (File) evt.getNewValue();
		}
	}
	
	private void openSelectedFile(IInterfaceManager aManager, ConnectionInfoMessageWrapper connection)
	{
		Dn1FileHeader lHeader = new Dn1FileHeader(userFile);
		// When isValid returns false nothing else is done here. When it returns true, the unit
		// type passed on is fixed to TSG3800.
		if (lHeader.isValid())
		{
			String lFileName = userFile.toString();
			String lUnitType = "TSG3800";
			
			FirmwareUploadAgreementCommand agreement = new FirmwareUploadAgreementCommand(aManager, lUnitType, lFileName, connection);
			agreement.execute();
		}
	}
}
