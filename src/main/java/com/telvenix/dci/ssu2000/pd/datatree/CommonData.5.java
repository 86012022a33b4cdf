package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.pd.utility.DataObject;

/**
 * Holds a shared set of values keyed by name in a DataObject, plus one boolean flag per view or
 * section. Each setter stores a value only when it differs from what is held and then raises the
 * flags of every section that shows it. The flags stay raised through later setter calls until
 * reset() clears them, so changes from several setters add up.
 */
public class CommonData implements ISSU2000
{
	/**
	 * Single store for every value in this class. Each getter and its setter must use the same key
	 * string, or the getter will not see what the setter stored.
	 */
	private DataObject modData = new DataObject();
	/**
	 * Dirty flags start false. The setters here only ever set them to true, and only reset() sets
	 * them back to false.
	 */
	private boolean BufferModuleStatus;
	private boolean BufferModuleAlarmConfig;
	private boolean CCOutputModuleAlarmConfig;
	private boolean CCOutputModuleConfig;
	private boolean E1InputModuleStatus;
	private boolean E1InputPortAlarmConfig;
	private boolean E1InputPortAlarmStatus;
	private boolean CCOutputModuleStatus;
	private boolean CCOutputPortConfig;
	private boolean ClockModuleAlarmConfig;
	private boolean ClockModuleConfig;
	private boolean ClockModuleStatus;
	private boolean CommModuleAlarmConfig;
	private boolean CommModuleConfig;
	private boolean CommModuleStatus;
	private boolean CCInputModuleConfig;
	private boolean CCInputModuleStatus;
	private boolean CCInputPortAlarmConfig;
	private boolean CCInputPortAlarmStatus;
	private boolean CCInputPortConfig;
	private boolean CCInputPortPerformance;
	private boolean DS1InputModuleConfig;
	private boolean DS1InputModuleStatus;
	private boolean DS1InputPortAlarmConfig;
	private boolean DS1InputPortAlarmStatus;
	private boolean DS1InputPortConfig;
	private boolean DS1InputPortPerformance;
	private boolean DS1OutputModuleAlarmConfig;
	private boolean DS1OutputModuleConfig;
	private boolean DS1OutputModuleStatus;
	private boolean DS1OutputPortConfig;
	private boolean E1InputModuleConfig;
	private boolean E1InputPortConfig;
	private boolean E1InputPortPerformance;
	private boolean E1OutputModuleAlarmConfig;
	private boolean E1OutputModuleConfig;
	private boolean E1OutputModuleStatus;
	private boolean E1OutputPortConfig;
	private boolean GPSModuleAlarmConfig;
	private boolean GPSModuleConfig;
	private boolean GPSModuleStatus;
	private boolean GPSSatelliteTracking;
	private boolean NTPConfig;
	private boolean OutputRS422ModuleAlarmConfig;
	private boolean Output2048ModuleAlarmConfig;
	private boolean Output2048ModuleConfig;
	private boolean Output2048ModuleStatus;
	private boolean Output2048PortConfig;
	private boolean OutputJSWModuleAlarmConfig;
	private boolean OutputJSWModuleConfig;
	private boolean OutputJSWModuleStatus;
	private boolean OutputJSWPortConfig;
	private boolean OutputJCCModuleAlarmConfig;
	private boolean OutputJCCModuleConfig;
	private boolean OutputJCCModuleStatus;
	private boolean OutputJCCPortConfig;
	private boolean OutputE12048ModuleAlarmConfig;
	private boolean OutputE12048ModuleConfig;
	private boolean OutputE12048ModuleStatus;
	private boolean OutputE12048PortConfig;
	private boolean RS422OutputModuleAlarmConfig;
	private boolean RS422OutputModuleConfig;
	private boolean RS422OutputModuleStatus;
	private boolean OutputRS422ModuleStatus;
	private boolean OutputRS422ModuleConfig;
	private boolean RS422OutputPortConfig;
	private boolean LRUModuleConfig;
	private boolean LRUModuleStatus;
	private boolean LRUPortAlarmConfig;
	private boolean LRUPortAlarmStatus;
	private boolean LRUPortConfig;
	private boolean E1LRUModuleConfig;
	private boolean E1LRUModuleStatus;
	private boolean E1LRUPortAlarmConfig;
	private boolean E1LRUPortAlarmStatus;
	private boolean E1LRUPortConfig;
	private boolean SNMPConfig;
	private boolean SNMPV3Config;
	private boolean StatusBar;
	private boolean SystemConfig;
	private boolean SystemStatus;
	private boolean LEDInfo;
	private boolean LEDInfoAll;
	private boolean Config;
	private boolean JCCInputModuleConfig;
	private boolean JCCInputModuleStatus;
	private boolean JCCInputPortAlarmConfig;
	private boolean JCCInputPortAlarmStatus;
	private boolean JCCInputPortConfig;
	private boolean JSWInputModuleStatus;
	private boolean JSWInputPortAlarmConfig;
	private boolean JSWInputPortAlarmStatus;
	private boolean JSWInputPortConfig;
	private boolean NtpOutputModuleAlarmConfig;
	private boolean NtpOutputModuleStatus;
	private boolean PtpOutputModuleStatus;
	private boolean PtpOutputModuleAlarmConfig;


