/*
 * Turns edits to a network element's settings into TL1 commands. Each public method takes a
 * message with the new values and one with the old values, compares them attribute by attribute,
 * and for each difference fills a pooled "TL1CommandMessage" and registers a listener for it with
 * the shared connection context. Between commands the methods pause the calling thread with
 * Thread.sleep, often for two seconds, and after a change they queue a retrieve command such as
 * RTRV-EQPT, RTRV-COM or RTRV-LICENSE so the device state is read back. Private builders return
 * boolean flags per attribute, and the public methods use those flags to choose which retrieve to
 * send.
 */
package com.telvenix.dci.ts3x50.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.uicommands.RefreshConnectionCommand;
import com.telvenix.dci.ts3x50.pd.commands.CommAdmin;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvAlmConfigListener;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvComListener;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvHdrListener;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvInventoryListener;
import com.telvenix.dci.ts3x50.pd.listeners.SetEqptListener;
import com.telvenix.dci.ts3x50.pd.listeners.SetListener;
import com.telvenix.dci.ts3x50.pd.listeners.SetSidListener;
import com.telvenix.dci.ts3x50.pd.listeners.SetSysDateListener;

import java.util.StringTokenizer;

/**
 * Holds the router, the TID and the device AID read at construction; each public method sends its
 * own commands and does not depend on an earlier call, except through the static cmdStatus.
 */
public class TL1SetCommands implements ITS3X50 {
	private IPDRouter router = null;
	/**
	 * Read once from the router in the constructor; setSid changes the router's TID but not this
	 * field, so later commands built from this.tid still carry the value read here, while
	 * setComms' retrieve and setSystemDate read router.getTid() afresh.
	 */
	private String tid = null;
	/**
	 * The router connection's "DevName", used as the AID for chassis-level edits such as
	 * DCDPASSTHRU and the Ethernet IP settings.
	 */
	private String aid = null;
	private INetworkElement ne = null;
	private IConnectionContext connectionContext = null;
	/**
	 * Helper bound to the same router; its issueRtrvCommand(command, aid) is how most methods
	 * queue the read-back after an edit, and also how Monitor changes are sent as ENT-EQPT or
	 * DLT-EQPT.
	 */
	private CommonUtils utils = null;
	private int allIndex = -1;
	private String[] allAids = null;
	private String DLG_MESSAGE = "Value should be in the range 0-255";
	private IInterfaceManager theManager;
	/**
	 * Static, so one value is shared by every instance; setOutputPortParams clears it before
	 * sending and then compares it with "COMPLD", ignoring case, to pick between a connection-tree
	 * refresh and an equipment retrieve.
	 */
	public static String cmdStatus="";

	
	/**
	 * Captures the TID and DevName from the router at this point, so the router must already hold
	 * its connection info; the connection context comes from the static getter rather than from
	 * the caller.
	 */
	public TL1SetCommands(INetworkElement ane, IPDRouter arouter) {
		this.connectionContext = ConnectionStateContext
				.getConnectionStateContext();
		this.router = arouter;
		this.tid = router.getTid();
		this.aid = router.getConnectionInfo().getString("DevName");
		this.ne = ane;
		utils = new CommonUtils(router);
	}

