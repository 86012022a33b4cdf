/*
 * Builds the string messages that screens display. Each public method takes one message from
 * MessagePool, fills it from the network element ne, from the router's connection info, or from
 * both, and returns it. Per-port methods read the single aid given at construction. The summary
 * methods instead walk fixed lists of port ids and fill parallel arrays by position. The wait flag
 * is the one piece of shared state: alarmConfig, CardAdminConfig and EthernetConfig set it to
 * false, so every later returnStatusData call on the same instance that passes wait sends false,
 * whatever the constructor received. Apart from wait, no field changes after construction.
 */
package com.telvenix.dci.ts3x50.pd.utility;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * This class builds the screen messages from the data held by the network
 * element and the router.
 */
public class ScreenMessages implements ITS3X50 {

	/**
	 * Source of device data: initial config, status, parameter, alarm and LED messages.
	 */
	private INetworkElement ne = null;
	/**
	 * Port or card id that the per-port methods pass to ne and copy into their results; methods
	 * that call aid.equals need it to be non-null.
	 */
	private String aid = null;
	/**
	 * Supplies the device tid and the connection info from which device name, notifications, input
	 * references and OUT_LEN are read.
	 */
	private IPDRouter pdRouter = null;
	/**
	 * Passed to ne.returnStatusData by every status call except the one in gpsSatelliteTracking;
	 * three methods reset it to false for the rest of this instance's life.
	 */
	private boolean wait = false;
	/**
	 * Used for alarm code translation in statusBar and for part number tokens in
	 * logicalViewStatus.
	 */
	private CommonUtils utils = new CommonUtils();

	/**
	 * Constructor to initialize the data members.
	 * 
	 * @param networkElement
	 *            Device Routing.
	 * @param aid
	 *            Device AID.
	 * @param router
	 *            PDRouter instance.
	 * @param waiting
	 *            Status.
	 */
	public ScreenMessages(INetworkElement networkElement, String aid,
			IPDRouter router, boolean waiting) {
		// Stores the references as given; no null check is made, and the methods that read them
		// dereference them directly.
		ne = networkElement;
		this.aid = aid;
		pdRouter = router;
		wait = waiting;
	}

	/**
	 * Parser method to process the status bar messages.
	 * 
	 * @return String Message.
	 */
	public IStringMessage statusBar() {
		IStringMessage result = MessagePool.getStringMessage("StatusBarMessage");
		ne.getInitialConfigInfo();
		ne.getRefInfo();
		String[] notifications = new String[150];
		int index = 0;
		boolean crFlag = false, mjFlag = false, mnFlag = false, clFlag = false;
		String notification = null, status = null;

		// The array allocated above is replaced here by the router's notification codes.
		notifications = pdRouter.getConnectionInfo().getStringArray(
				"Notification");
		// The loop covers only the count that CommonUtils.getArray reports for this array, not
		// necessarily its full length.
		index = CommonUtils.getArray(notifications);

		for (int i = 0; i < index; i++) {
			notification = notifications[i];
			// The most severe notification found decides the status bar
			if (notification.equalsIgnoreCase("CR")) {
				// CR ends the scan at once because nothing can outrank it. For example, codes MN,
				// CR, MJ stop at CR, and MJ is never examined.
				crFlag = true;
				break;
			} else if (notification.equalsIgnoreCase("MJ")) {
				mjFlag = true;
			} else if (notification.equalsIgnoreCase("MN")) {
				mnFlag = true;
			} else if (notification.equalsIgnoreCase("CL")) {
				clFlag = true;
			}
		}
		// Severity order is CR, MJ, MN. With codes MN and MJ both seen, the status is the
		// translated MJ. If no code matched, or there were no notifications, the status falls back
		// to the translated CL.
		if (crFlag) {
			status = utils.translateAlarm("CR");
		} else if (mjFlag) {
			status = utils.translateAlarm("MJ");
		} else if (mnFlag) {
			status = utils.translateAlarm("MN");
		} else {
			status = utils.translateAlarm("CL");
		}

		result.setString("Name", pdRouter.getTid());
		result.setString("Status", status);
		return result;
	}

