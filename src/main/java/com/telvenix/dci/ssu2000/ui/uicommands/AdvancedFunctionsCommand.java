package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * Click command for the advanced functions node; does nothing.
 */
public class AdvancedFunctionsCommand extends AbstractCommand implements
		IClickCommand, ISSU2000 {

	/**
	 * Called when the TreeNodeSelectionModel has firstly selected some new
	 * nodes.
	 * 
	 * @param aProxy
	 *            - The top selection proxy
	 */
	public void execute(INodeProxy aProxy) {
	}

}
