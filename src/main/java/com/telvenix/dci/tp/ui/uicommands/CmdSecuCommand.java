/*
 * On a click, builds a "CommandSecurity" string message and hands it to the base sendMessage for
 * the clicked proxy under the same name.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class CmdSecuCommand   extends AbstractCommand implements IClickCommand {

	@Override
	public void execute(INodeProxy aProxy) {
		IStringMessage lMessage = new StringMessage("CommandSecurity");
		super.sendMessage(aProxy, "CommandSecurity", lMessage );
	}

}
