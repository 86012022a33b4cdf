/*
 * Click command that sends a LogicalViewConfigMessage request with the fixed AID "ALL".
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class LogicalViewConfigCommand extends AbstractCommand 
					implements IClickCommand {
	
	public void execute(INodeProxy aProxy) {
		aProxy.getAddress();
		super.sendMessage(aProxy, "LogicalViewConfigMessage", "ALL");
		
	}

}
