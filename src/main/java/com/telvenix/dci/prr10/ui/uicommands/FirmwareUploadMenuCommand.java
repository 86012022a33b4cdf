/*
 * Lets the user pick a firmware file and a target connection, confirm the upload, and then hands
 * off to FirmwareUploadAgreementCommand. Each public execute funnels into the private execute with
 * an interface manager. That method builds a JFileChooser opened at the firmware folder, attaches
 * an accessory panel for choosing a connection, and registers both the accessory and this object
 * as property listeners. The chooser's selection events fill userFile, which openSelectedFile
 * later reads.
 */
package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.prr10.ui.dialogs.FirmwareFileChooserAccessory;
import com.telvenix.dci.prr10.ui.dialogs.FirmwareFileView;
import com.telvenix.dci.prr10.upload.Dn1FileHeader;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.MenuCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * FirmwareUploadMenuCommand is used by both the menubar and the popup firmware
 * update commands. It puts up a JFileChooser to select the firmware file and
 * then calls the FirmwareUploadAgreementCommand.
 */
public class FirmwareUploadMenuCommand 
extends MenuCommand 
implements PropertyChangeListener, IGUICommand, IClickCommand, IDCI 
{
	private static final String	APP_PATH  = System.getProperty("user.dir") ;
	/**
	 * The chooser starts in the firmware folder under the process working directory, so the start
	 * folder depends on where the application was launched.
	 */
	private static final String	FIRMWARE_PATH  = APP_PATH + "/firmware" ;
	private static final String	LICENSE = APP_PATH + File.separator + "SynCraftEULA.txt" ;
	private static final String	LICENSE_BAD = "End User License Agreement not found!" ;

	private static final String 	DIALOG_TITLE="Choose a firmware file..." ;
	private static final Dimension 	DIALOG_SIZE = new Dimension(512, 364);

	/**
	 * Last file reported by the chooser's selection-changed events; openSelectedFile reads this
	 * field, not the chooser's own selected file, and it is never reset between runs.
	 */
	private File userFile = null;

	private static final String CONFIRM_TITLE = "Upload firmware" ;

	/**
	 * Default constructor.
	 */
	public FirmwareUploadMenuCommand()
	{
		// Leaves the stored manager null, so the parameterless execute depends on a manager being
		// set afterwards through setInterfaceManager.
		this(null) ;
	}

	/**
	 * Parameterized constructor.
	 * 
	 * @param aManager  an interface manager.
	 */
	public FirmwareUploadMenuCommand(IInterfaceManager aManager) 
	{
		super.setInterfaceManager(aManager) ;
	}

	/**
	 * Executes the firmware upload agreement command
	 */
	@Override
	public void execute() 
	{
		execute(super.getInterfaceManager());
	}

	/**
	 * Executes the upload agreement command
	 * 
	 * @param aProxy  a node proxy
	 */
	@Override
	public void execute(INodeProxy aProxy)
	{
		// Uses the manager that owns the proxy, not any manager stored on this command.
		execute(aProxy.getManager());
	}

	/*
	 * Executes the upload.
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
		// Registered before showOpenDialog so that selections made while the modal dialog is open
		// reach the accessory and update userFile.
		lChooser.addPropertyChangeListener(lAccessory);
		lChooser.addPropertyChangeListener(this);

		int lUserChoice = lChooser.showOpenDialog(aManager.getJFrame());
		if(lUserChoice == JFileChooser.APPROVE_OPTION) 
		{
			JLabel label;
			// When the manager's current connection has the same text as the connection picked in
			// the accessory, the label names the manager's connection; otherwise it names the
			// accessory's choice. Either way, openSelectedFile gets the accessory's selected
			// connection.
			if(aManager.getConnection()!= null &&
					(aManager.getConnection().toString().equals(lAccessory.getSelectedConnection().getName()))){
				label =new JLabel("Firmware Upload to : "+ aManager.getConnection().toString());
				Font	font = new Font(label.getName(), Font.BOLD,12);
				label.setFont(font);
			}
			else {
				label =new JLabel("Firmware Upload to : "+ lAccessory.getSelectedConnection().getName());
				Font	font = new Font(label.getName(), Font.BOLD,12);
				label.setFont(font);

			}
			label.setBackground(Color.WHITE);
			JPanel panel= new JPanel();
			panel.setBackground(Color.WHITE);

			panel.add(label);
			panel.setBorder(BorderFactory.createEtchedBorder());
			// A second, modal OK/Cancel confirmation; pressing Cancel or closing the dialog ends
			// the command without reading the file.
			int choice = JOptionPane.showConfirmDialog(aManager.getJFrame(), panel, CONFIRM_TITLE, JOptionPane.OK_CANCEL_OPTION);
			if (choice == JOptionPane.OK_OPTION)
			{
				openSelectedFile(aManager, lAccessory.getSelectedConnection());
			}
		}

	}


	@Override
	public void initialize(INodeView theParentView) {}

	@Override
	public boolean isValidClickCommand() 
	{
		return true;
	}

	/*
	 * Handles property changes from the JFileChooser
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) 
	{
		String lProperty = evt.getPropertyName();

		// Only selection changes are kept; other chooser properties, such as directory changes,
		// are ignored.
		if ("SelectedFileChangedProperty".equals(lProperty)) 
			userFile = (File) evt.getNewValue();

	}

	/*
	 *  Opens the selected file
	 */
	private void openSelectedFile(IInterfaceManager aManager, ConnectionInfoMessageWrapper connection)
	{
		Dn1FileHeader lHeader = new Dn1FileHeader(userFile) ;

		// A file whose header check fails is dropped without any message, and the agreement step
		// never runs.
		if (lHeader.isValid())
		{
			String lFileName = userFile.toString();
			// The unit type is fixed, so every upload from this command is passed on as PRR10.
			String lUnitType = "PRR10" ;

			// The agreement command gets the interface manager passed to execute.
			FirmwareUploadAgreementCommand
			agreement = new FirmwareUploadAgreementCommand(aManager, lUnitType, lFileName, connection);
			agreement.execute();
		}
	}
}
