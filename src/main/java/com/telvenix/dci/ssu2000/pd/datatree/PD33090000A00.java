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

public class PD33090000A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
	private CommonData currentData = new CommonData();
	private String[] names = new String[32];
	private CommonUtils utils = null;
	private IDataEntity[] handles = new IDataEntity[5];

	private boolean alm = false,salarm = false,palarm = false,peltime = false;
	private boolean conf = false, inv = false, lrm = false,led = false;
	private boolean initialized = false;
	private boolean firstTime = true;
	//set by refreshModule so that the next notification starts from clean card data
	private boolean isCardDataRetrieved = false;

	/**
    * default constructor
    */
	public PD33090000A00()
	{
		super();
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		// Alarm names by index; 6 to 9 are empty and 13 to 31 stay null.
		names[0] = "Side 1 LOS Input Alarm";
		names[1] = "AIS Input Alarm";
		names[2] = "LOF Input Alarm";
		names[3] = "BPV Input Alarm";
		names[4] = "SLIP Input Alarm";
		names[5] = "Side 2 LOS Input Alarm";
		names[6] = "";
		names[7] = "";
		names[8] = "";
		names[9] = "";
		names[10] = "Reference PLL Fault";
		names[11] = "CTA Fuse";
		names[12] = "CTA";
				
	}

	/**
    * automatically called by the network element
    * 
    * @param aaid a aid specific to this entity
    * @param arouter pdRouter specific to each connection
    * 
    * @return number of commands issued
    */ 
	@Override
	public int initializeData(String aaid, IPDRouter arouter)
	{
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("E1LRUCardType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		// The count starts at 1 for this card and adds each port's own count.
		int totalCommands = 1;
		// Index 0 of handles stays null; ports occupy 1 to 4 with AIDs built as aid plus -01 to
		// -04, e.g. "1-2" gives "1-2-01".
		for (int i=1; i<5; i++)
		{
			handles[i]= new PD33091000A00Port();
			String portaid = aid + "-0" + String.valueOf(i);
			int numcmds = handles[i].initializeData(portaid, pdRouter);
			totalCommands += numcmds; 
		}

		utils.issueRtrvCommand("RTRV-CONF",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-LRME1","ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-LRMCID","ALL");		
		utils.issueRtrvCommand("RTRV-STATUS-LRME1","ALL");	
		utils.issueRtrvCommand("RTRV-DATA-LRME1BPV","ALL");
		utils.issueRtrvCommand("RTRV-LED",aid);
		return totalCommands;
	}

	/**
    * return data parameters on demand
    * 
    * @param aaid a aid specific to this entity
    * 
    * @return message (IStringMessage)
    */	
	@Override
	public IStringMessage returnParmData(String aaid)
	{
		synchronized (this)
		{
			// Blocks until RTRV-CONF, RTRV-INV and RTRV-STATUS-LRME1 responses have been parsed
			// or the thread is interrupted, even for port AIDs routed below.
			while (!(conf&inv&lrm))
			{
				try
				{
					this.wait();
				}
				catch (InterruptedException ex)
				{
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
		if (aaid.endsWith("-01")) 
			return handles[1].returnParmData(aaid);
		if (aaid.endsWith("-02")) 
			return handles[2].returnParmData(aaid);
		if (aaid.endsWith("-03")) 
			return handles[3].returnParmData(aaid);
		if (aaid.endsWith("-04")) 
			return handles[4].returnParmData(aaid);
		
		IStringMessage l_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("E1LRUCardMessage");
		l_msg.setString("AID",currentData.getAID());
		l_msg.setString("AidType",currentData.getAIDTYPE());
		l_msg.setString("BootRevision",currentData.getBOOTREV());
		l_msg.setString("Description",currentData.getDESC());
		l_msg.setString("FirmwareRevision",currentData.getFIRMWAREREV());
		l_msg.setString("HardwarePart",currentData.getHW_PART());
		l_msg.setString("HardwareRevision",currentData.getHW_REV());
		l_msg.setString("ManufactureDate",currentData.getMANDAT());
		l_msg.setString("Adapter",currentData.getADAPTER());
		l_msg.setString("PLDRevision",currentData.getPLDREV());
		l_msg.setString("Serial",currentData.getSERIAL());
		l_msg.setString("Status",currentData.getSTATUS());
		l_msg.setString("ServiceDate",currentData.getSVCDAT());
		l_msg.setString("ServiceTime",currentData.getSVCTIM());
		l_msg.setString("UserData",currentData.getUSERDAT());
		l_msg.setString("SoftwarePart",currentData.getSW_PART());
		l_msg.setString("SoftwareRevision",currentData.getSW_REV());
		l_msg.setString("Ports", "4");
		return l_msg;
	}

	/**
    * return status parameters on demand 
    * 
    * @param aaid a aid specific to this entity
    * @param wait  indicate if we wait for refresh
    * 
    * @return message (IStringMessage)
    */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		if (aaid.endsWith("-01")) 
			return handles[1].returnStatusData(aaid, wait);
		if (aaid.endsWith("-02")) 
			return handles[2].returnStatusData(aaid, wait);
		if (aaid.endsWith("-03")) 
			return handles[3].returnStatusData(aaid, wait);
		if (aaid.endsWith("-04")) 
			return handles[4].returnStatusData(aaid, wait);
		// Refreshing before the wait matters: refreshStatusData clears lrm and led, so the wait
		// below then blocks until new status and LED responses arrive instead of returning the old
		// data.
		if (wait == true)
			refreshStatusData();
		
		synchronized (this)
		{
			while (!(lrm&led))
			{
				try
				{
					this.wait();
				}
				catch (InterruptedException ex){}
			}
		}
		IStringMessage l_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("E1LRUCardStatusMessage");			
		l_msg.setString("AID",aid);
		l_msg.setString("AidType",currentData.getAIDTYPE());
		l_msg.setString("SLRUMstat",currentData.getSLRUMSTAT());
		l_msg.setString("SLRUClksrc",currentData.getSLRUCLKSRC());
		l_msg.setString("SLRUCtaid",currentData.getSLRUCTAID());
		return l_msg;			
	}
    
	/**
    * return current alarm messages
    * 
    * @param aaid a aid specific to this entity
    * 
    * @return message (IStringMessage)
    */ 
	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized (this)
		{
			// Waits for an RTRV-PRMTR-ELTIME response even when the request is then routed to a
			// port.
			while (!peltime)
			{
				try
				{
					this.wait();
				}
				catch (InterruptedException ex){}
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
		
		IStringMessage lalarm_data_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID",aid);
		lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());
		return lalarm_data_msg;
	}

	/**
    * return led status 
    * 
    * @param aaid a aid specific to this entity
    */
	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized (this)
		{
			while (!(lrm&led))
			{
				try
				{
					this.wait();
				}
				catch (InterruptedException ex){}
			}
		}

		String leds = "";
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		leds = currentData.getLED();
		if (leds != null)
		{
			// The LED response is split on ':' and ','. It is used only when its first token
			// matches the requested AID; the two tokens after it are skipped and the next eight
			// map in order to Power, Status, the four ports, CTA and Ref.
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid))
			{
				lline.nextToken();
				lline.nextToken();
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
		// Reached when no LED response is stored or it belongs to another AID; the colours are
		// then derived from the card status instead.
		String mstat = currentData.getSLRUMSTAT();//assume it can only be ENA or DIS
		String ctaid = currentData.getSLRUCTAID();//assume it can only be NONE, QUAD,TRI,SINGLE
		String clksrc = currentData.getSLRUCLKSRC();//assume it can only be A,B,C,D,REF
		
		ledmsg.setString("AID",aaid);
		ledmsg.setString("Power", "Green");
		if (mstat.equalsIgnoreCase("ENA")) //then set status LED to green
			ledmsg.setString("Status", "Green");				
		else ledmsg.setString("Status", "BYellow");
		
		//RTRV port 1, 2, 3, 4.
		//check if the ports are OFF
		//check if there are current 'LOS' alarms
		//if yes, then set the port LED to yellow
		String port = aaid + "-01";
		// Passing true lets the port refresh its status before LRUEnable is read; this is done
		// even when the card is not ENA.
		IStringMessage statmsg = handles[1].returnStatusData(port, true);
		String pstate = statmsg.getString("LRUEnable");
	
		if (mstat.equalsIgnoreCase("ENA")) //then proceed to get the LED info for each port
		{			
			IStringMessage portmsg = handles[1].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			// Any non-null first notification code counts as a current LOS alarm; OFF state still
			// wins over it below.
			if (ntfcncde[0] != null) //check if there is a LOS current alarm
				losfound = true;
			if (pstate.equalsIgnoreCase("OFF"))
				ledmsg.setString("LRUPort1", "Off");
			else 
			{
				if (losfound)
					ledmsg.setString("LRUPort1", "Yellow");
				else
					ledmsg.setString("LRUPort1", "Green");
			}
		}
		else ledmsg.setString("LRUPort1", "Off");
		
		//port 2
		port = aaid + "-02";
		statmsg = handles[2].returnStatusData(port, true);
		pstate = statmsg.getString("LRUEnable");
	
		if (mstat.equalsIgnoreCase("ENA")) //then proceed to get the LED info for each port
		{			
			IStringMessage portmsg = handles[2].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null) //check if there is a LOS current alarm
				losfound = true;
			if (pstate.equalsIgnoreCase("OFF"))
				ledmsg.setString("LRUPort2", "Off");
			else 
			{
				if (losfound)
					ledmsg.setString("LRUPort2", "Yellow");
				else
					ledmsg.setString("LRUPort2", "Green");
			}
		}
		else ledmsg.setString("LRUPort2", "Off");

		//port 3
		port = aaid + "-03";
		statmsg = handles[3].returnStatusData(port, true);
		pstate = statmsg.getString("LRUEnable");
	
		if (mstat.equalsIgnoreCase("ENA")) //then proceed to get the LED info for each port
		{			
			IStringMessage portmsg = handles[3].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null) //check if there is a LOS current alarm
				losfound = true;
			if (pstate.equalsIgnoreCase("OFF"))
				ledmsg.setString("LRUPort3", "Off");
			else 
			{
				if (losfound)
					ledmsg.setString("LRUPort3", "Yellow");
				else
					ledmsg.setString("LRUPort3", "Green");
			}
		}
		else ledmsg.setString("LRUPort3","Off");

		//port 4
		port = aaid + "-04";
		statmsg = handles[4].returnStatusData(port, true);
		pstate = statmsg.getString("LRUEnable");
	
		if (mstat.equalsIgnoreCase("ENA")) //then proceed to get the LED info for each port
		{			
			IStringMessage portmsg = handles[4].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null) //check if there is a LOS current alarm
				losfound = true;
			if (pstate.equalsIgnoreCase("OFF"))
				ledmsg.setString("LRUPort4", "Off");
			else 
			{
				if (losfound)
					ledmsg.setString("LRUPort4", "Yellow");
				else
					ledmsg.setString("LRUPort4", "Green");
			}
		}
		else ledmsg.setString("LRUPort4", "Off");
		
		//set the CTA LED.
		if (ctaid.equalsIgnoreCase("NONE"))
			ledmsg.setString("LRUCtaid", "Off");
		else if (ctaid.equalsIgnoreCase("QUAD"))
			ledmsg.setString("LRUCtaid", "Green");
		else ledmsg.setString("LRUCtaid", "Yellow");
		
		//set the REF LED
		if (mstat.equalsIgnoreCase("ENA")) //then check the clock source
		{
        	// Only sources A to D give a green Ref LED; any other value, such as REF, gives
        	// yellow.
        	if (clksrc.equalsIgnoreCase("A") ||
        		clksrc.equalsIgnoreCase("B") ||
        		clksrc.equalsIgnoreCase("C") ||
        		clksrc.equalsIgnoreCase("D")) 
				ledmsg.setString("LRURef", "Green");
			else ledmsg.setString("LRURef", "Yellow");
		}				
		else ledmsg.setString("LRURef", "Off");
		
		return ledmsg;
	}

	 /**
    * set data parameters on demand
    * 
    * @param arspmsg retrieved data message
    */  
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// Computed from the flags as they stood before this response, so notifications begin with
		// the response after conf, inv, peltime, lrm and led are all set; once true it stays true.
		initialized = initialized||(conf&inv&peltime&lrm&led);
		
		String lcommand = arspmsg.getString("Command");
		if ((lcommand.equalsIgnoreCase("RTRV-ALM"))||(lcommand.equalsIgnoreCase("RTRV-ALM-ALL")))
		{
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		String laid = arspmsg.getString("AID");
		// An AID ending in -01 to -04 goes to that port alone; any other AID is offered to all
		// four ports.
		if (laid.endsWith("-01")) 
			handles[1].setDataFromRtrvCmd(arspmsg);
		else if (laid.endsWith("-02")) 
			handles[2].setDataFromRtrvCmd(arspmsg);
		else if (laid.endsWith("-03")) 
			handles[3].setDataFromRtrvCmd(arspmsg);
		else if (laid.endsWith("-04")) 
			handles[4].setDataFromRtrvCmd(arspmsg);
		else
			for (int i = 1; i < 5; i++)
				if (handles[i] != null)
					handles[i].setDataFromRtrvCmd(arspmsg);	
		
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		// Parsed fields are cleared before every response, so currentData holds only what this
		// response carries until the next one.
		currentData.reset();

		if (lcommand.equals("AlarmNotification"))
		{
			try
			{
				// Pauses the calling thread for one second before asking for the alarms.
				Thread.sleep(1000);
			}
			catch(InterruptedException intr){}
			// Legacy units take a per-AID RTRV-ALM; others get RTRV-ALM-ALL with an empty AID.
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM",aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL","");
		}		
		
		if (lcommand.equals("EventNotification"))
		{
			processEvent(arspmsg);
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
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
		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-LRME1")) //parse it and distribute it to the individual ports
		{
			lparser.parseRtrv_Status_Lrm_Module(arspmsg);
			for (int i = 1; i < 5; i++)
				if (handles[i] != null)
					handles[i].setDataFromRtrvCmd(arspmsg);	
			lrm = true;
		}	
		else if (lcommand.equalsIgnoreCase("RTRV-LED"))
		{
			lparser.parseRtrv_Led(arspmsg);
			led = true;
		}
		
		// Wakes every thread blocked in the return methods so each rechecks the flags it waits on.
		synchronized (this)
		{
			notifyAll();
		}
		
		if (initialized)
		{
			// refreshModule sets this flag, so the first notification after a refresh resets with
			// true before notifying the UI.
			if (isCardDataRetrieved) //remove old data. start clean.
			{
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
			// Sent only once per instance, on the first notification after initialization.
			if (firstTime)
			{
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",aid);
				lsm.setString("MessageType","E1LRUModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	public void processEvent(IStringMessage arspmsg)
	{
		String condstr = utils.parseEventNotification(arspmsg);

		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		// Condition types are compared as strings; only the codes below trigger retrieves, and 133
		// does nothing.
		if (condtype.equals("129"))
		{
			utils.issueRtrvCommand("RTRV-CONF","ALL");
		 	utils.issueDelayedRtrvCommand("RTRV-LED",aid);
			// For 129 the module is registered with the network element and logged as new.
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null,null,aid);
		}
		else if (condtype.equals("130"))//when card state is changed
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED","ALL");
		}

		else if (condtype.equals("131")) //ctaid
		{
			utils.issueDelayedRtrvCommand("RTRV-STATUS-LRME1", aid);
			utils.issueRtrvCommand("RTRV-CONF", aid); //need to get the new card info when CTAID is changed.
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if (condtype.equals("132")) //clksrc
		{
			utils.issueDelayedRtrvCommand("RTRV-STATUS-LRME1", aid);
			utils.issueRtrvCommand("RTRV-CONF", aid); //need to get the new card info when TULREF is changed.
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if (condtype.equals("133"))//mstat
		{
		}
		else if (condtype.equals("145"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1",aid);
		}
		else if (condtype.equals("146"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1",aid);
		}
		else if (condtype.equals("193"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1",aid);
		}
		else if (condtype.equals("194"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		}
		else if (condtype.equals("196"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		}
		else if (condtype.equals("197"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		}
		else if (condtype.equals("198"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		}
		else if (condtype.equals("199"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRMCID",aid);
		}
		else if (condtype.equals("251"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid); //need to get the latest ALARM settings
		}
		else if (condtype.equals("252"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid); //need to get the latest ALARM settings
		}
		else if (condtype.equalsIgnoreCase("254"))
		{
			// Skipped when the text contains "Save"; otherwise the whole module is re-read.
			if (condstr.indexOf("Save") == -1) //if typed 'save',then there is no need to resave
			{
				refreshModule();
				String addr = null;
				// An AID of ALL or an empty AID is logged against the connection name instead.
				if (aid.equalsIgnoreCase("ALL"))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else if (aid.equals(""))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else
					addr = aid;

				// indexOf > 0 matches only when the text is not at the very start of condstr.
				if (condstr.indexOf("User Default") > 0)
				{
					DCILog.warning("Event Notification", "UserDefault", aid, null,null,addr);
				}
				if (condstr.indexOf("Factory Default") > 0)
				{
					DCILog.warning("Event Notification", "FactoryDefault", aid, null,null,addr);
				}
			}
		}
	}

	public void refreshStatusData()
	{
		long currentTime = System.currentTimeMillis();
		// Status, BPV and LED retrieves are reissued at most once every 25000 ms, and only when
		// the previous status and LED responses have both arrived, so a refresh already in flight
		// is never doubled.
		if ((led && lrm)&&(currentTime > (statusTime + 25000L)))
		{
			statusTime = currentTime;
			//mark status and LED data stale until the new responses arrive
			lrm = false;
			led = false;
			utils.issueRtrvCommand("RTRV-STATUS-LRME1", aid);
			utils.issueRtrvCommand("RTRV-DATA-LRME1BPV", aid);
			utils.issueRtrvCommand("RTRV-LED",aid);
		}
	}
	
	/**
    * refresh the module
    */
	@Override
	public void refreshModule()
	{
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid); //need to get the latest ALARM settings
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM",aid); 
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL",""); 
		utils.issueRtrvCommand("RTRV-PRMTR-LRME1",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-LRMCID",aid);		
		utils.issueRtrvCommand("RTRV-STATUS-LRME1",aid);	
		utils.issueRtrvCommand("RTRV-DATA-LRME1BPV",aid);
		utils.issueRtrvCommand("RTRV-LED",aid);
		isCardDataRetrieved = true;
	}
}
