package com.telvenix.dci.ssu2000.pd.utility;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;

import java.util.StringTokenizer;

/**
 * Builds and sends TL1 SET commands for port, LRU and date settings, then queues
 * follow-up RTRV requests.
 */
public class TL1SetCommands implements ISSU2000 {

	private IPDRouter router = null;
	private String tid = null;
	private INetworkElement ne = null;
	private IConnectionContext connectionContext = null;
	private CommonUtils utils = null;
	/**
	 * -1 means there is no ALL list. Otherwise allAids[0..allIndex] holds the target AIDs.
	 */
	private int allIndex = -1;
	private String[] allAids = null;

	public void setPrmtrJCCInput(IStringMessage msg, IStringMessage pd) {
		// Each parameter stays empty unless its value differs from pd, so the command carries only
		// the changed fields. If nothing differs, no command or retrieve is sent.
		boolean change = false;
		boolean isModuleStatusChanged = false;

		String parm1 = "", parm2 = "", parm3 = "", parm4 = "";

		String newpstate = msg.getString("ENABLED");
		String oldpstate = pd.getString("ENABLED");

		String newpri = msg.getString("PortPriority");
		String oldpri = pd.getString("PortPriority");

		String newpql = msg.getString("ProvisionedPQL");
		String oldpql = pd.getString("ProvisionedPQL");

		String new400hz = msg.getString("Jcc400Hz");
		String old400hz = pd.getString("Jcc400Hz");

		if (isStringDifferent(newpstate, oldpstate)) {
			parm1 = newpstate;
			change = true;
			// A change to ENABLED also requests RTRV-LED below, but only in the single-AID branch.
			isModuleStatusChanged = true;
		}
		if (isStringDifferent(newpri, oldpri)) {
			parm2 = newpri;
			change = true;
		}
		if (isStringDifferent(newpql, oldpql)) {
			parm3 = newpql;
			change = true;
		}
		if (isStringDifferent(new400hz, old400hz)) {
			parm4 = new400hz;
			change = true;
		}

		if (change) {
			if (msg.getString("ApplyTo").equals("ALL"))
				getAllAids(msg.getString("AID"));
			String laid = "";
			// With ThisModule only the first five characters of the AID are addressed. A
			// seven-character AID is cut to its first five.
			if (msg.getString("ApplyTo").equals("ThisModule"))
				laid = msg.getString("AID").substring(0, 5);
			else
				laid = msg.getString("AID");
			// This takes the ALL list whenever allIndex is non-negative, including one left over
			// from an earlier ALL request.
			if (allIndex >= 0) {
				for (int j = 0; j <= allIndex; j++) {
					IStringMessage ltl_msg = MessagePool
							.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "SET-PRMTR-INPJCC");
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", allAids[j]);
					// Maps the UI values YES/NO to the TL1 values ON/OFF. Repeating this on every
					// pass is harmless because ON and OFF are left as they are.
					if (parm1.equalsIgnoreCase("YES"))
						parm1 = "ON";
					if (parm1.equalsIgnoreCase("NO"))
						parm1 = "OFF";
					ltl_msg.setString("Parm1", parm1);
					ltl_msg.setString("Parm2", parm2);
					ltl_msg.setString("Parm3", parm3);
					ltl_msg.setString("Parm4", parm4);
					ITLListener ltl_listener = new SetListener(ltl_msg, router);
					connectionContext.register(ltl_listener);
					// Each SET is followed by delayed retrieves, so the displayed values are
					// refreshed from the device rather than taken from msg.
					utils
							.issueDelayedRtrvCommand("RTRV-PRMTR-INPJCC",
									allAids[j]);
					utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", allAids[j]);
				}
			} else {
				IStringMessage ltl_msg = MessagePool
						.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "SET-PRMTR-INPJCC");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", laid);
				if (parm1.equalsIgnoreCase("YES"))
					parm1 = "ON";
				if (parm1.equalsIgnoreCase("NO"))
					parm1 = "OFF";
				ltl_msg.setString("Parm1", parm1);
				ltl_msg.setString("Parm2", parm2);
				ltl_msg.setString("Parm3", parm3);
				ltl_msg.setString("Parm4", parm4);
				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPJCC", msg
						.getString("AID"));
				// Status and LED retrieves use the module AID: the first five characters when the
				// AID is longer, otherwise the AID unchanged.
				if (msg.getString("AID").length() > 5)
					utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", msg
							.getString("AID").substring(0, 5));
				else
					utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", msg
							.getString("AID"));
				if (isModuleStatusChanged) {
					if (msg.getString("AID").length() > 5)
						utils.issueDelayedRtrvCommand("RTRV-LED", msg
								.getString("AID").substring(0, 5));
					else
						utils.issueDelayedRtrvCommand("RTRV-LED", msg
								.getString("AID"));
				}
			}
		}
	}

	public void setPrmtrJSWInput(IStringMessage msg, IStringMessage pd) {
		boolean change = false;
		boolean isModuleStatusChanged = false;
		String parm1 = "", parm2 = "", parm3 = "", parm4 = "", parm5 = "";

		String newpstate = msg.getString("ENABLED");
		String oldpstate = pd.getString("ENABLED");
		String newpri = msg.getString("PortPriority");
		String oldpri = pd.getString("PortPriority");
		String newpql = msg.getString("ProvisionedPQL");
		String oldpql = pd.getString("ProvisionedPQL");
		String newfreq = msg.getString("Frequency");
		String oldfreq = pd.getString("Frequency");
		String newcsflt = msg.getString("ExternalFault");
		String oldcsflt = pd.getString("ExternalFault");

		if (isStringDifferent(newpstate, oldpstate)) {
			parm1 = newpstate;
			change = true;
			isModuleStatusChanged = true;
		}
		if (isStringDifferent(newpri, oldpri)) {
			parm2 = newpri;
			change = true;
		}
		if (isStringDifferent(newpql, oldpql)) {
			parm3 = newpql;
			change = true;
		}
		if (isStringDifferent(newfreq, oldfreq)) {
			parm4 = newfreq;
			change = true;
		}
		if (isStringDifferent(newcsflt, oldcsflt)) {
			parm5 = newcsflt;
			change = true;
		}

		if (change) {
			if (msg.getString("ApplyTo").equals("ALL"))
				getAllAids(msg.getString("AID"));
			String laid = "";
			if (msg.getString("ApplyTo").equals("ThisModule"))
				laid = msg.getString("AID").substring(0, 5);
			else
				laid = msg.getString("AID");
			// Values are mapped once before the loop, so every AID receives the same converted
			// parameters.
			if (parm1.equalsIgnoreCase("YES"))
				parm1 = "ON";
			if (parm1.equalsIgnoreCase("NO"))
				parm1 = "OFF";
			// ExternalFault is shortened to HI/LO. OFF passes through unchanged.
			if (parm5.equalsIgnoreCase("HIGH"))
				parm5 = "HI";
			if (parm5.equalsIgnoreCase("LOW"))
				parm5 = "LO";
			if (parm5.equalsIgnoreCase("OFF"))
				parm5 = "OFF";
			if (allIndex >= 0) {
				for (int j = 0; j <= allIndex; j++) {
					IStringMessage ltl_msg = MessagePool
							.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "SET-PRMTR-INPSINE");
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", allAids[j]);
					ltl_msg.setString("Parm1", parm1);
					ltl_msg.setString("Parm2", parm2);
					ltl_msg.setString("Parm3", parm3);
					ltl_msg.setString("Parm4", parm4);
					ltl_msg.setString("Parm5", parm5);
					ITLListener ltl_listener = new SetListener(ltl_msg, router);
					connectionContext.register(ltl_listener);

					utils
							.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE",
									allAids[j]);
					utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", allAids[j]);
				}
			} else {
				IStringMessage ltl_msg = MessagePool
						.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "SET-PRMTR-INPSINE");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", laid);
				ltl_msg.setString("Parm1", parm1);
				ltl_msg.setString("Parm2", parm2);
				ltl_msg.setString("Parm3", parm3);
				ltl_msg.setString("Parm4", parm4);
				ltl_msg.setString("Parm5", parm5);

				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", msg
						.getString("AID"));
				if (msg.getString("AID").length() > 5)
					utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", msg
							.getString("AID").substring(0, 5));
				else
					utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", msg
							.getString("AID"));
				if (isModuleStatusChanged) {
					if (msg.getString("AID").length() > 5)
						utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString(
								"AID").substring(0, 5));
					else
						utils.issueDelayedRtrvCommand("RTRV-LED", msg
								.getString("AID"));
				}
			}
		}

	}

	/**
	 * A field counts as changed only when the new value is non-null. A blank or absent new value
	 * never triggers a SET. Values are trimmed and compared ignoring case, so " on " against "ON"
	 * is no change, while "ON" against a null old value is a change.
	 */
	private boolean isStringDifferent(String anew, String aold) {
		boolean comp = false;
		if (anew != null && aold == null)
			if (anew.trim().length() > 0)
				comp = true;
		if (anew == null && aold != null)
			comp = false;
		if (anew != null && aold != null) {
			String a1new = anew.trim(), a1old = aold.trim();
			if (!a1new.equalsIgnoreCase(a1old))
				comp = true;
		}
		return comp;
	}

	private boolean isValueInArray(String aval, String[] array) {
		boolean found = false;
		for (int i = 0; i < array.length; i++) {
			if (aval.equalsIgnoreCase(array[i]))
				found = true;
		}
		return found;
	}

	/**
	 * Collects the AIDs whose description shares its first nine characters, ignoring case, with
	 * the description of the module in the first five characters of aaid. The module itself is
	 * included. Entries start at index 1, so index 0 of the config arrays is never matched.
	 */
	private void getAllAids(String aaid) {

		IStringMessage configinfo = ne.getInitialConfigInfo();

		String[] desc = configinfo.getStringArray("Description");
		String[] aids = configinfo.getStringArray("AID");
		String thisaid = aaid.substring(0, 5);
		String thisdesc = "No Desc";
		// The array has a fixed capacity of 77. allIndex is reset to -1 here and nowhere else, so
		// the last ALL result stays in force for later calls.
		allAids = new String[77];
		allIndex = -1;

		for (int j = 1; j < desc.length; j++) {
			if (aids[j].equals(thisaid)) {
				thisdesc = desc[j];
				// Setting j past the end stops the search at the first matching AID.
				j = desc.length;
			}
		}
		// Only the first nine characters form the prefix. A description of "ABCDEFGHIJK" matches
		// any description starting with "ABCDEFGHI".
		thisdesc = thisdesc.substring(0, 9);
		thisdesc = thisdesc.toUpperCase();
		for (int j = 1; j < desc.length; j++) {
			if (desc[j] != null) {
				// This upper-cases the description array from configinfo in place before the
				// prefix test.
				desc[j] = desc[j].toUpperCase();
				if (desc[j].startsWith(thisdesc)) {
					allIndex++;
					allAids[allIndex] = aids[j];
				}
			}
		}
	}

	private String formatGPSParms(String lparm) {
		if (lparm.equals(""))
			return lparm;
		int pindex1 = lparm.indexOf("(");
		String lcur = lparm;
		if (pindex1 >= 0) {
			int pindex2 = lparm.indexOf(")");
			lcur = lparm.substring(pindex1 + 1, pindex2);
		}
		StringTokenizer tokstr = new StringTokenizer(lcur, ":");
		String str1 = tokstr.nextToken(), str2 = tokstr.nextToken(), str3 = tokstr
				.nextToken();
		if (str1.startsWith("+"))
			str1 = str1.substring(1);
		if (str1.startsWith("-"))
			str1 = "(" + str1.substring(1) + ")";
		String res = str1 + "-" + str2 + "-" + str3;
		return res;
	}

	public void setLRUCid(IStringMessage msg, IStringMessage pd) {

		String parm1 = null;

		String newName = msg.getString("PortName");
		String oldName = pd.getString("PortName");

		if (isStringDifferent(newName, oldName)) {
			parm1 = newName;

		}

		// parm1 stays null unless the name changed, so an unchanged name sends nothing.
		if (parm1 != null) {
			IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-LRMCID");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			// The name is sent in double quotes, so a name containing spaces or commas stays one
			// TL1 parameter.
			parm1 = "\"" + parm1 + "\"";
			ltl_msg.setString("Parm1", parm1);

			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRMCID", msg
					.getString("AID"));

		}

	}

	public void setPrmtrLRU(IStringMessage msg, IStringMessage pd) {
		boolean change = false;

		String parm1 = "", parm2 = "", parm3 = "", parm4 = "", parm5 = "";

		String newpstate = msg.getString("ENABLED");
		String oldpstate = pd.getString("ENABLED");
		String newlbo = msg.getString("SMPLbo");
		String oldlbo = pd.getString("SMPLbo");
		String newslip = msg.getString("SMPSlip");
		String oldslip = pd.getString("SMPSlip");
		String newbpv = msg.getString("SMPBpv");
		// The old BPV value is always "NOP". Any new value other than "NOP" (ignoring case and
		// surrounding spaces) therefore counts as a change and is sent each time.
		String oldbpv = "NOP";
		String newflt = msg.getString("SMPFlt");
		String oldflt = pd.getString("SMPFlt");

		if (isStringDifferent(newpstate, oldpstate)) {
			parm1 = newpstate;
			change = true;
		}
		if (isStringDifferent(newlbo, oldlbo)) {
			parm2 = newlbo;
			change = true;
		}
		if (isStringDifferent(newslip, oldslip)) {
			parm3 = newslip;
			change = true;
		}
		if (isStringDifferent(newbpv, oldbpv)) {
			parm4 = newbpv;
			change = true;
		}
		if (isStringDifferent(newflt, oldflt)) {
			parm5 = newflt;
			change = true;
		}

		if (change) {
			if (msg.getString("ApplyTo").equals("ALL"))
				getAllAids(msg.getString("AID"));
			String laid = "";
			if (msg.getString("ApplyTo").equals("ThisModule"))
				laid = msg.getString("AID").substring(0, 5);
			else
				laid = msg.getString("AID");
			if (allIndex >= 0) {
				for (int j = 0; j <= allIndex; j++) {
					IStringMessage ltl_msg = MessagePool
							.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "SET-PRMTR-LRM");
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", allAids[j]);
					if (parm1.equalsIgnoreCase("YES"))
						parm1 = "ON";
					if (parm1.equalsIgnoreCase("NO"))
						parm1 = "OFF";
					ltl_msg.setString("Parm1", parm1);
					ltl_msg.setString("Parm2", parm2);
					ltl_msg.setString("Parm3", parm3);
					ltl_msg.setString("Parm4", parm4);
					ltl_msg.setString("Parm5", parm5);
					ITLListener ltl_listener = new SetListener(ltl_msg, router);
					connectionContext.register(ltl_listener);

					utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", allAids[j]);
					utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM", allAids[j]);
				}
			} else {
				IStringMessage ltl_msg = MessagePool
						.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "SET-PRMTR-LRM");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", laid);
				if (parm1.equalsIgnoreCase("YES"))
					parm1 = "ON";
				if (parm1.equalsIgnoreCase("NO"))
					parm1 = "OFF";
				ltl_msg.setString("Parm1", parm1);
				ltl_msg.setString("Parm2", parm2);
				ltl_msg.setString("Parm3", parm3);
				ltl_msg.setString("Parm4", parm4);
				ltl_msg.setString("Parm5", parm5);
				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);

				utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", msg
						.getString("AID"));
				if (msg.getString("AID").length() > 5)
					utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM", msg
							.getString("AID").substring(0, 5));
				else
					utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM", msg
							.getString("AID"));
			}
		}

	}

	public void setPrmtrE1LRU(IStringMessage msg, IStringMessage pd) {
		boolean change = false;

		String parm1 = "", parm2 = "", parm3 = "", parm4 = "";

		String newpstate = msg.getString("ENABLED");
		String oldpstate = pd.getString("ENABLED");
		String newslip = msg.getString("SMPSlip");
		String oldslip = pd.getString("SMPSlip");
		String newbpv = msg.getString("SMPBpv");
		// The same fixed "NOP" comparison applies to the E1 BPV value.
		String oldbpv = "NOP";
		String newflt = msg.getString("SMPFlt");
		String oldflt = pd.getString("SMPFlt");

		if (isStringDifferent(newpstate, oldpstate)) {
			parm1 = newpstate;
			change = true;
		}
		if (isStringDifferent(newslip, oldslip)) {
			parm2 = newslip;
			change = true;
		}
		if (isStringDifferent(newbpv, oldbpv)) {
			parm3 = newbpv;
			change = true;
		}
		if (isStringDifferent(newflt, oldflt)) {
			parm4 = newflt;
			change = true;
		}

		if (change) {
			if (msg.getString("ApplyTo").equals("ALL"))
				getAllAids(msg.getString("AID"));
			String laid = "";
			if (msg.getString("ApplyTo").equals("ThisModule"))
				laid = msg.getString("AID").substring(0, 5);
			else
				laid = msg.getString("AID");
			if (allIndex >= 0) {
				for (int j = 0; j <= allIndex; j++) {
					IStringMessage ltl_msg = MessagePool
							.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "SET-PRMTR-LRME1");
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", allAids[j]);
					if (parm1.equalsIgnoreCase("YES"))
						parm1 = "ON";
					if (parm1.equalsIgnoreCase("NO"))
						parm1 = "OFF";
					ltl_msg.setString("Parm1", parm1);
					ltl_msg.setString("Parm2", parm2);
					ltl_msg.setString("Parm3", parm3);
					ltl_msg.setString("Parm4", parm4);

					ITLListener ltl_listener = new SetListener(ltl_msg, router);
					connectionContext.register(ltl_listener);
					utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", allAids[j]);
					utils
							.issueDelayedRtrvCommand("RTRV-STATUS-LRME1",
									allAids[j]);
				}
			} else {
				IStringMessage ltl_msg = MessagePool
						.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "SET-PRMTR-LRME1");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", laid);
				if (parm1.equalsIgnoreCase("YES"))
					parm1 = "ON";
				if (parm1.equalsIgnoreCase("NO"))
					parm1 = "OFF";
				ltl_msg.setString("Parm1", parm1);
				ltl_msg.setString("Parm2", parm2);
				ltl_msg.setString("Parm3", parm3);
				ltl_msg.setString("Parm4", parm4);

				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", msg
						.getString("AID"));
				// Unlike the other SET methods, the E1 path always requests RTRV-LED, whether or
				// not ENABLED changed.
				if (msg.getString("AID").length() > 5) {
					utils.issueDelayedRtrvCommand("RTRV-STATUS-LRME1", msg
							.getString("AID").substring(0, 5));
					utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID")
							.substring(0, 5));
				} else {
					utils.issueDelayedRtrvCommand("RTRV-STATUS-LRME1", msg
							.getString("AID"));
					utils.issueDelayedRtrvCommand("RTRV-LED", msg
							.getString("AID"));
				}
			}
		}

	}

	public void setDateOffset(IStringMessage msg, IStringMessage pd) {
		String newOff = msg.getString("DATE_OFFSET");
		String oldOff = pd.getString("DATE_OFFSET");

		// Both sides are normalised from ':' to '-' before comparing, so "01:00" and "01-00" count
		// as equal. Both DATE_OFFSET values must be non-null here.
		if (newOff.contains(":"))
			newOff = newOff.replace(":", "-");
		if (oldOff.contains(":"))
			oldOff = oldOff.replace(":", "-");

		if (isStringDifferent(newOff, oldOff)) {

			// The two leading commas leave the first two positional fields empty and put the
			// offset in the third.
			String newOffParam = ",," + newOff;

			IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-DAT");
			ltl_msg.setString("TID", tid);
			// SET-DAT is sent with an empty AID.
			ltl_msg.setString("AID", "");
			ltl_msg.setString("Parm1", newOffParam);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);

			// Blocks the calling thread for 3 seconds before the configuration notice is sent. An
			// interrupt ends the wait early and is ignored.
			try {
				Thread.currentThread();
				Thread.sleep(3000L);
			} catch (Exception e) {
			}

			// tell the network element that the system configuration changed
			IStringMessage lsm = MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("MessageType", "SystemConfigMessage");

			ne.processCommand(lsm);
		}
	}

}
