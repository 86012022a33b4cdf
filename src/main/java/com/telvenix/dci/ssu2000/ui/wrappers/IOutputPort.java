/*
 * Gives per-port output rows by index (name, current status, status, squelch, line compensation,
 * length, duty, signal), counted by getRows. E1/2048 port state has its own count, getE12048Rows,
 * so each index should stay within its own count.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputPort extends IMessageWrapper, ISSU2000 {
    @Override
    String getAID();

    String getName(int index);

    String getCurrentStatus(int index);

    String getStatus(int index);

    String getSquelch(int index);

    String getLineComp(int index);

    String getLength(int index);

    String getDuty(int index);

    int getRows();

    String getSignal(int index);

    String getE12048PState(int index);

	int getE12048Rows();
}
