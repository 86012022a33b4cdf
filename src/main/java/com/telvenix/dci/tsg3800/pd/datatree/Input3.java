package com.telvenix.dci.tsg3800.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.tsg3800.pd.utility.CommonUtils;
import com.telvenix.dci.tsg3800.pd.utility.ParseTL1Rtrv;

/**
 * The Input3 Class represents an input module with 3 input ports.
 */
public class Input3 extends TSG3800DataEntity implements ITSG3800, IDataEntity {
	private CommonData currentData = new CommonData();
	/**
	 * Stays null until initializeData runs. Any call that uses utils before that fails.
	 */
	private CommonUtils utils = null;

	/**
	 * Must agree with the size of handles and the three fixed suffix checks in the routing
	 * methods.
	 */
	private int numports = 3;
	
	// Handles to the 3 ports (index 0 is unused).
	private IDataEntity[] handles = new IDataEntity[4];

	private boolean alarmReceived = false;
	private boolean refReceived = false;
	private boolean versionReceived = false;
	private boolean netypeReceived = false;
	private boolean confReceived = false;
	private boolean delayReceived = false;
	private boolean initialized = false;
	private boolean firstTime = false;
	
	/**
	 * Input3 class constructor.
	 * 
	 */
	public Input3() {
		// Set an instance of the Connection State Context
		connectionContext = ConnectionStateContext.getConnectionStateContext();

	}

	/**
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#initializeData(String,
	 *      IPDRouter)
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		// aid must be set before the port loop, since each port AID is built from it.
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("InputType");
		
		pdRouter = arouter;
		// Built only after pdRouter is set, because it is created with the router.
		utils = new CommonUtils(pdRouter);

		int totalCommands = 0;
		// Ports are numbered 1 to numports, so handles needs numports + 1 slots. For example,
		// module "A" gets ports "A-1", "A-2" and "A-3".
		for (int i=1;i<=numports;i++) {
			
			handles[i] = new InputPort();
			String portaid = aid + '-' + String.valueOf(i);
			int numcmds = handles[i].initializeData(portaid, pdRouter);
			totalCommands = totalCommands + numcmds;
		}

		// Sum of the command counts reported by the three ports.
		return totalCommands;
	}

	/**
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#refreshModule()
	 */
	public void refreshModule() {
	}

	/**
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnParmData(String)
	 */
	public IStringMessage returnParmData(String aaid) {
		// Port requests are told apart only by their AID suffix. The module AID itself must not
		// end in "-1", "-2" or "-3", or module requests would go to a port.
		if (aaid.endsWith("-1"))
			return handles[1].returnParmData(aaid);
		else if (aaid.endsWith("-2"))
			return handles[2].returnParmData(aaid);
		else if (aaid.endsWith("-3"))
			return handles[3].returnParmData(aaid);
		else {
			// Generate a InputMessage.
			IStringMessage lmsg = MessagePool.getStringMessage("InputMessage");

			// Set up the string message.
			lmsg.setString("AID", aid);
			lmsg.setString("AidType", currentData.getAIDTYPE());
			// The port count is reported as fixed text, separate from numports.
			lmsg.setString("Ports", "3");
			
			return lmsg;
		}
	}

