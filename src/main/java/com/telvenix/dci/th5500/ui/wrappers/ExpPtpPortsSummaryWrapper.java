/*
 * Reads PTP port summary values: the AID as a scalar or as an array, and per-port fields as
 * scalars keyed by a fixed prefix followed by the given AID.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class ExpPtpPortsSummaryWrapper extends MessageWrapper {

	public String getAid(){
		return getString("AID");
	}
	public String[] getAidArr(){
		return getStringArray("AID");
	}
	
	
	public String getPtpInsrvc(String aaid){
		return getString("PtpInsrvc"+aaid);
	}
	public String getPtpExpConCrd(String aaid){
		return getString("PTPConCard"+aaid);
	}
	public String getPtpExpDrvCrd(String aaid){
		return getString("PTPExpDrvCard"+aaid);
	}
	public String getPtpExpProt(String aaid){
		return getString("PTPExpProtection"+aaid);
	}}
