/*
 * Turns edits to a network element's settings into TL1 set commands. Each public setter takes a
 * message of new values and a message of old values, compares the fields it owns, and builds a
 * pooled TL1CommandMessage for every difference it finds. Each command holds Command, TID and AID
 * plus numbered KEYnn/VALUEnn pairs. A command is sent by registering a SetListener for it with
 * the shared connection-state context. Many setters then register retrieve commands, directly or
 * through CommonUtils, so the displayed values are re-read from the element after the edit.
 */
package com.telvenix.dci.tp.pd.utility;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.tp.pd.datatree.CommonData;
import com.telvenix.dci.tp.pd.listeners.RtrvListener;
import com.telvenix.dci.tp.pd.listeners.RtrvNETypeListener;
import com.telvenix.dci.tp.pd.listeners.SetListener;

import javax.swing.JOptionPane;

/**
 * Every field is set once in the constructor, and no method shown here assigns to any of them
 * afterwards.
 */
public class TL1SetCommands implements ITIMEPROVIDER {

	private IPDRouter router = null;
	/**
	 * Target identifier copied from the router when the object is built and written into the TID
	 * of every command; setDate alone reads it from the router again for its two retrieve
	 * commands.
	 */
	private String tid = null;
	private INetworkElement ne = null;
	/**
	 * The connection-state context comes from its global accessor. Registering a listener with it
	 * is the only way any command here is sent out.
	 */
	private IConnectionContext connectionContext = null;
	/**
	 * Helper built on the same router. It issues the follow-up retrieve commands, either at once,
	 * with a keyword filter, or delayed.
	 */
	private CommonUtils utils = null;
	private int allIndex = -1;
	private String [] allAids = null;

	public TL1SetCommands(INetworkElement ane, IPDRouter arouter){
		// The router must be non-null, because getTid is called on it right away and its TID is
		// fixed for the life of this object.
		connectionContext = ConnectionStateContext.getConnectionStateContext();

		router = arouter;
		tid = router.getTid();
		ne = ane;
		utils = new CommonUtils(router);
	}

