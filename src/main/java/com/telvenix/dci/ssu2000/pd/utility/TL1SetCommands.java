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
	private int allIndex = -1;
	private String[] allAids = null;
	
	/**
	 * The connection context comes from ConnectionStateContext, and the TID is read from the
	 * router only once, here.
	 */
	public TL1SetCommands(INetworkElement ane, IPDRouter arouter) {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		router = arouter;
		tid = router.getTid();
		ne = ane;
		utils = new CommonUtils(router);
	}

	public void actModule(IStringMessage msg, IStringMessage pd) {
		String newms = msg.getString("ModuleStatus");
		String oldms = pd.getString("ModuleStatus");
		if (isStringDifferent(newms, oldms)) {
			//Disconnect or activate the module.
			if (newms.startsWith("D")) {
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
			// returnParmData must return a message with an AidType for this AID, or the
			// module-type checks below fail.
			IStringMessage parmdata = ne.returnParmData(msg.getString("AID"));
			String modtype = parmdata.getString("AidType");
			// Order matters: "PtpOutputType" and "NtpOutputType" also contain "Output", so they
			// must be tested before the general Output branch. PTP and NTP modules only update the
			// redundant pair and get no delayed status retrieve.
			if(modtype.indexOf("PtpOutputType") >= 0){
				String strPairId = msg.getString("PtpRedundantTo");
				// A null or empty pair id leaves the stored pair unchanged, and "NA" clears it.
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
				String strPairId = msg.getString("NtpRedundantTo");
				if(strPairId != null && !strPairId.equalsIgnoreCase("")){
					// Both "NA" and "S0A00" clear the stored NTP pair.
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
	        utils.issueDelayedRtrvCommand("RTRV-STATUS-LRME1",msg.getString("AID"));
	        utils.issueDelayedRtrvCommand("RTRV-LED",msg.getString("AID"));
		}
		else if(modtype.indexOf("LRU") >= 0 && modtype.indexOf("E1LRU") <= 0) 
			utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM",msg.getString("AID"));
		}
	}
	
	public void setClk(IStringMessage msg, IStringMessage pd) {
		String aid = null;
		String newclksrc = msg.getString("ClockSource");
		String oldclksrc = pd.getString("ClockSource");
		if (isStringDifferent(newclksrc, oldclksrc)) {
			//Pick the AID of the selected clock source.
			if(newclksrc.equalsIgnoreCase("CLK-A")) {
				// Only "CLK-A" (any case) selects S1A01. Any other changed value selects S1A12.
				aid = "S1A01";
			}
			else {
				aid = "S1A12";
			}
		}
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
	
	public void setClkMode(IStringMessage msg, IStringMessage pd) {
		String parm1 = null;
		String[] newMode = msg.getStringArray("ClockMode");
		String[] oldMode = pd.getStringArray("ClockMode");
		// Entry 0 of the mode array belongs to S1A01 and entry 1 to S1A12, so both arrays need at
		// least two entries.
		if(isStringDifferent(newMode[0], oldMode[0])) {
			parm1 = newMode[0];
		}
		if(parm1 != null) {
			IStringMessage ltl_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command","SET-CLK-MODE");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID","S1A01");
			// Full mode names are shortened to the TL1 keywords, and any other value is sent as
			// given.
			if(parm1.equalsIgnoreCase("ACQUIRE")) parm1 = "ACQ";
			if(parm1.equalsIgnoreCase("HOLDOVER")) parm1 = "HOLD";
			if(parm1.equalsIgnoreCase("LOCKED")) parm1 = "LOCK";
			ltl_msg.setString("Parm1",parm1);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK",ltl_msg.getString("AID"));
		}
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
			// SET-CLK-AR is sent with an empty AID.
			ltl_msg.setString("AID","");
			ltl_msg.setString("Parm1",parm1);
			ITLListener ltl_listener = new SetListener(ltl_msg, router);
			connectionContext.register(ltl_listener);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","");
		}
	}
	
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
				// Re-reads the TID from the router instead of using the field captured in the
				// constructor.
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
	
	public void setGPSPos(IStringMessage msg, IStringMessage pd) {
		boolean change = false;
		// Fields that did not change are sent as empty parameters.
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
		String oldposelprm = msg.getString("PoselPrm");
		String newtimelprm = msg.getString("PoselPrm");
		String oldtimelprm = msg.getString("PoselPrm");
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
		// An empty POSEL or TimeL is never sent, even if it differs from the stored value.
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
			// Only latitude and longitude are passed through formatGPSParms, and the other
			// parameters go as they are.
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
		// A command is sent if any of port, switch mode or selection mode changed. An unchanged
		// port falls back to the old port, since the command always carries one.
		if(parm1 != null || !parm2.equalsIgnoreCase("") || !parm3.equalsIgnoreCase("")) {
			if (parm1 == null) {
				parm1 = oldPort;
			}
			// A port with no "-" gets a "-01" suffix, so "X" becomes "X-01". "NA" gets no suffix
			// and is sent as an empty parameter.
			if((parm1.indexOf("-") == -1) && (!parm1.equalsIgnoreCase("NA"))) {
				parm1 = parm1 + "-01";
			}
			if(parm1.equalsIgnoreCase("NA")) parm1 = "";
			IStringMessage ltl_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("TL1CommandMessage");
			ltl_msg.setString("Command","SET-INPUT-REF");
			ltl_msg.setString("TID",tid);
			ltl_msg.setString("AID",msg.getString("AID"));
			ltl_msg.setString("Parm1",parm1);
			// The long mode names are mapped to the TL1 abbreviations PRI, AS and AR, and any
			// other value passes unchanged.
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
			// The name is wrapped in double quotes so it goes as one quoted string.
			parm1 = "\"" + parm1 + "\"";
			ltl_msg.setString("Parm1",parm1);
		    ITLListener ltl_listener = new SetListener(ltl_msg, router);
		    connectionContext.register(ltl_listener);
		    utils.issueDelayedRtrvCommand("RTRV-NAME",msg.getString("AID"));
		}	
	}
	
	public void setSystemName(IStringMessage msg, IStringMessage pd) {
		String parm1 = null;
		String newName = msg.getString("Name");
		String oldName = pd.getString("Name");
		if (isStringDifferent(newName, oldName)) {
			parm1 = newName;
		}
		// A system name containing a space is never sent.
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
		    	// This blocks the calling thread for three seconds, and an interruption is
		    	// ignored.
		    	Thread.currentThread().sleep(3000);
		    }
		    catch (Exception ex) {
		    }
		    utils.issueDelayedRtrvCommand("RTRV-NAME",msg.getString("AID"));
		}	
	}

	public void setNames(IStringMessage msg, IStringMessage pd) {
		String parm1 = null;
		String[] newNames = msg.getStringArray("Name");
		String[] oldNames = pd.getStringArray("Name");
		// oldNames must be at least as long as newNames.
		for (int i = 0; i < newNames.length; i++) {
			parm1 = null;
			if (isStringDifferent(newNames[i], oldNames[i])) {
				parm1 = newNames[i];
			}
			if (parm1 != null) {
				String port = null;
				// The port suffix is 1-based and two digits wide: i = 0 gives "-01" and i = 9
				// gives "-10".
				if(i < 9) 
					port = "-0" + Integer.toString(i+1);
				else 
					port = "-" + Integer.toString(i+1);
				
				IStringMessage ltl_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command","SET-NAME");
				ltl_msg.setString("TID",tid);
				ltl_msg.setString("AID",msg.getString("AID") + port);
				// An empty name is sent as a single quoted space, so "" becomes "\" \"".
				if(parm1.equalsIgnoreCase("")) parm1 = " ";
				ltl_msg.setString("Parm1",parm1);
				parm1 = "\"" + parm1 + "\"";
				ltl_msg.setString("Parm1",parm1);
			    ITLListener ltl_listener = new SetListener(ltl_msg, router);
			    connectionContext.register(ltl_listener);
			    // The names are retrieved by the base AID, without the port suffix.
			    utils.issueDelayedRtrvCommand("RTRV-NAME",msg.getString("AID"));
			}
		}	
	}
}
