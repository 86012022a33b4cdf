/*
 * Builds the screen messages for one network element, one public method per screen or summary.
 * Each method pulls status, parameter, alarm, LED or reference data through the INetworkElement.
 * It then either returns that message with a few extra fields or copies chosen fields into a named
 * message from MessagePool. The constructor fixes the element, AID, router and wait flag, and the
 * methods only read these, so screens can be built in any order. Many screens add a HighestAlarm
 * text through CommonUtils.translateAlarm and the IMC firmware version from the SYS status. Port
 * summaries fill parallel arrays in which each slot index is the same port across every array.
 */
package com.telvenix.dci.tp.pd.utility;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.util.StringTokenizer;

/**
 * Each instance serves one AID on one element; construct a new instance to build screens for a
 * different AID or wait setting.
 */
public class ScreenMessages implements ITIMEPROVIDER {
	/**
	 * Supplies all status, parameter, alarm, LED and reference data read by the screen methods.
	 */
	private INetworkElement ne = null;

	/**
	 * Target AID for the per-AID screens; methods that query fixed AIDs such as SYS, GPS or OUTA
	 * do not use it.
	 */
	private String aid = null;

	/**
	 * Used only for getTid, which supplies the Name field on the system config and status bar
	 * screens.
	 */
	private IPDRouter pdRouter = null;

	/**
	 * Passed as the second argument of returnStatusData in most lookups; the SYS firmware lookups
	 * pass false and satellite tracking passes true whatever this holds.
	 */
	private boolean wait = false;

	/**
	 * Translates raw alarm values from getAlarm into display text, and in the retimer screens into
	 * numbers that can be compared.
	 */
	private CommonUtils utils = new CommonUtils();

	/**
	 * Stores the arguments without checks; none of them is reassigned later, so every screen built
	 * by this object uses the same element and AID.
	 */
	public ScreenMessages(INetworkElement ne, String aid, IPDRouter pdRouter,
			boolean wait) {
		this.ne = ne;
		this.aid = aid;
		this.pdRouter = pdRouter;
		this.wait = wait;
	}

	/**
	 * Returns the element's status message for the AID unchanged, null included.
	 */
	public IStringMessage imcStatus() {
		return ne.returnStatusData(aid, wait);
	}

	public IStringMessage imcConfig() {
		// Always reads the COM status, whatever AID this object was built for.
		return ne.returnStatusData("COM", wait);
	}

	/**
	 * Adds HighestAlarm only when a status message came back; a null result is returned as null.
	 */
	public IStringMessage iocStatus() {
		IStringMessage lmsg = ne.returnStatusData(aid, wait);
		if (lmsg != null) {
			lmsg.setString("HighestAlarm",
					utils.translateAlarm(ne.getAlarm(aid)));
		}
		return lmsg;
	}

	public IStringMessage iocConfig() {
		return ne.returnStatusData(aid, wait);
	}

	/**
	 * Same alarm decoration as iocStatus, plus the IMC firmware version copied from the SYS
	 * status.
	 */
	public IStringMessage inputPortStatus() {
		IStringMessage lmsg = ne.returnStatusData(aid, wait);
		if (lmsg != null) {

			lmsg.setString("HighestAlarm",
					utils.translateAlarm(ne.getAlarm(aid)));
			// The SYS result is read directly, so a SYS status message must exist whenever the
			// port status is not null.
			IStringMessage sysmsg = ne.returnStatusData("SYS", false);
			lmsg.setString("FirmwareVersionIMC", sysmsg.getString(
					"FirmwareVersionIMC"));
		}
		return lmsg;
	}

	public IStringMessage inputPortConfig() {
		return ne.returnStatusData(aid, wait);
	}

	public IStringMessage outputPortConfig() {
		return ne.returnStatusData(aid, wait);
	}

	/**
	 * Both lookups are read without a null test, so each must return a message for this screen to
	 * be built.
	 */
	public IStringMessage e422PortConfig() {
		IStringMessage lmsg = ne.returnStatusData(aid, wait);
		IStringMessage sysmsg = ne.returnStatusData("SYS", false);
		lmsg.setString("FirmwareVersionIMC", sysmsg.getString(
				"FirmwareVersionIMC"));
		return lmsg;
	}

	/**
	 * Decorated the same way as inputPortStatus: alarm text for this AID plus the IMC firmware
	 * version from SYS.
	 */
	public IStringMessage outputPortStatus() {
		IStringMessage lmsg = ne.returnStatusData(aid, wait);
		if (lmsg != null) {
			lmsg.setString("HighestAlarm",
					utils.translateAlarm(ne.getAlarm(aid)));
			IStringMessage sysmsg = ne.returnStatusData("SYS", false);
			lmsg.setString("FirmwareVersionIMC", sysmsg.getString(
					"FirmwareVersionIMC"));
		}
		return lmsg;
	}

	/**
	 * Same decoration as the other port status screens, applied to the AID given at construction.
	 */
	public IStringMessage e422PortStatus() {
		IStringMessage lmsg = ne.returnStatusData(aid, wait);
		if (lmsg != null) {
			lmsg.setString("HighestAlarm",
					utils.translateAlarm(ne.getAlarm(aid)));
			IStringMessage sysmsg = ne.returnStatusData("SYS", false);
			lmsg.setString("FirmwareVersionIMC", sysmsg.getString(
					"FirmwareVersionIMC"));
		}
		return lmsg;
	}

	/**
	 * Same decoration as the other port status screens, applied to the AID given at construction.
	 */
	public IStringMessage prsPortStatus() {
		IStringMessage lmsg = ne.returnStatusData(aid, wait);
		if (lmsg != null) {
			lmsg.setString("HighestAlarm",
					utils.translateAlarm(ne.getAlarm(aid)));
			IStringMessage sysmsg = ne.returnStatusData("SYS", false);
			lmsg.setString("FirmwareVersionIMC", sysmsg.getString(
					"FirmwareVersionIMC"));
		}
		return lmsg;
	}

	/**
	 * Like the other port status screens, except the alarm is left blank when the GPS input
	 * reports nothing.
	 */
	public IStringMessage gpsPortStatus() {
		IStringMessage lmsg = ne.returnStatusData(aid, wait);
		if (lmsg != null) {
			// An input with both state and status empty is shown with an empty HighestAlarm rather
			// than a translated alarm.
			if (lmsg.getString("GpsInputState").equals("")
					&& lmsg.getString("GpsInputStatus").equals("")) {
				lmsg.setString("HighestAlarm", "");
			} else {
				lmsg.setString("HighestAlarm", utils
						.translateAlarm(ne.getAlarm(aid)));
			}
			IStringMessage sysmsg = ne.returnStatusData("SYS", false);
			lmsg.setString("FirmwareVersionIMC", sysmsg.getString(
					"FirmwareVersionIMC"));
		}
		return lmsg;
	}

	/**
	 * Copies seven GPS configuration fields from the status message into a pooled
	 * GpsConfigMessage; the status message must not be null.
	 */
	public IStringMessage gpsConfig() {
		IStringMessage lscrmsg = MessagePool
				.getStringMessage("GpsConfigMessage");

		IStringMessage lmsg = ne.returnStatusData(aid, wait);

		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("GpsInputState", lmsg.getString("GpsInputState"));
		lscrmsg.setString("GpsMode", lmsg.getString("GpsMode"));
		lscrmsg.setString("GpsLatitude", lmsg.getString("GpsLatitude"));
		lscrmsg.setString("GpsLongitude", lmsg.getString("GpsLongitude"));
		lscrmsg.setString("GpsHeight", lmsg.getString("GpsHeight"));
		lscrmsg.setString("GpsElevMask", lmsg.getString("GpsElevMask"));
		return lscrmsg;
	}

