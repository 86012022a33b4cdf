/*
 * Reads NTP rows from parallel string arrays, one array per column, so one row is the same index
 * in IPAddress, Mode, Interval, Offset, Delay and Dispersion. Prefer and the current mode are
 * single string attributes.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * This class wraps the NTP configuration message. Row getters take a 1-based option number.
 * 
 * 
 */
public class NTPConfigMessageWrapper extends MessageWrapper implements INTPConfigMessageWrapper {

    @Override
    public String getIPAddress(int optionNumber) {
        // The option number is 1-based: option 1 reads index 0. Option 0 gives index -1, which is
        // out of range.
        return getStringArray("IPAddress")[optionNumber - 1];
    }

    @Override
    public String getMode(int optionNumber) {
        return getStringArray("Mode")[optionNumber - 1];
    }

    @Override
    public String getInterval(int optionNumber) {
        return getStringArray("Interval")[optionNumber - 1];
    }

    @Override
    public String getOffset(int optionNumber) {
        return getStringArray("Offset")[optionNumber - 1];
    }

    @Override
    public String getDelay(int optionNumber) {
        return getStringArray("Delay")[optionNumber - 1];
    }

    @Override
    public String getDispersion(int optionNumber) {
        return getStringArray("Dispersion")[optionNumber - 1];
    }

    /**
     * 
     * @return the number of rows counted in the Mode array.
     */
    @Override
    public int getNumberOfRows() {
        // The row count is taken from the Mode column alone. The other row getters stay in range
        // only where their arrays are at least that long.
        return WrapperUtility.countRows(super.getStringArray("Mode"));

    }

    @Override
    public String getPrefer() {
        return getString("Prefer");
    }

    @Override
    public String getSysMode() {
        // The current mode comes from "NtpCurrentMode", a key separate from the per-row Mode
        // array.
        return getString("NtpCurrentMode");
    }
}
