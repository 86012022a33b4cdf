/*
 * Declares the getters for system configuration. The input reference AID and status are read by
 * row index; every other field is a single string.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ISystemConfigWrapper extends IMessageWrapper {
	
	String getName();
	String getTOD();
	String getTimeOffset();
	String getINPREF_AID(int row);
	String getINPREF_STATUS(int row);
	
	String getEPRTCState();
	String getRemoteConnectionType();
	String getPMAOMessageState();	
}