	/**
	 * Parser method to process the system inventory messages.
	 * 
	 * @return String Message.
	 */
	public IStringMessage systemInventory() {
		IStringMessage result = MessagePool
				.getStringMessage("SystemInventoryMessage");
		// Device-identity fields come from the network element's initial config. The license list
		// alone comes from the router's connection info.
		IStringMessage info = ne.getInitialConfigInfo();
		String invAid = info.getString("InvAid");
		String cardType = info.getString("CardType");
		String optionBoard = info.getString("OptionBoard");
		String partNo = info.getString("PartNumber");
		String clei = info.getString("Clei");
		String serialNo = info.getString("SerialNumber");
		String macAddr = info.getString("MacAddress");
		String sysSwVer = info.getString("SystemSoftwareVersion");
		String gpsSwVer = info.getString("GpsSoftwareVersion");
		String devSwVer = info.getString("DeviceSoftwareVersion");
		String[] ts3xLicense = pdRouter.getConnectionInfo().getStringArray(
				"TS3XLicense");
		result.setString("InvAid", invAid);
		result.setString("CardType", cardType);
		result.setString("OptionBoard", optionBoard);
		result.setString("PartNumber", partNo);
		result.setString("Clei", clei);
		result.setString("SerialNumber", serialNo);
		result.setString("MacAddress", macAddr);
		result.setString("SystemSoftwareVersion", sysSwVer);
		result.setString("GpsSoftwareVersion", gpsSwVer);
		result.setString("DeviceSoftwareVersion", devSwVer);
		// Country of origin and manufacturer id are copied under the same keys they were read
		// from.
		result.setString("countryOrigin", info.getString("countryOrigin"));
		result.setString("manufactureID", info.getString("manufactureID"));
		result.setStringArray("TS3XLicense", ts3xLicense);
		return result;
	}

	/**
	 * Parser method to process the system config messages.
	 * 
	 * @return String Message.
	 */
	public IStringMessage systemConfig() {
		IStringMessage result = MessagePool
				.getStringMessage("SystemConfigMessage");
		ne.getInitialConfigInfo();
		String name = new String();
		String todFormat = new String();

		// The name comes from the router's tid. The initial config info fetched above is not used
		// for it.
		name = pdRouter.getTid();
		todFormat = pdRouter.getConnectionInfo().getString("TodFormat");
		result.setString("Name", name);
		result.setString("TodFormat", todFormat);

		result.setStringArray("InputRefAid", pdRouter.getConnectionInfo()
				.getStringArray("INPREF_AID"));
		result.setStringArray("InputRefStatus", pdRouter.getConnectionInfo()
				.getStringArray("INPREF_STATUS"));

		// The three ePRTC fields are added only when SynCraftConfig reports that version.
		// Otherwise the message carries no value for those keys.
		if (SynCraftConfig.isEPRTCVersion()) {
			result.setString("eprtcState", pdRouter.getConnectionInfo()
					.getString("eprtcState"));
			result.setString("remoteConnectionType", pdRouter
					.getConnectionInfo().getString("remoteConnectionType"));
			result.setString("pmAOState", pdRouter.getConnectionInfo()
					.getString("pmAOState"));
		}
		return result;
	}

	/**
	 * Parser method to process the led info messages.
	 * 
	 * @return String Message.
	 */
	public IStringMessage ledInfo() {
		// The LED message comes straight from ne. The AID is stamped on only when one came back,
		// so a null from ne is returned as null.
		IStringMessage result = ne.returnLEDInfo(aid);
		if (result != null) {
			result.setString("AID", aid);
		}
		return result;
	}

	/**
	 * Parser method to process the alarm config messages.
	 * 
	 * @return String Message.
	 */
	public IStringMessage alarmConfig() {
		IStringMessage result = MessagePool.getStringMessage("AlarmConfigMessage");

		// Resetting the field rather than a local means later status calls on this instance also
		// pass false.
		wait = false;
		IStringMessage info = ne.returnStatusData("", wait);
		// This local array shadows the aid field for the rest of the method.
		String[] aid = info.getStringArray("AlarmAttrAid");
		String[] alarm = info.getStringArray("ALARM");
		String[] time = info.getStringArray("time");
		String[] sev1 = info.getStringArray("Sev1");
		String[] sev2 = info.getStringArray("Sev2");
		String[] sevAff1 = info.getStringArray("ServiceAffecting1");
		String[] sevAff2 = info.getStringArray("ServiceAffecting2");

		result.setStringArray("AlarmAttrAid", aid);
		result.setStringArray("ALARM", alarm);
		result.setStringArray("time", time);
		result.setStringArray("Sev1", sev1);
		result.setStringArray("Sev2", sev2);
		result.setStringArray("ServiceAffecting1", sevAff1);
		result.setStringArray("ServiceAffecting2", sevAff2);
		// The device name comes from connection info, not from the status data.
		result.setString("DevName", pdRouter.getConnectionInfo().getString(
				"DevName"));

		return result;
	}

