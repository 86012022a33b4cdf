/*
 * Keeps the cached state of one input port, identified by its AID, and hands it out as string
 * messages. Retrieve responses arrive through setDataFromRtrvCmd, which resets the shared
 * CommonData, picks a ParseTL1Rtrv method by the response's "Command" string to fill it, sets that
 * command's flag and wakes waiting threads. returnParmData, returnStatusData and returnAlarmData
 * wait on this object's monitor until their commands' flags are set, then copy CommonData fields
 * into pooled messages. processEvent maps a notification's condition type to follow-up retrieve
 * commands through CommonUtils. initializeData must run first, because it sets the router and
 * creates the CommonUtils that processEvent dereferences.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

/**
  * This is a PortAgent Class which contains the current state of the CCInput Port
  * It is updated from the retrieve responses passed to setDataFromRtrvCmd.
  */

public class PD3279000000A00Port extends SSU2000DataEntity implements ISSU2000,IDataEntity
{
    /**
     * Single holder written by the parser and read by every return method; the reset-and-parse
     * step and each message build happen while holding this object's monitor, so a message is
     * never built from a half-parsed response.
     */
    private CommonData currentData;
    /**
     * Alarm names by position, handed to CommonData in initializeData and returned as the
     * AlarmName array; only indexes 0 to 9 are assigned, so the later slots stay null.
     */
    private String [] names;
    /**
     * Null until initializeData runs, and processEvent uses it without a check.
     */
    private CommonUtils utils     = null;

    /**
     * Each flag turns true once its response has been parsed and is never cleared here, so after
     * the first response of a kind the matching waits return at once.
     */
    private boolean          alm                  = false;
    private boolean          salarm               = false;
    private boolean          palarm               = false;
    private boolean          peltime              = false;

    private boolean          conf      = false;
    /**
     * Together with pbpv, plos, pinput, pmtie and ppbo, this gates returnParmData: all six must
     * have been seen.
     */
    private boolean          name      = false;
    private boolean          pais      = false;  private boolean pbpv      = false;
    private boolean          pcrc      = false;  private boolean plos      = false;
    private boolean          poof      = false;  private boolean pinput    = false;
    private boolean          pmtie     = false;  private boolean ppbo      = false;
    /**
     * dinput and sinput gate returnStatusData.
     */
    private boolean          dinput    = false;
    private boolean          sinput    = false;

    /**
     * Latches true once all ten gating flags are set. It is computed before the current command is
     * handled, so the response that sets the last flag does not notify the UI; the next response
     * does.
     */
    private boolean          initialized           = false;
    /**
     * Set by refreshModule; the next response after initialization performs a reset(true) and
     * clears it, so the reset happens once per request.
     */
    private boolean isCardDataRetrieved = false;

    /**
      * Constructor
      */
    public PD3279000000A00Port() {
        currentData = new CommonData();
        // Only 32 slots exist, so any alarm position beyond 31 has no name.
        names = new String[32];

        // connectionContext is an inherited field shared with other entities through the static
        // accessor.
        connectionContext = ConnectionStateContext.getConnectionStateContext();

       // Positions match the alarm array order returned by CommonData; empty strings mark
       // positions with no name.
       names[0] = "LOS";
       names[1] = "";
       names[2] = "";
       names[3] = "BPV";
       names[4] = "";
       names[5] = "Hardware Config";
       names[6] = "Clock PLL";
       names[7] = "Phase Hardware";
       names[8] = "Phase 3 sigma";
       names[9] = "Phase alignment";
    }


    /**
      * initializeData: Performs initialization of this PortAgent
      * according to the AID and the given router
      */
    public int initializeData(String alias, IPDRouter prouter) {
	// aid and pdRouter are inherited fields. processEvent calls this method again, which replaces
	// utils and re-applies the AID, type and names; the return value is always 0.
	aid = alias;
	currentData.setAID(aid);
        currentData.setAIDTYPE("CCInputPortType");
	pdRouter = prouter;
        utils = new CommonUtils(pdRouter);
	currentData.setAlarmName(names);
	return 0;
    }


