package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.ISSU2000NetworkElement;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/*
 * Builds screen message objects for the network element's inventory,
 * alarm, port, LED and NTP output views.
 */
public class ScreenMessages implements ISSU2000 {

	/**
	 * Every builder dereferences ne and reads aid, and the inventory and ping builders also use
	 * pdRouter. These must be assigned before any method is called.
	 */
	private ISSU2000NetworkElement ne = null;
	private String aid = null;
	private IPDRouter pdRouter= null;
	/**
	 * Passed unchanged to every returnStatusData call.
	 */
	private boolean wait = false;
	private CommonUtils cu = new CommonUtils();
	
	/**
	 * Builds the inventory screen from parameter data plus the PLD revision arrays held in the
	 * router's connection info.
	 */
	public IStringMessage E1LRUModuleInventory() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("E1LRUModuleInventoryMessage");  
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID",lmsg.getString("AID"));
		lscrmsg.setString("ModuleName",lmsg.getString("Description"));
		lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("Serial", lmsg.getString("Serial"));
		lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
		lscrmsg.setString("LastResetDate", lmsg.getString("ServiceDate"));
		lscrmsg.setString("Adapter", lmsg.getString("Adapter"));
		
		// The connection-info keys are the fixed prefix with the aid appended, so each module's
		// PLD data is looked up under its own key.
		lscrmsg.setStringArray("PLDRevisionCount", 
				pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
		lscrmsg.setStringArray("PLDRevison", 
				pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));
	