	/**
	 * This function is used to initialize the comm administration messages.
	 * 
	 * @return String message
	 */
	public IStringMessage commAdministration() {
		String comaid = "COM-1";
		IStringMessage result = null;
		result = MessagePool.getStringMessage("CommAdmin");
		// The COM-1 status is fetched, but nothing from it reaches the result. The result carries
		// only the aid field.
		IStringMessage msg = ne.returnStatusData(comaid, wait);

		if (msg != null) {

		}
		result.setString("AID", aid);
		return result;
	}

	/**
	 * This function is used to initialize the inputs summary messages.
	 * 
	 * @return String message
	 */
	public IStringMessage inputsSummary() {
		IStringMessage result = null;
		result = MessagePool.getStringMessage("InputPortsSummary");
		// Each position i in the arrays below belongs to inpAids[i]. All arrays share that index,
		// so a screen can read column i across them as one port.
		String[] inpAids = { "GPS", "RO-A", "RO-B", "SPAN-A", "SPAN-B" };
		String[] aidArray = new String[inpAids.length];
		String[] EnsemblerArray = new String[inpAids.length];
		String[] MonitorArray = new String[inpAids.length];
		String[] SSMArray = new String[inpAids.length];
		String[] SignalArray = new String[inpAids.length];
		String[] SSMChannelArray = new String[inpAids.length];
		String[] FreqArray = new String[inpAids.length];
		String[] Framing = new String[inpAids.length];

		for (int i = 0; i < inpAids.length; i++) {
			IStringMessage msg = ne.returnStatusData(inpAids[i], wait);

			// Guards against a NullPointerException when calling
			// msg.getString()
			if (msg != null) {
				// The AID slot is filled only when status came back. A port with no status leaves
				// null in every array at its index, not a shortened array.
				aidArray[i] = inpAids[i];
				EnsemblerArray[i] = msg.getString("Ensembler");
				MonitorArray[i] = msg.getString("Monitor");
				SSMArray[i] = msg.getString("SSM");
				SignalArray[i] = msg.getString("Signal");
				SSMChannelArray[i] = msg.getString("SSMChannel");
				FreqArray[i] = msg.getString("Frequency");
				Framing[i] = msg.getString("SPANFraming");
			}
		}

		result.setStringArray("AID", aidArray);
		result.setStringArray("Ensembler", EnsemblerArray);
		result.setStringArray("Monitor", MonitorArray);
		result.setStringArray("SPANFraming", Framing);
		result.setStringArray("SSM", SSMArray);
		result.setStringArray("Signal", SignalArray);
		result.setStringArray("SSMChannel", SSMChannelArray);
		result.setStringArray("Frequency", FreqArray);

		return result;

	}

	/**
	 * This function is used to initialize the input port status messages.
	 * 
	 * @return String message
	 */

	public IStringMessage inputPortStatus() {
		// The port status is taken as is from the network element.
		return ne.returnStatusData(aid, wait);
	}

	/**
	 * This function is used to initialize the outputs summary messages.
	 * 
	 * @return String message
	 */
	public IStringMessage outputsSummary() {
		// The four output ids fix both the array sizes and the order of the summary rows.
		String[] outAids = new String[4];

		// Output ports shown in the summary
		outAids[0] = "T1-A";
		outAids[1] = "T1-B";
		outAids[2] = "E1-A";
		outAids[3] = "E1-B";

		String[] aidArray = new String[outAids.length];
		String[] AlmoutArray = new String[outAids.length];
		String[] frmtypeArray = new String[outAids.length];

		IStringMessage result = null;
		result = MessagePool.getStringMessage("OutputPortsSummary");
		for (int i = 0; i < outAids.length; i++) {

			IStringMessage msg = ne.returnStatusData(outAids[i], wait);
			if (msg != null) {
				// As in inputsSummary, a port with no status leaves null at its index in all three
				// arrays.
				aidArray[i] = outAids[i];
				AlmoutArray[i] = msg.getString("AlarmOut");
				frmtypeArray[i] = msg.getString("FrameType");
			}
		}

		result.setStringArray("AID", aidArray);
		result.setStringArray("AlarmOut", AlmoutArray);
		result.setStringArray("FrameType", frmtypeArray);

		return result;
	}

