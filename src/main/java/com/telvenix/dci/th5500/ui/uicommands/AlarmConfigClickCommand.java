/*
 * Click command that builds a string message named "AlarmConfig" and passes it to the base class's
 * sendMessage for the clicked node's proxy, again labelled "AlarmConfig".
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class AlarmConfigClickCommand extends AbstractCommand implements IClickCommand {

	@Override
	public void execute(INodeProxy aProxy) {

		IStringMessage lMessage = new StringMessage("AlarmConfig");
		sendMessage(aProxy, "AlarmConfig", lMessage);
	}
}