    /**
     * The alias argument is unused; the message always describes this port's own aid.
     */
    public IStringMessage returnParmData(String alias) {
	synchronized (this) {
	    // Each response sets only one flag and wakes every waiter, so the condition is checked
	    // again after each wake-up. An interrupt is swallowed and the wait resumes, so this call
	    // returns only after all six parameter responses have been parsed.
	    while (!name || !pbpv  || !plos   ||
		   !pinput || !pmtie || !ppbo) {
		try {
		    this.wait();
		} catch (InterruptedException e) {}
	    }

	// Built while still holding the monitor, so setDataFromRtrvCmd cannot reset currentData
	// halfway through the copy.
	IStringMessage lmsg = MessagePool.getStringMessage("CCInputPortMessage");
	lmsg.setString("AID", aid);
        lmsg.setString("AidType", currentData.getAIDTYPE());
	lmsg.setString("Name", currentData.getNAME());
	lmsg.setString("BPVErrorCount", currentData.getBERRCNT());
	lmsg.setString("BPVClearCount", currentData.getBCLRCNT());
	lmsg.setString("LOSErrorCount", currentData.getLERRCNT());
	lmsg.setString("LOSClearCount", currentData.getLCLRCNT());
	lmsg.setString("FAE",           currentData.getFAE());
	lmsg.setString("FAC",           currentData.getFAC());
	lmsg.setString("FBE",           currentData.getFBE());
	lmsg.setString("FBC",           currentData.getFBC());
	lmsg.setString("FATAU",         currentData.getFATAU());
	lmsg.setString("FBTAU",         currentData.getFBTAU());
	lmsg.setString("InputPState",   currentData.getINPSTATE());
	lmsg.setString("InputPriority", currentData.getINPRI());
	lmsg.setString("InputPQL",      currentData.getINPQL());
	lmsg.setString("InputMode",     currentData.getINMODE());
	lmsg.setString("InputZS",       currentData.getINZS());
	lmsg.setString("EL1T10",        currentData.getEL1T10());
	lmsg.setString("EL1T100",       currentData.getEL1T100());
	lmsg.setString("EL1T1K",        currentData.getEL1T1K());
	lmsg.setString("EL1T10K",       currentData.getEL1T10K());
	lmsg.setString("EL1T100K",      currentData.getEL1T100K());
	lmsg.setString("EL2T10",        currentData.getEL2T10());
	lmsg.setString("EL2T100",       currentData.getEL2T100());
	lmsg.setString("EL2T1K",        currentData.getEL2T1K());
	lmsg.setString("EL2T10K",       currentData.getEL2T10K());
	lmsg.setString("EL2T100K",      currentData.getEL2T100K());
	lmsg.setString("CL1T10",        currentData.getCL1T10());
	lmsg.setString("CL1T100",       currentData.getCL1T100());
	lmsg.setString("CL1T1K",        currentData.getCL1T1K());
	lmsg.setString("CL1T10K",       currentData.getCL1T10K());
	lmsg.setString("CL1T100K",      currentData.getCL1T100K());
	lmsg.setString("CL2T10",        currentData.getCL2T10());
	lmsg.setString("CL2T100",       currentData.getCL2T100());
	lmsg.setString("CL2T1K",        currentData.getCL2T1K());
	lmsg.setString("CL2T10K",       currentData.getCL2T10K());
	lmsg.setString("CL2T100K",      currentData.getCL2T100K());
	lmsg.setString("PBOMode",       currentData.getPBO_MODE());
        lmsg.setString("StatusInputPState", currentData.getSINPSTATE());
        lmsg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());

	return lmsg;
	}
    }

    /**
     * When flag is true, refreshStatusData is called before waiting; the wait below still needs
     * both status flags.
     */
    public IStringMessage returnStatusData(String alias, boolean flag) {
	if (flag)
	    refreshStatusData();

	synchronized (this) {
	    // Blocks until both the data-input and status-input responses have been parsed at least
	    // once.
	    while (!dinput || !sinput) {
		try {
		    this.wait();
		} catch (InterruptedException e) {}
	    }

	// StatusInputPState also appears in the parameter message, read from the same CommonData
	// field.
	IStringMessage lstatus_msg =
	    MessagePool.getStringMessage("CCInputModuleStatusMessage");
	lstatus_msg.setString("AID", aid);
        lstatus_msg.setString("AidType", currentData.getAIDTYPE());
	lstatus_msg.setString("FrequencyA", (currentData.getFREQA()));
	lstatus_msg.setString("FrequencyB", (currentData.getFREQB()));
	lstatus_msg.setString("BPVError",    currentData.getBPVERR());
	lstatus_msg.setString("BPVClear",    currentData.getBPVCLR());
	lstatus_msg.setString("LOSError",    currentData.getLOSERR());
	lstatus_msg.setString("LOSClear",    currentData.getLOSCLR());
	lstatus_msg.setString("StatusInputMStat",  currentData.getSINMSTAT());
	lstatus_msg.setString("StatusInputPState", currentData.getSINPSTATE());
	lstatus_msg.setString("PHA",         currentData.getPHA());
	lstatus_msg.setString("PHB",         currentData.getPHB());
	lstatus_msg.setString("StatusInputPQL",   currentData.getSINPQL());
	return lstatus_msg;
	}
    }

    public IStringMessage returnAlarmData(String alias) {
	synchronized (this) {
	    // Requires both the alarm retrieve and the alarm-parameter retrieve.
	    while (!alm || !palarm) {
		try {
		    this.wait();
		} catch (InterruptedException e) {}
	    }

	IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
	lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
	// Arrays are passed as whole arrays, so index i of each array describes the same alarm as
	// AlarmName[i].
	lalarm_data_msg.setStringArray("AlarmName",       currentData.getAlarmName());
	lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
	lalarm_data_msg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
	lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
	lalarm_data_msg.setStringArray("Level",           currentData.getALEVEL());
	lalarm_data_msg.setStringArray("ClearDelay",      currentData.getCLEARDELAY());
	lalarm_data_msg.setStringArray("StartDelay",      currentData.getSTARTDELAY());
	return lalarm_data_msg;
	}
    }

    /**
     * Always returns null, so callers must handle a null message.
     */
    public IStringMessage returnLEDInfo(String alias) {
        return null;
    }

    /**
     * Only marks a pending card reset; it takes effect in setDataFromRtrvCmd after initialization.
     */
    public void refreshModule() {
        isCardDataRetrieved = true;
    }


