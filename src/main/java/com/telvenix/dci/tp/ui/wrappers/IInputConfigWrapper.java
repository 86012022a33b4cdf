/*
 * Reads only the AID and AID type of an input configuration.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInputConfigWrapper extends IMessageWrapper
{
	public String getAid();
	public String getAidType();
}
