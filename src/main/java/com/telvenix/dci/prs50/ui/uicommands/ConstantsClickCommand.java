/*
 * Click handler that passes the clicked node proxy and the name "ConstantsMessage" to the
 * inherited sendMessage helper.
 */
package com.telvenix.dci.prs50.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class ConstantsClickCommand extends AbstractCommand implements IClickCommand{

	public void execute(INodeProxy aProxy){
		super.sendMessage(aProxy,"ConstantsMessage");
	}
}
