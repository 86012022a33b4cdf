/*
 * Keeps the status of one card with four ports for one network element connection. It sends TL1
 * retrieve commands through CommonUtils and takes the replies in setDataFromRtrvCmd. Card-level
 * replies are parsed into a shared CommonData record, and port-addressed replies go to four
 * PD33011000A00Port children. The public return methods block on this object's monitor until the
 * flags for the replies they need are set, and each reply wakes them with notifyAll.
 * initializeData must run first, since it creates the router link, the utilities and the port
 * handles that every other method uses.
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

public class PD33011000A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity // LRUCard 
{
	/**
	 * The one parse target for every card-level reply; it is reset before each reply is parsed and
	 * read by all the return methods.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm name table handed to CommonData in initializeData; the constructor fills slots 0 to 12
	 * and leaves slots 13 to 31 unset.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	/**
	 * Slot 0 is left empty, so slots 1 to 4 line up with the port AID suffixes -01 to -04.
	 */
	private IDataEntity handles[] = new IDataEntity[5];
	/**
	 * peltime becomes true once an RTRV-PRMTR-ELTIME reply has been parsed; returnAlarmData waits
	 * on it.
	 */
	private boolean alm = false;private boolean salarm = false;private boolean palarm = false;private boolean peltime = false;
	/**
	 * conf, inv and lrm become true after RTRV-CONF, RTRV-INV and RTRV-STATUS-LRM replies;
	 * refreshStatusData clears lrm again so status readers wait for a fresh reply.
	 */
	private boolean conf = false;
	private boolean inv = false;
	private boolean lrm = false;
	/**
	 * Latches true once conf, inv, peltime and lrm have all been seen at the start of a reply, and
	 * is never cleared.
	 */
	private boolean initialized = false;
	/**
	 * Ensures the ScreenMessageFalse message is sent only once, on the first reply handled after
	 * initialization.
	 */
	private boolean firstTime = true;
	/**
	 * Set by refreshModule and consumed by the next initialized reply, which then performs one
	 * full reset of currentData.
	 */
	private boolean isCardDataRetrieved = false;

	public PD33011000A00()
	{
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "Side 1 LOS Input Alarm";names[1] = "AIS Input Alarm";names[2] = "LOF Input Alarm";names[3] = "BPV Input Alarm";
		names[4] = "SLIP Input Alarm";names[5] = "Side 2 LOS Input Alarm";names[6] = "";names[7] = "";names[8] = "";names[9] = "";
		names[10] = "Reference PLL Fault";names[11] = "CTA Fuse";names[12] = "CTA"; 
	}
	/**
	 * Returns the number of commands this card and its ports account for: 1 for the card plus each
	 * port's count, so ports returning 3 each give 1 + 4 * 3 = 13.
	 */
	public int initializeData(String aaid, IPDRouter arouter)
	{
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("LRUCardType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		int totalCommands = 1;
		// Starting at 1 keeps handles[0] empty and matches the suffix dispatch used elsewhere.
		for (int i = 1;i < 5 ; i++)
		{
			handles[i] = new PD33011000A00Port();
			// For card AID 5A this builds 5A-01 through 5A-04.
			String portaid = aid + "-" + "0" + String.valueOf(i);
			int numcmds = handles[i].initializeData(portaid, pdRouter);
			totalCommands += numcmds;
		}
		// The card's own configuration is requested for its AID, while the LRM queries ask for
		// ALL, and their replies are split among the ports by setDataFromRtrvCmd.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-LRM", "ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-LRMCID", "ALL");
		utils.issueRtrvCommand("RTRV-STATUS-LRM", "ALL");
		utils.issueRtrvCommand("RTRV-DATA-LRMBPV", "ALL");
		return totalCommands;
	}
	public IStringMessage returnParmData(String aaid)
	{
		synchronized(this){
			// Port requests also wait here, so no data is returned until the card's configuration,
			// inventory and status have all arrived; the loop rechecks after every wakeup, and an
			// interrupt only leads to another wait.
			while(conf == false || inv == false || lrm == false)
			{
				try{wait(); }catch (InterruptedException e) {}
			}
		}
		// Dispatch is by AID suffix; any AID not ending in -01 to -04 is answered as the card
		// itself.
		if (aaid.endsWith("-01"))
			return handles[1].returnParmData(aaid);
		else if (aaid.endsWith("-02"))
			return handles[2].returnParmData(aaid);
		else if (aaid.endsWith("-03"))
			return handles[3].returnParmData(aaid);
		else if (aaid.endsWith("-04"))
			return handles[4].returnParmData(aaid);
			 // must be for the card itself
		IStringMessage l_msg = MessagePool.getStringMessage("LRUCardMessage");
		l_msg.setString("AID",currentData.getAID());
		l_msg.setString("AidType",currentData.getAIDTYPE());
		l_msg.setString("BootRevision",currentData.getBOOTREV());
		l_msg.setString("Description",currentData.getDESC());
		l_msg.setString("FirmwareRevision" , currentData.getFIRMWAREREV());
		l_msg.setString("HardwarePart" , currentData.getHW_PART());
		l_msg.setString("HardwareRevision" , currentData.getHW_REV());
		l_msg.setString("ManufactureDate" , currentData.getMANDAT());
		l_msg.setString("Adapter" , currentData.getADAPTER());
		l_msg.setString("PLDRevision" , currentData.getPLDREV());
		l_msg.setString("Serial" , currentData.getSERIAL());
		l_msg.setString("Status" , currentData.getSTATUS());
		l_msg.setString("ServiceDate" , currentData.getSVCDAT());
		l_msg.setString("ServiceTime" ,currentData.getSVCTIM());
		l_msg.setString("UserData" ,currentData.getUSERDAT());
		l_msg.setString("SoftwarePart" ,currentData.getSW_PART());
		l_msg.setString("SoftwareRevision" ,currentData.getSW_REV());
		// Fixed at 4, the number of port handles created in initializeData.
		l_msg.setString("Ports" ,"4");
		return l_msg;		
	}
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		// Port requests are forwarded before any card-level waiting, so the port decides how to
		// wait.
		if (aaid.endsWith("-01"))
			return handles[1].returnStatusData(aaid,wait);
		else if (aaid.endsWith("-02"))
			return handles[2].returnStatusData(aaid,wait);
		else if (aaid.endsWith("-03"))
			return handles[3].returnStatusData(aaid,wait);
		else if (aaid.endsWith("-04"))
			return handles[4].returnStatusData(aaid,wait);
		// refreshStatusData may clear lrm and reissue the status query, in which case the wait
		// below lasts until that new reply is parsed.
		if (wait)
			refreshStatusData();
		synchronized(this){
			while(lrm == false)
			{
				try{wait(); }catch (InterruptedException e) {}
			}
		}
		IStringMessage l_msg = MessagePool.getStringMessage("LRUCardStatusMessage");
		l_msg.setString("AID" ,aid);
		l_msg.setString("AidType" ,currentData.getAIDTYPE());
		l_msg.setString("SLRUMstat" ,currentData.getSLRUMSTAT());
		l_msg.setString("SLRUClksrc" ,currentData.getSLRUCLKSRC());
		l_msg.setString("SLRUCtaid" ,currentData.getSLRUCTAID());
		return l_msg;
	}
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized(this){
			// Port alarm requests also wait for the card's elevation time reply before being
			// forwarded.
			while (peltime == false)
			{
				try{wait(); }catch (InterruptedException e) {}
			}
		}
		if (aaid.endsWith("-01"))
			return handles[1].returnAlarmData(aaid);
		else if (aaid.endsWith("-02"))
			return handles[2].returnAlarmData(aaid);
		else if (aaid.endsWith("-03"))
			return handles[3].returnAlarmData(aaid);
		else if (aaid.endsWith("-04"))
			return handles[4].returnAlarmData(aaid);
		// the card itself only reports its elevation time
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID" , aid);
		lalarm_data_msg.setString("ElevationTime"  , currentData.getELEVTIME());
		return lalarm_data_msg;
	}
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized(this){
			while (lrm == false)
			{
				try{wait(); } catch (InterruptedException e) {}
			}
		}
		String pstate;String led = "";IStringMessage statmsg;IStringMessage portmsg;
		String mstat = currentData.getSLRUMSTAT(); String ctaid = currentData.getSLRUCTAID(); String clksrc = currentData.getSLRUCLKSRC();
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// A stored RTRV-LED line for this AID is preferred; otherwise the colors are derived from
		// status and alarm data below.
		String leds = currentData.getCARDLEDS(aaid); 
		if (leds != null)
		{
			// Splits on ':' and ','; the first token must equal the requested AID, the next two
			// are skipped, and the following eight map in order to Power, Status, the four ports,
			// the CTA and the reference.
			ResponseData lline = new ResponseData(leds,":,");
			if (lline.nextToken().equalsIgnoreCase(aaid) == true)
			{
				lline.nextToken();lline.nextToken();
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("LRUPort1",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("LRUPort2",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("LRUPort3",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("LRUPort4",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("LRUCtaid",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("LRURef",currentData.getLEDColor(lline.nextToken()));
				return ledmsg;
			}
		}
		// else must be of old style
		ledmsg.setString("AID",aaid);
		// In the derived path, Status is Green only when the module state is ENA, and every other
		// state gives BYellow.
		ledmsg.setString("Power","Green"); // must be if we are here !
		if (mstat.equalsIgnoreCase("ENA"))
			ledmsg.setString("Status","Green");
		else
			ledmsg.setString("Status","BYellow");
		String port = aaid + "-01";
		// Passing true may reissue the status queries, at most every 25 seconds, and block until
		// they are answered.
		statmsg = handles[1].returnStatusData(port, true); //refresh the data
		pstate = statmsg.getString("LRUEnable");
		if (mstat.equalsIgnoreCase("ENA"))
		{
			portmsg = handles[1].returnAlarmData(port); // get the refreshed alarm data
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			// For an enabled module, port state OFF wins over LOS: OFF gives Off, otherwise a
			// non-null first notification code gives Yellow and none gives Green.
			if (ntfcncde[0] != null) // look for LOS on input 1
				losfound = true;
			if (pstate.equalsIgnoreCase("OFF"))
				ledmsg.setString("LRUPort1","Off");
			else if (losfound == true)
				ledmsg.setString("LRUPort1","Yellow");
			else
				ledmsg.setString("LRUPort1","Green");
		}
		else
			ledmsg.setString("LRUPort1","Off");
		port = aaid + "-02";
		statmsg = handles[2].returnStatusData(port, true); //refresh the data
		pstate = statmsg.getString("LRUEnable");
		if (mstat.equalsIgnoreCase("ENA"))
		{
			portmsg = handles[2].returnAlarmData(port); // get the refreshed alarm data
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null) // look for LOS on input 2
				losfound = true;
			if (pstate.equalsIgnoreCase("OFF"))
				ledmsg.setString("LRUPort2","Off");
			else if (losfound == true)
				ledmsg.setString("LRUPort2","Yellow");
			else
				ledmsg.setString("LRUPort2","Green");
		}
		else
			ledmsg.setString("LRUPort2","Off");
		port = aaid + "-03";
		statmsg = handles[3].returnStatusData(port, true); //refresh the data
		pstate = statmsg.getString("LRUEnable");
		if (mstat.equalsIgnoreCase("ENA"))
		{
			portmsg = handles[3].returnAlarmData(port); // get the refreshed alarm data
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null) // look for LOS on input 3
				losfound = true;
			if (pstate.equalsIgnoreCase("OFF"))
				ledmsg.setString("LRUPort3","Off");
			else if (losfound == true)
				ledmsg.setString("LRUPort3","Yellow");
			else
				ledmsg.setString("LRUPort3","Green");
		}
		else
			ledmsg.setString("LRUPort3","Off");
		port = aaid + "-04";
		statmsg = handles[4].returnStatusData(port, true); //refresh the data
		pstate = statmsg.getString("LRUEnable");
		if (mstat.equalsIgnoreCase("ENA"))
		{
			portmsg = handles[4].returnAlarmData(port); // get the refreshed alarm data
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null) // look for LOS on input 4
				losfound = true;
			if (pstate.equalsIgnoreCase("OFF"))
				ledmsg.setString("LRUPort4","Off");
			else if (losfound == true)
				ledmsg.setString("LRUPort4","Yellow");
			else
				ledmsg.setString("LRUPort4","Green");
		}
		else
			ledmsg.setString("LRUPort4","Off");

		// CTA LED: NONE gives Off, QUAD gives Green, and any other value gives Yellow.
		if (ctaid.equalsIgnoreCase("NONE"))
			ledmsg.setString("LRUCtaid","Off");
		else if (ctaid.equalsIgnoreCase("QUAD"))
			ledmsg.setString("LRUCtaid","Green");
		else
			ledmsg.setString("LRUCtaid","Yellow");
		
		if (mstat.equalsIgnoreCase("ENA"))
		{
			// With the module enabled, a clock source of A, B, C or D gives Green and anything
			// else Yellow; a module that is not enabled shows Off.
			if (clksrc.equalsIgnoreCase("A") || clksrc.equalsIgnoreCase("B") || clksrc.equalsIgnoreCase("C") || clksrc.equalsIgnoreCase("D"))
				ledmsg.setString("LRURef","Green");
			else
				ledmsg.setString("LRURef","Yellow");
		}
		else
			ledmsg.setString("LRURef","Off");
		return ledmsg;
	}
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// Computed from the flags before this reply is parsed, so it turns true only on the reply
		// after the last of the four flags was set.
		initialized = initialized || (conf == true && inv == true && peltime == true && lrm == true);
		String lcommand = arspmsg.getString("Command");
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm (aid,"XX");
		String laid = arspmsg.getString("AID");
		if (laid.endsWith("-01"))
			handles[1].setDataFromRtrvCmd(arspmsg);
		else if (laid.endsWith("-02"))
			handles[2].setDataFromRtrvCmd(arspmsg);
		else if (laid.endsWith("-03"))
			handles[3].setDataFromRtrvCmd(arspmsg);
		else if (laid.endsWith("-04"))
			handles[4].setDataFromRtrvCmd(arspmsg);
		else
		{
			// Replies whose AID has no port suffix, such as ALL, are offered to every port, and
			// each port handles what belongs to it.
			for (int i = 1;i < 5;i++) // pass info down for parsing then re-parse                 
			{
				if (handles[i] != null)
					handles[i].setDataFromRtrvCmd(arspmsg); 
			}
		}
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
		// Cleared before every reply so the parser below fills a fresh record.
		currentData.reset();
		if (lcommand.equals ("AlarmNotification"))
		{
			// Blocks the caller's thread for one second before asking for alarms again; SSULegacy
			// connections query this AID, and all others query everything.
			try {Thread.sleep(1000);} catch (InterruptedException e) {}
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM",aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		if (lcommand.equals ("EventNotification"))
			processEvent(arspmsg);
		if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			lparser.parseRtrv_Prmtr_Eltime(arspmsg); 
			peltime = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-CONF")) 
		{
			lparser.parseRtrv_Conf(arspmsg); 
			if (initialized)
				currentData.notifyUI(pdRouter);
			conf = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-INV"))
		{
			lparser.parseRtrv_Inv(arspmsg); 
			inv = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-LRM")) // remember this was double parsed 
		{
			// The card parses its module status first, and then each port gets the same reply
			// again to pick up its own status.
			lparser.parseRtrv_Status_Lrm_Module(arspmsg);
			for (int i = 1;i < 5;i++) // pass the status on to the ports as well
			{
				if (handles[i] != null)
					handles[i].setDataFromRtrvCmd(arspmsg); 
			}
			lrm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-LED")) 
		{
			lparser.parseRtrv_LedAll(arspmsg); 
		}
		// Wakes every waiting reader after any reply; each one rechecks its own flag and waits
		// again if that flag is still false.
		synchronized(this){notifyAll(); }
		if (initialized == true)
		{
			// After refreshModule, the next reply does one full reset(true) before the UI is
			// notified.
			if (isCardDataRetrieved)
			{
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
			if (firstTime == true)
			{
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",aid);
				lsm.setString("MessageType" ,"LRUModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);			
				firstTime = false;
			}
		}
	}
	public void processEvent(IStringMessage arspmsg)
	{
		// The condition type string chooses which retrievals are queued; types not listed below
		// issue nothing.
		String condstr = utils.parseEventNotification(arspmsg); 
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");		
		// Besides re-reading configuration and LEDs, this type registers the card with the network
		// element and logs a NewModule warning.
		if (condtype.equals("129"))
		{
			utils.issueRtrvCommand("RTRV-CONF","ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if (condtype.equals("130"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		}
		else if (condtype.equals("131"))
		{
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM",aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if (condtype.equals("132"))
		{
			utils.issueRtrvCommand("RTRV-CONF",aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if (condtype.equals("133"))
		{
			// nothing to retrieve for this condition
		}
		else if (condtype.equals("145")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
		}
		else if (condtype.equals("146")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
		}
		else if (condtype.equals("193")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
		}
		else if (condtype.equals("194")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
		}
		else if (condtype.equals("196")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
		}
		else if (condtype.equals("197")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
		}
		else if (condtype.equals("198"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
		}
		else if (condtype.equals("199")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRMCID", aid);
		}
		else if (condtype.equals("251")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if (condtype.equals("252")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1)
		{
			refreshModule();
			String addr = null;
			// An AID of ALL or an empty AID is logged under the connection name instead.
			if (aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if (aid.equals(""))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else
				addr = aid;
			// indexOf greater than 0 means the phrase must appear after the first character of the
			// condition text.
			if (condstr.indexOf("User Default") > 0)
			 DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			if (condstr.indexOf("Factory Default") > 0)
			 DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
		}
	}
	public void refreshStatusData() // re-query the status at most every 25 seconds
	{
		long currentTime = System.currentTimeMillis();
		// The query is reissued only when the previous one has been answered, so a pending request
		// is not doubled; after a refresh at 100000 ms, a call at 120000 does nothing and one at
		// 125001 reissues it.
		if (lrm ==true && currentTime > statusTime + 25000)
		{
			statusTime = currentTime;
			// Clearing lrm makes returnStatusData and returnLEDInfo block until the new
			// RTRV-STATUS-LRM reply sets it again.
			lrm = false;
			utils.issueRtrvCommand("RTRV-STATUS-LRM", aid);
			utils.issueRtrvCommand("RTRV-DATA-LRMBPV", aid);
		}
	}
	public void refreshModule()
	{
		// Requests the full set of card data in one pass: inventory, alarm parameters, elevation
		// time, alarms, then LRM parameters, CID, status and BPV data.
		utils.issueRtrvCommand("RTRV-INV",""); 
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);

		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM",aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		utils.issueRtrvCommand("RTRV-PRMTR-LRM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-LRMCID", aid);
		utils.issueRtrvCommand("RTRV-STATUS-LRM", aid);
		utils.issueRtrvCommand("RTRV-DATA-LRMBPV", aid);
		// Tells setDataFromRtrvCmd to do a full reset of currentData once, on the next initialized
		// reply.
		isCardDataRetrieved = true;
	}
}