	/**
	 * Sends ED-COM for each changed port setting, then ED-EQPT for the pass-through and user-port
	 * settings, and if anything changed queues RTRV-COM for all ports followed by RTRV-EQPT for
	 * the device, with comAdm handed to both retrieve listeners.
	 */
	public void setComms(IStringMessage newValueMsg,
			IStringMessage oldValueMsg, CommAdmin comAdm) {

		boolean modified = false;
		// Each row is message key prefix, TL1 keyword and port AID; the message key read is prefix
		// plus AID, so the first column must match the message keys exactly, including any
		// trailing space. The loop stops at the "END" row, which must stay last.
		String[][] commArray = {
				/********** COM1 **********/
				{ "BAUD", "BAUD", "COM-1" }, // 0
				{ "MONMSG", "MONMSG", "COM-1" },// 1
				{ "ECHO ", "ECHO", "COM-1" }, // 2
				{ "KEEPALIVE", "KEEPALIVE", "COM-1" }, // 3
				{ "ENDOFTEXT", "ENDOFTEXT", "COM-1" }, // 4
				{ "COMPRI", "COMPRI", "COM-1" }, // 5
				{ "AUTOLOGOFF ", "AUTOLOGOFF", "COM-1" }, // 6
				{ "HWCONTROL", "HWCONTROL", "COM-1" }, // 7
				{ "SWCONTROL", "SWCONTROL", "COM-1" }, // 8
				{ "PARITY", "PARITY", "COM-1" }, // 9
				{ "STOP", "STOP", "COM-1" }, // 10
				/********** *COM2 **********/

				{ "BAUD", "BAUD", "COM-2" }, // 0
				{ "MONMSG", "MONMSG", "COM-2" },// 1
				{ "ECHO ", "ECHO", "COM-2" }, // 2
				{ "KEEPALIVE", "KEEPALIVE", "COM-2" }, // 3
				{ "ENDOFTEXT", "ENDOFTEXT", "COM-2" }, // 4
				{ "COMPRI", "COMPRI", "COM-2" }, // 5
				{ "AUTOLOGOFF ", "AUTOLOGOFF", "COM-2" }, // 6
				{ "HWCONTROL", "HWCONTROL", "COM-2" }, // 7
				{ "SWCONTROL", "SWCONTROL", "COM-2" }, // 8
				{ "PARITY", "PARITY", "COM-2" }, // 9
				{ "STOP", "STOP", "COM-2" }, // 10

				/********** *COM3 **********/

				{ "BAUD", "BAUD", "COM-3" }, // 0
				{ "MONMSG", "MONMSG", "COM-3" },// 1
				{ "ECHO ", "ECHO", "COM-3" }, // 2
				{ "KEEPALIVE", "KEEPALIVE", "COM-3" }, // 3
				{ "ENDOFTEXT", "ENDOFTEXT", "COM-3" }, // 4
				{ "COMPRI", "COMPRI", "COM-3" }, // 5
				{ "AUTOLOGOFF ", "AUTOLOGOFF", "COM-3" }, // 6
				{ "HWCONTROL", "HWCONTROL", "COM-3" }, // 7
				{ "SWCONTROL", "SWCONTROL", "COM-3" }, // 8
				{ "PARITY", "PARITY", "COM-3" }, // 9
				{ "STOP", "STOP", "COM-3" }, // 10

				/********** *COM5551 **********/
				{ "MONMSG", "MONMSG", "COM-5551" },// 1
				{ "ECHO ", "ECHO", "COM-5551" }, // 2
				{ "KEEPALIVE", "KEEPALIVE", "COM-5551" }, // 3
				{ "ENDOFTEXT", "ENDOFTEXT", "COM-5551" }, // 4
				{ "COMPRI", "COMPRI", "COM-5551" }, // 5
				{ "AUTOLOGOFF ", "AUTOLOGOFF", "COM-5551" }, // 6
				{ "SWCONTROL", "SWCONTROL", "COM-5551" }, // 8

				/********** *COM5001 **********/
				{ "MONMSG", "MONMSG", "COM-5001" },// 1
				{ "ECHO ", "ECHO", "COM-5001" }, // 2
				{ "KEEPALIVE", "KEEPALIVE", "COM-5001" }, // 3
				{ "ENDOFTEXT", "ENDOFTEXT", "COM-5001" }, // 4
				{ "COMPRI", "COMPRI", "COM-5001" }, // 5
				{ "AUTOLOGOFF ", "AUTOLOGOFF", "COM-5001" }, // 6
				{ "SWCONTROL", "SWCONTROL", "COM-5001" }, // 8

				/********** *COM5002 **********/
				{ "MONMSG", "MONMSG", "COM-5002" },// 1
				{ "ECHO ", "ECHO", "COM-5002" }, // 2
				{ "KEEPALIVE", "KEEPALIVE", "COM-5002" }, // 3
				{ "ENDOFTEXT", "ENDOFTEXT", "COM-5002" }, // 4
				{ "COMPRI", "COMPRI", "COM-5002" }, // 5
				{ "AUTOLOGOFF ", "AUTOLOGOFF", "COM-5002" }, // 6
				{ "SWCONTROL", "SWCONTROL", "COM-5002" }, // 8

				/********** *COM5003 **********/
				{ "MONMSG", "MONMSG", "COM-5003" },// 1
				{ "ECHO ", "ECHO", "COM-5003" }, // 2
				{ "KEEPALIVE", "KEEPALIVE", "COM-5003" }, // 3
				{ "ENDOFTEXT", "ENDOFTEXT", "COM-5003" }, // 4
				{ "COMPRI", "COMPRI", "COM-5003" }, // 5
				{ "AUTOLOGOFF ", "AUTOLOGOFF", "COM-5003" }, // 6
				{ "SWCONTROL", "SWCONTROL", "COM-5003" }, // 8

				/********** *COM5004 **********/
				{ "MONMSG", "MONMSG", "COM-5004" },// 1
				{ "ECHO ", "ECHO", "COM-5004" }, // 2
				{ "KEEPALIVE", "KEEPALIVE", "COM-5004" }, // 3
				{ "ENDOFTEXT", "ENDOFTEXT", "COM-5004" }, // 4
				{ "COMPRI", "COMPRI", "COM-5004" }, // 5
				{ "AUTOLOGOFF ", "AUTOLOGOFF", "COM-5004" }, // 6
				{ "SWCONTROL", "SWCONTROL", "COM-5004" }, // 8
				{ "END", "END", "END" } };

		CommAdmin comm = comAdm;
		// Rows are processed in table order, so edits go out port by port, COM-1 first; every old
		// and new key must be present, because equals is called on the old value without a null
		// check.
		for (int index = 0; !(commArray[index][0]).equals("END"); index++) {

			String id = commArray[index][0];
			String keyword = commArray[index][1];
			String aid = commArray[index][2];
			String oldValue = oldValueMsg.getString(id + aid);
			// Baud values are normalised to full numbers so that different spellings compare
			// equal: old "115k" and new "115" both become "115000" and no command is sent.
			if (keyword.equals("BAUD")) {
				if (oldValue.equals("115k") || oldValue.equals("115"))
					oldValue = "115000";
				if (oldValue.equals("56k") || oldValue.equals("57.6k"))
					oldValue = "57600";
				if (oldValue.equals("38.4k") || oldValue.equals("38.4"))
					oldValue = "38400";
				if (oldValue.equals("19.2k") || oldValue.equals("19.2"))
					oldValue = "19200";
			}
			String newValue = newValueMsg.getString(id + aid);
			if (keyword.equals("BAUD")) {
				if (newValue.equals("115k") || newValue.equals("115"))
					newValue = "115000";
				if (newValue.equals("57.6k") || newValue.equals("56k"))
					newValue = "57600";
				if (newValue.equals("38.4k") || newValue.equals("38.4"))
					newValue = "38400";
				if (newValue.equals("19.2k") || newValue.equals("19.2"))
					newValue = "19200";
			}
			// Example: old "57.6k" and new "115k" normalise to "57600" and "115000", which differ,
			// so a command is built; the new value is then shortened below and sent as "115".
			if (!oldValue.equals(newValue)) {
				// Converts the normalised number back to the short form placed in VALUE00: 115000
				// to "115", 57600 to "57.6", 38400 to "38.4", 19200 to "19.2"; other values are
				// sent as they are.
				if (keyword.equals("BAUD")) {
					if (newValue.equals("115000"))
						newValue = "115";
					if (newValue.equals("57600"))
						newValue = "57.6";
					if (newValue.equals("38400"))
						newValue = "38.4";
					if (newValue.equals("19200"))
						newValue = "19.2";
				}
				IStringMessage ltl_msg = MessagePool
						.getStringMessage("TL1CommandMessage");
				// Building message parameters.
				ltl_msg.setString("Command", "ED-COM");
				ltl_msg.setString("TID", this.tid);
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("KEY00", keyword);
				ltl_msg.setString("VALUE00", newValue);

				// Registering the message.
				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				// Each changed row registers its own listener and then waits two seconds before
				// the next row, so a run that changes five rows spends about ten seconds here on
				// the calling thread.
				connectionContext.register(ltl_listener);
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {

				}
				modified = true;
			}

		}

		// DCD pass-through is edited on the device AID rather than a port AID, and goes out as
		// ED-EQPT with keyword DCDPASSTHRU; no pause follows this registration.
		String oldValue = oldValueMsg.getString("DCDPassThru");
		String newValue = newValueMsg.getString("DCDPassThru");
		if (!oldValue.equals(newValue)) {
			IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
			// Building message parameters.
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", this.tid);
			ltl_msg.setString("AID", this.aid);
			ltl_msg.setString("KEY00", "DCDPASSTHRU");
			ltl_msg.setString("VALUE00", newValue);

			// Registering the message.
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			modified = true;

		}

		// The user port is compared and sent by number only: "COM-5002" becomes "5002" on both
		// sides before comparison, so "COM-2" and "2" count as equal and VALUE00 never carries the
		// "COM-" prefix for the listed ports.
		String oldValue1 = oldValueMsg.getString("DCDUserPort");

		if (oldValue1.equals("COM-1"))
			oldValue1 = "1";
		if (oldValue1.equals("COM-2"))
			oldValue1 = "2";
		if (oldValue1.equals("COM-3"))
			oldValue1 = "3";
		if (oldValue1.equals("COM-5001"))
			oldValue1 = "5001";
		if (oldValue1.equals("COM-5002"))
			oldValue1 = "5002";
		if (oldValue1.equals("COM-5003"))
			oldValue1 = "5003";
		if (oldValue1.equals("COM-5004"))
			oldValue1 = "5004";

		String newValue1 = newValueMsg.getString("DCDUserPort");

		if (newValue1.equals("COM-1"))
			newValue1 = "1";
		if (newValue1.equals("COM-2"))
			newValue1 = "2";
		if (newValue1.equals("COM-3"))
			newValue1 = "3";
		if (newValue1.equals("COM-5001"))
			newValue1 = "5001";
		if (newValue1.equals("COM-5002"))
			newValue1 = "5002";
		if (newValue1.equals("COM-5003"))
			newValue1 = "5003";
		if (newValue1.equals("COM-5004"))
			newValue1 = "5004";
		if (!oldValue1.equals(newValue1)) {
			IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
			// Building message parameters.
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", this.tid);
			ltl_msg.setString("AID", this.aid);
			ltl_msg.setString("KEY00", "DCDUSERPORT");
			ltl_msg.setString("VALUE00", newValue1);

			// Registering the message.
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			modified = true;

		}

		// The read-back runs only when at least one of the three kinds of edit was sent; the
		// three-second pause lets the ED commands go out before RTRV-COM is queued.
		if (modified) {
			IStringMessage lcmd_msg = MessagePool
					.getStringMessage("TL1CommandMessage");

			lcmd_msg.setString("Command", "RTRV-COM");
			lcmd_msg.setString("TID", this.router.getTid());
			lcmd_msg.setString("AID", "ALL");

			RtrvComListener rcl = new RtrvComListener(comm, lcmd_msg, router);
			connectionContext.register(rcl);
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}

			// lcmd_msg is reused here: its Command and AID are overwritten after rcl was
			// registered and the pause, and the same object is given to rcl1.
			lcmd_msg.setString("Command", "RTRV-EQPT");
			lcmd_msg.setString("TID", this.router.getTid());
			lcmd_msg.setString("AID", this.router.getConnectionInfo()
					.getString("DevName"));
			RtrvComListener rcl1 = new RtrvComListener(comm, lcmd_msg, router);
			connectionContext.register(rcl1);
		}

	}

	/**
	 * Only the first entry of the new arrays is used: each old row whose AID equals the new
	 * message's "DevName" and whose alarm name equals new_Alarm[0] is compared field by field with
	 * that first new entry.
	 */
	public void setAlarmEdConfig(IStringMessage newmsg, IStringMessage oldmsg) {
		boolean needRtrv = false;
		String[] old_Aid = oldmsg.getStringArray("AlarmAttrAid");
		String[] old_Alarm = oldmsg.getStringArray("ALARM");
		String[] old_Time = oldmsg.getStringArray("time");
		String[] old_Sev1 = oldmsg.getStringArray("Sev1");
		String[] old_Sev2 = oldmsg.getStringArray("Sev2");
		String[] old_Saff1 = oldmsg
				.getStringArray("ServiceAffecting1");
		String[] old_Saff2 = oldmsg
				.getStringArray("ServiceAffecting2");
		String[] new_Aid = newmsg.getStringArray("AlarmAttrAid");
		String[] new_Alarm = newmsg.getStringArray("ALARM");
		String[] new_Time = newmsg.getStringArray("time");
		String[] new_Sev1 = newmsg.getStringArray("Sev1");
		String[] new_Sev2 = newmsg.getStringArray("Sev2");
		String[] new_Saff1 = newmsg
				.getStringArray("ServiceAffecting1");
		String[] new_Saff2 = newmsg
				.getStringArray("ServiceAffecting2");
		for (int index = 0; index < old_Aid.length; index++) {

			// old_Aid is null-checked but old_Alarm is not, so every row with a non-null AID must
			// also have an alarm name; new_Alarm must have at least one entry.
			if (old_Aid[index] != null
					&& old_Aid[index].equals(newmsg.getString("DevName"))
					&& old_Alarm[index].equals(new_Alarm[0])) {
				// One message is shared by up to five changes: ALARM= and the alarm name stay in
				// Parm1 and Parm2, and each changed field overwrites Parm3 and Parm4 before the
				// same object is given to a new RtrvAlmConfigListener.
				IStringMessage ltl_msg = MessagePool
						.getStringMessage("TL1CommandMessage");

				ltl_msg.setString("Command", "ED-EQPT");
				ltl_msg.setString("TID", this.tid);
				ltl_msg.setString("AID", newmsg.getString("DevName"));
				ltl_msg.setString("Parm1", "ALARM=");
				ltl_msg.setString("Parm2", new_Alarm[0]);
				// A field is sent only when the new value is present and differs from the old one,
				// compared with case-sensitive equals; a null new value means "leave unchanged".
				if (new_Time[0] != null && !new_Time[0].equals(old_Time[index])) {
					ltl_msg.setString("Parm3", "TIME=");
					ltl_msg.setString("Parm4", new_Time[0]);
					ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg, router);
					connectionContext.register(ltl_listener);
					setTimeInterval(2000);
					needRtrv = true;
				}
				if (new_Sev1[0] != null
						&& !new_Sev1[0].equals(old_Sev1[index])) {
					ltl_msg.setString("Parm3", "SEVERITY1=");
					// Severity names are converted to device codes before sending, for example
					// "MAJOR" becomes "MJ".
					ltl_msg.setString("Parm4", setLevelTL1(new_Sev1[0]));
					ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg,router);
					connectionContext.register(ltl_listener);
					setTimeInterval(2000);
					needRtrv = true;
				}
				if (new_Sev2[0] != null
						&& !new_Sev2[0].equals(old_Sev2[index])) {
					ltl_msg.setString("Parm3", "SEVERITY2=");
					ltl_msg.setString("Parm4", setLevelTL1(new_Sev2[0]));
					ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg,router);
					connectionContext.register(ltl_listener);
					setTimeInterval(2000);
					needRtrv = true;
				}
				if (new_Saff1[0] != null
						&& !new_Saff1[0].equals(old_Saff1[index])) {
					ltl_msg.setString("Parm3", "SERAFF1=");
					ltl_msg.setString("Parm4", new_Saff1[0]);
					ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg,router);
					connectionContext.register(ltl_listener);
					setTimeInterval(2000);
					needRtrv = true;
				}
				if (new_Saff2[0] != null
						&& !new_Saff2[0].equals(old_Saff2[index])) {
					ltl_msg.setString("Parm3", "SERAFF2=");
					ltl_msg.setString("Parm4", new_Saff2[0]);
					ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg,router);
					connectionContext.register(ltl_listener);
					needRtrv = true;
				}

			}
		}
		// A single four-second wait and one RTRV-EQPT for ALL follow any number of alarm edits,
		// rather than one retrieve per edit.
		if (needRtrv) {
			try {
				Thread.currentThread();
				Thread.sleep(4000);
			} catch (Exception e) {
			}
			utils.issueRtrvCommand("RTRV-EQPT", "ALL");

		}

	}

	/**
	 * Maps display severity names to TL1 codes, for example "NOT ALARMED" to "NA" and "CLEARED" to
	 * "CLEAR"; any other text, including codes already in short form, is returned unchanged.
	 * Matching is case-sensitive, so "major" is passed through as is.
	 */
	private String setLevelTL1(String level) {
		if (level.equals("CRITICAL")) {
			return "CR";
		} else if (level.equals("MAJOR")) {
			return "MJ";
		} else if (level.equals("MINOR")) {
			return "MN";
		} else if (level.equals("NOT ALARMED")) {
			return "NA";
		} else if (level.equals("EVENT")) {
			return "EV";
		} else if (level.equals("NOT REPORTED")) {
			return "NR";
		} else if (level.equals("CLEARED")) {
			return "CLEAR";
		} else
			return level;

	}

	/**
	 * Compares eight IP settings, each held as a single string in the new message and as an array
	 * in the old one, and sends ED-EQPT with KEY and VALUE for each one that changed, all on the
	 * device AID.
	 */
	public void setEthernetConfig(IStringMessage newmsg, IStringMessage oldmsg) {
		String timer[] = oldmsg.getStringArray("Inactivity Timer");
		String ne[] = oldmsg.getStringArray("Network Element IP");
		String gateway[] = oldmsg.getStringArray("Default Gateway IP");
		String subway[] = oldmsg.getStringArray("Subnetwork Network IP");
		String pri_ip[] = oldmsg.getStringArray("Primary IP Address");
		String pri_port[] = oldmsg.getStringArray("Primary Port");
		String sec_ip[] = oldmsg.getStringArray("Secondary IP Address");
		String sec_port[] = oldmsg.getStringArray("Secondary Port");

		// Only element 1 of each old array is compared, so each old array must have at least two
		// entries or an ArrayIndexOutOfBoundsException is thrown.
		String old_time = timer[1];
		String old_pri = pri_ip[1];

		String times = newmsg.getString("TIMER");
		String NE = newmsg.getString("NE");
		String gateways = newmsg.getString("GATE");
		String subways = newmsg.getString("SUB");
		String pri_ips = newmsg.getString("PRIIP");
		String pri_ports = newmsg.getString("PRIPORT");
		String sec_ips = newmsg.getString("SECIP");
		String sec_ports = newmsg.getString("SECPORT");
    int index=1;
		boolean needRtrv = false;
		// An empty new value means "no change" and is never sent, so a setting cannot be cleared
		// through this method; a non-empty value is sent only when it differs from element 1,
		// case-sensitively.
		if (!times.equals("") && !times.equals(timer[index])) {

			// Creating a message and setting its command parameters.
			IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");

			// Building message parameters.
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", this.tid);
			ltl_msg.setString("AID", this.aid);
			ltl_msg.setString("KEY", "IPINACT");
			ltl_msg.setString("VALUE", times);
			ITLListener ltl_listener = new SetEqptListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			needRtrv = true;
			try {

				Thread.currentThread();
				// The inactivity timer is followed by a one-second pause; each of the other seven
				// settings waits two seconds after registering.
				Thread.sleep(1000);
			} catch (Exception e) {
			}

		}
		if (!NE.equals("") && !NE.equals(ne[index])) {

			// Creating a message and setting its command parameters.
			IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");

			// Building message parameters.
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", this.tid);
			ltl_msg.setString("AID", this.aid);
			ltl_msg.setString("KEY", "IPNE");
			ltl_msg.setString("VALUE", NE);
			ITLListener ltl_listener = new SetEqptListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			needRtrv = true;
			try {

				Thread.currentThread();
				Thread.sleep(2000);
			} catch (Exception e) {
			}

		}

		if (!gateways.equals("") && !gateways.equals(gateway[index])) {

			// Creating a message and setting its command parameters.
			IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");

			// Building message parameters.
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", this.tid);
			ltl_msg.setString("AID", this.aid);
			ltl_msg.setString("KEY", "IPGATE");
			ltl_msg.setString("VALUE", gateways);
			ITLListener ltl_listener = new SetEqptListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			needRtrv = true;
			try {

				Thread.currentThread();
				Thread.sleep(2000);
			} catch (Exception e) {
			}

		}

		if (!subways.equals("") && !subways.equals(subway[index])) {

			// Creating a message and setting its command parameters.
			IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");

			// Building message parameters.
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", this.tid);
			ltl_msg.setString("AID", this.aid);
			ltl_msg.setString("KEY", "IPSUBNET");
			ltl_msg.setString("VALUE", subways);
			ITLListener ltl_listener = new SetEqptListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			needRtrv = true;
			try {

				Thread.currentThread();
				Thread.sleep(2000);
			} catch (Exception e) {
			}

		}

		if (!pri_ips.equals("") && !pri_ips.equals(pri_ip[index])) {

			// Creating a message and setting its command parameters.
			IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");

			// Building message parameters.
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", this.tid);
			ltl_msg.setString("AID", this.aid);
			ltl_msg.setString("KEY", "IPEM1");
			ltl_msg.setString("VALUE", pri_ips);
			ITLListener ltl_listener = new SetEqptListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			needRtrv = true;
			try {

				Thread.currentThread();
				Thread.sleep(2000);
			} catch (Exception e) {
			}

		}

		if (!pri_ports.equals("") && !pri_ports.equals(pri_port[index])) {

			// Creating a message and setting its command parameters.
			IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");

			// Building message parameters.
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", this.tid);
			ltl_msg.setString("AID", this.aid);
			ltl_msg.setString("KEY", "IPEM1PORT");
			ltl_msg.setString("VALUE", pri_ports);
			ITLListener ltl_listener = new SetEqptListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			needRtrv = true;
			try {

				Thread.currentThread();
				Thread.sleep(2000);
			} catch (Exception e) {
			}

		}

		if (!sec_ips.equals("") && !sec_ips.equals(sec_ip[index])) {

			// Creating a message and setting its command parameters.
			IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");

			// Building message parameters.
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", this.tid);
			ltl_msg.setString("AID", this.aid);
			ltl_msg.setString("KEY", "IPEM2");
			ltl_msg.setString("VALUE", sec_ips);
			ITLListener ltl_listener = new SetEqptListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			needRtrv = true;
			try {

				Thread.currentThread();
				Thread.sleep(2000);
			} catch (Exception e) {
			}

		}

		if (!sec_ports.equals("") && !sec_ports.equals(sec_port[index])) {

			// Creating a message and setting its command parameters.
			IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");

			// Building message parameters.
			ltl_msg.setString("Command", "ED-EQPT");
			ltl_msg.setString("TID", this.tid);
			ltl_msg.setString("AID", this.aid);
			ltl_msg.setString("KEY", "IPEM2PORT");
			ltl_msg.setString("VALUE", sec_ports);
			ITLListener ltl_listener = new SetEqptListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			needRtrv = true;
			try {

				Thread.currentThread();
				Thread.sleep(2000);
			} catch (Exception e) {
			}

		}

		// After any IP change the method waits two more seconds and then asks for all equipment
		// once, so the read-back reflects every edit sent above.
		if (needRtrv) {
			try {

				Thread.currentThread();
				Thread.sleep(2000);
			} catch (Exception e) {
			}
			utils.issueRtrvCommand("RTRV-EQPT", "ALL");

		}

	}

    /**
     * Sends the alarm-output and framing edits for an output port, and after a change either
     * refreshes the connection tree or retrieves all equipment, depending on the AID chosen and
     * the command status.
     */
    public void setOutputPortParams(IStringMessage newValueMsg,IStringMessage oldValueMsg) {
	 
	  boolean[] modified;
	  // "AID" is the port's current AID and "OutAid" the one chosen in the new message;
	  // setOutputPortEdEqpt sends to OutAid when it is not empty.
	  String oldAid = oldValueMsg.getString("AID");
	  String newAid = newValueMsg.getString("OutAid");
	  
	  //Reset cmdStatus for each execution.
	  cmdStatus = "";
	  
	  // cmdStatus is cleared just before this call, so an earlier "COMPLD" cannot satisfy the
	  // check below.
	  modified = setOutputPortEdEqpt(newValueMsg, oldValueMsg);
	  try {
		    Thread.currentThread().sleep(2000);
		   } 
	      catch (Exception e) {}
	      
	      // Only flags 0 and 1 are set by setOutputPortEdEqpt. The tree is refreshed only when a
	      // non-empty OutAid differs from the old AID, ignoring case, and cmdStatus reads "COMPLD"
	      // after the pause; otherwise, for example when only the framing changed, RTRV-EQPT ALL
	      // is queued instead.
	      if( (modified[0]) || (modified[1]) ) {
	    	  //refresh the connection tree when a new output AID was set and the command completed
	    	  if(!newAid.equals("") && (cmdStatus.equalsIgnoreCase("COMPLD")) && 
	    			  isStringDifferent(oldAid,newAid)){
	    		  //Refreshing Connection Tree
	    		  new RefreshConnectionCommand(CommonUtils.getManager()).execute(); 
	    	  }else{
	    	      utils.issueRtrvCommand("RTRV-EQPT", "ALL");
	    	  }
	    	  
	      }
	 
  } 

  /**
   * Sends the input-port edits and then chooses retrieves by flag: a frequency or SSM change (flag
   * 2) retrieves all equipment; ensembler, monitor, signal, SSM channel or framing changes
   * retrieve this port's AID.
   */
  public void setInputPortParams(IStringMessage newValueMsg,
                                 IStringMessage oldValueMsg) {
    boolean[] modified;
    
    modified = setInputPortEdEqpt(newValueMsg, oldValueMsg);
    try {
    Thread.currentThread().sleep(2000);
        } catch (Exception e) {}
      if (modified[2]) 
          utils.issueRtrvCommand("RTRV-EQPT", "ALL");
         
    // Ensembler or monitor changes (flags 0 and 1) also trigger a reference-status retrieve on the
    // device AID, two seconds after the port retrieve.
    if( (modified[0]) || (modified[1]) || (modified[3]) || (modified[4]) || (modified[5]) ) {
      utils.issueRtrvCommand("RTRV-EQPT", newValueMsg.getString("AID"));
 
      if( (modified[0]) || (modified[1]) ) {
        setTimeInterval(2000);
        utils.issueRtrvCommand("RTRV-REF-STATUS", newValueMsg.getString("DevName"));
      }
    }


  }

