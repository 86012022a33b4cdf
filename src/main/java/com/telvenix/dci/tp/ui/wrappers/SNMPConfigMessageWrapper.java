/*
 * Holds the SNMP agent settings, trap destinations and user accounts carried in a message. Scalar
 * settings such as mode, port and the MIB description fields are read and written by key. Trap
 * targets are kept as parallel arrays of IP address, retry count, timeout and user name, which can
 * be set as whole arrays or read one element at a time. getUsersAndLevels joins the user name,
 * access level, user type and engine ID arrays into a map keyed by user name.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

import java.util.HashMap;
import java.util.Map;

public class SNMPConfigMessageWrapper extends MessageWrapper implements ISNMPConfigMessageWrapper {

	public SNMPConfigMessageWrapper() {
		super();
	}

	public String getSNMPKey() {
		return super.getString("SNMPKey");
	}

	public void setSNMPKey( String status ) {
		super.setString("SNMPKey", status);
	}

	public String getSNMPMode() {
		return super.getString("SNMPMode");
	}

	public void setSNMPMode( String mode ) {
		super.setString("SNMPMode", mode);
	}

	public String getSNMPPortStatus() {
		return super.getString("SNMPPortStatus");
	}

	public void setSNMPPortStatus( String portStatus ) {
		super.setString("SNMPPortStatus", portStatus);
	}

	public String getSNMPPortValue() {
		return super.getString("SNMPPortValue");
	}

	public void setSNMPPortValue( String portValue ) {
		super.setString("SNMPPortValue", portValue);
	}

	public String getSNMP_MIBDesc() {
		// The MIB keys use a hyphen, as in "SNMP-MIBDesc", while the method names use an
		// underscore.
		return super.getString("SNMP-MIBDesc");
	}

	public void setSNMP_MIBDesc( String desc ) {
		super.setString("SNMP-MIBDesc", desc);
	}

	public String getSNMP_MIBContact() {
		return super.getString("SNMP-MIBContact");
	}

	public void setSNMP_MIBContact( String contact ) {
		super.setString("SNMP-MIBContact", contact);
	}

	public String getSNMP_MIBName() {
		return super.getString("SNMP-MIBName");
	}

	public void setSNMP_MIBName( String name ) {
		super.setString("SNMP-MIBName", name);
	}

	public String getSNMP_MIBLocation() {
		return super.getString("SNMP-MIBLocation");
	}

	public void setSNMP_MIBLocation( String location ) {
		super.setString("SNMP-MIBLocation", location);
	}
	
	public String [] getSNMP_IPAddress() {
		return super.getStringArray("SnmpIPAddress");
	}
	
	public String [] getSNMP_RetryCount() {
		return super.getStringArray("SnmpRetryCount");
	}
	
	public String [] getSNMP_TimeOut() {
		return super.getStringArray("SnmpTimeOut");
	}
	
	public String [] getSNMP_UserName() {
		return super.getStringArray("SnmpUserName");
	}

	public void setSNMP_IPAddress( String [] ip ) {
		super.setStringArray("SnmpIPAddress",ip);
	}
	
	public void setSNMP_RetryCount( String [] retryCount ) {
		super.setStringArray("SnmpRetryCount",retryCount);
	}
	
	public void setSNMP_TimeOut( String [] timeOut ) {
		super.setStringArray("SnmpTimeOut",timeOut);
	}
	
	public void setSNMP_UserName( String [] userName ) {
		super.setStringArray("SnmpUserName",userName);
	}
	
	public String getSNMP_TrapPort() {
		return super.getString("SnmpTrapPort");
	}
	
	public void setSNMP_TrapPort( String trapPort ) {
		super.setString("SnmpTrapPort",trapPort);
	}

	/**
	 * Each indexed getter reads the full array and returns one element, so an index past its end
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public String getSNMP_IPAddress(int optionNumber) {
		return getStringArray("SnmpIPAddress")[optionNumber];
	}

	public String getSNMP_RetryCount(int optionNumber) {
		return getStringArray("SnmpRetryCount")[optionNumber];
	}

	public String getSNMP_TimeOut(int optionNumber) {
		return getStringArray("SnmpTimeOut")[optionNumber];
	}

	public String getSNMP_UserName(int optionNumber) {
		return getStringArray("SnmpUserName")[optionNumber];
	}

	public String[] getUsers() {
		return getStringArray("UserName");
	}

	public String[] getLevels() {
		return getStringArray("AccessLevel");
	}

	public String[] getUserType() {
		return getStringArray("UserType");
	}
	public String[] getEngineID() {
		return getStringArray("Engine_ID");
	}
	public Map getUsersAndLevels() {

		String[] lUsers = getUsers();
		String[] lLevels = getLevels();
		String[] lType = getUserType();
		String[] lEngID = getEngineID();

		Map lResult = new HashMap();

		// The level, type and engine ID arrays are read at the same index as the user array, so
		// each of them must be at least as long as the user array.
		for (int i = 0; i < lUsers.length; i++) {
			 
			// Null and empty user names are skipped, and a repeated name replaces the earlier
			// entry because HashMap.put overwrites it.
			if (lUsers[i] != null && !"".equals(lUsers[i])) {
			 	
				// For users {"ops", ""}, levels {"2", "1"}, types {"USM", "USM"} and engine IDs
				// {"E1", "E2"}, the map holds only ops mapped to "2:USM:E1". A null level, type or
				// engine ID appears as "null" in the joined string.
				lResult.put(lUsers[i], lLevels[i] + ":" + lType[i] + ":" + lEngID[i]);
			}		
		 
		}

		return lResult;

	}

}
