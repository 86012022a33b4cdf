package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.th5500.pd.listeners.RtrvPTPFwAidListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Sends RTRV-NETYPE-ALL and waits until the listener passes the result to returnPTPAids. It then
 * sends RTRV-PTP-INFO REDUND for each PTP AID, and returnActiveAid stores each card's state in the
 * static activeMap.
 */
public class PtpAidCommand implements ICommand, ITIMEHUB5500 {

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;

	private CommonUtils cu = null;

	/**
	 * Shared by all instances and sized for at most 40 PTP AIDs; returnPTPAids fills indexes 0 to
	 * nrAids-1.
	 */
	public static String[] ptpAids = new String[40];
	public static int nrAids = 0;
	/**
	 * Only ever set to true, by returnPTPAids; once true, later runs of execute skip the wait.
	 */
	public static boolean aidSet = false;
	private static HashMap<Integer, String> aidMap = new HashMap<Integer, String>();
	// To store the Status of active or Standby card aid will be stored as Key
	// and status will be kept in value
	public static HashMap<String, String> activeMap = new HashMap<String, String>();

	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		if (protocolViolation(ame)) {
			return;
		}

		router = (IPDRouter) aom.getObject("PDRouter");

		cu = new CommonUtils(router);

		connectionContext = ConnectionStateContext.getConnectionStateContext();
		Iterator it = ame.getMessages();

