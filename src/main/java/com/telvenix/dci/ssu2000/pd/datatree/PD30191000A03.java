/*
 * Models one GPS card of an SSU2000 element as a collector of TL1 retrieve responses.
 * initializeData and refreshModule send retrieve commands through CommonUtils. setDataFromRtrvCmd
 * receives each response, parses it into the shared CommonData, sets the flag for that command and
 * wakes every thread waiting on this object. The four return methods block on this object's
 * monitor until the flags they need are set, then copy CommonData values into pooled messages.
 * Event notifications are mapped by condition code to the retrieves they make stale, and once the
 * required flags have all been seen, every later response also pushes the data to the UI.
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

/**
 * The Class PD30191000A03 holds the GPS card data such as parameters,
 * status, alarms and LED states.
 */
public class PD30191000A03 extends SSU2000DataEntity implements  ISSU2000, IDataEntity
{
	/**
	 * Single data store that every parser writes into and every return method reads from; it is
	 * reset at the start of each response.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm display names handed to currentData; only indices 0 to 10 are filled, so slots 11 to
	 * 31 stay null.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	
	/**
	 * Each flag turns true once the response to its retrieve has been parsed, and the return
	 * methods wait on different subsets of them. Only dgps and dgpsa are ever set back to false,
	 * in refreshStatusData.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	private boolean conf = false;
	 
	/**
	 * Set only by an RTRV-INV response, and within this class only refreshModule sends RTRV-INV,
	 * so returnParmData cannot finish until refreshModule has run and been answered.
	 */
	private boolean inv = false;    
	private boolean name = false;   
	private boolean gpos = false;
	private boolean pgps = false;
	
	private boolean dgps = false;
	private boolean dgpsa = false;
	private boolean sinput = false;   
	
	private boolean iref = false;
	
	/**
	 * Latched true once all eleven of alm, salarm-excluded flags conf, inv, name, gpos, pgps,
	 * dgps, dgpsa, alm, palarm, peltime and sinput have been seen; it gates the UI push in
	 * setDataFromRtrvCmd.
	 */
	private boolean initialized = false;
	/**
	 * Cleared after the first UI push so the splash-screen message is sent once per instance.
	 */
	private boolean firstTime = true;
	/**
	 * Set by refreshModule and consumed by the next UI push, which first calls
	 * currentData.reset(true) and then clears it.
	 */
	private boolean isCardDataRetrieved = false;
	
	public PD30191000A03()
	{		
		// connectionContext is inherited from SSU2000DataEntity, as are aid, pdRouter and
		// statusTime.
		connectionContext = ConnectionStateContext.getConnectionStateContext();	
	}
		
	/**
	 * Records the card AID and router, builds the alarm name table and CommonUtils, then sends the
	 * startup retrieves. It is also re-run by processEvent after a cold reset; that run replaces
	 * utils but leaves every flag as it was. It always returns 5.
	 */
	public int initializeData(String arsp, IPDRouter arouter)
	{
		aid = arsp;
		currentData.setAID(aid);
		currentData.setAIDTYPE("GPSType");
		pdRouter = arouter;
		
		names[0] = "Hardware config";		
		// returnLEDInfo reads notification codes at indices 1 to 3, which are the positions
		// holding Tracking and the two antenna names here.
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
		
		// utils must exist before any retrieve is sent, because every later command in this class
		// goes through it.
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		
		utils.issueRtrvCommand("RTRV-CONF" , arsp);
		utils.issueRtrvCommand("RTRV-GPS-POS" , arsp);
		utils.issueRtrvCommand("RTRV-PRMTR-GPS" , arsp);
		utils.issueRtrvCommand("RTRV-NAME" , arsp);
		// PHASE-S1PORT and INPUT-REF go out with an empty target and MTIE and FREQ with "ALL". The
		// other retrieves target this card's AID.
		utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT" , "");
		utils.issueRtrvCommand("RTRV-PRMTR-GNSS" , arsp);   
		utils.issueRtrvCommand("RTRV-PRMTR-MTIE" , "ALL");   
		utils.issueRtrvCommand("RTRV-PRMTR-FREQ" , "ALL");
		utils.issueRtrvCommand("RTRV-INPUT-REF" , "");
		
		return(5);
	}
	
