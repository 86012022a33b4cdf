package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.pd.utility.DataObject;

// Accessors that read and write NTP settings (bonding, ports, VLAN, peers and status values)
// in the shared data object; the setters raise the matching output flags when a value changes.
public class CommonData implements ISSU2000
{
/**
 * All values are held as strings in this one DataObject under literal keys. A getter and its
 * setter must name the identical key, and several setter pairs write the same key.
 */
private DataObject modData = new DataObject();

  /**
   * Raised only in setNTPLED, always together with NtpOutputPortConfig.
   */
  private boolean LEDInfo                 = false;



 /* =============================================
   * Update flags for the NTP module
   * ============================================= */
  private boolean NtpOutputModuleStatus   = false;
  /**
   * Raised by the bond pair, bond IP and bond A/B status setters, by every port A/B/M address
   * setter and by setNTPLED.
   */
  private boolean NtpOutputPortConfig     = false;
  /**
   * Raised by the peer, VLAN, service, bond state, redundancy and status value setters, including
   * the setters that share keys with the port config setters.
   */
  private boolean NtpOutputModuleConfig   = false;
  /**
   * Raised only by setNTPVLANSTATE and setNTPBONDSTATE, always alongside NtpOutputModuleConfig.
   */
  private boolean NtpOutputPing           = false;

/* ====================================================================
   * NTP Elements
   * ==================================================================== */

  /**
   * Sets the NTP BOND pair setting.
   * @param newValue NTP BOND pair (e.g., "AB")
   */
  public void setNTPBOND(String newValue) {

    // Guard used by most setters: a null argument is ignored and an equal value changes nothing,
    // so the output flag is raised only on a real change. equals is called on the argument, so the
    // comparison works whatever the stored value is.
    if ((newValue != null) && !newValue.equals(modData.getString("NtpBondpair")))
    {
      modData.setString("NtpBondpair", newValue);
      NtpOutputPortConfig = true;
    }
  }

  /**
   * Retrieves the NTP BOND IP address.
   * @return NTP BOND IP address (e.g., "203.0.113.50")
   */
  public String getNTPBONDIP() {
    // Reads the same key as getNTPBONDSHAREDIP.
    return modData.getString("NtpBondSharedIp");
  }

  /**
   * Sets the NTP BOND IP address.
   * @param newValue NTP BOND IP address (e.g., "203.0.113.50")
   */
  public void setNTPBONDIP(String newValue) {

    // NtpBondSharedIp is also written by setNTPBONDSHAREDIP. This setter raises
    // NtpOutputPortConfig and that one raises NtpOutputModuleConfig, so which output flag a change
    // sets depends on which setter the caller uses.
    if ((newValue != null) && !newValue.equals(modData.getString("NtpBondSharedIp"))) {
      modData.setString("NtpBondSharedIp", newValue);
      NtpOutputPortConfig = true;
    }
  }
  
  /**
   * Retrieves the BOND A port status.
   * @return BOND A port status (e.g., "Down")
   */
  public String getNTPBONDASTATUS() {
    // Reads the same key as getNTPBONDPORTASTATUS.
    return modData.getString("NtpBondPortAStatus");
  }

  /**
   * Sets the BOND A port status.
   * @param newValue BOND A port status (e.g., "Down")
   */
  public void setNTPBONDASTATUS(String newValue) {

    // NtpBondPortAStatus is also written by setNTPBONDPORTASTATUS. That setter raises
    // NtpOutputModuleConfig, while this one raises NtpOutputPortConfig for the same stored value.
    if ((newValue != null) && !newValue.equals(modData.getString("NtpBondPortAStatus"))) {
      modData.setString("NtpBondPortAStatus", newValue);
      NtpOutputPortConfig = true;
    }

  }
  
  /**
   * Retrieves the BOND B port status.
   * @return BOND B port status (e.g., "Down")
   */
  public String getNTPBONDBSTATUS() {
    // Reads the same key as getNTPBONDPORTBSTATUS.
    return modData.getString("NtpBondPortBStatus");
  }

  /**
   * Sets the BOND B port status.
   * @param newValue BOND B port status (e.g., "Down")
   */
  public void setNTPBONDBSTATUS(String newValue) {

    // NtpBondPortBStatus is shared with setNTPBONDPORTBSTATUS in the same way: here the port
    // config flag is raised, there the module config flag.
    if ((newValue != null) && !newValue.equals(modData.getString("NtpBondPortBStatus"))) {
      modData.setString("NtpBondPortBStatus", newValue);
      NtpOutputPortConfig = true;
    }

  }

