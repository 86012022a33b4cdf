/*
 * Models one input port of a network element. It sends retrieve commands for the port's AID, folds
 * each response into one shared CommonData record, and hands that record out as pooled string
 * messages. Each response type sets its own boolean flag when setDataFromRtrvCmd parses it.
 * returnParmData, returnStatusData and returnAlarmData each block on this object's monitor until
 * their own set of flags is true, and are woken by the notifyAll that follows every incoming
 * message. initializeData must run first; status data is re-requested at most every 25 seconds,
 * and event notifications trigger targeted re-retrieves chosen by condition-code prefix.
 */
package com.telvenix.dci.tsg3800.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.tsg3800.pd.utility.CommonUtils;
import com.telvenix.dci.tsg3800.pd.utility.ParseTL1Rtrv;

public class InputPort extends TSG3800DataEntity implements ITSG3800, IDataEntity {

	/**
	 * The single record that every parser call writes into and every return method reads from;
	 * reset() is called on it before each incoming message is parsed.
	 */
	private CommonData currentData = new CommonData();

	/**
	 * Null until initializeData runs, so refreshModule, refreshStatusData and processEvent must
	 * not be called before it.
	 */
	private CommonUtils utils = null;

	/**
	 * Set once an RTRV-ALM response has been parsed, and the only flag returnAlarmData waits on;
	 * no code here clears it or sends RTRV-ALM.
	 */
	private boolean alm = false;
	/**
	 * Status-side flags, one per status retrieve (COND-INP, CONF and the RTRV-DATA family).
	 * returnStatusData waits for all eleven, and refreshStatusData clears them before re-sending
	 * the same eleven commands.
	 */
	private boolean conf = false;
	private boolean cond = false;
	private boolean sais = false;
	private boolean sbpv = false;
	private boolean scrc = false;
	private boolean slos = false;
	private boolean soof = false;
	private boolean sfreq = false;
	private boolean smtie = false;
	private boolean ssql = false;
	private boolean spha = false;

	/**
	 * Parameter-side flags, one per RTRV-PRMTR response, and returnParmData waits for all nine. No
	 * code here resets them, so once a full set has arrived that method no longer blocks.
	 */
	private boolean ais = false;
	private boolean bpv = false;
	private boolean crc = false;
	private boolean los = false;
	private boolean oof = false;
	private boolean freq = false;
	private boolean mtie = false;
	private boolean sql = false;
	private boolean pri = false;
	
	/**
	 * Latches true once all twenty status and parameter flags are true at the start of a message;
	 * UI updates are pushed only after that.
	 */
	private boolean initialized = false;
	/**
	 * Keeps refreshStatusData from re-querying until returnStatusData(true) has run once, because
	 * refreshModule already requests the same status data.
	 */
	private boolean firstTime = true;
	
