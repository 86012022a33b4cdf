package com.telvenix.dci.prs50.pd.datatree;

import com.telvenix.dci.prs50.pd.listeners.AlarmNotificationListener;
import com.telvenix.dci.prs50.pd.listeners.NullListener;
import com.telvenix.dci.prs50.pd.listeners.RtrvAlarmListener;
import com.telvenix.dci.prs50.pd.listeners.RtrvFWVerListener;
import com.telvenix.dci.prs50.pd.utility.CommonUtils;
import com.telvenix.dci.prs50.pd.utility.KeepAliveThread;
import com.telvenix.dci.prs50.pd.utility.ProcessCommand;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.IPRS50;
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
 * This class defines the transient instance of NetworkElement per
 * connection.  It serves as the container within which the tl1 command
 * structure is built, and contains the access to the actual data required by 
 * the user interface.
 */

public class NetworkElement implements IPRS50, INetworkElement {
	
	/**
	 * Each array has one slot; index 0 is the system ("SYS") and is the only index read or
	 * written.
	 */
	private String[] aid = new String[1];
	private String[] status = new String[1];	
	private String[] ntfcncde = new String[1];
    private String 	 hntfcncde = "CL";
	private IDataEntity[] handles = new IDataEntity[1];    
	private String connectionName = null;
	private String netype = null;
    private String tid = null;
    /**
     * buildDataTree waits until this reaches 0. Only a "FAIL" or "RTRV-ALMS" reply in
     * setConfigData decrements it, so the RTRV-FWVER reply never ends the wait.
     */
    private int initialCommands = 1;
    private int totalCommands = 0;
    private IConnectionContext connectionContext = null;
	private IPDRouter pdRouter = null;

	private IStringMessage initialConfigInfo = null;
	private KeepAliveThread kaThread = null;
	private ProcessCommand cmdThread = null;
	private boolean createcomplete = false;
	private CommonUtils utils = null;
	private boolean success = true;
	/**
	 * constructor:  initialize the network element data.
	 */
	public NetworkElement(String aName, IPDRouter arouter) {
    
        connectionName = aName;
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);

        // Runs once because aid.length is 1; status[0] is then replaced with "OK" below.
        for (int i = 0; i < aid.length; i++) {
            ntfcncde[i] = "CL";
            status[i] = "";
        }

		pdRouter.setNetworkElement(this);
	
