package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;

import javax.swing.JOptionPane;

/**
 * Compares new and old settings and issues the matching TL1 set commands.
 */
public class TL1SetCommands implements ISSU2000 {
	/**
	 * router, tid, connectionContext and utils all start null, and every public setter
	 * dereferences at least one of them, so they must be assigned before any setter is called.
	 */
	private IPDRouter router = null;
	private String tid = null;
	private IConnectionContext connectionContext = null;
	
	private CommonUtils utils = null;
	
		
	/**
	 * Sends SET-BOND only when the bond is not DISABLED and the active port differs from the old
	 * one, then reads the bond status back.
	 */
	public void setBond(IStringMessage newMsg, IStringMessage oldMsg){
		boolean isChange = false;
		boolean isBond = true;
		String strNewBondState = newMsg.getString("NtpBondState");
		String strNewActivePort = newMsg.getString("NtpActivePort");
		String strOldActivePort = oldMsg.getString("NtpActivePort");
		if(strNewBondState.equalsIgnoreCase("DISABLED"))
			isBond = false;
		if(isStringDifferent(strNewActivePort,strOldActivePort))
			isChange = true;
		if(isBond && isChange){
			// Any value other than "Port A" (case-insensitive) selects the -B suffix.
			if(strNewActivePort.equalsIgnoreCase("Port A"))
				utils.issueRtrvCommand("SET-BOND", newMsg.getString("AID")+"-A");
			else
				utils.issueRtrvCommand("SET-BOND", newMsg.getString("AID")+"-B");
			// This blocks the calling thread for 5 s before the status retrieve, and an interrupt
			// is swallowed without restoring the flag.
			try{Thread.currentThread().sleep(5000);}catch(Exception e){};
			utils.issueRtrvCommand("RTRV-STATUS-BOND", newMsg.getString("AID"));
		}
		strNewActivePort = null;
		strOldActivePort = null;
		
	}
	
	/**
	 * Redundancy is decided from the old settings only: if the old module state is ENA, it depends
	 * on NtpRedundantState; if it is DIS, it depends on the old NtpRedundantTo.
	 */
	public void setModule(IStringMessage newMsg, IStringMessage oldMsg){
		boolean isChange = false;
		boolean isRedundant = false;
		String strNewActivePair = newMsg.getString("NtpRedundantTo");
		String strOldActivePair = oldMsg.getString("NtpRedundantTo");
		String strOldModState = oldMsg.getString("NtpModState");
		String strOldRedundant = oldMsg.getString("NtpRedundantState");
		if(strOldModState.equalsIgnoreCase("ENA") && strOldRedundant != null){
			if(!strOldRedundant.equalsIgnoreCase("NA"))
				isRedundant = true;
			else if(strOldRedundant.equalsIgnoreCase("NA"))
				isRedundant = false;
		}else if(strOldModState.equalsIgnoreCase("DIS") && strOldActivePair != null){
			if(!strOldActivePair.equalsIgnoreCase("S0A00"))
				isRedundant = true;
			else if(!strOldActivePair.equalsIgnoreCase("S0A00"))
				isRedundant = false;
		}
	
		// The NTP_ACTIVEPAIR value stored and the SET-MODULE target depend on the old redundant
		// state. For STDBY or FAIL, the old pair is stored and the new pair is targeted. For ACT,
		// the new pair is stored and the old pair is targeted.
		if(isRedundant){
			if(strOldRedundant.equalsIgnoreCase("STDBY") && isStringDifferent(strNewActivePair,strOldActivePair)){
				router.getConnectionInfo().setString("NTP_ACTIVEPAIR", strOldActivePair);
				isChange = true;
			}
			if(strOldRedundant.equalsIgnoreCase("ACT") && isStringDifferent(strNewActivePair,strOldActivePair)){
				router.getConnectionInfo().setString("NTP_ACTIVEPAIR", strNewActivePair);
				// For ACT, this makes SET-MODULE target the old pair, the one that was active,
				// rather than the newly chosen one.
				strNewActivePair = strOldActivePair;
				isChange = true;
			}
			if(strOldRedundant.equalsIgnoreCase("FAIL") && isStringDifferent(strNewActivePair,strOldActivePair)){
				router.getConnectionInfo().setString("NTP_ACTIVEPAIR", strOldActivePair);
				isChange = true;
			}
			if(isChange){
				utils.issueRtrvCommand("SET-MODULE", strNewActivePair);
				// This blocks the caller for 10 s after SET-MODULE, and any exception is ignored.
				try{Thread.currentThread().sleep(10000);}catch(Exception e){};
			}
			strNewActivePair = null;
			strOldActivePair = null;
		}
	}

