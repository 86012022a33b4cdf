/*
 * Gives typed read access to a system configuration message: each getter passes one fixed key to
 * the inherited string or string-array lookup and returns the value as is.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public class SystemConfigMessageWrapper 
extends AbstractAlarmStatusWrapper 
implements IMessageWrapper, ISystemConfigWrapper, ITS3X50  
{
	public String getName() {
		return super.getString( "Name" );
	}
	
	public String getTOD() {
		return super.getString( "TodFormat" );
	}	
	
	public String getTimeOffset() {
		return super.getString( "SysLocTime" );
	}

	/**
	 * Fetches the whole InputRefAid array on every call and returns one entry, so row must lie
	 * within that array's bounds; the status getter below works the same way.
	 */
	public String getINPREF_AID(int row) {
		return super.getStringArray( "InputRefAid" )[row];
	}
	
	public String getINPREF_STATUS(int row) {
		return super.getStringArray( "InputRefStatus" )[row];
	}

	public String getEPRTCState() {
		return super.getString( "eprtcState" );
	}
	
	public String getRemoteConnectionType() {
		return super.getString( "remoteConnectionType" );
	}

	public String getPMAOMessageState() {
		return super.getString( "pmAOState" );
	}
}
