/*
 * Turns edits made on the configuration screens into TL1 set commands for the unit. Each public
 * method takes the edited message (msg) and the unit's current values (pd). It compares the
 * matching fields with isStringDifferent and maps screen words such as ENABLED or LOCKED to TL1
 * keywords. It then fills a pooled TL1CommandMessage, wraps it in a listener, registers the
 * listener with the shared connection context, and usually follows with a retrieve so the unit's
 * values are read back. Methods that honour an ApplyTo choice of ALL fill the shared
 * allAids/allIndex list through getAllAids and then send one command per listed AID. Many methods
 * pause the calling thread with Thread.sleep between commands or before a retrieve.
 */
package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvNETypeListener;
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;
import com.telvenix.dci.ssu2000.pd.listeners.SetNameListener;
import com.telvenix.dci.sm.SynCraftConfig;
import java.util.StringTokenizer;
import com.telvenix.dci.ssu2000.pd.listeners.NTPListener;
import com.telvenix.dci.ssu2000.pd.listeners.SNMPListener;
import javax.swing.JOptionPane;

/**
 * Builds and registers TL1 set commands for module, clock, time, GPS position,
 * input reference and port or system names.
 */
public class TL1SetCommands implements ISSU2000 {
	//router is used to send messages to the processor and pd.
	private IPDRouter router = null;
	//tid of the unit, taken from the router.
	private String tid = null; 
	//ne is the data strucuture that contains unit configuration and status info.  Used 
	//to compare TL1 messages to and from the PD.
	private INetworkElement ne = null;
	//connectionContext is the TL1 object used to send commands to the unit.
	private IConnectionContext connectionContext = null;
	//utils contains common processing for TL1 messages.
	private CommonUtils utils = null;
	/**
	 * Marks how much of allAids is valid: entries 0 through allIndex were filled by getAllAids
	 * during the current call. A value of -1 means the call did not ask for ALL, so the caller
	 * sends a single command to its own AID instead of fanning out.
	 */
	private int allIndex = -1;
	/**
	 * Module AIDs collected by getAllAids for an ALL request, in configuration order. Callers read
	 * only the entries up to allIndex.
	 */
	private String[] allAids = null;
	
	/**
	 * Takes the shared connection context from ConnectionStateContext and caches the router's TID
	 * once. Commands therefore carry the TID known at construction; setDat is the one method that
	 * rereads the TID from the router.
	 */
	public TL1SetCommands(INetworkElement ane, IPDRouter arouter) {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		router = arouter;
		tid = router.getTid();
		ne = ane;
		utils = new CommonUtils(router);
	}