	public void setPrmtrAuth(IStringMessage newMsg, IStringMessage oldMsg){
		String strAuthIndex = "";
		String strNewAuthKeyId = "";
		String strOldAuthKeyId = "";
		String strNewAuthKeyValue = "";
		String strOldAuthKeyValue = "";
		// Key slots are numbered 1 through 16, and each changed slot produces its own
		// SET-PRMTR-AUTH command, followed by a 3 s pause.
		for(int i =1; i<=16; i++){
			boolean isChange = false;
			strAuthIndex = newMsg.getString("NtpMD5AuthIndex"+i);
			strNewAuthKeyId = newMsg.getString("NtpMD5AuthKeyId"+i);
			strOldAuthKeyId = oldMsg.getString("NtpMD5AuthKeyId"+i);
			strNewAuthKeyValue = newMsg.getString("NtpMD5AuthKeyValue"+i);
			strOldAuthKeyValue = oldMsg.getString("NtpMD5AuthKeyValue"+i);
			// "********" is not treated as a new value, and neither is an empty string, so only a
			// real new value counts as a change here.
			if(!strNewAuthKeyValue.equals("********") && !strNewAuthKeyValue.equals(""))
				isChange = true;
			if(isStringDifferent(strNewAuthKeyId,strOldAuthKeyId))
				isChange = true;

			// If the key ID changed but the value is still "********", the value is sent as empty
			// instead of the masked text.
			if(strNewAuthKeyValue.equalsIgnoreCase("********") && isStringDifferent(strNewAuthKeyId,strOldAuthKeyId)){
				isChange = true;
				strNewAuthKeyValue = "";
			}

			// Only evaluated when the IDs differ, and then the new key ID must parse as an integer
			// or parseInt throws. A changed positive ID with an empty value suppresses the command
			// and shows a dialog. For example, an ID changed to 5 with a masked value is refused,
			// while an ID changed to 0 sends an empty value.
			if(isStringDifferent(strNewAuthKeyId,strOldAuthKeyId) && (Integer.parseInt(strNewAuthKeyId) > 0) && 
					strNewAuthKeyValue.equalsIgnoreCase("")){
				isChange = false;
				JOptionPane.showMessageDialog(null,"Key ID " + strNewAuthKeyId + " not set. Please enter a valid Key Value!");

			}else if(isChange){
				IStringMessage ltl_msg = (IStringMessage)(MessagePool.getStringMessage("TL1CommandMessage"));

				ltl_msg.setString("Command", "SET-PRMTR-AUTH");
				ltl_msg.setString("TID",tid);
				ltl_msg.setString("AID",newMsg.getString("AID"));
				ltl_msg.setString("Parm1",strAuthIndex);
				ltl_msg.setString("Parm2",strNewAuthKeyId);
				ltl_msg.setString("Parm3",strNewAuthKeyValue);

				// The command is handed off by registering a SetListener with the connection
				// context, and this method does not wait for a reply.
				ITLListener ltl_listener = new SetListener(ltl_msg,router);
				connectionContext.register(ltl_listener);
				try{Thread.currentThread().sleep(3000);}catch(Exception e){};
			}
		}
		strAuthIndex = null;
		strNewAuthKeyId = null;
		strOldAuthKeyId = null;
		strNewAuthKeyValue = null;
		strOldAuthKeyValue = null;
	}

	public void setPtpFwImage(IStringMessage msg, IStringMessage pd){
		boolean change = false;
		String strNewFwImage = msg.getString("PtpFwImage");
		String strOldFwImage = pd.getString("PtpFwImage");

		if(isStringDifferent(strNewFwImage,strOldFwImage))
			change = true;
		if(change){

			// Only the exact level "Non-Admin" (case-insensitive) is blocked, and any other
			// UserLevel value lets SET-IMAGE through. A null level throws.
			if(router.getConnectionInfo().getString("UserLevel").equalsIgnoreCase("Non-Admin")){
				JOptionPane.showMessageDialog(null,"Only Admin user can perform this operation","Warning",JOptionPane.WARNING_MESSAGE);
			}else{
				IStringMessage ltl_msg = (IStringMessage)(MessagePool.getStringMessage("TL1CommandMessage"));

				ltl_msg.setString("Command", "SET-IMAGE");
				ltl_msg.setString("TID",tid);
				ltl_msg.setString("AID",msg.getString("AID"));
				ltl_msg.setString("Parm1",strNewFwImage);

				ITLListener ltl_listener = new SetListener(ltl_msg,router);
				connectionContext.register(ltl_listener);
			}
		}
		strNewFwImage = null;
		strOldFwImage = null;
	}

