/*
 * Reads per-row alarm data from parallel string arrays in the message, with each getter indexing
 * one named array by the row passed in. The row count is taken from the Description array, and the
 * highest alarm is read as a single string. Callers are expected to keep row below
 * getNumberOfRows; none of the row getters checks bounds or null arrays, so an out-of-range row or
 * an absent array throws.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmWrapper;

public class AlarmWrapper extends MessageWrapper implements  ISSU2000,
                                                        IAlarmWrapper,
                                                        IMessageWrapper
{
    

    
    public String getAlarmStatus(int row){
    	// Returns the "Level" array entry, the same key AlarmConfigurationWrapper reads as the
    	// alarm level.
    	return super.getStringArray("Level")[row];
    }


    

    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmWrapper#getAlarm(int)
     */
    public String getAlarm(int row) {
        return super.getStringArray("Alarm")[row];
    }

    
    
    /**
     * @param row integer containing the row number where the data will be read.
     * @return String containing an alarm status description.
     */
    public String getAlarmStatusDescription(int row) {
    	
        return super.getStringArray("Description")[row];
    }
    
    public String getServiceEffecting(int row) {
    	// The key is spelled "ServiceAffecting".
    	return super.getStringArray("ServiceAffecting")[row];
    }


	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmWrapper#getAlarmMessage(int)
	 */
	public String getAlarmMessage(int row) {
		return super.getStringArray("AlarmMessage")[row];
	}

	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmWrapper#getNumberOfRows()
	 */
	public int getNumberOfRows() {
		return WrapperUtility.countRows( super.getStringArray("Description") );
	}

	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmWrapper#getHighestAlarm()
	 */
	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}
}
