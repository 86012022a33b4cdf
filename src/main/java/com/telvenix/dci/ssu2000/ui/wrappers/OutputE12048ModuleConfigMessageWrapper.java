/*
 * Reads an E1 2048 output module configuration message as strings through the inherited getString.
 * Alarm elevation and module status use the same keys as the 2048 configuration wrapper, and the
 * remaining getters read E1 2048 bypass, mode, CRC, SSM and software fields.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Wrapper for the E1 2048 Output Module configuration message.
 */
public class OutputE12048ModuleConfigMessageWrapper extends MessageWrapper
		implements IAlarmElevation, IModuleStatus, IOutputE12048ModuleConfig,
		ISSU2000 {
	@Override
	public String getAlarmElevation(){
		return(super.getString("AlarmElevation"));
	}
	@Override
	public String getModuleStatus(){
		return (super.getString("ModuleStatus"));
	}

	//IOutputE12048ModuleConfig
	@Override
	public String getE12048Bypass(){
		return(super.getString("E12048Bypass"));
	}
	@Override
	public String getE12048ZS(){
		return(super.getString("E12048ZS"));
	}
	/**
	 * The software part and revision keys are written out in full as "SoftwarePart" and
	 * "SoftwareRevision" and have no "E12048" prefix, unlike the other module fields.
	 */
	@Override
	public String getSW_PART(){
		return(super.getString("SoftwarePart"));
	}
	@Override
	public String getSW_REV(){
		return(super.getString("SoftwareRevision"));
	}
	@Override
	public String getE12048Mode(){
		return(super.getString("E12048Mode"));
	}
	@Override
	public String getE12048Crc(){
		return(super.getString("E12048Crc"));
	}
	@Override
	public String getE12048Ssm(){
		return(super.getString("E12048Ssm"));
	}
	@Override
	public String getE12048SsmBit(){
		return(super.getString("E12048SsmBit"));
	}
	@Override
	public String getE12048SsmOverride(){
		return(super.getString("E12048SsmOverride"));
	}

}
