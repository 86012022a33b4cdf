/*
 * Minimal status view of a message: its AID and status, as strings.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IStatusWrapper extends IMessageWrapper {
	public String getAid();

	public String getStatus();

}
