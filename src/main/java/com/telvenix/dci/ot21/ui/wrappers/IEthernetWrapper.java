package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Ethernet interface used by message wrappers that have ETH-STAT.
 * 
 */
public interface IEthernetWrapper extends IMessageWrapper {

	/**
	 * @return ETH-STAT statement value
	 */
	public String getEthConnectStatus();

	/**
	 * @return ETH-ADDR statement value
	 */
	public String getEthAddress();
}
