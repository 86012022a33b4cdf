/*
 * Reads an inventory table stored column by column: each getter takes a row and returns that entry
 * from one string array, such as AID, Serial or SoftwareRevision. getInventoryRowCount takes the
 * row count from AID alone, so rows 0 to count minus 1 are in range for a column only if it is at
 * least as long as AID.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class SystemInventoryMessageWrapper extends MessageWrapper implements ISSU2000, IMessageWrapper
{

    public SystemInventoryMessageWrapper()
    {
        super();

    }

    public String getAID(int row)
    {
        // With three AID entries, getInventoryRowCount returns 3 and row 3 throws
        // ArrayIndexOutOfBoundsException.
        return super.getStringArray("AID")[row];
    }

    public String getDescription(int row)
    {
        return super.getStringArray("Description")[row];
    }

    public String getSerialNumber(int row)
    {
        return super.getStringArray("Serial")[row];
    }

    public String getHardwarePart(int row)
    {
        return super.getStringArray("HardwarePart")[row];
    }

    public String getHardwareRevision(int row)
    {
        return super.getStringArray("HardwareRevision")[row];
    }

    public String getSoftwarePart(int row)
    {
        return super.getStringArray("SoftwarePart")[row];
    }

    public String getSoftwareRevision(int row)
    {
        return super.getStringArray("SoftwareRevision")[row];
    }

    public int getInventoryRowCount()
    {
        return super.getStringArray("AID").length;
    }

}
