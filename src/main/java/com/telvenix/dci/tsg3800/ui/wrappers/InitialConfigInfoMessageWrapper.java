/*
 * Reads an initial configuration message's fields by key from the inherited MessageWrapper store
 * and also serves as an alarm status indicator, with the module name built from AID and type and
 * the module status taken from getStatus.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class InitialConfigInfoMessageWrapper extends MessageWrapper implements IInitialConfigWrapper, IAlarmStatusIndicatorWrapper {

	/** @see IInitialConfigWrapper#getAid() */
	@Override
	public String getAid() {
		return super.getString("AID");
	}

	/** @see IInitialConfigWrapper#getStatus() */
	@Override
	public String getStatus() {
		return super.getString("Status");
	}

	/** @see IInitialConfigWrapper#getType() */
	@Override
	public String getType() {
		return super.getString("Type");
	}

	/** @see IInitialConfigWrapper#getHighestAlarm() */
	@Override
	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}

	/** @see IInitialConfigWrapper#getSoftwareRevision() */
	@Override
	public String getSoftwareRevision() {
		// The key is looked up exactly as written here, so it must match the key under which the
		// message stored this value.
		return super.getString("SoftwareRevesion");
	}

	/** @see IInitialConfigWrapper#getSoftwarePart() */
	@Override
	public String getSoftwarePart() {
		return super.getString("SoftwarePart");
	}

	/** @see IAlarmStatusIndicatorWrapper#getModuleName() */
	@Override
	public String getModuleName() {
		String label = "";
		
		label = getAid();

		 // Same labelling rule as the other wrappers but with getType in place of module type: AID
		 // "SYS" with type "sys" gives just "SYS".
		 if(!getType().trim().equals("") && !getAid().equalsIgnoreCase(getType())) {
			 label += " ("+ getType() + ")";
		 }
		 
		 return label;
	}

	/** @see IAlarmStatusIndicatorWrapper#getModuleStatus() */
	@Override
	public String getModuleStatus() {
		return getStatus();
	}
}
