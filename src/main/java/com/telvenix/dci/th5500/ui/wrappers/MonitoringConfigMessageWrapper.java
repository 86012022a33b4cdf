/*
 * Reads monitoring configuration, returning the AID as an array. It fetches four families of
 * values by adding a fixed prefix to a caller-supplied key.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class MonitoringConfigMessageWrapper extends MessageWrapper implements IMessageWrapper, ITIMEHUB5500,IMonitoringConfigMessageWrapper{
    
    public MonitoringConfigMessageWrapper() {
    }

    /**
     * AID is read as an array here, unlike the single AID in InputThresholdMessageWrapper.
     */
    public String[] getAid() {
        return getStringArray("AID");
    }

    /**
     * Key "X" reads "THRX". getCRI, getRPT and getPM use the same pattern with prefixes "CRI",
     * "RPT" and "PM".
     */
    public String getTHR(String key) {
        return getString("THR" +key);
    }

    public String getCRI(String key) {
        return getString("CRI" +key);
    }

    public String getRPT(String key) {
        return getString("RPT" +key);
    }

    public String getPM(String key) {
        return getString("PM" +key);
    }
}
