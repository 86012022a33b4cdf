/*
 * Handles one NTP card-pair request. It reads the envelope's first message, caches its
 * configuration values in fields, and sends TL1 ED-EQPT commands chosen by the "Type" value, some
 * only after a confirmation dialog. After two fixed sleeps it registers NTP-info retrievals or
 * issues RTRV-EQPT queries. returnCardStatus later parses response text, records card and port
 * statuses, and sends a reply that echoes the cached configuration to the request's return
 * address. execute must run first, because returnCardStatus reads the router, ntpEnv and AIDs that
 * execute sets.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.th5500.pd.listeners.RtrvNtpInfoListener;
import com.telvenix.dci.th5500.pd.listeners.SetEqptListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * The same instance is passed to each RtrvNtpInfoListener that execute registers, so state written
 * by execute stays in the fields for later returnCardStatus calls.
 */
public class NtpOperation implements ICommand, ITIMEHUB5500 {

	/** Field connectionContext */
	private IConnectionContext connectionContext = null;
	/** Field PDRouter */
	private IPDRouter router = null;
	/** Field TID */
	private String tid = null;
	/** Field utils */
	private CommonUtils utils = null;
	/** Field ntpEnv */
	private IMessageEnvelope ntpEnv;

	/**
	 * The two card AIDs of the pair, read from NtpAid1 and NtpAid2. An empty value skips that
	 * card's retrievals, and if either is empty returnCardStatus uses single-card reporting.
	 */
	String aid1 = "", aid2 = "";
	/**
	 * Status arrays: with both AIDs set, slot 0 holds aid1 and slot 1 holds aid2; otherwise they
	 * are indexed by idx.
	 */
	String cardStat[] = new String[2];
	String portAStat[] = new String[2];
	String portBStat[] = new String[2];
	/**
	 * These and the fields below are copied from the request in execute and written back unchanged
	 * into every status reply, so the reply carries the request's values alongside the new
	 * statuses.
	 */
	String mgmIp1 = null, mgmIp2 = null, mgmMask1 = null, mgmMask2 = null,
			mgmGate1 = null, mgmGate2 = null;
	String ipA = null, maskA = null, gateA = null, ipB = null, maskB = null,
			gateB = null;
	String bdMode = null, tsDly = null, ppWt = null, state = null, chn = null, ptAState = null, ptBState = null, drvCard = null, conCard = null;
	/**
	 * Sixteen slots; index i - 1 holds the request's NtpKeyId i and NtpKeyVal i, for i from 1 to
	 * 16.
	 */
	String mKey[] = new String[16];
	String mVal[] = new String[16];
	String bcIp1 = null, bcKey1 = null, bcRate1 = null, bcTtl1 = null, bcIp2 = null,
			bcKey2 = null, bcRate2 = null, bcTtl2 = null, bcIp3 = null,
			bcKey3 = null, bcRate3 = null, bcTtl3 = null, bcIp4 = null,
			bcKey4 = null, bcRate4 = null, bcTtl4 = null;
	/**
	 * Eight servers; index i - 1 holds ServerIp i with its MD5 key, max time and min time, for i
	 * from 1 to 8.
	 */
	String svrIp[] = new String[8];
	String svrKey[] = new String[8];
	String svrMax[] = new String[8];
	String svrMin[] = new String[8];
	String svrPref = null;
	/**
	 * Counts returnCardStatus calls. It is only ever incremented, so paired mode sends its reply
	 * on exactly the second call.
	 */
	int idx = 0;
	
