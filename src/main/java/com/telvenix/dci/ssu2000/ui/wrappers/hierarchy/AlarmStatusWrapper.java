/*
 * Extends the per-row alarm reading of AlarmWrapper with module-wide fields read as single
 * strings: software and hardware part and revision, module status and event blocking. Each getter
 * reads one fixed key through the inherited getString.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

public class AlarmStatusWrapper extends AlarmWrapper implements
                                                        ISSU2000,
                                                        IAlarmStatusWrapper,
                                                        IMessageWrapper,
                                                        IModuleStatus
{
	
    public String getSoftwareRevision()
    {
        return super.getString("SoftwareRevision");
    }
   
    public String getSoftwareRevisionLetter() {
        // Derives its value by passing the "SoftwareRevision" string to
        // WrapperUtility.parseLetter, so it shares that key with getSoftwareRevision.
        return WrapperUtility.parseLetter(getSoftwareRevision());
    }
    
    public String getSoftwarePart(){
        return super.getString("SoftwarePart");
    }
    
    
    public String getHardwarePart() {
        return super.getString("HardwarePart");
    }
    
    
    public String getHardwareRevision() {
        return super.getString("HardwareRevision");
    }
    
    public String getModuleStatus(){
    	return super.getString("ModuleStatus");
    }
    
    public String getEventBlocking() {
    	return super.getString("EventBlocking");
	}
}