public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        // Evaluated outside the lock. Example: when nine flags are set and RTRV-STATUS-INPUT
        // arrives, initialized is still false here, sinput becomes true below, and no UI notify
        // happens until the next response.
        initialized = initialized || ((name && pbpv && plos && pinput &&
                                       pmtie && ppbo && dinput && sinput &&
                                       alm && palarm));

        // The response must carry a Command string; the equals calls below dereference it.
        String lcommand = arspmsg.getString("Command");

        synchronized (this) {
        // A fresh parser for each response, bound to the shared currentData and this port's aid.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

        // initialize the current data
        currentData.reset();

        // notifications are not handled here
        if (lcommand.equals("AlarmNotification"))
            ;
        else if(lcommand.equals("EventNotification"))
            ;

        else if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
                 lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            // Both alarm retrieve forms go to the same parser method and set the same flag.
            lparser.parseRtrv_Alm(arspmsg);  alm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
            lparser.parseRtrv_Prmtr_Alarm(arspmsg);  palarm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
            // Ensures the name is an empty string, whatever reset leaves, if the parser sets none.
            currentData.setNAME("");
            lparser.parseRtrv_Name(arspmsg);  name = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-BPV")) {
            lparser.parseRtrv_Prmtr_BPV(arspmsg);  pbpv = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-LOS")) {
            lparser.parseRtrv_Prmtr_LOS(arspmsg);  plos = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CCINP")) {
            lparser.parseRtrv_Prmtr_CCInp(arspmsg);  pinput = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE")) {
            lparser.parseRtrv_Prmtr_MTIE(arspmsg);  pmtie = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PBO")) {
            lparser.parseRtrv_Prmtr_PBO(arspmsg);  ppbo = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-DATA-INPUT")) {
            lparser.parseRtrv_Data_Input(arspmsg);  dinput = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT")) {
            lparser.parseRtrv_Status_Input(arspmsg);  sinput = true;
        }

        // Runs for every command, including notifications and commands with no branch. The nested
        // lock is on the monitor already held, which Java permits reentrantly.
        synchronized (this)  {
            this.notifyAll();
        }

        // The UI is notified only after initialization; before that, responses only fill
        // currentData and wake waiters.
        if (initialized) {
            if (isCardDataRetrieved) {
                // The card-level reset runs once per refreshModule call and then the flag is
                // cleared.
                currentData.reset(true);
                isCardDataRetrieved = false;
            }
            currentData.notifyUI(pdRouter);
        }
        }
    }


    /**
     * The condition string and type come from CommonUtils. Immediate commands are issued right
     * away; delayed ones are issued by CommonUtils at a later time.
     */
    public void processEvent(IStringMessage arspmsg) {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        String eventtype = arspmsg.getString("EventType");
        // Condition types are matched as exact strings, so a type not listed below triggers
        // nothing.
        if (condtype.equals("129")) {
            // NEW-EQPT
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            // LED data is fetched for this aid only, after the immediate configuration retrieve
            // for all modules.
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            // Registers this aid as a module on the network element before logging it.
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        }
        else if (condtype.equals("130")) {
            // RMV-EQPT
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
            // After a removal, configuration and LED data are refetched for every module.
            utils.issueDelayedRtrvCommand("RTRV-LED",  "ALL");
        }
        else if (condtype.equals("131")) {
            // INIT-SYS
            utils.issueRtrvCommand("RTRV-CONF", aid);
            // Same follow-up as the RST-EQPT branch: immediate configuration for this aid, then
            // delayed LED data.
            utils.issueDelayedRtrvCommand("RTRV-LED",  aid);
        }
        else if (condtype.equals("132")) {
            // RST-EQPT
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED",  aid);
        }
        else if (condtype.equals("133")) {
            // CANC-RST-EQPT: nothing to retrieve
        }
        else if (condtype.equals("134")) {
            // RST
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("144")) {
            // INIT-REG-CCINP (Status of Input Module)
            utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
        }
        else if (condtype.equals("146")) {
            // INIT-SYS-"ALL" (PBO)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
        }
        else if (condtype.equals("148")) {
            // INIT-SYS-"ALL" (OPERMODE)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OPERMODE", "");
        }
        else if (condtype.equals("193")) {
            // INIT-REG-CCINP (Frequency)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
        }
        else if (condtype.equals("194")) {
            // INIT-REG-CCINP (BPV)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
        }
        else if (condtype.equals("195")) {
            // INIT-REG-CCINP (INMODE)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        }
        else if (condtype.equals("196")) {
            // INIT-REG-CCINP (INPQL)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
        }
        else if (condtype.equals("197")) {
            // INIT-REG-CCINP (INPQL)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
        }
        else if (condtype.equals("198")) {
            // INIT-REG-CCINP (INPRI)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
        }
        else if (condtype.equals("199")) {
            // INIT-REG-CCINP (INPSTATE)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
        }
        else if (condtype.equals("200")) {
            // INIT-REG-CCINP (INPSATE)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
        }
        else if (condtype.equals("201")) {
            // INIT-REG-CCINP (FA_MEAS)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
        }
        else if (condtype.equals("202")) {
            // INIT-REG-CCINP (FB_MEAS)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
        }
        else if (condtype.equals("203")) {
            // INIT-REG-CCINP (F_MEAS)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
        }
        else if (condtype.equals("204")) {
            // INIT-REG-CCINP (MTIE)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        }
        else if (condtype.equals("205")) {
            // INIT-REG-CCINP (ZS)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
        }
        else if (condtype.equals("206")) {
            // INIT-REG-CCINP (SRC_QUALITY)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
        }
        else if (condtype.equals("207")) {
            // INIT-REG-OC3 (BERT)
            if (condstr.indexOf("AIS")>=0)  utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
            // Each parameter is checked separately, so a condition string naming both BPV and LOS
            // issues two retrieves.
            if (condstr.indexOf("BPV")>=0)  utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
            if (condstr.indexOf("CRC")>=0)  utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
            if (condstr.indexOf("LOS")>=0)  utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
            if (condstr.indexOf("OOF")>=0)  utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
        }
        else if (condtype.equals("208")) {
            // INIT-REG-OC12 (BERT)
            if (condstr.indexOf("AIS")>=0)  utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
            // Same substring rules as the branch above; a name appearing anywhere in the string
            // counts.
            if (condstr.indexOf("BPV")>=0)  utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
            if (condstr.indexOf("CRC")>=0)  utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
            if (condstr.indexOf("LOS")>=0)  utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
            if (condstr.indexOf("OOF")>=0)  utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
        }
        else if (condtype.equals("209")) {
            // INIT-REG-STM1 (SFBER)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        }
        else if (condtype.equals("210")) {
            // INIT-REG-STM1 (SDBER)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        }
        else if (condtype.equals("211")) {
            // INIT-REG-STM1/SETS (PARAM_MTIE)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        }
        else if (condtype.equals("212")) {
            // INIT-REG-STM1 (MTIE_MEAS)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        }
        else if (condtype.equals("213")) {
            // INIT-SYS-"ALL" (status PBO)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
        }
        else if (condtype.equals("214")) {
            // INIT-REG-CCINP (REF_BYPASS)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        }
        else if (condtype.equals("224")) {
            //DOMAIN
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        }
        else if (condtype.equals("251")) {
            //HWD
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("252")) {
            //HWD
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);

        }
        else if (condtype.equals("253")) {
            // Uses only the first five characters of aid, so aid must be at least five characters
            // long or substring throws.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid.substring(0, 5));
        }
        else if (condtype.equalsIgnoreCase("254")&&condstr.indexOf("Save") == -1) {
            // Unless the condition string contains "Save", the port re-initializes and marks a
            // card reset. The gating flags stay set, so pending waits are not blocked again.
            initializeData(aid, pdRouter);
            refreshModule();
            String addr = null;
            // "ALL" and an empty aid are both logged under the network element's connection name;
            // any other aid is logged as itself.
            if(aid.equalsIgnoreCase("ALL"))
                addr = pdRouter.getNetworkElement().getConnectionName();
            else if(aid.equals(""))
                addr = pdRouter.getNetworkElement().getConnectionName();
            else
                addr = aid;
            // The test is greater than zero, so a phrase starting at index 0 of the condition
            // string is not logged; a string containing both phrases logs two warnings.
            if(condstr.indexOf("User Default") > 0)
                DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
            if(condstr.indexOf("Factory Default") > 0)
                DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
        }
    }

	public void refreshStatusData() {
		long lcurtime = System.currentTimeMillis();
	}


}