	public String[] getNAMES() {
		return modData.getStringArray("Names");
	}

	/**
	 * A change to the names marks every output port config section. No module or alarm flags are
	 * raised.
	 */
	public void setNAMES(String newValue[]) {
		String[] str = modData.getStringArray("Names");
		// Both the store and the flags are skipped when arrayChanged reports no difference.
		// Writing the same array again therefore raises nothing.
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("Names", newValue);
			DS1OutputPortConfig=true;
			E1OutputPortConfig=true;
			CCOutputPortConfig=true;
			Output2048PortConfig=true;
			OutputJSWPortConfig=true;
			OutputJCCPortConfig=true;
			OutputE12048PortConfig=true;
			RS422OutputPortConfig=true;
			
		}
	}

	public String[] getNTFCNCDE() {
		return modData.getStringArray("NotificationCode");
	}

	/**
	 * A change to the notification codes fans out to almost every status and alarm-status flag,
	 * plus StatusBar, SystemStatus, LEDInfo and GPSModuleAlarmConfig. When a section is added that
	 * shows these codes, its flag must be added here too.
	 */
	public void setNTFCNCDE(String[] newValue) {
		String[] str = modData.getStringArray("NotificationCode");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("NotificationCode", newValue);
			
				BufferModuleStatus=true;
				CCOutputModuleStatus=true;
				ClockModuleStatus=true;
				CommModuleStatus=true;
				CCInputPortAlarmStatus=true;
				DS1InputPortAlarmStatus=true;
				DS1OutputModuleStatus=true;
				E1InputPortAlarmStatus=true;
				E1OutputModuleStatus=true;
				GPSModuleStatus=true;
				Output2048ModuleStatus=true;
				OutputJSWModuleStatus=true;
				OutputE12048ModuleStatus=true;
				RS422OutputModuleStatus=true;
				OutputRS422ModuleStatus=true;
				OutputJCCModuleStatus=true;
				CCInputModuleStatus=true;
				DS1InputModuleStatus=true;
				E1InputModuleStatus=true;
				JCCInputPortAlarmStatus=true;
				JCCInputModuleStatus=true;
				JSWInputPortAlarmStatus=true;
				JSWInputModuleStatus=true;
				LRUPortAlarmStatus=true;
				LRUModuleStatus=true;
				E1LRUPortAlarmStatus=true;
				E1LRUModuleStatus=true;
				StatusBar=true;
				SystemStatus=true;
				LEDInfo=true;
				NtpOutputModuleStatus=true;
				PtpOutputModuleStatus=true;
				GPSModuleAlarmConfig=true;
				
		}
	}

	public String[] getNTPMODE() {
		return modData.getStringArray("NTPMode");
	}

	/**
	 * NTPMODE, NTP_SYSMODE and OFFSET all raise only NTPConfig.
	 */
	public void setNTPMODE(String[] newValue) {
		String[] str = modData.getStringArray("NTPMode");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("NTPMode", newValue);
			NTPConfig=true;
		}
	}

	public String getNTP_SYSMODE() {
		return modData.getString("NtpCurrentMode");
	}

	/**
	 * A null value is ignored. A null can never clear the stored mode, and no flag is raised for
	 * it.
	 */
	public void setNTP_SYSMODE(String newValue) {
		if (newValue == null) return;
		String str = modData.getString("NtpCurrentMode");
		// An equal string leaves both the store and NTPConfig untouched.
		if (newValue != null && newValue.equals(str)) return;
		modData.setString("NtpCurrentMode",newValue);
		NTPConfig=true;
	}

	public String[] getOFFSET() {
		return modData.getStringArray("Offset");
	}

	public void setOFFSET(String[] newValue) {
		String[] str = modData.getStringArray("Offset");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("Offset", newValue);
			NTPConfig=true;
		}
	}

	/**
	 * The key "OutputLenght" is spelled this way in both the getter and the setter. Changing it in
	 * only one of them breaks the pair.
	 */
	public String[] getOUTLENGTH() {
		return modData.getStringArray("OutputLenght");
	}

	/**
	 * The output length raises the DS1, E1 and RS422 output port flags only.
	 */
	public void setOUTLENGTH(String[] newValue) {
		String[] str = modData.getStringArray("OutputLenght");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("OutputLenght", newValue);
			DS1OutputPortConfig=true;
			E1OutputPortConfig=true;
			RS422OutputPortConfig=true;
		}
	}

	public String[] getOUTPSTATE() {
		return modData.getStringArray("OutputPState");
	}

	/**
	 * OUTPSTATE raises the DS1, E1 and RS422 output port flags. SOUTPSTATE raises the wider set of
	 * port flags.
	 */
	public void setOUTPSTATE(String[] newValue) {
		String[] str = modData.getStringArray("OutputPState");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("OutputPState", newValue);
			DS1OutputPortConfig=true;
			E1OutputPortConfig=true;
			RS422OutputPortConfig=true;
		}
	}

	public String[] getPCOMP() {
		return modData.getStringArray("PComp");
	}

	/**
	 * PCOMP marks only CCOutputPortConfig. LINECOMP also marks OutputJCCPortConfig.
	 */
	public void setPCOMP(String[] newValue) {
		String[] str = modData.getStringArray("PComp");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("PComp", newValue);
			CCOutputPortConfig=true;
		}
	}

	public String[] getLINECOMP() {
		return modData.getStringArray("LineComp");
	}

	public void setLINECOMP(String newValue[]) {
		String[] str = modData.getStringArray("LineComp");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("LineComp", newValue);
			CCOutputPortConfig=true;
			OutputJCCPortConfig=true;
		}
	}

	public String getBPV400HZ() {
		return modData.getString("BPV400Hz");
	}

	/**
	 * Same rule as the other single-string setters: a null or unchanged value is ignored, so
	 * OutputJCCModuleConfig is raised only on a real change.
	 */
	public void setBPV400HZ(String newValue) {
		if (newValue == null) return;
		String str = modData.getString("BPV400Hz");
		if (newValue != null && newValue.equals(str)) return;
		modData.setString("BPV400Hz",newValue);
		OutputJCCModuleConfig=true;
	}

	public String[] getREAD_COMMUNITY() {
		return modData.getStringArray("ReadCommunity");
	}

	/**
	 * Read community changes mark SNMPConfig. The SNMPV3 setters below mark SNMPV3Config instead.
	 */
	public void setREAD_COMMUNITY(String newValue[]) {
		String[] str = modData.getStringArray("ReadCommunity");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("ReadCommunity", newValue);
			SNMPConfig=true;
		}
	}

	public String[] getSNMPV3_UserName() {
		return modData.getStringArray("SNMPV3UserName");
	}

	/**
	 * Each SNMPV3 array is checked and stored on its own. A change to any one of them raises
	 * SNMPV3Config.
	 */
	public void setSNMPV3_UserName(String[] newValue) {
		String[] str = modData.getStringArray("SNMPV3UserName");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SNMPV3UserName", newValue);
			SNMPV3Config=true;
		}
	}

	public String[] getSNMPV3_ManagerName() {
		return modData.getStringArray("SNMPV3ManagerName");
	}

	public void setSNMPV3_ManagerName(String[] newValue) {
		String[] str = modData.getStringArray("SNMPV3ManagerName");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SNMPV3ManagerName", newValue);
			SNMPV3Config=true;
		}
	}

	public String[] getSNMPV3_ManagerIP() {
		return modData.getStringArray("SNMPV3ManagerIP");
	}

	public void setSNMPV3_ManagerIP(String[] newValue) {
		String[] str = modData.getStringArray("SNMPV3ManagerIP");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SNMPV3ManagerIP", newValue);
			SNMPV3Config=true;
		}
	}

	public String[] getSNMPV3_AuthAlgo() {
		return modData.getStringArray("SNMPV3AuthAlgo");
	}

	public void setSNMPV3_AuthAlgo(String[] newValue) {
		String[] str = modData.getStringArray("SNMPV3AuthAlgo");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SNMPV3AuthAlgo", newValue);
			SNMPV3Config=true;
		}
	}

	public String[] getSNMPV3_AuthKey() {
		return modData.getStringArray("SNMPV3AuthKey");
	}

	public void setSNMPV3_AuthKey(String[] newValue) {
		String[] str = modData.getStringArray("SNMPV3AuthKey");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SNMPV3AuthKey", newValue);
			SNMPV3Config=true;
		}
	}

	public String[] getSNMPV3_PrivKey() {
		return modData.getStringArray("SNMPV3PrivKey");
	}

	public void setSNMPV3_PrivKey(String[] newValue) {
		String[] str = modData.getStringArray("SNMPV3PrivKey");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SNMPV3PrivKey", newValue);
			SNMPV3Config=true;
		}
	}

	public String[] getSNMPV3_UserLevel() {
		return modData.getStringArray("SNMPV3UserLevel");
	}

	public void setSNMPV3_UserLevel(String[] newValue) {
		String[] str = modData.getStringArray("SNMPV3UserLevel");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SNMPV3UserLevel", newValue);
			SNMPV3Config=true;
		}
	}

	public String[] getSNMPLEVEL() {
		return modData.getStringArray("Level");
	}

	/**
	 * A level change raises SNMPConfig, the same flag as the read community.
	 */
	public void setSNMPLEVEL(String newValue[]) {
		String[] str = modData.getStringArray("Level");
		if (arrayChanged(newValue, str)) {
			for (int i = 0; i < 4; i++) {
				modData.setStringArray("Level",newValue);
			}
			SNMPConfig=true;
		}
	}

	public String[] getSNR() {
		return modData.getStringArray("SignaltoRatio");
	}

	/**
	 * SNR is stored on change, but no flag is raised. Sections showing it are not marked dirty by
	 * this setter.
	 */
	public void setSNR(String[] newValue) {
		String[] str = modData.getStringArray("SignaltoRatio");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SignaltoRatio", newValue);
		}
	}

	public String[] getSOUTPSTATE() {
		return modData.getStringArray("StatusOutputPState");
	}

	/**
	 * A change to the status output state marks the port config of every output type.
	 */
	public void setSOUTPSTATE(String[] newValue) {
		String[] str = modData.getStringArray("StatusOutputPState");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("StatusOutputPState", newValue);
			CCOutputPortConfig=true;
			DS1OutputPortConfig=true;
			E1OutputPortConfig=true;
			RS422OutputPortConfig=true;
			Output2048PortConfig=true;
			OutputJSWPortConfig=true;
			OutputJCCPortConfig=true;
			OutputE12048PortConfig=true;
		}
	}

	public String[] getSQUELCH() {
		return modData.getStringArray("Squelch");
	}

	/**
	 * Squelch affects only the 2048, JSW and E12048 output port flags.
	 */
	public void setSQUELCH(String[] newValue) {
		String[] str = modData.getStringArray("Squelch");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("Squelch", newValue);
			Output2048PortConfig=true;
			OutputJSWPortConfig=true;
			OutputE12048PortConfig=true;
		}
	}

	public String[] getSRVEFF() {
		return modData.getStringArray("ServiceEffecting");
	}

	/**
	 * Service-effecting changes raise a narrower set than setNTFCNCDE. The CC, DS1 and E1 input
	 * module status flags, LRU module status, the E1LRU flags, StatusBar, SystemStatus, LEDInfo
	 * and PtpOutputModuleStatus are not raised here.
	 */
	public void setSRVEFF(String[] newValue) {
		String[] str = modData.getStringArray("ServiceEffecting");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("ServiceEffecting", newValue);
			BufferModuleStatus=true;
			CCOutputModuleStatus=true;
			CommModuleStatus=true;
			ClockModuleStatus=true;
			CCInputPortAlarmStatus=true;
			DS1InputPortAlarmStatus=true;
			DS1OutputModuleStatus=true;
			E1InputPortAlarmStatus=true;
			E1OutputModuleStatus=true;
			GPSModuleStatus=true;
			Output2048ModuleStatus=true;
			OutputJSWModuleStatus=true;
			OutputE12048ModuleStatus=true;
			RS422OutputModuleStatus=true;
			OutputRS422ModuleStatus=true;
			OutputJCCModuleStatus=true;
			JCCInputPortAlarmStatus=true;
			JSWInputPortAlarmStatus=true;
			LRUPortAlarmStatus=true;
			NtpOutputModuleStatus=true;
			GPSModuleAlarmConfig=true;
			
		}
	}

	public String[] getSTARTDELAY() {
		return modData.getStringArray("StartDelay");
	}

	/**
	 * Start delay marks the alarm config flags of the modules and input ports, and also
	 * CommModuleStatus.
	 */
	public void setSTARTDELAY(String[] newValue) {
		String[] str = modData.getStringArray("StartDelay");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("StartDelay", newValue);
			BufferModuleAlarmConfig=true;
			ClockModuleAlarmConfig=true;
			CommModuleAlarmConfig=true;
			CommModuleStatus=true;
			CCInputPortAlarmConfig=true;
			DS1InputPortAlarmConfig=true;
			E1InputPortAlarmConfig=true;
			GPSModuleAlarmConfig=true;
			JCCInputPortAlarmConfig=true;
			JSWInputPortAlarmConfig=true;
			LRUPortAlarmConfig=true;
			E1LRUPortAlarmConfig=true;
			NtpOutputModuleAlarmConfig=true;
			PtpOutputModuleAlarmConfig=true;
		}
	}

	public String[] getSV() {
		return modData.getStringArray("SatelliteVehicle");
	}

	/**
	 * Satellite vehicle data is stored on change without raising any flag.
	 */
	public void setSV(String newValue[]) {
		String[] str = modData.getStringArray("SatelliteVehicle");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SatelliteVehicle", newValue);
		}
	}

	public String[] getTOUT() {
		return modData.getStringArray("TOut");
	}

	/**
	 * TOUT raises only CommModuleConfig.
	 */
	public void setTOUT(String[] newValue) {
		String[] str = modData.getStringArray("TOut");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("TOut", newValue);
			CommModuleConfig=true;
		}
	}

	public String getJCC400HZ() {
		return modData.getString("Jcc400Hz");
	}

	/**
	 * A null or unchanged value is ignored. A real change raises JCCInputPortConfig.
	 */
	public void setJCC400HZ(String newValue) {
		if (newValue == null) return;
		String str = modData.getString("Jcc400Hz");
		if (newValue != null && newValue.equals(str)) return;
		modData.setString("Jcc400Hz",newValue);
		JCCInputPortConfig=true;
	}

	public String getFREQ() {
		return modData.getString("Frequency");
	}

	/**
	 * A frequency change raises two flags for JSW inputs: port config and module status.
	 */
	public void setFREQ(String newValue) {
		if (newValue == null) return;
		String str = modData.getString("Frequency");
		if (newValue != null && newValue.equals(str)) return;
		modData.setString("Frequency",newValue);
		JSWInputPortConfig=true;
		JSWInputModuleStatus=true;
	}

	/**
	 * The text comes entirely from the stored values. The flags are not included.
	 */
	@Override
	public String toString() {
		return modData.toString();
	}

	/**
	 * Clears every dirty flag. The stored values are kept, so the next setter call still compares
	 * against them. Each new flag must be cleared here as well, or it would stay raised once set.
	 */
	public void reset() {
		BufferModuleStatus = false;
		BufferModuleAlarmConfig = false;
		CCOutputModuleAlarmConfig = false;
		CCOutputModuleConfig = false;
		E1InputModuleStatus = false;
		E1InputPortAlarmConfig = false;
		E1InputPortAlarmStatus = false;
		CCOutputModuleStatus = false;
		CCOutputPortConfig = false;
		ClockModuleAlarmConfig = false;
		ClockModuleConfig = false;
		ClockModuleStatus = false;
		CommModuleAlarmConfig = false;
		CommModuleConfig = false;
		CommModuleStatus = false;
		CCInputModuleConfig = false;
		CCInputModuleStatus = false;
		CCInputPortAlarmConfig = false;
		CCInputPortAlarmStatus = false;
		CCInputPortConfig = false;
		CCInputPortPerformance = false;
		DS1InputModuleConfig = false;
		DS1InputModuleStatus = false;
		DS1InputPortAlarmConfig = false;
		DS1InputPortAlarmStatus = false;
		DS1InputPortConfig = false;
		DS1InputPortPerformance = false;
		DS1OutputModuleAlarmConfig = false;
		DS1OutputModuleConfig = false;
		DS1OutputModuleStatus = false;
		DS1OutputPortConfig = false;
		E1InputModuleConfig = false;
		E1InputPortConfig = false;
		E1InputPortPerformance = false;
		E1OutputModuleAlarmConfig = false;
		E1OutputModuleConfig = false;
		E1OutputModuleStatus = false;
		E1OutputPortConfig = false;
		GPSModuleAlarmConfig = false;
		GPSModuleConfig = false;
		GPSModuleStatus = false;
		GPSSatelliteTracking = false;
		NTPConfig = false;
		OutputRS422ModuleAlarmConfig = false;
		Output2048ModuleAlarmConfig = false;
		Output2048ModuleConfig = false;
		Output2048ModuleStatus = false;
		Output2048PortConfig = false;
		OutputJSWModuleAlarmConfig = false;
		OutputJSWModuleConfig = false;
		OutputJSWModuleStatus = false;
		OutputJSWPortConfig = false;
		OutputJCCModuleAlarmConfig = false;
		OutputJCCModuleConfig = false;
		OutputJCCModuleStatus = false;
		OutputJCCPortConfig = false;
		OutputE12048ModuleAlarmConfig = false;
		OutputE12048ModuleConfig = false;
		OutputE12048ModuleStatus = false;
		OutputE12048PortConfig = false;
		RS422OutputModuleAlarmConfig = false;
		RS422OutputModuleConfig = false;
		RS422OutputModuleStatus = false;
		OutputRS422ModuleStatus = false;
		OutputRS422ModuleConfig = false;
		RS422OutputPortConfig = false;
		LRUModuleConfig = false;
		LRUModuleStatus = false;
		LRUPortAlarmConfig = false;
		LRUPortAlarmStatus = false;
		LRUPortConfig = false;
		E1LRUModuleConfig = false;
		E1LRUModuleStatus = false;
		E1LRUPortAlarmConfig = false;
		E1LRUPortAlarmStatus = false;
		E1LRUPortConfig = false;
		SNMPConfig = false;
		SNMPV3Config = false;
		StatusBar = false;
		SystemConfig = false;
		SystemStatus = false;
		LEDInfo = false;
		LEDInfoAll = false;
		Config = false;
		JCCInputModuleConfig = false;
		JCCInputModuleStatus = false;
		JCCInputPortAlarmConfig = false;
		JCCInputPortAlarmStatus = false;
		JCCInputPortConfig = false;
		JSWInputModuleConfig = false;
		JSWInputModuleStatus = false;
		JSWInputPortAlarmConfig = false;
		JSWInputPortAlarmStatus = false;
		JSWInputPortConfig = false;
		JSWInputPortPerformance = false;
		gpsMonConfig = false;
		NtpOutputModuleAlarmConfig = false;
		NtpOutputModuleStatus = false;
		NtpOutputPortConfig = false;
		NtpOutputModuleConfig = false;
		moduleInventory=false;
		systemInventory=false;
		PtpOutputModuleStatus = false;
		PtpOutputModuleConfig = false;
		PtpOutputModuleAlarmConfig = false;
		PtpOutputPortConfig = false;
		PtpOutputClientList = false;
		PtpOutputVlanStatus = false;
		PtpOutputPing =false;
		NtpOutputPing =false;
		partitionDetails=false;
		radiusServer=false;
		firewallService=false;
	
	}
}