	/**
	 * Waits in a loop on this object's monitor until conf, inv, name, gpos, pgps and sinput are
	 * all set. wait() releases the monitor, which lets setDataFromRtrvCmd enter and call
	 * notifyAll. An interrupt is swallowed, so the loop simply re-checks and keeps waiting.
	 */
	public IStringMessage returnParmData(String arsp)
	{		
		synchronized(this)
	    {
			while(!conf  || !inv || !name || !gpos || !pgps || !sinput)
			{
				try
				{
					wait();
				}
				catch(InterruptedException ie)
				{}
			}
	    }
						
		IStringMessage lmsg = MessagePool.getStringMessage("GPSCardMessage");
				
		lmsg.setString("AID" , aid);
		lmsg.setString("AidType" , currentData.getAIDTYPE());
		lmsg.setString ("Ports", "0");
		lmsg.setString("BootRevision" , currentData.getBOOTREV());
		lmsg.setString("Description" , currentData.getDESC());
		lmsg.setString("FirmwareRevision" , currentData.getFIRMWAREREV());
		lmsg.setString("HardwarePart" , currentData.getHW_PART());
		lmsg.setString("HardwareRevision" , currentData.getHW_REV());
		lmsg.setString("ManufactureDate" , currentData.getMANDAT());
		lmsg.setString("Adapter" , currentData.getADAPTER());
		lmsg.setString("PLDRevision" , currentData.getPLDREV());
		lmsg.setString("Serial" , currentData.getSERIAL());
		lmsg.setString("Status" , currentData.getSTATUS());
		lmsg.setString("ServiceDate" , currentData.getSVCDAT());
		lmsg.setString("ServiceTime" , currentData.getSVCTIM());
		lmsg.setString("UserData" , currentData.getUSERDAT());
		lmsg.setString("SoftwarePart" , currentData.getSW_PART());
		lmsg.setString("SoftwareRevision" , currentData.getSW_REV());
		lmsg.setString("Name" , currentData.getNAME());
		lmsg.setString("Latitude" , currentData.getLAT());
		lmsg.setString("Longitude" , currentData.getLON());
		lmsg.setString("HGT" , currentData.getHGT());
		lmsg.setString("CurrentPDOP" , currentData.getCurrentPDOP());
		lmsg.setString("Average" , currentData.getAVG());
		lmsg.setString("GPSMode" , currentData.getGPSMODE());
		lmsg.setString("POSEL" , currentData.getPOSEL());
		lmsg.setString("TimeL" , currentData.getTIMEL());
		// GPSPri and InputPriority both carry the same GPSPRI value.
		lmsg.setString("GPSPri" , currentData.getGPSPRI()); 
		lmsg.setString("InputPriority" , currentData.getGPSPRI()); 
		lmsg.setString("GPSPQL" , currentData.getGPSPQL()); 
		lmsg.setString("Sigma" , currentData.getSIGMA());
		lmsg.setString("PoselPrm" , currentData.getPOSELPrm()); 
		lmsg.setString("TimelPrm" , currentData.getTIMELPrm()); 
		lmsg.setString("PDOP" , currentData.getPDOP()); 
		
		lmsg.setString("EL1T10" , currentData.getEL1T10()); 
		lmsg.setString("EL1T100" , currentData.getEL1T100()); 
		lmsg.setString("EL1T1K" , currentData.getEL1T1K()); 
		lmsg.setString("EL1T10K" , currentData.getEL1T10K()); 
		lmsg.setString("EL1T100K" , currentData.getEL1T100K()); 	
		
		lmsg.setString("EL2T10" , currentData.getEL2T10()); 
		lmsg.setString("EL2T100" , currentData.getEL2T100()); 
		lmsg.setString("EL2T1K" , currentData.getEL2T1K()); 
		lmsg.setString("EL2T10K" , currentData.getEL2T10K()); 
		lmsg.setString("EL2T100K" , currentData.getEL2T100K()); 	
		
		lmsg.setString("CL1T10" , currentData.getCL1T10()); 
		lmsg.setString("CL1T100" , currentData.getCL1T100()); 
		lmsg.setString("CL1T1K" , currentData.getCL1T1K()); 
		lmsg.setString("CL1T10K" , currentData.getCL1T10K()); 
		lmsg.setString("CL1T100K" , currentData.getCL1T100K()); 	
		
		lmsg.setString("CL2T10" , currentData.getCL2T10()); 
		lmsg.setString("CL2T100" , currentData.getCL2T100()); 
		lmsg.setString("CL2T1K" , currentData.getCL2T1K()); 
		lmsg.setString("CL2T10K" , currentData.getCL2T10K()); 
		lmsg.setString("CL2T100K" , currentData.getCL2T100K()); 	
		
		lmsg.setString("FAE" , currentData.getFAE()); 
		lmsg.setString("FAC" , currentData.getFAC()); 
		
		lmsg.setString("FBE" , currentData.getFBE()); 
		lmsg.setString("FBC" , currentData.getFBC()); 
		
		lmsg.setString("FATAU" , currentData.getFATAU()); 
		lmsg.setString("FBTAU" , currentData.getFBTAU()); 
			
		return lmsg;
	}	
	