	/**
	 * This function is used to initialize the output port status messages.
	 * 
	 * @return String message
	 */

	public IStringMessage outputPortStatus() {
		// The port status is taken as is from the network element.
		return ne.returnStatusData(aid, wait);
	}

	/**
	 * This function is used to initialize the optional output summary messages.
	 * 
	 * @return String message
	 */

	public IStringMessage optOutputsSummary() {
		IStringMessage result = null;
		result = MessagePool.getStringMessage("OptOutputPortsSummary");
		// Number of optional outputs present on the device
		String aidLength = pdRouter.getConnectionInfo().getString("OUT_LEN");
		int intAid = 0;
		if ((aidLength != null) && (!aidLength.equals(""))) {
			intAid = Integer.parseInt(aidLength);
		} else {
			intAid = 0;
		}

		String[] outAids = { "OPT-1", "OPT-2", "OPT-3", "OPT-4", "OPT-5",
				"OPT-6", "OPT-7", "OPT-8" };

		// Arrays are sized by OUT_LEN, not by the eight listed ids. With OUT_LEN of 3, only OPT-1
		// to OPT-3 are queried and three-slot arrays are returned.
		String[] aidArray = new String[intAid];
		String[] AlmoutArray = new String[intAid];
		String[] frmtypeArray = new String[intAid];
		String[] optLicenseArray = new String[intAid];

		for (int i = 0; i < intAid; i++) {

			IStringMessage msg = ne.returnStatusData(outAids[i], wait);
			if (msg != null) {
				aidArray[i] = outAids[i];
				AlmoutArray[i] = msg.getString("AlarmOut");
				frmtypeArray[i] = msg.getString("FrameType");
				// The option license is read per port, unlike the device license list in
				// systemInventory.
				optLicenseArray[i] = msg.getString("OptLicense");
			}
		}
		result.setStringArray("AID", aidArray);
		result.setStringArray("AlarmOut", AlmoutArray);
		result.setStringArray("FrameType", frmtypeArray);
		result.setStringArray("OptLicense", optLicenseArray);
		return result;
	}

	/**
	 * This function is used to initialize the GPS port status messages.
	 * 
	 * @return String message
	 */

	public IStringMessage gpsPortStatus() {
		IStringMessage result = MessagePool.getStringMessage("GPSPortStatusMessage");

		IStringMessage info = ne.returnStatusData(aid, wait);

		// The AID is taken from the returned status rather than the aid field. If ne returns null,
		// the first getString throws NullPointerException.
		result.setString("AID", info.getString("AID"));
		result.setString("Latitude", info.getString("Latitude"));
		result.setString("Longitude", info.getString("Longitude"));
		result.setString("Altitude", info.getString("Altitude"));
		result.setString("UTC", info.getString("UTC"));
		result.setString("Mode", info.getString("Mode"));
		result.setString("Merit", info.getString("Merit"));
		result.setString("Success", info.getString("Success"));
		// The device name comes from the router's connection info.
		result.setString("Device", pdRouter.getConnectionInfo().getString(
				"DevName"));

		return result;
	}

	/**
	 * This function is used to initialize the GPS antenna data messages.
	 * 
	 * @return String message
	 */

	public IStringMessage gpsAntennaData() {
		IStringMessage result = MessagePool.getStringMessage("GPSAntennaMessage");

		// Antenna data comes from parameter data, not status data. Here even Device is read from
		// that message, not from connection info.
		IStringMessage info = ne.returnParmData(aid);

		result.setString("AID", info.getString("AID"));
		result.setString("AntennaLength", info.getString("AntennaLength"));
		result.setString("AntennaMask", info.getString("AntennaMask"));
		result.setString("AntennaMode", info.getString("AntennaMode"));
		result.setString("AntennaLatitude", info.getString("AntennaLatitude"));
		result.setString("AntennaLongitude", info.getString("AntennaLongitude"));
		result.setString("AntennaElevation", info.getString("AntennaElevation"));
		result.setString("Device", info.getString("Device"));
		return result;
	}