  /**
   * Retrieves the NTP BOND mode.
   * @return NTP BOND mode (e.g., "4")
   */
  public String getNTPBONDMODE() {
    return modData.getString("NtpBondMode");
  }

  /**
   * Sets the NTP BOND mode.
   * @param newValue NTP BOND mode (e.g., "4")
   */
  public void setNTPBONDMODE(String newValue) {

    if ((newValue != null) && !newValue.equals(modData.getString("NtpBondMode"))) {
      modData.setString("NtpBondMode", newValue);
      NtpOutputPortConfig = true;
    }
  }

  /**
   * Retrieves the NTP PORT A IP address.
   * @return NTP PORT A IP address (e.g., "000.000.000.000")
   */
  public String getNTPPORTA_IP() {
    return modData.getString("NtpPortAIp");
  }
  /**
   * Retrieves the NTP PORT A subnet mask.
   * @return NTP PORT A subnet mask (e.g., "000.000.000.000")
   */
  public String getNTPPORTA_MASK() {
    return modData.getString("NtpPortAMask");
  }
  /**
   * Retrieves the NTP PORT A gateway.
   * @return NTP PORT A gateway (e.g., "000.000.000.000")
   */
  public String getNTPPORTA_GATE() {
    return modData.getString("NtpPortAGateway");
  }
  /**
   * Retrieves the NTP PORT A MAC address.
   * @return NTP PORT A MAC address
   */
  public String getNTPPORTA_MAC() {
    return modData.getString("NtpPortAMac");
  }

