package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.pd.utility.DataObject;

/*
 * Keeps module, port and system settings in a DataObject and sets change flags
 * when values are stored.
 */
public class CommonData implements ISSU2000 {
	/**
	 * Every value lives in this one DataObject under a string key. Each setter compares against
	 * the entry under the same key its getter reads, so a getter and its setter must keep that key
	 * spelled the same.
	 */
	private DataObject modData = new DataObject();
	
	
	// Change flags. A setter marks the flags of every group that shows the attribute
	// it changed, so that group knows it has to refresh its data.
	
	private boolean moduleInventory        = false;
	private boolean systemInventory        = false;
	private boolean SystemStatus           = false;
	
	private boolean BufferModuleAlarmConfig    = false;
	private boolean CCOutputModuleAlarmConfig  = false;
	private boolean ClockModuleAlarmConfig     = false;
	private boolean CommModuleAlarmConfig      = false;
	private boolean E1InputPortAlarmConfig     = false;
	private boolean CCInputPortAlarmConfig     = false;
	private boolean DS1InputPortAlarmConfig    = false;
	private boolean DS1OutputModuleAlarmConfig = false;
	private boolean E1OutputModuleAlarmConfig  = false;
	private boolean GPSModuleAlarmConfig       = false;
	private boolean Output2048ModuleAlarmConfig  = false;
	private boolean OutputJSWModuleAlarmConfig  = false;
	private boolean OutputE12048ModuleAlarmConfig = false;
	private boolean OutputJCCModuleAlarmConfig = false;
	private boolean OutputRS422ModuleAlarmConfig = false;
	
	private boolean JCCInputPortAlarmConfig    = false;

	private boolean JSWInputPortAlarmConfig    = false;

	private boolean LRUPortAlarmConfig         = false;
	
	private boolean E1LRUPortAlarmConfig       = false;
		
	private boolean NtpOutputModuleAlarmConfig = false;
	private boolean PtpOutputModuleAlarmConfig = false;
	private boolean SystemConfig           = false;

	
	private boolean BufferModuleStatus     = false;
	private boolean CCOutputModuleStatus   = false;
	private boolean CCInputModuleStatus    = false;
	private boolean DS1InputModuleStatus   = false;
	private boolean E1InputModuleStatus    = false;
	private boolean E1OutputModuleStatus   = false;
	private boolean ClockModuleStatus      = false;
	private boolean CommModuleStatus       = false;
	private boolean DS1OutputModuleStatus  = false;
	private boolean GPSModuleStatus        = false;
	private boolean Output2048ModuleStatus = false;
	private boolean OutputJSWModuleStatus = false;
	private boolean OutputRS422ModuleStatus = false;
	private boolean OutputJCCModuleStatus = false;
	private boolean RS422OutputModuleStatus = false;
	private boolean OutputE12048ModuleStatus = false;
	private boolean CCInputPortAlarmStatus = false;
	private boolean DS1InputPortAlarmStatus = false;
	private boolean E1InputPortAlarmStatus = false;
	private boolean JSWInputModuleStatus = false;
	private boolean JSWInputPortAlarmStatus = false;
	private boolean JCCInputModuleStatus = false;
	private boolean JCCInputPortAlarmStatus = false;
	private boolean E1LRUPortAlarmStatus = false;
	private boolean E1LRUModuleStatus = false;

	private boolean LRUPortAlarmStatus = false;
	private boolean LRUModuleStatus = false;
	
	
	private boolean NtpOutputModuleStatus   = false;
	private boolean PtpOutputModuleStatus   = false;
	
	private boolean ClockModuleConfig      = false;
	private boolean CommModuleConfig       = false;
	private boolean GPSModuleConfig        = false;
	private boolean Output2048PortConfig   = false;
	private boolean OutputE12048PortConfig = false;
	private boolean OutputE12048ModuleConfig = false;
    private boolean OutputJSWPortConfig = false;
    private boolean OutputJCCPortConfig = false;
    private boolean NtpOutputModuleConfig  = false;
    private boolean PtpOutputModuleConfig  = false;
	
	
	private boolean CCOutputPortConfig     = false;
	
	// Misc
	private boolean SNMPConfig             = false;
	private boolean SNMPV3Config           = false;
	private boolean StatusBar              = false;
	private boolean LEDInfo				= false;	
	private boolean NTPConfig              = false;