	/**
	 * Only branches whose Type (or RebootAid) matches do any work, yet every call sleeps about 13
	 * seconds on the calling thread, plus any time spent in dialogs.
	 */
	public void execute(IMessageEnvelope envelope,
			IObjectMessage objectMessage) {

		router = (IPDRouter) objectMessage.getObject("PDRouter");
		
		utils = new CommonUtils(router);
		tid = router.getTid();
		// Stored so that returnCardStatus, called after this method, can reach the return address.
		ntpEnv = envelope;
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		IStringMessage l_msg = null;
		IStringMessage ltl_msg = null;
		ITLListener ltl_listener = null;

		Iterator iterator = envelope.getMessages();
		// Only the first message is used; Iterator.next throws NoSuchElementException if the
		// envelope holds none.
		IStringMessage msg = (IStringMessage) iterator.next();
		String type = msg.getString("Type");
		aid1 = msg.getString("NtpAid1");
		aid2 = msg.getString("NtpAid2");
		String ntpaid = msg.getString("NtpPairAid");
		String rebootType = msg.getString("RebootAid");
		
		// Management keys carry the card AID as a suffix. With aid1 "S0-5", for example, the key
		// is "ManageIpS0-5", and the reply writes the same key back.
		mgmIp1  = msg.getString("ManageIp"+aid1);
		mgmIp2  = msg.getString("ManageIp"+aid2);
		mgmMask1  = msg.getString("ManageMask"+aid1);
		mgmMask2  = msg.getString("ManageMask"+aid2);
		mgmGate1  = msg.getString("ManageGate"+aid1);
		mgmGate2  = msg.getString("ManageGate"+aid2);
		ipA  = msg.getString("PortsIp");
		maskA  = msg.getString("PortsMask");
		gateA  = msg.getString("PortsGateway");
		ipB  = msg.getString("PortsBIp");
		maskB  = msg.getString("PortsBMask");
		gateB  = msg.getString("PortsBGateway");
		tsDly  = msg.getString("TODDelay");
		ppWt  = msg.getString("PPAWeight");
		bdMode  = msg.getString("BondMode");
		drvCard  = msg.getString("NtpDrvCard_1");
		conCard  = msg.getString("NtpConCard_1");
		ptAState  = msg.getString("NtpPortAState");
		ptBState  = msg.getString("NtpPortBState");
		state = msg.getString("AdminState");
		chn = msg.getString("NtpState");
		bcIp1 = msg.getString("NtpIp_1");
		bcKey1 = msg.getString("MD5Key_1");
		bcRate1 = msg.getString("PacketRate_1");
		bcTtl1 = msg.getString("PacketTime_1");
		bcIp2 = msg.getString("NtpIp_2");
		bcKey2 = msg.getString("MD5Key_2");
		bcRate2 = msg.getString("PacketRate_2");
		bcTtl2 = msg.getString("PacketTime_2");
		bcIp3 = msg.getString("NtpIp_3");
		bcKey3 = msg.getString("MD5Key_3");
		bcRate3 = msg.getString("PacketRate_3");
		bcTtl3 = msg.getString("PacketTime_3");
		bcIp4 = msg.getString("NtpIp_4");
		bcKey4 = msg.getString("MD5Key_4");
		bcRate4 = msg.getString("PacketRate_4");
		bcTtl4 = msg.getString("PacketTime_4");
				
		// Request keys are numbered from 1, but the arrays start at 0, so key i goes to index i -
		// 1: NtpKeyId16 lands in mKey[15].
		for (int i = 1; i < 17; i++) {
			mKey[i - 1] = msg.getString("NtpKeyId" + i);
			mVal[i - 1] = msg.getString("NtpKeyVal" + i);
		}
		for (int i = 1; i < 9; i++) {
			svrIp[i - 1] = msg.getString("ServerIp" + i);
			svrKey[i - 1] = msg.getString("ServerMD5Key" + i);
			svrMax[i - 1] = msg.getString("ServerMaxTime" + i);
			svrMin[i - 1] = msg.getString("ServerMinTime" + i);
		}
		svrPref = msg.getString("ServerPreference");
		
		String alert = "Are you sure ?";
		String ApplyChange = " The apply configurations will reinitialize the NTP card, Are you sure?";

		// Apply, save and retrieve configurations

		if (type.equalsIgnoreCase("APPLYCFG") && !(ntpaid.equals(""))) {			
			// showConfirmDialog returns OK_OPTION when OK is pressed, and OK_OPTION equals
			// YES_OPTION (both 0), so the comparison below accepts OK; Cancel or closing the
			// dialog sends nothing.
			int n = JOptionPane.showConfirmDialog(null, ApplyChange,
					"Confirmation", JOptionPane.OK_CANCEL_OPTION);
			if (n == JOptionPane.YES_OPTION) {
				// The command is built from a pooled message and passed on only through the
				// SetEqptListener registered with the shared connection context. VALUE is the Type
				// string itself.
				ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", ntpaid);
				ltl_msg.setString("KEY", "NTPPAIR");
				ltl_msg.setString("VALUE", type);

				ltl_listener = new SetEqptListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
			}

		}
		
		if (type.equalsIgnoreCase("SAVECFG") || type.equalsIgnoreCase("RTRVCFG") && !(ntpaid.equals(""))) {			
			// Same pair-level NTPPAIR command as APPLYCFG, with a shorter prompt; VALUE is SAVECFG
			// or RTRVCFG as received.
			int n = JOptionPane.showConfirmDialog(null, alert,
					"Confirmation", JOptionPane.OK_CANCEL_OPTION);
			if (n == JOptionPane.YES_OPTION) {
				ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", ntpaid);
				ltl_msg.setString("KEY", "NTPPAIR");
				ltl_msg.setString("VALUE", type);

				ltl_listener = new SetEqptListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
			}

		}


		// TL1 COMMAND for card and port activation

		if (type.equalsIgnoreCase("card1")) {

			// The activation commands ask for no confirmation. "card" sends ACT, "portA" ACTA and
			// "portB" ACTB, and the trailing 1 or 2 chooses aid1 or aid2 as the AID.
			ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", aid1);
			ltl_msg.setString("KEY", "NTPSLOT");
			ltl_msg.setString("VALUE", "ACT");

			ltl_listener = new SetEqptListener(ltl_msg, router);
			connectionContext.register(ltl_listener);

		}

		if (type.equalsIgnoreCase("card2")) {

			ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", aid2);
			ltl_msg.setString("KEY", "NTPSLOT");
			ltl_msg.setString("VALUE", "ACT");

			ltl_listener = new SetEqptListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}
		
		if (type.equalsIgnoreCase("portA1")) {

			ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", aid1);
			ltl_msg.setString("KEY", "NTPSLOT");
			ltl_msg.setString("VALUE", "ACTA");

			ltl_listener = new SetEqptListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}

		if (type.equalsIgnoreCase("portA2")) {

			ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", aid2);
			ltl_msg.setString("KEY", "NTPSLOT");
			ltl_msg.setString("VALUE", "ACTA");

			ltl_listener = new SetEqptListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}
		
		if (type.equalsIgnoreCase("portB1")) {

			ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", aid1);
			ltl_msg.setString("KEY", "NTPSLOT");
			ltl_msg.setString("VALUE", "ACTB");

			ltl_listener = new SetEqptListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}

		if (type.equalsIgnoreCase("portB2")) {

			ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", aid2);
			ltl_msg.setString("KEY", "NTPSLOT");
			ltl_msg.setString("VALUE", "ACTB");

			ltl_listener = new SetEqptListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}

		// Reboot Operation

		if (type.equalsIgnoreCase("RebootA")) {			
			// RebootA reboots only the aid1 card, and only after confirmation.
			int n = JOptionPane.showConfirmDialog(null, alert,
					"Confirmation", JOptionPane.OK_CANCEL_OPTION);
			if (n == JOptionPane.YES_OPTION) {
				ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid1);
				ltl_msg.setString("KEY", "NTPSLOT");
				ltl_msg.setString("VALUE", "REBOOT");
				ltl_listener = new SetEqptListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
			}

		}
		
