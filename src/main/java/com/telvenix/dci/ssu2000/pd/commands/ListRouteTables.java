/*
 * Retrieves a blade's route status and static route configuration and posts both in a single
 * NtpOutputModuleRouteConfigMessage. execute sends RTRV-STATUS-ROUTE and then RTRV-PRMTR-ROUTE
 * through two RtrvRouteTableListener instances that each hold this command. returnUserData parses
 * each response it receives into either the status arrays or the configuration arrays and sets the
 * matching flag. The combined reply goes to the request's return address only after both flags are
 * set.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvRouteTableListener;

import java.util.StringTokenizer;

/**
 * Requests a list of route table configurations from the SSU blade upon user
 * request.
 */
public class ListRouteTables implements ICommand, ISSU2000 {

	private IPDRouter router = null;

	private IMessageEnvelope routeTableEnvelope;

	/**
	 * Static, so all instances share the AID most recently set by execute, which is also the AID
	 * the reply is tagged with.
	 */
	private static String aid = null;

	/**
	 * Configuration arrays hold up to six routes; status arrays, sized by nStatusLength, hold up
	 * to twenty.
	 */
	final int nConfigLength = 6;

	final int nStatusLength = 20;

	/**
	 * These flags are instance state that persists between returnUserData calls, so the status and
	 * configuration responses may arrive in either order.
	 */
	boolean isRouteConfig = false;

	boolean isRouteStatus = false;

	String[] strIndex = new String[nConfigLength];

	String[] strDest = new String[nConfigLength];

	String[] strMask = new String[nConfigLength];

	String[] strGateway = new String[nConfigLength];

	String[] strInterface = new String[nConfigLength];

	String[] strStDest = new String[nStatusLength];

	String[] strStMask = new String[nStatusLength];

	String[] strStGateway = new String[nStatusLength];

	String[] strStInterface = new String[nStatusLength];

	String[] strStFlags = new String[nStatusLength];

	String[] strStMetric = new String[nStatusLength];

	String[] strStReference = new String[nStatusLength];

	String[] strStUse = new String[nStatusLength];

	public ListRouteTables() {

	}

	// SM message callback.
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

		this.routeTableEnvelope = ame;

		if (!protocolViolation(ame)) {

			router = (IPDRouter) aom.getObject("PDRouter");

			IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();

			aid = ame.getReturnAddress();

			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");

			lcmd_msg.setString("Command", "RTRV-STATUS-ROUTE");
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("AID", aid);

			RtrvRouteTableListener rul = new RtrvRouteTableListener(this, lcmd_msg, router);

			connectionContext.register(rul);
			// The gap before the second command is 2000 ms when RADIUS is enabled and 500 ms
			// otherwise; this thread sleeps for it before registering the second listener.
			try {
				if (SynCraftConfig.isRadiusEnabled())
					Thread.currentThread().sleep(2000);
				else
					Thread.currentThread().sleep(500);

			} catch (Exception e) {

			}

			IStringMessage lcmd_msg2 = MessagePool.getStringMessage("TL1CommandMessage");

			lcmd_msg2.setString("Command", "RTRV-PRMTR-ROUTE");
			lcmd_msg2.setString("TID", router.getTid());
			lcmd_msg2.setString("AID", aid);

			RtrvRouteTableListener rul2 = new RtrvRouteTableListener(this, lcmd_msg2, router);

			connectionContext.register(rul2);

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

		IMessageEnvelope lme = MessagePool.getMessageEnvelope(routeTableEnvelope.getReturnAddress());

		IStringMessage lsm = MessagePool.getStringMessage("NtpOutputModuleRouteConfigMessage");

		int index = -1;

		// A non-data response still counts: NO STATIC ROUTE DEFINED marks the configuration as
		// received with empty arrays, and any other text marks the status as received.
		if (!isData) {
			if (adata.indexOf("NO STATIC ROUTE DEFINED") >= 0) {
				isRouteConfig = true;
			} else {
				isRouteStatus = true;
			}
		} else if (!adata.trim().startsWith("RTRV-STATUS-ROUTE") && !adata.trim().startsWith("RTRV-PRMTR-ROUTE")) {
			// Lines that echo either command name are skipped. Tokens split on quote, colon, comma
			// and space, and each pass reads one record: "Route" is followed by eight status
			// fields, while any other leading token is followed by five configuration fields.
			StringTokenizer line = new StringTokenizer(adata, "\":, ");
			while (line.hasMoreTokens()) {
				String strIdentify = "";

				// Starting at -1 puts the first record in slot 0; status and configuration records
				// share this one counter.
				index++;

				if (line.hasMoreTokens()) {
					String strFirstToken = line.nextToken().trim();
					if (!strFirstToken.equals(""))
						strIdentify = strFirstToken;
				}
				if (line.hasMoreTokens()) {
					if (strIdentify.equals(""))
						strIdentify = line.nextToken().trim();
					if (strIdentify.equalsIgnoreCase("Route")) {
						isRouteStatus = true;

						// Example: "Route:D,G,M,UG,1,2,3,IF" gives destination D, gateway G, mask
						// M, flags UG, metric 1, reference 2, use 3 and interface IF; here gateway
						// comes before mask.
						strStDest[index] = line.nextToken().trim();
						strStGateway[index] = line.nextToken().trim();
						strStMask[index] = line.nextToken().trim();
						strStFlags[index] = line.nextToken().trim();
						strStMetric[index] = line.nextToken().trim();
						strStReference[index] = line.nextToken().trim();
						strStUse[index] = line.nextToken().trim();
						strStInterface[index] = line.nextToken().trim();
					} else {

						isRouteConfig = true;

						// The leading token is dropped: for "R1:0,D,M,G,IF" the fields are index
						// 0, destination D, mask M, gateway G and interface IF.
						strIndex[index] = line.nextToken().trim();
						strDest[index] = line.nextToken().trim();
						strMask[index] = line.nextToken().trim();
						strGateway[index] = line.nextToken().trim();
						strInterface[index] = line.nextToken().trim();
					}
				}
			}
		}

		// Nothing is posted until both kinds have been seen; after that, every later call posts
		// the accumulated arrays again.
		if (isRouteConfig && isRouteStatus) {

			lsm.setString("AID", aid);
			// Route Configuration
			lsm.setStringArray("NtpRouteIndex", strIndex);
			lsm.setStringArray("NtpRouteDestination", strDest);
			lsm.setStringArray("NtpRouteMask", strMask);
			lsm.setStringArray("NtpRouteGateway", strGateway);
			lsm.setStringArray("NtpRouteInterface", strInterface);

			// Route Status
			lsm.setStringArray("NtpRouteStatusDestination", strStDest);
			lsm.setStringArray("NtpRouteStatusGateway", strStGateway);
			lsm.setStringArray("NtpRouteStatusMask", strStMask);
			lsm.setStringArray("NtpRouteStatusFlags", strStFlags);
			lsm.setStringArray("NtpRouteStatusMetric", strStMetric);
			lsm.setStringArray("NtpRouteStatusReference", strStReference);
			lsm.setStringArray("NtpRouteStatusUse", strStUse);
			lsm.setStringArray("NtpRouteStatusInterface", strStInterface);

			lme.addMessage(lsm);

			router.update(lme);

		}
	}
}
