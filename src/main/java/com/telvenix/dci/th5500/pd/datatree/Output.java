/*
 * Keeps the state of one output group on a shelf. It sends TL1 retrieve commands, parses each
 * reply into a CommonData store, and builds status, alarm and LED messages from that store.
 * Callers of returnStatusData and returnAlarmData block on this object's monitor until
 * setDataFromRtrvCmd sets the matching flag and calls notifyAll. A static counter shared by every
 * Output instance tracks how many equipment and sync replies are still due. initializeData must
 * run first, because it sets the router, the utils and the LED AID list.
 */
package com.telvenix.dci.th5500.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;
import com.telvenix.dci.th5500.pd.utility.ParseTL1Rtrv;

public class Output extends THDataEntity implements ITIMEHUB5500, IDataEntity {

	/**
	 * Replies write into this store and the return* methods read from it, so one store carries
	 * data between the reply thread and the callers.
	 */
	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;
	private boolean alm = false;
	private boolean craft = false;
	private boolean cond = false;
	private boolean ntyp = false;
	private boolean initialized = false;
	/**
	 * Shared by all Output instances, not kept per instance. Batches add to it under the
	 * Output.class lock, and commandAnswered takes one off per EQPT or SYNC reply.
	 */
	private static int outstanding_ommands = 0;
	/**
	 * This stays -1 until refreshStatusData first runs. While it is -1, EQPT and SYNC replies set
	 * craft to false and do not touch the shared count.
	 */
	private int num_cmd = -1;
	private boolean isSummRefreshed = false;
	private boolean isPortRefreshed = false;
	private String[] aidArr;
	/**
	 * These two fields keep the card pair from the last returnLEDInfo call. If a later AID matches
	 * no OUTx suffix, the old pair (at first empty) is used again.
	 */
	private String aaid1 = "";
	private String aaid2 = "";

	public Output() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		String cmd = "";
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("Output");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		// A value containing "TRUE" marks this AID as a 5 MHz output, which changes the commands
		// sent here and in refreshStatusData.
		String check5MHz = pdRouter.getConnectionInfo().getString(
				"Output5MHzAid" + aid);
		pdRouter.getConnectionInfo().getString("CpuValue");
		String init = pdRouter.getConnectionInfo().getString(
				"SendNeTypeForOutput");
		// The flag is cleared on the shared connection info, so later initializations on that
		// connection do not send the NE-type and condition retrieves again.
		if (init.equals("TRUE")) {
			utils.issueRtrvCommand("RTRV-NETYPE-ALL", "");
			utils.issueRtrvCommand("RTRV-COND-TSG", "");
			pdRouter.getConnectionInfo().setString("SendNeTypeForOutput",
					"FALSE");
		}

		// These replies arrive while num_cmd is still -1, so they update data without counting
		// toward the outstanding total.
		if (check5MHz.indexOf("TRUE") >= 0) {
			cmd = "RTRV-EQPT";
			utils.issueRtrvCommandWithKeyword(cmd, aid, "INSRVC");
			String taid = "";
			for (int i = 1; i <= 4; i++) {
				taid = aid + "-" + i;
				cmd = "RTRV-SYNC";
				utils.issueRtrvCommandWithKeyword(cmd, taid, "SQUELCH");
			}
		}

		// returnLEDInfo scans this array, so calling it before initializeData fails.
		aidArr = pdRouter.getConnectionInfo()
				.getStringArray("AidLed");

