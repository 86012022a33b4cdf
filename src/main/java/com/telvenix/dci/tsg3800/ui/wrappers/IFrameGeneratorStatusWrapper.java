/*
 * String getters for a frame generator status message: AID, AID type, mode, status and module
 * type, plus frame type, signal type, CRC, SSM and Zs for each of clock 1 and clock 2.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IFrameGeneratorStatusWrapper extends IMessageWrapper {
	public String getAid();

	public String getAidType();

	public String getMode();

	public String getStatus();

	public String getClk1FrameType();

	public String getClk1SignalType();

	public String getModuleType();

	public String getClk1Crc();

	public String getClk1Ssm();

	public String getClk1Zs();

	public String getClk2FrameType();

	public String getClk2SignalType();

	public String getClk2Crc();

	public String getClk2Zs();

	public String getClk2Ssm();

}
