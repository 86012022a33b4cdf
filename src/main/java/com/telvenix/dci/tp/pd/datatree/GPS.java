/*
 * Keeps the retrieved state of one GPS module and answers parameter, status and alarm queries from
 * it. initializeData must run first to set the aid and router and create the CommonUtils used for
 * every retrieval. Responses to RTRV-ALM, RTRV-CRAFT, RTRV-GPS-STAT and RTRV-CKTID return through
 * setDataFromRtrvCmd, which parses them into currentData and sets the flags that returnAlarmData
 * and returnStatusData wait on. The craft response also decides gpsPresent, which gates the GPS
 * statistics retrievals issued by refreshStatusData and processEvent. Once craft and alm have both
 * been set, responses also push currentData to the UI.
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
 * This is the data entity for a GPS module
 * 
 */
public class GPS extends TPDataEntity implements ITIMEPROVIDER,IDataEntity{

	private CommonData currentData=new CommonData();
	private CommonUtils utils=null;
	private boolean alm=false;
	private boolean initialized=false;
	/**
	 * Set by RTRV-CRAFT or RTRV-CKTID responses and never cleared in this class, so
	 * returnStatusData blocks only until the first one arrives.
	 */
	private boolean craft=false;
	private boolean stats=false;
	/**
	 * Holds the result of parsing the craft response and is false until one arrives. Until then
	 * neither refreshStatusData nor processEvent sends a statistics retrieval.
	 */
	private boolean gpsPresent=false;
	
