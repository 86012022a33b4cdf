/*
 * Holds the attribute values of one addressed entity in a keyed DataObject and records, in a set
 * of boolean flags, which screen views need refreshing after those values change. Each string
 * setter stores a value only when it is non-null and differs from the stored one, and on such a
 * change raises the flags tied to that attribute; array setters make the same decision through
 * arrayChanged. notifyUI turns every raised flag into a "ScreenMessage" with an AID and a message
 * type and passes it to the router's network element. Flags stay raised until reset is called, so
 * the expected cycle is setters, then notifyUI, then reset.
 */
package com.telvenix.dci.ot21.pd.datatree;

import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.DataObject;

/**
 * Several accessors read and write a key that differs from the method name, for example BYPASS
 * uses "BYP", NETYPE uses "NetworkElementType", SCANSTAT uses "ScanningStatus" and OCRDAT uses
 * "OccuranceDate". Code that reads the DataObject directly, or adds an accessor, must use the key
 * strings written here rather than the method names.
 */
public class CommonData implements IOT21 {
    /**
     * Single store for every attribute; a getter and its setter are linked only by using the same
     * key string. reset leaves this store untouched, so values persist across notification cycles
     * and later setters keep comparing against them.
     */
    private DataObject modData = new DataObject();
    /**
     * Dirty flags, one per family of screen messages in notifyUI. Setters only ever set them to
     * true and only reset sets them back to false, so several changes in one cycle collapse into
     * one message per flag.
     */
    private boolean AlarmConfig = false,
			CDMAConfig = false,
			CommConfig = false,
			GPSConfig = false,
			AidConfig = false,
			AidStatus = false,
			SNTPConfig = false,
			StatusBar = false,
			SystemConfig = false,
			SystemStatus = false,
			LEDInfo = false,
			Config = false,
			LogicalView = false;


	/**
	 * notifyUI compares this value against fixed type names to choose status and configuration
	 * messages; because it calls equals on the result, the type must be stored before notifyUI
	 * runs with AidStatus or AidConfig raised.
	 */
	public String getAIDTYPE() {
		return modData.getString("AIDType");
	}

	/**
	 * Unlike the other string setters this one writes unconditionally, with no null or equality
	 * check, and raises no flag; changing only the type therefore sends nothing until some flagged
	 * attribute also changes.
	 */
	public void setAIDTYPE(String newValue) {
		modData.setString("AIDType", newValue);
	}

	public String getACTIVE() {
		return modData.getString("Active");
	}

	public void setACTIVE(String newValue) {
		// The null test runs first so equals is never called on null, and an equal value falls
		// through untouched; this keeps a repeated identical update from raising flags and
		// producing duplicate screen messages.
		if( (newValue!=null) && (!newValue.equals(modData.getString("Active"))) ) {
			modData.setString("Active", newValue);

			// Active feeds two message families, so one change here yields both a LEDInfoMessage
			// and a SystemConfigMessage on the next notifyUI call.
			LEDInfo = true;
			SystemConfig =true;
		}
	}

	/**
	 * Supplies the AID field of every message notifyUI sends except the SNTP one, which uses the
	 * fixed value "SYS".
	 */
	public String getAID() {
		return modData.getString("AID");
	}

