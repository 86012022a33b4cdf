package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * OT21 IP Static Data wrapper. Holds the fields that are commonly used by
 * multiple wrappers and the OT21.
 * 
 */
public interface IIpConfigWrapper extends IMessageWrapper {

	/**
	 * @return the gateway
	 */
	public String getGateway();

	/**
	 * @return the ipAddress
	 */
	public String getIpAddress();

	/**
	 * @return the ipMask
	 */
	public String getIpMask();

}