	/**
	 * @param SW_PART The SW_PART to set.
	 */
	public void setSW_PART(String newValue) {
		// A null value is ignored and keeps the stored value. An equal value stores nothing and
		// marks no flag, so flags are set only on a real change. Every String setter here uses
		// this guard except setSYSALM and setPrefer.
		if((newValue != null) && (!newValue.equals(modData.getString("SoftwarePart")))) {
			modData.setString("SoftwarePart", newValue);	
			// A software part change marks both inventories, the status of every module kind, the
			// NTP and PTP config and the LED info.
			moduleInventory = true;
	
			NtpOutputModuleStatus	= true;
			BufferModuleStatus		= true;
			CCOutputModuleStatus	= true;
			ClockModuleStatus		= true;
			CommModuleStatus		= true;
			DS1OutputModuleStatus	= true;
			E1OutputModuleStatus	= true;
			GPSModuleStatus			= true;
			Output2048ModuleStatus	= true;
			OutputJSWModuleStatus	= true;
			OutputE12048ModuleStatus= true;
			RS422OutputModuleStatus	= true;
			OutputRS422ModuleStatus = true;
			OutputJCCModuleStatus	= true;
			CCInputModuleStatus		= true;
			DS1InputModuleStatus	= true;
			E1InputModuleStatus		= true;
			JCCInputPortAlarmStatus = true;
			JCCInputModuleStatus	= true;
			JSWInputPortAlarmStatus = true;
			JSWInputModuleStatus	= true;
			LRUPortAlarmStatus		= true;
			LRUModuleStatus			= true;
			E1LRUPortAlarmStatus	= true;
			E1LRUModuleStatus	    = true;
			systemInventory         = true;
            NtpOutputModuleConfig   = true;
            NtpOutputModuleStatus   = true;
            PtpOutputModuleConfig   = true;
            PtpOutputModuleStatus   = true;
            LEDInfo                 = true;
		}
	}

	/**
	 * @return Returns the SW_REV.
	 */
	public String getSW_REV() {
		return modData.getString ("SoftwareRevision");
	}

	/**
	 * @param SW_REV The SW_REV to set.
	 */
	public void setSW_REV(String newValue) {
		if((newValue != null) && (!newValue.equals(modData.getString("SoftwareRevision")))) {
			modData.setString("SoftwareRevision", newValue);
			// Marks the same groups as setSW_PART. A group added to one of these two setters has
			// to be added to the other as well.
			moduleInventory         = true;

			NtpOutputModuleStatus	= true;
			BufferModuleStatus		= true;
			CCOutputModuleStatus	= true;
			ClockModuleStatus		= true;
			CommModuleStatus		= true;
			DS1OutputModuleStatus	= true;
			E1OutputModuleStatus	= true;
			GPSModuleStatus			= true;
			Output2048ModuleStatus	= true;
			OutputJSWModuleStatus	= true;
			OutputE12048ModuleStatus= true;
			RS422OutputModuleStatus	= true;
			OutputRS422ModuleStatus = true;
			OutputJCCModuleStatus	= true;
			CCInputModuleStatus		= true;
			DS1InputModuleStatus	= true;
			E1InputModuleStatus		= true;		
			JCCInputPortAlarmStatus = true;
			JCCInputModuleStatus	= true;
			JSWInputPortAlarmStatus = true;
			JSWInputModuleStatus	= true;
			LRUPortAlarmStatus		= true;
			LRUModuleStatus			= true;
			E1LRUPortAlarmStatus	= true;
			E1LRUModuleStatus	    = true;	
			systemInventory         = true;
			
            NtpOutputModuleConfig   = true;
            NtpOutputModuleStatus   = true;
            PtpOutputModuleConfig   = true;
            PtpOutputModuleStatus   = true;
            LEDInfo                 = true;
		}
	}

	/**
	 * @return Returns the SWTMODE.
	 */
	public String getSWTMODE() {
		return modData.getString ("SWTMode");
	}

	/**
	 * @param SWTMODE The SWTMODE to set.
	 */
	public void setSWTMODE(String newValue) {
		if((newValue != null) && (!newValue.equals(modData.getString("SWTMode")))) {
			modData.setString("SWTMode", newValue);
			SystemConfig   = true;
		}
	}
	/**
	 * @return Returns the SYSTEMNAME.
	 */
	public String getSYSTEMNAME() {
		return modData.getString ("SystemName");
	}