	/**
	 * Activates or disconnects a module when ModuleStatus differs from the current value, then
	 * updates pairing data or queues status retrieves according to the module's AidType. A null
	 * new status counts as no change, so nothing is sent. Any changed status beginning with "D" is
	 * a disconnect. Every other changed value, an empty string included, is treated as activation.
	 */
	public void actModule(IStringMessage msg, IStringMessage pd) {
		String newms = msg.getString("ModuleStatus");
		String oldms = pd.getString("ModuleStatus");
		// isStringDifferent trims and ignores case, so "enabled " against "ENABLED" is no change
		// and the whole method does nothing.
		if (isStringDifferent(newms, oldms)) {
			//Disconnect or activate the module.
			if (newms.startsWith("D")) {
				// Both DISC-MODULE and ACT-MODULE carry only the TID and the module AID taken from
				// the edited message; no parameters are attached.
				IStringMessage ltl_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command","DISC-MODULE");
				ltl_msg.setString("TID",tid);
				ltl_msg.setString("AID",msg.getString("AID"));
				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);	
			}
			else {
				IStringMessage ltl_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command","ACT-MODULE");
				ltl_msg.setString("TID",tid);
				ltl_msg.setString("AID",msg.getString("AID"));
				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);	
			}
			// The module type comes from the network element's parameter data for this AID, not
			// from the edited message. It picks which follow-up below applies.
			IStringMessage parmdata = ne.returnParmData(msg.getString("AID"));
			String modtype = parmdata.getString("AidType");
			// The PTP and NTP output types are tested before the plain "Output" match because both
			// type names contain "Output". Reordering would send them down the RTRV-STATUS-OUTPUT
			// branch and skip the pairing update. Neither of these two branches issues a retrieve.
			if(modtype.indexOf("PtpOutputType") >= 0){
				String strPairId = msg.getString("PtpRedundantTo");
				// The PTP pair is touched only when PtpRedundantTo is present and non-empty. "NA"
				// in any case clears PTP_RED_PAIR in the router's connection info; any other value
				// is stored as given.
				if(strPairId != null && !strPairId.equalsIgnoreCase("")){
					if(!strPairId.equalsIgnoreCase("NA")){
					  router.getConnectionInfo().setString("PTP_RED_PAIR",msg.getString("PtpRedundantTo"));
					}
					else if(strPairId.equalsIgnoreCase("NA")){
						router.getConnectionInfo().setString("PTP_RED_PAIR","");
					}
				}
				strPairId = null;
			}else if(modtype.indexOf("NtpOutputType") >= 0){
				// Same handling for NTP modules, except that "S0A00" clears NTP_RED_PAIR just as
				// "NA" does.
				String strPairId = msg.getString("NtpRedundantTo");
				if(strPairId != null && !strPairId.equalsIgnoreCase("")){
					if ((!strPairId.equalsIgnoreCase("NA"))&&(!strPairId.equalsIgnoreCase("S0A00"))) {
					  router.getConnectionInfo().setString("NTP_RED_PAIR",msg.getString("NtpRedundantTo"));
					}
					else if((strPairId.equalsIgnoreCase("NA"))||(strPairId.equalsIgnoreCase("S0A00"))){
						router.getConnectionInfo().setString("NTP_RED_PAIR","");
					}
				}
				strPairId = null;
			}
		else if(modtype.indexOf("Output") >= 0) 
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",msg.getString("AID"));
		else if(modtype.indexOf("Clock") >= 0) 
		    utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK",msg.getString("AID"));
		else if(modtype.indexOf("Input") >= 0) 
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT",msg.getString("AID"));
		else if(modtype.indexOf("E1LRU") >= 0) {
	        // E1LRU is tested before the generic LRU match because its name contains "LRU". It
	        // also rereads the LEDs, which the other module types do not.
	        utils.issueDelayedRtrvCommand("RTRV-STATUS-LRME1",msg.getString("AID"));
	        utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID"));
		}
		else if(modtype.indexOf("LRU") >= 0 && modtype.indexOf("E1LRU") <= 0) 
			utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM",msg.getString("AID"));
		}
	}
	
	/**
	 * Switches the selected clock when ClockSource changes. "CLK-A" in any case maps to AID S1A01,
	 * and every other changed value maps to S1A12, so an unexpected value still selects the second
	 * AID. Afterwards the reference list and clock status are reread with an empty AID.
	 */
	public void setClk(IStringMessage msg, IStringMessage pd) {
		String aid = null;
		String newclksrc = msg.getString("ClockSource");
		String oldclksrc = pd.getString("ClockSource");
		if (isStringDifferent(newclksrc, oldclksrc)) {
			//Pick the AID of the selected clock source.
			if(newclksrc.equalsIgnoreCase("CLK-A")) {
				aid = "S1A01";
			}
			else {
				aid = "S1A12";
			}
		}
		// aid stays null when the source is unchanged or the new value is null. That alone
		// suppresses the command and both retrieves.
		if(aid != null) {
			IStringMessage ltl_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command","SET-CLK");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID",aid);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-REF","");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK","");
		}
	}
	
	/**
	 * ClockMode is a two-element array: index 0 belongs to AID S1A01 and index 1 to S1A12. Both
	 * the new and current arrays must hold at least two entries. Each index is compared and sent
	 * on its own, so changing one clock's mode sends one command and one status retrieve. Screen
	 * words are shortened: ACQUIRE becomes ACQ, HOLDOVER becomes HOLD and LOCKED becomes LOCK;
	 * other values pass through unchanged.
	 */
	public void setClkMode(IStringMessage msg, IStringMessage pd) {
		String parm1 = null;
		String[] newMode = msg.getStringArray("ClockMode");
		String[] oldMode = pd.getStringArray("ClockMode");
		if(isStringDifferent(newMode[0], oldMode[0])) {
			parm1 = newMode[0];
		}
		if(parm1 != null) {
			IStringMessage ltl_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command","SET-CLK-MODE");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID","S1A01");
			if(parm1.equalsIgnoreCase("ACQUIRE")) parm1 = "ACQ";
			if(parm1.equalsIgnoreCase("HOLDOVER")) parm1 = "HOLD";
			if(parm1.equalsIgnoreCase("LOCKED")) parm1 = "LOCK";
			ltl_msg.setString("Parm1",parm1);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK",ltl_msg.getString("AID"));
		}
		// parm1 is cleared so the second clock's decision cannot inherit the first clock's value.
		parm1 = null;
		if(isStringDifferent(newMode[1], oldMode[1])) {
			parm1 = newMode[1];
		}
		if(parm1 != null) {
			IStringMessage ltl_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command","SET-CLK-MODE");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID","S1A12");
			if(parm1.equalsIgnoreCase("ACQUIRE")) parm1 = "ACQ";
			if(parm1.equalsIgnoreCase("HOLDOVER")) parm1 = "HOLD";
			if(parm1.equalsIgnoreCase("LOCKED")) parm1 = "LOCK";
			ltl_msg.setString("Parm1",parm1);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK",ltl_msg.getString("AID"));
		}
	}
	
	/**
	 * Sends SET-CLK-AR with the new AutoReturn value when it differs, addressed with an empty AID,
	 * then rereads the clock parameters also with an empty AID.
	 */
	public void setClkAR(IStringMessage msg, IStringMessage pd) {
		String parm1 = null;
		String newAR = msg.getString("AutoReturn");
		String oldAR = pd.getString("AutoReturn");
		if(isStringDifferent(newAR, oldAR)) {
			parm1 = newAR;
		}
		if(parm1 != null) {
			IStringMessage ltl_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command","SET-CLK-AR");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID","");
			ltl_msg.setString("Parm1",parm1);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","");
		}
	}
	
	/**
	 * Sets the unit's date and time from the Time field. The new value goes out untouched as
	 * Parm1, so the screen must already supply it in the form the unit expects. After the set,
	 * RTRV-NETYPE is queued with its own RtrvNETypeListener, but only while the router reports an
	 * open connection.
	 */
	public void setDat(IStringMessage msg, IStringMessage pd) {
		boolean change = false;
		String newTime = msg.getString( "Time" );
		String oldTime = pd.getString( "Time" );
		if(isStringDifferent(newTime, oldTime)) {
			change = true;
		}
		if (change) {
			IStringMessage ltl_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString( "Command", "SET-DAT" );
			ltl_msg.setString( "TID", this.tid );
			ltl_msg.setString( "AID", "" );
			ltl_msg.setString( "Parm1", newTime );
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);	
			//if the connection is open, retrieve the NE type again.
			if (router.isConnectionOpen()) {
				// The TID is read from the router again here instead of from the cached field.
				// This local shadows the field for the rest of the block.
				String tid = router.getTid();
				IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
				lmsg.setString("Command", "RTRV-NETYPE");
				lmsg.setString("TID",tid);
				lmsg.setString("AID","");
				ITLListener llistener = new RtrvNETypeListener(lmsg, router);
				connectionContext.register(llistener);
			}
		}
	}
	
	/**
	 * Builds one SET-GPS-POS from up to seven fields. Each parameter starts empty and receives the
	 * new value only when that field changed, so unchanged fields go out as empty strings rather
	 * than their current values. Latitude and longitude are reformatted by formatGPSParms; height,
	 * PDOP, averaging and the two selection fields are sent as entered. Afterwards the position
	 * and the GPS parameters are both reread for the same AID.
	 */
	public void setGPSPos(IStringMessage msg, IStringMessage pd) {
		boolean change = false;
		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";
		String parm5 = "";
		String parm6 = "";
		String parm7 = "";
        //coordinates.
		String newlat = msg.getString("Latitude");
		String oldlat = pd.getString("Latitude");
		String newlon = msg.getString("Longitude");
		String oldlon = pd.getString("Longitude");
		String newhgt = msg.getString("Height");
		String oldhgt = pd.getString("Height");
        //params
		String newavg = msg.getString("Average");
		String oldavg = pd.getString("Average");
		String newposel = msg.getString("POSEL");
		String oldposel = pd.getString("POSEL");
		String newtimel = msg.getString("TimeL");
		String oldtimel = pd.getString("TimeL");
        //more parms
		String newposelprm = msg.getString("PoselPrm");
		String oldposelprm = pd.getString("PoselPrm");
		String newtimelprm = msg.getString("TimelPrm");
		String oldtimelprm = pd.getString("TimelPrm");
        //other parms
		String newpdop = msg.getString("PDOP");
		String oldpdop = pd.getString("PDOP");
		//Compare the new coordinates to the old ones.  If any are
		//different, then a set request must be issued.
		if(isStringDifferent(newlat, oldlat)) {
			parm1 = newlat;
			change = true;
		}
		if(isStringDifferent(newlon, oldlon)) {
			parm2 = newlon;
			change = true;
		}
		if(isStringDifferent(newhgt, oldhgt)) {
			parm3 = newhgt;
			change = true;
		}
		if(isStringDifferent(newpdop, oldpdop)) {
			parm4 = newpdop;
			change = true;
		}
		if(isStringDifferent(newavg, oldavg)) {
			parm5 = newavg;
			change = true;
		}
		// An empty POSEL never overwrites parm6, so clearing the field sends nothing for it. A
		// null new POSEL cannot reach equals(): isStringDifferent returns false for a null new
		// value first, and the && stops there.
		if((isStringDifferent(newposel, oldposel))&&(!newposel.equals(""))) {
			parm6 = newposel;
			change = true;
		}
		if((isStringDifferent(newtimel, oldtimel))&&(!newtimel.equals(""))) {
			parm7 = newtimel;
			change = true;
		}
    	//This should post a parm if there is a change to a position or a time parm
		if(isStringDifferent(newposelprm, oldposelprm)){
			parm6 = newposelprm;
			change = true;
		}
		if(isStringDifferent(newtimelprm, oldtimelprm)){
			parm7 = newtimelprm;
			change = true;
		}
		if(change) {
			IStringMessage ltl_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command","SET-GPS-POS");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID",msg.getString("AID"));
			// Only latitude and longitude pass through formatGPSParms. An unchanged coordinate is
			// "", and formatGPSParms returns that unchanged.
			ltl_msg.setString("Parm1",formatGPSParms(parm1));
			ltl_msg.setString("Parm2",formatGPSParms(parm2));
			ltl_msg.setString("Parm3",parm3);
			ltl_msg.setString("Parm4",parm4);
			ltl_msg.setString("Parm5",parm5);
			ltl_msg.setString("Parm6",parm6);
			ltl_msg.setString("Parm7",parm7);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-GPS-POS",msg.getString("AID"));
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS",msg.getString("AID"));
		} 
	}
	
	/**
	 * Sets the input reference: Port goes to Parm1, SwitchMode to Parm2 and SelectionMode to
	 * Parm3. parm1 stays null until the port changes, which lets the check below tell "port
	 * unchanged" apart from "port set to an empty value".
	 */
	public void setInputRef(IStringMessage msg, IStringMessage pd) {
		String parm1 = null;
		String parm2 = "";
		String parm3 = "";
		String newPort = msg.getString("Port");
		String oldPort = pd.getString("Port");
		String newSwtmode = msg.getString("SwitchMode");
		String oldSwtmode = pd.getString("SwitchMode");
		String newSelmode = msg.getString("SelectionMode");
		String oldSelmode = pd.getString("SelectionMode");
		
		if(isStringDifferent(newSelmode, oldSelmode)) {
			parm3 = newSelmode;
		}
		if(isStringDifferent(newSwtmode, oldSwtmode)) {
			parm2 = newSwtmode;
		}
		if(isStringDifferent(newPort, oldPort)) {
			parm1 = newPort;
		}
		// A change in any of the three fields sends the command. When only a mode changed, the
		// current port is filled in, so the command still names a port.
		if(parm1 != null || !parm2.equalsIgnoreCase("") || !parm3.equalsIgnoreCase("")) {
			if (parm1 == null) {
				parm1 = oldPort;
			}
			// A port without a dash gets the first-port suffix, e.g. "S1A05" becomes "S1A05-01". A
			// value that already holds a dash is kept. "NA" is sent as an empty string.
			if((parm1.indexOf("-") == -1) && (!parm1.equalsIgnoreCase("NA"))) {
				parm1 = parm1 + "-01";
			}
			if(parm1.equalsIgnoreCase("NA")) parm1 = "";
			IStringMessage ltl_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command","SET-INPUT-REF");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID",msg.getString("AID"));
			ltl_msg.setString("Parm1",parm1);
			// Screen words are abbreviated: PRIORITY becomes PRI, AUTO SWITCH becomes AS and AUTO
			// SWITCH AND RETURN becomes AR. A mode that did not change stays empty in the command.
			if(parm3.equalsIgnoreCase("PRIORITY")) parm3 = "PRI";
			ltl_msg.setString("Parm3",parm3);
			if(parm2.equalsIgnoreCase("AUTO SWITCH")) parm2 = "AS";
			if(parm2.equalsIgnoreCase("AUTO SWITCH AND RETURN")) parm2 = "AR";
			ltl_msg.setString("Parm2",parm2);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
		}
	}
	
	/**
	 * Renames one port. A changed PortName is wrapped in double quotes before it becomes Parm1,
	 * e.g. GPS IN is sent as "GPS IN". The name is then reread for the same AID.
	 */
	public void setName(IStringMessage msg, IStringMessage pd) {
		String parm1 = null;
		String newName = msg.getString("PortName");
		String oldName = pd.getString("PortName");
		if (isStringDifferent(newName, oldName)) {
			parm1 = newName;
		}
		if (parm1 != null) {
			IStringMessage ltl_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command","SET-NAME");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID",msg.getString("AID"));
			parm1 = "\"" + parm1 + "\"";
			ltl_msg.setString("Parm1",parm1);
		    ITLListener ltl_listener = new SetListener(ltl_msg, router);
		    connectionContext.register(ltl_listener);
		    utils.issueDelayedRtrvCommand("RTRV-NAME",msg.getString("AID"));
		}	
	}
	
	/**
	 * Renames the system entity at AID S1A02. The name is quoted as in setName, but a new name
	 * containing a space is dropped here without any command or message. The listener is a
	 * SetNameListener rather than a SetListener.
	 */
	public void setSystemName(IStringMessage msg, IStringMessage pd) {
		String parm1 = null;
		String newName = msg.getString("Name");
		String oldName = pd.getString("Name");
		if (isStringDifferent(newName, oldName)) {
			parm1 = newName;
		}
		// parm1 is null when the name did not change, and a name with a space fails the indexOf
		// check; either way nothing is sent.
		if ((parm1 != null) && (parm1.indexOf(" ") < 0)) {
			IStringMessage ltl_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command","SET-NAME");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID","S1A02");
			parm1 = "\"" + parm1 + "\"";
			ltl_msg.setString("Parm1",parm1);
		    ITLListener ltl_listener = new SetNameListener(ltl_msg, router);
		    connectionContext.register(ltl_listener);
		    //wait three seconds before retrieving the name
		    try {
		    	// The calling thread sleeps three seconds before the retrieve is queued. The
		    	// retrieve uses the edited message's AID, which need not be S1A02.
		    	Thread.currentThread().sleep(3000);
		    }
		    catch (Exception ex) {
		    }
		    utils.issueDelayedRtrvCommand("RTRV-NAME",msg.getString("AID"));
		}	
	}

	/**
	 * Renames each changed port in the Name array, one SET-NAME per changed index. oldNames must
	 * be at least as long as newNames. The AID is the module AID plus a two-digit, one-based port
	 * number built from the index: index 0 gives "-01", index 8 "-09", index 9 "-10".
	 */
	public void setNames(IStringMessage msg, IStringMessage pd) {
		String parm1 = null;
		String[] newNames = msg.getStringArray("Name");
		String[] oldNames = pd.getStringArray("Name");
		for (int i = 0; i < newNames.length; i++) {
			parm1 = null;
			if (isStringDifferent(newNames[i], oldNames[i])) {
				parm1 = newNames[i];
			}
			if (parm1 != null) {
				String port = null;
				if(i < 9) 
					port = "-0" + Integer.toString(i+1);
				else 
					port = "-" + Integer.toString(i+1);
				
				IStringMessage ltl_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command","SET-NAME");
				ltl_msg.setString("TID",tid);
				ltl_msg.setString("AID",msg.getString("AID") + port);
				// An emptied name is sent as a single quoted space, " ", rather than an empty
				// value.
				if(parm1.equalsIgnoreCase("")) parm1 = " ";
				// Parm1 is written here and again two lines below with the quoted form; only the
				// quoted value stays in the message.
				ltl_msg.setString("Parm1",parm1);
				parm1 = "\"" + parm1 + "\"";
				ltl_msg.setString("Parm1",parm1);
			    ITLListener ltl_listener = new SetListener(ltl_msg, router);
			    connectionContext.register(ltl_listener);
			    // The retrieve uses the module AID without the port suffix, and one is queued for
			    // every changed port.
			    utils.issueDelayedRtrvCommand("RTRV-NAME",msg.getString("AID"));
			}
		}	
	}

    /** This function issues command to set alarm parameters **/
    public void setPrmtrAlarm(IStringMessage msg, IStringMessage pd) {
        // Each index of the Level, StartDelay and ClearDelay arrays is one alarm entry of the
        // module. Every changed entry gets its own command, a three-second pause and an alarm-list
        // reread.
        allIndex = -1;
        String parm1 = null;
        String parm2 = "";
        String parm3 = "";
        String parm4 = "";
        String[] newLevel = msg.getStringArray("Level");
        String[] oldLevel = pd.getStringArray("Level");
        String[] newStartdelay = msg.getStringArray("StartDelay");
        String[] oldStartdelay = pd.getStringArray("StartDelay");
        String[] newCleardelay = msg.getStringArray("ClearDelay");
        String[] oldCleardelay = pd.getStringArray("ClearDelay");

        // Without a Level array there is nothing to iterate, so the method returns. The other five
        // arrays are optional and are replaced by all-null arrays of the same length.
        if (newLevel == null) {
            return;
        }

        // A null current array makes every new non-blank entry count as changed, because
        // isStringDifferent treats text against null as different. A null new array makes that
        // field count as unchanged.
        if (oldLevel == null) {
            oldLevel = new String[newLevel.length];
        }

        if (newStartdelay == null) {
            newStartdelay = new String[newLevel.length];
        }

        if (oldStartdelay == null) {
            oldStartdelay = new String[newLevel.length];
        }

        if (newCleardelay == null) {
            newCleardelay = new String[newLevel.length];
        }

        if (oldCleardelay == null) {
            oldCleardelay = new String[newLevel.length];
        }

        // parm1 carries the zero-based alarm index as a decimal string, e.g. the third row sends
        // "2". Parm2 to Parm4 are reset for each index, so an unchanged level or delay goes out
        // empty.
        for (int i = 0; i < newLevel.length; i++) {
            parm2 = "";
            parm3 = "";
            parm4 = "";

            boolean changed = false;

            if (isStringDifferent(newCleardelay[i], oldCleardelay[i])) {
                parm4 = newCleardelay[i];
                changed = true;
            }

            if (isStringDifferent(newStartdelay[i], oldStartdelay[i])) {
                parm3 = newStartdelay[i];
                changed = true;
            }

            if (isStringDifferent(newLevel[i], oldLevel[i])) {
                parm2 = newLevel[i];
                changed = true;
            }

            if (changed) {
                parm1 = Integer.toString(i);

                // For ALL, the AID list is rebuilt on every changed index. laid is still computed,
                // but the fan-out below takes precedence whenever allIndex was set.
                if (msg.getString("ApplyTo").equals("ALL")) {
                    getAllAids(msg.getString("AID"));
                }

                String laid = "";
                // ThisModule keeps the first five characters, which is the module part of a port
                // AID: "S1A03-02" becomes "S1A03". Any other choice uses the full AID.
                if (msg.getString("ApplyTo").equals("ThisModule")) {
                    laid = msg.getString("AID").substring(0, 5);
                } else {
                    laid = msg.getString("AID");
                }

                // The TL1 command takes the abbreviated alarm levels
                if (parm2.equalsIgnoreCase("CRITICAL")) {
                    parm2 = "CRT";
                }
                if (parm2.equalsIgnoreCase("MAJOR")) {
                    parm2 = "MAJ";
                }
                if (parm2.equalsIgnoreCase("MINOR")) {
                    parm2 = "MIN";
                }
                if (parm2.equalsIgnoreCase("IGNORE")) {
                    parm2 = "IGN";
                }
                if (parm2.equalsIgnoreCase("REPORT")) {
                    parm2 = "RPT";
                }

                // With an ALL list each matching AID gets its own command, listener and
                // alarm-parameter retrieve; otherwise a single command goes to laid.
                if (allIndex >= 0) {
                    for (int j = 0; j <= allIndex; j++) {
                        IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                        ltl_msg.setString("Command", "SET-PRMTR-ALARM");
                        ltl_msg.setString("TID", tid);
                        ltl_msg.setString("AID", allAids[j]);
                        ltl_msg.setString("Parm1", parm1);
                        ltl_msg.setString("Parm2", parm2);
                        ltl_msg.setString("Parm3", parm3);
                        ltl_msg.setString("Parm4", parm4);

                        ITLListener ltl_listener = new SetListener(ltl_msg, router);
                        connectionContext.register(ltl_listener);

                        utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", allAids[j]);
                    }
                } else {
                    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    ltl_msg.setString("Command", "SET-PRMTR-ALARM");
                    ltl_msg.setString("TID", tid);
                    ltl_msg.setString("AID", laid);
                    ltl_msg.setString("Parm1", parm1);
                    ltl_msg.setString("Parm2", parm2);
                    ltl_msg.setString("Parm3", parm3);
                    ltl_msg.setString("Parm4", parm4);

                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);

                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", laid);
                }

                // The calling thread pauses three seconds for each changed alarm entry. Two
                // changed rows therefore hold the caller for about six seconds before it returns.
                try {
                    Thread currentThread = Thread.currentThread();
                    currentThread.sleep(3000);
                } catch (Exception err) {
                }

                // An SSUVersion of "SSULegacy" in the connection info selects RTRV-ALM; any other
                // version rereads with RTRV-ALM-ALL.
                if (router.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
                    utils.issueDelayedRtrvCommand("RTRV-ALM", "");
                } else {
                    utils.issueDelayedRtrvCommand("RTRV-ALM-ALL", "");
                }
            }
        }
    }

    /** This function issues command to set AIS parameters **/
    public void setPrmtrAIS(IStringMessage msg, IStringMessage pd) {
        // AIS error and clear limits share one command. A change to either limit, or to
        // ApplyToERR, sends that command to the chosen scope.
        allIndex = -1;
        boolean change = false;
        String parm1 = "";
        String parm2 = "";

        String newerrcnt = msg.getString("AISErrorLimit");
        String olderrcnt = pd.getString("AISErrorLimit");
        String newclrcnt = msg.getString("AISClearLimit");
        String oldclrcnt = pd.getString("AISClearLimit");
        String newApplyTo = msg.getString("ApplyToERR");
        String oldApplyTo = pd.getString("ApplyToERR");

        // Parameters start from the current limits, so a change to one limit still sends both. For
        // example, error limit changed to 20 with clear limit 5 unchanged sends Parm1 "20" and
        // Parm2 "5".
        parm1 = olderrcnt;
        parm2 = oldclrcnt;

        if (isStringDifferent(newerrcnt, olderrcnt)) {
            parm1 = newerrcnt;
            change = true;
        }

        if (isStringDifferent(newclrcnt, oldclrcnt)) {
            parm2 = newclrcnt;
            change = true;
        }

        // A change of ApplyToERR alone forces a command carrying the current limits. This is how
        // the existing values get pushed to a wider set of AIDs.
        if (isStringDifferent(newApplyTo, oldApplyTo)) {
            change = true;
        }

        if (change) {
            // "ALL" fills allAids from modules whose description matches this one. "ThisModule"
            // strips the port part. Any other value addresses the exact AID from the message.
            if (msg.getString("ApplyToERR").equals("ALL")) {
                getAllAids(msg.getString("AID"));
            }

            String laid = "";
            if (msg.getString("ApplyToERR").equals("ThisModule")) {
                laid = msg.getString("AID").substring(0, 5);
            } else {
                laid = msg.getString("AID");
            }

            // Each AID in the fan-out gets its own listener and its own reread of the AIS
            // parameters.
            if (allIndex >= 0) {
                for (int j = 0; j <= allIndex; j++) {
                    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    ltl_msg.setString("Command", "SET-PRMTR-AIS");
                    ltl_msg.setString("TID", tid);
                    ltl_msg.setString("AID", allAids[j]);
                    ltl_msg.setString("Parm1", parm1);
                    ltl_msg.setString("Parm2", parm2);

                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);

                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", allAids[j]);
                }
            } else {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-AIS");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", laid);
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);

                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", laid);
            }
        }
    }

    /** This function issues command to set BPV parameters **/
    public void setPrmtrBPV(IStringMessage msg, IStringMessage pd) {
        allIndex = -1;
        boolean change = false;
        String parm1 = "";
        String parm2 = "";

        // BPV limits follow the same scheme as the AIS method: both limits are always sent
        // together, and the scope comes from ApplyToERR.
        String newerrcnt = msg.getString("BPVErrorLimit");
        String olderrcnt = pd.getString("BPVErrorLimit");
        String newclrcnt = msg.getString("BPVClearLimit");
        String oldclrcnt = pd.getString("BPVClearLimit");
        String newApplyTo = msg.getString("ApplyToERR");
        String oldApplyTo = pd.getString("ApplyToERR");

        // Seeding from the current values means an unchanged limit is resent as it is, never
        // blanked.
        parm1 = olderrcnt;
        parm2 = oldclrcnt;

        if (isStringDifferent(newerrcnt, olderrcnt)) {
            parm1 = newerrcnt;
            change = true;
        }

        if (isStringDifferent(newclrcnt, oldclrcnt)) {
            parm2 = newclrcnt;
            change = true;
        }

        // Changing only the scope sends the current limits to the newly chosen AIDs.
        if (isStringDifferent(newApplyTo, oldApplyTo)) {
            change = true;
        }

        // getAllAids overwrites allAids and allIndex, so the fan-out below uses the list for this
        // module's description only.
        if (change) {
            if (msg.getString("ApplyToERR").equals("ALL")) {
                getAllAids(msg.getString("AID"));
            }

            String laid = "";
            if (msg.getString("ApplyToERR").equals("ThisModule")) {
                laid = msg.getString("AID").substring(0, 5);
            } else {
                laid = msg.getString("AID");
            }

            // The loop bound is inclusive because allIndex holds the last filled position, not a
            // count.
            if (allIndex >= 0) {
                for (int j = 0; j <= allIndex; j++) {
                    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    ltl_msg.setString("Command", "SET-PRMTR-BPV");
                    ltl_msg.setString("TID", tid);
                    ltl_msg.setString("AID", allAids[j]);
                    ltl_msg.setString("Parm1", parm1);
                    ltl_msg.setString("Parm2", parm2);

                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);

                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", allAids[j]);
                }
            } else {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-BPV");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", laid);
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);

                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", laid);
            }
        }
    }

    /** This function issues command to set CRC parameters **/
    public void setPrmtrCRC(IStringMessage msg, IStringMessage pd) {
        allIndex = -1;
        boolean change = false;
        String parm1 = "";
        String parm2 = "";

        // CRC limits use the same error/clear pair as AIS and BPV. They are sent as SET-PRMTR-CRC
        // and reread per AID.
        String newerrcnt = msg.getString("CRCErrorLimit");
        String olderrcnt = pd.getString("CRCErrorLimit");
        String newclrcnt = msg.getString("CRCClearLimit");
        String oldclrcnt = pd.getString("CRCClearLimit");
        String newApplyTo = msg.getString("ApplyToERR");
        String oldApplyTo = pd.getString("ApplyToERR");

        // Both limits start from the device's current values; edited values replace them one by
        // one.
        parm1 = olderrcnt;
        parm2 = oldclrcnt;

        if (isStringDifferent(newerrcnt, olderrcnt)) {
            parm1 = newerrcnt;
            change = true;
        }

        if (isStringDifferent(newclrcnt, oldclrcnt)) {
            parm2 = newclrcnt;
            change = true;
        }

        // A scope change with no limit change still sends, so re-applying the same limits to ALL
        // is possible.
        if (isStringDifferent(newApplyTo, oldApplyTo)) {
            change = true;
        }

        // The shared ApplyToERR field decides the scope for all the error-limit methods, including
        // this one.
        if (change) {
            if (msg.getString("ApplyToERR").equals("ALL")) {
                getAllAids(msg.getString("AID"));
            }

            String laid = "";
            if (msg.getString("ApplyToERR").equals("ThisModule")) {
                laid = msg.getString("AID").substring(0, 5);
            } else {
                laid = msg.getString("AID");
            }

            // One SET-PRMTR-CRC and one delayed retrieve per collected AID.
            if (allIndex >= 0) {
                for (int j = 0; j <= allIndex; j++) {
                    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    ltl_msg.setString("Command", "SET-PRMTR-CRC");
                    ltl_msg.setString("TID", tid);
                    ltl_msg.setString("AID", allAids[j]);
                    ltl_msg.setString("Parm1", parm1);
                    ltl_msg.setString("Parm2", parm2);

                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);

                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", allAids[j]);
                }
            } else {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-CRC");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", laid);
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);

                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", laid);
            }
        }
    }

    /** This function issues command to set LOS parameters **/
    public void setPrmtrLOS(IStringMessage msg, IStringMessage pd) {
        allIndex = -1;
        boolean change = false;
        String parm1 = "";
        String parm2 = "";

        // LOS limits follow the AIS pattern: current values by default, the edited values where
        // they differ, and the command is sent to the ApplyToERR scope.
        String newerrcnt = msg.getString("LOSErrorLimit");
        String olderrcnt = pd.getString("LOSErrorLimit");
        String newclrcnt = msg.getString("LOSClearLimit");
        String oldclrcnt = pd.getString("LOSClearLimit");
        String newApplyTo = msg.getString("ApplyToERR");
        String oldApplyTo = pd.getString("ApplyToERR");

        // parm1 and parm2 hold the current limits until an edit replaces them.
        parm1 = olderrcnt;
        parm2 = oldclrcnt;

        if (isStringDifferent(newerrcnt, olderrcnt)) {
            parm1 = newerrcnt;
            change = true;
        }

        if (isStringDifferent(newclrcnt, oldclrcnt)) {
            parm2 = newclrcnt;
            change = true;
        }

        // Only a scope change still counts as a change here.
        if (isStringDifferent(newApplyTo, oldApplyTo)) {
            change = true;
        }

        // The ThisModule cut takes the first five characters of the AID, which must be at least
        // that long.
        if (change) {
            if (msg.getString("ApplyToERR").equals("ALL")) {
                getAllAids(msg.getString("AID"));
            }

            String laid = "";
            if (msg.getString("ApplyToERR").equals("ThisModule")) {
                laid = msg.getString("AID").substring(0, 5);
            } else {
                laid = msg.getString("AID");
            }

            // Each collected AID receives the same two limits.
            if (allIndex >= 0) {
                for (int j = 0; j <= allIndex; j++) {
                    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    ltl_msg.setString("Command", "SET-PRMTR-LOS");
                    ltl_msg.setString("TID", tid);
                    ltl_msg.setString("AID", allAids[j]);
                    ltl_msg.setString("Parm1", parm1);
                    ltl_msg.setString("Parm2", parm2);

                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);

                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", allAids[j]);
                }
            } else {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-LOS");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", laid);
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);

                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", laid);
            }
        }
    }

    /** This function issues command to set OOF parameters **/
    public void setPrmtrOOF(IStringMessage msg, IStringMessage pd) {
        allIndex = -1;
        boolean change = false;
        String parm1 = "";
        String parm2 = "";

        // OOF limits use the same two-parameter scheme with SET-PRMTR-OOF.
        String newerrcnt = msg.getString("OOFErrorLimit");
        String olderrcnt = pd.getString("OOFErrorLimit");
        String newclrcnt = msg.getString("OOFClearLimit");
        String oldclrcnt = pd.getString("OOFClearLimit");
        String newApplyTo = msg.getString("ApplyToERR");
        String oldApplyTo = pd.getString("ApplyToERR");

        // Unchanged limits are resent with their current values.
        parm1 = olderrcnt;
        parm2 = oldclrcnt;

        if (isStringDifferent(newerrcnt, olderrcnt)) {
            parm1 = newerrcnt;
            change = true;
        }

        if (isStringDifferent(newclrcnt, oldclrcnt)) {
            parm2 = newclrcnt;
            change = true;
        }

        // A scope change alone resends the current limits.
        if (isStringDifferent(newApplyTo, oldApplyTo)) {
            change = true;
        }

        // The scope choice is read again from the edited message, not from the comparison above.
        if (change) {
            if (msg.getString("ApplyToERR").equals("ALL")) {
                getAllAids(msg.getString("AID"));
            }

            String laid = "";
            if (msg.getString("ApplyToERR").equals("ThisModule")) {
                laid = msg.getString("AID").substring(0, 5);
            } else {
                laid = msg.getString("AID");
            }

            // Each collected AID gets its own command and reread.
            if (allIndex >= 0) {
                for (int j = 0; j <= allIndex; j++) {
                    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    ltl_msg.setString("Command", "SET-PRMTR-OOF");
                    ltl_msg.setString("TID", tid);
                    ltl_msg.setString("AID", allAids[j]);
                    ltl_msg.setString("Parm1", parm1);
                    ltl_msg.setString("Parm2", parm2);

                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);

                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", allAids[j]);
                }
            } else {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-OOF");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", laid);
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);

                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", laid);
            }
        }
    }

    /**
     * This function issues command to set the CC input parameters **
     */
    public void setPrmtrCCInput(IStringMessage msg, IStringMessage pd) {
        // Sets the CC input parameters: port state, priority, provisioned PQL and zero
        // suppression. Only edited fields are filled; unchanged ones go out empty, unlike the
        // limit methods.
        allIndex = -1;
        boolean change = false;
        boolean isModuleStatusChanged = false;
        String parm1 = "";
        String parm2 = "";
        String parm3 = "";
        String parm4 = "";

        // ENABLED carries YES or NO from the screen. It goes to Parm1, and a change of it marks a
        // state change that later triggers an LED reread.
        String newpstate = msg.getString("ENABLED");
        String oldpstate = pd.getString("ENABLED");
        String newpri = msg.getString("PortPriority");
        String oldpri = pd.getString("PortPriority");
        String newpql = msg.getString("ProvisionedPQL");
        String oldpql = pd.getString("ProvisionedPQL");
        String newzs = msg.getString("ZeroSuppression");
        String oldzs = pd.getString("ZeroSuppression");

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

        if (isStringDifferent(newzs, oldzs)) {
            parm4 = newzs;
            change = true;
        }

        // Any one field change sends the command; ApplyTo chooses ALL, the module, or the exact
        // AID.
        if (change) {
            if (msg.getString("ApplyTo").equals("ALL")) {
                getAllAids(msg.getString("AID"));
            }

            String laid = "";
            if (msg.getString("ApplyTo").equals("ThisModule")) {
                laid = msg.getString("AID").substring(0, 5);
            } else {
                laid = msg.getString("AID");
            }

            if (allIndex >= 0) {
                for (int j = 0; j <= allIndex; j++) {
                    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    ltl_msg.setString("Command", "SET-PRMTR-CCINP");
                    ltl_msg.setString("TID", tid);
                    ltl_msg.setString("AID", allAids[j]);

                    // YES and NO become ON and OFF. Inside the loop parm1 is mapped on the first
                    // pass and is already ON or OFF afterwards, so every AID receives the same
                    // value.
                    if (parm1.equalsIgnoreCase("YES")) {
                        parm1 = "ON";
                    }
                    if (parm1.equalsIgnoreCase("NO")) {
                        parm1 = "OFF";
                    }

                    ltl_msg.setString("Parm1", parm1);
                    ltl_msg.setString("Parm2", parm2);
                    ltl_msg.setString("Parm3", parm3);
                    ltl_msg.setString("Parm4", parm4);

                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);

                    // Per AID, both the CC input parameters and the input status are reread. The
                    // ALL branch never rereads the LEDs.
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", allAids[j]);

                    utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", allAids[j]);
                }
            } else {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-CCINP");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", laid);

                if (parm1.equalsIgnoreCase("YES")) {
                    parm1 = "ON";
                }
                if (parm1.equalsIgnoreCase("NO")) {
                    parm1 = "OFF";
                }

                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);
                ltl_msg.setString("Parm3", parm3);
                ltl_msg.setString("Parm4", parm4);

                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                // The parameter reread uses the full AID from the message, even when ThisModule
                // sent the command to the five-character module AID.
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", msg.getString("AID"));

                // Status reads address the module: an AID longer than five characters is cut to
                // its first five.
                if (msg.getString("AID").length() > 5) {
                    utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", msg.getString("AID").substring(0, 5));

                } else {
                    utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", msg.getString("AID"));
                }

                // LEDs are reread only when the port state changed.
                if (isModuleStatusChanged) {
                    if (msg.getString("AID").length() > 5) {
                        utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID").substring(0, 5));

                    } else {
                        utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID"));
                    }
                }
            }
        }
    }

	/**
	 * this function compares the informaion contains in msg and PD and sets the
	 * PD information as entered by the user to device. Only issues a set
	 * command if there is a parameter difference between the 2 messages.
	 * 
	 */
	public void setPrmtrCCOutModule(IStringMessage msg, IStringMessage pd){

		// Sets CC output module parameters; only MinClock and ClockCBypass can change.
		boolean change = false;

		// Parm3 carries MinClock and Parm4 the bypass; Parm1, Parm2, Parm5 and Parm6 are written
		// empty.
		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";
		String parm5 = "";
		String parm6 = "";
		
		String newlevel = msg.getString("MinClock");
		String oldlevel = pd.getString("MinClock");

		String newbypass = msg.getString("ClockCBypass");
		String oldbypass = pd.getString("ClockCBypass");

		// Each field fills its parameter only when edited, so an unchanged one is sent empty.
		if(isStringDifferent(newlevel, oldlevel)){
			parm3 = newlevel;
			change = true;
		}
		if(isStringDifferent(newbypass, oldbypass)){
			parm4 = newbypass;
			change = true;
		}
		if(change){
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-CCOUT");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1",parm1);
			ltl_msg.setString("Parm2",parm2);
			// MinClock words are shortened: WARMUP to WARM, ACQUIRE to ACQ, LOCKED to LOCK. Bypass
			// ENABLED and DISABLED become ON and OFF; other values pass through.
			if(parm3.equalsIgnoreCase("WARMUP"))
				parm3 = "WARM";
			if(parm3.equalsIgnoreCase("ACQUIRE"))
				parm3 = "ACQ";
			if(parm3.equalsIgnoreCase("LOCKED"))
				parm3 = "LOCK";
			ltl_msg.setString("Parm3",parm3);
			if(parm4.equalsIgnoreCase("ENABLED"))
				parm4 = "ON";
			if(parm4.equalsIgnoreCase("DISABLED"))
				parm4 = "OFF";
			ltl_msg.setString("Parm4",parm4);
			ltl_msg.setString("Parm5",parm5);
			ltl_msg.setString("Parm6",parm6);

			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT",msg.getString("AID"));
		}
	}

	/**
	 * this function compares the informaion contains in msg and PD and sets the
	 * PD information as entered by the user to device. Only issues a set
	 * command if there is a parameter difference between the 2 messages.
	 * 
	 */
	public void setPrmtrCCOutPort(IStringMessage msg, IStringMessage pd){

		// Sets the CC output ports one by one: state, duty cycle and line compensation per port,
		// each changed port in its own SET-PRMTR-CCOUT.
		boolean change = false;
		boolean isModuleStatusChanged = false;

		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";
		String parm5 = "";
		String parm6 = "";

		// Status, Duty and LineComp are per-port arrays indexed 0 to 19. All six arrays must hold
		// at least 20 entries, because the loop below does not check their lengths.
		String[] newpstate = msg.getStringArray("Status");
		String[] oldpstate = pd.getStringArray("Status");

		String[] newduty = msg.getStringArray("Duty");
		String[] oldduty = pd.getStringArray("Duty");

		String[] newpcomp = msg.getStringArray("LineComp");
		String[] oldpcomp = pd.getStringArray("LineComp");

		// change and the per-port parameters are reset on each pass, but isModuleStatusChanged is
		// not. Once one port's state changes, every later changed port also triggers an LED
		// reread.
		for(int i=0; i<20; i++){
			change = false;
			parm1 = "";
			parm5 = "";
			parm6 = "";
			// A port whose current state is FAULTED accepts only DISABLED as a new state; any
			// other new value for a faulted port is ignored. Ports in any other state accept
			// whatever new value is given.
			if(isStringDifferent(newpstate[i], oldpstate[i])){
				/** if mod status is changed from FAULTED to ENABLED then dont set for ports**/
				/** set for port state if the module status is ENABLED and port status is DISABLED **/
				if(oldpstate[i].equalsIgnoreCase("FAULTED")){
					if(newpstate[i].equalsIgnoreCase("DISABLED")){
						parm1 = newpstate[i];
						change = true;
						isModuleStatusChanged = true;
					}
				}
				else{
					parm1 = newpstate[i];
					change = true;
					isModuleStatusChanged = true;
				}
			}
			if(isStringDifferent(newduty[i], oldduty[i])){
				parm5 = newduty[i];
				change = true;
			}
			if(isStringDifferent(newpcomp[i], oldpcomp[i])){
				parm6 = newpcomp[i];
				change = true;
			}

			if(change){
				String port=null;
				// The port suffix is the one-based port number padded to two digits: index 0 gives
				// "-01", index 19 gives "-20".
				if(i<9){
					port = "-0" + Integer.toString(i+1);
				}
				else{
					port ="-" +  Integer.toString(i+1);
				}
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "SET-PRMTR-CCOUT");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", msg.getString("AID") + port);
				if(parm1.equalsIgnoreCase("ENABLED"))
					parm1 = "ON";
				if(parm1.equalsIgnoreCase("DISABLED"))
					parm1 = "OFF";
				ltl_msg.setString("Parm1",parm1);
				ltl_msg.setString("Parm2",parm2);
				ltl_msg.setString("Parm3",parm3);
				ltl_msg.setString("Parm4",parm4);
				// Duty cycle 5/8 is sent as code 1 and 50/50 as code 0.
				if(parm5.equalsIgnoreCase("5/8"))
					parm5 = "1";
				if(parm5.equalsIgnoreCase("50/50"))
					parm5 = "0";
				ltl_msg.setString("Parm5",parm5);
				// Line compensation lengths map downward in steps of 275: 275 gives 7, 550 gives
				// 6, and so on to 2200 giving 0, i.e. code = 8 - length / 275. A value outside the
				// list passes through unchanged.
				if(parm6.equalsIgnoreCase("275"))
					parm6 = "7";
				if(parm6.equalsIgnoreCase("550"))
					parm6 = "6";
				if(parm6.equalsIgnoreCase("825"))
					parm6 = "5";
				if(parm6.equalsIgnoreCase("1100"))
					parm6 = "4";
				if(parm6.equalsIgnoreCase("1375"))
					parm6 = "3";
				if(parm6.equalsIgnoreCase("1650"))
					parm6 = "2";
				if(parm6.equalsIgnoreCase("1925"))
					parm6 = "1";
				if(parm6.equalsIgnoreCase("2200"))
					parm6 = "0";
				ltl_msg.setString("Parm6",parm6);

				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				// The parameter reread targets the module AID, not the port that was set.
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT",msg.getString("AID"));

				/** make LED Query if Module Status has changed **/
				if(isModuleStatusChanged){
					if((msg.getString("AID")).length() > 5){
						utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID").substring(0,5));
					}
					else{
						utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID"));
					}
				}

			}
		}
	}

	/**
	 * this function compares the informaion contains in msg and PD and sets the
	 * PD information as entered by the user to device. Only issues a set
	 * command if there is a parameter difference between the 2 messages.
	 * 
	 */
	public void setPrmtrCLK(IStringMessage msg, IStringMessage pd){

		// Sets clock parameters: warm-up delay, minimum and maximum time constant, and an optional
		// frequency timeout.
		boolean change = false;

		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";
		String parm5 = "";

		String newwarmup = msg.getString("WarmupDelay");
		String oldwarmup = pd.getString("WarmupDelay");
		String newmintau = msg.getString("MinTAU");
		String oldmintau = pd.getString("MinTAU");
		String newmaxtau = msg.getString("MaxTAU");
		String oldmaxtau = pd.getString("MaxTAU");
		// FrequencyTimeOut is optional. When the edited message has no non-empty value, the
		// timeout is neither compared nor sent, and Parm4 and Parm5 are left off the command.
		String freqTimeOut = msg.getString("FrequencyTimeOut");
		if(freqTimeOut!=null &&freqTimeOut.length()>0){
			String newFreqTimeOut = msg.getString("FrequencyTimeOut");
			String oldFreqTimeOut = pd.getString("FrequencyTimeOut");
			if(isStringDifferent(newFreqTimeOut, oldFreqTimeOut)){
				parm5 = newFreqTimeOut;
				change = true;
			}
		}

		// Warm-up, min TAU and max TAU fill Parm1 to Parm3 only when changed.
		if(isStringDifferent(newwarmup, oldwarmup)){
			parm1 = newwarmup;
			change = true;
		}
		if(isStringDifferent(newmintau, oldmintau)){
			parm2 = newmintau;
			change = true;
		}
		if(isStringDifferent(newmaxtau, oldmaxtau)){
			parm3 = newmaxtau;
			change = true;
		}
		if(change){
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-CLK");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1",parm1);
			ltl_msg.setString("Parm2",parm2);
			ltl_msg.setString("Parm3",parm3);
			// In the optional part Parm4 is written empty and Parm5 carries the timeout only if it
			// changed.
			if(freqTimeOut!=null &&freqTimeOut.length()>0){	
				ltl_msg.setString("Parm4",parm4);
				ltl_msg.setString("Parm5",parm5);
			}
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", msg.getString("AID"));
		}
	}

	/**
	 * this function compares the informaion contains in msg and PD and sets the
	 * PD information as entered by the user to device. Only issues a set
	 * command if there is a parameter difference between the 2 messages.
	 * 
	 */

	public void setPrmtrClkoutModule(IStringMessage msg, IStringMessage pd){

		// Sets clock output module parameters: MinClock, bypass and fault mode.
		boolean change = false;

		// Parm1 and Parm2 are never filled and go out empty; MinClock, bypass and fault mode fill
		// Parm3 to Parm5.
		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";
		String parm5 = "";

		String newlevel = msg.getString("MinClock");
		String oldlevel = pd.getString("MinClock");
		String newbypass = msg.getString("ClockCBypass");
		String oldbypass = pd.getString("ClockCBypass");

		/** add fault mode **/
		String newfault = msg.getString("FaultMode");
		String oldfault = pd.getString("FaultMode");

		if(isStringDifferent(newlevel, oldlevel)){
			parm3 = newlevel;
			change = true;
		}
		if(isStringDifferent(newbypass, oldbypass)){
			parm4 = newbypass;
			change = true;
		}
		// Fault mode is compared like the other two fields and fills Parm5 only when changed.
		if(isStringDifferent(newfault, oldfault)){
			parm5 = newfault;
			change = true;
		}
		if(change){
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-CLKOUT");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1",parm1);
			ltl_msg.setString("Parm2",parm2);
			if(parm3.equalsIgnoreCase("WARMUP"))
				parm3 = "WARM";
			if(parm3.equalsIgnoreCase("ACQUIRE"))
				parm3 = "ACQ";
			if(parm3.equalsIgnoreCase("LOCKED"))
				parm3 = "LOCK";
			ltl_msg.setString("Parm3",parm3);
			if(parm4.equalsIgnoreCase("ENABLED"))
				parm4 = "ON";
			if(parm4.equalsIgnoreCase("DISABLED"))
				parm4 = "OFF";
			ltl_msg.setString("Parm4",parm4);
			// Fault mode AUTOMATIC is shortened to AUTO; other fault modes pass through as
			// entered.
			if(parm5.equalsIgnoreCase("AUTOMATIC"))
				parm5 = "AUTO";
			ltl_msg.setString("Parm5",parm5);

			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT",msg.getString("AID"));
		}
	}

	/**
	 * this function compares the informaion contains in msg and PD and sets the
	 * PD information as entered by the user to device. Only issues a set
	 * command if there is a parameter difference between the 2 messages.
	 * 
	 */
	public void setPrmtrClkoutPort(IStringMessage msg, IStringMessage pd){

		// Sets clock output ports one by one: port state and squelch.
		boolean change = false;
		boolean isModuleStatusChanged = false;
		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";
		String parm5 = "";
		String parm6 = "";

		// The Status arrays must hold 20 entries. The Squelch arrays are optional.
		String[] newpstate = msg.getStringArray("Status");
		String[] oldpstate = pd.getStringArray("Status");

		String[] newsquelch = msg.getStringArray("Squelch");
		String[] oldsquelch = pd.getStringArray("Squelch");

		// squelch records whether both Squelch arrays exist. When either is missing, Parm2 to
		// Parm6 are left out of every port command, so the command carries the port state alone.
		boolean squelch = true;

		// Same per-port rules as the CC output ports: FAULTED ports may only become DISABLED, and
		// the LED flag persists across ports once set.
		for(int i=0; i<20; i++){
			change = false;
			parm1 = "";
			parm6 = "";
			if(isStringDifferent(newpstate[i], oldpstate[i])){
				/** if mod status is changed from FAULTED to ENABLED then dont set for ports**/
				/** set for port state if the module status is ENABLED and port status is DISABLED **/
				if(oldpstate[i].equalsIgnoreCase("FAULTED")){
					if(newpstate[i].equalsIgnoreCase("DISABLED")){
						parm1 = newpstate[i];
						change = true;
						isModuleStatusChanged = true;
					}
				}
				else{
					parm1 = newpstate[i];
					change = true;
					isModuleStatusChanged = true;
				}
			}
			// Squelch is compared per port only when both arrays exist; the result lands in Parm6.
			if(newsquelch!=null && oldsquelch!=null){
				if(isStringDifferent(newsquelch[i], oldsquelch[i])){
					parm6 = newsquelch[i];
					change = true;
				}
			}else{
				squelch=false;
			}
			if(change){
				String port=null;
				if(i<9){
					port = "-0" + Integer.toString(i+1);
				}
				else{
					port ="-" +  Integer.toString(i+1);
				}
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "SET-PRMTR-CLKOUT");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", msg.getString("AID") + port);
				if(parm1.equalsIgnoreCase("ENABLED"))
					parm1 = "ON";
				if(parm1.equalsIgnoreCase("DISABLED"))
					parm1 = "OFF";
				ltl_msg.setString("Parm1",parm1);
				// With Squelch arrays present, Parm2 to Parm5 are sent empty and Parm6 carries a
				// changed squelch value or "".
				if(squelch){
					ltl_msg.setString("Parm2",parm2);
					ltl_msg.setString("Parm3",parm3);
					ltl_msg.setString("Parm4",parm4);
					ltl_msg.setString("Parm5",parm5);
					ltl_msg.setString("Parm6",parm6);
				}
				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				// The parameter reread uses the module AID.
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT",msg.getString("AID"));

				/** make LED Query if Module Status has changed **/
				if(isModuleStatusChanged){
					if((msg.getString("AID")).length() > 5){
						utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID").substring(0,5));
					}
					else{
						utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID"));
					}
				}
			}
		}
	}

	/**
	 * this function compares the informaion contains in msg and PD and sets the
	 * PD information as entered by the user to device. Only issues a set
	 * command if there is a parameter difference between the 2 messages.
	 * 
	 */
	public void setPrmtrOutsineModule(IStringMessage msg, IStringMessage pd){

		// Sets sine output module parameters.
		boolean change = false;

		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";

		// Frequency goes to Parm3 and bypass to Parm2 as ON or OFF; Parm1 and Parm4 stay empty.
		String newfreq = msg.getString("Frequency");
		String oldfreq = pd.getString("Frequency");

		String newbypass = msg.getString("ClockCBypass");
		String oldbypass = pd.getString("ClockCBypass");

		if(isStringDifferent(newfreq, oldfreq)){
			parm3 = newfreq;
			change = true;
		}
		if(isStringDifferent(newbypass, oldbypass)){
			parm2 = newbypass;
			change = true;
		}
		if(change){
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-OUTSINE");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1",parm1);
			if(parm2.equalsIgnoreCase("ENABLED"))
				parm2 = "ON";
			if(parm2.equalsIgnoreCase("DISABLED"))
				parm2 = "OFF";
			ltl_msg.setString("Parm2",parm2);
			ltl_msg.setString("Parm3",parm3);
			ltl_msg.setString("Parm4",parm4);

			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTSINE",msg.getString("AID"));	
		}
	}

	/**
	 * this function compares the informaion contains in msg and PD and sets the
	 * PD information as entered by the user to device. Only issues a set
	 * command if there is a parameter difference between the 2 messages.
	 * 
	 */
	public void setPrmtrOutsinePort(IStringMessage msg, IStringMessage pd){

		// Sets sine output ports one by one: port state and optional squelch.
		boolean change = false;
		boolean isModuleStatusChanged = false;

		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";

		String[] newpstate = msg.getStringArray("Status");
		String[] oldpstate = pd.getStringArray("Status");

		String[] newsquelch = msg.getStringArray("Squelch");
		String[] oldsquelch = pd.getStringArray("Squelch");

		// As in the clock output port method, missing Squelch arrays drop Parm2 to Parm4. Here
		// squelch lands in Parm4.
		boolean squelch = true;

		// Status arrays need 20 entries; FAULTED ports may only be set to DISABLED.
		for(int i=0; i<20; i++){
			change = false;
			parm1 = "";
			parm4 = "";
			if(isStringDifferent(newpstate[i], oldpstate[i])){
				/** if mod status is changed from FAULTED to ENABLED then dont set for ports**/
				/** set for port state if the module status is ENABLED and port status is DISABLED **/
				if(oldpstate[i].equalsIgnoreCase("FAULTED")){
					if(newpstate[i].equalsIgnoreCase("DISABLED")){
						parm1 = newpstate[i];
						change = true;
						isModuleStatusChanged = true;
					}
				}
				else{
					parm1 = newpstate[i];
					change = true;
					isModuleStatusChanged = true;
				}
			}

			if(newsquelch!=null && oldsquelch!=null){
				if(isStringDifferent(newsquelch[i], oldsquelch[i])){
					parm4 = newsquelch[i];
					change = true;
				}
			}else{
				squelch=false;
			}

			if(change){
				String port=null;
				if(i<9){
					port = "-0" + Integer.toString(i+1);
				}
				else{
					port ="-" +  Integer.toString(i+1);
				}
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "SET-PRMTR-OUTSINE");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", msg.getString("AID") + port);
				if(parm1.equalsIgnoreCase("ENABLED"))
					parm1 = "ON";
				if(parm1.equalsIgnoreCase("DISABLED"))
					parm1 = "OFF";
				ltl_msg.setString("Parm1",parm1);
				if(squelch){
					ltl_msg.setString("Parm2",parm2);
					ltl_msg.setString("Parm3",parm3);
					ltl_msg.setString("Parm4",parm4);
				}

				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				// Unlike most port methods, the parameter reread addresses the port AID that was
				// just set.
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTSINE", (msg.getString("AID") + port));

				/** make LED Query if Module Status has changed **/
				if(isModuleStatusChanged){
					if((msg.getString("AID")).length() > 5){
						utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID").substring(0,5));
					}
					else{
						utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID"));
					}
				}
			}
		}
	}

	/**
	 * this function compares the informaion contains in msg and PD and sets the
	 * PD information as entered by the user to device. Only issues a set
	 * command if there is a parameter difference between the 2 messages.
	 * 
	 */
	public void setPrmtrOutjccModule(IStringMessage msg, IStringMessage pd){

		// Sets JCC output module parameters: 400 Hz BPV setting and bypass.
		boolean change = false;

		String parm1 = "";
		String parm2 = "";
		String parm3 = "";	
		String parm4 = "";	

		// BPV400Hz goes to Parm3 and bypass to Parm2. Both are turned from ENABLED/DISABLED into
		// ON/OFF before sending.
		String newbpv = msg.getString("BPV400Hz");
		String oldbpv = pd.getString("BPV400Hz");
		String newbypass = msg.getString("ClockCBypass");
		String oldbypass = pd.getString("ClockCBypass");

		if(isStringDifferent(newbpv, oldbpv)){
			parm3 = newbpv;
			change = true;
		}

		if(isStringDifferent(newbypass, oldbypass)){
			parm2 = newbypass;
			change = true;
		}

		if(change){
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-OUTJCC");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1",parm1);
			// Parm1 and Parm4 are never filled and go out empty.
			if(parm3.equalsIgnoreCase("ENABLED"))
				parm3 = "ON";
			if(parm3.equalsIgnoreCase("DISABLED"))
				parm3 = "OFF";
			if(parm2.equalsIgnoreCase("ENABLED"))
				parm2 = "ON";
			if(parm2.equalsIgnoreCase("DISABLED"))
				parm2 = "OFF";
			ltl_msg.setString("Parm2",parm2);
			ltl_msg.setString("Parm3",parm3);
			ltl_msg.setString("Parm4",parm4);

			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTJCC",msg.getString("AID"));		
		}

	}

    /**
     * Sets JCC output ports one by one: port state and line compensation.
     */
    public void setPrmtrOutjccPort(IStringMessage msg, IStringMessage pd) {
        boolean bDifferent = false;
        boolean moduleStatusChanged = false;
        String port = null;

        // MdncPrsn and ChrgPmpBias are never assigned, so Parm2 and Parm3 go out empty whenever
        // line compensation is sent.
        String PState = "";
        String MdncPrsn = "";
        String ChrgPmpBias = "";
        String LineComp = "";

        String[] pstateS = msg.getStringArray("Status");
        String[] pstateR = pd.getStringArray("Status");

        String[] linecompS = msg.getStringArray("LineComp");
        String[] linecompR = pd.getStringArray("LineComp");
        // lineComp turns false when either LineComp array is missing; then only Parm1 is written.
        boolean lineComp = true;

        for (int i = 0; i < 20; i++) {
            bDifferent = false;
            PState = "";
            LineComp = "";

            // A FAULTED port may only be set to DISABLED, as in the other port methods.
            if (isStringDifferent(pstateS[i], pstateR[i])) {
                if (pstateR[i].equalsIgnoreCase("FAULTED")) {
                    if (pstateS[i].equalsIgnoreCase("DISABLED")) {
                        PState = pstateS[i];
                        bDifferent = true;
                        moduleStatusChanged = true;
                    }
                }
                else {
                    PState = pstateS[i];
                    bDifferent = true;
                    moduleStatusChanged = true;
                }
            }

            if (linecompS != null && linecompR != null) {
                if (isStringDifferent(linecompS[i], linecompR[i])) {
                    LineComp = linecompS[i];
                    bDifferent = true;
                }
            }
            else {
                lineComp = false;
            }

            if (bDifferent) {
                port = null;
                if (i < 9) {
                    port = "-0" + Integer.toString(i + 1);
                }
                else {
                    port = "-" + Integer.toString(i + 1);
                }

                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-OUTJCC");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", msg.getString("AID") + port);
                if (PState.equalsIgnoreCase("ENABLED"))
                    PState = "ON";

                if (PState.equalsIgnoreCase("DISABLED"))
                    PState = "OFF";

                ltl_msg.setString("Parm1", PState);
                if (lineComp) {
                    ltl_msg.setString("Parm2", MdncPrsn);
                    ltl_msg.setString("Parm3", ChrgPmpBias);
                    ltl_msg.setString("Parm4", LineComp);
                }

                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                // Here the reread addresses the port AID; the LED reread uses the module AID.
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTJCC", msg.getString("AID") + port);

                if (moduleStatusChanged) {
                    if (msg.getString("AID").length() > 5)
                        utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID").substring(0, 5));
                    else
                        utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID"));
                }
            }
        }
    }

    /**
     * Sets E1/2048 output module parameters in one SET-PRMTR-OUTE12048: state, bypass, zero
     * suppression, signal and squelch, plus four framing fields when the module's software
     * supports them.
     */
    public void setPrmtrOutE12048Module(IStringMessage msg, IStringMessage pd) {
        boolean ktAttr = msg.getString("SoftwarePart").equals("14313292-000-5")
                && msg.getString("SoftwareRevision").equalsIgnoreCase("B.00");
        boolean bDifferent = false;
        boolean moduleStatusChanged = false;

        String PState = "";
        String Bypass = "";
        String ZS = "";
        String Signal = "";
        String Squelch = "";

        String Mode = "";
        String Crc = "";
        String Ssm = "";
        String SsmBit = "";

        // Each pair is compared; an unchanged field is sent empty.
        String pstateS = msg.getString("E12048PState");
        String pstateR = pd.getString("E12048PState");

        String bypassS = msg.getString("E12048Bypass");
        String bypassR = pd.getString("E12048Bypass");

        String zsS = msg.getString("E12048ZS");
        String zsR = pd.getString("E12048ZS");

        String signalS = msg.getString("Signal");
        String signalR = pd.getString("Signal");

        String squelchS = msg.getString("Squelch");
        String squelchR = pd.getString("Squelch");

        String nmframe = msg.getString("E12048Mode");
        String omframe = pd.getString("E12048Mode");
        String ncrc = msg.getString("E12048Crc");
        String ocrc = pd.getString("E12048Crc");
        String nssm = msg.getString("E12048Ssm");
        String ossm = pd.getString("E12048Ssm");
        String nssmbit = msg.getString("E12048SsmBit");
        String ossmbit = pd.getString("E12048SsmBit");

        // State and bypass are converted only for exact upper-case ENABLED or DISABLED. Any other
        // changed value still marks a change but leaves the parameter empty.
        if (isStringDifferent(pstateS, pstateR)) {
            if (pstateS.equals("DISABLED"))
                PState = "OFF";
            else if (pstateS.equals("ENABLED")) PState = "ON";

            bDifferent = true;
            moduleStatusChanged = true;
        }

        if (isStringDifferent(bypassS, bypassR)) {
            if (bypassS.equals("DISABLED"))
                Bypass = "OFF";
            else if (bypassS.equals("ENABLED")) Bypass = "ON";

            bDifferent = true;
        }

        // Zero suppression, signal and squelch are sent as entered.
        if (isStringDifferent(zsS, zsR)) {
            ZS = zsS;
            bDifferent = true;
        }

        if (isStringDifferent(signalS, signalR)) {
            Signal = signalS;
            bDifferent = true;
        }

        if (isStringDifferent(squelchS, squelchR)) {
            Squelch = squelchS;
            bDifferent = true;
        }
        // Framing mode, CRC, SSM and SSM bit are compared only when CommonUtils reports frame
        // coding for this software revision and part. Otherwise their edits are ignored.
        if (CommonUtils.isFrameCodingEnabled(msg.getString("SoftwareRevision"), msg.getString("SoftwarePart"))) {
        if (isStringDifferent(nmframe, omframe)) {
            Mode = nmframe;
            bDifferent = true;
        }

        if (isStringDifferent(ncrc, ocrc)) {
            Crc = ncrc;
            bDifferent = true;
        }

        if (isStringDifferent(nssm, ossm)) {
            Ssm = nssm;
            bDifferent = true;
        }

        if (isStringDifferent(nssmbit, ossmbit)) {
            SsmBit = nssmbit;
            bDifferent = true;
        }
        }
        if (bDifferent) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-OUTE12048");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", msg.getString("AID"));
            ltl_msg.setString("Parm1", PState);
            ltl_msg.setString("Parm2", Bypass);
            ltl_msg.setString("Parm3", ZS);
            ltl_msg.setString("Parm4", Signal);
            ltl_msg.setString("Parm5", Squelch);
            // The same check decides whether Parm6 to Parm9 are written at all.
            if (CommonUtils.isFrameCodingEnabled(msg.getString("SoftwareRevision"), msg.getString("SoftwarePart"))) {
            ltl_msg.setString("Parm6", Mode); // E12048Mode
            ltl_msg.setString("Parm7", Crc); // E12048Crc
            ltl_msg.setString("Parm8", Ssm); // E12048Ssm
            ltl_msg.setString("Parm9", SsmBit); // E12048SsmBit
            }

            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);

            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", msg.getString("AID"));

            // moduleStatusChanged is set only by a state change, and then the module's LEDs are
            // reread.
            if (moduleStatusChanged) {
                if (msg.getString("AID").length() > 5) {
                    utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID").substring(0, 5));
                }
                else {
                    utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID"));
                }
            }
        }
    }

    /**
     * Sets the output PQL override of an E1/2048 module from E12048SsmOverride.
     */
    public void setOutPqlE12048Module(IStringMessage msg, IStringMessage pd) {
        boolean bDifferent = false;


        // Only the part before the first dash is compared with the current value and sent. For
        // example "PRS-1" compares and sends "PRS".
        String newpstate = msg.getString("E12048SsmOverride");
        String oldpstate = pd.getString("E12048SsmOverride");
        String newstateval = "";

        StringTokenizer newstate;
        // A null value makes the StringTokenizer constructor throw NullPointerException. An empty
        // or all-dash value makes nextToken throw NoSuchElementException. Both are caught and
        // turned into "no change".
        try
        {
           newstate = new StringTokenizer(newpstate, "-");
           newstateval = newstate.nextToken();
        }
        catch (Exception e)
        {
            newstateval = null;
        }

        if ( (newstateval != null) && (isStringDifferent(newstateval, oldpstate)) )
        {
           bDifferent = true;
        }

        // PState keeps the full new value; the dash suffix is stripped again when the command is
        // built.
        String PState = newpstate;

        if ( bDifferent )
        {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-OUT-PQL");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", msg.getString("AID"));
            // strip - part with SsmValue
            StringTokenizer st = new StringTokenizer(PState, "-");
            String str = st.nextToken();
            ltl_msg.setString("Parm1", str);

            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);

            utils.issueDelayedRtrvCommand("RTRV-OUT-PQL", msg.getString("AID"));

        }

    }


    /**
     * Sets E1/2048 output ports one by one: per-port state, signal and squelch, plus module-wide
     * bypass and zero suppression.
     */
    public void setPrmtrOutE12048Port(IStringMessage msg, IStringMessage pd) {
        boolean bDifferent = false;
        boolean moduleStatusChanged = false;
        String port = null;

        String PState = "";
        String Bypass = "";
        String ZS = "";
        String Signal = "";
        String Squelch = "";
        String GSM = "";

        // The State, Signal and Squelch arrays must each hold at least 20 entries.
        String[] pstateS = msg.getStringArray("E12048PState");
        String[] pstateR = pd.getStringArray("E12048PState");

        // Bypass and zero suppression are single values, not per-port arrays. Once either differs,
        // every one of the 20 ports gets a command carrying it. Bypass is sent as entered here,
        // without the ON/OFF mapping used by the module method.
        String bypassS = msg.getString("E12048Bypass");
        String bypassR = pd.getString("E12048Bypass");

        String zsS = msg.getString("E12048ZS");
        String zsR = pd.getString("E12048ZS");

        String[] signalS = msg.getStringArray("Signal");
        String[] signalR = pd.getStringArray("Signal");

        String[] squelchS = msg.getStringArray("Squelch");
        String[] squelchR = pd.getStringArray("Squelch");

        boolean squelch = true;

        // All per-port values are reset on each pass, so an unchanged field on a port goes out
        // empty.
        for (int i = 0; i < 20; i++) {
            bDifferent = false;
            PState = "";
            Bypass = "";
            ZS = "";
            Signal = "";
            Squelch = "";

            if (isStringDifferent(pstateS[i], pstateR[i])) {
                if (pstateS[i].equals("DISABLED"))
                    PState = "OFF";
                else if (pstateS[i].equals("ENABLED")) PState = "ON";

                bDifferent = true;
                moduleStatusChanged = true;
            }

            if (isStringDifferent(bypassS, bypassR)) {
                Bypass = bypassS;
                bDifferent = true;
            }

            if (isStringDifferent(zsS, zsR)) {
                ZS = zsS;
                bDifferent = true;
            }

            if (isStringDifferent(signalS[i], signalR[i])) {
                Signal = signalS[i];
                bDifferent = true;
            }

            if (isStringDifferent(squelchS[i], squelchR[i])) {
                Squelch = squelchS[i];
                bDifferent = true;
            }

            if (bDifferent) {
                port = null;
                if (i < 9) {
                    port = "-0" + Integer.toString(i + 1);
                }
                else {
                    port = "-" + Integer.toString(i + 1);
                }

                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-OUTE12048");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", msg.getString("AID") + port);
                ltl_msg.setString("Parm1", PState);
                ltl_msg.setString("Parm2", Bypass);
                ltl_msg.setString("Parm3", ZS);
                ltl_msg.setString("Parm4", Signal);
                ltl_msg.setString("Parm5", Squelch);

                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                // The reread addresses the module AID.
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", msg.getString("AID"));

                if (moduleStatusChanged) {
                    if (msg.getString("AID").length() > 5)
                        utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID").substring(0, 5));
                    else
                        utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID"));
                }
            }
        }
    }

    /**
     * Sets serial and session communication parameters: five channels from parallel arrays, then
     * the Telnet and TL1 timeouts as separate commands.
     */
    public void setPrmtrComm(IStringMessage msg, IStringMessage pd) {

        boolean bDifferent = false;

        String Parm1 = null;
        String Parm2 = "";
        String Parm3 = "";
        String Parm4 = "";
        String Parm5 = "";
        String Parm6 = "";
        // aids only supplies the loop bound: five channels, indexes 0 to 4 mapping to COML, COMA,
        // COMB, TELNET and TL1. Every array read in the loop must hold five entries.
        String[] aids = new String[5];
        String[] sAid = new String[3];

        String[] baudrateS = msg.getStringArray("BaudRate");
        String[] baudrateR = pd.getStringArray("BaudRate");
        String[] ehcoS = msg.getStringArray("Echo");
        String[] ehcoR = pd.getStringArray("Echo");
        String[] EOLS = msg.getStringArray("EOL");
        String[] EOLR = pd.getStringArray("EOL");
        String[] modeS = msg.getStringArray("Mode");
        String[] modeR = pd.getStringArray("Mode");
        String[] timeoutS = msg.getStringArray("Timeout");
        String[] timeoutR = pd.getStringArray("Timeout");

        // The parameters are shifted by one: the local Parm2 to Parm6 become the message's Parm1
        // to Parm5, because the local Parm1 holds the channel name. A changed baud rate on index 1
        // sends Parm1 = new baud rate with AID COMA.
        for (int i = 0; i < (aids.length); i++) {

            bDifferent = false;
            Parm1 = "";
            Parm2 = "";
            Parm3 = "";
            Parm4 = "";
            Parm5 = "";
            Parm6 = "";

            //Timeout
            if (isStringDifferent(timeoutS[i], timeoutR[i])) {
                Parm6 = timeoutS[i];
                bDifferent = true;
            }

            //Mode
            if (isStringDifferent(modeS[i], modeR[i])) {
                Parm5 = modeS[i];
                bDifferent = true;
            }

            //EOL
            if (isStringDifferent(EOLS[i], EOLR[i])) {
                Parm4 = EOLS[i];
                bDifferent = true;
            }

            if (isStringDifferent(ehcoS[i], ehcoR[i])) {
                Parm3 = ehcoS[i];
                bDifferent = true;
            }

            if (isStringDifferent(baudrateS[i], baudrateR[i])) {
                Parm2 = baudrateS[i];
                bDifferent = true;
            }

            // The channel name is set for every index whether or not anything changed.
            if (i == 0)
                Parm1 = "COML";

            if (i == 1)
                Parm1 = "COMA";

            if (i == 2)
                Parm1 = "COMB";

            if (i == 3)
                Parm1 = "TELNET";

            if (i == 4)
                Parm1 = "TL1";

            // Each changed channel gets its own command and retrieve.
            if (bDifferent) {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-COMM");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", "S1A02");
                ltl_msg.setString("CommunicationsCardAID", Parm1);
                ltl_msg.setString("Parm1", Parm2);
                ltl_msg.setString("Parm2", Parm3);
                ltl_msg.setString("Parm3", Parm4);
                ltl_msg.setString("Parm4", Parm5);
                ltl_msg.setString("Parm5", Parm6);
                // AID is first set to S1A02 and then overwritten with the channel name, so the
                // command goes out addressed to the channel; CommunicationsCardAID carries the
                // same name.
                ltl_msg.setString("AID", Parm1);
                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                // With RADIUS enabled only the changed channel is reread; otherwise the retrieve
                // asks for ALL.
                if (!SynCraftConfig.isRadiusEnabled()) {
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-COMM", "ALL");
                }
                else {
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-COMM", Parm1);
                }
            }
        }
        // Parm5 used for Telnet Timeout

        Parm1 = "";
        Parm2 = "";
        Parm3 = "";
        Parm4 = "";
        Parm5 = "";
        Parm1 = "TELNET";
        Parm6 = "";
        // TelnetTimeout is a scalar field outside the per-channel arrays. It is compared and sent
        // in its own command with every other parameter empty and the timeout in Parm5.
        String newtimeoutS = msg.getString("TelnetTimeout");
        String oldtimeoutR = pd.getString("TelnetTimeout");
        bDifferent = false;

        if (isStringDifferent(newtimeoutS, oldtimeoutR)) {
            Parm6 = newtimeoutS;
            bDifferent = true;
        }
        if (bDifferent) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-COMM");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", "S1A02");
            ltl_msg.setString("CommunicationsCardAID", Parm1);
            ltl_msg.setString("Parm1", Parm2);
            ltl_msg.setString("Parm2", Parm3);
            ltl_msg.setString("Parm3", Parm4);
            ltl_msg.setString("Parm4", Parm5);
            ltl_msg.setString("Parm5", Parm6);
            ltl_msg.setString("AID", Parm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);

            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-COMM", "ALL");
            }
            else {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-COMM", Parm1);
            }
        }

        // Parm5 used for TL1 Timeout

        Parm1 = "TL1";
        // The TL1 timeout follows the same pattern. Parm2 to Parm5 keep the empty values set
        // before the Telnet block.
        Parm6 = "";
        newtimeoutS = msg.getString("TL1Timeout");
        oldtimeoutR = pd.getString("TL1Timeout");
        bDifferent = false;

        if (isStringDifferent(newtimeoutS, oldtimeoutR)) {
            Parm6 = newtimeoutS;
            bDifferent = true;
        }
        if (bDifferent) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-COMM");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", "S1A02");
            ltl_msg.setString("CommunicationsCardAID", Parm1);
            ltl_msg.setString("Parm1", Parm2);
            ltl_msg.setString("Parm2", Parm3);
            ltl_msg.setString("Parm3", Parm4);
            ltl_msg.setString("Parm4", Parm5);
            ltl_msg.setString("Parm5", Parm6);
            ltl_msg.setString("AID", Parm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);

            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-COMM", "ALL");

            }
            else {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-COMM", Parm1);
            }
        }

    }

    /**
     * Sets the alarm elevation time.
     */
    public void setPrmtrEltime(IStringMessage msg, IStringMessage pd) {
        String Parm1 = null;
        String newstate = msg.getString("AlarmElevation");
        String oldstate = pd.getString("AlarmElevation");

        // "Disabled" in any case is turned into "0" on both sides before comparing. Switching
        // between "Disabled" and "0" is therefore not a change, and disabling is sent as "0".
        if (oldstate.equalsIgnoreCase("Disabled"))
        {
           oldstate = "0";
        }
        if (newstate.equalsIgnoreCase("Disabled"))
        {
           newstate = "0";
        }
        if (isStringDifferent(newstate, oldstate))
        {
           Parm1 = newstate;
        }
        // Parm1 is null when the value did not change, which suppresses the command.
        if (Parm1 != null) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-ELTIME");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", msg.getString("AID"));
            ltl_msg.setString("Parm1", Parm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);

            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", msg.getString("AID"));
        }
    }

	/**
	 * Sets frequency alarm thresholds for the ALM scope chosen in ApplyToALM.
	 */
	public void setPrmtrFreq(IStringMessage msg, IStringMessage pd) {
		allIndex = -1;

		boolean change = false;
		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";
		String parm5 = "";
		String parm6 = "";

		// There are two threshold sets, A and B, each with error, clear and time-constant values.
		// They are always sent together as Parm1 to Parm6 in the order ErrorA, ClearA, ErrorB,
		// ClearB, TauA, TauB.
		String newfae = msg.getString("ErrorA");
		String oldfae = pd.getString("ErrorA");

		String newfac = msg.getString("ClearA");
		String oldfac = pd.getString("ClearA");

		String newfbe = msg.getString("ErrorB");
		String oldfbe = pd.getString("ErrorB");

		String newfbc = msg.getString("ClearB");
		String oldfbc = pd.getString("ClearB");

		String newfatau = msg.getString("TauA");
		String oldfatau = pd.getString("TauA");

		String newfbtau = msg.getString("TauB");
		String oldfbtau = pd.getString("TauB");

		String newApplyTo = msg.getString("ApplyToALM");
		String oldApplyTo = pd.getString("ApplyToALM");

		//default to the old values
		parm1 = oldfae;
		parm2 = oldfac;
		parm3 = oldfbe;
		parm4 = oldfbc;
		parm5 = oldfatau;
		parm6 = oldfbtau;

		//compare old and new values
		if (isStringDifferent(newfae, oldfae)) {
			parm1 = newfae;
			change = true;
		}

		if (isStringDifferent(newfac, oldfac)) {
			parm2 = newfac;
			change = true;
		}

		if (isStringDifferent(newfbe, oldfbe)) {
			parm3 = newfbe;
			change = true;
		}

		if (isStringDifferent(newfbc, oldfbc)) {
			parm4 = newfbc;
			change = true;
		}

		if (isStringDifferent(newfatau, oldfatau)) {
			parm5 = newfatau;
			change = true;
		}

		if (isStringDifferent(newfbtau, oldfbtau)) {
			parm6 = newfbtau;
			change = true;
		}

		// An ApplyToALM change alone resends the current values to the newly selected scope.
		if (isStringDifferent(newApplyTo, oldApplyTo)) {
			change = true;
		}

		//check wheter there is a change and send TL1 command
		if(change) {

			//check wheter to all the modules or not
			if (msg.getString("ApplyToALM").equals("ALL")) {
				getAllAids(msg.getString("AID"));
			}

			String laid = "";

			//if applyto set as this module pick only module type
			if (msg.getString("ApplyToALM").equals("ThisModule")) {
				laid = msg.getString("AID").substring(0,5);
			}
			//if applyto set as this port, pick whole AID
			else {
				laid = msg.getString("AID");
			}

			// Each collected AID gets the same six values and its own reread.
			if (allIndex >= 0) {
				for (int j = 0; j <= allIndex; j++) {

					IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "SET-PRMTR-FREQ");
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", allAids[j]);
					ltl_msg.setString("Parm1", parm1);
					ltl_msg.setString("Parm2", parm2);
					ltl_msg.setString("Parm3", parm3);
					ltl_msg.setString("Parm4", parm4);
					ltl_msg.setString("Parm5", parm5);
					ltl_msg.setString("Parm6", parm6);

					ITLListener ltl_listener = new SetListener(ltl_msg, router);
					connectionContext.register(ltl_listener);

					//start RTRV PRMTR FREQ

					utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", allAids[j]);
				}
			}
			else {

				//allocate memory for a memory object
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "SET-PRMTR-FREQ");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", laid);
				ltl_msg.setString("Parm1", parm1);
				ltl_msg.setString("Parm2", parm2);
				ltl_msg.setString("Parm3", parm3);
				ltl_msg.setString("Parm4", parm4);
				ltl_msg.setString("Parm5", parm5);
				ltl_msg.setString("Parm6", parm6);

				//create SET listener for set commands
				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);

				//start RTRV PRMTR FREQ
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", laid);
			}

		}
	}

	/**
	 * Sets GPS priority, PQL and sigma in one command; unchanged ones go out empty.
	 */
	public void setPrmtrGPS(IStringMessage msg, IStringMessage pd) {

		boolean change = false;
		String parm1 = "";
		String parm2 = "";
		String parm3 = "";

		// A MONITOR priority is sent as "0"; other priorities pass through.
		String newpri = msg.getString("Priority");
		String oldpri = pd.getString("Priority");

		String newpql = msg.getString("PQL");
		String oldpql = pd.getString("PQL");

		String newsigma = msg.getString("Sigma");
		String oldsigma = pd.getString("Sigma");

		//compare old and new values
		if (isStringDifferent(newpri, oldpri)) {
			parm1 = newpri;
			change = true;
		}

		if (isStringDifferent(newpql, oldpql)) {
			parm2 = newpql;
			change = true;
		}

		if (isStringDifferent(newsigma, oldsigma)) {
			parm3 = newsigma;
			change = true;
		}

		//check wheter there is a change and send TL1 command
		if(change) {

			//allocate memory for a memory object
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-GPS");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID"));

			//if priority is set as MONITOR set it as 0
			if (parm1.equalsIgnoreCase("MONITOR")) {
				parm1="0";
			}
			ltl_msg.setString("Parm1", parm1);
			ltl_msg.setString("Parm2", parm2);
			ltl_msg.setString("Parm3", parm3);

			//create SET listener for set commands
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);

			//start RTRV PRMTR GPS
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS", msg.getString("AID"));
		}

	}

	public void setPrmtrInput(IStringMessage msg, IStringMessage pd) {
		// Sets input parameters for the ApplyTo scope.
		allIndex = -1;

		boolean change = false;
		boolean isModuleStatusChanged = false;
		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";
		String parm5 = "";
		String parm6 = "";
		String parm7 = "";
		String parm8 = "";
		String parm9 = "";
		String parm10 = "";

		// Ten input fields map to Parm1 to Parm10 in this order: state, priority, PQL, framing,
		// SSM, zero suppression, CRC, gain, external fault and SSM bit position. Unchanged ones go
		// out empty.
		String newpstate = msg.getString("ENABLED");
		String oldpstate = pd.getString("ENABLED");

		String newpri = msg.getString("PortPriority");
		String oldpri = pd.getString("PortPriority");

		String newpql = msg.getString("ProvisionedPQL");
		String oldpql = pd.getString("ProvisionedPQL");

		String newmode = msg.getString("FramingType");
		String oldmode = pd.getString("FramingType");

		String newssm = msg.getString("SyncStatusMsg");
		String oldssm = pd.getString("SyncStatusMsg");

		String newzs = msg.getString("ZeroSuppression");
		String oldzs = pd.getString("ZeroSuppression");

		String newcrc = msg.getString("CRC");
		String oldcrc = pd.getString("CRC");

		String newgain = msg.getString("Gain");
		String oldgain = pd.getString("Gain");

		String newcsflt = msg.getString("ExternalFault");
		String oldcsflt = pd.getString("ExternalFault");

		String newbit = msg.getString("SSMBitPosition");
		String oldbit = pd.getString("SSMBitPosition");

		//compare old and new values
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

		if (isStringDifferent(newmode, oldmode)) {
			parm4 = newmode;
			change = true;
		}

		if (isStringDifferent(newssm, oldssm)) {
			parm5 = newssm;
			change = true;
		}

		if (isStringDifferent(newzs, oldzs)) {
			parm6 = newzs;
			change = true;
		}

		if (isStringDifferent(newcrc, oldcrc)) {
			parm7 = newcrc;
			change = true;
		}

		if (isStringDifferent(newgain, oldgain)) {
			parm8 = newgain;
			change = true;
		}

		if (isStringDifferent(newcsflt, oldcsflt)) {
			parm9 = newcsflt;
			change = true;
		}

		if (isStringDifferent(newbit, oldbit)) {
			parm10 = newbit;
			change = true;
		}

		//check wheter there is a change and send TL1 command
		if (change) {


			//check wheter to all the modules or not
			if (msg.getString("ApplyTo").equals("ALL")) {
				getAllAids(msg.getString("AID"));
			}

			String laid = "";

			//if applyto set as this module pick only module type
			if (msg.getString("ApplyTo").equals("ThisModule")) {
				laid = msg.getString("AID").substring(0,5);
			}

			//if applyto set as this port, pick whole AID
			else {
				laid = msg.getString("AID");
			}

			// With an ALL list each AID gets a command, a parameter reread and an input-status
			// reread.
			if (allIndex >= 0) {

				for (int j = 0; j <= allIndex; j++) {

					//allocate memory for a memory object
					IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "SET-PRMTR-INPUT");
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", allAids[j]);

					//check for AID_STATE is enabled or not and modify aid_state value
					if (parm1.equalsIgnoreCase("YES")) parm1 = "ON";
					if (parm1.equalsIgnoreCase("NO")) parm1 = "OFF";

					ltl_msg.setString("Parm1", parm1);
					ltl_msg.setString("Parm2", parm2);
					ltl_msg.setString("Parm3", parm3);
					ltl_msg.setString("Parm4", parm4);
					ltl_msg.setString("Parm5", parm5);
					ltl_msg.setString("Parm6", parm6);
					ltl_msg.setString("Parm7", parm7);
					ltl_msg.setString("Parm8", parm8);

					//compare the external fault input values with TL1 values
					if (parm9.equalsIgnoreCase("HIGH")) parm9 = "HI";
					if (parm9.equalsIgnoreCase("LOW")) parm9 = "LO";
					// HIGH and LOW become HI and LO; OFF stays OFF and other values pass
					// unchanged.
					if (parm9.equalsIgnoreCase("OFF")) parm9 = "OFF";

					ltl_msg.setString("Parm9", parm9);
					ltl_msg.setString("Parm10", parm10);

					//create SET listener for set commands
					ITLListener ltl_listener = new SetListener(ltl_msg, router);
					connectionContext.register(ltl_listener);

					//start RTRV PRMTR INPUT
					utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", allAids[j]);

					//start RTRV STATUS INPUT
					utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", allAids[j]);
			    }
			}
			else {

				//allocate memory for a memory object
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "SET-PRMTR-INPUT");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", laid);
				//check for AID_STATE is enabled or not and modify aid_state value
				if (parm1.equalsIgnoreCase("YES")) parm1 = "ON";
				if (parm1.equalsIgnoreCase("NO")) parm1 = "OFF";

				ltl_msg.setString("Parm1", parm1);
				ltl_msg.setString("Parm2", parm2);
				ltl_msg.setString("Parm3", parm3);
				ltl_msg.setString("Parm4", parm4);
				ltl_msg.setString("Parm5", parm5);
				ltl_msg.setString("Parm6", parm6);
				ltl_msg.setString("Parm7", parm7);
				ltl_msg.setString("Parm8", parm8);

				//compare the external fault input values with TL1 values
				if (parm9.equalsIgnoreCase("HIGH")) parm9 = "HI";
				if (parm9.equalsIgnoreCase("LOW")) parm9 = "LO";
				if (parm9.equalsIgnoreCase("OFF")) parm9 = "OFF";
				ltl_msg.setString("Parm9", parm9);
				ltl_msg.setString("Parm10", parm10);

				//create SET listener for set commands
				ITLListener ltl_listener = new SetListener(ltl_msg, router);
				connectionContext.register(ltl_listener);

			    //start RTRV PRMTR INPUT
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", msg.getString("AID"));

				//start RTRV STATUS INPUT
				if (msg.getString("AID").length() > 5)
					utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", msg.getString("AID").substring(0,5));
				else
					utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", msg.getString("AID"));

				// The LED reread happens only for a state change, and only in the single-AID
				// branch.
				if (isModuleStatusChanged) {
					//start RTRV LED
					if (msg.getString("AID").length() > 5)
						utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID").substring(0,5));
					else
						utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID"));
				}
			}
		}
	}

	/**
	 * Sets the unit's IP parameters with an empty AID.
	 */
	public void setPrmtrIP(IStringMessage msg, IStringMessage pd) {

		boolean change = false;
		String parm1 = "";
		String parm2 = "";
		String parm3 = "";

		// Host address, mask and gateway go to Parm1 to Parm3, each only if changed; unchanged
		// ones go out empty.
		String newAddress = msg.getString("HostIP");
		String oldAddress = pd.getString("HostIP");

		String newMask = msg.getString("Mask");
		String oldMask = pd.getString("Mask");

        String newGateway = msg.getString("Gateway");
		String oldGateway = pd.getString("Gateway");

        if (isStringDifferent(newGateway, oldGateway)) {
			parm3 = newGateway;
			change = true;
		}

        if (isStringDifferent(newMask, oldMask)) {
			parm2 = newMask;
			change = true;
		}

        if (isStringDifferent(newAddress, oldAddress)) {
			parm1 = newAddress;
			change = true;
		}

        // A single retrieve follows with an empty AID.
        if(change) {

            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	        ltl_msg.setString("Command", "SET-PRMTR-IP" );
	        ltl_msg.setString("TID", tid);
	        ltl_msg.setString("AID", "");
	        ltl_msg.setString("Parm1", parm1);
	        ltl_msg.setString("Parm2", parm2);
			ltl_msg.setString("Parm3", parm3);
	        ltl_msg.setString("AID", "");

	        ITLListener ltl_listener = new SetListener(ltl_msg, router);
	        connectionContext.register(ltl_listener);

	        utils.issueDelayedRtrvCommand("RTRV-PRMTR-IP", "");
		}
	}


	/**
	 * Sets the keep-alive value.
	 */
	public void setPrmtrKeepAlive(IStringMessage msg, IStringMessage pd) {

		boolean change = false;
		String parm1 = "";
		String parm2 = "";

		String newkeep = msg.getString("KeepAlive");
		String oldkeep = pd.getString("KeepAlive");

		if (isStringDifferent(newkeep, oldkeep)) {
			// The same KeepAlive field feeds different positions. From a CommModuleConfigMessage
			// it becomes Parm1, from any other message Parm2, and the other parameter stays empty.
			if(msg.getMessageID().equals("CommModuleConfigMessage"))
				parm1 = newkeep;
			else
				parm2 = newkeep;
			change = true;
		}

		if (change) {

			//memory allocation
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-KEEPALIVE");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", "");
			ltl_msg.setString("Parm1", parm1);
			ltl_msg.setString("Parm2", parm2);

			//actual TL1 code
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);

			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		}
	}

	public void setPrmtrMTIE(IStringMessage msg, IStringMessage pd) {
		allIndex = -1;

		//create four TL1 commands for level1 and level2 alarm and clear
		boolean change = false;
		String mtype = null;
		String mname = null;

		// Pass i selects the threshold set: 0 is EL1/Level1Alarm, 1 is EL2/Level2Alarm, 2 is
		// CL1/Level1Clear and 3 is CL2/Level2Clear. Field names are built from mname plus T10,
		// T100, T1K, T10K or T100K, e.g. Level2ClearT1K.
		for (int i = 0; i < 4; i++) {

			if (i == 0) {
				mtype = "EL1";
				mname = "Level1Alarm";
			}

			if (i == 1) {
			    mtype = "EL2";
			    mname = "Level2Alarm";
			 }

			if (i == 2) {
			    mtype = "CL1";
			    mname = "Level1Clear";
			}

			if (i == 3) {
			    mtype = "CL2";
			    mname = "Level2Clear";
			}

			// Parm1 is the set's TL1 type code. Parm2 to Parm6 start at the current values, so
			// every command carries all five observation windows.
			String parm1 = mtype;
			String parm2 = "";
			String parm3 = "";
			String parm4 = "";
			String parm5 = "";
			String parm6 = "";

			String newt10 = msg.getString(mname + "T10");
			String oldt10 = pd.getString(mname + "T10");

			String newt100 = msg.getString(mname + "T100");
			String oldt100 = pd.getString(mname + "T100");

			String newt1k = msg.getString(mname + "T1K");
			String oldt1k = pd.getString(mname + "T1K");

			String newt10k = msg.getString(mname + "T10K");
			String oldt10k = pd.getString(mname + "T10K");

			String newt100k = msg.getString(mname + "T100K");
			String oldt100k = pd.getString(mname + "T100K");

			//default to the old values
			parm2 = oldt10;
			parm3 = oldt100;
			parm4 = oldt1k;
			parm5 = oldt10k;
			parm6 = oldt100k;

			// The scope is read on every pass, but it is the same field each time.
			String newApplyTo = msg.getString("ApplyToMTIE");
			String oldApplyTo = pd.getString("ApplyToMTIE");

			//compare old and new values
			if (isStringDifferent(newt10, oldt10)) {
				parm2 = newt10;
				change = true;
			}

			if (isStringDifferent(newt100, oldt100)) {
				parm3 = newt100;
				change = true;
			}

			if (isStringDifferent(newt1k, oldt1k)) {
				parm4 = newt1k;
				change = true;
			}

			if (isStringDifferent(newt10k, oldt10k)) {
				parm5 = newt10k;
				change = true;
			}

			if (isStringDifferent(newt100k, oldt100k)) {
				parm6 = newt100k;
				change = true;
			}

			// change is declared outside the loop and never cleared. After the first set that
			// changes, every later set is sent as well: editing only Level2Alarm sends EL2, CL1
			// and CL2 but not EL1. An ApplyToMTIE change sends all four.
			if (isStringDifferent(newApplyTo, oldApplyTo)) {
				change = true;
			}

			//check wheter there is a change and send TL1 command
			if (change) {

				//check wheter to all the modules or not
				if (msg.getString("ApplyToMTIE").equals("ALL")) {
					getAllAids(msg.getString("AID"));
				}

				String laid = "";

				//if applyto set as this module pick only module type
				if (msg.getString("ApplyToMTIE").equals("ThisModule")) {
					laid = msg.getString("AID").substring(0,5);
				}

				//if applyto set as this port, pick whole AID
				else {
					laid = msg.getString("AID");
				}

				// Each collected AID gets one command per sent set, with its own reread.
				if (allIndex >= 0) {
					for (int j = 0; j <= allIndex; j++) {

						//allocate memory for a memory object
						IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
						ltl_msg.setString("Command", "SET-PRMTR-MTIE");
						ltl_msg.setString("TID", tid);
						ltl_msg.setString("AID", allAids[j]);
						ltl_msg.setString("Parm1", parm1);
						ltl_msg.setString("Parm2", parm2);
						ltl_msg.setString("Parm3", parm3);
						ltl_msg.setString("Parm4", parm4);
						ltl_msg.setString("Parm5", parm5);
						ltl_msg.setString("Parm6", parm6);

						//create SET listener for setcommands
						ITLListener ltl_listener = new SetListener(ltl_msg, router);
						connectionContext.register(ltl_listener);

						//start RTRV PRMTR MTIE
						utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", allAids[j]);
				    }
				 }
				else {

					//allocate memory for a memory object
					IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "SET-PRMTR-MTIE");
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", laid);
					ltl_msg.setString("Parm1", parm1);
					ltl_msg.setString("Parm2", parm2);
					ltl_msg.setString("Parm3", parm3);
					ltl_msg.setString("Parm4", parm4);
					ltl_msg.setString("Parm5", parm5);
					ltl_msg.setString("Parm6", parm6);

					//create SET listener for setcommands
					ITLListener ltl_listener = new SetListener(ltl_msg, router);
					connectionContext.register(ltl_listener);

					//start RTRV PRMTR MTIE
					utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", laid);
			    }
			}
		}
	}
	
	
	public void setPrmtrNTP(IStringMessage msg, IStringMessage pd)
	{
			boolean change = false;
			boolean flag = false;
			boolean preferChange = false;
			// cmdcount is the number of commands the NTPListener expects: one for CLRALL, one per
			// reference whose mode does not start with "N", and one more when Prefer changed.
			// Modes SERVER, NONE and BROADCAST SERVER plus a Prefer change give 1 + 2 + 1 = 4.
			int cmdcount = 1;
			
			String[] newips = msg.getStringArray("IPAddress");
			String[] oldips  = pd.getStringArray("IPAddress");
			String[] newntpmodes = msg.getStringArray("Mode");
			String[] oldntpmodes = pd.getStringArray("Mode");
			String[] newintervals = msg.getStringArray("Interval");
			String[] oldintervals= pd.getStringArray("Interval");
			String newPrefer = msg.getString("Prefer");
			String oldPrefer = pd.getString("Prefer");
			
			
			// The three references are compared position by position. Any difference in address,
			// mode or interval rebuilds all of them. The arrays must hold at least three entries.
			for(int i=0; i < 3; i++)
			{
				if(isStringDifferent(newips[i], oldips[i]))
				 		change = true;
				if(isStringDifferent(newntpmodes[i], oldntpmodes[i]))
				 		change = true;
				if(isStringDifferent(newintervals[i], oldintervals[i]))
				  	change = true;
			}
			
			// The counts use the mode text before the mapping below; the mapped words BCLIENT and
			// BROADCAST do not start with "N" either.
			if (!newntpmodes[0].startsWith("N"))
			{
				cmdcount++;
			}
			
			if (!newntpmodes[1].startsWith("N"))
			{
				cmdcount++;
			}
			
			if (!newntpmodes[2].startsWith("N"))
			{
				cmdcount++;
			}
			
			if(isStringDifferent(newPrefer, oldPrefer)) {
				preferChange = true;
				cmdcount++;
			}

			// One NTPListener collects every command of this call, including the Prefer-only
			// command further down.
			NTPListener ltl_listener = new NTPListener(cmdcount,router);
			

			if(change)
			{
				// clear all references first, then set each one
				IStringMessage ltl_msg1 = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg1.setString("Command", "SET-PRMTR-NTP");
				ltl_msg1.setString("TID" , tid);
				ltl_msg1.setString("AID", msg.getString("AID"));
				ltl_msg1.setString("Parm1", "CLRALL");
				
				IStringMessage ltl_msg2 = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg2.setString("Command", "SET-PRMTR-NTP");
				ltl_msg2.setString("TID" , tid);
				ltl_msg2.setString("AID", msg.getString("AID"));
				// BROADCAST CLIENT and BROADCAST SERVER become BCLIENT and BROADCAST. The mapping
				// writes back into newntpmodes, which the later startsWith checks still read.
				if (newntpmodes[0].equalsIgnoreCase("BROADCAST CLIENT"))
					newntpmodes[0] = "BCLIENT";
				if (newntpmodes[0].equalsIgnoreCase("BROADCAST SERVER"))
					newntpmodes[0] = "BROADCAST";
				ltl_msg2.setString("Parm1", newntpmodes[0]);
				ltl_msg2.setString("Parm2", newips[0]);
				ltl_msg2.setString("Parm3", newintervals[0]);
				// Every reference command carries the current Prefer value in Parm4.
				ltl_msg2.setString("Parm4", newPrefer);
				
				IStringMessage ltl_msg3 = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg3.setString("Command", "SET-PRMTR-NTP");
				ltl_msg3.setString("TID" , tid);
				ltl_msg3.setString("AID", msg.getString("AID"));
				if (newntpmodes[1].equalsIgnoreCase("BROADCAST CLIENT"))
					newntpmodes[1] = "BCLIENT";
				if (newntpmodes[1].equalsIgnoreCase("BROADCAST SERVER"))
					newntpmodes[1] = "BROADCAST";
				ltl_msg3.setString("Parm1", newntpmodes[1]);
				ltl_msg3.setString("Parm2", newips[1]);
				ltl_msg3.setString("Parm3", newintervals[1]);
				ltl_msg3.setString("Parm4", newPrefer);
				
				IStringMessage ltl_msg4 = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg4.setString("Command", "SET-PRMTR-NTP");
				ltl_msg4.setString("TID" , tid);
				ltl_msg4.setString("AID", msg.getString("AID"));
				if (newntpmodes[2].equalsIgnoreCase("BROADCAST CLIENT"))
					newntpmodes[2] = "BCLIENT";
				if (newntpmodes[2].equalsIgnoreCase("BROADCAST SERVER"))
					newntpmodes[2] = "BROADCAST";
				ltl_msg4.setString("Parm1", newntpmodes[2]);
				ltl_msg4.setString("Parm2", newips[2]);
				ltl_msg4.setString("Parm3", newintervals[2]);
				ltl_msg4.setString("Parm4", newPrefer);

					// CLRALL is added first and registered at once, followed by a 3.5-second
					// pause, so the clear precedes the references.
					ltl_listener.addTL1Command(ltl_msg1);
					connectionContext.register(ltl_listener);
					try{
						Thread.sleep(3500);
					}
					catch(Exception ex) {}
						
						
					// Each reference command is added to the listener. The listener is registered
					// again only when that reference's mode does not start with "N", followed by a
					// 3.5-second pause.
					ltl_listener.addTL1Command(ltl_msg2);				
					if (!newntpmodes[0].startsWith("N"))
						{
							connectionContext.register(ltl_listener);
							try{
								Thread.sleep(3500);
							}
							catch(Exception ex) {}
						}
						
					ltl_listener.addTL1Command(ltl_msg3);
					if (!newntpmodes[1].startsWith("N"))
					{
						connectionContext.register(ltl_listener);
						try{
							Thread.sleep(3500);
						}
						catch(Exception ex) {}
					}
					
					// The third reference is handled the same way, with a two-second pause.
					ltl_listener.addTL1Command(ltl_msg4);
					
					if (!newntpmodes[2].startsWith("N"))
					{
							connectionContext.register(ltl_listener);
							try{
								Thread.sleep(2000);
							}
							catch(Exception ex) {}
					}		
					
				
			
				// One delayed retrieve follows the whole rebuild.
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			
			}
			
			// A Prefer change adds one more command with empty mode, address and interval and the
			// new Prefer in Parm4. It is registered on the same listener, whether or not the
			// references changed.
			if (preferChange) {
				IStringMessage ltl_msg2 = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg2.setString("Command", "SET-PRMTR-NTP");
					ltl_msg2.setString("TID" , tid);
					ltl_msg2.setString("AID", msg.getString("AID"));
					ltl_msg2.setString("Parm1", "");
					ltl_msg2.setString("Parm2", "");
					ltl_msg2.setString("Parm3", "");
					ltl_msg2.setString("Parm4", newPrefer);
					ltl_listener.addTL1Command(ltl_msg2);
					connectionContext.register(ltl_listener);
					utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			}
	}
	
	/**
	 *  Method to create the SET-PRMTR-OPERMODE TL1 command if the user changes the Operating Mode
	 */
	public void setPrmtrOpermode(IStringMessage msg, IStringMessage pd)
	{
		// Sets the operating mode.
		String parm1 = null;

		String newOpermode = msg.getString("OMode");
		String oldOpermode = pd.getString("OMode");
		
		// A changed mode of "N/A" is treated as no selection and sends nothing.
		if(isStringDifferent(newOpermode, oldOpermode))
		{
			parm1 = newOpermode;
			if(parm1.equals("N/A"))
				parm1 = null;
		}
			
		if(parm1 != null)
		{
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-OPERMODE");
			ltl_msg.setString("TID" , tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1", parm1);
			
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OPERMODE", msg.getString("AID"));
		}
	}
	
	
	public void setPrmtrTl1Format(IStringMessage msg, IStringMessage pd) {
		
		String parm1 = null;
		String newTl1Format = msg.getString("TL1Format");
		String oldTl1Format = pd.getString("TL1Format");
		
		// As with the operating mode, an unchanged or "N/A" format sends nothing. The command and
		// its retrieve use an empty AID.
		if(isStringDifferent(newTl1Format, oldTl1Format))
		{
			parm1 = newTl1Format;
			if(parm1.equals("N/A"))
				parm1 = null;
		}
			
		if(parm1 != null)
		{
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-TL1FORMAT");
			ltl_msg.setString("TID" , tid);
			ltl_msg.setString("AID", "");
			ltl_msg.setString("Parm1", parm1);
			
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");					
		}
	}
	
	
	
	/**
	 * Sets output module parameters in one SET-PRMTR-OUTPUT.
	 */
	public void setPrmtrOutputModule(IStringMessage msg, IStringMessage pd)
	{
		
			boolean change = false;
			String parm1 = "";
			String parm2 = "";
			String parm3 = "";
			String parm4 = "";
			String parm5 = "";
			String parm6 = "";
			String parm7 = "";
			String parm8 = "";
			
		

			// Mode, MinClock, bypass, zero suppression, CRC generation and SSM bit fill Parm2 to
			// Parm6 and Parm8. Parm1 and Parm7 stay empty.
			String newmode = msg.getString("Mode");
			String oldmode  = pd.getString("Mode");
			String newlevel = msg.getString("MinClock");
			String oldlevel = pd.getString("MinClock");
			String newbypass = msg.getString("ClockCBypass");
			String oldbypass = pd.getString("ClockCBypass");
			String newzs = msg.getString("ZeroSuppression");
			String oldzs = pd.getString("ZeroSuppression");
			String newcrc = msg.getString("CRCGeneration");
			String oldcrc = pd.getString("CRCGeneration");
			String newssmbit = msg.getString("SSMBitPosition");
			String oldssmbit = pd.getString("SSMBitPosition");
			
		
			if(isStringDifferent(newmode,oldmode))
		 	{
		 		parm2 = newmode;
		 		change = true;
			}
			// MinClock becomes LOCK for LOCKED and ACQ for any other changed value. The mapping
			// happens only when the field changed.
			if(isStringDifferent(newlevel,oldlevel))
			{
				parm3 = newlevel;
				change = true;
				if(parm3.equalsIgnoreCase("LOCKED"))
					parm3 = "LOCK";
				else
					parm3 = "ACQ";
			}
			// Bypass becomes ON for ENABLED and OFF for anything else.
			if(isStringDifferent(newbypass,oldbypass))
			{
				parm4 = newbypass;
				change = true;
				if(parm4.equalsIgnoreCase("ENABLED"))
					parm4 = "ON";
				else
					parm4 = "OFF";
			}
			if(isStringDifferent(newzs,oldzs))
			{
				parm5 = newzs;
				change = true;	
			}
			if(isStringDifferent(newcrc, oldcrc))
			{
				parm6 = newcrc;
				change = true;
			}
			if(isStringDifferent(newssmbit, oldssmbit))
			{
				parm8 = newssmbit;
				change = true;
			}
		
		if(change)
		{
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-OUTPUT");
			ltl_msg.setString("TID" , tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1", parm1);
			ltl_msg.setString("Parm2", parm2);
			ltl_msg.setString("Parm3", parm3);
			ltl_msg.setString("Parm4", parm4);
			ltl_msg.setString("Parm5", parm5);
			ltl_msg.setString("Parm6", parm6);
			ltl_msg.setString("Parm7", parm7);
			ltl_msg.setString("Parm8", parm8);
			
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", msg.getString("AID"));
		}
		
		
	}
	
	/**
	 * Sets the output format for the RS422 module
	 */
	public void setPrmtrOutRS422Module(IStringMessage msg, IStringMessage pd)
	{
			// Sets the RS-422 output module.
			boolean change = false;
			String parm1 = "";
			String parm2 = "";
			String parm3 = "";
			String parm4 = "";
			
			// Bypass fills Parm2 and FLTMode fills Parm3; Parm1 and Parm4 are sent empty.
			String newfreq = msg.getString("MinClock");
			String oldfreq  = pd.getString("MinClock");
			String newbypass = msg.getString("ClockCBypass");
			String oldbypass = pd.getString("ClockCBypass");
			String newfltmode = msg.getString("FLTMode");
			String oldfltmode = pd.getString("FLTMode");
		
			
			// ENABLED gives ON and anything else OFF.
			if(isStringDifferent(newbypass,oldbypass))
			{
				parm2 = newbypass;
				change =true;
				if(parm2.equalsIgnoreCase("ENABLED"))
					parm2 = "ON";
				else
					parm2 = "OFF";
			}
			if(isStringDifferent(newfltmode, oldfltmode))
			{
				parm3 = newfltmode;
				change = true;
			}
			
		if(change)
		{
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-OUT422");
			ltl_msg.setString("TID" , tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			ltl_msg.setString("Parm1", parm1);
			ltl_msg.setString("Parm2", parm2);
			ltl_msg.setString("Parm3", parm3);
			ltl_msg.setString("Parm4", parm4);
			
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", msg.getString("AID"));
		}
		
		
	}
	/**
	 * Method to set the individual ports on the RS-422 module
	 */
	public void setPrmtrOutRS422Port(IStringMessage msg, IStringMessage pd)
	{
				// Sets RS-422 output ports one by one: port state and output length.
				boolean change = false;
				boolean isModuleStatusChanged = false;
				String parm1 = "";
				String parm2 = "";
				String parm3 = "";
				String parm4 = "";
			
				String[] newpstate = msg.getStringArray("Status");
				String[] oldpstate = pd.getStringArray("Status");
				// Length values come from the OutputLenght arrays and go to Parm4. These arrays
				// and Status must hold 20 entries.
				String[] newlen = msg.getStringArray("OutputLenght");
				String[] oldlen = pd.getStringArray("OutputLenght");

				
				// All four parameters are reset on each pass.
				for(int i = 0; i < 20; i++)
				{
					change = false;
					parm1 = "";
					parm2 = "";
					parm3 = "";
					parm4 = "";
					
					// There is no FAULTED rule here, so any changed state is sent. DISABLED must
					// match case exactly and ENABLED may be any case; other values leave Parm1
					// empty.
					if(isStringDifferent(newpstate[i],oldpstate[i]))
						{
							
								if (newpstate[i].equals("DISABLED"))
									parm1 = "OFF";
								else if (newpstate[i].equalsIgnoreCase("ENABLED"))
									parm1 = "ON";
							
							change = true;
							isModuleStatusChanged = true;	
						}
					
					if(isStringDifferent(newlen[i],oldlen[i]))
						{
				 		 	parm4 = newlen[i];
				 			change = true;
						}
					
				if(change) {
					String port = null;
										if(i < 9)
											port = "-0" + Integer.toString(i+1);
										else
											port = "-" + Integer.toString(i + 1);
										
										IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
										ltl_msg.setString("Command", "SET-PRMTR-OUT422");
										ltl_msg.setString("TID" , tid);
										ltl_msg.setString("AID", msg.getString("AID") + port);
										ltl_msg.setString("Parm1", parm1);
										ltl_msg.setString("Parm2", parm2);
										ltl_msg.setString("Parm3", parm3);
										ltl_msg.setString("Parm4", parm4);
										
										ITLListener ltl_listener = new SetListener(ltl_msg,router);
										connectionContext.register(ltl_listener);
										// The reread uses the module AID. The LED flag persists
										// across ports once set.
										utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", msg.getString("AID"));
										if (isModuleStatusChanged)
										{
											if (msg.getString("AID").length() > 5)
												utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID").substring(0,5));
											else
												utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID"));
										}		
				}
			}
			
		
	}
	
	/**
	 * Method to set the status and length of the individual output ports
	 */
	public void setPrmtrOutputPort(IStringMessage msg, IStringMessage pd)
	{
				// Sets output ports one by one: state and length.
				boolean change = false;
				boolean isModuleStatusChanged = false;
				String parm1 = "";
				String parm2 = "";
				String parm3 = "";
				String parm4 = "";
				String parm5 = "";
				String parm6 = "";
				String parm7 = "";
				String parm8 = "";
			
				String[] newpstate = msg.getStringArray("Status");
				String[] oldpstate = pd.getStringArray("Status");
				String[] newlen = msg.getStringArray("Length");
				String[] oldlen = pd.getStringArray("Length");
				
				
				// Status must hold 20 entries, while the Length arrays may be absent.
				for(int i = 0; i < 20; i++)
				{
					change = false;
					parm1 = "";
					parm7 = "";
					
									
					if(isStringDifferent(newpstate[i],oldpstate[i]))
						{
							// a faulted port may only be disabled
							if (oldpstate[i].equalsIgnoreCase("FAULTED"))
							{
								if (newpstate[i].equalsIgnoreCase("DISABLED"))
								{
									parm1 = newpstate[i];
									change = true;
									isModuleStatusChanged = true;
								}
							}
							else
							{
								parm1 = newpstate[i];
								change = true;
								isModuleStatusChanged = true;
							}
						}
			 						
					// When either Length array is missing, length is never compared and Parm7
					// stays empty.
					if(newlen != null && oldlen != null && isStringDifferent(newlen[i],oldlen[i]))
						{
				 		 	parm7 = newlen[i];
				 			change = true;
						}
					
				if(change) {
										String port = null;
										if(i < 9)
											port = "-0" + Integer.toString(i+1);
										else
											port = "-" + Integer.toString(i + 1);
										
										
										IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
										ltl_msg.setString("Command", "SET-PRMTR-OUTPUT");
										ltl_msg.setString("TID" , tid);
										ltl_msg.setString("AID", msg.getString("AID") + port);
										if(parm1.equalsIgnoreCase("ENABLED"))
											parm1 = "ON";
										if(parm1.equalsIgnoreCase("DISABLED"))
											parm1 = "OFF";
																						
										ltl_msg.setString("Parm1", parm1);
										ltl_msg.setString("Parm2", parm2);
										ltl_msg.setString("Parm3", parm3);
										ltl_msg.setString("Parm4", parm4);
										ltl_msg.setString("Parm5", parm5);
										ltl_msg.setString("Parm6", parm6);
										ltl_msg.setString("Parm7", parm7);
										ltl_msg.setString("Parm8", parm8);
										
										
										ITLListener ltl_listener = new SetListener(ltl_msg,router);
										connectionContext.register(ltl_listener);
										// The calling thread sleeps three seconds after each
										// changed port, before its rereads, so editing all 20
										// ports blocks for about a minute.
										try{
											Thread.currentThread().sleep(3000);
										}
										catch(Exception e)
										{}
										
										
										utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", msg.getString("AID"));
										if (isModuleStatusChanged)
										{
											if (msg.getString("AID").length() > 5)
												utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID").substring(0,5));
											else
												utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID"));	
										}	
			
				}
			}
	}
	
	
	/**
	 * Method to create the command to set the PBO mode
	 */
	public void setPrmtrPBO(IStringMessage msg, IStringMessage pd) {
		
		// Sets the phase build-out mode with an empty AID.
		boolean change = false;
		String parm1 = "";
		
		String newpbomode = msg.getString("PhaseBuildOut");
		String oldpbomode = pd.getString("PhaseBuildOut");
		
		if(isStringDifferent(newpbomode, oldpbomode))
	 		{
				parm1 = newpbomode;
				change = true;
			}
		
		if(change)
		{
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-PBO");
			ltl_msg.setString("TID" , tid);
			ltl_msg.setString("AID", "");
			// DISABLED, EVENT and REPORT are abbreviated to DIS, EVT and REP; NONE and any other
			// value pass through unchanged.
			if(parm1.equalsIgnoreCase("DISABLED"))
				parm1="DIS";
			if(parm1.equalsIgnoreCase("EVENT"))
			    parm1="EVT"; 	
			if(parm1.equalsIgnoreCase("REPORT"))
			    parm1="REP"; 
			if(parm1.equalsIgnoreCase("NONE"))
			    parm1="NONE";	
			ltl_msg.setString("Parm1", parm1);
					
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		}
	}
	
	/**
	 * Sets SNMP mode and trap filter.
	 */
	public void setPrmtrSNMPMode(IStringMessage msg, IStringMessage pd) {
		
		boolean change = false;
		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		
		String newsnmpmode = msg.getString("SNMP");
		// SNMPV is sent as Parm3 only together with a change to SNMP. A trap-filter change alone
		// leaves Parm3 empty.
		String newsnmpv2mode= msg.getString("SNMPV");
		String oldsnmpmode = pd.getString("SNMP");
		String newtrapfilter = msg.getString("TrapOn");
		String oldtrapfilter = pd.getString("TrapOn");
		
		if(isStringDifferent(newsnmpmode, oldsnmpmode))
	 		{
				parm1 = newsnmpmode;
				parm3 = newsnmpv2mode;
				change = true;
			}
			
			if(isStringDifferent(newtrapfilter, oldtrapfilter))
	 		{
				parm2 = newtrapfilter;
				change = true;
			}
		
		if(change)
		{
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-SNMP-MODE");
			ltl_msg.setString("TID" , tid);
			ltl_msg.setString("AID", "");
			// ENABLED and DISABLED become ENA and DIS; trap filter ALARMS becomes ALM and EVENTS
			// AND ALARMS becomes ALL.
			if(parm1.equalsIgnoreCase("ENABLED"))
				parm1="ENA";
			if(parm1.equalsIgnoreCase("DISABLED"))
				parm1="DIS"; 	
			ltl_msg.setString("Parm1", parm1);
			
			if(parm1.equalsIgnoreCase("ENAV2"))
				parm1="ENAV2";
			if(parm1.equalsIgnoreCase("DISV2"))
				parm1="DISV2"; 			
			ltl_msg.setString("Parm3", parm3);
			
			if(parm2.equalsIgnoreCase("ALARMS"))
				parm2="ALM";
			if(parm2.equalsIgnoreCase("EVENTS AND ALARMS"))
				parm2="ALL"; 	
			ltl_msg.setString("Parm2", parm2);
			
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			
			// Both the mode and the SNMP user list are reread after the change.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");	
		}
	}
	/**
	 * setPrmtrSNMPV3Mode
	 * @param msg
	 * @param pd
	 */
	public void setPrmtrSNMPV3Mode(IStringMessage msg, IStringMessage pd) {
		// Uses the same comparison and mapping as setPrmtrSNMPMode. The follow-up retrieve reads
		// the SNMPv3 users instead of the SNMP user list.
		boolean change = false;
		String parm2 = "";
		String parm1 = "";
		String parm3="";
		String newsnmpmode = msg.getString("SNMP");
		String newsnmpv2mode = msg.getString("SNMPV");
		String oldsnmpmode = pd.getString("SNMP");
		String newtrapfilter = msg.getString("TrapOn");
		String oldtrapfilter = pd.getString("TrapOn");
		if (isStringDifferent(newsnmpmode, oldsnmpmode)) {
			parm1 = newsnmpmode;
			parm3=newsnmpv2mode;
			change = true;
		}
		if (isStringDifferent(newtrapfilter, oldtrapfilter)) {
			parm2 = newtrapfilter;
			change = true;
		}
		if (change) {
			// send set command
			IStringMessage ltl_msg = MessagePool
			.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-SNMP-MODE");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", "");
			// need to change parm1 value properly
			if (parm1.equalsIgnoreCase("ENABLED"))parm1 = "ENA";
			if (parm1.equalsIgnoreCase("DISABLED"))parm1 = "DIS";
			ltl_msg.setString("Parm1", parm1);
			if (parm1.equalsIgnoreCase("ENAV2"))parm1 = "ENAV2";
			if (parm1.equalsIgnoreCase("DISV2"))parm1 = "DISV2";
			ltl_msg.setString("Parm3",parm3);
			// need to change parm2 value properly
			if (parm2.equalsIgnoreCase("ALARMS"))parm2 = "ALM";
			if (parm2.equalsIgnoreCase("EVENTS AND ALARMS"))parm2 = "ALL";
			ltl_msg.setString("Parm2", parm2);
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
		}
	}
	/**
	 * setPrmtrSNMPV3Notification
	 * @param msg
	 * @param pd
	 */
	public void setPrmtrSNMPV3Notification(IStringMessage msg, IStringMessage pd) {

		// Sets which SNMP versions send notifications.
		boolean change = false;
		String parm1 = "";
		String newsnmpv3notification = msg.getString("SNMPV3Notification");
		String oldsnmpv3notification = pd.getString("SNMPV3Notification");
		if (isStringDifferent(newsnmpv3notification, oldsnmpv3notification)) {
			parm1 = newsnmpv3notification;
			change = true;
		}
		if (change) {
			IStringMessage ltl_msg = MessagePool
			.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-SNMPV3-NOTIFICATION");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", "");
			// need to change parm1 value properly
			if (parm1.equalsIgnoreCase("SNMPV2"))parm1 = "V2";
			if (parm1.equalsIgnoreCase("SNMPV3"))parm1 = "V3";
			if (parm1.equalsIgnoreCase("SNMPV2 & SNMPV3"))parm1 = "ALL";
			ltl_msg.setString("Parm1", parm1);
            ITLListener ltl_listener = new SetListener(ltl_msg,router);
            connectionContext.register(ltl_listener);
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION","");
		}
	}
	/**
	 * setPrmtrSNMPUser
	 * @param msg
	 * @param pd
	 */
	public void setPrmtrSNMPUser(IStringMessage msg, IStringMessage pd) {

		// Synchronises SNMP community entries with DEL, ADD and MOD commands, each followed by its
		// own retrieve.
		boolean change = false;
		String parm1 = "";
		String parm2 = "";
		String parm3 ="";
		String parm4="";
		//read community string
		String[] newlevel = msg.getStringArray("Level");
		String[] oldlevel = pd.getStringArray("Level");
		String[] newread = msg.getStringArray("Read");
		String[] oldread = pd.getStringArray("Read");
		//set community string
		String[]newwrite=msg.getStringArray("Write");
		String[]oldwrite=pd.getStringArray("Write");
		//delete old read snmp user entries from system which are not there in new entries
		for(int i = 0;i<oldread.length;i++) 
		{
			// Deletions go first: every non-empty old read string that appears nowhere in the new
			// array, compared case-insensitively, is sent as DEL.
			if(!(oldread[i].equals("")))
			{
				if(!(isValueInArray(oldread[i],newread)))
				{
					IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "SET-PRMTR-SNMP-USER");
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", "");
					ltl_msg.setString("Parm1", "DEL");
					ltl_msg.setString("Parm2", oldread[i]);
					ITLListener ltl_listener = new SetListener(ltl_msg,router);
					connectionContext.register(ltl_listener);
					utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER","");
				}
			}
		}
		//add new snmp user entries in the system which are not there in existing entries
		for(int i=0;i<newread.length;i++)
		{
			// Then additions: every non-empty new read string missing from the old array is sent
			// as ADD with its write string and level.
			if(!(newread[i].equals("")))
			{
				if(!(isValueInArray(newread[i],oldread)))
				{
					IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "SET-PRMTR-SNMP-USER");
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", "");
					ltl_msg.setString("Parm1", "ADD");
					ltl_msg.setString("Parm2", newread[i]);
					ltl_msg.setString("Parm3", newwrite[i]);
					//need tochange submit level vlaue
					String level = "1";
					if((newlevel[i]!=null)&&(newlevel[i].equalsIgnoreCase("Craft"))) level = "2";
					if((newlevel[i]!=null)&&(newlevel[i].equalsIgnoreCase("Supervisor")))level = "3";
					ltl_msg.setString("Parm4",level);
					ITLListener ltl_listener = new SetListener(ltl_msg,router);
					connectionContext.register(ltl_listener);
					utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER","");
				}
			}
		}
		//modify existing snmp user entries in the system 
		for (int i = 0; i < newread.length; i++) {
			// Last, every new entry whose read string already existed and whose write string is
			// non-empty is sent as MOD, whether or not anything about it changed. Entries added
			// above are absent from the old array, so they are not modified again.
			if (!(newread[i].equals(""))&&
					(isValueInArray(newread[i],oldread))&&
					!(newwrite[i].equals(""))) {
				IStringMessage ltl_msg = MessagePool
				.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "SET-PRMTR-SNMP-USER");
				ltl_msg.setString("TID", tid);
				ltl_msg.setString("AID", "");
				ltl_msg.setString("Parm1","MOD");
				ltl_msg.setString("Parm2",newread[i]);
				ltl_msg.setString("Parm3",newwrite[i]);
				//need to change submit level value
				String level="1";
				// Level matching in the modify pass is case-sensitive.
				if(newlevel[i].equals("Craft"))level="2";
				if(newlevel[i].equals("Supervisor"))level="3";
				ltl_msg.setString("Parm4",level);
				ITLListener ltl_listener = new SetListener(ltl_msg,router);
				connectionContext.register(ltl_listener);
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER","");
			}
		}			
	}
	/**
	 * setPrmtrSNMPV3User
	 * @param msg
	 * @param pd
	 */
	public void setPrmtrSNMPV3User(IStringMessage msg, IStringMessage pd){

		// Performs exactly one SNMPv3 user operation chosen by the type field. Nothing is compared
		// against the current state.
		boolean change = false;
		String userName = msg.getString("SNMPV3UserName");
		String authAlg = msg.getString("SNMPV3AuthAlgo");
		String authKey = msg.getString("SNMPV3AuthKey");
		String privKey = msg.getString("SNMPV3PrivKey");
		// type is matched by prefix: New sends ADD, Edit sends MOD, Del sends DEL with just the
		// user, and Clear sends INIT with no user. Any other type sends nothing.
		String type = msg.getString("type");
		// The user name is wrapped in double quotes, e.g. ops becomes "ops"; the algorithm and
		// keys are sent unquoted.
		String user = "\""+userName+"\"";
		//do only one snmpv3 user operation at a time depending upon the type of the submit
		if(type.startsWith("New"))
		{
			IStringMessage ltl_msg = MessagePool
			.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-SNMPV3-USER");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", "");
			ltl_msg.setString("Parm1","ADD");
			ltl_msg.setString("Parm2", user);
			ltl_msg.setString("Parm3", authAlg);
			ltl_msg.setString("Parm4", authKey);
			ltl_msg.setString("Parm5", privKey);
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
		}
		else if(type.startsWith("Edit"))
		{
			IStringMessage ltl_msg = MessagePool
			.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-SNMPV3-USER");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", "");
			ltl_msg.setString("Parm1","MOD");
			ltl_msg.setString("Parm2", user);
			ltl_msg.setString("Parm3", authAlg);
			ltl_msg.setString("Parm4", authKey);
			ltl_msg.setString("Parm5", privKey);
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
		}
		else if(type.startsWith("Del"))
		{
			IStringMessage ltl_msg = MessagePool
			.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-SNMPV3-USER");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", "");
			ltl_msg.setString("Parm1","DEL");
			ltl_msg.setString("Parm2", user);
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
		}
		else if(type.startsWith("Clear"))
		{
			IStringMessage ltl_msg = MessagePool
			.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-SNMPV3-USER");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", "");
			ltl_msg.setString("Parm1","INIT");
			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
		}
	}
	
	/**
	 * Generic Method for sending SNMP add/delete manager commands to the card
	 * @param currentManagers - current manager IP values.
	 * @param newManagers   - New Manager IP values.
	 * @param mode - ADD or DEL so that either add or delete command can be sent.*/ 
	private void sendSNMPManagerCommand(String[] currentManagers,String[] newManagers,String command,String tid,String aid,String mode,int ipCounter)
	{
		// Walks the length of currentManagers and sends one command per non-empty entry of
		// newManagers at the same index, so newManagers must be at least as long. Null and empty
		// slots are skipped. Each command gets its own SNMPListener built with ipCounter and is
		// followed by a two-second pause, so three commands block for about six seconds. The tid
		// parameter shadows the field.
		for(int counter=0; counter < currentManagers.length; counter++)
		{
			if(newManagers[counter]!=null && !(newManagers[counter].equals(""))) {
				// A new listener per address keeps each command separate from the others.
				SNMPListener snmpListener = new SNMPListener(ipCounter, router);
				IStringMessage strMsg = MessagePool.getStringMessage("TL1CommandMessage");
				strMsg.setString("Command", command);
				strMsg.setString("TID", tid);
				strMsg.setString("AID", aid);
				strMsg.setString("Parm1",mode);
				strMsg.setString("Parm2", newManagers[counter]);
				snmpListener.addTL1Command(strMsg);
				connectionContext.register(snmpListener);
				//pause between consecutive commands sent to the card
				try
				{
					Thread.sleep(2000);
				}
				catch(InterruptedException e){
					
				}
			}
		}
	}
	/**
	 * setPrmtrSNMPManager
	 * @param msg
	 * @param pd
	 */
	public void setPrmtrSNMPManager(IStringMessage msg, IStringMessage pd) {
		
		// Synchronises the SNMP manager addresses with DEL and ADD commands. A changed address is
		// deleted and then added again.
		final String SET_COMMAND = "SET-PRMTR-SNMP-MANAGER";
		final String RTRV_COMMAND = "RTRV-PRMTR-SNMP-MANAGER";
		final String DEL = "DEL"; 
		final String ADD = "ADD";
		boolean change = false;
		boolean isModifyOption = false;
		boolean isDeleteOption = false;
		boolean isAddOption = false;
		boolean sendRtrvCommand = false;
		// With RADIUS enabled the AID is left empty; otherwise the edited message's AID is used.
		String aid = "";
		if (! SynCraftConfig.isRadiusEnabled()) {
			aid = msg.getString("AID");
		}
		// ipcount is passed unchanged to every SNMPListener.
		int ipcount = 1;
		String [] newips = msg.getStringArray("IPAddress");
		String [] oldips = pd.getStringArray("IPAddress");
		// deletedManagers and addedManagers are index-aligned with the address slots; a null entry
		// means nothing to send for that slot.
		String [] deletedManagers = new String[oldips.length];
		String [] addedManagers = new String [oldips.length];
		
		// Any differing slot marks a change. The new and current arrays must be the same length.
		for (int i = 0 ; i < newips.length ; i++)
		{
			if (isStringDifferent(newips[i], oldips[i]))
			{ 
				change = true; 
			}
		}
		// A slot that held an address and still holds a different one is a modification. The old
		// address is queued for deletion and the new one for addition.
		for (int counter=0; counter < oldips.length; counter++)
		{
			if ((oldips[counter] != null) && (newips[counter] != null))
			{
				if ( !(oldips[counter].equals("")) && ! (newips[counter].equals("")))
				{
					if ( isStringDifferent (newips[counter], oldips[counter]) )
					{
						isModifyOption = true;
						deletedManagers[counter] = oldips[counter];
						addedManagers[counter] = newips[counter];
					}
				}
			}
		}
		// A slot whose address was cleared queues only a deletion.
		for (int counter= 0; counter < oldips.length; counter++) 
		{
			if ((oldips[counter] != null) && (newips[counter] != null ))
			{
				if (!(oldips[counter].equals("")) && (newips[counter].equals("") ))
				{
					isDeleteOption = true;
					deletedManagers[counter] = oldips[counter];
				}
			}
		}
		// A slot is added when its old IP is null or "" and its new IP is non-empty.
		for (int counter=0 ; counter < oldips.length ; counter++)
		{
			// A slot that was null or empty and now holds an address queues only an addition.
			if ((oldips[counter]==null || oldips[counter].equals("")) && newips[counter] !=null && !(newips[counter].equals("")))
			{
				isAddOption = true;
				addedManagers[counter] = newips[counter];
			}
		}
		// All branches share the same two arrays, so the modify branch also sends deletions and
		// additions queued by other slots. Old [A, B, ""] and new [C, "", D] give deleted [A, B,
		// -] and added [C, -, D]; the modify branch sends DEL A, DEL B, then ADD C and ADD D.
		if (change)
		{
			// If IP address are just modified by user, then they should be deleted from the card followed by the addition
			//of the new manager IP addresses.
			if (isModifyOption)
			{
				sendSNMPManagerCommand(oldips, deletedManagers, SET_COMMAND, tid, aid, DEL, ipcount);
				sendSNMPManagerCommand(oldips, addedManagers, SET_COMMAND, tid, aid, ADD, ipcount);
				isModifyOption = false;
				sendRtrvCommand = true;
			}
			
			//If IP addresses are deleted by the user, delete them from the card followed by the addition of any 
			// new IP addresses.
			else if (isDeleteOption)
			{
				sendSNMPManagerCommand(oldips, deletedManagers, SET_COMMAND, tid, aid, DEL, ipcount);
				if (isAddOption)
				{
					sendSNMPManagerCommand(oldips, addedManagers, SET_COMMAND, tid, aid, ADD, ipcount);
				}
				isDeleteOption = false;
				isAddOption = false;
				sendRtrvCommand = true;
			}
			
			// If IP addresses are just added by the user, these will be sent to the card via ADD command.
			else if (isAddOption)
			{
				sendSNMPManagerCommand(oldips, addedManagers, SET_COMMAND, tid, aid, ADD, ipcount);
				isAddOption = false;
				sendRtrvCommand = true;
			}
		}
		if (sendRtrvCommand)
		{
			// With RADIUS the manager list is reread at once; otherwise the delayed retrieve is
			// used.
			if (SynCraftConfig.isRadiusEnabled()) {
				utils.issueRtrvCommand(RTRV_COMMAND,"");
			} else {
				utils.issueDelayedRtrvCommand(RTRV_COMMAND,"");
			}
		}
	}
	
	/**
	 * Generic Method for sending SNMP add/delete manager commands to the card
	 * @param currentManagers - current manager IP values.
	 * @param newManagers   - New Manager IP values.
	 * @param mode - ADD or DEL so that either add or delete command can be sent.*/ 
	private void sendSNMPv3DeleteManagerCommand(String[] currentManagers,String[] newManagers,String command,String tid,String aid,String mode,int ipCounter)
	{
		// Uses the same sending loop as sendSNMPManagerCommand for SNMPv3 deletions, which carry
		// only the address: one listener and a two-second pause per non-empty slot.
		for(int counter=0; counter < currentManagers.length; counter++)
		{
			if(newManagers[counter]!=null && !(newManagers[counter].equals(""))) {
				SNMPListener snmpListener = new SNMPListener(ipCounter, router);
				IStringMessage strMsg = MessagePool.getStringMessage("TL1CommandMessage");
				strMsg.setString("Command", command);
				strMsg.setString("TID", tid);
				strMsg.setString("AID", aid);
				strMsg.setString("Parm1",mode);
				strMsg.setString("Parm2", newManagers[counter]);
				snmpListener.addTL1Command(strMsg);
				connectionContext.register(snmpListener);
				//pause between consecutive commands sent to the card
				try
				{
					Thread.sleep(2000);
				}
				catch(InterruptedException e){
					
				}
			}
		}
	}
	
	/**
	 * Generic Method for sending SNMPv3 add manager commands to the card
	 * @param currentManagers - current manager IP values.
	 * @param newManagers   - New Manager IP values.
	 * @param mode - ADD or DEL so that either add or delete command can be sent.*/ 
	private void sendSNMPv3AddManagerCommand(String[] currentManagers,String[] newManagers,String [] currentUserNames,String command,String tid,String aid,String mode,int ipCounter)
	{
		// Works like the delete loop but adds Parm3, the user name at the same index of
		// currentUserNames, which must be as long as currentManagers.
		for(int counter=0; counter < currentManagers.length; counter++)
		{
			if(newManagers[counter]!=null && !(newManagers[counter].equals(""))) {
				SNMPListener snmpListener = new SNMPListener(ipCounter, router);
				IStringMessage strMsg = MessagePool.getStringMessage("TL1CommandMessage");
				strMsg.setString("Command", command);
				strMsg.setString("TID", tid);
				strMsg.setString("AID", aid);
				strMsg.setString("Parm1",mode);
				strMsg.setString("Parm2", newManagers[counter]);
				// The user name is sent as given, without quotes.
				strMsg.setString("Parm3",currentUserNames[counter]);
				snmpListener.addTL1Command(strMsg);
				connectionContext.register(snmpListener);
				//pause between consecutive commands sent to the card
				try
				{
					Thread.sleep(2000);
				}
				catch(InterruptedException e){
					
				}
			}
		}
	}
	
	/**
	 * setPrmtrSNMPV3Manager
	 * @param msg
	 * @param pd
	 */
	public void setPrmtrSNMPV3Manager(IStringMessage msg, IStringMessage pd) {
		// Synchronises SNMPv3 manager entries, each an address with a user name, using the same
		// delete-then-add approach as the SNMP manager method.
		String aid = "";
		if (! SynCraftConfig.isRadiusEnabled()) {
			aid = msg.getString("AID");
		}
		final String SET_COMMAND = "SET-PRMTR-SNMPV3-MANAGER";
		final String RTRV_COMMAND = "RTRV-PRMTR-SNMPV3-MANAGER";
		final String DEL = "DEL"; 
		final String ADD = "ADD";
		boolean change = false;
		boolean isModifyOption = false;
		boolean isDeleteOption = false;
		boolean isAddOption = false;
		boolean sendRtrvCommand = false;
		
		int ipcount = 1;
		String [] newips = msg.getStringArray("SNMPV3ManagerIP");
		String [] oldips = pd.getStringArray("SNMPV3ManagerIP");
		String [] newNames = msg.getStringArray("SNMPV3ManagerName");
		String [] oldNames = pd.getStringArray("SNMPV3ManagerName");
		// The queues are index-aligned as in the SNMP manager method, with user names alongside
		// the addresses.
		String [] deletedManagers = new String[oldips.length];
		String [] addedManagers = new String [oldips.length];
		String [] deletedUserNames = new String [oldips.length];
		String [] addedUserNames = new String [oldips.length];
		
		for (int i = 0 ; i < newips.length ; i++)
		{
			if (isStringDifferent(newips[i], oldips[i]))
			{ 
				change = true; 
			}
		}
		// A slot is a modification when both sides have an address and a user name and either one
		// differs. The old address is deleted and the new address is added with its new name.
		for (int counter=0; counter < oldips.length; counter++)
		{
			if ((oldips[counter] != null) && (newips[counter] != null))
			{
				if ( !(oldips[counter].equals("")) && ! (newips[counter].equals(""))
						&& !(oldNames[counter].equals(""))&& !(newNames[counter].equals("")))
				{
					if ( isStringDifferent (newips[counter], oldips[counter])
							|| isStringDifferent (newNames[counter],oldNames[counter]) )
					{
						isModifyOption = true;
						deletedManagers[counter] = oldips[counter];
						addedManagers[counter] = newips[counter];
						deletedUserNames[counter] = oldNames[counter];
						addedUserNames[counter] = newNames[counter];
						
					}
				}
			}
		}
		// A cleared address queues deletion of the old address only.
		for (int counter= 0; counter < oldips.length; counter++) 
		{
			if ((oldips[counter] != null) && (newips[counter] != null ))
			{
				if (!(oldips[counter].equals("")) && (newips[counter].equals("") )
						)
				{
					isDeleteOption = true;
					deletedManagers[counter] = oldips[counter];
					
				}
			}
		}
		// An addition needs both a new address and a new user name.
		for (int counter=0 ; counter < oldips.length ; counter++)
		{
			if ((oldips[counter]==null || oldips[counter].equals("")) && newips[counter] !=null && 
				!(newips[counter].equals("")) && !(newNames[counter].equals("")))
			{
				isAddOption = true;
				addedManagers[counter] = newips[counter];
				addedUserNames[counter] = newNames[counter];
			}
		}
		// As in the SNMP manager method, the modify branch also sends deletions and additions
		// queued by other slots, because the arrays are shared.
		if (change)
		{
			// If IP address are just modified by user, then they should be deleted from the card followed by the addition
			//of the new manager IP addresses.
			if (isModifyOption)
			{
				sendSNMPv3DeleteManagerCommand(oldips, deletedManagers, SET_COMMAND, tid, aid, DEL, ipcount);
				sendSNMPv3AddManagerCommand(oldips, addedManagers, addedUserNames, SET_COMMAND, tid, aid, ADD, ipcount);
				isModifyOption = false;
				sendRtrvCommand = true;
			}
			
			//If IP addresses are deleted by the user, delete them from the card followed by the addition of any 
			// new IP addresses.
			else if (isDeleteOption)
			{
				sendSNMPv3DeleteManagerCommand(oldips, deletedManagers, SET_COMMAND, tid, aid, DEL, ipcount);
				if (isAddOption)
				{
					sendSNMPv3AddManagerCommand(oldips, addedManagers, addedUserNames, SET_COMMAND, tid, aid, ADD, ipcount);
				}
				isDeleteOption = false;
				isAddOption = false;
				sendRtrvCommand = true;
			}
			
			// If IP addresses are just added by the user, these will be sent to the card via ADD command.
			else if (isAddOption)
			{
				sendSNMPv3AddManagerCommand(oldips, addedManagers, addedUserNames, SET_COMMAND, tid, aid, ADD, ipcount);
				isAddOption = false;
				sendRtrvCommand = true;
			}
		}
		if (sendRtrvCommand)
		{
			// RADIUS decides between an immediate and a delayed reread.
			if (SynCraftConfig.isRadiusEnabled()) {
				utils.issueRtrvCommand(RTRV_COMMAND,"");
			} else {
				utils.issueDelayedRtrvCommand(RTRV_COMMAND,"");
			}
		}
	}

	public void setPrmtrJCCInput(IStringMessage msg, IStringMessage pd) {
		allIndex = -1;
		boolean change = false;
		boolean isModuleStatusChanged = false;

		String parm1 = "", parm2 = "", parm3 = "", parm4 = "";

		// Follows the CC input method: state, priority, PQL and the 400 Hz setting fill Parm1 to
		// Parm4 only when changed.
		String newpstate = msg.getString("ENABLED");
		String oldpstate = pd.getString("ENABLED");

		String newpri = msg.getString("PortPriority");
		String oldpri = pd.getString("PortPriority");

		String newpql = msg.getString("ProvisionedPQL");
		String oldpql = pd.getString("ProvisionedPQL");

		String new400hz = msg.getString("Jcc400Hz");
		String old400hz = pd.getString("Jcc400Hz");

		// A state change also triggers an LED reread in the single-AID branch.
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
		if (isStringDifferent(new400hz, old400hz)) {
			parm4 = new400hz;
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
			// This takes the ALL list whenever allIndex is non-negative, which only an ALL request
			// in this call sets.
			if (allIndex >= 0) {
				for (int j = 0; j <= allIndex; j++) {
					IStringMessage ltl_msg = MessagePool
							.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command", "SET-PRMTR-INPJCC");
					ltl_msg.setString("TID", tid);
					ltl_msg.setString("AID", allAids[j]);
					// YES and NO become ON and OFF; later loop passes see the mapped value and
					// keep it.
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
		allIndex = -1;
		boolean change = false;
		boolean isModuleStatusChanged = false;
		String parm1 = "", parm2 = "", parm3 = "", parm4 = "", parm5 = "";

		// Builds SET-PRMTR-INPSINE: state, priority, PQL, frequency and external fault in Parm1 to
		// Parm5, with only changed values filled.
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
			// The mappings run once before the branch, so every AID in an ALL fan-out receives
			// identical parameters. HIGH and LOW become HI and LO.
			if (parm1.equalsIgnoreCase("YES"))
				parm1 = "ON";
			if (parm1.equalsIgnoreCase("NO"))
				parm1 = "OFF";
			if (parm5.equalsIgnoreCase("HIGH"))
				parm5 = "HI";
			if (parm5.equalsIgnoreCase("LOW"))
				parm5 = "LO";
			if (parm5.equalsIgnoreCase("OFF"))
				parm5 = "OFF";
			// Each collected AID gets the command, a parameter reread and an input-status reread.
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
	 * Decides whether an edited value should be sent. Both values are trimmed and compared
	 * ignoring case, so " 10 " equals "10" and "locked" equals "LOCKED". A null new value never
	 * counts as a change, so fields absent from the edit are left alone. A null current value
	 * counts as changed only when the new value has non-blank text. Two nulls are equal.
	 */
	private boolean isStringDifferent(String anew, String aold) {
		boolean comp = false;
		// comp starts false, so any case not matched below reports no change.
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

	/**
	 * Case-insensitive membership test over the whole array. Null elements never match, and a null
	 * aval throws NullPointerException. It returns true when any element matches.
	 */
	private boolean isValueInArray(String aval, String[] array) {
		boolean found = false;
		for (int i = 0; i < array.length; i++) {
			if (aval.equalsIgnoreCase(array[i]))
				found = true;
		}
		return found;
	}

	/**
	 * Fills allAids with every AID from the initial configuration whose upper-cased description
	 * starts with the first nine characters, upper-cased, of the description of the module holding
	 * aaid. Only the first five characters of aaid are used to find that module.
	 */
	private void getAllAids(String aaid) {

		// The Description and AID arrays are read as parallel arrays of the same length.
		IStringMessage configinfo = ne.getInitialConfigInfo();

		String[] desc = configinfo.getStringArray("Description");
		String[] aids = configinfo.getStringArray("AID");
		// aaid must have at least five characters.
		String thisaid = aaid.substring(0, 5);
		String thisdesc = "No Desc";
		// The array has a fixed capacity of 77. allIndex is reset to -1 here and at the start of
		// every method that fans out over allAids.
		allAids = new String[77];
		allIndex = -1;

		// Index 0 of both arrays is skipped in both passes. Setting j to desc.length ends the
		// search at the first match.
		for (int j = 1; j < desc.length; j++) {
			if (aids[j].equals(thisaid)) {
				thisdesc = desc[j];
				j = desc.length;
			}
		}
		// For example, a module described as "Input T1 Module" yields the prefix "INPUT T1 ".
		// Every entry whose upper-cased description starts with it, the module itself included, is
		// collected in order.
		thisdesc = thisdesc.substring(0, 9);
		thisdesc = thisdesc.toUpperCase();
		// Null descriptions are skipped; allIndex ends at the last filled position.
		for (int j = 1; j < desc.length; j++) {
			if (desc[j] != null) {
				desc[j] = desc[j].toUpperCase();
				if (desc[j].startsWith(thisdesc)) {
					allIndex++;
					allAids[allIndex] = aids[j];
				}
			}
		}
	}

	/**
	 * Turns a displayed coordinate into the dash form sent in SET-GPS-POS. Empty input is returned
	 * unchanged. Text inside the first parentheses is used when present. The result needs three
	 * colon-separated fields, or StringTokenizer throws NoSuchElementException.
	 */
	private String formatGPSParms(String lparm) {
		if (lparm.equals(""))
			return lparm;
		int pindex1 = lparm.indexOf("(");
		String lcur = lparm;
		if (pindex1 >= 0) {
			int pindex2 = lparm.indexOf(")");
			lcur = lparm.substring(pindex1 + 1, pindex2);
		}
		// A leading plus is dropped and a leading minus becomes parentheses: "N(+32:45:12.5)"
		// gives "32-45-12.5" and "-117:10:05" gives "(117)-10-05".
		StringTokenizer tokstr = new StringTokenizer(lcur, ":");
		String str1 = tokstr.nextToken(), str2 = tokstr.nextToken(), str3 = tokstr
				.nextToken();
		if (str1.startsWith("+"))
			str1 = str1.substring(1);
		if (str1.startsWith("-"))
			str1 = "(" + str1.substring(1) + ")";
		return str1 + "-" + str2 + "-" + str3;
	}

	/**
	 * Works like setName but sends SET-PRMTR-LRMCID. A changed PortName is quoted into Parm1, then
	 * reread with RTRV-PRMTR-LRMCID for the same AID.
	 */
	public void setLRUCid(IStringMessage msg, IStringMessage pd) {

		String parm1 = null;

		String newName = msg.getString("PortName");
		String oldName = pd.getString("PortName");

		if (isStringDifferent(newName, oldName)) {
			parm1 = newName;

		}

		if (parm1 != null) {
			IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-PRMTR-LRMCID");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", msg.getString("AID"));
			parm1 = "\"" + parm1 + "\"";
			ltl_msg.setString("Parm1", parm1);

			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRMCID", msg
					.getString("AID"));

		}

	}

	public void setPrmtrLRU(IStringMessage msg, IStringMessage pd) {
		allIndex = -1;
		boolean change = false;

		String parm1 = "", parm2 = "", parm3 = "", parm4 = "", parm5 = "";

		String newpstate = msg.getString("ENABLED");
		String oldpstate = pd.getString("ENABLED");
		String newlbo = msg.getString("SMPLbo");
		String oldlbo = pd.getString("SMPLbo");
		String newslip = msg.getString("SMPSlip");
		String oldslip = pd.getString("SMPSlip");
		String newbpv = msg.getString("SMPBpv");
		// The current BPV value is fixed at "NOP" rather than read from pd. Any non-blank new
		// SMPBpv other than NOP, in any case, counts as a change and is sent in Parm4.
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

		// State, line build-out, slip, BPV and fault fill Parm1 to Parm5 when changed; YES and NO
		// become ON and OFF.
		if (change) {
			if (msg.getString("ApplyTo").equals("ALL"))
				getAllAids(msg.getString("AID"));
			String laid = "";
			if (msg.getString("ApplyTo").equals("ThisModule"))
				laid = msg.getString("AID").substring(0, 5);
			else
				laid = msg.getString("AID");
			// Each AID in the fan-out gets SET-PRMTR-LRM plus parameter and status rereads. The
			// single-AID branch cuts the status reread to the module AID.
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

	/**
	 * Follows setPrmtrLRU without the line build-out field: state, slip, BPV and fault go to Parm1
	 * to Parm4.
	 */
	public void setPrmtrE1LRU(IStringMessage msg, IStringMessage pd) {
		allIndex = -1;
		boolean change = false;

		String parm1 = "", parm2 = "", parm3 = "", parm4 = "";

		String newpstate = msg.getString("ENABLED");
		String oldpstate = pd.getString("ENABLED");
		String newslip = msg.getString("SMPSlip");
		String oldslip = pd.getString("SMPSlip");
		String newbpv = msg.getString("SMPBpv");
		// BPV is again compared against the fixed "NOP".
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
				// In the single-AID branch the LEDs are reread after every change, not only after
				// a state change.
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

	/**
	 * Sets the date offset with SET-DAT and then tells the network element that the system
	 * configuration changed.
	 */
	public void setDateOffset(IStringMessage msg, IStringMessage pd) {
		String newOff = msg.getString("DATE_OFFSET");
		String oldOff = pd.getString("DATE_OFFSET");

		// Colons become dashes on both sides before comparing, so "+05:30" and "+05-30" are the
		// same offset and the dash form is what gets sent.
		if (newOff.contains(":"))
			newOff = newOff.replace(":", "-");
		if (oldOff.contains(":"))
			oldOff = oldOff.replace(":", "-");

		if (isStringDifferent(newOff, oldOff)) {

			// The offset goes into Parm1 after two commas, e.g. ",,+05-30", which leaves the two
			// positions before it empty.
			String newOffParam = ",," + newOff;

			IStringMessage ltl_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-DAT");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", "");
			ltl_msg.setString("Parm1", newOffParam);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);

			// The calling thread waits three seconds before the notification is built.
			try {
				Thread.currentThread();
				Thread.sleep(3000L);
			} catch (Exception e) {
			}

			// tell the network element that the system configuration changed
			IStringMessage lsm = MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("MessageType", "SystemConfigMessage");

			// The network element processes a ScreenMessage of type SystemConfigMessage; no
			// retrieve is queued.
			ne.processCommand(lsm);
		}
	}

	// ***********************************************************************************\
	// Sets the Refresh Status

	public void setRefreshStatus(IStringMessage msg, IStringMessage pd) {
		// Stores a changed REFRESH_STATUS in the router's connection info and notifies the network
		// element with a SystemConfigMessage. No TL1 command is sent.
		String newStatus = msg.getString("REFRESH_STATUS");
		String oldStatus = pd.getString("REFRESH_STATUS");

		if (isStringDifferent(newStatus, oldStatus)) {
			router.getConnectionInfo().setString("REFRESH_STATUS", newStatus);

			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
			lsm.setString("MessageType", "SystemConfigMessage");
			ne.processCommand(lsm);
		}
	}

	// ***********************************************************************************\
	// Sets the Auto Refresh

	public void setAutoRefresh(IStringMessage msg, IStringMessage pd) {
		// Stores a changed AUTO_REFRESH locally and notifies the network element; no command goes
		// to the unit.
		String newAutoRefresh = msg.getString("AUTO_REFRESH");
		String oldAutoRefresh = pd.getString("AUTO_REFRESH");

		if (isStringDifferent(newAutoRefresh, oldAutoRefresh)) {
			router.getConnectionInfo().setString("AUTO_REFRESH", newAutoRefresh);

			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
			lsm.setString("MessageType", "SystemConfigMessage");
			ne.processCommand(lsm);

		}
	}

	// ***********************************************************************************\
	// Sets the Refresh Interval

	public void setRefreshInterval(IStringMessage msg, IStringMessage pd) {
		// Stores a changed REFRESH_INTERVAL locally and notifies the network element; no command
		// goes to the unit.
		String newInterval = msg.getString("REFRESH_INTERVAL");
		String oldInterval = pd.getString("REFRESH_INTERVAL");

		if (isStringDifferent(newInterval, oldInterval)) {
			router.getConnectionInfo().setString("REFRESH_INTERVAL", newInterval);

			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
			lsm.setString("MessageType", "SystemConfigMessage");
			ne.processCommand(lsm);

		}
	}

	// ***********************************************************************************\
	// Sets the NTP Parameters

	public void setPrmtrNtp(IStringMessage msg, IStringMessage pd) {
		// Handles four outcomes independently: a module state change, a firmware image change, and
		// a single SET-PRMTR-NTPMOD for changes in TOD source, weight, compensation, TOD timeout
		// or bypass, with only the changed fields filled.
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
		// NtpModState is normalised before comparing: ENABLED or ENA becomes ENA, and every other
		// value, an empty one included, becomes DIS. The current state is compared as stored.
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

		if ((newState.equalsIgnoreCase("ENABLED")) || (newState.equalsIgnoreCase("ENA")))
			newState = "ENA";
		else
			newState = "DIS";
		String oldState = pd.getString("NtpModState");

		if (isStringDifferent(newImg, oldImg))
			imgChange = true;
		if (isStringDifferent(newState, oldState))
			stChange = true;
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

		if (stChange) {
			// ACT-MODULE and DISC-MODULE are issued through the utils retrieve call rather than
			// through a SetListener.
			if (newState.equals("ENA"))
				utils.issueRtrvCommand("ACT-MODULE", msg.getString("AID"));
			if (newState.equals("DIS"))
				utils.issueRtrvCommand("DISC-MODULE", msg.getString("AID"));

			// NtpRedundantTo updates NTP_RED_PAIR as in actModule: NA or S0A00 clears it, and any
			// other non-empty value is stored.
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
			// A UserLevel of Non-Admin gets a warning dialog and no command. Otherwise SET-IMAGE
			// is sent, the thread sleeps five seconds, and the image is reread.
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
				try {
					Thread.currentThread().sleep(5000);
				} catch (Exception e) {
				}
				utils.issueRtrvCommand("RTRV-IMAGE", msg.getString("AID"));
			}
		}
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
			// A five-second pause comes before the NTP module parameters are reread.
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
		// Sets IP parameters for NTP ports A, B and M.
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

		// Each port is checked on address, mask and gateway together. A change in any one sends
		// all three new values for that port, with the AID suffixed -A, -B or -M.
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
		// The three-second pause runs even when nothing changed; the reread happens only when
		// something did.
		try {
			Thread.currentThread().sleep(3000);
		} catch (Exception e) {
		}

		if (portAchange || portBchange || portMchange)
			utils.issueRtrvCommand("RTRV-PRMTR-IP", msg.getString("AID"));
	}

	// ***********************************************************************************\
	// Sets the TOD Source

	public void setPrmtrTODSource(IStringMessage msg, IStringMessage pd) {
		// Sends SET-TODSRC addressed to the new TOD source AID, with its priority in Parm1, when
		// either value changed. No reread follows.
		boolean change = false;

		String newTod = msg.getString("TodSourceAid");
		String oldTod = pd.getString("TodSourceAid");
		String newPrior = msg.getString("TodSourcePriority");
		String oldPrior = pd.getString("TodSourcePriority");

		if (isStringDifferent(newTod, oldTod) || isStringDifferent(newPrior, oldPrior)) {
			change = true;
		}

		if (change) {
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command", "SET-TODSRC");
			ltl_msg.setString("TID", tid);
			ltl_msg.setString("AID", newTod);
			ltl_msg.setString("Parm1", newPrior);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
		}

	}

	// ***********************************************************************************\
	// Sets the VLAN Parameters

	public void setPrmtrVlan(IStringMessage newMsg, IStringMessage oldMsg) {
		// Sets VLAN parameters for the module and for ports A and B.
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

		// The new state is mapped to ENA or DIS before comparing; other values are kept as given.
		if (strNewState.equalsIgnoreCase("ENABLED"))
			strNewState = "ENA";
		else if (strNewState.equalsIgnoreCase("DISABLED"))
			strNewState = "DIS";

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

		// The module-level command is sent only when neither port changed. A port change sends a
		// per-port command instead, carrying any state change in Parm1, and module VLAN ID or
		// priority edits made at the same time are not sent.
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
		// The five-second pause happens even when nothing changed.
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
		// Maps the state to ENA or DIS. On a change it sends SET-PRMTR-SERVICE with Parm1 "NTP"
		// and the state in Parm2, then pauses five seconds and rereads.
		boolean isChange = false;
		String strParm2 = "";

		String strNewServiceState = newMsg.getString("NtpServiceState");
		String strOldServiceState = oldMsg.getString("NtpServiceState");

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
		// ENABLED and DISABLED become ENA and DIS. A change sends SET-PROBE with the state, and
		// RTRV-PROBE follows five seconds later.
		boolean isChange = false;

		String strNewProbeState = newMsg.getString("NtpProbe");
		String strOldProbeState = oldMsg.getString("NtpProbe");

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
		// On a bond state change, sends SET-PRMTR-BOND, waits five seconds and rereads both the
		// bond parameters and the bond status.
		boolean isChange = false;

		String strNewBondState = newMsg.getString("NtpBondState");
		String strOldBondState = oldMsg.getString("NtpBondState");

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
			utils.issueRtrvCommand("RTRV-PRMTR-BOND", newMsg.getString("AID"));
			utils.issueRtrvCommand("RTRV-STATUS-BOND", newMsg.getString("AID"));
		}
		strNewBondState = null;
		strOldBondState = null;
	}
	
		
	/**
	 * Chooses the active bonded port. Nothing is sent when the new bond state is DISABLED. "Port
	 * A" in any case selects the -A AID and any other changed value -B. SET-BOND goes through the
	 * utils retrieve call, and status is reread after five seconds.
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
			if(strNewActivePort.equalsIgnoreCase("Port A"))
				utils.issueRtrvCommand("SET-BOND", newMsg.getString("AID")+"-A");
			else
				utils.issueRtrvCommand("SET-BOND", newMsg.getString("AID")+"-B");
			try{Thread.currentThread().sleep(5000);}catch(Exception e){};
			utils.issueRtrvCommand("RTRV-STATUS-BOND", newMsg.getString("AID"));
		}
		strNewActivePort = null;
		strOldActivePort = null;
		
	}
	
	/**
	 * Switches the active member of a redundant NTP pair with SET-MODULE.
	 */
	public void setModule(IStringMessage newMsg, IStringMessage oldMsg){
		boolean isChange = false;
		boolean isRedundant = false;
		String strNewActivePair = newMsg.getString("NtpRedundantTo");
		String strOldActivePair = oldMsg.getString("NtpRedundantTo");
		String strOldModState = oldMsg.getString("NtpModState");
		String strOldRedundant = oldMsg.getString("NtpRedundantState");
		// Redundancy is judged from the current state. An enabled module counts as redundant when
		// its NtpRedundantState is set and not NA; a disabled one when its NtpRedundantTo is set
		// and not S0A00. Any other module state leaves it non-redundant.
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
	
		if(isRedundant && strOldRedundant != null){
			// In STDBY or FAIL the old pair is stored as NTP_ACTIVEPAIR and SET-MODULE targets the
			// new pair. In ACT the new pair is stored and SET-MODULE targets the old pair: ACT
			// with the pair changed from X to Y stores Y and sends SET-MODULE for X.
			if(strOldRedundant.equalsIgnoreCase("STDBY") && isStringDifferent(strNewActivePair,strOldActivePair)){
				router.getConnectionInfo().setString("NTP_ACTIVEPAIR", strOldActivePair);
				isChange = true;
			}
			if(strOldRedundant.equalsIgnoreCase("ACT") && isStringDifferent(strNewActivePair,strOldActivePair)){
				router.getConnectionInfo().setString("NTP_ACTIVEPAIR", strNewActivePair);
				strNewActivePair = strOldActivePair;
				isChange = true;
			}
			if(strOldRedundant.equalsIgnoreCase("FAIL") && isStringDifferent(strNewActivePair,strOldActivePair)){
				router.getConnectionInfo().setString("NTP_ACTIVEPAIR", strOldActivePair);
				isChange = true;
			}
			// A ten-second pause follows SET-MODULE.
			if(isChange){
				utils.issueRtrvCommand("SET-MODULE", strNewActivePair);
				try{Thread.currentThread().sleep(10000);}catch(Exception e){};
			}
			strNewActivePair = null;
			strOldActivePair = null;
		}
	}

	/**
	 * Sets up to sixteen MD5 key slots, one SET-PRMTR-AUTH per changed slot, each followed by a
	 * three-second pause.
	 */
	public void setPrmtrAuth(IStringMessage newMsg, IStringMessage oldMsg){
		String strAuthIndex = "";
		String strNewAuthKeyId = "";
		String strOldAuthKeyId = "";
		String strNewAuthKeyValue = "";
		String strOldAuthKeyValue = "";
		// Field names carry the slot number 1 to 16. "********" stands for a key value that is not
		// being changed; any other non-empty value marks the slot as changed, and so does a
		// changed key ID.
		for(int i =1; i<=16; i++){
			boolean isChange = false;
			strAuthIndex = newMsg.getString("NtpMD5AuthIndex"+i);
			strNewAuthKeyId = newMsg.getString("NtpMD5AuthKeyId"+i);
			strOldAuthKeyId = oldMsg.getString("NtpMD5AuthKeyId"+i);
			strNewAuthKeyValue = newMsg.getString("NtpMD5AuthKeyValue"+i);
			strOldAuthKeyValue = oldMsg.getString("NtpMD5AuthKeyValue"+i);
			if(!strNewAuthKeyValue.equals("********") && !strNewAuthKeyValue.equals(""))
				isChange = true;
			if(isStringDifferent(strNewAuthKeyId,strOldAuthKeyId))
				isChange = true;

			// A changed key ID with the masked value clears the value to empty, which the check
			// below then handles.
			if(strNewAuthKeyValue.equalsIgnoreCase("********") && isStringDifferent(strNewAuthKeyId,strOldAuthKeyId)){
				isChange = true;
				strNewAuthKeyValue = "";
			}

			// Only evaluated when the IDs differ, and then a non-empty new key ID must parse as an
			// integer or parseInt throws. A changed positive ID with an empty value suppresses the command
			// and shows a dialog. For example, an ID changed to 5 with a masked value is refused,
			// while an ID changed to 0 sends an empty value.
			if(isStringDifferent(strNewAuthKeyId,strOldAuthKeyId) && (strNewAuthKeyId.trim().length() > 0) && (Integer.parseInt(strNewAuthKeyId.trim()) > 0) && 
					strNewAuthKeyValue.equalsIgnoreCase("")){
				isChange = false;
				JOptionPane.showMessageDialog(null,"Key ID " + strNewAuthKeyId + " not set. Please enter a valid Key Value!");

			}else if(isChange){
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");

				ltl_msg.setString("Command", "SET-PRMTR-AUTH");
				ltl_msg.setString("TID",tid);
				ltl_msg.setString("AID",newMsg.getString("AID"));
				ltl_msg.setString("Parm1",strAuthIndex);
				ltl_msg.setString("Parm2",strNewAuthKeyId);
				ltl_msg.setString("Parm3",strNewAuthKeyValue);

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

	/**
	 * Sets the PTP firmware image on a change, with the same Non-Admin refusal as the NTP image
	 * change. No pause or reread follows.
	 */
	public void setPtpFwImage(IStringMessage msg, IStringMessage pd){
		boolean change = false;
		String strNewFwImage = msg.getString("PtpFwImage");
		String strOldFwImage = pd.getString("PtpFwImage");

		if(isStringDifferent(strNewFwImage,strOldFwImage))
			change = true;
		if(change){

			if(router.getConnectionInfo().getString("UserLevel").equalsIgnoreCase("Non-Admin")){
				JOptionPane.showMessageDialog(null,"Only Admin user can perform this operation","Warning",JOptionPane.WARNING_MESSAGE);
			}else{
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");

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

	/**
	 * The state, mapped to ENA or DIS, and the DSCP value each fill their parameter only when
	 * changed. One SET-PRMTR-DSCP is sent, with no reread.
	 */
	public void setPrmtrDscp(IStringMessage msg, IStringMessage pd){
		boolean change = false;

		String strNewDscpState = msg.getString("PtpDscpState");
		String strOldDscpState = pd.getString("PtpDscpState");
		String strNewDscpValue = msg.getString("PtpDscpValue");
		String strOldDscpValue = pd.getString("PtpDscpValue");
		String strParm1 = "";
		String strParm2 = "";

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
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");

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

	/**
	 * The unicast setting and the negotiation state, as ENA or DIS, go in Parm1 and Parm2 when
	 * changed.
	 */
	public void setPrmtrPtpUnicast(IStringMessage msg, IStringMessage pd){
		boolean change = false;

		String strNewUnicast = msg.getString("PtpUnicast");
		String strOldUnicast = pd.getString("PtpUnicast");
		String strNewNegoState = msg.getString("PtpNegotiate");
		String strOldNegoState = pd.getString("PtpNegotiate");
		String strParm1 = "";
		String strParm2 = "";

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
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");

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

	/**
	 * Works like the NTP service method with "PTP" in Parm1, but without the pause and reread.
	 */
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
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");

			ltl_msg.setString("Command", "SET-PRMTR-SERVICE");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID",newMsg.getString("AID"));
			ltl_msg.setString("Parm1","PTP");
			ltl_msg.setString("Parm2",strParm1);

			ITLListener ltl_listener = new SetListener(ltl_msg,router);
			connectionContext.register(ltl_listener);
		}
		strNewServiceState = null;
		strOldServiceState = null;
		strParm1 = null;
	}

	/**
	 * Sync, announce and delay rates go to Parm1 to Parm3, each only when changed, in a single
	 * command.
	 */
	public void setPrmtrPtpMsgRate(IStringMessage newMsg, IStringMessage oldMsg){
		boolean isChange = false; 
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
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");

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

	/**
	 * Clock ID, priority 1 and 2, domain, time scale and maximum clients fill Parm1 to Parm6 when
	 * changed. One SET-PRMTR-PTPPORT is sent, with no reread.
	 */
	public void setPrmtrPtpPort(IStringMessage newMsg, IStringMessage oldMsg){
		boolean isChange = false; 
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
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");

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

	/**
	 * Handles PTP module state and module parameters separately.
	 */
	public void setPrmtrPtpMod(IStringMessage newMsg, IStringMessage oldMsg){

		boolean isChange = false; 
		boolean isStateChange = false;
		String strParm1  = "";
		String strParm2  = "";

		// The state is normalised like the NTP one, ENABLED or ENA giving ENA and anything else
		// DIS, before it is compared with the stored value.
		String strNewState = newMsg.getString("PtModState");
		String strOldState = oldMsg.getString("PtModState");
		String strNewByPass = newMsg.getString("PtpBypass");
		String strOldByPass = oldMsg.getString("PtpBypass");
		String strNewEthrate = newMsg.getString("PtpEthrate");
		String strOldEthrate = oldMsg.getString("PtpEthrate");

		if(strNewState.equalsIgnoreCase("ENABLED") || strNewState.equalsIgnoreCase("ENA"))
			strNewState = "ENA";
		else 
			strNewState = "DIS";

		if(isStringDifferent(strNewState,strOldState))
			isStateChange = true;

		// A state change goes out as ACT-MODULE or DISC-MODULE through the utils retrieve call and
		// updates PTP_RED_PAIR: NA clears it, and any other non-empty PtpRedundantTo is stored.
		if (isStateChange){
			if (strNewState.equals("ENA")){
				utils.issueRtrvCommand("ACT-MODULE", newMsg.getString("AID"));
			}
			if (strNewState.equals("DIS")){
				utils.issueRtrvCommand("DISC-MODULE", newMsg.getString("AID"));
			}
			String strPairId = newMsg.getString("PtpRedundantTo");
			if(strPairId != null && !(strPairId.equalsIgnoreCase("")) ) {
				if (!strPairId.equalsIgnoreCase("NA")){
					router.getConnectionInfo().setString("PTP_RED_PAIR", newMsg.getString("PtpRedundantTo"));
				}else if(strPairId.equalsIgnoreCase("NA"))
					router.getConnectionInfo().setString("PTP_RED_PAIR", "");
			}
			strPairId = null;
		}

		// Bypass and Ethernet rate do not depend on the state and share one SET-PRMTR-PTPMOD.
		if(isStringDifferent(strNewByPass,strOldByPass)){
			strParm1 = strNewByPass;
			isChange = true;
		}
		if(isStringDifferent(strNewEthrate,strOldEthrate)){
			strParm2 = strNewEthrate;
			isChange = true;
		}

		if(isChange){
			IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");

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

    /**
     * Switches the active member of a PTP pair with SET-MODULE.
     */
    public void setPtpModule(IStringMessage newMsg, IStringMessage oldMsg) {
        boolean isChange = false;
        boolean isRedundant = false;
        String strNewActivePair = newMsg.getString("PtpRedundantTo");
        String strOldActivePair = oldMsg.getString("PtpRedundantTo");
        // The module counts as redundant unless its current PtpRedundantTo is NA.
        String strOldRedundant = oldMsg.getString("PtpRedundantState");
        //---------------------------------------------------
        if (strOldActivePair.equalsIgnoreCase("NA") == false)
            isRedundant = true;
        else if (strOldActivePair.equalsIgnoreCase("NA"))
            isRedundant = false;
        //---------------------------------------------------
        if (isRedundant == true) {
            // Mirrors setModule for PTP: STDBY and FAIL store the old pair as PTP_ACTIVEPAIR and
            // target the new pair; ACT stores the new pair and targets the old one. A pair is
            // stored only when it is non-empty and not NA, and no pause follows SET-MODULE.
            if (strOldRedundant.equalsIgnoreCase("STDBY")) {
                if (isStringDifferent(strNewActivePair, strOldActivePair)) {
                    if (strOldActivePair != null && !strOldActivePair.equalsIgnoreCase("") && !strOldActivePair.equalsIgnoreCase("NA"))
                        router.getConnectionInfo().setString("PTP_ACTIVEPAIR", strOldActivePair);
                    isChange = true;
                }
            }
            if (strOldRedundant.equalsIgnoreCase("ACT")) {
                if (isStringDifferent(strNewActivePair, strOldActivePair)) {
                    if (strNewActivePair != null && !strNewActivePair.equalsIgnoreCase("") && !strNewActivePair.equalsIgnoreCase("NA"))
                        router.getConnectionInfo().setString("PTP_ACTIVEPAIR", strNewActivePair);
                    strNewActivePair = strOldActivePair;
                    isChange = true;
                }
            }
            if (strOldRedundant.equalsIgnoreCase("FAIL")) {
                if (isStringDifferent(strNewActivePair, strOldActivePair)) {
                    if (strOldActivePair != null && !strOldActivePair.equalsIgnoreCase("") && !strOldActivePair.equalsIgnoreCase("NA"))
                        router.getConnectionInfo().setString("PTP_ACTIVEPAIR", strOldActivePair);
                    isChange = true;
                }
            }
            if (isChange == true) {
                utils.issueRtrvCommand("SET-MODULE", strNewActivePair);
            }
        }
        strOldRedundant = null;
        strNewActivePair = null;
        strOldActivePair = null;
    }

    /**
     * Ports A and M each send address, mask and gateway together when any of the three changed. No
     * pause or reread follows.
     */
    public void setPrmtrPtpIp(IStringMessage msg, IStringMessage pd) {
        //Set both ports.
        boolean isServicePortAchange = false;
        boolean isManagementPortMchange = false;
        String newIpA = msg.getString("PtpServicePortAIp");
        String oldIpA = pd.getString("PtpServicePortAIp");
        String newMaskA = msg.getString("PtpServicePortAMask");
        String oldMaskA = pd.getString("PtpServicePortAMask");
        String newGateA = msg.getString("PtpServicePortAGate");
        String oldGateA = pd.getString("PtpServicePortAGate");
        String newIpM = msg.getString("PtpManagementPortMIp");
        String oldIpM = pd.getString("PtpManagementPortMIp");
        String newMaskM = msg.getString("PtpManagementPortMMask");
        String oldMaskM = pd.getString("PtpManagementPortMMask");
        String newGateM = msg.getString("PtpManagementPortMGate");
        String oldGateM = pd.getString("PtpManagementPortMGate");
        if (isStringDifferent(newIpA, oldIpA) || isStringDifferent(newMaskA, oldMaskA)
                || isStringDifferent(newGateA, oldGateA))
            isServicePortAchange = true;
        if (isStringDifferent(newIpM, oldIpM) || isStringDifferent(newMaskM, oldMaskM)
                || isStringDifferent(newGateM, oldGateM))
            isManagementPortMchange = true;
        //--------------------------------------------------
        //Port A
        if (isServicePortAchange) {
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
        //Port M
        if (isManagementPortMchange) {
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
        //--------------------------------------------------
        newIpA = null;
        oldIpA = null;
        newMaskA = null;
        oldMaskA = null;
        newGateA = null;
        oldGateA = null;
        newIpM = null;
        oldIpM = null;
        newMaskM = null;
        oldMaskM = null;
        newGateM = null;
        oldGateM = null;
    }

    /**
     * Sends SET-IMAGE to AID "IMC" when RebootPartition changed, then rereads the image.
     */
    public void setRadiusRebootConfig(IStringMessage msg, IStringMessage pd) {
        boolean change = false;
        String strNewFwImage = msg.getString("RebootPartition");
        String strOldFwImage = pd.getString("RebootPartition");
        //-----------------------------------------------------
        if (isStringDifferent(strNewFwImage, strOldFwImage))
            change = true;
        //-----------------------------------------------------
        if (change) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-IMAGE");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", "IMC");
            ltl_msg.setString("Parm1", strNewFwImage);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
            utils.issueDelayedRtrvCommand("RTRV-IMAGE", "IMC"); // Refresh the display after the delay.
        }
        //-----------------------------------------------------
        strNewFwImage = null;
        strOldFwImage = null;
    }

    /**
     * Sends the RADIUS server, the quoted key and the status on every call, without comparing
     * against the current values.
     */
    public void setRadiusServerConfig(IStringMessage msg, IStringMessage pd) {
        String serverKey = msg.getString("RadiusServerKey");
        //-----------------------------------------------------
        IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
        ltl_msg.setString("Command", "SET-PRMTR-RADIUS");
        ltl_msg.setString("TID", tid);
        ltl_msg.setString("AID", "");
        ltl_msg.setString("Parm1", msg.getString("RadiusServer"));
        ltl_msg.setString("Parm2", "\"" + serverKey + "\"");
        ltl_msg.setString("Parm3", msg.getString("RadiusServerStatus"));
        ITLListener ltl_listener = new SetListener(ltl_msg, router);
        connectionContext.register(ltl_listener);
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-RADIUS", ""); // Refresh the display after the delay.
    }

    /**
     * Sends one SET-PRMTR-FIREWALL per service whose status changed.
     */
    public void setRadiusFirewallConfig(IStringMessage msg, IStringMessage pd) {
        boolean change = false;
        String parm1 = null;// Service name
        String parm2 = "";// New service status
        // Service names come from the index, not from the message. The loop runs over the length
        // of the current service array, and both status arrays must be at least that long.
        msg.getStringArray("FirewallService");
        String[] oldServices = pd.getStringArray("FirewallService");
        String[] newStatus = msg.getStringArray("FirewallServiceStatus");
        String[] oldStatus = pd.getStringArray("FirewallServiceStatus");
        //----------------------------------------------
        // Index order: ALL | TELNET | SSH | FTP | SFTP | TFTP | ICMP | RADIUS | SNMP
        for (int i = 0; i < oldServices.length; i++) {
            change = false;
            parm1 = "";
            parm2 = "";
            if (isStringDifferent(newStatus[i], oldStatus[i])) {
                parm2 = newStatus[i];
                change = true;
            }
            if (i == 0)
                parm1 = "ALL";
            else if (i == 1)
                parm1 = "TELNET";
            else if (i == 2)
                parm1 = "SSH";
            else if (i == 3)
                parm1 = "FTP";
            else if (i == 4)
                parm1 = "SFTP";
            else if (i == 5)
                parm1 = "TFTP";
            else if (i == 6)
                parm1 = "ICMP";
            else if (i == 7)
                parm1 = "RADIUS";
            else if (i == 8)
                parm1 = "SNMP";
            // Each changed service gets its own command, with one-second pauses before and after
            // its delayed reread. An index past 8 would keep an empty service name.
            if (change) {
                //Send the TL1 command since a change was detected.
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-FIREWALL");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", "");
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);
                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);
                //Wait before and after requesting the firewall settings again.
                try {
                    Thread.sleep(1000);
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-FIREWALL", ""); // Refresh the display after the delay.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The state is mapped to ENA or DIS only after a change is found. The command is followed by a
     * five-second pause, an immediate reread and a one-second pause.
     */
    public void setPrmtrPtpTwoStep(IStringMessage newMsg, IStringMessage oldMsg) {
        boolean isChange = false;
        String strParm1 = "";
        String strNewTwoStepState = newMsg.getString("PTPTwoStepState");
        String strOldTwoStepState = oldMsg.getString("PTPTwoStepState");
        //-------------------------------------------------------------
        if (isStringDifferent(strNewTwoStepState, strOldTwoStepState)) {
            if (strNewTwoStepState.equalsIgnoreCase("ENABLED"))
                strNewTwoStepState = "ENA";
            else if (strNewTwoStepState.equalsIgnoreCase("DISABLED"))
                strNewTwoStepState = "DIS";
            strParm1 = strNewTwoStepState;
            isChange = true;
        }
        //-------------------------------------------------------------
        if (isChange) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-TWOSTEP");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMsg.getString("AID"));
            ltl_msg.setString("Parm1", strParm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
            try {
                Thread.sleep(5000);
                utils.issueRtrvCommand("RTRV-PRMTR-TWOSTEP", newMsg.getString("AID"));
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }// Give time for module to respond.
        }
        //-------------------------------------------------------------
        strNewTwoStepState = null;
        strOldTwoStepState = null;
        strParm1 = null;
    }

    /**
     * Sends a changed PTP profile as given, then pauses five seconds, rereads, and pauses one more
     * second.
     */
    public void setPrmtrPtpProfile(IStringMessage newMsg, IStringMessage oldMsg) {
        boolean isChange = false;
        String strParm1 = "";
        String strNewProfile = newMsg.getString("PTPProfile");
        String strOldProfile = oldMsg.getString("PTPProfile");
        //-------------------------------------------------------------
        if (isStringDifferent(strNewProfile, strOldProfile)) {
            strParm1 = strNewProfile;
            isChange = true;
        }
        //-------------------------------------------------------------
        if (isChange) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-PROFILE");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMsg.getString("AID"));
            ltl_msg.setString("Parm1", strParm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
            try {
                Thread.sleep(5000);
                utils.issueRtrvCommand("RTRV-PRMTR-PROFILE", newMsg.getString("AID"));
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }// Give time for module to respond.
        }
        //-------------------------------------------------------------
        strNewProfile = null;
        strOldProfile = null;
        strParm1 = null;
    }

    /**
     * Sends a changed SSM option as given, with the same pause-reread-pause sequence.
     */
    public void setPrmtrPtpSSMOption(IStringMessage newMsg, IStringMessage oldMsg) {
        boolean isChange = false;
        String strParm1 = "";
        String strNewSSMOption = newMsg.getString("PTPSSMOption");
        String strOldSSMOption = oldMsg.getString("PTPSSMOption");
        //-------------------------------------------------------------
        if (isStringDifferent(strNewSSMOption, strOldSSMOption)) {
            strParm1 = strNewSSMOption;
            isChange = true;
        }
        //-------------------------------------------------------------
        if (isChange) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-SSM-OPTION");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMsg.getString("AID"));
            ltl_msg.setString("Parm1", strParm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
            try {
                Thread.sleep(5000);
                utils.issueRtrvCommand("RTRV-PRMTR-SSM-OPTION", newMsg.getString("AID"));
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }// Give time for module to respond.
        }
        //-------------------------------------------------------------
        strNewSSMOption = null;
        strOldSSMOption = null;
        strParm1 = null;
    }

    //////////////////////////////////////////////////////////////////////
    // Each changed parm is sent to the module in its own command; after
    // any change the rtrv commands are sent 5 secs later.
    //////////////////////////////////////////////////////////////////////

    public void setPrmtrPtpSyncE(IStringMessage newMSG, IStringMessage oldMSG) {
        // PTPSynce is a four-element array holding port direction, ESMC state, QL state and output
        // QL mode at indexes 0 to 3. Both arrays must hold four entries.
        String[] oldSyncEArray = oldMSG.getStringArray("PTPSynce");
        String[] newSyncEArray = newMSG.getStringArray("PTPSynce");
        // ------------------------------------------------
        String oldPortDirection = oldSyncEArray[0];
        String newPortDirection = newSyncEArray[0];
        String oldESMCState = oldSyncEArray[1];
        String newESMCState = newSyncEArray[1];
        String oldQLState = oldSyncEArray[2];
        String newQLState = newSyncEArray[2];
        String oldOutputQLMode = oldSyncEArray[3];
        String newOutputQLMode = newSyncEArray[3];
        // ------------------------------------------------
        boolean isChange = false;
        // ------------------------------------------------
        if (isStringDifferent(newPortDirection, oldPortDirection)) {
            // OUTPUT and INPUT become OUT and INP; other values pass through.
            isChange = true;
            if (newPortDirection.equalsIgnoreCase("OUTPUT"))
                newPortDirection = "OUT";
            else if (newPortDirection.equalsIgnoreCase("INPUT"))
                newPortDirection = "INP";
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-SYNCE");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMSG.getString("AID"));
            ltl_msg.setString("Parm1", newPortDirection);
            ltl_msg.setString("Parm2", "");// newESMCState
            ltl_msg.setString("Parm3", "");// newQLState
            ltl_msg.setString("Parm4", "");// newOutputQLMode
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
        }// Port Direction {INPUT | OUTPUT}
        // ------------------------------------------------
        if (isStringDifferent(newESMCState, oldESMCState)) {
            // ENABLED and DISABLED become ENA and DIS for ESMC, and again for QL below.
            isChange = true;
            if (newESMCState.equalsIgnoreCase("ENABLED"))
                newESMCState = "ENA";
            else if (newESMCState.equalsIgnoreCase("DISABLED"))
                newESMCState = "DIS";
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-SYNCE");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMSG.getString("AID"));
            ltl_msg.setString("Parm1", "");// newPortDirection
            ltl_msg.setString("Parm2", newESMCState);
            ltl_msg.setString("Parm3", "");// newQLState
            ltl_msg.setString("Parm4", "");// newOutputQLMode
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
        }// ESMC {ENABLED | DISABLED}
        // ------------------------------------------------
        if (isStringDifferent(newQLState, oldQLState)) {
            isChange = true;
            if (newQLState.equalsIgnoreCase("ENABLED"))
                newQLState = "ENA";
            else if (newQLState.equalsIgnoreCase("DISABLED"))
                newQLState = "DIS";
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-SYNCE");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMSG.getString("AID"));
            ltl_msg.setString("Parm1", "");// newPortDirection
            ltl_msg.setString("Parm2", "");// newESMCState
            ltl_msg.setString("Parm3", newQLState);
            ltl_msg.setString("Parm4", "");// newOutputQLMode
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
        }// QL {ENABLED | DISABLED}
        // ------------------------------------------------
        if (isStringDifferent(newOutputQLMode, oldOutputQLMode)) {
            isChange = true;
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-SYNCE");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMSG.getString("AID"));
            ltl_msg.setString("Parm1", "");// newPortDirection
            ltl_msg.setString("Parm2", "");// newESMCState
            ltl_msg.setString("Parm3", "");// newQLState
            ltl_msg.setString("Parm4", newOutputQLMode);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
        }// Output QL Mode, sent as given.
        // ------------------------------------------------
        //Perform an rtrv command to reflect the new settings.
        // ---------------------------------------------------
        if (isChange) {
            // One pause-and-reread sequence covers every command sent above: the parameters are
            // reread after five seconds and the status one second later.
            try {
                Thread.sleep(5000);
                utils.issueRtrvCommand("RTRV-PRMTR-SYNCE", newMSG.getString("AID"));
                Thread.sleep(1000);
                utils.issueRtrvCommand("RTRV-STATUS-SYNCE", newMSG.getString("AID"));
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }// Give time for module to respond.
        }
    }
    
    /**
     * Sends a changed MTIE calculation setting as given, followed by the five-second pause, reread
     * and one-second pause.
     */
    public void setPrmtrMTIECalc(IStringMessage newMsg, IStringMessage oldMsg) {
        boolean isChange = false;
        String strParm1 = "";
        String strNewMTIECalc = newMsg.getString("MtieCalc");
        String strOldMTIECalc = oldMsg.getString("MtieCalc");
        //-------------------------------------------------------------
        if (isStringDifferent(strNewMTIECalc, strOldMTIECalc)) {
            strParm1 = strNewMTIECalc;
            isChange = true;
        }
        //-------------------------------------------------------------
        if (isChange) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-MTIE-CALC");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMsg.getString("AID"));
            ltl_msg.setString("Parm1", strParm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
            try {
                Thread.sleep(5000);
                utils.issueRtrvCommand("RTRV-PRMTR-MTIE-CALC", newMsg.getString("AID"));
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }// Give time for module to respond.
        }
        //-------------------------------------------------------------
        strNewMTIECalc = null;
        strOldMTIECalc = null;
        strParm1 = null;
    }

    public void setGpsGnssCMode(IStringMessage newMsg, IStringMessage oldMsg) {
        boolean isChange = false;
        String strParm1 = "";
        // The gpsGnssCMode value is sent as given in SET-PRMTR-GNSS, with no ENA/DIS
        // mapping.
        String strNewGnssCMode = newMsg.getString("gpsGnssCMode");
        String strOldGnssCMode = oldMsg.getString("gpsGnssCMode");
        //-------------------------------------------------------------
        if (isStringDifferent(strNewGnssCMode, strOldGnssCMode)) {
            strParm1 = strNewGnssCMode;
            isChange = true;
        }
        //-------------------------------------------------------------
        if (isChange) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-GNSS");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMsg.getString("AID"));
            ltl_msg.setString("Parm1", strParm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
            try {
                Thread.sleep(5000);
                utils.issueRtrvCommand("RTRV-PRMTR-GNSS", newMsg.getString("AID"));
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }// Give time for module to respond.
        }
        //-------------------------------------------------------------
        strNewGnssCMode = null;
        strOldGnssCMode = null;
        strParm1 = null;
    }
}
