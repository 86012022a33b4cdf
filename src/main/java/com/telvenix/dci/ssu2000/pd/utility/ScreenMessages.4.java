package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.ISSU2000NetworkElement;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * Builds the screen message objects for the DS1 and E1 input and output modules,
 * taking values from the network element's parameter, status and alarm data.
 */
public class ScreenMessages implements ISSU2000 {
    /**
     * ne and aid are dereferenced or used as lookup keys by every builder, so both must be set
     * before any builder runs.
     */
    private ISSU2000NetworkElement ne = null;
    private String                 aid = null;
    /**
     * Used only by the two inventory builders, to read PLD revision data.
     */
    private IPDRouter              pdRouter = null;
    /**
     * Passed on to every returnStatusData call in this class.
     */
    private boolean                wait = false;
    
    private CommonUtils cu = new CommonUtils();
    
  /**
   * Copies the port's alarm and clear thresholds into the performance screen. Unlike the other
   * builders, AID comes from the field rather than from the parameter data.
   */
  public IStringMessage ds1InputPortPerformance() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("DS1InputPortPerformanceMessage");
    IStringMessage lmsg = ne.returnParmData(aid);

    lscrmsg.setString("AID", aid);
    lscrmsg.setString("ModuleType", "DS1");
    lscrmsg.setString("Level1AlarmT10", lmsg.getString("EL1T10"));
    lscrmsg.setString("Level1AlarmT100", lmsg.getString("EL1T100"));
    lscrmsg.setString("Level1AlarmT1K", lmsg.getString("EL1T1K"));
    lscrmsg.setString("Level1AlarmT10K", lmsg.getString("EL1T10K"));
    lscrmsg.setString("Level1AlarmT100K", lmsg.getString("EL1T100K"));
    lscrmsg.setString("Level2AlarmT10", lmsg.getString("EL2T10"));
    lscrmsg.setString("Level2AlarmT100", lmsg.getString("EL2T100"));
    lscrmsg.setString("Level2AlarmT1K", lmsg.getString("EL2T1K"));
    lscrmsg.setString("Level2AlarmT10K", lmsg.getString("EL2T10K"));
    lscrmsg.setString("Level2AlarmT100K", lmsg.getString("EL2T100K"));
    lscrmsg.setString("Level1ClearT10", lmsg.getString("CL1T10"));
    lscrmsg.setString("Level1ClearT100", lmsg.getString("CL1T100"));
    lscrmsg.setString("Level1ClearT1K", lmsg.getString("CL1T1K"));
    lscrmsg.setString("Level1ClearT10K", lmsg.getString("CL1T10K"));
    lscrmsg.setString("Level1ClearT100K", lmsg.getString("CL1T100K"));
    lscrmsg.setString("Level2ClearT10", lmsg.getString("CL2T10"));
    lscrmsg.setString("Level2ClearT100", lmsg.getString("CL2T100"));
    lscrmsg.setString("Level2ClearT1K", lmsg.getString("CL2T1K"));
    lscrmsg.setString("Level2ClearT10K", lmsg.getString("CL2T10K"));
    lscrmsg.setString("Level2ClearT100K", lmsg.getString("CL2T100K"));
    lscrmsg.setString("ErrorA", lmsg.getString("FAE"));
    lscrmsg.setString("ClearA", lmsg.getString("FAC"));
    lscrmsg.setString("ErrorB", lmsg.getString("FBE"));
    lscrmsg.setString("ClearB", lmsg.getString("FBC"));
    lscrmsg.setString("TauA", lmsg.getString("FATAU"));
    lscrmsg.setString("TauB", lmsg.getString("FBTAU"));
    lscrmsg.setString("LOSErrorLimit", lmsg.getString("LOSErrorCount"));
    lscrmsg.setString("LOSClearLimit", lmsg.getString("LOSClearCount"));
    lscrmsg.setString("AISErrorLimit", lmsg.getString("AISErrorCount"));
    lscrmsg.setString("AISClearLimit", lmsg.getString("AISClearCount"));
    lscrmsg.setString("OOFErrorLimit", lmsg.getString("OOFErrorCount"));
    lscrmsg.setString("OOFClearLimit", lmsg.getString("OOFClearCount"));
    lscrmsg.setString("BPVErrorLimit", lmsg.getString("BPVErrorCount"));
    lscrmsg.setString("BPVClearLimit", lmsg.getString("BPVClearCount"));
    lscrmsg.setString("CRCErrorLimit", lmsg.getString("CRCErrorCount"));
    lscrmsg.setString("CRCClearLimit", lmsg.getString("CRCClearCount"));
    // The three ApplyTo fields are always "ThisPort", whatever the stored data holds.
    lscrmsg.setString("ApplyToALM", "ThisPort");
    lscrmsg.setString("ApplyToMTIE", "ThisPort");
    lscrmsg.setString("ApplyToERR", "ThisPort");

