/*
 * On a click, asks for frame generator status by sending FrameGeneratorStatusMessage with the
 * clicked node's address through sendMessage.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class UIT1FGStatusCommand extends AbstractCommand implements IClickCommand {

	public void execute(INodeProxy aProxy) {
		String theAID = aProxy.getAddress();
		super.sendMessage(aProxy, "FrameGeneratorStatusMessage", theAID); 
	}

}
