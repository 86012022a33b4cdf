/*
 * Gives per-port status rows by index, each with alarm, CID and AID, state, enable, frame,
 * LOS/AIS/LOF/BPV/slip flags, slip count and losside2. getNumberOfRows sizes the table, and getAID
 * takes no index, so it names the module rather than a row.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILRUModulePortStatusWrapper extends IMessageWrapper {
	@Override
	String getAID();

	String getPortAlarm(int index);

	String getPortCID(int index);

	String getPortAID(int index);

	String getState(int index);

	String getEnable(int index);

	String getFrame(int index);

	String getLos(int index);

	String getAis(int index);

	String getLof(int index);

	String getBpv(int index);

	String getSlip(int index);

	String getSlipcount(int index);

	String getLosside2(int index);

	int getNumberOfRows();
}
