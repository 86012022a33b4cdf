/*
 * Reads a module's initial configuration from a message, with each field as a single string under
 * its own key through the inherited getString. One class serves both IInitialConfigWrapper and
 * IAlarmStatusIndicatorWrapper, so getStatus and getHighestAlarm each satisfy both interfaces at
 * once.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class InitialConfigInfoMessageWrapper extends MessageWrapper implements IInitialConfigWrapper,
        IAlarmStatusIndicatorWrapper {

    @Override
    public String getAID() {
        return super.getString("AID");
    }

    @Override
    public String getStatus() {
        return super.getString("Status");
    }

    @Override
    public String getHighestAlarm() {
        return super.getString("HighestAlarm");
    }

    @Override
    public String getHardwareRev() {
        return super.getString("HardwareRevision");
    }

    @Override
    public String getHardwarePart() {
        return super.getString("HardwarePart");
    }

    @Override
    public String getDescription() {
        return super.getString("Description");
    }

    /**
     * The NE type is read under the NetworkElementType key, not a key matching the method name.
     */
    @Override
    public String getNEType() {
        return super.getString("NetworkElementType");
    }

}
