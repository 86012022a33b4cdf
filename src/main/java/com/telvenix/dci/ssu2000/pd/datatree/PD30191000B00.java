/*
 * Keeps one GPS card's data current and serves it as pooled string messages by sending TL1
 * retrieve commands and parsing each reply into a shared CommonData object. initializeData and
 * refreshModule fire off the retrieves; replies come back asynchronously through
 * setDataFromRtrvCmd, which dispatches on the command name, parses, sets a per-command "received"
 * flag and calls notifyAll. The returnParmData, returnStatusData, returnAlarmData and
 * returnLEDInfo methods block on this object's monitor until the flags they depend on are set,
 * then copy fields out of currentData. Event notifications are mapped by condition type to
 * follow-up retrieves in processEvent.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

public class PD30191000B00 extends SSU2000DataEntity implements ISSU2000,IDataEntity {		
	
	/**
	 * Single store that every parser writes into and every return method reads from;
	 * setDataFromRtrvCmd calls reset on it before each parse.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm names handed to currentData as the AlarmName array; only entries 0 to 13 are filled,
	 * so the remaining slots stay null.
	 */
	private String names[] = new String[32];

	private CommonUtils utils = null;
		
	/**
	 * Each flag below turns true once the matching retrieve reply has been parsed in
	 * setDataFromRtrvCmd, and the return methods wait on combinations of them. Only
	 * refreshStatusData sets any back to false (dgps and dgpsa).
	 */
	private boolean	alm = false;			
	private boolean salarm = false;			
	private boolean	palarm = false;			
	private boolean peltime = false;		
	private boolean	conf = false;			
	private boolean	inv = false;			
	private boolean name = false;			
	private boolean gpos = false;			
	private boolean pgps = false;
	private boolean dgps = false;		
	private boolean dgpsa = false;		
	private boolean sinput = false;
	
	private boolean iref = false;			

	/**
	 * Latches true on the first reply that arrives after all eleven gating flags are set; only
	 * then are UI notifications sent.
	 */
	private boolean initialized = false;
	/**
	 * Makes sure the ScreenMessageFalse screen message is sent at most once per instance.
	 */
	private boolean firstTime = true;	
	/**
	 * Set by refreshModule so that the next reply handled after initialization triggers
	 * reset(true) on currentData.
	 */
	private boolean isCardDataRetrieved = false;
	
	public PD30191000B00(){
		connectionContext = ConnectionStateContext.getConnectionStateContext();		
	}
	
	/**
	 * Stores the aid and router, fills the alarm names, builds the CommonUtils helper that issues
	 * commands through the router, and sends the first batch of retrieves. Replies arrive later
	 * through setDataFromRtrvCmd, so none of the flags is set when this returns. The function is
	 * also re-run from processEvent on condition type 254.
	 */
	@Override
	public int initializeData(String aaid,IPDRouter arouter){
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("GPSType");
		
		pdRouter = arouter;			
		
		names[0] = "Hardware config";
		names[1] = "Tracking";
		names[2] = "Antenna connected";
		names[3] = "Antenna shorted";
		names[4] = "Engine hardware";
		names[5] = "Engine system";
		names[6] = "Position";
		names[7] = "Clock PLL";
		names[8] = "GPS Slot";
		names[9] = "GPS Qualifier";
		names[10] = "Phase hardware";
		names[11] = "MTIE/L1";
		names[12] = "MTIE/L2";
		names[13] = "FREQ";
		
		// utils must exist before the issueRtrvCommand calls below, and processEvent and both
		// refresh methods also use it, so those fail if initializeData has not run first.
		utils = new CommonUtils(pdRouter);
		
		currentData.setAlarmName(names);
		
		utils.issueRtrvCommand("RTRV-CONF",aid);
		utils.issueRtrvCommand("RTRV-GPS-POS",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-GPS",aid);		
		utils.issueRtrvCommand("RTRV-NAME",aid);	
		utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");
		utils.issueRtrvCommand("RTRV-PRMTR-GNSS", aid);
		
		utils.issueRtrvCommand("RTRV-PRMTR-MTIE","ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-FREQ","ALL");
		utils.issueRtrvCommand("RTRV-INPUT-REF","");

		return 5;
	}

	/**
	 * Blocks until conf, inv, name, gpos, pgps and sinput are all set. inv is only set by an
	 * RTRV-INV reply, and only refreshModule sends that command, so this call does not return
	 * until refreshModule has run and its replies have been parsed. An interrupt is swallowed and
	 * the loop simply waits again.
	 */
	@Override
	public IStringMessage returnParmData(String aaid){
		synchronized(this){
			while((conf == false)||(inv == false)||(name == false)||(gpos == false)||(pgps == false)||(sinput == false)){
				try{
					wait();
				}catch(InterruptedException e){
					;
				}
			}
		}		 
		
		IStringMessage lmsg = MessagePool.getStringMessage("GPSCardMessage");
	
		lmsg.setString("AID",aid);
		lmsg.setString("AidType",currentData.getAIDTYPE());
		lmsg.setString("Ports","0");
		lmsg.setString("BootRevision",currentData.getBOOTREV());
		lmsg.setString("Description",currentData.getDESC());
		lmsg.setString("FirmwareRevision",currentData.getFIRMWAREREV());
		lmsg.setString("HardwarePart",currentData.getHW_PART());
		lmsg.setString("HardwareRevision",currentData.getHW_REV());
		lmsg.setString("ManufactureDate",currentData.getMANDAT());
		lmsg.setString("Adapter",currentData.getADAPTER());
		lmsg.setString("PLDRevision",currentData.getPLDREV());
		lmsg.setString("Serial",currentData.getSERIAL());
		lmsg.setString("Status",currentData.getSTATUS());
		lmsg.setString("ServiceDate",currentData.getSVCDAT());
		lmsg.setString("ServiceTime",currentData.getSVCTIM());
		lmsg.setString("UserData",currentData.getUSERDAT());
		lmsg.setString("SoftwarePart",currentData.getSW_PART());
		lmsg.setString("SoftwareRevision",currentData.getSW_REV());

		lmsg.setString("Name",currentData.getNAME());
	
		lmsg.setString("Latitude",currentData.getLAT());
		lmsg.setString("Longitude",currentData.getLON());
		lmsg.setString("HGT",currentData.getHGT());
		lmsg.setString("CurrentPDOP",currentData.getCurrentPDOP());
		lmsg.setString("Average",currentData.getAVG());
	
		lmsg.setString("GPSMode",currentData.getGPSMODE());
		lmsg.setString("POSEL",currentData.getPOSEL());
		lmsg.setString("TimeL",currentData.getTIMEL());
		lmsg.setString("GPSPri",currentData.getGPSPRI());
		// InputPriority carries the same GPSPRI value as GPSPri.
		lmsg.setString("InputPriority",currentData.getGPSPRI());
		lmsg.setString("GPSPQL",currentData.getGPSPQL());
		lmsg.setString("Sigma",currentData.getSIGMA());
		lmsg.setString("PoselPrm",currentData.getPOSELPrm());
		lmsg.setString("TimelPrm",currentData.getTIMELPrm());
		lmsg.setString("PDOP",currentData.getPDOP());
	
		lmsg.setString("EL1T10",currentData.getEL1T10());
		lmsg.setString("EL1T100",currentData.getEL1T100());
		lmsg.setString("EL1T1K",currentData.getEL1T1K());
		lmsg.setString("EL1T10K",currentData.getEL1T10K());
		lmsg.setString("EL1T100K",currentData.getEL1T100K());
	
		lmsg.setString("EL2T10",currentData.getEL2T10());
		lmsg.setString("EL2T100",currentData.getEL2T100());
		lmsg.setString("EL2T1K",currentData.getEL2T1K());
		lmsg.setString("EL2T10K",currentData.getEL2T10K());
		lmsg.setString("EL2T100K",currentData.getEL2T100K());
	
		lmsg.setString("CL1T10",currentData.getCL1T10());
		lmsg.setString("CL1T100",currentData.getCL1T100());
		lmsg.setString("CL1T1K",currentData.getCL1T1K());
		lmsg.setString("CL1T10K",currentData.getCL1T10K());
		lmsg.setString("CL1T100K",currentData.getCL1T100K());
	
		lmsg.setString("CL2T10",currentData.getCL2T10());
		lmsg.setString("CL2T100",currentData.getCL2T100());
		lmsg.setString("CL2T1K",currentData.getCL2T1K());
		lmsg.setString("CL2T10K",currentData.getCL2T10K());
		lmsg.setString("CL2T100K",currentData.getCL2T100K());
	
		lmsg.setString("FAE",currentData.getFAE());
		lmsg.setString("FAC",currentData.getFAC());
		lmsg.setString("FBE",currentData.getFBE());
		lmsg.setString("FBC",currentData.getFBC());
		lmsg.setString("FATAU",currentData.getFATAU());
		lmsg.setString("FBTAU",currentData.getFBTAU());
		
		return lmsg;
		
	}
	
	/**
	 * When wait is true, first asks refreshStatusData for new status data; that may clear dgps and
	 * dgpsa, so this call then blocks until fresh RTRV-DATA-GPS and RTRV-DATA-GPS-AVAIL replies
	 * have been parsed. When wait is false, it returns as soon as the earlier replies have been
	 * seen.
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait)	{
		
		if(wait)
			refreshStatusData();
		
		synchronized(this){
			while((dgps == false) ||(dgpsa == false) || (sinput == false)){
				try{
					wait();
				}catch(InterruptedException e) {}
			}
		}
		
		IStringMessage lgpscard_status_msg = MessagePool.getStringMessage("GPSCardStatusMessage");
		
		lgpscard_status_msg.setString("AID",aid);	
		lgpscard_status_msg.setString("AidType",currentData.getAIDTYPE());
		lgpscard_status_msg.setStringArray("SatelliteVehicle", currentData.getSV());
		lgpscard_status_msg.setStringArray("SignaltoRatio", currentData.getSNR());
		lgpscard_status_msg.setStringArray("GPSStatus", currentData.getGPSSTATUS());
		lgpscard_status_msg.setString("GPSPPSigma", currentData.getGPSPPSSigma());
		lgpscard_status_msg.setString("GPST3Sigma", currentData.getGPST3Sigma());
		// PwdStatus comes from the router's connection info, not from currentData.
		lgpscard_status_msg.setString("PwdStatus",pdRouter.getConnectionInfo().getString("PwdStatus"));
		lgpscard_status_msg.setStringArray("Health", currentData.getHEALTH());
		lgpscard_status_msg.setStringArray("Azimuth", currentData.getAZIMUTH());
		lgpscard_status_msg.setStringArray("Elevation", currentData.getELEVATION());
		
		//Status Input Info
		
		lgpscard_status_msg.setString("StatusInputPState", currentData.getSINPSTATE());
		lgpscard_status_msg.setString("PHA", currentData.getPHA());
		lgpscard_status_msg.setString("PHB", currentData.getPHB());
		lgpscard_status_msg.setString("StatusInputPQL", currentData.getSINPQL());
		lgpscard_status_msg.setString("StatusInputMStat", currentData.getSINMSTAT());
		lgpscard_status_msg.setStringArray("PhaseS1Port", currentData.getPhaseS1Port());
		lgpscard_status_msg.setString("gpsGnssCMode", currentData.getGpsGnssCMode());
		
		return lgpscard_status_msg;
	}
	
	/**
	 * Waits for the alarm, alarm-parameter and elevation-time replies. The alarm name array is the
	 * one set in initializeData, and the condition, code and level arrays come from the parsers.
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid){
		
		synchronized(this){
			while((alm == false)||(palarm == false)||(peltime == false)){
				try{
					wait();
				}catch(InterruptedException e){
					;
				}
			}
		}		
		
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID",aid);
	
		lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
		
		lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());
		return lalarm_data_msg;
	}
	
	/**
	 * Prefers LED states reported by the card and falls back to deriving them from status-input
	 * and alarm data. Waits for alm and sinput because the fallback reads both the notification
	 * codes and SINMSTAT.
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid){
		synchronized(this){
			while((alm == false)||(sinput == false))	{
				try{
					wait();
				}catch(InterruptedException e) {}
			}
		}
		
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");		
		
		String leds = currentData.getCARDLEDS(aaid);
		
		// The LED record is split on ':' and ','; its first token must match aaid ignoring case,
		// the next two are skipped, and the following four give power, status, reference and track
		// in that order. If there is no record or the aid does not match, the derived values below
		// are used.
		if(leds != null){
			ResponseData lline = new ResponseData(leds,":,");
			if(lline.nextToken().equalsIgnoreCase(aaid))		{
				lline.nextToken();	
				lline.nextToken();
				
				ledmsg.setString("AID",aaid);	
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Reference",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Track",currentData.getLEDColor(lline.nextToken()));
				
				return ledmsg;
			}
		}
		
		
		String[] ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID",aaid);
		
		//Power LED is always on green.
		ledmsg.setString("Power","Green");

		if (currentData.getSINMSTAT().equalsIgnoreCase("OK")) {
		    ledmsg.setString("Status","Green");
		} else {
			ledmsg.setString("Status","BYellow");
		}

		// The reference LED is green only when the current reference port equals the card aid with
		// "-01" appended, for example aid "X" gives port "X-01".
		String port = aaid + "-01";
		if (currentData.getREFPORT().equalsIgnoreCase(port)) {
		    ledmsg.setString("Reference","Green");		
		} else {
		    ledmsg.setString("Reference","Off");
		}

		// Track LED rules: a non-OK status input turns it off. When the status is OK, a non-null
		// notification code at index 1 gives Yellow, otherwise one at index 2 or 3 gives BYellow,
		// and with none of these it is Green. Index 1 is tested first, so it wins when several are
		// set.
		if (currentData.getSINMSTAT().equalsIgnoreCase("OK")) {
			if (ntfcncde[1] != null) {
				ledmsg.setString("Track","Yellow");
			} else	if ((ntfcncde[2] != null) || (ntfcncde[3] != null))	{
				ledmsg.setString("Track","BYellow");
			} else {
				ledmsg.setString("Track","Green");
			}
		} else {
			ledmsg.setString("Track","Off");
		}

		return ledmsg;
		
	}

 
  /**
   * Every retrieve reply and autonomous notification for this card comes through here. The method
   * routes the message to the matching parser, marks the matching flag, wakes blocked readers, and
   * once initialized pushes the data to the UI.
   */
  @Override
  public void setDataFromRtrvCmd(IStringMessage arspmsg) {
    String lcommand = null;
    // Computed before the current message is handled, so the reply that sets the last missing flag
    // does not itself count; initialized turns true on the following message.
    initialized = ((initialized) || ((this.conf) && (this.inv) && (this.name) && (this.gpos) && (this.pgps) && (this.dgps) && (this.dgpsa) && (this.alm) && (this.palarm) && (this.peltime) && (this.sinput)));

    lcommand = arspmsg.getString("Command");

    // Before an alarm reply is parsed, this card's alarm on the network element is set to "XX".
    if ((lcommand.equalsIgnoreCase("RTRV-ALM")) || (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {
      this.pdRouter.getNetworkElement().setAlarm(this.aid, "XX");
    }
    ParseTL1Rtrv lparser = new ParseTL1Rtrv(this.aid, this.currentData, this.pdRouter);

    this.currentData.reset();

    // An alarm notification carries no data to parse here. After a one-second pause, it asks for
    // the alarm list again, using the single-card form on legacy SSU versions and the ALL form
    // otherwise.
    if (lcommand.equals("AlarmNotification")) {
      try {
        Thread.sleep(1000L);
      }
      catch (InterruptedException localInterruptedException) {
      }
      if (this.pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
        this.utils.issueRtrvCommand("RTRV-ALM", this.aid);
      else {
        this.utils.issueRtrvCommand("RTRV-ALM-ALL", "");
      }

    }

    if (lcommand.equals("EventNotification")) {
      processEvent(arspmsg);
    }

    // Dispatch is by command name without regard to case; commands not listed here only reset
    // currentData. MTIE, FREQ, TODSRC, LED, phase-port and GNSS replies are parsed but set no
    // flag, so no return method waits for them.
    if ((lcommand.equalsIgnoreCase("RTRV-ALM")) || (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {
      lparser.parseRtrv_Alm(arspmsg);
      this.alm = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
      lparser.parseRtrv_Prmtr_Alarm(arspmsg);
      this.palarm = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
      lparser.parseRtrv_Prmtr_Eltime(arspmsg);
      this.peltime = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
      lparser.parseRtrv_Conf(arspmsg);
      this.conf = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
      lparser.parseRtrv_Inv(arspmsg);
      this.inv = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
      lparser.parseRtrv_Name(arspmsg);
      this.name = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-GPS-POS")) {
      lparser.parseRtrv_GPS_Pos(arspmsg);
      this.gpos = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-GPS")) {
      lparser.parseRtrv_Prmtr_GPS(arspmsg);
      this.pgps = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-DATA-GPS")) {
      lparser.parseRtrv_Data_GPS(arspmsg);
      this.dgps = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-DATA-GPS-AVAIL")) {
      lparser.parseRtrv_Data_GPS_Avail(arspmsg);
      this.dgpsa = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT")) {
      // Status-input rows are parsed under the port identifier aid + "-01", the same form
      // returnLEDInfo compares REFPORT against.
      ParseTL1Rtrv siparser = new ParseTL1Rtrv(this.aid + "-01", this.currentData, this.pdRouter);
      siparser.parseRtrv_Status_Input(arspmsg);
      this.sinput = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE")) {
      lparser.parseRtrv_Prmtr_MTIE_GPS(arspmsg);
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FREQ")) {
      lparser.parseRtrv_Prmtr_Freq_GPS(arspmsg);
    } else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
      lparser.parseRtrv_Input_Ref(arspmsg);
      this.iref = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-TODSRC")) {
      lparser.parseRtrv_Todsrc(arspmsg);
    } else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
      lparser.parseRtrv_LedAll(arspmsg);
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT")) {
      lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-GNSS")) {
      lparser.parseRtrv_Prmtr_Gnss(arspmsg);
    }

    // Woken waiters recheck their flag conditions under this monitor, so a reply that completes
    // only part of a condition just sends them back to waiting.
    synchronized (this) {
      notifyAll();
    }

    if (initialized) {
      // The first reply after refreshModule resets currentData with the true argument before the
      // UI is notified, then clears the request so this happens only once per refresh.
      if (this.isCardDataRetrieved) {
        this.currentData.reset(true);
        this.isCardDataRetrieved = false;
      }

      this.currentData.notifyUI(this.pdRouter);

      if (this.firstTime) {
        IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
        lsm.setString("AID", this.aid);
        lsm.setString("MessageType", "GPSModuleStatusMessage");
        this.pdRouter.getNetworkElement().processCommand(lsm);
        this.firstTime = false;
      }
    }

  }

	/**
	 * Throttles status refresh: it re-requests data only if more than 25 seconds have passed since
	 * statusTime. For example, if the last refresh was at 100000 ms, a call at 120000 does
	 * nothing, while one at 125001 stores the new time, clears dgps and dgpsa, and sends three
	 * retrieves. sinput is not cleared, so waiters still accept the earlier status-input reply.
	 */
	public void refreshStatusData(){
		
		//25 seconds since we last refreshed it we'll do it again.
		long currentTime = System.currentTimeMillis();
		if (currentTime > (this.statusTime + 25000L)) {
			statusTime = currentTime;
			dgps = false;
			dgpsa = false;
			
			utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueRtrvCommand("RTRV-DATA-GPS", aid);
			utils.issueRtrvCommand("RTRV-DATA-GPS-AVAIL", aid);
		}
	}

  /**
   * Sends the retrieves that initializeData omits (inventory, alarm parameters, elevation time and
   * alarms) plus the status-data set. Only after this can the inv, palarm, peltime, alm, dgps and
   * dgpsa flags become true.
   */
  @Override
  public void refreshModule() {
    this.utils.issueRtrvCommand("RTRV-INV", "");
    this.utils.issueRtrvCommand("RTRV-PRMTR-ALARM", this.aid);
    this.utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", this.aid);
    if (this.pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
      this.utils.issueRtrvCommand("RTRV-ALM", this.aid);
    else {
      this.utils.issueRtrvCommand("RTRV-ALM-ALL", "");
    }

    this.utils.issueRtrvCommand("RTRV-STATUS-INPUT", this.aid);
    this.utils.issueRtrvCommand("RTRV-DATA-GPS", this.aid);
    this.utils.issueRtrvCommand("RTRV-DATA-GPS-AVAIL", this.aid);
    this.isCardDataRetrieved = true;
  }

  /**
   * Maps the event's condition type to the retrieves needed to refresh the affected data. Most use
   * the delayed form from CommonUtils; condition types that match no branch issue nothing.
   */
  public void processEvent(IStringMessage arspmsg) {
    String condstr = this.utils.parseEventNotification(arspmsg);
    String condtype = this.utils.getCondType(arspmsg);
    
    arspmsg.getString("EventType");
    
    // Besides refreshing configuration and LEDs, type 129 registers this aid as a module on the
    // network element and logs a NewModule warning.
    if (condtype.equals("129")) {
      this.utils.issueRtrvCommand("RTRV-CONF", "ALL");
      this.utils.issueDelayedRtrvCommand("RTRV-LED", this.aid);
      this.pdRouter.getNetworkElement().addModule(this.aid);
      DCILog.warning("Event Notification", "NewModule", this.aid, null, null, this.aid);
    } else if (condtype.equals("130")) {
      this.utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
      this.utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
    } else if (condtype.equals("131")) {
      this.utils.issueRtrvCommand("RTRV-CONF", this.aid);
      this.utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", this.aid);
      this.utils.issueDelayedRtrvCommand("RTRV-LED", this.aid);
    } else if (condtype.equals("132")) {
      this.utils.issueRtrvCommand("RTRV-CONF", this.aid);
      this.utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", this.aid);
      this.utils.issueDelayedRtrvCommand("RTRV-LED", this.aid);
    } else if (condtype.equals("134")) {
      this.utils.issueDelayedRtrvCommand("RTRV-CONF", this.aid);
    }else if (condtype.equals("144")) {
        this.utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", this.aid);
    } else if (condtype.equals("193")) {
      this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS", this.aid);
    } else if (condtype.equals("194")) {
      this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS", this.aid);
      this.utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", this.aid);
    } else if (condtype.equals("195")) {
      this.utils.issueDelayedRtrvCommand("RTRV-GPS-POS", this.aid);
    } else if (condtype.equals("197")) {
      this.utils.issueDelayedRtrvCommand("RTRV-GPS-POS", this.aid);
    } else if (condtype.equals("198")) {
      this.utils.issueDelayedRtrvCommand("RTRV-GPS-POS", this.aid);
    } else if (condtype.equals("199")) {
      this.utils.issueDelayedRtrvCommand("RTRV-GPS-POS", this.aid);
    } else if (condtype.equals("200")) {
      this.utils.issueDelayedRtrvCommand("RTRV-GPS-POS", this.aid);
    } else if (condtype.equals("201")) {
      this.utils.issueDelayedRtrvCommand("RTRV-GPS-POS", this.aid);
    } else if (condtype.equals("202")) {
      this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS", this.aid);
    } else if (condtype.equals("203")) {
      this.utils.issueDelayedRtrvCommand("RTRV-GPS-POS", this.aid);
    } else if (condtype.equals("211")) {
      // Type 211 pauses the handling thread for three seconds and then asks for the time-of-day
      // source twice: once through issueTODRtrvCommand with an empty aid, and once delayed for
      // this aid.
      try {
        Thread.currentThread();
        Thread.sleep(3000L);
      }
      catch (Exception localException) {
      }
      this.utils.issueTODRtrvCommand("RTRV-TODSRC", "");
      this.utils.issueDelayedRtrvCommand("RTRV-TODSRC", this.aid);
    } else if (condtype.equals("224")) {
      this.utils.issueDelayedRtrvCommand("RTRV-NAME", this.aid);
    } else if (condtype.equals("251")) {
      this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", this.aid);
    } else if (condtype.equals("252")) {
      this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", this.aid);
    } else if (condtype.equals("253")) {
      this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", this.aid);
    } else if ((condtype.equalsIgnoreCase("254")) && 
      (condstr.indexOf("Save") == -1)) {
      initializeData(this.aid, this.pdRouter);
      refreshModule();
      String addr = null;
      // The log address is the network element's connection name when the aid is "ALL" or empty,
      // and the aid itself otherwise.
      if (this.aid.equalsIgnoreCase("ALL"))
        addr = this.pdRouter.getNetworkElement().getConnectionName();
      else if (this.aid.equals(""))
        addr = this.pdRouter.getNetworkElement().getConnectionName();
      else {
        addr = this.aid;
      }
      // Because the test is indexOf > 0, a phrase at the very start of the condition string (index
      // 0) is not logged; it must appear after at least one character.
      if (condstr.indexOf("User Default") > 0) DCILog.warning("Event Notification", "UserDefault", this.aid, null, null, addr);
      if (condstr.indexOf("Factory Default") > 0) DCILog.warning("Event Notification", "FactoryDefault", this.aid, null, null, addr);
    }
  }
}