  /**
   * Storage of the NTP PORT A IP address.
   *
   * @param newValue NTP PORT A IP address (e.g., "000.000.000.000")
   */
  public void setNTPPORTA_IP(String newValue) {
    // Unlike the guarded setters, the port address setters store the value and raise
    // NtpOutputPortConfig on every call. They do this even when the value is unchanged or null, so
    // repeating the same value still marks port config output.
    modData.setString("NtpPortAIp", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT A subnet mask.
   *
   * @param newValue NTP PORT A subnet mask (e.g., "000.000.000.000")
   */
  public void setNTPPORTA_MASK(String newValue) {
    modData.setString("NtpPortAMask", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT A gateway.
   *
   * @param newValue NTP PORT A gateway (e.g., "000.000.000.000")
   */
  public void setNTPPORTA_GATE(String newValue) {
    modData.setString("NtpPortAGateway", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT A MAC address.
   *
   * @param newValue NTP PORT A MAC address
   */
  public void setNTPPORTA_MAC(String newValue) {
    modData.setString("NtpPortAMac", newValue);
    NtpOutputPortConfig = true;
  }

  /**
   * Retrieves the NTP PORT B IP address.
   * @return NTP PORT B IP address (e.g., "000.000.000.000")
   */
  public String getNTPPORTB_IP() {
    return modData.getString("NtpPortBIp");
  }
  /**
   * Retrieves the NTP PORT B subnet mask.
   * @return NTP PORT B subnet mask (e.g., "000.000.000.000")
   */
  public String getNTPPORTB_MASK() {
    return modData.getString("NtpPortBMask");
  }
  /**
   * Retrieves the NTP PORT B gateway.
   * @return NTP PORT B gateway (e.g., "000.000.000.000")
   */
  public String getNTPPORTB_GATE() {
    return modData.getString("NtpPortBGateway");
  }
  /**
   * Retrieves the NTP PORT B MAC address.
   * @return NTP PORT B MAC address
   */
  public String getNTPPORTB_MAC() {
    return modData.getString("NtpPortBMac");
  }

  /**
   * Storage of the NTP PORT B IP address.
   *
   * @param newValue NTP PORT B IP address (e.g., "000.000.000.000")
   */
  public void setNTPPORTB_IP(String newValue) {
    // Same unconditional store and flag as the port A setters, with no null or equality check.
    modData.setString("NtpPortBIp", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT B subnet mask.
   *
   * @param newValue NTP PORT B subnet mask (e.g., "000.000.000.000")
   */
  public void setNTPPORTB_MASK(String newValue) {
    modData.setString("NtpPortBMask", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT B gateway.
   *
   * @param newValue NTP PORT B gateway (e.g., "000.000.000.000")
   */
  public void setNTPPORTB_GATE(String newValue) {
    modData.setString("NtpPortBGateway", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT B MAC address.
   *
   * @param newValue NTP PORT B MAC address
   */
  public void setNTPPORTB_MAC(String newValue) {
    modData.setString("NtpPortBMac", newValue);
    NtpOutputPortConfig = true;
  }

  /**
   * Retrieves the NTP PORT M IP address.
   * @return NTP PORT M IP address (e.g., "000.000.000.000")
   */
  public String getNTPPORTM_IP() {
    return modData.getString("NtpPortMIp");
  }
  /**
   * Retrieves the NTP PORT M subnet mask.
   * @return NTP PORT M subnet mask (e.g., "000.000.000.000")
   */
  public String getNTPPORTM_MASK() {
    return modData.getString("NtpPortMMask");
  }
  /**
   * Retrieves the NTP PORT M gateway.
   * @return NTP PORT M gateway (e.g., "000.000.000.000")
   */
  public String getNTPPORTM_GATE() {
    return modData.getString("NtpPortMGateway");
  }
  /**
   * Retrieves the NTP PORT M MAC address.
   * @return NTP PORT M MAC address
   */
  public String getNTPPORTM_MAC() {
    return modData.getString("NtpPortMMac");
  }

  /**
   * Storage of the NTP PORT M IP address.
   *
   * @param newValue NTP PORT M IP address (e.g., "000.000.000.000")
   */
  public void setNTPPORTM_IP(String newValue) {
    // Same unconditional store and flag as the port A and B setters, with no null or equality
    // check.
    modData.setString("NtpPortMIp", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT M subnet mask.
   *
   * @param newValue NTP PORT M subnet mask (e.g., "000.000.000.000")
   */
  public void setNTPPORTM_MASK(String newValue) {
    modData.setString("NtpPortMMask", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT M gateway.
   *
   * @param newValue NTP PORT M gateway (e.g., "000.000.000.000")
   */
  public void setNTPPORTM_GATE(String newValue) {
    modData.setString("NtpPortMGateway", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT M MAC address.
   *
   * @param newValue NTP PORT M MAC address
   */
  public void setNTPPORTM_MAC(String newValue) {
    modData.setString("NtpPortMMac", newValue);
    NtpOutputPortConfig = true;
  }

/**
 * Retrieves the NTP power LED status.
 * @param n LED number
 * @return LED status
 */
public String getNTPLED(String n) { return modData.getString("NtpPowerLed" + n);
}

/**
 * Storage of the NTP power LED status.
 *
 * @param n LED number
 * @param newValue LED status
 */
public void setNTPLED(String n, String newValue)
{

 // The key is "NtpPowerLed" + n, so n "2" gives "NtpPowerLed2". A change raises both
 // NtpOutputPortConfig and LEDInfo.
 if ((newValue != null) && !newValue.equals(modData.getString("NtpPowerLed" + n))) {
   modData.setString("NtpPowerLed" + n, newValue);
   NtpOutputPortConfig = true;
	   
   LEDInfo = true;
	 }
}

/**
 * Retrieves the NTP PEER INDEX .
 * @param index for the NTP PEER INDEX desired
 * @return NTP PEER INDEX (e.g., "1")
 */
public String getNTP_PEERINDEX(String index) {  return modData.getString("NtpPeerIndex" + index);}
    
/**
 * Retrieves the NTP PEER IP address.
 * @param index for the NTP PEER  desired
 * @return NTP PEER IP address (e.g., "203.0.113.50")
 */
public String getNTP_PEERIP(String index) {  return modData.getString("NtpPeerIp" + index);}

/**
 * Retrieves the NTP PEER MAX  
 * @param index for the NTP PEER  desired
 * @return NTP PEER MAX
 */
public String getNTP_PEERMAX (String index) { return modData.getString("NtpPeerMax" + index);}

/**
 * Retrieves the NTP PEER Min  
 * @param index for the NTP PEER  desired
 * @return NTP PEER Min
 */
public String getNTP_PEERMIN (String index) { return modData.getString("NtpPeerMin"+ index);}

/**
 * Retrieves the NTP PEER Key  
 * @param index for the NTP PEER  desired
 * @return NTP PEER Key
 */
public String getNTP_PEERKEY (String index) { return modData.getString("NtpPeerKey"+ index);}

/**
 * Sets the NTP PEER INDEX.
 * @param newValue NTP PEER INDEX (e.g., "1")
 */
 public void setNTP_PEERINDEX(String newValue, String index) {
    // Indexed keys are plain concatenation, so index "3" gives "NtpPeerIndex3". A null index
    // becomes the text "null" in the key.
    if ((newValue != null) && !newValue.equals(modData.getString("NtpPeerIndex" + index))) {
      modData.setString("NtpPeerIndex" + index, newValue);
      NtpOutputModuleConfig = true;
     
    }
  }

/**
   * Sets the NTP PEER IP address.
   * @param newValue NTP PEER IP address (e.g., "203.0.113.50")
   */
public void setNTP_PEERIP(String newValue, String index) {

  // "NtpPeerIp" + index is a separate key family from "NtpPeerInfoIp" + index used by
  // setNTPPEERIP, so writing one never changes the other.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpPeerIp" + index))) {
      modData.setString("NtpPeerIp" + index, newValue);
      NtpOutputModuleConfig = true;
    }
 
}

/**
 * Sets the NTP PEER MAX.
 * @param newValue NTP PEER MAX
 */

public void setNTP_PEERMAX(String newValue, String index) {

if ((newValue != null) && !newValue.equals(modData.getString("NtpPeerMax" + index))) {
    modData.setString("NtpPeerMax" + index, newValue);
    NtpOutputModuleConfig = true;
  } 
}
/**
 * Sets the NTP PEER MIN.
 * @param newValue NTP PEER MIN
 */
public void setNTP_PEERMIN(String newValue, String index) {

if ((newValue != null) && !newValue.equals(modData.getString("NtpPeerMin" + index))) {
    modData.setString("NtpPeerMin" + index, newValue);
    NtpOutputModuleConfig = true;
  }
}  

/**
 * Sets the NTP PEER Key.
 * @param newValue NTP PEER Key
 */
public void setNTP_PEERKEY(String newValue, String index) {

if ((newValue != null) && !newValue.equals(modData.getString("NtpPeerKey" + index))) {
    modData.setString("NtpPeerKey" + index, newValue);
    NtpOutputModuleConfig = true;
  }
 
}

/**
 * NtpPeerTotalRows is a separate key from NtpRows, which is read and written by getNTPROWS and
 * setNTPROWS.
 */
public String getNTP_PEERROWS() {  return modData.getString("NtpPeerTotalRows");}

public void setNTP_PEERROWS(String newValue) {
    if ((newValue != null) && !newValue.equals(modData.getString("NtpPeerTotalRows"))) {
      modData.setString("NtpPeerTotalRows", newValue);
      NtpOutputModuleConfig = true;
     
    }
  }

/**
 * Not indexed, so one preferred index is held for all peer rows.
 */
public String getNTP_PEERPREF() {  return modData.getString("NtpPeerPreferIndex");}

public void setNTP_PEERPREF(String newValue) {
  if ((newValue != null) && !newValue.equals(modData.getString("NtpPeerPreferIndex"))) {
    modData.setString("NtpPeerPreferIndex", newValue);
    NtpOutputModuleConfig = true;
   
  }
}
/**
 * Retrieves the NTP VLAN BOND State
 * @return NTP VLAN Bond State
 */

public String getNTPVLANBONDSTATE() {
  return modData.getString("NtpVlanBondState");
}

/**
 * Sets the NTP VLAN Bond State setting.
 * @param newValue NTP VLAN Bond State (e.g., "ENABLE","DISABLE")
 */
public void setNTPVLANBONDSTATE(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpVlanBondState"))) {
    modData.setString("NtpVlanBondState", newValue);
    NtpOutputModuleConfig = true;
  }
}

/**
 * Retrieves the NTP VLAN State
 * @return NTP VLAN State
 */

public String getNTPVLANSTATE() { 
	return modData.getString("NtpVlanState"); 
}

/**
 * Sets the NTP VLAN State setting.
 * @param newValue NTP VLAN State (e.g., "ENABLE","DISABLE")
 */
public void setNTPVLANSTATE(String newValue) {

  // A VLAN state change also raises NtpOutputPing, as setNTPBONDSTATE does. The other VLAN
  // settings raise only the module config flag.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpVlanState"))) {
    modData.setString("NtpVlanState", newValue);
    NtpOutputModuleConfig = true;
    NtpOutputPing = true;
  }
}
 
/**
 * Retrieves the NTP VLAN PORTA ID
 * @return NTP VLAN PORTA ID (e.g., "100")
 */

public String getNTPVLANID_PORTA() { return modData.getString("NtpVlanId_PortA");
}

    /**
     * Sets the NTP VLAN PORTA ID setting.
     * @param newValue NTP VLAN PORTA ID (e.g., "100")
     */
public void setNTPVLANID_PORTA(String newValue) {

    if ((newValue != null) && !newValue.equals(modData.getString("NtpVlanId_PortA"))) {
      modData.setString("NtpVlanId_PortA", newValue);
      NtpOutputModuleConfig = true;
 
    }
}

/**
 * Retrieves the NTP VLAN PORTA PRTY setting
 * @return NTP VLAN PRTY PORTA setting
 */

public String getNTPVLANPRTY_PORTA() {

	 return modData.getString("NtpVlanPrty_PortA");
}

/**
 * Sets the NTP VLAN PORTA PRTY setting
 * @param newValue NTP VLAN PORTA PRTY
 */
public void setNTPVLANPRTY_PORTA(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpVlanPrty_PortA"))) {
    modData.setString("NtpVlanPrty_PortA", newValue);
    NtpOutputModuleConfig = true;
    
  }
}

/**
 * Retrieves the NTP VLAN PORTB ID
 * @return NTP VLAN PORTB ID (e.g., "100")
 */

public String getNTPVLANID_PORTB() { return modData.getString("NtpVlanId_PortB");}


/**
 * Sets the NTP VLAN PORTB ID setting.
 * @param newValue NTP VLAN PORTB ID (e.g., "100")
 */

public void setNTPVLANID_PORTB(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpVlanId_PortB"))) {
    modData.setString("NtpVlanId_PortB", newValue);
    NtpOutputModuleConfig = true;
 
  }
}


/**
 * Retrieves the NTP VLAN PORTB PRTY setting
 * @return NTP VLAN PRTY PORTB setting
 */

public String getNTPVLANPRTY_PORTB() { 
	return modData.getString("NtpVlanPrty_PortB");
}

/**
 * Sets the NTP VLAN PORTB PRTY setting
 * @param newValue NTP VLAN PORTB PRTY
 */
public void setNTPVLANPRTY_PORTB(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpVlanPrty_PortB"))) {
    modData.setString("NtpVlanPrty_PortB", newValue);
    NtpOutputModuleConfig = true;
   
  }
}


/**
 * Retrieves the NTP VLAN ID
 * @return NTP VLAN ID (e.g., "100")
 */

public String getNTPVLANID() { return modData.getString("NtpVlanId");}


/**
 * Sets the NTP VLAN ID setting.
 * @param newValue NTP VLAN ID (e.g., "100")
 */

public void setNTPVLANID(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpVlanId"))) {
    modData.setString("NtpVlanId", newValue);
    NtpOutputModuleConfig = true;
  
  }
}


/**
 * Retrieves the NTP VLAN PRTY setting
 * @return NTP VLAN PRTY setting
 */

public String getNTPVLANPRTY() { return modData.getString("NtpVlanPrty");
  
}

/**
 * Sets the NTP VLAN PRTY setting
 * @param newValue NTP VLAN PRTY
 */
public void setNTPVLANPRTY(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpVlanPrty"))) {
    modData.setString("NtpVlanPrty", newValue);
    NtpOutputModuleConfig = true;
 
  }
}

/**
 * Retrieves the NTP TOD Timeout
 * @return NTP TOD Timeout (e.g., "10")
 */

public String getNTPTODTIMEOUT() { 
	return modData.getString("NtpTodTimeOut"); 
}

/**
 * Sets the NTP TOD Timeout setting.
 * @param newValue NTP TOD Timeout (e.g., "10")
 */
public void setNTPTODTIMEOUT(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpTodTimeOut"))) {
    modData.setString("NtpTodTimeOut", newValue);
    NtpOutputModuleConfig = true;
   
  }
}

/**
 * Retrieves the NTP By Pass Master Time
 * @return NTP By Pass Master Time
 */
public String getNTPBYPASS() { 
	return modData.getString("NtpByPass"); 
}

/**
 * Sets the NTP By Pass Master Time setting.
 * @param newValue NTP By Pass Master Time
 */
public void setNTPBYPASS(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpByPass"))) {
    modData.setString("NtpByPass", newValue);
    NtpOutputModuleConfig = true;
    
   
  }
}

/**
 * Retrieves the NTP Clock Stabilization Compensation Factor
 * @return NTP Clock Stabilization Compensation Factor
 */
public String getNTPCOMPENSATION() { return modData.getString("NtpCompensation");
}

/**
 * Sets the NTP Clock Stabilization Compensation Factor setting.
 * @param newValue NTP Clock Stabilization Compensation Factor
 */
public void setNTPCOMPENSATION(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpCompensation"))) {
    modData.setString("NtpCompensation", newValue);
    NtpOutputModuleConfig = true;
   
  }
}

/**
 * Retrieves the NTP Probe Delay
 * @return NTP Probe Delay
 */
public String getNTPPROBE() { return modData.getString("NtpProbe");}

/**
 * Sets the NTP Probe Delay setting.
 * @param newValue NTP Probe Delay
 */
public void setNTPPROBE(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpProbe"))) {
    modData.setString("NtpProbe", newValue);
    NtpOutputModuleConfig = true;
    
  
  }
 }

/**
 * Retrieves the NTP Service setting
 * @return NTP Service setting
 */
public String getNTPSERVICE() { return modData.getString("NtpSerice");}

/**
 * Sets the NTP Service setting.
 * @param newValue NTP Service setting
 */
public void setNTPSERVICE(String newValue) {

  // The key "NtpSerice" must match getNTPSERVICE exactly; editing it in one place only would split
  // the getter and setter onto different keys.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpSerice"))) {
    modData.setString("NtpSerice", newValue);
    NtpOutputModuleConfig = true;
   
  }
}

/**
 * Retrieves the NTP Service State
 * @return NTP Service State
 */
public String getNTPSERVICESTATE() { return modData.getString("NtpServiceState");}

/**
 * Sets the NTP Service State.
 * @param newValue NTP Service State
 */
public void setNTPSERVICESTATE(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpServiceState"))) {
    modData.setString("NtpServiceState", newValue);
    NtpOutputModuleConfig = true;
   
  }
}

/**
 * Retrieves the NTP Bond State
 * @return NTP Bond State
 */
public String getNTPBONDSTATE() { return modData.getString("NtpBondState");}

/**
 * Sets the NTP Bond State.
 * @param newValue NTP Bond State
 */
public void setNTPBONDSTATE(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpBondState"))) {
    modData.setString("NtpBondState", newValue);
    NtpOutputModuleConfig = true;
   // A bond state change raises NtpOutputPing as well as module config, matching setNTPVLANSTATE.
   NtpOutputPing = true;
  
  }
}

/**
 * Retrieves the NTP Bond Port A  status
 * @return NTP Bond Port A status
 */
public String getNTPBONDPORTASTATUS() { return modData.getString("NtpBondPortAStatus");}



/**
 * Sets the NTP Bond Port A Status setting.
 * @param newValue NTP Bond Port A status
 */
public void setNTPBONDPORTASTATUS(String newValue) {

  // Same key as setNTPBONDASTATUS, but here a change raises NtpOutputModuleConfig rather than
  // NtpOutputPortConfig.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpBondPortAStatus"))) {
    modData.setString("NtpBondPortAStatus", newValue);
    NtpOutputModuleConfig = true;
    
  
  }
}

/**
 * Retrieves the NTP Bond Port B  status
 * @return NTP Bond Port B status
 */
public String getNTPBONDPORTBSTATUS() { return modData.getString("NtpBondPortBStatus");}



/**
 * Sets the NTP Bond Port B Status setting.
 * @param newValue NTP Bond Port B status
 */
public void setNTPBONDPORTBSTATUS(String newValue) {

  // Same key as setNTPBONDBSTATUS, but here a change raises NtpOutputModuleConfig rather than
  // NtpOutputPortConfig.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpBondPortBStatus"))) {
    modData.setString("NtpBondPortBStatus", newValue);
    NtpOutputModuleConfig = true;
  
  }
}
/**
 * Retrieves the NTP Bond Module Shared IP
 * @return NTP Bond Module Shared IP (e.g., "000.000.000.000") 
 */
public String getNTPBONDSHAREDIP() {
	return modData.getString("NtpBondSharedIp"); 
}



/**
 * Sets the NTP Bond Module Shared IP setting.
 * @param newValue NTP Bond Module Shared IP (e.g., "000.000.000.000")
 */
public void setNTPBONDSHAREDIP(String newValue) {

  // Same key as setNTPBONDIP, but here a change raises NtpOutputModuleConfig rather than
  // NtpOutputPortConfig.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpBondSharedIp"))) {
    modData.setString("NtpBondSharedIp", newValue);
    NtpOutputModuleConfig = true;
  }
}

/**
 * Retrieves the NTP Active Port setting
 * @return NTP Active Port setting (e.g., "A","B")
 */
public String getNTPACTIVEPORT() { 
	return modData.getString("NtpActivePort");
	
}

/**
 * Sets the NTP Active Port setting.
 * @param newValue NTP Active Port setting (e.g., "A")
 */
public void setNTPACTIVEPORT(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpActivePort"))) {
    modData.setString("NtpActivePort", newValue);
    NtpOutputModuleConfig = true;
   
  
  }
}

