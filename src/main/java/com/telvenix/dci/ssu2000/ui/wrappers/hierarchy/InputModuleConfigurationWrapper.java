package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

/**
 * Wrapper class around the InputModuleConfig message that provides methods
 * for easy retrieval of the data in the message. 
 */
public class InputModuleConfigurationWrapper extends MessageWrapper implements
												IModuleStatus,
												IAlarmElevation,
												ISSU2000
{

	/**
	 * Here the key is "EventFlag". AlarmStatusWrapper reads "EventBlocking" for the same getter.
	 */
	public String getEventBlocking(){
		return super.getString("EventFlag");
	}
	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus#getModuleStatus()
	 */
	public String getModuleStatus(){
		return super.getString("ModuleStatus");
	}
        

	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation#getAlarmElevation()
	 */
	public String getAlarmElevation() {
		return super.getString("AlarmElevation");
	}
	
	public String getE1MTIECalc(){
		return super.getString("MtieCalc");
	}

	/**
	 * Returns the whole PhaseS1Port array, one entry per port as sent in the message.
	 */
	public String[] getPhaseS1Port(){
		return super.getStringArray("PhaseS1Port");
	}	

        
}