	/**
	 * Rearranges satellite tracking rows so that each row sits at the array index equal to its
	 * channel number.
	 */
	public IStringMessage gpsSatelliteTracking() {
		IStringMessage lscrmsg = MessagePool
				.getStringMessage("GpsSatelliteTrackingMessage");
		// Always passes true here, whatever the wait field holds.
		IStringMessage lmsg = ne.returnStatusData(aid, true);

		// A wrong AidType is logged along with the whole message, but processing still goes on
		// with the same data.
		if (!lmsg.getString("AidType").equals("GPSType")) {
			DCILog.error("ScreenMessages::gpsSatelliteTracking",
					"ProtocolViolation", "GPSType", null, null, aid);
			DCILog.debug(lmsg.getObjectAsString());
		}

		// Six parallel arrays: position i in each describes the same tracked satellite.
		String[] chans = lmsg.getStringArray("GpsChan");
		String[] svs = lmsg.getStringArray("GpsSV");
		String[] snrs = lmsg.getStringArray("GpsSNR");
		String[] healths = lmsg.getStringArray("GpsHealth");
		String[] azimuths = lmsg.getStringArray("GpsAzimuth");
		String[] elevations = lmsg.getStringArray("GpsElevation");

		// Output slots 0 to 32; any slot whose channel is not reported stays null.
		String[] nchans = new String[33];
		String[] nsvs = new String[33];
		String[] nsnrs = new String[33];
		String[] nhealths = new String[33];
		String[] nazimuths = new String[33];
		String[] nelevations = new String[33];

		Integer channum = new Integer(0);

		lscrmsg.setString("AID", lmsg.getString("AID"));

		if (chans != null) {
			// Reading starts at index 1, so index 0 of the source arrays is never copied.
			for (int i = 1; i < chans.length; i++) {
				if (chans[i] != null) {
					try {
						// The channel text is trimmed before parsing; for example " 7" becomes 7
						// and that row fills slot 7 of every output array.
						channum = new Integer(chans[i].trim());

						// the screen arrays are indexed by channel number
						int index = channum.intValue();

						// The parsed channel must fall within 0 to 32 to fit the 33-slot arrays,
						// and each source array must be at least as long as chans.
						nchans[index] = chans[i];
						nsnrs[index] = snrs[i];
						nsvs[index] = svs[i];
						nhealths[index] = healths[i];
						nazimuths[index] = azimuths[i];
						nelevations[index] = elevations[i];

					} catch (NumberFormatException e) {
						DCILog.warning("ScreenMessages::gpsSatelliteTracking",
								"BadChannel", chans[i], null, null, aid);
						DCILog.debug(lmsg.getObjectAsString());
					}
				}
			}
		}
		// The rearranged arrays replace the source order, so the screen reads rows by channel
		// number.
		lscrmsg.setStringArray("GpsChan", nchans);
		lscrmsg.setStringArray("GpsSV", nsvs);
		lscrmsg.setStringArray("GpsSNR", nsnrs);
		lscrmsg.setStringArray("GpsHealth", nhealths);
		lscrmsg.setStringArray("GpsAzimuth", nazimuths);
		lscrmsg.setStringArray("GpsElevation", nelevations);
		return lscrmsg;
	}

	/**
	 * Stamps this object's AID on the LED message so the screen knows which unit it describes;
	 * null passes through.
	 */
	public IStringMessage ledInfo() {
		IStringMessage lmsg = ne.returnLEDInfo(aid);
		if (lmsg != null) {
			lmsg.setString("AID", this.aid);
		}
		return lmsg;
	}

	/**
	 * Reads SYS parameter data rather than status data; the result must be non-null because it is
	 * read directly.
	 */
	public IStringMessage systemConfig() {
		IStringMessage lscrmsg = MessagePool
				.getStringMessage("SystemConfigMessage");
		IStringMessage lmsg = ne.returnParmData("SYS");

		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("AidType", lmsg.getString("AidType"));
		lscrmsg.setString("Date", lmsg.getString("Date"));
		lscrmsg.setString("Time", lmsg.getString("Time"));
		lscrmsg.setString("SysLocTime", lmsg.getString("SysLocTime"));
		// The name comes from the router, not from the parameter message.
		lscrmsg.setString("Name", pdRouter.getTid());
		lscrmsg.setString("SysPowerAStatus", lmsg.getString("SysPowerAStatus"));
		lscrmsg.setString("SysPowerBStatus", lmsg.getString("SysPowerBStatus"));
		lscrmsg.setString("SysExpStatus", lmsg.getString("SysExpStatus"));
		lscrmsg.setString("SysExtFault1", lmsg.getString("SysExtFault1"));
		lscrmsg.setString("SysExtFault2", lmsg.getString("SysExtFault2"));
		lscrmsg.setString("SysIoc1Eqpt", lmsg.getString("SysIoc1Eqpt"));
		lscrmsg.setString("SysIoc2Eqpt", lmsg.getString("SysIoc2Eqpt"));
		lscrmsg
				.setString("SysOutputQLevel", lmsg.getString("SysOutputQLevel"));
		lscrmsg.setString("SysSyncMode", lmsg.getString("SysSyncMode"));
		lscrmsg.setString("SysRefMode", lmsg.getString("SysRefMode"));
		lscrmsg.setString("SysRefInput", lmsg.getString("SysRefInput"));
		lscrmsg.setString("SysLastChange", lmsg.getString("SysLastChange"));
		lscrmsg.setString("SysClearDelay", lmsg.getString("SysClearDelay"));
		lscrmsg.setString("SysFaultDelay", lmsg.getString("SysFaultDelay"));
		lscrmsg.setString("SysInactTime", lmsg.getString("SysInactTime"));
		lscrmsg.setString("SysLogEcho", lmsg.getString("SysLogEcho"));
		lscrmsg.setString("SysEvtFormat", lmsg.getString("SysEvtFormat"));
		// The alarm list arrays are copied as whole arrays, so they keep the same length and order
		// as in the SYS parameters.
		lscrmsg.setStringArray("StatusAlarmAid", lmsg
				.getStringArray("StatusAlarmAid"));
		lscrmsg.setStringArray("StatusAidType", lmsg
				.getStringArray("StatusAidType"));
		lscrmsg.setStringArray("StatusNtfcncde", lmsg
				.getStringArray("StatusNtfcncde"));
		lscrmsg.setStringArray("ServiceEffecting", lmsg
				.getStringArray("ServiceEffecting"));
		lscrmsg.setStringArray("StatusCondType", lmsg
				.getStringArray("StatusCondType"));
		lscrmsg.setStringArray("StatusAlarmDate", lmsg
				.getStringArray("StatusAlarmDate"));
		lscrmsg.setStringArray("StatusAlarmTime", lmsg
				.getStringArray("StatusAlarmTime"));
		lscrmsg.setStringArray("StatusCondScr", lmsg
				.getStringArray("StatusCondScr"));
		return lscrmsg;
	}

	/**
	 * Collects inventory fields for a fixed list of eleven AIDs from the SYS status into one
	 * message.
	 */
	public IStringMessage systemInventory() {
		IStringMessage lscrmsg = MessagePool
				.getStringMessage("SystemInventoryMessage");
		IStringMessage lmsg = ne.returnStatusData("SYS", false);

		ne.getInitialConfigInfo().getStringArray("AID");

		// This local list hides the aid field; keys below are built from these names.
		String[] aidArray = { "IMC", "IOC1", "IOC2", "E422A", "E422B", "E422C",
				"E422D", "RTMA", "RTMB", "RTMC", "RTMD" };

		for (int aidIndex = 0; aidIndex < aidArray.length; aidIndex++) {
			String aid = aidArray[aidIndex];
			// The whole AID list is stored in the message so the screen can rebuild each per-AID
			// key.
			lscrmsg.setStringArray("AID", aidArray);
			// Keys take the AID as a suffix, for example PartNumberIOC1 is copied from
			// PartNumberIOC1 in the SYS status.
			lscrmsg.setString("PartNumber" + aid, lmsg.getString("PartNumber"
					+ aid));
			lscrmsg.setString("SerialNumber" + aid, lmsg
					.getString("SerialNumber" + aid));
			lscrmsg.setString("Clei" + aid, lmsg.getString("Clei" + aid));
			lscrmsg.setString("HardwareVersion" + aid, lmsg.getString(
					"HardwareVersion" + aid));
			lscrmsg.setString("FirmwareVersion" + aid, lmsg.getString(
					"FirmwareVersion" + aid));
			lscrmsg.setString("ClockType" + aid, lmsg.getString("ClockType"
					+ aid));
		}

		return lscrmsg;
	}