	public void setPrmtrDscp(IStringMessage msg, IStringMessage pd){
		boolean change = false;

		String strNewDscpState = msg.getString("PtpDscpState");
		String strOldDscpState = pd.getString("PtpDscpState");
		String strNewDscpValue = msg.getString("PtpDscpValue");
		String strOldDscpValue = pd.getString("PtpDscpValue");
		// Unchanged parameters stay empty, so the command carries only the fields that differ.
		String strParm1 = "";
		String strParm2 = "";

		// The new state may arrive as ENABLED or DISABLED while the old one is stored as ENA or
		// DIS. Normalizing first keeps an unchanged state from counting as a change. Any other
		// value passes through as is.
		if(strNewDscpState.equalsIgnoreCase("ENABLED"))
			strNewDscpState = "ENA";
		else if(strNewDscpState.equalsIgnoreCase("DISABLED"))
			strNewDscpState = "DIS";

		if(isStringDifferent(strNewDscpState,strOldDscpState)){
			change = true;
			strParm1 = strNewDscpState;
		}
		if(isStringDifferent(strNewDscpValue,strOldDscpValue)){
			change = true;
			strParm2 = strNewDscpValue;	
		}
		if(change){
			IStringMessage ltl_msg = (IStringMessage)(MessagePool.getStringMessage("TL1CommandMessage"));

			ltl_msg.setString("Command", "SET-PRMTR-DSCP");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID",msg.getString("AID"));
			ltl_msg.setString("Parm1",strParm1);
			ltl_msg.setString("Parm2",strParm2);

			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
		}

		strNewDscpState = null;
		strOldDscpState = null;
		strNewDscpValue = null;
		strOldDscpValue = null;
		strParm1 = null;
		strParm2 = null;
	}

	public void setPrmtrPtpUnicast(IStringMessage msg, IStringMessage pd){
		boolean change = false;

		String strNewUnicast = msg.getString("PtpUnicast");
		String strOldUnicast = pd.getString("PtpUnicast");
		String strNewNegoState = msg.getString("PtpNegotiate");
		String strOldNegoState = pd.getString("PtpNegotiate");
		String strParm1 = "";
		String strParm2 = "";

		// This uses the same ENABLED/DISABLED to ENA/DIS normalization as the DSCP state, so both
		// sides compare in the same form.
		if(strNewNegoState.equalsIgnoreCase("ENABLED"))
			strNewNegoState = "ENA";
		else if(strNewNegoState.equalsIgnoreCase("DISABLED"))
			strNewNegoState = "DIS";

		if(isStringDifferent(strNewUnicast,strOldUnicast)){
			change = true;
			strParm1 = strNewUnicast;
		}
		if(isStringDifferent(strNewNegoState,strOldNegoState)){
			change = true;
			strParm2 = strNewNegoState;	
		}

		if(change){
			IStringMessage ltl_msg = (IStringMessage)(MessagePool.getStringMessage("TL1CommandMessage"));

			ltl_msg.setString("Command", "SET-PRMTR-PTPUNICAST");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID",msg.getString("AID"));
			ltl_msg.setString("Parm1",strParm1);
			ltl_msg.setString("Parm2",strParm2);

			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
		}

		strNewUnicast = null;
		strOldUnicast = null;
		strNewNegoState = null;
		strOldNegoState = null;
		strParm1 = null;
		strParm2 = null;
	}

