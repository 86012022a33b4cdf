/*
 * On a click, requests "E422PortStatusMessage" through the base sendMessage, passing the clicked
 * proxy's own address as the third argument rather than a fixed value.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/*******************************************************************************
* This command requests the status of the port through the messaging API 
 ******************************************************************************/
public class E422PortStatusClickCommand extends AbstractCommand implements IClickCommand {

	@Override
	public void execute(INodeProxy aProxy) {
		String theAID =  aProxy.getAddress();
		super.sendMessage(aProxy, "E422PortStatusMessage", theAID );
	}

}
