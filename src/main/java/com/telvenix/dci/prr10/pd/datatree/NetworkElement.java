/*
 * Tracks inventory and alarm state for seventeen fixed AID slots and builds a data entity for each
 * module that is present. The constructor seeds parallel arrays indexed by slot, with slot 0 as
 * the system entity. buildDataTree registers three retrieve listeners, then polls until
 * setConfigData has counted down their responses. If none reported FAIL, it creates module
 * entities by reflection, issues alarm retrieves, registers notification listeners and returns one
 * config message per module. Afterwards, AID-based accessors go through getAidIndex to reach a
 * slot's handle. The counter, the success flag and the status array are written by setConfigData
 * and read by the polling loops.
 */
package com.telvenix.dci.prr10.pd.datatree;

import com.telvenix.dci.prr10.pd.listeners.AlarmNotificationListener;
import com.telvenix.dci.prr10.pd.listeners.EventNotificationListener;
import com.telvenix.dci.prr10.pd.listeners.RtrvAlarmListener;
import com.telvenix.dci.prr10.pd.listeners.RtrvConfListener;
import com.telvenix.dci.prr10.pd.listeners.RtrvNETypeListener;
import com.telvenix.dci.prr10.pd.utility.ClassName;
import com.telvenix.dci.prr10.pd.utility.CommonUtils;
import com.telvenix.dci.prr10.pd.utility.KeepAliveThread;
import com.telvenix.dci.prr10.pd.utility.ProcessCommand;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.sm.utility.Utility;

/**
 * Builds and Maintains the Network Element's modules.
 * 
 */
public class NetworkElement implements IPRR10, INetworkElement {

	/**
	 * Fixed AID name for each slot. Every 17-element array here uses the same index, and
	 * getAidIndex turns an AID string back into that index.
	 */
	private String[] aid = new String[17];

	/**
	 * "OK" marks a slot whose module is present. Otherwise the value is the empty string, or
	 * whatever status RTRV-CONF reported; createDataEntities clears it if the slot's entity cannot
	 * be built.
	 */
	private String[] status = new String[17];

	private String[] type = new String[17];

	/**
	 * Highest alarm code per slot, one of CL, MN, MJ or CR, where CL means clear.
	 */
	private String[] ntfcncde = new String[17];

	/**
	 * Filled from RTRV-CONF for mapped slots only; slots with no matching location stay null.
	 */
	private String[] hardwarepart = new String[17];

	private String[] hardwarerev = new String[17];

	private String[] description = new String[17];

	/**
	 * Highest alarm across all slots, returned by getAlarm for a null or ALL AID.
	 */
	private String hntfcncde = "CL";

	/**
	 * Entity per slot. Slot 0 is built in the constructor; other slots are filled by
	 * createDataEntities only where status is OK.
	 */
	private IDataEntity[] handles = new IDataEntity[17];

	private String connectionName = null;

	private String netype = null;

	private String tid = null;

	/**
	 * One pending response each for RTRV-NETYPE, RTRV-CONF and RTRV-ALRMS; buildDataTree waits
	 * until this reaches zero.
	 */
	private int initialCommands = 3;

	/**
	 * Running sum of the command counts returned by each module's initializeData.
	 */
	private int totalCommands = 0;

	private IConnectionContext connectionContext = null;

	private IPDRouter pdRouter;

	/**
	 * Stays null until initialConfigInfo() runs; getInitialConfigInfo polls on it.
	 */
	private IStringMessage initialConfigInfo = null;

	private KeepAliveThread kaThread = null;

	private ProcessCommand cmdThread = null;

	private boolean createcomplete = false;

	private CommonUtils utils = null;

	/**
	 * Cleared by a FAIL response, which makes buildDataTree return null and stops the wait in
	 * getInitialConfigInfo.
	 */
	private boolean success = true;

	public NetworkElement(String aName, IPDRouter arouter) {
		connectionName = aName;
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);

