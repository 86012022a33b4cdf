package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.pd.utility.DataObject;

/**
 * Holds one module's values in a single keyed store, plus one change flag for each output group
 * those values feed. Scalar setters come in two kinds. Guarded setters ignore null and unchanged
 * values. Unguarded setters store whatever they are given and always raise their flag.
 */
public class CommonData implements ISSU2000 {

	/**
	 * Every getter and its setter must use exactly the same key text, since this store is the only
	 * place the value lives. A key that is never written reads back as whatever DataObject returns
	 * for an absent key.
	 */
	private DataObject modData = new DataObject();

    /**
     * Each flag starts false, and the setters below only ever set it to true. One setter can raise
     * several flags when its value feeds several output groups.
     */
    private boolean LEDInfo = false;
	private boolean NtpOutputModuleConfig  = false;
	private boolean PtpOutputModuleStatus  = false;
	private boolean PtpOutputModuleConfig  = false;
	private boolean PtpOutputPortConfig    = false;
    private boolean PtpOutputClientList    = false;
    private boolean PtpOutputVlanStatus    = false;
	private boolean PtpOutputPing          = false;
	private boolean partitionDetails       = false;
	private boolean radiusServer           = false;
	private boolean firewallService        = false;

	//----------------------------------------------------------
    // DataObject methods
    //----------------------------------------------------------
    
    /**
     * Set NTP MD5 authentication index string.
	 * @param  String newValue : new value for the object member
	 * @param  String index    : which NTP MD5 authentication entry
     */
    
    public void setNTPMD5AUTHINDEX(String newValue, String index) {
        // A null value is dropped silently, so it can neither clear nor overwrite a stored entry.
        // The key is built by concatenation: index "2" gives "NtpMD5AuthIndex2", and a null index
        // gives "NtpMD5AuthIndexnull". The value is stored and the flag raised only when it
        // differs from the stored one. If nothing is stored yet, equals returns false, so the
        // first non-null value is always stored.
        if (newValue == null) {
    	}
        else if (newValue.equals(modData.getString("NtpMD5AuthIndex" + index))) {
        }
        else {
        	modData.setString("NtpMD5AuthIndex" + index, newValue);
        	NtpOutputModuleConfig = true;
        }
    }

    
    /**
     * Get NTP MD5 authentication key identification value.
	 * @param  String index    : which NTP MD5 authentication entry
	 * @return String          : key identification value
     */
    
    public String getNTPMD5AUTHKEYID(String index) {
        // Same key scheme as the setter below: index "1" reads "NtpVQ8MnueDwrGe8". Callers must
        // pass the index in the same form they used when setting it.
        return modData.getString("NtpMD5AuthKeyId" + index);
    }

    
    /**
     * Set NTP MD5 authentication key identification value.
	 * @param  String newValue : key identification value
	 * @param  String index    : which NTP MD5 authentication entry
     */

    public void setNTPMD5AUTHKEYID(String newValue, String index) {
        // Same guard as the index setter above. Null and unchanged values leave both the store and
        // NtpOutputModuleConfig untouched.
        if (newValue == null) {
    	}
        else if (newValue.equals(modData.getString("NtpMD5AuthKeyId" + index))) {
        }
        else {
        	modData.setString("NtpMD5AuthKeyId" + index, newValue);
        	NtpOutputModuleConfig = true;
        }
    }

    
    /**
     * Get NTP MD5 authentication key value.
	 * @param  String index    : which NTP MD5 authentication entry
	 * @return String          : key value
     */
    
    public String getNTPMD5AUTHKEYVALUE(String index) {
    	// Reads "NtpMD5AuthKeyValue" followed by the index, for example "NtpMD5AuthKeyValue3" for
    	// index "3".
    	return modData.getString("NtpMD5AuthKeyValue" + index);
    }

    
    /**
     * Set NTP MD5 authentication key value.
	 * @param  String newValue : key value
	 * @param  String index    : which NTP MD5 authentication entry
     */
    
