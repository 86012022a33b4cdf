/*
 * Declares row-indexed access to system events. Each row has a timestamp, AID, condition,
 * description, level, alarm and service-effecting field, and countRows gives the number of rows to
 * iterate.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ISystemEventsWrapper extends IMessageWrapper {

	public String getTimeStamp(int row);
	
	public String getAID(int row);
	
	public String getCondition(int row);
	
	public String getDescription(int row);
	
	public String getLevel(int row);
	
	public String getAlarm(int row);	
	
	public String getServiceEffecting(int row);
	
	public int countRows();

}