/**
 * Retrieves the NTP Redundant State
 * @return NTP Redundant State
 */
public String getNTPREDUNDANTSTATE() { 
	return modData.getString("NtpRedundantState"); 
}

/**
 * Sets the NTP Redundant State.
 * @param newValue NTP Redundant State
 */
public void setNTPREDUNDANTSTATE(String newValue) {

  // The redundant state and redundant TO setters are the only ones that raise
  // NtpOutputModuleStatus.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpRedundantState"))) {
    modData.setString("NtpRedundantState", newValue);
    NtpOutputModuleConfig = true;
    NtpOutputModuleStatus = true;
  
  }
}

/**
 * Retrieves the NTP Redundant TO setting
 * @return NTP Redundant TO setting
 */
public String getNTPREDUNDANTTO() { return modData.getString("NtpRedundantTo");}

/**
 * Sets the NTP Redundant TO setting.
 * @param newValue NTP Redundant TO
 */
public void setNTPREDUNDANTTO(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpRedundantTo"))) {
    modData.setString("NtpRedundantTo", newValue);
    NtpOutputModuleConfig = true;
    NtpOutputModuleStatus = true;
  }
}


/**
 * Retrieves the NTP Sys Peer IP address
 * @return NTP Sys Peer IP address (e.g., "203.0.113.50")
 */
