package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.ISSU2000NetworkElement;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * Builds the output messages for the E12048, NTP, SNMP and JCC input module
 * screens from network element data.
 */
public class ScreenMessages implements ISSU2000 {

	/**
	 * Every builder dereferences ne without a null check, so it must be set before any of them
	 * runs.
	 */
	private ISSU2000NetworkElement ne = null;

	/**
	 * Module AID that every per-module builder and the connection info keys depend on.
	 */
	private String aid = null;

	/**
	 * Needed only by the inventory builders, which read PLD data from its connection info.
	 */
	private IPDRouter pdRouter = null;

	private boolean wait = false;
	
	private   CommonUtils cu = new  CommonUtils();

    /**
     * Combines parameter, status and alarm data for the module AID into one screen message.
     */
    public IStringMessage outputE12048ModuleConfig(){
        IStringMessage lscrmsg    = MessagePool.getStringMessage("OutputE12048ModuleConfigMessage");
        IStringMessage lmsg       = ne.returnParmData(aid);
          lscrmsg.setString("AID",lmsg.getString("AID"));
          lscrmsg.setString("E12048ZS", lmsg.getString("E12048ZS"));
		  // Only ON and OFF, in any case, are translated; any other value leaves E12048Bypass
		  // unset on the screen message.
		  if(lmsg.getString("E12048Bypass").equalsIgnoreCase("ON"))
			  lscrmsg.setString("E12048Bypass", "ENABLED");
		  if(lmsg.getString("E12048Bypass").equalsIgnoreCase("OFF"))
			  lscrmsg.setString("E12048Bypass", "DISABLED");
		    lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
      			lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
           lscrmsg.setString("E12048Mode", lmsg.getString("E12048Mode"));
           lscrmsg.setString("E12048Crc", lmsg.getString("E12048Crc"));
           lscrmsg.setString("E12048Ssm",lmsg.getString("E12048Ssm"));
           lscrmsg.setString("E12048SsmBit",lmsg.getString("E12048SsmBit"));
           lscrmsg.setString("E12048SsmOverride",lmsg.getString("E12048SsmOverride"));

           // Module status is read with the wait field, so it follows that setting.
           lmsg       = ne.returnStatusData(aid,wait);
           lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusOutputMStat")));
           lmsg = ne.returnAlarmData(aid);
           String elevtime = lmsg.getString("ElevationTime");
           // Only the exact string "0" becomes "Disabled"; every other value, such as "00" or
           // "300", is shown as read.
           if(elevtime.equals("0"))
        	   elevtime = "Disabled";
           lscrmsg.setString("AlarmElevation",elevtime);
        return lscrmsg;
    }

