/*
 * Wraps an IStringMessage held in its own field instead of relying on the superclass. getString,
 * getStringArray and getMessageID are overridden to delegate to that field, so the field must be
 * set through setWrapperMessage or setMessageWrapper before any getter is called. Route
 * configuration and route status values arrive as parallel string arrays, one entry per row.
 * getRouterConfigValues and getRouterStatusValues join each row's entries with ":" into a map.
 * isValidMessage accepts only a set message whose ID is "NtpOutputModuleRouteConfigMessage".
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

import java.util.HashMap;
import java.util.Map;

public class NtpOutputModuleRouteConfigMessageWrapper extends MessageWrapper
implements IMessageWrapper, INtpOutputModuleRouteConfigMessageWrapper, ISSU2000 {

	/**
	 * Stays null until a message is set; every getter except isValidMessage dereferences it.
	 */
	private IStringMessage wrappedMessage = null;

	public void setMessageWrapper(IStringMessage aMessage) {
		wrappedMessage = aMessage;
	}

	@Override
	public String getAID() {
		// this.getString goes to the override below, so the AID comes from the wrapped field and
		// not from the superclass.
		return (this.getString("AID"));
	}

	@Override
	public String getMessageID() {
		return wrappedMessage.getMessageID();
	}

	@Override
	public String getString(String toGet) {

		return wrappedMessage.getString(toGet);
	}

	@Override
	public String[] getStringArray(String string) {

		return wrappedMessage.getStringArray(string);
	}

	/**
	 * Stores the message only in this class's field and does not call the superclass version.
	 */
	@Override
	public void setWrapperMessage(IStringMessage aMessage) {
		setMessageWrapper(aMessage);
	}

	@Override
	public IStringMessage getWrapperMessage() {
		return wrappedMessage;
	}

	@Override
	public boolean isValidMessage() {
		// The null check comes first so that, through short-circuit evaluation, getMessageID is
		// never called on a missing message.
		if ((wrappedMessage != null) && ("NtpOutputModuleRouteConfigMessage".equals(getMessageID()))) {
			return true;
		} else {
			return false;
		}
	}
	@Override
	public String[] getRouteIndex()
	{
		return (getStringArray("NtpRouteIndex"));
	}
	@Override
	public String[] getRouteDestination()
	{
		return (getStringArray("NtpRouteDestination"));
	}
	@Override
	public String[] getRouteMask()
	{
		return (getStringArray("NtpRouteMask"));
	}
	@Override
	public String[] getRouteGateWay()
	{
		return (getStringArray("NtpRouteGateway"));
	}
	@Override
	public String[] getRouteIface()
	{
		return (getStringArray("NtpRouteInterface"));
	}
	@Override
	public Map<String, String>  getRouterConfigValues()
	{
		// Entry i of each of the five arrays forms one row, and the index array is the loop bound,
		// so each of the other arrays must be at least as long.
		String [] strIndex = getRouteIndex();
		String [] strDest = getRouteDestination();
		String [] strMask = getRouteMask();
		String [] strGateway = getRouteGateWay();
		String [] strIface = getRouteIface();
		Map<String, String> lResult = new HashMap<String, String>();
		
		for(int iDx = 0; iDx < strIndex.length; iDx++)
		{
			// Rows with a null or empty index are skipped. A duplicate index overwrites the
			// earlier row in the map.
			if((strIndex[iDx] != null) && (!"".equals(strIndex[iDx])))
			{
				lResult.put(strIndex[iDx], strDest[iDx] + ":" + strMask[iDx] + ":" +strGateway[iDx] + ":" + strIface[iDx]);
				
			}
		}
			
		return lResult;
	}
	@Override
	public String[] getRouteStatusDestination()
	{
		return (getStringArray("NtpRouteStatusDestination"));
	}
	@Override
	public String[] getRouteStatusMask()
	{
		return (getStringArray("NtpRouteStatusMask"));
	}
	@Override
	public String[] getRouteStatusGateWay()
	{
		return (getStringArray("NtpRouteStatusGateway"));
	}
	@Override
	public String[] getRouteStatusIface()
	{
		return (getStringArray("NtpRouteStatusInterface"));
	}
	@Override
	public String[] getRouteStatusFlags() {
		return (getStringArray("NtpRouteStatusFlags"));
	
	}

	@Override
	public String[] getRouteStatusMetric() {
		return (getStringArray("NtpRouteStatusMetric"));
	}

	@Override
	public String[] getRouteStatusUse() {
		return (getStringArray("NtpRouteStatusUse"));
	}

	@Override
	public String[] getRouteStatusReference() {
		return (getStringArray("NtpRouteStatusReference"));
	}
	
	/**
	 * Keys are row positions, not an index field, so skipped rows leave gaps in the keys. Values
	 * join destination, gateway, mask, flags, metric, reference, use and interface in that order,
	 * which places gateway before mask, unlike the configuration map. The destination array sets
	 * the loop bound.
	 */
	@Override
	public Map<Integer, String>  getRouterStatusValues()
	{
		String [] strDest = getRouteStatusDestination();
		String [] strGateway = getRouteStatusGateWay();
		String [] strMask = getRouteStatusMask();
		String [] strFlags = getRouteStatusFlags();
		String [] strMetric = getRouteStatusMetric();
		String [] strReference = getRouteStatusReference();
		String [] strUse = getRouteStatusUse();
		String [] strIface = getRouteStatusIface();
		Map<Integer, String> lResult = new HashMap<Integer, String>();
		for(int iDx = 0; iDx < strDest.length; iDx++)
		{
			// Rows whose destination is null or empty are left out of the map.
			if((strDest[iDx] != null) && (!"".equals(strDest[iDx])))
			{
				lResult.put(iDx, strDest[iDx] + ":" + strGateway[iDx] + ":" +strMask[iDx] + ":"+strFlags[iDx] + ":" + strMetric[iDx] + ":" + strReference[iDx] + ":" + strUse[iDx] + ":" + strIface[iDx]);				
			}
		}
			
		return lResult;
	}
}
