package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;

/**
 * Turns an edited configuration message into TL1 SET commands by comparing each field with the
 * stored copy in pd. A command goes out only when something differs. Each SET registers a
 * SetListener and is followed by a delayed retrieve of the same parameter group.
 */
public class TL1SetCommands implements ISSU2000 {

	//Instances of other classes
	private IPDRouter router = null;
	private String tid = null;
	/**
	 * tid, router, connectionContext and utils must be set before any set method runs, since every
	 * send path dereferences connectionContext and utils.
	 */
	private IConnectionContext connectionContext = null;
	private CommonUtils utils = null;

	// index of AID array
	private int allIndex = -1;

	// Array of ports which has same Aids
	private String allAids[] = null;

	/**
	 * Sends SET-PRMTR-FREQ with the error, clear and tau values for A and B, scoped by ApplyToALM.
	 */
	public void setPrmtrFreq(IStringMessage msg, IStringMessage pd) {

		boolean change = false;
		String parm1 = "";
		String parm2 = "";
		String parm3 = "";
		String parm4 = "";
		String parm5 = "";
		String parm6 = "";

		// Unlike the GPS and input sets, every parameter here starts from its stored value, so the
		// command always carries all six, not only the changed ones.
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

		// A change of ApplyToALM alone still counts as a change, so the stored values are sent to
		// the new target even when no value was edited.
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
				// ThisModule sends only the first five characters of the AID. The AID must be at
				// least five characters long or substring throws.
				laid = msg.getString("AID").substring(0,5);
			}
			//if applyto set as this port, pick whole AID
			else {
				laid = msg.getString("AID");
			}

			// Fan-out is decided by the allIndex field, not by ApplyToALM itself. Entries 0 to
			// allIndex of allAids each get their own SET and retrieve, and laid is not used.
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
	 * Sends SET-PRMTR-GPS for the message's AID only; no ApplyTo field is read.
	 */
	public void setPrmtrGPS(IStringMessage msg, IStringMessage pd) {

		boolean change = false;
		String parm1 = "";
		String parm2 = "";
		String parm3 = "";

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
			// Unchanged fields stay empty strings, so only changed values carry content. An
			// unchanged priority stays empty and passes the MONITOR check untouched.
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

	/**
	 * Sends SET-PRMTR-INPUT for up to ten input settings, scoped by ApplyTo, then retrieves the
	 * input parameters and status.
	 */
	public void setPrmtrInput(IStringMessage msg, IStringMessage pd) {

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
			// Only a change of ENABLED marks the module status as changed.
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

			if (allIndex >= 0) {

				for (int j = 0; j <= allIndex; j++) {

					//allocate memory for a memory object
					IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
					// parm1 and parm9 are mapped in place on the first pass. Later passes find ON,
					// OFF, HI or LO and send the same values.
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
					// OFF maps to itself. Any other external fault value, including an empty one
					// for an unchanged field, is sent as given.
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
				// The SET goes to laid, but the parameter retrieve below uses the full AID and the
				// status retrieve at most its first five characters, whatever ApplyTo says.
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

				// The LED is retrieved only when ENABLED changed, and only on the single-AID path;
				// the ALL loop never retrieves it.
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
	 * Sends SET-PRMTR-IP with the host address, mask and gateway.
	 */
	public void setPrmtrIP(IStringMessage msg, IStringMessage pd) {

		boolean change = false;
		String parm1 = "";
		String parm2 = "";
		String parm3 = "";

		String newAddress = msg.getString("HostIP");
		String oldAddress = pd.getString("HostIP");

		String newMask = msg.getString("Mask");
		String oldMask = pd.getString("Mask");

        String newGateway = msg.getString("Gateway");
		String oldGateway = pd.getString("Gateway");

        // Each field is compared on its own, so the order of these checks does not matter. An
        // unchanged field is sent as an empty string.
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

        if(change) {

            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	        ltl_msg.setString("Command", "SET-PRMTR-IP" );
	        ltl_msg.setString("TID", tid);
	        // This command carries no AID, and its retrieve below is also issued with an empty
	        // AID.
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
	 * Sends SET-PRMTR-KEEPALIVE when the keep-alive value differs from the stored one.
	 */
	public void setPrmtrKeepAlive(IStringMessage msg, IStringMessage pd) {

		boolean change = false;
		String parm1 = "";
		String parm2 = "";

		String newkeep = msg.getString("KeepAlive");
		String oldkeep = pd.getString("KeepAlive");

		if (isStringDifferent(newkeep, oldkeep)) {
			// The request message ID picks the slot: CommModuleConfigMessage fills Parm1, any
			// other message fills Parm2, and the other slot is sent empty.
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

	/**
	 * Sends SET-PRMTR-MTIE for the level 1 and level 2 alarm and clear rows, scoped by
	 * ApplyToMTIE.
	 */
	public void setPrmtrMTIE(IStringMessage msg, IStringMessage pd) {

		//create four TL1 commands for level1 and level2 alarm and clear
		boolean change = false;
		String mtype = null;
		String mname = null;

		// Four passes send one SET each, in the order EL1, EL2, CL1, CL2, reading fields named by
		// prefix plus suffix, e.g. "Level2Clear" + "T1K". The change flag is declared before the
		// loop, so once any pass finds a difference every later pass also sends, with stored
		// values for its own unchanged fields. If only Level1Alarm T100 differs, all four passes
		// send; if only Level2Clear T10 differs, only the last pass sends.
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

}
