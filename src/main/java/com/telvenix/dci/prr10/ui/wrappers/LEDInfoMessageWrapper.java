/*
 * Reads LED indicator states from a message, each as a single string under a fixed key through the
 * inherited getString. Most keys are mixed case like the method names. AIS, SOURCEA and SOURCEB
 * are upper case, and those three getters depend on the message using exactly those spellings.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class LEDInfoMessageWrapper extends MessageWrapper implements ILEDInfoWrapper{

	@Override
	public String getPowerA() {
		return super.getString("PowerA");
	}

	@Override
	public String getPowerB() {
		return super.getString("PowerB");
	}

	@Override
	public String getCriticalAlarm() {
		return super.getString("CriticalAlarm");
	}

	@Override
	public String getMajorAlarm() {
		return super.getString("MajorAlarm");
	}

	@Override
	public String getMinorAlarm() {
		return super.getString("MinorAlarm");
	}

	@Override
	public String getStatus() {
		return super.getString("Status");
	}

	@Override
	public String getPower() {		
		return super.getString("Power");
	}

	@Override
	public String getTracking() {
		return super.getString("Tracking");
	}	
	
    @Override
    public String getAis() {
        return super.getString("AIS");
    }
    
    /**
     * SOURCEA and SOURCEB are entirely upper case, unlike the mixed-case PowerA and PowerB keys
     * above.
     */
    @Override
    public String getSourceA() {
        return super.getString("SOURCEA");
    }

    @Override
    public String getSourceB() {
        return super.getString("SOURCEB");
    }
    
}
