/*
 * Read-only view of a system configuration message in which every setting comes back as a String,
 * so callers parse or format each value themselves. The getters extend the accessors inherited
 * from IMessageWrapper, and an implementation can answer each one from its own key in the message.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ISystemConfigWrapper extends IMessageWrapper 
{
	String getAid();
	String getSELMDE();
	String getDSCTIME();
	String getHFQLEVL();
	String getPIRANGE();
	String getWTRSS();
	String getSYNCMDE();
	String getRefClk();
	String getSPRDCHN();
	String getCCALIGN();
	String getNAME();
	String getLCLAO();
	String getLCLBAUD();
	String getRMTAO();
	String getIPNEX();
	String getIPSUBNETX();
	String getIPGATEX();
    String getIPEM1X();
    String getIPEM2X();
    String getIPLM1X();
    String getIPLM2X();
	String getPORTCMDSX();
	String getPORTAOX();
	String getINACTTIME();
	String getAOMERGE();
	String getSCRAMBLE();
	String getLocPortSecu();
	String getRemPortSecu();
	String getDateTime();
	
	/**
	 * The terminal, offset and security getters below are plain String values like those above,
	 * with no typed conversion.
	 */
	String getTermLocal();
	String getTermRemote();
	String getTimeOffset();
	String getLoCCancSecu();
	String getRemCancSecu();
	
    String getUTCOffset();
    
    String getModuleType();
    String getMasterShelfVersion();
	String getTHVersion();
}
