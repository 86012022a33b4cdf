/*
 * Declares the Ethernet configuration table that EtherConfigMessageWrapper implements, with one
 * row-indexed getter per column.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IEtherConfigWrapper extends IMessageWrapper {

	public abstract String getINAVTIV_TIMER(int aRow);

	public abstract String getNE_IP(int aRow);

	public abstract String getDEFAULT_GATEWAY_IP(int aRow);

	public abstract String getSUB_NE_IP(int aRow);

	public abstract String getPRI_IP(int aRow);

	public abstract String getPRI_PORT(int aRow);

	public abstract String getSEC_IP(int aRow);

	public abstract String getSEC_PORT(int aRow);

	/**
	 * Rows passed to the getters above should stay below this count.
	 */
	int getNumberOfRows();

}
