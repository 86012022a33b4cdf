package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.th5500.pd.datatree.CommonData;
import com.telvenix.dci.th5500.pd.listeners.RefreshInventoryListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

/**
 * RefreshInventory command implementation. This command causes the P Device to
 * return information about the current state of the components.
 */
public class RefreshInventory implements ICommand, ITIMEHUB5500 {
	/** ConnectionContext instance variable */
	private IConnectionContext connectionContext = null;

	/** Router instance variable */
	private IPDRouter router = null;

	/** UserEnvelope instance variable */
	private IMessageEnvelope userEnvelope;

	/** CommonUtils instance variable */
	private CommonUtils utils = null;

	/** CommonData instance variable */
	private CommonData currentData = new CommonData();

	/**
	 * This caps the parsed response at 100 indexed lines. A longer response throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final int NOOFAIDS = 100;

	/**
	 * These are the capacities of each category. Going past one throws
	 * ArrayIndexOutOfBoundsException. The counters restart at 0 on each call, so entries beyond
	 * the new count keep values from a previous call.
	 */
	private String mainNtp[] = new String[6];

	private String expNtp[] = new String[32];

	private String mainPtp[] = new String[4];

	private String expPtp[] = new String[64];

	private String mainOut[] = new String[4];

	private String expOut[] = new String[16];

	/**
	 * Execute method implementation. This method registers a
	 * RefreshInventoryListener that issues an RTRV-NETYPE-ALL command; the
	 * listener is given this command so the response can be returned through
	 * returnInventoryData.
	 * 
	 * @param ame
	 *            IMessageEnvelope instance.
	 * @param aom
	 *            IObjectMessage instance.
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

		userEnvelope = ame;
		if (!protocolViolation(ame)) {
			router = (IPDRouter) aom.getObject("PDRouter");
			utils = new CommonUtils(router);
			INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
			IConnectionContext connectionContext = ConnectionStateContext
					.getConnectionStateContext();

			IStringMessage lcmd_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
			lcmd_msg.setString("Command", "RTRV-NETYPE-ALL");
			lcmd_msg.setString("TID", "");
			lcmd_msg.setString("AID", "");

			// The listener gets this command so it can hand the response back through
			// returnInventoryData.
			RefreshInventoryListener rul = new RefreshInventoryListener(this,
					lcmd_msg, router);
			connectionContext.register(rul);

		}

	}

	/**
	 * protocol Violation.
	 * 
	 * @param ame
	 *            IMessageEnvelope instance.
	 * @return returns boolean value.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;

		if (ame.getReturnAddress() == null) {
			invalid = true;
		}

		if (invalid) {
			DCILog.error("ListUsers::protocolViolation", "ProtocolViolation", ame.getAddress(),
					null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}

		return invalid;
	}

	/**
	 * Parses the inventory response, separates the Main and Exp shelf NTP, PTP
	 * and Output Aids and returns the inventory data to the requester.
	 * 
	 * @param adata
	 *            String.
	 */
	public void returnInventoryData(String adata) {

		// The return address was checked as non-null by protocolViolation before the listener was
		// registered.
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope
				.getReturnAddress());

		IStringMessage lsm = null;
		lsm = MessagePool.getStringMessage("SystemInventoryMessage");

		String[] aid = new String[NOOFAIDS];
		String[] modelno = new String[NOOFAIDS];
		String[] firmwareno = new String[NOOFAIDS];
		String[] serialno = new String[NOOFAIDS];
		String[] clei = new String[NOOFAIDS];
		String[] ecc = new String[NOOFAIDS];

		ResponseData lrsp = new ResponseData(adata);

