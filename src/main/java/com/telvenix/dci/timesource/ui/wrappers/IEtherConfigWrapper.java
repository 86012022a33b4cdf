/*
 * Declares per-row Ethernet configuration accessors, each taking a row index, plus the row count.
 * EtherConfigMessageWrapper implements it over arrays keyed by descriptive field names.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IEtherConfigWrapper extends IMessageWrapper
{
	public abstract String getINAVTIV_TIMER(int row);

	public abstract String getNE_IP(int row);

	public abstract String getDEFAULT_GATEWAY_IP(int row);

	public abstract String getSUB_NE_IP(int row);

	public abstract String getPRI_IP(int row);

	public abstract String getPRI_PORT(int row);

	public abstract String getSEC_IP(int row);

	public abstract String getSEC_PORT(int row);
	
	public int getNumberOfRows();


}
