/*
 * Keeps the retrieved state of one EXP module and answers parameter, status and alarm queries from
 * it. initializeData must run before any other call because it creates utils. Retrieval commands
 * go out through CommonUtils, and their responses return through setDataFromRtrvCmd. That method
 * parses each response into currentData, sets alm or craft and wakes the threads blocked in
 * returnStatusData or returnAlarmData. Parameter and status replies both draw an IOCExpMessage
 * from the pool, and the status reply adds only IocExpStatus.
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
 * This is the data entity for a EXP module
 * 
 */
public class EXP extends TPDataEntity implements ITIMEPROVIDER,IDataEntity{

	private CommonData currentData=new CommonData();
	private CommonUtils utils=null;
	/**
	 * Set once an RTRV-ALM response is parsed and not cleared here, so alarm reads block only
	 * until the first one arrives.
	 */
	private boolean alm=false;
	/**
	 * Set by an RTRV-CRAFT response and cleared by refreshStatusData, and returnStatusData blocks
	 * while it is false.
	 */
	private boolean craft=false;
	private boolean initialized=false;
	
  	public EXP()
  	{
   		connectionContext=ConnectionStateContext.getConnectionStateContext();   		
  	}
  	public int initializeData(String newAid,IPDRouter router)
  	{
   		aid=newAid;
   		currentData.setAID(aid);
  		currentData.setAIDTYPE("EXP");
   		pdRouter=router;
		utils=new CommonUtils(pdRouter);
   		return 0;
  	}
  	public void refreshModule()
   	{
		utils.issueRtrvCommand("RTRV-CRAFT",aid);
   	}
   	public IStringMessage returnParmData(String reqAid)   
   	{		
   		IStringMessage msg = MessagePool.getStringMessage("IOCExpMessage");
		msg.setString("AID", this.aid);
		msg.setString("AidType",currentData.getAIDTYPE());
		return msg;  
   	}
   public IStringMessage returnStatusData(String reqAid,boolean wait)
   {
	    // refreshStatusData issues a new RTRV-CRAFT at most once per 25 seconds, so a call with
	    // wait set can still return the data already held.
	    if(wait)
	      	refreshStatusData();
  
		synchronized (this) {
			// Interrupts are swallowed, and the loop exits only when craft becomes true.
			while (!craft) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage msg=MessagePool.getStringMessage("IOCExpMessage");
		msg.setString("AID", this.aid);
		msg.setString("AidType", currentData.getAIDTYPE());
		msg.setString("IocExpStatus", currentData.getIOCEXP_STATUS());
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
		ParseTL1Rtrv parser = new ParseTL1Rtrv(aid,currentData,pdRouter);
		// Clears currentData on every response, notifications included, before any parse.
		currentData.reset();

        // On an alarm notification only the alarm retrieval is reissued, and its response
        // re-enters this method.
        if (command.equals("AlarmNotification"))
			utils.issueRtrvCommand("RTRV-ALM", "");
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
			parser.parseRtrv_Craft_IOCEXP(rspMsg);
			craft=true;
		}
		
		// The readers wait on alm or on craft, so every waiter is woken.
		synchronized(this)
		{
			notifyAll();
		}
			
		// Latches once craft and alm have both been set, and after that every response triggers
		// notifyUI.
		initialized=(initialized||(craft&&alm));
		if(initialized)
			currentData.notifyUI(pdRouter);
   }
   public void refreshStatusData()
   {  
   		long currentTime=System.currentTimeMillis();
   		// With statusTime at 50000, calls up to 75000 issue nothing and leave craft as it is.
   		if (currentTime > statusTime+25000)
		{
			statusTime=currentTime;
			craft=false;
            utils.issueRtrvCommand("RTRV-CRAFT","");	
		 }
        
   }
    
   public void processEvent(IStringMessage rspMsg)
   {
   		// The event is parsed through CommonUtils, and no retrieval is issued from this method.
   		String condstr  = utils.parseEventNotification(rspMsg);
   		utils.getCondType(rspMsg);
   		rspMsg.getString("EventType");
  
   		if (!condstr.startsWith("005")&&!condstr.startsWith("006")&&!condstr.startsWith("007"))
   		{
			
   		}
   }
}
