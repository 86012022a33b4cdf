/*
 * Reads and writes SNMP configuration through getter and setter pairs, so an implementation holds
 * state that callers change. Trap host fields are available both as whole arrays and one row at a
 * time. User names and security levels are also exposed as a map and as parallel arrays.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.Map;

public interface ISNMPConfigMessageWrapper extends IMessageWrapper
{
	/**
	 * The key, mode and port settings are message-wide single strings, each with its own setter.
	 */
	public String getSNMPKey();
	public void setSNMPKey(String snmpkey);
	public String getSNMPMode();
	public void setSNMPMode(String snmpmode);
	public String getSNMPPortStatus();
	public void setSNMPPortStatus(String snmpportstatus);
	public String getSNMPPortValue();
	public void setSNMPPortValue(String snmpportvalue);

	/**
	 * The MIB description, contact, name and location follow the same get and set pattern.
	 */
	public String getSNMP_MIBDesc();
	public void setSNMP_MIBDesc(String snmp_mibdesc);
	public String getSNMP_MIBContact();
	public void setSNMP_MIBContact(String snmp_mibcontact);
	public String getSNMP_MIBName();
	public void setSNMP_MIBName(String snmp_mibname);
	public String getSNMP_MIBLocation();
	public void setSNMP_MIBLocation(String snmp_miblocation);

	/**
	 * Trap host columns are parallel arrays, where the same index refers to one host across
	 * address, user name, timeout and retry count.
	 */
	public String[] getSNMP_IPAddress();
	public void setSNMP_IPAddress(String[] snmp_ipaddr);

	public String[] getSNMP_UserName();
	public void setSNMP_UserName(String[] snmp_username);

	public String[] getSNMP_TimeOut();
	public void setSNMP_TimeOut(String[] snmp_timeout);

	public String[] getSNMP_RetryCount();
	public void setSNMP_RetryCount(String[] snmp_retrycount);

	/**
	 * The trap port is one value shared by all trap hosts.
	 */
	public String getSNMP_TrapPort();
	public void setSNMP_TrapPort(String snmp_trapport);

	// Accessor methods for the Trap Host fields
	/** @return SNMP Trap IP address*/
	public String getSNMP_IPAddress(int row);
	/** @return SNMP User Name*/
	public String getSNMP_UserName(int row);
	/** @return SNMP TimeOut */
	public String getSNMP_TimeOut(int row);
	/** @return SNMP Retry Count*/ 
	public String getSNMP_RetryCount(int row);

	/**
	 * A raw Map that declares no key or value types; callers must cast entries.
	 */
	public Map getUsersAndLevels();
	
	/**
	 * Per-user arrays, presumably indexed alongside getUsers and getLevels.
	 */
	public String[] getUserType();
	public String[] getEngineID();

	public String[] getUsers();
	public String[] getLevels();
}