/**
 * Sends up to six antenna edits and, if any of them changed, waits two seconds and retrieves all
 * equipment once.
 */
public void setGPSAntennaParams(IStringMessage newValueMsg,
        IStringMessage oldValueMsg) {
boolean[] modified;

modified = setGPSAntennaEdEqpt(newValueMsg, oldValueMsg);

	   try {
	    Thread.currentThread().sleep(2000);
			} catch (Exception e) {}
	  if( (modified[0]) || (modified[1]) || (modified[2]) || (modified[3]) || (modified[4]) || (modified[5]) ) {
	    utils.issueRtrvCommand("RTRV-EQPT", "ALL");
	  }
}



/**
 * Each attribute is compared and sent by its own call, so one change is one ED-EQPT command, and
 * each sent command is followed by a two-second pause inside the builder.
 */
private boolean[] setGPSAntennaEdEqpt(IStringMessage newValueMsg,
IStringMessage oldValueMsg) {
boolean[] modified = new boolean[6];

for (int i = 0; i < 6; i++) {
modified[i] = false;
}

// ED-EQPT for Cable Length
modified[0] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg,
"ED-EQPT", "AntennaLength", "ANTCBLDLY", true);

// ED-EQPT for Antenna Mask Elevation
modified[1] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg,
"ED-EQPT", "AntennaMask", "ANTELEVMASK", true);