	/**
	 * With refresh true, refreshStatusData may clear dgps and dgpsa and reissue the status
	 * retrieves, so the wait below holds until the fresh responses arrive. If the 25-second
	 * throttle skips the reissue, the flags stay true and the cached values are returned at once.
	 */
	public IStringMessage returnStatusData(String arsp, boolean refresh)
	{		
		if(refresh)
		{
			refreshStatusData();
		}
		
		synchronized(this)
	    {
			while(!dgps  || !dgpsa || !sinput)
			{
				try
				{
					wait();
				}
				catch(InterruptedException ie)
				{}
			}
	    }
						
		IStringMessage lgpscard_status_msg = MessagePool.getStringMessage("GPSCardStatusMessage");
			
		lgpscard_status_msg.setString("AID" , aid);
		lgpscard_status_msg.setString("AidType" , currentData.getAIDTYPE());
		lgpscard_status_msg.setStringArray("SatelliteVehicle" , currentData.getSV());
		lgpscard_status_msg.setStringArray("SignaltoRatio" , currentData.getSNR());
		lgpscard_status_msg.setStringArray("GPSStatus" , currentData.getGPSSTATUS());
		lgpscard_status_msg.setString("GPSPPSigma" , currentData.getGPSPPSSigma());
		lgpscard_status_msg.setString("GPST3Sigma" , currentData.getGPST3Sigma());
		// PwdStatus is taken from the router's connection info, not from card data.
		lgpscard_status_msg.setString("PwdStatus" , pdRouter.getConnectionInfo().getString("PwdStatus"));
		lgpscard_status_msg.setStringArray("Health" , currentData.getHEALTH());
		lgpscard_status_msg.setStringArray("Azimuth" , currentData.getAZIMUTH());
		lgpscard_status_msg.setStringArray("Elevation" , currentData.getELEVATION());
		
		lgpscard_status_msg.setString("StatusInputPState" , currentData.getSINPSTATE());
		lgpscard_status_msg.setString("PHA" , currentData.getPHA());
		lgpscard_status_msg.setString("PHB" , currentData.getPHB());
		lgpscard_status_msg.setString("StatusInputPQL" , currentData.getSINPQL());
		lgpscard_status_msg.setString("StatusInputMStat" , currentData.getSINMSTAT());
		
		lgpscard_status_msg.setStringArray("PhaseS1Port" , currentData.getPhaseS1Port());
		lgpscard_status_msg.setString("gpsGnssCMode" , currentData.getGpsGnssCMode());
		
		return lgpscard_status_msg;
	}
	
	/**
	 * Waits for alm, palarm and peltime. Those retrieves are sent by refreshModule or by alarm and
	 * event handling, never by initializeData, so this call blocks until one of those has run and
	 * been answered.
	 */
	public IStringMessage returnAlarmData(String arsp)
	{
		synchronized(this)
	    {
			while(!alm || !palarm || !peltime)
			{
				try
				{
					wait();
				}
				catch(InterruptedException ie)
				{}
			}
	    }
						
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());		
		lalarm_data_msg.setStringArray("ConditionString" , currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode" , currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting" , currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level" , currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay" , currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay" , currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime" , currentData.getELEVTIME());
		
