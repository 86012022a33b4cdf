/*
 * Reads system event rows from a message that holds one string array per column. Every getter
 * indexes its column by row, and countRows takes the table size from the AID column alone.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class SystemEventsMessageWrapper extends MessageWrapper implements ISystemEventsWrapper {

    /**
     * Each call looks the column up again and indexes it, so a row outside that array's bounds
     * throws ArrayIndexOutOfBoundsException.
     */
    public String getTimeStamp(int row) {
        return super.getStringArray("OcrDat")[row];
    }

    public String getAID(int row) {
        return super.getStringArray("AID")[row];
    }

    public String getCondition(int row) {
        return super.getStringArray("ConditionType")[row];
    }

    public String getDescription(int row) {
        return super.getStringArray("ConditionStr")[row];
    }

    public String getLevel(int row) {
        return super.getStringArray("Ntfcncde")[row];
    }

    public String getAlarm(int row) {
        return super.getStringArray("Alarm")[row];
    }

    public String getServiceEffecting(int row) {
        return super.getStringArray("ServiceEffecting")[row];
    }

    public int countRows() {
        return WrapperUtility.countRows(super.getStringArray("AID"));
    }

}
