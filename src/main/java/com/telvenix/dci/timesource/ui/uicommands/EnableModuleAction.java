/*
 * Toggle action that enables or disables a module, keeping its label in step with the module
 * status carried by bus events. It starts disabled with the label "Enable". Each click turns it
 * off until the next status event for its node re-enables it with a fresh label. It unplugs itself
 * from the bus when the node view is destroyed.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.events.MessageHandlerBusEvent;
import com.telvenix.dci.sm.ui.uicommands.AbstractComponentAction;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.th5500.ui.uicommands.DisableModuleCommand;
import com.telvenix.dci.th5500.ui.uicommands.EnableModuleCommand;
import com.telvenix.dci.th5500.ui.wrappers.IModuleStatus;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class EnableModuleAction extends AbstractComponentAction implements
		IComponent, ITIMESOURCE {

	public EnableModuleAction(INodeView aView) {
		super(aView, "Enable");
		super.setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {
		super.setEnabled(false);
		// The current label picks the command: "Disable" runs DisableModuleCommand, and any other
		// label runs EnableModuleCommand.
		if (super.getValue(Action.NAME).equals("Disable"))
			new DisableModuleCommand(super.getNodeView()).execute();
		else
			new EnableModuleCommand(super.getNodeView()).execute();
	}

	public void notifyOfDestroyNodeViewBusEvent(IBusEvent e) {
		manager.getBus().unplug(this);
	}

	public void notifyOfMessageHandlerBusEvent(IBusEvent e) {
		MessageHandlerBusEvent event = (MessageHandlerBusEvent) e;
		INodeView lView = super.getNodeView();
		// Events for other addresses, or arriving before the view holds an IModuleStatus wrapper,
		// leave the action untouched and still disabled.
		if (lView != null
				&& lView.getAddress().equals(event.getAddress())
				&& lView.getMessageWrapperByInterface("IModuleStatus") != null) {
			IModuleStatus lWrapper = (IModuleStatus) lView
					.getMessageWrapperByInterface("IModuleStatus");
			String status = lWrapper.getStatus();
			// The label shows the opposite of the status: status "Disable" gives the label
			// "Enable", and any other status, such as "Enable", gives "Disable".
			if (status.equals("Disable"))
				super.putValue(Action.NAME, "Enable");
			else
				super.putValue(Action.NAME, "Disable");
			super.setEnabled(true);
		}
	}

}