// ED-EQPT for Antenna Mode
modified[2] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg,
"ED-EQPT", "AntennaMode", "ANTMODE", true);

// ED-EQPT for Antenna Latitude
String strGpsLatitude = newValueMsg.getString("AntennaLatitude");
// The latitude must hold four "-"-separated tokens; fewer make nextToken throw
// NoSuchElementException, and extra tokens are ignored and dropped when the value is rebuilt.
StringTokenizer strLatitudeToken 	= new StringTokenizer(strGpsLatitude,"-");
String strLatitude 					= strLatitudeToken.nextToken();
String strLatDegree 				= strLatitudeToken.nextToken();
String strLatMin					= strLatitudeToken.nextToken();
String strLatDecMin 				= strLatitudeToken.nextToken();
// Pads the decimal-minutes token to three digits when it does not start with "0": "5" becomes
// "005" and "45" becomes "045", while "123" or "045" stay as they are. A non-numeric token makes
// Integer.parseInt throw NumberFormatException.
if(!strLatDecMin.startsWith("0")){
if(Integer.parseInt(strLatDecMin) < 10){
strLatDecMin  =  "00" + strLatDecMin;
}else if(Integer.parseInt(strLatDecMin) >= 10 && Integer.parseInt(strLatDecMin) <= 99){
strLatDecMin		= "0" + strLatDecMin;
}
// Only a padded value is written back to newValueMsg; the comparison with the old value below then
// sees the three-digit form, so the stored old value must use the same padding or every save
// counts as a change.
strGpsLatitude = strLatitude + "-" + strLatDegree + "-" + strLatMin + "-" + strLatDecMin;
newValueMsg.setString("AntennaLatitude",strGpsLatitude);						
}
strLatitude 				= null;
strLatDegree 				= null;
strLatMin					= null;
strLatDecMin 				= null;
strGpsLatitude = null;

modified[3] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg,
"ED-EQPT", "AntennaLatitude", "MANLAT", true);


// ED-EQPT for Antenna Longitude
String strGpsLongitude = newValueMsg.getString("AntennaLongitude");
// Longitude gets the same four-token parsing and three-digit padding of decimal minutes as
// latitude, and the same exceptions on malformed input.
StringTokenizer strLongitudeToken 	= new StringTokenizer(strGpsLongitude,"-");
String strLongitude 				= strLongitudeToken.nextToken();
String strLongDegree 				= strLongitudeToken.nextToken();
String strLongMin					= strLongitudeToken.nextToken();
String strLongDecMin 				= strLongitudeToken.nextToken();
if(!strLongDecMin.startsWith("0")){
if(Integer.parseInt(strLongDecMin) < 10){
strLongDecMin  =  "00" + strLongDecMin;
}else if(Integer.parseInt(strLongDecMin) >= 10 && Integer.parseInt(strLongDecMin) <= 99){
strLongDecMin		= "0" + strLongDecMin;
}
strGpsLongitude = strLongitude + "-" + strLongDegree + "-" + strLongMin + "-" + strLongDecMin;
newValueMsg.setString("AntennaLongitude",strGpsLongitude);						
}
strLongitude 				= null;
strLongDegree 				= null;
strLongMin					= null;
strLongDecMin 				= null;
strGpsLongitude = null;

modified[4] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg,
"ED-EQPT", "AntennaLongitude", "MANLONG", true);

// ED-EQPT for Antenna Elevation
modified[5] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg,
"ED-EQPT", "AntennaElevation", "MANELEVALT", true);

