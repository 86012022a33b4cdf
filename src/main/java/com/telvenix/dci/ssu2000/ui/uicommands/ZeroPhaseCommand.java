package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * This command sends a zero phase request for the selected clock source.
 * <p>
 * This is a command with an optional AID override.
 *
 */
public class ZeroPhaseCommand extends AbstractCommand implements IClickCommand
{
	/**
	 * ENVELOPE_ID is the name passed to sendMessage, and MESSAGE_ID names the StringMessage it
	 * carries.
	 */
	private static final String ENVELOPE_ID = "ZeroPhase";
	private static final String MESSAGE_ID = "ZeroPhaseMessage";
	
	// defaults to the proxy
	private String aidOverride = null;
	
	// defaults to clock A
	private String theClock = "CLK-A";

	public void setClockA()
	{
		this.theClock = "CLK-A";
	}
	
	public void setClockB()
	{
		this.theClock = "CLK-B";
	}
	
	/**
	 * Passing null brings back the default of using the proxy address.
	 */
	public void setAIDOverride(String anAID)
	{
		aidOverride = anAID;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IClickCommand#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy)
	 */
	public void execute(INodeProxy aProxy) 
	{
		// The override is kept between calls, so every later execute uses it until it is set to
		// null.
		String lAID = aidOverride;
		if (aidOverride == null)
		{
			lAID = aProxy.getAddress();
		}
		
		IStringMessage lMessage = new StringMessage(ZeroPhaseCommand.MESSAGE_ID);
		lMessage.setString("AID", lAID);
		// "CLK-A" or "CLK-B"
		lMessage.setString("ClockSource", this.theClock);
		super.sendMessage(aProxy, ZeroPhaseCommand.ENVELOPE_ID, lMessage);
	}
}
