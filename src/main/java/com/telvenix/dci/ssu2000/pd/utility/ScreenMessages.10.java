package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.ISSU2000NetworkElement;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * Builds the screen messages from the network element's parameter, status and alarm data. Each
 * method takes a message from MessagePool by name and fills its fields.
 */
public class ScreenMessages implements ISSU2000 {

	private ISSU2000NetworkElement ne = null;
	private IPDRouter pdRouter = null;
	private CommonUtils cu = new CommonUtils();

	public IStringMessage statusBar() {
		IStringMessage lmsg = MessagePool.getStringMessage("StatusBarMessage");
		IStringMessage tempMsg = ne.returnParmData("S1A02");
		lmsg.setString("Clock", tempMsg.getString("RefClkSource"));
		// Reference Port
		String port = tempMsg.getString("Port");
		String portname = "";

		if (port.startsWith("S")) {
			tempMsg = ne.returnParmData(port);
			portname = tempMsg.getString("Name");
		}
		// Ports that do not start with "S" are never looked up. A port with an empty name is shown
		// by its AID instead.
		if (portname.equals("")) {
			lmsg.setString("Port", port);
		} else {
			lmsg.setString("Port", portname);
		}
		lmsg.setString("System", pdRouter.getTid());
		lmsg.setString("Status", cu.translateAlarm(ne.getAlarm("ALL")));
		lmsg.setString("AutoAlarm", ne.getAutoAlarm());
		// The auto-alarm flag is read before it is reset to "NO", so the status bar reports it
		// once and later calls see "NO" until it is set again.
		ne.setAutoAlarm("NO");
		return lmsg;
	}

