/*
 * Wraps an input status message, combining the alarm status behavior inherited from
 * AbstractAlarmStatusWrapper with five plain key lookups for AID, AidType, ModuleType, Mode and
 * Status, each returned as the raw string.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

/**
 * This wrapper represents the InputStatusMessage message.
 *
 */

public class InputStatusMessageWrapper extends AbstractAlarmStatusWrapper 
	implements IAlarmStatusWrapper,
               IInputStatusWrapper, IModuleStatus {


	public InputStatusMessageWrapper() {
		super();
	}
    public String getAid() { return super.getString("AID"); }
	public String getAidType() { return super.getString("AidType"); }
    public String getModuleType() { return super.getString("ModuleType"); }
    public String getMode() { return super.getString("Mode"); }
    public String getStatus() { return super.getString("Status"); }
}