    public IStringMessage outputE12048PortConfig(){
        IStringMessage lscrmsg  = MessagePool.getStringMessage("OutputE12048PortConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);
          lscrmsg.setString("AID",lmsg.getString("AID"));
          String [] names = lmsg.getStringArray("Names");
          // When no names are reported the screen still gets twenty blank names, unlike Signal and
          // Squelch, which get no default.
          if(names == null){
        	  names = new String[20];
        	  for(int i=0;i<names.length;i++)
        		  names[i] = "";
          }
          lscrmsg.setStringArray("Name",names);
          String [] signal = lmsg.getStringArray("Signal");
          if(signal != null){
	           // "1" becomes "E1" and "0" becomes "2048"; other entries keep their raw value. The
	           // returned array's entries are rewritten before it is set.
	           for(int i=0;i<signal.length;i++)
	        	   if(signal[i].equals("1"))
	        		   signal[i]="E1";
	        	   else if(signal[i].equalsIgnoreCase("0"))
	        		   signal[i]="2048";
          }
           lscrmsg.setStringArray("Signal",signal);

        String [] squelch = lmsg.getStringArray("Squelch");
     	  	// Squelch is set only when the data carries it, so otherwise the screen field stays
     	  	// unset.
     	  	if(squelch != null)
     	  		lscrmsg.setStringArray("Squelch",lmsg.getStringArray("Squelch"));


           lmsg = ne.returnStatusData(aid,wait);
           String [] pstate = lmsg.getStringArray("StatusOutputPState");
           // A null PState array is passed on to the screen as null.
           if(pstate != null)
        	   for(int i=0;i<pstate.length;i++)
        		   pstate[i] = cu.translatePState(pstate[i]);
           lscrmsg.setStringArray("E12048PState",pstate);
        return lscrmsg;
    }

    public IStringMessage outputE12048ModuleInventory(){
        IStringMessage lscrmsg  = MessagePool.getStringMessage("OutputE12048ModuleInventoryMessage");
                   IStringMessage lmsg       = ne.returnParmData(aid);

          lscrmsg.setString("AID",lmsg.getString("AID"));
          lscrmsg.setString("ModuleName",lmsg.getString("Description"));
          lscrmsg.setString("SoftwareRevision",lmsg.getString("SoftwareRevision"));
          lscrmsg.setString("SoftwarePart",lmsg.getString("SoftwarePart"));
          lscrmsg.setString("HardwareRevision",lmsg.getString("HardwareRevision"));
          lscrmsg.setString("HardwarePart",lmsg.getString("HardwarePart"));
          lscrmsg.setString("Serial",lmsg.getString("Serial"));
          lscrmsg.setString("ManufactureDate",lmsg.getString("ManufactureDate"));
          lscrmsg.setString("LastResetDate",lmsg.getString("ServiceDate"));
          lscrmsg.setString("Adapter",lmsg.getString("Adapter"));

          // Connection info keys are the field name with the AID appended, e.g.
          // "PLDVersionCountS1A05"; the key spelling has to match the one used when the info is
          // stored.
          lscrmsg.setStringArray("PLDRevisionCount",pdRouter.getConnectionInfo().getStringArray("PLDVersionCount"+aid));
  		lscrmsg.setStringArray("PLDRevison",pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison"+aid));
        return lscrmsg;
    }

    public IStringMessage outputE12048ModuleAlarmConfig(){
        IStringMessage lscrmsg    = MessagePool.getStringMessage("OutputE12048ModuleAlarmConfigMessage");
        IStringMessage lmsg       = ne.returnAlarmData(aid);
          lscrmsg.setString("AID",lmsg.getString("AID"));
          lscrmsg.setStringArray("Description",lmsg.getStringArray("AlarmName"));
          String [] level = lmsg.getStringArray("Level");
           // Each level is rewritten through translateAlarm; a null array is passed on as null.
           if(level != null)
	           for(int i=0;i<level.length;i++)
	        	   level[i] = cu.translateAlarm(level[i]);

           lscrmsg.setStringArray("Level",level);

        return lscrmsg;
    }

    public IStringMessage ntpConfig(){
        IStringMessage lscrmsg    = MessagePool.getStringMessage("NTPConfigMessage");
        // NTP and SNMP data are read from the fixed AID "S1A02" rather than the aid field.
        IStringMessage lmsg = ne.returnParmData("S1A02");
          lscrmsg.setString("AID",lmsg.getString("AID"));
          lscrmsg.setStringArray("IPAddress",lmsg.getStringArray("IP"));
          String [] mode = lmsg.getStringArray("NTPMode");
          // NTPMode must be present; null entries are skipped and left null.
          for(int i=0;i<mode.length;i++){
        	  if(mode[i]!= null && mode[i].equalsIgnoreCase("BCLIENT"))
        		  mode[i] = "BROADCAST CLIENT";
        	  if(mode[i]!= null && mode[i].equalsIgnoreCase("CLIENT"))
        		  mode[i] = "CLIENT";
        	  if(mode[i]!= null && mode[i].equalsIgnoreCase("BROADCAST"))
        		  mode[i] = "BROADCAST SERVER";
           // Checked after the mappings and case-sensitively; none of the mapped texts starts with
           // "N", so only raw values beginning with "N" are blanked.
           if(mode[i]!= null && mode[i].startsWith("N"))
        	   mode[i] = "";
          }

          lscrmsg.setStringArray("Mode",mode);
          lscrmsg.setStringArray("Interval",lmsg.getStringArray("Interval"));

          lmsg = ne.returnStatusData("S1A02",true);
          lscrmsg.setStringArray("Offset",lmsg.getStringArray("Offset"));
          lscrmsg.setStringArray("Delay",lmsg.getStringArray("Delay"));
          lscrmsg.setStringArray("Dispersion",lmsg.getStringArray("Dispersion"));
          lscrmsg.setString("Prefer",lmsg.getString("Prefer"));
          lscrmsg.setString("NtpCurrentMode",lmsg.getString("NtpCurrentMode"));


        return lscrmsg;
    }

    public IStringMessage snmpConfig(){
        IStringMessage lscrmsg    = MessagePool.getStringMessage("SNMPConfigMessage");
        IStringMessage lmsg = ne.returnParmData("S1A02");
          lscrmsg.setString("AID",lmsg.getString("AID"));
		  // Matching ignores case; a mode outside the six listed leaves SNMP unset. The V2 and V3
		  // modes are shown as their raw codes.
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("ENA"))
			  lscrmsg.setString("SNMP", "ENABLED");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("DIS"))
			  lscrmsg.setString("SNMP", "DISABLED");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("ENAV2"))
			  lscrmsg.setString("SNMP", "ENAV2");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("DISV2"))
			  lscrmsg.setString("SNMP", "DISV2");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("ENAV3"))
			  lscrmsg.setString("SNMP", "ENAV3");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("DISV3"))
			  lscrmsg.setString("SNMP", "DISV3");

		  // Only ALM and ALL are mapped; any other filter leaves TrapOn unset.
		  if(lmsg.getString("TrapFilter").equalsIgnoreCase("ALM"))
			  lscrmsg.setString("TrapOn", "ALARMS");
		  if(lmsg.getString("TrapFilter").equalsIgnoreCase("ALL"))
			  lscrmsg.setString("TrapOn", "EVENTS AND ALARMS");

        lscrmsg.setString("KeepAlive",lmsg.getString("SNMPTime"));
        try{
        String [] levels = lmsg.getStringArray("Level");
        for(int i=0;i<4;i++) {}

        for(int i=0;i<4;i++){
        		if (levels[i]!= null && levels[i].equals("1"))
        			levels[i] = "User";
        		if(levels[i]!= null && levels[i].equals("2"))
        			levels[i] = "Craft";
        		if(levels[i]!= null && levels[i].equals("3"))
        			levels[i] = "Supervisor";
        }
	       for(int i=0;i<4;i++) {}
        lscrmsg.setStringArray("Level",levels);
        lscrmsg.setStringArray("Level",lmsg.getStringArray("Level"));
        }catch(Exception e){}
        lscrmsg.setStringArray("Read",lmsg.getStringArray("ReadCommunity"));
        // Write communities are always sent as four blanks, while read communities are passed
        // through as read.
        String writes[] = {"","","",""};
        lscrmsg.setStringArray("Write",writes);
        lscrmsg.setStringArray("IPAddress",lmsg.getStringArray("IPAddress"));
        return lscrmsg;
    }

    public IStringMessage snmpv3Config(){
        IStringMessage lscrmsg    = MessagePool.getStringMessage("SNMPV3ConfigMessage");
        IStringMessage lmsg = ne.returnParmData("S1A02");
          lscrmsg.setString("AID",lmsg.getString("AID"));


		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("ENA"))
			  lscrmsg.setString("SNMP", "ENABLED");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("DIS"))
			  lscrmsg.setString("SNMP", "DISABLED");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("ENAV3"))
			  lscrmsg.setString("SNMP", "ENAV3");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("DISV3"))
			  lscrmsg.setString("SNMP", "DISV3");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("ENAV2"))
			  lscrmsg.setString("SNMP", "ENAV2");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("DISV2"))
			  lscrmsg.setString("SNMP", "DISV2");

		  // V2, V3 and ALL are mapped to display text; any other value leaves SNMPV3Notification
		  // unset.
		  if(lmsg.getString("SNMPV3Notification").equalsIgnoreCase("V2"))
			  lscrmsg.setString("SNMPV3Notification", "SNMPv2");
		  if(lmsg.getString("SNMPV3Notification").equalsIgnoreCase("V3"))
			  lscrmsg.setString("SNMPV3Notification", "SNMPv3");
		  if(lmsg.getString("SNMPV3Notification").equalsIgnoreCase("ALL"))
			  lscrmsg.setString("SNMPV3Notification", "SNMPv2 & SNMPv3");

		  if(lmsg.getString("TrapFilter").equalsIgnoreCase("ALM"))
			  lscrmsg.setString("TrapOn", "ALARMS");
		  if(lmsg.getString("TrapFilter").equalsIgnoreCase("ALL"))
			  lscrmsg.setString("TrapOn", "EVENTS AND ALARMS");

        lscrmsg.setString("KeepAlive",lmsg.getString("SNMPTime"));
        lscrmsg.setString("EnginID",lmsg.getString("SNMPEnginID"));

        String userName[] = lmsg.getStringArray("SNMPV3UserName");
        String authAlgo[] = lmsg.getStringArray("SNMPV3AuthAlgo");
        String authKey[] = lmsg.getStringArray("SNMPV3AuthKey");
        String privKey[] = lmsg.getStringArray("SNMPV3PrivKey");
        String userLevel[] = lmsg.getStringArray("SNMPV3UserLevel");

          // User and manager arrays are passed to the screen untranslated, null included.
          lscrmsg.setStringArray("SNMPV3UserName",userName);
          lscrmsg.setStringArray("SNMPV3AuthAlgo",authAlgo);
          lscrmsg.setStringArray("SNMPV3AuthKey",authKey);
          lscrmsg.setStringArray("SNMPV3PrivKey",privKey);
          lscrmsg.setStringArray("SNMPV3UserLevel",userLevel);

          String mgrName[] = lmsg.getStringArray("SNMPV3ManagerName");
          String mgrIP[] = lmsg.getStringArray("SNMPV3ManagerIP");
          lscrmsg.setStringArray("SNMPV3ManagerName",mgrName);
          lscrmsg.setStringArray("SNMPV3ManagerIP",mgrIP);




        return lscrmsg;
    }

	    public IStringMessage jccInputModuleStatus(){
        IStringMessage lscrmsg    = MessagePool.getStringMessage("JCCInputModuleStatusMessage");
        IStringMessage lmsg       = ne.returnParmData(aid);
          lscrmsg.setString("AID",lmsg.getString("AID"));
           lscrmsg.setString("SoftwareRevision",lmsg.getString("SoftwareRevision"));
        	 lscrmsg.setString("ModuleName",lmsg.getString("Description"));
             lscrmsg.setString("SoftwarePart",lmsg.getString("SoftwarePart"));
             lscrmsg.setString("HardwareRevision",lmsg.getString("HardwareRevision"));
             lscrmsg.setString("HardwarePart",lmsg.getString("HardwarePart"));
       	     lscrmsg.setString("ModuleName",lmsg.getString("Description"));

          // one port unless the module reports a port count other than "1"
          String ports = lmsg.getString("Ports");
          // An empty Ports value or exactly "1" gives one port; any other value, including "2",
          // gives three.
          int numports = 0;
          if(ports.length() == 0)
        	  numports = 1;
          else if(ports.length()>0 && ports.equals("1"))
        	  numports = 1;
          else
        	numports = 3;
          lmsg       = ne.returnStatusData(aid,wait);
          lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusInputMStat")));
          lmsg = ne.returnAlarmData(aid+"-01");

          // Every per-port array has three slots whatever numports is, so with one port the
          // entries at indexes 1 and 2 stay null when handed to the screen.
          String [] portalarm = new String[3];
          String [] name = new String[3];
          String [] portaid = new String[3];
          String [] active = new String[3];
          String [] state = new String[3];
          String [] pri = new String[3];
          String [] pql = new String[3];
          String [] phasea = new String[3];
          String [] phaseb = new String[3];

          lmsg = ne.returnParmData("S1A02");
          String activeport = lmsg.getString("Port");
		  String paid=null;

		  // Port AIDs are the module AID plus a two-digit suffix; for aid "S1A05" and three ports
		  // they are "S1A05-01", "S1A05-02" and "S1A05-03".
		  for(int k=0;k<numports;k++){ 			  
			  	 if(k==0) paid=aid+"-01";
			  	 if(k==1) paid=aid+"-02";
			  	 if(k==2) paid=aid+"-03";

	           lmsg = ne.returnAlarmData(paid);
	           String [] ntfcncde = lmsg.getStringArray("NotificationCode");
	           boolean crit = false;
	           boolean maj = false;
	           boolean min = false;
// A null notification list leaves all three flags false, so the port reports "OK".
if(ntfcncde != null){
	           for(int i=0;i<ntfcncde.length;i++){
	        	   if(ntfcncde[i]!= null && ntfcncde[i].equalsIgnoreCase("CR"))
	        		   crit = true;
	        	   if(ntfcncde[i]!= null && ntfcncde[i].equalsIgnoreCase("MJ"))
	        		   maj = true;
	        	   if(ntfcncde[i]!= null && ntfcncde[i].equalsIgnoreCase("MN"))
	        		   min = true;
	        	}
             }
	           // Severity wins in the order critical, major, minor; a port carrying both MJ and MN
	           // shows "MAJOR".
	           if(crit)
	        	   portalarm[k] = "CRITICAL";
	           else if(maj)
	        	   portalarm[k]= "MAJOR";
	           else if(min)
	        	   portalarm[k]= "MINOR";
	           else
	        	   portalarm[k]= "OK";
	           lmsg = ne.returnParmData(paid);
	           name[k]=lmsg.getString("Name");
	           portaid[k] = paid;
	           pri[k]=lmsg.getString("InputPriority");

	              // Active only when the "Port" value read from S1A02 equals this port AID
	              // exactly, case included.
	              if(activeport.equals(paid))
	        	  active[k] = "Y";
		        else
		        	active[k] = "N";

	           // Port status is always requested with true here, whatever the wait field holds.
	           lmsg = ne.returnStatusData(paid,true);
	           pql[k]=lmsg.getString("StatusInputPQL");
	           state[k] = cu.translatePState(lmsg.getString("StatusInputPState"));
	           phasea[k] = lmsg.getString("PHA");
	           phaseb[k] = lmsg.getString("PHB");
        }
		  lscrmsg.setStringArray("PortAlarm",portalarm);
		  lscrmsg.setStringArray("Name",name);
		  lscrmsg.setStringArray("PortAid",portaid);
		  lscrmsg.setStringArray("Active",active);
		  lscrmsg.setStringArray("State",state);
		  lscrmsg.setStringArray("PQL",pql);
		  lscrmsg.setStringArray("Priority",pri);
		  lscrmsg.setStringArray("PhaseA",phasea);
		  lscrmsg.setStringArray("PhaseB",phaseb);
		  // The highest alarm comes from the module AID, not from the per-port results above.
		  lscrmsg.setString("HighestAlarm",cu.translateAlarm(ne.getAlarm(aid)));

        return lscrmsg;
    }

    public IStringMessage jccInputModuleConfig(){
        IStringMessage lscrmsg    = MessagePool.getStringMessage("JCCInputModuleConfigMessage");

           // AID here comes from the status data, not from the parameter data as in the other
           // builders.
           IStringMessage lmsg       = ne.returnStatusData(aid,wait);
           lscrmsg.setString("AID",lmsg.getString("AID"));

           lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusInputMStat")));

           lmsg = ne.returnAlarmData(aid);
           String elevtime = lmsg.getString("ElevationTime");
           if(elevtime.equals("0"))
        	   elevtime = "Disabled";

           lscrmsg.setString("AlarmElevation",elevtime);
        return lscrmsg;
    }

    public IStringMessage jccInputModuleInventory(){
        IStringMessage lscrmsg  = MessagePool.getStringMessage("JCCInputModuleInventoryMessage");
                   IStringMessage lmsg       = ne.returnParmData(aid);
          lscrmsg.setString("AID",lmsg.getString("AID"));
        	 lscrmsg.setString("ModuleName",lmsg.getString("Description"));
          lscrmsg.setString("SoftwareRevision",lmsg.getString("SoftwareRevision"));
          lscrmsg.setString("SoftwarePart",lmsg.getString("SoftwarePart"));
        	 lscrmsg.setString("ModuleName",lmsg.getString("Description"));
          lscrmsg.setString("HardwareRevision",lmsg.getString("HardwareRevision"));
          lscrmsg.setString("HardwarePart",lmsg.getString("HardwarePart"));
          lscrmsg.setString("Serial",lmsg.getString("Serial"));
          lscrmsg.setString("ManufactureDate",lmsg.getString("ManufactureDate"));
          lscrmsg.setString("LastResetDate",lmsg.getString("ServiceDate"));
          lscrmsg.setString("Adapter",lmsg.getString("Adapter"));
          lscrmsg.setStringArray("PLDRevisionCount",pdRouter.getConnectionInfo().getStringArray("PLDVersionCount"+aid));
  		lscrmsg.setStringArray("PLDRevison",pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison"+aid));
        return lscrmsg;
    }

}
