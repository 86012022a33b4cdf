/*
 * Exposes one output port's status fields from a message for the alarm-status and output-port
 * interfaces it implements. Card, framing and delay values are single strings here, while the
 * summary wrapper reads the same keys as arrays. Per-port settings combine the card aid and port
 * number into the key. The three alarm-indicator methods return fixed text instead of reading the
 * message.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;

public class OutputPortStatusMessageWrapper extends AbstractAlarmStatusWrapper implements IAlarmStatusWrapper, IOutputPortStatusWrapper, IAlarmStatusIndicatorWrapper,
		ITIMEHUB5500
{

	@Override
	public String getAid()
	{
		return super.getString("AID");
	}

	@Override
	public String getAidType()
	{
		return super.getString("AidType");
	}
	
	public String getOut5MHz()
	{
		return super.getString("Output5MHzAid");
	}

	@Override
	public String getcpuVal()
	{
		return super.getString("CpuValue");
	}

	@Override
	public String getInService()
	{
		return super.getString("InService");
	}

	@Override
	public String getConnectorCard_1(String aid)
	{
		return super.getString("ConCard1" + aid);
	}

	@Override
	public String getConnectorCard_2(String aid)
	{
		return super.getString("ConCard2" + aid);
	}

	@Override
	public String getExpCard_1()
	{
		return super.getString("ExpCard1");
	}

	@Override
	public String getExpCard_2()
	{
		return super.getString("ExpCard2");
	}

	@Override
	public String getExpDriverCard()
	{
		return super.getString("ExpectedDriverCard");
	}

	@Override
	public String getExpProtection()
	{
		return super.getString("ExpectedProtection");
	}

	@Override
	public String getFraming_1()
	{
		return super.getString("Framing1");
	}

	@Override
	public String getFraming_2()
	{
		return super.getString("Framing2");
	}

	@Override
	public String getCCDelay_1()
	{
		return super.getString("CCDelay1");
	}

	@Override
	public String getCCDelay_2()
	{
		return super.getString("CCDelay2");
	}

	@Override
	public String getSquelch(String aid, int port)
	{
		// Aid and port are joined with no separator, so aid "X" with port 2 reads "SquelchX2". Aid
		// "X1" with port 2 reads the same key as aid "X" with port 12.
		return super.getString("Squelch" + aid + port);
	}

	@Override
	public String getEnable(String aid, int port)
	{
		return super.getString("Enable" + aid + port);
	}

	@Override
	public String getPortLabel(String aid, int port)
	{
		return super.getString("Label" + aid + port);
	}

	@Override
	public String getHighestAlarm()
	{
		// Returns the four-letter string "null", not a null reference, so a caller testing for
		// null never sees a missing value here.
		return "null";
	}

	@Override
	public String getModuleName()
	{
		return "null";
	}

	@Override
	public String getModuleStatus()
	{
		return "null";
	}
}