	/**
	 * This function is used to initialize the GPS satellite tracking messages.
	 * 
	 * @return String message
	 */
	public IStringMessage gpsSatelliteTracking() {
		IStringMessage result = MessagePool.getStringMessage("GpsSatelliteTrackingMessage");

		// True is always passed here, so satellite tracking ignores the wait field.
		IStringMessage info = ne.returnStatusData(aid, true);

		result.setString("AID", info.getString("AID"));
		result.setStringArray("SatelliteId",
				info.getStringArray("SatelliteId"));
		result.setStringArray("InUse", info.getStringArray("InUse"));
		result.setStringArray("CarrierNoiseRatio",
				info.getStringArray("CarrierNoiseRatio"));
		result.setStringArray("Azimuth", info.getStringArray("Azimuth"));
		result.setStringArray("Elevation", info.getStringArray("Elevation"));
		result.setStringArray("Lock", info.getStringArray("Lock"));

		return result;
	}

	/**
	 * This function is used to initialize the input alarm config messages.
	 * 
	 * @return String message
	 */

	public IStringMessage InputAlarmConfig() {
		IStringMessage result = MessagePool.getStringMessage("InputAlarmConfigMessage");

		// Alarm attributes come from ne.returnAlarmData for this port, each list under an
		// InpAttr-prefixed key.
		IStringMessage info = ne.returnAlarmData(aid);

		String[] aids = info.getStringArray("InpAttrAlarmAid");
		String[] alarm = info.getStringArray("InpAttrAlarm");
		String[] time = info.getStringArray("InpAttrTime");
		String[] sev1 = info.getStringArray("InpAttrSev1");
		String[] sev2 = info.getStringArray("InpAttrSev2");
		String[] sevAff1 = info.getStringArray("InpAttrServiceAffecting1");
		String[] sevAff2 = info.getStringArray("InpAttrServiceAffecting2");

		result.setStringArray("InpAttrAlarmAid", aids);
		result.setStringArray("InpAttrAlarm", alarm);
		result.setStringArray("InpAttrTime", time);
		result.setStringArray("InpAttrSev1", sev1);
		result.setStringArray("InpAttrSev2", sev2);
		result.setStringArray("InpAttrServiceAffecting1", sevAff1);
		result.setStringArray("InpAttrServiceAffecting2", sevAff2);
		// DevName carries the aid field here, whereas alarmConfig and gpsAlarmConfig read DevName
		// from connection info.
		result.setString("DevName", aid);

		return result;
	}

	/**
	 * This function is used to initialize the card admin config messages.
	 * 
	 * @return String message
	 */

	public IStringMessage CardAdminConfig() {
		IStringMessage result = MessagePool.getStringMessage("CardAdminMessage");

		wait = false;

		// Only the single AlmCond string is taken from the alarm data. The frequency and device
		// name come from connection info.
		IStringMessage info = ne.returnAlarmData("");

		String AlmCond = info.getString("AlmCond");

		result.setString("Freq", pdRouter.getConnectionInfo().getString(
				"ROFrequency"));
		result.setString("AlmCond", AlmCond);
		result.setString("DevName", pdRouter.getConnectionInfo().getString(
				"DevName"));

		return result;
	}

	/**
	 * This function is used to initialize the ethernet config messages.
	 * 
	 * @return String message
	 */

	public IStringMessage EthernetConfig() {
		IStringMessage result = MessagePool.getStringMessage("EtherConfigMessage");

		wait = false;

		// Each array is written back under the same key it was read from. The local variable names
		// do not follow the keys, for example alarm holds Inactivity Timer.
		IStringMessage info = ne.returnParmData("");

		String[] alarm = info.getStringArray("Inactivity Timer");
		String[] time = info.getStringArray("Network Element IP");
		String[] sev1 = info.getStringArray("Default Gateway IP");
		String[] sev2 = info.getStringArray("Subnetwork Network IP");
		String[] sevAff1 = info.getStringArray("Primary IP Address");
		String[] sevAff2 = info.getStringArray("Primary Port");
		String[] Sec_port = info.getStringArray("Secondary Port");
		String[] Sec_IP = info.getStringArray("Secondary IP Address");

		result.setStringArray("Inactivity Timer", alarm);
		result.setStringArray("Network Element IP", time);
		result.setStringArray("Default Gateway IP", sev1);
		result.setStringArray("Subnetwork Network IP", sev2);
		result.setStringArray("Primary IP Address", sevAff1);
		result.setStringArray("Primary Port", sevAff2);
		result.setStringArray("Secondary IP Address", Sec_IP);
		result.setStringArray("Secondary Port", Sec_port);

		return result;
	}