	public InputPort() {
		super();
		this.connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	/**
	 * Binds this object to its AID and router and builds the CommonUtils used to send commands;
	 * always returns 0.
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("InputPortType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		return 0;
	}

	/**
	 * Sends eleven status retrieves and ten parameter retrieves for this AID and clears no flag.
	 * Each flag is set later, when the matching response passes through setDataFromRtrvCmd. No
	 * branch there matches RTRV-PRMTR-CLK, so returnParmData never waits on that response.
	 */
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-COND-INP", aid);
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-DATA-AIS", aid);
		utils.issueRtrvCommand("RTRV-DATA-BPV", aid);
		utils.issueRtrvCommand("RTRV-DATA-CRC", aid);
		utils.issueRtrvCommand("RTRV-DATA-LOS", aid);
		utils.issueRtrvCommand("RTRV-DATA-OOF", aid);
		utils.issueRtrvCommand("RTRV-DATA-PHA", aid);
		utils.issueRtrvCommand("RTRV-DATA-SQL", aid);
		utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
		utils.issueRtrvCommand("RTRV-DATA-MTIE", aid);

		utils.issueRtrvCommand("RTRV-PRMTR-CLK", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-AIS", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-BPV", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-CRC", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-LOS", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-OOF", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-FREQ", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-MTIE", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PRI", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-SQL", aid);
	}

	/**
	 * Blocks until every parameter flag is true, then copies the configuration and parameter
	 * fields of currentData into a pooled InputPortMessage.
	 */
	public IStringMessage returnParmData(String aaid) {
		synchronized (this) {
			// An InterruptedException is caught and the loop re-checks the flags, so an interrupt
			// does not end the wait; only the notifyAll that follows the last missing parameter
			// response lets the caller through.
			while (!ais || !bpv || !crc || !los || !oof || !freq || !mtie || !sql || !pri) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage lmsg = MessagePool.getStringMessage("InputPortMessage");

		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());
		lmsg.setString("ModuleType", currentData.getMODULETYPE());
		lmsg.setString("FrameType", currentData.getFRAMETYPE());		
		lmsg.setString("SignalFreq", currentData.getSIGNALFREQ());
		lmsg.setString("Termination", currentData.getTERMINATION());		
		lmsg.setString("SignalType", currentData.getSIGNALTYPE());		
		lmsg.setString("Zs", currentData.getZS());
		lmsg.setString("Crc", currentData.getCRC());		
		lmsg.setString("SSM", currentData.getSSM());		
		lmsg.setString("E1SsmBit", currentData.getE1SSMBIT());
		lmsg.setString("PAisErrorCount", currentData.getPAISERCNT());		
		lmsg.setString("PAisClearCount", currentData.getPAISCLCNT());
		lmsg.setString("PAisMode", currentData.getPAISMODE());
		lmsg.setString("PBpvErrorCount", currentData.getPBPVERCNT());		
		lmsg.setString("PBpvClearCount", currentData.getPBPVCLCNT());
		lmsg.setString("PBpvMode", currentData.getPBPVMODE());
		lmsg.setString("PCrcErrorCount", currentData.getPCRCERCNT());		
		lmsg.setString("PCrcClearCount", currentData.getPCRCCLCNT());
		lmsg.setString("PCrcMode", currentData.getPCRCMODE());
		lmsg.setString("PLosErrorCount", currentData.getPLOSERCNT());		
		lmsg.setString("PLosClearCount", currentData.getPLOSCLCNT());
		lmsg.setString("PLosMode", currentData.getPLOSMODE());
		lmsg.setString("POofErrorCount", currentData.getPOOFERCNT());		
		lmsg.setString("POofClearCount", currentData.getPOOFCLCNT());
		lmsg.setString("POofMode", currentData.getPOOFMODE());
		lmsg.setString("F100LIM1", currentData.getF100LIM1());		
		lmsg.setString("F100MOD1", currentData.getF100MOD1());
		lmsg.setString("F100LIM2", currentData.getF100LIM2());
		lmsg.setString("F100MOD2", currentData.getF100MOD2());		
		lmsg.setString("F100TMPER", currentData.getF100TMPER());
		lmsg.setString("F1000LIM1", currentData.getF1000LIM1());
		lmsg.setString("F1000MOD1", currentData.getF1000MOD1());		
		lmsg.setString("F1000LIM2", currentData.getF1000LIM2());
		lmsg.setString("F1000MOD2", currentData.getF1000MOD2());
		lmsg.setString("F1000TMPER", currentData.getF1000TMPER());		
		lmsg.setString("F10000LIM1", currentData.getF10000LIM1());
		lmsg.setString("F10000MOD1", currentData.getF10000MOD1());
		lmsg.setString("F10000LIM2", currentData.getF10000LIM2());
		lmsg.setString("F10000MOD2", currentData.getF10000MOD2());
		lmsg.setString("F10000TMPER", currentData.getF10000TMPER());		
		lmsg.setString("M100LIM1", currentData.getM100LIM1());
		lmsg.setString("M100MOD1", currentData.getM100MOD1());
		lmsg.setString("M100LIM2", currentData.getM100LIM2());
		lmsg.setString("M100MOD2", currentData.getM100MOD2());
		lmsg.setString("M100TMPER", currentData.getM100TMPER());
		lmsg.setString("M1000LIM1", currentData.getM1000LIM1());
		lmsg.setString("M1000MOD1", currentData.getM1000MOD1());
		lmsg.setString("M1000LIM2", currentData.getM1000LIM2());
		lmsg.setString("M1000MOD2", currentData.getM1000MOD2());
		lmsg.setString("M1000TMPER", currentData.getM1000TMPER());
		lmsg.setString("M10000LIM1", currentData.getM10000LIM1());
		lmsg.setString("M10000MOD1", currentData.getM10000MOD1());
		lmsg.setString("M10000LIM2", currentData.getM10000LIM2());
		lmsg.setString("M10000MOD2", currentData.getM10000MOD2());		
		lmsg.setString("M10000TMPER", currentData.getM10000TMPER());
		lmsg.setString("Level", currentData.getLEVEL());
		lmsg.setString("PLevel", currentData.getPLEVEL());
		lmsg.setString("SqlMode", currentData.getSQLMODE());
		lmsg.setString("Bit", currentData.getBIT());		
		return lmsg;
	}

	/**
	 * With wait false it sends nothing and returns at once with whatever currentData holds. With
	 * wait true it first asks refreshStatusData for new data, then blocks until all eleven status
	 * flags are true.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		if (wait) {
			// On the first call firstTime is still true, so this sends nothing and the wait relies
			// on the status responses requested by refreshModule. Later calls may re-query,
			// subject to the 25-second throttle.
			refreshStatusData();
			firstTime = false;
			synchronized (this) {
				// If refreshStatusData skipped the re-query because less than 25 s had passed, the
				// flags are still true from the previous round and the loop exits at once with the
				// cached values.
				while ( !conf || !cond || !sais || !sbpv || !scrc || !slos || !soof || !sfreq || !smtie
						|| !ssql || !spha) {
					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
			}
		}
		IStringMessage lmsg = MessagePool.getStringMessage("InputPortStatusMessage");

		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());
		lmsg.setString("Mode", currentData.getMODE());
		lmsg.setString("Status", currentData.getSTATUS());		
		lmsg.setString("ModuleType", currentData.getMODULETYPE());		
		lmsg.setString("FrameType", currentData.getFRAMETYPE());
		lmsg.setString("SignalFreq", currentData.getSIGNALFREQ());		
		lmsg.setString("Termination", currentData.getTERMINATION());
		lmsg.setString("SignalType", currentData.getSIGNALTYPE());		
		lmsg.setString("Zs", currentData.getZS());
		lmsg.setString("Crc", currentData.getCRC());		
		lmsg.setString("SSM", currentData.getSSM());		
		lmsg.setString("E1SsmBit", currentData.getE1SSMBIT());
		lmsg.setString("AisErrorCount", currentData.getAISERCNT());		
		lmsg.setString("AisClearCount", currentData.getAISCLCNT());
		lmsg.setString("BpvErrorCount", currentData.getBPVERCNT());		
		lmsg.setString("BpvClearCount", currentData.getBPVCLCNT());
		lmsg.setString("CrcErrorCount", currentData.getCRCERCNT());		
		lmsg.setString("CrcClearCount", currentData.getCRCCLCNT());
		lmsg.setString("LosErrorCount", currentData.getLOSERCNT());		
		lmsg.setString("LosClearCount", currentData.getLOSCLCNT());
		lmsg.setString("OofErrorCount", currentData.getOOFERCNT());		
		lmsg.setString("OofClearCount", currentData.getOOFCLCNT());		
		lmsg.setString("A1", currentData.getA1());
		lmsg.setString("B1", currentData.getB1());		
		lmsg.setString("A100", currentData.getA100());
		lmsg.setString("B100", currentData.getB100());
		lmsg.setString("F100", currentData.getF100());
		lmsg.setString("F1000", currentData.getF1000());
		lmsg.setString("F10000", currentData.getF10000());		
		lmsg.setString("M100", currentData.getM100());
		lmsg.setString("M1000", currentData.getM1000());
		lmsg.setString("M10000", currentData.getM10000());
		lmsg.setString("SLevel", currentData.getSLEVEL());
		return lmsg;
	}

	/**
	 * Blocks until an RTRV-ALM response has been parsed, then returns the alarm arrays from
	 * currentData as an AlarmDataMessage.
	 */
	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			while (!alm) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("StatusAlarm", currentData.getSALRM());
		lalarm_data_msg.setStringArray("StatusAlarmAid", currentData.getSALRMAID());
		lalarm_data_msg.setStringArray("StatusNtfcncde", currentData.getSNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("StatusCondType", currentData.getSCONDTYPE());
		lalarm_data_msg.setStringArray("StatusCondScr", currentData.getSCONDSCR());
		return lalarm_data_msg;
	}

	/**
	 * Entry point for every response and notification for this port, and currentData is reset for
	 * each of them. The message's Command string decides the rest: EventNotification goes to
	 * processEvent, while each known RTRV name, matched ignoring case, is parsed into currentData
	 * and sets its flag. Unknown commands still wake all waiters.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Uses the flags as they stood before this message, so UI notification starts with the
		// message after the one that completes the set. For example, if the PRMTR-SQL response is
		// the last one missing, it sets sql but initialized stays false until the next message
		// arrives. alm plays no part.
		initialized = initialized ||
		        conf && cond && sais && sbpv && scrc && slos && soof && sfreq && smtie
		        && ssql && spha && ais && bpv && crc && los && oof && freq && mtie && sql && pri;
		String lcommand = arspmsg.getString("Command");
		// A new parser is built for each message, bound to this AID and to the shared currentData
		// record it writes into.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();
		// Matched case-sensitively, unlike the RTRV names below; a notification's command matches
		// none of those, so it sets no flag.
		if (lcommand.equals("AlarmNotification")) {
		} else if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		// Each branch parses one response type into currentData before setting its flag, so a
		// waiter woken below already sees the parsed values.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")) {
			lparser.parseRtrv_Alarm(arspmsg);
			alm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-COND-INP")) {
			lparser.parseRtrv_Cond_INP(arspmsg);
			cond = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf_INP(arspmsg);
			conf = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-AIS")) {
			lparser.parseRtrv_Data_AIS(arspmsg);
			sais = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-BPV")) {
			lparser.parseRtrv_Data_BPV(arspmsg);
			sbpv = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-CRC")) {
			lparser.parseRtrv_Data_CRC(arspmsg);
			scrc = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-LOS")) {
			lparser.parseRtrv_Data_LOS(arspmsg);
			slos = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-OOF")) {
			lparser.parseRtrv_Data_OOF(arspmsg);
			soof = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-FREQ")) {
			lparser.parseRtrv_Data_Freq(arspmsg);
			sfreq = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-MTIE")) {
			lparser.parseRtrv_Data_MTIE(arspmsg);
			smtie = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-PHA")) {
			lparser.parseRtrv_Data_PHA(arspmsg);
			spha = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-SQL")) {
			lparser.parseRtrv_Data_SQL(arspmsg);
			ssql = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-AIS")) {
			lparser.parseRtrv_Prmtr_AIS(arspmsg);
			ais = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-BPV")) {
			lparser.parseRtrv_Prmtr_BPV(arspmsg);
			bpv = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CRC")) {
			lparser.parseRtrv_Prmtr_CRC(arspmsg);
			crc = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-LOS")) {
			lparser.parseRtrv_Prmtr_LOS(arspmsg);
			los = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OOF")) {
			lparser.parseRtrv_Prmtr_OOF(arspmsg);
			oof = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FREQ")) {
			lparser.parseRtrv_Prmtr_Freq(arspmsg);
			freq = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE")) {
			lparser.parseRtrv_Prmtr_MTIE(arspmsg);
			mtie = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PRI")) {
			lparser.parseRtrv_Prmtr_Pri(arspmsg);
			pri = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SQL")) {
			lparser.parseRtrv_Prmtr_SQL(arspmsg);
			sql = true;
		}
		// Three methods wait here on different flag sets, so every waiter is woken. It runs for every
		// message, including notifications that set no flag.
		synchronized (this) {
			this.notifyAll();
		}
		// Pushes the updated record to the UI through the router, only after waiters have been
		// woken and only once initialized has latched.
		if (initialized) {
			currentData.notifyUI(pdRouter);
		}
	}

	/**
	 * Re-requests the eleven status retrieves, throttled by the inherited statusTime. With
	 * statusTime at 100000, a call at 120000 does nothing because 120000 is not greater than
	 * 125000; a call at 126000 sets statusTime to 126000 and sends. Parameter flags are untouched.
	 */
	public void refreshStatusData() {
		if (firstTime) {
			return;
		}
		long currentTime = System.currentTimeMillis();
		if (currentTime > statusTime + 25000L) {
			statusTime = currentTime;
			
            // The flags are cleared before the commands go out, so a waiting returnStatusData
            // cannot exit on flags left over from the previous round.
            cond = false;
            conf = false;
            sais = false;
            sbpv = false;
            scrc = false;
            slos = false;
            soof = false;
            spha = false;
            ssql = false;
            sfreq = false;
            smtie = false;

            utils.issueRtrvCommand("RTRV-COND-INP", aid);
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueRtrvCommand("RTRV-DATA-AIS", aid);
            utils.issueRtrvCommand("RTRV-DATA-BPV", aid);
            utils.issueRtrvCommand("RTRV-DATA-CRC", aid);
            utils.issueRtrvCommand("RTRV-DATA-LOS", aid);
            utils.issueRtrvCommand("RTRV-DATA-OOF", aid);
            utils.issueRtrvCommand("RTRV-DATA-PHA", aid);
            utils.issueRtrvCommand("RTRV-DATA-SQL", aid);
            utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
            utils.issueRtrvCommand("RTRV-DATA-MTIE", aid);
			
		}
	}	

    /**
     * Reacts to an event notification for this port: it takes the condition string from
     * utils.parseEventNotification and, by its leading three characters, re-retrieves what that
     * code affects. Most branches schedule a delayed retrieve; codes with empty branches, and any
     * prefix not listed, do nothing.
     */
    public void processEvent(IStringMessage arspmsg) {
    	String condstr = utils.parseEventNotification(arspmsg);
    	utils.getCondType(arspmsg);
    	arspmsg.getString("EventType");
    	
    	// Branches are tested top to bottom and the first matching prefix wins. RTRV-PRMTR-REF
    	// requests are sent with an empty AID instead of this port's.
    	if (condstr.startsWith("005")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-PRI", aid); 
    	}else if (condstr.startsWith("006")) {
    	}else if (condstr.startsWith("007")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SQL", aid);
    	}else if (condstr.startsWith("009") || condstr.startsWith("010")) {
    	}else if (condstr.startsWith("011")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
    	}else if (condstr.startsWith("012")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
    	}else if (condstr.startsWith("015") || condstr.startsWith("016")) {
    	}else if (condstr.startsWith("035")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
    	}else if (condstr.startsWith("048")) {
    		// These codes, and 088 and 089 below, log a warning and ask the network element to
    		// refresh everything through refreshModule(""), instead of re-reading single items.
    		DCILog.warning("Event Notification", "FactoryDefault", "ALL", null, null, aid);
    		pdRouter.getNetworkElement().refreshModule("");
    	}else if (condstr.startsWith("049")) {
    		DCILog.warning("Event Notification", "UserDefault", "ALL", null, null, aid);
    		pdRouter.getNetworkElement().refreshModule("");
    	}else if (condstr.startsWith("050")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
    	}else if (condstr.startsWith("051")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
    	}else if (condstr.startsWith("052")) {
    		// Re-reads the AIS, BPV, CRC, LOS and OOF parameter groups together. Their flags stay
    		// true, so returnParmData does not wait for these replies.
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
    	}else if (condstr.startsWith("053")) {
    	}else if (condstr.startsWith("054")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
    	}else if (condstr.startsWith("059")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
    	}else if (condstr.startsWith("060")) {
    		// Unlike the other branches, these send RTRV-COND-INP at once rather than delayed.
    		utils.issueRtrvCommand("RTRV-COND-INP", aid);
    	}else if (condstr.startsWith("061")) {
    		utils.issueRtrvCommand("RTRV-COND-INP", aid);
    	}else if (condstr.startsWith("066")) {
    		// Codes 066 to 069 each re-request the MTIE parameters, and 074 to 077 below do the
    		// same for FREQ.
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
    	}else if (condstr.startsWith("067")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
    	}else if (condstr.startsWith("068")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
    	}else if (condstr.startsWith("069")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
    	}else if (condstr.startsWith("074")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
    	}else if (condstr.startsWith("075")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
    	}else if (condstr.startsWith("076")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
    	}else if (condstr.startsWith("077")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
    	}else if (condstr.startsWith("080")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
    	}else if (condstr.startsWith("081")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
    	}else if (condstr.startsWith("082") || condstr.startsWith("083") ||
    			  condstr.startsWith("084") || condstr.startsWith("085") ||
    			  condstr.startsWith("086") || condstr.startsWith("087")) {
    	}else if (condstr.startsWith("088")) {
    		DCILog.warning("Event Notification", "UserDefault", "ALL", null, null, aid);
    		pdRouter.getNetworkElement().refreshModule("");
    	}else if (condstr.startsWith("089")) {
    		DCILog.warning("Event Notification", "FactoryDefault", "ALL", null, null, aid);
    		pdRouter.getNetworkElement().refreshModule("");
    	}else if (condstr.startsWith("090")) {
    	}else if (condstr.startsWith("094")) {
    	}else if (condstr.startsWith("097")) {
    	}else if (condstr.startsWith("098")) {
    	}else if (condstr.startsWith("099")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SQL", aid);
    	}else if (condstr.startsWith("100")) {
    		// Codes 100, 130, 134, 138 and 146 re-read the port configuration. This delayed
    		// request does not clear conf, so a status wait in progress is not held back by it.
    		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    	}else if (condstr.startsWith("106")) {
    		// close the connection after a restart notification
    		DCILog.warning("Event Notification", "Restart", aid, null, null,
					pdRouter.getNetworkElement().getConnectionName());
			// The close request is a pooled CloseConnectionMessage inside an envelope keyed by the
			// element's connection name, handed to the router through update.
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(pdRouter.getNetworkElement()
					.getConnectionName());
			IStringMessage lsm = MessagePool.getStringMessage("CloseConnectionMessage");
			lme.addMessage(lsm);
			pdRouter.update(lme);
    	}else if (condstr.startsWith("112") || condstr.startsWith("113") ||
    			  condstr.startsWith("114")
    			  ) {
    	}else if (condstr.startsWith("117") || condstr.startsWith("118")) {
    	}else if (condstr.startsWith("122") || condstr.startsWith("123") ||
    			  condstr.startsWith("124") || condstr.startsWith("125")) {
    	}else if (condstr.startsWith("128")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
    	}else if (condstr.startsWith("129")) {
    	}else if (condstr.startsWith("130")) {
    		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    	}else if (condstr.startsWith("131")) {
    	}else if (condstr.startsWith("134")) {
    		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    	}else if (condstr.startsWith("137")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
    	}else if (condstr.startsWith("138")) {
    		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    	}else if (condstr.startsWith("140")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
    	}else if (condstr.startsWith("141")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
    	}else if (condstr.startsWith("146")) {
    		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    	}else if (condstr.startsWith("149")) {
    	}
    	
    }	
	
}
