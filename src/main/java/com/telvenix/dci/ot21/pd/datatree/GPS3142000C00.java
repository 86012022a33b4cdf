/*
 * Caches the parameter, status and alarm data of one GPS unit, built from TL1 retrieve responses
 * that arrive through setDataFromRtrvCmd, and hands it out as pooled string messages.
 * initializeData must run first: it stores the AID and router, creates the CommonUtils used to
 * send commands, and requests parameters and status. Each response is parsed into the shared
 * CommonData and sets a flag for its kind. The return methods block on this object's monitor until
 * their flags are set, and the notifyAll after each response wakes them. Alarm and event
 * notifications trigger further retrieves whose replies come back through the same path.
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

public class GPS3142000C00 extends OT21DataEntity implements IOT21, IDataEntity {


	/**
	 * Shared store written by each parse and read by all three return methods; it holds whatever
	 * the latest response left in it.
	 */
	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;
	
	/**
	 * Readiness flags, one per response kind: alm for alarms, pgps for parameters, dgps and dgpsa
	 * for the two status retrieves. All are set in setDataFromRtrvCmd; only dgps and dgpsa are
	 * cleared again, by refreshStatusData.
	 */
	private boolean alm = false;
	private boolean pgps = false;
	private boolean dgps = false;
	private boolean dgpsa = false;
	/**
	 * Latches true once all four flags were set at the start of some message; nothing in this
	 * class clears it.
	 */
	private boolean initialized = false;
	
	public GPS3142000C00() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}
	
	/**
	 * Must be called before any other method, since utils is null until here. It sends the
	 * parameter retrieve unconditionally and the status retrieves subject to the refresh throttle,
	 * then returns a fixed 3 without waiting for any reply.
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("GPSTYPE");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		utils.issueRtrvPrmtrCommand("GPS","");
		refreshStatusData();
		
		return 3;
	}

	@Override
	public void refreshModule(){
		utils.issueRtrvPrmtrCommand("GPS","");
		refreshStatusData();
	}

	@Override
	public IStringMessage returnParmData(String aaid) {
		
		synchronized(this) {
			// Blocks until the first parameter response has been parsed; an InterruptedException
			// is swallowed and the loop keeps waiting. pgps is never reset in this class, so later
			// calls return the cached values at once.
			while(!pgps) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lmsg = MessagePool.getStringMessage("GPSMessage");
		
		lmsg.setString("AID",aid);
		lmsg.setString("AIDType",currentData.getAIDTYPE());
		lmsg.setString("Lat",currentData.getLAT());
		lmsg.setString("Lon",currentData.getLON());
		lmsg.setString("Hgt",currentData.getHGT());
		lmsg.setString("PDOP",currentData.getPDOP());
		lmsg.setString("Avg",currentData.getAVG());
		lmsg.setString("Source",currentData.getSOURCE());
		lmsg.setString("Posel",currentData.getPOSEL());
		lmsg.setString("Timel",currentData.getTIMEL());

		return lmsg;
	
	}

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {

		// With wait set, a refresh outside the 25 s window clears dgps and dgpsa and resends both
		// retrieves, so the loop below waits for fresh replies; inside the window nothing is sent
		// and cached data is returned.
		if(wait) {
			refreshStatusData();
		}

		synchronized(this) {
			while(!dgps || !dgpsa) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lmsg = MessagePool.getStringMessage("GPSStatusMessage");

		lmsg.setString("AID", aid);
		lmsg.setString("AIDType", currentData.getAIDTYPE());
		lmsg.setStringArray("SV",currentData.getSV());
		lmsg.setStringArray("Chan",currentData.getCHAN());
		lmsg.setStringArray("SNR",currentData.getSNR());
		lmsg.setStringArray("GPSStatus",currentData.getGPSSTATUS());
		lmsg.setStringArray("Health",currentData.getHEALTH());
		lmsg.setStringArray("Azimuth",currentData.getAZIMUTH());
		lmsg.setStringArray("Elevation",currentData.getELEVATION());
		lmsg.setStringArray("StatusPDOP",currentData.getSPDOP());

		return lmsg;
	
	}

	@Override
	public IStringMessage returnAlarmData(String aaid) {
		
		synchronized(this) {
			// Returns only after an RTRV-ALARM response has been parsed; an alarm notification
			// alone does not set alm.
			while(!alm) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID",(aid));
		lalarm_data_msg.setString("AIDType",(currentData.getAIDTYPE()));
		lalarm_data_msg.setStringArray("OccuranceDate",currentData.getOCRDAT());
		lalarm_data_msg.setStringArray("SAlarm",currentData.getSALRM());
		lalarm_data_msg.setStringArray("SAlarmName",currentData.getSALRMNAME());
		lalarm_data_msg.setStringArray("OccuranceTime",currentData.getOCRTIM());
		lalarm_data_msg.setStringArray("SNtfcncde",currentData.getSNTFCNCDE());
		lalarm_data_msg.setStringArray("SrvEff",currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("SumStat",currentData.getSUMSTAT());
		lalarm_data_msg.setStringArray("Text",currentData.getTEXT());

		return(lalarm_data_msg);
	
	}

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		// Computed from the flags as they stood before this message, so when this message sets the
		// last missing flag, notifyUI first runs on the next message.
		initialized = (initialized || (((pgps && dgps) && dgpsa) && alm));

		String parm = arspmsg.getString("Parm1");
		String lcommand = null;
		
		// Example: Command RTRV-DATA with Parm1 GPS-AVAIL yields RTRV-DATA-GPS-AVAIL. The
		// notification checks below match only when Parm1 is empty.
		if(parm.equals("")) {
			lcommand = arspmsg.getString("Command");
		}
		else {
			lcommand = arspmsg.getString("Command")+"-"+parm;
		}

		if(lcommand.equalsIgnoreCase("RTRV-ALARM")) {
			pdRouter.getNetworkElement().setAlarm(aid,"XX");
		}
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);

		// Runs on every message, notifications included, before the matching parser fills the
		// data.
		currentData.reset();
		
		if(lcommand.equals("AlarmNotification")) {
			// The notification itself carries no parsed data; the RTRV-ALARM reply to this request
			// later arrives here and sets alm.
			utils.issueRtrvCommand("RTRV-ALARM", "ALL");
		}
		
		if(lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}
		
		if(lcommand.equalsIgnoreCase("RTRV-ALARM")) {
			lparser.parseRtrv_Alarm(arspmsg);
			alm = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-GPS")) {
			lparser.parseRtrv_Prmtr_GPS(arspmsg);
			pgps = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-DATA-GPS")) {
			lparser.parseRtrv_Data_GPS(arspmsg);
			dgps = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-DATA-GPS-AVAIL")) {
			lparser.parseRtrv_Data_GPS_Avail(arspmsg);
			dgpsa = true;
		}
		
		// Wakes every waiter on each message, whether or not a branch matched; each waiter rechecks
		// its own flags.
		synchronized(this) {
			notifyAll();
		}
		
		if (initialized) {
			currentData.notifyUI(pdRouter);
		}

	}

	public void refreshStatusData() {
		// Throttles status requests. Example: if statusTime is 100000, a call at 125000 sends
		// nothing, and one at 125001 clears dgps and dgpsa and sends both retrieves.
		long currentTime = System.currentTimeMillis();
		if(currentTime > (statusTime + 25000L)){
			statusTime = currentTime;
			dgps = false;
			dgpsa = false;
			utils.issueRtrvDataCommand("GPS", "");
			utils.issueRtrvDataCommand("GPS-AVAIL", "");
		}
	}

	public void processEvent(IStringMessage arspmsg){

		// Codes 122 and 161 refresh the module through the network element; 120, 148, 149 and 156
		// re-request GPS parameters; 151 and 164 only log. Any other code is ignored.
		utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		
		if(condtype.equals("122")) {
			pdRouter.getNetworkElement().refreshModule(aid);
		}
		else if(condtype.equals("120")) {
			utils.issueRtrvPrmtrCommand("GPS", "");
		}
		else if(condtype.equals("148")) {
			utils.issueRtrvPrmtrCommand("GPS", "");
		}
		else if(condtype.equals("149")) {
			utils.issueRtrvPrmtrCommand("GPS", "");
		}
		else if(condtype.equals("151")) {
			DCILog.error("GPS:EventNotification", "Restart", null, null, null, pdRouter.getNetworkElement().getConnectionName());
		}
		else if(condtype.equals("156")) {
			utils.issueRtrvPrmtrCommand("GPS", "");
		}
		else if(condtype.equals("161")) {
			pdRouter.getNetworkElement().refreshModule(aid);
		}
		else if(condtype.equals("164")) {
			DCILog.criticalError("GPS:EventNotification", "CannotCreateSemaphore", null, null, null, pdRouter.getNetworkElement().getConnectionName());
		}
	}
}
