package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.SynCraftConfig;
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
 * Provisioning Data Entity Class.  
 */

public class PD30120001A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

	/**Holds the current comm card data . */
	private CommonData currentData;


	/**Flag to tell us if we have received the RTRV-ALM response. */
	private boolean alm;

	private boolean salarm;

	/**Flag to tell us if we have received the RTRV-PRMTR-ALARM response. */
	private boolean palarm;

	/**Flag to tell us if we have received the RTRV-PRMTR-ELTIME response. */
	private boolean peltime;

	/**Flag to tell us if we have received the RTRV-CONF response. */
	private boolean conf;

	/**Flag to tell us if we have received the RTRV-INV response. */
	private boolean inv;

	/**Flag to tell us if we have received the RTRV-NAME response. */
	private boolean name;

	/**Flag to tell us if we have received the RTRV-REF response. */
	private boolean ref;

	/**Flag to tell us if we have received the RTRV-STATUS-NTP response. */
	private boolean sntp;

	/**Flag to tell us if we have received the RTRV-PRMTR-COMM response. */
	private boolean pcomm;
	
	/**Flag to tell us if we have received the RTRV-PRMTR-IP response. */
	private boolean pip;

	/**Flag to tell us if we have received the RTRV-PRMTR-NTP response. */
	private boolean pntp;

	/**Flag to tell us if we have received the RTRV-INPUT-REF response. */
	private boolean iref;
	
	/**Flag to tell us if we have received the RTRV-PRMTR-KEEPALIVE response. */
	private boolean pkeepalive;
	
	/**Flag to tell us if we have received the RTRV-PRMTR-OPERMODE response. */
	private boolean popermode;
	
	private boolean psmode;
	
	private boolean psuser;
	
	private boolean psmanager;
	
	/**Utility Class used . */
	private CommonUtils utils = null;	
	
	// names of the sub modules.
	private String[] names;
	
	/**Flag to know if the module is fully initialized */
	private boolean initialized = false;
	
	/**Flag to know whether the Module is up for the first time */
	private boolean firstTime = true;	

	/**
	 * Constructor.
	 */
	public PD30120001A00 () {
		super ();
		alm = false;
		salarm = false;
		palarm = false;
		peltime = false;
		conf = false;
		inv = false;
		name = false;
		ref = false;
		sntp = false;
		pcomm = false;
		pip = false;
		pntp = false;
		iref = false;
		pkeepalive = false;
		popermode = false;
		psmode = false;
		psuser = false;
		psmanager = false;
		currentData = new CommonData ();
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		// Room for 32 alarm names. Only the first five are filled, and the rest stay null.
		names = new String[32];
		names[0] = "Communication";
		names[1] = "InterCommunication";
		names[2] ="Power A";
		names[3] ="Power B";
		names[4] ="SPI Watchdog";		
	}


	/** 
	 * Method called from NetworkElement to initialize configuration data
	 * of the commcard module after comming online.  This method sends the approporate commands to the NE
	 * in order to build the data.
	 *@param	aaid:  aid of the module.
	 *@param	arouter:  PDRouter class.
	 *@return	Returns the total number of commands sent out to the NE.
	 */
	@Override
	public int initializeData (String aaid, IPDRouter arouter) {
		aid = aaid;
		// Without RADIUS, CONF, INPUT-REF, NAME, REF, PRMTR-COMM ALL, PRMTR-IP, PRMTR-NTP,
		// KEEPALIVE and LED make 9. With RADIUS, PRMTR-COMM ALL and PRMTR-NTP are dropped and six
		// commands are added, so 7 + 6 = 13, which is the 9 plus the 4 added below. Keep this
		// count in step with the commands issued.
		int totalCommandsSent = 9;
		currentData.setAID (aid);
		currentData.setAIDTYPE ("CommType");

		pdRouter = arouter;
		utils = new CommonUtils (pdRouter);
		currentData.setAlarmName(names);
		utils.issueRtrvCommand ("RTRV-CONF", aid);
		utils.issueRtrvCommand ("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand ("RTRV-NAME", aid);
		utils.issueRtrvCommand ("RTRV-REF", "");
		
		if (! SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand ("RTRV-PRMTR-COMM", "ALL");
		} 
		utils.issueRtrvCommand ("RTRV-PRMTR-IP", "");
		if (! SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand ("RTRV-PRMTR-NTP", "");  
		}
		utils.issueRtrvCommand ("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand ("RTRV-LED", "ALL");
		// This class never sends RTRV-PRMTR-OPERMODE, so OMode stays "N/A" unless such a response
		// arrives.
		currentData.setOMODE("N/A");
		
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand ("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand ("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand ("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand ("RTRV-PRMTR-COMM", "TELNET");  
			utils.issueRtrvCommand ("RTRV-PRMTR-COMM", "COMB");  
			utils.issueRtrvCommand ("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent += 4;
		}
		
		return totalCommandsSent;
	}

	/** 
	 * Return composite string data of the communication card provisioning data.  
	 *@param	aaid: aid of the module to return data for.
	 *@return	Returns a composite StringMessage of the provisioning data.
	 */
	@Override
	public IStringMessage returnParmData (String aaid) {
		// Under RADIUS, RTRV-PRMTR-NTP is never sent, so pntp is forced here as well as in
		// setDataFromRtrvCmd. Without it the wait below would never end.
		if (SynCraftConfig.isRadiusEnabled()) {
			// NTP parameters are not retrieved when RADIUS is enabled.
			pntp = true;
		}
		
		// Wait until we sure that we have all the parameters ! 
		synchronized (this) {
			// Blocks until every listed response has been parsed at least once. inv is set only by
			// an RTRV-INV response, which initializeData does not send, so this returns only after
			// refreshModule has run and been answered. An interrupt does not end the wait; the
			// loop checks again.
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp) {
					try {
						wait ();
					} catch (InterruptedException e) {
					}
			}			
		}
		
		IStringMessage lcommcard_msg = MessagePool.getStringMessage ("CommCardMessage");
		lcommcard_msg.setString ("AID", aid);
		lcommcard_msg.setString ("AidType", currentData.getAIDTYPE ());
		lcommcard_msg.setString ("BootRevision", currentData.getBOOTREV ());
		lcommcard_msg.setString ("Description", currentData.getDESC ());
		lcommcard_msg.setString ("FirmwareRevision", currentData.getFIRMWAREREV ());
		lcommcard_msg.setString ("HardwarePart", currentData.getHW_PART ());
		lcommcard_msg.setString ("HardwareRevision", currentData.getHW_REV ());
		lcommcard_msg.setString ("ManufactureDate", currentData.getMANDAT ());
		lcommcard_msg.setString ("Adapter", currentData.getADAPTER ());
		lcommcard_msg.setString ("PLDRevision", currentData.getPLDREV ());
		lcommcard_msg.setString ("Serial", currentData.getSERIAL ());
		lcommcard_msg.setString ("Status", currentData.getSTATUS ()); 
		lcommcard_msg.setString ("ServiceDate", currentData.getSVCDAT ());
		lcommcard_msg.setString ("ServiceTime", currentData.getSVCTIM ());
		lcommcard_msg.setString ("UserData", currentData.getUSERDAT ());
		lcommcard_msg.setString ("SoftwarePart", currentData.getSW_PART ());
		lcommcard_msg.setString ("SoftwareRevision", currentData.getSW_REV ());
		
		lcommcard_msg.setString ("SystemName", currentData.getSYSTEMNAME ());
		lcommcard_msg.setString ("BypassClock", currentData.getBYPASSCLOCK ()); 
		lcommcard_msg.setString ("RefClkSource", currentData.getREFCLKSRC ());
		lcommcard_msg.setString ("RefPort", currentData.getREFPORT ());
		lcommcard_msg.setString ("Port", currentData.getPORT ());
		lcommcard_msg.setString ("SelectionMode", currentData.getSELMODE ());
		lcommcard_msg.setString ("SWTMode", currentData.getSWTMODE ());
		
		lcommcard_msg.setStringArray ("Baud", currentData.getBAUD ());
		lcommcard_msg.setStringArray ("CommunicationsCardAID", currentData.getCOMMAID ());
		lcommcard_msg.setStringArray ("Echo", currentData.getECHO ());
		lcommcard_msg.setStringArray ("EOL", currentData.getEOL ());
		lcommcard_msg.setStringArray ("CommMode", currentData.getCOMMMODE ());
		lcommcard_msg.setStringArray ("TOut", currentData.getTOUT ()); 
				
		lcommcard_msg.setString ("Address", currentData.getADDRESS ()); 
		lcommcard_msg.setString ("Gateway", currentData.getGATEWAY ());
		lcommcard_msg.setString ("Mask", currentData.getMASK ());
		lcommcard_msg.setString ("Mac", currentData.getMAC ());
		lcommcard_msg.setString ("TL1Time", currentData.getTL1_TIME ());
		lcommcard_msg.setString ("SNMPTime", currentData.getSNMP_TIME ());
		
		lcommcard_msg.setStringArray ("Interval", currentData.getINTERVAL ()); 
		lcommcard_msg.setStringArray ("IP", currentData.getIP ());		
		lcommcard_msg.setStringArray ("NTPMode", currentData.getNTPMODE ());
		
		lcommcard_msg.setString ("OMode", currentData.getOMODE ());
		
		if (SynCraftConfig.isRadiusEnabled()) {
			lcommcard_msg.setString ("CurrentPartition", currentData.getCurrentPartition());
			lcommcard_msg.setString ("RebootPartition", currentData.getRebootPartition());
			lcommcard_msg.setStringArray ("PartitionRevision", currentData.getPartitionRevision());
			lcommcard_msg.setStringArray ("PartitionDate", currentData.getPartitionDate());
			lcommcard_msg.setString ("RadiusServer", currentData.getRadiusServer());
			lcommcard_msg.setString ("RadiusServerStatus", currentData.getRadiusServerStatus());
			lcommcard_msg.setStringArray ("FirewallService", currentData.getFirewallServices());
			lcommcard_msg.setStringArray ("FirewallServiceStatus", currentData.getServiceStatus());
		}
		
		return lcommcard_msg;
	}

	/** 
	 * Return composite string data of the communication card NTP status data.  
	 *@param	aaid: aid of the module to return data for.
	 *@param	wait: whether to request refreshed status data first.
	 *@return	Returns a composite StringMessage of the status data.
	 */
	@Override
	public IStringMessage returnStatusData (String aaid, boolean wait) {
		
		/*
		 * Issue this command after 25 secs only ... if a user comes in before this time
		 * then just return the old data
		 */
		if (wait) {
			this.refreshStatusData ();
		}
				
		if (SynCraftConfig.isRadiusEnabled()) {
			// NTP status is not retrieved when RADIUS is enabled.
			sntp = true;
		}
		synchronized (this) {
			// sntp is set only by an RTRV-STATUS-NTP response, or above under RADIUS, where this
			// class never sends that command.
			while (!sntp) {
				try {
					wait ();
				} catch (InterruptedException e) {
				}
			}
		}
						
		IStringMessage lcommcard_msg = MessagePool.getStringMessage ("CommCardMessage");
		lcommcard_msg.setString ("AID", aid);
		lcommcard_msg.setString ("AidType", currentData.getAIDTYPE ());
		lcommcard_msg.setStringArray ("Delay", currentData.getDELAY ());
		lcommcard_msg.setStringArray ("Dispersion", currentData.getDISPERSION ()); 
		lcommcard_msg.setStringArray ("Offset", currentData.getOFFSET ());
		lcommcard_msg.setString ("Prefer", currentData.getPrefer()); 
		lcommcard_msg.setString ("NtpCurrentMode", currentData.getNTP_SYSMODE());
		
		return lcommcard_msg;
	}


	/** 
	 * Return the composite alarm data for the communications card.  
	 *@param	aaid: aid of the module.
	 *@return	Returns a composite AlarmDataMessage of the alarm data.
	 */
	@Override
	public IStringMessage returnAlarmData (String aaid) {
		synchronized (this) {
			// Needs the alarm list, the alarm parameters and the elevation time. All three are
			// requested by refreshModule, not by initializeData.
			while (!alm || !palarm || !peltime) {
				try {
					wait ();
				} catch (InterruptedException e) {
				}
			}			
		}
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage ("AlarmDataMessage");
		lalarm_data_msg.setString ("AID", aid);
		lalarm_data_msg.setString ("AidType", currentData.getAIDTYPE ());
		lalarm_data_msg.setStringArray ("AlarmName", currentData.getAlarmName ());
		lalarm_data_msg.setStringArray ("ConditionString", currentData.getCONDSTR ());  
		lalarm_data_msg.setStringArray ("NotificationCode", currentData.getNTFCNCDE ());			
		lalarm_data_msg.setStringArray ("ServiceEffecting", currentData.getSRVEFF ());
		lalarm_data_msg.setStringArray ("Level", currentData.getALEVEL ());   		
		lalarm_data_msg.setStringArray ("ClearDelay", currentData.getCLEARDELAY ());  		
		lalarm_data_msg.setStringArray ("StartDelay", currentData.getSTARTDELAY ());  		
		lalarm_data_msg.setString ("ElevationTime", currentData.getELEVTIME ());			
		return lalarm_data_msg;
	}


	/** 
	 * Return the composite LED data of the Communication Card This method looks at both the Normal LED
	 * status and the Alarm LED.	 If the card does not support the RTRV-LED command, the LED data is 
	 * built from the CR, MJ, and MN alarm counts.
	 *@param	aaid: aid of the module.
	 *@return	Returns a composite LEDInfoMessage.
	 */
	@Override
	public IStringMessage returnLEDInfo (String aaid) {
		synchronized (this) {
			// Only the alarm response is awaited. The LED string comes from RTRV-LED, which sets
			// no flag, so it may not have arrived yet, and then the derived LEDs below are used.
			while (! alm) {
				try {
					wait ();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage ledmsg = 
				MessagePool.getStringMessage ("LEDInfoMessage");

		String leds = currentData.getCARDLEDS (aaid);
		if (leds != null) {
			//
			// Parse the returned LED string
			//
			ResponseData lline = new ResponseData (leds, ":,");

			// Expected token order is AID, AID type and factory default flag, then the eight LEDs
			// in the order listed below. A response for another AID falls through to the derived
			// LEDs.
			String taid = lline.nextToken ();
			if (taid.equalsIgnoreCase (aaid)) {
				lline.nextToken (); // skip AidType
				lline.nextToken (); // skip Factory Default 

				// ORDER of LED Information
				// Power Status VDCA VDCB Alarm CR MJ MN CommLink
				
				ledmsg.setString ("AID", aaid);
				ledmsg.setString ("Power", currentData.getLEDColor (lline.nextToken ()));
				ledmsg.setString ("Status", currentData.getLEDColor (lline.nextToken ()));
				ledmsg.setString ("VDCA", currentData.getLEDColor (lline.nextToken ()));
				ledmsg.setString ("VDCB", currentData.getLEDColor (lline.nextToken ()));
				ledmsg.setString ("AlarmCritical", currentData.getLEDColor (lline.nextToken ()));
				ledmsg.setString ("AlarmMajor", currentData.getLEDColor (lline.nextToken ()));
				ledmsg.setString ("AlarmMinor", currentData.getLEDColor (lline.nextToken ()));
				ledmsg.setString ("CommLink", currentData.getLEDColor (lline.nextToken ()));
				// Marks the connection as having LED data reported by the unit itself.
				pdRouter.getConnectionInfo().setString ("LEDInfo", "Y");
				return ledmsg;
			}
		}
		//
		// If we reach here, then either leds was null, or the aid was not 
		// equal to the specified aid, either way we didnt receive LED info
		// so revert to displaying the yellow and green LEDs.	
		//
		String[] ntfcncde = currentData.getNTFCNCDE ();
		
		//
		// Hard coding the inner component green leds because the general 
		// trend is not to report these alarms softly.
		//
		ledmsg.setString ("AID", aaid);
		ledmsg.setString ("Power", "Green");
		if (currentData.getSTATUS ().equalsIgnoreCase ("OK")) {
			ledmsg.setString ("Status", "Green");
		} else {
			ledmsg.setString ("Status", "BYellow");
		}

		// Positions 2 and 3 are where names holds "Power A" and "Power B". A notification code
		// there turns the matching feed LED off.
		if (ntfcncde[2] != null) {
			ledmsg.setString ("VDCA", "Off");
		} else {
			ledmsg.setString ("VDCA", "Green");
		}
		if (ntfcncde[3] != null) {
			ledmsg.setString ("VDCB", "Off");
		} else {
			ledmsg.setString ("VDCB", "Green");
		}

		// The alarm LEDs are derived from the notification codes and the
		// major/minor alarm states of the network element's initial configuration.
		
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		// The alarm LEDs use the network element's initial configuration, not the card codes read
		// above. Null entries are skipped. Critical is lit only from these codes.
		ntfcncde = initconfig.getStringArray("NotificationCode");
		
		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		for (int i = 0; i < ntfcncde.length; i++) {
			if (ntfcncde[i] != null) {
				if (ntfcncde [i].equalsIgnoreCase("CR")) {
					crit = true;
				}

				if (ntfcncde [i].equalsIgnoreCase("MJ")) {
					maj = true;
				}

				if (ntfcncde [i].equalsIgnoreCase("MN")) {
					min = true;
				}
			}
		}
		
		
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");
		
		// Any entry other than "CL", including null, lights the LED. For example, {"CL", null}
		// sets maj.
		for (int i = 0; i < majoralm.length; i++) {
			if (!"CL".equals(majoralm[i])) {
				maj = true;
				break;
			}
		}
		
		for (int i = 0; i < minoralm.length; i++) {
			if (!"CL".equals(minoralm[i])) {
				min = true;
				break;
			}
		}
		
		if (crit) {
			ledmsg.setString ("AlarmCritical", "Redundancy");
		} else {
			ledmsg.setString ("AlarmCritical", "Off");
		}

		if (maj) {
			ledmsg.setString ("AlarmMajor", "Orange");
		} else {
			ledmsg.setString ("AlarmMajor", "Off");
		}

		if (min) {
			ledmsg.setString ("AlarmMinor", "Yellow");
		} else {
			ledmsg.setString ("AlarmMinor", "Off");
		}

		return ledmsg;
	}


	/** 
	 * Setter used by the network element to set configuration data into the commcard module as the NE
	 *	receives the command responses.  
	 *@param	arspmsg:  Parsed Message associated with a command response from the NE
	 */
	@Override
	public void setDataFromRtrvCmd (IStringMessage arspmsg) {
		if (SynCraftConfig.isRadiusEnabled()) {
			// NTP parameters are not retrieved when RADIUS is enabled.
			pntp = true;
		}
		
		// Computed from the flags before this response is applied, so the module counts as
		// initialized only on the response after the last required one, and the UI notification
		// below lags by one response. Once true it stays true. sntp and popermode are not part of
		// the test.
		initialized = initialized || (conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive &&
				alm && palarm && peltime);

		// Put this response into the module data and then notify
		
		String lcommand = arspmsg.getString ("Command");
		
		// If multi-command response for alarms received
		if (lcommand.equalsIgnoreCase ("RTRV-ALM") || lcommand.equalsIgnoreCase ("RTRV-ALM-ALL")) {
			pdRouter.getNetworkElement().setAlarm (aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv (aid, currentData, pdRouter);
				
		currentData.reset ();
		
		if (lcommand.equals ("AlarmNotification")) {
			// Pauses the calling thread for one second before the alarm list is requested again.
			// An interrupt only shortens the pause.
			try {
				Thread.sleep (1000);
			} catch (InterruptedException iex) {
			}
			// Legacy units are asked per AID with RTRV-ALM, and others get RTRV-ALM-ALL with no
			// AID. Both responses go to the alarm branch below.
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand ("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand ("RTRV-ALM-ALL", ""); 
			}			
		}
		if (lcommand.equals ("EventNotification")) {
			processEvent (arspmsg);
		}
		if (!lcommand.equalsIgnoreCase ("RTRV-ALM") && !lcommand.equalsIgnoreCase ("RTRV-ALM-ALL")) {
			if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-ALARM")) {
				lparser.parseRtrv_Prmtr_Alarm (arspmsg);
				palarm = true;
			} else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-ELTIME")) {
				lparser.parseRtrv_Prmtr_Eltime (arspmsg);
				peltime = true;
			} else if (lcommand.equalsIgnoreCase ("RTRV-CONF")) {
				lparser.parseRtrv_Conf (arspmsg);
				conf = true;
			} else if (lcommand.equalsIgnoreCase ("RTRV-INV")) {
				lparser.parseRtrv_Inv (arspmsg);
				inv = true;
			} else if (lcommand.equalsIgnoreCase ("RTRV-NAME")) {
				lparser.parseRtrv_SystemName (arspmsg);
				name = true;
			} else if (lcommand.equalsIgnoreCase ("RTRV-REF")) {
				lparser.parseRtrv_Ref (arspmsg);
				ref = true;
			} else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-COMM")) {
				lparser.parseRtrv_Prmtr_Comm (arspmsg);
				pcomm = true;
			} else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-IP")) {
				lparser.parseRtrv_Prmtr_Ip (arspmsg);
				pip = true;
			} else if (lcommand.equalsIgnoreCase ("RTRV-INPUT-REF")) {
				lparser.parseRtrv_Input_Ref (arspmsg);
				iref = true;
			} else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-KEEPALIVE")) {
				lparser.parseRtrv_Prmtr_KeepAlive (arspmsg);
				pkeepalive = true;
			} else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-NTP")) {
				lparser.parseRtrv_Prmtr_Ntp (arspmsg);
				pntp = true;
			} else if (lcommand.equalsIgnoreCase ("RTRV-STATUS-NTP")) {
				lparser.parseRtrv_Status_Ntp (arspmsg);
				sntp = true;
			} else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-OPERMODE")) {
				lparser.parseRtrv_Prmtr_Opermode (arspmsg);
				popermode = true;
			} else if (lcommand.equalsIgnoreCase ("RTRV-LED")) {
				lparser.parseRtrv_LedAll (arspmsg);
			} else if (lcommand.equalsIgnoreCase ("RTRV-IMAGE")) {
				lparser.parseRtrv_Image (arspmsg);
			} else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-RADIUS")) {
				lparser.parseRtrv_Radius (arspmsg);
			} else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-FIREWALL")) {
				lparser.parseRtrv_Firewall (arspmsg);
			}
		} else {
			lparser.parseRtrv_Alm (arspmsg);
			alm = true;
		}
		
		// Wakes every waiting return method after each response, including responses that set no
		// flag. Each waiter checks its own flags again.
		synchronized (this) {
			notifyAll ();
		}
		
		if (initialized) {
			currentData.notifyUI (pdRouter);
			// ScreenMessageFalse goes out once per instance, on the first response after
			// initialization is reached.
			if (firstTime) {				
				// This was the first time that we are bringing the module up. Send fake screen message.
				IStringMessage lsm = MessagePool.getStringMessage ("ScreenMessageFalse");
				lsm.setString ("AID", aid);
				lsm.setString ("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand (lsm);
				firstTime = false;
			}
		}
		
	}	
	
	/** 
	 * Method used internal to build the command to retrieve refreshed status data from the communications card.	 
	 * The method issue an RTRV-STATUS-NTP command to the NE to get a response 
	 */
	public void refreshStatusData () {
		if (!SynCraftConfig.isRadiusEnabled()) {			
			long currentTime = System.currentTimeMillis ();
			// Sends at most one RTRV-STATUS-NTP per 25 seconds. For example, if the last one went
			// out at 100000 ms, calls up to 125000 ms send nothing and the caller gets the data
			// already held.
			if (currentTime > (statusTime + 25000)) {
				statusTime = currentTime;
				// Cleared before the command goes out, so that returnStatusData waits for the new
				// response instead of returning the previous one.
				sntp = false;
				utils.issueRtrvCommand ("RTRV-STATUS-NTP", "");
			}
		}
	}

	/** 
	 * Method called from NetworkElement to process autonomous message for the CommCard.  This method sends the
	 * appropriate commands to refresh the data to the NE for various Events.	 The method also issues the commands
	 * the ParseTL1Message methods through setDataFromRtrvCmd for processing.
	 *@param	arspmsg: Autonomous message from the NE.
	 */
	public void processEvent (IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification (arspmsg);

		String condtype = utils.getCondType (arspmsg);
		arspmsg.getString ("EventType");

		if (condtype.equals ("129")) {
			pdRouter.getNetworkElement().addModule (aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		} else if (condtype.equals ("130")) {
			utils.issueDelayedRtrvCommand ("RTRV-CONF", "ALL");
		} else if (condtype.equals ("131") || condtype.equals ("132") || condtype.equals ("133")) {
		} else if (condtype.equals ("134")) {
			utils.issueDelayedRtrvCommand ("RTRV-CONF", aid);
		} else if (condtype.equals ("148")) {
			utils.issueDelayedRtrvCommand ("RTRV-CONF", aid);
		} else if (condtype.equals ("150")) {
			utils.issueDelayedRtrvCommand ("RTRV-CONF", aid);
		} else if (condtype.equals ("157")) {
			utils.issueDelayedRtrvCommand ("RTRV-CONF", aid);
		} else if (condtype.equals ("158")) {
			// NTP commands for these events are skipped under RADIUS, matching initializeData.
			if (!SynCraftConfig.isRadiusEnabled()) {
 			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-NTP", "");
			utils.issueDelayedRtrvCommand ("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals ("159")) {
 			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand ("RTRV-STATUS-CLK", "ALL"); 
			utils.issueDelayedRtrvCommand ("RTRV-INPUT-REF", ""); 
			utils.issueDelayedRtrvCommand ("RTRV-REF", "");			
		} else if (condtype.equals ("160")) {
			utils.issueDelayedRtrvCommand ("RTRV-INPUT-REF", ""); 
			utils.issueDelayedRtrvCommand ("RTRV-REF", "");			
		} else if (condtype.equals ("198")) {
			utils.issueDelayedRtrvCommand ("RTRV-NAME", aid);
		} else if (condtype.equals ("199")) {
			if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-NTP", "");			
			utils.issueDelayedRtrvCommand ("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals ("200")) {
			if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-NTP", "");
			utils.issueDelayedRtrvCommand ("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals ("201")) {
			if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-NTP", "");
			utils.issueDelayedRtrvCommand ("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals ("207")) {
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-KEEPALIVE", "");
		} else if (condtype.equals ("216")) {
			utils.issueDelayedRtrvCommand ("RTRV-DAT", "");
		} else if (condtype.equals ("251")) {
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals ("252")) {
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals ("253")) {
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase ("254") && condstr.indexOf ("Save") == -1) {
				initializeData (aid, pdRouter);
				refreshModule ();
				String addr = null;
				// "ALL" or an empty AID is logged under the connection name instead.
				if (aid.equalsIgnoreCase ("ALL")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else if (aid.equals ("")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else {
					addr = aid;
				}

				// indexOf > 0 needs the phrase after the first character, so a string starting
				// with "User Default" is not logged.
				if (condstr.indexOf ("User Default") > 0) {
					DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
				}
				if (condstr.indexOf ("Factory Default") > 0) {
					DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
				}
		}
	}

	@Override
	public void refreshModule () {
		// RTRV-INV here is the only inventory request, and returnParmData waits on it. The
		// commands sent here are not counted in initializeData's return value.
		utils.issueRtrvCommand ("RTRV-INV", "");
		utils.issueRtrvCommand ("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand ("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand ("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand ("RTRV-ALM-ALL", "");
		}
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand ("RTRV-STATUS-NTP", "");			
		}
	}
}