		aid[0] = "SYS";
		status[0] = "OK";
		handles[0] = new PRSSystem();
		handles[0].initializeData(aid[0], pdRouter);
	}
        
	/**
	 * buildDataTree:  This method initializes the data structures associated
	 * with the PRS50 tree, after the initial data of the PRS50 has been 
	 * retrieved.
	 * @return IMessageEnvelope.
	 */
	public IMessageEnvelope buildDataTree() {
		// Must be set before initializeNetworkElement and initializeDataTree, which both register
		// listeners on it.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		
		if (!pdRouter.isConnectionOpen()) {
			return null;
		}
		
		Utility.setStatusText(pdRouter, "Fetching Initial Data");
		initializeNetworkElement();
		// Polls every 500 ms. It leaves only when a counted reply arrives or the connection
		// closes. An interrupt is ignored and the loop keeps waiting.
		while (initialCommands > 0) {
			try {
				Thread.sleep(500);
				if (!pdRouter.isConnectionOpen()) {
					return null;
				}				
			} catch (InterruptedException ie) {}
		}
		
		// success is false if a "FAIL" reply arrived, and then no tree is built.
		if (success) {
			createDataEntities();
			initializeDataTree();
			if (!pdRouter.isConnectionOpen()) {
				return null;
			}	
			// Also stores the message that getInitialConfigInfo waits for.
			return initialConfigInfo();
		} else {
			return null;
		}
	
	}

	/**
	 * buildModule: This method currently does nothing as the only data
	 * required for an initialTree stream has already been retrieved.
	 * @param aaid String module to initialize
	 * @return IStringMessage
	 */
	public IStringMessage buildModule(String aaid) {
		return null;
	}
	
	/**
	 * addModule: This method currently does nothing as all data
	 * is already present under the Network Element node.
	 * @param aaid String module to initialize
	 */
	public void addModule(String aaid) {}


    private void decrementInitialCommands() {
        initialCommands--;
    }

	/**
	 * getConnectionName: returns the connection name.
	 * @return String - name of the Network Element.
	 */
	public String getConnectionName() {
		return connectionName;
	}
	
	/**
	 * getInitialConfigInfo: waits until the initial configuration message
	 * has been built and returns it.
	 * @return IStringMessage
	 */
	public IStringMessage getInitialConfigInfo() {
		// Blocks until initialConfigInfo() has run, which happens only on a successful
		// buildDataTree. An interrupt does not end the wait.
		while (initialConfigInfo == null) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {}
		}
		return initialConfigInfo;	
	
	}


	public IStringMessage returnAlarmData(String aaid) {
		return returnHandle(aaid).returnAlarmData(aaid);
	}
		
	/**
	 * aaid is ignored; every lookup resolves to the single system entity.
	 */
	private IDataEntity returnHandle(String aaid) {
		return handles[0];
	}

	public IStringMessage returnParmData(String aaid) {
		return returnHandle(aaid).returnParmData(aaid);
	}
	
	public IStringMessage returnLEDInfo(String aaid) {
		return returnHandle(aaid).returnLEDInfo(aaid);
	}
	
	public void refreshModule(String aaid) {
		handles[0].refreshModule();		
	}
	
	public IStringMessage returnStatusData(String aaid, boolean refresh) {
		return returnHandle(aaid).returnStatusData(aaid, refresh);
	}


	public void setConfigData(String acmd, IStringMessage arspmsg) {
		// "FAIL" and "RTRV-ALMS" both count as the initial reply. Every message, including "FAIL",
		// is still forwarded to the system entity below.
		if (acmd.equalsIgnoreCase("FAIL")) {
			decrementInitialCommands();
			success = false;
		} else if (acmd.equalsIgnoreCase("RTRV-ALMS")) {
			decrementInitialCommands();
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
			// The first token of each line, split on ':' or ',', becomes the alarm code. Each line
			// overwrites the last: with lines "A,..." then "*,...", the code ends as "*".
			while (lrsp.hasMoreLines()) {
				ResponseData lline = new ResponseData(lrsp.getLine(), ":,");
				String lntfcncde = lline.nextToken();				
				setAlarm("", lntfcncde);
			}
		
		}

		returnHandle("").setDataFromRtrvCmd(arspmsg);
	}
	
	
		
	/**      
	 * setDataFromRtrvCmd: This method enables the input stream to pass data to the 
	 * connection to update the network element internal data.  For the PRS50 network element,
	 * there is no need to pull any data from the management interface.
	 *
	 * @param arspmsg IStringMessage
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Exceptions are logged and not rethrown, so a bad reply does not stop the caller.
		try {
	        IDataEntity lhandle = returnHandle("");
		    lhandle.setDataFromRtrvCmd(arspmsg);
		} catch (Exception e) {
			String message = "Exception processing retrieve command from PRS50";
			if (e.getMessage() != null) {
				message = e.getMessage();
			}
			DCILog.error("NetworkElement:setDataFromRtrvCmd",
				"InternalException", message, null, null);
			DCILog.debug(e.toString());
			e.printStackTrace(Log.logData);
		}
	}
	
	
	public void runStatusThread() {}

	private void createDataEntities() {
		createcomplete = true;
	}
	
	private void createDataEntities(String aaid) {}

	
	/**
	 * setAlarm: This method records the highest alarm code of the network element.
	 * @param aaid String.
	 * @param acode String.
	 */
	public void setAlarm(String aaid, String acode) {
	
		// The code is stored as given, with no comparison against the current one, so the last
		// call wins; aaid is ignored.
		ntfcncde[0] = acode;
		hntfcncde = acode;
	}

	
	/**
	 * getAlarm: This method returns the highest alarm for the module or network
	 * element.
	 * @return String - the highest alarm code
	 */
	public String getAlarm(String aaid) {
		return ntfcncde[0];
	}

	
	private int getAidIndex(String aaid) {
		return 0;
	}

		
	/**
	 * initialConfigInfo: This method returns the InitalConfigInfoMessage to 
	 * the connection.
	 * @return IMessageEnvelope
	 */
	private IMessageEnvelope initialConfigInfo() {
		// AID, Status and type are fixed values. Only HighestAlarm reflects data received so far.
		IStringMessage lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
		lconfig_msg.setString("AID", "SYS");
		lconfig_msg.setString("Status", "OK");
		lconfig_msg.setString("HighestAlarm",ntfcncde[0]);
		lconfig_msg.setString("NetworkElementType", "PRS50");
			
		initialConfigInfo = lconfig_msg; // returned by getInitialConfigInfo
		IMessageEnvelope lme = MessagePool.getMessageEnvelope("temp");
		lme.addMessage(lconfig_msg);

		return lme;
	}

	/**
	 * initializeDataTree: This method fetches the console log and variables
	 * from the PRS50, registers for alarm notifications and starts the
	 * keep-alive thread.
	 */
	private void initializeDataTree() {
		// Runs only after the initial FWVER/ALMS exchange has finished. The keep-alive thread is
		// created last and is stopped by shutdown.
		utils.issueRtrvCommand("RTRV-CONS");
		utils.issueRtrvCommand("RTRV-VARS");

		ITLListener llistener = new AlarmNotificationListener(null, pdRouter);
		connectionContext.register(llistener);
		kaThread = new KeepAliveThread(pdRouter); 
	}

	/**
	 * Waits 500 ms, then polls the router TID up to 10 times at 500 ms, about 5 s at most. If it
	 * is still empty, the commands below are sent with an empty TID. The local tid hides the
	 * field, which is never set.
	 */
	private void initializeNetworkElement() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException ie) {}
		ITLListener lnull_listener = new NullListener(pdRouter);
		connectionContext.register(lnull_listener);
	
		int loopCount = 0;
		pdRouter.setTid("");
		String tid = "";

		while ((loopCount < 10) && tid.equals("")) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException ie) {}
			loopCount++;	
			tid = pdRouter.getTid();
		}
		// Both commands are addressed by the router TID and the PRS50 serial as AID.
		IStringMessage lnetype_msg = MessagePool.getStringMessage("TL1CommandMessage");
		lnetype_msg.setString("Command","RTRV-FWVER");
		lnetype_msg.setString("TID", pdRouter.getTid());
		lnetype_msg.setString("AID", pdRouter.getPRS50Serial());
		ITLListener lnetype_listener = new RtrvFWVerListener (lnetype_msg, pdRouter); 
		connectionContext.register(lnetype_listener);
		

		IStringMessage lalarm_msg = MessagePool.getStringMessage("TL1CommandMessage");
		lalarm_msg.setString("Command","RTRV-ALMS");
		lalarm_msg.setString("TID", pdRouter.getTid());
		lalarm_msg.setString("AID", pdRouter.getPRS50Serial());
		ITLListener lalarm_listener = new RtrvAlarmListener (lalarm_msg, pdRouter); 
		connectionContext.register(lalarm_listener);
	}

	/**
	 * getRefInfo: no reference information is provided.
	 * @return IStringMessage
	 */
	public IStringMessage getRefInfo() {
		return null;	
	}

	
	/**
	 * processCommand: queues the command on the command thread, creating
	 * the thread on first use.
	 * @param acmd IStringMessage
	 */
	public void processCommand (IStringMessage acmd) {
		// The command thread is created on first use, so shutdown must handle a null thread.
		if (cmdThread == null) {
			cmdThread = new ProcessCommand(pdRouter);
		}
		cmdThread.addCommand(acmd);
	}


	public void shutdown() {
		// Either thread may not exist yet: kaThread only after a successful buildDataTree,
		// cmdThread only after the first processCommand.
		if (kaThread != null) {
			kaThread.shutdown();
		}
		
		if (cmdThread != null) {
			cmdThread.shutdown();
		}
		
	}
}