return modified;
}



  /**
   * Sets flags 0 and 1 for every port; AIDs starting with "RO" get only flag 2 for frequency, and
   * other AIDs get flags 2 to 5 for SSM, signal, SSM channel and framing. The array has 15 slots,
   * and slots not set stay false by Java's default.
   */
  private boolean[] setInputPortEdEqpt(IStringMessage newValueMsg,
                                       IStringMessage oldValueMsg) {
    boolean[] modified  = new boolean[15];
    for (int i = 0 ; i < 5 ; i++) {
      modified[i]       = false;
    }

    // ED-EQPT for Ensembler Interface
    modified[0] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg,
        "ED-EQPT", "Ensembler", "ENSEMBLER", true);

    // ED-EQPT for MONITOR Interface
    modified[1] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg,
        "ED-EQPT", "Monitor", "MONITOR", true);

    // The "RO" test is on the AID in the new message and is case-sensitive.
    if (newValueMsg.getString("AID").startsWith("RO")) {
      // ED-EQPT for Rb Oscillator Frequency
          modified[2] = buildROFreqCommandKeyValueParams(newValueMsg, oldValueMsg,
        "ED-EQPT", "Frequency", "ROFREQ", true);

    } else {

      // ED-EQPT for Synchronization Status Messaging in
       modified[2] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg,
                   "ED-EQPT", "SSM", "SSM", true);

      // ED-EQPT for Signal Type
        modified[3] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg,
                   "ED-EQPT", "Signal", "SIGNAL", true);

    // ED-EQPT for In Port SSM Channel
    modified[4] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg,
        "ED-EQPT", "SSMChannel", "SSMCHANNEL", true);

    // ED-EQPT for SPAN Frame Format
    modified[5] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg,
    "ED-EQPT", "SPANFraming", "FRAMING", true);

    }

    return modified;
  }

/**
 * Flag 0 is the alarm output and flag 1 the frame type; both are sent through the builder that
 * targets OutAid.
 */
private boolean[] setOutputPortEdEqpt(IStringMessage newValueMsg,
IStringMessage oldValueMsg) {

	boolean[] modified = new boolean[15];
	for (int i = 0; i < 2; i++) {
	modified[i] = false;
	}

	modified[0] = buildTL1CommandKeyValueParamsforOut(newValueMsg, oldValueMsg,
	"ED-EQPT", "AlarmOut", "ALMOUT");
	
	modified[1] = buildTL1CommandKeyValueParamsforOut(newValueMsg, oldValueMsg,
	"ED-EQPT", "FrameType", "FRAMING");
	
	return modified;
}


/**
 * Builds one message holding every changed attribute as numbered KEY and VALUE pairs, numbered by
 * a running count n so the pairs stay contiguous even when unchanged attributes are skipped, and
 * returns whether any pair was added; the message is only filled and is not registered here.
 */
private boolean buildTL1CommandKeyValueParams(IStringMessage newValueMsg,
                                             IStringMessage oldValueMsg,
                                             String tl1Command,
                                             String[] attrIdArray,
                                             String[] tl1KeyArray,
                                             boolean useAid) {
  // The mismatch is only logged and the loop goes on; because both arrays are indexed with i,
  // tl1KeyArray must be at least as long as attrIdArray.
  if (attrIdArray.length != tl1KeyArray.length) {
DCILog.debug("TL1SetCommands:buildTL1CommandKeyValueParams: ERROR - attrIdArray and tl1KeyArray are different lengths");
  }
  boolean change = false;

  String newValue ;
  String oldValue ;
  String key, value, aidStr;
  IStringMessage ltl_msg   = MessagePool
                                 .getStringMessage("TL1CommandMessage");
  ltl_msg.setString("Command", tl1Command);
  ltl_msg.setString("TID"    , tid);
  
  aidStr = "";
  if (useAid == true)
    aidStr = newValueMsg.getString("AID");
  ltl_msg.setString("AID"    , aidStr);

  int n = 0;
  for (int i = 0; i < attrIdArray.length; i++) {
    newValue = newValueMsg.getString(attrIdArray[i]);
    oldValue = oldValueMsg.getString(attrIdArray[i]);

    if (isStringDifferent(newValue, oldValue) == true) {
       key = "KEY" + CommonUtils.formatNumber(n, 2);
       value = "VALUE" + CommonUtils.formatNumber(n, 2);
       n++;
      ltl_msg.setString(key, tl1KeyArray[i]);
      ltl_msg.setString(value, newValue);
      change = true;
    }
  }
  return change;
}

/**
 * Compares one attribute and, if it changed, either sends ENT-EQPT or DLT-EQPT through the helper
 * for monitor changes, or registers a SetListener for an edit with a single key-value pair; useAid
 * chooses between the message's "AID" and an empty AID.
 */
private boolean buildTL1CommandKeyValueParams(IStringMessage newValueMsg,
                                             IStringMessage oldValueMsg,
                                             String tl1Command,
                                             String attrId,
                                             String tl1Key,
                                             boolean useAid) {
  boolean change = false;

  String newValue ;
  String oldValue ;
  String key, value, aidStr;
  IStringMessage ltl_msg   = MessagePool
                                 .getStringMessage("TL1CommandMessage");
  ltl_msg.setString("Command", tl1Command);
  ltl_msg.setString("TID"    , tid);
  aidStr = "";
   if (useAid == true){
     aidStr = newValueMsg.getString("AID");
  }
  ltl_msg.setString("AID"    , aidStr);

  int n = 0;
  newValue = newValueMsg.getString(attrId);
  oldValue = oldValueMsg.getString(attrId);

  // Comparison ignores case and treats a newly present value as a change but a value that became
  // null as no change.
  if (isStringDifferent(newValue, oldValue) == true) {
    // A monitor change to "ALW" or "INH" is sent as ENT-EQPT or DLT-EQPT.
    if (tl1Command.equals("ED-EQPT") && attrId.equals("Monitor") &&
        newValue.equals("ALW")) {
      utils.issueRtrvCommand("ENT-EQPT", aidStr);
    } else if (tl1Command.equals("ED-EQPT") && attrId.equals("Monitor")
        && newValue.equals("INH")) {
      utils.issueRtrvCommand("DLT-EQPT", aidStr);
    } else if(tl1Command.equals("ED-EQPT") && aidStr.startsWith( "OPT" )
    	      && tl1Key.equals("MONITOR") && newValue.equals("ALW")) {
    	utils.issueRtrvCommand("ENT-EQPT", aidStr);	
    } else if(tl1Command.equals("ED-EQPT") && aidStr.startsWith( "OPT" )
      	      && tl1Key.equals("MONITOR") && newValue.equals("INH")) {
      	utils.issueRtrvCommand("DLT-EQPT", aidStr);	
    }else {

      // n is always 0 here, so the single pair goes out as the first numbered KEY and VALUE.
      key = "KEY" + CommonUtils.formatNumber(n, 2);
      value = "VALUE" + CommonUtils.formatNumber(n, 2);
      n++;
      ltl_msg.setString(key, tl1Key);
      ltl_msg.setString(value, newValue);

      // Invoke Listeners
      ITLListener ltl_listener = new SetListener(ltl_msg, router);
      connectionContext.register(ltl_listener);
    }
    // Every branch counts as a change and is followed by a two-second pause, including the
    // ENT-EQPT and DLT-EQPT paths that bypass the key-value message.
    change = true;
 setTimeInterval(2000);

    
  }
  return change;
}

/**
 * Same compare-then-register flow as the single-attribute builder but with no monitor special
 * cases and no pause: a changed value is always sent as an edit with one key-value pair through a
 * SetListener.
 */
private boolean buildTL1CommandFrameType(IStringMessage newValueMsg,
        IStringMessage oldValueMsg,
        String tl1Command,
        String attrId,
        String tl1Key,
        boolean useAid) {
		boolean change = false;
		
		String newValue ;
		String oldValue ;
		String key, value, aidStr;
		IStringMessage ltl_msg   = MessagePool
		  .getStringMessage("TL1CommandMessage");
		ltl_msg.setString("Command", tl1Command);
		ltl_msg.setString("TID"    , tid);
		aidStr = "";
		if (useAid == true){
		aidStr = newValueMsg.getString("AID");
		}
		ltl_msg.setString("AID"    , aidStr);
		
		int n = 0;
		newValue = newValueMsg.getString(attrId);
		oldValue = oldValueMsg.getString(attrId);
		if (isStringDifferent(newValue, oldValue) == true) {
		
		key = "KEY" + CommonUtils.formatNumber(n, 2);
		value = "VALUE" + CommonUtils.formatNumber(n, 2);
		n++;
		ltl_msg.setString(key, tl1Key);
		ltl_msg.setString(value, newValue);
		
		// Invoke Listeners
		ITLListener ltl_listener = new SetListener(ltl_msg, router);
		connectionContext.register(ltl_listener);
		change = true;
		}
		return change;
		}

  /**
   * Sends the oscillator frequency on the device AID from the router connection rather than the
   * message's AID, converts the value to the device form, and records the chosen frequency on the
   * connection info.
   */
  private boolean buildROFreqCommandKeyValueParams(IStringMessage newValueMsg,
														   IStringMessage  oldValueMsg,
												           String          tl1Command,
												           String          attrId,
												           String          tl1Key,
												           boolean         useAid) {
          boolean change = false;

          String newValue ;
          String oldValue ;
          String key, value, aidStr;
          IStringMessage ltl_msg   = MessagePool
                                         .getStringMessage("TL1CommandMessage");
          ltl_msg.setString("Command", tl1Command);
          ltl_msg.setString("TID"    , tid);
          aidStr = "";
          if (useAid == true){
          aidStr = this.router.getConnectionInfo().getString("DevName");
          }
          ltl_msg.setString("AID"    , aidStr);

          int n = 0;
          newValue = newValueMsg.getString(attrId);
          oldValue = oldValueMsg.getString(attrId);

          if (isStringDifferent(newValue, oldValue) == true) {
            key = "KEY" + CommonUtils.formatNumber(n, 2);
            value = "VALUE" + CommonUtils.formatNumber(n, 2);
            n++;
            //The frequency is sent as "5" or "10" instead of "5MHZ" or "10MHZ"
            if(newValue.equals("5MHZ")) {
            	newValue = "5";
            }
            if(newValue.equals("10MHZ")) {
            	newValue = "10";  
            }
            ltl_msg.setString(key, tl1Key);
            ltl_msg.setString(value, newValue);

            // Invoke Listeners
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
            change = true;
          	// The stored setting is derived from the value sent: "5" records "5MHZ", and any other
          	// value, including one not in the two spellings above, records "10MHZ".
          	if(newValue.equals("5")){
          		router.getConnectionInfo().setString("ROFrequency", "5MHZ");
          	}else{
          		router.getConnectionInfo().setString("ROFrequency", "10MHZ");
          	}

     }
          return change;
        }
  /**
   * Returns true when the new value is present and the old one is null, or both are present and
   * differ ignoring case ("ALW" against "alw" is no change); a null new value or two nulls give
   * false.
   */
  private boolean isStringDifferent(String anew, String aold) {
    boolean comp = false;
    if ( (anew != null) && (aold == null)) {
      comp = true;
    }
    if ( (anew == null) && (aold != null)) {
      comp = false;
    }
    if ( (anew != null) && (aold != null)) {
      if (anew.equalsIgnoreCase(aold) != true) {
        comp = true;
      }
    }
    return comp;
  }
