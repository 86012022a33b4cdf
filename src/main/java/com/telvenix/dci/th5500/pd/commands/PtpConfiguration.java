/*
 * Turns the first message of an envelope into TL1 commands for a PTP card group, using the
 * router's TID. For the APPLYCFG, SAVECFG, RTRVCFG and CLEARCFG actions it asks the user to
 * confirm in a Swing dialog, then sends ED-EQPT with KEY PTPPAIR and the action name as VALUE. For
 * Refresh it sends a batch of RTRV-EQPT reads. Each command is a pooled TL1CommandMessage wrapped
 * in a listener and registered with the shared connection context, and that registration is the
 * only send step in this class.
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
import com.telvenix.dci.th5500.pd.listeners.RtrvListener;
import com.telvenix.dci.th5500.pd.listeners.RtrvNtpListener;
import com.telvenix.dci.timesource.pd.listeners.SetEqptListener;

import java.util.Iterator;

import javax.swing.JOptionPane;

public class PtpConfiguration implements ICommand, ITIMEHUB5500 {

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private String tid = null;
	private ITLListener llistener = null;

	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		// router and tid must be set here, before any sendPortConfigurationCommand call, because
		// both helpers read these fields.
		router = (IPDRouter) aom.getObject("PDRouter");
		tid = router.getTid();

		connectionContext = ConnectionStateContext.getConnectionStateContext();
		Iterator it1 = ame.getMessages();
		// Only the first message is read; an empty envelope makes next() throw
		// NoSuchElementException.
		IStringMessage msg1 = (IStringMessage) it1.next();
		String type = msg1.getString("Type");
		String ptpaid = msg1.getString("PtpGroupAid");
		String ptpAid1 = msg1.getString("PtpAid1");
		String ptpAid2 = msg1.getString("PtpAid2");
		String ApplyChange = " The apply configurations will reinitialize the PTP card, Are you sure?";
		String alert = "Are you sure ?";

		// APPLYCFG needs a non-empty group AID; with an empty one the type is tested against the
		// later branches instead.
		if (type.equalsIgnoreCase("APPLYCFG") && (!ptpaid.equals(""))) {
			// The modal dialog blocks this thread. Cancel or closing the dialog sends nothing.
			int n = JOptionPane.showConfirmDialog(null, ApplyChange,
					"Confirmation", JOptionPane.OK_CANCEL_OPTION);
			if (n == JOptionPane.OK_OPTION) {
				IStringMessage ltl_msg = MessagePool
						.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", ptpaid);
				ltl_msg.setString("KEY", "PTPPAIR");
				ltl_msg.setString("VALUE", type);

				// SetEqptListener receives the built message, and registering it with
				// connectionContext hands the command to the connection.
				ITLListener ltl_listener = new SetEqptListener(ltl_msg, router);

				connectionContext.register(ltl_listener);
			}
		} else if (type.equalsIgnoreCase("SAVECFG")
				|| type.equalsIgnoreCase("RTRVCFG")
				|| type.equals("CLEARCFG")
				&& !(ptpaid.equals(""))) {
			int n = JOptionPane.showConfirmDialog(null, alert, "Confirmation",
					JOptionPane.OK_CANCEL_OPTION);
			if (n == JOptionPane.OK_OPTION) {
				IStringMessage ltl_msg = MessagePool
						.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", ptpaid);
				ltl_msg.setString("KEY", "PTPPAIR");
				ltl_msg.setString("VALUE", type);
				ITLListener ltl_listener = new SetEqptListener(ltl_msg, router);

				connectionContext.register(ltl_listener);
			}
		} else if (type.equalsIgnoreCase("Refresh")) {
			// Several parameter names joined by & go in one Parm1, so a single RTRV-EQPT reads IP,
			// mask and gateway together through RtrvListener.
			sendPortConfigurationCommand(ptpaid, "PPAIP" + "&" + "PPAMASK"
					+ "&" + "PPAGATE");
			// For a pair, management addressing and PASPD are read from both member cards;
			// otherwise only ptpAid1 is queried. IsPtpPair must be present for Refresh, since its
			// value is dereferenced.
			if (msg1.getString("IsPtpPair").equalsIgnoreCase("TRUE")) {
				sendPortConfigurationCommand(ptpAid1, "MGMIP" + "&" + "MGMMASK"
						+ "&" + "MGMGATE");
				sendPortConfigurationCommand(ptpAid2, "MGMIP" + "&" + "MGMMASK"
						+ "&" + "MGMGATE");
				sendPortConfigurationCommand(ptpAid1, "PASPD");
				sendPortConfigurationCommand(ptpAid2, "PASPD");
			} else {
				sendPortConfigurationCommand(ptpAid1, "MGMIP" + "&" + "MGMMASK"
						+ "&" + "MGMGATE");
				sendPortConfigurationCommand(ptpAid1, "PASPD");
			}
			sendPortConfigurationCommand(ptpaid, "TSSTATE", ptpaid);
			sendPortConfigurationCommand(ptpaid, "TSDELAY", ptpaid);
			sendPortConfigurationCommand(ptpaid, "INSRVC", ptpaid);
			// ECONCRD is read from the "-PG1" sub-AID while NTPAID keeps the group AID; for a
			// group "X" the query targets "X-PG1" with NTPAID "X".
			sendPortConfigurationCommand(ptpaid + "-PG1", "ECONCRD",
					ptpaid);
			sendPortConfigurationCommand(ptpaid, "EDRVCRD", ptpaid);
			sendPortConfigurationCommand(ptpaid, "EPROT", ptpaid);
			sendPortConfigurationCommand(ptpaid, "PPACLKID", ptpaid);
			sendPortConfigurationCommand(ptpaid, "PPAPRIO1", ptpaid);
			sendPortConfigurationCommand(ptpaid, "PPAPRIO2", ptpaid);
			sendPortConfigurationCommand(ptpaid, "PPADOM", ptpaid);
			sendPortConfigurationCommand(ptpaid, "PPASYNC", ptpaid);
			sendPortConfigurationCommand(ptpaid, "PPAANN", ptpaid);
			sendPortConfigurationCommand(ptpaid, "PPADELR", ptpaid);
			sendPortConfigurationCommand(ptpaid, "PPADSCP", ptpaid);
			sendPortConfigurationCommand(ptpaid, "PPALEASE", ptpaid);
			
			// THFirmware is parsed as a whole number. Null or empty gives 0, which skips the
			// extended block; a non-numeric value makes parseInt throw NumberFormatException.
			String strTHVersion = router.getConnectionInfo().getString("THFirmware");
			int THVersion = 0;
			if (strTHVersion != null && !strTHVersion .equals("")) {
				THVersion = Integer.parseInt(strTHVersion);
			}
			// newer firmware supports the additional PTP parameters
			if (THVersion >= 6) {
				sendPortConfigurationCommand(ptpaid, "PPAIPVERSION", ptpaid);
			    sendPortConfigurationCommand(ptpaid, "PPAIPV6GL", ptpaid);
				sendPortConfigurationCommand(ptpaid, "PPAMASKV6", ptpaid);
				sendPortConfigurationCommand(ptpaid, "PPAGATEV6", ptpaid);
				sendPortConfigurationCommand(ptpaid, "TRAFFICCLASS", ptpaid);
				sendPortConfigurationCommand(ptpaid, "HOPLIMIT", ptpaid);
				sendPortConfigurationCommand(ptpaid, "TTL", ptpaid);
				sendPortConfigurationCommand(ptpaid, "CLIENTLIMIT", ptpaid);
				sendPortConfigurationCommand(ptpaid, "PACKETSERVICE", ptpaid);
				sendPortConfigurationCommand(ptpaid, "PROFILE", ptpaid);
				sendPortConfigurationCommand(ptpaid, "TWOSTEP", ptpaid);
				sendPortConfigurationCommand(ptpaid, "PPALKCHKINTV", ptpaid);
				sendPortConfigurationCommand(ptpaid, "PPALKCHKIPV6", ptpaid);
				sendPortConfigurationCommand(ptpaid, "PPALKCHKIP", ptpaid);
				sendPortConfigurationCommand(ptpaid, "PPALKCHKENB", ptpaid);
			}
		}
	}

	/**
	 * The two-argument form reads through RtrvListener and sets no NTPAID.
	 */
	private void sendPortConfigurationCommand(String aid, String parameter) {
		IStringMessage lmsg = MessagePool
				.getStringMessage("TL1CommandMessage");
		lmsg.setString("Command", "RTRV-EQPT");
		lmsg.setString("TID", tid);
		lmsg.setString("AID", aid);
		lmsg.setString("Parm1", parameter);
		llistener = new RtrvListener(lmsg, router);
		connectionContext.register(llistener);
	}

	/**
	 * The three-argument form also sends NTPAID with the original AID and reads through
	 * RtrvNtpListener, held in a local variable.
	 */
	private void sendPortConfigurationCommand(String aid, String parameter,
			String orgAid) {
		IStringMessage lmsg = MessagePool
				.getStringMessage("TL1CommandMessage");
		lmsg.setString("Command", "RTRV-EQPT");
		lmsg.setString("TID", tid);
		lmsg.setString("AID", aid);
		lmsg.setString("NTPAID", orgAid);
		lmsg.setString("Parm1", parameter);
		ITLListener llistener = new RtrvNtpListener(lmsg, router);
		connectionContext.register(llistener);
	}
}
