/*
 * Gives read access to a module's inventory attributes. Each getter reads one named attribute
 * through the inherited getString or getStringArray and returns it unchanged, with no parsing and
 * no state of its own. The JCC, JSW and LRU module inventory wrappers reuse these getters as they
 * are.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * This class provides the methods to access an InventoryMessage.
 * 
 * 
 */
public class InventoryMessageWrapper extends MessageWrapper implements IInventoryMessageWrapper, IShortInventoryWrapper,
        IMessageWrapper, ISSU2000 {

    @Override
    public String getSoftwarePart() {

        return super.getString("SoftwarePart");
    }

    @Override
    public String getSoftwareRevision() {

        return super.getString("SoftwareRevision");
    }

    @Override
    public String getSerialNumber() {

        // The serial number is stored under the key "Serial".
        return super.getString("Serial");
    }

    @Override
    public String getManufactureDate() {

        return super.getString("ManufactureDate");
    }

    @Override
    public String getHardwareRevision() {

        return super.getString("HardwareRevision");
    }

    @Override
    public String getHardwarePart() {

        return super.getString("HardwarePart");
    }

    /**
     * @return the last reset date of the module
     */
    @Override
    public String getServiceDate() {
        // This reads the "LastResetDate" attribute, so the service date a caller receives is the
        // module's last reset date.
        return super.getString("LastResetDate");
    }

    @Override
    public String getAdapter() {
        return super.getString("Adapter");
    }

    @Override
    public String[] getPLDRevisionCount() {
        // Despite the name, this returns the whole string array stored under "PLDRevisionCount",
        // not a number.
        return super.getStringArray("PLDRevisionCount");
    }

    @Override
    public String[] getPLDModuleRevision() {
        return super.getStringArray("PLDRevison");
    }

}
