package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.ISSU2000NetworkElement;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * Builds the window messages for the PTP output module. Each one copies fields from network
 * element replies and connection info into a message taken from MessagePool by name.
 */
public class ScreenMessages implements ISSU2000 {

	/**
	 * ne, aid and pdRouter are used with no null check, so they must be set before any screen is
	 * built.
	 */
	private ISSU2000NetworkElement ne = null;
	private String aid = null;
	
	private IPDRouter pdRouter = null;
	/**
	 * Every status read passes this same flag to returnStatusData.
	 */
	private boolean wait = false;
	
	private CommonUtils cu = new CommonUtils();
		
	/**
	 * The following function will fill the
	 * PTP output module details window
	 * <p>
	 * @return		Screen Message Object.
	 */
	public IStringMessage ptpOutputModuleStatus() {
		//declarations
		IStringMessage temp;
		IStringMessage lscrmsg = MessagePool.getStringMessage("PtpOutputModuleStatusMessage"); 
		IStringMessage lmsg;
		// j is the last filled row, so it starts at -1 and the first alarm lands in row 0. If no
		// alarm has a code, j stays -1 and every row is null.
		int j = -1;	
		//retrieve status message
		
		lmsg = ne.returnStatusData(aid, wait);
		lscrmsg.setString("AID",lmsg.getString("AID"));
		lscrmsg.setString("PtpFwImage",lmsg.getString("PtpFwImage"));
		lscrmsg.setString("PtModState",lmsg.getString("PtModState"));
		// The clock source goes through getNewClockString here and on the config screen, so both
		// windows show the same text.
		lscrmsg.setString("PtpClockSrc",cu.getNewClockString(lmsg.getString("PtpClockSrc")));
		lscrmsg.setString("PtpRedundantState",lmsg.getString("PtpRedundantState"));
		lscrmsg.setString("PtpRedundantTo",lmsg.getString("PtpRedundantTo"));
		
		lscrmsg.setString("Status",lmsg.getString("Status"));
		lscrmsg.setStringArray("PTPStatusSynce",lmsg.getStringArray("PTPStatusSynce"));
		// PtModState must be non-null. ENA and DIS map in any case; any other value leaves
		// ModuleStatus unset.
		if (lmsg.getString("PtModState").equalsIgnoreCase("ENA"))
			lscrmsg.setString("ModuleStatus","ENABLED");
		else if (lmsg.getString("PtModState").equalsIgnoreCase("DIS"))
			lscrmsg.setString("ModuleStatus","DISABLED");
			
		// lmsg now holds the parameter reply, so every status field must be copied before this
		// line.
		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("SoftwareRevision",lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart",lmsg.getString("SoftwarePart"));
		lscrmsg.setString("HardwareRevision",lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart",lmsg.getString("HardwarePart"));
		lscrmsg.setString("ModuleName",lmsg.getString("Description"));

		temp = ne.returnAlarmData(aid);
		lmsg = temp;
		
		String[] alarmname = lmsg.getStringArray("AlarmName");
		String[] ntfcncde = lmsg.getStringArray("NotificationCode");
		String[] srveff = lmsg.getStringArray("ServiceEffecting");
		String[] condstr = lmsg.getStringArray("ConditionString");
		
		
		// Screen arrays hold 32 rows, so ntfcncde may have at most 32 non-null entries, and
		// alarmname, srveff and condstr must be at least as long as ntfcncde.
		String[] alarm = new String[32];
		String[] description = new String[32];
		String[] level = new String[32];
		String[] serviceaffecting = new String[32];
		String[] message = new String[32];
		// pack the alarms that have a notification code to the front of the screen arrays
		if (ntfcncde != null) {
			for (int i=0; i < ntfcncde.length; i++) {
				if (ntfcncde[i] != null) {
					j++;
					// Rows are packed, but the Alarm column keeps the source index. For codes
					// [null,"X",null,"Y"], Alarm starts with {"1","3"} and rows 2 to 31 stay null.
					alarm[j] = String.valueOf(i);
					description[j] = alarmname[i];
					level[j] = cu.translateAlarm(ntfcncde[i]);
					serviceaffecting[j] = cu.translateAlarm(srveff[i]);
					message[j] = condstr[i]; 
				} //if
			} //for
		} //if
		lscrmsg.setStringArray("Alarm",alarm);
		lscrmsg.setStringArray("Description",description);
		lscrmsg.setStringArray("Level",level);
		lscrmsg.setStringArray("ServiceAffecting",serviceaffecting);
		lscrmsg.setStringArray("AlarmMessage",message);
		
		// The highest alarm goes through the same translateAlarm as the row levels.
		lscrmsg.setString("HighestAlarm",cu.translateAlarm(ne.getAlarm(aid)));
		return lscrmsg;
	} //ptpOutputModuleStatus
	
	
	/**
	 * The following function will fill the
	 * PTP output module Config window
	 * <p>
	 * @return		Screen Message Object.
	 */
	public IStringMessage ptpOutputModuleConfig() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("PtpOutputModuleConfigMessage"); 
		IStringMessage lmsg = ne.returnStatusData(aid, wait);
		// The config and port screens take AID from the field; the status, client and VLAN screens
		// take it from the reply.
		lscrmsg.setString("AID",aid);
		
		lscrmsg.setString("PtpFwImage",lmsg.getString("PtpFwImage"));
		lscrmsg.setString("PtModState",lmsg.getString("PtModState"));
		lscrmsg.setString("PtpRedundantState",lmsg.getString("PtpRedundantState"));
		lscrmsg.setString("PtpRedundantTo",lmsg.getString("PtpRedundantTo"));
		lscrmsg.setString("PtpClockSrc",cu.getNewClockString(lmsg.getString("PtpClockSrc")));
		lscrmsg.setString("PtpBypass",lmsg.getString("PtpBypass"));
		lscrmsg.setString("PtpAuto",lmsg.getString("PtpAuto"));
		lscrmsg.setString("PtpEthrate",lmsg.getString("PtpEthrate"));
		lscrmsg.setString("PtpClkId",lmsg.getString("PtpClkId"));
		lscrmsg.setString("PtpPriority1",lmsg.getString("PtpPriority1"));
		lscrmsg.setString("PtpPriority2",lmsg.getString("PtpPriority2"));
		lscrmsg.setString("PtpDomain",lmsg.getString("PtpDomain"));
		lscrmsg.setString("PtpTimeScale",lmsg.getString("PtpTimeScale"));		
		lscrmsg.setString("PtpMaxClients",lmsg.getString("PtpMaxClients"));
		lscrmsg.setString("PtpUnicast",lmsg.getString("PtpUnicast"));
		lscrmsg.setString("PtpNegotiate",lmsg.getString("PtpNegotiate"));
		lscrmsg.setString("PtpDscpState",lmsg.getString("PtpDscpState"));
		lscrmsg.setString("PtpDscpValue",lmsg.getString("PtpDscpValue"));
		lscrmsg.setString("PtpSyncRate",lmsg.getString("PtpSyncRate"));
		lscrmsg.setString("PtpAnnounceRate",lmsg.getString("PtpAnnounceRate"));
		lscrmsg.setString("PtpDelayRate",lmsg.getString("PtpDelayRate"));
		
		lscrmsg.setString("PtpService",lmsg.getString("PtpService"));
		lscrmsg.setString("PtpServiceState",lmsg.getString("PtpServiceState"));
		
		lscrmsg.setString("PTPTwoStepState",lmsg.getString("PTPTwoStepState"));
		lscrmsg.setString("PTPProfile",lmsg.getString("PTPProfile"));
		lscrmsg.setString("PTPSSMOption",lmsg.getString("PTPSSMOption"));
		
		lscrmsg.setStringArray("PTPMGMTMessage",lmsg.getStringArray("PTPMGMTMessage"));
		lscrmsg.setStringArray("PTPStatusSynce",lmsg.getStringArray("PTPStatusSynce"));
		lscrmsg.setStringArray("PTPSynce",lmsg.getStringArray("PTPSynce"));
		lmsg = ne.returnAlarmData(aid);
		String elevtime = lmsg.getString("ElevationTime");
		// ElevationTime must be non-null here. Only the exact string "0" is shown as DISABLED; any
		// other value is shown as it is.
		if (elevtime.equals("0")) {
			elevtime = "DISABLED";
		} //if
		lscrmsg.setString("AlarmElevation",elevtime); 
		
		return lscrmsg;
	}//ptpOutputModuleConfig
	
	
	public IStringMessage ptpOutputPortConfig() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("PtpOutputPortStatusMessage"); 
		IStringMessage lmsg;
		lmsg = ne.returnStatusData(aid, wait);		
		lscrmsg.setString("AID",aid); 
		
		lscrmsg.setString("PtpServicePortAIp",lmsg.getString("PtpServicePortAIp"));
		lscrmsg.setString("PtpServicePortAMask",lmsg.getString("PtpServicePortAMask"));
		lscrmsg.setString("PtpServicePortAGate",lmsg.getString("PtpServicePortAGate"));
		lscrmsg.setString("PtpServicePortAMac",lmsg.getString("PtpServicePortAMac"));
		
		lscrmsg.setString("PtpManagementPortMIp",lmsg.getString("PtpManagementPortMIp"));
		lscrmsg.setString("PtpManagementPortMMask",lmsg.getString("PtpManagementPortMMask"));
		lscrmsg.setString("PtpManagementPortMGate",lmsg.getString("PtpManagementPortMGate"));
		lscrmsg.setString("PtpManagementPortMMac",lmsg.getString("PtpManagementPortMMac"));
		return lscrmsg;
	}//ptpOutputPortConfig
	
	
	
	
	
