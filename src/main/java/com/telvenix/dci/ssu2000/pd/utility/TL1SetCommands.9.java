package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;

import javax.swing.JOptionPane;

// Builds and sends TL1 set commands for NTP, TOD source, VLAN, service, probe and bond
// settings, comparing new and old values first.
public class TL1SetCommands implements ISSU2000 {

	private IPDRouter router = null;
	private String tid = null;
	private INetworkElement ne = null;
	private IConnectionContext connectionContext = null;
	private CommonUtils utils = null;

	// ***********************************************************************************\
	// Sets the Refresh Status

	public void setRefreshStatus(IStringMessage msg, IStringMessage pd) {
		// The refresh settings below are kept only in the router's connection info. No TL1 command
		// is sent. A SystemConfigMessage goes to the network element only when the value changed.
		String newOff = msg.getString("REFRESH_STATUS");
		String oldOff = pd.getString("REFRESH_STATUS");

		if (isStringDifferent(newOff, oldOff)) {
			router.getConnectionInfo().setString("REFRESH_STATUS", newOff);

			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
			lsm.setString("MessageType", "SystemConfigMessage");
			ne.processCommand(lsm);
		}
	}

	// ***********************************************************************************\
	// Sets the Auto Refresh

	public void setAutoRefresh(IStringMessage msg, IStringMessage pd) {
		// Same pattern as the refresh status: the value is stored locally and the element is
		// notified only on change.
		String newOff = msg.getString("AUTO_REFRESH");
		String oldOff = pd.getString("AUTO_REFRESH");

		if (isStringDifferent(newOff, oldOff)) {
			router.getConnectionInfo().setString("AUTO_REFRESH", newOff);

			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
			lsm.setString("MessageType", "SystemConfigMessage");
			ne.processCommand(lsm);

		}
	}

	// ***********************************************************************************\
	// Sets the Refresh Interval

	public void setRefreshInterval(IStringMessage msg, IStringMessage pd) {
		// Same pattern as the refresh status. The interval is stored as the string it arrives as,
		// with no range check here.
		String newOff = msg.getString("REFRESH_INTERVAL");
		String oldOff = pd.getString("REFRESH_INTERVAL");

		if (isStringDifferent(newOff, oldOff)) {
			router.getConnectionInfo().setString("REFRESH_INTERVAL", newOff);

			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
			lsm.setString("MessageType", "SystemConfigMessage");
			ne.processCommand(lsm);

		}
	}

	// ***********************************************************************************\
	// Sets the NTP Parameters