	/**
	 * Stores the new AID without raising any flag, so a changed AID only travels in messages
	 * triggered by other attributes; set it before those attributes so their messages carry the
	 * right AID.
	 */
	public void setAID(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("AID"))) ) {
			modData.setString("AID", newValue);

		}
	}


	public String getAISC() {
		return modData.getString("AISC");
	}

	/**
	 * Stored with no flag raised: a change here updates the value but sends no screen message on
	 * its own, and only becomes visible when another attribute triggers a refresh.
	 */
	public void setAISC(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("AISC"))) ) {
			modData.setString("AISC", newValue);

		}
	}

	public String getAISS() {
		return modData.getString("AISS");
	}

	public void setAISS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("AISS"))) ) {
			modData.setString("AISS", newValue);

		}
	}

	public String getAMIAIS() {
		return modData.getString("AMIAIS");
	}

	/**
	 * Every AMI-prefixed setter raises AidConfig, which notifyUI turns into an
	 * OutputAMIConfigMessage only when the AID type is "OutAMIType"; for any other type that flag
	 * yields no AMI message.
	 */
	public void setAMIAIS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("AMIAIS"))) ) {
			modData.setString("AMIAIS", newValue);

			AidConfig = true;
		}
	}

	public String getAMIBIT() {
		return modData.getString("AMIBit");
	}

	public void setAMIBIT(String newValue) {
		// Worked case: with "ON" stored under AMIBit, passing "ON" leaves the value and flags as
		// they are, while passing "OFF" overwrites it and raises AidConfig.
		if( (newValue!=null) && (!newValue.equals(modData.getString("AMIBit"))) ) {
			modData.setString("AMIBit", newValue);

			AidConfig = true;
		}
	}

	public String getAMICRC() {
		return modData.getString("AMICRC");
	}

	public void setAMICRC(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("AMICRC"))) ) {
			modData.setString("AMICRC", newValue);

			AidConfig = true;
		}
	}

	public String getAMIFRAMING() {
		return modData.getString("AMIFraming");
	}

	public void setAMIFRAMING(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("AMIFraming"))) ) {
			modData.setString("AMIFraming", newValue);

			AidConfig = true;
		}
	}

	public String getAMISSM() {
		return modData.getString("AMISSM");
	}

	public void setAMISSM(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("AMISSM"))) ) {
			modData.setString("AMISSM", newValue);

			AidConfig = true;
		}
	}

	public String getAMIZS() {
		return modData.getString("AMIZS");
	}

	public void setAMIZS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("AMIZS"))) ) {
			modData.setString("AMIZS", newValue);

			AidConfig = true;
		}
	}

	public String getAVG() {
		return modData.getString("Avg");
	}

	/**
	 * The setters for Avg, Hgt, Lat, Lon, PDOP, Posel, Source and Timel all raise GPSConfig, and
	 * notifyUI sends GPSConfigMessage for that flag whatever the AID type is.
	 */
	public void setAVG(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Avg"))) ) {
			modData.setString("Avg", newValue);

			GPSConfig = true;
		}
	}

	public String getBPVC() {
		return modData.getString("BPVC");
	}

	/**
	 * BPVC, BPVS, CRCC, CRCS, LOSC, LOSS, OOFC and OOFS are all stored silently; none of their
	 * setters raises a flag.
	 */
	public void setBPVC(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("BPVC"))) ) {
			modData.setString("BPVC", newValue);
		}
	}

	public String getBPVS() {
		return modData.getString("BPVS");
	}

	public void setBPVS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("BPVS"))) ) {
			modData.setString("BPVS", newValue);

		}
	}

	public String getBRDCTMSK() {
		return modData.getString("BrdCtMsk");
	}

	/**
	 * One of the two setters raising SNTPConfig, together with setINTERVAL; the resulting message
	 * carries the fixed AID "SYS" whatever this entity's AID is.
	 */
	public void setBRDCTMSK(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("BrdCtMsk"))) ) {
			modData.setString("BrdCtMsk", newValue);

			SNTPConfig = true;
		}
	}

	public String getBYPASS() {
		return modData.getString("BYP");
	}

	/**
	 * The stored key is the short "BYP"; the getter above reads the same key, so both must change
	 * together if it is ever renamed.
	 */
	public void setBYPASS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("BYP"))) ) {
			modData.setString("BYP", newValue);

			AidConfig = true;
		}
	}

	public String getCCFRAMING() {
		return modData.getString("CCFraming");
	}

	/**
	 * CC-prefixed setters raise AidConfig, which notifyUI maps to OutputCCConfigMessage only when
	 * the AID type is "OutCCType".
	 */
	public void setCCFRAMING(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("CCFraming"))) ) {
			modData.setString("CCFraming", newValue);

			AidConfig = true;
		}
	}

	public String getCDMASTATUS() {
		return modData.getString("CDMAStatus");
	}

	/**
	 * Raises AidStatus rather than CDMAConfig; notifyUI picks the status message from the AID
	 * type, so CDMAStatusMessage goes out only when that type is "CDMAType".
	 */
	public void setCDMASTATUS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("CDMAStatus"))) ) {
			modData.setString("CDMAStatus", newValue);

			AidStatus = true;
		}
	}

	public String getCRCC() {
		return modData.getString("CRCC");
	}

	public void setCRCC(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("CRCC"))) ) {
			modData.setString("CRCC", newValue);

		}
	}

	public String getCRCS() {
		return modData.getString("CRCS");
	}

	public void setCRCS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("CRCS"))) ) {
			modData.setString("CRCS", newValue);

		}
	}

	public String getCRITICAL() {
		return modData.getString("Critical");
	}

	/**
	 * Critical, Major, Minor, Holdover, Input, Power, Tracking and Active all raise LEDInfo, so
	 * any number of changes among them yields a single LEDInfoMessage per notifyUI call.
	 */
	public void setCRITICAL(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Critical"))) ) {
			modData.setString("Critical", newValue);

			LEDInfo = true;
		}
	}

	public String getDATE() {
		return modData.getString("Date");
	}

	/**
	 * Date and Time both raise SystemConfig; setting both in one cycle still sends just one
	 * SystemConfigMessage because the flag is a boolean, not a counter.
	 */
	public void setDATE(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Date"))) ) {
			modData.setString("Date", newValue);

			SystemConfig = true;
		}
	}

	public String getDESCRIPTION() {
		return modData.getString("Description");
	}

	public void setDESCRIPTION(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Description"))) ) {
			modData.setString("Description", newValue);

		}
	}

	public String getELEV1() {
		return modData.getString("Elev1");
	}

	/**
	 * Elev1 and Elev2 raise AlarmConfig, as do several alarm array setters below; notifyUI sends
	 * AlarmConfigMessage for that flag regardless of AID type.
	 */
	public void setELEV1(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Elev1"))) ) {
			modData.setString("Elev1", newValue);

			AlarmConfig = true;
		}
	}

	public String getELEV2() {
		return modData.getString("Elev2");
	}

	public void setELEV2(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Elev2"))) ) {
			modData.setString("Elev2", newValue);

			AlarmConfig = true;
		}
	}

	public String getENGINE() {
		return modData.getString("Engine");
	}

	/**
	 * Engine, HardwareRevision, ManDate, PartNumber, Serial and the software part and revision are
	 * stored without flags, so they change no screen by themselves.
	 */
	public void setENGINE(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Engine"))) ) {
			modData.setString("Engine", newValue);

		}
	}

	public String getETHADDR() {
		return modData.getString("EthAddr");
	}

	/**
	 * EthAddr, GateAddr, IPAddr and IPMask raise CommConfig, while EthConnect just below is stored
	 * without any flag.
	 */
	public void setETHADDR(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("EthAddr"))) ) {
			modData.setString("EthAddr", newValue);

			CommConfig = true;
		}
	}

	public String getETHCONNECT() {
		return modData.getString("EthConnect");
	}

	public void setETHCONNECT(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("EthConnect"))) ) {
			modData.setString("EthConnect", newValue);

		}
	}

	public String getFRAMING2048() {
		return modData.getString("Framing2048");
	}

	/**
	 * Raises AidConfig, which becomes an Output2048ConfigMessage only when the AID type is
	 * "Out2048Type".
	 */
	public void setFRAMING2048(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Framing2048"))) ) {
			modData.setString("Framing2048", newValue);

			AidConfig = true;
		}
	}

	public String getGATEADDR() {
		return modData.getString("GateAddr");
	}

	public void setGATEADDR(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("GateAddr"))) ) {
			modData.setString("GateAddr", newValue);

			CommConfig = true;
		}
	}

	public String getGROUPTYPEA() {
		return modData.getString("GroupTypeA");
	}

	public void setGROUPTYPEA(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("GroupTypeA"))) ) {
			modData.setString("GroupTypeA", newValue);

		}
	}

	public String getGROUPTYPEB() {
		return modData.getString("GroupTypeB");
	}

	public void setGROUPTYPEB(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("GroupTypeB"))) ) {
			modData.setString("GroupTypeB", newValue);

		}
	}

	public String getHGT() {
		return modData.getString("Hgt");
	}

	public void setHGT(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Hgt"))) ) {
			modData.setString("Hgt", newValue);

			GPSConfig = true;
		}
	}

	public String getHARDWAREREVISION() {
		return modData.getString("HardwareRevision");
	}

	public void setHARDWAREREVISION(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("HardwareRevision"))) ) {
			modData.setString("HardwareRevision", newValue);

		}
	}

	public String getHOLDOVER() {
		return modData.getString("Holdover");
	}

	public void setHOLDOVER(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Holdover"))) ) {
			modData.setString("Holdover", newValue);

			LEDInfo = true;
		}
	}

	public String getINBIT() {
		return modData.getString("InBit");
	}

	/**
	 * Input settings with the In prefix raise AidConfig, which notifyUI maps to InputConfigMessage
	 * when the AID type is "InputType"; InStatus is the one In-prefixed string setter that raises
	 * nothing.
	 */
	public void setINBIT(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("InBit"))) ) {
			modData.setString("InBit", newValue);

			AidConfig = true;
		}
	}

	public String getINCRC() {
		return modData.getString("InCRC");
	}

	public void setINCRC(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("InCRC"))) ) {
			modData.setString("InCRC", newValue);

			AidConfig = true;
		}
	}

	public String getINFRAMING() {
		return modData.getString("InFraming");
	}

	public void setINFRAMING(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("InFraming"))) ) {
			modData.setString("InFraming", newValue);

			AidConfig = true;
		}
	}

	public String getINPQL() {
		return modData.getString("InPQL");
	}

	public void setINPQL(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("InPQL"))) ) {
			modData.setString("InPQL", newValue);

			AidConfig = true;
		}
	}

	public String getINPUT() {
		return modData.getString("Input");
	}

	public void setINPUT(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Input"))) ) {
			modData.setString("Input", newValue);

			LEDInfo = true;
		}
	}

	public String getINSSM() {
		return modData.getString("InSSM");
	}

	public void setINSSM(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("InSSM"))) ) {
			modData.setString("InSSM", newValue);

			AidConfig = true;
		}
	}

	public String getINSTATE() {
		return modData.getString("InState");
	}

	public void setINSTATE(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("InState"))) ) {
			modData.setString("InState", newValue);

			AidConfig = true;
		}
	}

	public String getINSTATUS() {
		return modData.getString("InStatus");
	}

	/**
	 * Stored with no flag, so a change here does not by itself produce an InputStatusMessage; that
	 * message only follows AidStatus.
	 */
	public void setINSTATUS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("InStatus"))) ) {
			modData.setString("InStatus", newValue);

		}
	}

	public String getINTERVAL() {
		return modData.getString("Interval");
	}

	/**
	 * Second of the two SNTPConfig setters; changing both Interval and BrdCtMsk in one cycle still
	 * sends a single SNTPConfigMessage.
	 */
	public void setINTERVAL(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Interval"))) ) {
			modData.setString("Interval", newValue);

			SNTPConfig = true;
		}
	}

	public String getINZS() {
		return modData.getString("InZS");
	}

	public void setINZS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("InZS"))) ) {
			modData.setString("InZS", newValue);

			AidConfig = true;
		}
	}

	public String getIPADDR() {
		return modData.getString("IPAddr");
	}

	public void setIPADDR(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("IPAddr"))) ) {
			modData.setString("IPAddr", newValue);

			CommConfig = true;
		}
	}

	public String getIPMASK() {
		return modData.getString("IPMask");
	}

	public void setIPMASK(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("IPMask"))) ) {
			modData.setString("IPMask", newValue);

			CommConfig = true;
		}
	}

	public String getLAT() {
		return modData.getString("Lat");
	}

	public void setLAT(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Lat"))) ) {
			modData.setString("Lat", newValue);

			GPSConfig = true;
		}
	}

	public String getLON() {
		return modData.getString("Lon");
	}

	public void setLON(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Lon"))) ) {
			modData.setString("Lon", newValue);

			GPSConfig = true;
		}
	}

	public String getLOSC() {
		return modData.getString("LOSC");
	}

	public void setLOSC(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("LOSC"))) ) {
			modData.setString("LOSC", newValue);

		}
	}

	public String getLOSS() {
		return modData.getString("LOSS");
	}

	public void setLOSS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("LOSS"))) ) {
			modData.setString("LOSS", newValue);

		}
	}

	public String getMAJOR() {
		return modData.getString("Major");
	}

	public void setMAJOR(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Major"))) ) {
			modData.setString("Major", newValue);

			LEDInfo = true;
		}
	}

	public String getMANDATE() {
		return modData.getString("ManDate");
	}

	/**
	 * The key is "ManDate", which the getter above also uses; no flag is raised.
	 */
	public void setMANDATE(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("ManDate"))) ) {
			modData.setString("ManDate", newValue);

		}
	}

	public String getMINOR() {
		return modData.getString("Minor");
	}

	public void setMINOR(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Minor"))) ) {
			modData.setString("Minor", newValue);

			LEDInfo = true;
		}
	}

	public String getNAME() {
		return modData.getString("Name");
	}

	public void setNAME(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Name"))) ) {
			modData.setString("Name", newValue);

			// Raises two flags at once; notifyUI checks StatusBar before SystemConfig, so the
			// status bar message is sent first.
			SystemConfig = true;
			StatusBar= true;
		}
	}

	public String getNETYPE() {
		return modData.getString("NetworkElementType");
	}

	/**
	 * Stored under the long key "NetworkElementType" and raises nothing, so a type change is not
	 * announced to any screen.
	 */
	public void setNETYPE(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("NetworkElementType"))) ) {
			modData.setString("NetworkElementType", newValue);

		}
	}

	public String getOOFC() {
		return modData.getString("OOFC");
	}

	public void setOOFC(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("OOFC"))) ) {
			modData.setString("OOFC", newValue);

		}
	}

	public String getOOFS() {
		return modData.getString("OOFS");
	}

	public void setOOFS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("OOFS"))) ) {
			modData.setString("OOFS", newValue);

		}
	}

	public String getOSCILLATOR() {
		return modData.getString("Oscillator");
	}

	public void setOSCILLATOR(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Oscillator"))) ) {
			modData.setString("Oscillator", newValue);

		}
	}

	public String getOUTC() {
		return modData.getString("OutC");
	}

	public void setOUTC(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("OutC"))) ) {
			modData.setString("OutC", newValue);

		}
	}

	public String getOUTS() {
		return modData.getString("OutS");
	}

	public void setOUTS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("OutS"))) ) {
			modData.setString("OutS", newValue);

		}
	}

	public String getOUTPQL() {
		return modData.getString("OutPQL");
	}

	/**
	 * Raises AidConfig, whereas OutSSMDesc and OutType just below are stored silently.
	 */
	public void setOUTPQL(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("OutPQL"))) ) {
			modData.setString("OutPQL", newValue);

			AidConfig = true;
		}
	}

	public String getOUTSSMDESC() {
		return modData.getString("OutSSMDesc");
	}

	public void setOUTSSMDESC(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("OutSSMDesc"))) ) {
			modData.setString("OutSSMDesc", newValue);

		}
	}

	public String getOUTTYPE() {
		return modData.getString("OutType");
	}

	public void setOUTTYPE(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("OutType"))) ) {
			modData.setString("OutType", newValue);

		}
	}

	public String getPARTNUMBER() {
		return modData.getString("PartNumber");
	}

	public void setPARTNUMBER(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("PartNumber"))) ) {
			modData.setString("PartNumber", newValue);

		}
	}

	public String getPDOP() {
		return modData.getString("PDOP");
	}

	public void setPDOP(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("PDOP"))) ) {
			modData.setString("PDOP", newValue);

			GPSConfig = true;
		}
	}

	public String getPORT() {
		return modData.getString("Port");
	}

	public void setPORT(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Port"))) ) {
			modData.setString("Port", newValue);

			// Raises StatusBar and SystemStatus but not AidConfig, unlike most Port-prefixed
			// setters, so a Port change never produces a PortConfigMessage on its own.
			StatusBar = true;
			SystemStatus =true;
		}
	}

	public String getPORTAIS() {
		return modData.getString("PortAIS");
	}

	/**
	 * Port-prefixed configuration setters raise AidConfig, which notifyUI turns into
	 * PortConfigMessage when the AID type is "PortType"; PortSSMDesc, PortStatus and PortType
	 * raise nothing.
	 */
	public void setPORTAIS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("PortAIS"))) ) {
			modData.setString("PortAIS", newValue);

			AidConfig = true;
		}
	}

	public String getPORTBIT() {
		return modData.getString("PortBit");
	}

	public void setPORTBIT(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("PortBit"))) ) {
			modData.setString("PortBit", newValue);

			AidConfig = true;
		}
	}

	public String getPORTCOMP() {
		return modData.getString("PortComp");
	}

	public void setPORTCOMP(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("PortComp"))) ) {
			modData.setString("PortComp", newValue);

			AidConfig = true;
		}
	}

	public String getPORTCRC() {
		return modData.getString("PortCRC");
	}

	public void setPORTCRC(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("PortCRC"))) ) {
			modData.setString("PortCRC", newValue);

			AidConfig = true;
		}
	}

	public String getPORTFRAMING() {
		return modData.getString("PortFraming");
	}

	public void setPORTFRAMING(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("PortFraming"))) ) {
			modData.setString("PortFraming", newValue);

			AidConfig = true;
		}
	}

	public String getPORTPQL() {
		return modData.getString("PortPQL");
	}

	public void setPORTPQL(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("PortPQL"))) ) {
			modData.setString("PortPQL", newValue);

			AidConfig = true;
		}
	}

	public String getPORTSSM() {
		return modData.getString("PortSSM");
	}

	public void setPORTSSM(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("PortSSM"))) ) {
			modData.setString("PortSSM", newValue);

			AidConfig = true;
		}
	}

	public String getPORTSSMDESC() {
		return modData.getString("PortSSMDesc");
	}

	public void setPORTSSMDESC(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("PortSSMDesc"))) ) {
			modData.setString("PortSSMDesc", newValue);

		}
	}

	public String getPORTSTATE() {
		return modData.getString("PortState");
	}

	public void setPORTSTATE(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("PortState"))) ) {
			modData.setString("PortState", newValue);

			AidConfig = true;
		}
	}

	public String getPORTSTATUS() {
		return modData.getString("PortStatus");
	}

	public void setPORTSTATUS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("PortStatus"))) ) {
			modData.setString("PortStatus", newValue);

		}
	}

	public String getPORTTYPE() {
		return modData.getString("PortType");
	}

	public void setPORTTYPE(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("PortType"))) ) {
			modData.setString("PortType", newValue);

		}
	}

	public String getPORTZS() {
		return modData.getString("PortZS");
	}

	public void setPORTZS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("PortZS"))) ) {
			modData.setString("PortZS", newValue);

			AidConfig = true;
		}
	}

	public String getPOSEL() {
		return modData.getString("Posel");
	}

	public void setPOSEL(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Posel"))) ) {
			modData.setString("Posel", newValue);

			GPSConfig = true;
		}
	}

	public String getPOWER() {
		return modData.getString("Power");
	}

	public void setPOWER(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Power"))) ) {
			modData.setString("Power", newValue);

			LEDInfo = true;
		}
	}

	public String getPROV() {
		return modData.getString("Prov");
	}

	/**
	 * Prov, PQLC, PQLS and SPortPQL are stored without flags.
	 */
	public void setPROV(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Prov"))) ) {
			modData.setString("Prov", newValue);

		}
	}

	public String getPQLC() {
		return modData.getString("PQLC");
	}

	public void setPQLC(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("PQLC"))) ) {
			modData.setString("PQLC", newValue);

		}
	}

	public String getPQLS() {
		return modData.getString("PQLS");
	}

	public void setPQLS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("PQLS"))) ) {
			modData.setString("PQLS", newValue);

		}
	}

	public String getSCANSTAT() {
		return modData.getString("ScanningStatus");
	}

	public void setSCANSTAT(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("ScanningStatus"))) ) {
			modData.setString("ScanningStatus", newValue);

			// Scanning status feeds two messages: AidStatus gives CDMAStatusMessage when the AID
			// type is "CDMAType", and CDMAConfig gives CDMAConfigMessage for any type.
			AidStatus = true;
			CDMAConfig = true;
		}
	}

	public String getSERIAL() {
		return modData.getString("Serial");
	}

	public void setSERIAL(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Serial"))) ) {
			modData.setString("Serial", newValue);

		}
	}

	public String getSFREQUENCY() {
		return modData.getString("SFrequency");
	}

	public void setSFREQUENCY(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("SFrequency"))) ) {
			modData.setString("SFrequency", newValue);

			// SFrequency and SS raise only AidStatus, so for an entity whose type matches none of
			// the status cases in notifyUI their changes send nothing.
			AidStatus = true;
		}
	}

	public String getSOFTPART() {
		return modData.getString("SoftwarePart");
	}

	public void setSOFTPART(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("SoftwarePart"))) ) {
			modData.setString("SoftwarePart", newValue);

		}
	}

	public String getSOFTREV() {
		return modData.getString("SoftwareRevision");
	}

	public void setSOFTREV(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("SoftwareRevision"))) ) {
			modData.setString("SoftwareRevision", newValue);

		}
	}

	public String getSOURCE() {
		return modData.getString("Source");
	}

	public void setSOURCE(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Source"))) ) {
			modData.setString("Source", newValue);

			GPSConfig = true;
		}
	}

	public String getSPORTPQL() {
		return modData.getString("SPortPQL");
	}

	public void setSPORTPQL(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("SPortPQL"))) ) {
			modData.setString("SPortPQL", newValue);

		}
	}

	public String getSQUELCH() {
		return modData.getString("Squelch");
	}

	public void setSQUELCH(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Squelch"))) ) {
			modData.setString("Squelch", newValue);

			// Squelch raises AidConfig, while the Squelches array setter further down raises no
			// flag.
			AidConfig = true;
		}
	}

	public String getSS() {
		return modData.getString("SS");
	}

	public void setSS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("SS"))) ) {
			modData.setString("SS", newValue);

			AidStatus = true;
		}
	}

	public String getSTAC() {
		return modData.getString("StaC");
	}

	public void setSTAC(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("StaC"))) ) {
			modData.setString("StaC", newValue);

		}
	}

	public String getSTAS() {
		return modData.getString("StaS");
	}

	public void setSTAS(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("StaS"))) ) {
			modData.setString("StaS", newValue);

		}
	}

	public String getTERM() {
		return modData.getString("Term");
	}

	public void setTERM(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Term"))) ) {
			modData.setString("Term", newValue);

			// Term and TIM both raise AidConfig; which configuration message results depends only
			// on the AID type at notifyUI time.
			AidConfig = true;
		}
	}

	public String getTIM() {
		return modData.getString("TIM");
	}

	public void setTIM(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("TIM"))) ) {
			modData.setString("TIM", newValue);

			AidConfig = true;
		}
	}

	public String getTIME() {
		return modData.getString("Time");
	}

	public void setTIME(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Time"))) ) {
			modData.setString("Time", newValue);

			SystemConfig = true;
		}
	}

	public String getTIMEL() {
		return modData.getString("Timel");
	}

	public void setTIMEL(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Timel"))) ) {
			// The key is spelled "Timel" and must match the getter above; a change raises
			// GPSConfig.
			modData.setString("Timel", newValue);

			GPSConfig = true;
		}
	}

	public String getTRACKING() {
		return modData.getString("Tracking");
	}

	public void setTRACKING(String newValue) {
		if( (newValue!=null) && (!newValue.equals(modData.getString("Tracking"))) ) {
			modData.setString("Tracking", newValue);

			LEDInfo = true;
		}
	}

	public String[] getAIDS() {
		return modData.getStringArray("AIDS");
	}

	/**
	 * Arrays are compared element by element through arrayChanged, because array equals in Java
	 * only compares references and would treat an identical copy as a change; AIDS raises no flag.
	 */
	public void setAIDS(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("AIDS"))) {
			modData.setStringArray("AIDS", newValue);

		}
	}

	public String[] getALRM() {
		return modData.getStringArray("ALRM");
	}

	public void setALRM(String[] newValue) {
		// ALRM, AlarmName, ClearD, Ntfcncde and SetD raise AlarmConfig, while ClrDly, SetDly,
		// SAlarm and SAlarmName do not.
		if(arrayChanged(newValue, modData.getStringArray("ALRM"))) {
			modData.setStringArray("ALRM", newValue);

			AlarmConfig = true;
		}
	}

	public String[] getALRMNAME() {
		return modData.getStringArray("AlarmName");
	}

	public void setALRMNAME(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("AlarmName"))) {
			modData.setStringArray("AlarmName", newValue);

			AlarmConfig = true;
		}
	}

	public String[] getAMICOMP() {
		return modData.getStringArray("AMIComp");
	}

	public void setAMICOMP(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("AMIComp"))) {
			modData.setStringArray("AMIComp", newValue);

			AidConfig = true;
		}
	}

	public String[] getAMISTATE() {
		return modData.getStringArray("AMIState");
	}

	public void setAMISTATE(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("AMIState"))) {
			modData.setStringArray("AMIState", newValue);

			AidConfig = true;
		}
	}

	public String[] getANSI() {
		return modData.getStringArray("ANSI");
	}

	public void setANSI(String[] newValue) {
		// ANSI, Baud, Echo, EOL, Hard, Mode and Soft raise CommConfig; CommAID is stored without a
		// flag.
		if(arrayChanged(newValue, modData.getStringArray("ANSI"))) {
			modData.setStringArray("ANSI", newValue);

			CommConfig = true;
		}
	}

	public String[] getAZIMUTH() {
		return modData.getStringArray("Azimuth");
	}

	public void setAZIMUTH(String[] newValue) {
		// Azimuth, Chan, Elevation, SNR, SV, SVA and GPSStatus raise no flag, so changes to them
		// reach a screen only when another flag is raised.
		if(arrayChanged(newValue, modData.getStringArray("Azimuth"))) {
			modData.setStringArray("Azimuth", newValue);

		}
	}

	public String[] getBAUD() {
		return modData.getStringArray("Baud");
	}

	public void setBAUD(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Baud"))) {
			modData.setStringArray("Baud", newValue);

			CommConfig = true;
		}
	}

	public String[] getCCCOMP() {
		return modData.getStringArray("CCComp");
	}

	public void setCCCOMP(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("CCComp"))) {
			modData.setStringArray("CCComp", newValue);

			AidConfig = true;
		}
	}

	public String[] getCCSTATE() {
		return modData.getStringArray("CCState");
	}

	public void setCCSTATE(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("CCState"))) {
			modData.setStringArray("CCState", newValue);

			AidConfig = true;
		}
	}

	public String[] getCHAN() {
		return modData.getStringArray("Chan");
	}

	public void setCHAN(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Chan"))) {
			modData.setStringArray("Chan", newValue);

		}
	}

	public String[] getCLEARD() {
		return modData.getStringArray("ClearD");
	}

	public void setCLEARD(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("ClearD"))) {
			modData.setStringArray("ClearD", newValue);

			AlarmConfig = true;
		}
	}

	public String[] getCLRDLY() {
		return modData.getStringArray("ClrDly");
	}

	public void setCLRDLY(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("ClrDly"))) {
			modData.setStringArray("ClrDly", newValue);

		}
	}

	public String[] getCOMMAID() {
		return modData.getStringArray("CommAID");
	}

	public void setCOMMAID(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("CommAID"))) {
			modData.setStringArray("CommAID", newValue);

		}
	}

	public String[] getDS1DESC() {
		return modData.getStringArray("DS1Desc");
	}

	public void setDS1DESC(String[] newValue) {
		// DS1Desc, DS1SSM, DS1Standard, their E1 counterparts and PQLN all raise SystemConfig, so
		// a batch of them yields one SystemConfigMessage.
		if(arrayChanged(newValue, modData.getStringArray("DS1Desc"))) {
			modData.setStringArray("DS1Desc", newValue);

			SystemConfig = true;
		}
	}

	public String[] getDS1SSM() {
		return modData.getStringArray("DS1SSM");
	}

	public void setDS1SSM(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("DS1SSM"))) {
			modData.setStringArray("DS1SSM", newValue);

			SystemConfig = true;
		}
	}

	public String[] getDS1STANDARD() {
		return modData.getStringArray("DS1Standard");
	}

	public void setDS1STANDARD(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("DS1Standard"))) {
			modData.setStringArray("DS1Standard", newValue);

			SystemConfig = true;
		}
	}

	public String[] getE1DESC() {
		return modData.getStringArray("E1Desc");
	}

	public void setE1DESC(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("E1Desc"))) {
			modData.setStringArray("E1Desc", newValue);

			SystemConfig = true;
		}
	}

	public String[] getE1SSM() {
		return modData.getStringArray("E1SSM");
	}

	public void setE1SSM(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("E1SSM"))) {
			modData.setStringArray("E1SSM", newValue);

			SystemConfig = true;
		}
	}

	public String[] getE1STANDARD() {
		return modData.getStringArray("E1Standard");
	}

	public void setE1STANDARD(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("E1Standard"))) {
			modData.setStringArray("E1Standard", newValue);

			SystemConfig = true;
		}
	}

	public String[] getECHO() {
		return modData.getStringArray("Echo");
	}

	public void setECHO(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Echo"))) {
			modData.setStringArray("Echo", newValue);

			CommConfig = true;
		}
	}

	public String[] getELEVATION() {
		return modData.getStringArray("Elevation");
	}

	public void setELEVATION(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Elevation"))) {
			modData.setStringArray("Elevation", newValue);

		}
	}

	public String[] getEOL() {
		return modData.getStringArray("EOL");
	}

	public void setEOL(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("EOL"))) {
			modData.setStringArray("EOL", newValue);

			CommConfig = true;
		}
	}

	public String[] getFREQUENCY() {
		return modData.getStringArray("Frequency");
	}

	public void setFREQUENCY(String[] newValue) {
		// The only array setter raising CDMAConfig; the message follows whatever the AID type is.
		if(arrayChanged(newValue, modData.getStringArray("Frequency"))) {
			modData.setStringArray("Frequency", newValue);

			CDMAConfig = true;
		}
	}

	public String[] getGPSSTATUS() {
		return modData.getStringArray("GPSStatus");
	}

	public void setGPSSTATUS(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("GPSStatus"))) {
			modData.setStringArray("GPSStatus", newValue);

		}
	}

	public String[] getHARD() {
		return modData.getStringArray("Hard");
	}

	public void setHARD(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Hard"))) {
			modData.setStringArray("Hard", newValue);

			CommConfig = true;
		}
	}

	public String[] getHEALTH() {
		return modData.getStringArray("Health");
	}

	public void setHEALTH(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Health"))) {
			modData.setStringArray("Health", newValue);

		}
	}

	public String[] getMODE() {
		return modData.getStringArray("Mode");
	}

	public void setMODE(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Mode"))) {
			modData.setStringArray("Mode", newValue);

			CommConfig = true;
		}
	}

	public String[] getNTFCNCDE() {
		return modData.getStringArray("Ntfcncde");
	}

	public void setNTFCNCDE(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Ntfcncde"))) {
			modData.setStringArray("Ntfcncde", newValue);

			AlarmConfig = true;
		}
	}

	public String[] getOCRDAT() {
		return modData.getStringArray("OccuranceDate");
	}

	public void setOCRDAT(String[] newValue) {
		// The key is "OccuranceDate" and the getter above uses the same spelling; changes raise no
		// flag.
		if(arrayChanged(newValue, modData.getStringArray("OccuranceDate"))) {
			modData.setStringArray("OccuranceDate", newValue);

		}
	}

	public String[] getOCRTIM() {
		return modData.getStringArray("OccuranceTime");
	}

	public void setOCRTIM(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("OccuranceTime"))) {
			modData.setStringArray("OccuranceTime", newValue);

		}
	}

	public String[] getOUTSTATUS() {
		return modData.getStringArray("OutStatus");
	}

	public void setOUTSTATUS(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("OutStatus"))) {
			modData.setStringArray("OutStatus", newValue);

		}
	}

	public String[] getPQLN() {
		return modData.getStringArray("PQLN");
	}

	public void setPQLN(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("PQLN"))) {
			modData.setStringArray("PQLN", newValue);

			SystemConfig = true;
		}
	}

	public String[] getSALRM() {
		return modData.getStringArray("SAlarm");
	}

	public void setSALRM(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("SAlarm"))) {
			modData.setStringArray("SAlarm", newValue);

		}
	}

	public String[] getSALRMNAME() {
		return modData.getStringArray("SAlarmName");
	}

	public void setSALRMNAME(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("SAlarmName"))) {
			modData.setStringArray("SAlarmName", newValue);

		}
	}

	public String[] getSETD() {
		return modData.getStringArray("SetD");
	}

	public void setSETD(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("SetD"))) {
			modData.setStringArray("SetD", newValue);

			AlarmConfig = true;
		}
	}

	public String[] getSETDLY() {
		return modData.getStringArray("SetDly");
	}

	public void setSETDLY(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("SetDly"))) {
			modData.setStringArray("SetDly", newValue);

		}
	}

	public String[] getSNR() {
		return modData.getStringArray("SNR");
	}

	public void setSNR(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("SNR"))) {
			modData.setStringArray("SNR", newValue);

		}
	}

	public String[] getSNTFCNCDE() {
		return modData.getStringArray("SNtfcncde");
	}

	public void setSNTFCNCDE(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("SNtfcncde"))) {
			modData.setStringArray("SNtfcncde", newValue);

			// The only setter that raises LogicalView, so LogicalViewAlarmMessage can only follow
			// a change here; one change also raises StatusBar, SystemStatus and AidStatus.
			StatusBar = true;
			SystemStatus = true;
			AidStatus = true;
			LogicalView = true;
		}
	}

	public String[] getSOFT() {
		return modData.getStringArray("Soft");
	}

	public void setSOFT(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Soft"))) {
			modData.setStringArray("Soft", newValue);

			CommConfig = true;
		}
	}

	public String[] getSPDOP() {
		return modData.getStringArray("StatusPDOP");
	}

	public void setSPDOP(String[] newValue) {
		// The key is "StatusPDOP", distinct from the single "PDOP" value, and no flag is raised.
		if(arrayChanged(newValue, modData.getStringArray("StatusPDOP"))) {
			modData.setStringArray("StatusPDOP", newValue);

		}
	}

	public String[] getSQUELCHES() {
		return modData.getStringArray("Squelches");
	}

	public void setSQUELCHES(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Squelches"))) {
			modData.setStringArray("Squelches", newValue);

		}
	}

	public String[] getSRVEFF() {
		return modData.getStringArray("SrvEff");
	}

	public void setSRVEFF(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("SrvEff"))) {
			modData.setStringArray("SrvEff", newValue);

		}
	}

	public String[] getSTATE2048() {
		return modData.getStringArray("State2048");
	}

	public void setSTATE2048(String[] newValue) {
		// Raises AidConfig, which yields Output2048ConfigMessage when the AID type is
		// "Out2048Type".
		if(arrayChanged(newValue, modData.getStringArray("State2048"))) {
			modData.setStringArray("State2048", newValue);

			AidConfig = true;
		}
	}

	public String[] getSV() {
		return modData.getStringArray("SV");
	}

	public void setSV(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("SV"))) {
			modData.setStringArray("SV", newValue);

		}
	}

	public String[] getSVA() {
		return modData.getStringArray("SVA");
	}

	public void setSVA(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("SVA"))) {
			modData.setStringArray("SVA", newValue);

		}
	}

	public String[] getSUMSTAT() {
		return modData.getStringArray("SumStat");
	}

	public void setSUMSTAT(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("SumStat"))) {
			modData.setStringArray("SumStat", newValue);

		}
	}

	public String[] getTEXT() {
		return modData.getStringArray("Text");
	}

	public void setTEXT(String[] newValue) {
		if(arrayChanged(newValue, modData.getStringArray("Text"))) {
			modData.setStringArray("Text", newValue);

		}
	}

	public String toString() {
		// The text is whatever the DataObject renders; the flags are not included.
		return modData.toString();
	}

	/**
	 * Clears all thirteen flags but keeps every stored value. Call it after notifyUI; otherwise
	 * flags keep accumulating and the next notifyUI resends every earlier message.
	 */
	public void reset(){
		AlarmConfig = false;
		CDMAConfig = false;
		CommConfig = false;
		GPSConfig = false;
		AidConfig = false;
		AidStatus = false;
		SNTPConfig = false;
		StatusBar = false;
		SystemConfig = false;
		SystemStatus = false;
		LEDInfo = false;
		Config = false;
		LogicalView = false;
	}

	/**
	 * Sends at most one message per raised flag, in the fixed order of the checks below; the
	 * AidStatus and AidConfig blocks each send at most one message, since a type can equal only
	 * one of their names. Flags are read but not cleared here, so calling this twice without reset
	 * sends everything twice.
	 */
	public void notifyUI(IPDRouter router){
		// Fetched once and reused for every message sent in this call.
		INetworkElement ne = router.getNetworkElement();

		if(LEDInfo){

			// Each notification requests its own message from the pool and fills AID and
			// MessageType before handing it over with processCommand.
			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
                        lsm.setString("AID",getAID());
                        lsm.setString("MessageType","LEDInfoMessage");
                        ne.processCommand(lsm);
                }
		
		if(StatusBar){

			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
                        lsm.setString("AID",getAID());
                        lsm.setString("MessageType","StatusBarMessage");
                        ne.processCommand(lsm);
                }

		if(LogicalView){

			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
                        lsm.setString("AID",getAID());
                        lsm.setString("MessageType","LogicalViewAlarmMessage");
                        ne.processCommand(lsm);
                }


		// Worked case: after setNAME and setDATE in the same cycle, the StatusBar branch sends one
		// message, then this branch sends a single SystemConfigMessage for both changes.
		if(SystemConfig){

			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
                        lsm.setString("AID",getAID());
                        lsm.setString("MessageType","SystemConfigMessage");
                        ne.processCommand(lsm);
		}

		if(SystemStatus){

			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
                        lsm.setString("AID",getAID());
                        lsm.setString("MessageType","SystemStatusMessage");
                        ne.processCommand(lsm);
                }

		if(Config){

			// Same shape as the other branches, with type InitialConfigInfoMessage; reset clears
			// Config like the other flags.
			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
                        lsm.setString("AID",getAID());
                        lsm.setString("MessageType","InitialConfigInfoMessage");
                        ne.processCommand(lsm);
                }

		if(CommConfig){

			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
                        lsm.setString("AID",getAID());
                        lsm.setString("MessageType","CommConfigMessage");
                        ne.processCommand(lsm);
                }
		
		if(SNTPConfig){
			
			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
                        // The AID is the fixed "SYS" instead of getAID, so this message never
                        // depends on which entity stored the SNTP values.
                        lsm.setString("AID","SYS");
                        lsm.setString("MessageType","SNTPConfigMessage");
                        ne.processCommand(lsm);
                }

		if(GPSConfig){
			
			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
                        lsm.setString("AID",getAID());
                        lsm.setString("MessageType","GPSConfigMessage");
                        ne.processCommand(lsm);
                }

		// Unlike the AidStatus and AidConfig branches this one does not look at the AID type.
		if(CDMAConfig){
			
			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
                        lsm.setString("AID",getAID());
                        lsm.setString("MessageType","CDMAConfigMessage");
                        ne.processCommand(lsm);
                }
		
		if(AlarmConfig){
			
			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
                        lsm.setString("AID",getAID());
                        lsm.setString("MessageType","AlarmConfigMessage");
                        ne.processCommand(lsm);
                }

		// Status messages depend on the entity's type. Worked case: AID type "OutCCType" with
		// AidStatus and AidConfig raised sends OutputStatusMessage here, then
		// OutputCCConfigMessage in the next block; a type matching no case sends nothing from
		// either block.
		if(AidStatus){
			// equals is called on the stored value, so it must be non-null whenever this branch
			// runs.
			String atype = getAIDTYPE();
			if(atype.equals("CDMAType")){
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID",getAID());
				lsm.setString("MessageType","CDMAStatusMessage");
				ne.processCommand(lsm);
			}
			if(atype.equals("GPSTYPE")){
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID",getAID());
				lsm.setString("MessageType","GPSStatusMessage");
				ne.processCommand(lsm);
			}
			if(atype.equals("InputType")){
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID",getAID());
				lsm.setString("MessageType","InputStatusMessage");
				ne.processCommand(lsm);
			}
			// The three output types, "Out2048Type", "OutAMIType" and "OutCCType", share the
			// single OutputStatusMessage, whereas their configuration messages differ in the next
			// block.
			if(atype.equals("Out2048Type")){
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID",getAID());
				lsm.setString("MessageType","OutputStatusMessage");
				ne.processCommand(lsm);
			}
			if(atype.equals("OutAMIType")){
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID",getAID());
				lsm.setString("MessageType","OutputStatusMessage");
				ne.processCommand(lsm);
			}
			if(atype.equals("OutCCType")){
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID",getAID());
				lsm.setString("MessageType","OutputStatusMessage");
				ne.processCommand(lsm);
			}
			if(atype.equals("PortType")){
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID",getAID());
				lsm.setString("MessageType","PortStatusMessage");
				ne.processCommand(lsm);
			}
		}
		
		// There is no case for "CDMAType" or "GPSTYPE" here, so AidConfig on such an entity sends
		// nothing; the CDMAConfig and GPSConfig branches above do not depend on type.
		if(AidConfig){
			String atype = getAIDTYPE();
			if(atype.equals("InputType")){
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID",getAID());
				lsm.setString("MessageType","InputConfigMessage");
				ne.processCommand(lsm);
			}
			if(atype.equals("Out2048Type")){
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID",getAID());
				lsm.setString("MessageType","Output2048ConfigMessage");
				ne.processCommand(lsm);
			}
			if(atype.equals("OutAMIType")){
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID",getAID());
				lsm.setString("MessageType","OutputAMIConfigMessage");
				ne.processCommand(lsm);
			}
			if(atype.equals("OutCCType")){
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID",getAID());
				lsm.setString("MessageType","OutputCCConfigMessage");
				ne.processCommand(lsm);
			}
			if(atype.equals("PortType")){
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID",getAID());
				lsm.setString("MessageType","PortConfigMessage");
				ne.processCommand(lsm);
			}
		}

	}

    /**
     * Returns true when the new array should be stored. Worked cases: old {"A","B"} with new
     * {"A","C"} reaches index 1, finds a mismatch and returns true; new {"A","B"} returns false;
     * new {"A"} returns true on the length check. newStr is read for its length whenever oldStr is
     * non-null, so callers pass a non-null array in that case.
     */
    private boolean arrayChanged( String[] newStr, String[] oldStr ) {
		// do we have any old array
		if( oldStr == null ) {
			// A first assignment always counts as a change, even of an empty array, so the first
			// value of any array attribute raises its flags.
			return true;
		};
		// ok check length
		if( newStr.length != oldStr.length )
			return true;
		// ok check individual values
		for( int i = 0 ; i < newStr.length ; i++ ) {
			// null checks first so equals is never called on a null entry
			if( (oldStr[i] == null) && (newStr[i] != null) ) {
				// A null entry replaced by a value counts as a change.
				return true;
			}
			// A value replaced by null also counts as a change.
			if( (newStr[i] == null) && (oldStr[i] != null) ) {
				return true;
			}
			// After the two checks above, both entries are null or both are non-null; the left
			// test skips a pair of nulls as equal, so equals only runs when both entries hold
			// values.
			if( ( newStr[i] != null || oldStr[i] != null ) && ( !newStr[i].equals( oldStr[i] ) ) ) {
				return true;
			}
		}
		// ok nothing changed
		return false;
	}
}
