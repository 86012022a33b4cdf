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
 * Data entity for one DS1 input port. It caches parsed TL1 RTRV responses in currentData, and the
 * returnXxx methods block until the responses they depend on have arrived at least once.
 */
public class PD30132000B04Port extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {

	// GUI related information
	private CommonData currentData = new CommonData();

	// Temp variable to store the input port name list
	private String[] names = new String[32];

	private CommonUtils utils = null;

	private boolean alm = false;

	private boolean salarm = false;

	private boolean palarm = false;

	private boolean peltime = false;

	private boolean conf = false;

	private boolean name = false;

	private boolean pais = false;

	private boolean pbpv = false;

	private boolean pcrc = false;

	private boolean plos = false;

	private boolean poof = false;

	private boolean pfreq = false;

	private boolean pinput = false;

	private boolean pmtie = false;

	private boolean ppbo = false;

	private boolean dfreq = false;

	private boolean dinput = false;

	private boolean sinput = false;

	private boolean initialized = false;

	// Flag to notify if full data is available for this card
	// or it's children
	private boolean isCardDataRetrieved = false;

	// Constructor
	public PD30132000B04Port() {
		super();

		connectionContext = ConnectionStateContext.getConnectionStateContext();

		// --- Initialize the names
		// Input Port Parameter
		names[0] = "LOS";
		// Only indexes 0 to 14 are filled. The remaining slots of the 32-entry array stay null and
		// are passed along unchanged by setAlarmName.
		names[1] = "AIS";
		names[2] = "OOF";
		names[3] = "BPV";
		names[4] = "CRC";
		names[5] = "MTIE/L1";
		names[6] = "MTIE/L2";
		names[7] = "PQL";
		names[8] = "SSM";
		names[9] = "Ref Qualifier";
		names[10] = "Clk PLL";
		names[11] = "Input PLL";
		// Status
		names[12] = "Phase Hardware fault";
		names[13] = "FREQ";
		// Phase
		names[14] = "Hardware Config";
	}

