/*
 * Base state for time-source entities: identifiers, router and connection context, plus a default
 * returnLEDInfo that returns null.
 */
package com.telvenix.dci.timesource.pd.datatree;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;

public class TSDataEntity implements ITIMESOURCE {

	protected String aid = null;
	protected String tid = null;
	IConnectionContext connectionContext = null; 
	protected IPDRouter pdRouter;
	/**
	 * Time of the last status retrieve in ms; 0 lets the first refresh through.
	 */
	protected long statusTime = 0;
	

	public IStringMessage returnLEDInfo(String aaid) {
		return null;
	}
	
	

}
