package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * This wrapper represents the LogicalViewAlarmMessage message.
 *
 */

public class LogicalViewAlarmMessageWrapper extends MessageWrapper implements ILogicalViewAlarmWrapper {

    public LogicalViewAlarmMessageWrapper() {
		super();
	}

    /**
     * The row index selects the same position in the parallel "AID" and "Alarm" arrays, and an
     * index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public String getAID(int row) {
        return super.getStringArray("AID")[row];
    }

    public String getAlarm(int row) {
        return super.getStringArray("Alarm")[row];
    }

    /**
     * Returns the number of rows - note that this counting starts at 1 
     * (not at 0 as is usual).
     */
    public int getNumberOfRows() {
        return WrapperUtility.countRowsBaseOne(super.getStringArray("AID"));
    }
}