	/**
	 * This function is used to initialize the Logical view messages.
	 * 
	 * @return String message
	 */

	public IStringMessage logicalViewStatus() {
		IStringMessage result = null;
		String name = pdRouter.getConnectionInfo().getString("DevName");

		// The part number is rebuilt from the tokens that utils.getToken returns for positions 1
		// and 2 of the hyphen-separated PartNumber, joined again with a hyphen.
		String partnr = utils.getToken(1, pdRouter.getConnectionInfo()
				.getString("PartNumber"), "-")
				+ "-"
				+ utils.getToken(2, pdRouter.getConnectionInfo().getString(
						"PartNumber"), "-");

		// All data is fetched before the null check, but only the status result decides whether a
		// message is built.
		IStringMessage tmpMsg = ne.returnStatusData(aid, wait);
		IStringMessage initMsg = ne.getInitialConfigInfo();
		String[] inpRef_aids = pdRouter.getConnectionInfo().getStringArray(
				"INPREF_AID");
		String[] inpRef_status = pdRouter.getConnectionInfo().getStringArray(
				"INPREF_STATUS");

		// When the port has no status, nothing is built and the method returns null, so callers
		// must handle a null result.
		if (tmpMsg != null) {
			result = MessagePool.getStringMessage("LogicalViewConfigMessage");

			// The aid is matched with exact, case-sensitive comparisons. An aid matching none of
			// them still gets a message with NO_OF_AID and possibly InputRefStatus, but no AID or
			// DevName.
			if (aid.equals("GPS")) {
				result.setString("AID", aid);
				result.setString("DevName", name);
				result.setString("Ensembler", "");
				result.setString("Signal", "");
				result.setString("Monitor", "");
			}

			if (aid.equals("SPAN-A")) {
				result.setString("AID", aid);
				result.setString("DevName", name);
				result.setString("Ensembler", tmpMsg.getString("Ensembler"));
				result.setString("Monitor", tmpMsg.getString("Monitor"));
				result.setString("Signal", tmpMsg.getString("Signal"));
				// Only the SPAN and RO inputs carry live ensembler, monitor and signal values. The
				// SPAN ports add their loss-of-signal flag from initial config.
				result.setString("SpanALos", initMsg.getString("SpanALos"));
			}

			if (aid.equals("SPAN-B")) {
				result.setString("AID", aid);
				result.setString("DevName", name);
				result.setString("Ensembler", tmpMsg.getString("Ensembler"));
				result.setString("Monitor", tmpMsg.getString("Monitor"));
				result.setString("Signal", tmpMsg.getString("Signal"));
				result.setString("SpanBLos", initMsg.getString("SpanBLos"));
			}

			if (aid.equals("RO-A")) {
				result.setString("AID", aid);
				result.setString("DevName", name);
				result.setString("Ensembler", tmpMsg.getString("Ensembler"));
				result.setString("Monitor", tmpMsg.getString("Monitor"));
				result.setString("Signal", tmpMsg.getString("Signal"));
				// Both RO ports report the single ROFrequency from connection info.
				result.setString("ROFrequency", pdRouter.getConnectionInfo()
						.getString("ROFrequency"));
			}

			if (aid.equals("RO-B")) {
				result.setString("AID", aid);
				result.setString("DevName", name);
				result.setString("Ensembler", tmpMsg.getString("Ensembler"));
				result.setString("Monitor", tmpMsg.getString("Monitor"));
				result.setString("Signal", tmpMsg.getString("Signal"));
				result.setString("ROFrequency", pdRouter.getConnectionInfo()
						.getString("ROFrequency"));
			}

			if (aid.equals("E1-A")) {
				result.setString("AID", aid);
				result.setString("DevName", name);
				result.setString("Ensembler", "");
				result.setString("Monitor", "");
				result.setString("Signal", "");
			}

			if (aid.equals("E1-B")) {
				result.setString("AID", aid);
				result.setString("DevName", name);
				result.setString("Ensembler", "");
				result.setString("Monitor", "");
				result.setString("Signal", "");
			}

			if (aid.equals("T1-A")) {
				result.setString("AID", aid);
				result.setString("DevName", name);
				result.setString("Ensembler", "");
				result.setString("Monitor", "");
				result.setString("Signal", "");
			}

			if (aid.equals("T1-B")) {
				result.setString("AID", aid);
				result.setString("DevName", name);
				result.setString("Ensembler", "");
				result.setString("Monitor", "");
				result.setString("Signal", "");
			}

			// OPT-1 and OPT-2 are always recognised. A higher OPT id is handled only by the
			// OUT_LEN check below.
			if (aid.equals("OPT-1")) {
				result.setString("AID", aid);
				result.setString("DevName", name);
				result.setString("PartNumber", partnr);
				result.setString("Ensembler", "");
				result.setString("Monitor", "");
				result.setString("Signal", "");
			}

			if (aid.equals("OPT-2")) {
				result.setString("AID", aid);
				result.setString("DevName", name);
				result.setString("PartNumber", partnr);
				result.setString("Ensembler", "");
				result.setString("Monitor", "");
				result.setString("Signal", "");
			}

			String aidLength = pdRouter.getConnectionInfo()
					.getString("OUT_LEN");
			int intAid = 0;
			if ((aidLength != null) && (!aidLength.equals(""))) {
				intAid = Integer.parseInt(aidLength);
			} else {
				intAid = 0;
			}
			// The raw OUT_LEN string is passed on, so a null or empty value reaches the screen as
			// such, even though the count used below becomes zero.
			result.setString("NO_OF_AID", aidLength);

			// Only the id equal to the count is matched. With OUT_LEN of 5, an aid of OPT-5 takes
			// this branch while OPT-3 and OPT-4 do not.
			if (intAid > 2) {
				if (aid.equals("OPT-" + intAid)) {
					result.setString("AID", aid);
					result.setString("DevName", name);
					result.setString("PartNumber", partnr);
					result.setString("Ensembler", "");
					result.setString("Monitor", "");
					result.setString("Signal", "");
				}
			}

			// The input reference ids and statuses are parallel arrays. The match ignores case,
			// and if the aid appears more than once, the last match's status wins.
			for (int i = 0; i < inpRef_aids.length; i++) {
				if (inpRef_aids[i].equalsIgnoreCase(aid)) {
					result.setString("InputRefStatus", inpRef_status[i]);
				}
			}
		}
		return result;
	}

