/*
 * Retrieves Ethernet VLAN parameters for an AID and posts them as a PtpVlanStatusMessage. The AID
 * is taken from the request's return address. execute validates the envelope, builds an
 * RTRV-PRMTR-ETH-VLAN TL1 command message, then pauses 500 ms. returnUserData parses a response
 * into parallel per-VLAN arrays and posts them, with the VLAN state, to the same return address.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;

/**
 * Requests a list of PTP/VLAN configurations from the SSU blade upon user
 * request.
 */
public class ListPtpVlan implements ICommand, ISSU2000 {

	private IConnectionContext connectionContext = null;

	private IPDRouter router = null;

	private IMessageEnvelope vlanEnvelope;

	/**
	 * Static, so all instances share the AID most recently set by execute; returnUserData uses it
	 * both to match response lines and to tag its reply.
	 */
	private static String aid = null;

	/**
	 * Capacity of each per-VLAN array, so at most four VLAN rows fit.
	 */
	final int nConfigLength = 4;

	final int nStatusLength = 20;

	boolean isVlanConfig = false;

	boolean isVlanStatus = false;

	/**
	 * These arrays are instance fields that persist across calls, so any slot a later response
	 * does not fill keeps its earlier value or stays null.
	 */
	String[] strVlanAids = new String[nConfigLength];

	String[] strVlanIds = new String[nConfigLength];

	String[] strVlanIndexs = new String[nConfigLength];

	String[] strVlanStates = new String[nConfigLength];

	String[] strVlanPrtys = new String[nConfigLength];

	String[] strVlanIpAddress = new String[nConfigLength];

	String[] strVlanIpMask = new String[nConfigLength];

	String[] strVlanGateway = new String[nConfigLength];

	public ListPtpVlan() {

	}

	// SM message callback.
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

		this.vlanEnvelope = ame;

		if (!protocolViolation(ame)) {

			router = (IPDRouter) aom.getObject("PDRouter");

			INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");

			ConnectionStateContext.getConnectionStateContext();

			// The return address doubles as the AID placed on the command.
			aid = ame.getReturnAddress();

			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");

			lcmd_msg.setString("Command", "RTRV-PRMTR-ETH-VLAN");
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("AID", aid);

			try {

				Thread.sleep(500);

			} catch (Exception e) {

			}
		}
	}

	/**
	 * Validate the message from the controller and do not accept messages that
	 * contain null returnAddress for the envelope.
	 * 
	 * @param ame
	 *            IMessageEnvelope.
	 * @return boolean indicating whether the message is invalid.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {

		boolean invalid = false;

		if (ame.getReturnAddress() == null) {

			invalid = true;

		}

		if (invalid) {

			DCILog.error("ListRouteTables::protocolViolation", "ProtocolViolation",
					ame.getAddress(), null, null);

			DCILog.debug(ame.showEnvelopeContents());

		}

		return invalid;
	}

	/**
	 * Process the callback data and post it back to the Main System.
	 * 
	 * @param adata
	 *            callback data
	 */
	public void returnUserData(String adata, boolean isData) {

		IMessageEnvelope lme = MessagePool.getMessageEnvelope(vlanEnvelope.getReturnAddress());

		IStringMessage lsm = MessagePool.getStringMessage("PtpVlanStatusMessage");

		ResponseData rsp = new ResponseData(adata);

		int index = -1;

		String vState = null;
		if (isData) {
			while (rsp.hasMoreLines()) {
				ResponseData line = new ResponseData(rsp.getLine(), ":,");
				String sAid = line.nextToken();
				// The first line whose leading token begins with the AID carries the VLAN state as
				// its next token. Every line after it is a VLAN row; the inner loop consumes them
				// all, which also ends the outer loop.
				if (sAid.startsWith(aid)) {
					vState = line.nextToken();
					System.out.println(" vlan state in list vlan ..............." + vState);

					int i = 0;
					while (rsp.hasMoreLines()) {
						// Each row is read as eight tokens in order: AID, index, state, VLAN ID,
						// priority, IP address, mask and gateway; row i fills slot i of every
						// array.
						line = new ResponseData(rsp.getLine(), ":,");

						strVlanAids[i] = line.nextToken();
						strVlanIndexs[i] = line.nextToken();
						strVlanStates[i] = line.nextToken();
						strVlanIds[i] = line.nextToken();
						strVlanPrtys[i] = line.nextToken();
						strVlanIpAddress[i] = line.nextToken();
						strVlanIpMask[i] = line.nextToken();
						strVlanGateway[i] = line.nextToken();

						i++;
					}
				}
			}
		} else {
			// A non-data response only sets a flag, and the message below is still posted, with
			// VlanState null.
			if (adata.equalsIgnoreCase("\\\"NO VLAN DEFINED\\\"")) {
				isVlanConfig = true;
			} else
				isVlanStatus = true;
		}

		// Posted on every call, whether or not any line matched the AID.
		lsm.setString("AID", aid);
		lsm.setString("VlanState", vState);
		lsm.setStringArray("PtpVlanAid", strVlanAids);
		lsm.setStringArray("PtpVlanIndex", strVlanIndexs);
		lsm.setStringArray("PtpVlanStates", strVlanStates);
		lsm.setStringArray("PtpVlanId", strVlanIds);
		lsm.setStringArray("PtpVlanPriority", strVlanPrtys);
		lsm.setStringArray("PtpVlanIpAddress", strVlanIpAddress);
		lsm.setStringArray("PtpVlanIpMask", strVlanIpMask);
		lsm.setStringArray("PtpVlanIpGateway", strVlanGateway);

		lme.addMessage(lsm);

		router.update(lme);
	}
}
