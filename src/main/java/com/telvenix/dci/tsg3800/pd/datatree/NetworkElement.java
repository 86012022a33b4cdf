/*
 * Tracks one network element as eleven fixed slots: system, CPU, two clocks, two FG units, four
 * inputs and the output. Each slot's name, type, status, alarm code and data handle sit in
 * parallel arrays, all indexed by getAidIndex. buildDataTree registers listeners for the initial
 * retrieve commands and polls until setConfigData, which receives each initial response, has
 * counted initialCommands down. If no FAIL arrived, it creates a data entity for each present slot
 * by reflection, issues the full set of retrieve commands, registers notification listeners and
 * returns per-module config messages. Later responses are routed by AID through
 * setDataFromRtrvCmd, and setAlarm keeps each slot's alarm and the highest alarm overall.
 */
package com.telvenix.dci.tsg3800.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITSG3800;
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
import com.telvenix.dci.tsg3800.pd.listeners.AlarmNotificationListener;
import com.telvenix.dci.tsg3800.pd.listeners.EventNotificationListener;
import com.telvenix.dci.tsg3800.pd.listeners.RtrvAlarmListener;
import com.telvenix.dci.tsg3800.pd.listeners.RtrvConfListener;
import com.telvenix.dci.tsg3800.pd.listeners.RtrvNETypeListener;
import com.telvenix.dci.tsg3800.pd.listeners.RtrvNameListener;
import com.telvenix.dci.tsg3800.pd.listeners.SetEventModeListener;
import com.telvenix.dci.tsg3800.pd.utility.ClassName;
import com.telvenix.dci.tsg3800.pd.utility.CommonUtils;
import com.telvenix.dci.tsg3800.pd.utility.KeepAliveThread;
import com.telvenix.dci.tsg3800.pd.utility.ProcessCommand;

import java.util.StringTokenizer;

/** NetworkElement Class
 *  This creates the Network Element class and keeps data on all
 * items under the Network Element object
 * 
 *
 */
public class NetworkElement implements ITSG3800, INetworkElement{

	/**
	 * Slot names, whose positions must match the indexes returned by getAidIndex; type, status,
	 * ntfcncde and handles use the same index for the same slot.
	 */
	private String[] aid = new String[11];
	private String[] type = new String[11];
	/**
	 * "OK" means the slot is present and is routed to; "NONE" marks a clock or FG slot reported as
	 * NOT...; "" means unknown or failed creation. Loops call status[i].equals, so the constructor
	 * fills every entry to keep them non-null.
	 */
	private String[] status = new String[11];
	/**
	 * Per-slot alarm code. setAlarm only raises it along CL < MN < MJ < CR, except when an XX code
	 * clears it back to CL.
	 */
	private String[] ntfcncde = new String[11];
	/**
	 * Highest alarm code across all slots, returned by getAlarm for null or "ALL".
	 */
	private String hntfcncde = "CL";
	/**
	 * Set from the RTRV-VER response as the first two dotted parts joined, and used by
	 * createDataEntities to pick the class for each slot.
	 */
	private String softrev = null;
	private String softpart = null;
	private IDataEntity[] handles = new IDataEntity[11];

