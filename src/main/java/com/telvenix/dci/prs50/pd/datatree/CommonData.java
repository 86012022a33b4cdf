/*
 * Holds the string values of one device module in a single keyed DataObject and records whether an
 * alarm-related value or the name changed since the last reset. Each property has a getter and
 * setter that share one literal key; each setter ignores null and unchanged input, so only a real
 * change writes to the store. The setters for Alarm1 to Alarm5, HighestAlarm and StateIndicator
 * also raise the alarm flag, and setNAME raises the name flag. notifyUI reads both flags and sends
 * screen messages through the router's network element. The flags stay set until reset clears
 * them, so a second notifyUI without a reset between them sends the same messages again.
 */
package com.telvenix.dci.prs50.pd.datatree;

import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.DataObject;

/**
 * Properties are grouped by how a change is reported. A change to an alarm-group key sets
 * alarmStatus, a change to Name sets nameChange, and a change to any other key only updates
 * modData.
 */
public class CommonData implements IPRS50 {
	/**
	 * The single store for every property. toString prints it, and reset never clears it, so
	 * values persist across notify cycles.
	 */
	private DataObject modData = new DataObject();
	/**
	 * True once any alarm-group setter has stored a changed value. Only reset sets it back to
	 * false. notifyUI reads it three times, once for each alarm screen message.
	 */
	private boolean alarmStatus = false;
	/**
	 * True once setNAME has stored a changed name. Only reset clears it. It selects the
	 * SystemConfigMessage in notifyUI.
	 */
	private boolean nameChange  = false;
	