	//ed-dat
	public void setDate(IStringMessage newValueMsg, IStringMessage oldValueMsg){

		// Date, time and local time each go through the single-key builder as separate ED-DAT
		// commands, so up to three commands are registered, one per field that passes its check.
		// The builder applies extra checks for the SysDate, Time and SysLocTime attributes.
		boolean changed = false;

		// Create a TL1CommandMessage and send it to the ConnectionStateContext
		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-DAT",
				"SysDate", "DATCHG", true);

		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-DAT",
				"Time", "TIMCHG", true);

		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-DAT",
				"SysLocTime", "LOCTIM", true);

		// Retrieve the NE type and the date again after the change
		if(router.isConnectionOpen()){
			// The NE type and the system clock are re-read only while the router reports an open
			// connection; otherwise the edits are registered without a follow-up retrieve.
			String tid = router.getTid();

			IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
			lmsg.setString("Command", "RTRV-NETYPE");
			lmsg.setString("TID", tid);
			lmsg.setString("AID", "");

			// RTRV-NETYPE goes with an empty AID and RTRV-DAT with AID SYS, and each uses its own
			// listener type. lmsg is reassigned only after the first listener has been built from
			// it.
			ITLListener llistener = new RtrvNETypeListener(lmsg, router);
			connectionContext.register(llistener);

			lmsg = MessagePool.getStringMessage("TL1CommandMessage");
			lmsg.setString("Command", "RTRV-DAT");
			lmsg.setString("TID", tid);
			lmsg.setString("AID", "SYS");

			ITLListener loclistener = new RtrvListener(lmsg, router);
			connectionContext.register(loclistener);
		}
	}

	//set-sys-mode
	public void setSystemMode(IStringMessage newValueMsg, IStringMessage oldValueMsg){

		// useAid is false, so SET-SYS-MODE goes out with an empty AID and carries SYSMODE only
		// when SysSyncMode changed.
		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "SET-SYS-MODE",
				"SysSyncMode", "SYSMODE", false);
	}

	//ed-eqpt:loc:::ntp;
	public void setNtpConfig(IStringMessage newValueMsg, IStringMessage oldValueMsg){

		// NTPMode picks one of three builders: AUTHEN, BROADCAST or SERVER. Any other mode sends
		// no edit but still schedules the delayed RTRV-CRAFT below. The mode must be non-null,
		// because equals is called on it.
		String mode = newValueMsg.getString("NTPMode");
		boolean change=false;

		if(mode.equals("AUTHEN")){
			buildTL1CommandAuthNtpParams(newValueMsg, oldValueMsg, "ED-EQPT", "AUTHEN");
		}

		if(mode.equals("BROADCAST")){
			buildTL1CommandNtpParams(newValueMsg, oldValueMsg, "ED-EQPT", "BROADCAST");
		}

		if(mode.equals("SERVER")){
			buildTL1CommandNtpPeerParams(newValueMsg, oldValueMsg, "ED-EQPT", "SERVER");
		}

		// Update the SdcCraft object after the NTP config change
		utils.issueDelayedRtrvCommand("RTRV-CRAFT", "");
	}

	//ed-eqpt:loc:::snmp;
	public void setSnmpConfig(IStringMessage newValueMsg, IStringMessage oldValueMsg){

		// SNMPKey selects the group of settings to compare: the access port, the five trap manager
		// slots plus the trap port, or the four MIB text fields. Each setting goes out as its own
		// ED-EQPT command through buildTL1CommandSnmpParams, which returns whether it sent
		// anything. A key that matches none of the three groups does nothing.
		String aid = newValueMsg.getString("AID");
		String key = newValueMsg.getString("SNMPKey");
		if(key.equals("SNMPPORT")){
			boolean changed = false;
			changed = buildTL1CommandSnmpParams(newValueMsg, oldValueMsg, "ED-EQPT", "SNMPPORT");
			if(changed){
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid, "SNMPPORT");
				// The dialog is modal and has no parent window, so it blocks this thread until it
				// is closed; it appears only after the port command and its retrieve have been
				// registered. Type 1 is JOptionPane.INFORMATION_MESSAGE.
				JOptionPane.showMessageDialog(null,"The SNMP access port setting is not effective until IMC card soft reboot","Information",1);
			}
		}
		else if(key.equals("SNMPTRAP")){
			boolean changedTrap = false;
			boolean[] changedMGR = new boolean[5];
			boolean[] changedSENDER = new boolean[5];
			boolean[] changedIFTOUT = new boolean[5];
			boolean[] changedIFRETRY = new boolean[5];
			// Slots are numbered from one in the attribute names. For example, i=0 gives MGR1,
			// SENDER1, IFTOUT1 and IFRETRY1, which the SNMP builder maps to element 0 of each old
			// array.
			for(int i=0 ; i<5 ; i++){
				changedMGR[i] = buildTL1CommandSnmpParams(newValueMsg, oldValueMsg, "ED-EQPT", "MGR"+String.valueOf(i+1));
				changedSENDER[i] = buildTL1CommandSnmpParams(newValueMsg, oldValueMsg, "ED-EQPT", "SENDER"+String.valueOf(i+1));
				changedIFTOUT[i] = buildTL1CommandSnmpParams(newValueMsg, oldValueMsg, "ED-EQPT", "IFTOUT"+String.valueOf(i+1));
				changedIFRETRY[i] = buildTL1CommandSnmpParams(newValueMsg, oldValueMsg, "ED-EQPT", "IFRETRY"+String.valueOf(i+1));
				// A RTRV-CRAFT is issued once for each slot that changed anything, so edits to
				// three slots cause three immediate retrieves.
				if(changedMGR[i] || changedSENDER[i] || changedIFTOUT[i] || changedIFRETRY[i]){
					// Update the SdcCraft object with the latest SNMP manager info
					utils.issueRtrvCommand("RTRV-CRAFT", ""); // update SdcCraft now
				}
			}
			// The trap port is compared after all five slots. Its keyword matches none of the
			// builder's named cases, so it falls to the SnmpTrapPort branch.
			changedTrap = buildTL1CommandSnmpParams(newValueMsg, oldValueMsg, "ED-EQPT", "TRAPPORT");
			if(changedTrap){				
				utils.issueRtrvCommand("RTRV-CRAFT", ""); // update SdcCraft immediately
			}
		}else if(key.equals("SNMP_MIB")){
			boolean changedDesc = false;
			boolean changedContact = false;
			boolean changedName = false;
			boolean changedLocation = false;
			// The four MIB fields are compared and sent separately, so only changed fields are
			// edited, and each retrieve below names its keyword so only that field is re-read.
			changedDesc = buildTL1CommandSnmpParams(newValueMsg, oldValueMsg, "ED-EQPT", "SNMPDESC");
			changedContact = buildTL1CommandSnmpParams(newValueMsg, oldValueMsg, "ED-EQPT", "SNMPCTAC");
			changedName = buildTL1CommandSnmpParams(newValueMsg, oldValueMsg, "ED-EQPT", "SNMPNAME");
			changedLocation = buildTL1CommandSnmpParams(newValueMsg, oldValueMsg, "ED-EQPT", "SNMPLOC");
			if(changedDesc){  // make sure the NE information updated immediately after modification
			    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid, "SNMPDESC");
			}
			if(changedContact){  // make sure the NE information updated immediately after modification
			    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid, "SNMPCTAC");
			}
			if(changedName){  // make sure the NE information updated immediately after modification
			    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid, "SNMPNAME");
			}
			if(changedLocation){  // make sure the NE information updated immediately after modification
			    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid, "SNMPLOC");
			}
		}
	}

	//set-th
	public void setMonitoringConfig(IStringMessage newValueMsg, IStringMessage oldValueMsg){

		// Sends the SET-TH commands built from the per-source MTIE and FFOFF fields; the boolean
		// it returns is not used here.
		buildTL1CommandMonitoringConfig(newValueMsg, oldValueMsg);

		// Always reread all monitoring source configs after the change commands are issued
		utils.issueRtrvCommand("RTRV-TH", "GPS");
		utils.issueRtrvCommand("RTRV-TH", "PRS");
		utils.issueRtrvCommand("RTRV-TH", "INP1");
		utils.issueRtrvCommand("RTRV-TH", "INP2");
	}

	//set-sid
	public void setSid(IStringMessage newValueMsg, IStringMessage oldValueMsg){
		// SET-SID carries SIDCHG with the new Name and an empty AID, and it is sent only when Name
		// changed.
		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "SET-SID",
				"Name", "SIDCHG", false);
	}

	//ed-sync
	public void setSysSync(IStringMessage newValueMsg, IStringMessage oldValueMsg){

		// Four ED-SYNC commands go to the AID of the new message, one for each changed field. They
		// are registered in the order written, so the reference mode goes before the reference
		// input and the two delays.
		boolean changed = false;

		// Create a TL1CommandMessage and send it to the ConnectionStateContext
		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"SysRefMode", "REFMODE", true);

		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"SysRefInput", "INPREF", true);

		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"SysClearDelay", "CLRDELAY", true);

		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"SysFaultDelay", "FLTDELAY", true);
	}

	//ed-eqpt
	public void setSysEqpt(IStringMessage newValueMsg, IStringMessage oldValueMsg){

		// Inactivity time, log echo and event format each become a separate ED-EQPT command on the
		// new message's AID, and only when that field changed.
		boolean changed = false;

		// Create a TL1CommandMessage and send it to the ConnectionStateContext
		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT",
				"SysInactTime", "INACTTIME", true);

		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT",
				"SysLogEcho", "LOGECHO", true);

		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT",
				"SysEvtFormat", "EVTFORMAT", true);
	}

	//-alm-attr
	public void setAlarmParams(IStringMessage newValueMsg, IStringMessage oldValueMsg){
		// old/newValueMsg - AlarmAttrMessage

		String[] laid = oldValueMsg.getStringArray("AlarmAttrAid");
		// The old message holds three parallel arrays: entry i gives the AID, the current level
		// and the keyword of one alarm. The new level for that alarm is read from key LEVEL
		// followed by i in the new message.
		String[] loldLevel = oldValueMsg.getStringArray("AlarmAttrLevel");
		String[] lid = oldValueMsg.getStringArray("AlarmAttrId");

		String loldElevTime = oldValueMsg.getString("AlarmAttrElevTime");
		// The new elevate time must be non-null, because equals is called on it. An empty value
		// means that no edit was made.
		String lnewElevTime = newValueMsg.getString("AlarmAttrElevTime");

		//if elevate time is not empty and it's not same to the last value, then send SET-ATTR command
		if(!lnewElevTime.equals("") && !lnewElevTime.equals(loldElevTime)){

			// Create a TL1CommandMessage and send it to the ConnectionStateContext
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			// The system-wide elevate time goes to AID SYS with keyword ELEVTIME. Its value passes
			// through setLevelTL1, which returns it unchanged unless it matches one of the level
			// names.
			ltl_msg.setString("Command","SET-ATTR");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID","SYS");
			ltl_msg.setString("KEY00", "ELEVTIME");
			ltl_msg.setString("VALUE00", setLevelTL1(lnewElevTime));

			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);

			// After send out the SET-ATTR, poll to update the displays
			utils.issueRtrvCommandWithKeyword("RTRV-ATTR", "SYS", "ELEVTIME");
		}

		//check LEVEL num for Alarms
		int index=0;
		boolean needRtrv=false;
		// The loop stops at the first null id and has no other bound, so lid must hold a null
		// after its last alarm; otherwise the index passes the end and throws
		// ArrayIndexOutOfBoundsException.
		do{

			if(lid[index]==null){
				break;
			}
			String llevel = newValueMsg.getString("LEVEL"+index);
			// An empty new level means the alarm was left alone. Otherwise a new level that
			// differs from the old one sends a command; for example, new MAJOR against old MINOR
			// sends SET-ATTR with VALUE00 MJ on that alarm's AID.
			if(!llevel.equals("") && !llevel.equals(loldLevel[index])){

				// Create a TL1CommandMessage
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command","SET-ATTR");
				ltl_msg.setString("TID",tid);
				ltl_msg.setString("AID",laid[index]);
				ltl_msg.setString("KEY00", lid[index]);
				ltl_msg.setString("VALUE00", setLevelTL1(llevel));

				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);

				// Setting the flag instead of retrieving here means one RTRV-ATTR with an empty
				// AID covers every changed alarm, after the loop ends.
				needRtrv = true;
			}

			index++;

		}while(true);

		// After send out the SET-ATTR, poll to update the displays
		if(needRtrv)utils.issueRtrvCommand("RTRV-ATTR","");
	}

	/**
	 * Maps display level names to TL1 codes; for example, NOT ALARMED becomes NA and CLEARED
	 * becomes CLEAR. The match is case-sensitive, and any other text, including a code that is
	 * already short, is returned unchanged.
	 */
	private String setLevelTL1(String level){

		if(level.equals("CRITICAL"))return "CR";
		if(level.equals("MAJOR"))return "MJ";
		if(level.equals("MINOR"))return "MN";
		if(level.equals("NOT ALARMED"))return "NA";
		if(level.equals("NOT REPORTED"))return "NR";
		if(level.equals("CLEARED"))return "CLEAR";

		return level;
	}

	//ed-eqpt::coml:::aomerge=auto
	public void setComms(IStringMessage newValueMsg, IStringMessage oldValueMsg){

		// Each row holds the attribute id, the TL1 keyword and the port AID. The message key is
		// the id followed by the AID; for example, ComBaud on COML is read from ComBaudCOML. The
		// END row stops the loop, so new rows must go above it.
		String [][]commArray ={
				{"ComAOMerge", "AOMERGE", "COML"},
				{"ComBaud", "BAUD", "COML"},
				{"ComEcho", "ECHO", "COML"},
				{"ComFlow", "FLOW", "COML"},
				{"ComTidQuiet", "TIDQUIET", "COML"},

				{"ComAOMerge", "AOMERGE", "COMR"},
				{"ComBaud", "BAUD", "COMR"},
				{"ComEcho", "ECHO", "COMR"},
				{"ComFlow", "FLOW", "COMR"},
				{"ComTidQuiet", "TIDQUIET", "COMR"},

				{"ComIPGate", "IPGATE", "COMI"},
				{"ComIPAddr", "IPADDR", "COMI"},
				{"ComIPSubnet", "IPSUBNET", "COMI"},
				{"ComIPHost1", "IPHOST1", "COMI"},
				{"ComIPHost2", "IPHOST2", "COMI"},
				{"ComIPHost3", "IPHOST3", "COMI"},
				{"ComIPHost4", "IPHOST4", "COMI"},
				{"ComAOMerge", "AOMERGE", "COMI"},
				{"ComEcho", "ECHO", "COMI"},
				{"ComTidQuiet", "TIDQUIET", "COMI"},

				{"END", "END", "END"}
		};

		// Check for every parameter
		int index=0;
		do{

			String id = commArray[index][0];

			//if there is no more ID, then end loop
			if(id.equals("END"))break;

			String keyword = commArray[index][1];
			String aid = commArray[index][2];

			// Both messages must hold every id+AID key listed, and the old value must be non-null,
			// because equals is called on it directly. The compare is case-sensitive.
			String oldValue = oldValueMsg.getString(id+aid);
			String newValue = newValueMsg.getString(id+aid);

			if(!oldValue.equals(newValue)){

				// Each parameter is sent by its own command,
				// which means "value" info of one command should be only one, and not any mixed parameters
				// for example) "ED-EQPT:::COML::AOMERGE=DISABLED,BAUD=2400;"

				// Create a TL1CommandMessage for each one
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command","ED-EQPT");
				ltl_msg.setString("TID",tid);
				ltl_msg.setString("AID",aid);
				ltl_msg.setString("KEY00", keyword);
				ltl_msg.setString("VALUE00", newValue);

				// Each changed row gets its own listener and then a keyword-level RTRV-EQPT on the
				// same port. For example, a changed BAUD on COMR re-reads only BAUD of COMR.
				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);

				// After sending the ED-EQPT, poll to update the displays
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid, keyword);
			}

			index++;

		}while(true);
	}

	// Send for single INPUT port update
	public void setInputPortParams(IStringMessage newValueMsg, IStringMessage oldValueMsg ){
		// Equipment state goes first, then the sync settings, then the circuit id. Each step sends
		// only the fields that changed.
		setInputPortEdEqpt(newValueMsg, oldValueMsg);
		setInputPortEdSync(newValueMsg, oldValueMsg);
		setCircuitId(newValueMsg, oldValueMsg);
	}

	public void setPrsPortParams(IStringMessage newValueMsg, IStringMessage oldValueMsg){
		// Same order as the input port: equipment state, sync settings, then circuit id, each read
		// from the PRS-specific attribute names.
		setPrsPortEdEqpt(newValueMsg, oldValueMsg);
		setPrsPortEdSync(newValueMsg, oldValueMsg);
		setCircuitId(newValueMsg, oldValueMsg);
	}

	public void setGpsPortParams(IStringMessage newValueMsg, IStringMessage oldValueMsg){
		// GPS uses the same three steps; its equipment step also sends position, and only in
		// MANUAL mode.
		setGpsPortEdEqpt(newValueMsg, oldValueMsg);
		setGpsPortEdSync(newValueMsg, oldValueMsg);
		setCircuitId(newValueMsg, oldValueMsg);
	}

	// Send for setting 16 OUTPUT(Ioc) port
	public void setOutputPortParams(IStringMessage newValueMsg, IStringMessage oldValueMsg){
		// Unlike the other port setters, the circuit id step here walks all sixteen sub-ports of
		// the base AID instead of sending one ED-CKTID.
		setOutputPortEdEqpt(newValueMsg, oldValueMsg);
		setOutputPortEdSync(newValueMsg, oldValueMsg);
		setOUTCircuitId(newValueMsg, oldValueMsg);
	}

	public void setRetimerPortParams(IStringMessage newValueMsg, IStringMessage oldValueMsg){
		// Splits one retimer message into two per-port message pairs, so the single-port helpers
		// can compare and send each retimer port on its own.
		IStringMessage [] lnewMsg = new IStringMessage[2];
		IStringMessage [] loldMsg = new IStringMessage[2];
		for(int i=0 ; i<2 ; i++){
			lnewMsg[i] = MessagePool.getStringMessage("RetimerPortStatusMessage");
			loldMsg[i] = MessagePool.getStringMessage("RetimerPortStatusMessage");
			
			String raid = newValueMsg.getString("AID");
			// The per-port AID is the base AID, a dash and 1 or 2; for example, base A gives A-1
			// and A-2. The old message's own AID is used for the old side.
			lnewMsg[i].setString("AID", raid+"-"+String.valueOf(i+1));
			raid = oldValueMsg.getString("AID");
			loldMsg[i].setString("AID", raid+"-"+String.valueOf(i+1));
			
			// Each attribute is a two-dimensional array whose first row holds one value per port,
			// so column i belongs to port i+1. The first row must have at least two columns.
			String[][] valArray = newValueMsg.getStringArrayofArray("IocRtmPStatus");
			lnewMsg[i].setString("IocRtmPStatus", valArray[0][i]);
			valArray = oldValueMsg.getStringArrayofArray("IocRtmPStatus");
			loldMsg[i].setString("IocRtmPStatus", valArray[0][i]);
			
			valArray = newValueMsg.getStringArrayofArray("IocRtmPState");
			lnewMsg[i].setString("IocRtmPState", valArray[0][i]);
			valArray = oldValueMsg.getStringArrayofArray("IocRtmPState");
			loldMsg[i].setString("IocRtmPState", valArray[0][i]);
			
			valArray = newValueMsg.getStringArrayofArray("IocRtmPLbo");
			// LBO text is converted with CommonData.lboString2Index on both sides, so the compare
			// and the value sent as RTMLBO both use the converted form.
			lnewMsg[i].setString("IocRtmPLbo", CommonData.lboString2Index(valArray[0][i]));
			valArray = oldValueMsg.getStringArrayofArray("IocRtmPLbo");
			loldMsg[i].setString("IocRtmPLbo", CommonData.lboString2Index(valArray[0][i]));

			valArray = newValueMsg.getStringArrayofArray("IocRtmPFreeFault");
			lnewMsg[i].setString("IocRtmPFreeFault", valArray[0][i]);
			valArray = oldValueMsg.getStringArrayofArray("IocRtmPFreeFault");
			loldMsg[i].setString("IocRtmPFreeFault", valArray[0][i]);
			
			valArray = newValueMsg.getStringArrayofArray("IocRtmPHoldFault");
			lnewMsg[i].setString("IocRtmPHoldFault", valArray[0][i]);
			valArray = oldValueMsg.getStringArrayofArray("IocRtmPHoldFault");
			loldMsg[i].setString("IocRtmPHoldFault", valArray[0][i]);
			
			valArray = newValueMsg.getStringArrayofArray("IocRtmPSlipChg");
			lnewMsg[i].setString("IocRtmPSlipChg", valArray[0][i]);
			valArray = oldValueMsg.getStringArrayofArray("IocRtmPSlipChg");
			loldMsg[i].setString("IocRtmPSlipChg", valArray[0][i]);

			valArray = newValueMsg.getStringArrayofArray("IocCktid");
			lnewMsg[i].setString("IocCktid", valArray[0][i]);
			valArray = oldValueMsg.getStringArrayofArray("IocCktid");
			loldMsg[i].setString("IocCktid", valArray[0][i]);
		}
		
		// Commands go out port by port: all of port 1's edits are registered before any of port
		// 2's.
		for(int i=0 ; i<2 ; i++){
			setRetimerPortEdEqpt(lnewMsg[i], loldMsg[i]);
			setRetimerPortEdSync(lnewMsg[i], loldMsg[i]);
			setRetimerPortSetTh(lnewMsg[i], loldMsg[i]);
			setCircuitId(lnewMsg[i], loldMsg[i]);
		}
	}

	
	public void setIocParams(IStringMessage newValueMsg, IStringMessage oldValueMsg){
		// State, mode and clock type become separate ED-EQPT commands on the new message's AID,
		// one for each changed field.
		boolean changed = false;
		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT",
				"IocState", "IOCSTATE", true);

		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT",
				"IocMode", "IOCMODE", true);

		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT",
				"IocClockType", "CLKTYPE", true);
	}
	private void setInputPortEdEqpt(IStringMessage newValueMsg, IStringMessage oldValueMsg){
		boolean changed = false;
		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT",
				"IocInpState", "INSTATE", true);
	}

	private void setInputPortEdSync(IStringMessage newValueMsg, IStringMessage oldValueMsg){	
		// The array form of the builder is used so the span type goes through the path where
		// IocInpSpanType is included even when its value did not change.
		String[] attrIdSpan = {"IocInpSpanType"}; 
		String[] tl1KeySpan = {"SPANTYPE"}; 
		
		// The span type is always sent with the "INP" aid
		String aidStr = newValueMsg.getString("AID");
		// The AID is switched to INP for the span-type command only, then set back, because the
		// commands below and the caller's message use the port's own AID.
		newValueMsg.setString("AID" , "INP");
		
		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				attrIdSpan, tl1KeySpan, true);
		newValueMsg.setString("AID" , aidStr);
		// Blocks the calling thread for one second between the span-type command and the per-port
		// sync commands. An interrupt is swallowed, so the wait can end early without any sign of
		// it.
		try{Thread.sleep(1000);}catch(InterruptedException e){/*do nothing*/}
		
		boolean changed = false;
		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"IocInpQualityLevel", "QLEVEL", true);

		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"IocInpPriority", "PRIORITY", true);

		// Frame type goes through its own builder, which maps display names such as T1 ESF to
		// their TL1 values.
		changed |= buildTL1CommandFrameType(newValueMsg, oldValueMsg, "ED-SYNC",
				"IocInpFrameType", "FRMTYPE", true);

		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"IocInpCrcEnabled", "CRCENA", true);

		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"IocInpSsmEnabled", "SSMENA", true);

		changed |= buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"IocInpSsmBit", "SSMBIT", true);
	}

	private void setPrsPortEdEqpt(IStringMessage newValueMsg, IStringMessage oldValueMsg){
		// The PRS input state uses the same INSTATE keyword as the other input ports and is sent
		// only on change.
		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT",
				"IocPrcInputState", "INSTATE", true);
	}

	private void setPrsPortEdSync(IStringMessage newValueMsg, IStringMessage oldValueMsg){
		// The PRS quality level, priority and frame type are each sent as a separate ED-SYNC
		// command when they change.
		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"IocPrcQualityLevel", "QLEVEL", true);

		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"IocPrcPriority", "PRIORITY", true);

		buildTL1CommandFrameType(newValueMsg, oldValueMsg, "ED-SYNC",
				"IocPrcFrameType", "FRMTYPE", true);
	}

	private void setGpsPortEdEqpt(IStringMessage newValueMsg, IStringMessage oldValueMsg){
		
		// State, mode and elevation mask become separate ED-EQPT commands; position comes last so
		// that it follows any mode change.
		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT",
				"GpsInputState", "INSTATE", true);

		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT",
				"GpsMode", "MODE", true);

		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT",
				"GpsElevMask", "ELEVMASK", true);

		buildTL1CommandPosParams(newValueMsg, oldValueMsg);
	}
	
	private void setGpsPortEdSync(IStringMessage newValueMsg, IStringMessage oldValueMsg){
		// The GPS quality level and priority are each sent as a separate ED-SYNC command when they
		// change.
		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"GpsQualityLevel", "QLEVEL", true);

		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"GpsPriority", "PRIORITY", true);
	}

	private void setOutputPortEdEqpt(IStringMessage newValueMsg, IStringMessage oldValueMsg){
		
		// Output state uses OUTSTATE on the base output AID; the sixteen sub-ports are handled
		// only by the circuit id step.
		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT",
				"IocOutState", "OUTSTATE", true);

	}
	
	private void setOutputPortEdSync(IStringMessage newValueMsg, IStringMessage oldValueMsg){
		boolean changed = false;

		// Frame type, the two fault settings, CRC and the two SSM settings each become their own
		// ED-SYNC command when they change.
		buildTL1CommandFrameType(newValueMsg, oldValueMsg, "ED-SYNC",
				"IocOutFrameType", "FRMTYPE", true);

		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"IocOutFreeFault", "FREEFLT", true);

		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"IocOutHoldFault", "HOLDFLT", true);

		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"IocOutCrcEnabled", "CRCENA", true);

		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"IocOutSsmEnabled", "SSMENA", true);

		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
				"IocOutSsmBit", "SSMBIT", true);

	}

	private boolean buildTL1CommandKeyValueParams(IStringMessage newValueMsg, IStringMessage oldValueMsg, String tl1Command,
			String[] attrIdArray, String[] tl1KeyArray, boolean useAid) {
		// A length mismatch is only logged. The loop then indexes tl1KeyArray by the position in
		// attrIdArray, so a shorter key array throws.
		if (attrIdArray.length != tl1KeyArray.length)
			DCILog.debug("TL1SetCommands:buildTL1CommandKeyValueParams: ERROR - attrIdArray and tl1KeyArray are different lengths");
		boolean change= false;

		// Create a TL1CommandMessage
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
		ltl_msg.setString("Command",tl1Command);
		ltl_msg.setString("TID",tid);
		String aidStr = "";
		// With useAid false the AID is an empty string. With useAid true it is copied from the new
		// message as it is at the moment of the call.
		if (useAid == true) {
			aidStr = newValueMsg.getString("AID");
		}
		ltl_msg.setString("AID",aidStr);

		int n=0;
		for (int i=0; i < attrIdArray.length; i++) {
			String newValue = newValueMsg.getString(attrIdArray[i]);
			String oldValue = oldValueMsg.getString(attrIdArray[i]);

			// A pair is added when the value changed, or always for IocInpSpanType, unless the new
			// value is J1. n counts only the pairs added, so pairs stay numbered without gaps; for
			// example, two changes give KEY00/VALUE00 and KEY01/VALUE01.
			if ((isStringDifferent(newValue, oldValue)) || attrIdArray[i].equals("IocInpSpanType") ) {
				if (newValue.equals("J1") == false) {
					String key = "KEY"+ CommonUtils.formatNumber(n,2);
					String value = "VALUE"+ CommonUtils.formatNumber(n,2);
					n++;

					ltl_msg.setString(key, tl1KeyArray[i]);
					ltl_msg.setString(value,newValue);
					change = true;
				}
			}

		}

		// All added pairs travel in one command, and that command is registered only when at least
		// one pair was added.
		if (change){
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}

		return change;
	}

	private boolean buildTL1CommandKeyValueParams(IStringMessage newValueMsg, IStringMessage oldValueMsg, String tl1Command,
			String attrId, String tl1Key, boolean useAid) {
		// Sends at most one command, holding a single KEY00/VALUE00 pair, and returns true only if
		// it registered that command.
		boolean change= false;

		// Create a TL1CommandMessage
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
		ltl_msg.setString("Command",tl1Command);
		ltl_msg.setString("TID",tid);
		String aidStr = "";
		if (useAid == true) {
			aidStr = newValueMsg.getString("AID");
		}
		ltl_msg.setString("AID", aidStr);

		int n=0;

		String newValue = newValueMsg.getString(attrId);
		String oldValue = oldValueMsg.getString(attrId);
		// System date and time settings
		String date = newValueMsg.getString("SysDate");
		String time = newValueMsg.getString("Time");
		oldValueMsg.getString("Time");
		String oldDate = oldValueMsg.getString("Date");

		// Attributes that pass the shared test (changed, or the span type) and are not J1 get one
		// more check by name. SysDate, Time and SysLocTime also require a non-empty new value; for
		// example, SysLocTime changing from X to empty sends nothing.
		if ((isStringDifferent(newValue, oldValue)) || attrId.equals("IocInpSpanType") ) {
			if (newValue.equals("J1") == false) {
				 // Attribute names are matched ignoring case, so sysdate takes the same branch as
				 // SysDate.
				 if (attrId.equalsIgnoreCase("SysDate")) {
					 if (!date.equals("") && !date.equals(oldDate))
					 {
					 	String key = "KEY"+ CommonUtils.formatNumber(n,2);
					 	String value = "VALUE"+ CommonUtils.formatNumber(n,2);
					 	n++;
					 	ltl_msg.setString(key, tl1Key);
						ltl_msg.setString(value,newValue);
						ITLListener ltl_listener = new SetListener(ltl_msg, router);
						connectionContext.register(ltl_listener);
						change = true;
					 }
				 }
				 else if (attrId.equalsIgnoreCase("Time")) {
					 if (!time.equals("") && !time.equals(oldValue))
					 {
					 String key = "KEY"+ CommonUtils.formatNumber(n,2);
					 String value = "VALUE"+ CommonUtils.formatNumber(n,2);
					 n++;
					 ltl_msg.setString(key, tl1Key);
					 ltl_msg.setString(value,newValue);
					 ITLListener ltl_listener = new SetListener(ltl_msg, router);
					 connectionContext.register(ltl_listener);
					 change = true;
					 }
					}
				 else if(attrId.equalsIgnoreCase("SysLocTime"))
				 {
					 if ((!newValue.equals("")) && (!newValue.equals(oldValue))) {
						 	String key = "KEY"+ CommonUtils.formatNumber(n,2);
							String value = "VALUE"+ CommonUtils.formatNumber(n,2);
							n++;

							ltl_msg.setString(key, tl1Key);
							ltl_msg.setString(value,newValue);
							ITLListener ltl_listener = new SetListener(ltl_msg, router);
							connectionContext.register(ltl_listener);
							change = true;
					 }

				 }else {

					// Any other attribute is sent as soon as it passes the shared test, even when
					// its new value is empty.
					String key = "KEY"+ CommonUtils.formatNumber(n,2);
					String value = "VALUE"+ CommonUtils.formatNumber(n,2);
					n++;

					ltl_msg.setString(key, tl1Key);
					ltl_msg.setString(value,newValue);
					ITLListener ltl_listener = new SetListener(ltl_msg, router);
					connectionContext.register(ltl_listener);
					change = true;
				}
			}
		}

		return change;
	}

	//NTPAuth - single
	private boolean buildTL1CommandAuthNtpParams(IStringMessage newValueMsg, IStringMessage oldValueMsg, String tl1Command,
			String attrId){
		// Registers up to two commands: AUTHEN when Authentication changed, then KEYGEN as chosen
		// by Func1 (ADD, MODIFY or DELETE). The returned flag reflects only the AUTHEN step. Func1
		// must be non-null.
		boolean change= false;

		String aidStr="";
		aidStr = newValueMsg.getString("AID");

		String val="";

		// Create a TL1CommandMessage
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
		ltl_msg.setString("Command",tl1Command);
		ltl_msg.setString("TID",tid);
		ltl_msg.setString("AID",aidStr);

		String newValue = newValueMsg.getString("Authentication");
		String oldAuth = oldValueMsg.getString("Authentication");

		if ( isStringDifferent(newValue, oldAuth) ) {
			val = newValue;
			change = true;
			//build TL1 command attr_id
			String key = "KEY"+ CommonUtils.formatNumber(0,2);
			String value = "VALUE"+ CommonUtils.formatNumber(0,2);

			ltl_msg.setString(key, "AUTHEN");
			ltl_msg.setString(value,val);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}

		// A new pooled message carries the key command, so its pair is not mixed into the AUTHEN
		// command registered above.
		ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
		ltl_msg.setString("Command",tl1Command);
		ltl_msg.setString("TID",tid);
		ltl_msg.setString("AID",aidStr);

		String func = newValueMsg.getString("Func"+String.valueOf(1));
		String key = "KEY"+ CommonUtils.formatNumber(0,2);
		String value = "VALUE"+ CommonUtils.formatNumber(0,2);

		// ADD sends ADD,key, with ,id appended when AuthKeyID is non-empty; for example, key K
		// with id 3 gives VALUE00 ADD,K,3, and key K with an empty id gives ADD,K.
		if ( func.equals("ADD") ){
			newValue = newValueMsg.getString("AuthKey");
			val = newValue;
			newValue = newValueMsg.getString("AuthKeyID");
			if(newValue!=null && !newValue.equals("")){
				val +=","+newValue;
			}
			
			ltl_msg.setString(key, "KEYGEN");
			ltl_msg.setString(value, "ADD,"+val);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}

		// MODIFY always sends a command. It uses the new key when that differs and the old key
		// otherwise, and appends the key id only when the id changed, so an unchanged id gives
		// MODIFY,key.
		if ( func.equals("MODIFY") ) {
			newValue = newValueMsg.getString("AuthKey");
			String oldKeyID = oldValueMsg.getString("AuthKey");
			if ( isStringDifferent(newValue, oldKeyID) ){
				val = newValue;
			}
			else {
				val = oldKeyID;
			}
			
			newValue = newValueMsg.getString("AuthKeyID");
			String oldAuthID = oldValueMsg.getString("AuthKeyID");
			if ( isStringDifferent(newValue, oldAuthID) ){
				val +=","+newValue;
			}
			
			ltl_msg.setString(key, "KEYGEN");
			ltl_msg.setString(value, "MODIFY,"+val);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}
		
		// DELETE sends only the key currently in the new message, as DELETE,key.
		if ( func.equals("DELETE") ){
			newValue = newValueMsg.getString("AuthKey");
			val = newValue;
			
			ltl_msg.setString(key, "KEYGEN");
			ltl_msg.setString(value, "DELETE,"+val);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}

		return change;
	}

	//NTP broadcast - array
	private boolean buildTL1CommandNtpParams(IStringMessage newValueMsg, IStringMessage oldValueMsg, String tl1Command,
			String attrId){
		boolean change= false;

		String aidStr="";
		aidStr = newValueMsg.getString("AID");

		String val="";
		// Broadcast entries 1 to 4 are read from numbered keys of the new message and compared
		// with element i-1 of the old arrays. Each entry that qualifies gets its own BROADCAST
		// command.
		String oldMask[] = oldValueMsg.getStringArray("IPMask");
		int n=0;
		
		for(int i=1 ; i<5 ; i++){

			// The flag is reset for every entry, so the value returned after the loop is the one
			// for entry 4.
			change= false;
			// Create a TL1CommandMessage
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command",tl1Command);
			ltl_msg.setString("TID",tid);
			aidStr="";
			aidStr = newValueMsg.getString("AID");
			ltl_msg.setString("AID",aidStr);

			String func = newValueMsg.getString("Func"+String.valueOf(i));
			String newValue = newValueMsg.getString("IPMask"+String.valueOf(i));
			
			// ADD sends the whole tuple from the new message; for example, IPMask2 M, KeyID2 1,
			// Rate2 6 and TTL2 2 give VALUE00 ADD,M,1,6,2.
			if ( func.equals("ADD") ) {
				val = newValue;
				newValue = newValueMsg.getString("KeyID"+String.valueOf(i));
				val +=","+newValue;

				newValue = newValueMsg.getString("Rate"+String.valueOf(i));
				val +=","+newValue;
				
				newValue = newValueMsg.getString("TTL"+String.valueOf(i));
				val +=","+newValue;
				change = true;
			}
			
			// MODIFY applies only where the old mask slot is non-null. Unchanged fields are filled
			// in from the old arrays so a full tuple is always sent, but only a key id, rate or
			// TTL change sets the flag; a mask change alone does not.
			if (func.equals("MODIFY") && oldMask[i-1]!=null ) {
				val = newValue;
				newValue = newValueMsg.getString("KeyID"+String.valueOf(i));
				String[] oldKeyID = oldValueMsg.getStringArray("KeyID");
				if ( isStringDifferent( newValue, oldKeyID[i-1]) ){
					val +=","+newValue;
					change = true;
				}
				else {
					val +=","+oldKeyID[i-1];
				}
				
				newValue = newValueMsg.getString("Rate"+String.valueOf(i));
				String[] oldRate = oldValueMsg.getStringArray("Rate");
				if ( isStringDifferent( newValue, oldRate[i-1]) ){
					val +=","+newValue;
					change = true;
				}
				else {
					val +=","+oldRate[i-1];
				}
				
				newValue = newValueMsg.getString("TTL"+String.valueOf(i));
				String[] oldTTL = oldValueMsg.getStringArray("TTL");
				if ( isStringDifferent( newValue, oldTTL[i-1]) ){
					val +=","+newValue;
					change = true;
				}
				else {
					val +=","+oldTTL[i-1];
				}
			}

			// DELETE sends the mask alone, as DELETE,mask, and it always counts as a change.
			if ( func.equals("DELETE") ) {
				val = newValue;
				change = true;
			}

			String key = "KEY"+ CommonUtils.formatNumber(0,2);
			String value = "VALUE"+ CommonUtils.formatNumber(0,2);

			if (change){
				ltl_msg.setString(key, "BROADCAST");
				ltl_msg.setString(value, func+","+val);
				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
			}
		}
		return change;
	}

	//NTPServer - array
	private boolean buildTL1CommandNtpPeerParams(IStringMessage newValueMsg, IStringMessage oldValueMsg, String tl1Command,
			String attrId){
		boolean change= false;

		String aidStr="";
		aidStr = newValueMsg.getString("AID");

		String val="";
		oldValueMsg.getStringArray("NtpServerIP");
		
		// Server entries 1 to 8 follow the same pattern as broadcast entries. Each entry is
		// compared with element i-1 of the old arrays and gets its own SERVER command when it
		// qualifies.
		for(int i=1 ; i<9 ; i++){
			change= false;

			// Create a TL1CommandMessage
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command",tl1Command);
			ltl_msg.setString("TID",tid);
			aidStr="";
			aidStr = newValueMsg.getString("AID");
			ltl_msg.setString("AID",aidStr);

			String func = newValueMsg.getString("Func"+String.valueOf(i));
			String newValue = newValueMsg.getString("NtpServerIP"+String.valueOf(i));

			if ( func.equals("ADD") && !newValue.equals("0.0.0.0")) {
				val = newValue;
				
				newValue = newValueMsg.getString("PeerKeyID"+String.valueOf(i));
				val +=","+newValue;
				
				newValue = newValueMsg.getString("MinPoll"+String.valueOf(i));
				val +=","+newValue;
				
				newValue = newValueMsg.getString("MaxPoll"+String.valueOf(i));
				val +=","+newValue;
				
				newValue = newValueMsg.getString("Prefferred"+String.valueOf(i));
				val +=","+newValue;
				
				change = true;
			}
			
			// MODIFY keeps the new address and fills unchanged fields from the old arrays, but
			// only a changed key id, poll interval or preferred flag makes it send.
			if ( func.equals("MODIFY") && !newValue.equals("0.0.0.0") ) {
				val = newValue;
				newValue = newValueMsg.getString("PeerKeyID"+String.valueOf(i));
				String[] oldKeyID = oldValueMsg.getStringArray("PeerKeyID");
				if ( isStringDifferent( newValue, oldKeyID[i-1]) ){
					val +=","+newValue;
					change = true;
				}
				else {
					val +=","+oldKeyID[i-1];
				}
				
				newValue = newValueMsg.getString("MinPoll"+String.valueOf(i));
				String[] oldMinPoll = oldValueMsg.getStringArray("MinPoll");
				if ( isStringDifferent( newValue, oldMinPoll[i-1]) ){
					val +=","+newValue;
					change = true;
				}
				else {
					val +=","+oldMinPoll[i-1];
				}
				newValue = newValueMsg.getString("MaxPoll"+String.valueOf(i));
				String[] oldMaxPoll = oldValueMsg.getStringArray("MaxPoll");
				if ( isStringDifferent( newValue, oldMaxPoll[i-1]) ){
					val +=","+newValue;
					change = true;
				}
				else {
					val +=","+oldMaxPoll[i-1];
				}
				newValue = newValueMsg.getString("Prefferred"+String.valueOf(i));
				String[] oldPrefferred = oldValueMsg.getStringArray("Prefferred");
				if ( isStringDifferent( newValue, oldPrefferred[i-1]) ){
					val +=","+newValue;
					change = true;
				}
				else {
					val +=","+oldPrefferred[i-1];
				}
			}
			
			// DELETE sends DELETE followed by the address, with no check for 0.0.0.0.
			if ( func.equals("DELETE") ) {
				val = newValue;
				change = true;
			}
			
			String key = "KEY"+ CommonUtils.formatNumber(0,2);
			String value = "VALUE"+ CommonUtils.formatNumber(0,2);

			if (change){
				ltl_msg.setString(key, "SERVER");
				ltl_msg.setString(value, func+","+val);
			    ITLListener ltl_listener = new SetListener(ltl_msg, router);
			    connectionContext.register(ltl_listener);
			}
		}
		return change;
	}

    //SNMP Set Commands:
	private boolean buildTL1CommandSnmpParams(IStringMessage newValueMsg, IStringMessage oldValueMsg, String tl1Command,
			String attrId) {
		// Finds the message fields that hold the new and old values for the given keyword, then
		// sends one ED-EQPT with the keyword itself as KEY00 when those values differ.
		boolean change= false;

		String aidStr="";
		aidStr = newValueMsg.getString("AID");

		String newValue = "";
		String oldValue = "";
		String val = "";
		// Create a TL1CommandMessage
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
		ltl_msg.setString("Command",tl1Command);
		ltl_msg.setString("TID",tid);
		ltl_msg.setString("AID",aidStr);

		// SNMPPort
        if(attrId.equals("SNMPPORT")){
    	    newValue = newValueMsg.getString("SNMPPortValue");
    	    oldValue = oldValueMsg.getString("SNMPPortValue");
        }else if(attrId.equals("SNMPDESC")){
        	newValue = newValueMsg.getString("SNMP-MIBDesc");
    		oldValue = oldValueMsg.getString("SNMP-MIBDesc");
        }else if(attrId.equals("SNMPCTAC")){
        	newValue = newValueMsg.getString("SNMP-MIBContact");
    		oldValue = oldValueMsg.getString("SNMP-MIBContact");
        }else if(attrId.equals("SNMPNAME")){
    		newValue = newValueMsg.getString("SNMP-MIBName");
    		oldValue = oldValueMsg.getString("SNMP-MIBName");
    	}else if(attrId.equals("SNMPLOC")){
    		newValue = newValueMsg.getString("SNMP-MIBLocation");
    		oldValue = oldValueMsg.getString("SNMP-MIBLocation");
    	// SNMP IP Address
        }else if(attrId.startsWith("MGR")){
		    // Numbered keywords carry their slot after the prefix. For example, MGR3 reads
		    // SnmpIPAddress3 from the new message and element 2 of the old SnmpIPAddress array.
		    // The suffix must parse as an integer.
		    newValue = newValueMsg.getString("SnmpIPAddress"+attrId.substring(3));
		    String tempOld[] = oldValueMsg.getStringArray("SnmpIPAddress");
		    oldValue = tempOld[Integer.parseInt(attrId.substring(3))-1];
        }else if(attrId.startsWith("SENDER")){
        	// UserName
        	newValue = newValueMsg.getString("SnmpUserName"+attrId.substring(6));
		    String tempOld[] = oldValueMsg.getStringArray("SnmpUserName");
		    oldValue = tempOld[Integer.parseInt(attrId.substring(6))-1];
        }else if(attrId.startsWith("IFTOUT")){
        	// timeout
        	newValue = newValueMsg.getString("SnmpTimeOut"+attrId.substring(6));
		    String tempOld[] = oldValueMsg.getStringArray("SnmpTimeOut");
		    oldValue = tempOld[Integer.parseInt(attrId.substring(6))-1];
        }else if(attrId.startsWith("IFRETRY")){
        	// RetryCount
        	newValue = newValueMsg.getString("SnmpRetryCount"+attrId.substring(7));
		    String tempOld[] = oldValueMsg.getStringArray("SnmpRetryCount");
		    oldValue = tempOld[Integer.parseInt(attrId.substring(7))-1];
        }else{
        	// TrapPort
        	newValue = newValueMsg.getString("SnmpTrapPort");
    	    oldValue = oldValueMsg.getString("SnmpTrapPort");
        }

		System.out.println("New Value -> "+newValue);
		System.out.println("Old Value -> "+oldValue);

		// The compare ignores case, so a change only in letter case is not sent.
		if ( isStringDifferent(newValue, oldValue) ) {
			val = newValue;
			change = true;
			//build TL1 command attr_id
			String key = "KEY"+ CommonUtils.formatNumber(0,2);
			String value = "VALUE"+ CommonUtils.formatNumber(0,2);

			ltl_msg.setString(key, attrId);
			ltl_msg.setString(value,val);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}

		return change;
	}

    //frametype
	private boolean buildTL1CommandFrameType(IStringMessage newValueMsg, IStringMessage oldValueMsg, String tl1Command,
			String attrId, String tl1Key, boolean useAid) {
		// Sends a single frame-type pair, and only when the value changed ignoring case.
		boolean change= false;

		// Create a TL1CommandMessage
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
		ltl_msg.setString("Command",tl1Command);
		ltl_msg.setString("TID",tid);
		String aidStr = "";

		if (useAid == true) {
			aidStr = newValueMsg.getString("AID");
		}
		ltl_msg.setString("AID",aidStr);

		int n=0;

		String newValue = newValueMsg.getString(attrId);
		String oldValue = oldValueMsg.getString(attrId);

		if ( isStringDifferent(newValue, oldValue )) {
			String key = "KEY"+ CommonUtils.formatNumber(n,2);
			String value = "VALUE"+ CommonUtils.formatNumber(n,2);
			n++;

			// For example, 2.048M becomes 2M, E1 CAS becomes CAS and T1 PULSE becomes ISOLATED_1;
			// any name not listed is sent as typed.
			ltl_msg.setString(key, tl1Key);

			// Map display frame type names to TL1 values
			if (newValue.equals("2.048M")) {
				ltl_msg.setString(value,"2M");
			}
			else if (newValue.equals("E1 CAS")) {
				ltl_msg.setString(value,"CAS");
			}
			else if (newValue.equals("T1 D4")) {
				ltl_msg.setString(value,"D4");
			}
			else if (newValue.equals("T1 ESF")) {
				ltl_msg.setString(value,"ESF");
			}
			else if (newValue.equals("T1 PULSE")) {
				ltl_msg.setString(value, "ISOLATED_1");
			}
			else {
				ltl_msg.setString(value,newValue);
			}

			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			change = true;
		}

		return change;
	}

	//pos
	private boolean buildTL1CommandPosParams(IStringMessage newValueMsg, IStringMessage oldValueMsg) {

		boolean change= false;

		// Create a TL1CommandMessage
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
		ltl_msg.setString("Command","ED-EQPT");
		ltl_msg.setString("TID",tid);

		String aidStr= newValueMsg.getString("AID");
		ltl_msg.setString("AID",aidStr);

		// GpsMode is read from the new message, so switching to MANUAL and entering a position in
		// the same edit sends both.
		String mode = newValueMsg.getString("GpsMode");
		String newLat = newValueMsg.getString("GpsLatitude");
		String oldLat = oldValueMsg.getString("GpsLatitude");
		String newLon = newValueMsg.getString("GpsLongitude");
		String oldLon = oldValueMsg.getString("GpsLongitude");
		String newHeight = newValueMsg.getString("GpsHeight");
		String oldHeight = oldValueMsg.getString("GpsHeight");

		// Latitude, longitude and height always travel together as lat,lon,height, even when only
		// one of them changed.
		if ( mode.equals("MANUAL") &&
				(isStringDifferent( newLat, oldLat) || isStringDifferent(newLon, oldLon) || isStringDifferent(newHeight, oldHeight))) {
			String key = "KEY"+ CommonUtils.formatNumber(0,2);
			String value = "VALUE"+ CommonUtils.formatNumber(0,2);
			ltl_msg.setString(key, "POS");

			// Clamp the height to +/-9999.9 and keep one decimal
			int intHeight = (int) (Float.parseFloat(newHeight) * 10.0);
			// The multiply and cast truncate toward zero. For example, 12345.67 gives 123456,
			// which is clamped to 99999 and sent as 9999.9, and -3.25 gives -32, sent as -3.2. A
			// height that is empty or not a number makes parseFloat throw.
			if (intHeight > 99999) {
				intHeight = 99999;
			} else if (intHeight < -99999) {
				intHeight = -99999;
			}
			float height = (float) (intHeight / 10.0);

			ltl_msg.setString(value,newLat+","+newLon+","+Float.toString(height));

			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			change = true;
		}

		return change;
	}

	private boolean buildTL1CommandMonitoringConfig(IStringMessage newValueMsg, IStringMessage oldValueMsg)
	{
		boolean change= false;

		// The four sources line up by position with AID_NAME, SOURCE_NAME and DATA_NAME, and the
		// seven values of each source line up with KEYS; for example, PmPrsMtie10 is sent as
		// MTIE-10 on AID PRS.
		final int NUM_SOURCES = 4;
		final String [] AID_NAME = {"GPS", "PRS", "INP1", "INP2"};
		final String [] SOURCE_NAME = {"PmGps", "PmPrs", "PmInp1", "PmInp2"};
		final String [][] DATA_NAME = {
				{"PmGpsMtie1", "PmGpsMtie5", "PmGpsMtie10", "PmGpsMtie50", "PmGpsMtie100", "PmGpsMtie500", "PmGpsFfoff60"},
				{"PmPrsMtie1", "PmPrsMtie5", "PmPrsMtie10", "PmPrsMtie50", "PmPrsMtie100", "PmPrsMtie500", "PmPrsFfoff60"},
				{"PmInp1Mtie1", "PmInp1Mtie5", "PmInp1Mtie10", "PmInp1Mtie50", "PmInp1Mtie100", "PmInp1Mtie500", "PmInp1Ffoff60"},
				{"PmInp2Mtie1", "PmInp2Mtie5", "PmInp2Mtie10", "PmInp2Mtie50", "PmInp2Mtie100", "PmInp2Mtie500", "PmInp2Ffoff60"}};
		final String[] KEYS = {"MTIE-1", "MTIE-5", "MTIE-10", "MTIE-50", "MTIE-100", "MTIE-500", "FFOFF-60"};
		for(int i=0 ; i<NUM_SOURCES ; i++){
			String mask = newValueMsg.getString(SOURCE_NAME[i]);
			// The old source array holds the seven current values. When it is null, every value
			// counts as changed.
			String[] oldData = oldValueMsg.getStringArray(SOURCE_NAME[i]);
			String[] newData = new String[7];
			boolean different = false;
			for(int j=0 ; j<7 ; j++) {
				newData[j] = newValueMsg.getString(DATA_NAME[i][j]);
				if(oldData == null || isStringDifferent(newData[j], oldData[j]))different = true;
			}
			if(different) {
				String key = "KEY"+ CommonUtils.formatNumber(0,2);
				String value = "VALUE"+ CommonUtils.formatNumber(0,2);
				// In USER mode each changed value gets its own SET-TH. Any other mask sends a
				// single SET-TH with MASK set to that mask, and the seven values are not sent.
				if(mask.equals("USER")) {
					// Send the MTIE data for each source
					for(int j=0 ; j<7 ; j++) {
						if(oldData == null || isStringDifferent(newData[j], oldData[j]))
						{
							// Create a TL1CommandMessage
							IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
							ltl_msg.setString("Command","SET-TH");
							ltl_msg.setString("TID",tid);
							ltl_msg.setString("AID",AID_NAME[i]);
							ltl_msg.setString(key, KEYS[j]);
							ltl_msg.setString(value,newData[j]);
							ITLListener ltl_listener = new SetListener(ltl_msg, router);
							connectionContext.register(ltl_listener);
						}
					}
				}
				else {
					// Create a TL1CommandMessage
					IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command","SET-TH");
					ltl_msg.setString("TID",tid);
					ltl_msg.setString("AID",AID_NAME[i]);
					ltl_msg.setString(key, "MASK");
					ltl_msg.setString(value,mask);
					ITLListener ltl_listener = new SetListener(ltl_msg, router);
					connectionContext.register(ltl_listener);
				}
			}
			// The flag is set for each source whether or not a command was sent, so the result is
			// true after the loop.
			change = true;
		}
		return change;
	}

	private boolean isStringDifferent(String anew, String aold) {
		// Returns true when both values are non-null and differ ignoring case, or when only the
		// old value is null. It returns false when the new value is null. For example, auto
		// against AUTO gives false, and 5 against null gives true.
		boolean comp = false;
		
		if ( (anew != null) && (aold == null) )
			comp = true;
		
		if ( (anew == null) && (aold != null) )
			comp = false;

		if ( (anew != null) && (aold != null) ) {
			if ( anew.equalsIgnoreCase(aold) == false  ) {
				comp = true;
			}
		}

		return comp;
	}

	//-cmd-secu 
	public void setCommandSecurityParams(IStringMessage newValueMsg, IStringMessage oldValueMsg) {
		// old/newValueMsg - CommandSecurityMessage

		String[] commands = oldValueMsg.getStringArray("Commands");
		// Commands and Levels are parallel arrays in the old message. The new level for entry i is
		// read from key LEVEL followed by i.
		String[] levels = oldValueMsg.getStringArray("Levels");

		//check access level for each command
		int index=0;
		do{
			// The loop stops at the first null command and has no other bound, so the array must
			// hold a null after its last command.
			if(commands[index]==null){
				break;
			}
			String llevel = newValueMsg.getString("LEVEL"+index);
			// This compare is case-sensitive, unlike isStringDifferent. The new level must be
			// non-null, and any difference sends ED-CMD-SECU with ACCLVL on that command's name as
			// the AID.
			if(!llevel.equals(levels[index])){
				// Create a TL1CommandMessage
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command","ED-CMD-SECU");
				ltl_msg.setString("TID",tid);
				ltl_msg.setString("AID",commands[index]);
				ltl_msg.setString("KEY00", "ACCLVL");
				ltl_msg.setString("VALUE00", llevel);

				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
			}

			index++;
		}while(true);
	}

	//logout user : canc-user
	public void setCurrentUserParams(IStringMessage newValueMsg, IStringMessage oldValueMsg) {
		// old/newValueMsg - CurrentUserMessage

		String[] users = newValueMsg.getStringArray("CurrentUsers");

		//check the action for each current user
		int index=0;
		do{
			// The user list ends at the first null entry, which must be present. The action for
			// user i comes from key ActionCurrentUsers followed by i.
			if(users[index]==null){
				break;
			}

			String user = users[index];
			String action = newValueMsg.getString("ActionCurrentUsers"+index);
			// Only an action exactly equal to LOGOUT followed by one space sends a command; any
			// other text leaves that user alone.
			if(action.equals("LOGOUT ")){

				String cancelUser = "CANC-USER";
				// The command name depends on the configured version and is read again for each
				// logout.
				int imcVersion = SynCraftConfig.getImcVersion();

				if (imcVersion >= 106) { // newer IMC versions use CANC-USER-SECU
					cancelUser = "CANC-USER-SECU";
				}

				// Create a TL1CommandMessage
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command",cancelUser);
				ltl_msg.setString("TID",tid);
				// The user name is the AID, and the command carries no key/value pairs.
				ltl_msg.setString("AID",user);

				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
			}

			index++;
		}while(true);
	}

	// Set individual retimer port params
	private void setRetimerPortEdEqpt(IStringMessage newValueMsg, IStringMessage oldValueMsg){
		// Called once per retimer port with the per-port messages built in setRetimerPortParams,
		// so the AID here already has the port suffix.
		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT",  
                "IocRtmPState", "RTMSTATE", true); 
    }
    private void setRetimerPortEdSync(IStringMessage newValueMsg, IStringMessage oldValueMsg){
    	// LBO and the two fault settings each become their own ED-SYNC command; LBO is compared in
    	// its converted index form.
    	buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
                "IocRtmPLbo", "RTMLBO", true);

        buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
                "IocRtmPFreeFault", "FREEFLT", true);

        buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC",
                "IocRtmPHoldFault", "HOLDFLT", true);
    }
    private void setRetimerPortSetTh(IStringMessage newValueMsg, IStringMessage oldValueMsg){
        // The slip change threshold goes through SET-TH rather than ED-SYNC, on the same per-port
        // AID.
        buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "SET-TH",
                "IocRtmPSlipChg", "SLIPCHG", true);

    }
  	private void setCircuitId(IStringMessage newValueMsg, IStringMessage oldValueMsg){
  		// The input, PRS, GPS and retimer ports all read their circuit id from the plain IocCktid
  		// key and send CKTIDCHG on the message's AID.
  		buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-CKTID",
                "IocCktid", "CKTIDCHG", true);
    }

	// For setting All OUTPUT Ports
	private void setOUTCircuitId(IStringMessage newValueMsg, IStringMessage oldValueMsg){
		// Writes each sub-port AID into the caller's new message, so the builder both reads from
		// and sends to that sub-port. For example, base O gives O-1 through O-16 and reads
		// IocCktidO-5 for sub-port 5. After the loop the message's AID holds the sixteenth
		// sub-port AID.
		String oaid = newValueMsg.getString("AID");
		
		for(int i=1 ; i<=16 ; i++){
			String paid = oaid+"-"+String.valueOf(i);
			newValueMsg.setString("AID", paid);
			buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-CKTID",
			                "IocCktid"+paid, "CKTIDCHG", true);
		}
	}

}