	private String connectionName = null;
	private String netype = null;
	private String tid = null;
	/**
	 * Number of initial responses buildDataTree waits for; each recognised branch of setConfigData
	 * takes one off, FAIL included.
	 */
	private int initialCommands = 4;
	/**
	 * Sum of the counts returned by each handle's initializeData.
	 */
	private int totalCommands = 0;
	private IConnectionContext connectionContext = null;
	private IPDRouter pdRouter ;
	/**
	 * Volatile because getInitialConfigInfo polls it from other threads; it stays null until
	 * initialConfigInfo() runs.
	 */
	private volatile IStringMessage initialConfigInfo = null;
	private KeepAliveThread kaThread =  null;
	private ProcessCommand cmdThread = null;
	private boolean createcomplete = false;
	private CommonUtils utils = null;
	/**
	 * Cleared by a FAIL response, which makes buildDataTree return null and releases threads
	 * waiting in getInitialConfigInfo.
	 */
	private volatile boolean success = true;

	
    /**
     * Creates new NetworkElement 
     */
    public NetworkElement(String aName, IPDRouter arouter) {
    	
    	connectionName = aName;
    	pdRouter = arouter;
    	utils = new CommonUtils(pdRouter);
    	// initialize status variables 
    	for(int i=0;i<aid.length;i++){
    		// Every slot starts cleared with an empty type and status. Later only SYS and OTP are
    		// marked OK up front; the rest wait for RTRV-CONF.
    		ntfcncde[i] = "CL" ;
    		type[i]="";
    		status[i]="";
    	}
    	pdRouter.setNetworkElement(this);
    	// Create arrays for dynamic variables
    	aid[0] = "SYS";
    	aid[1] = "CPU";
    	aid[2] = "CLKA";
    	aid[3] = "CLKB";
    	aid[4] = "FGA";
    	aid[5] = "FGB";   
    	aid[6] = "INP1";
    	aid[7] = "INP2";
    	aid[8] = "INP3";
    	aid[9] = "INP4";
    	aid[10] = "OTP";
    	
    	// Initialize status 0 = System, 10 = Output
    	status[0] = "OK";
    	status[10] = "OK";
    	type[0] = "SYS";
    	type[10] = "OUTPUT";
    	// The system entity is created here, not in createDataEntities, because setConfigData
    	// forwards every initial response to handles[0] before any other handle exists.
    	handles[0] = new TSGSystem();
    	handles[0].initializeData(aid[0], pdRouter);
    	
    }

