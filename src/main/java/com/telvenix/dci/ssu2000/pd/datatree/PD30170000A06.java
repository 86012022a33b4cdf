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
 * Contains all the information pertaining to a DS1 Output card.  This data
 * will be sent to all the visual components and it is responsible for
 * updating the GUI of any changes.
 */
public class PD30170000A06 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
	/** Current data of this card */
	private CommonData currentData = new CommonData();

	/** name array*/
	private String [] names = new String [32];

	/**
	 * Array indexes shared by names and the notification code array; the two must stay aligned.
	 */
	private static final int REDUNDANT = 0;

	private static final int MODULE_MATCH = 1;

	private static final int CLOCK_A = 2;

	private static final int CLOCK_B = 3;

	private static final int CLOCK_C = 4;

	private static final int CLOCK_LEVEL = 5;

	private static final int CLOCK_SELECTED = 6;

	private static final int PORT_FAULT = 7;

	private static final int VCXO = 8;

	private static final int PLL = 9;

	private static final int CONFIGURATION = 10;

	private static final int HARDWARE_CONFIG = 11;

	private static final int CLOCK_D = 12;

	//Reference to the Common Utility class
	private CommonUtils utils = null;

	/**
	 * Each flag marks that the matching response has been parsed at least once. The return methods
	 * wait on these flags.
	 */
	private boolean alm = false, salarm = false, palarm = false;

	private boolean peltime = false, conf = false, inv = false;

	private boolean name = false, poutput = false;

	private boolean soutput = false, soutput1 = false;

	private boolean initialized = false;

	/**
	 * Cleared after ScreenMessageFalse has been sent once.
	 */
	private boolean firstTime = true;

	/**
	 * Raised by refreshModule and consumed by the next notification after initialization.
	 */
	private boolean isCardDataRetrieved = false;

    /**
     * Constructs the DS1 Output card data and fills in the alarm names.
     */
    public PD30170000A06() {
		super();
        this.connectionContext = ConnectionStateContext.getConnectionStateContext();

		// Positions must match the index constants above.
		names [REDUNDANT] = "Redundant";
		names [MODULE_MATCH] = "Module match";
		names [CLOCK_A] = "Clock A";
		names [CLOCK_B] = "Clock B";
		names [CLOCK_C] = "Clock C";
		names [CLOCK_LEVEL] = "Clock level";
		names [CLOCK_SELECTED] = "Clock selected";
		names [PORT_FAULT] = "Port fault";
		names [VCXO] = "VCXO";
		names [PLL] = "PLL";
		names [CONFIGURATION] = "Configuration";
		names [HARDWARE_CONFIG] = "Hardware config";
		names [CLOCK_D] = "Clock D";
	}

	/**
	 * Initializes this card data and requests its configuration and name.
	 *
	 * @param	aaid The AID for this data.
	 * @param	arouter The PDRouter for this object.
	 * @return 	2
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		// Also called again for event 254. It replaces utils and re-requests configuration and
		// name.
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("DS1OutputType");
		pdRouter = arouter;

		// get a ref to the common utility class
		utils = new CommonUtils(pdRouter);
		// Entries 13 to 31 of names stay null.
		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);

		// The returned value is fixed at 2.
		return 2;
	}

	/**
	 * Retrieves the data for the parameter information in a
     * IStringMessage and returns it to the caller.
	 *
	 * @param 		aaid The aid of the data to be retrieved.
	 * @return IStringMessage The generic data.
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {
		synchronized (this) {
			// Blocks until RTRV-CONF, RTRV-INV, RTRV-NAME and RTRV-PRMTR-OUTPUT have all been
			// parsed. initializeData requests only CONF and NAME, so INV and PRMTR-OUTPUT must
			// come from refreshModule. Interrupts are swallowed, so the wait does not end until
			// those responses arrive.
			while (!(conf && inv && name && poutput)) {
				try {
					wait();
				}
				catch (InterruptedException e) {}
			}
		}

		IStringMessage l_msg = MessagePool.getStringMessage("DS1OutputCardMessage");

       l_msg.setString("AID", aid);
       l_msg.setString("AidType", currentData.getAIDTYPE());
       l_msg.setString("BootRevision", currentData.getBOOTREV());
       l_msg.setString("Description", currentData.getDESC());
       l_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
       l_msg.setString("HardwarePart", currentData.getHW_PART());
       l_msg.setString("HardwareRevision", currentData.getHW_REV());
       l_msg.setString("ManufactureDate", currentData.getMANDAT());
       l_msg.setString("Adapter", currentData.getADAPTER());
       l_msg.setString("PLDRevision", currentData.getPLDREV());
       l_msg.setString("Serial", currentData.getSERIAL());
       l_msg.setString("Status", currentData.getSTATUS());
       l_msg.setString("ServiceDate", currentData.getSVCDAT());
       l_msg.setString("ServiceTime", currentData.getSVCTIM());
       l_msg.setString("UserData", currentData.getUSERDAT());
       l_msg.setString("SoftwarePart", currentData.getSW_PART());
       l_msg.setString("SoftwareRevision", currentData.getSW_REV());
       l_msg.setStringArray("Names", currentData.getNAMES());
       l_msg.setString("OutputBit", currentData.getOUTBIT());
       l_msg.setString("OutputBypass", currentData.getOUTBYPASS());
       l_msg.setString("OutputCRC", currentData.getOUTCRC());
       l_msg.setStringArray("OutputLenght", currentData.getOUTLENGTH());
       l_msg.setString("OutputLevel", currentData.getOUTLEVEL());
       l_msg.setString("OutputMode", currentData.getOUTMODE());
       l_msg.setStringArray("OutputPState", currentData.getOUTPSTATE());
       l_msg.setString("OutputZS", currentData.getOUTZS());

       return l_msg;
	}

	/**
	 * Retrieves the data for the status information in a
     * IStringMessage and returns it to the caller.
	 *
	 * @param 		aaid The aid of the data to be retrieved.
	 * @param 		wait Whether to request fresh status data first.
	 * @return IStringMessage The generic data.
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		if (wait == true) {
   			// This may not send a request when the interval has not expired; the wait below then
   			// returns the current status at once if soutput is already set.
   			refreshStatusData();
		}

		synchronized (this) {
			// Waits only for the status output response. Interrupts are ignored.
			while (!(soutput)) {
				try {
					wait();
				}
				catch (InterruptedException e) {}
			}
		}

		IStringMessage loutcard_status_msg = MessagePool.getStringMessage("DS1OutputCardStatusMessage");

       loutcard_status_msg.setString("AID", aid);
       loutcard_status_msg.setString("AidType", currentData.getAIDTYPE());
       loutcard_status_msg.setString("StatusOutputMStat", currentData.getSOUTMSTAT());
       loutcard_status_msg.setString("Redundancy", currentData.getRED());
       loutcard_status_msg.setString("StatusOutputClksrc", currentData.getSOUTCLKSRC());
       loutcard_status_msg.setString("StatusOutputPQL", currentData.getSOUTPQL());
       loutcard_status_msg.setStringArray("StatusOutputPState", currentData.getSOUTPSTATE());
       return loutcard_status_msg;
	}

	/**
	 * Retrieves the data for the alarm information in a
     * IStringMessage and returns it to the caller.
	 *
	 * @param 		aaid The aid of the data to be retrieved.
	 * @return IStringMessage The generic data.
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			// Needs the alarm list, parameter alarms and elevation time.
			while (!(alm && palarm && peltime)) {
				try {
					wait();
				}
				catch (InterruptedException e) {}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

       lalarm_data_msg.setString("AID", aid);
       lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
       lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
       lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
       lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
       lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
       lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
       lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
       lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
       lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
       return lalarm_data_msg;
	}

	/**
	 * Returns the Led information.<br>
	 * If the card LED string for the given AID is available it is parsed,
	 * otherwise the LED states are simulated from the alarm and status data.
	 *
	 * @param 		aaid The aid of the card.
	 * @return IStringMessage The LED information.
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			// Even when the LED string is used, this waits for alarm and status data, which the
			// fallback below needs.
			while (!(alm && soutput)) {
				try {
					wait();
				}
				catch (InterruptedException e) {}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		String leds = currentData.getCARDLEDS(aaid);

		if (leds != null) {
			ResponseData lline = new ResponseData(leds, ":,");
			// Expected token order is the AID, two ignored fields, and then power, status, sources
			// A to D and fault. If the first token is not this AID, the simulated LEDs below are
			// used.
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				//skip the two unused return values
				lline.nextToken();
				lline.nextToken();

				ledmsg.setString("AID", aaid);
      			ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
      			ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
      			ledmsg.setString("SourceA", currentData.getLEDColor(lline.nextToken()));
      			ledmsg.setString("SourceB", currentData.getLEDColor(lline.nextToken()));
      			ledmsg.setString("SourceC", currentData.getLEDColor(lline.nextToken()));
      			ledmsg.setString("SourceD", currentData.getLEDColor(lline.nextToken()));
      			ledmsg.setString("Fault", currentData.getLEDColor(lline.nextToken()));
      			return ledmsg;
			}
		}

		// get the ntfc code values to simulate the LED
		String [] ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID", aaid);

		// always return Green power
		ledmsg.setString("Power", "Green");

		// "Status" --> "PLL Status"
		if (currentData.getSOUTMSTAT().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}

		// a clock source is off, yellow if it has an alarm and
		// green if it is the selected source.
		String clksrc = currentData.getSOUTCLKSRC();
		// Off unless the source has an alarm or is selected.
		String src = "Off";

		// Souce A
		if (ntfcncde [CLOCK_A] != null) {
			src = "Yellow";
		}
		// Tested after the alarm check, so the selected clock source shows Green even when it also
		// has an alarm.
		if (clksrc.equalsIgnoreCase("CLK-A")) {
			src = "Green";
		}

		ledmsg.setString("SourceA", src);

		// Source B
		src = "Off";
		if (ntfcncde [CLOCK_B] != null) {
			src = "Yellow";
		}
		if (clksrc.equalsIgnoreCase("CLK-B")) {
			src = "Green";
		}

		ledmsg.setString("SourceB", src);

		// Source C
		src = "Off";
		if (ntfcncde [CLOCK_C] != null) {
			src = "Yellow";
		}
		if (clksrc.equalsIgnoreCase("CLK-C")) {
			src = "Green";
		}

		ledmsg.setString("SourceC", src);

		// Source D
		src = "Off";
		if (ntfcncde[CLOCK_D] != null) {
			src = "Yellow";
		}
		if (clksrc.equalsIgnoreCase("CLK-D")) {
			src = "Green";
		}

		ledmsg.setString("SourceD", src);

		// Fault
		String mstat = currentData.getSOUTMSTAT();
		boolean fault = false;

		// These indexes come from the constants above, which match the positions in names. The
		// notification code array is read by the same positions, and a non-null entry counts as an
		// active alarm.
		if (ntfcncde [CLOCK_SELECTED] != null ||
		    ntfcncde [VCXO] != null ||
		    ntfcncde [PLL] != null ||
		    mstat.equalsIgnoreCase("FLT")) {
			fault = true;
		}

		if (fault) {
			ledmsg.setString("Fault", "Yellow");
		} else {
			ledmsg.setString("Fault", "Off");
		}

		return ledmsg;
	}

	/**
	 * Sets the data contained in the StringMessage to this Object.<br>
	 * It will parse the given message according to its command
	 * and fill the fields.
	 *
	 * @param 		arspmsg The responce message from the MCU.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Computed from the flags as they stood before this response is parsed, so the response
		// that sets the last of the eight flags does not yet notify the UI; the next response
		// does. Once true it stays true, even after refreshStatusData clears soutput.
		initialized = initialized || (conf && inv && name && poutput &&
								soutput && alm && palarm && peltime);

		String lcommand = arspmsg.getString("Command");

		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
		    lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// Set before the parse. An alarm response with no entries for this card therefore
			// still leaves the alarm state at this value.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		// The card data is reset before every parse, whichever command arrived.
		currentData.reset();

		if (lcommand.equals("AlarmNotification")) {
			try {
				// Waits one second on the calling thread before asking for the alarm list again.
				Thread.sleep(1000);
			} catch (InterruptedException ie) {}

	         // Legacy units are queried per AID; other units return the whole alarm list with an
	         // empty AID.
	         if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
	            utils.issueRtrvCommand("RTRV-ALM", aid);
	         } else {
	            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	         }
			pdRouter.getNetworkElement().runStatusThread();
		}
	    // Event notifications are handled apart from the chain below and set no completion flag.
	    if (lcommand.equals("EventNotification")) {
	        processEvent(arspmsg);
	    }
        //retrieve the parameter alarm data
        if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		}
		//retrieve the peltime data
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		//retrieve the slot's general configuration info
		else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		}
		//retrieve the slot's inventory data
		else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		}
		//retrieve the slot's name data
		else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
			lparser.parseRtrv_Name(arspmsg);
			name = true;
		}
		// build the ds1 i/o card
		// retrieve the parameter output info
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OUTPUT")) {
			// Output parameters complete the parameter data that returnParmData waits for.
			lparser.parseRtrv_Prmtr_Output(arspmsg);
			poutput = true;
		}
		// retrieve the status output info
		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT")) {
			lparser.parseRtrv_Status_Output(arspmsg);
			soutput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			// LED responses set no flag, so the return methods never wait for them.
			lparser.parseRtrv_LedAll(arspmsg);
		}
		//retrieve the alarm list
		else if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
				lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}

   		// Every response wakes all threads blocked in the return methods; each one rechecks its
   		// own flags and waits again if they are still incomplete.
   		synchronized (this) {
			this.notifyAll();
		}

		if (initialized) {
			// the notification will be done.
			if(isCardDataRetrieved) {
				currentData.reset(true);
				isCardDataRetrieved = false;
			}

			currentData.notifyUI(pdRouter);
			// Sent only once, after the first complete set of data.
			if(firstTime) {
				// send an msg to the TL1Handler to set the state of
				// all running card data to false.
				// so that only data that have been receieved is validated.
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
       			lsm.setString("AID", aid);
       			lsm.setString("MessageType", "DS1OutputModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

    /**
     *  Refreshes the screen for the status data
     */
    public void refreshStatusData() {
        // only request the data if the status refresh interval has expired.
        long currentTime = System.currentTimeMillis();

        // Status is requested at most once every 25 seconds. For example, with statusTime 100000,
        // a call at 120000 does nothing and a call at 125001 issues the request.
        if (currentTime > statusTime + 25000L) {
            statusTime = currentTime;
            // Cleared so that a returnStatusData caller waiting on this refresh blocks until the
            // new RTRV-STATUS-OUTPUT response arrives, rather than reading the older status.
            soutput = false;
			utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		}
	}

	/**
     *  Refreshes a modules status
     */
	@Override
    public void refreshModule() {
		// get inv info
		utils.issueRtrvCommand("RTRV-INV", "");

		// get the parameter alarm info
	   	utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);

		// get the elevation time info
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);

		// get the alarm data
	   	if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
	   		utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}

		// RTRV-Prmtr
		utils.issueRtrvCommand("RTRV-PRMTR-OUTPUT", aid);

		// RTRV-STATUS-OUTPUT
   		utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);

		// Set after all the requests are queued, not when their responses arrive.
		isCardDataRetrieved = true;
    }

	/**
	 * Process the Event Notifications
	 *
	 * @param arspmsg The event notification message.
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        String addr = null;

        arspmsg.getString("EventType");
		// Each condition type re-requests only the data it affects. Types not listed are ignored.
		if (condtype.equals("129")) {
			// RTRV-CONF all
			utils.issueRtrvCommand("RTRV-CONF", "ALL");

			// RTRV-LED aid
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);

			// new card
			pdRouter.getNetworkElement().addModule(aid);
			// log it
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		} else if (condtype.equals("130")) {
			//RTRV-CONF all
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");

			//RTRV-LED all
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		} else if (condtype.equals("131")) {
			// RTRV-CONF aid
			utils.issueRtrvCommand("RTRV-CONF", aid);

			// RTRV-STATUS-OUTPUT aid
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);

			// RTRV-LED aid
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("132")) {
			// RTRV-CONF aid
			utils.issueRtrvCommand("RTRV-CONF", aid);

			// RTRV-STATUS-OUTPUT aid
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);

			// RTRV-LED aid
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("133")) {
			// nothing to retrieve
		} else if (condtype.equals("134")) {
			// RTRV-CONF aid
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("193")) {
			// RTRV-PRMTR-OUTPUT aid
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		} else if (condtype.equals("194")) {
			// RTRV-PRMTR-OUTPUT aid
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		} else if (condtype.equals("195")) {
			// RTRV-PRMTR-OUTPUT aid
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		} else if (condtype.equals("196")) {
			// RTRV-STATUS-OUTPUT and RTRV-PRMTR-OUTPUT aid
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		} else if (condtype.equals("199")) {
			// RTRV-PRMTR-OUTPUT aid
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		} else if (condtype.equals("201")) {
			// RTRV-PRMTR-OUTPUT aid
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		} else if (condtype.equals("202")) {
			// RTRV-PRMTR-OUTPUT aid
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		} else if (condtype.equals("203")) {
			// RTRV-PRMTR-OUTPUT aid
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		} else if (condtype.equals("251")) {
			// RTRV-PRMTR-ALARM aid
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			// RTRV-PRMTR-ALARM aid
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			// RTRV-PRMTR-ELTIME aid
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254")) {
			// reinitialize and refresh the module unless it was a save
			if(condstr.indexOf("Save") == -1) {
				// Configuration, name and the full module data are requested again, but the
				// completion flags are not cleared. Waiting callers can therefore return data that
				// was current before the reinitialization.
				initializeData(aid, pdRouter);
				refreshModule();

				// determine the address for logging
				if (aid.equalsIgnoreCase("ALL")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else {
					if (aid.equals("")) {
						addr = pdRouter.getNetworkElement().getConnectionName();
					} else {
						addr = aid;
					}
				}
				// log it
				if(condstr.indexOf("User Default") > 0) {
                    DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
				}
				if(condstr.indexOf("Factory Default") > 0) {
                    DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
				}
			}
		}
	}
}
