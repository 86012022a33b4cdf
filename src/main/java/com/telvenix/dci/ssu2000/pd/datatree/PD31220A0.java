/*
 * Tracks one SSU2000 module by sending TL1 retrieve commands and parsing each response into one
 * shared CommonData record, then serving that record as string messages. initializeData stores the
 * AID and router and sends RTRV-CONF, and refreshModule sends the inventory, parameter and alarm
 * retrieves. Every response or notification enters through setDataFromRtrvCmd, which parses it,
 * sets a per-command flag and wakes any threads that returnParmData, returnAlarmData or
 * returnLEDInfo are holding until their flags are set. Event notifications go on to processEvent,
 * which issues further retrieves chosen by condition type.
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

public class PD31220A0 extends SSU2000DataEntity implements ISSU2000,IDataEntity
	{
		/**
		 * Written by the parser and read by the return methods; setDataFromRtrvCmd resets it on
		 * every incoming message.
		 */
		private CommonData currentData = new CommonData();
		/**
		 * Handed to currentData as the alarm names; the constructor fills only slots 0 and 1, and
		 * the rest stay null.
		 */
		private String[] names = new String[32];
		private CommonUtils utils = null;
		/**
		 * Each of these five flags becomes true once its matching retrieve response has been
		 * parsed, and nothing here sets it back to false; readers wait on them under this object's
		 * monitor.
		 */
		private boolean alm = false;
		private boolean salarm = false;
		private boolean palarm = false;
		private boolean peltime = false;
		private boolean conf = false;
		private boolean inv = false;
		/**
		 * Latches true once all five flags have been seen; after that the UI is notified after
		 * every message.
		 */
		private boolean initialized = false;
		/**
		 * Makes sure the ScreenMessageFalse message goes out only once.
		 */
		private boolean firstTime = true;
		/**
		 * Set by refreshModule so that the next message after initialization calls reset(true)
		 * before notifying the UI.
		 */
		private boolean isCardDataRetrieved = false;

		public PD31220A0()
		{
			super();
			connectionContext = ConnectionStateContext.getConnectionStateContext();
			names[0] = "Power A";
			names[1] = "Power B";
		}

		/**
		 * Must run before refreshModule or processEvent, because those use utils, which is built
		 * here. It always returns 1.
		 */
		public int initializeData(String aaid, IPDRouter arouter)
		{
			aid = aaid;
			currentData.setAID(aid);
			currentData.setAIDTYPE("BufferType");
			pdRouter = arouter;	
			utils = new CommonUtils(pdRouter);
			currentData.setAlarmName(names);
			utils.issueRtrvCommand("RTRV-CONF", aid);
			return 1;
		}

		/**
		 * Blocks until both RTRV-CONF and RTRV-INV have been parsed. An interrupt is swallowed and
		 * the wait loop goes on. The message is filled from the stored aid, not from aaid.
		 */
		public IStringMessage returnParmData(String aaid)
		{
			synchronized(this)
			{
				while(!conf || !inv)
				{
					try
					{
						wait();
					}
					catch(InterruptedException e){}
				}
			}

			IStringMessage l_msg = MessagePool.getStringMessage("DS1OutputCardMessage");
			l_msg.setString("AID",aid);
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
			return l_msg;
		}


		/**
		 * Does not wait for any retrieve and fills in only AID and AidType.
		 */
		public IStringMessage returnStatusData(String aaid,boolean wait)
		{

			IStringMessage lbuffercard_status_msg = 
				MessagePool.getStringMessage("BufferCardStatusMessage");
			lbuffercard_status_msg.setString("AID",aid);
			lbuffercard_status_msg.setString("AidType",currentData.getAIDTYPE());
			return lbuffercard_status_msg;		
		}

		/**
		 * Blocks until the alarm, parameter-alarm and elevation-time responses have all been
		 * parsed, then copies the parallel arrays from currentData.
		 */
		public IStringMessage returnAlarmData(String aaid)
		{
			synchronized(this)
			{
				while(!alm || !palarm || !peltime)
				{
					try
					{
						wait();
					}
					catch(InterruptedException e){}
				}
			}
		
			IStringMessage lalarm_data_msg = 
				MessagePool.getStringMessage("AlarmDataMessage");
			lalarm_data_msg.setString("AID",aid);
			lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
			lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName());
			lalarm_data_msg.setStringArray("ConditionString",currentData.getCONDSTR());
			lalarm_data_msg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
			lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
			lalarm_data_msg.setStringArray("Level",currentData.getALEVEL());
			lalarm_data_msg.setStringArray("ClearDelay",currentData.getCLEARDELAY());
			lalarm_data_msg.setStringArray("StartDelay",currentData.getSTARTDELAY());
			lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());
			return lalarm_data_msg;
		}

		/**
		 * Waits only for the alarm response. It prefers an LED line stored for aaid and otherwise
		 * works out the LED colours from status and alarm data.
		 */
		public IStringMessage returnLEDInfo(String aaid)
		{

			synchronized(this)
			{
				while(!alm)
				{
					try
					{
						wait();
					}
					catch(InterruptedException e){}
				}
			}

			IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

			//Find if the RTRV-LED All has been specified
			String leds = currentData.getCARDLEDS(aaid);
			if(leds != null)
			{
				ResponseData lline = new ResponseData(leds,":,");
				// The line is split on ':' and ','. The first token must match aaid, ignoring
				// case, and the four tokens after the two skipped ones give Power, Status, VDCA
				// and VDCB in that order.
				if(lline.nextToken().equalsIgnoreCase(aaid))
				{
					//Skip the next two tokens
					lline.nextToken();
					lline.nextToken();
					ledmsg.setString("AID",aaid);
					ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
					ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
					ledmsg.setString("VDCA",currentData.getLEDColor(lline.nextToken()));
					ledmsg.setString("VDCB",currentData.getLEDColor(lline.nextToken()));
					return ledmsg;
				}
			}

			// Fallback path: Power is always Green, and Status is Green only when STATUS equals
			// "OK", ignoring case.
			String[] ntfcncde = currentData.getNTFCNCDE();
			ledmsg.setString("AID",aaid);
			ledmsg.setString("Power","Green");
			if(currentData.getSTATUS().equalsIgnoreCase("OK"))
				ledmsg.setString("Status","Green");
			else
				ledmsg.setString("Status","BYellow");

			// A non-null notification code at index 0 turns VDCA off, and one at index 1 turns
			// VDCB off.
			if(ntfcncde[0] != null)
				ledmsg.setString("VDCA","Off");
			else
				ledmsg.setString("VDCA","Green");

			if(ntfcncde[1] != null)
				ledmsg.setString("VDCB","Off");
			else
				ledmsg.setString("VDCB","Green");

			return ledmsg;	

		}

		public void setDataFromRtrvCmd(IStringMessage arspmsg)
		{
			// Computed before this message sets its own flag. The response that completes the set
			// therefore does not notify the UI; the next message does.
			initialized = initialized || (conf && inv && alm && palarm && peltime);
			String lcommand = arspmsg.getString("Command");
			if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			{
				// For either alarm retrieve, the element's alarm for aid is set to "XX" before the
				// new alarm list is parsed.
				pdRouter.getNetworkElement().setAlarm(aid,"XX");
			}			

			ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
			// Runs for every message, notifications included, before any branch below.
			currentData.reset();
			// Sleeps for one second on the calling thread, then retrieves the alarms again. Legacy
			// versions use RTRV-ALM for this aid; other versions use RTRV-ALM-ALL with an empty
			// AID.
			if(lcommand.equals("AlarmNotification"))
			{
				try
				{
					Thread.sleep(1000);
				}
				catch(InterruptedException e)
				{

				}
				if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				{					
					utils.issueRtrvCommand("RTRV-ALM",aid);
				}
				else
				{					
					utils.issueRtrvCommand("RTRV-ALM-ALL","");
				}
			}
			if(lcommand.equals("EventNotification"))
			{
				processEvent(arspmsg);
			}
			// Notification commands match none of these branches, so they set no flag.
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
				if(initialized)
				{
					// When already initialized, RTRV-CONF notifies the UI here and again in the
					// block below.
					currentData.notifyUI(pdRouter);
				}
				conf = true;
			}
			else if(lcommand.equalsIgnoreCase("RTRV-INV"))
			{
				lparser.parseRtrv_Inv(arspmsg);
				inv = true;
			}
			else if(lcommand.equalsIgnoreCase("RTRV-LED"))
				lparser.parseRtrv_LedAll(arspmsg);

			synchronized(this)
			{
				// Wakes every waiter after each message, even one that set no flag; each waiter
				// then checks its own condition again.
				notifyAll();
			}

			if(initialized)
			{
				if(isCardDataRetrieved)
				{
					currentData.reset(true);
					isCardDataRetrieved = false;
				}
				currentData.notifyUI(pdRouter);
				if(firstTime)
				{
					IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
					lsm.setString("AID",aid);
					lsm.setString("MessageType","BufferModuleStatusMessage");
					pdRouter.getNetworkElement().processCommand(lsm);
					firstTime = false;
				}
			}
		}

		public void refreshStatusData()
		{

		}

		/**
		 * Issues RTRV-INV with an empty AID, the parameter retrieves for aid, and the alarm
		 * retrieve that suits the SSU version.
		 */
		public void refreshModule()
		{
			utils.issueRtrvCommand("RTRV-INV","");
			utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
			if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			{
				utils.issueRtrvCommand("RTRV-ALM",aid);
			}
			else
			{				
				utils.issueRtrvCommand("RTRV-ALM-ALL","");
			}	
			isCardDataRetrieved = true;
		}
		
		public void processEvent(IStringMessage arspmsg)
		{
			String condstr = utils.parseEventNotification(arspmsg);
			String condtype = utils.getCondType(arspmsg);
			arspmsg.getString("EventType");
			// Condition types are compared as strings, and a type not listed does nothing. 129
			// also adds the module to the network element and logs a NewModule warning; 133 does
			// nothing.
			if(condtype.equals("129"))
			{
				utils.issueRtrvCommand("RTRV-CONF","ALL");
				utils.issueDelayedRtrvCommand("RTRV-LED",aid);
				pdRouter.getNetworkElement().addModule(aid);
				DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
			}
			else if(condtype.equals("130"))
			{
				utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
				utils.issueDelayedRtrvCommand("RTRV-LED","ALL");
			}
			else if(condtype.equals("131"))
			{
				
				utils.issueRtrvCommand("RTRV-CONF",aid);
				utils.issueDelayedRtrvCommand("RTRV-LED",aid);
			}
			else if(condtype.equals("132"))
			{
				utils.issueRtrvCommand("RTRV-CONF",aid);
				utils.issueDelayedRtrvCommand("RTRV-LED",aid);
			}
			else if(condtype.equals("133"))
			{
			}
			else if(condtype.equals("134"))
			{
				utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
			}
			else if(condtype.equals("251"))
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
			}
			else if(condtype.equals("252"))
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
			}
			else if(condtype.equals("253"))
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
			}
			else if(condtype.equalsIgnoreCase("254"))
			{
				// Reinitializes only when the condition string does not contain "Save". The flags
				// are left set, so readers are not blocked while the new responses arrive.
				if(condstr.indexOf("Save") == -1)
				{
					//Reinitialize
					initializeData(aid,pdRouter);
					refreshModule();
		
					//Find the device type to know which module is reloading with user default or
					//factory
					String addr = null;
					// Uses the connection name as the logged address when aid is "ALL" or empty,
					// and the aid itself otherwise.
					if(aid.equalsIgnoreCase("ALL"))
						addr = pdRouter.getNetworkElement().getConnectionName();
					else if(aid.equals(""))
						addr = pdRouter.getNetworkElement().getConnectionName();
					else
						addr = aid;
		
					// The test is indexOf > 0, so a match at position 0 of condstr logs nothing.
					if(condstr.indexOf("User Default") > 0)
						DCILog.warning("Event Notification","UserDefault",aid,null,null,addr); 
					if(condstr.indexOf("Factory Default") > 0)
						DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr); 
				}
			}
		}

	}