  	public GPS()
  	{
   		connectionContext=ConnectionStateContext.getConnectionStateContext();   		
  	}
  	public int initializeData(String newAid,IPDRouter router)
  	{
   		aid=newAid;
   		currentData.setAID(aid);
  		currentData.setAIDTYPE("GPSType");
   		pdRouter=router;
		utils=new CommonUtils(pdRouter);
   		return 0;
  	}
  	public void refreshModule()
   	{
  		// This statistics retrieval is sent with an empty aid whether or not gpsPresent is set.
  		utils.issueRtrvCommand("RTRV-GPS-STAT","");
   	}
	public IStringMessage returnParmData(String reqAid)   
	{		
		IStringMessage msg = MessagePool.getStringMessage("GPSMessage");
		msg.setString("AID", this.aid);
		msg.setString("AidType", currentData.getAIDTYPE());
	
		return msg;	
   	}
	public IStringMessage returnStatusData(String reqAid,boolean wait)
   	{
		// refreshStatusData does not clear craft, so once a craft response has been parsed this
		// returns at once, without waiting for the retrievals it just issued.
		if(wait)
		   	refreshStatusData();
	   	
		synchronized (this) {
			while (!craft) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage msg = MessagePool.getStringMessage("GpsPortStatusMessage");
		msg.setString("AID", this.aid);
		msg.setString("AidType", currentData.getAIDTYPE());
		msg.setString("GpsInputState", currentData.getGPS_INPUT_STATE());
		msg.setString("GpsInputStatus",currentData.getGPS_INPUT_STATUS());
		msg.setString("GpsQualityLevel",currentData.getGPS_QLEVEL());
		msg.setString("GpsPriority",currentData.getGPS_PRIORITY());
		msg.setString("GpsDate",currentData.getGPS_DATE());
		msg.setString("GpsTime",currentData.getGPS_TIME());
		msg.setString("GpsMode",currentData.getGPS_MODE());
		msg.setString("GpsLatitude",currentData.getGPS_LATITUDE());
		msg.setString("GpsLongitude",currentData.getGPS_LONGITUDE());
		msg.setString("GpsHeight",currentData.getGPS_HEIGHT());
		msg.setString("GpsElevMask",currentData.getGPS_ELEVMASK());
		msg.setStringArray("GpsChan",currentData.getGPS_CHAN());
		msg.setStringArray("GpsSV",currentData.getGPS_SV());
		msg.setStringArray("GpsSNR",currentData.getGPS_SNR());
		msg.setStringArray("GpsHealth",currentData.getGPS_HEALTH());
		msg.setStringArray("GpsAzimuth",currentData.getGPS_AZIMUTH());
		msg.setStringArray("GpsElevation",currentData.getGPS_ELEVATION());
		msg.setString("GpsSysMode",currentData.getGPS_SYSMODE());
		msg.setString("IocCktid",currentData.getIOCCKTID());
		
		return msg;
	}
	public IStringMessage returnLEDInfo(String reqAid)
	{
		return null;
	}
	public IStringMessage returnAlarmData(String reqAid)
   	{
		// Blocks until the first alarm response has been parsed, and interrupts are swallowed.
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
		// StatusAlarm is sent alongside the per-alarm arrays below.
		alarmMsg.setStringArray("StatusAlarm",currentData.getSALRM());
		alarmMsg.setStringArray("StatusAlarmAid",currentData.getSALRMAID()); 
		alarmMsg.setStringArray("StatusNtfcncde",currentData.getSNTFCNCDE());
		alarmMsg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
		alarmMsg.setStringArray("StatusCondType",currentData.getSCONDTYPE());
		alarmMsg.setStringArray("StatusCondScr",currentData.getSCONDSCR());
		return alarmMsg;
   	}
  	public void setDataFromRtrvCmd(IStringMessage rspMsg)
 	{
  		// initialized is also updated here, from flags left by earlier responses, so processEvent
  		// below acts on state up to the previous response.
  		initialized=(initialized||(craft&&alm));
		String command = rspMsg.getString("Command");
		// The network element alarm for this aid is set to XX before the parser is even built.
		if(command.equalsIgnoreCase("RTRV-ALM"))
			pdRouter.getNetworkElement().setAlarm(aid,"XX");

		ParseTL1Rtrv parser = new ParseTL1Rtrv(aid,currentData,pdRouter);
		// reset runs on every response, notifications included.
		currentData.reset();
	
        // An alarm notification reissues alarm and craft retrievals and a delayed LED retrieval,
        // and their responses re-enter this method.
        if (command.equals("AlarmNotification"))
		{
			utils.issueRtrvCommand("RTRV-ALM", "");
			utils.issueRtrvCommand("RTRV-CRAFT", "");
			utils.issueDelayedRtrvCommand("RTRV-LED", "");
		}
        
        if (command.equals("EventNotification"))
			processEvent(rspMsg);
        
		if(command.equalsIgnoreCase("RTRV-ALM" ))
		{
			parser.parseRtrv_Alarm(rspMsg);
			alm=true;
		}
		else if(command.equalsIgnoreCase("RTRV-CRAFT"))
		{
			// The parser's result decides whether GPS statistics are retrieved later.
			gpsPresent = parser.parseRtrv_Craft_GPS(rspMsg);
			craft=true;
		}
		else if(command.equalsIgnoreCase("RTRV-GPS-STAT"))
		{
			parser.parseRtrv_Craft_GPS_Stat(rspMsg);
			stats=true;
		}		
		else if(command.equalsIgnoreCase("RTRV-CKTID"))
		{
			parser.parseRtrv_Craft_IOCCKTID(rspMsg);
			// A circuit id response also releases threads waiting on craft.
			craft=true;
		}
		
		// The readers wait on alm or on craft, so every waiter is woken.
		synchronized(this)
		{
			notifyAll();
		}
		// Once latched, every later response pushes currentData to the UI.
		initialized=initialized||(craft&&alm);
		if(initialized)
			currentData.notifyUI(pdRouter);
   	}
   
   	public void refreshStatusData()
   	{  
   		long currentTime=System.currentTimeMillis();
   		// At most one refresh runs per 25 seconds, so with statusTime at 10000 the next one fires
   		// at 35001 or later, and the statistics retrieval is added only when gpsPresent is set.
   		if (currentTime > statusTime+25000)
		{
   			statusTime=currentTime;
		    utils.issueRtrvCommand("RTRV-CRAFT","");
		    if(gpsPresent)
		    	utils.issueRtrvCommand("RTRV-GPS-STAT","");
	   	}
   	}
   	public void processEvent(IStringMessage rspMsg)
   	{
	   	utils.parseEventNotification(rspMsg);
   		String condtype  = utils.getCondType(rspMsg);
   		rspMsg.getString("EventType");
		if(initialized)
		{   	
   			// Nothing is issued before initialization. After it, a circuit id change re-reads
   			// circuit ids for this aid at once, and other conditions re-read craft data, LED data
   			// and, if gpsPresent, GPS statistics.
   			if (condtype.equals("CKTIDCHG")) 
            	utils.issueRtrvCommand("RTRV-CKTID",aid);
            else
            {
            	utils.issueRtrvCommand("RTRV-CRAFT","");
            	utils.issueDelayedRtrvCommand("RTRV-LED","");
            	if(gpsPresent)
			    	utils.issueRtrvCommand("RTRV-GPS-STAT","");
 
            }
		}
   }
}