    return lscrmsg;
  }
  
  public IStringMessage ds1OutputModuleConfig() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("DS1OutputModuleConfigMessage");
    IStringMessage lmsg = ne.returnParmData(aid);
    
    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setString("Mode", lmsg.getString("OutputMode"));
    lscrmsg.setString("MinClock", cu.translateClkMode(lmsg.getString("OutputLevel")));
    // Only ON and OFF (case-insensitive) set ClockCBypass. Any other value leaves the field unset.
    if (lmsg.getString("OutputBypass").equalsIgnoreCase("ON")) {
    	lscrmsg.setString("ClockCBypass", "ENABLED");
    }
    if (lmsg.getString("OutputBypass").equalsIgnoreCase("OFF")) {
        lscrmsg.setString("ClockCBypass", "DISABLED");
    }
    lscrmsg.setString("ZeroSuppression", lmsg.getString("OutputZS"));
    lscrmsg.setString("CRCGeneration", lmsg.getString("OutputCRC"));
    lscrmsg.setString("SSMBitPosition", lmsg.getString("OutputBit"));
    // lmsg now holds status data, so later reads in this method no longer see parameter fields.
    // Any new parameter read must come before this line.
    lmsg = ne.returnStatusData(aid,wait);
    lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusOutputMStat")));
    lmsg = ne.returnAlarmData(aid);
    String elevtime = lmsg.getString("ElevationTime");
    // Only the exact string "0" turns into "Disabled". Any other value is shown as it is.
    if(elevtime.equals("0")){
      elevtime = "Disabled";
    }
    lscrmsg.setString("AlarmElevation", elevtime);

    return lscrmsg;
  }
  
  /**
   * Combines status, parameter and alarm data for one DS1 output module. The per-alarm arrays
   * always have 32 slots, with unused ones left null.
   */
  public IStringMessage ds1OutputModuleStatus() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("DS1OutputModuleStatusMessage");
    IStringMessage lmsg = ne.returnStatusData(aid,wait);
    
    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setString("PQL", lmsg.getString("StatusOutputPQL"));
    lscrmsg.setString("Redundancy", lmsg.getString("Redundancy"));
    lscrmsg.setString("Clock", lmsg.getString("StatusOutputClksrc"));
    lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusOutputMStat")));
    // From here lmsg holds parameter data, so status fields must be read above this line.
    lmsg = ne.returnParmData(aid);
    lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
    lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
    lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
    lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
    lscrmsg.setString("ModuleName", lmsg.getString("Description"));
    lscrmsg.setString("Status", lmsg.getString("Status"));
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
    // j starts at -1 and is bumped before each write, so active alarms are packed from slot 0.
    // Each alarm slot stores the source index i, e.g. codes [null,"MJ",null,"MN"] give Alarm
    // ["1","3",null,…]. At most 32 non-null codes fit.
    int j = -1;
    // Only NotificationCode decides which entries are kept; the other three arrays are read at the
    // same index and must be at least as long.
    if (ntfcncde!=null) {
      for (int i=0; i<ntfcncde.length; i++) {
        if (ntfcncde[i] != null) {
          j++;
          alarm[j] = String.valueOf(i);
          description[j] = alarmname[i];
          level[j] = cu.translateAlarm(ntfcncde[i]);
          serviceaffecting[j] = cu.translateAlarm(srveff[i]);
          message[j] = condstr[i];
        }
      }
    }
    lscrmsg.setStringArray("Alarm", alarm);
    lscrmsg.setStringArray("Description", description);
    lscrmsg.setStringArray("Level", level);
    lscrmsg.setStringArray("ServiceAffecting", serviceaffecting);
    lscrmsg.setStringArray("AlarmMessage", message);
    // HighestAlarm comes from ne.getAlarm for the whole module, not from the list built above.
    lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));

    return lscrmsg;
  }

  /**
   * Port names and lengths come from parameter data, and port states from status data.
   */
  public IStringMessage ds1OutputPortConfig() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("DS1OutputPortConfigMessage");
    IStringMessage lmsg = ne.returnParmData(aid);
    
    lscrmsg.setString("AID", lmsg.getString("AID"));
    String names[] = lmsg.getStringArray("Names");
    // With no stored names, twenty empty strings are sent so the screen still gets a full-length
    // array.
    if(names==null){
      names = new String[20];
      for(int i=0;i<names.length;i++){
          names[i] = "";
      }
    }
    lscrmsg.setStringArray("Name", names);
    lscrmsg.setStringArray("Length", lmsg.getStringArray("OutputLenght"));
    lmsg = ne.returnStatusData(aid,wait);
    String pstate[]=lmsg.getStringArray("StatusOutputPState");
    if(pstate!=null){
        for(int i=0;i<pstate.length;i++){
            pstate[i] = cu.translatePState(pstate[i]);
        }
    }
    lscrmsg.setStringArray("CurrentStatus", pstate);
    // Status is filled from a second fetch of the same key and translated the same way as
    // CurrentStatus.
    pstate=lmsg.getStringArray("StatusOutputPState");
    if(pstate!=null){
        for(int i=0;i<pstate.length;i++){
            pstate[i]=cu.translatePState(pstate[i]);
        }
    }
    lscrmsg.setStringArray("Status", pstate);

    return lscrmsg;
  }
  
  public IStringMessage ds1OutputModuleInventory() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("DS1OutputModuleInventoryMessage");
    IStringMessage lmsg = ne.returnParmData(aid);
    
    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setString("ModuleName", lmsg.getString("Description"));
    lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
    lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
    lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
    lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
    lscrmsg.setString("Serial", lmsg.getString("Serial"));
    lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
    lscrmsg.setString("LastResetDate", lmsg.getString("ServiceDate"));
    lscrmsg.setString("Adapter", lmsg.getString("Adapter"));
    // Connection-info keys are the prefix with the AID appended, e.g. aid "S1A02" gives
    // "PLDVersionCountS1A02".
    lscrmsg.setStringArray("PLDRevisionCount", pdRouter.getConnectionInfo().getStringArray("PLDVersionCount"+aid));
    lscrmsg.setStringArray("PLDRevison", pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison"+aid));
    
    return lscrmsg;
  }

  /**
   * Lists every configured alarm with its translated level. Unlike the status screen, nothing is
   * filtered out.
   */
  public IStringMessage ds1OutputModuleAlarmConfig() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("DS1OutputModuleAlarmConfigMessage");
    IStringMessage lmsg = ne.returnAlarmData(aid);

    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));
    String level[] = lmsg.getStringArray("Level");
    // Levels are translated in place. A null array is passed through unchanged.
    if(level!=null){
        for(int i=0;i<level.length;i++){
            level[i]=cu.translateAlarm(level[i]);
        }
    }
    lscrmsg.setStringArray("Level", level);

    return lscrmsg;
  }

  /**
   * Builds one row per E1 input port, with port AIDs aid-01 to aid-03. The arrays are sized for
   * three ports.
   */
  public IStringMessage e1InputModuleStatus() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("E1InputModuleStatusMessage");
    IStringMessage lmsg = ne.returnParmData(aid);
    
    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
    lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
    lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
    lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
    lscrmsg.setString("ModuleName", lmsg.getString("Description"));
    lscrmsg.setString("Status", lmsg.getString("Status"));
    lmsg.getString("Description");
    int numports;
    // a hardware part number containing "001" marks a single-port module
    String part = (String) HW_PART_TABLE.get(aid);
    // indexOf must be greater than zero, so "001" at the very start of the part string, or an
    // empty part string, still gives three ports.
    if ((part.length() > 0) && (part.indexOf("001") > 0)) {
        numports = 1;
    } else {
        numports = 3;
    }
      lmsg = ne.returnStatusData(aid,wait);
      lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusInputMStat")));
    // This alarm data is replaced by the next lookup before any field of it is read.
    lmsg = ne.returnAlarmData(aid + "-01");
    
    String[] portalarm = new String[3];
    String[] name = new String[3];
    String[] portaid = new String[3];
    String[] active = new String[3];
    String[] state = new String[3];
    String[] pri = new String[3];
    String[] pql = new String[3];
    String[] phasea = new String[3];
    String[] phaseb = new String[3];
    String[] freqa = new String[3];
    String[] freqb = new String[3];
    String[] loserr = new String[3];
    String[] losclr = new String[3];
    String[] aiserr = new String[3];
    String[] aisclr = new String[3];
    String[] ooferr = new String[3];
    String[] oofclr = new String[3];
    String[] bpverr = new String[3];
    String[] bpvclr = new String[3];
    String[] crcerr = new String[3];
    String[] crcclr = new String[3];
   
    // Which port is active comes from the S1A02 parameter data. A port is marked "Y" only when its
    // AID exactly equals that Port string.
    lmsg = ne.returnParmData("S1A02");
    String activeport = lmsg.getString("Port");
    String paid=null;

	// Only the first numports slots are filled. On a single-port module, slots 1 and 2 of every
	// per-port array stay null.
	for (int k=0; k<numports; k++) {
        if(k==0){paid=aid+"-01";}
        if(k==1){paid=aid+"-02";}
        if(k==2){paid=aid+"-03";}

		lmsg = ne.returnAlarmData(paid);
		String[] ntfcncde = lmsg.getStringArray("NotificationCode");
		// The worst code found across all of this port's alarms wins: CR over MJ over MN, and none
		// of them gives "OK". Other codes are ignored, and the match ignores case.
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		if (ntfcncde!=null) {
			for (int i=0; i<ntfcncde.length; i++) {
				if ((ntfcncde[i] != null) && (ntfcncde[i].equalsIgnoreCase("CR"))){crit=true;}
				if ((ntfcncde[i] != null) && (ntfcncde[i].equalsIgnoreCase("MJ"))){maj=true;}
				if ((ntfcncde[i] != null) && (ntfcncde[i].equalsIgnoreCase("MN"))){min=true;}
			}
		}
		if (crit==true){portalarm[k]="CRITICAL";}
		else if (maj==true){portalarm[k]="MAJOR";}
		else if (min==true){portalarm[k]="MINOR";}
		else{portalarm[k]="OK";}

		lmsg = ne.returnParmData(paid);
		name[k] = lmsg.getString("Name");
		portaid[k] = paid;
		pri[k] = lmsg.getString("InputPriority");
		if(activeport.equals(paid)){active[k] = "Y";}
		else{active[k] = "N";}
		lmsg = ne.returnStatusData(paid,wait);
		pql[k] = lmsg.getString("StatusInputPQL");
		state[k] = cu.translatePState(lmsg.getString("StatusInputPState"));
		phasea[k] = lmsg.getString("PHA");
		phaseb[k] = lmsg.getString("PHB");
		freqa[k] = lmsg.getString("FrequencyA");
		freqb[k] = lmsg.getString("FrequencyB");
		loserr[k] = lmsg.getString("LOSError");
		losclr[k] = lmsg.getString("LOSClear");
		aiserr[k] = lmsg.getString("AISError");
		aisclr[k] = lmsg.getString("AISClear");
		ooferr[k] = lmsg.getString("OOFError");
		oofclr[k] = lmsg.getString("OOFClear");
		bpverr[k] = lmsg.getString("BPVError");
		bpvclr[k] = lmsg.getString("BPVClear");
		crcerr[k] = lmsg.getString("CRCError");
		crcclr[k] = lmsg.getString("CRCClear");
	}

    lscrmsg.setStringArray("PortAlarm", portalarm);
    lscrmsg.setStringArray("Name", name);
    lscrmsg.setStringArray("PortAid", portaid);
    lscrmsg.setStringArray("Active", active);
    lscrmsg.setStringArray("State", state);
    lscrmsg.setStringArray("PQL", pql);
    lscrmsg.setStringArray("Priority", pri);
    lscrmsg.setStringArray("PhaseA", phasea);
    lscrmsg.setStringArray("PhaseB", phaseb);
    lscrmsg.setStringArray("FrequencyA", freqa);
    lscrmsg.setStringArray("FrequencyB", freqb);
    lscrmsg.setStringArray("LOSErrorCount", loserr);
    lscrmsg.setStringArray("LOSClearCount", losclr);
    lscrmsg.setStringArray("AISErrorCount", aiserr);
    lscrmsg.setStringArray("AISClearCount", aisclr);
    lscrmsg.setStringArray("OOFErrorCount", ooferr);
    lscrmsg.setStringArray("OOFClearCount", oofclr);
    lscrmsg.setStringArray("BPVErrorCount", bpverr);
    lscrmsg.setStringArray("BPVClearCount", bpvclr);
    lscrmsg.setStringArray("CRCErrorCount", crcerr);
    lscrmsg.setStringArray("CRCClearCount", crcclr);
    lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));

    return lscrmsg;
  }
  
  /**
   * Reads MTIE and phase data from the module status, and the elevation time from the alarm data.
   */
  public IStringMessage e1InputModuleConfig() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("E1InputModuleConfigMessage");
    IStringMessage lmsg = ne.returnParmData(aid);
   
    lscrmsg.setString("AID", lmsg.getString("AID"));
      lmsg = ne.returnStatusData(aid,wait);
      lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusInputMStat")));
      lscrmsg.setString("MtieCalc", lmsg.getString("MtieCalc"));
      lscrmsg.setStringArray("PhaseS1Port", lmsg.getStringArray("PhaseS1Port"));
      lmsg = ne.returnAlarmData(aid);
      String elevtime = lmsg.getString("ElevationTime");
      // Only the exact string "0" turns into "Disabled". Any other value is shown as it is.
      if(elevtime.equals("0")){
        elevtime = "Disabled";
      }
      lscrmsg.setString("AlarmElevation", elevtime);

    return lscrmsg;
  }
  
  public IStringMessage e1InputModuleInventory() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("E1InputModuleInventoryMessage");
    IStringMessage lmsg = ne.returnParmData(aid);
    
    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setString("ModuleName", lmsg.getString("Description"));
    lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
    lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
    lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
    lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
    lscrmsg.setString("Serial", lmsg.getString("Serial"));
    lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
    lscrmsg.setString("LastResetDate", lmsg.getString("ServiceDate"));
    lscrmsg.setString("Adapter", lmsg.getString("Adapter"));
    // Connection-info keys are the prefix with the AID appended, as in the DS1 inventory.
    lscrmsg.setStringArray("PLDRevisionCount", pdRouter.getConnectionInfo().getStringArray("PLDVersionCount"+aid));
    lscrmsg.setStringArray("PLDRevison", pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison"+aid));

    return lscrmsg;
  }
}
