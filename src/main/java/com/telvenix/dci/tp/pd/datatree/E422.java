/*
 * Keeps the retrieved state of one E422 module and answers parameter, status and alarm queries
 * from it. initializeData must run first, because it sets the aid and router and creates the
 * CommonUtils that sends every retrieval. Responses come back through setDataFromRtrvCmd, which
 * parses them into currentData and sets the alm or craft flag. returnStatusData and
 * returnAlarmData block on this object's monitor until their flag is set, and setDataFromRtrvCmd
 * wakes them with notifyAll. Once both flags have been set, each later response also pushes
 * currentData to the UI.
 */
package com.telvenix.dci.tp.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.pd.utility.ParseTL1Rtrv;

/**
 * This is the data entity for an E422 module
 * 
 */

public class E422 extends TPDataEntity implements ITIMEPROVIDER,IDataEntity{
	/**
	 * Filled by the ParseTL1Rtrv parser in setDataFromRtrvCmd and read by the return methods.
	 */
	private CommonData currentData=new CommonData();
	private CommonUtils utils=null;
	/**
	 * Set after an RTRV-ALM response is parsed and never cleared in this class, so returnAlarmData
	 * waits only until the first alarm retrieval has arrived.
	 */
	private boolean alm=false;
	/**
	 * Set by RTRV-CRAFT or RTRV-CKTID responses and cleared by refreshStatusData, so
	 * returnStatusData then waits for a fresh response.
	 */
	private boolean craft=false;
	/**
	 * Latches true the first time craft and alm are both set, and from then on it gates UI
	 * notification and event-driven retrievals.
	 */
	private boolean initialized=false;
	
	
	public E422()
	{
		connectionContext=ConnectionStateContext.getConnectionStateContext();   
	}
	public int initializeData(String newAid,IPDRouter router)
	{
		aid=newAid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("E422");
		pdRouter=router;
		// Retrieval and event handling dereference utils, so they need this call to have run
		// first.
		utils=new CommonUtils(pdRouter);
		return 0;
	}
	public void refreshModule()
	{
		utils.issueRtrvCommand("RTRV-CRAFT",aid);
	}
	public IStringMessage returnParmData(String reqAid)   
	{		
		IStringMessage msg=MessagePool.getStringMessage("IOCOutputMessage");
		msg.setString("AID", this.aid);
		msg.setString("AidType",currentData.getAIDTYPE());
		return msg;	
	}
	public IStringMessage returnStatusData(String reqAid,boolean wait)
	{
		String paid;
		// With wait set, craft is cleared and a new RTRV-CRAFT is issued only if
		// refreshStatusData's 25 second limit allows it.
		if(wait)
		   	refreshStatusData();	   	
	 	synchronized (this) {
			// Interrupts are swallowed, so this loop exits only once craft is true.
			while (!craft) {
				try 
				{
					wait();
				} 
				catch (InterruptedException e) {}
			}
		}
		IStringMessage msg=MessagePool.getStringMessage("E422PortStatusMessage");
		msg.setString("AID", this.aid);
		msg.setString("AidType", currentData.getAIDTYPE());
		msg.setString("IocOutState", currentData.getIOCOUT_OUTSTATE());
		msg.setString("IocOutStatus",currentData.getIOCOUT_OUTSTATUS());
		msg.setString("IocOutFrameType",currentData.getIOCOUT_FRMTYPE());
		msg.setString("IocOutFreeFault",currentData.getIOCOUT_FREEFLT());
		msg.setString("IocOutHoldFault",currentData.getIOCOUT_HOLDFLT());
			
        // Reads the circuit id for each of ports 1 to 8, so for aid X the keys run from
        // IocCktidX-1 to IocCktidX-8.
        for (int i=1;i<=8;i++)
        {
           paid=aid+"-"+String.valueOf(i);
           msg.setString("IocCktid"+paid,currentData.getIOCOUTCKTID(paid));
        }
        return msg;
	}
	public IStringMessage returnLEDInfo(String reqAid)
	{
		return null;
	}
	public IStringMessage returnAlarmData(String reqAid)
	{
		synchronized (this) {
			while (!alm) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage alarmMsg = MessagePool.getStringMessage("AlarmDataMessage");
		alarmMsg.setString("AID",aid);
		alarmMsg.setString("AidType",currentData.getAIDTYPE());
		alarmMsg.setStringArray("StatusAlarmAid",currentData.getSALRMAID()); 
		alarmMsg.setStringArray("StatusNtfcncde",currentData.getSNTFCNCDE());
		alarmMsg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
		alarmMsg.setStringArray("StatusCondType",currentData.getSCONDTYPE());
		alarmMsg.setStringArray("StatusCondScr",currentData.getSCONDSCR());
		return alarmMsg;
	}
	public void setDataFromRtrvCmd(IStringMessage rspMsg)
	{
		String command = rspMsg.getString("Command");
		ParseTL1Rtrv parser = new ParseTL1Rtrv(this.aid,   
						this.currentData,this.pdRouter);
		// reset runs on every response, notifications included, before any parse.
		currentData.reset();
		// An alarm notification triggers new alarm and craft retrievals and a delayed LED
		// retrieval, and their responses re-enter this method.
		if (command.equals("AlarmNotification"))
		{
			utils.issueRtrvCommand("RTRV-ALM", "");
			utils.issueRtrvCommand("RTRV-CRAFT", "");
			utils.issueDelayedRtrvCommand("RTRV-LED", "");
		}

        if (command.equals("EventNotification"))
			processEvent(rspMsg);
		
        if(command.equalsIgnoreCase("RTRV-ALM"))
        {
			// The network element alarm for this aid is set to XX before the alarm response is
			// parsed.
			pdRouter.getNetworkElement().setAlarm(aid,"XX");
			parser.parseRtrv_Alarm(rspMsg);
			alm=true;
		}
		else if(command.equalsIgnoreCase("RTRV-CRAFT"))
		{
			parser.parseRtrv_Craft_IOCE422(rspMsg);
			craft=true;
		}
		else if(command.equalsIgnoreCase("RTRV-CKTID"))
		{
			parser.parseRtrv_Craft_IOCOUTCKTID(rspMsg);
			craft=true;
		}
		
		// The readers wait on alm or on craft, so every waiter is woken; each rechecks its own
		// flag.
		synchronized(this)
		{
			notifyAll();
		}
		initialized=(initialized||(craft&&alm));
		if(initialized)
			currentData.notifyUI(pdRouter);
	}
  	public void refreshStatusData()
   	{  
	   	long currentTime=System.currentTimeMillis();
	   	// With statusTime at 100000, a call at 125000 does nothing, while a call at 125001 records
	   	// the new time, clears craft and issues the command.
	   	if (currentTime > statusTime+25000)
			{
				statusTime=currentTime;
				craft=false;
                utils.issueRtrvCommand("RTRV-CRAFT","");	
		    }
	}
    public void processEvent(IStringMessage rspMsg)
	{   
   		utils.parseEventNotification(rspMsg);
   		String condtype  = utils.getCondType(rspMsg);
   		rspMsg.getString("EventType");

		// Before initialization an event is only parsed, and no retrieval is issued.
		if(initialized)
		{
		    // A circuit id change re-reads circuit ids for the AID carried in the event, and any
		    // other condition re-reads craft and LED data.
		    if (condtype.equals("CKTIDCHG")) 
            	utils.issueDelayedRtrvCommand("RTRV-CKTID",rspMsg.getString("AID"));
		    else
		    {
			    utils.issueRtrvCommand("RTRV-CRAFT", "");
			    utils.issueDelayedRtrvCommand("RTRV-LED", "");
		    }
		}
	}
}