	/**
	 * Copies four performance monitoring arrays from the SYS parameter data into a pooled
	 * MonitoringConfigMessage.
	 */
	public IStringMessage monitoringConfig() {
		IStringMessage lscrmsg = MessagePool
				.getStringMessage("MonitoringConfigMessage");
		IStringMessage lmsg = ne.returnParmData("SYS");

		lscrmsg.setStringArray("PmGps", lmsg.getStringArray("PmGps"));
		lscrmsg.setStringArray("PmPrs", lmsg.getStringArray("PmPrs"));
		lscrmsg.setStringArray("PmInp1", lmsg.getStringArray("PmInp1"));
		lscrmsg.setStringArray("PmInp2", lmsg.getStringArray("PmInp2"));
		return lscrmsg;
	}

	/**
	 * Copies the alarm attribute arrays and elevation time from SYS status; the three arrays are
	 * copied as a set so that matching indexes stay together.
	 */
	public IStringMessage alarmConfig() {
		IStringMessage lscrmsg = MessagePool
				.getStringMessage("AlarmConfigMessage");
		IStringMessage lmsg = ne.returnStatusData("SYS", wait);

		String[] aid = lmsg.getStringArray("AlarmAttrAid");
		String[] id = lmsg.getStringArray("AlarmAttrId");
		String[] level = lmsg.getStringArray("AlarmAttrLevel");

		lscrmsg.setStringArray("AlarmAttrAid", aid);
		lscrmsg.setStringArray("AlarmAttrId", id);
		lscrmsg.setStringArray("AlarmAttrLevel", level);

		lscrmsg
				.setString("AlarmAttrElevTime", lmsg
						.getString("AlarmAttrElevTime"));
		return lscrmsg;

	}

	/**
	 * Copies the command and level arrays from SYS status; index i of Levels goes with index i of
	 * Commands.
	 */
	public IStringMessage commandSecurity() {
		IStringMessage lscrmsg = MessagePool
				.getStringMessage("CommandSecurityMessage");
		IStringMessage lmsg = ne.returnStatusData("SYS", wait);

		String[] commands = lmsg.getStringArray("Commands");
		String[] levels = lmsg.getStringArray("Levels");

		lscrmsg.setStringArray("Commands", commands);
		lscrmsg.setStringArray("Levels", levels);

		return lscrmsg;
	}

	/**
	 * Copies the current user list from SYS status into a pooled message.
	 */
	public IStringMessage currentUsers() {
		IStringMessage lscrmsg = MessagePool
				.getStringMessage("GetCurrentUsersMessage");
		IStringMessage lmsg = ne.returnStatusData("SYS", wait);

		String[] users = lmsg.getStringArray("CurrentUsers");

		lscrmsg.setStringArray("CurrentUsers", users);

		return lscrmsg;
	}

	public IStringMessage alarmHistory() {
		ne.returnStatusData("SYS", wait);
		IStringMessage lscrmsg = MessagePool
				.getStringMessage("AlarmHistoryMessage");

		return lscrmsg;
	}

	/**
	 * Copies the eight status alarm arrays from SYS status, each whole, so one index still
	 * describes the same alarm across all of them.
	 */
	public IStringMessage eventsAndAlarms() {
		IStringMessage lmsg = ne.returnStatusData("SYS", wait);
		IStringMessage lscrmsg = MessagePool
				.getStringMessage("EventsAndAlarmsMessage");

		lscrmsg.setStringArray("StatusAlarmAid", lmsg
				.getStringArray("StatusAlarmAid"));
		lscrmsg.setStringArray("StatusAidType", lmsg
				.getStringArray("StatusAidType"));
		lscrmsg.setStringArray("StatusNtfcncde", lmsg
				.getStringArray("StatusNtfcncde"));
		lscrmsg.setStringArray("StatusCondType", lmsg
				.getStringArray("StatusCondType"));
		lscrmsg.setStringArray("ServiceEffecting", lmsg
				.getStringArray("ServiceEffecting"));
		lscrmsg.setStringArray("StatusAlarmDate", lmsg
				.getStringArray("StatusAlarmDate"));
		lscrmsg.setStringArray("StatusAlarmTime", lmsg
				.getStringArray("StatusAlarmTime"));
		lscrmsg.setStringArray("StatusCondScr", lmsg
				.getStringArray("StatusCondScr"));

		return lscrmsg;
	}

	/**
	 * Identity fields come from SYS status, but HighestAlarm uses getAlarm("ALL") and so sums up
	 * the whole element, not just SYS.
	 */
	public IStringMessage systemStatus() {
		IStringMessage lscrmsg = MessagePool
				.getStringMessage("SystemStatusMessage");
		IStringMessage lmsg = ne.returnStatusData("SYS", wait);

		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("AidType", lmsg.getString("AidType"));
		lscrmsg.setString("NetworkElementType", lmsg
				.getString("NetworkElementType"));

		lmsg = ne.returnAlarmData("SYS");

		lscrmsg.setString("HighestAlarm", utils.translateAlarm(ne
				.getAlarm("ALL")));

		return lscrmsg;

	}

	/**
	 * Builds the status bar from the router name, the element-wide ALL alarm and the reference
	 * input.
	 */
	public IStringMessage statusBar() {
		IStringMessage lscrmsg = MessagePool
				.getStringMessage("StatusBarMessage");
		ne.getInitialConfigInfo();

		// The reference message is read directly and must not be null.
		IStringMessage refMsg = ne.getRefInfo();

		lscrmsg.setString("Name", pdRouter.getTid());
		lscrmsg.setString("Status", utils.translateAlarm(ne.getAlarm("ALL")));
		lscrmsg.setString("SysRefInput", refMsg.getString("SysRefInput"));

		return lscrmsg;
	}

	/**
	 * Builds one alarm row per configured AID, and three more rows for each AID whose type starts
	 * with "3".
	 */
	public IStringMessage logicalViewAlarms() {
		IStringMessage lscrmsg = MessagePool
				.getStringMessage("LogicalViewAlarmMessage");
		IStringMessage configinfo = ne.getInitialConfigInfo();

		boolean cr = false;
		boolean mj = false;
		boolean mn = false;

		// Twenty-three slots: the count of AIDs plus three for each type-3 AID must not exceed
		// this; for example five AIDs with two of type 3 use 5 + 2 × 3 = 11 slots, and the rest
		// stay null.
		String[] lconaids = new String[23];
		String[] lalarms = new String[23];

		// AID and Type are parallel arrays from the initial configuration; types must be at least
		// as long as conaids.
		String[] conaids = configinfo.getStringArray("AID");
		String[] types = configinfo.getStringArray("Type");

		// The row index starts at -1 and is advanced before each write, so the first row lands in
		// slot 0.
		int j = -1;
		for (int i = 0; i < conaids.length; i++) {
			j++;
			lconaids[j] = conaids[i];
			lalarms[j] = utils.translateAlarm(ne.getAlarm(conaids[i]));

			// The card's own row is written first, followed by its port rows.
			if (types[i].startsWith("3")) {
				// retimer cards also get one entry per port, rated by its worst alarm

				for (int m = 1; m <= 3; m++) {
					j++;
					// Port rows are named with a suffix, for example AID X gives rows X-1, X-2 and
					// X-3.
					lconaids[j] = conaids[i] + "-" + String.valueOf(m);

					IStringMessage ad = ne.returnAlarmData(lconaids[j]);

					String[] alms = ad.getStringArray("StatusNtfcncde");

					// The flags are reset for each port so one port's alarms do not carry over to
					// the next.
					cr = false;
					mj = false;
					mn = false;
					// Null entries in the notification code array are skipped.
					for (int k = 0; k < alms.length; k++) {

						if ((alms[k] != null) && (alms[k].equals("CR"))) {
							cr = true;
						}

						if ((alms[k] != null) && (alms[k].equals("MJ"))) {
							mj = true;
						}

						if ((alms[k] != null) && (alms[k].equals("MN"))) {
							mn = true;
						}
					}

					// The worst code found wins: CR over MJ over MN; for example a port with MN
					// and MJ entries is shown as translateAlarm("MJ").
					if (cr) {
						lalarms[j] = utils.translateAlarm("CR");
					} else if (mj) {
						lalarms[j] = utils.translateAlarm("MJ");
					} else if (mn) {
						lalarms[j] = utils.translateAlarm("MN");
					} else {
						// With none of the three codes present the literal OK is shown, without
						// going through translateAlarm.
						lalarms[j] = "OK";
					}

				}
			}
		}

		lscrmsg.setStringArray("AID", lconaids);
		lscrmsg.setStringArray("Alarm", lalarms);

		return lscrmsg;
	}

