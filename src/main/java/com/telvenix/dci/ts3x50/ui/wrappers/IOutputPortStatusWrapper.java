/*
 * Declares string getters for one output port's status message, covering AID type, alarm output,
 * framing, part number and license.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputPortStatusWrapper extends IMessageWrapper {
	
	String getAid();
	String getAidType();
	String getAlmOut();
	String getFrameType();
	String getPartNumber();
	String getDeviceType();
	String getOptLicense();
}
