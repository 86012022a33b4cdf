/*
 * Gives read-only inventory for one item as Strings: software and hardware part and revision,
 * serial number, two dates and the adapter. It also returns two String arrays of PLD revision
 * data.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInventoryMessageWrapper extends IMessageWrapper {
    String getSoftwarePart();

    String getSoftwareRevision();

    String getSerialNumber();

    String getManufactureDate();

    String getHardwareRevision();

    String getHardwarePart();

    String getServiceDate();

    String getAdapter();

    String[] getPLDRevisionCount();

    String[] getPLDModuleRevision();
}
