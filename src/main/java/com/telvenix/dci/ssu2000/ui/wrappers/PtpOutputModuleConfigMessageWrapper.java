/*
 * Read-only view of a PTP output module configuration message: each getter returns one field
 * looked up by fixed key through the inherited getString or getStringArray. Several method names
 * differ from their keys, so the key literal, not the method name, must match what the message
 * carries.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class PtpOutputModuleConfigMessageWrapper extends MessageWrapper
		implements ISSU2000 {

	public String getAlarmElevation() {
		return super.getString("AlarmElevation");
	}

	public String getPtpFwImage() {
		return super.getString("PtpFwImage");
	}

	/**
	 * Reads key PtModState, not PtpState; the status wrapper reads the same key.
	 */
	public String getPtpState() {
		return super.getString("PtModState");
	}
	public String getPtpRedundantState() {
		return super.getString("PtpRedundantState");
	}

	public String getPtpRedundantTo() {
		return super.getString("PtpRedundantTo");
	}

	public String getPtpClockSrc() {
		return super.getString("PtpClockSrc");
	}
	
	public String getPtpByPass() {
		return super.getString("PtpBypass");
	}
	public String getPtpAuto() {
		return super.getString("PtpAuto");
	}
	public String getPtpEthrate() {
		return super.getString("PtpEthrate");
	}
	public String getPtpClkId() {
		return super.getString("PtpClkId");
	}
	/**
	 * Priority fields use the keys PtpPriority1 and PtpPriority2.
	 */
	public String getPtpPrty1() {
		return super.getString("PtpPriority1");
	}
	public String getPtpPrty2() {
		return super.getString("PtpPriority2");
	}
	public String getPtpDomain() {
		return super.getString("PtpDomain");
	}
	public String getPtpTimeScale() {
		return super.getString("PtpTimeScale");
	}
	public String getPtpMaxClients() {
		return super.getString("PtpMaxClients");
	}
	
	public String getPtpUnicast() {
		return super.getString("PtpUnicast");
	}
	public String getPtpNegotiate() {
		return super.getString("PtpNegotiate");
	}
	
	public String getPtpDscpState() {
		return super.getString("PtpDscpState");
	}
	
	public String getPtpDscpValue() {
		return super.getString("PtpDscpValue");
	}
	
	public String getPtpSyncRate() {
		return super.getString("PtpSyncRate");
	}
	
	public String getPtpAnnounceRate() {
		return super.getString("PtpAnnounceRate");
	}
	public String getPtpDelayRate() {
		return super.getString("PtpDelayRate");
	}
		
	public String getPtpService() {
		return super.getString("PtpService");
	}
	
	public String getPtpServiceState() {
		return super.getString("PtpServiceState");
	}
	
	public String getPTPTwoStepState() {
		return super.getString("PTPTwoStepState");
	}
	
	public String getPTPProfile() {
		return super.getString("PTPProfile");
	}
	
	public String getPTPSSMOption(){
		return super.getString("PTPSSMOption");
	}
	
	/**
	 * Returns the array exactly as getStringArray yields it, with no copy or null check here.
	 */
	public String[] getPTPMGMTMessage(){
		return super.getStringArray("PTPMGMTMessage");
	}
	
	/**
	 * PTPStatusSynce is the same key PtpOutputModuleStatusMessageWrapper.getPtpStatusSyncE reads.
	 */
	public String [] getPTPStatusSynce(){
	      return super.getStringArray("PTPStatusSynce");
	}
	
	public String [] getPTPSynce(){
	      return super.getStringArray("PTPSynce");
	}
	
}