/**
 * Sends SET-SID when the name changed and then, after a two-second wait, retrieves all equipment
 * through a RtrvHdrListener; the wait happens even when nothing changed.
 */
public void setSystemId(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

                boolean  modified = setSid(newValueMsg, oldValueMsg);
                try{
                Thread.currentThread().sleep(2000);                              
                }catch(Exception e){}
           if(modified)     
                {
                IStringMessage lnetype_msg  = MessagePool
                                                  .getStringMessage("TL1CommandMessage");

                lnetype_msg.setString("Command", "RTRV-EQPT");
                lnetype_msg.setString("TID", "");
                lnetype_msg.setString("AID", "ALL");
                ITLListener lnetype_listener = new RtrvHdrListener(lnetype_msg,router);
                connectionContext.register(lnetype_listener);
          	}
        }

/**
 * The new name is applied to the router's TID before the SET-SID listener is registered, so
 * commands built afterward from router.getTid() already use it; the command itself is built with
 * an empty TID.
 */
private boolean setSid(IStringMessage newValueMsg,IStringMessage oldValueMsg) {
boolean change = false;
String tl1Command = "SET-SID";
String tl1Key="NAME";
String newValue ;
String oldValue ;
String aidStr;
IStringMessage ltl_msg= MessagePool.getStringMessage("TL1CommandMessage");


ltl_msg.setString("Command", tl1Command);
ltl_msg.setString("TID"    , "");
aidStr = "";

newValue = newValueMsg.getString("Name");
oldValue = oldValueMsg.getString("Name");
if (isStringDifferent(newValue, oldValue) == true) {
this.router.setTid(newValue);
change=true;
}
// VALUE is set even when nothing changed, but the message is registered only when change is true.
ltl_msg.setString("VALUE", newValue);

if(change) {

// Invoke Listeners
ITLListener ltl_listener = new SetSidListener(ltl_msg, router);
connectionContext.register(ltl_listener);

}
return change;
}

/**
 * Sends ED-DAT for date, time or mode changes and, only if something changed and the router
 * reports its connection open, queues RTRV-INVENTORY on the device AID after a two-second wait.
 */
public void setSystemDate(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

        boolean modified = setDateTime(newValueMsg,oldValueMsg);
                                try {
                                Thread.currentThread().sleep(2000);
                                } catch (Exception e) {}

                        if( (modified) && (this.router.isConnectionOpen()) )
                      {
                              String aid;
                              String tid;

                         tid=this.router.getTid();
                         aid = this.router.getConnectionInfo().getString("DevName");

                        // Creating a message and setting its command parameters.
                        IStringMessage lmsg = MessagePool
                                .getStringMessage("TL1CommandMessage");

                        lmsg.setString("Command", "RTRV-INVENTORY");
                        lmsg.setString("TID", "");
                        lmsg.setString("AID", aid);

                        // Invoke Listeners
                        ITLListener llistener = new RtrvInventoryListener(lmsg,
                                this.router);
                        connectionContext.register(llistener);

                                                  }
          }

private boolean setDateTime(IStringMessage newValueMsg,IStringMessage oldValueMsg) {
				return buildTl1EdDateCommand(newValueMsg,oldValueMsg,"ED-DAT","SysDate","SysTime","SysMode");
}

/**
 * Builds one ED-DAT message with fixed slots for date, time and mode; a change to any one of the
 * three sets change and registers a SetSysDateListener for the whole message.
 */
private boolean buildTl1EdDateCommand(IStringMessage newValueMsg,
        IStringMessage oldValueMsg,
        String tl1Command,
        String tl1DateKey,
        String tl1TimeKey,
        String tl1ModeKey){       
        boolean change = false;
        
        String aidStr;
        IStringMessage ltl_msg = MessagePool
        .getStringMessage("TL1CommandMessage");
                 
        ltl_msg.setString    ("Command", tl1Command);
        ltl_msg.setString    ("TID", "");
                 
        aidStr = "";
        
        String newDateValue;
        String oldDateValue;
        String newTimeValue;
        String oldTimeValue; 
        String newModeValue;
        String oldModeValue;
        
        newDateValue = newValueMsg.getString(tl1DateKey);
        oldDateValue = oldValueMsg.getString(tl1DateKey);
        
        newTimeValue = newValueMsg.getString(tl1TimeKey);
        oldTimeValue = oldValueMsg.getString(tl1TimeKey); 
        
        newModeValue = newValueMsg.getString(tl1ModeKey);
        oldModeValue = oldValueMsg.getString(tl1ModeKey); 
       
        
        // A date change only sets the flag, because the date slot is filled below whether or not
        // it changed.
        if( isStringDifferent(newDateValue, oldDateValue) == true){
        	change = true;}
		if( isStringDifferent(newTimeValue, oldTimeValue) == true){
			change = true;   		
			// Time and mode go out with an empty value when unchanged, so the listener receives
			// all three key slots every time; for example, changing only the mode sends the
			// current date, an empty time and the new mode.
			ltl_msg.setString("TIME_KEY", tl1TimeKey);
			ltl_msg.setString("TIME_VALUE", newTimeValue);
		}else{
			ltl_msg.setString("TIME_KEY", tl1TimeKey);
			ltl_msg.setString("TIME_VALUE", "");
		}
		if( isStringDifferent(newModeValue, oldModeValue) == true){
			change = true;
			
			ltl_msg.setString("MODE_KEY", tl1ModeKey);
			ltl_msg.setString("MODE_VALUE", newModeValue);
		}else{
			ltl_msg.setString("MODE_KEY", tl1ModeKey);
			ltl_msg.setString("MODE_VALUE", "");
		}
		// The date value is always the new one, so ED-DAT carries a date even when only time or
		// mode changed.
		ltl_msg.setString("DATE_KEY", tl1DateKey);
		ltl_msg.setString("DATE_VALUE", newDateValue);
                  
        if( change == true ) {  
// Invoke Listeners
       		ITLListener ltl_listener = new SetSysDateListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			
           }
       return change;
    }

    /**
     * Sends the time-of-day format edit and, if it changed, retrieves all equipment through a
     * RtrvHdrListener after a two-second wait; the wait happens even when nothing changed.
     */
    public void setSysConfigParams(IStringMessage newValueMsg,
                                   IStringMessage oldValueMsg) {
    boolean[] modified;

    modified = setSysConfigEdEqpt(newValueMsg, oldValueMsg);
    try {
        Thread.currentThread().sleep(2000);
    } catch (Exception e) {
    }
    if (modified[0]) {

        IStringMessage lnetype_msg1 = 
            MessagePool.getStringMessage("TL1CommandMessage");

        lnetype_msg1.setString("Command", "RTRV-EQPT");
        lnetype_msg1.setString("TID", "");
        lnetype_msg1.setString("AID", "ALL");
        ITLListener lnetype_listener1 = new RtrvHdrListener(
            lnetype_msg1, router);
        connectionContext.register(lnetype_listener1);
    }
}

/**
 * A one-slot array keeps the same flag-array shape as the other port and antenna builders.
 */
private boolean[] setSysConfigEdEqpt(IStringMessage newValueMsg,
                                     IStringMessage oldValueMsg) {
    boolean[] modified = new boolean[1];
    for (int i = 0; i < 1; i++) {
        modified[i] = false;
    }

    //ED-EQPT for TOD FORMAT
    modified[0] = buildSysConfigParams(newValueMsg, oldValueMsg,
                                       "ED-EQPT", "TodFormat", "TOD", false);

    return modified;
}

