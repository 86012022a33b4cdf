package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.ssu2000.ui.dialogs.SNMPV3UserInfoDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This class implements the action to be performed when committing an
 * SNMPv3 user item to the node.
 */
public class CommitSNMPV3UserDialogAction extends AbstractAction
{
	private SNMPV3UserTransportMessageCommand transportCommand = null;
	private SNMPV3UserInfoDialog userInfo = null;
	private IEditPanel panelToClose = null;

	/**
	 * Constructor. Hold onto the configuration panel, and the appropriate
	 * transport command for later processing.
	 * 
	 * @param commandName
	 * @param aPanel
	 * @param aCommand
	 * @param aPanelToClose
	 */
	public CommitSNMPV3UserDialogAction(String commandName, SNMPV3UserInfoDialog aPanel, SNMPV3UserTransportMessageCommand aCommand,
			IEditPanel aPanelToClose)
	{
		super(commandName);
		this.userInfo = aPanel;
		this.transportCommand = aCommand;
		this.panelToClose = aPanelToClose;
	}

	/**
	 * Actually perform the command. Set the user data in the transport
	 * command, mail it, and close down the configuration.
	 * 
	 * @param ae
	 *            is the action event (generated upon customer dialog click)
	 */
	@Override
	public void actionPerformed(ActionEvent ae)
	{

		// The duplicate check runs before field validation, so a duplicate name reports only that.
		// Each check shows its own message and returns with the dialog still open.
		if (this.userInfo.isUserExist())
			return;

		if (!this.userInfo.isFieldsVerified())
			return;

		// Set the data object parameters and mail it
		this.transportCommand.setUserContents(this.userInfo);
		this.transportCommand.mailSNMPV3User();
		try
		{
			// Half-second pause after mailing and before hiding. An interrupt is ignored and the
			// dialog still closes.
			Thread.sleep(500);
		}
		catch (InterruptedException ie)
		{
		}
		// close down the configuration dialog
		this.panelToClose.hideDialog();

	}
}
