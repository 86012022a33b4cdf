/*
 * Reads the monitoring thresholds and limits configured for an input port, with each getter
 * returning the string stored under a key spelled like the method name without "get". Two
 * threshold levels each have alarm and clear values for five periods, followed by A and B error,
 * clear and tau settings and by clear and error limits per condition. User-defined MTIE arrays are
 * the exception: they are not taken from the message but held in a static map keyed by AID and
 * shared by every instance of this class, so a value set through one wrapper is read back through
 * any other.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper;

import java.util.HashMap;

public class CCInputPortMonitoringConfigWrapper extends MessageWrapper implements ISSU2000,
														IMessageWrapper,
														IInputPortMonitoringConfigWrapper {
	
	 /**
	  * Being static, its entries survive across wrappers and messages; nothing here removes an
	  * entry, and setting an AID again replaces its array.
	  */
	 private static HashMap<String,String[]> hMap = new HashMap<String,String[]>();

	public String getModuleType() {
		return super.getString("ModuleType");
	}

	 /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel1AlarmT10()
     */
    public String getLevel1AlarmT10() {
        // The level 1 alarm thresholds read keys Level1AlarmT10 through Level1AlarmT100K, and each
        // returns the stored string without parsing.
        return super.getString("Level1AlarmT10");
    }
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel1AlarmT100()
     */
    public String getLevel1AlarmT100() {
        return super.getString("Level1AlarmT100");
    }
    
	public String getLevel1AlarmT100K() {
		return super.getString("Level1AlarmT100K");
	}
	
	public String getLevel1AlarmT10K() {
		return super.getString("Level1AlarmT10K");
	}
	
	public String getLevel1AlarmT1K() {
		return super.getString("Level1AlarmT1K");
	}
	
	 /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel1ClearT10()
     */
    public String getLevel1ClearT10() {
        // Clear thresholds are separate keys from the alarm thresholds at the same period, so
        // Level1ClearT10 and Level1AlarmT10 can hold different values.
        return super.getString("Level1ClearT10");
    }
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel1ClearT100()
     */
    public String getLevel1ClearT100() {
        return super.getString("Level1ClearT100");
    }
    
	 /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel1ClearT100K()
     */
    public String getLevel1ClearT100K() {
        return super.getString("Level1ClearT100K");
    }
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel1ClearT10K()
     */
    public String getLevel1ClearT10K() {
        return super.getString("Level1ClearT10K");
    }
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel1ClearT1K()
     */
    public String getLevel1ClearT1K() {
        return super.getString("Level1ClearT1K");
    }

    
	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel2AlarmT10()
	 */
	public String getLevel2AlarmT10() {
		// The level 2 getters follow the level 1 key pattern with the digit changed, for example
		// Level2AlarmT1K.
		return super.getString("Level2AlarmT10");
	}
	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel2AlarmT100()
	 */
	public String getLevel2AlarmT100() {
		return super.getString("Level2AlarmT100");
	}
	
	 /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel2AlarmT100K()
     */
    public String getLevel2AlarmT100K() {
        return super.getString("Level2AlarmT100K");
    }
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel2AlarmT10K()
     */
    public String getLevel2AlarmT10K() {
        return super.getString("Level2AlarmT10K");
    }
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel2AlarmT1K()
     */
    public String getLevel2AlarmT1K() {
        return super.getString("Level2AlarmT1K");
    }
	
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel2ClearT10()
     */
    public String getLevel2ClearT10() {
        return super.getString("Level2ClearT10");
    }
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel2ClearT100()
     */
    public String getLevel2ClearT100() {
        return super.getString("Level2ClearT100");
    }
    
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel2ClearT100K()
	 */
	public String getLevel2ClearT100K() {
		return super.getString("Level2ClearT100K");
	}
	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel2ClearT10K()
	 */
	public String getLevel2ClearT10K() {
		return super.getString("Level2ClearT10K");
	}
	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getLevel2ClearT1K()
	 */
	public String getLevel2ClearT1K() {
		return super.getString("Level2ClearT1K");
	}

	/* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getClearA()
     */
    public String getClearA() {
        // The A and B settings come in clear, error and tau triples, each under its own key such
        // as "ClearA" or "TauB".
        return super.getString("ClearA");
    }

    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getClearB()
     */
    public String getClearB() {
        return super.getString("ClearB");
    }

    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getErrorA()
     */
    public String getErrorA() {
        return super.getString("ErrorA");
    }
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getErrorB()
     */
    public String getErrorB() {
        return super.getString("ErrorB");
    }
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getTauA()
     */
    public String getTauA() {
        return super.getString("TauA");
    }
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getTauB()
     */
    public String getTauB() {
        return super.getString("TauB");
    }

    /**
     * Each condition has a clear limit and an error limit under keys formed from the condition
     * name plus ClearLimit or ErrorLimit, for example "AISClearLimit".
     */
    public String getAISClearLimit() {
        return super.getString("AISClearLimit");
    }

    public String getAISErrorLimit() {
        return super.getString("AISErrorLimit");
    }
    
    public String getBPVClearLimit() {
        return super.getString("BPVClearLimit");
    }
    
    public String getBPVErrorLimit() {
        return super.getString("BPVErrorLimit");
    }
    
    
    public String getCRCClearLimit() {
        return super.getString("CRCClearLimit");
    }
    
    public String getCRCErrorLimit() {
        return super.getString("CRCErrorLimit");
    }
    
    
    public String getLOSClearLimit() {
        return super.getString("LOSClearLimit");
    }
    
    public String getLOSErrorLimit() {
        return super.getString("LOSErrorLimit");
    }
    
    
    public String getOOFClearLimit() {
        return super.getString("OOFClearLimit");
    }
    
    public String getOOFErrorLimit() {
        return super.getString("OOFErrorLimit");
    }

	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#getUserDefinedMTIE(java.lang.String)
	 */
	public String[] getUserDefinedMTIE(String aid) {
		// Starts as a fresh 20-slot array of nulls, which is returned as is when the AID has never
		// been set, so callers always get a non-null array; a null AID also lands here, since the
		// setter never stores a null key.
		String[] arrUser = new String[20];
		if(hMap.containsKey(aid)) {
			// Returns the stored array itself, not a copy, so writes into the result change what
			// every later call for this AID sees; its length is whatever the setter stored, not
			// necessarily 20.
			arrUser = hMap.get(aid);
		}
		
		return arrUser;
	}
	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper#setUserDefinedMTIE(java.lang.String[], java.lang.String)
	 */
	public void setUserDefinedMTIE(String[] userMTIE, String aid) {
		// A null array or a null AID is ignored without error, which keeps null out of the map as
		// both key and value.
		if(userMTIE != null && aid != null) {
			// Stores the caller's array by reference, so later changes the caller makes to it show
			// up in getUserDefinedMTIE.
			hMap.put(aid, userMTIE);
		}
	}
	


}