	/**
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnStatusData(String,
	 *      boolean)
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// Runs at most once per true setting of firstTime, and only for a waiting caller. The flag
		// is cleared before the commands go out.
		if (firstTime && wait) {
			firstTime = false;
			// aid must be at least four characters long, or substring throws.
			String taid = aid.substring(0,4);
			// Request status data for AIS, BPV, CRC, LOS, OOF.
			utils.issueRtrvCommand("RTRV-DATA-AIS", taid);
			utils.issueRtrvCommand("RTRV-DATA-BPV", taid);
			utils.issueRtrvCommand("RTRV-DATA-CRC", taid);
			utils.issueRtrvCommand("RTRV-DATA-LOS", taid);
			utils.issueRtrvCommand("RTRV-DATA-OOF", taid);

			// Request status data for PHA, SQL, FREQ, MTIE.
			utils.issueRtrvCommand("RTRV-DATA-PHA", taid);
			utils.issueRtrvCommand("RTRV-DATA-SQL", taid);
			utils.issueRtrvCommand("RTRV-DATA-FREQ", taid);
			utils.issueRtrvCommand("RTRV-DATA-MTIE", taid);

		}

		if (aaid.endsWith("-1"))
			return handles[1].returnStatusData(aaid, wait);
		else if (aaid.endsWith("-2"))
			return handles[2].returnStatusData(aaid, wait);
		else if (aaid.endsWith("-3"))
			return handles[3].returnStatusData(aaid, wait);
		else {
			// Generate a InputStatusMessage.
			IStringMessage lmsg = MessagePool
					.getStringMessage("InputStatusMessage");
			// Set up the string message.
			lmsg.setString("AID", aid);
			lmsg.setString("AidType", currentData.getAIDTYPE());

			return lmsg;
		}
	}

	/**
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnAlarmData(String)
	 */
	public IStringMessage returnAlarmData(String aaid) {
		if (aaid.endsWith("-1"))
			return handles[1].returnAlarmData(aaid);
		else if (aaid.endsWith("-2"))
			return handles[2].returnAlarmData(aaid);
		else if (aaid.endsWith("-3"))
			return handles[3].returnAlarmData(aaid);
		else {
			// Generate a AlarmDataMessage.
			IStringMessage lmsg = MessagePool
					.getStringMessage("AlarmDataMessage");

			// Set up the string message.
			lmsg.setString("AID", aid);
			lmsg.setString("AidType", currentData.getAIDTYPE());

			return lmsg;
		}
	}

