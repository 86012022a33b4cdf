package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * UI wrapper specific to the TS3X50/TimeSync modules only.  Provides
 * transformation API from {@link com.telvenix.dci.sm.IMessage} to UI panel.
 */
public class OutputPortStatusMessageWrapper extends MessageWrapper
		implements IMessageWrapper, ITS3X50, IOutputPortStatusWrapper
{
	public OutputPortStatusMessageWrapper()
	{}
	public String getAid()
	{
		return super.getString("AID");
	}
	/**
	 * @return {@link ITS3X50#PORT_OUTPUT},
	 * 		{@link ITS3X50#PORT_OUTPUT_GROUP}
	 */
	public String getAidType()
	{
		// Not declared in IOutputPortStatusWrapper; reach it through this class type.
		return super.getString("AidType");
	}
	
	public String getAlmOut()
	{
		// Reads the AlarmOut key, the same key the summary wrappers read as an array.
		return super.getString("AlarmOut");
	}
	public String getFrameType()
	{
		return super.getString("FrameType");
	}
	public String getDeviceType()
	{
		return super.getString("DeviceType");
	}
	public String getPartNumber()
	{
		return super.getString("PartNumber");
	}
	public String getOptLicense()
	{
		return super.getString("OptLicense");
	}
}