	/**
	 * Returns null if the connection closes at any point or any initial command failed; otherwise
	 * returns an envelope with one config message per present module.
	 */
	public IMessageEnvelope buildDataTree() {

		// Stored for use by initializeNetworkElement and initializeDataTree, so it must be set
		// before either runs.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		if(!pdRouter.isConnectionOpen()){
			return null;
		}
		Utility.setStatusText(pdRouter,"Fetching Initial Data");
		initializeNetworkElement();
		//wait for counter to decrement
		while (initialCommands > 0) {
			try{
				// Polls every 500 ms. The loop ends only when the counter reaches zero or the
				// connection closes; an interrupt is swallowed and the polling continues.
				Thread.sleep(500);
				if(!pdRouter.isConnectionOpen()){
					return null;
				}

			}catch(InterruptedException ie){

			}
		}
		if (success) {
			// Entities must exist before initializeDataTree issues the retrieve commands whose
			// responses are routed to them.
			createDataEntities();
			initializeDataTree();
			if(!pdRouter.isConnectionOpen()){
				return null;
			}
			else{
				// This also publishes the summary message that getInitialConfigInfo callers are
				// waiting for.
				return initialConfigInfo();
			}
		}
		else {
			return null;
		}
	}

	public IStringMessage buildModule(String aaid) {
		return null;
	}

	public void addModule(String aaid) {
	}

	private void decrementInitialCommands() {
		initialCommands--;
	}

	public String getConnectionName() {
		return connectionName;
	}

	public IStringMessage getInitialConfigInfo() {
		// Blocks, polling every 100 ms, until initialConfigInfo() has run. Returns null if a FAIL
		// response arrived, the connection is closed or the thread is interrupted.
		while (this.initialConfigInfo == null && success && pdRouter.isConnectionOpen()) {
			try{
				Thread.sleep(100);
			}
			catch(InterruptedException ie){
				Thread.currentThread().interrupt();
				return initialConfigInfo;
			}
		}
		return initialConfigInfo;
	}

	/**
	 * An aid that getAidIndex does not recognise resolves to index 0, so the request goes to the
	 * system handle.
	 */
	public IStringMessage returnAlarmData(String aaid) {
		return (handles[getAidIndex(aaid)].returnAlarmData(aaid));
	}

	private IDataEntity returnHandle(String aaid) {
		return(handles[getAidIndex(aaid)]);
	}

	public IStringMessage returnParmData(String aaid) {
		return (handles[getAidIndex(aaid)].returnParmData(aaid));
	}

	public IStringMessage returnLEDInfo(String aaid) {
		return (handles[getAidIndex(aaid)].returnLEDInfo(aaid));
	}

	public void refreshModule(String aaid) {
		// Re-read alarms and configuration before refreshing the module
		utils.issueRtrvCommand("RTRV-ALM","");
		utils.issueRtrvCommand("RTRV-CONF","");
		for (int i=0;i<aid.length;i++){
			// Only slots marked OK are refreshed; the retrieve commands above are issued first.
			if (status[i].equals("OK")){
				handles[i].refreshModule();
			}
		}
	}

	public IStringMessage returnStatusData(String aaid,boolean wait) {
		return (handles[getAidIndex(aaid)].returnStatusData(aaid,wait));
	}

	/** setConfigData( String, IStringMessage )
	 * takes the response to an initial TL1 command and stores
	 * the data, then passes the response on to the system
	 * 
	 * @param acmd : the command the response belongs to, or FAIL
	 * @param arspmsg : the response message
	 */
	public void setConfigData( String acmd,IStringMessage arspmsg){

		// FAIL still counts down, so the wait loop in buildDataTree ends and then sees success
		// false.
		if ( acmd.equalsIgnoreCase("FAIL") ){
			decrementInitialCommands();
			success = false;
		}
		else if (acmd.equalsIgnoreCase("RTRV-NETYPE")){
			decrementInitialCommands();
			// The response's SID becomes the target id, which is also stored in the router; the
			// first data line becomes the element type.
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
			tid = arspmsg.getString("SID");
			pdRouter.setTid(tid);
			netype = lrsp.getLine();
		}
		else if (acmd.equalsIgnoreCase("RTRV-CONF")){
			decrementInitialCommands();
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
			while (lrsp.hasMoreLines()){
				// Each line is split on ':' and ','; the first token is the aid and the second is
				// the reported type.
				ResponseData lline = new ResponseData(lrsp.getLine(),":,");
				String laid = lline.nextToken();
				int lindex = getAidIndex(laid);
				String ltype = lline.nextToken();
				// CPU always gets type "CPU" whatever the response reports.
				if (laid.startsWith("CPU")){
					type[lindex] = "CPU";
					status[lindex] = "OK";
					continue;
				}
				else if (laid.startsWith("CLK")){
					type[lindex]=ltype;
					// A clock type starting with "NOT" marks the slot NONE, so no entity is
					// created for it.
					if (ltype.startsWith("NOT")){
						status[lindex] = "NONE" ;
						continue;
					}
					status[lindex] = "OK";
					continue;
				}
				else if (laid.startsWith("FG")){
					type[lindex]=ltype;
					if (ltype.startsWith("NOT")){
						status[lindex] = "NONE" ;
						continue;
					}
					status[lindex] = "OK";
					continue;
				}
				// Input and output lines, and any aid getAidIndex maps to 0, take the reported
				// type and status OK.
				type[lindex] = ltype;
				status[lindex] = "OK";
			}
		}
		else if (acmd.equalsIgnoreCase("RTRV-VER")){
			decrementInitialCommands();
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
			if (lrsp.hasMoreLines()){
				ResponseData lline = new ResponseData(lrsp.getLine(),":,");
				// The first two tokens are part and revision. For example, a part of "12.34.5"
				// becomes "1234" and a revision of "1.02" becomes "102". Each needs at least two
				// dot-separated parts.
				softpart = lline.nextToken().trim();
				softrev = lline.nextToken().trim();
				StringTokenizer tok=new StringTokenizer(softpart, ".");
				softpart = tok.nextToken() + tok.nextToken();
				tok=new StringTokenizer(softrev, ".");
				softrev = tok.nextToken() + tok.nextToken();
			}
		}
		else if (acmd.equalsIgnoreCase("RTRV-ALM")){
			decrementInitialCommands();
			ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
			while (lrsp.hasMoreLines()){
				ResponseData lline = new ResponseData(lrsp.getLine(),":,");
				String laid = lline.nextToken();
				String lntfcncde = lline.nextToken();
				// Each alarm line supplies an aid and a notification code, which setAlarm merges
				// by severity.
				setAlarm(laid,lntfcncde);
			}
		}
		// Every initial response, including FAIL and unrecognised commands, is also passed to the
		// system entity.
		handles[0].setDataFromRtrvCmd(arspmsg);
	}										 

	/**
	 * Routes a retrieve response by its AID: a null, "ALL" or empty AID is broadcast, a known
	 * present slot gets it directly, and anything else goes to the system handle.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		String laid = null;
		try{
			laid = arspmsg.getString("AID");
			// Send the message to all modules
			if ( laid == null || laid.equalsIgnoreCase("ALL") || laid.equalsIgnoreCase("")){
				for (int i =0;i<aid.length;i++){
					// The null check is needed because a slot can be OK before its handle exists,
					// as OTP is until createDataEntities runs.
					if (status[i].equals("OK") && handles[i] != null) 
						handles[i].setDataFromRtrvCmd(arspmsg);
				}			
			}
			else if (status[getAidIndex(laid)].equals("OK") ){
				handles[getAidIndex(laid)].setDataFromRtrvCmd(arspmsg);
			}
			else { //If you dont have a handle still send to system
				handles[0].setDataFromRtrvCmd(arspmsg);
			}
		}
		catch (Exception e){
			String addr = null;
			// Broadcast messages are logged against the connection name, and slot messages against
			// their aid.
			if ( laid == null || laid.equalsIgnoreCase("ALL") ){
				addr = connectionName;
			}
			else if (laid.equals("")){
				addr= connectionName;
			}
			else {
				addr = laid;
			}
			String message = "Exception processing retrieve command from TSG3800";
			if (e.getMessage() != null) message = e.getMessage();
			DCILog.error("NetworkElement:setDataFromRtrvCmd", "InternalException", message, null, null, addr);
			DCILog.debug(e.toString());
			e.printStackTrace(Log.logData);
		}
									 		 
	}

	public void runStatusThread() {
	}

	/**
	 * Slot 0 is skipped because the constructor already made its handle. The class for each OK
	 * slot is named from its aid, type and software part, and it needs a public no-argument
	 * constructor for newInstance. On any failure the status is cleared to "", so later routing,
	 * refreshes and the initial config skip that slot.
	 */
	private void createDataEntities() {
		int numcmds = 0;
		String firmRev = "";
		String spart = "";
		Class lcommandClass = null;

		for (int i=1;i<aid.length;i++){
			if (status[i].equals("OK")){
				ClassName className = new ClassName("com.telvenix.dci.tsg3800.pd.datatree.") ;
				String classname = className.getClassName(aid[i],type[i],softpart);
				// Get the class from the string
				try {
					lcommandClass = Class.forName(classname);
					// instantiate the intialize
					handles[i] = (IDataEntity) lcommandClass.newInstance() ;  // Create handle for access later
					numcmds = handles[i].initializeData(aid[i],pdRouter);
					// Adds the number each entity reports from initializeData.
					totalCommands = totalCommands + numcmds;
				}
				catch( ClassNotFoundException cnfe){
					status[i] = "" ;  // set to bad not OK
					DCILog.error("NetworkElement::createDataEntities1","BadItem",type[i],softpart,softrev,aid[i]);
				}
				catch( InstantiationException ie){
					status[i] = "" ;  // set to bad not OK
					DCILog.error("NetworkElement::createDataEntities2","BadItem",type[i],softpart,softrev,aid[i]);
				}catch( ClassCastException cce){
					status[i] = "" ;  // set to bad not OK
					DCILog.error("NetworkElement::createDataEntities3","BadItem",type[i],softpart,softrev,aid[i]);
				}catch( IllegalAccessException iae){
					status[i] = "" ;  // set to bad not OK
					DCILog.error("NetworkElement::createDataEntities4","BadItem",type[i],softpart,softrev,aid[i]);
				}
			}
		}
		createcomplete = true;
	}

	private void createDataEntities(String aaid) {

	}

	/**
	 * Merges a notification code into the slot's alarm and the overall alarm. Severity only rises
	 * along CL < MN < MJ < CR. Equal, lower or unknown codes change nothing. Codes other than
	 * exactly "XX" compare case-insensitively.
	 */
	public void setAlarm(String aaid, String acode)
	{
		int index = getAidIndex(aaid);
		// "XX" clears this slot and then recomputes the overall alarm from all slots. For example,
		// slots holding MN, CL and MJ take it CL to MN, then MN to MJ. Afterwards "XX" matches
		// none of the raise rules below.
		if(acode.equals("XX"))
		{
			ntfcncde[index]="CL";
			hntfcncde="CL";
			for (int i=0; i<ntfcncde.length;i++)
			{
				
				if(hntfcncde.equalsIgnoreCase("CL") && ntfcncde[i].equalsIgnoreCase("MJ"))
				{
					hntfcncde=ntfcncde[i]; 
					
				}
				else if(hntfcncde.equalsIgnoreCase("CL") && ntfcncde[i].equalsIgnoreCase("MN"))
				{
					hntfcncde=ntfcncde[i];
				
				}
				else if(hntfcncde.equalsIgnoreCase("CL") && ntfcncde[i].equalsIgnoreCase("CR"))
				{
					hntfcncde=ntfcncde[i];
				
				}
				else if(hntfcncde.equalsIgnoreCase("MN") && ntfcncde[i].equalsIgnoreCase("MJ"))
				{
					hntfcncde=ntfcncde[i];
				
				}
				else if(hntfcncde.equalsIgnoreCase("MN") && ntfcncde[i].equalsIgnoreCase("CR"))
				{
					hntfcncde=ntfcncde[i];
				
				}
				else if(hntfcncde.equalsIgnoreCase("MJ") && ntfcncde[i].equalsIgnoreCase("CR"))
				{
					hntfcncde=ntfcncde[i];
				
				}
					
			}
			
		}
		
		
		// The slot's code is replaced only when acode is more severe than its current value.
		if(ntfcncde[index].equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MJ"))
		{
			ntfcncde[index]=acode;
			
		}
		else if(ntfcncde[index].equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MN"))
		{
			ntfcncde[index]=acode;
		
		}
		else if(ntfcncde[index].equalsIgnoreCase("CL") && acode.equalsIgnoreCase("CR"))
		{
			ntfcncde[index]=acode;
		
		}
		else if(ntfcncde[index].equalsIgnoreCase("MN") && acode.equalsIgnoreCase("MJ"))
		{
			ntfcncde[index]=acode;
		
		}
		else if(ntfcncde[index].equalsIgnoreCase("MN") && acode.equalsIgnoreCase("CR"))
		{
			ntfcncde[index]=acode;
		
		}
		else if(ntfcncde[index].equalsIgnoreCase("MJ") && acode.equalsIgnoreCase("CR"))
		{
			ntfcncde[index]=acode;
		
		}
		// The overall code follows the same rule, so it stays the maximum seen since the last
		// recompute.
		if(hntfcncde.equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MJ"))
		{
			hntfcncde=acode; 
			
		}
		else if(hntfcncde.equalsIgnoreCase("CL") && acode.equalsIgnoreCase("MN"))
		{
			hntfcncde=acode;
		
		}
		else if(hntfcncde.equalsIgnoreCase("CL") && acode.equalsIgnoreCase("CR"))
		{
			hntfcncde=acode;
		
		}
		else if(hntfcncde.equalsIgnoreCase("MN") && acode.equalsIgnoreCase("MJ"))
		{
			hntfcncde=acode;
		
		}
		else if(hntfcncde.equalsIgnoreCase("MN") && acode.equalsIgnoreCase("CR"))
		{
			hntfcncde=acode;
		
		}
		else if(hntfcncde.equalsIgnoreCase("MJ") && acode.equalsIgnoreCase("CR"))
		{
			hntfcncde=acode;
		
		}
		
	}

	/**
	 * A null or "ALL" aid returns the highest alarm overall; any other aid returns its slot's
	 * code, with unknown aids falling back to the system slot.
	 */
	public String getAlarm(String aaid) {
		
		
		if (aaid == null || aaid.equals("ALL")){
			return hntfcncde;
		}
		else{
			int index = getAidIndex(aaid);
			return ntfcncde[index];
		}
	}
	/**
	 * Matches by prefix on the upper-cased aid, so aaid must not be null. Order matters: INP1 to
	 * INP4 are tested before bare "INP", which maps to 0. For example, "inp3-x" gives 8, while
	 * "INP5", "PWR" and any unmatched aid give 0.
	 */
	private int getAidIndex(String aaid){
		int lindex = 0;
		// Use uppercase for fault tolerance
		String laid = aaid.toUpperCase();
		if (laid.startsWith("SYS")) {
			lindex = 0;
		}
		else if (laid.startsWith("PWR")){
			lindex = 0 ;
		}
		else if (laid.startsWith("CPU")){
			lindex = 1 ;
		}
		else if (laid.startsWith("CLKA")){
			lindex = 2 ;
		}
		else if (laid.startsWith("CLKB")){
			lindex = 3 ;
		}
		else if (laid.startsWith("FGA")){
			lindex = 4 ;
		}
		else if (laid.startsWith("FGB")){
			lindex = 5 ;
		}
		else if (laid.startsWith("INP1")){
			lindex = 6 ;
		}
		else if (laid.startsWith("INP2")){
			lindex = 7 ;
		}
		else if (laid.startsWith("INP3")){
			lindex = 8 ;
		}
		else if (laid.startsWith("INP4")){
			lindex = 9 ;
		}
		else if (laid.startsWith("INP")){
			lindex = 0 ;
		}
		else if (laid.startsWith("OTP")){
			lindex = 10 ;
		}
		return lindex;
	}

	/**
	 * Builds two things. One is a summary message with the whole arrays and raw alarm codes,
	 * stored in the field. The other is an envelope with one message per OK module from index 1
	 * on, carrying the alarm translated by utils.translateAlarm.
	 */
	private IMessageEnvelope initialConfigInfo() {
		IStringMessage lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");

		//This can only be sent if you have only one device per
		// NetworkElement.
		lconfig_msg.setStringArray("AID",aid);
		lconfig_msg.setStringArray("Status",status);
		lconfig_msg.setStringArray("Type",type);
		lconfig_msg.setStringArray("HighestAlarm",ntfcncde);
		lconfig_msg.setString("NetworkElementType",netype);
		lconfig_msg.setString("SoftwareRevesion",softrev);
		lconfig_msg.setString("SoftwarePart",softpart);
		// This assignment releases threads blocked in getInitialConfigInfo.
		initialConfigInfo = lconfig_msg;

		//Once we have created the data tree we can send the status info

		//build one initial config message for each module that was found
		IMessageEnvelope lme = MessagePool.getMessageEnvelope("temp");
		// The loop starts at 1, so the system slot appears only in the summary and not in the
		// envelope.
		for (int i=1;i<aid.length;i++){
			if(status[i].equals("OK")){
				lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
				lconfig_msg.setString("AID",aid[i]);
				lconfig_msg.setString("Status",status[i]);
				lconfig_msg.setString("Type",type[i]);
				lconfig_msg.setString("HighestAlarm", utils.translateAlarm(ntfcncde[i]));
				lconfig_msg.setString("NetworkElementType",netype);
				lconfig_msg.setString("SoftwareRevesion",softrev);
				lconfig_msg.setString("SoftwarePart",softpart);
				lme.addMessage(lconfig_msg);
			}
		}
		return lme;
	}

	private void initializeDataTree(){

		//What do we do when a device is taken off line?
		//What about a device that has only some commands allowed?
		//This calls for some type of status in the handle
		//What about security?
		utils.issueRtrvCommand("RTRV-ALM","");
		utils.issueRtrvCommand("RTRV-CONF","");
		utils.issueRtrvCommand("RTRV-PRMTR-DELAY","");
		utils.issueRtrvCommand("RTRV-PRMTR-REF","");
		utils.issueRtrvCommand("RTRV-COND-EQPT","");
		utils.issueRtrvCommand("RTRV-COND-INP","");
		utils.issueRtrvCommand("RTRV-DATA-CLK","");
		utils.issueRtrvCommand("RTRV-DATA-AIS","");
		utils.issueRtrvCommand("RTRV-DATA-BPV","");
		utils.issueRtrvCommand("RTRV-DATA-CRC","");
		utils.issueRtrvCommand("RTRV-DATA-LOS","");
		utils.issueRtrvCommand("RTRV-DATA-OOF","");
		utils.issueRtrvCommand("RTRV-DATA-PHA","");
		utils.issueRtrvCommand("RTRV-DATA-SQL","");
		utils.issueRtrvCommand("RTRV-DATA-FREQ","");
		utils.issueRtrvCommand("RTRV-DATA-MTIE","");
		utils.issueRtrvCommand("RTRV-PRMTR-CLK","");
		utils.issueRtrvCommand("RTRV-PRMTR-AIS","");
		utils.issueRtrvCommand("RTRV-PRMTR-BPV","");
		utils.issueRtrvCommand("RTRV-PRMTR-CRC","");
		utils.issueRtrvCommand("RTRV-PRMTR-LOS","");
		utils.issueRtrvCommand("RTRV-PRMTR-OOF","");
		utils.issueRtrvCommand("RTRV-PRMTR-FREQ","");
		utils.issueRtrvCommand("RTRV-PRMTR-MTIE","");
		utils.issueRtrvCommand("RTRV-PRMTR-PRI","");
		utils.issueRtrvCommand("RTRV-PRMTR-SQL","");

		// Listeners for alarm and event notifications and for event mode are registered only after
		// the retrieve commands have been issued.
		ITLListener llistener = new AlarmNotificationListener(null,pdRouter);
		connectionContext.register(llistener);
		llistener = new EventNotificationListener(null,pdRouter);
		connectionContext.register(llistener);
		llistener = new SetEventModeListener(pdRouter);
		connectionContext.register(llistener);

		// Now create a KeepAlive thread and run it
		kaThread = new KeepAliveThread(pdRouter);
	}


	/**
	 * Builds a TL1 command for each initial retrieve, each carrying the router's target id, and
	 * registers a listener for it. Only RTRV-CONF asks for AID "ALL"; the others send an empty
	 * AID.
	 */
	private void initializeNetworkElement(){
		//Send the initial retrieve commands
		IStringMessage lnetype_msg = MessagePool.getStringMessage("TL1CommandMessage");
		lnetype_msg.setString("Command","RTRV-NETYPE");
		lnetype_msg.setString("TID",pdRouter.getTid());
		lnetype_msg.setString("AID","");
		ITLListener lnetype_listener = new RtrvNETypeListener(lnetype_msg,pdRouter);
		connectionContext.register(lnetype_listener);
		IStringMessage lconf_msg = MessagePool.getStringMessage("TL1CommandMessage");
		lconf_msg.setString("Command","RTRV-CONF");
		lconf_msg.setString("TID",pdRouter.getTid());
		lconf_msg.setString("AID","ALL");
		ITLListener lconf_listener = new RtrvConfListener(lconf_msg,pdRouter);
		connectionContext.register(lconf_listener);
		IStringMessage linv_msg = MessagePool.getStringMessage("TL1CommandMessage");
		linv_msg.setString("Command","RTRV-VER");
		linv_msg.setString("TID",pdRouter.getTid());
		linv_msg.setString("AID","");
		ITLListener linv_listener = new RtrvConfListener(linv_msg,pdRouter);
		connectionContext.register(linv_listener);
		IStringMessage lalarm_msg = MessagePool.getStringMessage("TL1CommandMessage");
		lalarm_msg.setString("Command","RTRV-ALM");
		lalarm_msg.setString("TID",pdRouter.getTid());
		lalarm_msg.setString("AID","");
		ITLListener lalarm_listener = new RtrvAlarmListener(lalarm_msg,pdRouter);
		connectionContext.register(lalarm_listener);
		IStringMessage lname_msg = MessagePool.getStringMessage("TL1CommandMessage");
		lname_msg.setString("Command","RTRV-NAME");
		lname_msg.setString("TID",pdRouter.getTid());
		lname_msg.setString("AID","");
		ITLListener lname_listener = new RtrvNameListener(lname_msg,pdRouter);
		connectionContext.register(lname_listener);


	}

	/**
	 * Reads the system slot's parameter data and copies the value stored under the key "Reference
	 * AID: " into a RefInfoMessage as "Reference".
	 */
	public IStringMessage getRefInfo(){
		IStringMessage lrefmsg = MessagePool.getStringMessage("RefInfoMessage");
		IStringMessage lrefdata = returnParmData("SYS");
		lrefmsg.setString("Reference",lrefdata.getString("Reference AID: "));
		return lrefmsg;

	}

	public void processCommand(IStringMessage acmd){
		// A single ProcessCommand worker is created on the first call, and every later command is
		// queued to that same worker.
		if (cmdThread == null){
			cmdThread = new ProcessCommand(pdRouter);
		}
		cmdThread.addCommand(acmd);
	}


	public void shutdown(){
		// Only the threads that were actually created are shut down.
		if (kaThread != null){
			kaThread.shutdown();
		}
		if ( cmdThread != null){
			cmdThread.shutdown();
		}
	}

}
