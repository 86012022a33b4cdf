/*
 * Implements the logical view configuration getters over a single message. Identity, ensemble,
 * signal, RoFreq, the span LOS values, part number, monitor and the LOS, AIS and error alarms with
 * their times are each read from a fixed key. Most of the remaining getters, for reference, clock,
 * module, fault, and input and output port fields, return null without touching the message.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class LogicalViewConfigMessageWrapper extends MessageWrapper
		implements ILogicalViewConfigMsgWrapper, ITS3X50
{
	public LogicalViewConfigMessageWrapper() {}
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.ILogicalViewConfigMsgWrapper#getAid()
	 */
	public String getAid()
	{
		return super.getString("AID");
	}
	/**
	 * The ensemble value is read from the Ensembler key, the same key the input port wrappers use.
	 */
	public String getEnsemble()
	{
		return super.getString("Ensembler");
	}
	public String getSignalType()
	{
		return super.getString("Signal");
	}
	/**
	 * The name is taken from the DevName key, not from a Name key.
	 */
	public String getName()
	{
		return super.getString("DevName");
	}
	public String getRoFreq()
	{
		return super.getString("ROFrequency");
	}
	public String getSpanALos()
	{
		return super.getString("SpanALos");
	}
	public String getSpanBLos()
	{
		return super.getString("SpanBLos");
	}
	public String getPartNum()
	{
		return super.getString("PartNumber");
	}
	public String getMonitor()
	{
		return super.getString("Monitor");
	}
	public String getLOSAlarm()
	{
		return super.getString("Los");
	}
	public String getLOSAlarmTime()
	{
		return super.getString("LosTime");
	}
	public String getAISAlarm()
	{
		return super.getString("Ais");
	}
	public String getAISAlarmTime()
	{
		return super.getString("AisTime");
	}
	public String getErrorAlarm()
	{
		return super.getString("Err");
	}
	public String getErrorAlarmTime()
	{
		return super.getString("ErrTime");
	}
	/**
	 * From here on most getters return a constant null; getMode and getNoOfAids are the only ones
	 * below that still read the message.
	 */
	public String getRefInput()
	{
		return null;
	}
	public String getSyncMode()
	{
		return null;
	}
	public String getRefMode()
	{
		return null;
	}
	public String getState()
	{
		return null;
	}
	/**
	 * The mode is taken from the InputRefStatus key, and no Mode key is read.
	 */
	public String getMode()
	{
		return super.getString("InputRefStatus");
	}
	public String getComm()
	{
		return null;
	}
	public String getClockMode()
	{
		return null;
	}
	/**
	 * This returns null here, whereas InitialConfigInfoMessageWrapper reads the HighestAlarm key,
	 * so the two give different results for alarm display.
	 */
	public String getHighestAlarm()
	{
		return null;
	}
	public String getModuleStatus()
	{
		return null;
	}
	public String getFreeFault()
	{
		return null;
	}
	public String getHoldFault()
	{
		return null;
	}
	public String getInputFrameType()
	{
		return null;
	}

	public String getInputStatus()
	{
		return null;
	}
	public String getInputSpanType()
	{
		return null;
	}
	public String getInputPriority()
	{
		return null;
	}
	public String getInputLosStatus()
	{
		return null;
	}
	public String getInputRQLevel()
	{
		return null;
	}

	public String getInputQualityLevel()
	{
		return null;
	}

	public String getInputState()
	{
		return null;
	}
	
	public String getOutputState()
	{
		return null;
	}
	
	public String getOutputStatus()
	{
		return null;
	}
	
	public String getOutputFrameType()
	{
		return null;
	}
	/**
	 * The AID count stays the raw string read from NO_OF_AID, and a caller that needs a number has
	 * to parse it.
	 */
	public String getNoOfAids()
	{
		return super.getString("NO_OF_AID");
	}


}
