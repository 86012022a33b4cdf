package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.ISSU2000NetworkElement;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * Builds screen messages for the element named by aid. Every method reads through ne with aid, so
 * both must be set before any call, and the refresh and PLD lookups also need pdRouter.
 */
public class ScreenMessages implements ISSU2000 {
	

	private ISSU2000NetworkElement ne = null;
	private String aid = null;
	private IPDRouter pdRouter = null;
	private boolean wait = false;
	private com.telvenix.dci.ssu2000.pd.utility.CommonUtils cu =
		new com.telvenix.dci.ssu2000.pd.utility.CommonUtils();

	/**
	 * Lists the active alarms on one JCC input port. It also reports the highest severity among
	 * them, shown as CL when none of CR, MJ or MN is present.
	 */
	public IStringMessage jccInputPortAlarmStatus() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JCCInputPortAlarmStatusMessage");
		IStringMessage lmsg = ne.returnParmData(aid);

		lscrmsg.setString("AID", aid);
		lscrmsg.setString("Name", lmsg.getString("Name"));
		lscrmsg.setString("State", cu.translatePState(lmsg.getString("StatusInputPState")));

		// alarm status
		lmsg = ne.returnAlarmData(aid);
		// These four arrays are parallel and indexed the same way. The other three must be at
		// least as long as NotificationCode whenever NotificationCode is non-null.
		String[] alarmname = lmsg.getStringArray("AlarmName");
		String[] ntfcncde = lmsg.getStringArray("NotificationCode");
		String[] srveff = lmsg.getStringArray("ServiceEffecting");
		String[] condstr = lmsg.getStringArray("ConditionString");
		// Output rows are packed from index 0, so at most 32 non-null notification codes fit here.
		String alarm[] = new String[32];
		String description[] = new String[32];
		String level[] = new String[32];
		String serviceaffecting[] = new String[32];
		String message[] = new String[32];
		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		String highestalarm = null;
		// j counts packed rows and starts at -1 so the first kept entry lands in row 0.
		int j = -1;
		if (ntfcncde != null) {
			for (int i = 0; i < ntfcncde.length; i++) {
				if (ntfcncde[i] != null) {
					j++;
					// Alarm keeps the source index rather than the row. For example, codes [null,
					// "MJ", null, "CR"] give rows 0 and 1 with Alarm "1" and "3" and a highest
					// alarm of CR.
					alarm[j] = String.valueOf(i);
					description[j] = alarmname[i];
					level[j] = cu.translateAlarm(ntfcncde[i]);
					serviceaffecting[j] = cu.translateAlarm(srveff[i]);
					message[j] = condstr[i];

					if (ntfcncde[i].equalsIgnoreCase("CR")) {
						crit = true;
					}
					if (ntfcncde[i].equalsIgnoreCase("MJ")) {
						maj = true;
					}
					if (ntfcncde[i].equalsIgnoreCase("MN")) {
						min = true;
					}
				}
			}
		}
		// Severity order is CR over MJ over MN whatever order the codes arrive in. Any other code
		// leaves the result at CL.
		if (crit) {
			highestalarm = "CR";
		} else if (maj) {
			highestalarm = "MJ";
		} else if (min) {
			highestalarm = "MN";
		} else {
			highestalarm = "CL";
		}