	/**
	 * @param SYSTEMNAME The SYSTEMNAME to set.
	 */
	public void setSYSTEMNAME(String newValue) {
		if((newValue != null) && (!newValue.equals(modData.getString("SystemName")))) {
			modData.setString("SystemName", newValue);
			// A system name change marks four groups: the status bar, the system config, the
			// system status and the comm module status.
			StatusBar       = true;
			SystemConfig   = true;
			SystemStatus    = true;
			CommModuleStatus = true;
		}
	}

	/**
	 * @return Returns the TAU.
	 */
	public String getTAU() {
		return modData.getString ("TAU");
	}

	/**
	 * @param TAU The TAU to set.
	 */
	public void setTAU(String newValue) {
		if((newValue != null) && (!newValue.equals(modData.getString("TAU")))) {
			// Stored without marking any flag. The same holds for user data, alarm number,
			// azimuth, channel, elevation, GPS status, both sigma values, health and mode, so a
			// change to any of these alone refreshes no group.
			modData.setString("TAU", newValue);			
			
		}
	}

	/**
	 * @return Returns the TIMEL.
	 */
	public String getTIMEL() {
		return modData.getString ("TimeL");
	}

	/**
	 * @param TIMEL The TIMEL to set.
	 */
	public void setTIMEL(String newValue) {
		if((newValue != null) && (!newValue.equals(modData.getString("TimeL")))) {
			modData.setString("TimeL", newValue);
			GPSModuleConfig     = true;
		}
	}

	/**
	 * @return Returns the TL1_TIME.
	 */
	public String getTL1_TIME() {
		return modData.getString ("TL1Time");
	}

	/**
	 * @param TL1_TIME The TL1_TIME to set.
	 */
	public void setTL1_TIME(String newValue) {
		if((newValue != null) && (!newValue.equals(modData.getString("TL1Time")))) {
			modData.setString("TL1Time", newValue);
			CommModuleConfig     = true;
		}
	}

	/**
	 * @return Returns the TRAP_FILTER.
	 */
	public String getTRAP_FILTER() {
		return modData.getString ("TrapFilter");
	}

	/**
	 * @param TRAP_FILTER The TRAP_FILTER to set.
	 */
	public void setTRAP_FILTER(String newValue) {
		if((newValue != null) && (!newValue.equals(modData.getString("TrapFilter")))) {
			modData.setString("TrapFilter", newValue);
			SNMPConfig  = true;
			SNMPV3Config= true;	
		}
	}

	/**
	 * @return Returns the USERDAT.
	 */
	public String getUSERDAT() {
		return modData.getString ("UserData");
	}

	/**
	 * @param USERDAT The USERDAT to set.
	 */
	public void setUSERDAT(String newValue) {
		if((newValue != null) && (!newValue.equals(modData.getString("UserData")))) {
			modData.setString("UserData", newValue);
		}
	}

	/**
	 * @return Returns the WARMUP.
	 */
	public String getWARMUP() {
		return modData.getString ("Warmup");
	}

	/**
	 * @param WARMUP The WARMUP to set.
	 */
	public void setWARMUP(String newValue) {
		if((newValue != null) && (!newValue.equals(modData.getString("Warmup")))) {
			modData.setString("Warmup", newValue);
			ClockModuleConfig = true;
		}
	}

	/**
	 * @return Returns the ALEVEL.
	 */
	public String[] getALEVEL() {
		return modData.getStringArray ("AlarmLevel");
	}

	/**
	 * @param ALEVEL The ALEVEL to set.
	 */
	public void setALEVEL(String[] newValue) {
		// Array setters store and mark flags only when arrayChanged reports a difference from the
		// stored array.
		if(arrayChanged(newValue, modData.getStringArray("AlarmLevel"))) {
			modData.setStringArray("AlarmLevel", newValue);
			
			// Alarm level marks the alarm config of every module and port kind listed here, plus
			// the comm module status. A new kind with alarm settings needs its flag added here
			// too.
			BufferModuleAlarmConfig    = true;
			CCOutputModuleAlarmConfig  = true;
			ClockModuleAlarmConfig     = true;
			CommModuleAlarmConfig      = true;
			CommModuleStatus           = true;
			CCInputPortAlarmConfig     = true;
			DS1InputPortAlarmConfig    = true;
			DS1OutputModuleAlarmConfig = true;
			E1InputPortAlarmConfig     = true;
			E1OutputModuleAlarmConfig  = true;
			GPSModuleAlarmConfig       = true;
			Output2048ModuleAlarmConfig  = true;
			OutputJSWModuleAlarmConfig   = true;
			OutputJCCModuleAlarmConfig   = true;
			OutputE12048ModuleAlarmConfig= true;
			OutputRS422ModuleAlarmConfig = true;
			
			JCCInputPortAlarmConfig      = true;
			JSWInputPortAlarmConfig		 = true;
			LRUPortAlarmConfig           = true;
			E1LRUPortAlarmConfig         = true;
			NtpOutputModuleAlarmConfig   = true;
			PtpOutputModuleAlarmConfig   = true;
		}
	}

