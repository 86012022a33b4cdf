/*
 * Commits an IPv6 VLAN edit. It runs the dialog's IP checks, hides the dialog, asks for
 * confirmation and, on OK, sends the new address, mask and gateway through
 * VlanIPv6TransportMessageCommand.
 */
package com.telvenix.dci.th5500.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.th5500.ui.dialogs.NewVlanIPv6InfoDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class CommitEditVlanIPv6DialogAction extends AbstractAction
{
    private static final long serialVersionUID = 1L;

    private VlanIPv6TransportMessageCommand transportCommand = null;

	private NewVlanIPv6InfoDialog vlanInfo = null;

	private IEditPanel panelToClose = null;

	/**
	 * This is the constructor for a CommitEditVlanIPv6DialogAction.
	 * <br>
	 * @param commandName
	 * @param aPanel
	 * @param aCommand
	 * @param aPanelToClose
	 */
	public CommitEditVlanIPv6DialogAction(String commandName, NewVlanIPv6InfoDialog aPanel, VlanIPv6TransportMessageCommand aCommand, IEditPanel aPanelToClose)
	{
		super(commandName);
		vlanInfo = aPanel;
		transportCommand = aCommand;
		panelToClose = aPanelToClose;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		// Unlike the IPv4 action, there is no VLAN id check here.
		if(vlanInfo.isVlanIpExists())
		{
			return;
		}

		if(vlanInfo.ipCheck() != true)
		{
			return;
		}

		panelToClose.hideDialog();
		int n=JOptionPane.showConfirmDialog(null,"Are you sure ?","Confirmation",JOptionPane.OK_CANCEL_OPTION);
	if(n == JOptionPane.YES_OPTION)
	{
		// Only address, mask and gateway are overwritten, so mailEdit sends the AID and index
		// taken from the selected list row together with the new IP values.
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
