package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.ISSU2000NetworkElement;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * Builds screen messages for the module named by aid. Each method takes a pooled message and fills
 * it from the parameter, status and alarm data of ne. ne, aid and pdRouter must be set before any
 * method is called.
 */
public class ScreenMessages implements ISSU2000
{
	private ISSU2000NetworkElement ne = null;
	private String aid = null;
	private IPDRouter pdRouter = null;
	private boolean wait = false;
	private CommonUtils cu = new CommonUtils();
	
	/**
	 * Builds the RS422 output port configuration screen from parameter data, then from status
	 * data.
	 */
	public IStringMessage rs422OutputPortConfig()
	{
		String[] pstate;
		IStringMessage lscrmsg = MessagePool.getStringMessage("RS422OutputPortConfigMessage");
		IStringMessage lmsg = this.ne.returnParmData( this.aid );

		lscrmsg.setString("AID", lmsg.getString("AID"));
		String[] names = lmsg.getStringArray( "Names" );
		if( names == null )
		{
			// When the device gives no names, 20 empty strings are sent instead, so the screen
			// gets blank entries rather than null.
			names = new String[ 20 ];
			for( int i = 0; i < names.length; i++ )
			{
				names[i] = "";
			}
		}
		lscrmsg.setStringArray("Name", names);

		lscrmsg.setStringArray("OutputLenght", lmsg.getStringArray("OutputLenght"));

		lmsg = this.ne.returnStatusData( this.aid, this.wait );
		pstate = lmsg.getStringArray("StatusOutputPState");
		// Each state is translated in place before it is set. A null array is passed on as null.
		if( pstate != null )
		{
			for( int i = 0; i < pstate.length; i++ )
			{
				pstate[i] = this.cu.translatePState(pstate[i]);
			}
		}
		lscrmsg.setStringArray("Status", pstate);

		pstate = lmsg.getStringArray("StatusOutputPState");
		if( pstate != null )
		{
			for( int i = 0; i < pstate.length; i++ )
			{
				pstate[i] = this.cu.translatePState(pstate[i]);
			}
		}
		lscrmsg.setStringArray("CurrentStatus", pstate);
		
		return lscrmsg;
	}
	
	/**
	 * Builds the RS422 output module inventory screen, using parameter data plus PLD revisions
	 * from the router's connection info.
	 */
	public IStringMessage rs422OutputModuleInventory()
	{
		IStringMessage lscrmsg = MessagePool.getStringMessage("RS422OutputModuleInventoryMessage");
		IStringMessage lmsg = this.ne.returnParmData( this.aid );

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
		// Connection info keys carry the aid as a suffix, for example "PLDVersionCount" followed
		// by this.aid.
		lscrmsg.setStringArray("PLDRevisionCount", this.pdRouter.getConnectionInfo().getStringArray("PLDVersionCount"+this.aid));
		lscrmsg.setStringArray("PLDRevison", this.pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison"+this.aid));
		
		return lscrmsg;
	}
	
	public IStringMessage rs422OutputModuleAlarmConfig()
	{
		IStringMessage lscrmsg = MessagePool.getStringMessage("RS422OutputModuleAlarmConfigMessage");
		IStringMessage lmsg = this.ne.returnAlarmData( this.aid );

		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));
		String[] level = lmsg.getStringArray("Level");
		// Alarm levels are translated in place, and a null array is passed on as null.
		if( level != null )
		{
			for( int i = 0; i < level.length; i++ )
			{
				level[i] = this.cu.translateAlarm( level[i] );
			}
		}
		lscrmsg.setStringArray("Level", level);
		