	/**
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnLEDInfo(String)
	 */
	public IStringMessage returnLEDInfo(String aaid) {
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		ledmsg.setString("Power", "Green");
		
		boolean minor = false;
		boolean major = false;
		// We need the reference.
		INetworkElement ne = pdRouter.getNetworkElement();
		// The key includes the trailing colon and space and must match it exactly.
		IStringMessage lmsg = ne.returnParmData("SYS");
		String refaid = lmsg.getString("Reference AID: ");
		// LED state is built from the network element's data for each port, not from the handles
		// directly.
		String paid = aaid + "-1";
		lmsg = ne.returnStatusData(paid, false);
		// Reference turns green only when this port is the system reference and its status is OK.
		// Nothing here sets it to any other colour.
		if (paid.equals(refaid)) {
			String refstatus = lmsg.getString("Status");
			if (refstatus.equalsIgnoreCase("OK"))
				ledmsg.setString("Reference", "Green");
		}
		lmsg = ne.returnAlarmData(paid);
		String[] ntfcncdes = lmsg.getStringArray("StatusNtfcncde");
		String[] alrms = lmsg.getStringArray("StatusAlarm");
		// ntfcncdes is indexed with the alarm index, so it must be at least as long as alrms.
		for (int i = 0; i < alrms.length; i++) {
			// Any port reporting alarm code "34" turns ModuleFault red. Later ports never clear
			// it.
			if (alrms[i] != null && alrms[i].equals("34"))
				ledmsg.setString("ModuleFault", "Red");
			if (ntfcncdes[i] != null && ntfcncdes[i].equals("MN"))
				minor = true;
			if (ntfcncdes[i] != null && ntfcncdes[i].equals("MJ"))
				major = true;
			if (ntfcncdes[i] != null && ntfcncdes[i].equals("CR"))
				major = true;
			// A null alarm entry ends the scan by pushing i to the array length. Entries after the
			// first null are ignored, but the severity checks above have already run for that
			// index.
			if (alrms[i] == null)
				i = alrms.length;
		}
		// Major and minor both turn the same port LED red. Clearing minor only stops it from being
		// set a second time.
		if (major) {
			ledmsg.setString("PortFault1", "Red");
			minor = false;
		}
		if (minor)
			ledmsg.setString("PortFault1", "Red");
		
		paid = aaid + "-2";
		lmsg = ne.returnStatusData(paid, false);
		if (paid.equals(refaid)) {
			String refstatus = lmsg.getString("Status");
			if (refstatus.equalsIgnoreCase("OK"))
				ledmsg.setString("Reference", "Green");
		}
		lmsg = ne.returnAlarmData(paid);
		ntfcncdes = lmsg.getStringArray("StatusNtfcncde");
		alrms = lmsg.getStringArray("StatusAlarm");
		// The flags are reset for each port, so one port's severity does not carry into the next
		// port's LED.
		minor = false;
		major = false;
		for (int i = 0; i < alrms.length; i++) {
			if (alrms[i] != null && alrms[i].equals("34"))
				ledmsg.setString("ModuleFault", "Red");
			if (ntfcncdes[i] != null && ntfcncdes[i].equals("MN"))
				minor = true;
			if (ntfcncdes[i] != null && ntfcncdes[i].equals("MJ"))
				major = true;
			if (ntfcncdes[i] != null && ntfcncdes[i].equals("CR"))
				major = true;
			if (alrms[i] == null)
				i = alrms.length;
		}
		if (major) {
			ledmsg.setString("PortFault2", "Red");
			minor = false;
		}
		if (minor)
			ledmsg.setString("PortFault2", "Red");
		
		paid = aaid + "-3";
		lmsg = ne.returnStatusData(paid, false);
		if (paid.equals(refaid)) {
			String refstatus = lmsg.getString("Status");
			if (refstatus.equalsIgnoreCase("OK"))
				ledmsg.setString("Reference", "Green");
		}
		lmsg = ne.returnAlarmData(paid);
		ntfcncdes = lmsg.getStringArray("StatusNtfcncde");
		alrms = lmsg.getStringArray("StatusAlarm");
		minor = false;
		major = false;
		for (int i = 0; i < alrms.length; i++) {
			if (alrms[i] != null && alrms[i].equals("34"))
				ledmsg.setString("ModuleFault", "Red");
			if (ntfcncdes[i] != null && ntfcncdes[i].equals("MN"))
				minor = true;
			if (ntfcncdes[i] != null && ntfcncdes[i].equals("MJ"))
				major = true;
			if (ntfcncdes[i] != null && ntfcncdes[i].equals("CR"))
				major = true;
			if (alrms[i] == null)
				i = alrms.length;
		}
		if (major) {
			ledmsg.setString("PortFault3", "Red");
			minor = false;
		}
		if (minor)
			ledmsg.setString("PortFault3", "Red");

		return ledmsg;
	}