		return lalarm_data_msg;
	}
	
	/**
	 * Waits for alm and sinput, then prefers the LED line from an RTRV-LED response. If there is
	 * no such line, or its AID does not match, it falls through to LED states derived from input
	 * status, reference port and notification codes.
	 */
	public IStringMessage returnLEDInfo(String arsp)
	{		
		synchronized(this)
	    {
			while(!alm || !sinput)
			{
				try
				{
					wait();
				}
				catch(InterruptedException ie)
				{}
			}
	    }
		
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		
		String leds = currentData.getCARDLEDS(arsp);
		
		if(leds != null)
		{
			// The line is split on ':' and ','. With tokens [aid, t1, t2, c1, c2, c3, c4], the two
			// middle tokens are skipped and c1 to c4 are mapped through getLEDColor to Power,
			// Status, Reference and Track.
			ResponseData lline = new ResponseData(leds, ":,");
			String laid = lline.nextToken();			
			if(laid.equalsIgnoreCase(arsp))
			{
				lline.nextToken(); lline.nextToken();
				
				ledmsg.setString("AID" , arsp);
				ledmsg.setString("Power" ,  currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status" ,  currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Reference" ,  currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Track" ,  currentData.getLEDColor(lline.nextToken()));
				
				return ledmsg;
			}			
		}
		
		//If RTRV-LED is not supported then use hard coded values.
		String[] ntfcncde = currentData.getNTFCNCDE();
		
		ledmsg.setString("AID" , arsp);
		
		//Power is always green.
		ledmsg.setString("Power" ,  "Green");
		
		//Status follows the input status.
		if(currentData.getSINMSTAT().equalsIgnoreCase("OK"))
		{
			ledmsg.setString("Status" ,  "Green");
		}
		else
		{
			ledmsg.setString("Status" ,  "BYellow");
		}
		
		// Status input data belongs to the card's first port, so for an AID X the reference counts
		// as this card's only when REFPORT equals "X-01", matching the AID used to parse
		// RTRV-STATUS-INPUT.
		String port = arsp + "-01";
		if(currentData.getREFPORT().equalsIgnoreCase(port))
		{
			ledmsg.setString("Reference" ,  "Green");
		}
		else
		{
			ledmsg.setString("Reference" ,  "Off");
		}
				
		// Track is Off unless the input status is OK. Otherwise a non-null code at index 1 gives
		// Yellow, and this takes precedence over codes at index 2 or 3, which give BYellow. With
		// none of these, Track is Green.
		if(currentData.getSINMSTAT().equalsIgnoreCase("OK"))
		{
			if(ntfcncde[1] != null)
			{
				ledmsg.setString("Track" ,  "Yellow");
			}			
			else if(ntfcncde[2] != null || ntfcncde[3] != null)
			{
				ledmsg.setString("Track" ,  "BYellow");
			}
			else
			{
				ledmsg.setString("Track" ,  "Green");
			}
		}
		else
		{
			ledmsg.setString("Track" ,  "Off");
		}		
	
		return ledmsg;
	}
	
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// Evaluated before this response is parsed, so the response that sets the last missing
		// flag does not itself trigger the UI push; the next one does. The OR latch keeps it true
		// after refreshStatusData clears dgps and dgpsa.
		initialized = initialized || (conf  && inv && name && gpos && pgps && dgps && dgpsa && alm && palarm && peltime && sinput);
		
		String lcommand = arspmsg.getString("Command");
		
		// For alarm retrieves the element's alarm entry for this AID is set before the parser
		// rewrites the alarm data.
		if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		
		// The parser is bound to the card AID and writes straight into currentData.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		
		currentData.reset();
		
		// The alarm retrieve is reissued one second later on the calling thread. Legacy SSU
		// versions get a per-card RTRV-ALM, others an RTRV-ALM-ALL with an empty target, the same
		// choice refreshModule makes.
		if(lcommand.equals("AlarmNotification"))
		{	
			try{Thread.sleep(1000);}catch(InterruptedException ie){}
			
			if( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			{
				utils.issueRtrvCommand("RTRV-ALM" , aid);
			}
			else
			{
				utils.issueRtrvCommand("RTRV-ALM-ALL" , "");
			}
		}
		
		if(lcommand.equals("EventNotification"))
		{
			processEvent(arspmsg);
		}
		
		// Notification commands match no branch below, so they set no flag but still reach
		// notifyAll and the UI push.
		if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			lparser.parseRtrv_Alm(arspmsg); 
			alm = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg); 
			palarm = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-CONF"))
		{
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		}		
		else if(lcommand.equalsIgnoreCase("RTRV-INV"))
		{	
			lparser.parseRtrv_Inv(arspmsg); //get the HWREV, SWREV
			inv = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-NAME"))
		{
			lparser.parseRtrv_Name(arspmsg);
			name = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-GPS-POS"))
		{
			lparser.parseRtrv_GPS_Pos(arspmsg);
			gpos = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-GPS"))
		{
			lparser.parseRtrv_Prmtr_GPS(arspmsg);
			pgps = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-DATA-GPS"))
		{
			lparser.parseRtrv_Data_GPS(arspmsg);
			dgps = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-DATA-GPS-AVAIL"))
		{
			lparser.parseRtrv_Data_GPS_Avail(arspmsg);
			dgpsa = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT"))
		{
			// Status input is parsed against the port AID "<aid>-01" rather than the card AID.
			ParseTL1Rtrv siparser = new ParseTL1Rtrv(aid + "-01", currentData, pdRouter);
			siparser.parseRtrv_Status_Input(arspmsg);
			sinput = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE"))
		{
			// MTIE, FREQ, TODSRC, LED, PHASE-S1PORT and GNSS responses set no flag, so no wait
			// loop depends on them.
			lparser.parseRtrv_Prmtr_MTIE_GPS(arspmsg);  
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-FREQ"))
		{
			lparser.parseRtrv_Prmtr_Freq_GPS(arspmsg);  
		}
		else if(lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
		{  
			lparser.parseRtrv_Input_Ref(arspmsg);   
			iref = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-TODSRC"))
		{  
			lparser.parseRtrv_Todsrc(arspmsg);   
		}  
		else if(lcommand.equalsIgnoreCase("RTRV-LED"))
		{			
			lparser.parseRtrv_LedAll(arspmsg);			 
		} 
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT"))
		{  
			lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);   
		}  
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-GNSS"))
		{  
			lparser.parseRtrv_Prmtr_Gnss(arspmsg);   
		}  
		
		// notifyAll runs after every response, matched or not; each waiter re-checks its own flag
		// subset and goes back to waiting if that subset is still incomplete.
		synchronized(this)
	    {
			this.notifyAll();
	    }
		
		if(initialized)
		{
			// After refreshModule, the next push first calls reset(true) and clears the marker, so
			// this happens once per refresh.
			if(isCardDataRetrieved)
			{
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
			
			if(firstTime)
			{
				//Signal that the GPS module status is available so the UI can close the splash screen.
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "GPSModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}	
	}
	
	/**
	 * Throttled to one reissue per 25000 ms against the inherited statusTime. For example, after a
	 * refresh at 100000 ms, a call at 120000 does nothing and a call at 125001 reissues. Only dgps
	 * and dgpsa are cleared, so sinput stays true from any earlier response.
	 */
	public void refreshStatusData()
	{
		long currentTime = System.currentTimeMillis();
		if(currentTime > statusTime + 25000L)
		{
			statusTime = currentTime;
			dgps = false;
			dgpsa = false;
			
			utils.issueRtrvCommand("RTRV-STATUS-INPUT" , aid); 
			utils.issueRtrvCommand("RTRV-DATA-GPS" , aid);
			utils.issueRtrvCommand("RTRV-DATA-GPS-AVAIL" , aid);			
		}		
	}
	
	/**
	 * The full card refresh, and in this class the only sender of RTRV-INV, which returnParmData
	 * needs. The alarm retrieve follows the same legacy-version choice as in setDataFromRtrvCmd.
	 */
	public void refreshModule()
	{			
		utils.issueRtrvCommand("RTRV-INV" , "");	
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM" , aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME" , aid);
		
		if( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
		{
			utils.issueRtrvCommand("RTRV-ALM" , aid);
		}
		else
		{
			utils.issueRtrvCommand("RTRV-ALM-ALL" , "");
		}
		
		utils.issueRtrvCommand("RTRV-STATUS-INPUT" , aid);
		utils.issueRtrvCommand("RTRV-DATA-GPS" , aid);
		utils.issueRtrvCommand("RTRV-DATA-GPS-AVAIL" , aid);	
		// Marks that the next UI push in setDataFromRtrvCmd must first reset currentData with
		// reset(true).
		isCardDataRetrieved = true;
	}
	
	/**
	 * Runs inside setDataFromRtrvCmd for EventNotification, before that response's notifyAll. It
	 * extracts the condition text and condition type code, then reissues the retrieves that event
	 * makes stale; codes with no branch, or with an empty branch, do nothing. Immediate and
	 * delayed sends are chosen per code.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		
		arspmsg.getString("EventType");
		
		//Card handling
		if(condtype.equals("129")) //New Card
		{				
			utils.issueRtrvCommand("RTRV-CONF",  "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED" , aid);
			pdRouter.getNetworkElement().addModule(aid);				
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if(condtype.equals("130")) //Card Failed
		{				
			utils.issueDelayedRtrvCommand("RTRV-CONF",  "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED" , "ALL");
		}
		else if(condtype.equals("131")) //Card removed
		{
			utils.issueRtrvCommand("RTRV-CONF" , aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED" , aid);	
		}
		else if(condtype.equals("132")) //Card activated
		{
			utils.issueRtrvCommand("RTRV-CONF" , aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED" , aid);
		}
		else if(condtype.equals("133")) //Card Deactivated
		{
		}
		else if(condtype.equals("134")) //Card State Changed
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF" , aid);
		}		
		//Input reference changed.
		else if(condtype.equals("144"))
		{
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
		}
		//Base	GPS or Alternate Base GPS Change for the Source Slot
		else if(condtype.equals("193"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS" , aid);
		}
		//Manual Source Change for the Source Slot	One of the GPS Card radio buttons has been changed.
		else if(condtype.equals("194"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS" , aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
		}
		//Change in Current PDOP
		else if(condtype.equals("195"))
		{
			utils.issueDelayedRtrvCommand("RTRV-GPS-POS" , aid);
		}
		//Change in Average PDOP
		else if(condtype.equals("197"))
		{
			utils.issueDelayedRtrvCommand("RTRV-GPS-POS" , aid);
		}
		//Mode Change
		else if(condtype.equals("198"))
		{
			utils.issueDelayedRtrvCommand("RTRV-GPS-POS" , aid);
		}
		//Change in current latitude
		else if(condtype.equals("199"))
		{
			utils.issueDelayedRtrvCommand("RTRV-GPS-POS" , aid);
		}
		//Change in current Longitude. 	
		else if(condtype.equals("200"))
		{
			utils.issueDelayedRtrvCommand("RTRV-GPS-POS" , aid);
		}
		//Change in current height	
		else if(condtype.equals("201"))
		{
			utils.issueDelayedRtrvCommand("RTRV-GPS-POS" , aid);
		}
		//A new satellite tag has been added to the SkyView	
		else if(condtype.equals("202"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS" , aid);
		}
		//Change in a SkyView satellite	
		else if(condtype.equals("203"))
		{
			utils.issueDelayedRtrvCommand("RTRV-GPS-POS" , aid);
		}
		//Number of visible GPS satellites has changed	
		else if(condtype.equals("204"))
		{
		}
		//Input TOD Reference Changed
		else if(condtype.equals("211"))
		{		
			//Wait before reading the TOD format data so the ROSC adjustment can complete.
			try
			{					
				// This sleep blocks the thread delivering the event for 3 seconds, which also
				// delays this response's notifyAll. After it, a TOD retrieve goes out for all
				// cards and then a delayed one for this card.
				Thread.currentThread().sleep(3000);
			}
			catch(Exception e)
			{}
			
			utils.issueTODRtrvCommand("RTRV-TODSRC", "");	
			utils.issueDelayedRtrvCommand("RTRV-TODSRC", aid);	
		}
		//Name Change Event
		else if(condtype.equals("224"))
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}
		//Reference Loss Level Change
		else if(condtype.equals("251"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		//Reference Loss Level Change
		else if(condtype.equals("252"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		//Eltime Enabled Changed.
		else if(condtype.equals("253"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}
		//Cold Reset Has been Performed
		else if(condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1)
		{
			initializeData(aid, pdRouter);
			refreshModule();
			
			String addr = null;
			// The log address is the connection name when the AID is "ALL" or empty, and the card
			// AID otherwise.
			if(aid.equalsIgnoreCase("ALL"))
			{
				addr = pdRouter.getNetworkElement().getConnectionName();
			}
			else if(aid.equals(""))
			{
				addr = pdRouter.getNetworkElement().getConnectionName();
			}
			else
			{
				addr = aid;
			}
			
			// indexOf > 0 matches only when the phrase appears after the first character of the
			// condition text.
			if(condstr.indexOf("User Default") > 0)
			{
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			}
			
			if(condstr.indexOf("Factory Default") > 0)
			{
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			}
		}
	}
}
