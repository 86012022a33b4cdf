/*
 * Resets configuration to factory defaults after a modal yes/no confirmation, then sends a
 * "RestoreFactoryDefaults" envelope carrying the target AID. The AID comes from an optional
 * override, or else from the clicked proxy.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

import javax.swing.JOptionPane;

public class RestoreFactoryDefaultsCommand extends AbstractCommand implements IClickCommand {

	public void setAIDOverride(String anAID) {
		aidOverride = anAID;
	}

	@Override
	public void execute(INodeProxy aProxy) {
		Object[] options = { "Yes", "No" };
		// options[1], "No", is the initially selected button, so accepting the dialog's default
		// cancels the reset.
		int n = JOptionPane.showOptionDialog(null, "This will reset all configurations to the factory defaults\n"
				+ "and may interrupt communication. Are you sure?", "Final confirmation", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
		// Closing the dialog gives CLOSED_OPTION and choosing No gives NO_OPTION, and both abort
		// before anything is sent.
		if (n != JOptionPane.YES_OPTION)
			return;

		String lAID = aidOverride;
		// Only null counts as no override; an empty string passed to setAIDOverride is sent as the
		// AID unchanged.
		if (aidOverride == null) {
			lAID = aProxy.getAddress();
		}
		IStringMessage lMessage = new StringMessage(MESSAGE_ID);
		lMessage.setString("AID", lAID);
		super.sendMessage(aProxy, ENVELOPE_ID, lMessage);
	}

	private String aidOverride = null;
	private final static String ENVELOPE_ID = "RestoreFactoryDefaults";
	private final static String MESSAGE_ID = "RestoreFactoryDefaultsMessage";

}
