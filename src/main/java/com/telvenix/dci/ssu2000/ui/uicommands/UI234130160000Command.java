package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.ssu2000.ui.wrappers.ICard;

/**
 * This is a click command that requests the clock module messages.
 * <p>
 * The AID is taken from the proxy's ICard MessageWrapper rather than
 * from the proxy address.
 *
 */
public class UI234130160000Command extends AbstractCommand implements IClickCommand, ISSU2000
{

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IUiCommand#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy)
	 */
	public void execute(INodeProxy aProxy) 
	{
		// The AID comes from the ICard wrapper, not the proxy address. The cast fails with
		// ClassCastException if that wrapper is another type, and getAID throws
		// NullPointerException if none is returned.
		String theAID = ((ICard) aProxy.getMessageWrapperByInterface("ICard")).getAID();
		super.sendMessage(aProxy, "ClockModuleStatusMessage", theAID);		
		super.sendMessage(aProxy, "ClockModuleAlarmConfigMessage", theAID);
		super.sendMessage(aProxy, "ClockModuleConfigMessage", theAID);
		super.sendMessage(aProxy, "ClockModuleInventoryMessage", theAID);
	}

}