		return lscrmsg;
	}
	
	/**
	 * Builds the GPS module status screen. The order is revisions and status from parameter data,
	 * then port state from status data, then packed alarms, then the active flag.
	 */
	public IStringMessage gpsModuleStatus()
	{
		// Each screen field takes an array, so single values are wrapped in one-element arrays.
		String[] state = new String[1];
		String[] pri = new String[1];
		String[] pql = new String[1];
		String[] phasea = new String[1];
		String[] phaseb = new String[1];
		String[] active = new String[1];

		IStringMessage lscrmsg = MessagePool.getStringMessage("GPSModuleStatusMessage");

		IStringMessage lmsg = this.ne.returnParmData( this.aid );

		lscrmsg.setString("AID", lmsg.getString("AID"));

		lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("Status", lmsg.getString("Status"));
		
		lmsg = this.ne.returnParmData(this.aid);
		pri[0] = lmsg.getString("GPSPri");
		
		lmsg = this.ne.returnStatusData( this.aid, this.wait );		
		lscrmsg.setString("ModuleStatus", this.cu.translateMStat(lmsg.getString("StatusInputMStat")));
		state[0] = lmsg.getString("StatusInputPState");
		pql[0] = lmsg.getString("StatusInputPQL");
		phasea[0] = lmsg.getString("PHA");
		phaseb[0] = lmsg.getString("PHB");
		
		lscrmsg.setStringArray("State", state);
		lscrmsg.setStringArray("PhaseA", phasea);
		lscrmsg.setStringArray("PhaseB", phaseb);
		lscrmsg.setStringArray("PQL", pql);
		lscrmsg.setStringArray("Priority", pri);

		lmsg = this.ne.returnAlarmData( this.aid );
		String[] alarmname = lmsg.getStringArray("AlarmName");
		String[] ntfcncde = lmsg.getStringArray("NotificationCode");
		String[] srveff = lmsg.getStringArray("ServiceEffecting");		
		String[] condstr = lmsg.getStringArray("ConditionString");
		String[] alarm = new String[32];
		String[] description = new String[32];
		String[] level = new String[32];
		String[] serviceaffecting = new String[32];
		String[] message = new String[32];
		
		// j starts at -1 so that the first kept alarm goes to slot 0. Null notification codes are
		// skipped and the rest are packed to the front. For example, codes present at positions 2
		// and 5 give Alarm = {"2","5",null,...}.
		int j = -1;
		if( ntfcncde != null )
		{
			// alarmname, srveff and condstr are read at index i, so each must be at least as long
			// as ntfcncde. At most 32 non-null codes fit the output arrays.
			for( int i = 0; i < ntfcncde.length; i++ )
			{
				if( ntfcncde[i] != null )
				{
					j++;
					// Records the alarm's position in the source arrays, not its packed position.
					alarm[j] = String.valueOf( i );
					description[j] = alarmname[i];
					level[j] = this.cu.translateAlarm( ntfcncde[i] );
					serviceaffecting[j] = this.cu.translateAlarm( srveff[i] );
					message[j] = condstr[i];
				}
			}
		}
		lscrmsg.setStringArray("Alarm", alarm);
		lscrmsg.setStringArray("Description", description);
		lscrmsg.setStringArray("Level", level);
		lscrmsg.setStringArray("ServiceAffecting", serviceaffecting);
		lscrmsg.setStringArray("AlarmMessage", message);
		
		lscrmsg.setString("HighestAlarm",this.cu.translateAlarm(this.ne.getAlarm(this.aid)));
		
		// The active port is read from the fixed aid "S1A02", not from this module. A null Port
		// value would throw here.
		lmsg = this.ne.returnParmData("S1A02");
		String activeport = lmsg.getString("Port");
		active[0] = "N";
		// This is a prefix test, so a Port value that begins with this aid and carries more
		// characters after it still marks this module as active.
		if (activeport.startsWith(this.aid)) {
			active[0]= "Y";
		}
		lscrmsg.setStringArray("Active", active);
		
		return lscrmsg;
	}
	
	/**
	 * Builds the GPS configuration screen, using parameter data, status data and the alarm
	 * elevation time.
	 */
	public IStringMessage gpsModuleConfig()
	{
		IStringMessage lscrmsg = MessagePool.getStringMessage("GPSModuleConfigMessage");

		IStringMessage lmsg = this.ne.returnParmData(this.aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));

		String pri = lmsg.getString("GPSPri");
		// A priority of "0" is shown as MONITOR, and any other value is shown as it stands. The
		// value must not be null.
		if (pri.equals("0")) {
			pri = "MONITOR";
		}
		lscrmsg.setString("Priority", pri);
		lscrmsg.setString("PQL", lmsg.getString("GPSPQL"));

		lscrmsg.setString("Sigma", lmsg.getString("Sigma"));
		String tempString = lmsg.getString("Latitude");
		// A bracketed value keeps only what lies between the first and last character. For
		// example, "(12.5)" becomes "12.5". An unbracketed value is passed on unchanged. The value
		// must not be null.
		if (tempString.startsWith("(")){
			tempString = tempString.substring(1, tempString.length() - 1);
		}
		lscrmsg.setString("Latitude", tempString);
		tempString = lmsg.getString("Longitude");
		if (tempString.startsWith("(")){
			tempString = tempString.substring(1, tempString.length() - 1);
		}
		lscrmsg.setString("Longitude", tempString);
		tempString = lmsg.getString("HGT");
		if (tempString.startsWith("(")){
			tempString = tempString.substring(1, tempString.length() - 1);
		}
		lscrmsg.setString("Height", tempString);
		lscrmsg.setString("Mode", lmsg.getString("GPSMode"));
		lscrmsg.setString("CurrentPDOP", lmsg.getString("CurrentPDOP"));
		lscrmsg.setString("Average", lmsg.getString("Average"));
		lscrmsg.setString("POSEL", lmsg.getString("POSEL"));
		lscrmsg.setString("TimeL", lmsg.getString("TimeL"));
		lscrmsg.setString("PDOP", lmsg.getString("PDOP"));
		lscrmsg.setString("PoselPrm", lmsg.getString("PoselPrm"));
		lscrmsg.setString("TimelPrm", lmsg.getString("TimelPrm"));

		lmsg = this.ne.returnStatusData( this.aid, this.wait );
		lscrmsg.setString("ModuleStatus", this.cu.translateMStat(lmsg.getString("StatusInputMStat")));
		lscrmsg.setStringArray("PhaseS1Port", lmsg.getStringArray("PhaseS1Port"));
		lscrmsg.setString("gpsGnssCMode",this.cu.translateMStat(lmsg.getString("gpsGnssCMode")));

		lmsg = this.ne.returnAlarmData(this.aid);
		String elevtime = lmsg.getString("ElevationTime");
		// An elevation time of "0" is shown as Disabled. The value must not be null.
		if (elevtime.equals("0")) {
			elevtime = "Disabled";
		}
		lscrmsg.setString("AlarmElevation", elevtime);

        return lscrmsg;
	}
	
	public IStringMessage gpsModuleInventory() {
        IStringMessage lscrmsg = MessagePool.getStringMessage("GPSModuleInventoryMessage");
        IStringMessage lmsg = this.ne.returnParmData( this.aid );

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
		// PLD data is looked up under keys suffixed with this.aid, the same way as in the RS422
		// inventory.
		lscrmsg.setStringArray("PLDRevisionCount", this.pdRouter.getConnectionInfo().getStringArray("PLDVersionCount"+this.aid));
		lscrmsg.setStringArray("PLDRevison", this.pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison"+this.aid));

        return lscrmsg;
    }
    
    public IStringMessage gpsModuleAlarmConfig() {
    	IStringMessage lscrmsg = MessagePool.getStringMessage("GPSModuleAlarmConfigMessage");
        IStringMessage lmsg = this.ne.returnAlarmData( this.aid );

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));
		String[] level = lmsg.getStringArray("Level");
		String[] sdelay = lmsg.getStringArray("StartDelay");
		String[] cdelay = lmsg.getStringArray("ClearDelay");

		// sdelay and cdelay are indexed by level's positions, so they must be non-null and at
		// least as long as level. Only a null level skips the whole loop.
		if( level != null ){
			for( int i = 0; i < level.length; i++ ){
				level[i] = this.cu.translateAlarm( level[i] );
				if (sdelay[i] != null) {
					// "IMMED" in any case is shown as IMMEDIATE, and other delay values pass
					// through unchanged.
					if (sdelay[i].equalsIgnoreCase("IMMED")) {
						sdelay[i]="IMMEDIATE";
					}
				}
				if (cdelay[i] != null) {
					if (cdelay[i].equalsIgnoreCase("IMMED")) {
						cdelay[i]="IMMEDIATE";
					}
				}
			}
		}
		lscrmsg.setStringArray("Level", level);
		lscrmsg.setStringArray("StartDelay", sdelay);
		lscrmsg.setStringArray("ClearDelay", cdelay);

		// The software revision comes from the fixed aid "S1A02", not from this module.
		IStringMessage lscrmsgComm = this.ne.returnParmData("S1A02");
		String commSwRev = lscrmsgComm.getString("SoftwareRevision");
		lscrmsg.setString("CommSwRev", commSwRev);
        
        return lscrmsg;
    }
    
    /**
     * Builds the satellite tracking table from status data, with a null placeholder at index 0.
     */
    public IStringMessage gpsSatelliteTracking(){
    	IStringMessage lscrmsg = MessagePool.getStringMessage("GPSSatelliteTrackingMessage");
    	IStringMessage lmsg = this.ne.returnStatusData(this.aid, this.wait);
        lscrmsg.setString("AID", lmsg.getString("AID"));
		String[] svs = new String[33];
		String[] snrs = new String[33];
		String[] statuses = new String[33];
		String[] healths = new String[33];
		String[] azimuths = new String[33];
		String[] elevations = new String[33];
		
		// Vehicles are packed from index 1, because k is incremented before the store, so slot 0
		// of every output array always stays null. With 33 slots, at most 32 non-null vehicles
		// fit. For example, non-null sv entries at positions 0 and 4 land in slots 1 and 2.
		for (int i = 0; i < svs.length; i++) {
			svs[i] = null;
			snrs[i] = null;
			statuses[i] = null;
			healths[i] = null;
        	azimuths[i] = null;
        	elevations[i] = null;
		}
		
		String[] sv = lmsg.getStringArray("SatelliteVehicle");
		String[] snr = lmsg.getStringArray("SignaltoRatio");
		String[] status = lmsg.getStringArray("GPSStatus");
        String[] health = lmsg.getStringArray("Health");
        String[] azimuth = lmsg.getStringArray("Azimuth");
        String[] elevation = lmsg.getStringArray("Elevation");
        
        int k = 0;
        if (sv != null) {
        	// snr, status, health, azimuth and elevation are read at the same index j as sv, so
        	// each must be at least as long as sv.
        	for (int j = 0; j < sv.length; j++) {
				if (sv[j] != null) {
					k++;
					svs[k] = sv[j];
					snrs[k]= snr[j];
					statuses[k] = status[j];
					healths[k] = health[j];
        			azimuths[k] = azimuth[j];
        			elevations[k] = elevation[j];
        		}
			}
        }
        lscrmsg.setStringArray("SVNumber", svs);
        lscrmsg.setStringArray("SignaltoRatio", snrs);
        lscrmsg.setStringArray("Status", statuses);
        lscrmsg.setStringArray("Health", healths);
        lscrmsg.setStringArray("Azimuth", azimuths);
        lscrmsg.setStringArray("Elevation", elevations);
        lscrmsg.setString("GPSPPSigma", lmsg.getString("GPSPPSigma"));
        lscrmsg.setString("GPST3Sigma", lmsg.getString("GPST3Sigma"));
        lscrmsg.setString("PwdStatus", lmsg.getString("PwdStatus"));
        
        return lscrmsg;        
    }
    
    public IStringMessage gpsMonitoringConfiguration() {
        IStringMessage lscrmsg = MessagePool.getStringMessage("GPSMonitoringConfigurationMessage");
        IStringMessage lmsg = this.ne.returnParmData(this.aid);

        // AID is taken from the field here, not from the returned parameter data as in the other
        // screens.
        lscrmsg.setString("AID", this.aid);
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

        return lscrmsg;                
    }
    
    /**
     * Builds the 2048 output status screen, in the order status, parameter data, then packed
     * alarms.
     */
    public IStringMessage output2048ModuleStatus() {
    	IStringMessage lscrmsg = MessagePool.getStringMessage("Output2048ModuleStatusMessage");
        IStringMessage lmsg = this.ne.returnStatusData(this.aid, this.wait);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("PQL", lmsg.getString("StatusOutputPQL"));
        lscrmsg.setString("Redundancy", lmsg.getString("Redundancy"));
        lscrmsg.setString("Clock", lmsg.getString("StatusOutputClksrc"));
        lscrmsg.setString("ModuleStatus", this.cu.translateMStat(lmsg.getString("StatusOutputMStat")));

        lmsg = this.ne.returnParmData(this.aid);
		lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
        lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
        lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("Status", lmsg.getString("Status"));
        
		lmsg = this.ne.returnAlarmData(this.aid);
		String[] alarmname = lmsg.getStringArray("AlarmName");
		String[] ntfcncde = lmsg.getStringArray("NotificationCode");
		String[] srveff = lmsg.getStringArray("ServiceEffecting");		
		String[] condstr = lmsg.getStringArray("ConditionString");
		String[] alarm = new String[32];
		String[] description = new String[32];
		String[] level = new String[32];
		String[] serviceaffecting = new String[32];
		String[] message = new String[32];
		
		// Same packing as in the GPS status screen: j starts at -1, null codes are skipped,
		// alarm[j] keeps the source index, and at most 32 entries fit.
		int j = -1;
		if( ntfcncde != null ){
			for( int i = 0; i < ntfcncde.length; i++ ){
				if( ntfcncde[i] != null ){
					j++;
					alarm[j] = String.valueOf(i);
					description[j] = alarmname[i];
					level[j] = this.cu.translateAlarm( ntfcncde[i] );
					serviceaffecting[j] = this.cu.translateAlarm( srveff[i] );
					message[j] = condstr[i];
				}
			}
		}
		lscrmsg.setStringArray("Alarm", alarm);
		lscrmsg.setStringArray("Description", description);
		lscrmsg.setStringArray("Level", level);
		lscrmsg.setStringArray("ServiceAffecting", serviceaffecting);
		lscrmsg.setStringArray("AlarmMessage", message);
		
		lscrmsg.setString("HighestAlarm",this.cu.translateAlarm(this.ne.getAlarm(this.aid)));

        return lscrmsg;                 
    }
    
    /**
     * Builds the 2048 output configuration screen, mapping device keywords to display words.
     */
    public IStringMessage output2048ModuleConfig() {
        IStringMessage lscrmsg = MessagePool.getStringMessage("Output2048ModuleConfigMessage");
        IStringMessage lmsg = this.ne.returnParmData(this.aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("MinClock", this.cu.translateClkMode(lmsg.getString("ClockLevel")));
        // "AUTO" in any case is shown as AUTOMATIC. FLTMode must not be null.
        if (lmsg.getString("FLTMode").equalsIgnoreCase("AUTO")) {
        	lscrmsg.setString("FaultMode", "AUTOMATIC");
        } else {
        	lscrmsg.setString("FaultMode", lmsg.getString("FLTMode"));
        }
        // Only ON or OFF, in any case, sets ClockCBypass. Any other value leaves the field unset.
        if (lmsg.getString("Output2048Bypass").equalsIgnoreCase("ON"))
        	lscrmsg.setString("ClockCBypass", "ENABLED");
        if (lmsg.getString("Output2048Bypass").equalsIgnoreCase("OFF"))
        	lscrmsg.setString("ClockCBypass", "DISABLED");

        lmsg = this.ne.returnStatusData(this.aid, this.wait);
        lscrmsg.setString("ModuleStatus", this.cu.translateMStat(lmsg.getString("StatusOutputMStat")));

		lmsg = this.ne.returnAlarmData(this.aid);
		String elevtime = lmsg.getString("ElevationTime");
		if (elevtime.equals("0")) {
			elevtime = "Disabled";
		}
		lscrmsg.setString("AlarmElevation", elevtime);

        return lscrmsg;
    }    
    
}