	public void setPrmtrPtpService(IStringMessage newMsg, IStringMessage oldMsg){
		boolean isChange = false;
		String strParm1 = "";
		String strNewServiceState = newMsg.getString("PtpServiceState");
		String strOldServiceState = oldMsg.getString("PtpServiceState");
		if(strNewServiceState.equalsIgnoreCase("ENABLED"))
			strNewServiceState = "ENA";
		else if(strNewServiceState.equalsIgnoreCase("DISABLED"))
			strNewServiceState = "DIS";

		if(isStringDifferent(strNewServiceState,strOldServiceState)){
			strParm1 = strNewServiceState;
			isChange = true;
		}
		if(isChange){
			IStringMessage ltl_msg = (IStringMessage)(MessagePool.getStringMessage("TL1CommandMessage"));

			ltl_msg.setString("Command", "SET-PRMTR-SERVICE");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID",newMsg.getString("AID"));
			// Parm1 is always the literal service name "PTP", and Parm2 is empty when the state is
			// unchanged.
			ltl_msg.setString("Parm1","PTP");
			ltl_msg.setString("Parm2",strParm1);

			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
		}
		strNewServiceState = null;
		strOldServiceState = null;
		strParm1 = null;
	}

	public void setPrmtrPtpMsgRate(IStringMessage newMsg, IStringMessage oldMsg){
		boolean isChange = false; 
		// Each of Parm1 to Parm3 is filled only if its own rate changed, and the other parameters
		// are sent empty.
		String strParm1  = "";
		String strParm2  = "";
		String strParm3  = "";

		String strNewSyncRate = newMsg.getString("PtpSyncRate");
		String strOldSyncRate = oldMsg.getString("PtpSyncRate");
		String strNewAnnounceRate = newMsg.getString("PtpAnnounceRate");
		String strOldAnnounceRate = oldMsg.getString("PtpAnnounceRate");
		String strNewDelayRate = newMsg.getString("PtpDelayRate");
		String strOldDelayRate = oldMsg.getString("PtpDelayRate");

		if(isStringDifferent(strNewSyncRate,strOldSyncRate)){
			strParm1 = strNewSyncRate;
			isChange = true;
		}
		if(isStringDifferent(strNewAnnounceRate,strOldAnnounceRate)){
			strParm2 = strNewAnnounceRate;
			isChange = true;
		}
		if(isStringDifferent(strNewDelayRate,strOldDelayRate)){
			strParm3 = strNewDelayRate;
			isChange = true;
		}

		if(isChange){
			IStringMessage ltl_msg = (IStringMessage)(MessagePool.getStringMessage("TL1CommandMessage"));

			ltl_msg.setString("Command", "SET-PRMTR-PTPMSGRATE");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID",newMsg.getString("AID"));
			ltl_msg.setString("Parm1",strParm1);
			ltl_msg.setString("Parm2",strParm2);
			ltl_msg.setString("Parm3",strParm3);

			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
		}

		strParm1 = null;
		strParm2 = null;
		strParm3 = null;
		strNewSyncRate = null;
		strOldSyncRate = null;
		strNewAnnounceRate = null;
		strOldAnnounceRate = null;
		strNewDelayRate = null;
		strOldDelayRate = null;
	}

	public void setPrmtrPtpPort(IStringMessage newMsg, IStringMessage oldMsg){
		boolean isChange = false; 
		// Parm1 to Parm6 map to clock ID, priority 1, priority 2, domain, time scale and max
		// clients, and only changed fields are filled.
		String strParm1  = "";
		String strParm2  = "";
		String strParm3  = "";
		String strParm4  = "";
		String strParm5  = "";
		String strParm6  = "";

		String strNewClkId = newMsg.getString("PtpClkId");
		String strOldClkId = oldMsg.getString("PtpClkId");
		String strNewPrty1 = newMsg.getString("PtpPriority1");
		String strOldPrty1 = oldMsg.getString("PtpPriority1");
		String strNewPrty2 = newMsg.getString("PtpPriority2");
		String strOldPrty2 = oldMsg.getString("PtpPriority2");
		String strNewDomain = newMsg.getString("PtpDomain");
		String strOldDomain = oldMsg.getString("PtpDomain");
		String strNewTimeScale = newMsg.getString("PtpTimeScale");
		String strOldTimeScale = oldMsg.getString("PtpTimeScale");
		String strNewMaxClients = newMsg.getString("PtpMaxClients");
		String strOldMaxClients = oldMsg.getString("PtpMaxClients");

		if(isStringDifferent(strNewClkId,strOldClkId)){
			strParm1 = strNewClkId;
			isChange = true;
		}
		if(isStringDifferent(strNewPrty1,strOldPrty1)){
			strParm2 = strNewPrty1;
			isChange = true;
		}
		if(isStringDifferent(strNewPrty2,strOldPrty2)){
			strParm3 = strNewPrty2;
			isChange = true;
		}
		if(isStringDifferent(strNewDomain,strOldDomain)){
			strParm4 = strNewDomain;
			isChange = true;
		}
		if(isStringDifferent(strNewTimeScale,strOldTimeScale)){
			strParm5 = strNewTimeScale;
			isChange = true;
		}
		if(isStringDifferent(strNewMaxClients,strOldMaxClients)){
			strParm6 = strNewMaxClients;
			isChange = true;
		}

		if(isChange){
			IStringMessage ltl_msg = (IStringMessage)(MessagePool.getStringMessage("TL1CommandMessage"));

			ltl_msg.setString("Command", "SET-PRMTR-PTPPORT");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID",newMsg.getString("AID"));
			ltl_msg.setString("Parm1",strParm1);
			ltl_msg.setString("Parm2",strParm2);
			ltl_msg.setString("Parm3",strParm3);
			ltl_msg.setString("Parm4",strParm4);
			ltl_msg.setString("Parm5",strParm5);
			ltl_msg.setString("Parm6",strParm6);
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
		}

		strParm1 = null;
		strParm2 = null;
		strParm3 = null;
		strParm4 = null;
		strParm5 = null;
		strParm6 = null;
		strNewClkId = null;
		strOldClkId = null;
		strNewPrty1 = null;
		strOldPrty1 = null;
		strNewPrty2 = null;
		strOldPrty2 = null;
		strNewDomain = null;
		strOldDomain = null;
		strNewTimeScale = null;
		strOldTimeScale = null;
		strNewMaxClients = null;
		strOldMaxClients = null;
	}