	public IStringMessage systemConfig() {
		IStringMessage lmsg = MessagePool
				.getStringMessage("SystemConfigMessage");
		// Clock Status Info
		String[] clock = new String[2];
		String[] pql = new String[2];
		String[] mstat = new String[2];
		String[] clkmode = new String[2];
		String[] tau = new String[2];

		IStringMessage tempMsg = ne.returnStatusData("S1A01", true);
		clock[0] = "A";
		pql[0] = tempMsg.getString("StatusClkPQL");
		mstat[0] = cu.translateSCMStat(tempMsg.getString("StatusClkMStat"));
		clkmode[0] = cu.translateClkMode(tempMsg.getString("StatusClkMode"));
		tau[0] = tempMsg.getString("TAU");

		// DATE_OFFSET is read from the clock B status (S1A12), because tempMsg has been replaced
		// by then.
		tempMsg = ne.returnStatusData("S1A12", true);
		clock[1] = "B";
		pql[1] = tempMsg.getString("StatusClkPQL");
		mstat[1] = cu.translateSCMStat(tempMsg.getString("StatusClkMStat"));
		clkmode[1] = cu.translateClkMode(tempMsg.getString("StatusClkMode"));
		tau[1] = tempMsg.getString("TAU");

		// pick up Date Offset here
		String localOffset = tempMsg.getString("DATE_OFFSET");

		lmsg.setStringArray("Clock", clock);
		lmsg.setStringArray("PQL", pql);
		lmsg.setStringArray("MStat", mstat);
		lmsg.setStringArray("ClockMode", clkmode);
		lmsg.setStringArray("TAU", tau);
		// An empty offset falls back to the connection's stored value. The result is written back,
		// so the last non-empty offset is kept for later calls.
		if (localOffset.length() == 0)
			localOffset = pdRouter.getConnectionInfo().getString("DATE_OFFSET");

		lmsg.setString("DATE_OFFSET", localOffset);
		pdRouter.getConnectionInfo().setString("DATE_OFFSET", localOffset);

		// Input References List
		String[] aids = new String[28];
		String[] names = new String[28];
		String pbo = null;
		int index = 0;
		IStringMessage configinfo = ne.getInitialConfigInfo();
		String[] status = configinfo.getStringArray("Status");
		configinfo.getStringArray("HardwarePart");
		String[] conaids = configinfo.getStringArray("AID");
		// conaids is indexed in step with status. Only cards whose status is "OK" (in any case)
		// contribute inputs, and null entries are skipped.
		for (int i = 0; i < status.length; i++) {
			if (status[i] == null)
				continue;

			if (status[i].equalsIgnoreCase("OK")) {

				tempMsg = ne.returnParmData(conaids[i]);
				// "0" lists the card itself as its "-01" port. "1" reads the "-01" port record.
				// "3" reads "-01", "-02" and "-03".
				if (tempMsg.getString("Ports").equals("0")) {
					index++;
					aids[index] = tempMsg.getString("AID") + "-01";
					names[index] = tempMsg.getString("Name");
				}
				if (tempMsg.getString("Ports").equals("1")) {
					tempMsg = ne.returnParmData(conaids[i] + "-01");
					index++;
					aids[index] = tempMsg.getString("AID");
					names[index] = tempMsg.getString("Name");
					// Only the first "-01" port found supplies the phase build-out mode.
					if (pbo == null) {
						pbo = tempMsg.getString("PBOMode");

					}
				}
				if (tempMsg.getString("Ports").equals("3")) {
					tempMsg = ne.returnParmData(conaids[i] + "-01");
					index++;
					aids[index] = tempMsg.getString("AID");
					names[index] = tempMsg.getString("Name");
					if (pbo == null) {
						pbo = tempMsg.getString("PBOMode");
					}
					tempMsg = ne.returnParmData(conaids[i] + "-02");
					index++;
					aids[index] = tempMsg.getString("AID");
					names[index] = tempMsg.getString("Name");
					tempMsg = ne.returnParmData(conaids[i] + "-03");
					index++;
					aids[index] = tempMsg.getString("AID");
					names[index] = tempMsg.getString("Name");
				}
			}
		}
		// With no qualifying port, pbo becomes "" and is passed through unchanged, as are
		// unrecognised codes.
		if (pbo == null) {
			pbo = "";
		}
		if (pbo.equalsIgnoreCase("DIS")) {
			lmsg.setString("PhaseBuildOut", "DISABLED");
		} else if (pbo.equalsIgnoreCase("EVT")) {
			lmsg.setString("PhaseBuildOut", "EVENT");
		} else if (pbo.equalsIgnoreCase("REP")) {
			lmsg.setString("PhaseBuildOut", "REPORT");
		} else {
			lmsg.setString("PhaseBuildOut", pbo);
		}
		tempMsg = ne.returnParmData("S1A02");
		lmsg.setString("Name", tempMsg.getString("SystemName"));
		lmsg.setString("OMode", tempMsg.getString("OMode"));
		lmsg.setString("TL1Format", tempMsg.getString("TL1Format"));
		// Switch Mode
		if (tempMsg.getString("SWTMode").equalsIgnoreCase("AR")) {
			lmsg.setString("SwitchMode", "AUTO SWITCH AND RETURN");
		}
		if (tempMsg.getString("SWTMode").equalsIgnoreCase("AS")) {
			lmsg.setString("SwitchMode", "AUTO SWITCH");
		}
		if (tempMsg.getString("SWTMode").equalsIgnoreCase("OFF")) {
			lmsg.setString("SwitchMode", "OFF");
		}
		// Selection Mode
		if (tempMsg.getString("SelectionMode").equalsIgnoreCase("PRI")) {
			lmsg.setString("SelectionMode", "PRIORITY");
		} else {
			lmsg.setString("SelectionMode", tempMsg.getString("SelectionMode"));
		}

		// Reference Port
		String port = tempMsg.getString("Port");
		String portname = null;
		if (port.startsWith("S")) {
			tempMsg = ne.returnParmData(port);
			portname = tempMsg.getString("Name");
		} else
			portname = "";
		// The reference port fills the reserved slot 0 of the input lists.
		aids[0] = port;
		names[0] = portname;
		// Port is set only for a non-empty reference port. It appears as "AID - name" when a name
		// exists.
		if (aids[0] != null && !aids[0].equals("")) {
			if (names == null || names[0].equals("")) {
				lmsg.setString("Port", aids[0]);
			} else {
				lmsg.setString("Port", aids[0] + " - " + names[0]);
			}
		}

		lmsg.setStringArray("InputAids", aids);
		// The same input AIDs are also stored in INPUT_CHANNELS under "InputAids".
		INPUT_CHANNELS.put("InputAids", aids);
		lmsg.setStringArray("InputNames", names);
		// Auto Return Info
		tempMsg = ne.returnParmData("S1A01");
		// Any value other than "ON" (in any case) is reported as "OFF".
		if (tempMsg.getString("ClockAR").equalsIgnoreCase("ON"))
			lmsg.setString("AutoReturn", "ON");
		else
			lmsg.setString("AutoReturn", "OFF");
		// Get the Reference Clock Source
		tempMsg = ne.getRefInfo();
		lmsg.setString("ClockSource", tempMsg.getString("ClockSource"));
		// DateOffset
		CommonUtils.getDateOffset();
		lmsg.setString("REFRESH_STATUS", pdRouter.getConnectionInfo().getString(
				"REFRESH_STATUS"));
				
		lmsg.setString("AUTO_REFRESH", pdRouter.getConnectionInfo().getString(
				"AUTO_REFRESH"));
		lmsg.setString("REFRESH_INTERVAL", pdRouter.getConnectionInfo()
				.getString("REFRESH_INTERVAL"));
		lmsg.setString("BASE_OFFSET", pdRouter.getConnectionInfo().getString(
				"BASE_OFFSET"));
		
		lmsg.setStringArray("TodSourceAids", pdRouter.getConnectionInfo()
				.getStringArray("TodSourceAids"));
		
		String tod = cu.setTod(pdRouter.getConnectionInfo().getStringArray(
				"TodSourceAids"));
		
		// The TOD string ends in a separator and a one-character priority. For example,
		// "S1A05-01,3" gives aid "S1A05-01" and priority "3".
		if (tod != "") {
			String tod_aid = tod.substring(0, tod.length() - 2);
			String tod_prior = tod.substring(tod.length() - 1, tod.length());
			lmsg.setString("TodSourceAid", tod_aid);
			lmsg.setString("TodSourcePriority", tod_prior);
		} else {
			lmsg.setString("TodSourceAid", "");
			lmsg.setString("TodSourcePriority", "");
		}
		return lmsg;
	}

