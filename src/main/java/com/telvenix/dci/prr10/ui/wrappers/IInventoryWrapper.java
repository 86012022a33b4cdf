/*
 * Declares inventory fields. AID, description, hardware revision and part, manufacture and service
 * dates and times, serial, status and user data are single strings; the revision string is an
 * array.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInventoryWrapper extends IMessageWrapper {

    public String getAID();

    public String getDescription();

    public String getHardwareRev();

    public String getHardwarePart();

    public String getManDate();

    public String[] getRevStr();

    public String getSerial();

    public String getStatus();

    public String getSvcDate();

    public String getSvcTime();

    public String getUserData();

}