public String getNTPSYSPEERIP() {	return modData.getString("NtpSysPeerIp"); }


/**
 * Sets the NTP Sys Peer IP address.
 * @param newValue NTP Sys Peer IP address (e.g., "203.0.113.50")
 */

public void setNTPSYSPEERIP(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpSysPeerIp"))) {
    modData.setString("NtpSysPeerIp", newValue);
    NtpOutputModuleConfig = true;
    
  }
}

/**
 * Retrieves the NTP Lead Indicator 
 * @return NTP Lead Indicator
 */
public String getNTPLEADINDICATOR() {	return modData.getString("NtpLeadIndicator");}


/**
 * Sets the NTP Lead Indicator setting.
 * @param newValue NTP Lead Indicator setting
 */

public void setNTPLEADINDICATOR(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpLeadIndicator"))) {
    modData.setString("NtpLeadIndicator", newValue);
    NtpOutputModuleConfig = true;
  
  }
}

/**
 * Retrieves the NTP Delay 
 * @return NTP Delay
 */
public String getNTPDELAY() {	return modData.getString("NtpDelay"); }


/**
 * Sets the NTP Delay.
 * @param newValue NTP Delay
 */

public void setNTPDELAY(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpDelay"))) {
    modData.setString("NtpDelay", newValue);
    NtpOutputModuleConfig = true;
    
  }
}
/**
 * Retrieves the NTP Precision Time 
 * @return NTP Precision Time
 */
