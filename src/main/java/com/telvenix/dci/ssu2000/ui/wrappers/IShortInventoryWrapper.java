/*
 * Gives the module AID with software and hardware part and revision. These four getters repeat
 * ones in IInventoryMessageWrapper without extending it.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IShortInventoryWrapper extends IMessageWrapper {
    @Override
    String getAID();

    String getSoftwareRevision();

    String getSoftwarePart();

    String getHardwareRevision();

    String getHardwarePart();
}
