/*
 * A read-only view of one output port's status message, where each getter returns a single string
 * and there are no setters.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputPortStatusWrapper extends IMessageWrapper {
	
	public String getAid();
	
	public String getAidType();
	
	public String getAlmOut();
	
	public String getFrameType();
	
	public String getPartNumber();
	
	public String getDeviceType();
}
