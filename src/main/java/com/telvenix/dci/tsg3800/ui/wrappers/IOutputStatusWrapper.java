/*
 * String getters for an output status message's AID and AID type.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputStatusWrapper extends IMessageWrapper {
	public String getAid();

	public String getAidType();
}
