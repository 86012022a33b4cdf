/*
 * Reads the single-valued Freq, AlmCond and DevName fields of a card reply, alongside the
 * inherited alarm-row getters and row count.
 */
package com.telvenix.dci.timesource.ui.wrappers;

public class CardAdminMessageWrapper extends AbstractAlarmStatusWrapper implements ICardAdminMessageWrapper
{

	public String getROFREQ()
	{
		return super.getString("Freq");
	}

	public String getAlmCond()
	{
		return super.getString("AlmCond");
	}

	public String getDeviceName()
	{
		return super.getString("DevName");
	}

}