	/**
	 * Builds a logical view for the AID, choosing the fields by AID prefix; returns null if the
	 * element has no status for it.
	 */
	public IStringMessage logicalViewStatus() {
		IStringMessage lscrmsg = null;

		IStringMessage tmpMsg = ne.returnStatusData(aid, wait);

		if (tmpMsg != null) {
			lscrmsg = MessagePool.getStringMessage("LogicalViewConfigMessage");

			// SYS is tested on its own; the chain below can still add fields, but no SYS AID
			// matches its prefixes.
			if (aid.equals("SYS")) {
				lscrmsg.setString("AID", aid);
				lscrmsg.setString("AidType", tmpMsg.getString("AidType"));
				lscrmsg.setString("SysSyncMode", tmpMsg.getString("SysSyncMode"));
				lscrmsg.setString("SysRefMode", tmpMsg.getString("SysRefMode"));
				lscrmsg.setString("SysRefInput", tmpMsg.getString("SysRefInput"));
				lscrmsg.setString("SysLastChange", tmpMsg
						.getString("SysLastChange"));
				lscrmsg.setString("SysClearDelay", tmpMsg
						.getString("SysClearDelay"));
				lscrmsg.setString("SysFaultDelay", tmpMsg
						.getString("SysFaultDelay"));
				lscrmsg.setString("HighestAlarm", utils.translateAlarm(ne
						.getAlarm(aid)));
				lscrmsg.setString("SysExpStatus", tmpMsg
						.getString("SysExpStatus"));
			}
			// The first matching prefix or name decides the field set; an AID that matches none
			// gets an empty pooled message.
			if (aid.startsWith("IOC")) {
				lscrmsg.setString("AID", aid);
				lscrmsg.setString("AidType", tmpMsg.getString("AidType"));
				lscrmsg.setString("IocState", tmpMsg.getString("IocState"));
				lscrmsg.setString("IocMode", tmpMsg.getString("IocMode"));
				lscrmsg.setString("IocCommunications", tmpMsg
						.getString("IocCommunications"));
				lscrmsg
						.setString("IocClockMode", tmpMsg
								.getString("IocClockMode"));
				lscrmsg.setString("EQPT_STATUS", tmpMsg
						.getString("EQPT_STATUS"));
				lscrmsg.setString("HighestAlarm", utils.translateAlarm(ne
						.getAlarm(aid)));

			} else if (aid.startsWith("INP")) {
				lscrmsg.setString("AID", aid);
				lscrmsg.setString("AidType", tmpMsg.getString("AidType"));
				lscrmsg
						.setString("IocInpState", tmpMsg
								.getString("IocInpState"));
				lscrmsg.setString("IocInpStatus", tmpMsg
						.getString("IocInpStatus"));
				lscrmsg.setString("IocInpQualityLevel", tmpMsg
						.getString("IocInpQualityLevel"));
				lscrmsg.setString("IocInpPriority", tmpMsg
						.getString("IocInpPriority"));
				lscrmsg.setString("IocInpFrameType", tmpMsg
						.getString("IocInpFrameType"));
				lscrmsg.setString("IocInpSpanType", tmpMsg
						.getString("IocInpSpanType"));
				lscrmsg.setString("IocInpRxQualityLevel", tmpMsg
						.getString("IocInpRxQualityLevel"));
				lscrmsg.setString("IocInpCrcEnabled", tmpMsg
						.getString("IocInpCrcEnabled"));
				lscrmsg.setString("IocInpSsmEnabled", tmpMsg
						.getString("IocInpSsmEnabled"));
				lscrmsg
						.setString("IocInpSsmBit", tmpMsg
								.getString("IocInpSsmBit"));
				lscrmsg.setString("IocInpLos", tmpMsg.getString("IocInpLos"));
				lscrmsg.setString("HighestAlarm", utils.translateAlarm(ne
						.getAlarm(aid)));

			} else if (aid.startsWith("OUT")) {
				lscrmsg.setString("AID", aid);
				lscrmsg.setString("AidType", tmpMsg.getString("AidType"));
				lscrmsg.setString("IocOutState", tmpMsg
						.getString("IocOutState"));
				lscrmsg.setString("IocOutStatus", tmpMsg
						.getString("IocOutStatus"));
				lscrmsg.setString("IocOutFrameType", tmpMsg
						.getString("IocOutFrameType"));
				lscrmsg.setString("IocOutFreeFault", tmpMsg
						.getString("IocOutFreeFault"));
				lscrmsg.setString("IocOutHoldFault", tmpMsg
						.getString("IocOutHoldFault"));
				lscrmsg.setString("HighestAlarm", utils.translateAlarm(ne
						.getAlarm(aid)));
				// OUTA to OUTD map to RTMA to RTMD; any other OUT AID keeps the bare RTM prefix.
				String rtmAid = "RTM";

				if (aid.equals("OUTA")) {
					rtmAid = "RTMA";
				}
				if (aid.equals("OUTB")) {
					rtmAid = "RTMB";
				}
				if (aid.equals("OUTC")) {
					rtmAid = "RTMC";
				}
				if (aid.equals("OUTD")) {
					rtmAid = "RTMD";
				}

				// Only port 1 of the retimer is queried, for example OUTB reads RTMB-1; RTM fields
				// are added only if that returns data.
				IStringMessage rtmMsg = ne.returnStatusData(rtmAid + "-"
						+ "1", wait);

				if (rtmMsg != null) {
					lscrmsg.setString("RTM-AID", rtmAid);
					lscrmsg.setString("IocRtmPStatus", rtmMsg
							.getString("IocRtmPStatus"));
				}

			} else if (aid.equals("PRS")) {
				lscrmsg.setString("AID", aid);
				lscrmsg.setString("AidType", tmpMsg.getString("AidType"));
				lscrmsg.setString("IocInpState", tmpMsg
						.getString("IocPrcInputState"));
				lscrmsg.setString("IocInpStatus", tmpMsg
						.getString("IocPrcInputStatus"));
				lscrmsg.setString("IocInpQualityLevel", tmpMsg
						.getString("IocPrcQualityLevel"));
				lscrmsg.setString("IocInpPriority", tmpMsg
						.getString("IocPrcPriority"));
				lscrmsg.setString("IocInpFrameType", tmpMsg
						.getString("IocPrcFrameType"));
				lscrmsg.setString("IocInpLos", tmpMsg.getString("IocInpLos"));
				lscrmsg.setString("HighestAlarm", utils.translateAlarm(ne
						.getAlarm(aid)));

			} else if (aid.equals("GPS")) {
				lscrmsg.setString("AID", aid);
				lscrmsg.setString("AidType", tmpMsg.getString("AidType"));
				lscrmsg.setString("IocInpState", tmpMsg
						.getString("GpsInputState"));
				lscrmsg.setString("IocInpStatus", tmpMsg
						.getString("GpsInputStatus"));
				lscrmsg.setString("IocInpQualityLevel", tmpMsg
						.getString("GpsQualityLevel"));
				lscrmsg
						.setString("IocInpPriority", tmpMsg
								.getString("GpsPriority"));
				lscrmsg.setString("HighestAlarm", utils.translateAlarm(ne
						.getAlarm(aid)));
			}
		}
		return lscrmsg;
	}