public String getNTPPRECISION() {	return modData.getString("NtpPrecision"); }


/**
 * Sets the NTP Precision Time
 * @param newValue NTP Precision Time
 */
 public void setNTPPRECISION(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpPrecision"))) {
    modData.setString("NtpPrecision", newValue);
    NtpOutputModuleConfig = true;
    
  }
}

/**
 * Retrieves the NTP Dispersion 
 * @return NTP Dispersion
 */
public String getNTPDISPERSION() { return modData.getString("NtpDispersion"); }


/**
 * Sets the NTP Dispersion 
 * @param newValue NTP Dispersion 
 */
public void setNTPDISPERSION(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpDispersion"))) {
    modData.setString("NtpDispersion", newValue);
    NtpOutputModuleConfig = true;
  
  }
}

/**
 * Retrieves the NTP System Stratum 
 * @return NTP System Stratum
 */
public String getNTPSYSSTRATUM() { return modData.getString("NtpSysStratum"); }


/**
 * Sets the NTP System Stratum 
 * @param newValue NTP System Stratum 
 */
public void setNTPSYSSTRATUM(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpSysStratum"))) {
    modData.setString("NtpSysStratum", newValue);
    NtpOutputModuleConfig = true;
    
  }
}


/**
 * Retrieves the NTP  Reference Time 
 * @return NTP Reference Time
 */