		// Starting at -1 gives the first non-EQPT line index 0.
		int lindex = -1;
		while (lrsp.hasMoreLines()) {
			String line = lrsp.getLine();
			ResponseData lline = new ResponseData(line, ":,");
			// The index advances only after the EQPT check, so skipped lines use no slot.
			String laid = lline.nextToken();
			if (laid.equals("EQPT")) {
				continue;
			}
			lindex += 1;
			aid[lindex] = laid;
			// The token after the AID is discarded. The second token read becomes the model
			// number.
			String model = lline.nextToken();
			model = lline.nextToken();

			modelno[lindex] = model;
			// One more token is discarded, between model and firmware revision.
			model = lline.nextToken();
			firmwareno[lindex] = lline.nextToken();
			serialno[lindex] = lline.nextToken();
			clei[lindex] = lline.nextToken();
			ecc[lindex] = lline.nextToken();
		}

		/*
		 * Main and Exp shelf NTP, PTP and OUT Aids separtion starts here
		 * Firstly, seperate the Main and Exp shelf NTP Aids from the inventory
		 * String Array and sets it to respective Main and Exp shelf Arrays.
		 * Second, seperate the Main and Exp shelf PTP Aids from the inventory
		 * String Array and sets it to respective Main and Exp shelf Arrays.
		 * Thirdly, seperate the Main and Exp shelf OUT Aids from the inventory
		 * String Array and sets it to respective Main and Exp shelf Arrays.
		 */

		int mnPtp = 0;
		int exPtp = 0;
		int mnNtp = 0;
		int exNtp = 0;
		int mnOp = 0;
		int expOp = 0;

		for (int m = 0; m <= lindex; m++) {
			if (aid[m] != null) {
				// An AID counts as an output-shelf AID when "-OUT" starts at position 2, as in
				// "S1-OUTA", or when it starts with "OUT".
				if ((aid[m].indexOf("-OUT") == 2) || aid[m].startsWith("OUT")) {
					String modbeg = utils.getToken(1, aid[m], "-");
					String modbeg1 = utils.getToken(2, aid[m], "-");
					// The category comes from the prefix of modbeg. "55582" means NTP and "55584"
					// means PTP. "55583", or "55581" with modbeg1 starting "5M", means output.
					if (modbeg.startsWith("55582")) {
						if (aid[m].startsWith("S0") || aid[m].startsWith("OUT")) {

							if (aid[m].startsWith("OUT")) {
								// A bare "OUT" AID is rewritten in place to the "S0-" form. The
								// AID array sent below therefore carries the prefixed value.
								aid[m] = "S0-" + aid[m];
							}
							mainNtp[mnNtp] = aid[m];
							mnNtp++;

						} else {

							expNtp[exNtp] = aid[m];
							exNtp++;

						}

					} else if (modbeg.startsWith("55584")) {
						if (aid[m].startsWith("S0") || aid[m].startsWith("OUT")) {

							if (aid[m].startsWith("OUT")) {
								aid[m] = "S0-" + aid[m];
							}
							mainPtp[mnPtp] = aid[m];
							mnPtp++;
						} else {

							expPtp[exPtp] = aid[m];
							exPtp++;
						}

					} else if (modbeg.startsWith("55583")
							|| ((modbeg.startsWith("55581")) && (modbeg1
									.startsWith("5M")))) {
						if (aid[m].startsWith("S0") || aid[m].startsWith("OUT")) {

							if (aid[m].startsWith("OUT")) {
								aid[m] = "S0-" + aid[m];
							}
							mainOut[mnOp] = aid[m];
							mnOp++;
						} else {

							expOut[expOp] = aid[m];
							expOp++;

						}

					}

				}

			}

		}

		lsm.setStringArray("AID", aid);
		lsm.setStringArray("FirmwareRevision", firmwareno);
		lsm.setStringArray("EciCode", ecc);
		lsm.setStringArray("ModelNumber", modelno);
		lsm.setStringArray("CleiCode", clei);
		lsm.setStringArray("SerialNumber", serialno);

		/*
		 * Collect the PTP firmware revisions
		 */
		utils.getPtpFirmwareRev(mainPtp, expPtp, aid, firmwareno);

		// firmwareno is stored only after getPtpFirmwareRev has been given it.
		currentData.setFIRMWAREREV(firmwareno);
		lme.addMessage(lsm);
		router.update(lme);
	}

}