	/**
	 * Builds a four-row summary of the GPS, PRS, INP1 and INP2 inputs in parallel arrays.
	 */
	public IStringMessage inputsSummary() {
		IStringMessage lscrmsg = null;

		lscrmsg = MessagePool.getStringMessage("InputPortsSummary");

		IStringMessage gpsMsg = ne.returnStatusData("GPS", wait);
		IStringMessage prsMsg = ne.returnStatusData("PRS", wait);
		IStringMessage inp1Msg = ne.returnStatusData("INP1", wait);
		IStringMessage inp2Msg = ne.returnStatusData("INP2", wait);

		// Slot order is fixed: 0 GPS, 1 PRS, 2 INP1, 3 INP2.
		int numInputs = 4;

		String[] aidArray = new String[numInputs];
		String[] stateArray = new String[numInputs];
		String[] statusArray = new String[numInputs];
		String[] qlevelArray = new String[numInputs];
		String[] priorityArray = new String[numInputs];
		String[] frmtypeArray = new String[numInputs];
		String[] inplosArray = new String[numInputs];
		String[] hiAlarmArray = new String[numInputs];
		String[] spantypeArray = new String[numInputs];
		String[] rqlevelArray = new String[numInputs];
		String[] crcenaArray = new String[numInputs];
		String[] ssmenaArray = new String[numInputs];
		String[] ssmbitArray = new String[numInputs];

		String[] portNameArray = new String[numInputs];

		// The index is advanced after each block whether or not that input answered, so an absent
		// input leaves its slot null and the others do not shift.
		int i = 0;
		{
			if (gpsMsg != null) {
				aidArray[i] = "GPS";
				stateArray[i] = gpsMsg.getString("GpsInputState");
				statusArray[i] = gpsMsg.getString("GpsInputStatus");
				qlevelArray[i] = gpsMsg.getString("GpsQualityLevel");
				priorityArray[i] = gpsMsg.getString("GpsPriority");
				frmtypeArray[i] = "";
				inplosArray[i] = "";

				// As in gpsPortStatus, an empty GPS state and status give an empty alarm rather
				// than a translated one.
				if (stateArray[i].equals("") && statusArray[i].equals("")) {
					hiAlarmArray[i] = "";
				} else {
					hiAlarmArray[i] = utils.translateAlarm(ne.getAlarm("GPS"));
				}

				portNameArray[i] = gpsMsg.getString("IocCktid");

				// GPS has none of the span, quality, CRC or SSM fields, so they are set to empty
				// strings, not left null.
				spantypeArray[i] = "";
				rqlevelArray[i] = "";
				crcenaArray[i] = "";
				ssmenaArray[i] = "";
				ssmbitArray[i] = "";
			}
		}
		i++;
		{
			if (prsMsg != null) {
				aidArray[i] = "PRS";
				stateArray[i] = prsMsg.getString("IocPrcInputState");
				statusArray[i] = prsMsg.getString("IocPrcInputStatus");
				qlevelArray[i] = prsMsg.getString("IocPrcQualityLevel");
				priorityArray[i] = prsMsg.getString("IocPrcPriority");
				frmtypeArray[i] = prsMsg.getString("IocPrcFrameType");
				inplosArray[i] = prsMsg.getString("IocInpLos");
				// The PRS alarm is always translated; there is no blank rule as for GPS.
				hiAlarmArray[i] = utils.translateAlarm(ne.getAlarm("PRS"));

				portNameArray[i] = prsMsg.getString("IocCktid");

				// PRS also sets the span and SSM fields to empty strings.
				spantypeArray[i] = "";
				rqlevelArray[i] = "";
				crcenaArray[i] = "";
				ssmenaArray[i] = "";
				ssmbitArray[i] = "";
			}
		}
		i++;
		{
			// INP1 and INP2 are the only inputs that fill the span, received quality, CRC and SSM
			// fields.
			if (inp1Msg != null) {
				aidArray[i] = "INP1";
				stateArray[i] = inp1Msg.getString("IocInpState");
				statusArray[i] = inp1Msg.getString("IocInpStatus");
				qlevelArray[i] = inp1Msg.getString("IocInpQualityLevel");
				priorityArray[i] = inp1Msg.getString("IocInpPriority");
				frmtypeArray[i] = inp1Msg.getString("IocInpFrameType");
				inplosArray[i] = inp1Msg.getString("IocInpLos");
				hiAlarmArray[i] = utils.translateAlarm(ne.getAlarm("INP1"));

				spantypeArray[i] = inp1Msg.getString("IocInpSpanType");
				rqlevelArray[i] = inp1Msg.getString("IocInpRxQualityLevel");
				crcenaArray[i] = inp1Msg.getString("IocInpCrcEnabled");
				ssmenaArray[i] = inp1Msg.getString("IocInpSsmEnabled");
				ssmbitArray[i] = inp1Msg.getString("IocInpSsmBit");

				portNameArray[i] = inp1Msg.getString("IocCktid");

			}
		}
		i++;
		{
			if (inp2Msg != null) {
				aidArray[i] = "INP2";
				stateArray[i] = inp2Msg.getString("IocInpState");
				statusArray[i] = inp2Msg.getString("IocInpStatus");
				qlevelArray[i] = inp2Msg.getString("IocInpQualityLevel");
				priorityArray[i] = inp2Msg.getString("IocInpPriority");
				frmtypeArray[i] = inp2Msg.getString("IocInpFrameType");
				inplosArray[i] = inp2Msg.getString("IocInpLos");
				hiAlarmArray[i] = utils.translateAlarm(ne.getAlarm("INP2"));

				spantypeArray[i] = inp2Msg.getString("IocInpSpanType");
				rqlevelArray[i] = inp2Msg.getString("IocInpRxQualityLevel");
				crcenaArray[i] = inp2Msg.getString("IocInpCrcEnabled");
				ssmenaArray[i] = inp2Msg.getString("IocInpSsmEnabled");
				ssmbitArray[i] = inp2Msg.getString("IocInpSsmBit");

				portNameArray[i] = inp2Msg.getString("IocCktid");
			}
		}
		lscrmsg.setStringArray("AID", aidArray);
		lscrmsg.setStringArray("IocInpState", stateArray);
		lscrmsg.setStringArray("IocInpStatus", statusArray);
		lscrmsg.setStringArray("IocInpQualityLevel", qlevelArray);
		lscrmsg.setStringArray("IocInpPriority", priorityArray);
		lscrmsg.setStringArray("IocInpFrameType", frmtypeArray);
		lscrmsg.setStringArray("IocInpLos", inplosArray);
		lscrmsg.setStringArray("HighestAlarm", hiAlarmArray);

		lscrmsg.setStringArray("IocInpSpanType", spantypeArray);
		lscrmsg.setStringArray("IocInpRxQualityLevel", rqlevelArray);
		lscrmsg.setStringArray("IocInpCrcEnabled", crcenaArray);
		lscrmsg.setStringArray("IocInpSsmEnabled", ssmenaArray);
		lscrmsg.setStringArray("IocInpSsmBit", ssmbitArray);

		lscrmsg.setStringArray("IocCktid", portNameArray);

		// The firmware lookup passes false and its result is read directly, so SYS status must
		// exist.
		IStringMessage sysmsg = ne.returnStatusData("SYS", false);
		lscrmsg.setString("FirmwareVersionIMC", sysmsg.getString(
				"FirmwareVersionIMC"));

		return lscrmsg;
	}