		return lscrmsg;
	} // E1LRUModuleInventory

	
	/**
	 * Builds port alarm status, pairing the port's enable and state with the list of active
	 * alarms.
	 */
	public IStringMessage E1LRUPortAlarmStatus() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("E1LRUPortAlarmStatusMessage");  //return data 
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID",aid);
		lscrmsg.setString("Name",lmsg.getString("Name"));
		lscrmsg.setString("Enable",cu.translatePState(lmsg.getString("LRUEnable")));
		lscrmsg.setString("State",cu.translatePState(lmsg.getString("SLRUPstat")));	
		lmsg = ne.returnAlarmData(aid);
		
 		String[] alarmname = lmsg.getStringArray("AlarmName");
 		String[] ntfcncde = lmsg.getStringArray("NotificationCode");
 		String[] srveff = lmsg.getStringArray("ServiceEffecting");
 		String[] condstr = lmsg.getStringArray("ConditionString");
 		
 		// At most 32 alarms fit here. Each non-null notification code takes the next slot, so a
 		// 33rd non-null code would index past the end. Unused slots stay null.
 		String[] alarm = new String[32];
		String[] description = new String[32];
		String[] level = new String[32];
		String[] serviceaffecting = new String[32];
		String[] message = new String[32];
		
 		boolean crit = false;
 		boolean maj = false;
 		boolean min = false;
 		String highestalarm = null;
		int j = -1;
		
		if (ntfcncde != null){
	 		// Non-null codes are packed to the front, and alarm[j] keeps the original row index.
	 		// Example: codes {null, "MJ", null, "CR"} give alarm = {"1", "3"}, level from "MJ"
	 		// then "CR", and a highest alarm of CR. alarmname, srveff and condstr are read with
	 		// the same i, so they must be at least as long as ntfcncde.
	 		for(int i=0; i < ntfcncde.length; i++ ) {
	 			if (ntfcncde[i] != null){
	 				j++;
		 			alarm[j] = String.valueOf(i);
		 			description[j] = alarmname[i];
		 			level[j] = cu.translateAlarm(ntfcncde[i]);
		 			serviceaffecting[j] = cu.translateAlarm(srveff[i]);
		 			message[j] = condstr[i];					
		 		    if (ntfcncde[i].equalsIgnoreCase("CR"))
		 		    	crit=true;
		 		    if (ntfcncde[i].equalsIgnoreCase("MJ"))
		 		    	maj=true;
		 		    if (ntfcncde[i].equalsIgnoreCase("MN"))
		 		    	min=true;	
	 			}
	 		}
		} // if
 		
 		// The highest alarm ranks CR above MJ above MN. When no code matches any of these,
 		// including when ntfcncde is null, it falls back to "CL".
 		if (crit) {
 			highestalarm = "CR";
 		} else if (maj) {
 			highestalarm = "MJ";
 		} else if (min) {
 			highestalarm = "MN";
 		} else {
 			highestalarm = "CL";
 		}
 		
		lscrmsg.setStringArray("Alarm",alarm);
		lscrmsg.setStringArray("Description",description);
		lscrmsg.setStringArray("Level",level);
		lscrmsg.setStringArray("ServiceAffecting",serviceaffecting);		
		lscrmsg.setStringArray("AlarmMessage",message);	
 		lscrmsg.setString("HighestAlarm",cu.translateAlarm(highestalarm));			
		
		return lscrmsg;
	} // E1LRUPortAlarmStatus
	
	public IStringMessage E1LRUPortAlarmConfig() {

		IStringMessage lscrmsg = MessagePool.getStringMessage("E1LRUPortAlarmConfigMessage");  //return data 
		IStringMessage lmsg = ne.returnAlarmData(aid);
		lscrmsg.setString("AID",lmsg.getString("AID"));
		lscrmsg.setStringArray("Description",lmsg.getStringArray("AlarmName"));
 		String[] level = lmsg.getStringArray("Level");
		String[] sdelay = lmsg.getStringArray("StartDelay");
		String[] cdelay = lmsg.getStringArray("ClearDelay");
		// level, sdelay and cdelay are treated as parallel arrays of the same length. When level
		// is null, all three are passed on untouched.
		if (level != null){
	 		for(int i=0; i < level.length; i++ ) {
	 			// Values are rewritten in the arrays taken from lmsg, and those same arrays are
	 			// then set on the screen message. "IMMED" becomes "IMMEDIATE", null delays stay
	 			// null, and any other delay passes through unchanged.
	 			level[i] = cu.translateAlarm(level[i]);
		    	if (sdelay[i] != null && sdelay[i].equalsIgnoreCase("IMMED")){
		    		sdelay[i] = "IMMEDIATE";
		    	}
		    	if (cdelay[i] != null && cdelay[i].equalsIgnoreCase("IMMED")){
		    		cdelay[i] = "IMMEDIATE";
		    	}
	 		}	
		} // if
	    lscrmsg.setStringArray("Level",level);
	    lscrmsg.setStringArray("StartDelay",sdelay);
	    lscrmsg.setStringArray("ClearDelay",cdelay);
	    lscrmsg.setString("ModuleType","E1LRU");

		return lscrmsg;
		
	} // E1LRUPortAlarmConfig	
	
	public IStringMessage E1LRUPortConfig() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("E1LRUPortConfigMessage");  //return data 
		IStringMessage lmsg = ne.returnParmData(aid);		
		lscrmsg.setString("AID",aid);
		lscrmsg.setString("PortName",lmsg.getString("LRUCID"));
		String enable = lmsg.getString("LRUEnable");
		// LRUEnable must be non-null. ON maps to YES and OFF to NO, both ignoring case; any other
		// value is shown as read.
		if ( enable.equalsIgnoreCase("ON") ) {
			enable = "YES";
		} else if ( enable.equalsIgnoreCase("OFF") ) {
			enable = "NO";
		}
		lscrmsg.setString("ENABLED",enable);
	    lscrmsg.setString("ModuleType","E1LRU");
        lscrmsg.setString("SMPSlip", lmsg.getString("LRUSlip"));
        lscrmsg.setString("SMPFlt", lmsg.getString("LRUFLT"));
        lscrmsg.setString("SMPBpv", lmsg.getString("LRUBPV"));
		return lscrmsg;
	} // E1LRUPortConfig

	
	public IStringMessage ntpOutputModuleInventory() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("NtpOutputModuleInventoryMessage");  
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID",lmsg.getString("AID"));
		lscrmsg.setString("ModuleName",lmsg.getString("Description"));
		lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("Serial", lmsg.getString("Serial"));
		lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
		lscrmsg.setString("LastResetDate", lmsg.getString("ServiceDate"));
		lscrmsg.setString("Adapter", lmsg.getString("Adapter"));
		
		lscrmsg.setStringArray("PLDRevisionCount", 
				pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
		lscrmsg.setStringArray("PLDRevison", 
				pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));
		return lscrmsg;
	} // ntpOutputModuleInventory()

	/**
	 * Builds module status from three sources in turn: status data, parameter data and alarm data.
	 */
	public IStringMessage ntpOutputModuleStatus() {
		
		IStringMessage lscrmsg = MessagePool.getStringMessage("NtpOutputModuleStatusMessage");  //return data 
		// lmsg is reassigned three times: status data, then parameter data, then alarm data. Each
		// field must be read from the message that holds it before the next reassignment.
		IStringMessage lmsg = ne.returnStatusData(aid,wait);	
		lscrmsg.setString("AID",lmsg.getString("AID"));
		lscrmsg.setString("PQL", lmsg.getString("StatusOutputPQL"));
		lscrmsg.setString("Redundancy", lmsg.getString("Redundancy"));
		// NtpModState must be non-null here. Only "ENA" and "DIS" set ModuleStatus; any other
		// value leaves it unset, though the raw state is still copied below.
		if ( lmsg.getString("NtpModState").equalsIgnoreCase("ENA") ) {
			lscrmsg.setString("ModuleStatus", "ENABLED");
		} else if ( lmsg.getString("NtpModState").equalsIgnoreCase("DIS") ) {
			lscrmsg.setString("ModuleStatus", "DISABLED");
		}
		lscrmsg.setString("NtpFwImage", lmsg.getString("NtpFwImage"));
		lscrmsg.setString("NtpModState", lmsg.getString("NtpModState"));
		lscrmsg.setString("NtpPreferredTOD", lmsg.getString("NtpPreferredTOD"));
		lscrmsg.setString("Status", lmsg.getString("Status"));
		lscrmsg.setString("NtpRedundantState", lmsg.getString("NtpRedundantState"));
		lscrmsg.setString("NtpRedundantTo", lmsg.getString("NtpRedundantTo"));
		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		
		lmsg = ne.returnAlarmData(aid);		
 		String[] alarmname = lmsg.getStringArray("AlarmName");
 		String[] ntfcncde = lmsg.getStringArray("NotificationCode");
 		String[] srveff = lmsg.getStringArray("ServiceEffecting");
 		String[] condstr = lmsg.getStringArray("ConditionString");
 		
 		String[] alarm = new String[32];
		String[] description = new String[32];
		String[] level = new String[32];
		String[] serviceaffecting = new String[32];
		String[] message = new String[32];
		
 		
		int j = -1;
		
		if (ntfcncde != null){
	 		for(int i=0; i < ntfcncde.length; i++ ) {
	 			if (ntfcncde[i] != null){
	 				j++;
		 			alarm[j] = String.valueOf(i);
		 			description[j] = alarmname[i];
		 			level[j] = cu.translateAlarm(ntfcncde[i]);
		 			serviceaffecting[j] = cu.translateAlarm(srveff[i]);
		 			message[j] = condstr[i];					
	 			}
	 		}
		} // if
 		
 		
		lscrmsg.setStringArray("Alarm",alarm);
		lscrmsg.setStringArray("Description",description);
		lscrmsg.setStringArray("Level",level);
		lscrmsg.setStringArray("ServiceAffecting",serviceaffecting);		
		lscrmsg.setStringArray("AlarmMessage",message);	
		// Unlike the E1LRU status screen, the highest alarm is not worked out from the codes
		// above. It comes from ne.getAlarm for this aid.
		lscrmsg.setString("HighestAlarm",cu.translateAlarm(ne.getAlarm(aid)));		
	
		return lscrmsg;
	} // ntpOutputModuleStatus()

	
	public IStringMessage ledInfo() {
		IStringMessage lmsg = ne.returnLEDInfo(aid);
		// When the element has no LED data for this aid, null is returned as is, and AID is only
		// stamped on a real message.
		if (lmsg != null) {
			lmsg.setString("AID", aid);
		}
        return lmsg;
    } // ledInfo()


	public IStringMessage ntpOutputAlarmConfig() {
       IStringMessage lscrmsg = MessagePool.getStringMessage("NtpOutputModuleAlarmConfigMessage");         
       // led_msg is dereferenced without a check, so returnLEDInfo must return a message for this
       // aid. ledInfo, by contrast, tolerates null.
       IStringMessage led_msg = ne.returnLEDInfo(aid);
       lscrmsg.setString("NtpPowerLed", led_msg.getString("NtpPowerLed"));
       IStringMessage lmsg = ne.returnAlarmData(aid);
       lscrmsg.setString("AID",lmsg.getString("AID"));
       lscrmsg.setStringArray("Description",lmsg.getStringArray("AlarmName"));
       String[] level = lmsg.getStringArray("Level");
       String[] sdelay = lmsg.getStringArray("StartDelay");
       String[] cdelay = lmsg.getStringArray("ClearDelay");
       // Same parallel-array rule as the E1LRU alarm config: sdelay and cdelay are indexed by the
       // length of level.
       if (level != null){
    	   for(int i=0; i < level.length; i++ ) {
    		   level[i] = cu.translateAlarm(level[i]);
    		   if (sdelay[i] != null && sdelay[i].equalsIgnoreCase("IMMED")){
    			   sdelay[i] = "IMMEDIATE";
    		   }
    		   if (cdelay[i] != null && cdelay[i].equalsIgnoreCase("IMMED")){
    			   cdelay[i] = "IMMEDIATE";
    		   }
    	   }
    	} // if
       lscrmsg.setStringArray("Level",level);
       lscrmsg.setStringArray("StartDelay",sdelay);
       lscrmsg.setStringArray("ClearDelay",cdelay);
       lscrmsg.setString("ModuleType","PackeTime");
       return lscrmsg;
    } 	// ntpOutputAlarmConfig()
	
	public IStringMessage ntpOutputPortConfig(){
		IStringMessage lscrmsg = MessagePool.getStringMessage("NtpOutputPortConfigMessage");  //return data 
		IStringMessage lmsg = ne.returnStatusData(aid,wait);
		lscrmsg.setString("AID",aid);
		lscrmsg.setString("NtpPortAIp",lmsg.getString("NtpPortAIp"));
		lscrmsg.setString("NtpPortAMask", lmsg.getString("NtpPortAMask"));
		lscrmsg.setString("NtpPortAGateway", lmsg.getString("NtpPortAGateway"));
		lscrmsg.setString("NtpPortAMac", lmsg.getString("NtpPortAMac"));
		lscrmsg.setString("NtpPortBIp", lmsg.getString("NtpPortBIp"));
		lscrmsg.setString("NtpPortBMask", lmsg.getString("NtpPortBMask"));
		lscrmsg.setString("NtpPortBGateway", lmsg.getString("NtpPortBGateway"));
		lscrmsg.setString("NtpPortBMac", lmsg.getString("NtpPortBMac"));
		lscrmsg.setString("NtpPortMIp", lmsg.getString("NtpPortMIp"));
		lscrmsg.setString("NtpPortMMask", lmsg.getString("NtpPortMMask"));
		lscrmsg.setString("NtpPortMGateway", lmsg.getString("NtpPortMGateway"));
		lscrmsg.setString("NtpPortMMac", lmsg.getString("NtpPortMMac"));
		
		return lscrmsg;
	} // ntpOutputPortConfig()

	
	/**
	 * Copies module configuration and live NTP status, then adds the alarm elevation time from
	 * alarm data.
	 */
	public IStringMessage ntpOutputModuleConfig() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("NtpOutputModuleConfigMessage");
		IStringMessage lmsg = ne.returnStatusData(aid,wait);
		lscrmsg.setString("AID", aid);
		lscrmsg.setString("NtpFwImage", lmsg.getString("NtpFwImage"));
		lscrmsg.setString("NtpModState", lmsg.getString("NtpModState"));
		lscrmsg.setString("NtpPreferredTOD", lmsg.getString("NtpPreferredTOD"));
		lscrmsg.setString("NtpWeight", lmsg.getString("NtpWeight"));
		lscrmsg.setString("NtpTODPriority", lmsg.getString("NtpTODPriority"));
	    // First block of NTP peer info data
    	for (int i=1; i<=8; i++){
    		lscrmsg.setString("NtpPeerIndex" + i, lmsg.getString("NtpPeerIndex" + i));
    		lscrmsg.setString("NtpPeerIp" + i, lmsg.getString("NtpPeerIp" + i));
    		lscrmsg.setString("NtpPeerMax" + i, lmsg.getString("NtpPeerMax" + i));
    		lscrmsg.setString("NtpPeerMin" + i, lmsg.getString("NtpPeerMin" + i));
    		lscrmsg.setString("NtpPeerKey" + i, lmsg.getString("NtpPeerKey" + i));
    	}
		lscrmsg.setString("NtpPeerPreferIndex", lmsg.getString("NtpPeerPreferIndex"));	
		lscrmsg.setString("NtpPeerTotalRows", lmsg.getString("NtpPeerTotalRows"));	
		lscrmsg.setString("NtpVlanBondState", lmsg.getString("NtpVlanBondState"));
		lscrmsg.setString("NtpVlanState", lmsg.getString("NtpVlanState"));
		lscrmsg.setString("NtpVlanId_PortA", lmsg.getString("NtpVlanId_PortA"));
		lscrmsg.setString("NtpVlanPrty_PortA", lmsg.getString("NtpVlanPrty_PortA"));
		lscrmsg.setString("NtpVlanId_PortB", lmsg.getString("NtpVlanId_PortB"));
		lscrmsg.setString("NtpVlanPrty_PortB", lmsg.getString("NtpVlanPrty_PortB"));
		lscrmsg.setString("NtpVlanId", lmsg.getString("NtpVlanId"));
		lscrmsg.setString("NtpVlanPrty", lmsg.getString("NtpVlanPrty"));
		lscrmsg.setString("NtpCompensation", lmsg.getString("NtpCompensation"));
		lscrmsg.setString("NtpTodTimeOut", lmsg.getString("NtpTodTimeOut"));
		lscrmsg.setString("NtpByPass", lmsg.getString("NtpByPass"));
		lscrmsg.setString("NtpSerice", lmsg.getString("NtpSerice"));
		lscrmsg.setString("NtpServiceState", lmsg.getString("NtpServiceState"));
		lscrmsg.setString("NtpProbe", lmsg.getString("NtpProbe"));
		lscrmsg.setString("NtpBondState", lmsg.getString("NtpBondState"));
		lscrmsg.setString("NtpBondSharedIp", lmsg.getString("NtpBondSharedIp"));
		lscrmsg.setString("NtpBondPortAStatus", lmsg.getString("NtpBondPortAStatus"));
		lscrmsg.setString("NtpBondPortBStatus", lmsg.getString("NtpBondPortBStatus"));
		lscrmsg.setString("NtpActivePort", lmsg.getString("NtpActivePort"));
		lscrmsg.setString("NtpRedundantState", lmsg.getString("NtpRedundantState"));
		lscrmsg.setString("NtpRedundantTo", lmsg.getString("NtpRedundantTo"));
		
		// Status data for output module
    	lscrmsg.setString("NtpSysPeerIp", lmsg.getString("NtpSysPeerIp"));
    	lscrmsg.setString("NtpLeadIndicator", lmsg.getString("NtpLeadIndicator"));
    	lscrmsg.setString("NtpPrecision", lmsg.getString("NtpPrecision"));
    	lscrmsg.setString("NtpDelay", lmsg.getString("NtpDelay"));
    	lscrmsg.setString("NtpDispersion", lmsg.getString("NtpDispersion"));
    	lscrmsg.setString("NtpRefTime", lmsg.getString("NtpRefTime"));
    	lscrmsg.setString("NtpSysStratum", lmsg.getString("NtpSysStratum"));
    	lscrmsg.setString("NtpSysOffset", lmsg.getString("NtpSysOffset"));
	    // Second block of NTP peer info data
    	for (int i=1; i<=9; i++){
    		lscrmsg.setString("NtpPeerInfoIp" + i, lmsg.getString("NtpPeerInfoIp" + i));
    		lscrmsg.setString("NtpRefId" + i, lmsg.getString("NtpRefId" + i));
    		lscrmsg.setString("NtpStratum" + i, lmsg.getString("NtpStratum" + i));
    		lscrmsg.setString("NtpPoll" + i, lmsg.getString("NtpPoll" + i));
    		lscrmsg.setString("NtpReach" + i, lmsg.getString("NtpReach" + i));
    		lscrmsg.setString("NtpOffset" + i, lmsg.getString("NtpOffset" + i));
    	}
		lscrmsg.setString("NtpRows", lmsg.getString("NtpRows"));
    	// MD5 authentication key table
		for (int i=1; i<=16; i++){
    		lscrmsg.setString("NtpMD5AuthIndex" + i, lmsg.getString("NtpMD5AuthIndex" + i));
    		lscrmsg.setString("NtpMD5AuthKeyId" + i, lmsg.getString("NtpMD5AuthKeyId" + i));
    	}
		
		// Add in alarm elevation data from alarm config
	    lmsg = ne.returnAlarmData(aid);
	    // ElevationTime must be non-null. A value of "0" is shown as "Disabled", and any other
	    // value is passed through as the elevation time.
	    String elevtime = lmsg.getString("ElevationTime");
	    if (elevtime.equals("0")){
	    	elevtime = "Disabled";
	    }
	    lscrmsg.setString("AlarmElevation", elevtime);
		
		return lscrmsg;
		
	} // ntpOutputModuleConfig() 
	
	public IStringMessage ntpOutputPing(){
		IStringMessage lscrmsg = MessagePool.getStringMessage("NtpOutputPingMessage");  //return data  
		// The returned status message is not used. The VLAN state shown is read from the router's
		// connection info instead.
		ne.returnStatusData(aid,wait);
		lscrmsg.setString("AID",aid);
		lscrmsg.setString("NtpVlanState", pdRouter.getConnectionInfo().getString("NtpVlanState"));
		return lscrmsg;
	} // ntpOutputPing()
	
   
} // class ScreenMessages