	/**
	 * Input Port Data Entity Initialization.
	 * 
	 * @param String
	 *            aaid - the port identifier.
	 * @param IPDRouter
	 *            arouter - the PDRouter controlling this Data Entity.
	 * @return int - Error Code. 0 means no error.
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		// Initialize Data
		aid = aaid;

		// The AID and type are stored before any response is parsed, so every message built later
		// carries them.
		currentData.setAID(aid);

		currentData.setAIDTYPE("DS1InputPortType");

		pdRouter = arouter;

		// CommonUtils needs the router, so it can only be built here and not in the constructor.
		utils = new CommonUtils(pdRouter);

		// Set the port names
		currentData.setAlarmName(names);

		// This method always returns 0.
		return (0);
	}

	/**
	 * Returns the latest data available.
	 * 
	 * @param String
	 *            aaid - the AID to get the data for.
	 * @return IStringMessage - the output message containing the data.
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {
		// Wait until the completion of the initialization
		synchronized (this) {
			// Blocks until every parameter retrieval has been parsed once. The flags are only ever
			// set to true, so after the first full set of responses this never waits again. An
			// interrupt is swallowed and the loop waits again, so the caller stays blocked until
			// the missing responses arrive.
			while (!name || !pais || !pbpv || !pcrc || !plos || !poof
					|| !pfreq || !pinput || !pmtie || !ppbo) {
				try {
					wait();
				} catch (InterruptedException ex) {
				}
			}
		}

		IStringMessage lmsg = MessagePool
				.getStringMessage("DS1InputPortMessage");

		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());
		lmsg.setString("Name", currentData.getNAME());
		lmsg.setString("AISErrorCount", currentData.getAERRCNT());
		lmsg.setString("AISClearCount", currentData.getACLRCNT());
		lmsg.setString("BPVErrorCount", currentData.getBERRCNT());
		lmsg.setString("BPVClearCount", currentData.getBCLRCNT());
		lmsg.setString("CRCErrorCount", currentData.getCERRCNT());
		lmsg.setString("CRCClearCount", currentData.getCCLRCNT());
		lmsg.setString("LOSErrorCount", currentData.getLERRCNT());
		lmsg.setString("LOSClearCount", currentData.getLCLRCNT());
		lmsg.setString("OOFErrorCount", currentData.getOERRCNT());
		lmsg.setString("OOFClearCount", currentData.getOCLRCNT());
		lmsg.setString("FAE", currentData.getFAE());
		lmsg.setString("FAC", currentData.getFAC());
		lmsg.setString("FBE", currentData.getFBE());
		lmsg.setString("FBC", currentData.getFBC());
		lmsg.setString("FATAU", currentData.getFATAU());
		lmsg.setString("FBTAU", currentData.getFBTAU());
		lmsg.setString("InputPState", currentData.getINPSTATE());
		lmsg.setString("InputPriority", currentData.getINPRI());
		lmsg.setString("InputPQL", currentData.getINPQL());
		lmsg.setString("InputMode", currentData.getINMODE());
		lmsg.setString("SSM", currentData.getSSM());
		lmsg.setString("InputZS", currentData.getINZS());
		lmsg.setString("InputCRC", currentData.getINCRC());
		lmsg.setString("Gain", currentData.getGAIN());
		lmsg.setString("CSFLT", currentData.getCSFLT());
		lmsg.setString("InputBit", currentData.getINBIT());

		lmsg.setString("EL1T10", currentData.getEL1T10());
		lmsg.setString("EL1T100", currentData.getEL1T100());
		lmsg.setString("EL1T1K", currentData.getEL1T1K());
		lmsg.setString("EL1T10K", currentData.getEL1T10K());
		lmsg.setString("EL1T100K", currentData.getEL1T100K());
		lmsg.setString("EL2T10", currentData.getEL2T10());
		lmsg.setString("EL2T100", currentData.getEL2T100());
		lmsg.setString("EL2T1K", currentData.getEL2T1K());
		lmsg.setString("EL2T10K", currentData.getEL2T10K());
		lmsg.setString("EL2T100K", currentData.getEL2T100K());
		lmsg.setString("CL1T10", currentData.getCL1T10());
		lmsg.setString("CL1T100", currentData.getCL1T100());
		lmsg.setString("CL1T1K", currentData.getCL1T1K());
		lmsg.setString("CL1T10K", currentData.getCL1T10K());
		lmsg.setString("CL1T100K", currentData.getCL1T100K());
		lmsg.setString("CL2T10", currentData.getCL2T10());
		lmsg.setString("CL2T100", currentData.getCL2T100());
		lmsg.setString("CL2T1K", currentData.getCL2T1K());
		lmsg.setString("CL2T10K", currentData.getCL2T10K());
		lmsg.setString("CL2T100K", currentData.getCL2T100K());
		lmsg.setString("PBOMode", currentData.getPBO_MODE());

		lmsg.setString("StatusInputPState", currentData.getSINPSTATE());
		lmsg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());

		return (lmsg);
	}

	/**
	 * Returns the latest status data available.
	 * 
	 * @param String
	 *            aaid - the AID to get the data for.
	 * @param boolean
	 *            wait - whether or not to wait for data requests.
	 * @return IStringMessage - the output message containing the data.
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// refreshStatusData issues no commands, so wait=true adds nothing. The method still blocks
		// on the latches below.
		if (wait) {
			// Issue the necessary refresh commands
			refreshStatusData();
		}
		// Wait on the initialization latches
		synchronized (this) {
			// Status readers depend only on the frequency, input data and input status retrievals.
			// Any response wakes this loop, which then re-checks just these three flags.
			while (!dfreq || !dinput || !sinput) {
				try {
					wait();
				} catch (InterruptedException ex) {
				}
			}
		}

		// Send the message
		IStringMessage lstatus_msg = MessagePool
				.getStringMessage("DS1InputModuleStatusMessage");

		lstatus_msg.setString("AID", aid);
		lstatus_msg.setString("AidType", currentData.getAIDTYPE());
		lstatus_msg.setString("FrequencyA", currentData.getFREQA());
		lstatus_msg.setString("FrequencyB", currentData.getFREQB());
		lstatus_msg.setString("AISError", currentData.getAISERR());
		lstatus_msg.setString("AISClear", currentData.getAISCLR());
		lstatus_msg.setString("BPVError", currentData.getBPVERR());
		lstatus_msg.setString("BPVClear", currentData.getBPVCLR());
		lstatus_msg.setString("CRCError", currentData.getCRCERR());
		lstatus_msg.setString("CRCClear", currentData.getCRCCLR());
		lstatus_msg.setString("LOSError", currentData.getLOSERR());
		lstatus_msg.setString("LOSClear", currentData.getLOSCLR());
		lstatus_msg.setString("OOFError", currentData.getOOFERR());
		lstatus_msg.setString("OOFClear", currentData.getOOFCLR());
		lstatus_msg.setString("StatusInputMStat", currentData.getSINMSTAT());
		lstatus_msg.setString("StatusInputPState", currentData.getSINPSTATE());
		lstatus_msg.setString("PHA", currentData.getPHA());
		lstatus_msg.setString("PHB", currentData.getPHB());
		lstatus_msg.setString("StatusInputPQL", currentData.getSINPQL());

		return (lstatus_msg);
	}

	/**
	 * Return the alarm data for the supplied AID.
	 * 
	 * @param String
	 *            aaid - the AID to get the data for.
	 * @return IStringMessage - the message containing the alarm data.
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {
		// Wait for the alarm and the alarm parameter retrieval
		synchronized (this) {
			// Alarm data needs both the alarm list and the alarm parameters. Either response alone
			// is not enough.
			while (!alm || !palarm) {
				try {
					wait();
				} catch (InterruptedException ex) {
				}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool
				.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());

		lalarm_data_msg.setStringArray("ConditionString", currentData
				.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData
				.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData
				.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData
				.getCLEARDELAY());
		lalarm_data_msg
				.setStringArray("StartDelay", currentData.getSTARTDELAY());

		return (lalarm_data_msg);
	}

	/**
	 * Handles the return of an RTRV command.
	 * 
	 * @param IStringMessage
	 *            arspmsg - the response message returned.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Initialization Status
		if (!initialized
				&& (name && pais && pbpv && pcrc && plos && poof && pfreq
						&& pinput && pmtie && ppbo && dfreq && dinput && sinput
						&& alm && palarm)) {
			// This check runs before the current response sets its flag. initialized therefore
			// turns true only on the call after all fifteen flags are set, and the response that
			// completes the set does not itself reach notifyUI.
			initialized = true;
		}

		// --- Get the response command
		String lcommand = arspmsg.getString("Command");

		// Create the command parser
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// The shared data is reset before each parse, so every response is handled from the same
		// starting state.
		currentData.reset();

		// Autonomous notifications get no handling here
		if (lcommand.equals("AlarmNotification")) {

		} else if (lcommand.equals("EventNotification")) {
		}

		// Each branch parses one response and then raises its latch. The flag must be set before
		// the synchronized notifyAll below; the monitor hand-off is what makes the new value
		// visible to threads waiting in the returnXxx methods.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {

			// The name is cleared first so an empty RTRV-NAME response leaves an empty name rather
			// than the previous one.
			currentData.setNAME("");
			lparser.parseRtrv_Name(arspmsg);
			name = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-AIS")) {
			lparser.parseRtrv_Prmtr_AIS(arspmsg);
			pais = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-BPV")) {
			lparser.parseRtrv_Prmtr_BPV(arspmsg);
			pbpv = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CRC")) {
			lparser.parseRtrv_Prmtr_CRC(arspmsg);
			pcrc = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-LOS")) {
			lparser.parseRtrv_Prmtr_LOS(arspmsg);
			plos = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OOF")) {
			lparser.parseRtrv_Prmtr_OOF(arspmsg);
			poof = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FREQ")) {
			lparser.parseRtrv_Prmtr_Freq(arspmsg);
			pfreq = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-INPUT")) {

			lparser.parseRtrv_Prmtr_Input(arspmsg);
			pinput = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE")) {
			lparser.parseRtrv_Prmtr_MTIE(arspmsg);
			pmtie = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PBO")) {
			lparser.parseRtrv_Prmtr_PBO(arspmsg);
			ppbo = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-FREQ")) {
			lparser.parseRtrv_Data_Freq(arspmsg);
			dfreq = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-INPUT")) {
			lparser.parseRtrv_Data_Input(arspmsg);
			dinput = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT")) {
			lparser.parseRtrv_Status_Input(arspmsg);
			sinput = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
			// RTRV-REF is parsed but raises no latch, so no reader waits on it.
			lparser.parseRtrv_Ref(arspmsg);
		}

		// Wakes all waiters after every response, whatever the command. Each waiter re-checks its
		// own flags, so wakeups for unrelated commands are harmless.
		synchronized (this) {
			notifyAll();
		}

		// Only notify if the data should be updated
		if (initialized == true) {
			// Reset specific flags if full data has been retrieved
			if (isCardDataRetrieved) {
				// Set by refreshModule, so after a restore event the next response triggers a
				// reset(true) once before the UI is notified.
				currentData.reset(true);
				isCardDataRetrieved = false;
			}

			currentData.notifyUI(pdRouter);
		}
	}

	/**
	 * Process the asynchronous event defined by ssm.
	 * 
	 * @param IStringMessage
	 *            arspmsg - the response containing the autonomous message info.
	 */
	public void processEvent(IStringMessage arspmsg) {
		// utils is created in initializeData, so events must not be processed before that call.
		String condstr = utils.parseEventNotification(arspmsg);

		String condtype = utils.getCondType(arspmsg);

		String etype = arspmsg.getString("EventType");

		// Each condition type maps to the retrievals that refresh the data it affects. Delayed
		// retrievals go through issueDelayedRtrvCommand; the immediate ones use issueRtrvCommand.
		if (condtype.equals("129"))
		{
			// Issue appropriate RTRV Commands
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);

			// The module is registered with the network element in addition to the configuration
			// refresh for ALL.
			pdRouter.getNetworkElement().addModule(aid);

			DCILog.warning("Event Notification", "NewModule", aid, null, null,
					aid);

		} else if (condtype.equals("130"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			// Unlike the case above, both retrievals here are delayed and target ALL instead of
			// this port.
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");

		} else if (condtype.equals("131"))
		{
			// issue appropriate RTRV commands
			// need a RTRV-CONF and RTRV-LED
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);

		} else if (condtype.equals("132"))
		{
			// Issue appropriate commands
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);

		} else if (condtype.equals("133"))
		{
			// No action needed

		} else if (condtype.equals("134"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);

		} else if (condtype.equals("144"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);

		} else if (condtype.equals("146"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");

		} else if (condtype.equals("193"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("194"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("195"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);

		} else if (condtype.equals("196"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("197"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("198"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("199"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
			// Condition 199 also issues RTRV-REF with an empty aid. Its response is parsed but
			// sets no latch.
			utils.issueDelayedRtrvCommand("RTRV-REF", "");

		} else if (condtype.equals("200"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("201"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("202"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("203"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("204"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);

		} else if (condtype.equals("205"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("206"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("207"))
		{
			// Retrieve the parameters of each alarm named in the
			// condition string
			if (condstr.indexOf("AIS") >= 0) {
				// These are substring matches on the condition string. One string naming several
				// alarms issues one retrieval per match, and a match anywhere in the text counts.
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
			}

			if (condstr.indexOf("BPV") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
			}

			if (condstr.indexOf("CRC") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
			}

			if (condstr.indexOf("LOS") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
			}

			if (condstr.indexOf("OOF") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
			}

		} else if (condtype.equals("208"))
		{
			// Issue appropriate RTRV commands
			if (condstr.indexOf("AIS") >= 0) {
				// Same per-alarm retrievals as the case above.
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
			}

			if (condstr.indexOf("BPV") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
			}

			if (condstr.indexOf("CRC") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
			}

			if (condstr.indexOf("LOS") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
			}

			if (condstr.indexOf("OOF") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
			}

		} else if (condtype.equals("209"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);

		} else if (condtype.equals("210"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);

		} else if (condtype.equals("211"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);

		} else if (condtype.equals("212"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);

		} else if (condtype.equals("213"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");

		} else if (condtype.equals("214"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);

		} else if (condtype.equals("224"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);

		} else if (condtype.equals("251"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);

		} else if (condtype.equals("252"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);

		} else if (condtype.equals("253"))
		{
			// Issue appropriate RTRV commands
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid
					.substring(0, 5));

		} else if (condtype.equalsIgnoreCase("254")
				&& (condstr.indexOf("Save") == -1))
		{
			// Restore finished: mark the card for a full data refresh
			refreshModule();

			// The log target is the connection name when the aid is ALL (any case) or empty, and
			// the aid itself otherwise.
			String addr = null;
			if (aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else {
				if (aid.equals("")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else {
					addr = aid;
				}
			}

			if (condstr.indexOf("User Default") > 0) {
				DCILog.warning("Event Notification", "UserDefault", aid, null,
						null, addr);
			}

			if (condstr.indexOf("Factory Default") > 0) {
				DCILog.warning("Event Notification", "FactoryDefault", aid,
						null, null, addr);
			}
		}
	}

	/**
	 * Refresh the status data; currently issues no commands.
	 */
	public void refreshStatusData() {
		// The timestamp is not used further. This method issues no retrievals.
		long cur_time_millis = System.currentTimeMillis();

	}

	/**
	 * This entity supplies no LED information and always returns null.
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		return null;

	}

	@Override
	public void refreshModule() {
		// This only marks the card. The actual reset(true) happens in setDataFromRtrvCmd on the
		// next response handled after initialization.
		isCardDataRetrieved = true;

	}
}
