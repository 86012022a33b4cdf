package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * This class provides get methods for obtaining the event list entries.
 * The data is contained in parallel arrays in the message so the
 * row is specified when getting the values.
 */
public class EventDataMessageWrapper extends MessageWrapper implements
        IMessageWrapper {
    
    public String getAID(int aRow) {
        String[] lAID = super.getStringArray("AID");
        return lAID[aRow];
    }
    
    /**
     * Each row getter reads one parallel array at aRow.
     */
    public String getCondition(int aRow) {
        String[] lCond = super.getStringArray("ConditionType");
        return lCond[aRow];
    } 
    
    /**
     * Reads "ConditionString"; the message's "Description" field is returned by getDes.
     */
    public String getDescription(int aRow) {
        String[] lDesc = super.getStringArray("ConditionString");
        return lDesc[aRow];
    }
 
    /**
     * The level is read from the "NotificationCode" field.
     */
    public String getLevel(int aRow) {
        String[] lLevel = super.getStringArray("NotificationCode");
        return lLevel[aRow];
    }

    public String getDate(int aRow) {
        String[] lDate = super.getStringArray("Date");
        return lDate[aRow];
    }
    public String getServiceEffecting(int aRow) {
        String[] lDate = super.getStringArray("ServiceEffecting");
        return lDate[aRow];
    }
    
    public String getTime(int aRow) {
        String[] lTime = super.getStringArray("Time");
        return lTime[aRow];
    }
 
    public String getDes(int aRow) {
        String[] lDes = super.getStringArray("Description");
        return lDes[aRow];
    }

    /**
     * The count is parsed from the "Count" field rather than taken from an array length. A
     * non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public int countRows() {
        return Integer.parseInt(super.getString("Count"));
    }
}