	public IStringMessage systemStatus() {
		IStringMessage lmsg = MessagePool
				.getStringMessage("SystemStatusMessage");
		IStringMessage lici = ne.getInitialConfigInfo();
		String[] shelves = lici.getStringArray("ShelfType");
		// ShelfType must hold at least five entries. Index 0 is the main shelf and 1 to 4 are the
		// expansions.
		lmsg.setString("MainShelfType", shelves[0]);
		lmsg.setString("Expansion1Type", shelves[1]);
		lmsg.setString("Expansion2Type", shelves[2]);
		lmsg.setString("Expansion3Type", shelves[3]);
		lmsg.setString("Expansion4Type", shelves[4]);

		// Each shelf starts again from "CL", so one shelf's alarms do not carry into the next. The
		// main shelf polls 12 slots and each expansion polls 16.
		String halarm = "CL";
		halarm = checkAlarm(halarm, ne.getAlarm("S1A01"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A02"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A03"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A04"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A05"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A06"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A07"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A08"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A09"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A10"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A11"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A12"));
		lmsg.setString("MainShelfAlarm", cu.translateAlarm(halarm));
		halarm = "CL";
		halarm = checkAlarm(halarm, ne.getAlarm("S2A01"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A02"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A03"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A04"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A05"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A06"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A07"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A08"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A09"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A10"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A11"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A12"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A13"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A14"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A15"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A16"));
		lmsg.setString("Expansion1Alarm", cu.translateAlarm(halarm));
		halarm = "CL";
		halarm = checkAlarm(halarm, ne.getAlarm("S3A01"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A02"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A03"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A04"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A05"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A06"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A07"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A08"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A09"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A10"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A11"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A12"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A13"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A14"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A15"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A16"));
		lmsg.setString("Expansion2Alarm", cu.translateAlarm(halarm));
		halarm = "CL";
		halarm = checkAlarm(halarm, ne.getAlarm("S4A01"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A02"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A03"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A04"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A05"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A06"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A07"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A08"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A09"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A10"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A11"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A12"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A13"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A14"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A15"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A16"));
		lmsg.setString("Expansion3Alarm", cu.translateAlarm(halarm));
		halarm = "CL";
		halarm = checkAlarm(halarm, ne.getAlarm("S5A01"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A02"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A03"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A04"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A05"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A06"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A07"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A08"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A09"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A10"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A11"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A12"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A13"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A14"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A15"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A16"));
		lmsg.setString("Expansion4Alarm", cu.translateAlarm(halarm));
		// Product name
		lmsg.setString("Product", "SSU-2000");
		// CoBITS Source, ...found all cards having CoBITS input
		IStringMessage tempMsg1 = ne.returnParmData("S1A02");
		// When several cards report a bypass clock, each later card in this order overwrites
		// ClockCSource.
		if (tempMsg1.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg1
					.getString("RefBypassClock"));
		IStringMessage tempMsg2 = ne.returnParmData("S1A03");
		if (tempMsg2.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg2
					.getString("RefBypassClock"));
		IStringMessage tempMsg3 = ne.returnParmData("S1A04");
		if (tempMsg3.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg3
					.getString("RefBypassClock"));
		IStringMessage tempMsg4 = ne.returnParmData("S1A05");
		if (tempMsg4.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg4
					.getString("RefBypassClock"));
		IStringMessage tempMsg5 = ne.returnParmData("S1A06");
		if (tempMsg5.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg5
					.getString("RefBypassClock"));
		// Slots 07 to 12 are queried through their "-01" port record rather than the card AID.
		IStringMessage tempMsg6 = ne.returnParmData("S1A07-01");
		if (tempMsg6.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg6
					.getString("RefBypassClock"));
		IStringMessage tempMsg7 = ne.returnParmData("S1A08-01");
		if (tempMsg7.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg7
					.getString("RefBypassClock"));
		IStringMessage tempMsg8 = ne.returnParmData("S1A09-01");
		if (tempMsg8.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg8
					.getString("RefBypassClock"));
		IStringMessage tempMsg9 = ne.returnParmData("S1A10-01");
		if (tempMsg9.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg9
					.getString("RefBypassClock"));
		IStringMessage tempMsg10 = ne.returnParmData("S1A11-01");
		if (tempMsg10.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg10
					.getString("RefBypassClock"));
		IStringMessage tempMsg11 = ne.returnParmData("S1A12-01");
		if (tempMsg11.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg11
					.getString("RefBypassClock"));
		// Reference Clock Source
		IStringMessage tempMsg = ne.returnParmData("S1A02");
		lmsg.setString("Clock", tempMsg.getString("RefClkSource"));
		lmsg.setString("Name", tempMsg.getString("SystemName"));
		lmsg.setString("OMode", tempMsg.getString("OMode"));
		lmsg.setString("TL1Format", tempMsg.getString("TL1Format"));
		// Reference Port
		String port = tempMsg.getString("Port");

		// Only ports shaped like "S1A03", with 'S' first and 'A' third, are looked up for a name.
		// Any other port gets an empty name.
		if (!port.equals("") && port.charAt(0) == 'S' && port.charAt(2) == 'A') {
			tempMsg = ne.returnParmData(port);
			lmsg.setString("ReferenceInputName", tempMsg.getString("Name"));
		} else
			lmsg.setString("ReferenceInputName", "");
		lmsg.setString("ReferenceInputAid", port);
		// Alarms
		lmsg.setString("Status", cu.translateAlarm(ne.getAlarm("ALL")));
		return lmsg;
	}

	public IStringMessage systemInventory() {
		IStringMessage lmsg = MessagePool
				.getStringMessage("SystemInventoryMessage");
		IStringMessage cfig = ne.getInitialConfigInfo();
		int counter = 0;
		String[] cstat = cfig.getStringArray("Status");
		// Entry 0 of the config arrays is skipped. Only non-null, non-empty statuses are counted,
		// and this count sizes the output arrays.
		for (int i = 1; i < cstat.length; i++) {
			if (cstat[i] != null && !cstat[i].equals("")) {
				counter++;
			}
		}
		String[] iaid = new String[counter];
		String[] idesc = new String[counter];
		String[] iserial = new String[counter];
		String[] ihpart = new String[counter];
		String[] ihrev = new String[counter];
		String[] ispart = new String[counter];
		String[] isrev = new String[counter];
		String[] caid = cfig.getStringArray("AID");
		String[] cdesc = cfig.getStringArray("Description");
		String[] cserial = cfig.getStringArray("Serial");
		String[] chpart = cfig.getStringArray("HardwarePart");
		String[] chrev = cfig.getStringArray("Revision");
		String[] cspart = cfig.getStringArray("SoftwarePart");
		String[] csrev = cfig.getStringArray("SoftwareRevision");
		// Starts at -1 so the first pre-increment writes slot 0. This pass must apply the same
		// status test as the count above, or the output arrays would be over- or under-filled. All
		// config arrays are read in step with Status.
		counter = -1;
		for (int i = 1; i < caid.length; i++) {
			if (cstat[i] != null && !cstat[i].equals("")) {
				counter++;
				iaid[counter] = caid[i];
				idesc[counter] = cdesc[i];
				iserial[counter] = cserial[i];
				ihpart[counter] = chpart[i];
				ihrev[counter] = chrev[i];
				ispart[counter] = cspart[i];
				isrev[counter] = csrev[i];
			}
		}
		lmsg.setStringArray("AID", iaid);
		lmsg.setStringArray("Description", idesc);
		lmsg.setStringArray("SoftwareRevision", isrev);
		lmsg.setStringArray("SoftwarePart", ispart);
		lmsg.setStringArray("Serial", iserial);
		lmsg.setStringArray("HardwareRevision", ihrev);
		lmsg.setStringArray("HardwarePart", ihpart);
		return lmsg;
	}

}
