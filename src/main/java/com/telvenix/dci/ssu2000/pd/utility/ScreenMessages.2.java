package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.ISSU2000NetworkElement;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * Builds screen message objects for communication modules and input modules
 * from network element data.
 */
public class ScreenMessages implements ISSU2000
{
	/**
	 * Every builder reads ne and aid, so both must be set before any method is called; a null ne
	 * throws NullPointerException on its first use.
	 */
	private ISSU2000NetworkElement ne = null;			// NetworkElement
	private String aid = null;							// AID
	private IPDRouter pdRouter = null;
	private boolean wait = false;
	private CommonUtils cu = new CommonUtils();

	public IStringMessage commModuleStatus()
	{
		int i;
		int j;
		String[] alarmname;
		String[] ntfcncde;
		String[] srveff;
		String[] condstr;
		String[] alarm;
		String[] description;
		String[] level;
		String[] serviceaffecting;
		String[] message;
		IStringMessage lmsg;
		IStringMessage lscrmsg = MessagePool.getStringMessage("CommModuleStatusMessage");

		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("SoftwareRevision", 
			lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		// SystemAlarm is the element-wide alarm taken from "ALL", while HighestAlarm below covers
		// only this aid.
		lscrmsg.setString("SystemAlarm", cu.translateAlarm(ne.getAlarm("ALL")));

		lmsg = ne.returnAlarmData(aid);
		alarmname = lmsg.getStringArray("AlarmName");
		ntfcncde = lmsg.getStringArray("NotificationCode");
		srveff = lmsg.getStringArray("ServiceEffecting");
		condstr = lmsg.getStringArray("ConditionString");
		alarm = new String[32];
		description = new String[32];
		level = new String[32];
		serviceaffecting = new String[32];
		message = new String[32];
		// j starts at -1 so the first non-null code lands in slot 0. Alarms are packed to the
		// front and slots after the last hit stay null. The 32 slots hold at most 32 active
		// alarms; a 33rd would throw ArrayIndexOutOfBoundsException.
		j = -1;

		if (ntfcncde != null)
		{
			for (i = 0; i < ntfcncde.length; i++)
			{
				if (ntfcncde[i] != null)
				{
					j++;
					// Alarm keeps the alarm's position in the source arrays, not its packed
					// position. For example, codes {null, "MJ", null, "CR"} give Alarm {"1", "3"}.
					alarm[j] = String.valueOf(i);
					// alarmname, srveff and condstr are indexed by the same i, so each must be at
					// least as long as ntfcncde.
					description[j] = alarmname[i];
					level[j] = cu.translateAlarm(ntfcncde[i]);
					serviceaffecting[j] = cu.translateAlarm(srveff[i]);
					message[j] = condstr[i];
				}
				// end if
			}
			// end for
		}
		// end if

		lscrmsg.setStringArray("Alarm", alarm);
		lscrmsg.setStringArray("Description", description);
		lscrmsg.setStringArray("Level", level);
		lscrmsg.setStringArray("ServiceAffecting", serviceaffecting);
		lscrmsg.setStringArray("AlarmMessage", message);
		lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));
		return lscrmsg;
	}

	// commModuleStatus ends

	public IStringMessage commModuleConfig()
	{
		int i;
		String[] newbaud, newecho, neweol, newmode, newtout;
		String[] baud, echo, eol, mode, tout;
		IStringMessage lmsg;
		IStringMessage lscrmsg = 
			MessagePool.getStringMessage("CommModuleConfigMessage");

		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("HostIP", lmsg.getString("Address"));
		lscrmsg.setString("Gateway", lmsg.getString("Gateway"));
		lscrmsg.setString("Mask", lmsg.getString("Mask"));
		lscrmsg.setString("Mac", lmsg.getString("Mac"));
		lscrmsg.setString("KeepAlive", lmsg.getString("TL1Time"));
		baud = lmsg.getStringArray("Baud");
		echo = lmsg.getStringArray("Echo");
		eol = lmsg.getStringArray("EOL");
		mode = lmsg.getStringArray("CommMode");
		tout = lmsg.getStringArray("TOut");
		newbaud = new String[5];
		newecho = new String[5];
		neweol = new String[5];
		newmode = new String[5];
		newtout = new String[5];

		// TL1 timeout is taken from index 4,
		// telnet timeout from index 3
		lscrmsg.setString("TelnetTimeout", tout[3]);
		lscrmsg.setString("TL1Timeout", tout[4]);

		// Only the first 5 entries are copied. baud, echo, eol, mode and tout must each hold at
		// least 5 or this throws; extra entries are dropped.
		for (i = 0; i < 5; i++)
		{
			newbaud[i] = baud[i];
			newecho[i] = echo[i];
			neweol[i] = eol[i];
			newmode[i] = mode[i];
			newtout[i] = tout[i];
		}

		lscrmsg.setStringArray("BaudRate", newbaud);
		lscrmsg.setStringArray("Echo", newecho);
		lscrmsg.setStringArray("EOL", neweol);
		lscrmsg.setStringArray("Mode", newmode);
		lscrmsg.setStringArray("Timeout", newtout);
		lmsg = ne.returnAlarmData(aid);

		String elevtime = lmsg.getString("ElevationTime");

		// An elevation time of "0" is shown as "Disabled" and any other value is passed through.
		// ElevationTime must not be null.
		if (elevtime.equals("0"))
		{
			elevtime = "Disabled";
		}

		lscrmsg.setString("AlarmElevation", elevtime);
		return lscrmsg;
	}

	// commModuleConfig ends
	public IStringMessage commModuleInventory()
	{
		IStringMessage lmsg;
		IStringMessage lscrmsg = 
			MessagePool.getStringMessage("CommModuleInventoryMessage");

		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("SoftwareRevision", 
			lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("Serial", lmsg.getString("Serial"));
		lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
		lscrmsg.setString("LastResetDate", lmsg.getString("ServiceDate"));
		lscrmsg.setString("Adapter", lmsg.getString("Adapter"));
		// The connection-info keys are the fixed prefix followed directly by aid: aid "A1" gives
		// "PLDVersionCountA1". The spelling "Revison" must match the key that was stored.
		lscrmsg.setStringArray("PLDRevisionCount", 
			 pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
		lscrmsg.setStringArray("PLDRevison",
			 pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));
		return lscrmsg;
	}

	// commModuleInventory ends

	public IStringMessage commModuleAlarmConfig()
	{
		IStringMessage lmsg;
		IStringMessage lscrmsg = MessagePool.getStringMessage("CommModuleAlarmConfigMessage");

		lmsg = ne.returnAlarmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));

		String[] level = lmsg.getStringArray("Level");
		String[] sdelay = lmsg.getStringArray("StartDelay");
		String[] cdelay = lmsg.getStringArray("ClearDelay");

		// With a null Level array, all three arrays go out as returned. Otherwise sdelay and
		// cdelay must be at least as long as level.
		if (level != null)
		{
			for (int i = 0; i < level.length; i++)
			{
				level[i] = cu.translateAlarm(level[i]);

				// The abbreviation "IMMED" in any case is spelled out as "IMMEDIATE". Null and
				// other delays are left as they are.
				if ((sdelay[i] != null) && sdelay[i].equalsIgnoreCase("IMMED"))
				{
					sdelay[i] = "IMMEDIATE";
				}

				if ((cdelay[i] != null) && cdelay[i].equalsIgnoreCase("IMMED"))
				{
					cdelay[i] = "IMMEDIATE";
				}

			}

			// end for
		}

		// end if
		lscrmsg.setStringArray("Level", level);
		lscrmsg.setStringArray("StartDelay", sdelay);
		lscrmsg.setStringArray("ClearDelay", cdelay);
		return lscrmsg;
	}

	// commModuleAlarmConfig ends

	public IStringMessage ccInputModuleStatus()
	{
		int i, k, numports;
		String paid, ntfcncde[], activeport, ports;
		String name[], portaid[], active[], portalarm[], state[];
		String pql[], phasea[], phaseb[], freqa[], freqb[], pri[];
		String loserr[], losclr[], aiserr[], aisclr[], ooferr[];
		String oofclr[], bpverr[], bpvclr[], crcerr[], crcclr[];
		IStringMessage lmsg;
		IStringMessage lscrmsg = MessagePool.getStringMessage("CCInputModuleStatusMessage");
		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("SoftwareRevision", 
			lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));

		// How many ports does this module have?
		ports = lmsg.getString("Ports");
		numports = 0;

		// An empty Ports value and "1" both mean a single port; any other value means three. Ports
		// must not be null.
		if (ports.length() == 0)
		{
			numports = 1;
		}
		else if (ports.length() > 0 && ports.equals("1"))
		{
			numports = 1;
		}
		else
		{
			numports = 3;
		}

		// ModuleStatus is read with the flag set to true, while ccInputModuleConfig passes the
		// wait field.
		lmsg = ne.returnStatusData(aid, true);
		lscrmsg.setString("ModuleStatus", 
			cu.translateMStat(lmsg.getString("StatusInputMStat")));
		lmsg = ne.returnAlarmData(aid + "-01");
		// Every per-port array has 3 slots. When numports is 1, slots 1 and 2 stay null in the
		// message.
		portalarm = new String[3];

		name = new String[3];
		portaid = new String[3];
		active = new String[3];
		state = new String[3];
		pri = new String[3];
		pql = new String[3];
		phasea = new String[3];
		phaseb = new String[3];
		freqa = new String[3];
		freqb = new String[3];
		loserr = new String[3];
		losclr = new String[3];
		aiserr = new String[3];
		aisclr = new String[3];
		ooferr = new String[3];
		oofclr = new String[3];
		bpverr = new String[3];
		bpvclr = new String[3];
		crcerr = new String[3];
		crcclr = new String[3];

		// The active port is read from "S1A02" whatever aid is. Each port's full AID is compared
		// with it, so only an exact match gives "Y".
		lmsg = ne.returnParmData("S1A02");
		activeport = lmsg.getString("Port");
		paid = null;

		// Port k maps to aid plus "-01", "-02" or "-03". numports never exceeds 3, so paid is set
		// on every pass.
		for (k = 0; k < numports; k++)
		{
			if (k == 0)
			{
				paid = aid + "-01";
			}

			if (k == 1)
			{
				paid = aid + "-02";
			}

			if (k == 2)
			{
				paid = aid + "-03";
			}

			lmsg = ne.returnAlarmData(paid);
			ntfcncde = lmsg.getStringArray("NotificationCode");

			boolean crit = false;
			boolean maj = false;
			boolean min = false;

			if (ntfcncde != null)
			{
				for (i = 0; i < ntfcncde.length; i++)
				{
					if (ntfcncde[i] != null && 
						ntfcncde[i].equalsIgnoreCase("CR"))
					{
						crit = true;
					}
					// end if

					if (ntfcncde[i] != null && 
						ntfcncde[i].equalsIgnoreCase("MJ"))
					{
						maj = true;
					}
					// end if

					if (ntfcncde[i] != null && 
						ntfcncde[i].equalsIgnoreCase("MN"))
					{
						min = true;
					}
					// end if
				}
				// end for
			}
			// end if

			if (crit)
			{
				portalarm[k] = "CRITICAL";
			}
			else if (maj)
			{
				portalarm[k] = "MAJOR";
			}
			else if (min)
			{
				portalarm[k] = "MINOR";
			}
			else
			{
				portalarm[k] = "OK";
			}

			lmsg = ne.returnParmData(paid);
			name[k] = lmsg.getString("Name");
			portaid[k] = paid;
			pri[k] = lmsg.getString("InputPriority");

			// activeport must not be null, since equals is called on it for every port.
			if (activeport.equals(paid))
			{
				active[k] = "Y";
			}
			else
			{
				active[k] = "N";
			}

			lmsg = ne.returnStatusData(paid, true);
			pql[k] = lmsg.getString("StatusInputPQL");
			state[k] = cu.translatePState(lmsg.getString("StatusInputPState"));
			phasea[k] = lmsg.getString("PHA");
			phaseb[k] = lmsg.getString("PHB");
			freqa[k] = lmsg.getString("FrequencyA");
			freqb[k] = lmsg.getString("FrequencyB");
			loserr[k] = lmsg.getString("LOSError");
			losclr[k] = lmsg.getString("LOSClear");
			aiserr[k] = lmsg.getString("AISError");
			aisclr[k] = lmsg.getString("AISClear");
			ooferr[k] = lmsg.getString("OOFError");
			oofclr[k] = lmsg.getString("OOFClear");
			bpverr[k] = lmsg.getString("BPVError");
			bpvclr[k] = lmsg.getString("BPVClear");
			crcerr[k] = lmsg.getString("CRCError");
			crcclr[k] = lmsg.getString("CRCClear");
		}

		// end for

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
		lscrmsg.setStringArray("LOSErrorCount", loserr);
		lscrmsg.setStringArray("LOSClearCount", losclr);
		lscrmsg.setStringArray("AISErrorCount", aiserr);
		lscrmsg.setStringArray("AISClearCount", aisclr);
		lscrmsg.setStringArray("OOFErrorCount", ooferr);
		lscrmsg.setStringArray("OOFClearCount", oofclr);
		lscrmsg.setStringArray("BPVErrorCount", bpverr);
		lscrmsg.setStringArray("BPVClearCount", bpvclr);
		lscrmsg.setStringArray("CRCErrorCount", crcerr);
		lscrmsg.setStringArray("CRCClearCount", crcclr);
		lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));
		return lscrmsg;
	}

	// ccInputModuleStatus ends

	public IStringMessage ccInputModuleConfig()
	{
		IStringMessage lmsg;
		IStringMessage lscrmsg = 
			MessagePool.getStringMessage("CCInputModuleConfigMessage");

		lmsg = ne.returnStatusData(aid, wait);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("ModuleStatus", 
			cu.translateMStat(lmsg.getString("StatusInputMStat")));

		lmsg = ne.returnAlarmData(aid);

		String elevtime = lmsg.getString("ElevationTime");

		// Same rule as commModuleConfig: "0" becomes "Disabled", and a null ElevationTime would
		// throw.
		if (elevtime.equals("0"))
		{
			elevtime = "Disabled";
		}

		lscrmsg.setString("AlarmElevation", elevtime);
		return lscrmsg;
	}

	// ccInputModuleConfig ends

	public IStringMessage ccInputModuleInventory()
	{
		IStringMessage lmsg;
		IStringMessage lscrmsg = 
			MessagePool.getStringMessage("CCInputModuleInventoryMessage");
		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("SoftwareRevision", 
			lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("Serial", lmsg.getString("Serial"));
		lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
		lscrmsg.setString("LastResetDate", lmsg.getString("ServiceDate"));
		lscrmsg.setString("Adapter", lmsg.getString("Adapter"));
		lscrmsg.setStringArray("PLDRevisionCount", 
			 pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
		lscrmsg.setStringArray("PLDRevison",
			 pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));
		return lscrmsg;
	}

	// ccInputModuleInventory ends

	public IStringMessage ccInputPortAlarmStatus()
	{
		int i;
		int j;
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		String highestalarm = null;
		String[] alarmname, ntfcncde, srveff, condstr, alarm;
		String[] description, level, serviceaffecting, message;
		IStringMessage lmsg;
		IStringMessage lscrmsg = 
			MessagePool.getStringMessage("CCInputPortAlarmStatusMessage");
		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", aid);
		lscrmsg.setString("Name", lmsg.getString("Name"));
		lscrmsg.setString("State", 
			cu.translatePState(lmsg.getString("StatusInputPState")));

		lmsg = ne.returnAlarmData(aid);
		alarmname = lmsg.getStringArray("AlarmName");
		ntfcncde = lmsg.getStringArray("NotificationCode");
		srveff = lmsg.getStringArray("ServiceEffecting");
		condstr = lmsg.getStringArray("ConditionString");
		alarm = new String[32];
		description = new String[32];
		level = new String[32];
		serviceaffecting = new String[32];
		message = new String[32];
		j = -1;

		if (ntfcncde != null)
		{
			for (i = 0; i < ntfcncde.length; i++)
			{
				if (ntfcncde[i] != null)
				{
					// Same packing as in commModuleStatus: j starts at -1, hits fill slots from 0
					// up, Alarm holds the source index, and more than 32 hits would overflow.
					j++;
					alarm[j] = String.valueOf(i);
					description[j] = alarmname[i];
					level[j] = cu.translateAlarm(ntfcncde[i]);
					serviceaffecting[j] = cu.translateAlarm(srveff[i]);
					message[j] = condstr[i];

					if (ntfcncde[i].equalsIgnoreCase("CR"))
					{
						crit = true;
					}
					// end if

					if (ntfcncde[i].equalsIgnoreCase("MJ"))
					{
						maj = true;
					}
					// end if

					if (ntfcncde[i].equalsIgnoreCase("MN"))
					{
						min = true;
					}
					// end if
				}
				// end if
			}
			// end for
		}
		// end if

		if (crit)
		{
			highestalarm = "CR";
		}
		else if (maj)
		{
			highestalarm = "MJ";
		}
		else if (min)
		{
			highestalarm = "MN";
		}
		else
		{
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

	// ccInputPortAlarmStatus ends

	public IStringMessage ccInputPortAlarmConfig()
	{
		IStringMessage lmsg;
		IStringMessage lscrmsg = 
			MessagePool.getStringMessage("CCInputPortAlarmConfigMessage");

		lmsg = ne.returnAlarmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));

		String[] level = lmsg.getStringArray("Level");
		String[] sdelay = lmsg.getStringArray("StartDelay");
		String[] cdelay = lmsg.getStringArray("ClearDelay");

		// Same rules as commModuleAlarmConfig: a null level skips translation, and the delay
		// arrays must cover every level index.
		if (level != null)
		{
			for (int i = 0; i < level.length; i++)
			{
				level[i] = cu.translateAlarm(level[i]);

				if ((sdelay[i] != null) && sdelay[i].equalsIgnoreCase("IMMED"))
				{
					sdelay[i] = "IMMEDIATE";
				}

				if ((cdelay[i] != null) && cdelay[i].equalsIgnoreCase("IMMED"))
				{
					cdelay[i] = "IMMEDIATE";
				}
			}

			// end for
		}

		// end if
		lscrmsg.setStringArray("Level", level);
		lscrmsg.setStringArray("StartDelay", sdelay);
		lscrmsg.setStringArray("ClearDelay", cdelay);
		lscrmsg.setString("ModuleType", "CC");
		return lscrmsg;
	}

	// ccInputPortAlarmConfig ends

	public IStringMessage ccInputPortConfig()
	{
		IStringMessage lmsg;
		IStringMessage lscrmsg = 
			MessagePool.getStringMessage("CCInputPortConfigMessage");

		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", aid);
		lscrmsg.setString("PortName", lmsg.getString("Name"));

		// The port counts as enabled unless its state is "DIS" or "OFF" (any case) or exactly "0".
		// StatusInputPState must not be null.
		String enabled = "YES";

		if (lmsg.getString("StatusInputPState").equalsIgnoreCase("DIS"))
		{
			enabled = "NO";
		}

		if (lmsg.getString("StatusInputPState").equalsIgnoreCase("OFF"))
		{
			enabled = "NO";
		}

		if (lmsg.getString("StatusInputPState").equals("0"))
		{
			enabled = "NO";
		}

		lscrmsg.setString("ENABLED", enabled);
		lscrmsg.setString("ModuleType", "CC");
		lscrmsg.setString("FramingType", lmsg.getString("InputMode"));
		lscrmsg.setString("ZeroSuppression", lmsg.getString("InputZS"));
		lscrmsg.setString("ProvisionedPQL", lmsg.getString("InputPQL"));
		lscrmsg.setString("PortPriority", lmsg.getString("InputPriority"));

		lmsg = ne.returnStatusData(aid, wait);
		lscrmsg.setString("CurrentPQL", lmsg.getString("StatusInputPQL"));
		return lscrmsg;
	}

	// ccInputPortConfig ends

}

// public class ends