		// Every slot starts absent (empty status) with a clear alarm, until RTRV-CONF reports
		// otherwise.
		for (int i = 0; i < aid.length; i++) {
			ntfcncde[i] = "CL";
			type[i] = "";
			status[i] = "";
		}

		pdRouter.setNetworkElement(this);
		/* Initialize the Aid names */
		aid[0] = "SYS";
		aid[1] = "CTL-A";
		aid[2] = "CTL-B";
		aid[3] = "OSC-A";
		aid[4] = "OSC-B";
		aid[5] = "OTP-3";
		aid[6] = "OTP-4";
		aid[7] = "OTP-5";
		aid[8] = "OTP-6";
		aid[9] = "OTP-7";
		aid[10] = "OTP-8";
		aid[11] = "OTP-9";
		aid[12] = "OTP-10";
		aid[13] = "OTP-11";
		aid[14] = "OTP-12";
		aid[15] = "OTP-13";
		aid[16] = "OTP-14";

		// The system slot counts as present from the start; no RTRV-CONF location maps to index 0,
		// so this stays OK.
		status[0] = "OK";

		// Built eagerly so setConfigData can pass every initial response to it before
		// createDataEntities runs, which begins at slot 1.
		handles[0] = new PRRSystem();
		handles[0].initializeData(aid[0], pdRouter);

	}

	/**
	 * Build the network tree
	 * 
	 */

	public IMessageEnvelope buildDataTree() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		if (!pdRouter.isConnectionOpen()) {
			return null;
		}
		Utility.setStatusText(pdRouter, "Fetching Initial Data");
		initializeNetworkElement();
		// Polls every 500 ms until all three initial responses are counted. FAIL also decrements,
		// so a failed command still ends this loop. An interrupt is ignored and the wait
		// continues; a closed connection returns null.
		while (initialCommands > 0) {
			try {
				Thread.sleep(500);
				if (pdRouter.isConnectionOpen() == false) {
					return null;
				}
			}

			catch (InterruptedException lie) {
			}
		}
		if (success) {
			// The order matters. createDataEntities clears the status of slots it cannot build, so
			// initialConfigInfo below lists only modules that have an entity.
			handles[0].refreshModule();
			createDataEntities();
			initializeDataTree();

			if (pdRouter.isConnectionOpen() == false) {
				return null;
			}
			// Builds the returned envelope and, as a side effect, sets initialConfigInfo, which
			// releases callers waiting in getInitialConfigInfo.
			return (initialConfigInfo());
		} else {
			return null;
		}
	}

	public IStringMessage buildModule(String aaid) {
		return null;
	}

	public void addModule(String aaid) {
	}

	/**
	 * Decrement InitialCommands Counter.
	 * 
	 */
	private void decrementInitialCommands() {
		// Called exactly once for each FAIL, RTRV-NETYPE, RTRV-CONF or RTRV-ALRMS response passed
		// to setConfigData.
		initialCommands--;
	}

	/**
	 * Connection Name getter.
	 * 
	 */
	public String getConnectionName() {
		return connectionName;
	}

	/**
	 * Initial Configuration Information as an IMessage.
	 * 
	 */
	public IStringMessage getInitialConfigInfo() {
		// Blocks until initialConfigInfo() has run, polling every 100 ms. Returns null if a FAIL
		// response arrived, the connection is closed or the thread is interrupted.
		while (initialConfigInfo == null && success && pdRouter.isConnectionOpen()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException lie) {
				Thread.currentThread().interrupt();
				return initialConfigInfo;
			}
		}
		return initialConfigInfo;
	}

	/**
	 * Latest Alarm Status for an AID as a StringMessage.
	 * 
	 */
	public IStringMessage returnAlarmData(String aaid) {
		// getAidIndex maps an unrecognised AID to slot 0, so such requests reach the system
		// entity.
		return handles[getAidIndex(aaid)].returnAlarmData(aaid);
	}

	/**
	 * The IDataEntity for an AID.
	 * 
	 */
	private IDataEntity returnHandle(String aaid) {
		return handles[getAidIndex(aaid)];
	}

	/**
	 * Latest Parameter Status for an AID as a StringMessage.
	 * 
	 */
	public IStringMessage returnParmData(String aaid) {
		return handles[getAidIndex(aaid)].returnParmData(aaid);
	}

	/**
	 * Latest LED Information for an AID as a StringMessage.
	 * 
	 */
	public IStringMessage returnLEDInfo(String aaid) {
		return handles[getAidIndex(aaid)].returnLEDInfo(aaid);
	}

	/**
	 * Refresh the module for an AID with RTRV commands.
	 * 
	 */
	public void refreshModule(String aaid) {
		handles[getAidIndex(aaid)].refreshModule();
	}

	/**
	 * Latest Status Data for an AID.
	 * 
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		return handles[getAidIndex(aaid)].returnStatusData(aaid, wait);
	}

	/**
	 * Process the Initial Command Responses. Decrements the InitialCommands. On Fail, success is cleared.
	 * 
	 */

	public void setConfigData(String acmd, IStringMessage arspmsg) {

		// Any other command name leaves the counter untouched, so only these four cases move
		// buildDataTree forward.
		if (acmd.equalsIgnoreCase("FAIL")) {
			decrementInitialCommands();
			success = false;
		} else if (acmd.equalsIgnoreCase("RTRV-NETYPE")) {
			decrementInitialCommands();
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
			// The TID comes from the response's SID field and is shared with the router.
			tid = arspmsg.getString("SID");
			pdRouter.setTid(tid);
			netype = lrsp.getLine();
		} else if (acmd.equalsIgnoreCase("RTRV-CONF")) {
			decrementInitialCommands();
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
			// Each inventory line is split on ':' and ','. The first token is a location, mapped
			// below to a slot index. For example, "2-03" gives index 8 (OTP-6), and the next four
			// tokens fill status, description, part and revision.
			while (lrsp.hasMoreLines()) {
				ResponseData lline = new ResponseData(lrsp.getLine(), ":,");
				String loc = lline.nextToken();
				int index = 0;
				// The locations do not map in slot order: 1-01 maps to OSC-A at 3, while 1-02 and
				// 1-03 map to the CTL slots 1 and 2.
				if (loc.equals("1-01")) {
					index = 3;
				} else if (loc.equals("1-02")) {
					index = 1;
				} else if (loc.equals("1-03")) {
					index = 2;
				} else if (loc.equals("1-04")) {
					index = 5;
				} else if (loc.equals("1-05")) {
					index = 6;
				} else if (loc.equals("2-01")) {
					index = 4;
				} else if (loc.equals("2-02")) {
					index = 7;
				} else if (loc.equals("2-03")) {
					index = 8;
				} else if (loc.equals("2-04")) {
					index = 9;
				} else if (loc.equals("2-05")) {
					index = 10;
				} else if (loc.equals("2-06")) {
					index = 11;
				} else if (loc.equals("2-07")) {
					index = 12;
				} else if (loc.equals("2-08")) {
					index = 13;
				} else if (loc.equals("2-09")) {
					index = 14;
				} else if (loc.equals("2-10")) {
					index = 15;
				} else if (loc.equals("2-11")) {
					index = 16;
				}
				// An index of 0 means the location is unmapped, so the line is skipped and the
				// system slot keeps its OK status.
				if (index > 0) {
					status[index] = lline.nextToken();
					description[index] = lline.nextToken();
					hardwarepart[index] = lline.nextToken();
					hardwarerev[index] = lline.nextToken();
				}
			}
		} else if (acmd.equalsIgnoreCase("RTRV-ALRMS")) {
			decrementInitialCommands();
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
			while (lrsp.hasMoreLines()) {
				ResponseData lline = new ResponseData(lrsp.getLine(), ":,");
				// Each alarm line holds an AID then a notification code; setAlarm merges the code
				// so that severity only rises.
				String laid = lline.nextToken();
				String lntfcncde = lline.nextToken();
				setAlarm(laid, lntfcncde);
			}
		}
		/* Set the System Data */
		handles[0].setDataFromRtrvCmd(arspmsg);
	}

	/**
	 * Update the descendants data based on the retrieve command response info.
	 * 
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		String laid = null;

		try {

			laid = arspmsg.getString("AID");
			// A null, empty or ALL AID sends the response to every slot that is OK and has an
			// entity.
			if (laid == null || laid.equalsIgnoreCase("ALL") || laid.equalsIgnoreCase("")) {
				for (int i = 0; i < aid.length; i++) {
					if (status[i].equals("OK")) {
						if (handles[i] != null) {
							handles[i].setDataFromRtrvCmd(arspmsg);
						}
					}
				}
			} else {
				// A response for a single AID is delivered only when its slot is present.
				if (status[getAidIndex(laid)].equals("OK")) {
					handles[getAidIndex(laid)].setDataFromRtrvCmd(arspmsg);
				}
			}
		} catch (Exception e) {

			String addr = null;
			// The error is logged against the connection name for broadcast responses, and against
			// the AID otherwise.
			if (laid == null || laid.equalsIgnoreCase("ALL")) {
				addr = connectionName;
			} else if (laid.equals("")) {
				addr = connectionName;
			} else {
				addr = laid;
			}
			// problem processing command
			String message = "Exception processing retrieve command from PRR10";
			if (e.getMessage() != null) {
				message = e.getMessage();
			}
			DCILog.error("NetworkElement:setDataFromRtrvCmd", "InternalException", message, null, null, addr);
			DCILog.debug(e.toString());
			e.printStackTrace(Log.logData);
		}
	}

	public void runStatusThread() {

	}

	/**
	 * Create the data entities for the modules whose status is OK, based on the retrieve command response info.
	 * 
	 */
	private void createDataEntities() {

		int numcmds = 0;
		String firmRev = "";
		String spart = "";
		Class commandClass = null;

		// create the Modules for the network element
		for (int i = 1; i < aid.length; i++) {
			if (status[i].equals("OK")) {
				ClassName cn = new ClassName("com.telvenix.dci.prr10.pd.datatree.");
				// ClassName derives a class name in this package from the AID and description.
				// That class needs an accessible no-argument constructor and must implement
				// IDataEntity.
				String classname = cn.getClassName(aid[i], description[i]);
				try {
					// Create an instance of the Class
					commandClass = Class.forName(classname);
					handles[i] = (IDataEntity) commandClass.newInstance();
					numcmds = handles[i].initializeData(aid[i], pdRouter);
					totalCommands += numcmds;
				} catch (ClassNotFoundException cnfe) {
					// Any of these failures clears the status, so the slot is then left out of
					// fan-out in setDataFromRtrvCmd and out of initialConfigInfo.
					status[i] = "";
					DCILog.error("NetworkElement::createDataEntities1", "BadItem", aid[i], "", "", aid[i]);
				} catch (InstantiationException ie) {
					status[i] = "";
					DCILog.error("NetworkElement::createDataEntities2", "BadItem", aid[i], "", "", aid[i]);
				} catch (ClassCastException cce) {
					status[i] = "";
					DCILog.error("NetworkElement::createDataEntities3", "BadItem", aid[i], "", "", aid[i]);
				} catch (IllegalAccessException iae) {
					status[i] = "";
					DCILog.error("NetworkElement::createDataEntities4", "BadItem", aid[i], "", "", aid[i]);
				}
			}
		}
		// Set once the loop finishes, whether or not every module was created.
		createcomplete = true;
	}

	private void createDataEntities(String aaid) {
	}

	/**
	 * Set the AlarmInfo for the particular aid.
	 * 
	 */
	public void setAlarm(String aaid, String acode) {

		int index = getAidIndex(aaid);

		// XX clears this slot, then recomputes the overall highest alarm by scanning all slots.
		// Severity order is CL < MN < MJ < CR, and each branch only raises the value. With slots
		// MN and MJ, the scan goes CL to MN, then MN to MJ. XX itself matches none of the branches
		// below.
		if (acode.equals("XX")) {
			ntfcncde[index] = "CL";
			hntfcncde = "CL";
			for (int i = 0; i < ntfcncde.length; i++) {
				if (hntfcncde.equalsIgnoreCase("CL") && ntfcncde[i].equalsIgnoreCase("MJ")) {
					hntfcncde = ntfcncde[i];
				} else if (hntfcncde.equalsIgnoreCase("CL") && ntfcncde[i].equalsIgnoreCase("MN")) {
					hntfcncde = ntfcncde[i];
				} else if (hntfcncde.equalsIgnoreCase("CL") && ntfcncde[i].equalsIgnoreCase("CR")) {
					hntfcncde = ntfcncde[i];
				} else if (hntfcncde.equalsIgnoreCase("MN") && ntfcncde[i].equalsIgnoreCase("MJ")) {
					hntfcncde = ntfcncde[i];
				} else if (hntfcncde.equalsIgnoreCase("MN") && ntfcncde[i].equalsIgnoreCase("CR")) {
					hntfcncde = ntfcncde[i];
				} else if (hntfcncde.equalsIgnoreCase("MJ") && ntfcncde[i].equalsIgnoreCase("CR")) {
					hntfcncde = ntfcncde[i];
				}
			}
		}
		// The slot's code only ever rises. If the slot holds MJ and MN arrives, no branch matches
		// and it stays MJ; unknown codes are also ignored.
		if (ntfcncde[index].equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MJ")) {
			ntfcncde[index] = acode;
		} else if (ntfcncde[index].equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MN")) {
			ntfcncde[index] = acode;
		} else if (ntfcncde[index].equalsIgnoreCase("CL") && acode.equalsIgnoreCase("CR")) {
			ntfcncde[index] = acode;
		} else if (ntfcncde[index].equalsIgnoreCase("MN") && acode.equalsIgnoreCase("MJ")) {
			ntfcncde[index] = acode;
		} else if (ntfcncde[index].equalsIgnoreCase("MN") && acode.equalsIgnoreCase("CR")) {
			ntfcncde[index] = acode;
		} else if (ntfcncde[index].equalsIgnoreCase("MJ") && acode.equalsIgnoreCase("CR")) {
			ntfcncde[index] = acode;
		}
		// The same upgrade-only rule applies to the overall highest alarm.
		if (hntfcncde.equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MJ")) {
			hntfcncde = acode;
		} else if (hntfcncde.equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MN")) {
			hntfcncde = acode;
		} else if (hntfcncde.equalsIgnoreCase("CL") && acode.equalsIgnoreCase("CR")) {
			hntfcncde = acode;
		} else if (hntfcncde.equalsIgnoreCase("MN") && acode.equalsIgnoreCase("MJ")) {
			hntfcncde = acode;
		} else if (hntfcncde.equalsIgnoreCase("MN") && acode.equalsIgnoreCase("CR")) {
			hntfcncde = acode;
		} else if (hntfcncde.equalsIgnoreCase("MJ") && acode.equalsIgnoreCase("CR")) {
			hntfcncde = acode;
		}

	}

	/**
	 * Get the highest Alarm for the particular aid.
	 * 
	 */
	public String getAlarm(String aaid) {
		// A null or ALL AID returns the overall highest alarm; any other AID returns the code for
		// its slot.
		if (aaid == null || aaid.equals("ALL")) {
			return hntfcncde;
		} else {
			int index = getAidIndex(aaid);
			return ntfcncde[index];
		}
	}

	/**
	 * Get the Index in the network element data (status and description) tables.
	 * 
	 */
	private int getAidIndex(String aaid) {

		int lindex = 0;
		// Matching is a case-insensitive prefix test, so suffixed AIDs still resolve. For example,
		// "otp-12-1" becomes "OTP-12-1" and maps to 14. PWR shares slot 0 with SYS, and any AID
		// that matches nothing also resolves to 0.
		String laid = aaid.toUpperCase();
		if (laid.startsWith("SYS")) {
			lindex = 0;
		} else if (laid.startsWith("PWR")) {
			lindex = 0;
		} else if (laid.startsWith("CTL-A")) {
			lindex = 1;
		} else if (laid.startsWith("CTL-B")) {
			lindex = 2;
		} else if (laid.startsWith("OSC-A")) {
			lindex = 3;
		} else if (laid.startsWith("OSC-B")) {
			lindex = 4;
		} else if (laid.startsWith("OTP-3")) {
			lindex = 5;
		} else if (laid.startsWith("OTP-4")) {
			lindex = 6;
		} else if (laid.startsWith("OTP-5")) {
			lindex = 7;
		} else if (laid.startsWith("OTP-6")) {
			lindex = 8;
		} else if (laid.startsWith("OTP-7")) {
			lindex = 9;
		} else if (laid.startsWith("OTP-8")) {
			lindex = 10;
		} else if (laid.startsWith("OTP-9")) {
			lindex = 11;
		} else if (laid.startsWith("OTP-10")) {
			lindex = 12;
		} else if (laid.startsWith("OTP-11")) {
			lindex = 13;
		} else if (laid.startsWith("OTP-12")) {
			lindex = 14;
		} else if (laid.startsWith("OTP-13")) {
			lindex = 15;
		} else if (laid.startsWith("OTP-14")) {
			lindex = 16;
		}
		return lindex;
	}

	/**
	 * Create an IMessageEnvelope with the initial config information.
	 * 
	 */
	private IMessageEnvelope initialConfigInfo() {

		IStringMessage lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
		// This first message carries the full arrays for all slots, with raw alarm codes, and is
		// kept for getInitialConfigInfo.
		lconfig_msg.setStringArray("AID", aid);
		lconfig_msg.setStringArray("Status", status);
		lconfig_msg.setStringArray("HighestAlarm", ntfcncde);
		lconfig_msg.setString("NetworkElementType", netype);
		lconfig_msg.setStringArray("HardwareRevision", hardwarerev);
		lconfig_msg.setStringArray("HardwarePart", hardwarepart);
		lconfig_msg.setStringArray("Description", description);

		initialConfigInfo = lconfig_msg;

		IMessageEnvelope lme = MessagePool.getMessageEnvelope("temp");

		// The envelope gets one message per present module from slot 1 upward, with its alarm code
		// passed through translateAlarm; the system slot is not included.
		for (int i = 1; i < aid.length; i++) {
			if (status[i].equals("OK")) {
				lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
				lconfig_msg.setString("AID", aid[i]);
				lconfig_msg.setString("Status", status[i]);
				lconfig_msg.setString("HighestAlarm", utils.translateAlarm(ntfcncde[i]));
				lconfig_msg.setString("NetworkElementType", netype);
				lconfig_msg.setString("HardwareRevision", hardwarerev[i]);
				lconfig_msg.setString("HardwarePart", hardwarepart[i]);
				lconfig_msg.setString("Description", description[i]);
				lme.addMessage(lconfig_msg);
			}
		}

		return lme;

	}

	/**
	 * Issue the commands that create the initial data structure for the Network Element as well as the modules.
	 * 
	 */

	private void initializeDataTree() {
		// issue command to retrieve alarm info

		utils.issueRtrvCommand("RTRV-ALRMS", "");
		// Alarm and parameter-alarm retrieves are issued only after the entities exist, so their
		// responses have handles to reach.
		utils.issueRtrvCommand("RTRV-PRMTR-ALM", "");
		// give response listeners to the
		// connection context

		ITLListener llistener = new AlarmNotificationListener(null, pdRouter);
		// Listeners for unsolicited alarm and event notifications are registered with the
		// connection context.
		connectionContext.register(llistener);
		llistener = new EventNotificationListener(null, pdRouter);
		connectionContext.register(llistener);
		// The keep-alive thread is created last, only once the data tree has been built.
		kaThread = new KeepAliveThread(pdRouter);
	}

	private void initializeNetworkElement() {

		// issue a command to get the netype
		// sleep for 3/4 second to allow the previous command(s) to finish

		try {
			// A 750 ms pause comes before each of the three registrations, spacing the commands
			// apart.
			Thread.sleep(750);
		} catch (InterruptedException lie) {
		}

		IStringMessage lnetype_msg = MessagePool.getStringMessage("TL1CommandMessage");
		lnetype_msg.setString("Command", "RTRV-NETYPE");
		lnetype_msg.setString("TID", "");
		lnetype_msg.setString("AID", "");
		ITLListener lnetype_listener = new RtrvNETypeListener(lnetype_msg, pdRouter);
		// Each of the three listeners is built with its command message; buildDataTree waits for
		// one counted response per listener.
		connectionContext.register(lnetype_listener);

		// issue a command to get the inventory info
		// sleep for 3/4 second to allow the previous command(s) to finish
		try {
			Thread.sleep(750);
		} catch (InterruptedException lie) {
		}

		IStringMessage lconf_msg = MessagePool.getStringMessage("TL1CommandMessage");
		lconf_msg.setString("Command", "RTRV-CONF");
		lconf_msg.setString("TID", "");
		lconf_msg.setString("AID", "");
		ITLListener lconf_listener = new RtrvConfListener(lconf_msg, pdRouter);
		connectionContext.register(lconf_listener);

		// issue a command to get the alarm info
		// sleep for 3/4 second to allow the previous command(s) to finish

		try {
			Thread.sleep(750);
		} catch (InterruptedException lie) {
		}

		IStringMessage lalarm_msg = MessagePool.getStringMessage("TL1CommandMessage");
		lalarm_msg.setString("Command", "RTRV-ALRMS");
		lalarm_msg.setString("TID", "");
		lalarm_msg.setString("AID", "");
		ITLListener lalarm_listener = new RtrvAlarmListener(lalarm_msg, pdRouter);
		connectionContext.register(lalarm_listener);

	}

	/**
	 * Retrieve the timing reference info.
	 * 
	 */
	public IStringMessage getRefInfo() {

		IStringMessage lrefmsg = MessagePool.getStringMessage("ReferenceInfoMessage");
		String ref = "None";
		String lstat = "";
		// CTL-A is preferred, and CTL-B is used only when CTL-A is absent. If neither is present,
		// Reference is "None" and LoopStatus is empty.
		if (status[1].equals("OK")) {
			IStringMessage lrefdata = returnStatusData("CTL-A", false);
			ref = lrefdata.getString("Selected");
			lstat = lrefdata.getString("LoopStatus");
		} else if (status[2].equals("OK")) {
			IStringMessage lrefdata = returnStatusData("CTL-B", false);
			ref = lrefdata.getString("Selected");
			lstat = lrefdata.getString("LoopStatus");
		}
		lrefmsg.setString("Reference", ref);
		lrefmsg.setString("LoopStatus", lstat);
		return lrefmsg;

	}

	public void processCommand(IStringMessage acmd) {

		// The worker is created lazily on the first command and reused after that; each command is
		// handed to it through addCommand.
		if (cmdThread == null) {
			cmdThread = new ProcessCommand(pdRouter);
		}
		cmdThread.addCommand(acmd);

	}

	public void shutdown() {
		// Either thread may never have been created, for example if shutdown comes before the tree
		// is built or before any command, hence the null checks.
		if (kaThread != null) {
			kaThread.shutdown();
		}

		if (cmdThread != null) {
			cmdThread.shutdown();
		}
	}
}