	/**
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#setDataFromRtrvCmd(IStringMessage)
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Once true, this stays true because it is ORed with its own previous value.
		initialized = initialized
				|| (refReceived && versionReceived && alarmReceived
						&& confReceived && delayReceived && netypeReceived);

		String lcommand = arspmsg.getString("Command");
		// The module's alarm entry is set to "XX" before the response reaches the ports. Here the
		// command is compared ignoring case, but the notification checks below are case-sensitive.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")) {
			INetworkElement ne = pdRouter.getNetworkElement();
			ne.setAlarm(aid, "XX");
		}

		String laid = arspmsg.getString("AID");
		// Responses for a single port go only to that port. All others are broadcast to every port
		// below.
		if (laid.endsWith("-1"))
			handles[1].setDataFromRtrvCmd(arspmsg);
		else if (laid.endsWith("-2"))
			handles[2].setDataFromRtrvCmd(arspmsg);
		else if (laid.endsWith("-3"))
			handles[3].setDataFromRtrvCmd(arspmsg);
		else {
			// Not port specific: pass it on to every port.
			for (int i=1;i<=numports;i++) {
				// Ports are null until initializeData has run.
				if (handles[i] != null)
					handles[i].setDataFromRtrvCmd(arspmsg);
			}		
		}

		// The parser is built only for its side effects on currentData. It must run before reset,
		// which clears what was parsed for the next response.
		new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();
		
		// After an alarm notification, the full alarm list is requested again with an empty AID.
		if (lcommand.equals("AlarmNotification")) {
			processEvent(arspmsg);
			utils.issueRtrvCommand("RTRV-ALM", "");
		}
		
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}
		
	}

	public void refreshStatusData() {
	}

	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
		utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// Only the leading code of the condition string picks a branch. The first match wins, and
		// codes that are not listed do nothing. condstr must not be null.
		if (condstr.startsWith("005")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PRI", aid);
		} else if (condstr.startsWith("003")) {
			// LIU inserted
			DCILog.warning("Event Notification", "NewModule", aid, null, null);
			// Both insertion and removal send a NewAidMessage, so the receiver has to re-examine
			// the AIDs either way.
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(pdRouter
					.getNetworkElement().getConnectionName());
			IStringMessage lsm = MessagePool.getStringMessage("NewAidMessage");
			lme.addMessage(lsm);
			pdRouter.update(lme);
			return;
	
		} else if (condstr.startsWith("004")) {
			// LIU removed
			DCILog.warning("Event Notification", "ModuleRemoved", aid, null, null);
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(pdRouter
					.getNetworkElement().getConnectionName());
			IStringMessage lsm = MessagePool.getStringMessage("NewAidMessage");
			lme.addMessage(lsm);
			pdRouter.update(lme);
			return;
			
		} else if (condstr.startsWith("006")) {
		} else if (condstr.startsWith("007")) {
			// PMMIT
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SQL", aid);

		} else if (condstr.startsWith("009")) {
			
		} else if (condstr.startsWith("010")) {
			
		} else if (condstr.startsWith("011")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
		} else if (condstr.startsWith("012")) {
			//Retrieve reference state
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
		} else if (condstr.startsWith("015")) {//card failure
			
		} else if (condstr.startsWith("016")) {
		} else if (condstr.startsWith("035")) {
			// Association state changed which means primary ref state could have changed.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");	
		} else if (condstr.startsWith("048")) {
			DCILog.warning("Event Notification", "FactoryDefault", "ALL", null, null,aid);
			// Refreshes the whole network element, not just this module.
			pdRouter.getNetworkElement().refreshModule("");
		} else if (condstr.startsWith("049")) {
			DCILog.warning("Event Notification", "UserDefault", "ALL", null, null,aid);
			pdRouter.getNetworkElement().refreshModule("");
		} else if (condstr.startsWith("050")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
		} else if (condstr.startsWith("051")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
		} else if (condstr.startsWith("052")) {
			//send RTRV-PRMTR-AIS, BPV, CRC, LOS, OOF
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
		} else if (condstr.startsWith("053")) {
			//Do nothing to allow for new PRI if that is used.
		} else if (condstr.startsWith("054")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
		} else if (condstr.startsWith("059")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
		} else if (condstr.startsWith("060")) {
			//LOL0
		} else if (condstr.startsWith("061")) {
			//LOL1
		} else if (condstr.startsWith("066")) {
			//Mtie0 - warn
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condstr.startsWith("067")) {
			//Mtie1 - warn
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condstr.startsWith("068")) {
			//LOS0
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condstr.startsWith("069")) {
			//LOS1
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condstr.startsWith("074")) {
			//Freq0 - warn
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		} else if (condstr.startsWith("075")) {
			//Freq1 - warn
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		} else if (condstr.startsWith("076")) {
			//LOS0
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		} else if (condstr.startsWith("077")) {
			//LOS1 - warn
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		} else if (condstr.startsWith("080")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
		} else if (condstr.startsWith("081")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
		} else if (condstr.startsWith("082")) {
			//LOS0
		} else if (condstr.startsWith("083")) {
			//LOS1
		} else if (condstr.startsWith("084")) {
			//LOS0
		} else if (condstr.startsWith("085")) {
			//LOS1
		} else if (condstr.startsWith("086")) {
			//Association0
		} else if (condstr.startsWith("087")) {
			//Association1
		} else if (condstr.startsWith("088")) {
			DCILog.warning("Event Notification", "UserDefault", "ALL", null, null,aid);
			pdRouter.getNetworkElement().refreshModule("");
		} else if (condstr.startsWith("089")) {
			DCILog.warning("Event Notification", "FactoryDefault", "ALL", null, null,aid);
			pdRouter.getNetworkElement().refreshModule("");
		} else if (condstr.startsWith("090")) {
			//Do nothing to allow for new PRI if that is used.
		} else if (condstr.startsWith("094")) {
			//Do nothing to allow for new PRI if that is used.
		} else if (condstr.startsWith("097")) {
			//Do nothing to allow for new PRI if that is used.
		} else if (condstr.startsWith("098")) {
			//Do nothing to allow for new PRI if that is used.
		} else if (condstr.startsWith("099")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SQL", aid);
		} else if (condstr.startsWith("100")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condstr.startsWith("101")) {
			//A warn about permission denied.
		} else if (condstr.startsWith("102")) {
			//A warn about permission denied.
		} else if (condstr.startsWith("103")) {
			//A warn about permission denied.
		} else if (condstr.startsWith("104")) {
			//A warn about permission denied.
		} else if (condstr.startsWith("105")) {
		} else if (condstr.startsWith("106")) {
			//get rid of everything
			DCILog.warning("Event Notification", "Restart", aid, null, null, pdRouter.getNetworkElement().getConnectionName());
	
			// A restart event closes the connection instead of refreshing data.
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(pdRouter
					.getNetworkElement().getConnectionName());
			IStringMessage lsm = MessagePool.getStringMessage("CloseConnectionMessage");
			lme.addMessage(lsm);
			pdRouter.update(lme);
			return;
		} else if (condstr.startsWith("107")) {
			// Backup restore done
		} else if (condstr.startsWith("112")) {
			//Ignore general completion event.
		} else if (condstr.startsWith("113")) {
			//Ignore input failure event.
		} else if (condstr.startsWith("114")) {
			//Echo completion event
		} else if (condstr.startsWith("117")) {
			//Pavlov success event
		} else if (condstr.startsWith("118")) {
			//Ignore LOS-INP
		} else if (condstr.startsWith("122")) {
			//LOW 
			//INPUT PORT LOW SIGNAL QOS ALARM
			//A low signal quality setting has been detected
			//on an input port.
		} else if (condstr.startsWith("123")) {
			//Clear LOW
			//INPUT PORT LOW SIGNAL QUALITY CLEARED
			//Low signal quality has cleared from an input port.
		} else if (condstr.startsWith("124")) {
			//MED
			//INPUT PORT MEDIUM SIGNAL QOS ALARM
			//A medium signal quality setting has been detected
			//on an input port.
		} else if (condstr.startsWith("125")) {
			//Clear MED
			//Medium signal quality has cleared from an input port.
		} else if (condstr.startsWith("128")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
		} else if (condstr.startsWith("129")) {
			//Do nothing to allow for new PRI if that is used.
		} else if (condstr.startsWith("130")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
			
		} else if (condstr.startsWith("131")) {
			//Do nothing to allow for new PRI if that is used.
		} else if (condstr.startsWith("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condstr.startsWith("137")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
		} else if (condstr.startsWith("138")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condstr.startsWith("140")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
		} else if (condstr.startsWith("141")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
		} else if (condstr.startsWith("146")) {
			//EXCESSIVE ERRORS AND BPV SA
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);

		} else if (condstr.startsWith("149")) {
			//CLEARED EXCESSIVE ERRORS AND BPV SA
		}
		
	}

}