/**
 * Compares one attribute and, if it changed, sends ED-EQPT with single KEY and VALUE fields
 * through a SetListener.
 */
private boolean buildSysConfigParams(IStringMessage newValueMsg,
                                               IStringMessage oldValueMsg,
                                               String tl1Command,
                                               String attrId,
                                               String tl1Key,
                                               boolean useAid) {
        boolean change = false;

        String newValue;
        String oldValue;
        String aidStr;
        IStringMessage ltl_msg = MessagePool.
            getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command", tl1Command);
        ltl_msg.setString("TID", tid);
        aidStr = "";
        if (useAid == true)
            aidStr = newValueMsg.getString("AID");
        
        // The TOD keyword always uses the device AID, whatever useAid says; setSysConfigEdEqpt
        // passes false, so without this the AID would be empty.
        if (tl1Key.equals("TOD"))  
           aidStr = this.router.getConnectionInfo().getString("DevName");
        
        ltl_msg.setString("AID", aidStr);

        int n = 0;

        newValue = newValueMsg.getString(attrId);
        oldValue = oldValueMsg.getString(attrId);

        if (isStringDifferent(newValue, oldValue) == true) {
            
            ltl_msg.setString("KEY" , tl1Key );
            ltl_msg.setString("VALUE", newValue);
            change = true;
        }

        if (change == true) {
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
        }
        return change;
    }


    /* Sets the alarm attributes for multiple input AIDs */

    public void setinputAlarmEdConfig(IStringMessage newmsg,
                                     IStringMessage oldmsg) {
    // Unlike setAlarmEdConfig, every old entry is matched against every new entry by alarm name,
    // so several input alarms can be edited in one call. Example: old alarms [A, B] and new [B]
    // match only old index 1 with new index 0.
    boolean needRtrv = false;
    String old_Aid[] = oldmsg.getStringArray("InpAttrAlarmAid");
    String old_Alarm[] = oldmsg.getStringArray("InpAttrAlarm");
    String old_Time[] = oldmsg.getStringArray("InpAttrTime");
    String old_Sev1[] = oldmsg.getStringArray("InpAttrSev1");
    String old_Sev2[] = oldmsg.getStringArray("InpAttrSev2");
    String old_Saff1[] = oldmsg.
        getStringArray("InpAttrServiceAffecting1");
    String old_Saff2[] = oldmsg.
        getStringArray("InpAttrServiceAffecting2");
    String new_Aid[] = newmsg.getStringArray("InpAttrAlarmAid");
    String new_Alarm[] = newmsg.getStringArray("InpAttrAlarm");
    String new_Time[] = newmsg.getStringArray("InpAttrTime");
    String new_Sev1[] = newmsg.getStringArray("InpAttrSev1");
    String new_Sev2[] = newmsg.getStringArray("InpAttrSev2");
    String new_Saff1[] = newmsg.
        getStringArray("InpAttrServiceAffecting1");
    String new_Saff2[] = newmsg.
        getStringArray("InpAttrServiceAffecting2");
    String new_Cond[]= newmsg.getStringArray("InpAttrAlarmCondition");
    // Apart from the null checks, the AIDs take no part in the match; all new arrays must be at
    // least as long as new_Aid, and old_Alarm must be non-null wherever old_Aid is.
    for (int index = 0; index < old_Aid.length; index++) {
        for (int newIndex=0;newIndex<new_Aid.length;newIndex++) {
        if (old_Aid[index] != null && new_Aid[newIndex]!=null &&
            old_Alarm[index].equals(new_Alarm[newIndex])) {
            IStringMessage ltl_msg = MessagePool.
                getStringMessage("TL1CommandMessage");

            ltl_msg.setString("Command", "ED-EQPT");
            ltl_msg.setString("TID", this.tid);
            ltl_msg.setString("AID", newmsg.getString("AID"));
            ltl_msg.setString("Parm1", "ALARM=");
            // The alarm is named by its condition string from "InpAttrAlarmCondition", not by the
            // alarm text used for matching, and the command goes to the port AID from the new
            // message.
            ltl_msg.setString("Parm2", new_Cond[newIndex]);
            if (new_Time[newIndex] != null &&
                !new_Time[newIndex].equals(old_Time[index])) {
                ltl_msg.setString("Parm3", "TIME=");
                ltl_msg.setString("Parm4", new_Time[newIndex]);
                ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg,router);
                connectionContext.register(ltl_listener);
                setTimeInterval(2000);
                needRtrv = true;
            }
            if (new_Sev1[newIndex] != null &&
                !new_Sev1[newIndex].equals(old_Sev1[index])) {
                ltl_msg.setString("Parm3", "SEVERITY1=");
                ltl_msg.setString("Parm4", setLevelTL1(new_Sev1[newIndex]));
                ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg,router);
                connectionContext.register(ltl_listener);
                setTimeInterval(2000);
                needRtrv = true;
            }
            if (new_Sev2[newIndex] != null &&
                !new_Sev2[newIndex].equals(old_Sev2[index])) {
                ltl_msg.setString("Parm3", "SEVERITY2=");
                ltl_msg.setString("Parm4", setLevelTL1(new_Sev2[newIndex]));
                ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg,router);
                connectionContext.register(ltl_listener);
                setTimeInterval(2000);
                needRtrv = true;
            }
            if (new_Saff1[newIndex] != null &&
                !new_Saff1[newIndex].equals(old_Saff1[index])) {
                ltl_msg.setString("Parm3", "SERAFF1=");
                ltl_msg.setString("Parm4", new_Saff1[newIndex]);
                ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg,router);
                connectionContext.register(ltl_listener);
                setTimeInterval(2000);
                needRtrv = true;
            }
            if (new_Saff2[newIndex] != null &&
                !new_Saff2[newIndex].equals(old_Saff2[index])) {
                ltl_msg.setString("Parm3", "SERAFF2=");
                ltl_msg.setString("Parm4", new_Saff2[newIndex]);
                ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg,router);
                connectionContext.register(ltl_listener);
                needRtrv = true;
            }

        }
        }
    }

    // After any change, waits three seconds and retrieves only this port's AID.
    if (needRtrv) {
        try {
            Thread.currentThread();
            Thread.sleep(3000);
        } catch (Exception e) {
        }
        utils.issueRtrvCommand("RTRV-EQPT", newmsg.getString("AID"));

    }

  }

                       /* Sets the GPS module alarm attributes */

public void setGpsAlarmEdConfig(IStringMessage newmsg, IStringMessage oldmsg) {
// Like setAlarmEdConfig, only the first new entry is used; old rows match on alarm name alone once
// both AIDs are non-null, and the command uses the condition string and the new message's
// "DevName".
boolean needRtrv = false;
String[] old_Aid = oldmsg.getStringArray("GPSAlarmAttrAid");
String[] old_Alarm = oldmsg.getStringArray("GPSAttrAlarm");
String[] old_Time = oldmsg.getStringArray("GPSAttrTime");
String[] old_Sev1 = oldmsg.getStringArray("GPSAttrSev1");
String[] old_Sev2 = oldmsg.getStringArray("GPSAttrSev2");
String[] old_Saff1 = oldmsg.
getStringArray("GPSAttrSaff1");
String[] old_Saff2 = oldmsg.
getStringArray("GPSAttrSaff2");
String[] new_Aid = newmsg.getStringArray("GPSAlarmAttrAid");
String[] new_Alarm = newmsg.getStringArray("GPSAttrAlarm");
String[] new_Time = newmsg.getStringArray("GPSAttrTime");
String[] new_Sev1 = newmsg.getStringArray("GPSAttrSev1");
String[] new_Sev2 = newmsg.getStringArray("GPSAttrSev2");
String[] new_Saff1 = newmsg.
getStringArray("GPSAttrSaff1");
String[] new_Saff2 = newmsg.
getStringArray("GPSAttrSaff2");
String[] new_Cond= newmsg.getStringArray("GPSAttrAlarmCondition");
for (int index = 0; index < old_Aid.length; index++) {

// Each changed field overwrites Parm3 and Parm4 on the shared message before a new
// RtrvAlmConfigListener is registered; the pause after each registration is 2000 ms, except 200 ms
// after the SEVERITY1 edit and none after SERAFF2.
if (old_Aid[index] != null && 
new_Aid[0]!=null && old_Alarm[index].equals(new_Alarm[0])) {
IStringMessage ltl_msg = MessagePool.
getStringMessage("TL1CommandMessage");

ltl_msg.setString("Command", "ED-EQPT");
ltl_msg.setString("TID", this.tid);
ltl_msg.setString("AID", newmsg.getString("DevName"));
ltl_msg.setString("Parm1", "ALARM=");
ltl_msg.setString("Parm2", new_Cond[0]);
if (new_Time[0] != null &&
!new_Time[0].equals(old_Time[index])) {
ltl_msg.setString("Parm3", "TIME=");
ltl_msg.setString("Parm4", new_Time[0]);
ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg,router);
connectionContext.register(ltl_listener);
setTimeInterval(2000);
needRtrv = true;
}
if (new_Sev1[0] != null &&
!new_Sev1[0].equals(old_Sev1[index])) {
ltl_msg.setString("Parm3", "SEVERITY1=");
ltl_msg.setString("Parm4", setLevelTL1(new_Sev1[0]));
ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg,router);
connectionContext.register(ltl_listener);
setTimeInterval(200);
needRtrv = true;
}
if (new_Sev2[0] != null &&
!new_Sev2[0].equals(old_Sev2[index])) {
ltl_msg.setString("Parm3", "SEVERITY2=");
ltl_msg.setString("Parm4", setLevelTL1(new_Sev2[0]));
ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg,router);
connectionContext.register(ltl_listener);
setTimeInterval(2000);
needRtrv = true;
}
if (new_Saff1[0] != null &&
!new_Saff1[0].equals(old_Saff1[index])) {
ltl_msg.setString("Parm3", "SERAFF1=");
ltl_msg.setString("Parm4", new_Saff1[0]);
ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg,router);
connectionContext.register(ltl_listener);
setTimeInterval(2000);
needRtrv = true;
}
if (new_Saff2[0] != null &&
!new_Saff2[0].equals(old_Saff2[index])) {
ltl_msg.setString("Parm3", "SERAFF2=");
ltl_msg.setString("Parm4", new_Saff2[0]);
ITLListener ltl_listener = new RtrvAlmConfigListener(ltl_msg,router);
connectionContext.register(ltl_listener);
needRtrv = true;

}

}
}