public String getNTPREFTIME() { return modData.getString("NtpRefTime"); }


/**
 * Sets the NTP Reference Time 
 * @param newValue NTP Reference Time
 */
public void setNTPREFTIME(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpRefTime"))) {
    modData.setString("NtpRefTime", newValue);
    NtpOutputModuleConfig = true;
  
  }
}


/**
 * Retrieves the NTP System Offset 
 * @return NTP System Offset
 */
public String getNTPSYSOFFSET() { return modData.getString("NtpSysOffset"); }


/**
 * Sets the NTP System Offset 
 * @param newValue NTP System Offset 
 */
public void setNTPSYSOFFSET(String newValue) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpSysOffset"))) {
    modData.setString("NtpSysOffset", newValue);
    NtpOutputModuleConfig = true;
 
  }
}

/**
 * Retrieves the NTP Active Peer IP address
 * @return NTP Active Peer IP address (e.g., "203.0.113.50")
 */
public String getNTPPEERIP(String index) {
  return modData.getString("NtpPeerInfoIp" + index); 
}


/**
 * Sets the NTP Active Peer IP address.
 * @param newValue NTP Active Peer IP address (e.g., "203.0.113.50")
 */

public void setNTPPEERIP(String newValue, String index) {

  // Uses "NtpPeerInfoIp" + index, not the "NtpPeerIp" + index family written by setNTP_PEERIP.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpPeerInfoIp" + index))) {
    modData.setString("NtpPeerInfoIp" + index, newValue);
    NtpOutputModuleConfig = true;
   
  }
}