		lscrmsg.setStringArray("Alarm", alarm);
		lscrmsg.setStringArray("Description", description);
		lscrmsg.setStringArray("Level", level);
		lscrmsg.setStringArray("ServiceAffecting", serviceaffecting);
		lscrmsg.setStringArray("AlarmMessage", message);
		lscrmsg.setString("HighestAlarm", cu.translateAlarm(highestalarm));
		return lscrmsg;
	}

	/**
	 * Level is translated and IMMED delays are spelled out as IMMEDIATE. StartDelay and ClearDelay
	 * must be non-null and at least as long as Level when Level is present.
	 */
	public IStringMessage jccInputPortAlarmConfig() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JCCInputPortAlarmConfigMessage");
		IStringMessage lmsg = ne.returnAlarmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));

		String[] level = lmsg.getStringArray("Level");
		String[] sdelay = lmsg.getStringArray("StartDelay");
		String[] cdelay = lmsg.getStringArray("ClearDelay");
		if (level != null) {
			for (int i = 0; i < level.length; i++) {
				level[i] = cu.translateAlarm(level[i]);
				if (sdelay[i] != null && sdelay[i].equalsIgnoreCase("IMMED")) {
					sdelay[i] = "IMMEDIATE";
				}
				if (cdelay[i] != null && cdelay[i].equalsIgnoreCase("IMMED")) {
					cdelay[i] = "IMMEDIATE";
				}
			}
		}
		lscrmsg.setStringArray("Level", level);
		lscrmsg.setStringArray("StartDelay", sdelay);
		lscrmsg.setStringArray("ClearDelay", cdelay);
		lscrmsg.setString("ModuleType", "JCC");

		return lscrmsg;
	}
	/**
	 * The provisioned values come from parameter data, while CurrentPQL comes from status data
	 * fetched afterwards with the wait flag.
	 */
	public IStringMessage jccInputPortConfig() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JCCInputPortConfigMessage");
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", aid);
		lscrmsg.setString("PortName", lmsg.getString("Name"));
		// Only DIS, OFF (any case) or the exact string "0" mark the port disabled. Any other state
		// shows YES, and a null state fails here.
		String enabled = "YES";
		if (lmsg.getString("StatusInputPState").equalsIgnoreCase("DIS")) {
			enabled = "NO";
		}
		if (lmsg.getString("StatusInputPState").equalsIgnoreCase("OFF")) {
			enabled = "NO";
		}
		if (lmsg.getString("StatusInputPState").equals("0")) {
			enabled = "NO";
		}
		lscrmsg.setString("ENABLED", enabled);
		lscrmsg.setString("ModuleType", "JCC");
		lscrmsg.setString("ProvisionedPQL", lmsg.getString("InputPQL"));

		lscrmsg.setString("PortPriority", lmsg.getString("InputPriority"));
		lscrmsg.setString("Jcc400Hz", lmsg.getString("Jcc400Hz"));
		lmsg = ne.returnStatusData(aid, wait);
		lscrmsg.setString("CurrentPQL", lmsg.getString("StatusInputPQL"));

		return lscrmsg;
	}

	/**
	 * Summarises a JSW input module and up to three of its ports. The port arrays always have
	 * three slots, and slots past numports stay null.
	 */
	public IStringMessage jswInputModuleStatus() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JSWInputModuleStatusMessage");
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));

		lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));

		String ports = lmsg.getString("Ports");
		int numports = 0;
		// A Ports value of exactly "1" means one port. Any other value, including "3" or an
		// unexpected string, is treated as three.
		if (ports.equals("1")) {
			numports = 1;
		} else {
			numports = 3;
		}
		lmsg = ne.returnStatusData(aid, wait);
		lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusInputMStat")));

		lmsg = ne.returnAlarmData(aid + "-01");
		String[] portalarm = new String[3];
		String[] name = new String[3];
		String[] portaid = new String[3];
		String[] active = new String[3];
		String[] state = new String[3];
		String[] pri = new String[3];
		String[] pql = new String[3];
		String[] freqa = new String[3];
		String[] freqb = new String[3];
		String[] phasea = new String[3];
		String[] phaseb = new String[3];
		// the currently active input port
		lmsg = ne.returnParmData("S1A02");
		String activeport = lmsg.getString("Port");
		String paid = null;
		// Port AIDs are aid plus "-01", "-02" or "-03" in slot order, so slot k always maps to
		// suffix k+1.
		for (int k = 0; k < numports; k++) {
			if (k == 0) {
				paid = aid + "-01";
			}
			if (k == 1) {
				paid = aid + "-02";
			}
			if (k == 2) {
				paid = aid + "-03";
			}
			lmsg = ne.returnAlarmData(paid);
			String[] ntfcncde = lmsg.getStringArray("NotificationCode");
			boolean crit = false;
			boolean maj = false;
			boolean min = false;
			if (ntfcncde != null) {
				for (int i = 0; i < ntfcncde.length; i++) {
					if (ntfcncde[i] != null) {
						if (ntfcncde[i].equalsIgnoreCase("CR")) {
							crit = true;
						}
						if (ntfcncde[i].equalsIgnoreCase("MJ")) {
							maj = true;
						}
						if (ntfcncde[i].equalsIgnoreCase("MN")) {
							min = true;
						}
					}
				}
			}
			// Per-port alarms use full words and OK instead of going through translateAlarm, with
			// the same CR > MJ > MN priority.
			if (crit) {
				portalarm[k] = "CRITICAL";
			} else if (maj) {
				portalarm[k] = "MAJOR";
			} else if (min) {
				portalarm[k] = "MINOR";
			} else {
				portalarm[k] = "OK";
			}

			lmsg = ne.returnParmData(paid);
			name[k] = lmsg.getString("Name");
			portaid[k] = paid;
			pri[k] = lmsg.getString("InputPriority");
			// A port is marked active only when its built AID equals the reported Port string
			// exactly.
			if (activeport.equals(paid)) {
				active[k] = "Y";
			} else {
				active[k] = "N";
			}
			// Per-port status always waits, regardless of the wait field.
			lmsg = ne.returnStatusData(paid, true);
			pql[k] = lmsg.getString("StatusInputPQL");
			state[k] = cu.translatePState(lmsg.getString("StatusInputPState"));
			phasea[k] = lmsg.getString("PHA");
			phaseb[k] = lmsg.getString("PHB");
			freqa[k] = lmsg.getString("FrequencyA");
			freqb[k] = lmsg.getString("FrequencyB");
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
                // The module's highest alarm comes from ne.getAlarm rather than from the per-port
                // results computed above.
                lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));
		return lscrmsg;
	}

	public IStringMessage jswInputModuleConfig() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JSWInputModuleConfigMessage");
		IStringMessage lmsg = ne.returnStatusData(aid, wait);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusInputMStat")));
		lscrmsg.setStringArray("PhaseS1Port", lmsg.getStringArray("PhaseS1Port"));
 		lmsg = ne.returnAlarmData(aid);
		String elevtime = lmsg.getString("ElevationTime");
		// An elevation time of "0" is shown as Disabled, and other values pass through unchanged.
		// A null value fails here.
		if (elevtime.equals("0")) {
			elevtime = "Disabled";
		}
		lscrmsg.setString("AlarmElevation", elevtime);
		return lscrmsg;
	}

	public IStringMessage jswInputModuleInventory() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JSWInputModuleInventoryMessage");
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("Serial", lmsg.getString("Serial"));
		lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
		lscrmsg.setString("LastResetDate", lmsg.getString("ServiceDate"));
		lscrmsg.setString("Adapter", lmsg.getString("Adapter"));

        // The connection-info keys are built by appending aid to the key prefix, so each module's
        // PLD data is stored under its own key.
        lscrmsg.setStringArray("PLDRevisionCount", pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
        lscrmsg.setStringArray("PLDRevison", pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));


        return lscrmsg;

	}

	/**
	 * Same packing and severity rules as jccInputPortAlarmStatus, including the 32-row limit and
	 * the parallel-array length requirement.
	 */
	public IStringMessage jswInputPortAlarmStatus() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JSWInputPortAlarmStatusMessage");
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", aid);
		lscrmsg.setString("Name", lmsg.getString("Name"));
		lscrmsg.setString("State", cu.translatePState(lmsg.getString("StatusInputPState")));

		// alarm status
		lmsg = ne.returnAlarmData(aid);
		String[] alarmname = lmsg.getStringArray("AlarmName");
		String[] ntfcncde = lmsg.getStringArray("NotificationCode");
		String[] srveff = lmsg.getStringArray("ServiceEffecting");
		String[] condstr = lmsg.getStringArray("ConditionString");
		String alarm[] = new String[32];
		String description[] = new String[32];
		String level[] = new String[32];
		String serviceaffecting[] = new String[32];
		String message[] = new String[32];
		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		String highestalarm = null;
		int j = -1;
		if (ntfcncde != null) {
			for (int i = 0; i < ntfcncde.length; i++) {
				if (ntfcncde[i] != null) {
					j++;
					alarm[j] = String.valueOf(i);
					description[j] = alarmname[i];
					level[j] = cu.translateAlarm(ntfcncde[i]);
					serviceaffecting[j] = cu.translateAlarm(srveff[i]);
					message[j] = condstr[i];

					if (ntfcncde[i].equalsIgnoreCase("CR")) {
						crit = true;
					}
					if (ntfcncde[i].equalsIgnoreCase("MJ")) {
						maj = true;
					}
					if (ntfcncde[i].equalsIgnoreCase("MN")) {
						min = true;
					}
				}
			}
		}
		if (crit) {
			highestalarm = "CR";
		} else if (maj) {
			highestalarm = "MJ";
		} else if (min) {
			highestalarm = "MN";
		} else {
			highestalarm = "CL";
		}

		lscrmsg.setStringArray("Alarm", alarm);
		lscrmsg.setStringArray("Description", description);
		lscrmsg.setStringArray("Level", level);
		lscrmsg.setStringArray("ServiceAffecting", serviceaffecting);
		lscrmsg.setStringArray("AlarmMessage", message);
		lscrmsg.setString("HighestAlarm", cu.translateAlarm(highestalarm));

		return lscrmsg;
	}

	/**
	 * Same translation as jccInputPortAlarmConfig, with ModuleType set to JSW.
	 */
	public IStringMessage jswInputPortAlarmConfig() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JSWInputPortAlarmConfigMessage");
		IStringMessage lmsg = ne.returnAlarmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));

		String[] level = lmsg.getStringArray("Level");
		String[] sdelay = lmsg.getStringArray("StartDelay");
		String[] cdelay = lmsg.getStringArray("ClearDelay");

		if (level != null) {
			for (int i = 0; i < level.length; i++) {
				level[i] = cu.translateAlarm(level[i]);
				if (sdelay[i] != null && sdelay[i].equalsIgnoreCase("IMMED")) {
					sdelay[i] = "IMMEDIATE";
				}
				if (cdelay[i] != null && cdelay[i].equalsIgnoreCase("IMMED")) {
					cdelay[i] = "IMMEDIATE";
				}
			}
		}
		lscrmsg.setStringArray("Level", level);
		lscrmsg.setStringArray("StartDelay", sdelay);
		lscrmsg.setStringArray("ClearDelay", cdelay);
		lscrmsg.setString("ModuleType", "JSW");

		return lscrmsg;
	}
	public IStringMessage jswInputPortConfig() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JSWInputPortConfigMessage");
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", aid);
		lscrmsg.setString("PortName", lmsg.getString("Name"));
		String enabled = "YES";
		// Enabled follows the same DIS, OFF or "0" rule as jccInputPortConfig.
		if (lmsg.getString("StatusInputPState").equalsIgnoreCase("DIS")) {
			enabled = "NO";
		}
		if (lmsg.getString("StatusInputPState").equalsIgnoreCase("OFF")) {
			enabled = "NO";
		}
		if (lmsg.getString("StatusInputPState").equals("0")) {
			enabled = "NO";
		}
		lscrmsg.setString("ENABLED", enabled);
		lscrmsg.setString("ModuleType", "JSW");
		lscrmsg.setString("ProvisionedPQL", lmsg.getString("InputPQL"));
		lscrmsg.setString("PortPriority", lmsg.getString("InputPriority"));
		lscrmsg.setString("Frequency", lmsg.getString("Frequency"));
		// HI, LO and OFF are expanded, and any other CSFLT value is shown as received. CSFLT must
		// be non-null.
		if (lmsg.getString("CSFLT").equalsIgnoreCase("HI")) {
			lscrmsg.setString("ExternalFault", "HIGH");
		} else if (lmsg.getString("CSFLT").equalsIgnoreCase("LO")) {
			lscrmsg.setString("ExternalFault", "LOW");
		} else if (lmsg.getString("CSFLT").equalsIgnoreCase("OFF")) {
			lscrmsg.setString("ExternalFault", "OFF");
		} else {
			lscrmsg.setString("ExternalFault", lmsg.getString("CSFLT"));
		}
		lmsg = ne.returnStatusData(aid, wait);
		lscrmsg.setString("CurrentPQL", lmsg.getString("StatusInputPQL"));


		return lscrmsg;
	}

	/**
	 * Copies the alarm and clear thresholds for levels 1 and 2 at each of the five T intervals,
	 * plus the per-channel error, clear and tau values. The apply-to scope is always ThisPort.
	 */
	public IStringMessage jswInputPortPerformance() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JSWInputPortPerformanceMessage");
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", aid);
		lscrmsg.setString("ModuleType", "JSW");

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
		lscrmsg.setString("ApplyToALM", "ThisPort");
		lscrmsg.setString("ApplyToMTIE", "ThisPort");

		return lscrmsg;
	}

	public IStringMessage config() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("InitialConfigInfoMessage");
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("Status", lmsg.getString("Status"));
		lscrmsg.setString("Description", lmsg.getString("Description"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("Revision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("Serial", lmsg.getString("Serial"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
		// NotificationCode and HighestAlarm carry the same translated value from ne.getAlarm.
		lscrmsg.setString("NotificationCode", cu.translateAlarm(ne.getAlarm(aid)));
		lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));
		lscrmsg.setString("NetworkElementType", "SSU2000");
		// The refresh settings are taken unchanged from the router's connection info.
		lscrmsg.setString("REFRESH_STATUS", pdRouter.getConnectionInfo().getString("REFRESH_STATUS"));
                lscrmsg.setString("AUTO_REFRESH", pdRouter.getConnectionInfo().getString("AUTO_REFRESH"));
                lscrmsg.setString("REFRESH_INTERVAL", pdRouter.getConnectionInfo().getString("REFRESH_INTERVAL"));

		return lscrmsg;
	}
}
