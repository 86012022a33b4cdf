/*
 * Caches the state of one E1 LRU port and answers UI queries for it from that cache.
 * setDataFromRtrvCmd parses each TL1 retrieval response into the shared CommonData by command
 * name, sets that command's flag and wakes waiting threads. The return methods block on this
 * object's monitor until the flags they need are set, then copy the cached fields into pooled
 * messages. processEvent turns event condition types into new retrieval commands, whose responses
 * come back through setDataFromRtrvCmd. initializeData must run before events or responses arrive,
 * since it sets the aid, router and utils.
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

public class PD33091000A00Port extends SSU2000DataEntity implements ISSU2000, IDataEntity{

	private CommonData currentData = new CommonData();
	/**
	 * Alarm display names by alarm position; the constructor fills slots 0 to 12, the other slots
	 * stay null, and initializeData hands this same array to currentData.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	/**
	 * Each flag below records that one kind of retrieval response has been parsed at least once;
	 * setDataFromRtrvCmd sets them and nothing in this class clears them.
	 */
	private boolean alm          = false;
	private boolean salarm       = false;
	private boolean palarm       = false;
	private boolean peltime      = false;
	private boolean pcid         = false;
	private boolean plrm         = false;
	private boolean dlrm         = false;
	private boolean slrm         = false;
	/**
	 * Becomes true once alm, palarm, pcid, plrm and dlrm have all been seen (slrm is not required)
	 * and then stays true.
	 */
	private boolean initialized  = false;
	/**
	 * Set by refreshModule; the next publish after initialization resets the cached card data
	 * first and then clears this flag.
	 */
	private boolean isCardDataRetrieved = false;

	public PD33091000A00Port(){ 
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "Side 1 LOS Input Alarm";
		names[1] = "AIS Input Alarm";
		names[2] = "LOF Input Alarm";
		names[3] = "BPV Input Alarm";
		names[4] = "SLIP Input Alarm";
		names[5] = "Side 2 LOS Input Alarm";
		names[6] = "";
		names[7] = "";
		names[8] = "";
		names[9] = "";
		names[10] = "Reference PLL Fault";
		names[11] = "CTA Fuse";
		names[12] = "CTA";
	}
	
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("E1LRUPortType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		return 0;
	}

	@Override
	public IStringMessage returnParmData(String aaid) {
		synchronized(this){
			// Waits for LRMCID, LRME1 and status responses. The flags are never cleared, so after
			// the first round this returns at once. An interrupt ends the wait early.
			while(!pcid || !plrm || !slrm){
				try{wait();}catch(InterruptedException e){Thread.currentThread().interrupt(); break;}
			}
		}
		IStringMessage lmsg = MessagePool.getStringMessage("E1LRUPortMessage");
		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());
		lmsg.setString("LRUCID", currentData.getLRUCID());
		lmsg.setString("LRUEnable", currentData.getLRUENABLE());
		lmsg.setString("SLRUPstat", currentData.getSLRUPSTAT());
		lmsg.setString("LRUSlip", currentData.getLRUSLIP());
		lmsg.setString("LRUFLT", currentData.getLRUFLT());
		lmsg.setString("LRUBPV", "");

		return lmsg;
	}

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		if(wait)
			refreshStatusData();
		synchronized(this){
			// Needs both the BPV data and the status responses; unlike returnParmData, an
			// interrupt does not end this wait.
			while(!dlrm || !slrm){
				try{wait();}catch(InterruptedException e){}
			}
		}	    
		IStringMessage lstatus_msg = MessagePool.getStringMessage("E1LRUModuleStatusMessage");
		lstatus_msg.setString("AID", aid);
		lstatus_msg.setString("AidType", currentData.getAIDTYPE());
		lstatus_msg.setString("LRUCID", currentData.getLRUCID());
		lstatus_msg.setString("SLRUPstat", currentData.getSLRUPSTAT());
		lstatus_msg.setString("LRUEnable", currentData.getLRUENABLE());
		lstatus_msg.setString("SLRUFrame", currentData.getSLRUFRAME());
		lstatus_msg.setString("SLRULos", currentData.getSLRULOS());
		lstatus_msg.setString("SLRUAis", currentData.getSLRUAIS());
		lstatus_msg.setString("SLRULof", currentData.getSLRULOF());
		lstatus_msg.setString("SLRUBpv", currentData.getSLRUBPV());
		lstatus_msg.setString("SLRUSlip", currentData.getSLRUSLIP());
		lstatus_msg.setString("SLRUSlipCount", currentData.getSLRUSLIPCOUNT());
		lstatus_msg.setString("SLRULosSide2", currentData.getSLRULOSSIDE2());
		lstatus_msg.setString("DLRU60srate", currentData.getDLRU60SRATE());
		lstatus_msg.setString("DLRU24hrate", currentData.getDLRU24HRATE());
		lstatus_msg.setString("DLRUEs", currentData.getDLRUES());
		lstatus_msg.setString("DLRUSes", currentData.getDLRUSES());
		lstatus_msg.setString("DLRUSesr", currentData.getDLRUSESR());
		return lstatus_msg;
	}

	@Override
	public IStringMessage returnAlarmData(String aaid) {
		synchronized(this){
			// Blocks until both an alarm retrieval and an alarm parameter retrieval have been
			// parsed.
			while(!alm || !palarm){
				try{wait();}catch(InterruptedException e){}
			}
		}	    
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
		return lalarm_data_msg;
	}

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		
		// Evaluated before this response sets its own flag, so initialization takes effect one
		// call later: if LRMCID arrives last, that call still finds pcid false and does not
		// publish, while the next response of any kind does.
		initialized = initialized || (pcid && plrm && dlrm && alm && palarm);
		String lcommand = arspmsg.getString("Command");
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
		// Runs on every response, before any parsing and whatever the command.
		currentData.reset();
		
		if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true; 
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true; 
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-LRMCID"))	{
			// Cleared first so an LRUCID from an earlier LRMCID response does not carry over
			// unless this response supplies one again.
			currentData.setLRUCID("");
			lparser.parseRtrv_Prmtr_Lrmcid(arspmsg);
			pcid = true; 
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-LRME1")) {
			lparser.parseRtrv_Prmtr_LrmE1(arspmsg);
			plrm = true; 
		}
		else if(lcommand.equalsIgnoreCase("RTRV-DATA-LRME1BPV")) {
			lparser.parseRtrv_Data_Lrm(arspmsg);
			dlrm = true; 
		}
		else if(lcommand.equalsIgnoreCase("RTRV-STATUS-LRME1")) {
			lparser.parseRtrv_Status_Lrm(arspmsg);
			slrm = true; 
		}
		// Wakes every thread waiting in the return methods, even when the command matched none of
		// the branches above.
		synchronized(this){notifyAll();}
		
		// Nothing is pushed to the UI until the initial set of responses is complete.
		if(initialized) {
			if(isCardDataRetrieved) {
				/*
				 * Latest card data retrieved and it not propogated to DEH yet. Reset all old card data cached before
				 * publishing latest data.
				 */
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
		}
	}

	public void processEvent(IStringMessage arspmsg){

		// Each condition type picks which retrievals to reissue; the delayed variant is used for
		// most, while RTRV-CONF is sometimes sent at once.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		String eventType = arspmsg.getString("EventType");
		// A new module: reread the whole configuration, schedule an LED read for this port,
		// register the aid with the network element and log it.
		if(condtype.equals("129")){
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);	
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
		}
		else if(condtype.equals("130")){
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		}
		else if(condtype.equals("131")){
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-LRME1", aid);	
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);	
		}
		else if(condtype.equals("132")){
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-LRME1", aid);	
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);	
		}
		else if(condtype.equals("133")){
			//no action
		}
		else if(condtype.equals("145")){
			// Condition types 145 through 198 except 199 all schedule a reread of the LRME1
			// parameters; 199 rereads only the LRMCID.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		}
		else if(condtype.equals("146")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		}
		else if(condtype.equals("193")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		}
		else if(condtype.equals("194")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		}
		else if(condtype.equals("196")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		}
		else if(condtype.equals("197")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		}
		else if(condtype.equals("198")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		}
		else if(condtype.equals("199")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRMCID", aid);
		}
		else if(condtype.equals("251")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if(condtype.equals("252")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if(condtype.equalsIgnoreCase("254")){
			// Without "Save" in the condition text, refreshModule marks the cached card data stale
			// so the next publish starts from a reset.
			if(condstr.indexOf("Save") == -1){
				refreshModule();
				String addr = null;
		 		// An aid of ALL or empty is logged under the connection name instead of the aid.
		 		if(aid.equalsIgnoreCase("ALL"))
		 			addr = pdRouter.getNetworkElement().getConnectionName();
		 		else if(aid.equals(""))
		 			addr = pdRouter.getNetworkElement().getConnectionName();
			 	else
			 		addr = aid;
				if(condstr.indexOf("User Default") > 0)
					DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
				if(condstr.indexOf("Factory Default") > 0)
					DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
			}
		}
	}

	@Override
	public IStringMessage returnLEDInfo(String aaid){
		return null;
	}	

	
	public void refreshStatusData(){
		System.currentTimeMillis();
	}
	
	@Override
	public void refreshModule(){
		// Latest card data to be retrieved.
		isCardDataRetrieved = true;
	}
}
