/*
 * Tracks one RS-422 output card by its AID: it sends retrieve commands through CommonUtils, and
 * each response or notification comes back through setDataFromRtrvCmd. That method parses the
 * response into the shared CommonData, sets a per-command completion flag and calls notifyAll. The
 * return* methods block on this object's monitor until the flags they need are set, then copy
 * CommonData fields into pooled string messages. initializeData must run first, because it sets
 * the router and utils that every other method uses. refreshModule and processEvent issue the
 * later retrievals.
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

public class PD3287000000A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

	/**
	 * Single parsed-data store shared by every response handler and every return* method; the
	 * parser writes into it, and reset() runs on it for each incoming message.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm labels indexed by the constants below; only indices 0 to 9 are filled and the rest
	 * stay null. The whole array is handed to currentData as the alarm names.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	/**
	 * Completion flags, each set true in setDataFromRtrvCmd once the matching response is parsed;
	 * the return* methods wait on them. firstTime and isCardDataRetrieved gate one-shot work after
	 * initialization.
	 */
	private boolean 	alm=false,
										salarm=false,
										palarm=false,
										peltime=false,
										conf=false,
										inv=false,
										name=false,
										poutput=false,
										soutput=false,
										soutput1=false,
										initialized=false,
										rs422out=false,
										firstTime=true,
										isCardDataRetrieved=false;
										
	/**
	 * Indices into names and into currentData's notification-code array; returnLEDInfo reads the
	 * clock, VCXO and PLL slots to derive LED colours.
	 */
	private static final int 	HW_CONF_STAT=0,      
							MODULE_MATCH=1,         
							CLOCK_A=2,               
							CLOCK_B=3,               
							CLOCK_C=4,               
							CLOCK_D=5,               
							CLOCK_SELECTED=6,        
							VCXO=7,                  
							PLL=8,                   
							OUT_FLT=9;
							
	public PD3287000000A00() {
		super();
		
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		
		names[HW_CONF_STAT] = "Hardware Configuration";
		names[MODULE_MATCH] = "Configuration";
		names[CLOCK_A] = "Clock A";
		names[CLOCK_B] = "Clock B";
		names[CLOCK_C] = "Clock C";
		names[CLOCK_D] = "Clock D";
		names[CLOCK_SELECTED] = "Clock selected";
		names[VCXO] = "VCXO";
		names[PLL] = "PLL";
		names[OUT_FLT] = "Port fault";
	}
	
	/**
	 * Binds this entity to a card and router and requests configuration, name and RS-422 output
	 * parameters; the responses arrive later through setDataFromRtrvCmd. processEvent also reruns
	 * it for condition 254.
	 */
	public int initializeData(String aaid, IPDRouter arouter){
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("RS-422OutputType");
		pdRouter=arouter;
		utils = new CommonUtils(pdRouter);
		// For AIDs beginning with S1, slot 12 becomes an empty string instead of staying null.
		if(aid.startsWith("S1"))
			names[12]="";
		
		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF",aid);
		utils.issueRtrvCommand("RTRV-NAME",aid);
		utils.issueRtrvCommand("RTRV-NAME",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-OUT422",aid);
		return 2;
	}
	
	public IStringMessage returnParmData(String aaid){
		synchronized(this){
			// Blocks until the configuration, inventory, name and output-parameter responses have
			// all been parsed; interrupts are swallowed and the loop keeps waiting. inv becomes
			// true only after an RTRV-INV response, which this class requests in refreshModule.
			while(!conf||!inv||!name||!rs422out){
				try{
					wait();
				}catch(InterruptedException ie){}
			}
		}
		
		// Fields are copied outside the synchronized block, from currentData as it stands once the
		// wait ends.
		IStringMessage l_msg = MessagePool.getStringMessage("RS422OutputCardMessage");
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
  	
  	l_msg.setStringArray("Names",currentData.getNAMES());
  	l_msg.setString("OutputBit", currentData.getOUTBIT());
  	l_msg.setString("ClockCBypass", currentData.getCLOCKCBYPASS());
  	l_msg.setString("OutputCRC", currentData.getOUTCRC());
  	l_msg.setStringArray("OutputLenght", currentData.getOUTLENGTH());
  	l_msg.setString("OutputLevel", currentData.getOUTLEVEL());
  	l_msg.setString("OutputMode", currentData.getOUTMODE());
  	l_msg.setStringArray("OutputPState", currentData.getOUTPSTATE());
  	l_msg.setString("OutputZS", currentData.getOUTZS());
  	l_msg.setString("FLTMode", currentData.getFLTMODE());
		
		return l_msg;
		
	}

	public IStringMessage returnStatusData(String aaid, boolean wait){
		// With wait true, a status-output retrieve may be sent first, subject to the 25-second
		// throttle in refreshStatusData. The loop then waits only for rs422out, not for that
		// status response.
		if(wait)
			refreshStatusData();
    synchronized(this){
    while(!rs422out){
      try{
        wait();
      }catch(InterruptedException ie){}
    }
    }
		IStringMessage loutcard_status_msg = MessagePool.getStringMessage("RS422OutputCardStatusMessage");
		loutcard_status_msg.setString("AID", aid);
		loutcard_status_msg.setString("AidType", currentData.getAIDTYPE());
		loutcard_status_msg.setString("StatusOutputMStat",currentData.getSOUTMSTAT());
		loutcard_status_msg.setString("Redundancy",currentData.getRED());
		loutcard_status_msg.setString("StatusOutputClksrc",currentData.getSOUTCLKSRC());
		loutcard_status_msg.setString("StatusOutputPQL",currentData.getSOUTPQL());
		loutcard_status_msg.setString("OutputBypass",currentData.getOUTBYPASS());
		loutcard_status_msg.setString("ClockCBypass",currentData.getCLOCKCBYPASS());
		loutcard_status_msg.setStringArray("StatusOutputPState",currentData.getSOUTPSTATE());
		loutcard_status_msg.setStringArray("OutputPState",currentData.getOUTPSTATE());
		loutcard_status_msg.setStringArray("OutputLenght",currentData.getOUTLENGTH());
		return loutcard_status_msg;
	}
	
	public IStringMessage returnAlarmData(String aaid){
		synchronized(this){
			// Needs the alarm list, alarm parameters and elevation time; initializeData requests
			// none of these, while refreshModule and certain events do.
			while(!alm||!palarm||!peltime){
				try{
					wait();
				}catch(InterruptedException ie){}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");    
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

  public IStringMessage returnLEDInfo(String aaid){
  	synchronized(this){
    while(!alm||!rs422out){
      try{
        wait();
      }catch(InterruptedException ie){}
    }
  	}

  	IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
    String leds = currentData.getCARDLEDS(aaid);
    // Prefers the device-reported LED line when one exists for this AID. The line is split on ':'
    // and ',', and its first token must equal the AID, ignoring case. The seven tokens after the
    // two skipped ones map in order to Power, Status, SourceA to SourceD and Fault.
    if(leds != null){
      ResponseData lline = new ResponseData(leds, ":,");
      if(lline.nextToken().equalsIgnoreCase(aaid)){
        // skip the two tokens preceding the LED states
        lline.nextToken();
        lline.nextToken();
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("SourceA",currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("SourceB",currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("SourceC",currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("SourceD",currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("Fault",currentData.getLEDColor(lline.nextToken()));
        return ledmsg;
      }
    }

    // Fallback path: Power is always Green. A non-null notification code at a clock's index marks
    // that source Yellow, and the currently selected clock source overrides it to Green.
    String[] ntfcncde=currentData.getNTFCNCDE();
    ledmsg.setString("AID", aaid);
    ledmsg.setString("Power","Green");
    if(currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
      ledmsg.setString("Status","Green");
    else
      ledmsg.setString("Status","BYellow");

    String clksrc = currentData.getSOUTCLKSRC();
    String src="Off";
    if(ntfcncde[CLOCK_A]!=null)
      src="Yellow";
    // Example: with a code present for Clock A and clksrc equal to CLK-A, src goes from Off to
    // Yellow to Green, so selection wins over an alarm.
    if(clksrc.equalsIgnoreCase("CLK-A"))
      src="Green";
    ledmsg.setString("SourceA",src);

    src="Off";
    if(ntfcncde[CLOCK_B]!=null)
      src="Yellow";
    if(clksrc.equalsIgnoreCase("CLK-B"))
      src="Green";
    ledmsg.setString("SourceB",src);

    src="Off";
    if(ntfcncde[CLOCK_C]!=null)
      src="Yellow";
    if(clksrc.equalsIgnoreCase("CLK-C"))
      src="Green";
    ledmsg.setString("SourceC",src);

    src="Off";
    if(ntfcncde[CLOCK_D]!=null)
      src="Yellow";
    if(clksrc.equalsIgnoreCase("CLK-D"))
      src="Green";
    ledmsg.setString("SourceD",src);

    String mstat = currentData.getSOUTMSTAT();
    boolean fault=false;
    // Fault turns Yellow if the clock-selected, VCXO or PLL slot has a notification code, or if
    // the module status is FLT; alarms on clocks A to D alone do not light it.
    if(ntfcncde[CLOCK_SELECTED]!=null||
      ntfcncde[VCXO]!=null||
      ntfcncde[PLL]!=null||
      mstat.equalsIgnoreCase("FLT")
      )
      fault = true;

    if(fault)
      ledmsg.setString("Fault","Yellow");
    else
      ledmsg.setString("Fault","Off");

    return ledmsg;
  }


	public void setDataFromRtrvCmd(IStringMessage arspmsg){
		// Latches true once all seven flags are set. It is evaluated before this message's own
		// flag is set, so the response that completes the set only takes effect on the next call.
		initialized = initialized || 
						(conf&&inv&&name&&rs422out&&alm&&palarm&&peltime);
		String lcommand = arspmsg.getString("Command");
		
		if(lcommand.equalsIgnoreCase("RTRV-ALM")||
				lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid,"XX");

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);

		// Runs on every incoming message, notifications included, before any parsing.
		currentData.reset();
		if(lcommand.equals("AlarmNotification")){
			// An alarm notification waits one second on the calling thread, then requests a fresh
			// alarm list and starts the network element's status thread. The list is requested per
			// AID on SSULegacy connections, and otherwise as RTRV-ALM-ALL with an empty AID.
			try{
				Thread.sleep(1000);
			}catch(InterruptedException ie){}

			if(pdRouter.getConnectionInfo().getString("SSUVersion").
					equalsIgnoreCase("SSULegacy")){
				utils.issueRtrvCommand("RTRV-ALM",aid);
			}
			else{
				utils.issueRtrvCommand("RTRV-ALM-ALL","");
			}
			pdRouter.getNetworkElement().runStatusThread();
		}


		if(lcommand.equals("EventNotification")){
			processEvent(arspmsg);
		}

		// At most one branch matches per command. RTRV-LED is parsed but sets no flag, and
		// RTRV-STATUS-OUTPUT sets soutput, which none of the wait loops here check.
		if(lcommand.equalsIgnoreCase("RTRV-ALM")||
				 lcommand.equalsIgnoreCase("RTRV-ALM-ALL")){
			lparser.parseRtrv_Alm(arspmsg);
			alm=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")){
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")){
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-CONF")){
			lparser.parseRtrv_Conf(arspmsg);
			conf=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-INV")){
			lparser.parseRtrv_Inv(arspmsg);
			inv=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-NAME")){
			lparser.parseRtrv_Name(arspmsg);
			name=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-OUT422")){
			lparser.parseRtrv_Prmtr_Output422(arspmsg);
			rs422out=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT")){
			lparser.parseRtrv_Status_Output(arspmsg);
			soutput=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-LED")){
			lparser.parseRtrv_LedAll(arspmsg);
		}
		// Wakes every thread blocked in a return* method so each rechecks its flags; this happens
		// for every message, including notifications and unrecognised commands.
		synchronized(this){
			notifyAll();
		}
		
		// After initialization, each message pushes data to the UI. If refreshModule ran since the
		// last push, reset(true) runs first and the marker is cleared. The
		// RS422OutputModuleStatusMessage screen message is sent only once per instance.
		if(initialized){
			if(isCardDataRetrieved==true){
				currentData.reset(true);
				isCardDataRetrieved=false;
			}
		
			currentData.notifyUI(pdRouter);
			if(firstTime){
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",aid);
				lsm.setString("MessageType","RS422OutputModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime=false;
			}
		}
	}

/**
 * Sends a status request only if more than 25000 ms have passed since statusTime. Example: with
 * statusTime 100000, a call at 120000 does nothing, while a call at 125001 clears soutput, moves
 * statusTime to 125001 and sends the command.
 */
public void refreshStatusData(){
  long currentTime = System.currentTimeMillis();
  if(currentTime>statusTime+25000){
    statusTime=currentTime;
    soutput=false;
    utils.issueRtrvCommand("RTRV-STATUS-OUTPUT",aid);
  }
}
	public void refreshModule(){
		// Inventory is requested with an empty AID, and the alarm form depends on the SSUVersion
		// connection setting, as in setDataFromRtrvCmd.
		utils.issueRtrvCommand("RTRV-INV","");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		if(pdRouter.getConnectionInfo().getString("SSUVersion").
			 equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OUT422", aid);
		utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		// Set once the commands are queued, not when responses arrive; the next message handled
		// after initialization consumes it.
		isCardDataRetrieved = true;
	}
	
	/**
	 * Maps the event's condition type to follow-up retrieves; 133 and any unlisted type send
	 * nothing. Most follow-ups go through the delayed path, while 129, 131 and 132 send RTRV-CONF
	 * at once.
	 */
	public void processEvent(IStringMessage arspmsg){

		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

    if(condtype.equals("129")){
      utils.issueRtrvCommand("RTRV-CONF", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);

			// Type 129 also registers the AID as a module on the network element and logs a
			// NewModule warning.
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
    }
		else if(condtype.equals("130")){
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		}
    else if(condtype.equals("131")){
      utils.issueRtrvCommand("RTRV-CONF", aid);
      utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
    }
    else if(condtype.equals("132")){
      utils.issueRtrvCommand("RTRV-CONF", aid);
      utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
    }
    else if(condtype.equals("133")){
      // nothing to refresh for this condition
    }
    else if(condtype.equals("134")){
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    }
    else if(condtype.equals("193")){
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", aid);
    }
    else if(condtype.equals("194")){
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", aid);
    }
    else if(condtype.equals("195")){
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", aid);
    }
    else if(condtype.equals("196")){
      utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", aid);
    }
    else if(condtype.equals("199")){
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", aid);
    }
    else if(condtype.equals("201")){
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", aid);
    }
    else if(condtype.equals("202")){
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", aid);
    }
    else if(condtype.equals("203")){
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", aid);
    }
    else if(condtype.equals("251")){
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    }
    else if(condtype.equals("252")){
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    }
    else if(condtype.equals("253")){
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    }
    else if(condtype.equalsIgnoreCase("254")){
      // Unless the condition string contains Save, type 254 reruns initializeData and
      // refreshModule, which re-requests every retrieve and sets isCardDataRetrieved.
      if(condstr.indexOf("Save")==-1){
				initializeData(aid, pdRouter);
				refreshModule();
				String addr = null;
				// The log address is the connection name when the AID is ALL or empty, and the AID
				// itself otherwise.
				if(aid.equalsIgnoreCase("ALL"))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else if(aid.equals(""))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else
					addr = aid;
				// indexOf must be greater than 0, so the phrase is logged only when it starts
				// after the first character of the condition string.
				if(condstr.indexOf("User Default")>0)
					DCILog.warning("Event Notification", "UserDefault",
						aid, null, null, addr);
				if(condstr.indexOf("Factory Default")>0)
					DCILog.warning("Event Notification", "FactoryDefault",
						aid, null, null, addr);
      }
    }
	}
}
