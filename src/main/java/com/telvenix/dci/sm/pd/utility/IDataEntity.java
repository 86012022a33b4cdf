package com.telvenix.dci.sm.pd.utility;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;

/**
 * This is the interface that each NE specific entity must implement.
 */
public interface IDataEntity
{
	/**
	 * Does startup initialization work for the entity.
	 * Returns the lifetime of the entity in seconds; -1 means it never expires.
	 */
	public int initializeData(String aid, IPDRouter ipdr);
	
	/**
	 * Returns the alarm data for the given aid.
	 */
	public IStringMessage returnAlarmData( String aid );
	
	/**
	 * Returns the parameter data for the given aid.
	 */
	public IStringMessage returnParmData( String aid );
	
	/**
	 * Returns the status data for the given aid.
	 */
	public IStringMessage returnStatusData( String aid, boolean partialIndicator );
	
	/**
	 * Populates the internal data from the contents of an incoming retrieve message.
	 */
	public void setDataFromRtrvCmd( IStringMessage incomingMessage );
	
	/**
	 * Return custom LED state data to the interface.
	 */
	public IStringMessage returnLEDInfo( String aid );
	
	/** 
	 * Causes the NE to refresh alarm, status and attribute data.
	 */
	public void refreshModule();
}
