package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.pd.utility.DataObject;

// Holds the getter and setter pairs for the data-tree values, and the status and configuration
// flags that each setter raises when its value changes.
public class CommonData implements ISSU2000 {

	/**
	 * Every value lives in this one object under a string key, and the key differs from the method
	 * name (ELEVTIME reads "ElevationTime"). A getter, its setter's comparison and its setter's
	 * store must all name the same key. With a mismatch the comparison reads a different entry
	 * from the one written, so the flags can fire on every call or never.
	 */
	private DataObject modData = new DataObject();

// --- Status and configuration flags raised by the setters below ---
	private boolean BufferModuleStatus = false;
	private boolean CCOutputModuleConfig = false;
	private boolean E1InputModuleStatus = false;
	private boolean E1InputPortAlarmStatus = false;
	private boolean CCOutputModuleStatus = false;
	private boolean ClockModuleConfig = false;
	private boolean ClockModuleStatus = false;
	private boolean CommModuleConfig = false;
	private boolean CommModuleStatus = false;
	private boolean CCInputModuleConfig = false;
	private boolean CCInputModuleStatus = false;
	private boolean CCInputPortAlarmStatus = false;
	private boolean CCInputPortConfig = false;
	private boolean CCInputPortPerformance = false;
	private boolean DS1InputModuleConfig = false;
	private boolean DS1InputModuleStatus = false;
	private boolean DS1InputPortAlarmStatus = false;
	private boolean DS1InputPortConfig = false;
	private boolean DS1InputPortPerformance = false;
	private boolean DS1OutputModuleConfig = false;
	private boolean DS1OutputModuleStatus = false;
	private boolean E1InputModuleConfig = false;
	private boolean E1InputPortConfig = false;
	private boolean E1InputPortPerformance = false;
	private boolean E1OutputModuleConfig = false;
	private boolean E1OutputModuleStatus = false;
	private boolean GPSModuleConfig = false;
	private boolean GPSModuleStatus = false;
	private boolean Output2048ModuleConfig = false;
	private boolean Output2048ModuleStatus = false;
	private boolean OutputJSWModuleConfig = false;
	private boolean OutputJSWModuleStatus = false;
	private boolean OutputJCCModuleConfig = false;
	private boolean OutputJCCModuleStatus = false;
	private boolean OutputE12048ModuleConfig = false;
	private boolean OutputE12048ModuleStatus = false;
	private boolean RS422OutputModuleStatus = false;
	private boolean OutputRS422ModuleStatus = false;
	private boolean OutputRS422ModuleConfig = false;
	private boolean LRUModuleStatus = false;
	private boolean LRUPortAlarmStatus = false;
	private boolean E1LRUModuleStatus = false;
	private boolean E1LRUPortAlarmStatus = false;
	private boolean SystemStatus = false;
	private boolean JCCInputModuleConfig = false;
	private boolean JCCInputModuleStatus = false;
	private boolean JCCInputPortAlarmStatus = false;
	private boolean JCCInputPortConfig = false;
	private boolean JSWInputModuleConfig = false;
	private boolean JSWInputModuleStatus = false;
	private boolean JSWInputPortAlarmStatus = false;
	private boolean JSWInputPortConfig = false;
	private boolean JSWInputPortPerformance = false;
	private boolean NtpOutputModuleStatus = false;
	private boolean NtpOutputModuleConfig = false;
	private boolean gpsMonConfig = false;
	private boolean moduleInventory = false;
	private boolean systemInventory = false;
	private boolean PtpOutputModuleConfig = false;
//Each setter ignores null, and when the incoming value differs from the stored value,
// stores the new value and raises the matching flag(s).
	public void setEL2T100K(String newValue) {
		// Because null returns early, these setters cannot clear a stored value. An entry keeps
		// its old string until a different non-null string arrives.
		if (newValue == null) return;
		// The comparison is exact String equality. "5" and "5.0", or a value with a trailing
		// space, count as a change and raise the flags again. Sending the same string twice raises
		// nothing the second time. If the stored entry comes back null, equals returns false, so
		// the first non-null value for a key is always stored and flagged.
		if (!newValue.equals(modData.getString("EL2T100K"))) {
			modData.setString("EL2T100K", newValue);
			// The setters only ever set flags to true, never back to false. This EL2T, FA and FB
			// group shares one list: the DS1, E1 and JSW port performance flags plus gpsMonConfig.
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getEL2T10K() {
		return modData.getString("EL2T10K");
    }
	public void setEL2T10K(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("EL2T10K"))) {
			modData.setString("EL2T10K", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getEL2T1K() {
		return modData.getString("EL2T1K");
    }
	public void setEL2T1K(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("EL2T1K"))) {
			modData.setString("EL2T1K", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getELEVTIME() {
		return modData.getString("ElevationTime");
    }
	public void setELEVTIME(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("ElevationTime"))) {
			modData.setString("ElevationTime", newValue);
			// A new elevation time raises every module configuration flag declared above. Any
			// module configuration flag added later belongs in this list too. Of the setters here,
			// only this one raises PtpOutputModuleConfig.
			CCOutputModuleConfig = true;
			ClockModuleConfig = true;
			CommModuleConfig = true;
			CCInputModuleConfig = true;
			DS1InputModuleConfig = true;
			DS1OutputModuleConfig = true;
			E1InputModuleConfig = true;
			E1OutputModuleConfig = true;
			GPSModuleConfig = true;
			Output2048ModuleConfig = true;
			OutputJSWModuleConfig = true;
			OutputJCCModuleConfig = true;
			OutputE12048ModuleConfig = true;
			OutputRS422ModuleConfig = true;
			JCCInputModuleConfig = true;
			JSWInputModuleConfig = true;
			NtpOutputModuleConfig = true;
			PtpOutputModuleConfig = true;
        }
    }
	public String getFAC() {
		return modData.getString("FAC");
    }
	public void setFAC(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FAC"))) {
			modData.setString("FAC", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getFAE() {
		return modData.getString("FAE");
    }
	public void setFAE(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FAE"))) {
			modData.setString("FAE", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getFATAU() {
		return modData.getString("FATAU");
    }
	public void setFATAU(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FATAU"))) {
			modData.setString("FATAU", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getFBC() {
		return modData.getString("FBC");
    }
	public void setFBC(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FBC"))) {
			modData.setString("FBC", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getFBE() {
		return modData.getString("FBE");
    }
	public void setFBE(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FBE"))) {
			modData.setString("FBE", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getFBTAU() {
		return modData.getString("FBTAU");
    }
	public void setFBTAU(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FBTAU"))) {
			modData.setString("FBTAU", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getFIRMWAREREV() {
		return modData.getString("FirmwareRevision");
    }
	public void setFIRMWAREREV(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FirmwareRevision"))) {
			// A firmware revision change is stored but raises no flag, so nothing that watches the
			// flags is told of it by this setter.
			modData.setString("FirmwareRevision", newValue);
        }
    }
	public String getFLTMODE() {
		return modData.getString("FLTMode");
    }
	
	public void setFLTMODE(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FLTMode"))) {
			modData.setString("FLTMode", newValue);
			// Filter mode raises configuration only for the Output2048, OutputE12048 and
			// OutputRS422 modules.
			Output2048ModuleConfig = true;
			OutputE12048ModuleConfig = true;
			OutputRS422ModuleConfig = true;
        }
    }
	public String getFREQA() {
		return modData.getString("FrequencyA");
    }
	public void setFREQA(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FrequencyA"))) {
			// Stored without raising any flag.
			modData.setString("FrequencyA", newValue);
        }
    }
	public String getFREQB() {
		return modData.getString("FrequencyB");
    }
	public void setFREQB(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FrequencyB"))) {
			// Stored without raising any flag.
			modData.setString("FrequencyB", newValue);
        }
    }
	public String getGAIN() {
		return modData.getString("Gain");
    }
	public void setGAIN(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("Gain"))) {
			modData.setString("Gain", newValue);
			// Gain, input bit, CRC, mode and ZS changes all raise port configuration for the CC,
			// DS1 and E1 inputs only.
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
        }
    }
	public String getGATEWAY() {
		return modData.getString("Gateway");
    }
	public void setGATEWAY(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("Gateway"))) {
			modData.setString("Gateway", newValue);
			// Gateway, MAC and mask changes each raise only CommModuleConfig.
			CommModuleConfig = true;
        }
    }
	public String getMAC() {
		return modData.getString("Mac");
    }
	public void setMAC(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("Mac"))) {
			modData.setString("Mac", newValue);
			CommModuleConfig = true;
        }
    }
	public String getGPSMODE() {
		return modData.getString("GPSMode");
    }
	public void setGPSMODE(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("GPSMode"))) {
			// Stored without raising any flag, unlike the other GPS setters.
			modData.setString("GPSMode", newValue);
        }
    }
	public String getGPSPQL() {
		return modData.getString("GPSPQL");
    }
	public void setGPSPQL(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("GPSPQL"))) {
			modData.setString("GPSPQL", newValue);
			GPSModuleConfig = true;
        }
    }
	public String getGPSPRI() {
		return modData.getString("GPSPri");
    }
	public void setGPSPRI(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("GPSPri"))) {
			modData.setString("GPSPri", newValue);
			// Unlike setGPSPQL, setHGT, setLAT and setLON, a priority change also raises
			// GPSModuleStatus.
			GPSModuleConfig = true;
			GPSModuleStatus = true;
        }
    }
	public String getHGT() {
		return modData.getString("HGT");
    }
	public void setHGT(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("HGT"))) {
			modData.setString("HGT", newValue);
			GPSModuleConfig = true;
        }
    }
	public String getHW_PART() {
		return modData.getString("HardwarePart");
    }
	public void setHW_PART(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("HardwarePart"))) {
			// The part and revision setters raise the same inventory and status flags. Keep this
			// list in step with setHW_REV so that either change is reported the same way.
			modData.setString("HardwarePart", newValue);
			moduleInventory = true;
			NtpOutputModuleStatus = true;
			BufferModuleStatus = true;
			CCOutputModuleStatus = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
			DS1OutputModuleStatus = true;
			E1OutputModuleStatus = true;
			GPSModuleStatus = true;
			Output2048ModuleStatus = true;
			OutputJSWModuleStatus = true;
			OutputE12048ModuleStatus = true;
			RS422OutputModuleStatus = true;
			OutputRS422ModuleStatus = true;
			OutputJCCModuleStatus = true;
			CCInputModuleStatus = true;
			DS1InputModuleStatus = true;
			E1InputModuleStatus = true;
			JCCInputPortAlarmStatus = true;
			JCCInputModuleStatus = true;
			JSWInputPortAlarmStatus = true;
			JSWInputModuleStatus = true;
			// Among the setters shown, the LRU and E1 LRU flags are raised only by the hardware
			// part and revision setters.
			LRUPortAlarmStatus = true;
			LRUModuleStatus = true;
			E1LRUPortAlarmStatus = true;
			E1LRUModuleStatus = true;
			systemInventory = true;
        }
    }
	public String getHW_REV() {
		return modData.getString("HardwareRevision");
    }
	public void setHW_REV(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("HardwareRevision"))) {
			// Same flag list as setHW_PART.
			modData.setString("HardwareRevision", newValue);
			moduleInventory = true;
			NtpOutputModuleStatus = true;
			BufferModuleStatus = true;
			CCOutputModuleStatus = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
			DS1OutputModuleStatus = true;
			E1OutputModuleStatus = true;
			GPSModuleStatus = true;
			Output2048ModuleStatus = true;
			OutputJSWModuleStatus = true;
			OutputE12048ModuleStatus = true;
			RS422OutputModuleStatus = true;
			OutputRS422ModuleStatus = true;
			OutputJCCModuleStatus = true;
			CCInputModuleStatus = true;
			DS1InputModuleStatus = true;
			E1InputModuleStatus = true;
			JCCInputPortAlarmStatus = true;
			JCCInputModuleStatus = true;
			JSWInputPortAlarmStatus = true;
			JSWInputModuleStatus = true;
			LRUPortAlarmStatus = true;
			LRUModuleStatus = true;
			E1LRUPortAlarmStatus = true;
			E1LRUModuleStatus = true;
			systemInventory = true;
        }
    }
	public String getINBIT() {
		return modData.getString("InputBit");
    }
	public void setINBIT(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputBit"))) {
			modData.setString("InputBit", newValue);
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
        }
    }
	public String getINCRC() {
		return modData.getString("InputCRC");
    }
	public void setINCRC(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputCRC"))) {
			modData.setString("InputCRC", newValue);
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
        }
    }
	public String getINMODE() {
		return modData.getString("InputMode");
    }
	public void setINMODE(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputMode"))) {
			modData.setString("InputMode", newValue);
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
        }
    }
	public String getINPQL() {
		return modData.getString("InputPQL");
    }
	public void setINPQL(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputPQL"))) {
			modData.setString("InputPQL", newValue);
			// PQL raises port configuration for all five input kinds, but module status only for
			// JCC and JSW.
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
			JCCInputPortConfig = true;
			JCCInputModuleStatus = true;
			JSWInputModuleStatus = true;
			JSWInputPortConfig = true;
        }
    }
	public String getINPRI() {
		return modData.getString("InputPriority");
    }
	public void setINPRI(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputPriority"))) {
			modData.setString("InputPriority", newValue);
			// Priority raises port configuration and module status for the CC, DS1, E1, JCC and
			// JSW inputs, plus comm module status. Unlike setINPQL, it also raises the CC, DS1 and
			// E1 module status.
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
			CCInputModuleStatus = true;
			DS1InputModuleStatus = true;
			E1InputModuleStatus = true;
			CommModuleStatus = true;
			JCCInputPortConfig = true;
			JCCInputModuleStatus = true;
			JSWInputModuleStatus = true;
			JSWInputPortConfig = true;
        }
    }
	public String getINPSTATE() {
		return modData.getString("InputPState");
    }
	public void setINPSTATE(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputPState"))) {
			modData.setString("InputPState", newValue);
			// An input state change raises the widest set among the input setters. It raises port
			// configuration, port alarm status and module status for the CC, DS1, E1, JCC and JSW
			// inputs, plus comm and GPS module status.
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
			CCInputPortAlarmStatus = true;
			DS1InputPortAlarmStatus = true;
			E1InputPortAlarmStatus = true;
			CCInputModuleStatus = true;
			DS1InputModuleStatus = true;
			E1InputModuleStatus = true;
			CommModuleStatus = true;
			JCCInputPortConfig = true;
			JCCInputModuleStatus = true;
			JCCInputPortAlarmStatus = true;
			JSWInputModuleStatus = true;
			JSWInputPortConfig = true;
			JSWInputPortAlarmStatus = true;
			GPSModuleStatus = true;
        }
    }
	public String getINZS() {
		return modData.getString("InputZS");
    }
	public void setINZS(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputZS"))) {
			modData.setString("InputZS", newValue);
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
        }
    }
	public String getLAT() {
		return modData.getString("Latitude");
    }
	public void setLAT(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("Latitude"))) {
			modData.setString("Latitude", newValue);
			GPSModuleConfig = true;
        }
    }
	public String getLCLRCNT() {
		return modData.getString("LOSClearCount");
    }
	public void setLCLRCNT(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("LOSClearCount"))) {
			modData.setString("LOSClearCount", newValue);
			// The LOS counts raise port performance flags. setLOSCLR and setLOSERR raise module
			// status flags instead.
			CCInputPortPerformance = true;
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
        }
    }
	public String getLERRCNT() {
		return modData.getString("LOSErrorCount");
    }
	public void setLERRCNT(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("LOSErrorCount"))) {
			modData.setString("LOSErrorCount", newValue);
			CCInputPortPerformance = true;
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
        }
    }
	public String getLON() {
		return modData.getString("Longitude");
    }
	public void setLON(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("Longitude"))) {
			modData.setString("Longitude", newValue);
			GPSModuleConfig = true;
        }
    }
	public String getLOSCLR() {
		return modData.getString("LOSClear");
    }
	public void setLOSCLR(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("LOSClear"))) {
			modData.setString("LOSClear", newValue);
			// LOS clear and LOS error raise module status for the three input kinds, not port
			// performance.
			DS1InputModuleStatus = true;
			E1InputModuleStatus = true;
			CCInputModuleStatus = true;
        }
    }
	public String getLOSERR() {
		return modData.getString("LOSError");
    }
	public void setLOSERR(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("LOSError"))) {
			modData.setString("LOSError", newValue);
			DS1InputModuleStatus = true;
			E1InputModuleStatus = true;
			CCInputModuleStatus = true;
        }
    }
	public String getMANDAT() {
		return modData.getString("ManufactureDate");
    }
	public void setMANDAT(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("ManufactureDate"))) {
			modData.setString("ManufactureDate", newValue);
			// Manufacture date raises only moduleInventory, not the status flags that the part and
			// revision setters raise.
			moduleInventory = true;
        }
    }
	public String getMASK() {
		return modData.getString("Mask");
    }
	public void setMASK(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("Mask"))) {
			modData.setString("Mask", newValue);
			CommModuleConfig = true;
        }
    }
	public String getMAXTAU() {
		return modData.getString("MaxTAU");
    }
	public void setMAXTAU(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("MaxTAU"))) {
			modData.setString("MaxTAU", newValue);
			// The MAXTAU, MINTAU, INPSWT, INPSEL, MinTauLimit and MaxTauLimit setters share this
			// three-flag list: clock configuration, clock status and comm status.
			ClockModuleConfig = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
        }
    }
	public String getMINTAU() {
		return modData.getString("MinTAU");
    }
	public void setMINTAU(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("MinTAU"))) {
			modData.setString("MinTAU", newValue);
			ClockModuleConfig = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
        }
    }
	public String getINPSWT() {
		return modData.getString("InputSwitch");
    }
	public void setINPSWT(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputSwitch"))) {
			modData.setString("InputSwitch", newValue);
			ClockModuleConfig = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
        }
    }
	public String getINPSEL() {
		return modData.getString("InputSelection");
    }
	public void setINPSEL(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputSelection"))) {
			modData.setString("InputSelection", newValue);
			ClockModuleConfig = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
        }
    }
	public String getMinTauLimit() {
		return modData.getString("MinTAULimit");
    }
	public void setMinTauLimit(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("MinTAULimit"))) {
			modData.setString("MinTAULimit", newValue);
			ClockModuleConfig = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
        }
    }
	public String getMaxTauLimit() {
		return modData.getString("MaxTAULimit");
    }
	public void setMaxTauLimit(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("MaxTAULimit"))) {
			modData.setString("MaxTAULimit", newValue);
			ClockModuleConfig = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
        }
    }
	public String getNAME() {
		return modData.getString("Name");
    }
	public void setNAME(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("Name"))) {
			modData.setString("Name", newValue);
			// A name change raises the same input flags as setINPRI, plus SystemStatus.
			CCInputModuleStatus = true;
			DS1InputModuleStatus = true;
			E1InputModuleStatus = true;
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
			// Of the setters here, only a name change raises SystemStatus.
			SystemStatus = true;
			CommModuleStatus = true;
			JCCInputPortConfig = true;
			JCCInputModuleStatus = true;
			JSWInputModuleStatus = true;
			JSWInputPortConfig = true;
        }
    }
	public String getOCLRCNT() {
		return modData.getString("OOFClearCount");
    }
}
