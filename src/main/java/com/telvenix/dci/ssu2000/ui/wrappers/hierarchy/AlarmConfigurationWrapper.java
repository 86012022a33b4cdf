/*
 * Reads alarm configuration rows from a message whose per-row values sit in parallel string arrays
 * keyed Description, Level, StartDelay, ClearDelay and their read-only counterparts.
 * getNumberOfRows counts the Description array, and callers pass a row index below that count to
 * the row getters. The AID, module type and software revision come from single strings.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmConfigurationWrapper;

public class AlarmConfigurationWrapper extends MessageWrapper implements ISSU2000,
                                                        IAlarmConfigurationWrapper,
                                                        IMessageWrapper
{
    
    
    public String getAID() {
        return super.getString("AID");
    }

    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmConfigurationWrapper#getAlarmDescription(int)
     */
    
	public String getAlarmDescription(int row){
		
        // Only this row getter guards against a missing array, returning null; the array is
        // fetched twice, once for the check and once for the index, and a row outside it still
        // throws.
        if( super.getStringArray("Description") != null){
            return super.getStringArray("Description")[row];
        }else{
            return null;
        }
	}

	
    
	/* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmConfigurationWrapper#getAlarmLevel(int)
     */
    
	public String getAlarmLevel(int row) {
		return super.getStringArray("Level")[row];
	}
	
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmConfigurationWrapper#getStartDelay(int)
     */
    public String getStartDelay(int row){
    	return super.getStringArray("StartDelay")[row];
    }


    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmConfigurationWrapper#getClearDelay(int)
     */
    public String getClearDelay(int row){
        return super.getStringArray("ClearDelay")[row];
    }


    public String getAlarm(int row){
        // Does not read the message: row 4 yields "4".
        return String.valueOf(row);
    }


    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmConfigurationWrapper#getRoStartDelay(int)
     */
    public String getRoStartDelay(int row){
    	return super.getStringArray("ReadOnlyStartDelay")[row];
    }
    
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmConfigurationWrapper#getRoClearDelay(int)
     */
    public String getRoClearDelay(int row){
        return super.getStringArray("ReadOnlyClearDelay")[row];
    }
    	
    
    public int getNumberOfRows() {
        return countRows(super.getStringArray("Description"));
    }

    // Counts entries up to the first null, or the whole array if none is null.
    private int countRows(String[] stringArray) {
        int numberOfRows=0;
        if(stringArray!=null){
        	// The bound may reach the array length because the first test in the body breaks there
        	// before any index is read.
        	for (int i=0; i<=stringArray.length; i++){
        	    numberOfRows=i;
        	    // Traced: ["a","b",null,"c"] stops at i=2 and returns 2, skipping "c"; an empty
        	    // array stops at i=0 and returns 0.
        	    if(numberOfRows==stringArray.length || stringArray[numberOfRows]==null){
                    break;
        	    }
        	 }
        	
        }else{
            return numberOfRows;
        }
        return numberOfRows;
    }
    
	public String getCommSwRev() {
		return super.getString("CommSwRev");
	}


	public String getModuleType() {
		return super.getString("ModuleType");
	}

}