	public void setPrmtrNtp(IStringMessage msg, IStringMessage pd) {
		boolean imgChange = false;
		boolean todChange = false;
		boolean ptyChange = false;
		boolean stChange = false;
		String newImg = msg.getString("NtpFwImage");
		String oldImg = pd.getString("NtpFwImage");
		String newTod = msg.getString("NtpPreferredTOD");
		String oldTod = pd.getString("NtpPreferredTOD");
		String newPty = msg.getString("NtpTODPriority");
		String oldPty = pd.getString("NtpTODPriority");
		String newWeight = msg.getString("NtpWeight");
		String oldWeight = pd.getString("NtpWeight");
		String newState = msg.getString("NtpModState");
		String strNewComp = msg.getString("NtpCompensation");
		String strOldComp = pd.getString("NtpCompensation");

		String strNewTODTime = msg.getString("NtpTodTimeOut");
		String strOldTODTime = pd.getString("NtpTodTimeOut");
		String strNewByPass = msg.getString("NtpByPass");
		String strOldByPass = pd.getString("NtpByPass");

		String strParm1 = "";
		String strParm2 = "";
		String strParm3 = "";
		String strParm4 = "";
		String strParm5 = "";

		// Any value other than ENABLED or ENA, in any case, becomes DIS, so a blank or unknown
		// state turns the module off. newState must not be null here. The old state is compared in
		// this short form.
		if ((newState.equalsIgnoreCase("ENABLED")) || (newState.equalsIgnoreCase("ENA")))
			newState = "ENA";
		else
			newState = "DIS";
		String oldState = pd.getString("NtpModState");

		if (isStringDifferent(newImg, oldImg))
			imgChange = true;
		if (isStringDifferent(newState, oldState))
			stChange = true;
		// Parm1 to Parm5 carry only fields that changed and stay "" otherwise. If only the weight
		// changes, for example, the command goes out with Parm2 set to the new weight and Parm1,
		// Parm3, Parm4 and Parm5 empty.
		if (isStringDifferent(newTod, oldTod)) {
			strParm1 = newTod;
			todChange = true;
		}
		if (isStringDifferent(newWeight, oldWeight)) {
			strParm2 = newWeight;
			todChange = true;
		}
		if (isStringDifferent(strNewComp, strOldComp)) {
			strParm3 = strNewComp;
			todChange = true;
		}
		if (isStringDifferent(strNewTODTime, strOldTODTime)) {
			strParm4 = strNewTODTime;
			todChange = true;
		}
		if (isStringDifferent(strNewByPass, strOldByPass)) {
			strParm5 = strNewByPass;
			todChange = true;
		}

		// The module is activated or disconnected before any image or parameter command is sent.
		if (stChange) {
			if (newState.equals("ENA"))
				utils.issueRtrvCommand("ACT-MODULE", msg.getString("AID"));
			if (newState.equals("DIS"))
				utils.issueRtrvCommand("DISC-MODULE", msg.getString("AID"));

			// NA or S0A00 clears the stored redundant pair, and any other non-empty value replaces
			// it. A null or empty value leaves the stored pair as it was. The pair is only looked
			// at when the state changed.
			String strPairId = msg.getString("NtpRedundantTo");
			if (strPairId != null && (!strPairId.equalsIgnoreCase(""))) {
				if (!strPairId.equalsIgnoreCase("NA") && !strPairId.equalsIgnoreCase("S0A00"))
					router.getConnectionInfo().setString("NTP_RED_PAIR", msg.getString("NtpRedundantTo"));
				else if (strPairId.equalsIgnoreCase("NA") || strPairId.equalsIgnoreCase("S0A00"))
					router.getConnectionInfo().setString("NTP_RED_PAIR", "");
			}
			strPairId = null;
		}

		if (imgChange) {
			// UserLevel must be set, because equalsIgnoreCase is called on it. A Non-Admin user
			// gets a warning dialog and no SET-IMAGE is sent, but the parameter command below
			// still runs.
			if (router.getConnectionInfo().getString("UserLevel").equalsIgnoreCase("Non-Admin"))
				JOptionPane.showMessageDialog(null, "Only Admin user can perform this operation", "alert",
						JOptionPane.WARNING_MESSAGE);
			else {
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "SET-IMAGE");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", msg.getString("AID"));
				ltl_msg.setString("Parm1", newImg);
				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				// This blocks the calling thread for 5 s before the retrieve. An interrupt is
				// caught and ignored, which also clears the thread's interrupt flag.
				try {
					Thread.currentThread().sleep(5000);
				} catch (Exception e) {
				}
				utils.issueRtrvCommand("RTRV-IMAGE", msg.getString("AID"));
			}
		}
		// One SET-PRMTR-NTPMOD covers every changed TOD-related field, so five changes still
		// produce a single command and a single retrieve.
		if (todChange) {
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-NTPMOD");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1", strParm1);

