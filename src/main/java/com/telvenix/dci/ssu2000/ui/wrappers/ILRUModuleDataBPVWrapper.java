/*
 * Gives per-port BPV figures by row index: port name and AID, time, 60 s and 24 h rates, ES, SES
 * and SESR. getNumberOfRows gives the row count.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILRUModuleDataBPVWrapper extends IMessageWrapper {
	
	String getPortName(int index);

	String getPortAID(int index);

	String getTtime(int index);

	String get60Srate(int index);

	String get24Hrate(int index);

	String getEs(int index);

	String getSes(int index);

	String getSesr(int index);

	int getNumberOfRows();
}