	/**
	 * Builds a four-row summary for outputs OUTA to OUTD, with a separate circuit-id array for
	 * each output.
	 */
	public IStringMessage outputsSummary() {

		String[] outAids = { "OUTA", "OUTB", "OUTC", "OUTD" };

		String[] aidArray = new String[outAids.length];
		String[] stateArray = new String[outAids.length];
		String[] statusArray = new String[outAids.length];
		String[] freefltArray = new String[outAids.length];
		String[] holdfltArray = new String[outAids.length];
		String[] frmtypeArray = new String[outAids.length];
		String[] crcenaArray = new String[outAids.length];
		String[] ssmenaArray = new String[outAids.length];
		String[] ssmbitArray = new String[outAids.length];
		String[] hiAlarmArray = new String[outAids.length];

		IStringMessage lscrmsg = null;

		lscrmsg = MessagePool.getStringMessage("OutputPortsSummary");

		// Slot i always belongs to outAids[i]; an output without status leaves slot i null in
		// every array.
		for (int i = 0; i < outAids.length; i++) {
			IStringMessage msg = ne.returnStatusData(outAids[i], wait);
			if (msg != null) {
				aidArray[i] = outAids[i];
				stateArray[i] = msg.getString("IocOutState");
				statusArray[i] = msg.getString("IocOutStatus");
				freefltArray[i] = msg.getString("IocOutFreeFault");
				holdfltArray[i] = msg.getString("IocOutHoldFault");
				frmtypeArray[i] = msg.getString("IocOutFrameType");
				crcenaArray[i] = msg.getString("IocOutCrcEnabled");
				ssmenaArray[i] = msg.getString("IocOutSsmEnabled");
				ssmbitArray[i] = msg.getString("IocOutSsmBit");
				hiAlarmArray[i] = utils.translateAlarm(ne.getAlarm(outAids[i]));

				// Sixteen circuit ids are read for each output that answers.
				String[] portNameArray = new String[16];
				for (int p = 0; p < 16; p++) {
					// Port numbers run from 1, for example OUTA gives keys IocCktidOUTA-1 through
					// IocCktidOUTA-16.
					String paid = outAids[i] + "-" + String.valueOf(p + 1);

					portNameArray[p] = msg.getString("IocCktid" + paid);
				}

				// Stored under a key for each output, for example IocCktidOUTA; an output without
				// status gets no such key.
				lscrmsg.setStringArray("IocCktid" + outAids[i], portNameArray);
			}
		}

		lscrmsg.setStringArray("AID", aidArray);
		lscrmsg.setStringArray("IocOutState", stateArray);
		lscrmsg.setStringArray("IocOutStatus", statusArray);
		lscrmsg.setStringArray("IocOutFreeFault", freefltArray);
		lscrmsg.setStringArray("IocOutHoldFault", holdfltArray);
		lscrmsg.setStringArray("IocOutFrameType", frmtypeArray);
		lscrmsg.setStringArray("IocOutCrcEnabled", crcenaArray);
		lscrmsg.setStringArray("IocOutSsmEnabled", ssmenaArray);
		lscrmsg.setStringArray("IocOutSsmBit", ssmbitArray);

		lscrmsg.setStringArray("HighestAlarm", hiAlarmArray);

		IStringMessage sysmsg = ne.returnStatusData("SYS", false);
		lscrmsg.setString("FirmwareVersionIMC", sysmsg.getString(
				"FirmwareVersionIMC"));

		return lscrmsg;
	}

	/**
	 * Same layout as outputsSummary for E422A to E422D, without the CRC and SSM fields.
	 */
	public IStringMessage e422Summary() {

		String[] outAids = { "E422A", "E422B", "E422C", "E422D" };

		String[] aidArray = new String[outAids.length];
		String[] stateArray = new String[outAids.length];
		String[] statusArray = new String[outAids.length];
		String[] freefltArray = new String[outAids.length];
		String[] holdfltArray = new String[outAids.length];
		String[] frmtypeArray = new String[outAids.length];
		String[] hiAlarmArray = new String[outAids.length];

		IStringMessage lscrmsg = null;

		lscrmsg = MessagePool.getStringMessage("E422PortsSummary");

		for (int i = 0; i < outAids.length; i++) {
			IStringMessage msg = ne.returnStatusData(outAids[i], wait);
			if (msg != null) {
				aidArray[i] = outAids[i];
				stateArray[i] = msg.getString("IocOutState");
				statusArray[i] = msg.getString("IocOutStatus");
				freefltArray[i] = msg.getString("IocOutFreeFault");
				holdfltArray[i] = msg.getString("IocOutHoldFault");
				frmtypeArray[i] = msg.getString("IocOutFrameType");
				hiAlarmArray[i] = utils.translateAlarm(ne.getAlarm(outAids[i]));

				// As for outputs, sixteen circuit ids per module, keyed for example
				// IocCktidE422A-1.
				String[] portNameArray = new String[16];
				for (int p = 0; p < 16; p++) {
					String paid = outAids[i] + "-" + String.valueOf(p + 1);

					portNameArray[p] = msg.getString("IocCktid" + paid);
				}

				lscrmsg.setStringArray("IocCktid" + outAids[i], portNameArray);

			}
		}

		lscrmsg.setStringArray("AID", aidArray);
		lscrmsg.setStringArray("IocOutState", stateArray);
		lscrmsg.setStringArray("IocOutStatus", statusArray);
		lscrmsg.setStringArray("IocOutFreeFault", freefltArray);
		lscrmsg.setStringArray("IocOutHoldFault", holdfltArray);
		lscrmsg.setStringArray("IocOutFrameType", frmtypeArray);

		lscrmsg.setStringArray("HighestAlarm", hiAlarmArray);

		IStringMessage sysmsg = ne.returnStatusData("SYS", false);
		lscrmsg.setString("FirmwareVersionIMC", sysmsg.getString(
				"FirmwareVersionIMC"));

		return lscrmsg;
	}

	/**
	 * Summarizes modules RTMA to RTMD, each with two ports, as arrays of arrays indexed by module
	 * and then port.
	 */
	public IStringMessage retimerSummary() {

		String[] outAids = { "RTMA", "RTMB", "RTMC", "RTMD" };

		String[] aidArray = new String[outAids.length];
		String[][] statusArray = new String[outAids.length][2];
		String[][] stateArray = new String[outAids.length][2];
		String[][] lboArray = new String[outAids.length][2];
		String[][] freeFltArray = new String[outAids.length][2];
		String[][] holdFltArray = new String[outAids.length][2];
		String[][] slipArray = new String[outAids.length][2];

		String[][] cktidArray = new String[outAids.length][2];

		String[] hiAlarmArray = new String[outAids.length];

		IStringMessage lscrmsg = null;

		lscrmsg = MessagePool.getStringMessage("RetimerPortsSummary");

		for (int i = 0; i < outAids.length; i++) {

			// The module AID is set even when neither port answers, so every row names its module.
			aidArray[i] = outAids[i];

			String[] portStatusArray = new String[2];
			String[] portStateArray = new String[2];
			String[] portlboArray = new String[2];
			String[] portFreeFltArray = new String[2];
			String[] portHoldFltArray = new String[2];
			String[] portSlipArray = new String[2];
			String[] portNameArray = new String[2];

			// Port AIDs are the module name with -1 or -2, for example RTMC-1 and RTMC-2.
			for (int rp = 0; rp < 2; rp++) {

				String rtmAid = outAids[i] + "-" + String.valueOf(rp + 1);

				IStringMessage msg = ne.returnStatusData(rtmAid, wait);

				// A port without status leaves its entry null in each per-port array.
				if (msg != null) {

					portStatusArray[rp] = msg.getString("IocRtmPStatus");
					portStateArray[rp] = msg.getString("IocRtmPState");
					portlboArray[rp] = msg.getString("IocRtmPLbo");
					portFreeFltArray[rp] = msg.getString("IocRtmPFreeFault");
					portHoldFltArray[rp] = msg.getString("IocRtmPHoldFault");
					portSlipArray[rp] = msg.getString("IocRtmPSlipChg");

					portNameArray[rp] = msg.getString("IocCktid");

				}
			}

			// Each module's fresh port arrays replace the placeholder rows made when the outer
			// arrays were created.
			statusArray[i] = portStatusArray;
			stateArray[i] = portStateArray;
			lboArray[i] = portlboArray;
			freeFltArray[i] = portFreeFltArray;
			holdFltArray[i] = portHoldFltArray;
			slipArray[i] = portSlipArray;
			cktidArray[i] = portNameArray;

			// Port 1's alarm is the default; translateAlarmToNum then compares the two ports.
			hiAlarmArray[i] = utils.translateAlarm(ne.getAlarm(outAids[i]
					+ "-" + "1"));

			int almPort1 = utils.translateAlarmToNum(ne.getAlarm(outAids[i]
					+ "-" + "1"));
			int almPort2 = utils.translateAlarmToNum(ne.getAlarm(outAids[i]
					+ "-" + "2"));

			// Port 2 is shown only when its number is strictly larger, so equal values keep port
			// 1.
			if (almPort2 > almPort1) {
				hiAlarmArray[i] = utils.translateAlarm(ne.getAlarm(outAids[i]
						+ "-" + "2"));
			}

		}

		lscrmsg.setStringArray("AID", aidArray);
		// Two-dimensional fields go through setStringArrayofArray; the single-row AID and alarm
		// arrays use setStringArray.
		lscrmsg.setStringArrayofArray("IocRtmPStatus", statusArray);
		lscrmsg.setStringArrayofArray("IocRtmPState", stateArray);
		lscrmsg.setStringArrayofArray("IocRtmPLbo", lboArray);
		lscrmsg.setStringArrayofArray("IocRtmPFreeFault", freeFltArray);
		lscrmsg.setStringArrayofArray("IocRtmPHoldFault", holdFltArray);
		lscrmsg.setStringArrayofArray("IocRtmPSlipChg", slipArray);
		lscrmsg.setStringArrayofArray("IocCktid", cktidArray);
		lscrmsg.setStringArray("HighestAlarm", hiAlarmArray);

		return lscrmsg;
	}

