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
 * Data entity for the DS1 input card; requests for its three ports
 * are passed on to the port entities.
 */
public class PD30132000B04 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
	private CommonData currentData = new CommonData ();
	/**
	 * Only entries 0 to 14 are filled, and entries 15 to 31 stay null when the array is passed to
	 * setAlarmName.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;

	private IDataEntity[] handles = new IDataEntity[4];

	private boolean alm = false,
	                salarm = false,
	                palarm = false,
	                peltime = false,
	                conf = false,
	                inv = false,
	                input = false,
					iref = false;

	/**
	 * firstTime is cleared once the first screen message has been sent.
	 */
	private boolean initialized = false, firstTime = true;

	/**
	 * Set by refreshModule and cleared once the reset it triggers has run.
	 */
	private boolean isCardDataRetrieved = false;

	/**
	 * Constructs this object setting the connectionContext.
	 */
	public PD30132000B04 ()
	{
		connectionContext = ConnectionStateContext.getConnectionStateContext ();

		names [ 0] = "LOS";
		names [ 1] = "AIS";
		names [ 2] = "OOF";
		names [ 3] = "BPV";
		names [ 4] = "CRC";
		names [ 5] = "MTIE/L1";
		names [ 6] = "MTIE/L2";
		names [ 7] = "PQL";
		names [ 8] = "SSM";
		names [ 9] = "Ref Qualifier";
		names [10] = "Clk PLL";
		names [11] = "Input PLL";
		names [12] = "Phase Hardware fault";
		names [13] = "FREQ";
		names [14] = "Hardware Config";
	}

	/**
	 * Helper method to initialze the data.
	 * 
	 * @param aaid The AID.
	 * @param arouter The PDRouter reference.
	 * @return Returns the total number of commands that will be sent in the initialization.
	 */
	public int initializeData (String aaid, IPDRouter arouter)
	{
		aid = aaid;
		currentData.setAID (aid);
		currentData.setAIDTYPE ("DS1InputCardType");
		pdRouter = arouter;
		utils = new CommonUtils (pdRouter);
		currentData.setAlarmName (names);
		// The total is 3 plus the count each of the three port entities returns.
		int totalCommands = 3;
		// Index 0 of handles is never filled. Indices 1 to 3 match the AID suffixes -01 to -03.
		for (int i = 1; i < 4; i++)
		{
			handles [i] = new PD30132000B04Port ();
			// For aid X this gives. The "-0" prefix holds only for single
			// digit port numbers.
			String portaid = aid + "-0" + String.valueOf (i);
			int numcmds = handles [i].initializeData (portaid, pdRouter);
			totalCommands += numcmds;
		}
		utils.issueRtrvCommand ("RTRV-CONF", aid);
		utils.issueRtrvCommand ("RTRV-NAME", aid);
		utils.issueRtrvCommand ("RTRV-PRMTR-MTIE-CALC", aid);
		// These two retrievals are sent with an empty AID, not this card's AID.
		utils.issueRtrvCommand ("RTRV-PRMTR-PHASE-S1PORT", "");
		utils.issueRtrvCommand ("RTRV-INPUT-REF", "");
		return (totalCommands);
	}

	/**
	 * Method to return all the requested information from the backing store.
	 * 
	 * @param aaid The AID.
	 * @return Returns a message containing all the requested information of module's parameters.
	 */
	public IStringMessage returnParmData (String aaid)
	{
		synchronized (this)
		{
			// Blocks until configuration, inventory and input status have all been parsed. iref is
			// not waited for. An interrupt does not end the wait; the loop checks again.
			while (!(conf && inv && input))
			{
				try
				{
					this.wait ();
				}
				catch (InterruptedException ex)
				{
				}
			}
		}
		// Port AIDs are passed to the port entities only after the card data wait, so port
		// requests also depend on the card's flags.
		if (aaid.endsWith ("-01"))
			return (handles [1].returnParmData (aaid));
		else if (aaid.endsWith ("-02"))
			return (handles [2].returnParmData (aaid));
		else if (aaid.endsWith ("-03"))
			return (handles [3].returnParmData (aaid));
		IStringMessage l_msg = MessagePool.getStringMessage ("DS1InputCardMessage");
		l_msg.setString ("AID", currentData.getAID ());
		l_msg.setString ("AidType", currentData.getAIDTYPE ());
		l_msg.setString ("BootRevision", currentData.getBOOTREV ());
		l_msg.setString ("Description", currentData.getDESC ());
		l_msg.setString ("FirmwareRevision", currentData.getFIRMWAREREV ());
		l_msg.setString ("HardwarePart", currentData.getHW_PART ());
		l_msg.setString ("HardwareRevision", currentData.getHW_REV ());
		l_msg.setString ("ManufactureDate", currentData.getMANDAT ());
		l_msg.setString ("Adapter", currentData.getADAPTER ());
		l_msg.setString ("PLDRevision", currentData.getPLDREV ());
		l_msg.setString ("Serial", currentData.getSERIAL ());
		l_msg.setString ("Status", currentData.getSTATUS ());
		l_msg.setString ("ServiceDate", currentData.getSVCDAT ()); 
		l_msg.setString ("ServiceTime", currentData.getSVCTIM ());
		l_msg.setString ("UserData", currentData.getUSERDAT ());
		l_msg.setString ("SoftwarePart", currentData.getSW_PART ());
		l_msg.setString ("SoftwareRevision", currentData.getSW_REV ());
		l_msg.setString ("Ports", "3");
		l_msg.setString ("RefBypassClock", currentData.getREFBYPASSCLOCK ());
		return (l_msg);
	}

	/**
	 * Method to return all the requested information from the backing store.
	 * 
	 * @param aaid The AID.
	 * @param wait Determines if there should be a wait.
	 * @return Returns a message containing all the requested information of module's status.
	 */
	public IStringMessage returnStatusData (String aaid, boolean wait)
	{
		// Port requests are passed on before the refresh and the input wait, so they never block
		// on this card's input flag.
		if (aaid.endsWith ("-01"))
			return (handles [1].returnStatusData (aaid, wait));
		else if (aaid.endsWith ("-02"))
			return (handles [2].returnStatusData (aaid, wait));
		else if (aaid.endsWith ("-03"))
			return (handles [3].returnStatusData (aaid, wait));
		if (wait)
		{
			refreshStatusData ();
		}

		synchronized (this)
		{
			while (!input)
			{
				try
				{
					this.wait ();
				}
				catch (InterruptedException ex)
				{
				}
			}
		}
		IStringMessage l_msg = MessagePool.getStringMessage ("DS1InputCardStatusMessage");
		l_msg.setString ("AID", aid);
		l_msg.setString ("AidType", currentData.getAIDTYPE ());
		l_msg.setString ("StatusInputMStat", currentData.getSINMSTAT ());
		l_msg.setString ("MtieCalc", currentData.getMTIECalc ());
		l_msg.setStringArray ("PhaseS1Port", currentData.getPhaseS1Port ());
		return (l_msg);
	}

	/**
	 * Returns an IStringMessage filled with all the requested alarm items.
	 * 
	 * @param aaid The AID.
	 * @return Returns an IStringMessage filled with all data associated to all alarm items.
	 */
	public IStringMessage returnAlarmData (String aaid)
	{
		synchronized (this)
		{
			// peltime is set only by an RTRV-PRMTR-ELTIME response, which refreshModule and
			// condition type 253 request. Until one arrives, this call blocks, port requests
			// included.
			while (!peltime)
			{
				try
				{
					this.wait ();
				}
				catch (InterruptedException ex)
				{
				}
			}
		}
		if (aaid.endsWith ("-01"))
			return (handles [1].returnAlarmData (aaid));
		else if (aaid.endsWith ("-02"))
			return (handles [2].returnAlarmData (aaid));
		else if (aaid.endsWith ("-03"))
			return (handles [3].returnAlarmData (aaid));
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage ("AlarmDataMessage");
		lalarm_data_msg.setString ("AID", aid);
		lalarm_data_msg.setString ("ElevationTime", currentData.getELEVTIME ());
		return (lalarm_data_msg);
	}

	/**
	 * Returns the LED info for the NE.
	 * 
	 * @param aaid The AID.
	 * @return Returns the LED info message for the NE.
	 */
	public IStringMessage returnLEDInfo (String aaid)
	{
		synchronized (this)
		{
			while (!input)
			{
				try
				{
					this.wait ();
				}
				catch (InterruptedException ex)
				{
				}
			}
		}
		IStringMessage ledmsg = MessagePool.getStringMessage ("LEDInfoMessage");
		//First see if we have all the info in the LED table.
		String leds = currentData.getCARDLEDS (aaid);
		// A line from the LED table is used only when its first token matches the requested AID,
		// ignoring case. Otherwise the LEDs are derived below.
		if (leds != null)
		{
			// Token order: AID, group, logical label, power, status, then a reference and input
			// pair for each port from 1 to 3.
			ResponseData	lline = new ResponseData (leds, ":,");
			String laid = lline.nextToken ();
			if (laid.equalsIgnoreCase (aaid))
			{
				lline.nextToken (); //Group
				lline.nextToken (); //Logicallabel
				ledmsg.setString ("AID", aaid);
				ledmsg.setString ("Power", currentData.getLEDColor (lline.nextToken ()));
				ledmsg.setString ("Status", currentData.getLEDColor (lline.nextToken ()));
				ledmsg.setString ("Port1Reference", currentData.getLEDColor (lline.nextToken ()));
				ledmsg.setString ("Port1Input", currentData.getLEDColor (lline.nextToken ()));
				ledmsg.setString ("Port2Reference", currentData.getLEDColor (lline.nextToken ()));
				ledmsg.setString ("Port2Input", currentData.getLEDColor (lline.nextToken ()));
				ledmsg.setString ("Port3Reference", currentData.getLEDColor (lline.nextToken ()));
				ledmsg.setString ("Port3Input", currentData.getLEDColor (lline.nextToken ()));
				return ledmsg;
			}
		}

		//Build the LED status from our own info.
		ledmsg.setString ("AID", aaid);
		ledmsg.setString ("Power", "Green");
		// Status LED is Green only for module status OK. Every other value gives BYellow.
		if (currentData.getSINMSTAT ().equalsIgnoreCase ("OK"))
		{ //Module status is OK
			ledmsg.setString ("Status", "Green");
		}
		else
		{
			ledmsg.setString ("Status", "BYellow");
		}
		//Port 1 reference
		String port = aaid + "-01";
		// The reference LED is Green only when the reference port equals this port's AID, ignoring
		// case.
		if (currentData.getREFPORT ().equalsIgnoreCase (port))
		{
			ledmsg.setString ("Port1Reference", "Green");
		}
		else
		{
			ledmsg.setString ("Port1Reference", "Off");
		}

		//Port 1 Status.
		IStringMessage statmsg = handles [1].returnStatusData (port, true);
		String mstat = currentData.getSINMSTAT ();
		String pstate = statmsg.getString ("StatusInputPState");
		// Input LED rules, in order: module status not OK gives Off, port state DIS gives Off, FLT
		// or any notification code gives Yellow, and anything else gives Green.
		if (mstat.equalsIgnoreCase ("OK"))
		{
			IStringMessage portmsg = (handles [1].returnAlarmData (port));
			String[] ntfcncde = portmsg.getStringArray ("NotificationCode");
			boolean losfound = false;
			// Any non-null first notification code counts, not only LOS.
			if (ntfcncde [0] != null)
			{
				losfound = true;
			}
			if (pstate.equalsIgnoreCase ("FLT"))
				losfound = true;
			if (pstate.equalsIgnoreCase ("DIS"))
			{
				ledmsg.setString ("Port1Input", "Off");
			}
			else if (losfound)
			{
				ledmsg.setString ("Port1Input", "Yellow");
			}
			else
			{
				ledmsg.setString ("Port1Input", "Green");
			}
		}
		else
		{
			ledmsg.setString ("Port1Input", "Off");
		}

		//Port 2 ref.
		port = aaid + "-02";
		if (currentData.getREFPORT ().equalsIgnoreCase (port))
		{
			ledmsg.setString ("Port2Reference", "Green");
		}
		else
		{
			ledmsg.setString ("Port2Reference", "Off");
		}
		//Port 2 input.
		statmsg = handles [2].returnStatusData (port, true);
		mstat = currentData.getSINMSTAT ();
		pstate = statmsg.getString ("StatusInputPState");
		if (mstat.equalsIgnoreCase ("OK"))
		{
			IStringMessage portmsg = (handles [2].returnAlarmData (port));
			String[] ntfcncde = portmsg.getStringArray ("NotificationCode");
			boolean losfound = false;
			if (ntfcncde [0] != null)
			{
				losfound = true;
			}
			if (pstate.equalsIgnoreCase ("FLT"))
				losfound = true;
			if (pstate.equalsIgnoreCase ("DIS"))
			{
				ledmsg.setString ("Port2Input", "Off");
			}
			else if (losfound)
			{
				ledmsg.setString ("Port2Input", "Yellow");
			}
			else
			{
				ledmsg.setString ("Port2Input", "Green");
			}
		}
		else
		{
			ledmsg.setString ("Port2Input", "Off");
		}

		//Port 3 ref.
		port = aaid + "-03";
		if (currentData.getREFPORT ().equalsIgnoreCase (port))
		{
			ledmsg.setString ("Port3Reference", "Green");
		}
		else
		{
			ledmsg.setString ("Port3Reference", "Off");
		}

		//Port 3 input.
		statmsg = handles [3].returnStatusData (port, true);
		mstat = currentData.getSINMSTAT ();
		pstate = statmsg.getString ("StatusInputPState");
		if (mstat.equalsIgnoreCase ("OK"))
		{
			IStringMessage portmsg = (handles [3].returnAlarmData (port));
			String[] ntfcncde = portmsg.getStringArray ("NotificationCode");
			boolean losfound = false;
			if (ntfcncde [0] != null)
			{
				losfound = true;
			}
			if (pstate.equalsIgnoreCase ("FLT"))
				losfound = true;
			if (pstate.equalsIgnoreCase ("DIS"))
			{
				ledmsg.setString ("Port3Input", "Off");
			}
			else if (losfound)
			{
				ledmsg.setString ("Port3Input", "Yellow");
			}
			else
			{
				ledmsg.setString ("Port3Input", "Green");
			}
		}
		else
		{
			ledmsg.setString ("Port3Input", "Off");
		}
		return (ledmsg);
	}

	/**
	 * Method to retrieve and process all the information from the network element.
	 * 
	 * @param arspmsg The object that contains the returned message.
	 */
	public void setDataFromRtrvCmd (IStringMessage arspmsg)
	{
		// initialized is computed before this response sets its own flag, so the response that
		// completes conf, inv, peltime and input does not count yet. It takes effect from the next
		// response, and once true it never goes back to false.
		initialized = initialized || (conf && inv && peltime && input);
		String lcommand = arspmsg.getString ("Command");
		if (lcommand.equalsIgnoreCase ("RTRV-ALM") ||
		    lcommand.equalsIgnoreCase ("RTRV-ALM-ALL"))
		{
			pdRouter.getNetworkElement ().setAlarm (aid, "XX");
		}

		String laid = arspmsg.getString ("AID");
		if (laid.endsWith ("-01"))
			handles [1].setDataFromRtrvCmd (arspmsg);
		else if (laid.endsWith ("-02"))
			handles [2].setDataFromRtrvCmd (arspmsg);
		else if (laid.endsWith ("-03"))
			handles [3].setDataFromRtrvCmd (arspmsg);
		else
		{
			// Responses for the card itself or for other AIDs go to every port entity that exists.
			// The null check covers calls made before initializeData.
			for (int i = 1; i < 4; i++)
			{
				if (handles [i] != null)
				{
					handles [i].setDataFromRtrvCmd (arspmsg);
				}
			}
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv (aid, currentData, pdRouter);
		// reset runs on every response, before any parser fills currentData.
		currentData.reset ();
		if (lcommand.equals ("AlarmNotification"))
		{
			// The one second sleep blocks the thread that delivered the notification, before the
			// alarms are requested again.
			try
			{
				Thread.sleep (1000);
			}
			catch (InterruptedException ex)
			{
			}
			// Legacy devices are asked for this card's alarms by AID. Other devices get
			// RTRV-ALM-ALL with an empty AID.
			if (pdRouter.getConnectionInfo ().getString ("SSUVersion").equalsIgnoreCase ("SSULegacy"))
			{
				utils.issueRtrvCommand ("RTRV-ALM", aid);
			}
			else
			{
				utils.issueRtrvCommand ("RTRV-ALM-ALL", "");
			}
		}
		if (lcommand.equals ("EventNotification"))
		{
			processEvent (arspmsg);
		}
		if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-ELTIME"))
		{
			lparser.parseRtrv_Prmtr_Eltime (arspmsg);
			peltime = true;
		}
		else if (lcommand.equalsIgnoreCase ("RTRV-CONF"))
		{
			lparser.parseRtrv_Conf (arspmsg);
			// Before initialization this response only sets conf. After it, the UI is notified
			// here and again at the end of the method.
			if (initialized)
			{
				currentData.notifyUI (pdRouter);
			}
			conf = true;
		}
		else if (lcommand.equalsIgnoreCase ("RTRV-INV"))
		{
			lparser.parseRtrv_Inv (arspmsg);
			inv = true;
		}
		else if (lcommand.equalsIgnoreCase ("RTRV-STATUS-INPUT"))
		{
			lparser.parseRtrv_Status_Input_Module (arspmsg);
			input = true;
		}
		else if (lcommand.equalsIgnoreCase ("RTRV-REF"))
		{
			lparser.parseRtrv_Ref (arspmsg);
		}
		else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-MTIE-CALC"))
		{
			lparser.parseRtrv_Prmtr_Mtie_Calc (arspmsg);
		}
		else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-PHASE-S1PORT"))
		{
			lparser.parseRtrv_Prmtr_Phase_S1Port (arspmsg);
		}
		else if (lcommand.equalsIgnoreCase ("RTRV-INPUT-REF"))
		{
			lparser.parseRtrv_Input_Ref (arspmsg);
			iref = true;
		}
		else if (lcommand.equalsIgnoreCase ("RTRV-LED"))
		{
			lparser.parseRtrv_LedAll (arspmsg);
		}
		// Wakes every thread blocked in the return methods. It must run after the flag for this
		// response is set, or a waiter would re-check, find the flag still false and sleep again.
		synchronized (this)
		{
			notifyAll ();
		}
		// After refreshModule sets isCardDataRetrieved, the first response following
		// initialization calls reset(true) once, and then the flag is cleared.
		if (initialized)
		{
			if (isCardDataRetrieved)
			{
				currentData.reset (true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI (pdRouter);
			// The ScreenMessageFalse message goes out only once per instance, after the first UI
			// notification that follows initialization.
			if (firstTime)
			{
				IStringMessage lsm = MessagePool.getStringMessage ("ScreenMessageFalse");
				lsm.setString ("AID", aid);
				lsm.setString ("MessageType", "DS1InputModuleStatusMessage");
				pdRouter.getNetworkElement ().processCommand (lsm);
				firstTime = false;
			}
		}
	}

	/**
	 * This method processes an AEP by issuing the retrieve commands for the
	 * affected data. For a recall of defaults the whole module is refreshed
	 * and the event is logged.
	 * 
	 * @param	arspmsg      the response message received from the network element
	 */
	public void processEvent (IStringMessage arspmsg)
	{
		String condstr = utils.parseEventNotification (arspmsg);
		String condtype = utils.getCondType (arspmsg);
		arspmsg.getString ("EventType");
		if (condtype.equals ("129"))
		{ //AEP Condition Type : New Module
			// RTRV-CONF is sent at once for ALL, while the LED retrieval is delayed.
			utils.issueRtrvCommand ("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand ("RTRV-LED", aid);
			pdRouter.getNetworkElement ().addModule (aid);
			DCILog.warning ("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if (condtype.equals ("130"))
		{ //AEP Condition Type : Missing Module
			utils.issueDelayedRtrvCommand ("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand ("RTRV-LED", "ALL");
		}
		else if (condtype.equals ("131"))
		{ //AEP Condition Type : Invalid Module
			utils.issueRtrvCommand ("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand ("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand ("RTRV-LED", aid);
		}
		else if (condtype.equals ("132"))
		{ //AEP Condition Type : Unsupported Module
			utils.issueRtrvCommand ("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand ("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand ("RTRV-LED", aid);
		}
		else if (condtype.equals ("133"))
		{
			//AEP ConditionType : Module in Idle Mode
		}
		else if (condtype.equals ("134"))
		{ //AEP Condition Type : Invalid Configuration.
			utils.issueDelayedRtrvCommand ("RTRV-CONF", aid);
		}
		else if (condtype.equals ("144"))
		{
			//Cable Configuration.
		}
		else if (condtype.equals ("146"))
		{
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-PBO", "");
		}
		else if (condtype.equals ("193"))
		{ //AEP Condition Type : T1 Loss of Signal
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals ("194"))
		{ //AEP Condition Type : T1 Bipolar Pulse
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals ("195"))
		{ //AEP Condition Type : T1 Alarm Indication Signal
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals ("196"))
		{ //AEP Condition Type : T1 Out of Frame
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals ("197"))
		{ //AEP Condition Type : T1 Clock PPQL
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals ("198"))
		{ //AEP Condition Type : T1 Clock PLL
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals ("199"))
		{ //AEP Condition Type : T1 Clock Premium Line Mode : SSM
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPUT", aid);
			utils.issueDelayedRtrvCommand ("RTRV-REF", "");
		}
		else if (condtype.equals ("200"))
		{
			//AEP Condition Type : T1 Clock Premium Line Mode : Input Activity
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals ("201"))
		{ //AEP Condition Type : T1 Loss of Reference
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals ("202"))
		{ //AEP Condition Type : T1 Input Degraded
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals ("203"))
		{ //AEP Condition Type : T1 MTIE
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals ("204"))
		{ //AEP Condition Type : T1 MTIE Measure
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-MTIE", aid);
		}
		else if (condtype.equals ("205"))
		{ //AEP Condition Type : T1 Loss of Reference Alarm SuppressionNotused
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals ("206"))
		{ //AEP Condition Type : T1 Suppression Notused
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals ("207"))
		{ //AEP Condition Type : T1 Excessive Errors
			// The condition string can name several counters. Each one found, as a substring,
			// issues its own retrieval.
			if (condstr.indexOf ("AIS") >= 0)
			{
				utils.issueDelayedRtrvCommand ("RTRV-PRMTR-AIS", aid);
			}
			if (condstr.indexOf ("BPV") >= 0)
			{
				utils.issueDelayedRtrvCommand ("RTRV-PRMTR-BPV", aid);
			}
			if (condstr.indexOf ("CRC") >= 0)
			{
				utils.issueDelayedRtrvCommand ("RTRV-PRMTR-CRC", aid);
			}
			if (condstr.indexOf ("LOS") >= 0)
			{
				utils.issueDelayedRtrvCommand ("RTRV-PRMTR-LOS", aid);
			}
			if (condstr.indexOf ("OOF") >= 0)
			{
				utils.issueDelayedRtrvCommand ("RTRV-PRMTR-OOF", aid);
			}
		}
		else if (condtype.equals ("208"))
		{ //AEP Condition Type : T1 Excessive Errors Alarm Suppression
			if (condstr.indexOf ("AIS") >= 0)
			{
				utils.issueDelayedRtrvCommand ("RTRV-PRMTR-AIS", aid);
			}
			if (condstr.indexOf ("BPV") >= 0)
			{
				utils.issueDelayedRtrvCommand ("RTRV-PRMTR-BPV", aid);
			}
			if (condstr.indexOf ("CRC") >= 0)
			{
				utils.issueDelayedRtrvCommand ("RTRV-PRMTR-CRC", aid);
			}
			if (condstr.indexOf ("LOS") >= 0)
			{
				utils.issueDelayedRtrvCommand ("RTRV-PRMTR-LOS", aid);
			}
			if (condstr.indexOf ("OOF") >= 0)
			{
				utils.issueDelayedRtrvCommand ("RTRV-PRMTR-OOF", aid);
			}
		}
		else if (condtype.equals ("209"))
		{ //AEP Condition Type : T1 Frequency Excessive Alarm
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-FREQ", aid);
		}
		else if (condtype.equals ("210"))
		{ //AEP Condition Type : T1 Clock Zero Frequency Reading
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-FREQ", aid);
		}
		else if (condtype.equals ("211"))
		{ //AEP Condition Type : T1 Excessive MTIE TIME ALARM
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-MTIE", aid);
		}
		else if (condtype.equals ("212"))
		{
			//AEP Condition Type : T1 Excessive MTIE TIME HOLD OF Notused
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-MTIE", aid);
		}
		else if (condtype.equals ("213"))
		{ //AEP Condition Type : T1 Progressive Buildout
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-PBO", "");
		}
		else if (condtype.equals ("214"))
		{ //AEP Condition Type : AT&T Class-I Condtion Detected
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-FREQ", aid);
		}
		else if (condtype.equals ("224"))
		{ //AEP Condition Type : Configuration Change Name
			utils.issueDelayedRtrvCommand ("RTRV-NAME", aid);
		}
		else if (condtype.equals ("251"))
		{ //AEP Condition Type : Latched ALARM revertive
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-ALARM", aid);
		}
		else if (condtype.equals ("252"))
		{ //AEP Condition Type : AlarmRevertive
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-ALARM", aid);
		}
		else if (condtype.equals ("253"))
		{ //AEP Condition Type : TrapDampByGlobalTimer
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-ELTIME", aid);
		}
		else if (condtype.equalsIgnoreCase ("254"))
		{ //AEP Condition Type : Save Defaults
			// Only condition strings without "Save" refresh the module and are logged.
			if (condstr.indexOf ("Save") == -1)
			{
				refreshModule ();
				String addr = null;
				// An AID of ALL or an empty AID is logged under the connection name.
				if (aid.equalsIgnoreCase ("ALL"))
				{
					addr = pdRouter.getNetworkElement ().getConnectionName ();
				}
				else if (aid.equals (""))
				{
					addr = pdRouter.getNetworkElement ().getConnectionName ();
				}
				else
				{
					addr = aid;
				}
				// indexOf must be greater than 0, so a string that starts with the phrase is not
				// logged.
				if (condstr.indexOf ("User Default") > 0)
				{ //AEP Condition String  Message : Recall User Default*
					DCILog.warning ("Event Notification", "UserDefault", aid, null, null, addr);
				}
				if (condstr.indexOf ("Factory Default") > 0)
				{ //AEP Condition String  Message : Factory Default
					DCILog.warning ("Event Notification", "FactoryDefault", aid, null, null, addr);
				}
			}
		}
	}

	/**
	 * This method refreshes the StatusData when it is requested by the UI
	 */
	public void refreshStatusData ()
	{
		// Refresh runs at most once per 25 s, and only when the previous status retrieval has
		// finished. For example, with statusTime at 100000 the next refresh is allowed only after
		// 125000 ms.
		long currentTime = System.currentTimeMillis ();
		if ((input) && (currentTime > (statusTime + 25000L)))
		{
			statusTime = currentTime;
			// Clearing input makes returnStatusData and returnLEDInfo block until the
			// RTRV-STATUS-INPUT response sets it true again.
			input = false;
			utils.issueRtrvCommand ("RTRV-DATA-FREQ", aid);
			utils.issueRtrvCommand ("RTRV-DATA-INPUT", aid);
			utils.issueRtrvCommand ("RTRV-STATUS-INPUT", aid);
		}
	}

	/**
	 * This is used to refresh the data in the module.
	 */
	public void refreshModule ()
	{
		utils.issueRtrvCommand ("RTRV-INV", "");
		utils.issueRtrvCommand ("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand ("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo ().getString ("SSUVersion").equalsIgnoreCase ("SSULegacy"))
		{
			utils.issueRtrvCommand ("RTRV-ALM", aid);
		}
		else
		{
			utils.issueRtrvCommand ("RTRV-ALM-ALL", "");
		}
		utils.issueRtrvCommand ("RTRV-PRMTR-AIS", aid);
		utils.issueRtrvCommand ("RTRV-PRMTR-BPV", aid);
		utils.issueRtrvCommand ("RTRV-PRMTR-CRC", aid);
		utils.issueRtrvCommand ("RTRV-PRMTR-LOS", aid);
		utils.issueRtrvCommand ("RTRV-PRMTR-OOF", aid);
		utils.issueRtrvCommand ("RTRV-PRMTR-FREQ", aid);
		utils.issueRtrvCommand ("RTRV-PRMTR-INPUT", aid);
		utils.issueRtrvCommand ("RTRV-PRMTR-MTIE", aid);
		utils.issueRtrvCommand ("RTRV-STATUS-INPUT", aid);
		utils.issueRtrvCommand ("RTRV-DATA-FREQ", aid);
		utils.issueRtrvCommand ("RTRV-DATA-INPUT", aid);
		utils.issueRtrvCommand ("RTRV-PRMTR-PBO", "");
		utils.issueRtrvCommand ("RTRV-NAME", aid);
		// Set after the commands are queued. setDataFromRtrvCmd consumes it after initialization.
		isCardDataRetrieved = true;
	}
}
