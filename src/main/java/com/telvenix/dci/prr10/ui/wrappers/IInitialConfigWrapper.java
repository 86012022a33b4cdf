/*
 * Declares initial configuration fields as single strings: AID, status, highest alarm, hardware
 * revision and part, description, and network element type.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInitialConfigWrapper extends IMessageWrapper {

    public String getAID();

    public String getStatus();

    public String getHighestAlarm();

    public String getHardwareRev();

    public String getHardwarePart();

    public String getDescription();

    public String getNEType();

}