	/**
	 * @return Returns the ALMNUM.
	 */
	public String[] getALMNUM() {
		return modData.getStringArray ("AlarmNumber");
	}

	/**
	 * @param ALMNUM The ALMNUM to set.
	 */
	public void setALMNUM(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("AlarmNumber"))) {
			modData.setStringArray("AlarmNumber", newValue);
		}
	}

	/**
	 * @return Returns the AZIMUTH.
	 */
	public String[] getAZIMUTH() {
		return modData.getStringArray ("Azimuth");
	}

	/**
	 * @param AZIMUTH The AZIMUTH to set.
	 */
	public void setAZIMUTH(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Azimuth"))) {
			modData.setStringArray("Azimuth", newValue);
		}
	}

	/**
	 * @return Returns the BAUD.
	 */
	public String[] getBAUD() {
		return modData.getStringArray ("Baud");
	}

	/**
	 * @param BAUD The BAUD to set.
	 */
	public void setBAUD(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Baud"))) {
			modData.setStringArray("Baud", newValue);
			// Comm module config is marked by baud, comm AID, comm mode, echo, EOL and TL1 time.
			CommModuleConfig = true;
		}
	}

	/**
	 * @return Returns the CCPSTATE.
	 */
	public String[] getCCPSTATE() {
		return modData.getStringArray ("CCPState");
	}

	/**
	 * @param CCPSTATE The CCPSTATE to set.
	 */
	public void setCCPSTATE(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("CCPState"))) {
			modData.setStringArray("CCPState", newValue);
			// CC output port config is marked by both the port state and the duty arrays.
			CCOutputPortConfig = true;
		}
	}

	/**
	 * @return Returns the CHAN.
	 */
	public String[] getCHAN() {
		return modData.getStringArray ("Channel");
	}

	/**
	 * @param CHAN The CHAN to set.
	 */
	public void setCHAN(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Channel"))) {
			modData.setStringArray("Channel", newValue);
		}
	}

	/**
	 * @return Returns the CLEARDELAY.
	 */
	public String[] getCLEARDELAY() {
		return modData.getStringArray ("ClearDelay");
	}

	/**
	 * @param CLEARDELAY The CLEARDELAY to set.
	 */
	public void setCLEARDELAY(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("ClearDelay"))) {
			modData.setStringArray("ClearDelay", newValue);
			
			// Clear delay marks a narrower set than alarm level. Of the output modules, only the
			// NTP and PTP alarm configs are marked.
			BufferModuleAlarmConfig    = true;
			ClockModuleAlarmConfig     = true;
			CommModuleAlarmConfig      = true;
			CommModuleStatus		   = true;
						
			CCInputPortAlarmConfig     = true;
			DS1InputPortAlarmConfig    = true;
			E1InputPortAlarmConfig     = true;
			GPSModuleAlarmConfig       = true;
						
			JCCInputPortAlarmConfig    = true;
			JSWInputPortAlarmConfig    = true;
			LRUPortAlarmConfig         = true;
			E1LRUPortAlarmConfig       = true;
			
            NtpOutputModuleAlarmConfig   = true;
            PtpOutputModuleAlarmConfig   = true;
	}
	}

	/**
	 * @return Returns the CLKPSTATE.
	 */
	public String[] getCLKPSTATE() {
		return modData.getStringArray ("ClockPState");
	}

	/**
	 * @param CLKPSTATE The CLKPSTATE to set.
	 */
	public void setCLKPSTATE(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("ClockPState"))) {
			modData.setStringArray("ClockPState", newValue);
			// A clock port state change marks the port config of all four of the 2048, JSW, JCC
			// and E1/2048 outputs.
			Output2048PortConfig = true;	
			OutputJSWPortConfig = true;
			OutputJCCPortConfig = true;			
			OutputE12048PortConfig = true;
		}
	}

	/**
	 * @return Returns the E12048ZS.
	 */
	public String getE12048ZS() {
		return modData.getString ("E12048ZS");
	}

	/**
	 * @param E12048ZS The E12048ZS to set.
	 */
	public void setE12048ZS(String newValue) {
		if((newValue != null) && (!newValue.equals(modData.getString("E12048ZS")))) {
			modData.setString("E12048ZS", newValue);
			OutputE12048ModuleConfig = true;
		}
	}	

	/**
	 * @return Returns the E12048MODE.
	 */
	public String getE12048MODE() {
		return modData.getString ("E12048Mode");
	}

	/**
	 * @param E12048Mode The E12048Mode to set.
	 */
	public void setE12048MODE(String newValue) {
		if((newValue != null) && (!newValue.equals(modData.getString("E12048Mode")))) {
			modData.setString("E12048Mode", newValue);
			
			// Mode marks both the port config and the module config of the E1/2048 output. ZS and
			// bypass mark only the module config.
			OutputE12048PortConfig = true;
			OutputE12048ModuleConfig = true;				
		}
	}

	/**
	 * @return Returns the E12048BYPASS.
	 */
	public String getE12048BYPASS() {
		return modData.getString ("E12048Bypass");
	}

	/**
	 * @param E12048BYPASS The E12048BYPASS to set.
	 */
	public void setE12048BYPASS(String newValue) {
		if((newValue != null) && (!newValue.equals(modData.getString("E12048Bypass")))) {
			modData.setString("E12048Bypass", newValue);
			OutputE12048ModuleConfig = true;				
		}
	}

	/**
	 * @return Returns the E12048PSTATE.
	 */
	public String[] getE12048PSTATE() {
		return modData.getStringArray ("E12048PState");
	}

	/**
	 * @param E12048PSTATE The E12048PSTATE to set.
	 */
	public void setE12048PSTATE(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("E12048PState"))) {
			modData.setStringArray("E12048PState", newValue);
			OutputE12048PortConfig = true;
		}
	}

	/**
	 * @return Returns the SIGNAL.
	 */
	public String[] getSIGNAL() {
		return modData.getStringArray ("Signal");
	}

	/**
	 * @param SIGNAL The SIGNAL to set.
	 */
	public void setSIGNAL(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Signal"))) {
			modData.setStringArray("Signal", newValue);
			OutputE12048PortConfig = true;	
		}
	}

	/**
	 * @return Returns the COMMAID.
	 */
	public String[] getCOMMAID() {
		return modData.getStringArray ("CommunicationsCardAID");
	}

	/**
	 * @param COMMAID The COMMAID to set.
	 */
	public void setCOMMAID(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("CommunicationsCardAID"))) {
			modData.setStringArray("CommunicationsCardAID", newValue);
			CommModuleConfig = true;
		}
	}

	/**
	 * @return Returns the COMMMODE.
	 */
	public String[] getCOMMMODE() {
		return modData.getStringArray ("CommMode");
	}

	/**
	 * @param COMMMODE The COMMMODE to set.
	 */
	public void setCOMMMODE(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("CommMode"))) {
			modData.setStringArray("CommMode", newValue);
			CommModuleConfig = true;
		}
	}

	/**
	 * @return Returns the SYSALM.
	 */
	public String getSYSALM() {
		return modData.getString ("SystemAlarm");
	}

	/**
	 * @param SYSALM The SYSALM to set.
	 */
	public void setSYSALM(String newValue) {
		// There is no null or equality check here. The value is stored and both flags are marked
		// on every call, even when it repeats the stored one.
		modData.setString("SystemAlarm", newValue);
		
		CommModuleStatus = true;
		GPSModuleStatus  = true;
	}

	/**
	 * @return Returns the CONDSTR.
	 */
	public String[] getCONDSTR() {
		return modData.getStringArray ("ConditionString");
	}

	/**
	 * @param CONDSTR The CONDSTR to set.
	 */
	public void setCONDSTR(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("ConditionString"))) {
			modData.setStringArray("ConditionString", newValue);		
			
			// Condition strings mark the port alarm status and module status of each kind listed,
			// plus the GPS alarm config.
			BufferModuleStatus     = true;
			CommModuleStatus       = true;
			CCOutputModuleStatus   = true;
			ClockModuleStatus      = true;
			CCInputPortAlarmStatus = true;
			DS1InputPortAlarmStatus= true;
			DS1OutputModuleStatus  = true;
			E1InputPortAlarmStatus = true;
			E1OutputModuleStatus   = true;
			GPSModuleStatus        = true;
			Output2048ModuleStatus = true;
			OutputJSWModuleStatus = true;
			OutputE12048ModuleStatus = true;
			RS422OutputModuleStatus = true;
			OutputRS422ModuleStatus = true;
			OutputJCCModuleStatus = true;
			JCCInputPortAlarmStatus = true;
			JSWInputPortAlarmStatus = true;
			LRUPortAlarmStatus     = true;
			E1LRUPortAlarmStatus   = true;
			NtpOutputModuleStatus   = true;
			GPSModuleAlarmConfig   = true;
		}
	}

	/**
	 * @return Returns the CONDTYPE.
	 */
	public String[] getCONDTYPE() {
		return modData.getStringArray ("ConditionType");
	}

	/**
	 * @param CONDTYPE The CONDTYPE to set.
	 */
	public void setCONDTYPE(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("ConditionType"))) {
			modData.setStringArray("ConditionType", newValue);
			
			// Marks nearly the same groups as setCONDSTR, but not the E1/2048 output status or the
			// GPS alarm config.
			BufferModuleStatus     = true;
			CCOutputModuleStatus   = true;
			ClockModuleStatus      = true;
			CommModuleStatus       = true;
			CCInputPortAlarmStatus = true;
			DS1InputPortAlarmStatus= true;
			DS1OutputModuleStatus  = true;
			E1InputPortAlarmStatus = true;
			E1OutputModuleStatus   = true;
			GPSModuleStatus        = true;
			Output2048ModuleStatus = true;
			OutputJSWModuleStatus  = true;
			RS422OutputModuleStatus = true;
			OutputRS422ModuleStatus = true;
			OutputJCCModuleStatus   = true;
			JCCInputPortAlarmStatus = true;
			JSWInputPortAlarmStatus = true;
			LRUPortAlarmStatus     = true;
			E1LRUPortAlarmStatus   = true;
			NtpOutputModuleStatus   = true;
		}
	}

	/**
	 * @return Returns the DELAY.
	 */
	public String[] getDELAY() {
		return modData.getStringArray ("Delay");
	}

	/**
	 * @param DELAY The DELAY to set.
	 */
	public void setDELAY(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Delay"))) {
			modData.setStringArray("Delay", newValue);	
			// Delay, dispersion, interval, IP and prefer all mark NTPConfig.
			NTPConfig = true;
		}
		
	}

	/**
	 * @return Returns the DISPERSION.
	 */
	public String[] getDISPERSION() {
		return modData.getStringArray ("Dispersion");
	}

	/**
	 * @param DISPERSION The DISPERSION to set.
	 */
	public void setDISPERSION(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Dispersion"))) {
			modData.setStringArray("Dispersion", newValue);	
			NTPConfig = true;
		}		
	}

	/**
	 * @return Returns the Prefer value.
	 */
	public String getPrefer() {
		return modData.getString ("Prefer");
	}

	/**
	 * @param newVal The Prefer value to set.
	 */
	public void setPrefer(String newVal) {
		// Like setSYSALM, the value is stored and NTPConfig is marked on every call, with no null
		// or equality check.
		modData.setString("Prefer", newVal);	
		NTPConfig = true;
	}

	/**
	 * @return Returns the DUTY.
	 */
	public String[] getDUTY() {
		return modData.getStringArray ("Duty");
	}

	/**
	 * @param DUTY The DUTY to set.
	 */
	public void setDUTY(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Duty"))) {
			modData.setStringArray("Duty", newValue);		
			CCOutputPortConfig = true;
		}
		
	}

	/**
	 * @return Returns the ECHO.
	 */
	public String[] getECHO() {
		return modData.getStringArray ("Echo");
	}

	/**
	 * @param ECHO The ECHO to set.
	 */
	public void setECHO(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Echo"))) {
			modData.setStringArray("Echo", newValue);		
			CommModuleConfig = true;
		}
		
	}

	/**
	 * @return Returns the ELEVATION.
	 */
	public String[] getELEVATION() {
		return modData.getStringArray ("Elevation");
	}

	/**
	 * @param ELEVATION The ELEVATION to set.
	 */
	public void setELEVATION(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Elevation"))) {
			modData.setStringArray("Elevation", newValue);
		}
	}

	/**
	 * @return Returns the EOL.
	 */
	public String[] getEOL() {
		return modData.getStringArray ("EOL");
	}

	/**
	 * @param EOL The EOL to set.
	 */
	public void setEOL(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("EOL"))) {
			modData.setStringArray("EOL", newValue);		
			CommModuleConfig = true;
		}
	}

	/**
	 * @return Returns the GPSSTATUS.
	 */
	public String[] getGPSSTATUS() {
		return modData.getStringArray ("GPSStatus");
	}

	/**
	 * @param GPSSTATUS The GPSSTATUS to set.
	 */
	public void setGPSSTATUS(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("GPSStatus"))) {
			modData.setStringArray("GPSStatus", newValue);
		}
	}

	/**
	 * @return Returns the GPSPPSSigma.
	 */
	public String getGPSPPSSigma() {
		// The key is spelled "GPSPPSigma", unlike the method name. The getter and the setter have
		// to keep that spelling so they refer to the same entry.
		return modData.getString ("GPSPPSigma");
	}

	/**
	 * @param GPSPPSigma The GPSPPSigma to set.
	 */
	public void setGPSPPSSigma(String newValue) {
		if((newValue != null) && (!newValue.equals(modData.getString("GPSPPSigma")))) {
			modData.setString("GPSPPSigma", newValue);
		}
	}	

	/**
	 * @return Returns the GPST3Sigma.
	 */
	public String getGPST3Sigma() {
		return modData.getString ("GPST3Sigma");
	}

	/**
	 * @param GPST3Sigma The GPST3Sigma to set.
	 */
	public void setGPST3Sigma(String newValue) {
		if((newValue != null) && (!newValue.equals(modData.getString("GPST3Sigma")))) {
			modData.setString("GPST3Sigma", newValue);
		}
	}	

	/**
	 * @return Returns the HEALTH.
	 */
	public String[] getHEALTH() {
		return modData.getStringArray ("Health");
	}

	/**
	 * @param HEALTH The HEALTH to set.
	 */
	public void setHEALTH(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Health"))) {
			modData.setStringArray("Health", newValue);		
		}
		
	}

	/**
	 * @return Returns the INTERVAL.
	 */
	public String[] getINTERVAL() {
		return modData.getStringArray ("Interval");
	}

	/**
	 * @param INTERVAL The INTERVAL to set.
	 */
	public void setINTERVAL(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Interval"))) {
			modData.setStringArray("Interval", newValue);		
			NTPConfig = true;
		}	
	}

	/**
	 * @return Returns the IP.
	 */
	public String[] getIP() {
		return modData.getStringArray ("IP");
	}

	/**
	 * @param IP The IP to set.
	 */
	public void setIP(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("IP"))) {
			modData.setStringArray("IP", newValue);	
			NTPConfig = true;
		}
	}

	/**
	 * @return Returns the IP_ADDRESS.
	 */
	public String[] getIP_ADDRESS() {
		return modData.getStringArray ("IPAddress");
	}

	/**
	 * @param IP_ADDRESS The IP_ADDRESS to set.
	 */
	public void setIP_ADDRESS(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("IPAddress"))) {
			modData.setStringArray("IPAddress", newValue);	
			  
			// Trap filter and IP address both mark the SNMP and SNMPv3 config.
			SNMPConfig   = true;
			SNMPV3Config = true;
		}
	}

	/**
	 * @param IP_ADDRESS The IP_ADDRESS to set, without marking the SNMPv3 configuration.
	 */
	public void setIP_ADDRESS(String[] newValue, int snmpValue) {
		if(arrayChanged(newValue, modData.getStringArray("IPAddress"))) {
			modData.setStringArray("IPAddress", newValue);	
			  
			// This overload marks the SNMP config but sets SNMPV3Config to false. That also clears
			// a mark left by an earlier setter, until something sets the flag again.
			SNMPConfig   = true;
			SNMPV3Config = false;
		}
	}	

	/**
	 * @return Returns the MODE.
	 */
	public String[] getMODE() {
		return modData.getStringArray ("Mode");
	}

	/**
	 * @param MODE The MODE to set.
	 */
	public void setMODE(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Mode"))) {
			modData.setStringArray("Mode", newValue);		
		}
	}
}
