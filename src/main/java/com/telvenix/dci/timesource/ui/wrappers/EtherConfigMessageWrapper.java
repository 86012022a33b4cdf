/*
 * Reads Ethernet configuration values as per-row arrays. Their field names are descriptive and
 * some contain spaces, and they must match the message exactly.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class EtherConfigMessageWrapper extends AbstractAlarmStatusWrapper implements IEtherConfigWrapper
{

	public String getINAVTIV_TIMER(int row)
	{
		return super.getStringArray("Inactivity Timer")[row];
	}
	public String getNE_IP(int row)
	{
		return super.getStringArray("Network Element IP")[row];
	}
	
	public String getDEFAULT_GATEWAY_IP(int row)
	{
		return super.getStringArray("Default Gateway IP")[row];
	}
	public String getSUB_NE_IP(int row)
	{
		return super.getStringArray("Subnetwork Network IP")[row]; 
	}

	public String getPRI_IP(int row)
	{
		return super.getStringArray("Primary IP Address")[row];
	}
	public String getPRI_PORT(int row)
	{
		return super.getStringArray("Primary Port")[row];
	}

	public String getSEC_IP(int row)
	{
		return super.getStringArray("Secondary IP Address")[row];
	}
	public String getSEC_PORT(int row)
	{
		return super.getStringArray("Secondary Port")[row];
	}
	
	/**
	 * The row count comes from the EtherNet_Aid array via WrapperUtility.countRows and replaces
	 * the inherited StatusCondScr count. Every per-row getter needs its array to cover each row
	 * this count allows.
	 */
	public int getNumberOfRows()
	{
		return WrapperUtility
				.countRows(super.getStringArray("EtherNet_Aid"));
	}



	
}