	public IStringMessage ptpOutputAlarmConfig() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("PtpOutputModuleAlarmConfigMessage"); 
		
		// The power LED comes from a separate LED query, not from the alarm reply.
		IStringMessage led_msg = ne.returnLEDInfo(aid);
		lscrmsg.setString("PtpPowerLed",led_msg.getString("PtpPowerLed")); 

		IStringMessage lmsg1 = ne.returnAlarmData(aid); 
		IStringMessage lmsg = lmsg1;
		lscrmsg.setString("AID",lmsg.getString("AID")); 
		
		lscrmsg.setStringArray("Description",lmsg.getStringArray("AlarmName")); 
			
		String[] level = lmsg.getStringArray("Level");
		String[] sdelay = lmsg.getStringArray("StartDelay");
		// Level entries are translated in place, and sdelay is read at the same index, so
		// StartDelay must be non-null and at least as long as Level. When Level is null,
		// StartDelay is passed on unchanged.
		if (level != null) {
			for(int i = 0; i < level.length; i++){
				level[i] = cu.translateAlarm(level[i]);
				// Only IMMED, in any case, is spelled out as IMMEDIATE. Null and other delays pass
				// through as they are.
				if (sdelay[i] != null && sdelay[i].equalsIgnoreCase("IMMED")) {
					sdelay[i] = "IMMEDIATE";
				} //if
			}//for
		} //if 
		lscrmsg.setStringArray("Level",level); 
		lscrmsg.setStringArray("StartDelay",sdelay);
		lscrmsg.setString("ModuleType","PTP");
		return lscrmsg;
	} //ptpOutputAlarmConfig
	
	
	/**
	 * The following function will fill the
	 * PTP output module Inventory Window
	 * <p>
	 * @return		Screen Message Object.
	 */
	public IStringMessage ptpOutputModuleInventory() {
		//declarations
		IStringMessage lscrmsg = MessagePool.getStringMessage("PtpOutputModuleInventoryMessage"); 
		IStringMessage lmsg = ne.returnParmData(aid);
		
		lscrmsg.setString("AID",lmsg.getString("AID"));
		lscrmsg.setString("ModuleName",lmsg.getString("Description"));
		lscrmsg.setString("HardwareRevision",lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart",lmsg.getString("HardwarePart"));
		lscrmsg.setString("Serial",lmsg.getString("Serial"));
		lscrmsg.setString("ManufactureDate",lmsg.getString("ManufactureDate"));
		lscrmsg.setString("LastResetDate",lmsg.getString("ServiceDate"));
		lscrmsg.setString("SoftwareRevision",lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart",lmsg.getString("SoftwarePart"));
		lscrmsg.setString("Adapter",lmsg.getString("Adapter"));
		// Connection info keys carry the AID as a suffix, so AID "S1A02" reads
		// "PLDVersionCountS1A02".
		lscrmsg.setStringArray("PLDRevisionCount",
								(pdRouter.getConnectionInfo()).getStringArray("PLDVersionCount" + aid));
		lscrmsg.setStringArray("PLDRevison",
								(pdRouter.getConnectionInfo()).getStringArray("PLDModuleRevison" + aid));
		return lscrmsg;
	}//ptpOutputModuleInventory
	
	 /**
	  * This method returns a screen-message object for PING INFO
	  * @return IStringMessage	screen-message object
	  */
	 public IStringMessage ptpOutputPing() {
		 IStringMessage lscrmsg = MessagePool.getStringMessage("PtpOutputPingMessage");
		 lscrmsg.setString("AID",aid);
		 // Both VLAN values come from the connection info; no module reply is read for the ping
		 // window.
		 lscrmsg.setString("VlanStatus",pdRouter.getConnectionInfo().getString("VLAN_STATUS"));
		 lscrmsg.setString("VlanState",pdRouter.getConnectionInfo().getString("VlanState"));
		 return lscrmsg;
	 }//ptpOutputPing
	
	
	 
	 public IStringMessage ptpOutputClientList() {
		 IStringMessage lscrmsg = MessagePool.getStringMessage("PtpClientListMessage"); 
		 IStringMessage lmsg = ne.returnStatusData(aid, wait);
		 lscrmsg.setString("AID",lmsg.getString("AID"));
		 lscrmsg.setStringArray("PTPClientIndex",lmsg.getStringArray("PTPClientIndex"));
		 lscrmsg.setStringArray("PTPClientMode",lmsg.getStringArray("PTPClientMode"));
		 lscrmsg.setStringArray("PTPClientIpAddress",lmsg.getStringArray("PTPClientIpAddress"));
		 lscrmsg.setStringArray("PTPClientClockId",lmsg.getStringArray("PTPClientClockId"));
		 lscrmsg.setStringArray("PTPClientVlanId",lmsg.getStringArray("PTPClientVlanId"));
		 lscrmsg.setStringArray("PTPClientVlanPriority",lmsg.getStringArray("PTPClientVlanPriority"));
		 lscrmsg.setStringArray("PTPClientSyncInterval",lmsg.getStringArray("PTPClientSyncInterval"));
		 lscrmsg.setStringArray("PTPClientAnnounceInterval",lmsg.getStringArray("PTPClientAnnounceInterval"));
		 lscrmsg.setStringArray("PTPClientDelayInterval",lmsg.getStringArray("PTPClientDelayInterval"));
		 lscrmsg.setString("PTPClientStatus",lmsg.getString("PTPClientStatus"));
		 // UserLevel comes from the connection info, not from the module reply.
		 lscrmsg.setString("UserLevel",pdRouter.getConnectionInfo().getString("UserLevel"));
		 return lscrmsg;
	 }//ptpOutputClientList

	 
	 public IStringMessage ptpOutputVlanStatus() {
		 IStringMessage lscrmsg = MessagePool.getStringMessage("PtpVlanStatusMessage"); 
		 IStringMessage lmsg = ne.returnStatusData(aid, wait);
		 lscrmsg.setString("AID",lmsg.getString("AID"));
		 lscrmsg.setString("VlanState",lmsg.getString("VlanState"));
		 
		 lscrmsg.setStringArray("PtpVlanAid",lmsg.getStringArray("PtpVlanAid"));
		 lscrmsg.setStringArray("PtpVlanIndex",lmsg.getStringArray("PtpVlanIndex"));
		 lscrmsg.setStringArray("PtpVlanStates",lmsg.getStringArray("PtpVlanStates"));
		 lscrmsg.setStringArray("PtpVlanId",lmsg.getStringArray("PtpVlanId"));
		 lscrmsg.setStringArray("PtpVlanPriority",lmsg.getStringArray("PtpVlanPriority"));
		 lscrmsg.setStringArray("PtpVlanIpAddress",lmsg.getStringArray("PtpVlanIpAddress"));
		 lscrmsg.setStringArray("PtpVlanIpMask",lmsg.getStringArray("PtpVlanIpMask"));
		 lscrmsg.setStringArray("PtpVlanIpGateway",lmsg.getStringArray("PtpVlanIpGateway"));
		 
		 lscrmsg.setString("PtpVlanStatus",lmsg.getString("PtpVlanStatus"));
		 return lscrmsg;
	 }//ptpOutputVlanStatus
	 
	 

	 
	 
	 
	 
	 
	 public IStringMessage partitionDetails() {
		 
		 IStringMessage lscrmsg = MessagePool.getStringMessage("PartitionMessage"); 
		 
		 // This reads the parameter data of the fixed AID "S1A02", whatever aid is set to. The
		 // RADIUS and firewall screens do the same.
		 IStringMessage lmsg = ne.returnParmData("S1A02");
		 lscrmsg.setString("AID",lmsg.getString("AID"));
		 lscrmsg.setString("CurrentPartition",lmsg.getString("CurrentPartition"));
		 lscrmsg.setString("RebootPartition",lmsg.getString("RebootPartition"));
		 lscrmsg.setStringArray("PartitionRevision",lmsg.getStringArray("PartitionRevision"));
		 lscrmsg.setStringArray("PartitionDate",lmsg.getStringArray("PartitionDate"));
		return lscrmsg;
	 }
	 
	 
	
	 public IStringMessage radiusServerDetails() {
		 IStringMessage lscrmsg = MessagePool.getStringMessage("RadiusServerMessage"); 
		 IStringMessage lmsg = ne.returnParmData("S1A02");
		 lscrmsg.setString("AID",lmsg.getString("AID"));
		 lscrmsg.setString("RadiusServer",lmsg.getString("RadiusServer"));
		 lscrmsg.setString("RadiusServerStatus",lmsg.getString("RadiusServerStatus"));
		 lscrmsg.setString("UserLevel",pdRouter.getConnectionInfo().getString("UserLevel"));
		return lscrmsg;
	 }
	 
	 
	
	 public IStringMessage firewallServiceDetails() {
		 IStringMessage lscrmsg = MessagePool.getStringMessage("FirewallServiceMessage"); 
		 IStringMessage lmsg = ne.returnParmData("S1A02");
		 lscrmsg.setString("AID",lmsg.getString("AID"));
		 lscrmsg.setStringArray("FirewallService",lmsg.getStringArray("FirewallService"));
		 lscrmsg.setStringArray("FirewallServiceStatus",lmsg.getStringArray("FirewallServiceStatus"));
		 lscrmsg.setString("UserLevel",pdRouter.getConnectionInfo().getString("UserLevel"));
		return lscrmsg;
	 }
}//close ScreenMessages
