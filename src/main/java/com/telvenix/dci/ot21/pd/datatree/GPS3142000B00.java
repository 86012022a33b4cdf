/*
 * Keeps the GPS settings, satellite status and alarm list of one module, filled from retrieve
 * responses and handed out as pooled string messages. initializeData binds the router, builds the
 * CommonUtils and requests the GPS parameters, and through refreshStatusData may also request the
 * two status sets. setDataFromRtrvCmd parses each response into the shared CommonData, sets the
 * matching flag and wakes threads waiting in the three return methods. Status data is
 * rate-limited: refreshStatusData clears the two status flags and requests them again only after
 * 25 seconds have passed, and returnStatusData waits until both have come back.
 */
package com.telvenix.dci.ot21.pd.datatree;

import com.telvenix.dci.ot21.pd.utility.CommonUtils;
import com.telvenix.dci.ot21.pd.utility.ParseTL1Rtrv;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;

public class GPS3142000B00 extends OT21DataEntity implements IOT21, IDataEntity {

	/**
	 * One store shared by every parsed response and every return method; the parser built per
	 * response writes into this same instance.
	 */
	private CommonData currentData = new CommonData();

	private CommonUtils utils = null;
	
	/**
	 * alm and pgps are never cleared in this class; dgps and dgpsa are cleared by each status
	 * refresh that passes its time check.
	 */
	private boolean alm = false;
	
	private boolean pgps = false;
	
	private boolean dgps = false;
	
	private boolean dgpsa = false;
	
	/**
	 * Latches true only on the call after all four flags are set, because it is evaluated before
	 * the current response is parsed.
	 */
	private boolean initialized = false;

	public GPS3142000B00() {

		connectionContext = ConnectionStateContext.getConnectionStateContext();

	}

	@Override
	public int initializeData(String
			aaid, IPDRouter	arouter) {
		
		aid = aaid;

		/* Initialize data collection */
		
		currentData.setAID(aid);
		
		currentData.setAIDTYPE("GPSTYPE");
		
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		
		utils.issueRtrvPrmtrCommand("GPS", "");
		// The returned 3 counts the parameter request plus two status requests, though the status
		// pair goes out only if the 25-second check passes.
		refreshStatusData();
		
		return 3;

	} // initializeData

	@Override
	public void refreshModule() {
		// pgps stays true, so returnParmData keeps answering from the earlier data until the new
		// response is parsed.
		utils.issueRtrvPrmtrCommand("GPS", "");
		refreshStatusData();
	}

	@Override
	public IStringMessage returnParmData(String aaid) {

		synchronized (this) {
			// Only the parameter response is needed; interrupts are swallowed and the loop waits
			// again.
			while (!pgps) {
				try {
					this.wait();
				} 
				catch (InterruptedException e) {
				}
			}
		}
		/* Create message and return */
		
		IStringMessage lmsg = 
		MessagePool.getStringMessage("GPSMessage");
		
		lmsg.setString("AID", aid);
		
		lmsg.setString("AIDType", currentData.getAIDTYPE());

		lmsg.setString("Lat", currentData.getLAT());

		lmsg.setString("Lon", currentData.getLON());

		lmsg.setString("Hgt", currentData.getHGT());

		lmsg.setString("PDOP", currentData.getPDOP());
		
		lmsg.setString("Avg", currentData.getAVG());
		
		lmsg.setString("Source", currentData.getSOURCE());
		
		lmsg.setString("Posel", currentData.getPOSEL());
		
		lmsg.setString("Timel", currentData.getTIMEL());
		
		return lmsg;

	} // returnParmData

	@Override
	public IStringMessage 
	returnStatusData(

			String aaid, boolean wait) {
		
		// If this starts a new round, the status flags were just cleared and the call blocks until
		// both answers arrive; within 25 seconds of the last round nothing is sent and the stored
		// data comes back once both flags are set.
		if (wait)
			refreshStatusData();
		
		synchronized (this) {
			while (!(dgps && dgpsa)) {
				try {
					this.wait();
				} 
				catch (InterruptedException e) {
				}
			}
		}
	
		IStringMessage lmsg = 
		MessagePool.getStringMessage("GPSStatusMessage");
		
		lmsg.setString("AID", aid);
		
		lmsg.setString("AIDType", currentData.getAIDTYPE());
		
		lmsg.setStringArray("SV",
		
				currentData.getSV());

		lmsg.setStringArray("Chan",
		
				currentData.getCHAN());

		lmsg.setStringArray("SNR",
		
				currentData.getSNR());

		lmsg.setStringArray("GPSStatus",
		
				currentData.getGPSSTATUS());

		lmsg.setStringArray("Health",

				currentData.getHEALTH());

		lmsg.setStringArray("Azimuth",
		
				currentData.getAZIMUTH());

		lmsg.setStringArray("Elevation",
		
				currentData.getELEVATION());

		lmsg.setStringArray("StatusPDOP",
		
				currentData.getSPDOP());

		return lmsg;
		
	} // returnStatusData 

