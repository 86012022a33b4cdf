/*
 * Reads a summary of all output ports from one message. Most getters return the string array
 * stored under a fixed key, while the 5 MHz output aid, the CPU value and the per-port labels stay
 * single strings. The Five* keys read by get5Aid, get5ConnectorCard and the rest form a group
 * separate from AID and the main card arrays. NTP aids come from their own MainNtpAids array.
 * Unlike the single-port status wrapper, card and framing keys here carry no aid suffix.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class OutputPortsSummaryWrapper extends MessageWrapper implements IMessageWrapper, ITIMEHUB5500,
		IOutputPortsSummaryWrapper
{

	@Override
	public String[] getAid()
	{
		return getStringArray("AID");
	}

	@Override
	public String[] getHighestAlarm()
	{
		return getStringArray("HighestAlarm");
	}

	@Override
	public String getOut5MHz()
	{
		return getString("Output5MHzAid");
	}

	public String[] getNtpAids()
	{
		return getStringArray("MainNtpAids");
	}

	@Override
	public String getPortLabel(String aid, int port)
	{
		// Uses the same aid-plus-port key as the single-port wrapper, so aid "X" with port 3 reads
		// "LabelX3".
		return getString("Label" + aid + port);
	}

	@Override
	public String getCpuVal()
	{
		return getString("CpuValue");
	}

	@Override
	public String getModuleName()
	{
		// Returns an empty string without reading the message.
		return "";
	}

	@Override
	public String[] getInService()
	{
		return getStringArray("InService");
	}

	@Override
	public String[] getConnectorCard_1()
	{
		return getStringArray("ConCard1");
	}

	@Override
	public String[] getConnectorCard_2()
	{
		return getStringArray("ConCard2");
	}

	@Override
	public String[] getExpCard_1()
	{
		return getStringArray("ExpCard1");
	}

	@Override
	public String[] getExpCard_2()
	{
		return getStringArray("ExpCard2");
	}

	@Override
	public String[] getExpDriverCard()
	{
		return getStringArray("ExpectedDriverCard");
	}

	@Override
	public String[] getExpProtection()
	{
		return getStringArray("ExpectedProtection");
	}

	@Override
	public String[] getFraming_1()
	{
		return getStringArray("Framing1");
	}

	@Override
	public String[] getFraming_2()
	{
		return getStringArray("Framing2");
	}

	@Override
	public String[] getCCDelay_1()
	{
		return getStringArray("CCDelay1");
	}

	@Override
	public String[] getCCDelay_2()
	{
		return getStringArray("CCDelay2");
	}

	@Override
	public String[] get5ConnectorCard()
	{
		return getStringArray("FiveConCard");
	}

	@Override
	public String[] get5ExpCard()
	{
		return getStringArray("FiveExpCard");
	}

	@Override
	public String[] get5ExpDriver()
	{
		return getStringArray("FiveDriver");
	}

	@Override
	public String[] get5ExpProtection()
	{
		return getStringArray("FiveExpProtection");
	}

	@Override
	public String[] get5Aid()
	{
		return getStringArray("FiveAid");
	}

}