	/**
	 * Reads the stored value without touching either flag, so polling a getter never causes a UI
	 * message.
	 */
	public String getALARM1() {
		return modData.getString("Alarm1");
	}
	/**
	 * Writes and flags only on a real change. For example, with "OK" stored, setALARM1("OK")
	 * leaves both the value and the flag alone, while setALARM1("FAIL") stores the new value and
	 * sets alarmStatus. A null argument is ignored, so a stored value cannot be cleared through
	 * this setter. If getString returns null for an unset key, the first non-null value counts as
	 * a change and raises the flag.
	 */
	public void setALARM1(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("Alarm1"))) {
			modData.setString("Alarm1", newValue);
			alarmStatus = true;
		}
	}
	public String getALARM2() {
		return modData.getString("Alarm2");
	}
	/**
	 * Same rule as setALARM1 for key Alarm2. A changed value sets alarmStatus, and a repeated or
	 * null value does nothing.
	 */
	public void setALARM2(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("Alarm2"))) {
			modData.setString("Alarm2", newValue);
			alarmStatus = true;
		}
	}
	public String getALARM3() {
		return modData.getString("Alarm3");
	}
	/**
	 * Same rule for key Alarm3. It shares the one alarmStatus flag, so notifyUI cannot tell which
	 * alarm changed.
	 */
	public void setALARM3(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("Alarm3"))) {
			modData.setString("Alarm3", newValue);
			alarmStatus = true;
		}
	}
	public String getALARM4() {
		return modData.getString("Alarm4");
	}
	/**
	 * Same rule for key Alarm4, raising the shared alarmStatus flag on a real change.
	 */
	public void setALARM4(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("Alarm4"))) {
			modData.setString("Alarm4", newValue);
			alarmStatus = true;
		}
	}
	public String getALARM5() {
		return modData.getString("Alarm5");
	}
	/**
	 * Same rule for key Alarm5. This is the last of the five numbered alarm setters that raise
	 * alarmStatus.
	 */
	public void setALARM5(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("Alarm5"))) {
			modData.setString("Alarm5", newValue);
			alarmStatus = true;
		}
	}
	public String getCESIUMOVENSUPPLY() {
		return modData.getString("CesiumOvenSupply");
	}
	/**
	 * This and each setter below that does not touch a flag follows the same null and equality
	 * check but raises no flag. A change here is stored silently and never triggers a message in
	 * notifyUI.
	 */
	public void setCESIUMOVENSUPPLY(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("CesiumOvenSupply"))) {
			modData.setString("CesiumOvenSupply", newValue);
		}
	}
	public String getCESIUMSERVOMODE() {
		return modData.getString("CesiumServoMode");
	}
	public void setCESIUMSERVOMODE(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("CesiumServoMode"))) {
			modData.setString("CesiumServoMode", newValue);
		}
	}
	
	public String getCFIELDADJUST() {
		return modData.getString("CFieldAdjust");
	}
	
	/**
	 * The check uses String.equals, so it is exact and case-sensitive. Two texts differing only in
	 * case or spacing, such as "1.0" and "1.00", count as a change and are stored.
	 */
	public void setCFIELDADJUST(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("CFieldAdjust"))) {
			modData.setString("CFieldAdjust", newValue);
		}
	} 
	
	public String getCFIELDCONTROL() {
		return modData.getString("CFieldControl");
	}
	public void setCFIELDCONTROL(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("CFieldControl"))) {
			modData.setString("CFieldControl", newValue);
		}
	}
	
	public String getCFIELDSUPPLY() {
		return modData.getString("CFieldSupply");
	}
	
	public void setCFIELDSUPPLY(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("CFieldSupply"))) {
			modData.setString("CFieldSupply", newValue);
		}
	}
	
	public String getCOMMENTS() {
		return modData.getString("Comments");
	}
	
	/**
	 * Free text follows the same rule. An empty string is not null, so it replaces a stored
	 * comment, while null cannot.
	 */
	public void setCOMMENTS(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("Comments"))) {
			modData.setString("Comments", newValue);
		}
	}
	public String getCONSOLEMODELANGUAGE() {
		return modData.getString("ConsoleModeLanguage");
	}
	public void setCONSOLEMODELANGUAGE(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("ConsoleModeLanguage"))) {
			modData.setString("ConsoleModeLanguage", newValue);
		}
	}

	public String getCRYSTALOVENSTATE() {
		return modData.getString("CrystalOvenState");
	}
	public void setCRYSTALOVENSTATE(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("CrystalOvenState"))) {
			modData.setString("CrystalOvenState", newValue);
		}
	}
	public String getEMHVSUPPLY() {
		return modData.getString("EMHVSupply");
	}
	public void setEMHVSUPPLY(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("EMHVSupply"))) {
			modData.setString("EMHVSupply", newValue);
		}
	}
	public String getFAUXILIARYOUTPUT() {
		return modData.getString("FAuxiliaryOutput");
	}
	public void setFAUXILIARYOUTPUT(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("FAuxiliaryOutput"))) {
			modData.setString("FAuxiliaryOutput", newValue);
		}
	} 
	public String getFCOMPENSATION1() {
		return modData.getString("FCompensation1");
	}
	public void setFCOMPENSATION1(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("FCompensation1"))) {
			modData.setString("FCompensation1", newValue);
		}
	} 
	public String getFCOMPENSATION2() {
		return modData.getString("FCompensation2");
	}
	public void setFCOMPENSATION2(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("FCompensation2"))) {
			modData.setString("FCompensation2", newValue);
		}
	} 
	public String getFCOMPENSATION3() {
		return modData.getString("FCompensation3");
	}
	public void setFCOMPENSATION3(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("FCompensation3"))) {
			modData.setString("FCompensation3", newValue);
		}
	} 
	public String getFCOMPENSATION4() {
		return modData.getString("FCompensation4");
	}
	public void setFCOMPENSATION4(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("FCompensation4"))) {
			modData.setString("FCompensation4", newValue);
		}
	} 
	/**
	 * The firmware version is stored like any other plain value. Its change is not reported
	 * through notifyUI.
	 */
	public String getFIRMWAREVERSION() {
		return modData.getString("FirmwareVersion");
	}
	public void setFIRMWAREVERSION(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("FirmwareVersion"))) {
			modData.setString("FirmwareVersion", newValue);
		}
	} 
	public String getFREQUENCYADJUST() {
		return modData.getString("FrequencyAdjust");
	}
	public void setFREQUENCYADJUST(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("FrequencyAdjust"))) {
			modData.setString("FrequencyAdjust", newValue);
		}
	} 
	public String getHARDWAREGAIN() {
		return modData.getString("HardwareGain");
	}
	public void setHARDWAREGAIN(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("HardwareGain"))) {
			modData.setString("HardwareGain", newValue);
		}
	} 
	public String getHIGHESTALARM() {
		return modData.getString("HighestAlarm");
	}
	/**
	 * Unlike its neighbours, this setter belongs to the alarm group. A changed value sets
	 * alarmStatus and leads to the three alarm screen messages on the next notifyUI.
	 */
	public void setHIGHESTALARM(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("HighestAlarm"))) {
			modData.setString("HighestAlarm", newValue);
			alarmStatus = true;
		}
	} 
	public String getINTERNALTEMPERATURE() {
		return modData.getString("InternalTemperature");
	}
	public void setINTERNALTEMPERATURE(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("InternalTemperature"))) {
			modData.setString("InternalTemperature", newValue);
		}
	} 
	public String getIONIZERSUPPLY() {
		return modData.getString("IonizerSupply");
	}
	public void setIONIZERSUPPLY(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("IonizerSupply"))) {
			modData.setString("IonizerSupply", newValue);
		}
	} 
	public String getIONIZERVOLTAGE() {
		return modData.getString("IonizerVoltage");
	}
	public void setIONIZERVOLTAGE(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("IonizerVoltage"))) {
			modData.setString("IonizerVoltage", newValue);
		}
	} 
	public String getIPHVSUPPLY() {
		return modData.getString("IPHVSupply");
	}
	public void setIPHVSUPPLY(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("IPHVSupply"))) {
			modData.setString("IPHVSupply", newValue);
		}
	} 
	public String getLEVEL126MHZ() {
		return modData.getString("Level126MHz");
	}
	public void setLEVEL126MHZ(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("Level126MHz"))) {
			modData.setString("Level126MHz", newValue);
		}
	} 
	public String getLOOPORDER() {
		return modData.getString("LoopOrder");
	}
	public void setLOOPORDER(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("LoopOrder"))) {
			modData.setString("LoopOrder", newValue);
		}
	} 
	public String getLOOPTIMECONSTANT() {
		return modData.getString("LoopTimeConstant");
	}
	public void setLOOPTIMECONSTANT(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("LoopTimeConstant"))) {
			modData.setString("LoopTimeConstant", newValue);
		}
	} 
	public String getMASSSPECSUPPLY() {
		return modData.getString("MassSpecSupply");
	}
	public void setMASSSPECSUPPLY(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("MassSpecSupply"))) {
			modData.setString("MassSpecSupply", newValue);
		}
	} 
	public String getMASSSPECVOLTAGE() {
		return modData.getString("MassSpecVoltage");
	}
	public void setMASSSPECVOLTAGE(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("MassSpecVoltage"))) {
			modData.setString("MassSpecVoltage", newValue);
		}
	} 
	public String getMICROWAVEPOWER() {
		return modData.getString("MicrowavePower");
	}
	public void setMICROWAVEPOWER(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("MicrowavePower"))) {
			modData.setString("MicrowavePower", newValue);
		}
	} 
	public String getMODULEROMVERSION() {
		return modData.getString("ModuleROMVersion");
	}
	public void setMODULEROMVERSION(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("ModuleROMVersion"))) {
			modData.setString("ModuleROMVersion", newValue);
		}
	} 
	public String getNAME() {
		return modData.getString("Name");
	}
	/**
	 * The only setter that raises nameChange. For example, with "A" stored, setNAME("B") stores
	 * "B" and sets the flag, while setNAME("A") or setNAME(null) leaves it unchanged.
	 */
	public void setNAME(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("Name"))) {
			modData.setString("Name", newValue);
			nameChange = true;
		}
	} 
	/**
	 * The key is spelled OXCOControl in both this getter and the setter below. Any other code that
	 * reads modData by key must use that spelling, not the method name.
	 */
	public String getOCXOCONTROL() {
		return modData.getString("OXCOControl");
	}
	public void setOCXOCONTROL(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("OXCOControl"))) {
			modData.setString("OXCOControl", newValue);
		}
	} 
	/**
	 * The five fault-buffer keys are plain values. A change to them does not set alarmStatus.
	 */
	public String getPLACEFAULTBUFFER1() {
		return modData.getString("PlaceFaultBuffer1");
	}
	public void setPLACEFAULTBUFFER1(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("PlaceFaultBuffer1"))) {
			modData.setString("PlaceFaultBuffer1", newValue);
		}
	} 
	public String getPLACEFAULTBUFFER2() {
		return modData.getString("PlaceFaultBuffer2");
	}
	public void setPLACEFAULTBUFFER2(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("PlaceFaultBuffer2"))) {
			modData.setString("PlaceFaultBuffer2", newValue);
		}
	} 
	public String getPLACEFAULTBUFFER3() {
		return modData.getString("PlaceFaultBuffer3");
	}
	public void setPLACEFAULTBUFFER3(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("PlaceFaultBuffer3"))) {
			modData.setString("PlaceFaultBuffer3", newValue);
		}
	} 
	public String getPLACEFAULTBUFFER4() {
		return modData.getString("PlaceFaultBuffer4");
	}
	public void setPLACEFAULTBUFFER4(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("PlaceFaultBuffer4"))) {
			modData.setString("PlaceFaultBuffer4", newValue);
		}
	} 
	public String getPLACEFAULTBUFFER5() {
		return modData.getString("PlaceFaultBuffer5");
	}
	public void setPLACEFAULTBUFFER5(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("PlaceFaultBuffer5"))) {
			modData.setString("PlaceFaultBuffer5", newValue);
		}
	} 
	public String getRABIRAMSEYERROR() {
		return modData.getString("RabiRamseyError");
	}
	public void setRABIRAMSEYERROR(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("RabiRamseyError"))) {
			modData.setString("RabiRamseyError", newValue);
		}
	} 
	public String getRABIZEEMANERROR() {
		return modData.getString("RabiZeemanError");
	}
	public void setRABIZEEMANERROR(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("RabiZeemanError"))) {
			modData.setString("RabiZeemanError", newValue);
		}
	} 
	public String getRAMSEYCONFIDENCE() {
		return modData.getString("RamseyConfidence");
	}
	public void setRAMSEYCONFIDENCE(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("RamseyConfidence"))) {
			modData.setString("RamseyConfidence", newValue);
		}
	} 
	public String getRAMSEYERROR() {
		return modData.getString("RamseyError");
	}
	public void setRAMSEYERROR(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("RamseyError"))) {
			modData.setString("RamseyError", newValue);
		}
	} 
	public String getRAMSEYLEVELOFFSET() {
		return modData.getString("RamseyLevelOffset");
	}
	public void setRAMSEYLEVELOFFSET(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("RamseyLevelOffset"))) {
			modData.setString("RamseyLevelOffset", newValue);
		}
	} 
	public String getRAMSEYPEAK() {
		return modData.getString("RamseyPeak");
	}
	public void setRAMSEYPEAK(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("RamseyPeak"))) {
			modData.setString("RamseyPeak", newValue);
		}
	} 
	public String getSOFTWAREGAIN() {
		return modData.getString("SoftwareGain");
	}
	public void setSOFTWAREGAIN(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("SoftwareGain"))) {
			modData.setString("SoftwareGain", newValue);
		}
	} 
	public String getSTANDARDDEVIATION() {
		return modData.getString("StandardDeviation");
	}
	public void setSTANDARDDEVIATION(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("StandardDeviation"))) {
			modData.setString("StandardDeviation", newValue);
		}
	} 
	public String getSTATEINDICATOR() {
		return modData.getString("StateIndicator");
	}
	/**
	 * Part of the alarm group. A changed state value sets alarmStatus just as the Alarm setters
	 * do.
	 */
	public void setSTATEINDICATOR(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("StateIndicator"))) {
			modData.setString("StateIndicator", newValue);
			alarmStatus = true;
		}
	} 
	public String getV25SUPPLY() {
		return modData.getString("V25Supply");
	}
	public void setV25SUPPLY(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("V25Supply"))) {
			modData.setString("V25Supply", newValue);
		}
	} 
	public String getV5POWERSUPPLY() {
		return modData.getString("V5PowerSupply");
	}
	public void setV5POWERSUPPLY(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("V5PowerSupply"))) {
			modData.setString("V5PowerSupply", newValue);
		}
	} 
	public String getVM15POWERSUPPLY() {
		return modData.getString("VM15PowerSupply");
	}
	public void setVM15POWERSUPPLY(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("VM15PowerSupply"))) {
			modData.setString("VM15PowerSupply", newValue);
		}
	} 
	public String getVP15POWERSUPPLY() {
		return modData.getString("VP15PowerSupply");
	}
	public void setVP15POWERSUPPLY(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("VP15PowerSupply"))) {
			modData.setString("VP15PowerSupply", newValue);
		}
	} 
	public String getZEEMANERROR() {
		return modData.getString("ZeemanError");
	}
	public void setZEEMANERROR(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("ZeemanError"))) {
			modData.setString("ZeemanError", newValue);
		}
	} 
	public String getZEEMANOFFSET() {
		return modData.getString("ZeemanOffset");
	}
	public void setZEEMANOFFSET(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("ZeemanOffset"))) {
			modData.setString("ZeemanOffset", newValue);
		}
	} 
	public String getZEEMANPEAK() {
		return modData.getString("ZeemanPeak");
	}
	public void setZEEMANPEAK(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("ZeemanPeak"))) {
			modData.setString("ZeemanPeak", newValue);
		}
	} 

	
	/**
	 * Delegates to DataObject, so the text shows only the stored values, not the alarmStatus or
	 * nameChange flags.
	 */
	public String toString() { return modData.toString(); }

	/**
	 * Clears only the two change flags and keeps every stored value. After reset, setting a
	 * property to the value it already holds stays a no-op, so it will not re-raise a flag.
	 */
	public void reset() { 
		alarmStatus = false;
		nameChange = false;
	}

	/**
	 * Gets the network element once and passes it a fresh pooled message for each flagged
	 * condition. It neither reads nor clears the flags beyond testing them, so the caller must
	 * call reset afterwards to avoid repeats. For example, a changed Alarm2 plus a changed Name
	 * sends four messages: LEDInfoMessage, StatusBarMessage, SystemStatusMessage, then
	 * SystemConfigMessage. A null arouter throws NullPointerException before any message is sent.
	 */
	public void notifyUI(IPDRouter arouter){
		INetworkElement ne = arouter.getNetworkElement();
		// The first of three alarm messages, all gated on the same flag. Either all three are
		// sent, in this order, or none are.
		if(alarmStatus){
			// Each message is obtained from MessagePool under the name ScreenMessage. The
			// MessageType field, not the pool name, tells the screens apart.
			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
			// AID is set to an empty string on every message built here, so none of them names a
			// specific item.
			lsm.setString("AID", "");
			lsm.setString("MessageType", "LEDInfoMessage");
			ne.processCommand(lsm);
		}		
		
		// The second alarm message is sent only after the LEDInfoMessage has been handed to
		// processCommand.
		if(alarmStatus){
			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
			lsm.setString("AID", "");
			lsm.setString("MessageType", "StatusBarMessage");
			ne.processCommand(lsm);
		}	
		// The third alarm message completes the set. Removing any one of these three blocks would
		// leave that screen stale while the others update.
		if(alarmStatus){
			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
			lsm.setString("AID", "");
			lsm.setString("MessageType", "SystemStatusMessage");
			ne.processCommand(lsm);
		}
		// Checked independently of alarmStatus. A name change alone sends just this one message,
		// and a name change with an alarm change sends all four.
		if(nameChange){
			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
			lsm.setString("AID", "");
			lsm.setString("MessageType", "SystemConfigMessage");
			ne.processCommand(lsm);
		}	
	}

}
