/*
 * Handles connection edits by delegating each call, with the same envelope and object message, to
 * a new shared sm.pd.commands EditConnection.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public class EditConnection implements ICommand, IDCI {

	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		new com.telvenix.dci.sm.pd.commands.EditConnection().execute(ame, aom);
	}
}
