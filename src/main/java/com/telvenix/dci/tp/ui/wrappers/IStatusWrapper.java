package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Per-port view. The AID names the board that owns the port, not the port itself.
 */
public interface IStatusWrapper extends IMessageWrapper {

	/**
	 * Returns the AID of the board to which this port belongs.
	 * 
	 * @return the AID string
	 */
	public abstract String getAid();

	/**
	 * Returns the status of this port.
	 * 
	 * @return the status string
	 */
	public abstract String getStatus();

}
