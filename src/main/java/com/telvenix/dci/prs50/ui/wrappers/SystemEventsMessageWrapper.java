/*
 * Event table view over four parallel string-array columns keyed Time, Date, Alarm and Status; a
 * row index selects the same position in each.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class
    SystemEventsMessageWrapper
	extends MessageWrapper
    implements
               ISystemEventsWrapper {

    /**
     * Fetches the whole column on each call; an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getTime(int index) {
	return super.getStringArray("Time")[index];
    }
    
    public String getDate(int index) {
	return super.getStringArray("Date")[index];
    }
    
    public String getAlarm(int index) {
	return super.getStringArray("Alarm")[index];
    }
    
    public String getStatus(int index) {
	return super.getStringArray("Status")[index];
    }
    
    public String[] getTime() {
	return super.getStringArray("Time");
    }
    
    public String[] getDate() {
	return super.getStringArray("Date");
    }
    
    public String[] getAlarm() {
	return super.getStringArray("Alarm");
    }
    
    public String[] getStatus() {
	return super.getStringArray("Status");
    }

    /**
     * Row count comes from the Time column alone, via WrapperUtility.countRows.
     */
    public int countRows() {
	return WrapperUtility.countRows(super.getStringArray("Time"));
    }
}