	/**
	 * This function is used to initialize the GPS alarm config messages.
	 * 
	 * @return String message
	 */

	public IStringMessage gpsAlarmConfig() {
		IStringMessage result = MessagePool.getStringMessage("GPSAlarmConfigMessage");

		// this.aid is named explicitly because the local array declared next shadows the field.
		IStringMessage info = ne.returnAlarmData(this.aid);

		String[] aid = info.getStringArray("GPSAlarmAttrAid");
		String[] alarm = info.getStringArray("GPSAttrAlarm");
		String[] time = info.getStringArray("GPSAttrTime");
		String[] sev1 = info.getStringArray("GPSAttrSev1");
		String[] sev2 = info.getStringArray("GPSAttrSev2");
		String[] sevAff1 = info.getStringArray("GPSAttrSaff1");
		String[] sevAff2 = info.getStringArray("GPSAttrSaff2");

		// The AID comes from the alarm message itself. The device name comes from connection info.
		result.setString("AID", info.getString("AID"));
		result.setStringArray("GPSAlarmAttrAid", aid);
		result.setStringArray("GPSAttrAlarm", alarm);
		result.setStringArray("GPSAttrTime", time);
		result.setStringArray("GPSAttrSev1", sev1);
		result.setStringArray("GPSAttrSev2", sev2);
		result.setStringArray("GPSAttrSaff1", sevAff1);
		result.setStringArray("GPSAttrSaff2", sevAff2);
		result.setString("DevName", pdRouter.getConnectionInfo().getString(
				"DevName"));

		return result;
	}
}
