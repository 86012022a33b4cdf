/*
 * Reads IMC configuration; each getter takes a type string that selects which set of values to
 * return, covering IP addresses, gateway, subnet, four hosts, and serial baud, echo and flow
 * settings.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IImcConfigWrapper extends IMessageWrapper
{
	public String getAOMerge(String type);
	public String getIPGate(String type);
	public String getIPAddr(String type);
	public String getIPSubnet(String type);
	public String getIPHost1(String type);
	public String getIPHost2(String type);
	public String getIPHost3(String type);
	public String getIPHost4(String type);
	public String getBaud(String type);
	public String getEcho(String type);
	public String getFlow(String type);
	public String getTidQuiet(String type);
	}