	public void setPrmtrPtpMod(IStringMessage newMsg, IStringMessage oldMsg){

		boolean isChange = false; 
		boolean isStateChange = false;
		String strParm1  = "";
		String strParm2  = "";

		String strNewState = newMsg.getString("PtModState");
		String strOldState = oldMsg.getString("PtModState");
		String strNewByPass = newMsg.getString("PtpBypass");
		String strOldByPass = oldMsg.getString("PtpBypass");
		String strNewEthrate = newMsg.getString("PtpEthrate");
		String strOldEthrate = oldMsg.getString("PtpEthrate");

		// Unlike the other setters, any value other than ENABLED or ENA, including an empty
		// string, becomes DIS.
		if(strNewState.equalsIgnoreCase("ENABLED") || strNewState.equalsIgnoreCase("ENA"))
			strNewState = "ENA";
		else 
			strNewState = "DIS";

		if(isStringDifferent(strNewState,strOldState))
			isStateChange = true;

		// A state change issues ACT-MODULE or DISC-MODULE on its own, separately from
		// SET-PRMTR-PTPMOD. Both can be sent in one call.
		if (isStateChange){
			if (strNewState.equals("ENA")){
				utils.issueRtrvCommand("ACT-MODULE", newMsg.getString("AID"));
			}
			if (strNewState.equals("DIS")){
				utils.issueRtrvCommand("DISC-MODULE", newMsg.getString("AID"));
			}
			String strPairId = newMsg.getString("PtpRedundantTo");
			// "NA" clears PTP_RED_PAIR, any other non-empty value is stored, and null or empty
			// leaves the stored pair untouched.
			if(strPairId != null && !(strPairId.equalsIgnoreCase("")) ) {
				if (!strPairId.equalsIgnoreCase("NA")){
					router.getConnectionInfo().setString("PTP_RED_PAIR", newMsg.getString("PtpRedundantTo"));
				}else if(strPairId.equalsIgnoreCase("NA"))
					router.getConnectionInfo().setString("PTP_RED_PAIR", "");
			}
			strPairId = null;
		}

		if(isStringDifferent(strNewByPass,strOldByPass)){
			strParm1 = strNewByPass;
			isChange = true;
		}
		if(isStringDifferent(strNewEthrate,strOldEthrate)){
			strParm2 = strNewEthrate;
			isChange = true;
		}

		if(isChange){
			IStringMessage ltl_msg = (IStringMessage)(MessagePool.getStringMessage("TL1CommandMessage"));

			ltl_msg.setString("Command", "SET-PRMTR-PTPMOD");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID",newMsg.getString("AID"));
			ltl_msg.setString("Parm1",strParm1);
			ltl_msg.setString("Parm2",strParm2);

			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
		}

		strParm1 = null;
		strParm2= null;
		strNewState = null;
		strOldState = null;
		strNewByPass = null;
		strOldByPass = null;
		strNewEthrate = null;
		strOldEthrate = null;
	}

	
}
