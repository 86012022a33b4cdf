/*
 * Mirrors one NTP output card of the network element by sending TL1 retrieval commands and serving
 * the parsed results as pooled string messages. initializeData and refreshModule send the
 * retrievals. setDataFromRtrvCmd receives each response, parses it into the shared CommonData,
 * sets that command's ready flag and wakes every thread blocked in a return method; those methods
 * wait on this object's monitor until the flags they need are set. Autonomous alarm and event
 * notifications arrive through the same entry point and trigger narrower re-retrievals.
 * initializeData must run before any other method, because it supplies the router and the
 * CommonUtils that every command goes through.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvRouteTableListener;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

public class PD33250000A00
extends SSU2000DataEntity
implements ISSU2000, IDataEntity
{

	/**
	 * Single store written by every parser and read by every return method; each response gets a
	 * new ParseTL1Rtrv bound to this same object.
	 */
	private CommonData  					currentData = new CommonData();
	/**
	 * Alarm names by position; the constructor fills slots 0 to 13 and the other 18 stay null, and
	 * initializeData hands the array itself to currentData, which returnAlarmData later returns as
	 * AlarmName.
	 */
	private String[]   						names=new String[32];
	/**
	 * Null until initializeData runs, and refreshModule and processEvent use it without a check,
	 * so neither may be called first.
	 */
	private CommonUtils   					utils = null;
	/**
	 * Ready flags: each is set true once its retrieval response has been parsed, and this class
	 * never clears one, so once set it never blocks a waiter again.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	private boolean conf = false;
	private boolean inv = false;
	private boolean name = false;
	private boolean image = false;
	private boolean pmod = false;
	private boolean pip = false;
	private boolean psrc = false;
	private boolean peer = false;
	private boolean pbond = false;
	private boolean sbond = false;
	private boolean smod = false;
	private boolean led = false;
	private boolean soutput = false;
	private boolean soutput1 = false;
	private boolean poutput = false;
	/**
	 * initialized latches true after the first response that finds all fourteen required flags
	 * set; firstTime limits the status screen message to one send.
	 */
	private boolean initialized = false, firstTime = true;
	private boolean vlan = false;
	private boolean service = false;
	private boolean probe = false;
	private boolean bond = false;
	private boolean peerStat = false;
	private boolean auth = false;
	/**
	 * Set at the end of refreshModule and cleared by the next response that arrives while
	 * initialized, which calls currentData.reset(true) once before the UI is notified.
	 */
	private boolean isCardDataRetrieved = false;

	public PD33250000A00()
	{
		// connectionContext comes from the base class; here it holds the shared connection state
		// context, where the peer status listener is registered.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0]="Clock A";
		names[1]="Clock B";
		names[2]="Clock C";
		names[3]="Clock D";
		names[4]="Clock Selected";
		names[5]="TOD traceable";
		names[6]="Link Port A";
		names[7]="Link Port B";
		names[8]="Link Port M";
		names[9]="FPGA";
		names[10]="PLL";
		names[11]="Redundant";
		names[12]="Peer Time";
		names[13]="Excess Traffic"; 
	}
	/**
	 * Records the aid and router, labels the data NtpOutputType, builds utils and requests most
	 * card data. It does not request inventory, alarms, alarm parameters or elapsed time, which
	 * refreshModule adds. It returns the constant 15 whatever happens.
	 */
	@Override
	public int initializeData(String inAid, IPDRouter inRouter)
	{
		aid = inAid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("NtpOutputType");
		pdRouter = inRouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-STATUS-NTPMOD", aid);
		utils.issueRtrvCommand("RTRV-LED", aid);
		utils.issueRtrvCommand("RTRV-IMAGE", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-NTPMOD", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-IP", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-NTPPEER", aid);
		utils.issueNtpRtrvCommand("RTRV-TODSRC", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-VLAN", aid);
		utils.issueRtrvCommand("RTRV-PROBE", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-SERVICE", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-BOND", aid);
		utils.issueRtrvCommand("RTRV-STATUS-BOND", aid);
		
		// Peer status is not issued through utils: a TL1 command message is built and wrapped in a
		// RtrvRouteTableListener registered with the connection context, and peerStat is set only
		// when its response reaches setDataFromRtrvCmd.
		IStringMessage cmdMsg = MessagePool.getStringMessage("TL1CommandMessage");
		cmdMsg.setString("Command","RTRV-STATUS-NTPPEER");
		cmdMsg.setString("TID", pdRouter.getTid());
		cmdMsg.setString("AID", aid);
		
		RtrvRouteTableListener ntpPeerListener = new RtrvRouteTableListener(null, cmdMsg, pdRouter);
		connectionContext.register(ntpPeerListener);
		
		utils.issueRtrvCommand("RTRV-PRMTR-AUTH", aid);

		return 15;
	}
	/**
	 * Blocks until inventory, configuration and image have been parsed. inv is set only by an
	 * RTRV-INV response, and only refreshModule requests one, so a call made after initializeData
	 * alone waits until refreshModule has run. An interrupt does not end the wait, because the
	 * loop checks the flags again and goes back to waiting.
	 */
	@Override
	public IStringMessage returnParmData(String inAid)
	{
		synchronized(this)
		{
			while(!inv|| !conf || !image)
			{
				try
				{
					wait();
				} catch(InterruptedException e)
				{
				}
			}
		}
		IStringMessage msg = MessagePool.getStringMessage("NTPOUTPUTCARDMSG");
		msg.setString("AID", aid);
		msg.setString("AidType", currentData.getAIDTYPE());
		msg.setString("BootRevision", currentData.getBOOTREV());
		msg.setString("Description", currentData.getDESC());
		msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
		msg.setString("HardwarePart", currentData.getHW_PART());
		msg.setString("HardwareRevision", currentData.getHW_REV());
		msg.setString("ManufactureDate", currentData.getMANDAT());
		msg.setString("Adapter", currentData.getADAPTER());
		msg.setString("Serial", currentData.getSERIAL());
		msg.setString("Status", currentData.getSTATUS());
		msg.setString("ServiceDate", currentData.getSVCDAT());
		msg.setString("SoftwarePart", currentData.getSW_PART());
		msg.setString("SoftwareRevision", currentData.getSW_REV());

		return msg;
	}
	/**
	 * When wait is true it first calls refreshStatusData, then blocks until twelve status-related
	 * flags are set and copies the status fields into a pooled message.
	 */
	public IStringMessage returnStatusData(String inAid, boolean wait)
	{
		if ( wait) 
			refreshStatusData();
		synchronized(this)
		{
			// bond is set by both the RTRV-STATUS-BOND and the RTRV-PRMTR-BOND responses, so
			// whichever arrives first satisfies this condition.
			while(!image || !pmod || !smod || !pip || !peer || !psrc ||
					!vlan || !service || !probe || !bond || !peerStat || !auth)
			{
				try
				{
					wait();
				} catch(InterruptedException e)
				{
				}
			}
		}
		IStringMessage msg = MessagePool.getStringMessage("NTPOUTPUTCARDSTATUS_MESSAGE");
		msg.setString("AID", aid);
		msg.setString("AidType", currentData.getAIDTYPE());
		msg.setString("StatusOutputMStat", currentData.getSOUTMSTAT());
		msg.setString("Redundancy", currentData.getRED());
		msg.setString("StatusOutputClksrc", currentData.getSOUTCLKSRC());
		msg.setString("StatusOutputPQL", currentData.getSOUTPQL());
		msg.setStringArray("StatusOutputPState", currentData.getSOUTPSTATE());
		msg.setString("NtpFwImage", currentData.getNTPIMAGE());
		msg.setString("NtpModState", currentData.getNTPSTATUS());
		msg.setString("NtpPreferredTOD", currentData.getNTPPREFTOD());
		msg.setString("NtpWeight", currentData.getNTPWEIGHT());
		msg.setString("NtpTODPriority", currentData.getNTPPRIORITY());
		msg.setString("Status", currentData.getSTATUS());

		// Configured peer rows are numbered 1 to 8, and the index is appended to each key; for
		// example i = 3 writes NtpPeerIp3 from currentData.getNTP_PEERIP("3").
		for(int i = 1; i <= 8; i++){
			msg.setString("NtpPeerIndex" + (new Integer(i)).toString(),currentData.getNTP_PEERINDEX(Integer.toString(i)));
			msg.setString("NtpPeerIp"+ (new Integer(i)).toString(),currentData.getNTP_PEERIP(Integer.toString(i)));
			msg.setString("NtpPeerMax" + (new Integer(i)).toString(),currentData.getNTP_PEERMAX(Integer.toString(i)));
			msg.setString("NtpPeerMin" + (new Integer(i)).toString(),currentData.getNTP_PEERMIN(Integer.toString(i)));
			msg.setString("NtpPeerKey" + (new Integer(i)).toString(),currentData.getNTP_PEERKEY(Integer.toString(i)));
		}
		msg.setString("NtpPeerTotalRows", currentData.getNTP_PEERROWS());
		msg.setString("NtpPeerPreferIndex", currentData.getNTP_PEERPREF());
		msg.setString("NtpPortAIp", currentData.getNTPPORTA_IP());
		msg.setString("NtpPortAMask", currentData.getNTPPORTA_MASK());
		msg.setString("NtpPortAGateway", currentData.getNTPPORTA_GATE());
		msg.setString("NtpPortAMac", currentData.getNTPPORTA_MAC());
		msg.setString("NtpPortBIp", currentData.getNTPPORTB_IP());
		msg.setString("NtpPortBMask", currentData.getNTPPORTB_MASK());
		msg.setString("NtpPortBGateway", currentData.getNTPPORTB_GATE());
		msg.setString("NtpPortBMac", currentData.getNTPPORTB_MAC());
		msg.setString("NtpPortMIp", currentData.getNTPPORTM_IP());
		msg.setString("NtpPortMMask", currentData.getNTPPORTM_MASK());
		msg.setString("NtpPortMGateway", currentData.getNTPPORTM_GATE());
		msg.setString("NtpPortMMac", currentData.getNTPPORTM_MAC());
		msg.setString("NtpVlanBondState", currentData.getNTPVLANBONDSTATE());
		msg.setString("NtpVlanState", currentData.getNTPVLANSTATE());
		msg.setString("NtpVlanId_PortA", currentData.getNTPVLANID_PORTA());
		msg.setString("NtpVlanPrty_PortA", currentData.getNTPVLANPRTY_PORTA());
		msg.setString("NtpVlanId_PortB", currentData.getNTPVLANID_PORTB());
		msg.setString("NtpVlanPrty_PortB", currentData.getNTPVLANPRTY_PORTB());
		msg.setString("NtpVlanId", currentData.getNTPVLANID());
		msg.setString("NtpVlanPrty", currentData.getNTPVLANPRTY());
		msg.setString("NtpCompensation", currentData.getNTPCOMPENSATION());
		msg.setString("NtpTodTimeOut", currentData.getNTPTODTIMEOUT());
		msg.setString("NtpByPass", currentData.getNTPBYPASS());
		msg.setString("NtpSerice", currentData.getNTPSERVICE());
		msg.setString("NtpServiceState", currentData.getNTPSERVICESTATE());
		msg.setString("NtpProbe", currentData.getNTPPROBE());
		msg.setString("NtpBondState", currentData.getNTPBONDSTATE());
		msg.setString("NtpBondSharedIp", currentData.getNTPBONDSHAREDIP());
		msg.setString("NtpBondPortAStatus", currentData.getNTPBONDPORTASTATUS());
		msg.setString("NtpBondPortBStatus", currentData.getNTPBONDPORTBSTATUS());
		msg.setString("NtpActivePort", currentData.getNTPACTIVEPORT());
		msg.setString("NtpRedundantState", currentData.getNTPREDUNDANTSTATE());
		msg.setString("NtpRedundantTo", currentData.getNTPREDUNDANTTO());
		msg.setString("NtpSysPeerIp", currentData.getNTPSYSPEERIP());
		msg.setString("NtpLeadIndicator", currentData.getNTPLEADINDICATOR());
		msg.setString("NtpPrecision", currentData.getNTPPRECISION());
		msg.setString("NtpDelay", currentData.getNTPDELAY());
		msg.setString("NtpDispersion", currentData.getNTPDISPERSION());
		msg.setString("NtpRefTime", currentData.getNTPREFTIME());
		msg.setString("NtpSysStratum", currentData.getNTPSYSSTRATUM());
		msg.setString("NtpSysOffset", currentData.getNTPSYSOFFSET());
		// Live peer status rows run from 1 to 9, one more than the configured rows above, and
		// NtpRows carries the row count the parser reported.
		for(int i = 1; i<= 9; i++){
			msg.setString("NtpPeerInfoIp"+ (new Integer(i)).toString(),currentData.getNTPPEERIP(Integer.toString(i)));
			msg.setString("NtpRefId" + (new Integer(i)).toString(),currentData.getNTPREFID(Integer.toString(i)));
			msg.setString("NtpStratum" + (new Integer(i)).toString(),currentData.getNTPSTRATUM(Integer.toString(i)));
			msg.setString("NtpPoll" + (new Integer(i)).toString(),currentData.getNTPPOLL(Integer.toString(i)));
			msg.setString("NtpReach" + (new Integer(i)).toString(),currentData.getNTPREACH(Integer.toString(i)));
			msg.setString("NtpOffset" + (new Integer(i)).toString(),currentData.getNTPOFFSET(Integer.toString(i)));
		}
		msg.setString("NtpRows", currentData.getNTPROWS());
		// Sixteen authentication key slots, numbered 1 to 16, each contributing an index key and a
		// key-id key.
		for(int i = 1; i<= 16; i++){
			msg.setString("NtpMD5AuthIndex" + (new Integer(i)).toString(), currentData.getNTPMD5AUTHINDEX(Integer.toString(i)));
			msg.setString("NtpMD5AuthKeyId" + (new Integer(i)).toString(), currentData.getNTPMD5AUTHKEYID(Integer.toString(i)));
		}
		// Side effect: the VLAN state is also copied into the router's connection info, so every
		// status read updates that shared value.
		pdRouter.getConnectionInfo().setString("NtpVlanState", currentData.getNTPVLANSTATE());
		return msg;
	}
	/**
	 * Blocks until both the alarm list and the alarm parameters have been parsed. Both are
	 * requested by refreshModule, and alarm lists are also requested after each AlarmNotification.
	 */
	public IStringMessage returnAlarmData(String inAid)
	{

		synchronized(this)
		{
			while(!alm || !palarm)
			{
				try
				{
					wait();
				} catch(InterruptedException e)
				{
				}
			}
		}
		IStringMessage msg = MessagePool.getStringMessage("AlarmDataMessage");
		msg.setString("AID", aid);
		msg.setString("AidType", currentData.getAIDTYPE());
		msg.setStringArray("AlarmName", currentData.getAlarmName());
		msg.setStringArray("ConditionString", currentData.getCONDSTR());
		msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
		msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		msg.setStringArray("Level", currentData.getALEVEL());
		msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
		msg.setString("ElevationTime", currentData.getELEVTIME());
		return msg;
	}
	/**
	 * Blocks until LED states are parsed, then turns the card's nine LED codes into display names
	 * and maps them onto named message fields.
	 */
	public IStringMessage returnLEDInfo(String inAid)
	{
		synchronized(this)
		{
			while(!led)
			{
				try
				{
					wait();
				} catch(InterruptedException e)
				{
				}
			}
		}
		IStringMessage msg = MessagePool.getStringMessage("LEDInfoMessage");
		currentData.getNTFCNCDE();
		msg.setString("AID", inAid);

		String alarm_color = "";
		String[] color = new String[9];
		// Maps each LED code to a display name: OFF gives Off, GRN gives Green, AMB gives Yellow,
		// RED gives Redundancy, BLK and ABLK both give BYellow, GBLK gives BGreen. A code not in
		// this list leaves that slot null.
		for (int i = 0; i < 9; i++)
		{
			alarm_color = currentData.getNTPLED(Integer.toString(i));
			if(alarm_color.equals("OFF"))
			{
				color[i] = "Off";
			}
			if(alarm_color.equals("GRN"))
			{
				color[i] = "Green";
			}
			if(alarm_color.equals("AMB"))
			{
				color[i] ="Yellow";
			}
			if(alarm_color.equals("RED"))
			{
				color[i] ="Redundancy";
			}
			if(alarm_color.equals("BLK") || (alarm_color.equals("ABLK")))
			{
				color[i] =	"BYellow";	
			}
			if(alarm_color.equals("GBLK"))
			{
				color[i] ="BGreen";
			}
		}
		// Slot 1 is not sent. Status comes from the module state instead, so ENA gives Green and
		// any other value gives BYellow, and slots 2 to 8 fill the source, time-of-day and port
		// fields in order.
		msg.setString("Power",color[0]);
		String status = currentData.getNTPSTATUS();
		if(status.equals("ENA"))
			msg.setString("Status","Green");
		else
			msg.setString("Status","BYellow");
		msg.setString("SourceA",color[2]);
		msg.setString("SourceB",color[3]);
		msg.setString("SourceC",color[4]);
		msg.setString("SourceD",color[5]);
		msg.setString("NtpTimeofDay",color[6]);
		msg.setString("NtpPort1",color[7]);
		msg.setString("NtpPort2",color[8]);

		return msg;
	}
	/**
	 * Entry point for every TL1 response and notification for this aid: it dispatches on the
	 * Command string, parses into currentData, sets the matching flag, wakes waiters and, once
	 * fully initialized, pushes the data to the UI.
	 */
	public void setDataFromRtrvCmd(IStringMessage rspMsg)
	{
		String command = rspMsg.getString("Command");
		// Before an alarm list is parsed, the card's alarm on the network element is set to XX.
		if(command.equalsIgnoreCase("RTRV-ALM") || command.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		ParseTL1Rtrv parser = new ParseTL1Rtrv(aid, currentData, pdRouter );
		// reset() runs on every response before any parsing, including notifications that parse
		// nothing.
		currentData.reset();
		// After an alarm notification it waits one second on the calling thread, then re-reads
		// alarms: per aid on a legacy SSU, otherwise RTRV-ALM-ALL with an empty aid. After that it
		// starts the network element's status thread.
		if(command.equals("AlarmNotification"))
		{
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {

			}

			if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else	
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			pdRouter.getNetworkElement().runStatusThread();
		}	
		if(command.equals("EventNotification")) {
			processEvent(rspMsg);
		}
		// At most one parser runs per response. Notification messages and unknown commands match
		// no branch, but they still reach notifyAll and the UI update below.
		if(command.equalsIgnoreCase("RTRV-ALM") || 
				command.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			parser.parseRtrv_Alm(rspMsg);
			alm = true;
		}
		else if(command.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			parser.parseRtrv_Prmtr_Alarm(rspMsg);
			palarm = true;
		}
		else if(command.equalsIgnoreCase("RTRV-CONF"))
		{
			parser.parseRtrv_Conf(rspMsg);
			conf = true;
		}
		else if(command.equalsIgnoreCase("RTRV-INV"))
		{
			parser.parseRtrv_Inv(rspMsg);
			inv = true;
		}
		else if(command.equalsIgnoreCase("RTRV-LED"))
		{
			parser.parseRtrv_NtpLed(rspMsg);
			led = true;
		}
		else if(command.equalsIgnoreCase("RTRV-IMAGE"))
		{
			parser.parseRtrv_Ntp_Image(rspMsg);
			image = true;
		}
		else if(command.equalsIgnoreCase("RTRV-PRMTR-NTPMOD"))
		{
			parser.parseRtrv_Prmtr_NtpMod(rspMsg);
			pmod = true;
		}
		else if(command.equalsIgnoreCase("RTRV-STATUS-NTPMOD"))
		{
			parser.parseRtrv_Stat_NtpMod(rspMsg);
			smod = true;
		}
		else if(command.equalsIgnoreCase("RTRV-PRMTR-NTPPEER"))
		{
			parser.parseRtrv_Prmtr_NtpPeer(rspMsg);
			peer = true;
		}
		else if(command.equalsIgnoreCase("RTRV-PRMTR-IP"))
		{
			parser.parseRtrv_Prmtr_NtpIp(rspMsg);
			pip = true;
		}
		else if(command.equalsIgnoreCase("RTRV-TODSRC"))
		{
			parser.parseRtrv_Todsrc(rspMsg);
			psrc = true;
		}
		else if(command.equalsIgnoreCase("RTRV-PRMTR-OUTPUT"))
		{
			parser.parseRtrv_Prmtr_Output(rspMsg);
			soutput = true;
		}
		else if(command.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			parser.parseRtrv_Prmtr_Eltime(rspMsg);
			peltime = true;
		}
		else if(command.equalsIgnoreCase("RTRV-PRMTR-VLAN"))
		{
			parser.parseRtrv_Prmtr_Vlan(rspMsg);
			vlan = true;
		}
		else if(command.equalsIgnoreCase("RTRV-PRMTR-SERVICE"))
		{
			parser.parseRtrv_Prmtr_Service(rspMsg);
			service = true;
		}
		else if(command.equalsIgnoreCase("RTRV-PROBE"))
		{
			parser.parseRtrv_Probe(rspMsg);
			probe = true;
		}
		else if(command.equalsIgnoreCase("RTRV-STATUS-BOND"))
		{
			parser.parseRtrv_Status_Bond(rspMsg);
			bond = true;
		}
		else if(command.equalsIgnoreCase("RTRV-PRMTR-BOND"))
		{
			parser.parseRtrv_Prmtr_Bond(rspMsg);
			bond = true;
		}
		else if(command.equalsIgnoreCase("RTRV-STATUS-NTPPEER"))
		{
			parser.parseRtrv_Status_NtpPeer(rspMsg);
			peerStat = true;
		}
		else if(command.equalsIgnoreCase("RTRV-PRMTR-AUTH"))
		{
			parser.parseRtrv_Prmtr_Auth(rspMsg);
			auth = true;
		}
		// Wakes all waiters after every response; each checks its own flags again, so a waiter
		// whose data is still missing goes back to waiting.
		synchronized(this)
		{
			notifyAll();
		}
		// The alarm, alarm-parameter and LED flags are not part of this condition, so the UI can
		// start updating before those have arrived.
		initialized = initialized || (conf && inv && image && pmod  && peer && psrc && pip && smod &&
				vlan && service && probe && bond && peerStat && auth);
		if(initialized)
		{
			// After a full refresh, the next response resets currentData with reset(true) before
			// the UI is notified, and the flag is cleared so this happens only once per refresh.
			if(isCardDataRetrieved){
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
			// Sent once, on the first response after initialization, to tell the network element
			// about the NTP output module status screen.
			if(firstTime)
			{
				IStringMessage screenMsg =  MessagePool.getStringMessage("ScreenMessageFalse");
				screenMsg.setString("AID", aid);
				screenMsg.setString("MessageType", "NtpOutputModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(screenMsg);	
				firstTime = false;
			}
		}	
	}
	/**
	 * Moves statusTime forward only when more than 25000 ms have passed since it was last set; for
	 * example, with statusTime at 0, a call at 30000 sets it to 30000, and a later call at 40000
	 * changes nothing.
	 */
	public void refreshStatusData() {
		long currentTime = System.currentTimeMillis();
	    if (currentTime > statusTime  + 25000) {
	      statusTime = currentTime;
	    }
	}
	/**
	 * Re-requests everything initializeData does, adding inventory (with an empty aid), alarm
	 * parameters, alarms and elapsed time. It sets isCardDataRetrieved last, so the next response
	 * after initialization resets the data once.
	 */
	@Override
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);

		utils.issueRtrvCommand("RTRV-STATUS-NTPMOD", aid);
		utils.issueRtrvCommand("RTRV-LED", aid);
		// The SSUVersion in the connection info chooses per-aid RTRV-ALM for SSULegacy and
		// RTRV-ALM-ALL with an empty aid for any other value.
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		utils.issueRtrvCommand("RTRV-IMAGE", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-NTPMOD", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-IP", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-NTPPEER", aid);
		utils.issueNtpRtrvCommand("RTRV-TODSRC", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-VLAN", aid);
		utils.issueRtrvCommand("RTRV-PROBE", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-SERVICE", aid);
		utils.issueRtrvCommand("RTRV-STATUS-BOND", aid);
		
		IStringMessage cmdMsg = MessagePool.getStringMessage("TL1CommandMessage");
		cmdMsg.setString("Command","RTRV-STATUS-NTPPEER");
		cmdMsg.setString("TID", pdRouter.getTid());
		cmdMsg.setString("AID", aid);
		
		RtrvRouteTableListener ntpPeerListener = new RtrvRouteTableListener(null, cmdMsg, pdRouter);
		connectionContext.register(ntpPeerListener);

		utils.issueRtrvCommand("RTRV-PRMTR-AUTH", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-BOND", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		isCardDataRetrieved = true;
	}
	/**
	 * Reacts to an event notification by checking its condition type string against a fixed list.
	 * Each matching branch schedules re-retrievals and returns, so only the first match runs, and
	 * types not listed do nothing.
	 */
	public void processEvent(IStringMessage rspMsg){
		String condstr = utils.parseEventNotification(rspMsg);
		String condtype = utils.getCondType(rspMsg);

		rspMsg.getString("EventType");

		// Reads every module's configuration right away with aid ALL, schedules a delayed LED read
		// for this aid, adds the aid to the network element and logs the new module.
		if(condtype.equals("129")){//New Card Provisioned
			utils.issueRtrvCommand("RTRV-CONF","ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);

			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null,aid );	
			return;
		}
		// Both follow-up reads use aid ALL, so the whole shelf's configuration and LEDs are read
		// again, not just this card's.
		if(condtype.equals("130")) {       //Card Removed
			utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED","ALL");	
			return;
		}
		// All four types re-read configuration. 133 and 134 stop there, while 131 and 132 also
		// re-read module status and LEDs, plus the module status of the redundant partner named by
		// NTP_RED_PAIR when that value is non-empty.
		if(condtype.equals("133")||condtype.equals("134")||condtype.equals("131") ||
				condtype.equals("132")){
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
			if (condtype.equals("133")||condtype.equals("134"))
			{
				return;	
			}
			utils.issueDelayedRtrvCommand("RTRV-STATUS-NTPMOD",aid);
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);

	    	String strPairAid = pdRouter.getConnectionInfo().getString("NTP_RED_PAIR");
			  if (strPairAid != null && !strPairAid.equalsIgnoreCase("")) {
				  utils.issueDelayedRtrvCommand("RTRV-STATUS-NTPMOD", strPairAid);
			    }
			  strPairAid = null;
			return;
		}
		if(condtype.equals("193")) {        // Firmware Update
			utils.issueDelayedRtrvCommand("RTRV-IMAGE",aid);
			return;
		}
		// Sleeps three seconds on the calling thread, then sends a shelf-wide TOD-source read with
		// an empty aid and a delayed read for this aid.
		if(condtype.equals("196")){// TOD source
			try {
				Thread.sleep(3000);
			} catch (Exception e){}
			utils.issueTODRtrvCommand("RTRV-TODSRC", "");
			utils.issueDelayedRtrvCommand("RTRV-TODSRC", aid);
			return;
		}
		if(condtype.equals("199")||condtype.equals("198")) {//NTP peers
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTPPEER", aid);			return;
		}
		// Bond and module status are re-read for this aid and, when NTP_ACTIVEPAIR in the
		// connection info is non-empty, for that aid as well.
		if(condtype.equals("151")||condtype.equals("204")) {//Bond status, also for the active pair
			utils.issueDelayedRtrvCommand("RTRV-STATUS-BOND", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-NTPMOD", aid);
			
			String strPairAid = pdRouter.getConnectionInfo().getString("NTP_ACTIVEPAIR");
			if(strPairAid != null && !strPairAid.equalsIgnoreCase(""))
			{
				utils.issueDelayedRtrvCommand("RTRV-STATUS-BOND", strPairAid);
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTPMOD", strPairAid);
			}	
			strPairAid = null;
			
			return;
		}
		// These codes, like the pairs that follow, each lead to one delayed re-read of a single
		// command for this aid.
		if(condtype.equals("201")||condtype.equals("195")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTPMOD", aid);
			return;
		}
		if(condtype.equals("206")||condtype.equals("208")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTPMOD", aid);
			return;
		}
		if(condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
			return;
		}
		if(condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
			return;
		}
		if(condtype.equals("200")) {//Authentication
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-AUTH", aid);
			return;
		}
		if(condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SERVICE", aid);
			return;
		}
		if(condtype.equals("154")) {
			utils.issueDelayedRtrvCommand("RTRV-PROBE", aid);
			return;
		}
		if(condtype.equals("207")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-VLAN", aid);
			return;
		}
		if(condtype.equals("194")) {//IP settings
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-IP", aid);
			return;
		}
		// A condition string containing Save is ignored. Any other type-254 event rebuilds state:
		// initializeData recreates utils and sends its retrievals again, then refreshModule adds
		// the rest.
		if(condtype.equalsIgnoreCase("254")){	
			if (condstr.indexOf("Save") != -1){
				return;
			}
			else {
				initializeData(aid, pdRouter);
				refreshModule();
				// The log address is the network element's connection name when the aid is ALL or
				// empty, and the aid itself otherwise.
				String addr = null;
				if(aid.equalsIgnoreCase("ALL"))
				{
					addr =	pdRouter.getNetworkElement().getConnectionName();
				}
				else if (aid.equals(""))
				{
					addr = pdRouter.getNetworkElement().getConnectionName();
				}
				else
				{
					addr = aid;
				}
				if(condstr.indexOf("User Default") > 0){
					DCILog.warning("Event Notification", "UserDefault", aid, null, null,addr );
				}
				if(condstr.indexOf("Factory Default") > 0){
					DCILog.warning("Event Notification", "FactoryDefault", aid, null, null,addr );
				}
			}
		}
	}
}