/**
 * Retrieves the NTP Array REF ID 
 * @return NTP Array REF ID 
 */
public String getNTPREFID(String index) { 
	return modData.getString("NtpRefId" + index);
}


/**
 * Sets the NTP Array REF ID 
 * @param newValue NTP Array REF ID 
 */

public void setNTPREFID(String newValue, String index) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpRefId" + index))) {
    modData.setString("NtpRefId" + index, newValue);
    NtpOutputModuleConfig = true;
  
  }
}

/**
 * Retrieves the NTP Array Stratum  
 * @return NTP Array Stratum  
 */
public String getNTPSTRATUM(String index) { 
	return modData.getString("NtpStratum" + index); 
}


/**
 * Sets the NTP Array Stratum   
 * @param newValue NTP Array Stratum   
 */

public void setNTPSTRATUM(String newValue, String index) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpStratum" + index))) {
    modData.setString("NtpStratum" + index, newValue);
    NtpOutputModuleConfig = true;
   
  }
}
/**
 * Retrieves the NTP Array Poll
 * @return NTP Array Poll 
 */
public String getNTPPOLL(String index) { 
	return modData.getString("NtpPoll" + index); 
}


/**
 * Sets the NTP Array Poll  
 * @param newValue NTP Array Poll  
 */

public void setNTPPOLL(String newValue, String index) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpPoll" + index))) {
    modData.setString("NtpPoll" + index, newValue);
    NtpOutputModuleConfig = true;
    
  }
}

/**
 * Retrieves the NTP Array Reach
 * @return NTP Array Reach
 */
public String getNTPREACH(String index) { 
	return modData.getString("NtpReach" + index); 
}


/**
 * Sets the NTP Array Reach   
 * @param newValue NTP Array Reach   
 */

public void setNTPREACH(String newValue, String index) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpReach" + index))) {
    modData.setString("NtpReach" + index, newValue);
    NtpOutputModuleConfig = true;
   
  }
}

/**
 * Retrieves the NTP Array OFFSET  
 * @return NTP Array OFFSET  
 */
public String getNTPOFFSET(String index) { 
	return modData.getString("NtpOffset" + index); 
}


/**
 * Sets the NTP Array OFFSET  
 * @param newValue NTP Array OFFSET
 */

public void setNTPOFFSET(String newValue, String index) {

  if ((newValue != null) && !newValue.equals(modData.getString("NtpOffset" + index))) {
    modData.setString("NtpOffset" + index, newValue);
    NtpOutputModuleConfig = true;
   
  }
}


/**
 * Retrieves the NTP  Rows 
 * @return NTP Rows  
 */
public String getNTPROWS() { return modData.getString("NtpRows"); }


/**
 * Sets the NTP Rows  
 * @param newValue NTP Rows
 */
public void setNTPROWS(String newValue) {

  // NtpRows is independent of NtpPeerTotalRows; updating one leaves the other as it was.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpRows"))) {
    modData.setString("NtpRows", newValue);
    NtpOutputModuleConfig = true;
    
  }
}


/**
 * The key is built the same way as the other indexed keys, so index "4" reads "NtpMD5AuthIndex4".
 */
public String getNTPMD5AUTHINDEX(String index) { return modData.getString("NtpMD5AuthIndex" + index); }


}
