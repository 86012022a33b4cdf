/*
 * Declares getAid plus string lookups that each take an id: system status getters from
 * getSysStatLeap to getSysStatDisp, getSysPeer, and peer id, stratum, time, poll, reach and
 * offset.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface INtpStatusWrapper extends IMessageWrapper {

	public String getAid();

	public String getPairNtp(String id);
	
	public String getSysStatLeap(String id);

	public String getSysStatStratum(String id);

	
	public String getSysStatPrecision(String id);	
	
	
	public String getSysStatDelay(String id);
	
	
	
	public String getSysStatDisp(String id);

	
	public String getSysPeer(String id);
	
	public String getPeerId(String id);

	public String getPeerStratum(String id);
	public String getPeerTime(String id);
	public String getPeerPoll(String id);
	public String getPeerReach(String id);
	public String getPeerOffset(String id);

}
