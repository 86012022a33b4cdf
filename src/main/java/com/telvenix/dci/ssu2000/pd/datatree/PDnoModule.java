/*
 * Stands in for a slot with no module: every query returns an EmptySlot message carrying the aid
 * the caller asked for, not the stored one. Responses are handled only after initializeData has
 * set the router; an alarm notification triggers an alarm retrieval, and event notifications are
 * mapped by condition type to configuration or parameter retrievals.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

public class PDnoModule extends SSU2000DataEntity implements ISSU2000, IDataEntity{

	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;
	/**
	 * The network element taken from the router at init; processEvent registers new modules with
	 * it.
	 */
	private INetworkElement ne = null;

	public PDnoModule(){
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}
	
	public int initializeData(String aaid, IPDRouter pdrouter) {
		aid = aaid;
		pdRouter = pdrouter;
		ne = pdRouter.getNetworkElement();
		// Set together with pdRouter, so the pdRouter null check in setDataFromRtrvCmd also keeps
		// processEvent from reaching a null utils.
		utils = new CommonUtils(pdRouter);
		return 0;
	}

	public IStringMessage returnParmData(String aaid) {
		IStringMessage l_msg = MessagePool.getStringMessage("EmptySlot");
		l_msg.setString("AID", aaid);
		l_msg.setString("AidType", "EmptySlot");

		return l_msg;
	}

	public IStringMessage returnStatusData(String aaid, boolean wait) {
		IStringMessage l_msg = MessagePool.getStringMessage("EmptySlot");
		l_msg.setString("AID", aaid);
		l_msg.setString("AidType", "EmptySlot");

		return l_msg;
	}

	public void refreshModule(){
		
	}

	public void refreshStatusData(){
		
	}

	public IStringMessage returnAlarmData(String aaid) {
		IStringMessage l_msg = MessagePool.getStringMessage("EmptySlot");
		l_msg.setString("AID", aaid);
		return l_msg;
	}

	public IStringMessage returnLEDInfo(String aaid) {
		IStringMessage l_msg = MessagePool.getStringMessage("EmptySlot");
		l_msg.setString("AID", aaid);

		return l_msg;
	}

	public void setDataFromRtrvCmd(IStringMessage arspmsg)	{
		String lcommand = arspmsg.getString("Command");

		// Responses that arrive before initializeData are dropped without notifying waiters.
		if(pdRouter!=null)
		{
			ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);

			if(lcommand.equals("AlarmNotification"))
			{
				// Legacy units get RTRV-ALM for this aid; others get RTRV-ALM-ALL with an empty
				// argument.
				if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
					utils.issueRtrvCommand("RTRV-ALM", aid);
				else
					utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}

			if(lcommand.equals("EventNotification")){
				processEvent(arspmsg);
			}

			synchronized(this){notifyAll();}
		}
	}

	public void processEvent(IStringMessage arspmsg)
	{
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		String eventType = arspmsg.getString("EventType");

		// Only condition types 129, 130, 134 and 251 to 253 take action; 131 to 133 and 254 are
		// matched and ignored.
		if(condtype.equals("129"))
		{
			// Registers the aid with the network element and logs it under the connection name.
			ne.addModule(aid);
			DCILog.warning("Event Notification","NewModule",aid,null,null,pdRouter.getNetworkElement().getConnectionName());
		}
		else if(condtype.equals("130"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		}
		else if(condtype.equals("131"))
		{
		}
		else if(condtype.equals("132"))
		{
		}
		else if(condtype.equals("133"))
		{
		}
		else if(condtype.equals("134"))
		{
			// Rereads configuration for this aid only, unlike 130, which rereads ALL.
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if(condtype.equals("251"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}		
		else if(condtype.equals("252"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}		
		else if(condtype.equals("253"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}		
		else if(condtype.equalsIgnoreCase("254"))
		{
		}
	}

}
