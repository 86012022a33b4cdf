/*
 * Holds the values reported for one network element in a single keyed DataObject, and keeps one
 * boolean flag per screen area to record which areas need redrawing. Each setter stores its value
 * under a fixed key, or under a key built by appending an AID, port, server or index suffix, and
 * raises one or more flags. Many setters store and flag only a changed non-null value; others
 * store and flag on every call. notifyUI later turns each raised flag into one screen message and
 * hands it to the network element obtained from the router. The flags stay raised until reset
 * clears them, so the expected cycle is setters, then notifyUI, then reset; setAID is expected to
 * run first because setters and notifyUI read the stored AID.
 */
package com.telvenix.dci.th5500.pd.datatree;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.DataObject;

/**
 * This class stores the individual values reported for a network element.
 * Keeps the variables, which have to be printed on screen. It also notifies
 * the UI if any of the values are changed and the screen needs to update with
 * the new values.
 */
public class CommonData implements ITIMEHUB5500 {

	/** Stores all the reported values. */
	private DataObject modData = new DataObject();

	/** identifier to find out weather status bar information is changed oe not. */
	private boolean StatusBar = false;

	/** identifier to find out weather system configuration is changed oe not. */
	private boolean SystemConfig = false;

	/** identifier to find out weather system system status is changed oe not. */
	private boolean SystemStatus = false;

	/**
	 * identifier to find out weather communication module alarm configuration
	 * is changed oe not.
	 */
	private boolean CommModuleAlarmConfig = false;

	/**
	 * identifier to find out weather communication module configuration is
	 * changed oe not.
	 */
	private boolean CommModuleConfig = false;

	/** identifier to find out weather alarm list is changed oe not */
	private boolean alarmList = false;

	/** identifier to find out weather AID status is changed oe not. */
	private boolean aidStatus = false;

	/** identifier to find out weather Alarm Attributes are changed */
	private boolean alarmAttr = false;

	/**
	 * identifier to find out weather command security attributes are changed
	 */
	private boolean commandSecurity = false;

	/**
	 * Raised by the LED setters, the status notification setters, setEnable and some output
	 * setters. notifyUI then sends an LEDInfoMessage, first rewriting an output port AID into its
	 * card-letter form.
	 */
	private boolean LEDInfo = false;

	/**
	 * Raised by output port setters when the AID starts with "S0-OUT". notifyUI then sends
	 * OutputPortsSummary addressed to the fixed AID "Outputs".
	 */
	private boolean outputsSummary = false;

	/**
	 * Raised by output port setters for any AID that does not start with "S0-OUT". notifyUI
	 * addresses this message using the character at index 1 of the stored AID.
	 */
	private boolean outputsSummaryEx = false;
	
	/**
	 * Raised by NTP port and statistics setters when the stored AID starts with "S0-OUT" or "OUT".
	 * notifyUI then sends NtpPortsSummary addressed to "NTP Blade".
	 */
	private boolean ntpSummary = false;

	/**
	 * Raised by the same NTP setters for every other stored AID. It produces a per-shelf
	 * ExpNtpPortsSummary message.
	 */
	private boolean ntpSummaryEx = false;
	
	/**
	 * Raised by NTP configuration setters. notifyUI addresses its NtpPortStatusMessage with a
	 * shortened form of the value stored by setNTPAid, not the main AID.
	 */
	private boolean ntpStatus = false;

	/**
	 * Raised by the NTP system and peer statistics setters. notifyUI sends NtpStatus using the
	 * same shortened NTP AID as ntpStatus.
	 */
	private boolean ntpStat = false;
	
	/**
	 * Raised when the per-AID NTP alarm date, time or description arrays change. It drives an
	 * NTPAlarmConfig message for the stored AID.
	 */
	private boolean ntpAlarms = false;
	
	/**
	 * Raised by the expected-card, framing, delay, in-service, squelch, enable and label setters.
	 * The connector-card setters do not raise it. It drives OutputPortStatusMessage for the stored
	 * AID.
	 */
	private boolean outputStatus = false;

	/**
	 * Raised by the input, reference, sync and port-security setters. notifyUI sends
	 * InputPortsSummary addressed to the fixed AID "Inputs".
	 */
	private boolean inputsSummary = false;

	/**
	 * Raised when the alarm and event arrays change. It drives EventsAndAlarmsMessage, which is
	 * the first message notifyUI checks.
	 */
	private boolean AlarmsEvents = false;
	
	/**
	 * Raised only by the setTH_ threshold setters. notifyUI reads it only inside the aidStatus
	 * block for clock AIDs, so it matters only together with aidStatus, which those setters also
	 * raise.
	 */
	private boolean thresholdSet = false;
	
	/**
	 * Raised by the PTP card setters when their own aaid argument starts with "S0" or "OUT". It
	 * drives PtpPortsSummary addressed to "PTP Blade".
	 */
	private boolean ptpSummary = false;
	
	/**
	 * Raised by those PTP card setters for any other aaid. The message still takes its shelf
	 * character from the stored AID, not from that argument.
	 */
	private boolean ptpSummaryEx = false;
	
	/**
	 * Raised by the PTP configuration setters. notifyUI shortens the stored AID one way for AIDs
	 * ending in "PG1" or "PG2" and another way for all other AIDs.
	 */
	private boolean ptpStatus = false;
	
	/**
	 * Raised by the PTP port detail setters, by setPTP_CARDSTATUS and by the array form of
	 * setFIRMWAREREV. It drives PtpPortInfoMessage.
	 */
	private boolean ptpPortInfo =false;
	
	/**
	 * Raised when the PTP alarm date, time or description arrays change. It drives
	 * PtpEventsAlarmsMessage.
	 */
	private boolean ptpEventsAlarms = false;
	
	/**
	 * Raised by setPTP_CARDSTATUS, setPtpPortAIpVersion, setPtpVlanMode and setPTPVlanStatus. It
	 * drives PtpPortOperationsMessage, the last block in notifyUI.
	 */
	private boolean ptpPortOperations = false;
	
	/**
	 * Raised by the two VLAN array setters, the VLAN mode setter and the VLAN status setter. It
	 * drives a PTPPortVLAN message for the stored AID.
	 */
	private boolean ptpVLAN = false;
	
	
	/**
	 * notifyUI reads this to address most of its messages. Several setters read the same "AID" key
	 * directly to decide which summary flag to raise.
	 */
	public String getAID() {

		return modData.getString("AID");

	}

	public void setAID(String newValue) {
		// A null report is ignored and an equal one leaves the entry alone. String.equals returns
		// false when the stored value is null, so the first non-null AID is always stored.
		if (newValue != null) {
			if (!newValue.equals(modData.getString("AID"))) {

				// No flag is raised here, so a change of AID on its own makes notifyUI send
				// nothing.
				modData.setString("AID", newValue);

			}
		}
	}

	public String getDESC() {
		return modData.getString("Description");
	}

