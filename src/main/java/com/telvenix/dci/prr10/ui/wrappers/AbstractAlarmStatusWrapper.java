/*
 * Gives alarm-status message wrappers typed read access to fields of the underlying message,
 * passing a fixed key to the inherited getString or getStringArray. The alarm fields are parallel
 * arrays with one element per row. The whole-array getters hand back what getStringArray returns,
 * while each per-row getter returns null when its array is absent and otherwise indexes into it.
 * Inventory fields are single strings, except the revision string. The class keeps no state of its
 * own, and subclasses add their own fields on top.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public abstract class AbstractAlarmStatusWrapper extends MessageWrapper implements IPRR10, IAlarmStatusWrapper, IInventoryWrapper {

    @Override
    public String[] getAlarmAid() {
        return super.getStringArray("AlarmAid");
    }

    @Override
    public String[] getCondScr() {
        return super.getStringArray("ConditionStr");
    }

    @Override
    public String[] getCondType() {
        return super.getStringArray("ConditionType");
    }

    @Override
    public String[] getCurAlarm() {
        return super.getStringArray("CurrentAlarm");
    }

    @Override
    public String[] getNtfcncde() {
        return super.getStringArray("Ntfcncde");
    }

    @Override
    public String[] getSrvEff() {
        return super.getStringArray("ServiceEffecting");
    }

    @Override
    public String getHighestAlarm() {
        return super.getString("HighestAlarm");
    }

    @Override
    public String getAlarmAid(int row) {
        // The array is read once for the null check and again for the index. Only a missing array
        // gives null; a row below zero or past the array's end throws
        // ArrayIndexOutOfBoundsException instead.
        if (this.getStringArray("AlarmAid") == null) {
            return null;
        }
        return super.getStringArray("AlarmAid")[row];
    }

    /**
     * Get Condition Str
     *
     * @return Condition Str of the given row, or null if there is none
     */
    @Override
    public String getCondScr(int row) {
        if (this.getStringArray("ConditionStr") == null) {
            return null;
        }
        return super.getStringArray("ConditionStr")[row];
    }

    @Override
    public String getCondType(int row) {
        // Uses the same guard as the other per-row getters, so the only null case is a missing
        // ConditionType array.
        if (this.getStringArray("ConditionType") == null) {
            return null;
        }
        return super.getStringArray("ConditionType")[row];
    }

    @Override
    public String getCurAlarm(int row) {
        if (this.getStringArray("CurrentAlarm") == null) {
            return null;
        }
        return super.getStringArray("CurrentAlarm")[row];
    }

    @Override
    public String getNtfcncde(int row) {
        if (this.getStringArray("Ntfcncde") == null) {
            return null;
        }
        return super.getStringArray("Ntfcncde")[row];
    }

    @Override
    public String getSrvEff(int row) {
        if (this.getStringArray("ServiceEffecting") == null) {
            return null;
        }
        return super.getStringArray("ServiceEffecting")[row];
    }

    @Override
    public String getDescription() {
        return super.getString("Description");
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
    public String getManDate() {
        return super.getString("ManufactureDate");
    }

    @Override
    public String[] getRevStr() {
        // Unlike the other inventory getters, the revision string is read as an array.
        return super.getStringArray("RevisionString");
    }

    @Override
    public String getSerial() {
        return super.getString("Serial");
    }

    @Override
    public String getStatus() {
        return super.getString("Status");
    }

    @Override
    public String getSvcDate() {
        return super.getString("ServiceDate");
    }

    @Override
    public String getSvcTime() {
        return super.getString("ServiceTime");
    }

    @Override
    public String getUserData() {
        return super.getString("UserData");
    }

    /**
    * get number of rows, counted from the Ntfcncde array
    */
    @Override
    public int getNumberOfRows() {
        // The lengths of the other parallel arrays play no part in the count.
        // WrapperUtility.countRowsBaseOne decides the result, including what an absent Ntfcncde
        // array gives.
        return WrapperUtility.countRowsBaseOne(super.getStringArray("Ntfcncde"));
    }

}
