/*
 * Reports LED indicator states from an LED information message, with one getter per indicator.
 * Each getter returns the raw string stored under its key and does not interpret it. The class
 * keeps no fields, so every call reads the message again through getString.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * This wrapper represents the LEDInfoMessage message.
 *
 */

public class LEDInfoMessageWrapper extends MessageWrapper  implements ILEDInfoWrapper {


	public LEDInfoMessageWrapper() {
		super();
	}
    
    public String getPower() { return super.getString("Power"); }	
    public String getReference() { return super.getString("Reference"); }	
    public String getLos() { return super.getString("LOS"); }	
    public String getInputFault() { return super.getString("InputFault"); }	
    /**
     * Several keys differ from the method names: getModFault reads ModuleFault, getPt1 to getPt3
     * read PortFault1 to PortFault3, and LOS, AIS, OOF and SYS are upper case.
     */
    public String getModFault() { return super.getString("ModuleFault"); }	
    public String getFault() { return super.getString("Fault"); }	
    public String getAis() { return super.getString("AIS"); }	
    public String getOof() { return super.getString("OOF"); }	
    public String getPt1() { return super.getString("PortFault1"); }	
    public String getPt2() { return super.getString("PortFault2"); }	
    public String getPt3() { return super.getString("PortFault3"); }	
    
    public String getRun() { return super.getString("Run"); }	
    public String getMinor() { return super.getString("Minor"); }	
    public String getMajor() { return super.getString("Major"); }	
    public String getSys() { return super.getString("SYS"); }	
    public String getLocked() { return super.getString("Locked"); }
    public String getSelected() { return super.getString("Selected"); }		
    public String getHoldover() { return super.getString("Holdover"); }		
    /**
     * The key contains spaces and must match End of Range exactly.
     */
    public String getEndRange() { return super.getString("End of Range"); }
    public String getAcquire() { return super.getString("Acquire"); }
    public String getInputFaultA() { return super.getString("InputFaultA"); }
    public String getInputFaultB() { return super.getString("InputFaultB"); }
    public String getOutputFault() { return super.getString("OutputFault"); }
    
    
}
