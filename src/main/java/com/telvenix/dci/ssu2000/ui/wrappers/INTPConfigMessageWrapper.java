/*
 * Gives NTP peer rows by index (address, mode, interval, offset, delay, dispersion), counted by
 * getNumberOfRows. Prefer and system mode apply to the whole table.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface INTPConfigMessageWrapper extends IMessageWrapper {
    String getIPAddress(int index);

    String getMode(int index);

    String getInterval(int index);

    String getOffset(int index);

    String getDelay(int index);

    String getDispersion(int index);

    int getNumberOfRows();

    String getPrefer();

    String getSysMode();
}
