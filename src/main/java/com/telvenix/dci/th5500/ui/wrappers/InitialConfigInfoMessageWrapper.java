/*
 * Exposes the identity, status, alarm and software fields of a module's initial configuration
 * message by reading fixed keys through MessageWrapper's getString. getModuleName combines the AID
 * and type into one display label.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class InitialConfigInfoMessageWrapper extends MessageWrapper implements IInitialConfigWrapper ,IAlarmStatusIndicatorWrapper
{
	public String getAid() {
		return super.getString("AID");
	}
	public String getStatus(){
		return super.getString("Status");
	}
	public String getType(){
		return super.getString("Type");
	}
	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}
	
	public String getSoftwareRevision(){
		// The key must match the message exactly as spelled here, including "SoftwareRevesion".
		return super.getString("SoftwareRevesion");
	}
	public String getSoftwarePart(){
		return super.getString("SoftwarePart");
	}
	
	// AID, followed by the type in parentheses when the type is set and differs from the AID
	public String getModuleName()
	{
		String label = "";
		label = getAid();
		
		// The type is trimmed before the blank check, and the AID is compared to it ignoring case.
		// AID "Slot1" with type "SLOT1" or "  " gives just "Slot1", while type "CLK" gives "Slot1
		// (CLK)".
		if((!getType().trim().equals("")) && (!getAid().equalsIgnoreCase(getType())))
		{
			
			label=label + " " + "(" + getType() + ")";
			
		}

		return label;
	}
	
	public String getModuleStatus(){
		return super.getString("EQPT_STATUS");
	}
	
}