// The read-back targets the new message's "AID", while the edits above were addressed to its
// "DevName".
if (needRtrv) {
try {
Thread.currentThread();
Thread.sleep(3000);
} catch (Exception e) {
}
utils.issueRtrvCommand("RTRV-EQPT", newmsg.getString("AID"));

}

}

/**
 * Sends ENT-LICENSE through a SetSidListener when the license text changed, then retrieves the
 * license through a RtrvHdrListener; the three-second wait runs even when nothing was sent.
 */
public void setLicense(IStringMessage newValueMsg,IStringMessage oldValueMsg){      
		boolean modified=false;		
		String newValue = newValueMsg.getString("TS3XLicense");
        String oldValue = oldValueMsg.getString("TS3XLicense");
        if( isStringDifferent(newValue, oldValue) == true){
		modified=true;
		IStringMessage ltl_msg = MessagePool
		.getStringMessage("TL1CommandMessage");
		ltl_msg.setString("Command", "ENT-LICENSE");
		ltl_msg.setString("TID"    , "");
		ltl_msg.setString("KEY"    , "KEY");
		ltl_msg.setString("VALUE"  , newValue);
		ITLListener ltl_listener = new SetSidListener(ltl_msg, router);
		connectionContext.register(ltl_listener); 
        }
    try{
         Thread.currentThread().sleep(3000);
    } catch (Exception e) {}
	if(modified) {
		IStringMessage lnetype_msg   = MessagePool
		.getStringMessage("TL1CommandMessage");
		lnetype_msg.setString("Command", "RTRV-LICENSE");
		lnetype_msg.setString("TID"    , "");
		lnetype_msg.setString("AID"    , "");
		ITLListener lnetype_listener = new RtrvHdrListener(lnetype_msg,router);
		connectionContext.register(lnetype_listener);
		}

}
                         
/**
 * Pauses the calling thread; Thread.sleep is static, so the currentThread() call before it has no
 * effect, and any exception, including interruption, is ignored, so the interrupt status is lost.
 */
private void setTimeInterval(long time){
    try {
       Thread.currentThread();
       Thread.sleep(time);
    } catch (Exception e) {}
}
  
/**
 * Sends one key-value edit to the output AID chosen in the new message, falling back to the
 * message's "AID" when "OutAid" is empty, and pauses two seconds after sending.
 */
private boolean buildTL1CommandKeyValueParamsforOut(IStringMessage newValueMsg,
		 IStringMessage oldValueMsg,
		 String tl1Command,
		 String attrId,
		 String tl1Key) {
		boolean change = false;
		String newValue;
		String oldValue = "";
		String key, value, aidStr;
		
		IStringMessage ltl_msg = MessagePool
			.getStringMessage("TL1CommandMessage");
		ltl_msg.setString("Command", tl1Command);
		ltl_msg.setString("TID", tid);
		aidStr = newValueMsg.getString("OutAid");
		if(aidStr.equals("")) {
		aidStr = newValueMsg.getString("AID");
		}
		ltl_msg.setString("AID", aidStr);
		int n = 0;
		
		newValue = newValueMsg.getString(attrId);		
		if(oldValueMsg !=null){
		oldValue = oldValueMsg.getString(attrId);
		}
		// A command is sent when there is no old message, when the value changed, or when the
		// target AID differs from "AID". Example: with "OutAid" set to a new port, an unchanged
		// framing value is still sent so the new port gets it.
		if(oldValueMsg==null
		|| isStringDifferent(newValue,oldValue) == true 
		|| isStringDifferent(aidStr, newValueMsg.getString("AID")) == true) {
		key = "KEY" + CommonUtils.formatNumber(n, 2);
		value = "VALUE" + CommonUtils.formatNumber(n, 2);
		n++;
		
		ltl_msg.setString(key, tl1Key);
		ltl_msg.setString(value, newValue);
		
		ITLListener ltl_listener = new SetListener(ltl_msg, router);
		connectionContext.register(ltl_listener);
		change = true;
		setTimeInterval(2000);
	}
	return change;	
}

/**
 * Checks three chassis settings and, for each one that changed, sends its own edit command, waits
 * two seconds, and then queues the matching retrieve through a RtrvHdrListener.
 */
public void setEPRTC(IStringMessage newValueMsg,IStringMessage oldValueMsg){
	// The AID column is empty, so each message key is just the first column; the AID sent is
	// chosen per keyword below, and the "END" row must stay last to stop the loop.
	String[][] commArray = {
			/********** CHASSIS Attributes **********/
			{ "eprtcState", "EPRTC", ""}, // 0
			{ "remoteConnectionType", "METHOD", ""},// 1
			{ "pmAOState", "MSG", ""},// 2
			{ "END", "END", "END" } }; 


	for (int index = 0; !(commArray[index][0]).equals("END"); index++) {

		String id = commArray[index][0];
		String keyword = commArray[index][1];
		String aid = commArray[index][2];
		String oldValue = oldValueMsg.getString(id + aid);
		String newValue = newValueMsg.getString(id + aid);
		// Both values must be present; a null old value makes equals throw, and the comparison is
		// case-sensitive, unlike isStringDifferent.
		if (!oldValue.equals(newValue)) {			
			IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("TID", this.tid);
			ltl_msg.setString("AID",aid );
			ltl_msg.setString("KEY00",keyword);
			ltl_msg.setString("VALUE00", newValue);
			// The keyword picks the command and AID: EPRTC goes as ED-EQPT on the device AID,
			// METHOD as ED-REMCON and MSG as ED-PM-AO, both with an empty AID.
			if(keyword.equals("EPRTC")){
				ltl_msg.setString("Command", "ED-EQPT");
				ltl_msg.setString("AID",this.router.getConnectionInfo().getString("DevName"));
			}
			if(keyword.equals("METHOD")){
				ltl_msg.setString("Command", "ED-REMCON");
				ltl_msg.setString("AID","");
			}
			if(keyword.equals("MSG")){
				ltl_msg.setString("Command", "ED-PM-AO");
				ltl_msg.setString("AID","");
			}
			
			ITLListener ltl_listener = new SetListener(ltl_msg, this.router);
			connectionContext.register(ltl_listener);			
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {

			}
			
			// Each edit is read back by the retrieve matching its keyword: all equipment for
			// EPRTC, RTRV-REMCON for METHOD, RTRV-PM-AO for MSG.
			if(keyword.equals("EPRTC")){
				IStringMessage lnetype_msg1 = MessagePool
						.getStringMessage("TL1CommandMessage");

				lnetype_msg1.setString("Command", "RTRV-EQPT");
				lnetype_msg1.setString("TID", "");
				lnetype_msg1.setString("AID", "ALL");
				ITLListener lnetype_listener1 = new RtrvHdrListener(lnetype_msg1,
						this.router);
				connectionContext.register(lnetype_listener1);
			}else if(keyword.equals("METHOD")){
				IStringMessage remconn_msg = MessagePool
						.getStringMessage("TL1CommandMessage");

				remconn_msg.setString("Command", "RTRV-REMCON");
				remconn_msg.setString("TID", "");
				remconn_msg.setString("AID", "");
				ITLListener remconn_listener = new RtrvHdrListener(remconn_msg,
						this.router);
				connectionContext.register(remconn_listener);
				
			}else if(keyword.equals("MSG")){
				IStringMessage pmAOStateMsg = MessagePool
						.getStringMessage("TL1CommandMessage");

				pmAOStateMsg.setString("Command", "RTRV-PM-AO");
				pmAOStateMsg.setString("TID", "");
				pmAOStateMsg.setString("AID", "");
				ITLListener pmAOStatelistener = new RtrvHdrListener(pmAOStateMsg,
						this.router);
				connectionContext.register(pmAOStatelistener);
			}
		}
	}
}
}