	/**
	 * Same change-only pattern as setAID and also raises no flag. The new description is therefore
	 * sent only when some other setter raises a flag in the same cycle.
	 */
	public void setDESC(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("Description"))) {
				modData.setString("Description", newValue);
			}
		}
	}

	public String getFIRMWAREREV() {
		return modData.getString("FirmwareRevision");
	}

	public void setFIRMWAREREV(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("FirmwareRevision"))) {
				modData.setString("FirmwareRevision", newValue);
			}
		}
	}

	/**
	 * The array form writes the "FirmwareRevision" key name through setStringArray rather than
	 * setString. It raises ptpPortInfo on every call, even when the array is unchanged.
	 */
	public void setFIRMWAREREV(String[] newValue) {
		modData.setStringArray("FirmwareRevision", newValue);
		ptpPortInfo = true;
	}

	public String getModelNo() {
		return modData.getString("ModelNumber");
	}

	/**
	 * Shares the "ModelNumber" key with setModelno. This form checks for a change and raises
	 * nothing; setModelno stores every value and raises the input flags.
	 */
	public void setModelNo(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("ModelNumber"))) {
				modData.setString("ModelNumber", newValue);
			}
		}
	}

	public String getClei() {
		return modData.getString("CleiCode");
	}

	public void setClei(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("CleiCode"))) {
				modData.setString("CleiCode", newValue);
			}
		}
	}

	public String getserialNo() {
		return modData.getString("SerialNumber");
	}

	public void setSerialNo(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("SerialNumber"))) {
				modData.setString("SerialNumber", newValue);
			}
		}
	}

	public String getEci() {
		return modData.getString("EciCode");
	}

	public void setEci(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("EciCode"))) {
				modData.setString("EciCode", newValue);
			}
		}
	}

	public String getRefClk() {
		return modData.getString("ReferenceClock");
	}

	/**
	 * Stores unconditionally, null included, and raises three flags on every call. A repeated
	 * identical reference report therefore still redraws the status bar, system status and inputs
	 * summary.
	 */
	public void setRefClk(String newValue) {
		modData.setString("ReferenceClock", newValue);
		StatusBar = true;
		SystemStatus = true;
		inputsSummary = true;
	}

	public String getSynmde() {
		return modData.getString("SyncMode");
	}

	/**
	 * Unconditional store. Only the inputs summary is flagged.
	 */
	public void setSyncmde(String newVal) {
		modData.setString("SyncMode", newVal);
		inputsSummary = true;

	}

	public String getSprdchn() {
		return modData.getString("SpreadChannels");
	}

	/**
	 * Stores on every call but raises no flag, so notifyUI sends nothing for spread channels on
	 * their own.
	 */
	public void setSprdchn(String newVal) {
		modData.setString("SpreadChannels", newVal);

	}

	public String getCCAlign() {
		return modData.getString("CCAlign");
	}

	/**
	 * CC alignment, manual channel and active SSM all follow the same rule: store on every call
	 * and raise inputsSummary.
	 */
	public void setCCAlign(String newVal) {
		modData.setString("CCAlign", newVal);
		inputsSummary = true;

	}

	public String getManChan() {
		return modData.getString("ManualChannel");
	}

	public void setManChan(String newVal) {
		modData.setString("ManualChannel", newVal);
		inputsSummary = true;

	}

	public String getActiveSSM() {
		return modData.getString("ActiveSSM");
	}

	public void setActiveSSM(String newVal) {
		modData.setString("ActiveSSM", newVal);
		inputsSummary = true;
	}

	public String getAIDTYPE() {
		return modData.getString("AidType");
	}

	/**
	 * The system configuration setters from here to setWTRSS store any value, null included, and
	 * raise SystemConfig even when the value is unchanged.
	 */
	public void setAIDTYPE(String newValue) {
		modData.setString("AidType", newValue);

		SystemConfig = true;
	}

	public String getDSCTIME() {
		return modData.getString("DiscontinuityTime");
	}

	public void setDSCTIME(String newValue) {
		modData.setString("DiscontinuityTime", newValue);

		SystemConfig = true;
	}

	public String getHFQLEVL() {
		return modData.getString("HoldoverQualityLevel");
	}

	public void setHFQLEVL(String newValue) {
		modData.setString("HoldoverQualityLevel", newValue);

		SystemConfig = true;
	}

	public String getPIRANGE() {
		return modData.getString("PullInRange");
	}

	public void setPIRANGE(String newValue) {
		modData.setString("PullInRange", newValue);

		SystemConfig = true;
	}

	public String getWTRSS() {
		return modData.getString("WaitTime");
	}

	public void setWTRSS(String newValue) {
		modData.setString("WaitTime", newValue);

		SystemConfig = true;
	}

	public String getSELMDE() {
		return modData.getString("SelectionMode");
	}

	/**
	 * Selection mode raises inputsSummary rather than SystemConfig, although its neighbours raise
	 * SystemConfig.
	 */
	public void setSELMDE(String newValue) {
		modData.setString("SelectionMode", newValue);
		inputsSummary = true;
	}

	public String getSYSTEMNAME() {
		return modData.getString("SystemName");
	}

	/**
	 * Only a changed non-null name raises StatusBar and SystemStatus. An identical repeated report
	 * sends no messages for it.
	 */
	public void setSYSTEMNAME(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("SystemName"))) {
				modData.setString("SystemName", newValue);

				StatusBar = true;
				SystemStatus = true;
			}
		}
	}

	public String[] getAlarmName() {
		return modData.getStringArray("AlarmName");
	}

	/**
	 * Stored unconditionally, with no change check and no flag.
	 */
	public void setAlarmName(String[] newValue) {
		modData.setStringArray("AlarmName", newValue);

	}

	public String[] getCONDSTR() {
		return modData.getStringArray("ConditionString");
	}

	/**
	 * arrayChanged decides whether anything happens. An unchanged array is neither stored nor
	 * flagged; a first report, with nothing stored yet, is always stored and raises AlarmsEvents.
	 */
	public void setCONDSTR(String[] newValue) {
		if (arrayChanged(newValue, modData.getStringArray("ConditionString"))) {
			modData.setStringArray("ConditionString", newValue);

			AlarmsEvents = true;
		}

	}

	public String[] getNTFCNCDE() {
		return modData.getStringArray("NotificationCode");
	}

	/**
	 * A changed notification code array affects three screens, so StatusBar, SystemStatus and
	 * AlarmsEvents are all raised.
	 */
	public void setNTFCNCDE(String[] newValue) {
		if (arrayChanged(newValue, modData.getStringArray("NotificationCode"))) {
			modData.setStringArray("NotificationCode", newValue);

			StatusBar = true;
			SystemStatus = true;
			AlarmsEvents = true;
		}
	}

	public String[] getSRVEFF() {
		return modData.getStringArray("ServiceEffecting");
	}

	/**
	 * Only AlarmsEvents is raised, and only when arrayChanged reports a difference.
	 */
	public void setSRVEFF(String[] newValue) {
		if (arrayChanged(newValue, modData.getStringArray("ServiceEffecting"))) {
			modData.setStringArray("ServiceEffecting", newValue);

			AlarmsEvents = true;
		}

	}

	public String[] getSALRMDATE() {
		return modData.getStringArray("StatusAlarmDate");
	}

	/**
	 * Of the status alarm arrays, only setSNTFCNCDE and setSCONDTYPE raise flags. The date, AID,
	 * AID type, condition description and time arrays are stored on change and flag nothing.
	 */
	public void setSALRMDATE(String[] newValue) {
		if (arrayChanged(newValue, modData.getStringArray("StatusAlarmDate"))) {
			modData.setStringArray("StatusAlarmDate", newValue);

		}

	}

	public String[] getSALRMAID() {
		return modData.getStringArray("StatusAlarmAid");
	}

	public void setSALRMAID(String[] newValue) {
		if (arrayChanged(newValue, modData.getStringArray("StatusAlarmAid"))) {
			modData.setStringArray("StatusAlarmAid", newValue);

		}

	}

	public String[] getSAIDTYPE() {
		return modData.getStringArray("StatusAidType");
	}

	public void setSAIDTYPE(String[] newValue) {
		if (arrayChanged(newValue, modData.getStringArray("StatusAidType"))) {
			modData.setStringArray("StatusAidType", newValue);

		}

	}

	public String[] getSNTFCNCDE() {
		return modData.getStringArray("StatusNtfcncde");
	}

	/**
	 * A changed status notification array raises five flags at once: AID status, alarm list,
	 * status bar, system status and LEDs.
	 */
	public void setSNTFCNCDE(String[] newValue) {
		if (arrayChanged(newValue, modData.getStringArray("StatusNtfcncde"))) {
			modData.setStringArray("StatusNtfcncde", newValue);

			aidStatus = true;
			alarmList = true;
			StatusBar = true;
			SystemStatus = true;
			LEDInfo = true;
		}
	}

	public String[] getSCONDTYPE() {
		return modData.getStringArray("StatusCondType");
	}

	/**
	 * Raises the same five flags as setSNTFCNCDE, again only when arrayChanged reports a
	 * difference.
	 */
	public void setSCONDTYPE(String[] newValue) {
		if (arrayChanged(newValue, modData.getStringArray("StatusCondType"))) {
			modData.setStringArray("StatusCondType", newValue);

			aidStatus = true;
			alarmList = true;

			StatusBar = true;
			SystemStatus = true;
			LEDInfo = true;
		}

	}

	public String[] getSCONDSCR() {
		return modData.getStringArray("StatusCondScr");
	}

	public void setSCONDSCR(String[] newValue) {

		if (arrayChanged(newValue, modData.getStringArray("StatusCondScr"))) {
			modData.setStringArray("StatusCondScr", newValue);

		}

	}

	public String[] getSALRMTIME() {
		return modData.getStringArray("StatusAlarmTime");
	}

	public void setSALRMTIME(String[] newValue) {
		if (arrayChanged(newValue, modData.getStringArray("StatusAlarmTime"))) {
			modData.setStringArray("StatusAlarmTime", newValue);

		}

	}

	public String getEnable() {
		return modData.getString("Enable");
	}

	/**
	 * Null is ignored, but an equal value is still stored and flagged. Every non-null report
	 * therefore raises the inputs summary, AID status and LED flags.
	 */
	public void setEnable(String newValue) {
		if (newValue != null) {		
				modData.setString("Enable", newValue);
				inputsSummary = true;
				aidStatus = true;
				LEDInfo = true;			
		}
	}

	public String getQCutoff() {
		return modData.getString("QualityCutoff");
	}

	/**
	 * Unconditional: any value, null included, is stored, and inputsSummary and aidStatus are
	 * raised on every call. The input setters from here through setExpectedState all follow this
	 * pattern.
	 */
	public void setQCutoff(String newValue) {
		modData.setString("QualityCutoff", newValue);

		inputsSummary = true;
		aidStatus = true;
	}

	public String getTconst() {
		return modData.getString("TimeConstant");
	}

	public void setTconst(String newValue) {
		modData.setString("TimeConstant", newValue);

		inputsSummary = true;
		aidStatus = true;

	}

	public String getESF() {
		return modData.getString("ESF");
	}

	public void setESF(String newValue) {
		modData.setString("ESF", newValue);

		inputsSummary = true;
		aidStatus = true;

	}

	public String getPriority() {
		return modData.getString("Priority");
	}

	public void setPriority(String newValue) {
		modData.setString("Priority", newValue);

		inputsSummary = true;
		aidStatus = true;

	}

	public String getTconstSec() {
		return modData.getString("TConstSec");
	}

	public void setTconstSec(String newValue) {
		modData.setString("TConstSec", newValue);

		inputsSummary = true;
		aidStatus = true;

	}

	public String getCurSsmVal() {
		return modData.getString("CurrentSsmValue");
	}

	public void setCurSsmVal(String newValue) {
		modData.setString("CurrentSsmValue", newValue);

		inputsSummary = true;
		aidStatus = true;

	}

	public String getPrcSig() {
		return modData.getString("PRCSignal");
	}

	public void setPrcSig(String newVal) {
		modData.setString("PRCSignal", newVal);

		inputsSummary = true;
		aidStatus = true;

	}

	public String getQlevel() {
		return modData.getString("QualityLevel");

	}

	public void setQlevel(String newVal) {
		modData.setString("QualityLevel", newVal);

		inputsSummary = true;
		aidStatus = true;

	}

	public String getAutopm() {
		return modData.getString("AutoUploadPm");
	}

	public void setAutopm(String newVal) {
		modData.setString("AutoUploadPm", newVal);

		inputsSummary = true;
		aidStatus = true;

	}

	public String getModelno() {
		return modData.getString("ModelNumber");
	}

	/**
	 * Writes the same "ModelNumber" key as setModelNo but with no change check. It raises the
	 * input flags even when nothing changed.
	 */
	public void setModelno(String newval) {
		modData.setString("ModelNumber", newval);

		inputsSummary = true;
		aidStatus = true;

	}

	public String getSsmenb() {
		return modData.getString("SSMEnable");
	}

	public void setSsmenb(String newVal) {
		modData.setString("SSMEnable", newVal);

		inputsSummary = true;
		aidStatus = true;

	}

	public String getMonitor() {
		return modData.getString("Monitor");
	}

	public void setMonitor(String newVal) {
		modData.setString("Monitor", newVal);

		inputsSummary = true;
		aidStatus = true;

	}

	public String getMeasdly() {
		return modData.getString("MeasurementDelay");
	}

	public void setMeasdly(String newVal) {
		modData.setString("MeasurementDelay", newVal);

		inputsSummary = true;
		aidStatus = true;

	}

	public String getB8ZS() {
		return modData.getString("BipolarZeroSubstitution");
	}

	public void setB8ZS(String newVal) {
		modData.setString("BipolarZeroSubstitution", newVal);

		inputsSummary = true;
		aidStatus = true;

	}

	public String getBridged() {
		return modData.getString("Bridged Input");
	}

	/**
	 * The key contains a space, so getBridged must use exactly the same string to read it back.
	 * The same applies to "Expected State" below.
	 */
	public void setBridged(String newVal) {
		modData.setString("Bridged Input", newVal);

		inputsSummary = true;
		aidStatus = true;
	}

	public String getExpectedState() {
		return modData.getString("Expected State");
	}

	public void setExpectedState(String newVal) {
		modData.setString("Expected State", newVal);

		inputsSummary = true;
		aidStatus = true;

	}

	/**
	 * Alarm attribute keys are the prefix plus the caller's id, so each alarm attribute row has
	 * its own entry.
	 */
	public String getALARM_ATTR_AID(String id) {
		return modData.getString("AlarmAttrAid" + id);
	}

	/**
	 * Takes an int while setALARM_ATTR_ID takes a String. Both build the same key: num 3 and "3"
	 * each give "AlarmAttrId3".
	 */
	public String getALARM_ATTR_ID(int num) {
		return modData.getString("AlarmAttrId" + num);
	}

	public String getALARM_ATTR_LEVEL(String id) {
		return modData.getString("AlarmAttrLevel" + id);
	}

	public String getALARM_ATTR_LOG(String id) {
		return modData.getString("AlarmAttrLog" + id);
	}

	/**
	 * Any changed attribute value raises alarmAttr. notifyUI then sends one AlarmConfigMessage for
	 * the stored AID, whichever row changed.
	 */
	public void setALARM_ATTR_AID(String id, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("AlarmAttrAid" + id))) {
				modData.setString("AlarmAttrAid" + id, newValue);

				alarmAttr = true;
			}
		}
	}

	public void setALARM_ATTR_ID(String num, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("AlarmAttrId" + num))) {
				modData.setString("AlarmAttrId" + num, newValue);
				alarmAttr = true;
			}
		}
	}

	public void setALARM_ATTR_LEVEL(String id, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("AlarmAttrLevel" + id))) {
				modData.setString("AlarmAttrLevel" + id, newValue);

				alarmAttr = true;
			}
		}
	}

	public void setALARM_ATTR_LOG(String id, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("AlarmAttrLog" + id))) {
				modData.setString("AlarmAttrLog" + id, newValue);

				alarmAttr = true;
			}
		}
	}

	/**
	 * Walks the flags in a fixed order. For each raised flag it takes a message from MessagePool,
	 * sets its AID and MessageType, and passes it to the router's network element. Flags are only
	 * read here; calling this twice without reset sends the same messages twice.
	 */
	public void notifyUI(IPDRouter arouter) {
		IStringMessage lsm;
		String taid, expShelf;
		// Every message in this pass goes through this one network element reference taken from
		// the router.
		INetworkElement ne = arouter.getNetworkElement();

		// Blocks that use getAID pass the stored AID through unchanged. Only the LED,
		// expansion-summary, NTP and PTP status blocks rewrite it first.
		if (AlarmsEvents) {
			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "EventsAndAlarmsMessage");
			ne.processCommand(lsm);

		}

		if (StatusBar) {
			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "StatusBarMessage");
			ne.processCommand(lsm);

		}

		if (SystemConfig) {
			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "SystemConfigMessage");
			ne.processCommand(lsm);

		}

		if (SystemStatus) {
			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "SystemStatusMessage");
			ne.processCommand(lsm);

		}

		if (LEDInfo) {
			// This is the only block that takes its message with the "ScreenMessage" key; every
			// other block uses "ScreenMessageFalse".
			lsm = MessagePool.getStringMessage("ScreenMessage");
			taid = getAID();
			// output port AIDs are reported against the AID of their card pair
			if (taid.endsWith("OUT1A") || taid.endsWith("OUT2A")) {
				// substring(0, 6) keeps the shelf and card prefix, so a matching AID needs at
				// least six characters. For example, "S0-OUT2A" ends with "OUT2A" and becomes
				// "S0-OUT" plus "A", that is "S0-OUTA".
				taid = taid.substring(0, 6) + "A";
			}
			if (taid.endsWith("OUT3B") || taid.endsWith("OUT4B")) {
				taid = taid.substring(0, 6) + "B";
			}
			if (taid.endsWith("OUT5C") || taid.endsWith("OUT6C")) {
				taid = taid.substring(0, 6) + "C";
			}
			if (taid.endsWith("OUT7D") || taid.endsWith("OUT8D")) {
				taid = taid.substring(0, 6) + "D";
			}
			// Two-digit ports map the same way: "S1-OUT10E" becomes "S1-OUT" plus "E", giving
			// "S1-OUTE". After any rewrite taid is seven characters ending in a single letter, so
			// no later suffix test can match again.
			if (taid.endsWith("OUT9E") || taid.endsWith("OUT10E")) {
				taid = taid.substring(0, 6) + "E";
			}
			if (taid.endsWith("OUT11F") || taid.endsWith("OUT12F")) {
				taid = taid.substring(0, 6) + "F";
			}
			if (taid.endsWith("OUT13G") || taid.endsWith("OUT14G")) {
				taid = taid.substring(0, 6) + "G";
			}
			if (taid.endsWith("OUT15H") || taid.endsWith("OUT16H")) {
				taid = taid.substring(0, 6) + "H";
			}
			// An AID matching none of the suffixes, such as a clock or shelf AID, is sent
			// unchanged.
			lsm.setString("AID", taid);
			lsm.setString("MessageType", "LEDInfoMessage");
			ne.processCommand(lsm);

		}

		// The base-shelf summary goes to the fixed AID "Outputs" rather than to the stored AID.
		if (outputsSummary) {
			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", "Outputs");
			lsm.setString("MessageType", "OutputPortsSummary");
			ne.processCommand(lsm);

		}

		if (outputsSummaryEx) {
			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			taid = getAID();
			// The shelf is the single character at index 1 of the stored AID. For AID "S2-OUT3B",
			// expShelf is "2", so the message is addressed to "GetData2" with type
			// "ExOutputPortsSummary2". The stored AID needs at least two characters.
			expShelf = taid.substring(1, 2);
			taid = "GetData" + expShelf;
			lsm.setString("AID", taid);
			lsm.setString("MessageType", "ExOutputPortsSummary" + expShelf);
			ne.processCommand(lsm);

		}

		if (outputStatus) {

			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "OutputPortStatusMessage");
			ne.processCommand(lsm);

		}

		// The NTP and PTP base-shelf summaries use fixed blade AIDs instead of the stored AID.
		if (ntpSummary) {
			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", "NTP Blade");
			lsm.setString("MessageType", "NtpPortsSummary");
			ne.processCommand(lsm);

		}
		
		if (ptpSummary) {
			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", "PTP Blade");
			lsm.setString("MessageType", "PtpPortsSummary");
			ne.processCommand(lsm);

		}

		if (ntpSummaryEx) {
			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			taid = getAID();
			// Same shelf extraction as the output summary: the character at index 1 of the stored
			// AID is appended to both the AID and the message type.
			expShelf = taid.substring(1, 2);
			taid = "GetData" + expShelf;
			lsm.setString("AID", taid);

			lsm.setString("MessageType", "ExpNtpPortsSummary" + expShelf);
			ne.processCommand(lsm);

		}
		
		if (ptpSummaryEx) {
			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			taid = getAID();

			// The shelf comes from the stored AID, even though the PTP setters chose this flag
			// from their own aaid argument.
			expShelf = taid.substring(1, 2);
			taid = "GetData" + expShelf;
			lsm.setString("AID", taid);

			lsm.setString("MessageType", "ExpPtpPortsSummary" + expShelf);
			ne.processCommand(lsm);

		}

		// Addressed to the fixed AID "Inputs". Many input setters raise this flag unconditionally,
		// so it is sent whenever any of them ran in the cycle.
		if (inputsSummary) {

			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", "Inputs");
			lsm.setString("MessageType", "InputPortsSummary");
			ne.processCommand(lsm);

		}

		// One message covers every alarm attribute row that changed.
		if (alarmAttr) {
			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", getAID());

			lsm.setString("MessageType", "AlarmConfigMessage");
			ne.processCommand(lsm);
		}

		if (commandSecurity) {
			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "CommandSecurityMessage");
			ne.processCommand(lsm);

		}

		if (ntpStatus) {
			// Uses the AID stored by setNTPAid, not the main AID, keeping its first six characters
			// plus its last one. For example, "S1-NTP2B" becomes "S1-NTP" plus "B", that is
			// "S1-NTPB". The NTP AID must have been stored and have at least six characters.
			taid = getNTPAid();

			taid = taid.substring(0, 6)
					+ taid.substring(taid.length() - 1, taid.length());

			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");

			lsm.setString("AID", taid);

			lsm.setString("MessageType", "NtpPortStatusMessage");
			ne.processCommand(lsm);

		}

		
		if (ptpStatus) {
			taid = getAID();

			// AIDs ending in "PG1" or "PG2" keep their first seven characters; all others keep six
			// plus the last. So "S0-PTP3-PG1" gives "S0-PTP3", while "S0-PTP3B" gives "S0-PTPB".
			if (taid.endsWith("PG1") || taid.endsWith("PG2"))
				taid = taid.substring(0, 7);
			else
				taid = taid.substring(0, 6)
						+ taid.substring(taid.length() - 1, taid.length());

			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");

			lsm.setString("AID", taid);

			lsm.setString("MessageType", "PtpPortStatusMessage");
			ne.processCommand(lsm);

		}

		if (ntpStat) {
			// Shortens the NTP AID exactly as the ntpStatus block does, but sends the NtpStatus
			// message type.
			taid = getNTPAid();

			taid = taid.substring(0, 6)
					+ taid.substring(taid.length() - 1, taid.length());

			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");

			lsm.setString("AID", taid);

			lsm.setString("MessageType", "NtpStatus");
			ne.processCommand(lsm);

		}

		if (ntpAlarms) {

			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");

			lsm.setString("AID", getAID());

			lsm.setString("MessageType", "NTPAlarmConfig");
			ne.processCommand(lsm);

		}
		
		
		// Only clock AIDs produce messages here. An AID starting with "S0-CLK" or "CLK" gets an
		// input status message, plus a threshold message when thresholdSet is raised. Any other
		// AID sends nothing for this flag, even though output setters raise it too.
		if (aidStatus) {

			taid = getAID();

			if (taid.startsWith("S0-CLK") || taid.startsWith("CLK")) {
				lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "InputPortStatusMessage");
				ne.processCommand(lsm);
				
				if( thresholdSet)
				{
					// A separate variable holds the threshold message, so the status message sent
					// just before is not reused.
					IStringMessage lsmTH = MessagePool
					.getStringMessage("ScreenMessageFalse");
					lsmTH.setString("AID", getAID());
					lsmTH.setString("MessageType", "InputThresholdMessage");
					ne.processCommand(lsmTH);
				}
			}

			// The exact AID "CLK" also passed the startsWith test above. It therefore receives the
			// input status message and then this monitoring configuration message as well.
			if (taid.equals("CLK")) {

				lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "MonitoringConfigMessage");
				ne.processCommand(lsm);
			}

		}
		
		// The remaining PTP blocks address the stored AID unchanged and run in this order: VLAN,
		// port info, events and alarms, port operations.
		if (ptpVLAN) {

			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "PTPPortVLAN");
			ne.processCommand(lsm);

		}

		if (ptpPortInfo ) {

			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "PtpPortInfoMessage");
			ne.processCommand(lsm);

		}
		
		
		if (ptpEventsAlarms) {

			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "PtpEventsAlarmsMessage");
			ne.processCommand(lsm);

		}
		
		if (ptpPortOperations ) {

			lsm = MessagePool
					.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "PtpPortOperationsMessage");
			ne.processCommand(lsm);

		}

	}
	
	
	

	/**
	 * Returns true when oldStr is null, the lengths differ, or any position differs; two nulls at
	 * the same position count as equal. When oldStr exists, newStr is read for its length, so
	 * callers pass a non-null array. Old {"A", null} against new {"A", "B"} returns true; old
	 * {"A", null} against new {"A", null} returns false.
	 */
	private boolean arrayChanged(String[] newStr, String[] oldStr) {

		// No stored array yet counts as a change, so the first report of each array is always
		// stored and flagged.
		if (oldStr == null)
			return true;

		// A longer or shorter array is a change even if the shared positions match. For example,
		// {"A"} against {"A", "B"} returns true here.
		if (newStr.length != oldStr.length) // In case the array size is changed
			return true;

		for (int i = 0; i < newStr.length; i++) {

			if ((oldStr[i] == null) && (newStr[i] != null))
				return true;

			if ((newStr[i] == null) && (oldStr[i] != null))
				return true;

			// Any position with exactly one null has already returned by now. So when either side
			// is non-null, both are, and equals is called on a non-null newStr[i]; two nulls skip
			// this test.
			if (((newStr[i] != null) || (oldStr[i] != null))
					&& (!newStr[i].equals(oldStr[i])))
				return true;

		}

		// Reached only when the lengths match and every position is equal, or null on both sides.
		return false;
	}

	/**
	 * Clears every change flag but keeps the stored values in modData, so later setters compare
	 * against them. Call this after notifyUI; otherwise the next pass sends the same messages
	 * again.
	 */
	public void reset() {
		StatusBar = false;
		SystemConfig = false;
		SystemStatus = false;
		CommModuleAlarmConfig = false;
		CommModuleConfig = false;
		alarmList = false;
		aidStatus = false;
		alarmAttr = false;
		commandSecurity = false;
		outputsSummary = false;
		outputsSummaryEx = false;
		outputStatus = false;
		inputsSummary = false;
		ntpStatus = false;
		ntpStat = false;
		ntpSummary = false;
		ntpSummaryEx = false;
		ptpStatus = false;
		ntpAlarms = false;
		AlarmsEvents = false;
		thresholdSet =false;
		LEDInfo = false;
		ptpVLAN = false;
		ptpEventsAlarms = false;
		ptpPortInfo = false;
		ptpPortOperations = false;
		ptpSummary = false;
		ptpSummaryEx= false;
	}

	public String getDATETIME() {
		return modData.getString("Date");
	}

	/**
	 * Stores under the string key "Date". setDate and getDate use the same key name for the alarm
	 * date array through the array accessors.
	 */
	public void setDATETIME(String newValue) {
		modData.setString("Date", newValue);

		SystemConfig = true;
	}

	public String getRemAutoMes() {
		return modData.getString("RemoteAutoMaticMessages");
	}

	/**
	 * Each communication setter from here to setScramble stores unconditionally and raises
	 * SystemConfig on every call, null included.
	 */
	public void setRemAutoMes(String newVal) {
		modData.setString("RemoteAutoMaticMessages", newVal);

		SystemConfig = true;
	}

	public String getLocalBaudRateMes() {
		return modData.getString("LocalBaudRateMessages");
	}

	public void setLocalBaudRateMes(String newVal) {
		modData.setString("LocalBaudRateMessages", newVal);

		SystemConfig = true;
	}

	public String getIpNe() {
		return modData.getString("IpneAuxMem");
	}

	public void setIpNe(String newVal) {
		modData.setString("IpneAuxMem", newVal);

		SystemConfig = true;
	}

	public String getIpSubnet() {
		return modData.getString("IpSubnetAuxMem");
	}

	public void setIpSubnet(String newVal) {
		modData.setString("IpSubnetAuxMem", newVal);

		SystemConfig = true;
	}

	public String getIpGate() {
		return modData.getString("IpGateAuxMem");
	}

	public void setIpGate(String newVal) {
		modData.setString("IpGateAuxMem", newVal);

		SystemConfig = true;
	}

	public String getIpEm1() {
		return modData.getString("IpEm1AuxMem");
	}

	public void setIpEm1(String newVal) {
		modData.setString("IpEm1AuxMem", newVal);

		SystemConfig = true;
	}

	public String getIpEm2() {
		return modData.getString("IpEm2AuxMem");
	}

	public void setIpEm2(String newVal) {
		modData.setString("IpEm2AuxMem", newVal);

		SystemConfig = true;
	}

	public String getIpLm1() {
		return modData.getString("IpLm1AuxMem");
	}

	public void setIpLm1(String newVal) {
		modData.setString("IpLm1AuxMem", newVal);

		SystemConfig = true;
	}

	public String getIpLm2() {
		return modData.getString("IpLm2AuxMem");
	}

	public void setIpLm2(String newVal) {
		modData.setString("IpLm2AuxMem", newVal);

		SystemConfig = true;
	}

	public String getPortCmds() {
		return modData.getString("PortCmdsAuxMem");
	}

	public void setPortCmds(String newVal) {
		modData.setString("PortCmdsAuxMem", newVal);

		SystemConfig = true;
	}

	public String getPortAo() {
		return modData.getString("PortAoAuxMem");
	}

	public void setPortAo(String newVal) {
		modData.setString("PortAoAuxMem", newVal);

		SystemConfig = true;
	}

	public String getInactTime() {
		return modData.getString("InActivityTime");
	}

	public void setInactTime(String newVal) {
		modData.setString("InActivityTime", newVal);

		SystemConfig = true;
	}

	public String getAoMerge() {
		return modData.getString("AoMerge");
	}

	public void setAoMerge(String newVal) {
		modData.setString("AoMerge", newVal);

		SystemConfig = true;
	}

	public String getScramble() {
		return modData.getString("SCRAMBLE");
	}

	public void setScramble(String newVal) {
		modData.setString("SCRAMBLE", newVal);

		SystemConfig = true;
	}

	public String getSngClk() {
		return modData.getString("SingleClock");
	}

	/**
	 * Only inputsSummary is raised, unlike the communication setters around it.
	 */
	public void setSngClk(String newVal) {
		modData.setString("SingleClock", newVal);

		inputsSummary = true;
	}

	public String getLocPortSecu() {
		return modData.getString("Local");
	}

	/**
	 * Port security raises both the inputs summary and the system configuration flags, on every
	 * call.
	 */
	public void setLocPortSecu(String newVal) {
		modData.setString("Local", newVal);

		inputsSummary = true;
		SystemConfig = true;
	}

	public String getRemPortSecu() {
		return modData.getString("Remote");
	}

	public void setRemPortSecu(String newVal) {
		modData.setString("Remote", newVal);

		inputsSummary = true;
		SystemConfig = true;
	}

	public String getTermLocal() {
		return modData.getString("TerminateLocal");
	}

	public void setTermLocal(String newVal) {
		modData.setString("TerminateLocal", newVal);

		SystemConfig = true;
	}

	public String getTermRemote() {
		return modData.getString("TerminateRemote");
	}

	public void setTermRemote(String newVal) {
		modData.setString("TerminateRemote", newVal);
		SystemConfig = true;
	}

	public String getLocAutoOutput() {
		return modData.getString("LocalAutomaticMessages");
	}

	/**
	 * Local automatic message settings also appear on the status bar and system status screens, so
	 * three flags are raised on every call.
	 */
	public void setLocAutoOutput(String newVal) {
		modData.setString("LocalAutomaticMessages", newVal);

		SystemConfig = true;
		StatusBar = true;
		SystemStatus = true;
	}

	public String getName() {
		return modData.getString("Name");
	}

	/**
	 * Stored unconditionally under "Name". This key is separate from "SystemName", which
	 * setSYSTEMNAME uses.
	 */
	public void setName(String newVAl) {

		modData.setString("Name", newVAl);
		SystemConfig = true;
	}

	public String getOUT_CONNECTORCARD_1() {
		return modData.getString("ConCard1");
	}

	public String getOUT_CONNECTORCARD_2() {
		return modData.getString("ConCard2");
	}

	public String getOUT_EXPCARD_1() {
		return modData.getString("ExpCard1");
	}

	public String getOUT_EXPCARD_2() {
		return modData.getString("ExpCard2");
	}

	public String getOUT_EXPDRIVERCARD() {
		return modData.getString("ExpectedDriverCard");
	}

	public String getOUT_EXPPROTECTION() {
		return modData.getString("ExpectedProtection");
	}

	public String getOUT_FRAMING_1() {
		return modData.getString("Framing1");
	}

	public String getOUT_FRAMING_2() {
		return modData.getString("Framing2");
	}

	public String getOUT_CCDELAY_1() {
		return modData.getString("CCDelay1");
	}

	public String getOUT_CCDELAY_2() {
		return modData.getString("CCDelay2");
	}

	public String getOUT_INSERVICE() {
		return modData.getString("InService");
	}

	/**
	 * Keys join the port AID and port number with no separator. For example, aid "S0-OUT1A" and
	 * port 2 give "SquelchS0-OUT1A2"; setOUT_SQUELCH builds the same key from the same arguments.
	 */
	public String getOUT_SQUELCH(String aid, int port) {

		return modData.getString("Squelch" + aid + port);
	}

	public String getOUT_ENABLE(String aid, int port) {

		return modData.getString("Enable" + aid + port);

	}

	public String getPORT_LABEL(String aid, int port) {
		return modData.getString("Label" + aid + port);
	}
	
	
	/**
	 * Threshold keys are a short prefix plus the caller's key, matching the setTH_ setters one for
	 * one.
	 */
	public String getTH_THR(String key) {
		return modData.getString("THR" + key );
	}
	
	public String getTH_CRI(String key) {
		return modData.getString("CRI" + key );
	}
	
	public String getTH_RPT(String key) {
		return modData.getString("RPT" + key );
	}
	
	public String getTH_PM(String key) {
		return modData.getString("PM" + key );
	}
	
	public String getTH_GOOD(String key) {
		return modData.getString("GOOD" + key );
	}


	/**
	 * A changed connector card raises aidStatus and one of the two output summary flags, but not
	 * outputStatus. The summary flag is chosen by whether the stored AID starts with "S0-OUT".
	 */
	public void setOUT_CONNECTORCARD_1(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("ConCard1"))) {

				modData.setString("ConCard1", newValue);
				aidStatus = true;

				// Reads the stored AID to choose the summary flag, so setAID must have stored one
				// before this runs.
				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT"))
					outputsSummary = true;
				else
					outputsSummaryEx = true;

			}

		}
	}

	public void setOUT_CONNECTORCARD_2(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("ConCard2"))) {

				modData.setString("ConCard2", newValue);
				aidStatus = true;
				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT"))
					outputsSummary = true;
				else
					outputsSummaryEx = true;

			}

		}
	}

	/**
	 * The expected card, driver, protection, framing and CC delay setters raise outputStatus as
	 * well as aidStatus and a summary flag.
	 */
	public void setOUT_EXPCARD_1(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("ExpCard1"))) {

				modData.setString("ExpCard1", newValue);
				aidStatus = true;
				outputStatus = true;

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT"))
					outputsSummary = true;
				else
					outputsSummaryEx = true;

			}

		}
	}

	public void setOUT_EXPCARD_2(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("ExpCard2"))) {

				modData.setString("ExpCard2", newValue);
				aidStatus = true;
				outputStatus = true;

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT"))
					outputsSummary = true;
				else
					outputsSummaryEx = true;

			}

		}
	}

	public void setOUT_EXPDRIVERCARD(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("ExpectedDriverCard"))) {

				modData.setString("ExpectedDriverCard", newValue);
				aidStatus = true;
				outputStatus = true;

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT"))
					outputsSummary = true;
				else
					outputsSummaryEx = true;

			}

		}
	}

	public void setOUT_EXPPROTECTION(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("ExpectedProtection"))) {

				modData.setString("ExpectedProtection", newValue);
				aidStatus = true;
				outputStatus = true;

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT"))
					outputsSummary = true;
				else
					outputsSummaryEx = true;

			}

		}
	}

	public void setOUT_FRAMING_1(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("Framing1"))) {

				modData.setString("Framing1", newValue);
				aidStatus = true;
				outputStatus = true;

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT"))
					outputsSummary = true;
				else
					outputsSummaryEx = true;

			}

		}
	}

	public void setOUT_FRAMING_2(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("Framing2"))) {

				modData.setString("Framing2", newValue);
				aidStatus = true;
				outputStatus = true;

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT"))
					outputsSummary = true;
				else
					outputsSummaryEx = true;

			}

		}
	}

	public void setOUT_CCDELAY_1(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("CCDelay1"))) {

				modData.setString("CCDelay1", newValue);
				aidStatus = true;
				outputStatus = true;

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT"))
					outputsSummary = true;
				else
					outputsSummaryEx = true;

			}

		}
	}

	public void setOUT_CCDELAY_2(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("CCDelay2"))) {

				modData.setString("CCDelay2", newValue);
				aidStatus = true;
				outputStatus = true;

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT"))
					outputsSummary = true;
				else
					outputsSummaryEx = true;

			}

		}
	}

	/**
	 * In addition to the flags the other output setters raise, a changed in-service value also
	 * raises LEDInfo.
	 */
	public void setOUT_INSERVICE(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("InService"))) {

				modData.setString("InService", newValue);
				aidStatus = true;
				outputStatus = true;

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT"))
					outputsSummary = true;
				else
					outputsSummaryEx = true;

				LEDInfo = true;

			}

		}
	}

	/**
	 * Routes on the aid argument, not the stored AID. It raises outputStatus, a summary flag and
	 * LEDInfo, but not aidStatus.
	 */
	public void setOUT_SQUELCH(String aid, int port, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("Squelch" + aid + port))) {

				modData.setString("Squelch" + aid + port, newValue);
				outputStatus = true;

				if (aid.startsWith("S0-OUT"))
					outputsSummary = true;
				else
					outputsSummaryEx = true;

				LEDInfo = true;

			}

		}
	}

	/**
	 * Same key scheme as squelch. It raises outputStatus and a summary flag, but not LEDInfo.
	 */
	public void setOUT_ENABLE(String aid, int port, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("Enable" + aid + port))) {

				modData.setString("Enable" + aid + port, newValue);
				outputStatus = true;

				if (aid.startsWith("S0-OUT"))
					outputsSummary = true;
				else
					outputsSummaryEx = true;

			}

		}
	}

	/**
	 * Labels use the same AID-plus-port key scheme and the same flags as setOUT_ENABLE.
	 */
	public void setPORT_LABEL(String aid, int port, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("Label" + aid + port))) {

				modData.setString("Label" + aid + port, newValue);
				outputStatus = true;

				if (aid.startsWith("S0-OUT"))
					outputsSummary = true;
				else
					outputsSummaryEx = true;

			}

		}
	}

	// NTP
	public String getNTP_MGMMAC(String aaid) {
		// Most NTP getters append the caller's aaid to a prefix, so each NTP card has its own
		// entry. Those without a parameter read one entry for the whole element.
		return modData.getString("ManageMac" + aaid);
	}

	public String getNTP_PAMAC(String aaid) {
		return modData.getString("LocalMac" + aaid);
	}

	public String getNTP_MGMIP(String aaid) {
		return modData.getString("ManageIp" + aaid);
	}

	public String getNTP_MGMMASK(String aaid) {
		return modData.getString("ManageMask" + aaid);
	}

	public String getNTP_MGMGATE(String aaid) {
		return modData.getString("ManageGate" + aaid);
	}

	public String getNTP_INSRVC() {
		return modData.getString("AdminState");
	}

	public String getNTP_NTPPAIR() {
		return modData.getString("NtpConfiguration");
	}

	public String getNTP_NTPSLOT(String aaid) {
		return modData.getString("NtpSlot" + aaid);
	}

	public String getNTP_PPAIP() {
		return modData.getString("PortsIp");
	}

	public String getNTP_PPAMASK() {
		return modData.getString("PortsMask");
	}

	public String getNTP_PPAGATE() {
		return modData.getString("PortsGateway");
	}

	public String getNTP_STATE() {
		return modData.getString("NtpState");
	}

	public String getNTP_CONNCARD_1() {
		return modData.getString("NtpConCard_1");
	}

	public String getNTP_DRVCARD_1() {
		return modData.getString("NtpDrvCard_1");
	}

	public String getNTP_CONNCARD_2() {
		return modData.getString("NtpConCard_2");
	}

	public String getNTP_DRVCARD_2() {
		return modData.getString("NtpDrvCard_2");
	}

	public String getNTP_PBMAC(String aaid) {
		return modData.getString("LocalBMac" + aaid);
	}

	public String getNTP_PASPD(String aaid) {
		return modData.getString("SpeedPortA" + aaid);
	}

	public String getNTP_PADPLX(String aaid) {
		return modData.getString("DuplexPortA" + aaid);
	}

	public String getNTP_PALINK(String aaid) {
		return modData.getString("LinkPortA" + aaid);
	}

	public String getNTP_PBSPD(String aaid) {
		return modData.getString("SpeedPortB" + aaid);
	}

	public String getNTP_PBDPLX(String aaid) {
		return modData.getString("DuplexPortB" + aaid);
	}

	public String getNTP_PBLINK(String aaid) {
		return modData.getString("LinkPortB" + aaid);
	}

	public String getNTP_PPBIP() {
		return modData.getString("PortsBIp");
	}

	public String getNTP_PPBMASK() {
		return modData.getString("PortsBMask");
	}

	public String getNTP_PPBGATE() {
		return modData.getString("PortsBGateway");
	}

	public String getNTP_SVRPREFER() {
		return modData.getString("ServerPreference");
	}

	public String getNTP_BONDMODE() {
		return modData.getString("BondMode");
	}

	public String getNTP_BCIP_1() {
		return modData.getString("NtpIp_1");
	}

	public String getNTP_BCIP_2() {
		return modData.getString("NtpIp_2");
	}

	public String getNTP_BCIP_3() {
		return modData.getString("NtpIp_3");
	}

	public String getNTP_BCIP_4() {
		return modData.getString("NtpIp_4");
	}

	public String getNTP_BCMKEY_1() {
		return modData.getString("MD5Key_1");
	}

	public String getNTP_BCMKEY_2() {
		return modData.getString("MD5Key_2");
	}

	public String getNTP_BCMKEY_3() {
		return modData.getString("MD5Key_3");
	}

	public String getNTP_BCMKEY_4() {
		return modData.getString("MD5Key_4");
	}

	public String getNTP_BCRATE_1() {
		return modData.getString("PacketRate_1");
	}

	public String getNTP_BCRATE_2() {
		return modData.getString("PacketRate_2");
	}

	public String getNTP_BCRATE_3() {
		return modData.getString("PacketRate_3");
	}

	public String getNTP_BCRATE_4() {
		return modData.getString("PacketRate_4");
	}

	public String getNTP_BCTTL_1() {
		return modData.getString("PacketTime_1");
	}

	public String getNTP_BCTTL_2() {
		return modData.getString("PacketTime_2");
	}

	public String getNTP_BCTTL_3() {
		return modData.getString("PacketTime_3");
	}

	public String getNTP_BCTTL_4() {
		return modData.getString("PacketTime_4");
	}

	public String getNTP_SVRIP(String srv) {
		return modData.getString("ServerIp" + srv);
	}

	public String getNTP_SVRMKEY(String srv) {
		return modData.getString("ServerMD5Key" + srv);
	}

	public String getNTP_SVRMAX(String srv) {
		return modData.getString("ServerMaxTime" + srv);
	}

	public String getNTP_SVRMIN(String srv) {
		return modData.getString("ServerMinTime" + srv);
	}

	public String getNTP_MKEYID(String srv) {
		return modData.getString("NtpKeyId" + srv);
	}

	public String getNTP_MKEYVAL(String srv) {
		return modData.getString("NtpKeyVal" + srv);
	}

	public String getNTP_TSDELAY() {
		return modData.getString("TODDelay");
	}

	public String getNTP_PPAWT() {
		return modData.getString("PPAWeight");
	}

	public String getNTP_PATYPE(String aaid) {
		return modData.getString("TypePortA" + aaid);
	}

	public String getNTP_PBTYPE(String aaid) {
		return modData.getString("TypePortB" + aaid);
	}

	public String getNTP_MGMLINK(String aaid) {
		return modData.getString("MGMLink" + aaid);
	}

	public String getNTP_CARDSTATUS(String aaid) {
		return modData.getString("NtpCardStatus" + aaid);
	}

	public String getNTP_PORTASTATUS(String aaid) {
		return modData.getString("PortAStatus" + aaid);
	}

	public String getNTP_PORTBSTATUS(String aaid) {
		return modData.getString("PortBStatus" + aaid);
	}

	/**
	 * NTP port setters choose the summary flag from the stored AID and accept both "S0-OUT" and
	 * "OUT" prefixes. The output setters above accept only "S0-OUT".
	 */
	public void setNTP_MGMMAC(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("ManageMac" + aaid))) {
				modData.setString("ManageMac" + aaid, newValue);

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;
			}

		}
	}

	public void setNTP_PAMAC(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LocalMac" + aaid))) {

				modData.setString("LocalMac" + aaid, newValue);

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	/**
	 * Stores the AID from which the ntpStatus and ntpStat messages are addressed. It has no change
	 * check and raises no flag, so it must be stored before notifyUI reads it.
	 */
	public void setNTPAid(String newValue) {
		modData.setString("NTPAID", newValue);
	}

	public String getNTPAid() {
		return modData.getString("NTPAID");
	}

	/**
	 * Stored unconditionally with no flag. PAIRNtp and PAIRPtp are keyed per card AID.
	 */
	public void setPAIRNtp(String newValue, String aaid) {
		modData.setString("PairNtp" + aaid, newValue);
	}

	public String getPAIRNtp(String aaid) {
		return modData.getString("PairNtp" + aaid);
	}

	/**
	 * Changes to the management network raise only ntpStatus, not a summary flag.
	 */
	public void setNTP_MGMIP(String newValue, String aaid) {

		if (newValue != null) {
			if (!newValue.equals(modData.getString("ManageIp" + aaid))) {
				modData.setString("ManageIp" + aaid, newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_MGMMASK(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("ManageMask" + aaid))) {
				modData.setString("ManageMask" + aaid, newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_MGMGATE(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("ManageGate" + aaid))) {
				modData.setString("ManageGate" + aaid, newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	/**
	 * The NTP setters from here to setNTP_DRVCARD_2 use fixed keys with no aaid suffix. Each
	 * stores only a changed non-null value and then raises ntpStatus.
	 */
	public void setNTP_INSRVC(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("AdminState"))) {
				modData.setString("AdminState", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_NTPPAIR(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("NtpConfiguration"))) {
				modData.setString("NtpConfiguration", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_NTPSLOT(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("NtpSlot"))) {
				modData.setString("NtpSlot", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_PPAIP(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PortsIp"))) {
				modData.setString("PortsIp", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_PPAMASK(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PortsMask"))) {
				modData.setString("PortsMask", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_PPAGATE(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PortsGateway"))) {
				modData.setString("PortsGateway", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_TSSTATE(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("NtpState"))) {
				modData.setString("NtpState", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_CONNCARD_1(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("NtpConCard_1"))) {
				modData.setString("NtpConCard_1", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_CONNCARD_2(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("NtpConCard_2"))) {
				modData.setString("NtpConCard_2", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_DRVCARD_1(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("NtpDrvCard_1"))) {
				modData.setString("NtpDrvCard_1", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_DRVCARD_2(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("NtpDrvCard_2"))) {
				modData.setString("NtpDrvCard_2", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	/**
	 * Port B MAC, speed, duplex, link and type changes select a summary flag by the stored AID, in
	 * the same way as setNTP_MGMMAC.
	 */
	public void setNTP_PBMAC(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LocalBMac" + aaid))) {
				modData.setString("LocalBMac" + aaid, newValue);

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_PASPD(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("SpeedPortA" + aaid))) {
				modData.setString("SpeedPortA" + aaid, newValue);

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_PADPLX(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("DuplexPortA" + aaid))) {
				modData.setString("DuplexPortA" + aaid, newValue);

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_PBSPD(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("SpeedPortB" + aaid))) {
				modData.setString("SpeedPortB" + aaid, newValue);

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_PBDPLX(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("DuplexPortB" + aaid))) {
				modData.setString("DuplexPortB" + aaid, newValue);

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_PALINK(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LinkPortA" + aaid))) {
				modData.setString("LinkPortA" + aaid, newValue);

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_PBLINK(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LinkPortB" + aaid))) {
				modData.setString("LinkPortB" + aaid, newValue);

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_PATYPE(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("TypePortA" + aaid))) {
				modData.setString("TypePortA" + aaid, newValue);

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_PBTYPE(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("TypePortB" + aaid))) {
				modData.setString("TypePortB" + aaid, newValue);

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_MGMLINK(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("MGMLink" + aaid))) {
				modData.setString("MGMLink" + aaid, newValue);

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	/**
	 * The redundancy status setters store unconditionally, null included, and always raise a
	 * summary flag even when the status is unchanged.
	 */
	public void setNTP_REDCARD(String newValue, String aaid) {

		modData.setString("NtpCardStatus" + aaid, newValue);

		String aid = modData.getString("AID");

		if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

			ntpSummary = true;
		else
			ntpSummaryEx = true;

	}

	public void setNTP_REDPORTA(String newValue, String aaid) {
		modData.setString("PortAStatus" + aaid, newValue);

		String aid = modData.getString("AID");

		if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

			ntpSummary = true;
		else
			ntpSummaryEx = true;

	}

	public void setNTP_REDPORTB(String newValue, String aaid) {
		modData.setString("PortBStatus" + aaid, newValue);

		String aid = modData.getString("AID");

		if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

			ntpSummary = true;
		else
			ntpSummaryEx = true;

	}

	/**
	 * Port B network values and the server, bonding, delay and weight settings raise ntpStatus on
	 * change.
	 */
	public void setNTP_PPBIP(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PortsBIp"))) {
				modData.setString("PortsBIp", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_PPBMASK(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PortsBMask"))) {
				modData.setString("PortsBMask", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_PPBGATE(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PortsBGateway"))) {
				modData.setString("PortsBGateway", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_SVRPREF(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("ServerPreference"))) {
				modData.setString("ServerPreference", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_BONDMODE(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("BondMode"))) {
				modData.setString("BondMode", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_TSDELAY(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("TODDelay"))) {
				modData.setString("TODDelay", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_PPAWT(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PPAWeight"))) {
				modData.setString("PPAWeight", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	/**
	 * The four broadcast slots, numbered 1 to 4, each have their own IP, key, rate and TTL keys,
	 * and each raises ntpStatus on change.
	 */
	public void setNTP_BCIP_1(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("NtpIp_1"))) {
				modData.setString("NtpIp_1", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_BCIP_2(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("NtpIp_2"))) {
				modData.setString("NtpIp_2", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_BCIP_3(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("NtpIp_3"))) {
				modData.setString("NtpIp_3", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_BCIP_4(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("NtpIp_4"))) {
				modData.setString("NtpIp_4", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_BCMKEY_1(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("MD5Key_1"))) {
				modData.setString("MD5Key_1", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_BCMKEY_2(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("MD5Key_2"))) {
				modData.setString("MD5Key_2", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_BCMKEY_3(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("MD5Key_3"))) {
				modData.setString("MD5Key_3", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_BCMKEY_4(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("MD5Key_4"))) {
				modData.setString("MD5Key_4", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_BCRATE_1(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PacketRate_1"))) {
				modData.setString("PacketRate_1", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_BCRATE_2(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PacketRate_2"))) {
				modData.setString("PacketRate_2", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_BCRATE_3(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PacketRate_3"))) {
				modData.setString("PacketRate_3", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_BCRATE_4(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PacketRate_4"))) {
				modData.setString("PacketRate_4", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_BCTTL_1(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PacketTime_1"))) {
				modData.setString("PacketTime_1", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_BCTTL_2(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PacketTime_2"))) {
				modData.setString("PacketTime_2", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_BCTTL_3(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PacketTime_3"))) {
				modData.setString("PacketTime_3", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_BCTTL_4(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PacketTime_4"))) {
				modData.setString("PacketTime_4", newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	/**
	 * Server and key values are keyed by the srv argument, so each server entry is compared and
	 * stored separately.
	 */
	public void setNTP_SVRIP(String srv, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("ServerIp" + srv))) {
				modData.setString("ServerIp" + srv, newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_SVRMKEY(String srv, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("ServerMD5Key" + srv))) {
				modData.setString("ServerMD5Key" + srv, newValue);
				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	/**
	 * Server poll limits raise ntpStatus on change.
	 */
	public void setNTP_SVRMAX(String srv, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("ServerMaxTime" + srv))) {
				modData.setString("ServerMaxTime" + srv, newValue);
				ntpStatus = true;
			}
		}
	}

	public void setNTP_SVRMIN(String srv, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("ServerMinTime" + srv))) {
				modData.setString("ServerMinTime" + srv, newValue);
				ntpStatus = true;
			}
		}
	}

	public void setNTP_MKEYID(String srv, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("NtpKeyId" + srv))) {
				modData.setString("NtpKeyId" + srv, newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public void setNTP_MKEYVAL(String srv, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("NtpKeyVal" + srv))) {
				modData.setString("NtpKeyVal" + srv, newValue);

				ntpStatus = true;
				modData.getString("AID");

			}

		}
	}

	public String getNTP_STAT_LEAP(String aaid) {
		return modData.getString("SysLeapIndicator" + aaid);
	}

	public String getNTP_STAT_STRATUM(String aaid) {
		return modData.getString("SysStratum" + aaid);
	}

	public String getNTP_STAT_DELAY(String aaid) {
		return modData.getString("SysDelay" + aaid);
	}

	public String getNTP_STAT_PREC(String aaid) {
		return modData.getString("SysPrecision" + aaid);
	}

	public String getNTP_STAT_DISP(String aaid) {
		return modData.getString("SysDispersion" + aaid);
	}

	public String getNTP_SYSPEER(String aaid) {
		return modData.getString("SystemPeer" + aaid);
	}

	public String getNTP_PEERREFID(String aaid) {
		return modData.getString("PeerReferenceId" + aaid);
	}

	public String getNTP_PEERSTRAT(String aaid) {
		return modData.getString("PeerStratum" + aaid);
	}

	public String getNTP_PEERREFTIME(String aaid) {
		return modData.getString("PeerReferenceTime" + aaid);
	}

	public String getNTP_PEERPOLL(String aaid) {
		return modData.getString("PeerPollInterval" + aaid);
	}

	public String getNTP_PEERREACH(String aaid) {
		return modData.getString("PeerReach" + aaid);
	}

	public String getNTP_PEEROFFSET(String aaid) {
		return modData.getString("PeerOffset" + aaid);
	}

	/**
	 * Statistics changes raise ntpStat and also a summary flag chosen by the stored AID.
	 */
	public void setNTP_STAT_LEAP(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("SysLeapIndicator" + aaid))) {
				modData.setString("SysLeapIndicator" + aaid, newValue);

				ntpStat = true;

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	/**
	 * Unlike its neighbours, stratum is stored and flagged on every call, with no null or change
	 * check.
	 */
	public void setNTP_STAT_STRATUM(String newValue, String aaid) {

		modData.setString("SysStratum" + aaid, newValue);

		ntpStat = true;
		String aid = modData.getString("AID");

		if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

			ntpSummary = true;
		else
			ntpSummaryEx = true;

	}

	public void setNTP_STAT_PREC(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("SysPrecision" + aaid))) {
				modData.setString("SysPrecision" + aaid, newValue);

				ntpStat = true;
				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_STAT_DELAY(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("SysDelay" + aaid))) {
				modData.setString("SysDelay" + aaid, newValue);

				ntpStat = true;
				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_STAT_DISP(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("SysDispersion" + aaid))) {
				modData.setString("SysDispersion" + aaid, newValue);

				ntpStat = true;
				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_SYSPEER(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("SystemPeer" + aaid))) {
				modData.setString("SystemPeer" + aaid, newValue);

				ntpStat = true;
				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_PEERREFID(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PeerReferenceId" + aaid))) {
				modData.setString("PeerReferenceId" + aaid, newValue);

				ntpStat = true;
				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_PEERSTRATUM(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PeerStratum" + aaid))) {
				modData.setString("PeerStratum" + aaid, newValue);

				ntpStat = true;
				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_PEERREFTIME(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PeerReferenceTime" + aaid))) {
				modData.setString("PeerReferenceTime" + aaid, newValue);

				ntpStat = true;
				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_PEERPOLL(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PeerPollInterval" + aaid))) {
				modData.setString("PeerPollInterval" + aaid, newValue);

				ntpStat = true;
				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_PEERREACH(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PeerReach" + aaid))) {
				modData.setString("PeerReach" + aaid, newValue);

				ntpStat = true;

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public void setNTP_PEEROFFSET(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PeerOffset" + aaid))) {
				modData.setString("PeerOffset" + aaid, newValue);

				ntpStat = true;

				String aid = modData.getString("AID");

				if (aid.startsWith("S0-OUT") || aid.startsWith("OUT"))

					ntpSummary = true;
				else
					ntpSummaryEx = true;

			}

		}
	}

	public String[] getNTPdate(String aaid) {
		return modData.getStringArray("Date" + aaid);
	}

	public String[] getNTPtime(String aaid) {
		return modData.getStringArray("Time" + aaid);
	}

	public String[] getNTPdesc(String aaid) {
		return modData.getStringArray("Description" + aaid);
	}

	/**
	 * Each of the three NTP alarm arrays is compared separately with arrayChanged. A change in any
	 * one of them raises ntpAlarms.
	 */
	public void setNTPdate(String[] newValue, String aaid) {
		if (arrayChanged(newValue, modData.getStringArray("Date" + aaid))) {
			modData.setStringArray("Date" + aaid, newValue);

			ntpAlarms = true;
		}

	}

	public void setNTPtime(String[] newValue, String aaid) {
		if (arrayChanged(newValue, modData.getStringArray("Time" + aaid))) {
			modData.setStringArray("Time" + aaid, newValue);

			ntpAlarms = true;
		}

	}

	public void setNTPdesc(String[] newValue, String aaid) {
		if (arrayChanged(newValue, modData.getStringArray("Description" + aaid))) {
			modData.setStringArray("Description" + aaid, newValue);

			ntpAlarms = true;
		}

	}

	/**
	 * Threshold changes raise both aidStatus and thresholdSet. notifyUI needs both before it sends
	 * an InputThresholdMessage, and then only for clock AIDs.
	 */
	public void setTH_THR(String key, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("THR" + key))) {

				modData.setString("THR" + key, newValue);
				aidStatus = true;
				thresholdSet = true;
			}

		}
	}

	public void setTH_CRI(String key, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("CRI" + key))) {

				modData.setString("CRI" + key, newValue);
				aidStatus = true;
				thresholdSet = true;
			}

		}
	}
	
	public void setTH_RPT(String key, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("RPT" + key))) {

				modData.setString("RPT" + key, newValue);
				aidStatus = true;
				thresholdSet = true;
			}

		}
	}
	
	public void setTH_PM(String key, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PM" + key))) {

				modData.setString("PM" + key, newValue);
				aidStatus = true;
				thresholdSet = true;
			}

		}
	}
	
	public void setTH_GOOD(String key, String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("GOOD" + key))) {

				modData.setString("GOOD" + key, newValue);
				aidStatus = true;
				thresholdSet = true;
			}

		}
	}

	public String getCommands_CMD_SECU(int num) {
		return modData.getString("Commands" + num);
	}

	public String getLevels_CMD_SECU(String num) {
		return modData.getString("Levels" + num);
	}

	/**
	 * Stores the command under "Commands" plus num and raises commandSecurity. That flag makes
	 * notifyUI send one CommandSecurityMessage for the stored AID.
	 */
	public void setCMD_SECU_commands(String newValue, String num) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("Commands"))) {
				modData.setString("Commands" + num, newValue);

				commandSecurity = true;
			}

		}
	}

	/**
	 * Levels are keyed by "Levels" plus num; a changed non-null level raises commandSecurity.
	 */
	public void setCMD_SECU_levels(String newValue, String num) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("Levels" + num))) {
				modData.setString("Levels" + num, newValue);

				commandSecurity = true;
			}

		}
	}

	public String[] getAid() {
		return modData.getStringArray("StatusAlarmAid");
	}

	/**
	 * Writes the same "StatusAlarmAid" key as setSALRMAID, but with no change check and with
	 * AlarmsEvents raised on every call.
	 */
	public void setAid(String[] newValue) {
		modData.setStringArray("StatusAlarmAid", newValue);

		AlarmsEvents = true;
	}

	public String[] getCONDType() {
		return modData.getStringArray("ConditionType");
	}

	/**
	 * The condition type, time and date arrays raise AlarmsEvents only when arrayChanged reports a
	 * difference.
	 */
	public void setCONDType(String[] newValue) {
		if (arrayChanged(newValue, modData.getStringArray("ConditionType"))) {
			modData.setStringArray("ConditionType", newValue);

			AlarmsEvents = true;
		}
	}

	public String[] getTIME() {
		return modData.getStringArray("Time");
	}

	public void setTIME(String[] newValue) {
		if (arrayChanged(newValue, modData.getStringArray("Time"))) {
			modData.setStringArray("Time", newValue);

			AlarmsEvents = true;
		}

	}

	public String[] getDate() {
		return modData.getStringArray("Date");
	}

	public void setDate(String[] newValue) {
		if (arrayChanged(newValue, modData.getStringArray("Date"))) {
			modData.setStringArray("Date", newValue);

			AlarmsEvents = true;
		}

	}

	public String getIMCFailA() {
		return modData.getString("LEDPOWER_A");
	}

	public String getIMCFailB() {
		return modData.getString("LEDPOWER_B");
	}

	public String getSystemAlarmMN() {
		return modData.getString("LEDSYSTEMALARM_MN");
	}

	public String getSystemAlarmMJ() {
		return modData.getString("LEDSYSTEMALARM_MJ");
	}

	public String getSystemAlarmCR() {
		return modData.getString("LEDSYSTEMALARM_CR");
	}

	public String getShelfAlarmMN() {
		return modData.getString("LEDSHELFALARM_MN");
	}

	public String getShelfAlarmMJ() {
		return modData.getString("LEDSHELFALARM_MJ");
	}

	public String getShelfAlarmCR() {
		return modData.getString("LEDSHELFALARM_CR");
	}

	public String getIMCAlarm() {
		return modData.getString("LEDAlarm");
	}

	public String getPassThrough() {
		return modData.getString("LEDActive");
	}

	/**
	 * The LED setters store only a changed non-null value and then raise LEDInfo. "LEDPOWER_A" is
	 * also written by setExpPwa.
	 */
	public void setIMCFailA(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDPOWER_A"))) {
				modData.setString("LEDPOWER_A", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setIMCFailB(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDPOWER_B"))) {
				modData.setString("LEDPOWER_B", newValue);

				LEDInfo = true;
			}

		}
	}

	/**
	 * Shares "LEDActive" with setCLKACTV, so either setter changes what getPassThrough and
	 * getClkActive return.
	 */
	public void setPassThrough(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDActive"))) {
				modData.setString("LEDActive", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setSystemAlarmMJ(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDSYSTEMALARM_MJ"))) {
				modData.setString("LEDSYSTEMALARM_MJ", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setSystemAlarmCR(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDSYSTEMALARM_CR"))) {
				modData.setString("LEDSYSTEMALARM_CR", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setSystemAlarmMN(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDSYSTEMALARM_MN"))) {
				modData.setString("LEDSYSTEMALARM_MN", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setShelfAlarmMN(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDSHELFALARM_MN"))) {
				modData.setString("LEDSHELFALARM_MN", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setShelfAlarmMJ(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDSHELFALARM_MJ"))) {
				modData.setString("LEDSHELFALARM_MJ", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setShelfAlarmCR(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDSHELFALARM_CR"))) {
				modData.setString("LEDSHELFALARM_CR", newValue);

				LEDInfo = true;
			}

		}
	}

	/**
	 * Writes "LEDAlarm", the same key as setUNALM and setExpShelfAlarm. That key is read by
	 * getIMCAlarm, getClkUNALM and getExpShelfAlarm.
	 */
	public void setIMCAlarm(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDAlarm"))) {
				modData.setString("LEDAlarm", newValue);

				LEDInfo = true;
			}

		}
	}

	public String getClkFail() {
		return modData.getString("LEDFail");
	}

	public String getClkUNALM() {
		return modData.getString("LEDAlarm");
	}

	public String getClkSNSAVL() {
		return modData.getString("LEDSMARTCLOCK");
	}

	public String getClkSNHOLD() {
		return modData.getString("LEDHoldover");
	}

	public String getClkSNTRCK() {
		return modData.getString("LEDTRACKING");
	}

	public String getClkFreeRun() {
		return modData.getString("LEDFREERUN");
	}

	public String getClkWarmUp() {
		return modData.getString("LEDWARMUP");
	}

	public String getClkActive() {
		return modData.getString("LEDActive");
	}

	public String getClkStdBy() {
		return modData.getString("LEDStdBy");
	}

	public String getOutputAlm(String aid) {
		return modData.getString("LEDAlarm" + aid);
	}

	public String getClkOffl() {
		return modData.getString("LEDCLKOFFLINE");
	}

	public String getOutputFail(String aid) {
		return modData.getString("LEDFail" + aid);
	}

	public String getOutputDs1(String aid) {
		return modData.getString("DS1" + aid);
	}

	public String getOutputDs120(String aid) {
		return modData.getString("DS120" + aid);
	}

	public String getOutputCC(String aid) {
		return modData.getString("CC" + aid);
	}

	public String getOutputCC20(String aid) {
		return modData.getString("CC20" + aid);
	}

	/**
	 * Per-AID LED keys append the AID to "LEDAlarm" or "LEDFail". getNtpALM, getPtpALM, getNtpFail
	 * and getPtpFail read the same prefixes.
	 */
	public void setOutputAlm(String newValue, String aid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDAlarm" + aid))) {
				modData.setString("LEDAlarm" + aid, newValue);

				LEDInfo = true;
			}

		}
	}

	public void setOutputFail(String newValue, String aid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDFail" + aid))) {
				modData.setString("LEDFail" + aid, newValue);

				LEDInfo = true;
			}

		}
	}

	/**
	 * The DS1, DS120, CC and CC20 LED states are keyed per AID and raise LEDInfo on change.
	 */
	public void setOutDS120(String newValue, String aid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("DS120" + aid))) {
				modData.setString("DS120" + aid, newValue);

				LEDInfo = true;

			}
		}
	}

	public void setOutCC20(String newValue, String aid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("CC20" + aid))) {
				modData.setString("CC20" + aid, newValue);

				LEDInfo = true;

			}
		}
	}

	public void setOutDS1(String newValue, String aid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("DS1" + aid))) {
				modData.setString("DS1" + aid, newValue);

				LEDInfo = true;

			}
		}
	}

	public void setOutCC(String newValue, String aid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("CC" + aid))) {
				modData.setString("CC" + aid, newValue);

				LEDInfo = true;

			}
		}
	}

	public void setClkFail(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDFail"))) {
				modData.setString("LEDFail", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setUNALM(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDAlarm"))) {
				modData.setString("LEDAlarm", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setSNSAVL(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDSMARTCLOCK"))) {
				modData.setString("LEDSMARTCLOCK", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setSNHOLD(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDHoldover"))) {
				modData.setString("LEDHoldover", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setSNTRCK(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDTRACKING"))) {
				modData.setString("LEDTRACKING", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setSNFREE(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDFREERUN"))) {
				modData.setString("LEDFREERUN", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setCLKWARM(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDWARMUP"))) {
				modData.setString("LEDWARMUP", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setCLKOFFL(String newValue) {
		// a missing or unchanged value resets the offline LED to "FALSE"
		if (newValue != null && !newValue.equals(modData.getString("LEDCLKOFFLINE"))) {
			modData.setString("LEDCLKOFFLINE", newValue);

			// LEDInfo is raised on both branches, so every call sends an LED message.
			LEDInfo = true;

		} else {
			modData.setString("LEDCLKOFFLINE", "FALSE");

			LEDInfo = true;
		}
	}

	/**
	 * The value is stored only when it changes, but LEDInfo is raised on every call, null
	 * included. setCLKSTBY behaves the same way.
	 */
	public void setCLKACTV(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDActive"))) {
				modData.setString("LEDActive", newValue);
			}
		}

		LEDInfo = true;
	}

	public void setCLKSTBY(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDStdBy"))) {
				modData.setString("LEDStdBy", newValue);
			}
		}

		LEDInfo = true;
	}

	public String getEccPower() {
		return modData.getString("LEDPower");
	}

	/**
	 * Power uses its own "LEDPower" key, separate from the A and B power keys.
	 */
	public void setECCPower(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDPower"))) {
				modData.setString("LEDPower", newValue);

				LEDInfo = true;
			}

		}
	}

	public String getNtpAS(String aid) {
		return modData.getString("LEDAS" + aid);
	}

	public String getNtpSTO(String aid) {
		return modData.getString("LEDSTO" + aid);
	}

	public String getNtpALM(String aid) {
		return modData.getString("LEDAlarm" + aid);
	}

	public String getNtpSFPA(String aid) {
		return modData.getString("LEDSFPA" + aid);
	}

	public String getNtpSFPB(String aid) {
		return modData.getString("LEDSFPB" + aid);
	}

	public String getNtpFail(String aid) {
		return modData.getString("LEDFail" + aid);
	}

	/**
	 * NTP LED states are keyed per card AID and raise LEDInfo only on a changed non-null value.
	 */
	public void setNTPLED_ALM(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDAlarm" + aaid))) {
				modData.setString("LEDAlarm" + aaid, newValue);

				LEDInfo = true;
			}

		}
	}

	public void setNTPLED_FAIL(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDFail" + aaid))) {
				modData.setString("LEDFail" + aaid, newValue);

				LEDInfo = true;
			}

		}
	}

	public void setNTPLED_STO(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDSTO" + aaid))) {
				modData.setString("LEDSTO" + aaid, newValue);

				LEDInfo = true;
			}

		}
	}

	public void setNTPLED_AS(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDAS" + aaid))) {
				modData.setString("LEDAS" + aaid, newValue);

				LEDInfo = true;
			}

		}
	}

	public void setNTPLED_STPA(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDSFPA" + aaid))) {
				modData.setString("LEDSFPA" + aaid, newValue);

				LEDInfo = true;
			}

		}
	}

	public void setNTPLED_STPB(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDSFPB" + aaid))) {
				modData.setString("LEDSFPB" + aaid, newValue);

				LEDInfo = true;
			}

		}
	}

	/**
	 * getExpLink1 and getExpLink2 read the single keys written by setExpLink1 and setExpLink2.
	 */
	public String getExpLink1(String aaid) {
		return modData.getString("LEDEXPPOWER_A");
	}

	public String getExpLink2(String aaid) {
		return modData.getString("LEDEXPPOWER_B");
	}

	/**
	 * getExpPwa and getExpPwb read the same power keys as getIMCFailA and getIMCFailB.
	 */
	public String getExpPwa(String aaid) {
		return modData.getString("LEDPOWER_A");
	}

	public String getExpPwb(String aaid) {
		return modData.getString("LEDPOWER_B");
	}

	public void setExpLink1(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDEXPPOWER_A"))) {
				modData.setString("LEDEXPPOWER_A", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setExpLink2(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDEXPPOWER_B"))) {
				modData.setString("LEDEXPPOWER_B", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setExpPwa(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDPOWER_A"))) {
				modData.setString("LEDPOWER_A", newValue);

				LEDInfo = true;
			}

		}
	}

	public void setExpPwb(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDPOWER_B"))) {
				modData.setString("LEDPOWER_B", newValue);

				LEDInfo = true;
			}

		}
	}
	
	/**
	 * The caller passes the full storage key, the same one given to setPTPVlan as vlanKey.
	 */
	public String[] getPTPVlan(String vlan) {
		return modData.getStringArray(vlan );
	}
	
	
	public void setPTPVlan(String vlanKey,String parameter, String value) {
		
		// A key with no stored array starts from five null slots.
		String[] vlanData = getVlanArray(vlanKey) ; //existing data in Array
		
		// The tests run in this order and the first match wins; slots are 0 gateway, 1 mask, 2 IP,
		// 3 priority, 4 ID. For example, "VLANMASK" fills slot 1, and a name containing both
		// "GATE" and "IP" fills slot 0. A name matching none leaves the array as it was, yet still
		// raises ptpVLAN.
		if(parameter.indexOf("GATE")!= -1)
			vlanData[0]= value;
		else if(parameter.indexOf("MASK")!= -1)
			vlanData[1] = value;
		else if(parameter.indexOf("IP")!= -1)
			vlanData[2] = value;
		else if(parameter.indexOf("PRIO")!= -1)
			vlanData[3] = value;
		else if(parameter.indexOf("ID")!= -1)
			vlanData[4] = value;
		

		// The array is written back under the same key, so later calls for other parameters add to
		// the slots already filled.
		modData.setStringArray(vlanKey, vlanData);
		
		ptpVLAN = true;	

	
	}
	
	/**
	 * Returns the array stored under the key or, when there is none, a new five-slot array with
	 * every slot null.
	 */
	private String[] getVlanArray(String vlanKey) {
		
		String[] originalArray = modData.getStringArray(vlanKey) ;
		
		if(originalArray== null)
		{
			return new String[5];
		}
		
		return originalArray;
	}
	
	public String getPTPVlanStatus(String statusKey)
	{
		return modData.getString(statusKey );
	}
	
	/**
	 * Stores under the fixed key "PPAIP" and raises both the VLAN and port operations flags.
	 * getPTPVlanStatus("PPAIP") reads it back.
	 */
	public void setPTPVlanStatus(String newValue) 
	{
		
		if (newValue != null)
		{
			
			if (!newValue.equals(modData.getString("PPAIP")))
			{
				modData.setString("PPAIP", newValue);
				
				ptpVLAN = true;
				ptpPortOperations = true;

			}

		}
	}
	
	public void setPAIRPtp(String newValue, String aaid) {

		modData.setString("PairPtp" + aaid, newValue);

	}

	public String getPAIRPtp(String aaid) {

		return modData.getString("PairPtp" + aaid);

	}

	/**
	 * The status is stored only on change, but ptpPortInfo and ptpPortOperations are raised on
	 * every call, null included.
	 */
	public void setPTP_CARDSTATUS(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpCardStatus" + aaid))) {
				modData.setString("PtpCardStatus" + aaid, newValue);

			}

		}
		
		ptpPortInfo = true;
		ptpPortOperations = true;
	}


	public String getPTP_CARDSTATUS(String aaid) {

		return modData.getString("PtpCardStatus" + aaid);

	}
	
	
	
	
	/**
	 * The PTP port detail setters from here store a changed non-null value under a prefix plus the
	 * card AID and raise ptpPortInfo.
	 */
	public void setPTP_LOOPSTATUS(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpLoopStatus" + aaid))) {
				modData.setString("PtpLoopStatus" + aaid, newValue);

				ptpPortInfo = true;
			}

		}
	}
	
	public String getPTP_LOOPSTATUS(String aaid) {

		return modData.getString("PtpLoopStatus" + aaid);

	}

	public void setPTP_MGMMAC(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpManagementMac" + aaid))) {
				modData.setString("PtpManagementMac" + aaid, newValue);

				ptpPortInfo = true;

			}

		}
	}
	
	

	public String getPtpMngmtMac(String aaid) {
		return modData.getString("PtpManagementMac" + aaid);
	}

	public void setPTP_PAMAC(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpPortAMac" + aaid))) {
				modData.setString("PtpPortAMac" + aaid, newValue);

				ptpPortInfo = true;

			}

		}
	}

	public String getPTP_PAMAC(String aaid) {

		return modData.getString("PtpPortAMac" + aaid);

	}

	public void setPTP_PASPD(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpPortASpeed" + aaid))) {
				modData.setString("PtpPortASpeed" + aaid, newValue);

				ptpPortInfo = true;

			}

		}
	}

	public void setPTP_PATYPE(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpPortAType" + aaid))) {
				modData.setString("PtpPortAType" + aaid, newValue);

				ptpPortInfo = true;
			}

		}
	}

	public String getPTP_PATYPE(String aaid) {
		return modData.getString("PtpPortAType" + aaid);
	}

	public void setPTP_PALINK(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpPortALink" + aaid))) {
				modData.setString("PtpPortALink" + aaid, newValue);

				ptpPortInfo = true;
			}

		}
	}

	public String getPTP_PALINK(String aaid) {

		return modData.getString("PtpPortALink" + aaid);

	}

	public void setPTP_TODFORMAT(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpTodFormat" + aaid))) {
				modData.setString("PtpTodFormat" + aaid, newValue);

				ptpPortInfo = true;
			}

		}
	}

	public String getPTP_TODFORMAT(String aaid) {
		return modData.getString("PtpTodFormat" + aaid);
	}
	
	public void setPTP_UTCOFFSET(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpUtcOffset" + aaid))) {
				modData.setString("PtpUtcOffset" + aaid, newValue);

				ptpPortInfo = true;
			}

		}		
	}
	
	public String getPtpUtcOffset(String aaid) {
		return modData.getString("PtpUtcOffset" + aaid);
	}

	public String[] getPTP_DATE(String aaid) {
		return modData.getStringArray("PtpAlarmDate" + aaid);
	}

	public String[] getPTP_TIME(String aaid) {
		return modData.getStringArray("PtpAlarmTime" + aaid);
	}

	public String[] getPTP_DESC(String aaid) {
		return modData.getStringArray("PtpAlarmDescription" + aaid);
	}

	/**
	 * The three PTP alarm arrays are compared separately with arrayChanged. A change in any one
	 * raises ptpEventsAlarms.
	 */
	public void setPTP_DATE(String[] newValue, String aaid) {
		if (arrayChanged(newValue, modData.getStringArray("PtpAlarmDate" + aaid))) {
			modData.setStringArray("PtpAlarmDate" + aaid, newValue);
			ptpEventsAlarms=true;
		}
	}

	public void setPTP_TIME(String[] newValue, String aaid) {
		if (arrayChanged(newValue, modData.getStringArray("PtpAlarmTime" + aaid))) {
			modData.setStringArray("PtpAlarmTime" + aaid, newValue);
			ptpEventsAlarms=true;
		}

	}

	public void setPTP_DESC(String[] newValue, String aaid) {
		if (arrayChanged(newValue, modData.getStringArray("PtpAlarmDescription" + aaid))) {
			modData.setStringArray("PtpAlarmDescription" + aaid, newValue);
			ptpEventsAlarms=true;
		}

	}

	public String getPtpAS(String aid) {
		return modData.getString("LEDAS" + aid);
	}

	public String getPtpTOD(String aid) {
		return modData.getString("LEDTOD" + aid);
	}

	public String getPtpALM(String aid) {
		return modData.getString("LEDAlarm" + aid);
	}

	public String getPtpFail(String aid) {
		return modData.getString("LEDFail" + aid);
	}

	/**
	 * PTP LED states use the same LED key prefixes as the NTP and output LEDs, keyed by card AID,
	 * and raise LEDInfo on change.
	 */
	public void setPTPLED_ALM(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDAlarm" + aaid))) {
				modData.setString("LEDAlarm" + aaid, newValue);

				LEDInfo = true;
			}

		}
	}

	public void setPTPLED_FAIL(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDFail" + aaid))) {
				modData.setString("LEDFail" + aaid, newValue);

				LEDInfo = true;
			}

		}
	}

	public void setPTPLED_TOD(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDTOD" + aaid))) {
				modData.setString("LEDTOD" + aaid, newValue);

				LEDInfo = true;
			}

		}
	}

	public void setPTPLED_AS(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDAS" + aaid))) {
				modData.setString("LEDAS" + aaid, newValue);

				LEDInfo = true;
			}

		}
	}

	public String getPtpSFP(String aid) {
		return modData.getString("LEDSFP" + aid);
	}

	public String getPtpFuse(String aid) {
		return modData.getString("LEDFuse" + aid);
	}

	public String getNtpFuse(String aid) {
		return modData.getString("LEDFuse" + aid);
	}

	public void setPTPLED_SFP(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDSFP" + aaid))) {
				modData.setString("LEDSFP" + aaid, newValue);

				LEDInfo = true;
			}

		}
	}

	/**
	 * setPTPLED_FUSE and setNTPLED_FUSE write the same "LEDFuse" prefix, which getPtpFuse and
	 * getNtpFuse both read.
	 */
	public void setPTPLED_FUSE(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDFuse" + aaid))) {
				modData.setString("LEDFuse" + aaid, newValue);

				LEDInfo = true;
			}

		}
	}

	public void setNTPLED_FUSE(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("LEDFuse" + aaid))) {
				modData.setString("LEDFuse" + aaid, newValue);

				LEDInfo = true;
			}

		}
	}

	public String getPTP_INSRVC(String aaid) {

		return modData.getString("PtpInsrvc" + aaid);

	}

	public String getPTP_CONNCRD(String aaid) {

		return modData.getString("PTPConCard" + aaid);

	}
	

	public String getPTP_EPROT(String aaid) {

		return modData.getString("PTPExpProtection" + aaid);

	}
	

	public String getPTP_TSSTATE() {

		return modData.getString("PtpTSState");

	}

	public String getPTP_TSDELAY() {

		return modData.getString("PtpTSDelay");

	}

	public String getPTP_PPACLKID() {

		return modData.getString("PtpPPAClockID");

	}

	public String getPTP_PPAPRIO1() {

		return modData.getString("PtpPPAPrio1");

	}

	public String getPTP_PPAPRIO2() {

		return modData.getString("PtpPPAPrio2");

	}

	public String getPTP_PPADOM() {

		return modData.getString("PtpPPADom");

	}

	public String getPTP_PPASYNC() {

		return modData.getString("PtpPPASync");

	}

	public String getPTP_PPAANN() {

		return modData.getString("PtpPPAAnn");

	}

	public String getPTP_PPADELR() {

		return modData.getString("PtpPPADelr");

	}

	public String getPTP_PPADSCP() {

		return modData.getString("PtpPPADscp");

	}

	public String getPTP_PPALEASE() {

		return modData.getString("PtpPPALease");

	}

	public String getPTP_EDRVCRD(String aaid) {

		return modData.getString("PTPExpDrvCard" + aaid);

	}

	/**
	 * Port A's IP is read from "PortAIp", which setPtpPortIP writes.
	 */
	public String getPTP_PPAIP() {

		return modData.getString("PortAIp");

	}

	public String getPTP_PPAGATE() {

		return modData.getString("PtpGateway");

	}

	public String getPTP_PPAMASK() {

		return modData.getString("PtpMask");

	}

	public String getPTP_MGMIP(String aaid) {

		return modData.getString("PtpManagementIP" + aaid);

	}


	public String getPTP_MGMGATE(String aaid) {

		return modData.getString("PtpManagementGate" + aaid);

	}

	public String getPTP_MGMMASK(String aaid) {

		return modData.getString("PtpManagementMask" + aaid);

	}

	/**
	 * getPTP_PASPD reads "PtpPortSpeed", written by setPtpPortSpd. getPTP_PORT_PASPD reads
	 * "PtpPortASpeed", written by setPTP_PASPD.
	 */
	public String getPTP_PASPD(String aaid) {

		return modData.getString("PtpPortSpeed" + aaid);

	}
	
	public String getPTP_PORT_PASPD(String aaid)
	{
		return modData.getString("PtpPortASpeed"+aaid);
	}

	public String getPTPAid() {
		return modData.getString("PTPAID");
	}
	
	/**
	 * Stored unconditionally under "UTCOffset", separate from the per-AID "PtpUtcOffset" keys. It
	 * raises SystemConfig on every call.
	 */
	public void setUTCOffset(String newVal)
	{
		modData.setString("UTCOffset", newVal);
		SystemConfig = true;		
	}

	/**
	 * Stored unconditionally with no flag.
	 */
	public void setPTPAid(String newValue) {
		modData.setString("PTPAID", newValue);
	}

	/**
	 * Chooses the summary flag from the aaid argument: a prefix of "S0" or "OUT" means the base
	 * shelf. The summary message later takes its shelf character from the stored AID.
	 */
	public void setPTP_INSRVC(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpInsrvc"))) {
				modData.setString("PtpInsrvc" + aaid, newValue);

				ptpStatus = true;
				
				if (aaid.startsWith("S0")|| aaid.startsWith("OUT") )
					ptpSummary = true;
				else
					ptpSummaryEx = true;
			}

		}
	}

	public void setPTP_CONNCARD(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PTPConCard"))) {
				modData.setString("PTPConCard" + aaid, newValue);

				ptpStatus = true;
				
				if (aaid.startsWith("S0")|| aaid.startsWith("OUT") )
					ptpSummary = true;
				else
					ptpSummaryEx = true;
			}

		}
	}
	
	public void setPTP_EXPPROT(String newValue, String daid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PTPExpProtection"))) {
				modData.setString("PTPExpProtection" + daid, newValue);

				ptpStatus = true;
				
				if (daid.startsWith("S0")|| daid.startsWith("OUT") )
					ptpSummary = true;
				else
					ptpSummaryEx = true;
				
				ptpStatus = true;
			}

		}
	}
	
	

	/**
	 * Expected driver card changes raise a summary flag chosen by daid, together with ptpStatus.
	 */
	public void setPTP_EDRVCRD(String newValue, String daid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PTPExpDrvCard"))) {
				modData.setString("PTPExpDrvCard" + daid, newValue);
				
				if (daid.startsWith("S0")|| daid.startsWith("OUT") )
					ptpSummary = true;
				else
					ptpSummaryEx = true;

				ptpStatus = true;
			}

		}
	}
	
	/**
	 * The PTP port A network and timing setters from here store only a changed non-null value and
	 * raise only ptpStatus.
	 */
	public void setPtpPortIP(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PortAIp"))) {
				modData.setString("PortAIp", newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpGateway(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpGateway"))) {
				modData.setString("PtpGateway", newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpMask(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpMask"))) {
				modData.setString("PtpMask", newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpMgmIP(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpManagementIP"))) {
				modData.setString("PtpManagementIP" + aaid, newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpMgmGate(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpManagementGate"))) {
				modData.setString("PtpManagementGate" + aaid, newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpMgmMask(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpManagementMask"))) {
				modData.setString("PtpManagementMask" + aaid, newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpTsState(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpTSState"))) {
				modData.setString("PtpTSState", newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpTsDelay(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpTSDelay"))) {
				modData.setString("PtpTSDelay", newValue);

				ptpStatus = true;				
			}

		}
	}
	
	public void setPtpPPAClkId(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpPPAClockID"))) {
				modData.setString("PtpPPAClockID", newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpPPAPrio1(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpPPAPrio1"))) {
				modData.setString("PtpPPAPrio1", newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpPPAPrio2(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpPPAPrio2"))) {
				modData.setString("PtpPPAPrio2", newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpPPADom(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpPPADom"))) {
				modData.setString("PtpPPADom", newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpPPASync(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpPPASync"))) {
				modData.setString("PtpPPASync", newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpPPAAnn(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpPPAAnn"))) {
				modData.setString("PtpPPAAnn", newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpPPADelr(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpPPADelr"))) {
				modData.setString("PtpPPADelr", newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpPPADscp(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpPPADscp"))) {
				modData.setString("PtpPPADscp", newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpPPALease(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpPPALease"))) {
				modData.setString("PtpPPALease", newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpPortSpd(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpPortSpeed" + aaid))) {
				modData.setString("PtpPortSpeed" + aaid, newValue);

				ptpStatus = true;
				
			}

		}
	}
	
	/**
	 * Channel LED states are keyed by "CH" plus the channel number plus the AID, and raise LEDInfo
	 * on change.
	 */
	public void setOutCH1(String newValue, String aid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("CH1" + aid))) {
				modData.setString("CH1" + aid, newValue);

				LEDInfo = true;
			}

		}
	}
	
	public void setOutCH2(String newValue, String aid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("CH2" + aid))) {
				modData.setString("CH2" + aid, newValue);

				LEDInfo = true;
			}

		}
	}
	
	public void setOutCH3(String newValue, String aid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("CH3" + aid))) {
				modData.setString("CH3" + aid, newValue);

				LEDInfo = true;
			}

		}
	}
	
	public void setOutCH4(String newValue, String aid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("CH4" + aid))) {
				modData.setString("CH4" + aid, newValue);

				LEDInfo = true;
			}

		}
	}
	
	public String getOutCH1(String aid) {
		return modData.getString("CH1" + aid);
	}
	
	public String getOutCH2(String aid) {
		return modData.getString("CH2" + aid);
	}
	
	public String getOutCH3(String aid) {
		return modData.getString("CH3" + aid);
	}
	
	public String getOutCH4(String aid) {
		return modData.getString("CH4" + aid);
	}
	
	/**
	 * Client limit, TTL, two-step, profile and packet service values each raise ptpStatus on
	 * change.
	 */
	public void setPtpClientLimit(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpClientLimit"))) {
				modData.setString("PtpClientLimit", newValue);
				
				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpTTL(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpTTL"))) {
				modData.setString("PtpTTL", newValue);
				ptpStatus = true;
				
			}

		}
	}
	
	public void setPtpTwoStep(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpTwoStep"))) {
				modData.setString("PtpTwoStep", newValue);
				ptpStatus = true;				
			}

		}
	}
	
	public void setPtpProfie(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpProfile"))) {
				modData.setString("PtpProfile", newValue);
				ptpStatus = true;				
			}

		}
	}
	
	public void setPtpPacketService(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpPacketService"))) {
				modData.setString("PtpPacketService", newValue);
				ptpStatus = true;				
			}

		}
	}
	
	/**
	 * A change of IP version also affects port operations, so both ptpStatus and ptpPortOperations
	 * are raised.
	 */
	public void setPtpPortAIpVersion(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpIPVersion"))) {
				modData.setString("PtpIPVersion", newValue);
				ptpStatus = true;
				ptpPortOperations = true;
			}

		}
	}
	
	/**
	 * The IPv6 address, mask, gateway, traffic class, hop limit and link-check settings raise only
	 * ptpStatus on change.
	 */
	public void setPtpIPv6Address(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpIPv6Address"))) {
				modData.setString("PtpIPv6Address", newValue);
				ptpStatus = true;	
				
			}

		}
	}
	
	public void setPtpIPv6Mask(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpIPv6Mask"))) {
				modData.setString("PtpIPv6Mask", newValue);
				ptpStatus = true;			
			}

		}
	}
	
	public void setPtpIPv6Gateway(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpIPv6Gateway"))) {
				modData.setString("PtpIPv6Gateway", newValue);
				ptpStatus = true;			
			}

		}
	}
	
	public void setPtpTrafficClass(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpTrafficClass"))) {
				modData.setString("PtpTrafficClass", newValue);
				ptpStatus = true;			
			}

		}
	}
	
	public void setPtpHopLimit(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpHopLimit"))) {
				modData.setString("PtpHopLimit", newValue);
				ptpStatus = true;				
			}

		}
	}
	
	
	public void setPtpLinkCheckIntv(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpLinkCheckInterval"))) {
				modData.setString("PtpLinkCheckInterval", newValue);
				ptpStatus = true;				
			}

		}
	}
	
	public void setPtpLinkCheckIPv6(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpLinkCheckIPv6"))) {
				modData.setString("PtpLinkCheckIPv6", newValue);
				ptpStatus = true;				
			}

		}
	}
	
	public void setPtpLinkCheckEnable(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpLinkCheckEnable"))) {
				modData.setString("PtpLinkCheckEnable", newValue);
				ptpStatus = true;				
			}

		}
	}
	
	public void setPtpLinkCheckIP(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpLinkCheckIP"))) {
				modData.setString("PtpLinkCheckIP", newValue);
				ptpStatus = true;				
			}

		}
	}
	
	/**
	 * The master shelf version raises SystemConfig on change.
	 */
	public void setMasterShelfVersion(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("MasterShelfVersion"))) {
				modData.setString("MasterShelfVersion", newValue);
				SystemConfig = true;				
			}

		}
	}
	
	/**
	 * A change of VLAN mode raises both the VLAN and the port operations flags.
	 */
	public void setPtpVlanMode(String newValue) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("PtpVlanMode"))) {
				modData.setString("PtpVlanMode", newValue);
				ptpVLAN = true;	
				ptpPortOperations = true;
			}

		}
	}
	
	/**
	 * Works like setPTPVlan but with a three-slot array: 0 gateway, 1 mask, 2 IP. Any other
	 * parameter only writes the array back and raises ptpVLAN.
	 */
	public void setPTPIPv6Vlan(String vlanKey,String parameter, String value) {
		
		String[] vlanData = getIPv6VlanArray(vlanKey) ; //existing data in Array
		
		// gateway and IP values arrive wrapped in two characters on each side
		if(parameter.indexOf("GATE")!= -1)
		{
			// For example, a value of length 10 keeps the characters at positions 2 through 7, six
			// in all. A value shorter than four characters makes substring throw
			// StringIndexOutOfBoundsException.
			value = value.substring(2,value.length()-2);
			vlanData[0]= value;
		}
		else if(parameter.indexOf("MASK")!= -1)
			vlanData[1] = value;
		else if(parameter.indexOf("IP")!= -1)
		{
			value = value.substring(2,value.length()-2);
			vlanData[2] = value;
		}
		

		modData.setStringArray(vlanKey, vlanData);
		
		ptpVLAN = true;	

	
	}
	
	public String getPtpClientLimit()
	{
		return modData.getString("PtpClientLimit");
	}
	
	public String getPtpTTL()
	{
		return modData.getString("PtpTTL");
	}
	
	public String getPtpTwoStep()
	{
		return modData.getString("PtpTwoStep");
	}
	
	public String getPtpProfie()
	{
		return modData.getString("PtpProfile");
	}
	
	public String getPtpPacketService()
	{
		return modData.getString("PtpPacketService");
	}
	
	public String getPtpPortAIpVersion()
	{
		return modData.getString("PtpIPVersion");
	}
	
	public String getPtpIPv6Address()
	{
		return modData.getString("PtpIPv6Address");
	}
	
	public String getPtpIPv6Mask()
	{
		return modData.getString("PtpIPv6Mask");
	}
	
	public String getPtpIPv6Gateway()
	{
		return modData.getString("PtpIPv6Gateway");
	}
	
	public String getPtpTrafficClass()
	{
		return modData.getString("PtpTrafficClass");
	}
	
	public String getPtpHopLimit()
	{
		return modData.getString("PtpHopLimit");
	}
	
	public String getPtpLinkCheckIntv()
	{
		return modData.getString("PtpLinkCheckInterval");
	}
	
	public String getPtpLinkCheckIPv6()
	{
		return modData.getString("PtpLinkCheckIPv6");
	}
	
	public String getPtpLinkCheckEnable()
	{
		return modData.getString("PtpLinkCheckEnable");
	}
	
	public String getPtpLinkCheckIP()
	{
		return modData.getString("PtpLinkCheckIP");
	}
	
	public String getPtpVlanMode()
	{
		return 	modData.getString("PtpVlanMode");	
	}
	
	public String getMasterShelfVersion()
	{
		return 	modData.getString("MasterShelfVersion");	
	}
	
	/**
	 * Reads the same caller-supplied key that setPTPIPv6Vlan writes.
	 */
	public String[] getPTPIPv6Vlan(String vlan) {
		return modData.getStringArray(vlan );
	}
	
	/**
	 * Returns the stored array or a new three-slot array of nulls, so IPv6 VLAN keys start empty.
	 */
	private String[] getIPv6VlanArray(String vlanKey) {
		String[] originalArray = modData.getStringArray(vlanKey) ;
		if(originalArray== null)
		{
			return new String[3];
		}
		return originalArray;
	}
	
	/**
	 * NTP port speeds under "NtpPortASpeed" and "NtpPortBSpeed" raise ntpStatus. setNTP_PASPD
	 * instead writes "SpeedPortA" and raises a summary flag.
	 */
	public void setNtpPortASpd(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("NtpPortASpeed"+aaid))) {
				modData.setString("NtpPortASpeed"+aaid, newValue);

				ntpStatus = true;				
			}

		}
	}
	
	public String getNTPPortASpd(String aaid) {
		return modData.getString("NtpPortASpeed"+aaid);
	}
	
	public void setNtpPortBSpd(String newValue, String aaid) {
		if (newValue != null) {
			if (!newValue.equals(modData.getString("NtpPortBSpeed"+aaid))) {
				modData.setString("NtpPortBSpeed"+aaid, newValue);

				ntpStatus = true;				
			}

		}
	}
	
	public String getNTPPortBSpd(String aaid) {
		return modData.getString("NtpPortBSpeed"+aaid);
	}
	
	/**
	 * Writes the shared "LEDAlarm" key also used by the clock and IMC alarm setters, raising
	 * LEDInfo on change.
	 */
	public void setExpShelfAlarm(String newValue){
		if(newValue != null){
			if(!newValue.equals(modData.getString("LEDAlarm"))){
				modData.setString("LEDAlarm", newValue);
				LEDInfo = true;
			}
		}
	}
	
	
	public String getExpShelfAlarm(){
		return modData.getString("LEDAlarm");
	}
}