		while (it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();

			// rtrv-netype-all cmd
			IStringMessage lcmd_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
			lcmd_msg.setString("Command", "RTRV-NETYPE-ALL");
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("AID", "");

			// listener for rtrv-netype-all
			RtrvPTPFwAidListener fwl = new RtrvPTPFwAidListener(this, lcmd_msg,
					router);
			connectionContext.register(fwl);

			// Blocks the calling thread in 5-second steps until returnPTPAids sets aidSet. The
			// listener must deliver the response on another thread, or this loop never ends.
			while (!aidSet) {
				try {
					// poll every 5 seconds until the PTP AIDs have been returned
					Thread.currentThread().sleep(5000);
				} catch (Exception e) {
					DCILog.trace("PTPFirmwareUploadMenuCommand : "
							+ e.getMessage());
				}
			}

			if (aidSet) {
				for (int i = 0; i < nrAids; i++) {
					if (ptpAids[i] != null) {
						// rtrv-ptp-info for each ptp card
						IStringMessage cmd_msg = MessagePool
								.getStringMessage("TL1CommandMessage");
						cmd_msg.setString("Command", "RTRV-PTP-INFO");
						cmd_msg.setString("TID", "");
						cmd_msg.setString("AID", ptpAids[i]);
						cmd_msg.setString("Parameter", "REDUND");

						// check status of each ptp card to active or backup
						RtrvPTPFwAidListener ptpListener = new RtrvPTPFwAidListener(
								this, cmd_msg, router);
						connectionContext.register(ptpListener);
					}
				}
			}
		}
	}

	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;

		if (ame.getReturnAddress() == null) {
			invalid = true;
		}

		if (invalid) {
			DCILog.error("PTPAidCommand::protocolViolation", "ProtocolViolation",
					ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}

		return invalid;
	}

	/**
	 * Collects the AIDs of all PTP cards from the RTRV-NETYPE-ALL response.
	 * 
	 * @param adata : the RTRV-NETYPE-ALL response data
	 */
	public void returnPTPAids(String adata) {
		synchronized (PtpAidCommand.class)
		{
		// A fresh array drops AIDs from an earlier response; aidMap is not cleared and keeps its
		// entries by index.
		ptpAids = new String[40];
		nrAids = 0;

		ResponseData rsp = new ResponseData(adata);

		/* for each line */
		while (rsp.hasMoreLines()) {
			String s = rsp.getLine();
			/* construct a ResponseData object for the line, using : and , as delimiters */
			ResponseData lline = new ResponseData(s, ":,");
			/* get the AID */
			String laid = lline.nextToken();

			// EQPT lines are skipped before their model token is read.
			if (laid.equals("EQPT")) {
				continue;
			}
			/* skip the next token */
			lline.nextToken();
			/* get the model number */
			String mod = lline.nextToken();
			/* get only the first part of this token, 55584004 e.g. */
			mod = cu.getToken(1, mod, "-");

			// Only models starting with 55584 count as PTP cards; a token such as 55584004 with a
			// dash suffix becomes 55584004 and is kept.
			if (mod.startsWith("55584")) {
				ptpAids[nrAids] = laid;
				aidMap.put(nrAids, laid);
				nrAids++;
			}
		}
		// Set only after the array and count are complete, since execute reads both as soon as it
		// sees true.
		aidSet = true;
		}
	}

	/**
	 * Stores the redundancy status of each PTP card in activeMap.
	 * 
	 * @param adata : the RTRV-PTP-INFO response data
	 */
	public void returnActiveAid(String adata) {
		ResponseData rsp = new ResponseData(adata);
		// for each line
		while (rsp.hasMoreLines()) {
			// Splitting on ':' and '=' makes the third and fourth tokens the parameter name and
			// its value.
			ResponseData line = new ResponseData(rsp.getLine(), ":=");
			// Get Aid Name
			String strAid = line.nextToken();
			strAid = strAid.trim();
			// skip the next token
			line.nextToken();
			// get parameter name
			String strParam = line.nextToken();
			// get value
			String strValue = line.nextToken();

			// Only Active, Standby and Init are stored, in that spelling; any other value leaves
			// the previous entry unchanged.
			if (strParam.startsWith("CARD")) {
				// Storing the value of the status in activemap with AID as Key
				// and status as Value
				if (strValue.trim().equalsIgnoreCase("Active"))
					activeMap.put(strAid, "Active");
				else if (strValue.trim().equalsIgnoreCase("Standby"))
					activeMap.put(strAid, "Standby");
				else if (strValue.trim().equalsIgnoreCase("Init"))
					activeMap.put(strAid, "Init");
			}
		}
	}

	/*
	 * Returns the stored status of the card paired with the given AID, or an
	 * empty string if it is not known.
	 */
	public static String hasPairAid(String strAid) {

		// Partner slots pair as 1A/2A, 3B/4B and so on through 15H/16H. The first six characters
		// are kept, so ABCDEF10E gives ABCDEF9E. An AID ending in a listed suffix must be at least
		// six characters long.
		String aid1 = "";
		String strMode = "";
		if (strAid.endsWith("1A")) {
			aid1 = strAid.substring(0, 6) + "2A";
		}
		if (strAid.endsWith("2A")) {
			aid1 = strAid.substring(0, 6) + "1A";
		}
		if (strAid.endsWith("3B")) {
			aid1 = strAid.substring(0, 6) + "4B";
		}
		if (strAid.endsWith("4B")) {
			aid1 = strAid.substring(0, 6) + "3B";
		}
		if (strAid.endsWith("5C")) {
			aid1 = strAid.substring(0, 6) + "6C";
		}
		if (strAid.endsWith("6C")) {
			aid1 = strAid.substring(0, 6) + "5C";
		}
		if (strAid.endsWith("7D")) {
			aid1 = strAid.substring(0, 6) + "8D";
		}
		if (strAid.endsWith("8D")) {
			aid1 = strAid.substring(0, 6) + "7D";
		}
		if (strAid.endsWith("9E")) {
			aid1 = strAid.substring(0, 6) + "10E";
		}
		if (strAid.endsWith("10E")) {
			aid1 = strAid.substring(0, 6) + "9E";
		}
		if (strAid.endsWith("11F")) {
			aid1 = strAid.substring(0, 6) + "12F";
		}
		if (strAid.endsWith("12F")) {
			aid1 = strAid.substring(0, 6) + "11F";
		}
		if (strAid.endsWith("13G")) {
			aid1 = strAid.substring(0, 6) + "14G";
		}
		if (strAid.endsWith("14G")) {
			aid1 = strAid.substring(0, 6) + "13G";
		}
		if (strAid.endsWith("15H")) {
			aid1 = strAid.substring(0, 6) + "16H";
		}
		if (strAid.endsWith("16H")) {
			aid1 = strAid.substring(0, 6) + "15H";
		}

		// A partner with no stored state gives the empty string.
		if (activeMap.containsKey(aid1)) {
			strMode = activeMap.get(aid1);
		}
		return strMode;
	}
}
