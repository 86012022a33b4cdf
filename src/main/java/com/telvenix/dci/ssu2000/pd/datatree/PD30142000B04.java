/*
 * Models one input card of an SSU2000 (alarm names and AID type name it E1) with three child port
 * entities and answers parameter, status, alarm and LED queries for the card or forwards them to a
 * port. initializeData creates the ports and issues the first TL1 retrievals. Their responses
 * arrive through setDataFromRtrvCmd, which routes each one to the ports, parses it into
 * currentData, sets readiness flags and calls notifyAll. The return methods block on this object's
 * monitor until the flags they need are set, so they must not be called on the thread that
 * delivers responses. refreshModule and processEvent issue further retrievals whose responses come
 * back the same way.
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

public class PD30142000B04 extends SSU2000DataEntity implements ISSU2000,IDataEntity
{
	/**
	 * Card-level state filled by ParseTL1Rtrv from each response and read by every return method.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm names handed to currentData by position; the constructor fills entries 0 to 14.
	 */
	private String names[] = new String[32];
	private CommonUtils utils = null;
	/**
	 * Port entities kept at indexes 1 to 3, matching the AID suffixes -01, -02 and -03.
	 */
	private IDataEntity handles[] = new IDataEntity[4];
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	/**
	 * conf, inv, input and peltime become true once their response has been parsed; the return
	 * methods wait on them and setDataFromRtrvCmd combines them into initialized.
	 */
	private boolean conf = false;
	private boolean inv = false;
	private boolean input = false;
	private boolean iref = false;
	/**
	 * Sticky: once true it is never cleared, so the UI keeps getting notified even after
	 * refreshStatusData clears input.
	 */
	private boolean initialized = false;
	/**
	 * Ensures the ScreenMessageFalse message is sent only once, on the first response handled
	 * after initialization.
	 */
	private boolean firstTime = true;
	/**
	 * Set by refreshModule so that the next response after initialization calls
	 * currentData.reset(true) once before notifying the UI.
	 */
	private boolean isCardDataRetrieved = false;
	
	public PD30142000B04()
	{
		// connectionContext is an inherited field and is set before any AID or router is known.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0]  = "LOS";
		names[1]  = "AIS";
		names[2]  = "OOF";
		names[3]  = "BPV";
		names[4]  = "CRC";
		names[5]  = "MTIE/L1";
		names[6]  = "MTIE/L2";
		names[7]  = "PQL";
		names[8]  = "SSM";
		names[9]  = "Ref Qualifier";
		names[10] = "Clk PLL";
		names[11] = "Input PLL";
		names[12] = "Phase Hardware fault";
		names[13] = "FREQ";
		names[14] = "Hardware Config";		
	}

	@Override
	public int initializeData(String aaid,IPDRouter arouter)
	{
		// Must be called before any other method, because utils, pdRouter and the port handles are
		// all created here.
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("E1InputCardType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		// The count starts at 3 for this card, and each port adds the number its own
		// initializeData returns.
		int totalCommands = 3;
		for (int i = 1;i<4;i++)
		{
			// Port AIDs are built as aid plus "-0" plus the index, so an aid of "2" gives "2-01",
			// "2-02" and "2-03"; the dispatch methods rely on exactly these suffixes.
			handles[i] = new PD30142000B04Port();
			String portaid = (aid+"-0"+ String.valueOf(i));
			int numcmds = handles[i].initializeData(portaid,pdRouter);
			totalCommands+=numcmds;
		}
		
		
		// The two empty-AID retrievals go out without a card AID, while the first three name this
		// card.
		utils.issueRtrvCommand("RTRV-CONF",aid);
		utils.issueRtrvCommand("RTRV-NAME",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-MTIE-CALC",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT","");
		utils.issueRtrvCommand("RTRV-INPUT-REF","");		
		return totalCommands;
	}
	
	@Override
	public IStringMessage returnParmData(String aaid)
	{
		// Wait till we have RTRV-CONF, RTRV-INV and RTRV-STATUS-INPUT
		synchronized(this)
		{
			// The card and port parameters are both blocked until RTRV-CONF, RTRV-INV and
			// RTRV-STATUS-INPUT have been parsed, because the wait comes before the suffix
			// dispatch.
			while(!(conf && inv && input))
			{
				try
				{
					wait();
				}
				catch(InterruptedException ie)
				{
				}
			}
		}
		// AIDs ending in -01, -02 or -03 go to that port; any other AID gets the card message
		// built below from currentData.
		if (aaid.endsWith("-01"))
		{
			return handles[1].returnParmData(aaid);
		}
		else if (aaid.endsWith("-02"))
		{
			return handles[2].returnParmData(aaid);	
		}
		else if (aaid.endsWith("-03"))
		{
			return handles[3].returnParmData(aaid);		
		}
		// Module parameter data
		IStringMessage l_msg = MessagePool.getStringMessage("E1InputCardMessage");
		l_msg.setString("AID", currentData.getAID());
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
		// The port count is fixed, matching the three handles created in initializeData.
		l_msg.setString("Ports", "3");
		l_msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());
		return l_msg;
	}
	
	@Override
	public IStringMessage returnStatusData(String aaid,boolean wait)
	{
		// Port requests are forwarded before any waiting, so only the card-level path below
		// depends on the input flag.
		if (aaid.endsWith("-01"))
		{
			return handles[1].returnStatusData(aaid,wait);
		}
		else if (aaid.endsWith("-02"))
		{
			return handles[2].returnStatusData(aaid,wait);	
		}
		else if (aaid.endsWith("-03"))
		{
			return handles[3].returnStatusData(aaid,wait);		
		}
		// With wait set, refreshStatusData may clear input and reissue the status retrievals; the
		// loop then blocks until a fresh RTRV-STATUS-INPUT response arrives. If the refresh is
		// throttled, input stays true and the cached data is returned at once.
		if (wait) refreshStatusData();		
		synchronized(this)
		{
			while(!(input))
			{
				try
				{
					wait();
				}
				catch(InterruptedException ie)
				{
				}
			}
		}
		// Module status data
		IStringMessage l_msg = MessagePool.getStringMessage("E1InputCardStatusMessage");
		l_msg.setString("AID", aid);	
		l_msg.setString("AidType", currentData.getAIDTYPE());
		l_msg.setString("StatusInputMStat",currentData.getSINMSTAT());
		l_msg.setString("MtieCalc",currentData.getMTIECalc());
		l_msg.setStringArray("PhaseS1Port",currentData.getPhaseS1Port());
		return l_msg;
	}
	
	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		// Wait till we have RTRV-PRMTR-ELTIME
		synchronized(this)
		{
			// Both card and port alarm requests wait for the RTRV-PRMTR-ELTIME response, since
			// this check comes before the dispatch.
			while(!(peltime))
			{
				try
				{
					wait();
				}
				catch(InterruptedException ie)
				{
				}
			}
		}
		if (aaid.endsWith("-01"))
		{
			return handles[1].returnAlarmData(aaid);
		}
		else if (aaid.endsWith("-02"))
		{	
			return handles[2].returnAlarmData(aaid);
		}
		else if (aaid.endsWith("-03"))
		{
			return handles[3].returnAlarmData(aaid);
		}
		// Module alarm data
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID",aid);
		lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());
		return lalarm_data_msg;
	}
	
	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{	
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		
		// Try and get from device
		String leds = currentData.getCARDLEDS(aaid);
		if(leds != null)
		{
			// The stored line is split on ':' and ','; its first token must equal the requested
			// AID, ignoring case, and the eight tokens after the two skipped fields map in order
			// to power, status and the reference and input LEDs of ports 1 to 3.
			ResponseData lline = new ResponseData(leds, ":,");
			if(lline.nextToken().equalsIgnoreCase(aaid))
			{
				// skip the two fields before the LED colors
				lline.nextToken();
				lline.nextToken();
	
				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor( lline.nextToken() ));
				ledmsg.setString("Status", currentData.getLEDColor( lline.nextToken() ));
				ledmsg.setString("Port1Reference", currentData.getLEDColor( lline.nextToken() ));
				ledmsg.setString("Port1Input", currentData.getLEDColor( lline.nextToken() ));
				ledmsg.setString("Port2Reference", currentData.getLEDColor( lline.nextToken() ));
				ledmsg.setString("Port2Input", currentData.getLEDColor( lline.nextToken() ));
				ledmsg.setString("Port3Reference", currentData.getLEDColor( lline.nextToken() ));
				ledmsg.setString("Port3Input", currentData.getLEDColor( lline.nextToken() ));
				return( ledmsg );
			}
		}
		
		// Fallback: power is always reported Green and status is Green only when the card status
		// reads OK, otherwise BYellow.
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		
		if(currentData.getSINMSTAT().equalsIgnoreCase("OK"))
			ledmsg.setString("Status", "Green");
		else ledmsg.setString("Status", "BYellow");
		
		
		String port = aaid+"-01";
		// A port's reference LED is Green only if it is the current reference, e.g. REFPORT "2-02"
		// lights Port2Reference for aaid "2".
		if(currentData.getREFPORT().equalsIgnoreCase(port )) ledmsg.setString("Port1Reference", "Green");
		else ledmsg.setString("Port1Reference", "Off");
		
		// With wait true, the port status call gives the port entity its chance to refresh before
		// StatusInputPState is read.
		IStringMessage statmsg = handles[1].returnStatusData(port,true);
		
		String mstat = currentData.getSINMSTAT();
		String pstate = statmsg.getString("StatusInputPState"); 
		
		// The input LED is Off when the card status is not OK or the port is DIS. Otherwise it is
		// Yellow if the first notification code is set or the port is FLT, and Green if neither
		// holds.
		if( mstat.equalsIgnoreCase("OK"))
		{
		
			IStringMessage portmsg = handles[1].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			
			if( ntfcncde[0] != null) losfound = true;
			
			if(pstate.equalsIgnoreCase("FLT")) losfound=true;
			
			if(pstate.equalsIgnoreCase("DIS")) ledmsg.setString("Port1Input", "Off");
			else if(losfound) ledmsg.setString("Port1Input", "Yellow");
			else ledmsg.setString("Port1Input", "Green");
		}
		else ledmsg.setString("Port1Input", "Off");
		
		
		// Same derivation as port 1, applied to the port 2 handle.
		port = aaid+"-02";
		if(currentData.getREFPORT().equalsIgnoreCase(port )) ledmsg.setString("Port2Reference", "Green");
		else ledmsg.setString("Port2Reference", "Off");
		
		statmsg = handles[2].returnStatusData(port,true);
		
		mstat = currentData.getSINMSTAT();
		pstate = statmsg.getString("StatusInputPState"); 
		
		if( mstat.equalsIgnoreCase("OK"))
		{
		
			IStringMessage portmsg = handles[2].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			
			if( ntfcncde[0] != null) losfound = true;
			
			if(pstate.equalsIgnoreCase("FLT")) losfound=true;
			
			if(pstate.equalsIgnoreCase("DIS")) ledmsg.setString("Port2Input", "Off");
			else if(losfound) ledmsg.setString("Port2Input", "Yellow");
			else ledmsg.setString("Port2Input", "Green");
		}
		else ledmsg.setString("Port2Input", "Off");
		
		// Same derivation as port 1, applied to the port 3 handle.
		port = aaid+"-03";
		if(currentData.getREFPORT().equalsIgnoreCase(port )) ledmsg.setString("Port3Reference", "Green");
		else ledmsg.setString("Port3Reference", "Off");
		
		statmsg = handles[3].returnStatusData(port,true);
		
		mstat = currentData.getSINMSTAT();
		pstate = statmsg.getString("StatusInputPState"); 
		
		if( mstat.equalsIgnoreCase("OK"))
		{
		
			IStringMessage portmsg = handles[3].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			
			if( ntfcncde[0] != null) losfound = true;
			
			if(pstate.equalsIgnoreCase("FLT")) losfound=true;
			
			if(pstate.equalsIgnoreCase("DIS")) ledmsg.setString("Port3Input", "Off");
			else if(losfound) ledmsg.setString("Port3Input", "Yellow");
			else ledmsg.setString("Port3Input", "Green");
		}
		else ledmsg.setString("Port3Input", "Off");
			
		return ledmsg;
	}
	
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// Evaluated from the flags before this message is parsed, so the response that completes
		// the set does not itself count; UI notification starts with the next message.
		initialized = initialized || (conf && inv && peltime && input);
		String lcommand = arspmsg.getString("Command");
		if(lcommand.equalsIgnoreCase("RTRV-ALM") 
		   || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) 
		{
			// Any alarm retrieval response first passes the marker "XX" to the network element's
			// setAlarm for this card's AID.
			pdRouter.getNetworkElement().setAlarm(aid,"XX"); //Module scope
		}			
		String laid = arspmsg.getString("AID");
		// A response whose AID ends in a port suffix goes to that port only; any other response,
		// including card-level ones, is offered to all three ports and is then parsed for the card
		// as well.
		if (laid.endsWith("-01"))
		{
			handles[1].setDataFromRtrvCmd(arspmsg);			
		}
		else if (laid.endsWith("-02"))
		{
			handles[2].setDataFromRtrvCmd(arspmsg);		
		}
		else if (laid.endsWith("-03"))
		{
			handles[3].setDataFromRtrvCmd(arspmsg);			
		}
		else
		{
		for (int i = 1;i<4;i++)
		{
			if(handles[i] != null)
			{
				handles[i].setDataFromRtrvCmd(arspmsg);
			}			
		}
		}
		// A fresh parser is built for each message, bound to this AID and currentData.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
		currentData.reset();
		// On an alarm notification, re-retrieve the alarms
		if (lcommand.equals("AlarmNotification"))
		{
			// Short delay before re-retrieving alarms
			try
			{
				Thread.sleep(1000);
			}
			catch(InterruptedException ie)
			{
			}
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			{
				utils.issueRtrvCommand("RTRV-ALM",aid);
			}
			else
			{			       
				utils.issueRtrvCommand("RTRV-ALM-ALL","");
			}
		}
		// Processes Events
		//
		if (lcommand.equals("EventNotification"))
		{
			processEvent(arspmsg);
		}
		
		// Only the first matching command is parsed. Four of the branches set the readiness flag
		// that the waiting return methods check.
		if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
		{
			lparser.parseRtrv_Conf(arspmsg);
			// Once initialized, a configuration response notifies the UI here and again below,
			// after notifyAll.
			if (initialized) currentData.notifyUI(pdRouter);
			conf = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-INV"))
		{
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT"))
		{
			lparser.parseRtrv_Status_Input_Module(arspmsg);
			input = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-REF"))
		{
			lparser.parseRtrv_Ref(arspmsg);
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE-CALC"))
		{
			lparser.parseRtrv_Prmtr_Mtie_Calc(arspmsg);
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT"))
		{
			lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);
		}
		else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
		{
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref = true;				
		}
		else if(lcommand.equalsIgnoreCase("RTRV-LED"))
		{
			lparser.parseRtrv_LedAll(arspmsg);
		}
		// Notify return of data
		synchronized(this)
		{
			notifyAll();
		}
		// Once initialized, notify the UI of updated data
		if (initialized)
		{
			if (isCardDataRetrieved)
			{
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);	
			if (firstTime)
			{
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",aid);
				lsm.setString("MessageType", "E1InputModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}		
	}	
	

	/**
	 * Turns one event notification into follow-up retrievals chosen by its condition type string;
	 * the responses come back through setDataFromRtrvCmd.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		String condstr = utils.parseEventNotification(arspmsg);
		
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		// Besides re-reading configuration and LEDs, this branch registers the AID as a new module
		// and logs a NewModule warning.
		if (condtype.equals("129"))
		{
			utils.issueRtrvCommand("RTRV-CONF","ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);
			pdRouter.getNetworkElement().addModule(aid);
			
			DCILog.warning("Event Notification", "NewModule", aid, null,null, aid);
		}
		else if (condtype.equals("130"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED","ALL");
		}
		else if (condtype.equals("131"))
		{
			utils.issueRtrvCommand("RTRV-CONF",aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT",aid);
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);
		}
		else if (condtype.equals("132"))
		{
			utils.issueRtrvCommand("RTRV-CONF",aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT",aid);
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);
		}
		else if (condtype.equals("133")) 
		{
			// nothing to retrieve
		}
		else if (condtype.equals("134"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if (condtype.equals("144"))
		{
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT",aid);
		}
		else if (condtype.equals("146"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO","");
		}
		else if (condtype.equals("193"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else if (condtype.equals("194"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else if (condtype.equals("195"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else if (condtype.equals("196"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else if (condtype.equals("197"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else if (condtype.equals("198"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else if (condtype.equals("199"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		else if (condtype.equals("200"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else if (condtype.equals("201"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else if (condtype.equals("202"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else if (condtype.equals("203"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else if (condtype.equals("204"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
		}
		else if (condtype.equals("205"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else if (condtype.equals("206")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else if (condtype.equals("207"))
		{
			// Each alarm kind named in the condition text gets its own retrieval, so text naming
			// both LOS and AIS issues two commands.
			if (condstr.indexOf("AIS") >=0)
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS",aid);
			}
			if (condstr.indexOf("BPV") >=0)
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV",aid);
			}
			if (condstr.indexOf("CRC") >=0)
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC",aid);
			}
			if (condstr.indexOf("LOS") >=0)
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS",aid);
			}
			if (condstr.indexOf("OOF") >=0)
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF",aid);
			}
		}
		else if (condtype.equals("208"))
		{
			if (condstr.indexOf("AIS") >=0)
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS",aid);
			}
			if (condstr.indexOf("BPV") >=0)
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV",aid);
			}
			if (condstr.indexOf("CRC") >=0)
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC",aid);
			}
			if (condstr.indexOf("LOS") >=0)
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS",aid);
			}
			if (condstr.indexOf("OOF") >=0)
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF",aid);
			}
		}
		else if (condtype.equals("209")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
		}
		else if (condtype.equals("210")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
		}
		else if (condtype.equals("211")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
		}
		else if (condtype.equals("212")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
		}	
		else if (condtype.equals("213")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO","");
		}
		else if (condtype.equals("214")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
		}
		else if (condtype.equals("224")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
		}
		else if (condtype.equals("251")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if (condtype.equals("252")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if (condtype.equals("253")) 
		{
			
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);	
		}
		else if (condtype.equalsIgnoreCase("254"))
		{
			// Condition text containing "Save" is ignored; anything else reloads the whole card
			// and may log a default-restore warning.
			if (condstr.indexOf("Save")==-1)
			{
			refreshModule();
			String addr = null;
			// The log address falls back to the connection name when this card's AID is "ALL" or
			// empty.
			if (aid.equalsIgnoreCase("ALL"))
				{
					addr = pdRouter.getNetworkElement().getConnectionName();
				}
				else if (aid.equals(""))
				{
					addr = pdRouter.getNetworkElement().getConnectionName();
				}
				else
				{
					addr = aid;
				}
			if (condstr.indexOf("User Default") >0)
			{
			DCILog.warning("Event Notification", "UserDefault", aid, null,null, addr);
			}
			if (condstr.indexOf("Factory Default") >0)
			{
			DCILog.warning("Event Notification", "FactoryDefault", aid, null,null, addr);
			}
			}	
		}		
	}
	
	/**
	 * Refreshes at most once every 25000 ms after the last refresh, and only when the previous
	 * status response has arrived. For example, with statusTime 100000 a call at 120000 does
	 * nothing and a call at 125001 refreshes.
	 */
	public void refreshStatusData()
	{
		long currentTime = System.currentTimeMillis();
		if (input&&currentTime > statusTime+25000)
		{
			statusTime = currentTime;
			// Clearing input before issuing the retrievals makes returnStatusData block until the
			// new RTRV-STATUS-INPUT response sets it again.
			input = false;
			utils.issueRtrvCommand("RTRV-DATA-FREQ",aid);
			utils.issueRtrvCommand("RTRV-DATA-INPUT",aid);
			utils.issueRtrvCommand("RTRV-STATUS-INPUT",aid);
		}
	}
	

	@Override
	public void refreshModule()
	{
			// Reissues the full set of card retrievals, including RTRV-INV, RTRV-STATUS-INPUT and
			// RTRV-PRMTR-ELTIME, which again set inv, input and peltime when they return.
			utils.issueRtrvCommand("RTRV-INV","");
			utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);				
			// Legacy units are asked for this card's alarms only; other versions are sent
			// RTRV-ALM-ALL with an empty AID.
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			{
				utils.issueRtrvCommand("RTRV-ALM",aid);
			}
			else
			{			       
				utils.issueRtrvCommand("RTRV-ALM-ALL","");
			}
			utils.issueRtrvCommand("RTRV-PRMTR-AIS",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-BPV",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-CRC",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-LOS",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-OOF",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-FREQ",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-INPUT",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-MTIE",aid);	
			utils.issueRtrvCommand("RTRV-STATUS-INPUT",aid);
			utils.issueRtrvCommand("RTRV-DATA-FREQ",aid);
			utils.issueRtrvCommand("RTRV-DATA-INPUT",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-PBO","");
			utils.issueRtrvCommand("RTRV-NAME",aid);
			// Set only after all the commands are issued, so the next initialized response resets
			// currentData once.
			isCardDataRetrieved = true;
		
	}
}
