/*
 * Keeps the state of one input port and builds outgoing messages from it. A shared CommonData
 * record is filled by TL1 retrieve responses passed to setDataFromRtrvCmd, and each response type
 * sets its own readiness flag. The return methods block on this object's monitor until the flags
 * they need are set, then copy fields into a pooled message. processEvent turns each event
 * notification into follow-up retrieve commands, whose responses come back through
 * setDataFromRtrvCmd. initializeData must run first, because it sets the aid, the router and the
 * CommonUtils helper that the other methods use.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

public class PD32790000A00Port extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
	private CommonData currentData = new CommonData();
	/**
	 * Only indices 0 to 9 are filled by the constructor, and indices 1, 2 and 4 are empty strings;
	 * the remaining 22 slots stay null. initializeData hands this same array to currentData as the
	 * alarm names.
	 */
	private String [] names = new String[32];			/* Storage for alarm names */
	private CommonUtils utils = null;
	
	/**
	 * Each flag goes true once its matching retrieve response has been parsed, and no shown code
	 * sets it back to false. The wait loops in the return methods test these flags.
	 */
	private boolean alm = false, salarm = false, palarm = false, peltime = false, conf = false;
	private boolean name = false, pais = false, pbpv = false, pcrc = false, plos=false; 
	private boolean poof = false, pinput = false, pmtie = false, ppbo = false, dinput = false, sinput = false;

	/**
	 * Latches true and stays true once all ten flags used in setDataFromRtrvCmd are set.
	 */
	private boolean initialized = false;							/** Flag to indicate parsing is complete */
	/**
	 * Set by refreshModule; the next setDataFromRtrvCmd call after initialization consumes it,
	 * runs reset(true) once and clears it.
	 */
	private boolean isCardDataRetrieved = false;	/** Card Features Reset Flag **/

	/**
	 * Default ctor
	 */
	public PD32790000A00Port()
	{
		super();
		// Assigns the connectionContext field declared in the superclass.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0]  = "LOS";
		names[1]  = "";
		names[2]  = "";
		names[3]  = "BPV";
		names[4]  = "";
		names[5]  = "Hardware Config";
		names[6] = "Clock PLL";
		names[7] = "Phase Hardware";
		names[8] = "Phase 3 sigma";
		names[9] = "Phase alignment";
	}

	/**
	 * Can be called again; the condition 254 branch of processEvent does so, which replaces utils
	 * with a new CommonUtils and reapplies the names array. Always returns 0.
	 */
	public int initializeData( String aaid , IPDRouter arouter )
	{ 
		this.aid = aaid;
		currentData.setAID(this.aid);
		currentData.setAIDTYPE("CCInputPortType");
		this.pdRouter = arouter;
		
		utils =  new CommonUtils(pdRouter);
		currentData.setAlarmName(names);

		return 0;
	}

	/**
	 * Method returnParmData.
	 * @param aaid
	 * @return IStringMessage
	 */
	public IStringMessage returnParmData( String aaid )
	{
		// Blocks with no timeout until the name, BPV, LOS, input, MTIE and PBO responses have each
		// been parsed at least once. The while re-check is needed because notifyAll fires after
		// every response, including unrelated ones. An interrupt is swallowed, so the thread keeps
		// waiting.
		synchronized( this )
		{
			while( ( !this.name || !this.pbpv || !this.plos ||
					!this.pinput || !this.pmtie || !this.ppbo ))
			{
				try
				{
					wait();
				}
				catch(InterruptedException e) { }
			}
		}

		// The message type name selects the message taken from the pool; the fields below copy
		// currentData getter results one by one.
		IStringMessage lmsg = MessagePool.getStringMessage("CCInputPortMessage");
		lmsg.setString("AID", this.aid);
		lmsg.setString("AidType", currentData.getAIDTYPE() );
		lmsg.setString("Name", currentData.getNAME());
		lmsg.setString("BPVErrorCount", currentData.getBERRCNT());
		lmsg.setString("BPVClearCount", currentData.getBCLRCNT());
		lmsg.setString("LOSErrorCount", currentData.getLERRCNT());
		lmsg.setString("LOSClearCount", currentData.getLCLRCNT());
		lmsg.setString("FAE", currentData.getFAE());
		lmsg.setString("FAC", currentData.getFAC());
		lmsg.setString("FBE", currentData.getFBE());
		lmsg.setString("FBC", currentData.getFBC());
		lmsg.setString("FATAU", currentData.getFATAU());
		lmsg.setString("FBTAU", currentData.getFBTAU());

		lmsg.setString("InputPState", currentData.getINPSTATE());
		lmsg.setString("InputPriority", currentData.getINPRI());
		lmsg.setString("InputPQL", currentData.getINPQL());
		lmsg.setString("InputMode", currentData.getINMODE());
		lmsg.setString("InputZS", currentData.getINZS());
		lmsg.setString("EL1T10", currentData.getEL1T10());
		lmsg.setString("EL1T100", currentData.getEL1T100());
		lmsg.setString("EL1T1K", currentData.getEL1T1K());
		lmsg.setString("EL1T10K", currentData.getEL1T10K());
		lmsg.setString("EL1T100K", currentData.getEL1T100K());
		lmsg.setString("EL2T10", currentData.getEL2T10());
		lmsg.setString("EL2T100", currentData.getEL2T100());
		lmsg.setString("EL2T1K", currentData.getEL2T1K());
		lmsg.setString("EL2T10K", currentData.getEL2T10K());
		lmsg.setString("EL2T100K", currentData.getEL2T100K());
		lmsg.setString("CL1T10", currentData.getCL1T10());
		lmsg.setString("CL1T100", currentData.getCL1T100());
		lmsg.setString("CL1T1K", currentData.getCL1T1K());
		lmsg.setString("CL1T10K", currentData.getCL1T10K());
		lmsg.setString("CL1T100K", currentData.getCL1T100K());
		lmsg.setString("CL2T10", currentData.getCL2T10());
		lmsg.setString("CL2T100", currentData.getCL2T100());
		lmsg.setString("CL2T1K", currentData.getCL2T1K());
		lmsg.setString("CL2T10K", currentData.getCL2T10K());
		lmsg.setString("CL2T100K", currentData.getCL2T100K());

		lmsg.setString("PBOMode", currentData.getPBO_MODE());
		lmsg.setString("StatusInputPState", currentData.getSINPSTATE());
		lmsg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());
		return (lmsg);
	}

	/**
	 * Method returnStatusData.
	 * @param aaid
	 * @return IStringMessage
	 */
	public IStringMessage returnStatusData( String aaid , boolean wait )
	{
		// The wait argument only decides whether refreshStatusData runs first; the blocking loop
		// below runs in both cases.
		if( wait )
		{
			this.refreshStatusData();
		}

		// Wait until the input status data has been parsed.
		synchronized( this )
		{
			// Needs both the RTRV-DATA-INPUT and the RTRV-STATUS-INPUT responses before any status
			// field is read.
			while((!this.dinput|| !this.sinput))
			{
				try
				{
					wait();
				}
				catch(InterruptedException e) { }
			}
		}

		IStringMessage lstatus_msg = MessagePool.getStringMessage(
			"CCInputModuleStatusMessage");

		lstatus_msg.setString("AID", this.aid);
		lstatus_msg.setString("AidType", currentData.getAIDTYPE() );
		lstatus_msg.setString("FrequencyA", currentData.getFREQA());
		lstatus_msg.setString("FrequencyB", currentData.getFREQB());
		lstatus_msg.setString("BPVError", currentData.getBPVERR());
		lstatus_msg.setString("BPVClear", currentData.getBPVCLR());
		lstatus_msg.setString("LOSError", currentData.getLOSERR());
		lstatus_msg.setString("LOSClear", currentData.getLOSCLR());
		lstatus_msg.setString("StatusInputMStat", currentData.getSINMSTAT());
		lstatus_msg.setString("StatusInputPState", currentData.getSINPSTATE());
		lstatus_msg.setString("PHA", currentData.getPHA());
		lstatus_msg.setString("PHB", currentData.getPHB());
		lstatus_msg.setString("StatusInputPQL", currentData.getSINPQL());
		return lstatus_msg;
	}

	/**
	 * Method returnAlarmData.
	 * @param aaid
	 * @return IStringMessage
	 */
	public IStringMessage returnAlarmData( String aaid )
	{
		synchronized( this )
		{
			// Waits for both the RTRV-ALM or RTRV-ALM-ALL response and the RTRV-PRMTR-ALARM
			// response.
			while((!this.alm || !palarm))
			{
				try
				{
					wait();
				}
				catch(InterruptedException e) { }
			}
		}
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage(
			"AlarmDataMessage");

		lalarm_data_msg.setString("AID", this.aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		// The array values are copied from currentData; AlarmName carries the names array set in
		// initializeData.
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay",  currentData.getSTARTDELAY());

		return lalarm_data_msg;
	}

	/**
	 * Method returnLEDInfo.
	 * @param aaid
	 * @return IStringMessage
	 */
	public IStringMessage returnLEDInfo( String aaid )
	{
		// Always returns null, so callers must handle a null message.
		return null;
	}

	/**
	 * Method setDataFromRtrvCmd.
	 * @param arspmsg
	 */
	public void setDataFromRtrvCmd( IStringMessage arspmsg )
	{
		// Evaluated before the current response sets its flag. If the last missing flag is set
		// during one call, initialized becomes true only at the start of the next call, and
		// notifyUI fires from that call on.
		initialized = initialized ||
			(name && pbpv && plos && pinput && pmtie && ppbo && dinput && sinput && alm && palarm);

		String lcommand = arspmsg.getString( "Command" );
		// The parser writes into currentData. reset() runs before every command, including
		// notifications that parse nothing.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(this.aid, currentData,pdRouter);
		currentData.reset();

		// Alarm and event notifications change no flag, but they still reach notifyAll and, once
		// initialized, notifyUI.
		if (lcommand.equals("AlarmNotification") || lcommand.equals("EventNotification"))
		{}
		else if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
		{
			// NAME is cleared before parsing so the parser starts from an empty name instead of
			// the previous value.
			currentData.setNAME("");
			lparser.parseRtrv_Name(arspmsg);
			name = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-BPV"))
		{
			lparser.parseRtrv_Prmtr_BPV(arspmsg);
			pbpv = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-LOS"))
		{
			lparser.parseRtrv_Prmtr_LOS(arspmsg);
			plos = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CCINP"))
		{
			lparser.parseRtrv_Prmtr_CCInp(arspmsg);
			pinput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE"))
		{
			lparser.parseRtrv_Prmtr_MTIE(arspmsg);
			pmtie = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PBO"))
		{
			lparser.parseRtrv_Prmtr_PBO(arspmsg);
			ppbo = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-DATA-INPUT"))
		{
			lparser.parseRtrv_Data_Input(arspmsg);
			dinput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT"))
		{
			lparser.parseRtrv_Status_Input(arspmsg);
			sinput = true;
		}
		// Wakes every thread blocked in a return method after any command. Each waiter re-tests
		// its own flags, so a response it does not need sends it back to wait().
		synchronized( this )
		{
			notifyAll();
		}

		if(initialized)
		{
			// A pending module refresh causes reset(true) once, before the UI is notified.
			if(isCardDataRetrieved)
			{
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI( pdRouter );
		}
	}

	/**
	 * Method processEvent.
	 * @param arspmsg
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		// Both values come from the helper. condtype is compared as a string code, and condstr is
		// searched below by substring.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString ("EventType");

		// Issues RTRV-CONF for ALL at once and a delayed RTRV-LED for this aid, adds the aid to
		// the network element, and logs it under the NewModule key.
		if (condtype.equals("129"))
		{
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);

			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
		}
		else if (condtype.equals("130"))
		{
			// Both commands are delayed and target ALL rather than this aid.
			utils.issueDelayedRtrvCommand( "RTRV-CONF", "ALL" );
			utils.issueDelayedRtrvCommand("RTRV-LED","ALL");
		}
		else if (condtype.equals("131"))
		{
			// Codes 131 and 132 issue the same pair: an immediate RTRV-CONF and a delayed RTRV-LED
			// for this aid.
			utils.issueRtrvCommand( "RTRV-CONF", aid );
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if (condtype.equals("132"))
		{
			utils.issueRtrvCommand( "RTRV-CONF", aid );
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);
		}
		else if (condtype.equals("133"))
		{
			// Ignored
		}
		else if (condtype.equals("134"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-CONF", aid );
		}

		else if (condtype.equals("144"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-STATUS-INPUT", aid );
		}
		else if (condtype.equals("146"))
		{
			// The PBO retrieve uses an empty target instead of the aid, as does code 213 below.
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-PBO", "" );
		}
		else if (condtype.equals("148"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-OPERMODE", "" );
		}
		else if (condtype.equals("193"))
		{
			// Many codes from 193 to 206 lead to the same delayed RTRV-PRMTR-CCINP for this aid.
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-CCINP", aid );
		}
		else if (condtype.equals("194"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-CCINP", aid );
		}
		else if (condtype.equals("195"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-FREQ", aid );
		}
		else if (condtype.equals("196"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-CCINP", aid );
		}
		else if (condtype.equals("197"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-CCINP", aid );
		}
		else if (condtype.equals("198"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-CCINP", aid );
		}
		else if (condtype.equals("199"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-CCINP", aid );
		}
		else if (condtype.equals("200"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-CCINP", aid );
		}
		else if (condtype.equals("201"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-CCINP", aid );
		}
		else if (condtype.equals("202"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-CCINP", aid );
		}
		else if (condtype.equals("203"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-CCINP", aid );
		}
		else if (condtype.equals("204"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-MTIE", aid );
		}
		else if (condtype.equals("205"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-CCINP", aid );
		}
		else if (condtype.equals("206"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-CCINP", aid );
		}
		else if (condtype.equals("207"))		//Retrieve parameters for each type named in the condition
		{
			// Codes 207 and 208 share this logic. Each substring found adds its own delayed
			// command, checked in the order AIS, BPV, CRC, LOS, OOF. For example, a condition
			// string containing both BPV and LOS issues the BPV retrieve and then the LOS
			// retrieve.
			if (condstr.indexOf("AIS") >= 0)
				utils.issueDelayedRtrvCommand( "RTRV-PRMTR-AIS", aid );
			if (condstr.indexOf("BPV") >= 0)
				utils.issueDelayedRtrvCommand( "RTRV-PRMTR-BPV", aid  );
			if (condstr.indexOf("CRC") >= 0)
				utils.issueDelayedRtrvCommand( "RTRV-PRMTR-CRC", aid  );
			if (condstr.indexOf("LOS") >= 0)
				utils.issueDelayedRtrvCommand( "RTRV-PRMTR-LOS", aid  );
			if (condstr.indexOf("OOF") >= 0)
				utils.issueDelayedRtrvCommand( "RTRV-PRMTR-OOF", aid  );
		}
		else if (condtype.equals("208"))		//Retrieve parameters for each type named in the condition
		{
			if (condstr.indexOf("AIS") >= 0)
				utils.issueDelayedRtrvCommand( "RTRV-PRMTR-AIS", aid  );
			if (condstr.indexOf("BPV") >= 0)
				utils.issueDelayedRtrvCommand( "RTRV-PRMTR-BPV", aid  );
			if (condstr.indexOf("CRC") >= 0)
				utils.issueDelayedRtrvCommand( "RTRV-PRMTR-CRC", aid  );
			if (condstr.indexOf("LOS") >= 0)
				utils.issueDelayedRtrvCommand( "RTRV-PRMTR-LOS", aid  );
			if (condstr.indexOf("OOF") >= 0)
				utils.issueDelayedRtrvCommand( "RTRV-PRMTR-OOF", aid  );
		}
		else if (condtype.equals("209"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-FREQ", aid  );
		}
		else if (condtype.equals("210"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-FREQ", aid  );
		}
		else if (condtype.equals("211"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-MTIE", aid  );
		}
		else if (condtype.equals("212"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-MTIE", aid  );
		}
		else if (condtype.equals("213"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-PBO", "" );
		}
		else if (condtype.equals("214"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-FREQ", aid  );
		}
		else if (condtype.equals("224"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-NAME", aid  );
		}
		else if (condtype.equals("251"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-ALARM", aid );
		}
		else if (condtype.equals("252"))
		{
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-ALARM", aid );
		}
		else if (condtype.equals("253"))
		{
			// Sends only the first five characters of the aid. An aid shorter than five characters
			// makes substring throw StringIndexOutOfBoundsException.
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-ELTIME", aid.substring(0,5) );
		}
		else if (condtype.equalsIgnoreCase("254"))		//default event
		{
			// Runs only when the condition string lacks "Save". It reinitializes this entity and
			// marks the module for a reset(true) on the next parsed response once initialized.
			if(condstr.indexOf("Save") == -1)
			{
				this.initializeData( aid , pdRouter );
				refreshModule();
				String addr = null;
				// The log address falls back to the connection name when the aid is ALL, in any
				// case, or empty.
				if( this.aid.equalsIgnoreCase("ALL") )
				{
					addr = pdRouter.getNetworkElement().getConnectionName();
				}
				else if( this.aid.equals("") )
				{
					addr = pdRouter.getNetworkElement().getConnectionName();
				}
				else
				{
					addr = this.aid;
				}
				// The test is > 0, so the text must start after the first character; a condition
				// string that begins with "User Default" is not logged. The Factory Default check
				// below works the same way.
				if(condstr.indexOf("User Default") > 0)
				{
					DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
				}
				if(condstr.indexOf("Factory Default") > 0)
				{
					DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
				}
			}
		}
	}

	public void refreshStatusData()
	{
		// Reads the clock and discards the value; no field changes here.
		System.currentTimeMillis();
	}

	public void refreshModule()
	{
		// Only sets the flag; the reset itself happens in setDataFromRtrvCmd.
		isCardDataRetrieved = true;
	}
}
