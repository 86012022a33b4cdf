/*
 * Keeps the retrieved state of one communications card of an SSU2000 network element and turns it
 * into messages for the GUI. initializeData sends the first batch of TL1 retrievals through
 * CommonUtils, and refreshModule sends the inventory and alarm ones. Each response comes back
 * through setDataFromRtrvCmd, which has ParseTL1Rtrv fill the shared CommonData and then sets the
 * boolean flag for that command. The return methods block on this object's monitor until the flags
 * they need are set, and the notifyAll at the end of each parsed response wakes them. Event
 * notifications go to processEvent, which maps each condition type to further retrievals.
 */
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

public class PD3012001004B01 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

	/**
	 * Single store for all parsed values: every parser call in setDataFromRtrvCmd writes into it
	 * and every return method reads from it.
	 */
	private CommonData currentData = new CommonData();

	/**
	 * Alarm names by slot. The constructor fills 11 of the 32 slots and the rest stay null;
	 * initializeData hands the whole array to currentData.
	 */
	private String[] names = new String[32];

	/**
	 * Created in initializeData from the router, so initializeData has to run before
	 * refreshModule, processEvent or an AlarmNotification response can use it.
	 */
	private CommonUtils utils = null;

	// Used to determine when we have enough data
	// to return data to the GUI.
	private boolean alm = false;

	private boolean salarm = false;

	private boolean palarm = false;

	private boolean peltime = false;

	/**
	 * conf and the flags after it each turn true when the response of the matching retrieval is
	 * parsed. No code in this class sets any of them back to false.
	 */
	private boolean conf = false;

	private boolean inv = false;

	private boolean name = false;

	private boolean ref = false;

	private boolean sntp = false;

	private boolean pcomm = false;

	private boolean pip = false;

	private boolean pntp = false;

	private boolean iref = false;

	private boolean pkeepalive = false;
	
	private boolean popermode = false;
	
	private boolean psmode = false;
	
	private boolean ptl1format = false;
	
	private boolean psuser = false;
	
	private boolean psmanager = false;
	

	/**
	 * Latched true by the OR-assignment in setDataFromRtrvCmd once all 17 flags listed there are
	 * true; nothing here sets it back to false.
	 */
	private boolean initialized = false;
	
	private boolean firstTime = true; // sends the comm module status message
										// only once, after the first complete
										// initialization.

        private boolean enginId = false;

	/**
	 * Constructor
	 */
	public PD3012001004B01() {
                connectionContext = ConnectionStateContext.getConnectionStateContext();

		// returnLEDInfo reads notification codes at indexes 2 and 3 for the VDCA and VDCB lights;
		// these are the slots named Power A and Power B here.
		names[0] = "Communication";
		names[1] = "InterCommunication";
		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";
		names[5] = "Shelf #2 Comm";
		names[6] = "Shelf #3 Comm";
		names[7] = "Shelf #4 Comm";
		names[8] = "Shelf #5 Comm";
		names[9] = "Module removed";
		names[10] = "System Conflict";
	}

	/**
	 * Initialize method is called when the network element has connected. This
	 * method issues various RTRVS to the card in order to populate the
	 * currentData class with initial system values. Returns the number of
	 * commands sent.
	 */

	public int initializeData(String aaid, IPDRouter arouter) {
		// Without Radius the count is 17: 16 unconditional retrievals plus RTRV-PRMTR-COMM ALL.
		// With Radius the ALL form is skipped and six IMC and per-port retrievals are added, so
		// that branch sets 16 + 6 = 22.
		int totalCommandsSent = 17;

		this.aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		this.pdRouter = arouter;
		// Each call builds a new CommonUtils that replaces any earlier one, including when
		// processEvent reruns this method.
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		// None of these retrievals is RTRV-INV or an alarm retrieval, so inv, alm, palarm and
		// peltime wait for the commands that refreshModule sends.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// With Radius enabled the TELNET, COMB and TL1 forms below replace the ALL form. A
		// response to any of them sets pcomm, so returnParmData still gets that flag.
		if(!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent = 22;
		}

		return (totalCommandsSent);
	}

	/**
	 * ReturnParmData method returns the message containing all parameter data
	 * for this card.
	 * 
	 */
	public IStringMessage returnParmData(String aaid) {
		// Blocks until all 13 flags below are true. An interrupt is swallowed and the loop waits
		// again, and there is no timeout. alm, palarm, peltime and enginId are not part of this
		// test.
		synchronized (this) {
			while (conf == false || inv == false || name == false
					|| ref == false || iref == false || 
					pcomm == false || pip == false || pkeepalive == false ||
					psmode == false || psuser == false || psmanager == false ||
					popermode == false || ptl1format == false
			) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}
		}

                // The message uses the field aid, not the aaid argument. It is filled after the
                // monitor is released, so it holds whatever currentData contains at that moment.
                IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		lcommcard_msg.setString("BootRevision", currentData.getBOOTREV());
		lcommcard_msg.setString("Description", currentData.getDESC());
		lcommcard_msg.setString("FirmwareRevision", currentData
				.getFIRMWAREREV());
		lcommcard_msg.setString("HardwarePart", currentData.getHW_PART());
		lcommcard_msg.setString("HardwareRevision", currentData.getHW_REV());
		lcommcard_msg.setString("ManufactureDate", currentData.getMANDAT());
		lcommcard_msg.setString("Adapter", currentData.getADAPTER());
		lcommcard_msg.setString("PLDRevision", currentData.getPLDREV());
		lcommcard_msg.setString("Serial", currentData.getSERIAL());
		lcommcard_msg.setString("Status", currentData.getSTATUS());
		lcommcard_msg.setString("ServiceDate", currentData.getSVCDAT());
		lcommcard_msg.setString("ServiceTime", currentData.getSVCTIM());
		lcommcard_msg.setString("UserData", currentData.getUSERDAT());
		lcommcard_msg.setString("SoftwarePart", currentData.getSW_PART());
		lcommcard_msg.setString("SoftwareRevision", currentData.getSW_REV());
		lcommcard_msg.setString("SystemName", currentData.getSYSTEMNAME());

		lcommcard_msg.setString("BypassClock", currentData.getBYPASSCLOCK());
		lcommcard_msg.setString("RefClkSource", currentData.getREFCLKSRC());
		lcommcard_msg.setString("RefPort", currentData.getREFPORT());
		lcommcard_msg.setString("Port", currentData.getPORT());
		lcommcard_msg.setString("SelectionMode", currentData.getSELMODE());
		lcommcard_msg.setString("SWTMode", currentData.getSWTMODE());

		lcommcard_msg.setStringArray("Baud", currentData.getBAUD());
		lcommcard_msg.setStringArray("CommunicationsCardAID", currentData
				.getCOMMAID());
		lcommcard_msg.setStringArray("Echo", currentData.getECHO());
		lcommcard_msg.setStringArray("EOL", currentData.getEOL());
		lcommcard_msg.setStringArray("CommMode", currentData.getCOMMMODE());
		lcommcard_msg.setStringArray("TOut", currentData.getTOUT());

		lcommcard_msg.setString("Address", currentData.getADDRESS());
		lcommcard_msg.setString("Gateway", currentData.getGATEWAY());
		lcommcard_msg.setString("Mask", currentData.getMASK());
		lcommcard_msg.setString("Mac", currentData.getMAC());

		lcommcard_msg.setString("TL1Time", currentData.getTL1_TIME()); // TL1 Parmeters
		lcommcard_msg.setString("SNMPTime", currentData.getSNMP_TIME());
		lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
		lcommcard_msg.setString("SNMPV3Notification", currentData.getSNMPV3_NOTIFICATION());
		lcommcard_msg.setStringArray("SNMPV3UserName", currentData.getSNMPV3_UserName());
		lcommcard_msg.setStringArray("SNMPV3AuthAlgo", currentData.getSNMPV3_AuthAlgo());
		lcommcard_msg.setStringArray("SNMPV3AuthKey", currentData.getSNMPV3_AuthKey());
		lcommcard_msg.setStringArray("SNMPV3PrivKey", currentData.getSNMPV3_PrivKey());
		lcommcard_msg.setStringArray("SNMPV3UserLevel", currentData.getSNMPV3_UserLevel());
		lcommcard_msg.setStringArray("SNMPV3ManagerName", currentData.getSNMPV3_ManagerName());
		lcommcard_msg.setStringArray("SNMPV3ManagerIP", currentData.getSNMPV3_ManagerIP());
		lcommcard_msg.setString("SNMPEnginID", currentData.getSNMP_ENGINEID());


		lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray("ReadCommunity", currentData
				.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());

		lcommcard_msg.setString("OMode", currentData.getOMODE());
		lcommcard_msg.setString("TL1Format", currentData.getTL1Format());

		// The partition, Radius and firewall keys are added only when Radius is enabled, which
		// matches the extra retrievals initializeData sends in that case.
		if (SynCraftConfig.isRadiusEnabled()) {
			lcommcard_msg.setString("CurrentPartition", currentData.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition", currentData.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision", currentData.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate", currentData.getPartitionDate());
			lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus", currentData.getRadiusServerStatus());
			lcommcard_msg.setStringArray("FirewallService", currentData.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus", currentData.getServiceStatus());
		}

		return (lcommcard_msg);
	}

	/**
	 * Returns only the AID and the aid type without waiting on any flag; the aaid and wait
	 * arguments are not used.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {

                IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());

		return (lcommcard_msg);
	}

	/**
	 * If there is an alarm with Comm card this method will return the data
	 * 
	 */
	public IStringMessage returnAlarmData(String aaid) {
		// Waits only for the three flags set by responses to the retrievals refreshModule sends:
		// RTRV-ALM or RTRV-ALM-ALL, RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME.
		synchronized (this) {
			while (alm == false || palarm == false || peltime == false) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}
		}

                IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData
				.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData
				.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData
				.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());

		lalarm_data_msg.setStringArray("ClearDelay", currentData
				.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData
				.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return (lalarm_data_msg);

	}

	public IStringMessage returnLEDInfo(String aaid) {

                // Waits only for alm. RTRV-LED responses set no flag, so the LED line may still be
                // absent when this wakes, and in that case the fallback below is used.
                synchronized (this) {
			while (alm == false) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}
		}
                IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
                // A null result, or a line whose first token is a different aid, leads to the
                // derived fallback instead of the parsed LED states.
                String leds = currentData.getCARDLEDS(aaid);
                if (leds != null) {
                    // retrieved leds from RTRV-LED
                    ResponseData rsp = new ResponseData(leds, ":,");
                    if (rsp.nextToken().equalsIgnoreCase(aaid)) {
                        rsp.nextToken();
                        rsp.nextToken();

                        ledmsg.setString("AID", aaid);
                        ledmsg.setString("Power", currentData.getLEDColor(rsp.nextToken()));
                        ledmsg.setString("Status", currentData.getLEDColor(rsp.nextToken()));
                        ledmsg.setString("VDCA", currentData.getLEDColor(rsp.nextToken()));
                        ledmsg.setString("VDCB", currentData.getLEDColor(rsp.nextToken()));
                        ledmsg.setString("AlarmCritical", currentData.getLEDColor(rsp.nextToken()));
                        ledmsg.setString("AlarmMajor", currentData.getLEDColor(rsp.nextToken()));
                        ledmsg.setString("AlarmMinor", currentData.getLEDColor(rsp.nextToken()));
                        ledmsg.setString("CommLink", currentData.getLEDColor(rsp.nextToken()));

		        // Only this parsed path marks LEDInfo as Y on the connection; the derived path
		        // below leaves it untouched.
		        pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
                        return ( ledmsg );
		    }
                }
		
		// When no matching LED line exists, the lights are derived from this card's status and
		// alarm codes and from the element's initial configuration.
		String[] ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		// Status shows Green only when the status is OK in any letter case; any other value gives
		// BYellow.
		if (currentData.getSTATUS().equalsIgnoreCase("OK"))
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");
		// Any code in slot 2 turns VDCA Off, and null there gives Green. Slot 3 drives VDCB the
		// same way.
		if (ntfcncde[2] != null)
			ledmsg.setString("VDCA", "Off");
		else
			ledmsg.setString("VDCA", "Green");
		if (ntfcncde[3] != null)
			ledmsg.setString("VDCB", "Off");
		else
			ledmsg.setString("VDCB", "Green");

		// The alarm lights come from the network element's initial configuration rather than this
		// card's codes, so ntfcncde is reused to hold that NotificationCode array.
		IStringMessage initconfig = this.pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");
		
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		// A CR, MJ or MN code, in any letter case, sets the critical, major or minor flag
		// respectively. Null entries are skipped.
		for (int i = 0; i < ntfcncde.length; i++) {
			if (ntfcncde[i] != null) {
				if (ntfcncde[i].equalsIgnoreCase("CR"))
					crit = true;
				if (ntfcncde[i].equalsIgnoreCase("MJ"))
					maj = true;
				if (ntfcncde[i].equalsIgnoreCase("MN"))
					min = true;
			}
		}

		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");

		// Any entry that is not exactly CL sets the flag, null included, since "CL".equals(null)
		// is false. For example, MajorAlms {CL, MJ} sets maj at the second entry and the loop
		// stops there.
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

		// The critical light gets the value Redundancy rather than a colour name.
		if (crit)
			ledmsg.setString("AlarmCritical", "Redundancy");
		else
			ledmsg.setString("AlarmCritical", "Off");
		if (maj)
			ledmsg.setString("AlarmMajor", "Orange");
		else
			ledmsg.setString("AlarmMajor", "Off");
		if (min)
			ledmsg.setString("AlarmMinor", "Yellow");
		else
			ledmsg.setString("AlarmMinor", "Off");

		return (ledmsg);
	}

	/*
	 * Called with the response to a RTRV command or with a notification.
	 * Parses the response into currentData and marks that part of the data
	 * as received.
	 */

	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Computed from the flags before this response is parsed. So the response that sets the
		// last missing flag does not reach notifyUI itself; the next call does. Once true it stays
		// true because of the OR-assignment.
		initialized |= ( conf && inv && name && ref && 
			pcomm && pip && iref && pkeepalive && psmode && 
			psuser && psmanager && alm && palarm && peltime && popermode &&
			ptl1format && enginId );

		String lcommand = arspmsg.getString("Command");
		
		// For an alarm retrieval response, the element's alarm for this aid is set to XX before
		// parseRtrv_Alm reads the response.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
			lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
		    this.pdRouter.getNetworkElement().setAlarm(this.aid, "XX");
		}

		// A new parser is built on each call around the shared currentData, and reset is called on
		// that data before any branch parses.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		// If the alarm level has changed then we need to
		// issue another rtrv almall
		if (lcommand.equals("AlarmNotification")) {
			// wait a second before sending the alarm retrieval
			try {
				// Blocks the thread delivering this notification for one second before the alarm
				// retrieval is issued.
				Thread.sleep(1000);
			} catch(InterruptedException ie) {
			}
			// use legacy command
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}

		// EventNotification and AlarmNotification match none of the branches below, so they set no
		// flag but still reach notifyAll.
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
			lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;

		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
			lparser.parseRtrv_SystemName(arspmsg);
			name = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
			lparser.parseRtrv_Ref(arspmsg);
			ref = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
			lparser.parseRtrv_Prmtr_Comm(arspmsg);
			pcomm = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
			lparser.parseRtrv_Prmtr_Ip(arspmsg);
			pip = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
                    lparser.parseRtrv_Input_Ref(arspmsg);
                    iref = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
			lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
			pkeepalive = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
			lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
			psmode = true;
			
		} 
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")) {
			lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
			psuser = true;
			
		} 
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
			lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
			psuser = true;
			
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
			lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
			psuser = true;
			
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")) {
			lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
			psmanager = true;
			
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
			lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
			psmanager = true;
			
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
			
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
			lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
			ptl1format = true;
			
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
			lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
			enginId = true;
			
		}
		else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		}
		else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		}
		//let the parameters block know that we have parsed some data
		synchronized (this) {
			// After every response this wakes all threads blocked in the return methods. Each one
			// rechecks its own flags and waits again if any are still false.
			this.notifyAll();
		}

		// Once initialization is complete, notifyUI runs on every later call, not only once.
		if (initialized == true) {
			// We need to send the refresh command to the UI layer
			currentData.notifyUI(pdRouter);

			// On the first complete initialization, send the comm module
			// status message to the network element once.
			if (this.firstTime) {
                                // Sent only on the first call after initialization. Clearing
                                // firstTime makes later responses skip it.
                                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		                lsm.setString("AID", this.aid);
		                lsm.setString("MessageType", "CommModuleStatusMessage");
		                this.pdRouter.getNetworkElement().processCommand(lsm);
                                this.firstTime = false;
                        }
		}

	}

	public void refreshStatusData() {
	}

	/**
	 * Handles event notifications for this card by issuing the retrievals
	 * needed to update the affected data.
	 */

	public void processEvent(IStringMessage arspmsg) {

		// condtype is compared below with equals, so a code is handled only when its text matches
		// exactly.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);


		arspmsg.getString("EventType");
		if (condtype.equals("129")) {
			// New Module Alarm
			this.pdRouter.getNetworkElement().addModule(aid);
                        // The module is added before the warning is logged, and this card's aid is
                        // used for both.
                        DCILog.warning("Event Notification","NewModule", this.aid, null, null, aid); 

		} else if (condtype.equals("130")) {
			// redo the RTRV-CONF for all modules.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131")) {

		} else if (condtype.equals("132")) {

		} else if (condtype.equals("133")) {

		} else if (condtype.equals("134")) {
			// Several codes lead to the same per-aid RTRV-CONF. Its response is parsed and sets
			// conf just like the first one.
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}

		else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}

		else if (condtype.equals("150")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}

		else if (condtype.equals("158")) {
			//Not used in Radius
			if(!SynCraftConfig.isRadiusEnabled())
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
					 
		}

		else if (condtype.equals("159")) {
			// Besides the two reference retrievals, this code also refreshes clock parameters and
			// status. Those clock responses match no branch in setDataFromRtrvCmd, so there they
			// only reach notifyAll.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}

		else if (condtype.equals("160")) {
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");

		} else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);

		} else if (condtype.equals("202")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");

		} else if (condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("204")) { 
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
		} else if (condtype.equals("205")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("206")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("207")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		} else if (condtype.equals("211")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		} else if (condtype.equals("216")) {
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		} else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);

		} else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);

		} else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);

		} else if (condtype.equalsIgnoreCase("254")
				&& condstr.indexOf("Save") == -1) {
			// Default condition (not a save), so reinitialize and
			// refresh this module.
			initializeData(aid, this.pdRouter);
			this.refreshModule();

			// An aid of ALL or an empty aid is logged under the network element's connection name;
			// any other aid is logged as is.
			String addr = null;		
			if(aid.equalsIgnoreCase("ALL"))	{
				addr = this.pdRouter.getNetworkElement().getConnectionName();
			}
			else if(aid.equals(""))	{
				addr = this.pdRouter.getNetworkElement().getConnectionName();
			}
			else	
				addr =aid;
			
			// indexOf greater than zero counts a match only after the first character. Text that
			// begins with User Default is not logged, while text with a prefix before it is. The
			// Save test above accepts any position but is case-sensitive.
			if (condstr.indexOf("User Default") > 0)	{
				DCILog.warning("Event Notification","UserDefault", this.aid, null, null, addr); 
			}
			if (condstr.indexOf("Factory Default") > 0) {
				DCILog.warning("Event Notification", "FactoryDefault", this.aid, null, null, addr); 
			}
		}
	}

	/**
	 * Sends the inventory and alarm retrievals that initializeData leaves out. Their responses set
	 * inv, palarm, peltime and alm, which returnParmData and returnAlarmData wait for. utils must
	 * already exist.
	 */
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
	}
}
