/*
 * Reads one input's threshold settings. The AID is a single value, and five families of values are
 * each addressed by a fixed prefix joined to a caller-supplied key.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class InputThresholdMessageWrapper extends MessageWrapper implements IMessageWrapper, ITIMEHUB5500,IInputThresholdMessageWrapper{
    
    public String getAid() {
        return getString("AID");
    }

    /**
     * The prefix is glued directly to the key, so key "X" reads "THRX". The same key passed to
     * getCRI, getRPT, getPM or getGOOD reads "CRIX", "RPTX", "PMX" or "GOODX".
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

    public String getGOOD(String key) {
        return getString("GOOD" +key);
    }

}