    public void setNTPMD5AUTHKEYVALUE(String newValue, String index) {
        // Same guard as the other NTP setters. A repeated write of the same key value does not
        // raise NtpOutputModuleConfig.
        if (newValue == null) {
    	}
        else if (newValue.equals(modData.getString("NtpMD5AuthKeyValue" + index))) {
        }
        else {
        	modData.setString("NtpMD5AuthKeyValue" + index, newValue);
        	NtpOutputModuleConfig = true;
        }
    }

    /**
     * The LED number is appended to the key: n "1" reads "PtpPowerLed1".
     */
    public String getPTPLED(String n)
    {
        return modData.getString("PtpPowerLed" + n);
    }

    /**
     * Unlike the NTP setters, the index comes first here and the value second. Swapping them would
     * store the index under a key built from the value.
     */
    public void setPTPLED(String n, String newValue)
    {
        if (newValue == null) {

    	}
        else if (newValue.equals(modData.getString("PtpPowerLed" + n))) {

        }
        else {

        	// A changed LED value raises both the port configuration flag and the LED flag.
        	modData.setString("PtpPowerLed" + n, newValue);
            PtpOutputPortConfig = true;
        	LEDInfo = true;
        }

    }
    public String getPTPFWIMAGE()
    {
        return modData.getString("PtpFwImage");
    }

    /**
     * Firmware image, module state, redundancy and clock source setters raise both the module
     * status and module config flags. Setters from PtpBypass onward raise only the config flag.
     */
    public void setPTPFWIMAGE(String newValue)
    {
        if (newValue == null) {

    	}
        else if (newValue.equals(modData.getString("PtpFwImage"))) {

        }
        else {

        	modData.setString("PtpFwImage", newValue);
        	PtpOutputModuleStatus = true;
        	PtpOutputModuleConfig = true;
        }

    }

    public String getPTPSTATUS()
    {
        // Note the key is "PtModState", not the "Ptp" prefix used by the neighbouring keys. The
        // setter below uses the same text, and any rename must change both.
        return modData.getString("PtModState");
    }

