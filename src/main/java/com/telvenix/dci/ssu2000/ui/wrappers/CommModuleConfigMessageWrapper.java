/*
 * Reads a communications module's network settings and per-port serial settings from its
 * configuration message. Network values such as host IP, gateway and timeouts are single strings.
 * Each serial setting is a string array indexed by port, so each index-taking getter picks one
 * element of the array it reads by key from the inherited MessageWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * A communications module configuration.
 */
public class CommModuleConfigMessageWrapper extends MessageWrapper implements IAlarmElevation, ISerialCommunication,
	ITCPIP, ISSU2000 {

	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ITCPIP#getHostIP()
	 */
	public String getHostIP() {
		return super.getString("HostIP");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ITCPIP#getGateway()
	 */
	public String getGateway() {
		return super.getString("Gateway");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ITCPIP#getMask()
	 */
	public String getMask() {
		return super.getString("Mask");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ITCPIP#getTelnetTimeout()
	 */
	public String getTelnetTimeout() {
		return super.getString("TelnetTimeout");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ITCPIP#getTL1Timeout()
	 */
	public String getTL1Timeout() {
		return super.getString("TL1Timeout");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ITCPIP#getMAC()
	 */
	public String getMAC() {
		// The MAC address is stored under the mixed-case key Mac.
		return super.getString("Mac");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ITCPIP#getKeepAlive()
	 */
	public String getKeepAlive() {
		return super.getString("KeepAlive");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ISerialCommunication#getBaudRate(int)
	 */
	public String getBaudRate(int index) {
		// The whole BaudRate array is fetched on every call and then indexed. An index outside the
		// array's length throws ArrayIndexOutOfBoundsException; for example, index 2 on a
		// two-element array.
		return super.getStringArray("BaudRate")[index];
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ISerialCommunication#getEcho(int)
	 */
	public String getEcho(int index) {
		return super.getStringArray("Echo")[index];
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ISerialCommunication#getEOL(int)
	 */
	public String getEOL(int index) {
		return super.getStringArray("EOL")[index];
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ISerialCommunication#getMode(int)
	 */
	public String getMode(int index) {
		// Uses the key Mode, but here the value is an array indexed per serial port, not a single
		// string.
		return super.getStringArray("Mode")[index];
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ISerialCommunication#getTimeout(int)
	 */
	public String getTimeout(int index) {
		return super.getStringArray("Timeout")[index];
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation#getAlarmElevation()
	 */
	public String getAlarmElevation() {
		return super.getString("AlarmElevation");
	}
}
