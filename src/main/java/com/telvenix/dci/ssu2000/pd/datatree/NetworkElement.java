package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.ISSU2000NetworkElement;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.sm.ui.dialogs.EnterNewPasswordDialog;
import com.telvenix.dci.sm.utility.Utility;
import com.telvenix.dci.ssu2000.pd.listeners.ActUserListener;
import com.telvenix.dci.ssu2000.pd.listeners.AlarmNotificationListener;
import com.telvenix.dci.ssu2000.pd.listeners.EventNotificationListener;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvAlarmListener;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvConfListener;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvNETypeListener;
import com.telvenix.dci.ssu2000.pd.utility.AddModule;
import com.telvenix.dci.ssu2000.pd.utility.ClassName;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.KeepAliveThread;
import com.telvenix.dci.ssu2000.pd.utility.ProcessCommand;
import com.telvenix.dci.ssu2000.pd.utility.StatusThread;

import javax.swing.JFrame;

/**
 * Network element interface to protocol driver.
 */

public class NetworkElement implements ISSU2000, ISSU2000NetworkElement,
		ISuccess {
	/**
	 * First string index is 1, Last is 76
	 * 
	 */
	private String aid[] = new String[77];
	/**
	 * Parallel per-module arrays indexed by getAidIndex, slots 1 to 76. Slot 0 absorbs invalid
	 * AIDs.
	 */
	private String status[] = new String[77];
	private String desc[] = new String[77];
	private String item[] = new String[77];
	private String rev[] = new String[77];
	private String serial[] = new String[77];
	private String ntfcncde[] = new String[77];
	/**
	 * Highest alarm across all slots; starts clear.
	 */
	private String hntfcncde = "CL";
	private String softrev[] = new String[77];
	private String softpart[] = new String[77];
	/**
	 * One type entry per shelf, indexed by shelf number minus one.
	 */
	private String shelves[] = new String[5];
	private IDataEntity handles[] = new IDataEntity[77];
	private String connectionName = null;

	private String netype = null;

	private String tid = null;

	/**
	 * Count of initial retrieve responses still expected. setConfigData decrements it once per
	 * handled response, including FAIL, and the wait loops end when it reaches zero or less.
	 * buildModule resets it to 5.
	 */
	private int initialCommands = 7;

	private int totalCommands = 0;

	private IConnectionContext connectionContext = null;

	private IPDRouter pdRouter;
	private IStringMessage initialConfigInfo = null;

	private StatusThread statThread = null;

	private KeepAliveThread kaThread = null;

	private ProcessCommand cmdThread = null;

	private boolean createcomplete = false;

	private CommonUtils cu = null;
	private boolean success = true;
	private ISuccess success1 = null;
	private String autoAlarm = "NO";
	private String shelfAid = null;
	private String descr = null;
	private String majoralms[] = new String[77];
	private String minoralms[] = new String[77];
	private String returnAddress = null;
	/**
	 * Set by the RTRV-NETYPE and RTRV-ALM-ALL responses. initializeNetworkElement polls it to
	 * block until each of those has come back, and resets it between the two waits.
	 */
	private boolean isExecuted = false;
	private boolean isSprintComm = false;

	/**
	 * Constructor takes a connection name and a router to this protocol driver.
	 */

	public NetworkElement(String aName, IPDRouter arouter) {
		// Input parameters
		connectionName = aName;
		pdRouter = arouter;

		// Local variables, used to create necessary objects.
		cu = new CommonUtils(pdRouter);
		statThread = new StatusThread(pdRouter);

		// All alarm entries start as "CL", because setAlarm calls equalsIgnoreCase on every entry.
		for (int i = 0; i < 77; i++) {
			ntfcncde[i] = "CL";
			majoralms[i] = "CL";
			minoralms[i] = "CL";
		}

		// The router receives this object before the AID table below is filled.
		pdRouter.setNetworkElement(this);

		// Initialize the aid array with the SSU2000 default AIDs.

		aid[0] = "";
		// Shelf 1 holds slots 1 to 12, and shelves 2 to 5 hold 16 each, in the order getAidIndex
		// computes.
		aid[1] = "S1A01";
		aid[2] = "S1A02";
		aid[3] = "S1A03";
		aid[4] = "S1A04";
		aid[5] = "S1A05";
		aid[6] = "S1A06";
		aid[7] = "S1A07";
		aid[8] = "S1A08";
		aid[9] = "S1A09";
		aid[10] = "S1A10";
		aid[11] = "S1A11";
		aid[12] = "S1A12";
		aid[13] = "S2A01";
		aid[14] = "S2A02";
		aid[15] = "S2A03";
		aid[16] = "S2A04";
		aid[17] = "S2A05";
		aid[18] = "S2A06";
		aid[19] = "S2A07";
		aid[20] = "S2A08";
		aid[21] = "S2A09";
		aid[22] = "S2A10";
		aid[23] = "S2A11";
		aid[24] = "S2A12";
		aid[25] = "S2A13";
		aid[26] = "S2A14";
		aid[27] = "S2A15";
		aid[28] = "S2A16";
		aid[29] = "S3A01";
		aid[30] = "S3A02";
		aid[31] = "S3A03";
		aid[32] = "S3A04";
		aid[33] = "S3A05";
		aid[34] = "S3A06";
		aid[35] = "S3A07";
		aid[36] = "S3A08";
		aid[37] = "S3A09";
		aid[38] = "S3A10";
		aid[39] = "S3A11";
		aid[40] = "S3A12";
		aid[41] = "S3A13";
		aid[42] = "S3A14";
		aid[43] = "S3A15";
		aid[44] = "S3A16";
		aid[45] = "S4A01";
		aid[46] = "S4A02";
		aid[47] = "S4A03";
		aid[48] = "S4A04";
		aid[49] = "S4A05";
		aid[50] = "S4A06";
		aid[51] = "S4A07";
		aid[52] = "S4A08";
		aid[53] = "S4A09";
		aid[54] = "S4A10";
		aid[55] = "S4A11";
		aid[56] = "S4A12";
		aid[57] = "S4A13";
		aid[58] = "S4A14";
		aid[59] = "S4A15";
		aid[60] = "S4A16";
		aid[61] = "S5A01";
		aid[62] = "S5A02";
		aid[63] = "S5A03";
		aid[64] = "S5A04";
		aid[65] = "S5A05";
		aid[66] = "S5A06";
		aid[67] = "S5A07";
		aid[68] = "S5A08";
		aid[69] = "S5A09";
		aid[70] = "S5A10";
		aid[71] = "S5A11";
		aid[72] = "S5A12";
		aid[73] = "S5A13";
		aid[74] = "S5A14";
		aid[75] = "S5A15";
		aid[76] = "S5A16";
	}

	/**
	 * This method is called once (right after the connection) to get the first
	 * data for the Data Entity.
	 * 
	 * @return a MessageEnvelope containing the AID, status, description, and
	 *         alarm code.
	 */

	public IMessageEnvelope buildDataTree() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();

		if (!pdRouter.isConnectionOpen()) {
			return null;
		}

		Utility.setStatusText(pdRouter, "Fetching Initial Data");

		initializeNetworkElement();

		// Wait here until all of the initial retrieve commands have come
		// back, then create the data entities.

		while (initialCommands > 0) {
			try {
				Thread.sleep(500);

				if (!pdRouter.isConnectionOpen()) {
					return null;
				}
			} catch (InterruptedException ie) {
			}
		}
		// A single FAIL response from any initial retrieve clears success, and the whole tree is
		// abandoned.
		if (success) {

			// With Radius enabled, send the configuration to the return
			// address first.
			if (SynCraftConfig.isRadiusEnabled()
					&& getReturnAddress() != null) {
				// With Radius and a return address, the configuration is sent there before the
				// data entities exist. Status changes made by createDataEntities are therefore not
				// in it.
				try {
					IMessageEnvelope lme = initialConfigInfo();

					if (lme != null) {
						lme.setAddress(getReturnAddress());
						pdRouter.update(lme);
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			createDataEntities();
			initializeDataTree();
		} else {
			return null;
		}

		if (!pdRouter.isConnectionOpen()) {
			return null;
		}

		// Built again here, so the returned envelope reflects statuses changed during entity
		// creation (set to null or "" for modules without a usable class).
		return initialConfigInfo();
	}

	/**
	 * This method is called to get the initial data for a single entity.
	 * 
	 * @param String
	 *            aaid The AID to initialize.
	 * 
	 * @return StringMessage containing AID, status, alarm, etc.. data.
	 */

	public IStringMessage buildModule(String aaid) {
		initialCommands = 5;

		initializeNetworkElement();

		// Wait here until all of the initial
		// retrieve commands have come back, then create
		// the data entities.

		while (initialCommands > 0) {
			// As in buildDataTree, the wait ends when the counter reaches zero or the connection
			// closes.
			try {
				Thread.sleep(300);

				if (!pdRouter.isConnectionOpen()) {
					return null;
				}
			} catch (InterruptedException ie) {
			}
		}

		createDataEntities(aaid);
		refreshModule(aaid);

		IStringMessage lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");

		int i = getAidIndex(aaid);

		lconfig_msg.setString("AID", aid[i]);
		lconfig_msg.setString("Status", status[i]);
		lconfig_msg.setString("Description", desc[i]);
		lconfig_msg.setString("HardwarePart", item[i]);
		lconfig_msg.setString("Revision", rev[i]);
		lconfig_msg.setString("Serial", serial[i]);
		lconfig_msg.setString("NotificationCode", cu.translateAlarm(ntfcncde[i]));
		lconfig_msg.setString("SoftwareRevision", softrev[i]);
		lconfig_msg.setString("SoftwarePart", softpart[i]);
		lconfig_msg.setString("HighestAlarm", cu.translateAlarm(ntfcncde[i]));
		lconfig_msg.setString("NetworkElementType", "SSU2000");

		return lconfig_msg;
	}

	/**
	 * This method is called to add a module to the database and start polling
	 * for data.
	 * 
	 * @param String
	 *            aaid The AID to start polling on.
	 */
	public void addModule(String aaid) {
		int i = getAidIndex(aaid);
		// An unknown AID passes the status of slot 0.
		new AddModule(pdRouter, this, status[i], aaid);
	}


	/**
	 * Decrement Initial Commands
	 */
	private void decrementInitialCommands() {
		initialCommands--;
	}

	/**
	 * Get the connection name.
	 * 
	 * @return String connection name
	 */

	public String getConnectionName() {
		return connectionName;
	}

	/**
	 * This method is called to get the AIDs and status information for all
	 * modules in the SSU2000. It returns the reference to the stored data
	 * string from the initial retrieve command. It waits until that data
	 * has been built.
	 * 
	 * @return StringMessage containing AIDs and status.
	 */

	public IStringMessage getInitialConfigInfo() {
		// Polls every 100 ms with no timeout until initialConfigInfo() has run; interrupts are
		// ignored.
		while (initialConfigInfo == null) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {
			}
		}

		return initialConfigInfo;
	}

	/**
	 * The method is called to return the reference to alarm information for a
	 * specific AID from its data entity.
	 * 
	 * @param String
	 *            aaid The AID to get the info for.
	 * 
	 * @return StringMessage containing the alarm info.
	 */

	public IStringMessage returnAlarmData(String aaid) {
		// These lookups need createDataEntities to have filled handles; before that, the entries
		// are null.
		return (handles[getAidIndex(aaid)].returnAlarmData(aaid));
	}

    /**
     * This method returns a reference to the data instance for a specific AID.
     *
     * @param String
     *            aaid The AID to override for a specific data entity
     * @return IDataEntity reference to the data for an AID
     */
    @SuppressWarnings("unused")
    private IDataEntity returnHandle(String aaid) {
        return (handles[getAidIndex(aaid)]);
    }

	/**
	 * The method is called to return the reference to performance information
	 * for a specific AID from its data entity.
	 * 
	 * @param String
	 *            aaid The AID to get the info for.
	 * 
	 * @return StringMessage containing the parm info.
	 */

	public IStringMessage returnParmData(String aaid) {
		return (handles[getAidIndex(aaid)].returnParmData(aaid));
	}

	/**
	 * The method is called to return the reference to LED status information
	 * for a specific AID from its data entity.
	 * 
	 * @param String
	 *            aaid The AID to get the info for.
	 * 
	 * @return StringMessage containing the LED status info.
	 */

	public IStringMessage returnLEDInfo(String aaid) {
		return (handles[getAidIndex(aaid)].returnLEDInfo(aaid));

	}

	/**
	 * The method is called to refresh the data of a specific AID.
	 * 
	 * @param String
	 *            aaid The AID to refresh.
	 */

	public void refreshModule(String aaid) {
		handles[getAidIndex(aaid)].refreshModule();

	}

	/**
	 * The method is called to get the status data of a module from its data
	 * entity.
	 * 
	 * @param String
	 *            aaid The AID to get info for.
	 * @param boolean
	 *            wait Should the thread wait until the response comes back
	 *            before returning.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		return (handles[getAidIndex(aaid)].returnStatusData(aaid, wait));
	}

	/**
	 * This method is called to update local data from the response to one of
	 * the initial retrieve commands.
	 * 
	 * @param String
	 *            acmd The command that was issued.
	 * @param StringMessage
	 *            arspmsg Response message to the command.
	 */

	public void setConfigData(String acmd, IStringMessage arspmsg) {
		if (acmd.equalsIgnoreCase("FAIL")) {
			decrementInitialCommands();
			success = false;
		} else if (acmd.equalsIgnoreCase("RTRV-NETYPE")) {
			// A DENY asking for ACT-USER marks the element as SSUNew. SSULegacy is set only when
			// no version is recorded yet and the query completed, so an SSUNew result is not
			// downgraded here.
			if (arspmsg.getString("Status").equalsIgnoreCase("DENY")
					&& arspmsg.getString("TL1Comment").indexOf(
							"ACT-USER TO LOGIN") != -1) {

				pdRouter.getConnectionInfo().setString("SSUVersion", "SSUNew");
				SynCraftConfig.setSsuVersionCheck("SSUNew");
			} else if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.isEmpty()
					&& arspmsg.getString("Status").equalsIgnoreCase("COMPLD")) {
				pdRouter.getConnectionInfo().setString("SSUVersion",
						"SSULegacy");
				SynCraftConfig.setSsuVersionCheck("SSULegacy");

			}
			isExecuted = true;

			decrementInitialCommands();
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));

			tid = arspmsg.getString("SID");
			pdRouter.setTid(tid);
			netype = lrsp.getLine();
		} else if (acmd.equalsIgnoreCase("RTRV-CONF")) {
			decrementInitialCommands();

			if (arspmsg.getString("AID").equalsIgnoreCase("ALL")) {
				ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));

				// Each line reads "AID:status,description,hardware part,revision,serial". The
				// hardware part is recorded for every AID, but the shared status and description
				// tables are updated only for removed (RMVD) modules.
				while (lrsp.hasMoreLines()) {
					ResponseData lline = new ResponseData(lrsp.getLine(), ":,");
					String laid = lline.nextToken();
					int lindex = getAidIndex(laid);
					aid[lindex] = laid;
					status[lindex] = lline.nextToken();
					desc[lindex] = lline.nextToken();
					item[lindex] = lline.nextToken();
					rev[lindex] = lline.nextToken();
					serial[lindex] = lline.nextToken();

					ISSU2000.HW_PART_TABLE.put(aid[lindex], item[lindex]);

					if (status[lindex].equalsIgnoreCase("RMVD")) {
						ISSU2000.STATUS_TABLE.put(aid[lindex],
								status[lindex]);
						ISSU2000.DESCRIPTION_TABLE.put(aid[lindex],
								desc[lindex]);
					}
				}
			}
		} else if (acmd.equalsIgnoreCase("RTRV-INV")) {
			decrementInitialCommands();
			int clockCardCounter = 0;
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));

			while (lrsp.hasMoreLines()) {
				ResponseData lline = new ResponseData(lrsp.getLine(), ":,");
				String laid = lline.nextToken();

				// Get the shelf type
				if (laid.length() == 1) {
					shelfAid = laid;
					Integer aidnum;

					try {
						aidnum = new Integer(laid);

						int index = aidnum.intValue();
						index--;
						shelves[index] = lline.nextToken();
						descr = shelves[index];

					} catch (NumberFormatException nfe) {
						DCILog.warning("Network Element::setConfigData",
								"BadShelf", laid, null, null, connectionName);

					}

				} else {
					int lindex = getAidIndex(laid);
					// For a module line, the four fields after the AID are skipped; the fifth is
					// the software part and the sixth the software revision.
					lline.nextToken();
					lline.nextToken();
					lline.nextToken();
					lline.nextToken();
					softpart[lindex] = lline.nextToken();
					softrev[lindex] = lline.nextToken();

					// Counts modules with this software part; the total is published as the number
					// of clock cards.
					if (softpart[lindex].equals("14313015-000-5"))
						clockCardCounter++;

					// Slot 2 is S1A02 and slot 3 is S1A03; their software data is copied into the
					// connection info.
					if (lindex == 2) {
						pdRouter.getConnectionInfo().setString("CommSwRev",
								softrev[lindex]);
						pdRouter.getConnectionInfo().setString("SoftwarePart",
								softpart[lindex]);
					}

					if (lindex == 3) {
						pdRouter.getConnectionInfo().setString("GpsSwRev",
								softrev[lindex]);
					}
				}
			}

			SynCraftConfig.setNoOfClockCards(clockCardCounter);
		} else if (acmd.equalsIgnoreCase("RTRV-ALARM")) {
			decrementInitialCommands();
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));

			while (lrsp.hasMoreLines()) {
				ResponseData lline = new ResponseData(lrsp.getLine(), ":,");
				String laid = lline.nextToken();
				String lntfcncde = lline.nextToken();
				setAlarm(laid, lntfcncde);
			}
		} else if (acmd.equalsIgnoreCase("RTRV-ALM-ALL")) {
			decrementInitialCommands();
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
			// RTRV-ALM-ALL overrides the version either way: completion means SSUNew, and any
			// other status means SSULegacy.
			if (arspmsg.getString("Status").equalsIgnoreCase("COMPLD")) {
				pdRouter.getConnectionInfo().setString("SSUVersion", "SSUNew");
				SynCraftConfig.setSsuVersionCheck("SSUNew");
			} else {
				pdRouter.getConnectionInfo()
						.setString("SSUVersion", "SSULegacy");
				SynCraftConfig.setSsuVersionCheck("SSULegacy");
			}
			isExecuted = true;
			while (lrsp.hasMoreLines()) {
				ResponseData lline = new ResponseData(lrsp.getLine(), ":,");
				String laid = lline.nextToken();
				String lntfcncde = lline.nextToken();
				setAlarm(laid, lntfcncde);
			}
		} else if (acmd.equalsIgnoreCase("RTRV-TODSRC")) {
			decrementInitialCommands();

			// Holds at most eight "AID-priority" entries; unused entries stay null.
			String[] todArr = new String[8];
			int n = 0;
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));

			while (lrsp.hasMoreLines()) {
				ResponseData lline = new ResponseData(lrsp.getLine(), ":,");
				String laid = lline.nextToken();
				String prior = lline.nextToken();

				todArr[n] = (laid + "-" + prior);
				n++;
			}

			pdRouter.getConnectionInfo().setStringArray("TodSourceAids", todArr);
		}else if (acmd.equalsIgnoreCase("RTRV-DAT")) {
			decrementInitialCommands();
			String temp; 
			String offSet;
			ResponseData rsp = new ResponseData(arspmsg.getString("Data"));

			while (rsp.hasMoreLines()) {
				ResponseData line = new ResponseData(rsp.getLine(), "(");
				// The token after "OFFSET" has its last character dropped before it is stored as
				// BASE_OFFSET.
				if (line.nextToken().startsWith("OFFSET")) {
					temp = line.nextToken();
					offSet = temp.substring(0, (temp.length() - 1));
					pdRouter.getConnectionInfo()
							.setString("BASE_OFFSET", offSet);
				}
			}
		}else if (acmd.equalsIgnoreCase("RTRV-USER")) {
			decrementInitialCommands();
			String curUser;
			ResponseData rsp = new ResponseData(arspmsg.getString("Data"));
            int index =-1;
			String levels[] = new String[30];
			while (rsp.hasMoreLines()) {
				ResponseData line = new ResponseData(rsp.getLine(), ":,");
				index+=1;
				line.nextToken();
				levels[index] = line.nextToken();
			}
			
			// Non-Admin only when exactly one user line came back and its level is not "4". No
			// lines, or several lines, give Admin.
			if(index == 0 && !(levels[0].equals("4")))
				curUser = "Non-Admin";
			else
				curUser ="Admin";
			
			pdRouter.getConnectionInfo()
					.setString("UserLevel", curUser);
			SynCraftConfig.USER_LEVEL = curUser;
		}
	}

	/**
	 * This method is called to set data from an RTRV command. The
	 * StringMessages and DataTree messages both call this method, so it must
	 * differentiate between those messages by checking for the existence of
	 * specific fields.
	 * 
	 * @param StringMessage
	 *            arspmsg Response message to the command.
	 */

	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		String laid = null;
		try {
			// Set the auto alarm flag whenever an alarm notification with a
			// CR, MJ or MN code comes in.
			if (arspmsg.getString("Command").equalsIgnoreCase(
					"AlarmNotification")) {

				// Any CR, MJ or MN code after a colon sets the auto-alarm flag. It is not cleared
				// here, only through setAutoAlarm.
				String resp = arspmsg.getString("Data").toUpperCase();
				if (resp.indexOf(":CR,") > 0 || resp.indexOf(":MJ,") > 0
						|| resp.indexOf(":MN,") > 0) {
					autoAlarm = "AUTOALARM";
				}
			}

			laid = arspmsg.getString("AID");
			// With Radius enabled, messages for IMC, TELNET, TL1 and COMB are routed to S1A02.
			if (SynCraftConfig.isRadiusEnabled()
					&& (laid.equalsIgnoreCase("IMC")
							|| laid.equalsIgnoreCase("TELNET")
							|| laid.equalsIgnoreCase("TL1") || 
							laid.equalsIgnoreCase("COMB"))) {
				laid = "S1A02";
			}

			// Until createDataEntities has finished, an empty AID goes to S1A02 rather than to all
			// modules.
			if (!createcomplete && laid.equals("")) {
				laid = "S1A02";
			}

			// "ALL" or an empty AID delivers the message to every module whose status is OK and
			// that has a handle.
			if ((laid == null) || laid.equalsIgnoreCase("ALL")
					|| laid.equalsIgnoreCase("")) {
				for (int i = 1; i < aid.length; i++) {
					if (status[i] != null) {

						if (handles[i] != null
								&& status[i].equalsIgnoreCase("OK"))
							handles[i].setDataFromRtrvCmd(arspmsg);
					}
				}
			} else {
				// A specific AID reaches its handle when its status is OK. Otherwise only
				// EventNotification messages are delivered.
				if (status[getAidIndex(laid)] != null) {

					if (status[getAidIndex(laid)].equalsIgnoreCase("OK"))
						handles[getAidIndex(laid)].setDataFromRtrvCmd(arspmsg);
					else {
						if (arspmsg.getString("Command").equals(
								"EventNotification")) {
							handles[getAidIndex(laid)].setDataFromRtrvCmd(arspmsg);
						}
					}
				} else {
					if (arspmsg.getString("Command").equals(
							"EventNotification")) {
						handles[getAidIndex(laid)].setDataFromRtrvCmd(arspmsg);
					}
				}
			}

		} catch (Exception e) {
			// Errors are logged against the connection name for ALL or empty AIDs, otherwise
			// against the AID.
			String addr = null;

			if (laid.equalsIgnoreCase("ALL"))
				addr = connectionName;
			else if (laid.equals(""))
				addr = connectionName;
			else
				addr = laid;

			String message = "Exception processing retrieve command from SSU2000";

			if (e.getMessage() != null) {
				message = e.getMessage();
			}

			DCILog.error("NetworkElement:setDataFromRtrvCmd",
					"InternalException", message, null, null, addr);
			DCILog.debug(e.toString());
			e.printStackTrace(Log.logData);
		}
	}

	/**
	 * Run the status thread again. Sets the run again flag to true.
	 */

	public void runStatusThread() {
		// The status thread picks up this flag on its next pass.
		statThread.runAgain = true;
	}

	/**
	 * Create all of the data entities for this instance of the network element.
	 * This method is called after the initial data is obtained from the
	 * retrieve configuration command. This method populates the handles array.
	 */

	private void createDataEntities() {
		int numcmds = 0;
		String firmRev = "";
		String spart = "";
		String classname = "";
		Class commandClass = null;

		for (int i = 1; i < aid.length; i++) {
			// Every slot first gets a PDnoModule placeholder, so no handle is null after this
			// loop.
			handles[i] = new PDnoModule();
			numcmds = handles[i].initializeData(aid[i], pdRouter);

			// Only OK modules get a concrete class, named by ClassName from the description,
			// hardware part, software part and revision.
			if (status[i] != null && status[i].equalsIgnoreCase("OK")) {
				ClassName className = new ClassName("com.telvenix.dci."
						+ "ssu2000.pd.datatree.PD", desc[i]);
				if (item[i] != null && !(item[i].equals(""))) {
					classname = className.getClassName(item[i], softpart[i],
							softrev[i]);
				}

				try {
					String thandle = handles[i].toString();
					// If the chosen class is the one already in place, status becomes null, and
					// the module is then skipped like an empty slot.
					if (!thandle.startsWith(classname)) {
						commandClass = Class.forName(classname);
						handles[i] = (IDataEntity) commandClass.newInstance();
					} else
						status[i] = null;
					numcmds = handles[i].initializeData(aid[i], pdRouter);
					totalCommands += numcmds;
				} catch (java.lang.ClassNotFoundException cnfe) {
					// A class that cannot be loaded, created or cast leaves the placeholder in
					// place and sets status to "", so initialConfigInfo omits the module.
					status[i] = "";
					DCILog.error("NetworkElement::createDataEntities1",
							"BadItem", desc[i], softpart[i], softrev[i], aid[i]);
				} catch (java.lang.InstantiationException ie) {
					status[i] = "";
					DCILog.error("NetworkElement::createDataEntities2",
							"BadItem", desc[i], softpart[i], softrev[i], aid[i]);
				} catch (java.lang.ClassCastException cce) {
					status[i] = "";
					DCILog.error("NetworkElement::createDataEntities3",
							"BadItem", desc[i], softpart[i], softrev[i], aid[i]);
				} catch (java.lang.IllegalAccessException iae) {
					status[i] = "";
					DCILog.error("NetworkElement::createDataEntities4",
							"BadItem", desc[i], softpart[i], softrev[i], aid[i]);
				}
			}
		}

		// From here on, an empty AID in setDataFromRtrvCmd means all modules.
		createcomplete = true;
	}

	/**
	 * Create the data entity for a single AID. This method is called only when
	 * adding a single AID. This method populates the handles array.
	 *
	 * @param String
	 *            aaid AID to add.
	 */

	private void createDataEntities(String aaid) {
		String firmRev = "";
		String spart = "";
		Class commandClass = null;

		int i = getAidIndex(aaid);

		// Same placeholder-then-replace rule as the full build, for one AID only.
		handles[i] = new PDnoModule();
		int numcmds = handles[i].initializeData(aid[i], pdRouter);

		if (status[i] != null && status[i].equalsIgnoreCase("OK")) {
			ClassName className = new ClassName("com.telvenix.dci."
					+ "ssu2000.pd.datatree.PD", desc[i]);
			String classname = className.getClassName(item[i], softpart[i],
					softrev[i]);

			try {
				String thandle = handles[i].toString();
				if (!thandle.startsWith(classname)) {
					commandClass = Class.forName(classname);
					handles[i] = (IDataEntity) commandClass.newInstance();
				} else
					status[i] = null;
				numcmds = handles[i].initializeData(aid[i], pdRouter);
			} catch (java.lang.ClassNotFoundException cnfe) {
				status[i] = "";
				DCILog.error("NetworkElement::createDataEntities1",
						"BadItem", desc[i], softpart[i], softrev[i], aid[i]);
			} catch (java.lang.InstantiationException ie) {
				status[i] = "";
				DCILog.error("NetworkElement::createDataEntities2",
						"BadItem", desc[i], softpart[i], softrev[i], aid[i]);
			} catch (java.lang.ClassCastException cce) {
				status[i] = "";
				DCILog.error("NetworkElement::createDataEntities3",
						"BadItem", desc[i], softpart[i], softrev[i], aid[i]);
			} catch (java.lang.IllegalAccessException iae) {
				status[i] = "";
				DCILog.error("NetworkElement::createDataEntities4",
						"BadItem", desc[i], softpart[i], softrev[i], aid[i]);
			}
		}
	}

	/**
	 * This method is called to set the alarm code as a result of an alarm
	 * notification.
	 * 
	 * @param String
	 *            aaid AID that alarmed.
	 * @param String
	 *            acode Alarm code -- MJ, MN, CR
	 */

	public void setAlarm(String aaid, String acode) {
		// Severity order is CL < MN < MJ < CR. An unknown AID updates slot 0.
		int index = getAidIndex(aaid);

		//
		// Handle the special case
		//

		if (acode.equals("XX")) {
			// "XX" clears this AID and recomputes the highest alarm by scanning every slot, slot 0
			// included.
			ntfcncde[index] = "CL";
			majoralms[index] = "CL";
			minoralms[index] = "CL";
			hntfcncde = "CL";

			for (int i = 0; i < ntfcncde.length; i++) {

				if (hntfcncde.equalsIgnoreCase("CL")
						&& ntfcncde[i].equalsIgnoreCase("MJ")) {
					hntfcncde = ntfcncde[i];
				} else if (hntfcncde.equalsIgnoreCase("CL")
						&& ntfcncde[i].equalsIgnoreCase("MN")) {
					hntfcncde = ntfcncde[i];
				} else if (hntfcncde.equalsIgnoreCase("CL")
						&& ntfcncde[i].equalsIgnoreCase("CR")) {
					hntfcncde = ntfcncde[i];
				} else if (hntfcncde.equalsIgnoreCase("MN")
						&& ntfcncde[i].equalsIgnoreCase("MJ")) {
					hntfcncde = ntfcncde[i];
				} else if (hntfcncde.equalsIgnoreCase("MN")
						&& ntfcncde[i].equalsIgnoreCase("CR")) {
					hntfcncde = ntfcncde[i];
				} else if (hntfcncde.equalsIgnoreCase("MJ")
						&& ntfcncde[i].equalsIgnoreCase("CR")) {
					hntfcncde = ntfcncde[i];
				}
			}
		}

		//
		// Set the individual alarm code
		//

		if (ntfcncde[index].equalsIgnoreCase("CL")
				&& acode.equalsIgnoreCase("MJ")) {
			ntfcncde[index] = acode;
		} else if (ntfcncde[index].equalsIgnoreCase("CL")
				&& acode.equalsIgnoreCase("MN")) {
			ntfcncde[index] = acode;
		} else if (ntfcncde[index].equalsIgnoreCase("CL")
				&& acode.equalsIgnoreCase("CR")) {
			ntfcncde[index] = acode;
		} else if (ntfcncde[index].equalsIgnoreCase("MN")
				&& acode.equalsIgnoreCase("MJ")) {
			ntfcncde[index] = acode;
		} else if (ntfcncde[index].equalsIgnoreCase("MN")
				&& acode.equalsIgnoreCase("CR")) {
			ntfcncde[index] = acode;
		} else if (ntfcncde[index].equalsIgnoreCase("MJ")
				&& acode.equalsIgnoreCase("CR")) {
			ntfcncde[index] = acode;
		}

		//
		// Set the highest alarm code
		//

		if (hntfcncde.equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MJ")) {
			hntfcncde = acode;
		} else if (hntfcncde.equalsIgnoreCase("CL")
				&& acode.equalsIgnoreCase("MN")) {
			hntfcncde = acode;
		} else if (hntfcncde.equalsIgnoreCase("CL")
				&& acode.equalsIgnoreCase("CR")) {
			hntfcncde = acode;
		} else if (hntfcncde.equalsIgnoreCase("MN")
				&& acode.equalsIgnoreCase("MJ")) {
			hntfcncde = acode;
		} else if (hntfcncde.equalsIgnoreCase("MN")
				&& acode.equalsIgnoreCase("CR")) {
			hntfcncde = acode;
		} else if (hntfcncde.equalsIgnoreCase("MJ")
				&& acode.equalsIgnoreCase("CR")) {
			hntfcncde = acode;
		}

		//
		// Set the arrays
		//

		if (acode.equalsIgnoreCase("MJ")) {
			majoralms[index] = acode;
		}

		if (acode.equalsIgnoreCase("MN")) {
			minoralms[index] = acode;
		}
	}

	/**
	 * If the AID passed in is a specific AID, this method will return the
	 * alarm code for that index. If no AID or the special "ALL" is passed
	 * in, this method will return the worst alarm in the shelf. The alarm codes
	 * are:
	 * <LI>CR
	 * <LI>MJ
	 * <LI>MN
	 * <LI>CL
	 * 
	 * @param String
	 *            aaid The AID to get alarm info for, or null for all.
	 * 
	 * @return String containing the worst alarm of the port requested.
	 */

	public String getAlarm(String aaid) {
		// null or exactly "ALL" returns the highest alarm. This comparison is case-sensitive,
		// unlike the AID checks elsewhere.
		if ((aaid == null) || aaid.equals("ALL")) {
			return hntfcncde;
		} else {
			int index = getAidIndex(aaid);
			return (ntfcncde[index]);
		}
	}

	/**
	 * Gets the AID index from a String
	 * 
	 * @param String
	 *            aaid The AID to parse.
	 */

	private int getAidIndex(String aaid) {

		// Maps an AID such as "S2A03" to its array slot. The shelf digit picks an offset: shelf 1
		// has 12 slots and shelves 2 to 5 have 16 each. The two-digit slot number is then added.
		// "S2A03" gives 12 + 3 = 15 and "S5A16" gives 60 + 16 = 76, matching the aid table built
		// in the constructor.
		if (cu.validAid(aaid)) {
			int lindex = 0;
			Integer lx = new Integer(0);

			// Offset of the shelf, followed by the slot number.
			switch (aaid.charAt(1)) {
			case '1':
				lindex = 0;
				break;
			case '2':
				lindex = 12;
				break;
			case '3':
				lindex = 28;
				break;
			case '4':
				lindex = 44;
				break;
			case '5':
				lindex = 60;
				break;
			default:
				// Bad AID
			}
			try {
				lx = new Integer(aaid.substring(3, 5));
			} catch (NumberFormatException nfe) {
				DCILog.error("NetworkElement::getAidIndex", "BadAid", aaid,
						null, null, connectionName);
			}

			// If the slot digits do not parse, lx stays 0 and the result is just the shelf offset.
			// An unexpected shelf digit adds offset 0.
			lindex += lx.intValue();

			return lindex;
		} else {
			DCILog.error("NetworkElement::getAidIndex", "BadAid", aaid, null,
					null, connectionName);

			// An AID that fails validation maps to slot 0, the unused entry, so callers read or
			// write slot 0 instead of failing.
			return 0;
		}
	}

	/**
	 * Set up the initial data for the network element. This is the data
	 * that contains all AIDs and their status.
	 * 
	 * @return MessageEnvelope containing one message per present module
	 */

	private IMessageEnvelope initialConfigInfo() {
		// Store the complete configuration, then build one status message
		// per present module.

		String[] aidandsoftpart = new String[77];

		IMessageEnvelope lme;
		IStringMessage lconfig_msg = MessagePool
				.getStringMessage("InitialConfigInfoMessage");
		lconfig_msg.setStringArray("AID", aid);
		lconfig_msg.setStringArray("Status", status);
		lconfig_msg.setStringArray("Description", desc);
		lconfig_msg.setStringArray("HardwarePart", item);
		lconfig_msg.setStringArray("Revision", rev);
		lconfig_msg.setStringArray("Serial", serial);
		lconfig_msg.setStringArray("NotificationCode", ntfcncde);
		lconfig_msg.setStringArray("HighestAlarm", ntfcncde);
		lconfig_msg.setStringArray("SoftwareRevision", softrev);
		lconfig_msg.setStringArray("SoftwarePart", softpart);
		lconfig_msg.setStringArray("ShelfType", shelves);
		lconfig_msg.setStringArray("MajorAlms", majoralms);
		lconfig_msg.setStringArray("MinorAlms", minoralms);
		// Setting this field releases callers waiting in getInitialConfigInfo.
		initialConfigInfo = lconfig_msg;

		lme = MessagePool.getMessageEnvelope("temp");
		for (int i = 1; i < 77; i++) {
			// Slots with null or empty status produce no per-module message.
			if (status[i] == null || status[i].equalsIgnoreCase(""))
				continue;

			lconfig_msg = MessagePool
					.getStringMessage("InitialConfigInfoMessage");
			lconfig_msg.setString("AID", aid[i]);
			lconfig_msg.setString("Status", status[i]);
			lconfig_msg.setString("Description", desc[i]);
			lconfig_msg.setString("HardwarePart", item[i]);
			lconfig_msg.setString("Revision", rev[i]);
			lconfig_msg.setString("Serial", serial[i]);
			lconfig_msg.setString("NotificationCode",
					cu.translateAlarm(ntfcncde[i]));
			lconfig_msg.setString("HighestAlarm",
					cu.translateAlarm(ntfcncde[i]));
			lconfig_msg.setString("SoftwareRevision", softrev[i]);
			lconfig_msg.setString("SoftwarePart", softpart[i]);
			lconfig_msg.setString("NetworkElementType", "SSU2000");
			lconfig_msg.setStringArray("MajorAlms", majoralms);
			lconfig_msg.setStringArray("MinorAlms", minoralms);
			aidandsoftpart[i] = (softpart[i] + "," + aid[i]);
			lme.addMessage(lconfig_msg);

		}

		pdRouter.getConnectionInfo().setStringArray("AidandSoftwarePart",
				aidandsoftpart);

		// The shelf fields go on the last message built: the last present module, or the
		// full-configuration message if no module is present.
		lconfig_msg.setString("ShelfAid", shelfAid);
		lconfig_msg.setString("ShelfType", descr);

		lme.addMessage(lconfig_msg);

		// set default value to auto refresh status if no preference is stored
		if (pdRouter.getConnectionInfo().getString("REFRESH_STATUS").equals("")) {
			String item = "DISABLED";

			pdRouter.getConnectionInfo().setString("REFRESH_STATUS", item);
		}
		// set auto refresh if there is no preference.
		if (pdRouter.getConnectionInfo().getString("AUTO_REFRESH").equals("")) {
			String item = "ENABLED";

			pdRouter.getConnectionInfo().setString("AUTO_REFRESH", item);
		}

		// set default refresh interval if there is no preference.
		if (pdRouter.getConnectionInfo().getString("REFRESH_INTERVAL")
				.equals("")) {
			String item = "1";

			pdRouter.getConnectionInfo().setString("REFRESH_INTERVAL", item);
		}

		return lme;
	}

	/**
	 * This method is called after all of the initial retrieves are complete,
	 * register all of the listeners and start the polling threads.
	 */

	private void initializeDataTree() {
		// With Radius enabled, alarm parameters are requested per OK module instead of with ALL.
		if (SynCraftConfig.isRadiusEnabled()) {
			cu.issueRtrvCommand("RTRV-CONF", "ALL");
			cu.issueRtrvCommand("RTRV-INV", "");

			for (int i = 1; i < aid.length; i++) {
				if ((status[i] != null) && (status[i].equalsIgnoreCase("OK"))) {
					cu.issueRtrvCommand("RTRV-PRMTR-ALARM", aid[i]);
				}
			}
		} else {
			cu.issueRtrvCommand("RTRV-CONF", "ALL");
			cu.issueRtrvCommand("RTRV-INV", "");
			cu.issueRtrvCommand("RTRV-PRMTR-ALARM", "ALL");
		}

		cu.issueRtrvCommand("RTRV-PRMTR-ELTIME", "ALL");
		cu.issueRtrvCommand("RTRV-PRMTR-CCOUT", "ALL");
		cu.issueRtrvCommand("RTRV-PRMTR-AIS", "ALL");
		cu.issueRtrvCommand("RTRV-PRMTR-CRC", "ALL");
		cu.issueRtrvCommand("RTRV-PRMTR-LOS", "ALL");
		cu.issueRtrvCommand("RTRV-PRMTR-OOF", "ALL");
		cu.issueRtrvCommand("RTRV-PRMTR-FREQ", "ALL");
		cu.issueRtrvCommand("RTRV-PRMTR-INPUT", "ALL");
		cu.issueRtrvCommand("RTRV-PRMTR-MTIE", "ALL");
		cu.issueRtrvCommand("RTRV-PRMTR-OUTPUT", "ALL");
		cu.issueRtrvCommand("RTRV-PRMTR-CLKOUT", "ALL");
		cu.issueRtrvCommand("RTRV-PRMTR-OUTSINE", "ALL");
		cu.issueRtrvCommand("RTRV-PRMTR-OUTJCC", "ALL");
		cu.issueRtrvCommand("RTRV-PRMTR-OUTE12048", "ALL");
		cu.issueRtrvCommand("RTRV-STATUS-INPUT", "ALL");
		cu.issueRtrvCommand("RTRV-STATUS-OUTPUT", "ALL");
		cu.issueRtrvCommand("RTRV-DATA-FREQ", "ALL");
		cu.issueRtrvCommand("RTRV-DATA-INPUT", "ALL");
		cu.issueRtrvCommand("RTRV-DATA-GPS", "ALL");
		cu.issueRtrvCommand("RTRV-DATA-GPS-AVAIL", "ALL");
		cu.issueRtrvCommand("RTRV-PRMTR-PBO", "");
		cu.issueRtrvCommand("RTRV-ALM", "ALL");
		// RTRV-ALM-ALL is sent only when the element was identified as SSUNew.
		if (pdRouter.getConnectionInfo().getString("SSUVersion")
		.equalsIgnoreCase("SSUNew")) {
		cu.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		cu.issueRtrvCommand("RTRV-PRMTR-BPV", "ALL");
		// register listeners and start threads
		ITLListener llistener = new AlarmNotificationListener(null, pdRouter);
		// Notification listeners are registered only after the retrieves are queued. The
		// keep-alive thread is started last.
		connectionContext.register(llistener);

		llistener = new EventNotificationListener(null, pdRouter);
		connectionContext.register(llistener);

		kaThread = new KeepAliveThread(pdRouter);
	}

	/**
	 * Issue the initial retrieve commands to the network element.
	 */

	private void initializeNetworkElement() {
		String pass = pdRouter.getConnectionInfo().getString("PassStatus");
		System.out.println("PASS IS : " + pass);

		try {

			IStringMessage lnetype_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
			lnetype_msg.setString("Command", "RTRV-NETYPE");
			lnetype_msg.setString("TID", "");
			lnetype_msg.setString("AID", "");

			ITLListener lnetype_listener = new RtrvNETypeListener(lnetype_msg,
					pdRouter);
			connectionContext.register(lnetype_listener);
			// With Radius enabled, each command registration in this method is followed by a
			// 2-second pause.
			if (SynCraftConfig.isRadiusEnabled()) {
				Thread.sleep(2000);
			}

			// Blocks, with no timeout, until the RTRV-NETYPE response has been processed, because
			// that response decides whether a login is needed first.
			while (isExecuted == false) {
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
				}
			}
			// On SSUNew, log in with the stored user name and password, allow 5 seconds, then
			// query the element type again.
			if (isExecuted
					&& pdRouter.getConnectionInfo().getString("SSUVersion")
							.equalsIgnoreCase("SSUNew")) {
				ActUserListener aul = new ActUserListener(
						connectionName,
						pdRouter,
						pdRouter.getConnectionInfo().getString("UserName"),
						pdRouter.getConnectionInfo().getString("Password"));
				connectionContext.register(aul);
				try {
					Thread.sleep(5000);
				} catch (InterruptedException ie) {
				}

				IStringMessage lnetype_msg1 = MessagePool
						.getStringMessage("TL1CommandMessage");
				lnetype_msg1.setString("Command", "RTRV-NETYPE");
				lnetype_msg1.setString("TID", "");
				lnetype_msg1.setString("AID", "");

				ITLListener lnetype_listener1 = new RtrvNETypeListener(
						lnetype_msg1, pdRouter);
				connectionContext.register(lnetype_listener);
				if (SynCraftConfig.isRadiusEnabled()) {
					Thread.sleep(2000);
				}

			}
			// Reset so the next wait blocks on the RTRV-ALM-ALL response instead.
			isExecuted = false;

			IStringMessage lconf_msg = MessagePool.getStringMessage("TL1CommandMessage");
			lconf_msg.setString("Command", "RTRV-CONF");
			lconf_msg.setString("TID", "");
			lconf_msg.setString("AID", "ALL");

			ITLListener lconf_listener = new RtrvConfListener(lconf_msg, pdRouter);
			connectionContext.register(lconf_listener);
			if (SynCraftConfig.isRadiusEnabled()) {
				Thread.sleep(2000);
			}

			IStringMessage linv_msg = MessagePool.getStringMessage("TL1CommandMessage");
			linv_msg.setString("Command", "RTRV-INV");
			linv_msg.setString("TID", "");
			linv_msg.setString("AID", "");

			ITLListener linv_listener = new RtrvConfListener(linv_msg, pdRouter);
			connectionContext.register(linv_listener);
			if (SynCraftConfig.isRadiusEnabled()) {
				Thread.sleep(2000);
			}

			// issue retrieve all alarms command
			IStringMessage lalarm_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
			lalarm_msg.setString("Command", "RTRV-ALM-ALL");
			lalarm_msg.setString("TID", "");
			lalarm_msg.setString("AID", "");

			ITLListener lalarm_listener = new RtrvAlarmListener(lalarm_msg,
					pdRouter);
			connectionContext.register(lalarm_listener);
			if (SynCraftConfig.isRadiusEnabled()) {
				Thread.sleep(2000);
			}
			// The RTRV-ALM-ALL status decides SSUVersion, so wait for it before choosing whether
			// to also send the legacy RTRV-ALARM.
			while (isExecuted == false) {
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
				}
			}
			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy")) {
				IStringMessage lalarm_msg1 = MessagePool
						.getStringMessage("TL1CommandMessage");
				lalarm_msg1.setString("Command", "RTRV-ALARM");
				lalarm_msg1.setString("TID", "");
				lalarm_msg1.setString("AID", "ALL");

				ITLListener lalarm_listener1 = new RtrvAlarmListener(
						lalarm_msg1, pdRouter);
				connectionContext.register(lalarm_listener1);
				if (SynCraftConfig.isRadiusEnabled()) {
					Thread.sleep(2000);
				}
			}

			IStringMessage ltod_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
			ltod_msg.setString("Command", "RTRV-TODSRC");
			ltod_msg.setString("TID", "");
			ltod_msg.setString("AID", "");

			ITLListener ltod_listener = new RtrvConfListener(ltod_msg,
					pdRouter);
			connectionContext.register(ltod_listener);
			if (SynCraftConfig.isRadiusEnabled()) {
				Thread.sleep(2000);
			}
			
			IStringMessage ldat_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
			ldat_msg.setString("Command", "RTRV-DAT");
			ldat_msg.setString("TID", "");
			ldat_msg.setString("AID", "");

			ITLListener ldat_listener = new RtrvConfListener(ldat_msg,
					pdRouter);
			connectionContext.register(ldat_listener);
			if (SynCraftConfig.isRadiusEnabled()) {
				Thread.sleep(2000);
			}
			
			IStringMessage luser_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
			luser_msg.setString("Command", "RTRV-USER");
			luser_msg.setString("TID", "");
			luser_msg.setString("AID", "");

			ITLListener luser_listener = new RtrvConfListener(luser_msg,
					pdRouter);
			connectionContext.register(luser_listener);
			if (SynCraftConfig.isRadiusEnabled()) {
				Thread.sleep(2000);
			}
			
		} catch (InterruptedException ie) {
			DCILog.debug(ie.getMessage());
		}

	}

	/**
	 * This method is called to return a reference to port and clock source info.
	 * A message is returned with a field containing the port and a field
	 * containing the clock source.
	 * 
	 * @return StringMessage containing the port and clock source.
	 */

	public IStringMessage getRefInfo() {
		IStringMessage lrefmsg = MessagePool
				.getStringMessage("ReferenceInfoMessage");

		// Reference and selection data is read from the S1A02 parameter data.
		IStringMessage lcommdata = returnParmData("S1A02");

		lrefmsg.setString("Port", lcommdata.getString("RefPort"));
		lrefmsg.setString("ClockSource", lcommdata.getString("RefClkSource"));
		lrefmsg.setString("SWTMode", lcommdata.getString("SWTMode"));
		lrefmsg.setString("SelectionMode",
				lcommdata.getString("SelectionMode"));

		return lrefmsg;
	}

	/**
	 * Issue a command to SSU2000.
	 * 
	 * @param StringMessage
	 *            acmd Command message.
	 */

	public void processCommand(IStringMessage acmd) {
		// Created on first use and reused for later commands.
		if (cmdThread == null) {
			cmdThread = new ProcessCommand(pdRouter);
		}

		cmdThread.addCommand(acmd);
	}

	/**
	 * This method is called to stop and close any open threads.
	 */

	public void shutdown() {
		// A thread may be null if setup never reached it; kaThread exists only after
		// initializeDataTree.
		if (statThread != null) {
			statThread.shutdown();
		}

		if (kaThread != null) {
			kaThread.shutdown();
		}

		if (cmdThread != null) {
			cmdThread.shutdown();
		}
	}

	/**
	 * Get the Auto Alarm flag.
	 * 
	 * @return String
	 */

	public String getAutoAlarm() {
		return autoAlarm;
	}

	/**
	 * Set the auto alarm flag
	 * 
	 * @param String
	 *            autoalm AutoAlarm flag value
	 */

	public void setAutoAlarm(String autoalm) {
		autoAlarm = autoalm;
	}

	/*
	 * Methods implemented for ISuccess.
	 */
	public void returnSuccess() {
		/* This method is called after a command-successful is received. */
		System.out.println("SUCCESS^^^^^^^^^^^^^^^ ");
	}

	public void returnFailure() {
		/* This method is called after a command-fail is received. */
		System.out.println("FAILURE^^^^^^^^^^^^^^^ ");
		// After a failed command, the user is asked for a new password.
		EnterNewPasswordDialog newPwdDlg = new EnterNewPasswordDialog(new JFrame());		
		newPwdDlg.show();
		String oPassword= new String(newPwdDlg.getPassword());
		String oUserName = pdRouter.getConnectionInfo().getString("UserName");
	}

	/**
	 * @return the returnAddress
	 */
	public final String getReturnAddress() {
		return returnAddress;
	}

	/**
	 * @param returnAddress
	 *            the returnAddress to set
	 */
	public final void setReturnAddress(String returnAddress) {
		this.returnAddress = returnAddress;
	}

}
