/*
 * Checks the VLAN values entered in the dialog and, once the user confirms, hands them to the
 * transport command and sends them as an edit. The checks run in a fixed order: VLAN id already in
 * use, VLAN IP already in use, then the IP check. The first one that fails ends the action.
 */
package com.telvenix.dci.th5500.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.th5500.ui.dialogs.NewVlanInfoDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class CommitEditVlanDialogAction extends AbstractAction
{
    private static final long serialVersionUID = 1L;

    private VlanTransportMessageCommand transportCommand = null;

	private NewVlanInfoDialog vlanInfo = null;

	private IEditPanel panelToClose = null;

	/**
	 * This is the constructor for a CommitEditVlanDialogAction.
	 * <br>
	 * @param commandName
	 * @param aPanel
	 * @param aCommand
	 * @param aPanelToClose
	 */
	public CommitEditVlanDialogAction(String commandName, NewVlanInfoDialog aPanel, VlanTransportMessageCommand aCommand, IEditPanel aPanelToClose)
	{
		super(commandName);
		vlanInfo = aPanel;
		transportCommand = aCommand;
		panelToClose = aPanelToClose;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		// Each failed check returns before hideDialog, so the dialog stays open for the user to
		// correct the input.
		if(vlanInfo.isVlanIdExists())
		{
			return;
		}

		if(vlanInfo.isVlanIpExists())
		{
			return;
		}

		if(vlanInfo.ipCheck() != true)
		{
			return;
		}

		// The dialog is hidden before the prompt, so choosing Cancel drops the edit instead of
		// going back to it.
		panelToClose.hideDialog();
		int n=JOptionPane.showConfirmDialog(null,"Are you sure ?","Confirmation",JOptionPane.OK_CANCEL_OPTION);
	// JOptionPane.YES_OPTION and OK_OPTION are both 0, so this matches the OK button.
	if(n == JOptionPane.YES_OPTION)
	{
		transportCommand.setVlanContents(vlanInfo);
		transportCommand.mailEdit();
		try
		{
		 // Blocks the calling thread for 500 ms, and an interruption is ignored.
		 Thread.sleep(500);
		} catch (InterruptedException e) {}
	}

	}



}