			ltl_msg.setString("Parm2", strParm2);
			ltl_msg.setString("Parm3", strParm3);
			ltl_msg.setString("Parm4", strParm4);
			ltl_msg.setString("Parm5", strParm5);

			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			try {
				Thread.currentThread().sleep(5000);
			} catch (Exception e) {
			}
			utils.issueRtrvCommand("RTRV-PRMTR-NTPMOD", msg.getString("AID"));
		}
		strNewComp = null;
		strOldComp = null;
		strNewTODTime = null;
		strOldTODTime = null;
		strNewByPass = null;
		strOldByPass = null;
		strParm1 = null;
		strParm2 = null;
		strParm3 = null;
		strParm4 = null;
		strParm5 = null;
	}

	// ***********************************************************************************\
	// Sets the NTP Parameters IP

	public void setPrmtrNtpIp(IStringMessage msg, IStringMessage pd) {
		boolean portAchange = false;
		boolean portBchange = false;
		boolean portMchange = false;
		String newIpA = msg.getString("NtpPortAIp");
		String oldIpA = pd.getString("NtpPortAIp");
		String newMaskA = msg.getString("NtpPortAMask");
		String oldMaskA = pd.getString("NtpPortAMask");
		String newGateA = msg.getString("NtpPortAGateway");
		String oldGateA = pd.getString("NtpPortAGateway");

		String newIpB = msg.getString("NtpPortBIp");
		String oldIpB = pd.getString("NtpPortBIp");
		String newMaskB = msg.getString("NtpPortBMask");
		String oldMaskB = pd.getString("NtpPortBMask");
		String newGateB = msg.getString("NtpPortBGateway");
		String oldGateB = pd.getString("NtpPortBGateway");

		String newIpM = msg.getString("NtpPortMIp");
		String oldIpM = pd.getString("NtpPortMIp");
		String newMaskM = msg.getString("NtpPortMMask");
		String oldMaskM = pd.getString("NtpPortMMask");
		String newGateM = msg.getString("NtpPortMGateway");
		String oldGateM = pd.getString("NtpPortMGateway");

		// A change to any one of IP, mask or gateway resends all three for that port. A new mask
		// alone still sends the current IP and gateway again.
		if (isStringDifferent(newIpA, oldIpA) || isStringDifferent(newMaskA, oldMaskA)
				|| isStringDifferent(newGateA, oldGateA)) {
			portAchange = true;
		}
		if (isStringDifferent(newIpB, oldIpB) || isStringDifferent(newMaskB, oldMaskB)
				|| isStringDifferent(newGateB, oldGateB)) {
			portBchange = true;
		}
		if (isStringDifferent(newIpM, oldIpM) || isStringDifferent(newMaskM, oldMaskM)
				|| isStringDifferent(newGateM, oldGateM)) {
			portMchange = true;
		}

		// Each port is addressed by the module AID plus a suffix. With AID "X", the commands go to
		// "X-A", "X-B" and "X-M", and at most three are sent.
		if (portAchange) {
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-IP");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID") + "-A");
			ltl_msg.setString("Parm1", newIpA);
			ltl_msg.setString("Parm2", newMaskA);
			ltl_msg.setString("Parm3", newGateA);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}
		if (portBchange) {
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-IP");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID") + "-B");
			ltl_msg.setString("Parm1", newIpB);
			ltl_msg.setString("Parm2", newMaskB);
			ltl_msg.setString("Parm3", newGateB);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}
		if (portMchange) {
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-IP");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID") + "-M");
			ltl_msg.setString("Parm1", newIpM);
			ltl_msg.setString("Parm2", newMaskM);
			ltl_msg.setString("Parm3", newGateM);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}
		// This 3 s pause runs even when no port changed.
		try {
			Thread.currentThread().sleep(3000);
		} catch (Exception e) {
		}

		// The retrieve uses the bare module AID, with no port suffix, and runs once however many
		// ports changed.
		if (portAchange || portBchange || portMchange)
			utils.issueRtrvCommand("RTRV-PRMTR-IP", msg.getString("AID"));
	}

	// ***********************************************************************************\
	// Sets the TOD Source

	public void setPrmtrTODSource(IStringMessage msg, IStringMessage pd) {
		boolean change = false;

		String newTod = msg.getString("TodSourceAid");
		String oldTod = pd.getString("TodSourceAid");
		String newPrior = msg.getString("TodSourcePriority");
		String oldPrior = pd.getString("TodSourcePriority");

		// A changed source or a changed priority both trigger one command.
		if (isStringDifferent(newTod, oldTod) || isStringDifferent(newPrior, oldPrior)) {
			change = true;
		}

		if (change) {
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-TODSRC");
			ltl_msg.setString("TID", tid);
			// The command is addressed to the new source AID, not the module AID, and the previous
			// source is not sent anything here. No retrieve follows.
			ltl_msg.setString("AID", newTod);
			ltl_msg.setString("Parm1", newPrior);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}

	}

	// ***********************************************************************************\
	// Sets the VLAN Parameters

	public void setPrmtrVlan(IStringMessage newMsg, IStringMessage oldMsg) {
		boolean isStateChange = false;
		boolean isChange = false;
		boolean isPortAChange = false;
		boolean isPortBChange = false;

		String strParm1 = "";
		String strParm2 = "";
		String strParm3 = "";
		String strParmA2 = "";
		String strParmA3 = "";
		String strParmB2 = "";
		String strParmB3 = "";

		String strNewState = newMsg.getString("NtpVlanState");
		String strNewId = newMsg.getString("NtpVlanId");
		String strNewPrty = newMsg.getString("NtpVlanPrty");
		String strNewId_PortA = newMsg.getString("NtpVlanId_PortA");
		String strNewPrty_PortA = newMsg.getString("NtpVlanPrty_PortA");
		String strNewId_PortB = newMsg.getString("NtpVlanId_PortB");
		String strNewPrty_PortB = newMsg.getString("NtpVlanPrty_PortB");

		String strOldState = oldMsg.getString("NtpVlanState");
		String strOldId = oldMsg.getString("NtpVlanId");
		String strOldPrty = oldMsg.getString("NtpVlanPrty");
		String strOldId_PortA = oldMsg.getString("NtpVlanId_PortA");
		String strOldPrty_PortA = oldMsg.getString("NtpVlanPrty_PortA");
		String strOldId_PortB = oldMsg.getString("NtpVlanId_PortB");
		String strOldPrty_PortB = oldMsg.getString("NtpVlanPrty_PortB");

		// Only ENABLED and DISABLED are shortened here. Any other value, including ENA or DIS, is
		// compared and sent exactly as given. strNewState must not be null.
		if (strNewState.equalsIgnoreCase("ENABLED"))
			strNewState = "ENA";
		else if (strNewState.equalsIgnoreCase("DISABLED"))
			strNewState = "DIS";

		// Parm1 holds the state only when it changed and is "" otherwise. That same Parm1 is
		// reused by the module command and by both port commands.
		if (isStringDifferent(strNewState, strOldState)) {
			strParm1 = strNewState;
			isStateChange = true;
		}

		if (isStringDifferent(strNewId, strOldId)) {
			isChange = true;
			strParm2 = strNewId;
		}

		if (isStringDifferent(strNewPrty, strOldPrty)) {
			isChange = true;
			strParm3 = strNewPrty;
		}

		if (isStringDifferent(strNewId_PortA, strOldId_PortA)) {
			isPortAChange = true;
			strParmA2 = strNewId_PortA;
		}

		if (isStringDifferent(strNewPrty_PortA, strOldPrty_PortA)) {
			isPortAChange = true;
			strParmA3 = strNewPrty_PortA;
		}

		if (isStringDifferent(strNewId_PortB, strOldId_PortB)) {
			isPortBChange = true;
			strParmB2 = strNewId_PortB;
		}

		if (isStringDifferent(strNewPrty_PortB, strOldPrty_PortB)) {
			isPortBChange = true;
			strParmB3 = strNewPrty_PortB;
		}

		// The module-wide command is sent only when neither port changed. If port A or B changed
		// in the same call, changed module-level Id or priority values are not sent.
		if (!isPortAChange && !isPortBChange) {
			if (isChange || isStateChange) {
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "SET-PRMTR-VLAN");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", newMsg.getString("AID"));
				ltl_msg.setString("Parm1", strParm1);
				ltl_msg.setString("Parm2", strParm2);
				ltl_msg.setString("Parm3", strParm3);
				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
			}
		}
		// Port commands carry only that port's changed Id and priority, with "" for an unchanged
		// one. With AID "X", the commands go to "X-A" and "X-B".
		if (isPortAChange) {
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-VLAN");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", newMsg.getString("AID") + "-A");
			ltl_msg.setString("Parm1", strParm1);
			ltl_msg.setString("Parm2", strParmA2);
			ltl_msg.setString("Parm3", strParmA3);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}
		if (isPortBChange) {
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-VLAN");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", newMsg.getString("AID") + "-B");
			ltl_msg.setString("Parm1", strParm1);
			ltl_msg.setString("Parm2", strParmB2);
			ltl_msg.setString("Parm3", strParmB3);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}
		// This 5 s pause runs even when nothing changed. The retrieve after it runs only if
		// something did.
		try {
			Thread.currentThread().sleep(5000);
		} catch (Exception e) {
		}
		if (isStateChange || isChange || isPortAChange || isPortBChange)
			utils.issueRtrvCommand("RTRV-PRMTR-VLAN", newMsg.getString("AID"));

		strParm1 = null;
		strParm2 = null;
		strParm3 = null;
		strParmA2 = null;
		strParmA3 = null;
		strParmB2 = null;
		strParmB3 = null;

		strNewState = null;
		strNewId = null;
		strNewPrty = null;
		strNewId_PortA = null;
		strNewPrty_PortA = null;
		strNewId_PortB = null;
		strNewPrty_PortB = null;

		strOldState = null;
		strOldId = null;
		strOldPrty = null;
		strOldId_PortA = null;
		strOldPrty_PortA = null;
		strOldId_PortB = null;
		strOldPrty_PortB = null;
	}

	// ***********************************************************************************\
	// Sets the Service Parameters

	public void setPrmtrService(IStringMessage newMsg, IStringMessage oldMsg) {
		boolean isChange = false;
		String strParm2 = "";

		String strNewServiceState = newMsg.getString("NtpServiceState");
		String strOldServiceState = oldMsg.getString("NtpServiceState");

		// ENABLED and DISABLED are shortened, and any other value passes through.
		// strNewServiceState must not be null.
		if (strNewServiceState.equalsIgnoreCase("ENABLED"))
			strNewServiceState = "ENA";
		else if (strNewServiceState.equalsIgnoreCase("DISABLED"))
			strNewServiceState = "DIS";

		if (isStringDifferent(strNewServiceState, strOldServiceState)) {
			strParm2 = strNewServiceState;
			isChange = true;
		}

		if (isChange) {
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-SERVICE");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", newMsg.getString("AID"));
			// Parm1 is always NTP. This method only toggles the NTP service.
			ltl_msg.setString("Parm1", "NTP");
			ltl_msg.setString("Parm2", strParm2);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			try {
				Thread.currentThread().sleep(5000);
			} catch (Exception e) {
			}
			utils.issueRtrvCommand("RTRV-PRMTR-SERVICE", newMsg.getString("AID"));
		}
		strNewServiceState = null;
		strOldServiceState = null;
		strParm2 = null;
	}

	// ***********************************************************************************\
	// Sets the Probe

	public void setProbe(IStringMessage newMsg, IStringMessage oldMsg) {
		boolean isChange = false;

		String strNewProbeState = newMsg.getString("NtpProbe");
		String strOldProbeState = oldMsg.getString("NtpProbe");

		// ENABLED and DISABLED are shortened, and any other value is sent as is. strNewProbeState
		// must not be null.
		if (strNewProbeState.equalsIgnoreCase("ENABLED"))
			strNewProbeState = "ENA";
		else if (strNewProbeState.equalsIgnoreCase("DISABLED"))
			strNewProbeState = "DIS";

		if (isStringDifferent(strNewProbeState, strOldProbeState)) {
			isChange = true;
		}

		if (isChange) {
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PROBE");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", newMsg.getString("AID"));
			ltl_msg.setString("Parm1", strNewProbeState);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			try {
				Thread.currentThread().sleep(5000);
			} catch (Exception e) {
			}
			utils.issueRtrvCommand("RTRV-PROBE", newMsg.getString("AID"));
		}
		strNewProbeState = null;
		strOldProbeState = null;
	}

	// ***********************************************************************************\
	// Sets the Bond Parameters

	public void setPrmtrBond(IStringMessage newMsg, IStringMessage oldMsg) {
		boolean isChange = false;

		String strNewBondState = newMsg.getString("NtpBondState");
		String strOldBondState = oldMsg.getString("NtpBondState");

		// ENABLED and DISABLED are shortened, and any other value is sent as is. strNewBondState
		// must not be null.
		if (strNewBondState.equalsIgnoreCase("ENABLED"))
			strNewBondState = "ENA";
		else if (strNewBondState.equalsIgnoreCase("DISABLED"))
			strNewBondState = "DIS";

		if (isStringDifferent(strNewBondState, strOldBondState)) {
			isChange = true;
		}

		if (isChange) {
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-BOND");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", newMsg.getString("AID"));
			ltl_msg.setString("Parm1", strNewBondState);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			try {
				Thread.currentThread().sleep(5000);
			} catch (Exception e) {
			}
			// A bond change is followed by two retrieves, one for the bond parameters and one for
			// the bond status.
			utils.issueRtrvCommand("RTRV-PRMTR-BOND", newMsg.getString("AID"));
			utils.issueRtrvCommand("RTRV-STATUS-BOND", newMsg.getString("AID"));
		}
		strNewBondState = null;
		strOldBondState = null;
	}

}