	/**
	 * Builds the two-port view for the single retimer module named by the first part of the AID,
	 * plus firmware versions.
	 */
	public IStringMessage retimerPortStatus() {

		String rtmModule = "";

		String[][] statusArray = new String[1][2];
		String[][] stateArray = new String[1][2];
		String[][] lboArray = new String[1][2];
		String[][] freeFltArray = new String[1][2];
		String[][] holdFltArray = new String[1][2];
		String[][] slipArray = new String[1][2];

		String[][] cktidArray = new String[1][2];

		String[] hiAlarmArray = new String[1];

		IStringMessage lscrmsg = null;

		lscrmsg = MessagePool.getStringMessage("RetimerPortStatusMessage");

		// Runs exactly once, filling row 0 of each one-row array.
		for (int i = 0; i < 1; i++) {
			StringTokenizer st = new StringTokenizer(aid, "-");

			// The module is the text before the first dash, for example RTMB-2 gives RTMB; the AID
			// must contain at least one character other than a dash, or nextToken throws.
			rtmModule = st.nextToken();

			String[] portStatusArray = new String[2];
			String[] portStateArray = new String[2];
			String[] portlboArray = new String[2];
			String[] portFreeFltArray = new String[2];
			String[] portHoldFltArray = new String[2];
			String[] portSlipArray = new String[2];
			String[] portNameArray = new String[2];

			for (int rp = 0; rp < 2; rp++) {

				String rtmAid = rtmModule + "-" + String.valueOf(rp + 1);

				IStringMessage msg = ne.returnStatusData(rtmAid, wait);

				if (msg != null) {

					portStatusArray[rp] = msg.getString("IocRtmPStatus");
					portStateArray[rp] = msg.getString("IocRtmPState");
					portlboArray[rp] = msg.getString("IocRtmPLbo");
					portFreeFltArray[rp] = msg.getString("IocRtmPFreeFault");
					portHoldFltArray[rp] = msg.getString("IocRtmPHoldFault");
					portSlipArray[rp] = msg.getString("IocRtmPSlipChg");

					portNameArray[rp] = msg.getString("IocCktid");

				}
			}

			statusArray[i] = portStatusArray;
			stateArray[i] = portStateArray;
			lboArray[i] = portlboArray;
			freeFltArray[i] = portFreeFltArray;
			holdFltArray[i] = portHoldFltArray;
			slipArray[i] = portSlipArray;
			cktidArray[i] = portNameArray;

			// Highest alarm is chosen as in retimerSummary: port 1 unless port 2 translates to a
			// larger number.
			hiAlarmArray[i] = utils.translateAlarm(ne.getAlarm(rtmModule + "-"
					+ "1"));

			int almPort1 = utils.translateAlarmToNum(ne.getAlarm(rtmModule
					+ "-" + "1"));
			int almPort2 = utils.translateAlarmToNum(ne.getAlarm(rtmModule
					+ "-" + "2"));

			if (almPort2 > almPort1) {
				hiAlarmArray[i] = utils.translateAlarm(ne.getAlarm(rtmModule
						+ "-" + "2"));
			}

		}

		// The module name, not the full AID, is stored as AID.
		lscrmsg.setString("AID", rtmModule);
		lscrmsg.setStringArrayofArray("IocRtmPStatus", statusArray);
		lscrmsg.setStringArrayofArray("IocRtmPState", stateArray);
		lscrmsg.setStringArrayofArray("IocRtmPLbo", lboArray);
		lscrmsg.setStringArrayofArray("IocRtmPFreeFault", freeFltArray);
		lscrmsg.setStringArrayofArray("IocRtmPHoldFault", holdFltArray);
		lscrmsg.setStringArrayofArray("IocRtmPSlipChg", slipArray);
		lscrmsg.setStringArrayofArray("IocCktid", cktidArray);
		lscrmsg.setStringArray("HighestAlarm", hiAlarmArray);

		IStringMessage sysmsg = ne.returnStatusData("SYS", false);
		lscrmsg.setString("FirmwareVersionIMC", sysmsg.getString(
				"FirmwareVersionIMC"));
		// Counts IOCs that answer but are not ACTIVE, to decide which IOC firmware versions to
		// show.
		int iocInactiveCnt = 0;
		for (int i = 1; i <= 2; i++) {
			IStringMessage iocmsg = ne.returnStatusData("IOC"
					+ Integer.toString(i), false);
			if (iocmsg != null) {
				// The first ACTIVE IOC's version is copied and the scan stops; for example IOC1
				// standby and IOC2 ACTIVE gives only FirmwareVersionIOC2.
				if (iocmsg.getString("IocMode").equals("ACTIVE")) {
					lscrmsg
							.setString("FirmwareVersionIOC"
									+ Integer.toString(i), sysmsg
									.getString("FirmwareVersionIOC"
											+ Integer.toString(i)));
					break;
				} else {
					// An IOC with no status is not counted, so if one IOC is missing the count
					// cannot reach 2.
					iocInactiveCnt++;
				}
			}
		}
		// When both IOCs answer and neither is ACTIVE, both versions are shown.
		if (iocInactiveCnt == 2) {
			lscrmsg.setString("FirmwareVersionIOC1", sysmsg.getString(
					"FirmwareVersionIOC1"));
			lscrmsg.setString("FirmwareVersionIOC2", sysmsg.getString(
					"FirmwareVersionIOC2"));
		}

		return lscrmsg;
	}