    public void setPTPSTATUS(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtModState"))) {

        }
        else {

          	modData.setString("PtModState", newValue);
          	PtpOutputModuleStatus = true;
        	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPREDUNDANTSTATE()
    {
        return modData.getString("PtpRedundantState");
    }

    public void setPTPREDUNDANTSTATE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpRedundantState"))) {

        }
        else {

          	modData.setString("PtpRedundantState", newValue);
          	PtpOutputModuleStatus = true;
        	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPREDUNDANTTO()
    {
        return modData.getString("PtpRedundantTo");
    }

    public void setPTPREDUNDANTTO(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpRedundantTo"))) {

        }
        else {

          	modData.setString("PtpRedundantTo", newValue);
          	PtpOutputModuleStatus = true;
        	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPCLKSRC()
    {
        return modData.getString("PtpClockSrc");
    }

    public void setPTPCLKSRC(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpClockSrc"))) {

        }
        else {

          	modData.setString("PtpClockSrc", newValue);
          	PtpOutputModuleStatus = true;
        	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPBYPASS()
    {
        return modData.getString("PtpBypass");
    }

    /**
     * Raises only PtpOutputModuleConfig, unlike the status setters above it.
     */
    public void setPTPBYPASS(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpBypass"))) {

        }
        else {

          modData.setString("PtpBypass", newValue);
          PtpOutputModuleConfig = true;
        }
    }

    public String getPTPAUTO()
    {
        return modData.getString("PtpAuto");
    }

    public void setPTPAUTO(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpAuto"))) {

        }
        else {

          	modData.setString("PtpAuto", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPETHRATE()
    {
        return modData.getString("PtpEthrate");
    }

    public void setPTPETHRATE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpEthrate"))) {

        }
        else {

          	modData.setString("PtpEthrate", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPCLKID()
    {
        return modData.getString("PtpClkId");
    }

    public void setPTPCLKID(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpClkId"))) {

        }
        else {

          	modData.setString("PtpClkId", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPPRTY1()
    {
        return modData.getString("PtpPriority1");
    }

    public void setPTPPRTY1(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpPriority1"))) {

        }
        else {

        	modData.setString("PtpPriority1", newValue);
        	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPPRTY2()
    {
        return modData.getString("PtpPriority2");
    }

    public void setPTPPRTY2(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpPriority2"))) {

        }
        else {

          	modData.setString("PtpPriority2", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPDOMAIN()
    {
        return modData.getString("PtpDomain");
    }

    public void setPTPDOMAIN(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpDomain"))) {

        }
        else {

          	modData.setString("PtpDomain", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPTIMESCALE()
    {
        return modData.getString("PtpTimeScale");
    }

    public void setPTPTIMESCALE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpTimeScale"))) {

        }
        else {

          	modData.setString("PtpTimeScale", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPMAXCLIENTS()
    {
        return modData.getString("PtpMaxClients");
    }

    public void setPTPMAXCLIENTS(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpMaxClients"))) {

        }
        else {

          	modData.setString("PtpMaxClients", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPUNICAST()
    {
        return modData.getString("PtpUnicast");
    }

    public void setPTPUNICAST(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpUnicast"))) {

        }
        else {

          	modData.setString("PtpUnicast", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPNEGOTIATE()
    {
        return modData.getString("PtpNegotiate");
    }

    public void setPTPNEGOTIATE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpNegotiate"))) {

        }
        else {

          	modData.setString("PtpNegotiate", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPDSCPSTATE()
    {
        return modData.getString("PtpDscpState");
    }

    public void setPTPDSCPSTATE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpDscpState"))) {

        }
        else {

          	modData.setString("PtpDscpState", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPDSCPVALUE()
    {
        return modData.getString("PtpDscpValue");
    }

    public void setPTPDSCPVALUE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpDscpValue"))) {

        }
        else {

          	modData.setString("PtpDscpValue", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPSYNCRATE()
    {
        return modData.getString("PtpSyncRate");
    }

    public void setPTPSYNCRATE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpSyncRate"))) {

        }
        else {

          	modData.setString("PtpSyncRate", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPANNOUNCERATE()
    {
        return modData.getString("PtpAnnounceRate");
    }

    public void setPTPANNOUNCERATE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpAnnounceRate"))) {

        }
        else {

          	modData.setString("PtpAnnounceRate", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPDELAYRATE()
    {
        return modData.getString("PtpDelayRate");
    }

    public void setPTPDELAYRATE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpDelayRate"))) {

        }
        else {

          	modData.setString("PtpDelayRate", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPSERVICE()
    {
        return modData.getString("PtpService");
    }

    public void setPTPSERVICE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpService"))) {

        }
        else {

          	modData.setString("PtpService", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPSERVICESTATE()
    {
        return modData.getString("PtpServiceState");
    }

    public void setPTPSERVICESTATE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpServiceState"))) {

        }
        else {

          	modData.setString("PtpServiceState", newValue);
          	PtpOutputModuleConfig = true;
        }
    }
    
    /**
     * The service and management port values below use unguarded setters. They store null or
     * repeated values as given and raise PtpOutputPortConfig on every call.
     */
    public String getPTPServicePORTA_IP()
    {
        return modData.getString("PtpServicePortAIp");
    }

    public void setPTPServicePORTA_IP(String newValue)
    {
    	// No null or equality check here. Storing null replaces the current address, and calling
    	// with the same address still raises the flag.
    	modData.setString("PtpServicePortAIp", newValue);
        PtpOutputPortConfig = true;
    }
    
    public String getPTPServicePORTA_MASK()
    {
        return modData.getString("PtpServicePortAMask");
    }

    public void setPTPServicePORTA_MASK(String newValue)
    {
    	modData.setString("PtpServicePortAMask", newValue);
        PtpOutputPortConfig = true;
    }
    
    public String getPTPServicePORTA_GATE()
    {
        return modData.getString("PtpServicePortAGate");
    }

    public void setPTPServicePORTA_GATE(String newValue)
    {
    	modData.setString("PtpServicePortAGate", newValue);
        PtpOutputPortConfig = true;
    }
    
    public String getPTPServicePORTA_MAC()
    {
        return modData.getString("PtpServicePortAMac");
    }

    public void setPTPServicePORTA_MAC(String newValue)
    {
    	modData.setString("PtpServicePortAMac", newValue);
        PtpOutputPortConfig = true;
    }
    
	/**
	 * Same unguarded pattern as the service port setters: every call writes and raises
	 * PtpOutputPortConfig.
	 */
	public String getPTPMngmtPORTM_IP()
	{
		return modData.getString("PtpManagementPortMIp");
	}

	public void setPTPMngmtPORTM_IP(String newValue)
	{
		modData.setString("PtpManagementPortMIp", newValue);
		PtpOutputPortConfig = true;
	}
	
	public String getPTPMngmtPORTM_MASK()
	{
		return modData.getString("PtpManagementPortMMask");
	}

	public void setPTPMngmtPORTM_MASK(String newValue)
	{
		modData.setString("PtpManagementPortMMask", newValue);
		PtpOutputPortConfig = true;
	}
	
	public String getPTPMngmtPORTM_GATE()
	{
		return modData.getString("PtpManagementPortMGate");
	}

	public void setPTPMngmtPORTM_GATE(String newValue)
	{
		modData.setString("PtpManagementPortMGate", newValue);
		PtpOutputPortConfig = true;
	}
	
	    
	public String getPTPMngmtPORTM_MAC()
	{
		return modData.getString("PtpManagementPortMMac");
	}

	public void setPTPMngmtPORTM_MAC(String newValue)
	{
		modData.setString("PtpManagementPortMMac", newValue);
		PtpOutputPortConfig = true;
	}
    

    /**
     * The client list getters return whatever array DataObject holds for each key. No length or
     * content check is made here.
     */
    public String[] getPTPCLIENT_INDEX()
    {
    	return modData.getStringArray("PTPClientIndex");
    }

    public String[] getPTPCLIENT_MODE()
    {
    	return modData.getStringArray("PTPClientMode");
    }

    public String[] getPTPCLIENT_IP()
    {
    	return modData.getStringArray("PTPClientIpAddress");
    }

    public String[] getPTPCLIENT_CLKID()
    {
    	return modData.getStringArray("PTPClientClockId");
    }

    public String[] getPTPCLIENT_VLANID()
    {
    	return modData.getStringArray("PTPClientVlanId");
    }

    public String[] getPTPCLIENT_VLANPRTY()
    {
    	return modData.getStringArray("PTPClientVlanPriority");
    }

    public String[] getPTPCLIENT_SYNC()
    {
    	return modData.getStringArray("PTPClientSyncInterval");
    }

    public String[] getPTPCLIENT_ANN_INT()
    {
    	return modData.getStringArray("PTPClientAnnounceInterval");
    }

    public String[] getPTPCLIENT_DELAY()
    {
    	return modData.getStringArray("PTPClientDelayInterval");
    }
    
    /**
     * Unlike the client arrays above, client status is a single string.
     */
    public String getClientStatus()
    {
    	return modData.getString("PTPClientStatus");
    }

    /**
     * Array setters store and raise PtpOutputClientList only when arrayChanged reports a
     * difference from the stored array. How null or empty arrays compare is decided there.
     */
    public void setPTPCLIENT_INDEX(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientIndex"))) {
        	modData.setStringArray("PTPClientIndex", newValue);
            PtpOutputClientList = true;
        }
    }

    public void setPTPCLIENT_MODE(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientMode"))) {
        	modData.setStringArray("PTPClientMode", newValue);
            PtpOutputClientList = true;
        }
    }

    public void setPTPCLIENT_IP(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientIpAddress"))) {
        	modData.setStringArray("PTPClientIpAddress", newValue);
            PtpOutputClientList = true;
        }
    }

    public void setPTPCLIENT_CLKID(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientClockId"))) {
        	modData.setStringArray("PTPClientClockId", newValue);
            PtpOutputClientList = true;
        }
    }

    public void setPTPCLIENT_VLANID(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientVlanId"))) {
        	modData.setStringArray("PTPClientVlanId", newValue);
            PtpOutputClientList = true;
        }
    }

    public void setPTPCLIENT_VLANPRTY(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientVlanPriority"))) {
        	modData.setStringArray("PTPClientVlanPriority", newValue);
            PtpOutputClientList = true;
        }
    }

    public void setPTPCLIENT_SYNC(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientSyncInterval"))) {
        	modData.setStringArray("PTPClientSyncInterval", newValue);
            PtpOutputClientList = true;
        }
    }

    public void setPTPCLIENT_ANN_INT(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientAnnounceInterval"))) {
        	modData.setStringArray("PTPClientAnnounceInterval", newValue);
            PtpOutputClientList = true;
        }
    }

    public void setPTPCLIENT_DELAY(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientDelayInterval"))) {
        	modData.setStringArray("PTPClientDelayInterval", newValue);
            PtpOutputClientList = true;
        }
    }
    
    /**
     * Unguarded, unlike the client array setters: every call stores the value, null included, and
     * raises PtpOutputClientList.
     */
    public void setClientStatus(String newValue)
    {
		modData.setString("PTPClientStatus", newValue);
		PtpOutputClientList = true;
    }


    public String getPTPVLAN_STATE()
    {
        return modData.getString("VlanState");
    }

    /**
     * Unguarded: writes "VlanState" and raises PtpOutputVlanStatus on every call. This is a single
     * string, separate from the "PtpVlanStates" array handled below.
     */
    public void setPTPVLAN_STATE(String newValue)
    {
		modData.setString("VlanState", newValue);
		PtpOutputVlanStatus = true;
    }
    
    public String[] getPTPVLAN_AID()
    {
    	return modData.getStringArray("PtpVlanAid");
    }

    /**
     * The VLAN array setters follow the client list pattern: write and raise PtpOutputVlanStatus
     * only when arrayChanged reports a change.
     */
    public void setPTPVLAN_AID(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PtpVlanAid"))) {
        	modData.setStringArray("PtpVlanAid", newValue);
    		PtpOutputVlanStatus = true;
        }
    }
    
    public String[] getPTPVLAN_INDEX()
    {
    	return modData.getStringArray("PtpVlanIndex");
    }

    public void setPTPVLAN_INDEX(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PtpVlanIndex"))) {
        	modData.setStringArray("PtpVlanIndex", newValue);
    		PtpOutputVlanStatus = true;
        }
    }
    
    
    /**
     * Reads the array key "PtpVlanStates". This is a different key from the scalar "VlanState"
     * used by getPTPVLAN_STATE.
     */
    public String[] getPTP_VLAN_STATE()
    {
    	return modData.getStringArray("PtpVlanStates");
    }

    public void setPTP_VLAN_STATE(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PtpVlanStates"))) {
        	modData.setStringArray("PtpVlanStates", newValue);
    		PtpOutputVlanStatus = true;
        }
    }

    public String[] getPTPVLAN_ID()
    {
    	return modData.getStringArray("PtpVlanId");
    }

    public void setPTPVLAN_ID(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PtpVlanId"))) {
        	modData.setStringArray("PtpVlanId", newValue);
    		PtpOutputVlanStatus = true;
        }
    }
    
    public String[] getPTPVLAN_PRTY()
    {
    	return modData.getStringArray("PtpVlanPriority");
    }

    public void setPTPVLAN_PRTY(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PtpVlanPriority"))) {
        	modData.setStringArray("PtpVlanPriority", newValue);
    		PtpOutputVlanStatus = true;
        }
    }
    

   
    public String[] getPTPVLAN_IPADDRESS()
    {
    	return modData.getStringArray("PtpVlanIpAddress");
    }

    public void setPTPVLAN_IPADDRESS(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PtpVlanIpAddress"))) {
        	modData.setStringArray("PtpVlanIpAddress", newValue);
    		PtpOutputVlanStatus = true;
        }
    }
    
    public String[] getPTPVLAN_IPMASK()
    {
    	return modData.getStringArray("PtpVlanIpMask");
    }

    public void setPTPVLAN_IPMASK(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PtpVlanIpMask"))) {
        	modData.setStringArray("PtpVlanIpMask", newValue);
    		PtpOutputVlanStatus = true;
        }
    }
    

    public String[] getPTPVLAN_GATEWAY()
    {
    	return modData.getStringArray("PtpVlanIpGateway");
    }
    
    public void setPTPVLAN_GATEWAY(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PtpVlanIpGateway"))) {
        	modData.setStringArray("PtpVlanIpGateway", newValue);
    		PtpOutputVlanStatus = true;
        }
    }
    
   
	public String getPtpVlanStatus()
	{
		return modData.getString("PtpVlanStatus");
	}

	/**
	 * Unguarded. Every call raises both the VLAN status flag and the ping flag, even when the
	 * status text is unchanged.
	 */
	public void setPtpVlanStatus(String newValue)
	{
        modData.setString("PtpVlanStatus", newValue);
		PtpOutputVlanStatus = true;
		PtpOutputPing       = true;
	}

    public String getCurrentPartition() {
        return modData.getString("CurrentPartition");
    }

    /**
     * Unguarded. Both partition names are written on every call and raise partitionDetails, while
     * the revision and date arrays raise it only on a change.
     */
    public void setCurrentPartition(String newValue) {
        modData.setString("CurrentPartition", newValue);
        partitionDetails = true;
    }

    public String getRebootPartition() {
        return modData.getString("RebootPartition");
    }

    public void setRebootPartition(String newValue) {
		modData.setString("RebootPartition", newValue);
		partitionDetails = true;
    }

    public String[] getPartitionRevision() {
        return modData.getStringArray("PartitionRevision");
    }
    
    /**
     * Stored and flagged only when arrayChanged reports a difference from the stored revisions.
     */
    public void setPartitionRevision(String[] newValue) {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PartitionRevision"))) {
        	modData.setStringArray("PartitionRevision", newValue);
    		partitionDetails = true;
        }
    }

    public String[] getPartitionDate() {
        return modData.getStringArray("PartitionDate");
    }

    public void setPartitionDate(String[] newValue) {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PartitionDate"))) {
        	modData.setStringArray("PartitionDate", newValue);
    		partitionDetails = true;
        }
    }

    public String getRadiusServer() {
        return modData.getString("RadiusServer");
    }

    /**
     * Unguarded: each call to either RADIUS setter writes its key and raises radiusServer.
     */
    public void setRadiusServer(String newValue) {
        modData.setString("RadiusServer", newValue);
        radiusServer = true;
    }

    public String getRadiusServerStatus() {

        return modData.getString("RadiusServerStatus");
    }

    public void setRadiusServerStatus(String newValue) {
        modData.setString("RadiusServerStatus", newValue);
        radiusServer = true;
    }

    public String[] getFirewallServices() {
        return modData.getStringArray("FirewallService");
    }

    /**
     * Service names and their statuses share the firewallService flag. Each array is written only
     * when arrayChanged reports a change.
     */
    public void setFirewallServices(String[] newValue) {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("FirewallService"))) {
        	modData.setStringArray("FirewallService", newValue);
        	firewallService = true;
        }
    }

    public String[] getServiceStatus() {
        return modData.getStringArray("FirewallServiceStatus");
    }
    
    public void setServiceStatus(String[] newValue) {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("FirewallServiceStatus"))) {
        	modData.setStringArray("FirewallServiceStatus", newValue);
        	firewallService = true;
        }
    }
    
    public String getPTPTwoStepState() {
        return modData.getString("PTPTwoStepState");
    }
    
    /**
     * Unguarded, unlike the other PTP module settings: every call stores the value and raises
     * PtpOutputModuleConfig.
     */
    public void setPTPTwoStepState(String newValue) {
		modData.setString("PTPTwoStepState", newValue);		
		PtpOutputModuleConfig = true;
	}
    
    /**
     * No setter in this class writes "PTPProfile", so it can only be read here.
     */
    public String getPTPProfile() {
        return modData.getString("PTPProfile");
    }

}