	    // A one-second pause that always runs, placed between the RebootA and RebootB handling. An
	    // interrupt is printed and ignored, leaving the thread's interrupt status cleared.
	    long time = 1000;
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// The second card's reboot is keyed on RebootAid, not Type, so one request with Type
		// RebootA and RebootAid RebootB can reboot both cards, each after its own dialog.
		if (rebootType.equalsIgnoreCase("RebootB")) {
			int n = JOptionPane.showConfirmDialog(null, alert,
					"Confirmation", JOptionPane.OK_CANCEL_OPTION);
			if (n == JOptionPane.YES_OPTION) {
				ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", aid2);
				ltl_msg.setString("KEY", "NTPSLOT");
				ltl_msg.setString("VALUE", "REBOOT");
				ltl_listener = new SetEqptListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
			}

		}

		try {
			// A twelve-second wait for every type, so the retrievals below are issued only after
			// this delay. An interrupt is printed and ignored.
			Thread.sleep(12000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// The activation types and "REFRESH" in exact upper case re-read redundancy and LED data.
		// "Refresh" in mixed case takes the next branch instead, and any other casing of refresh
		// matches neither.
		if (type.equalsIgnoreCase("card1") || type.equalsIgnoreCase("portA1") || type.equalsIgnoreCase("portB1") || (type.equalsIgnoreCase("card2")) || (type.equalsIgnoreCase("portB2")) || (type.equalsIgnoreCase("portA2")) || type.equals("REFRESH")) {

			if (aid1 != "") {
				// For each present card, a REDUND retrieval is registered with a listener that
				// holds this instance, and a LEDS retrieval is issued through utils. With both
				// AIDs set, two such listeners are registered.
				l_msg = MessagePool.getStringMessage("TL1CommandMessage");
				l_msg.setString("Command", "RTRV-NTP-INFO");
				l_msg.setString("TID", router.getTid());
				l_msg.setString("AID", aid1);
				l_msg.setString("Parameter", "REDUND");

				ITLListener llistener = new RtrvNtpInfoListener(this, l_msg,
						router);
				this.connectionContext.register(llistener);

				utils.issueRtrvCommand("RTRV-NTP-INFO", aid1, "LEDS");
			}
			if (aid2 != "") {

				l_msg = MessagePool.getStringMessage("TL1CommandMessage");
				l_msg.setString("Command", "RTRV-NTP-INFO");
				l_msg.setString("TID", router.getTid());
				l_msg.setString("AID", aid2);
				l_msg.setString("Parameter", "REDUND");

				ITLListener llistener = new RtrvNtpInfoListener(this, l_msg,
						router);
				this.connectionContext.register(llistener);

				utils.issueRtrvCommand("RTRV-NTP-INFO", aid2, "LEDS");
			}
		}
		if (type.equals("Refresh")) {
			// Refresh reads five card-level keywords per present card, then pair-level keywords
			// for ntpaid tagged with the request's own AID: 13 single keywords, 1 ECONCRD, 32 key,
			// 16 broadcast and 32 server queries, 94 in all.
			String cmd = "RTRV-EQPT";
			String aid = msg.getString("AID");
			if (aid1 != "") {

				utils.issueRtrvCommandWithKeyword(cmd, aid1, "MGMIP");
				utils.issueRtrvCommandWithKeyword(cmd, aid1, "MGMMASK");
				utils.issueRtrvCommandWithKeyword(cmd, aid1, "MGMGATE");
				utils.issueRtrvCommandWithKeyword(cmd, aid1, "PASPD");
				utils.issueRtrvCommandWithKeyword(cmd, aid1, "PBSPD");
			}
			if (aid2 != "") {
				utils.issueRtrvCommandWithKeyword(cmd, aid2, "MGMIP");
				utils.issueRtrvCommandWithKeyword(cmd, aid2, "MGMMASK");
				utils.issueRtrvCommandWithKeyword(cmd, aid2, "MGMGATE");
				utils.issueRtrvCommandWithKeyword(cmd, aid2, "PASPD");
				utils.issueRtrvCommandWithKeyword(cmd, aid2, "PBSPD");
			}

			utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid, "INSRVC", aid);
			utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid, "TSSTATE", aid);
			utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid, "PPAIP", aid);
			utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid, "PPAMASK", aid);
			utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid, "PPAGATE", aid);
			utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid, "EDRVCRD", aid);
			utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid, "PPBIP", aid);
			utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid, "PPBMASK", aid);
			utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid, "PPBGATE", aid);
			utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid, "BONDMODE", aid);
			utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid, "TSDELAY", aid);
			utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid, "PPAWT", aid);
			utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid, "SVRPREFER", aid);

			// The loop bound of 2 means it runs only for i = 1, so a single ECONCRD query goes to
			// ntpaid + "-PG1", e.g. "P1-PG1" for ntpaid "P1".
			String pggrp = ntpaid + "-PG";
			for (int i = 1; i < 2; i++) {
				utils.issueRtrvCommandWithNtpKeyword(cmd, pggrp + i, "ECONCRD",
						aid);
			}
			// Sixteen key slots, each needing an ID query and a value query: 32 calls.
			for (int i = 1; i < 17; i++) {
				utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid,
						"MKEYID" + i, aid);
				utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid,
						"MKEYVAL" + i, aid);
			}
			// Four broadcast entries with four keywords each: 16 calls.
			for (int i = 1; i < 5; i++) {
				utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid,
						"BCIP" + i, aid);
				utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid,
						"BCMKEY" + i, aid);
				utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid,
						"BCRATE" + i, aid);
				utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid,
						"BCTTL" + i, aid);
			}
			// Eight servers with four keywords each: 32 calls.
			for (int i = 1; i < 9; i++) {
				utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid,
						"SVRIP" + i, aid);
				utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid,
						"SVRMKEY" + i, aid);
				utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid,
						"SVRPLMAX" + i, aid);
				utils.issueRtrvCommandWithNtpKeyword(cmd, ntpaid,
						"SVRPLMIN" + i, aid);
			}
		}
	}

	/**
	 * Method returnCardStatus.
	 * 
	 * @param data
	 *            String
	 */
	public void returnCardStatus(String data) {

		// A fresh envelope and status message are taken from the pool on every call, even on calls
		// that end up sending nothing.
		IMessageEnvelope replyEnvelope = MessagePool
				.getMessageEnvelope(ntpEnv.getReturnAddress());
		IStringMessage statusMessage = MessagePool
				.getStringMessage("NtpPortStatusMessage");

		// After the loop this holds the AID of the last parsed line, and single-card mode uses it
		// as the key suffix. Empty input leaves it as "".
		String daid = "";
		ResponseData rsp = new ResponseData(data);
		while (rsp.hasMoreLines()) {
			// Tokens are read in order as AID, one skipped token, keyword, value; each line
			// overwrites AID and NTPAID, so the message keeps the last line's AID.
			ResponseData line = new ResponseData(rsp.getLine(), ":=");
			daid = line.nextToken();
			statusMessage.setString("AID", daid);
			statusMessage.setString("NTPAID", daid);
			daid.trim();
			line.nextToken();
			String keyword = line.nextToken();
			String value = line.nextToken();

			// With both AIDs set, a line naming one of them (with or without the "S0-" prefix)
			// picks that card's slot; otherwise the slot is chosen by call count.
			int slot = idx;
			// Example: aid1 "S0-5", aid2 "S0-6" and a line AID of "6". aid1.endsWith("6") is false
			// and aid2.endsWith("6") is true, so slot 1. If both matched, the aid2 test runs
			// second and wins. A line matching neither keeps slot idx.
			if (!(aid1.equals("")) && !(aid2.equals(""))) {
				if (aid1.endsWith(daid.trim())) slot = 0;
				if (aid2.endsWith(daid.trim())) slot = 1;
			}
			// Only keywords starting with CARD, PORTA or PORTB are stored.
			if (keyword.startsWith("CARD")) {
				// The arrays have slots for 0 and 1 only. A call with idx at 2 or more that
				// hits one of these keywords indexes past the end.
				cardStat[slot] = value;
			}
			if (keyword.startsWith("PORTA")) {
				portAStat[slot] = value;
			}
			if (keyword.startsWith("PORTB")) {
				portBStat[slot] = value;
			}	
		}
		// Incremented once per call, not once per line. In paired mode the first call leaves idx
		// at 1 and sends nothing; the second brings it to 2 and sends the reply.
		idx++;

		// Cached request values are echoed under the same keys execute read them from, with
		// management keys suffixed by each card AID.
		statusMessage.setString("ManageIp"+aid1, mgmIp1);
		statusMessage.setString("ManageIp"+aid2, mgmIp2);
		statusMessage.setString("ManageMask"+aid1, mgmMask1);
		statusMessage.setString("ManageMask"+aid2, mgmMask2);
		statusMessage.setString("ManageGate"+aid1, mgmGate1);
		statusMessage.setString("ManageGate"+aid2, mgmGate2);
		statusMessage.setString("PortsIp", ipA);
		statusMessage.setString("NtpPortAState", ptAState);
		statusMessage.setString("PortsMask", maskA);
		statusMessage.setString("PortsGateway", gateA);
		statusMessage.setString("PortsBIp", ipB);
		statusMessage.setString("NtpPortBState", ptBState);
		statusMessage.setString("PortsBMask", maskB);
		statusMessage.setString("PortsBGateway", gateB);
		statusMessage.setString("TODDelay", tsDly);
		statusMessage.setString("BondMode", bdMode);
		statusMessage.setString("PPAWeight", ppWt);
		statusMessage.setString("NtpDrvCard_1", drvCard);
		statusMessage.setString("NtpConCard_1", conCard);
		statusMessage.setString("NtpState", chn);
		statusMessage.setString("AdminState", state);
		// Same mapping as in execute: key i comes from index i - 1.
		for (int i = 1; i < 17; i++) {
			statusMessage.setString("NtpKeyId" + i, mKey[i - 1]);
			statusMessage.setString("NtpKeyVal" + i, mVal[i - 1]);
		}

		statusMessage.setString("NtpIp_1", bcIp1);
		statusMessage.setString("MD5Key_1", bcKey1);
		statusMessage.setString("PacketRate_1", bcRate1);
		statusMessage.setString("PacketTime_1", bcTtl1);
		statusMessage.setString("NtpIp_2", bcIp2);
		statusMessage.setString("MD5Key_2", bcKey2);
		statusMessage.setString("PacketRate_2", bcRate2);
		statusMessage.setString("PacketTime_2", bcTtl2);
		statusMessage.setString("NtpIp_3", bcIp3);
		statusMessage.setString("MD5Key_3", bcKey3);
		statusMessage.setString("PacketRate_3", bcRate3);
		statusMessage.setString("PacketTime_3", bcTtl3);
		statusMessage.setString("NtpIp_4", bcIp4);
		statusMessage.setString("MD5Key_4", bcKey4);
		statusMessage.setString("PacketRate_4", bcRate4);
		statusMessage.setString("PacketTime_4", bcTtl4);
		for (int i = 1; i < 9; i++) {
			statusMessage.setString("ServerIp" + i, svrIp[i - 1]);
			statusMessage.setString("ServerMD5Key" + i, svrKey[i - 1]);
			statusMessage.setString("ServerMaxTime" + i, svrMax[i - 1]);
			statusMessage.setString("ServerMinTime" + i, svrMin[i - 1]);
		}
		statusMessage.setString("ServerPreference", svrPref);

		// Paired mode replies only when idx is exactly 2, with slot 0 reported under aid1 and slot
		// 1 under aid2. On the first call, and from the third call on, statuses are stored but the
		// message is dropped.
		if (!(aid1.equals("")) && !(aid2.equals(""))) {
			if (idx == 2) {
				statusMessage.setString("NtpCardStatus" + aid1, cardStat[0]);
				statusMessage.setString("PortAStatus" + aid1, portAStat[0]);
				statusMessage.setString("PortBStatus" + aid1, portBStat[0]);
				statusMessage.setString("NtpCardStatus" + aid2, cardStat[1]);
				statusMessage.setString("PortAStatus" + aid2, portAStat[1]);
				statusMessage.setString("PortBStatus" + aid2, portBStat[1]);
				// Each PairNtp key maps a card AID to itself, so both members of the pair are
				// named in the reply.
				statusMessage.setString("PairNtp" + aid1, aid1);
				statusMessage.setString("PairNtp" + aid2, aid2);

				replyEnvelope.addMessage(statusMessage);

				if (data != "") {
					router.update(replyEnvelope);
				}

			}
		} else {

			// Single-card mode reports the slot 0 statuses under the last parsed line's AID, and
			// adds the message to the envelope on every call.
			statusMessage.setString("NtpCardStatus" + daid, cardStat[0]);
			statusMessage.setString("PortAStatus" + daid, portAStat[0]);
			statusMessage.setString("PortBStatus" + daid, portBStat[0]);
			statusMessage.setString("PairNtp" + daid, daid);

			replyEnvelope.addMessage(statusMessage);

			if (data != "") {
				router.update(replyEnvelope);
			}

		}

	}
}