		return 0;
	}

	@Override
	public void refreshModule() {

		String cmd = "RTRV-EQPT";
		String mappedAID = aid + "-" + "PG1";
		mappedAID = aid + "-" + "PG2";
	}

	@Override
	public IStringMessage returnParmData(String aaid) {

		IStringMessage lmsg = MessagePool.getStringMessage("IOCOutputMessage");

		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());

		return lmsg;

	}

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// With wait false, no new commands are sent and the call still blocks until craft is true.
		if (true == wait) {
			refreshStatusData();
		}

		// Block until all outstanding port status responses have arrived
		synchronized (this) {
			// An interrupt is swallowed and the loop waits again, so only craft becoming true ends
			// the wait.
			while (false == craft) {
				try {
					wait();
				} catch (InterruptedException e) {

				}
			}
		}

		IStringMessage lmsg = MessagePool
				.getStringMessage("OutputPortStatusMessage");

		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());
		lmsg.setString("ConCard1", currentData.getOUT_CONNECTORCARD_1());
		lmsg.setString("ConCard2", currentData.getOUT_CONNECTORCARD_2());
		lmsg.setString("ExpCard1", currentData.getOUT_EXPCARD_1());
		lmsg.setString("ExpCard2", currentData.getOUT_EXPCARD_2());
		lmsg.setString("ExpectedDriverCard",
				currentData.getOUT_EXPDRIVERCARD());
		lmsg.setString("ExpectedProtection",
				currentData.getOUT_EXPPROTECTION());
		lmsg.setString("Framing1", currentData.getOUT_FRAMING_1());
		lmsg.setString("Framing2", currentData.getOUT_FRAMING_2());
		lmsg.setString("CCDelay1", currentData.getOUT_CCDELAY_1());
		lmsg.setString("CCDelay2", currentData.getOUT_CCDELAY_2());
		lmsg.setString("InService", currentData.getOUT_INSERVICE());

		// Keys combine the AID and the port number; for example, aid "X" and port 3 give
		// "SquelchX3".
		for (int port = 1; port <= NUMBER_OF_PORTS; port++) {
			lmsg.setString("Squelch" + aid + port,
					currentData.getOUT_SQUELCH(aid, port));

		}

		for (int port = 1; port <= NUMBER_OF_PORTS; port++) {
			lmsg.setString("Enable" + aid + port,
					currentData.getOUT_ENABLE(aid, port));
		}
		for (int port = 1; port <= NUMBER_OF_PORTS; port++) {
			lmsg.setString("Label" + aid + port,
					currentData.getPORT_LABEL(aid, port));
		}

		return lmsg;
	}

	@Override
	public IStringMessage returnLEDInfo(String aaid) {

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		String[] mnOut5MHzAid = pdRouter.getConnectionInfo().getStringArray(
				"MainOutput5MHzAids");
		String[] exOut5MHzAid = pdRouter.getConnectionInfo().getStringArray(
				"ExpOutput5MHzAids");
		boolean aid1Flag = false;
		boolean aid2Flag = false;

		// Map the output group AID to the AIDs of its two cards
		if (aaid.endsWith("OUTA")) {
			aaid1 = aaid.substring(0, 6) + "1" + "A";
			aaid2 = aaid.substring(0, 6) + "2" + "A";

		} else if (aaid.endsWith("OUTB")) {
			aaid1 = aaid.substring(0, 6) + "3" + "B";
			aaid2 = aaid.substring(0, 6) + "4" + "B";

		} else if (aaid.endsWith("OUTC")) {
			aaid1 = aaid.substring(0, 6) + "5" + "C";
			aaid2 = aaid.substring(0, 6) + "6" + "C";

		} else if (aaid.endsWith("OUTD")) {
			aaid1 = aaid.substring(0, 6) + "7" + "D";
			aaid2 = aaid.substring(0, 6) + "8" + "D";

		} else if (aaid.endsWith("OUTE")) {
			// The first six characters of aaid act as a prefix P, so aaid must be at least six
			// characters long. OUTE gives P9E and P10E; earlier letters give single-digit cards.
			aaid1 = aaid.substring(0, 6) + "9" + "E";
			aaid2 = aaid.substring(0, 6) + "10" + "E";

		} else if (aaid.endsWith("OUTF")) {
			aaid1 = aaid.substring(0, 6) + "11" + "F";
			aaid2 = aaid.substring(0, 6) + "12" + "F";

		} else if (aaid.endsWith("OUTG")) {
			aaid1 = aaid.substring(0, 6) + "13" + "G";
			aaid2 = aaid.substring(0, 6) + "14" + "G";

		} else if (aaid.endsWith("OUTH")) {
			aaid1 = aaid.substring(0, 6) + "15" + "H";
			aaid2 = aaid.substring(0, 6) + "16" + "H";
		}

		// Each card is looked up in the main 5 MHz list first and then in the expansion list.
		for (int i = 0; i < mnOut5MHzAid.length; i++) {
			if (mnOut5MHzAid[i] != null
					&& mnOut5MHzAid[i].equalsIgnoreCase(aaid1)) {
				aid1Flag = true;
				break;
			}
		}

		if (aid1Flag == false) {
			for (int i = 0; i < exOut5MHzAid.length; i++) {
				if (exOut5MHzAid[i] != null
						&& exOut5MHzAid[i].equalsIgnoreCase(aaid1)) {
					aid1Flag = true;
					break;
				}
			}
		}

		for (int i = 0; i < mnOut5MHzAid.length; i++) {
			if (mnOut5MHzAid[i] != null
					&& mnOut5MHzAid[i].equalsIgnoreCase(aaid2)) {
				aid2Flag = true;
				break;
			}

		}

		if (aid2Flag == false) {
			for (int i = 0; i < exOut5MHzAid.length; i++) {
				if (exOut5MHzAid[i] != null
						&& exOut5MHzAid[i].equalsIgnoreCase(aaid2)) {
					aid2Flag = true;
					break;
				}
			}
		}

		// When neither card is a 5 MHz output, DS1 and CC fields come from the LED AID list
		// instead of channel fields.
		if ((aid1Flag == false) && (aid2Flag == false)) {

			// The scan stops at the first null or empty entry, so AIDs listed after it are never
			// matched.
			for (int j = 0; j < aidArr.length; j++) {
				if (aidArr[j] != null && !aidArr[j].equals("")) {
					if (aaid1.equalsIgnoreCase(aidArr[j])) {
						ledmsg.setString("AID", aaid1);
						ledmsg.setString("LEDPower", "GREEN");
						ledmsg.setString("LEDFuse", "OFF");
						ledmsg.setString("LEDFail",
								currentData.getOutputFail(aaid1));
						ledmsg.setString("LEDAlarm",
								currentData.getOutputAlm(aaid1));
						ledmsg.setString("DS1",
								currentData.getOutputDs1(aaid1));
						ledmsg.setString("CC", currentData.getOutputCC(aaid1));
						ledmsg.setString("DS120",
								currentData.getOutputDs120(aaid1));
						ledmsg.setString("CC20",
								currentData.getOutputCC20(aaid1));
					}

					if (aaid2.equalsIgnoreCase(aidArr[j])) {
						ledmsg.setString("AID", aaid2);
						ledmsg.setString("LEDPower", "GREEN");
						ledmsg.setString("LEDFuse", "OFF");
						ledmsg.setString("LEDFail",
								currentData.getOutputFail(aaid2));
						ledmsg.setString("LEDAlarm",
								currentData.getOutputAlm(aaid2));
						ledmsg.setString("DS1",
								currentData.getOutputDs1(aaid2));
						ledmsg.setString("CC", currentData.getOutputCC(aaid2));
						ledmsg.setString("DS120",
								currentData.getOutputDs120(aaid2));
						ledmsg.setString("CC20",
								currentData.getOutputCC20(aaid2));

						// When both cards are listed, the keys are the same, so aaid2's values
						// overwrite aaid1's.
						break;
					}
				} else
					break;
			}
		} else {
			// If both flags are true, aaid2's block runs second and its values replace aaid1's in
			// the message.
			if (aid1Flag == true) {
				ledmsg.setString("AID", aaid1);
				ledmsg.setString("LEDPower", "GREEN");
				ledmsg.setString("LEDFuse", "OFF");
				ledmsg.setString("LEDFail", currentData.getOutputFail(aaid1));
				ledmsg.setString("LEDAlarm", currentData.getOutputAlm(aaid1));
				ledmsg.setString("CH1", currentData.getOutCH1(aaid1));
				ledmsg.setString("CH2", currentData.getOutCH2(aaid1));
				ledmsg.setString("CH3", currentData.getOutCH3(aaid1));
				ledmsg.setString("CH4", currentData.getOutCH4(aaid1));

			}

			if (aid2Flag == true) {
				ledmsg.setString("AID", aaid2);
				ledmsg.setString("LEDPower", "GREEN");
				ledmsg.setString("LEDFuse", "OFF");
				ledmsg.setString("LEDFail", currentData.getOutputFail(aaid2));
				ledmsg.setString("LEDAlarm", currentData.getOutputAlm(aaid2));
				ledmsg.setString("CH1", currentData.getOutCH1(aaid2));
				ledmsg.setString("CH2", currentData.getOutCH2(aaid2));
				ledmsg.setString("CH3", currentData.getOutCH3(aaid2));
				ledmsg.setString("CH4", currentData.getOutCH4(aaid2));
			}

		}

		return ledmsg;
	}

	@Override
	public IStringMessage returnAlarmData(String aaid) {
		// alm is set to true at the end of every reply, so this wait ends after the first reply of
		// any kind.
		synchronized (this) {
			while (false == alm) {
				try {
					wait();
				} catch (InterruptedException e) {

				}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool
				.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("StatusAlarmAid",
				currentData.getSALRMAID());
		lalarm_data_msg
				.setStringArray("StatusNtfcncde", currentData.getSNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting",
				currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("StatusCondType",
				currentData.getSCONDTYPE());

		lalarm_data_msg
				.setStringArray("StatusCondScr", currentData.getSCONDSCR());
		return lalarm_data_msg;
	}

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		String lcommand = arspmsg.getString("Command");
		// The parser writes the parsed fields straight into currentData.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		currentData.reset();

		String event = "AlarmNotification";
		if (lcommand.equals(event)) {
		}
		event = "EventNotification";
		if (lcommand.equals(event)) {
			processEvent(arspmsg);
		}
		// When a refresh has been sent and nothing is outstanding, the alarm reply also releases
		// status callers.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")) {
			if (null != arspmsg && null != lparser) {
				lparser.parseRtrv_Alarm(arspmsg);
			}
			alm = true;
			if (num_cmd != -1) {
				if (outstanding_ommands <= 0) {
					craft = true;
				}
			}
		} else if (lcommand
				.equalsIgnoreCase("RTRV-NETYPE-ALL")) {
			lparser.parseRtrv_Outputs_LED(arspmsg);
			ntyp = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-COND-TSG")) {
			lparser.parseRtrv_OutputsCond_LED(arspmsg);
			cond = true;
		} else if (lcommand.equals("RTRV-SYNC")) {
			lparser.parseRtrv_Sync_OUT(arspmsg);
			if (num_cmd != -1) {
				craft = commandAnswered();
			} else {
				craft = false;
			}

		} else if (lcommand.equalsIgnoreCase("RTRV-EQPT")) {
			lparser.parseRtrv_Eqpt_OUT(arspmsg);
			if (num_cmd != -1) {
				craft = commandAnswered();
			} else {
				craft = false;
			}
		} else if (lcommand.equalsIgnoreCase("RTRV-CKTID")) {
			lparser.parseRtrv_Cktid(arspmsg);
			if (outstanding_ommands <= 0) {
				craft = true;
			} else {
				craft = false;
			}
		}

		// This wakes the threads waiting in returnStatusData and returnAlarmData so they can check
		// their flags again.
		synchronized (this) {
			notifyAll();
		}
		alm = true;
		initialized = false;
		// Because alm is true by this point, the result comes down to craft || cond || ntyp for
		// this reply alone.
		initialized = initialized || ((craft && alm) || (cond) || (ntyp));

		if (initialized) {
			currentData.notifyUI(pdRouter);
			// Clearing these means an NE-type or condition reply causes at most one UI
			// notification.
			cond = false;
			ntyp = false;
		}

	}

	/**
	 * Takes one SYNC or EQPT response off the shared count, clamped at zero, under the class lock
	 * that the batches adding to it take. True once the count reaches zero.
	 */
	private static synchronized boolean commandAnswered() {
		outstanding_ommands--;
		if (outstanding_ommands <= 0) {
			outstanding_ommands = 0;
			return true;
		}
		return false;
	}

	public void refreshStatusData() {
		long currentTime = System.currentTimeMillis();
		if (currentTime > statusTime + 3600000L) {
		}
		String cmd = "";
		String mappedAID = "";
		// statusTime is overwritten on every call.
		statusTime = currentTime;

		String check5MHz = pdRouter.getConnectionInfo().getString(
				"Output5MHzAid" + aid);
		String cpuVal = pdRouter.getConnectionInfo().getString("CpuValue");

		// isSummRefreshed never goes back to false, so this summary batch runs only on an
		// instance's first refresh.
		if (!isSummRefreshed) {
			// Count the equipment responses still expected
			if (check5MHz.indexOf("TRUE") >= 0) {
				// The count matches the EQPT commands below: 4 without the PG lines, and 4 + 5 = 9
				// with them.
				num_cmd = 4;
				synchronized (Output.class) { outstanding_ommands += num_cmd; }
			} else {
				num_cmd = 9;
				synchronized (Output.class) { outstanding_ommands += num_cmd; }
			}
			cmd = "RTRV-EQPT";
			IDCI.treeMap.put("NoOfCommands", 0);

			utils.issueRtrvCommandWithKeyword(cmd, aid, "EDRVCRD");
			utils.issueRtrvCommandWithKeyword(cmd, aid, "EPROT");
			utils.issueRtrvCommandWithKeyword(cmd, aid, "INSRVC");

			mappedAID = aid + "-" + "PG1";
			utils.issueRtrvCommandWithKeyword(cmd, mappedAID, "ECONCRD");

			if (check5MHz.indexOf("TRUE") < 0) {
				mappedAID = aid + "-" + "PG1";
				utils.issueRtrvCommandWithKeyword(cmd, mappedAID, "OUTESF");
				utils.issueRtrvCommandWithKeyword(cmd, mappedAID, "CBCOMP");

				mappedAID = aid + "-" + "PG2";
				utils.issueRtrvCommandWithKeyword(cmd, mappedAID, "OUTESF");
				utils.issueRtrvCommandWithKeyword(cmd, mappedAID, "CBCOMP");
				utils.issueRtrvCommandWithKeyword(cmd, mappedAID, "ECONCRD");
			}

			isSummRefreshed = true;
			isPortRefreshed = true;
		}

		if (isPortRefreshed) {
			if (check5MHz.indexOf("TRUE") < 0) {
				// One count is added per RTRV-SYNC, one for each port. RTRV-CKTID commands are not
				// counted.
				num_cmd = NUMBER_OF_PORTS;
				synchronized (Output.class) { outstanding_ommands += num_cmd; }

				cmd = "RTRV-SYNC";
				for (int p = 1; p <= NUMBER_OF_PORTS; p++) {
					mappedAID = aid + "-" + p;
					utils.issueRtrvCommandWithKeyword(cmd, mappedAID,
							"SQUELCH&CCDENB");

					// A CpuValue of "0" stops circuit-ID retrieves.
					if (!cpuVal
							.equals("0")) {
						utils.issueRtrvCommand("RTRV-CKTID", mappedAID);
					}
				}
			} else {
				// For 5 MHz outputs, no SYNC commands are sent here; only circuit IDs for aid-1 to
				// aid-4 are retrieved.
				for (int i = 1; i <= 4; i++) {
					mappedAID = aid + "-" + i;

					if (!cpuVal
							.equals("0")) {
						utils.issueRtrvCommand("RTRV-CKTID", mappedAID);
					}
				}
			}
			// isPortRefreshed is only set together with isSummRefreshed, so this port batch also
			// runs only once per instance.
			isPortRefreshed = false;
		}

		// The alarm retrieve is sent on every call, and its reply sets alm and may set craft.
		utils.issueRtrvCommand("RTRV-ALM", "");
	}

	public void processEvent(IStringMessage arspmsg) {
		utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// initialized is recomputed on every reply, so whether an event is acted on depends on the
		// last reply handled.
		if (initialized) {
			// A circuit-ID change does not lead to an equipment retrieve.
			if (condtype.equals("CKTIDCHG")) {
				return;
			}
			String cmd = "RTRV-EQPT";
			if (condtype.equals("AIS")) {
				utils.issueRtrvCommandWithKeyword(cmd, aid, "AIS");
			}

			if (condtype.equals("HLDACT")) {
				utils.issueRtrvCommandWithKeyword(cmd, aid, "HLDACT");
			}

			if (condtype.equals("OMANSSM")) {
				utils.issueRtrvCommandWithKeyword(cmd, aid, "OMANSSM");
			}

			if (condtype.equals("EDRVCRD")) {
				utils.issueRtrvCommandWithKeyword(cmd, aid, "EDRVCRD");
			}

			if (condtype.equals("EPROT")) {
				utils.issueRtrvCommandWithKeyword(cmd, aid, "EPROT");
			}

			if (condtype.equals("INSRVC")) {
				utils.issueRtrvCommandWithKeyword(cmd, aid, "INSRVC");
			}

			if (condtype.equals("OQLEVEL")) {
				utils.issueRtrvCommandWithKeyword(cmd, aid, "OQLEVEL");
			}
		}
	}
}
