/*
 * Reads and writes the settings of one input port in a message, with each getter and setter
 * working on one fixed key through the inherited getString and setString. Every setter writes the
 * same key its matching getter reads, so the value passed to setGain goes under the key getGain
 * looks up; getModuleType is read-only. Nothing is validated or converted here, so any string,
 * including null, is handed on unchanged to the inherited methods.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;

public class CCInputPortConfigurationWrapper extends MessageWrapper implements ISSU2000,
														IInputPortConfigurationWrapper,
														IMessageWrapper
{

	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#getPortName()
	 */
	public String getPortName() {
		return super.getString("PortName");
	}

	
	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#getEnabled()
	 */
	public String getEnabled() {
		// The key is upper case "ENABLED", unlike the mixed-case keys around it, and setEnabled
		// uses the same spelling.
		return super.getString("ENABLED");
	}

	

	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#getGain()
	 */
	public String getGain() {
		// Returns the raw string stored under "Gain" with no numeric parsing.
		return super.getString("Gain");
	}
	
	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#getExternalFault()
	 */
	public String getExternalFault() {
		return super.getString("ExternalFault");
	}

	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#getModuleType()
	 */
	public String getModuleType() {
		// There is no setter here, so the module type can only be read.
		return super.getString("ModuleType");
	}

	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#getFramingType()
	 */
	public String getFramingType() {
		return super.getString("FramingType");
	}

	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#getSyncStatusMsg()
	 */
	public String getSyncStatusMsg() {
		return super.getString("SyncStatusMsg");
	}

	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#getZeroSuppression()
	 */
	public String getZeroSuppression() {
		return super.getString("ZeroSuppression");
	}

	
	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#getCRC()
	 */
	public String getCRC() {
		// Reads "CRC"; like the other getters, it returns whatever string the message holds under
		// that key.
		return super.getString("CRC");
	}

	
	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#getCurrentPQL()
	 */
	public String getCurrentPQL() {
		// Current and provisioned PQL are separate keys; getCurrentPQL never reads
		// "ProvisionedPQL".
		return super.getString("CurrentPQL");
	}

        
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#getProvisionedPQL()
     */
    public String getProvisionedPQL() {
    	return super.getString("ProvisionedPQL");
    }

	
	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#getSSMBitPosition()
	 */
	public String getSSMBitPosition() {
		// Reads "SSMBitPosition", kept as text rather than parsed to a number.
		return super.getString("SSMBitPosition");
	}

    

    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#getPortPriority()
     */
    public String getPortPriority() {
        return super.getString("PortPriority");
    }


	/**
	 * Writes "PortName" through the inherited setString; the value is handed on as given, with no
	 * check for null or blank.
	 */
	public void setPortName(String aSetting) {
		super.setString("PortName",aSetting);
	}

    
	public void setEnabled(String aSetting) {
		super.setString("ENABLED",aSetting);
	}

	
	/**
	 * Like every setter here, it takes the setting already as a string, so any number formatting
	 * is the caller's job.
	 */
	public void setGain(String aSetting) {
		super.setString("Gain",aSetting);
	}
	
	
	public void setExternalFault(String aSetting) {
		super.setString("ExternalFault",aSetting);
	}

	
	public void setFramingType(String aSetting) {
		// Writes "FramingType", the key getFramingType reads.
		super.setString("FramingType",aSetting);
	}

	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#setSyncStatusMsg(java.lang.String)
	 */
	public void setSyncStatusMsg(String aSetting) {
		// Pairs with getSyncStatusMsg on the "SyncStatusMsg" key.
		super.setString("SyncStatusMsg",aSetting);
	}

	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#setZeroSuppression(java.lang.String)
	 */
	public void setZeroSuppression(String aSetting) {
		// Writes "ZeroSuppression", the key getZeroSuppression reads.
		super.setString("ZeroSuppression",aSetting);
	}

	
	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#setCRC(java.lang.String)
	 */
	public void setCRC(String aSetting) {
		super.setString("CRC",aSetting);
	}

	
	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#setCurrentPQL(java.lang.String)
	 */
	public void setCurrentPQL(String aSetting) {
		// Writes "CurrentPQL"; the provisioned value is written separately by setProvisionedPQL.
		super.setString("CurrentPQL",aSetting);
	}

        
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#setProvisionedPQL(java.lang.String)
     */
    public void setProvisionedPQL(String aSetting) {
    	super.setString("ProvisionedPQL",aSetting);
    }

	
	
	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#setSSMBitPosition(java.lang.String)
	 */
	public void setSSMBitPosition(String aSetting) {
		// Writes "SSMBitPosition" as text, matching getSSMBitPosition.
		super.setString("SSMBitPosition",aSetting);
	}

    

    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#setPortPriority(java.lang.String)
     */
    public void setPortPriority(String aSetting) {
        // Writes "PortPriority", the key getPortPriority reads.
        super.setString("PortPriority",aSetting);
    }

    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper#setApplyTo(java.lang.String)
     */
    public void setApplyTo(String aSetting) {
        
    }


}