	@Override
	public IStringMessage 
	returnAlarmData(

			String aaid) {
		
		// Blocks until an alarm response has been parsed; it uses the stored aid, not aaid.
		synchronized (this) {

			while (!this.alm) {
			
				try {
			
					this.wait();
				
				} catch (InterruptedException e) {
				
				}
			
			}
		
		} // synchronized
		
		IStringMessage lalarm_data_msg = 
		
		MessagePool.getStringMessage("AlarmDataMessage");
		
		lalarm_data_msg.setString("AID", aid);
		
		lalarm_data_msg.setString("AIDType", currentData.getAIDTYPE());

		lalarm_data_msg.setStringArray("OccuranceDate", currentData.getOCRDAT());
		
		lalarm_data_msg.setStringArray("SAlarm", 
				
				currentData.getSALRM());
		
		lalarm_data_msg.setStringArray("SAlarmName", 
				
				currentData.getSALRMNAME());
		
		lalarm_data_msg.setStringArray("OccuranceTime", 
				
				currentData.getOCRTIM());
		
		lalarm_data_msg.setStringArray("SNtfcncde", 
				
				currentData.getSNTFCNCDE());
		
		lalarm_data_msg.setStringArray("SrvEff", 
				
				currentData.getSRVEFF());
		
		lalarm_data_msg.setStringArray("SumStat", 
						
				currentData.getSUMSTAT());
		
		lalarm_data_msg.setStringArray("Text", 
						
				currentData.getTEXT());
		
		return lalarm_data_msg;
		
	} // returnAlarmData

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		// Example: if the last of the four flags is set by this call, initialized stays false here
		// and notifyUI first runs on the next response.
		initialized = initialized || (pgps && dgps && dgpsa && alm);
		
		String parm = arspmsg.getString("Parm1");
		
		String lcommand = null;
		
		// Parm1 must be non-null; e.g. RTRV-DATA with GPS-AVAIL gives RTRV-DATA-GPS-AVAIL, and an
		// empty Parm1 keeps the bare command so the notification names can match.
		if (parm.equals("")) {
		
			lcommand = arspmsg.getString("Command");
		
		} else {

			lcommand = arspmsg.getString("Command") + "-" + 
	    
				 parm;
	
		}
		
		if (lcommand.equalsIgnoreCase("RTRV-ALARM")) { 
													   	
			// Called with the fixed value "XX" before the new alarm list is parsed.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		
		}
		
		// parse the response
		
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		
		currentData.reset();
		
		if (lcommand.equals("AlarmNotification")) {
			
			// The RTRV-ALARM response comes back through this method and is parsed by the branch
			// below.
			utils.issueRtrvCommand("RTRV-ALARM", "ALL");
		}
		
		if (lcommand.equals("EventNotification")) {

			processEvent(arspmsg);		
					
		}
		
		// At most one branch matches; other commands only get the reset, the wake-up and the UI
		// notification.
		if (lcommand.equalsIgnoreCase("RTRV-ALARM")) {
			
			lparser.parseRtrv_Alarm(arspmsg); 		
			alm = true;
			
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-GPS")) {
			
			lparser.parseRtrv_Prmtr_GPS(arspmsg);
			pgps = true;
			
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-GPS")) {
			
			lparser.parseRtrv_Data_GPS(arspmsg);
			dgps = true;
			
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-GPS-AVAIL")) {
			
			lparser.parseRtrv_Data_GPS_Avail(arspmsg);
			dgpsa = true;
			
		}
		
		// Wakes every blocked reader, as they may wait on different flags. Each rechecks its own
		// flags in its loop.
		synchronized (this) {
			// notifyAll must be called while holding this object's monitor, the same one the
			// waiting methods lock.
			notifyAll();
		}
		
		if (initialized)  { 
		
			currentData.notifyUI(pdRouter); 
		
		}
		
	} // setDataFromRtrvCmd

	public void refreshStatusData() {

		long currentTime = System.currentTimeMillis();
		
		// Example: with statusTime 10000, a call at 36000 passes (36000 > 35000) and stores 36000;
		// a call at 30000 does nothing.
		if (currentTime > statusTime + 25000) { // every 25 seconds kick off

			statusTime = currentTime;
			
			// Cleared before the requests go out, so a later returnStatusData waits for the new
			// answers instead of returning on the previous round's flags.
			dgps = false;
			dgpsa = false;
			
			// returnStatusData needs answers to both requests, since it waits for dgps and dgpsa
			// together.
			utils.issueRtrvDataCommand("GPS", "");
			utils.issueRtrvDataCommand("GPS-AVAIL", "");
		
		}
		
	} // refreshStatusData

	public void processEvent(IStringMessage arspmsg) {
		
		String condtype;
		
		utils.parseEventNotification(arspmsg);

		condtype = utils.getCondType(arspmsg);
		
		arspmsg.getString("EventType");
		
		// 122 and 161 ask the network element to refresh this module, 120, 148, 149 and 156
		// request GPS parameters again, 151 and 164 only log against the connection name, and any
		// other code does nothing.
		if (condtype.equals("122")) { // Reset of Module
		
			pdRouter.getNetworkElement().refreshModule(aid);
		
		} else if (condtype.equals("120")) { // Eeprom data unidentified
		
			utils.issueRtrvPrmtrCommand("GPS", "");
		
		} else if (condtype.equals("148")) { // new position fix from GPS
		
			utils.issueRtrvPrmtrCommand("GPS", "");
		
		} else if (condtype.equals("149")) { // New position from GPS
		
			utils.issueRtrvPrmtrCommand("GPS", "");
		
		} else if (condtype.equals("151")) { // Entity = Processor
		
			DCILog.error("GPS:" + "EventNotification", "Restart",
		    
					null, null, null, pdRouter.getNetworkElement().getConnectionName());
		
		} else if (condtype.equals("156")) { // GPS unit powered up
		
			utils.issueRtrvPrmtrCommand("GPS", "");
		
		} else if (condtype.equals("161")) { // Entity = Module
		
			pdRouter.getNetworkElement().refreshModule(aid);
		
		} else if (condtype.equals("164")) { // Entity = Processor
		
			DCILog.criticalError("GPS:" + "EventNotification", "CannotCreateSemaphore",
		    
					null, null, null, pdRouter.getNetworkElement().getConnectionName());
		
		}
	
	} // processEvent

} // GPS3142000B00