	/**
	 * Same port gathering as retimerPortStatus, without the alarm and firmware fields.
	 */
	public IStringMessage retimerPortConfig() {

		String rtmModule = "";

		String[][] statusArray = new String[1][2];
		String[][] stateArray = new String[1][2];
		String[][] lboArray = new String[1][2];
		String[][] freeFltArray = new String[1][2];
		String[][] holdFltArray = new String[1][2];
		String[][] slipArray = new String[1][2];

		String[][] cktidArray = new String[1][2];

		IStringMessage lscrmsg = null;

		// Uses the same pooled message name as retimerPortStatus, so both screens read the same
		// keys.
		lscrmsg = MessagePool.getStringMessage("RetimerPortStatusMessage");

		for (int i = 0; i < 1; i++) {

			// As in retimerPortStatus, the module is the AID text before the first dash.
			StringTokenizer st = new StringTokenizer(aid, "-");

			rtmModule = st.nextToken();

			String[] portStatusArray = new String[2];
			String[] portStateArray = new String[2];
			String[] portlboArray = new String[2];
			String[] portFreeFltArray = new String[2];
			String[] portHoldFltArray = new String[2];
			String[] portSlipArray = new String[2];
			String[] portNameArray = new String[2];

			for (int rp = 0; rp < 2; rp++) {
				String rtmAid = rtmModule + "-" + String.valueOf(rp + 1);

				IStringMessage msg = ne.returnStatusData(rtmAid, wait);

				if (msg != null) {
					portStatusArray[rp] = msg.getString("IocRtmPStatus");
					portStateArray[rp] = msg.getString("IocRtmPState");
					portlboArray[rp] = msg.getString("IocRtmPLbo");
					portFreeFltArray[rp] = msg.getString("IocRtmPFreeFault");
					portHoldFltArray[rp] = msg.getString("IocRtmPHoldFault");
					portSlipArray[rp] = msg.getString("IocRtmPSlipChg");

					portNameArray[rp] = msg.getString("IocCktid");
				}
			}

			statusArray[i] = portStatusArray;
			stateArray[i] = portStateArray;
			lboArray[i] = portlboArray;
			freeFltArray[i] = portFreeFltArray;
			holdFltArray[i] = portHoldFltArray;
			slipArray[i] = portSlipArray;
			cktidArray[i] = portNameArray;

		}

		lscrmsg.setString("AID", rtmModule);
		lscrmsg.setStringArrayofArray("IocRtmPStatus", statusArray);
		lscrmsg.setStringArrayofArray("IocRtmPState", stateArray);
		lscrmsg.setStringArrayofArray("IocRtmPLbo", lboArray);
		lscrmsg.setStringArrayofArray("IocRtmPFreeFault", freeFltArray);
		lscrmsg.setStringArrayofArray("IocRtmPHoldFault", holdFltArray);
		lscrmsg.setStringArrayofArray("IocRtmPSlipChg", slipArray);
		lscrmsg.setStringArrayofArray("IocCktid", cktidArray);

		return lscrmsg;
	}

	/**
	 * Copies NTP settings and peer statistics from the NTP status into a pooled NTPConfigMessage;
	 * the status must not be null.
	 */
	public IStringMessage ntpConfig() {
		IStringMessage lscrmsg = MessagePool
				.getStringMessage("NTPConfigMessage");

		IStringMessage lmsg = ne.returnStatusData("NTP", wait);

		lscrmsg.setString("AID", lmsg.getString("AID"));

		lmsg.getStringArray("IPMask");
		lmsg.getStringArray("MinPoll");
		String[] mode = lmsg.getStringArray("NTPMode");

		// Each array is copied whole, so the server, peer and statistics arrays keep their index
		// order.
		lscrmsg.setStringArray("NTPMode", mode);
		lscrmsg.setString("Activate", lmsg.getString("Activate"));
		lscrmsg.setString("SerialNo", lmsg.getString("SerialNo"));
		lscrmsg.setString("Authentication", lmsg.getString("Authentication"));
		lscrmsg.setString("AuthKey", lmsg.getString("AuthKey"));
		lscrmsg.setString("AuthKeyID", lmsg.getString("AuthKeyID"));
		lscrmsg.setStringArray("IPMask", lmsg.getStringArray("IPMask"));
		lscrmsg.setStringArray("KeyID", lmsg.getStringArray("KeyID"));
		lscrmsg.setStringArray("Rate", lmsg.getStringArray("Rate"));
		lscrmsg.setStringArray("TTL", lmsg.getStringArray("TTL"));
		lscrmsg.setStringArray("NtpServerIP", lmsg.getStringArray("NtpServerIP"));
		lscrmsg.setStringArray("NtpPeerIP", lmsg.getStringArray("NtpPeerIP"));
		lscrmsg.setStringArray("PeerKeyID", lmsg.getStringArray("PeerKeyID"));
		lscrmsg.setStringArray("MinPoll", lmsg.getStringArray("MinPoll"));
		lscrmsg.setStringArray("MaxPoll", lmsg.getStringArray("MaxPoll"));
		lscrmsg.setStringArray("Prefferred", lmsg.getStringArray("Prefferred"));

		lscrmsg.setStringArray("Stratum", lmsg.getStringArray("Stratum"));
		lscrmsg.setStringArray("NTPStatus", lmsg.getStringArray("NTPStatus"));
		lscrmsg.setStringArray("Precision", lmsg.getStringArray("Precision"));
		lscrmsg.setStringArray("Delay", lmsg.getStringArray("Delay"));
		lscrmsg.setStringArray("Offset", lmsg.getStringArray("Offset"));
		lscrmsg.setStringArray("Dispersion", lmsg.getStringArray("Dispersion"));
		lscrmsg.setStringArray("Jitter", lmsg.getStringArray("Jitter"));
		lscrmsg.getStringArray("PeerKeyID");

		return lscrmsg;
	}

	/**
	 * Combines SNMP settings from the SNMP status with the user table from the SYS status; both
	 * lookups must return a message.
	 */
	public IStringMessage snmpConfig() {
		IStringMessage lscrmsg = MessagePool
				.getStringMessage("SNMPConfigMessage");

		IStringMessage lmsg = ne.returnStatusData("SNMP", wait);
		IStringMessage lprimsg = ne.returnStatusData("SYS", wait);

		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("Activate", lmsg.getString("Activate"));
		lscrmsg.setString("SNMPMode", lmsg.getString("SNMPMode"));
		lscrmsg.setString("SNMPKey", lmsg.getString("SNMPKey"));
		lscrmsg.setString("SNMPPortStatus", lmsg
				.getString("SNMPPortStatus"));
		lscrmsg.setString("SNMPPortValue", lmsg.getString("SNMPPortValue"));

		// SnmpComTable
		lscrmsg.setString("SNMP-MIBDesc", lmsg.getString("SNMP-MIBDesc"));
		lscrmsg
				.setString("SNMP-MIBContact", lmsg
						.getString("SNMP-MIBContact"));
		lscrmsg.setString("SNMP-MIBName", lmsg.getString("SNMP-MIBName"));
		lscrmsg.setString("SNMP-MIBLocation", lmsg
				.getString("SNMP-MIBLocation"));

		// SnmpManagerTable
		lscrmsg.setStringArray("SnmpIPAddress", lmsg
				.getStringArray("SnmpIPAddress"));
		lscrmsg.setStringArray("SnmpUserName", lmsg
				.getStringArray("SnmpUserName"));
		lscrmsg.setStringArray("SnmpTimeOut", lmsg
				.getStringArray("SnmpTimeOut"));
		lscrmsg.setStringArray("SnmpRetryCount", lmsg
				.getStringArray("SnmpRetryCount"));
		lscrmsg.setString("SnmpTrapPort", lmsg.getString("SnmpTrapPort"));

		//User Table
		lscrmsg
				.setStringArray("UserName", lprimsg
						.getStringArray("UserName"));
		// The user table fields come from the SYS status message, not from the SNMP one.
		lscrmsg.setStringArray("AccessLevel", lprimsg
				.getStringArray("AccessLevel"));
		lscrmsg.setStringArray("UserType", lprimsg
				.getStringArray("UserType"));
		lscrmsg.setStringArray("Engine_ID", lprimsg
				.getStringArray("Engine_ID"));
		return lscrmsg;
	}

	/**
	 * Maps the status codes REF, FAIL, MON and DIS, in any letter case, to words, for example
	 * "ref" gives Reference; other values are returned unchanged, and status must not be null.
	 */
	private String translateStatus(String status) {
		String stat = status;
		if (stat.equalsIgnoreCase("REF")) {
			stat = "Reference";
		}
		if (stat.equalsIgnoreCase("FAIL")) {
			stat = "Failed";
		}
		if (stat.equalsIgnoreCase("MON")) {
			stat = "Monitor";
		}
		if (stat.equalsIgnoreCase("DIS")) {
			stat = "Disabled";
		}

		return stat;
	}

}
