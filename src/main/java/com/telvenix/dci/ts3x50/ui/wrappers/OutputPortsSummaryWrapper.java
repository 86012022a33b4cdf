package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * UI wrapper specific to the TS3X50/TimeSync modules only.  Provides
 * transformation API from {@link com.telvenix.dci.sm.IMessage} to UI panel.
 */
public class OutputPortsSummaryWrapper extends MessageWrapper
		implements IMessageWrapper, ITS3X50, IOutputPortsSummaryWrapper
{
	public OutputPortsSummaryWrapper()
	{}
	/**
	 * Each getter is a separate per-key read. No check keeps the lengths equal, so index within
	 * the shortest.
	 */
	public String[] getAid()
	{
		return getStringArray("AID");
	}
	public String[] getAlarmOut()
	{
		return getStringArray("AlarmOut");
	}
	public String[] getFrameType()
	{
		return getStringArray("FrameType");
	}
}
