/*
 * Exposes the AID, AID type and network element type of a system status message, each read as a
 * string through the inherited getString lookup.
 */
package com.telvenix.dci.tp.ui.wrappers;

public class SystemStatusMessageWrapper extends AbstractAlarmStatusWrapper implements IAlarmStatusWrapper, ISystemStatusWrapper {

	public SystemStatusMessageWrapper() {
	}

	public String getAid() {
		return super.getString( "AID" );
	}



	public String getAidType() {
		return super.getString( "AidType" );
	}



	public String getNeType() {
		return super.getString( "NetworkElementType" );
	}
}
