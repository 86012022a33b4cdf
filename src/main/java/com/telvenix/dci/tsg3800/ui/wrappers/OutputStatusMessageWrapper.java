/*
 * Wraps an output status message with the alarm status behavior inherited from
 * AbstractAlarmStatusWrapper, adding only raw lookups of the AID and AidType fields.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

/**
 * This wrapper represents the OutputStatusMessage message.
 *
 */

public class OutputStatusMessageWrapper extends AbstractAlarmStatusWrapper 
	implements IAlarmStatusWrapper,
               IOutputStatusWrapper {


	public OutputStatusMessageWrapper() {
		super();
	}
    public String getAid() { return super.getString("AID"); }
	public String getAidType() { return super.getString("AidType"); }
    
}
