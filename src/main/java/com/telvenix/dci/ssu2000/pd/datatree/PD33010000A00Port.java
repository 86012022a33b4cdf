/*
 * Models one LRU port of an SSU2000 as a data entity that caches TL1 retrieve responses in a
 * CommonData record and serves them as string messages. setDataFromRtrvCmd parses each response
 * under the object's lock, sets a flag for that command and calls notifyAll. returnParmData,
 * returnStatusData and returnAlarmData block on the same monitor until their flags are set, then
 * copy cached fields into pooled messages. processEvent maps event condition codes to retrieve
 * commands issued through CommonUtils. initializeData must run before processEvent, because it
 * creates the utils helper and sets the router.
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

public class PD33010000A00Port extends SSU2000DataEntity 
	implements ISSU2000, IDataEntity
{
	
	/**
	 * Single cache shared by the parser, which fills it, and the return methods, which read it;
	 * every access in this class happens while holding this object's monitor.
	 */
	private CommonData currentData = new CommonData();
	
	/**
	 * Alarm names indexed by alarm position; the constructor fills slots 0 to 12, leaving slots 6
	 * to 9 as empty strings and slots 13 to 31 null.
	 */
	private String names[] = new String[32];
	
	private CommonUtils utils = null;

	/**
	 * Each flag records that at least one response of its command has been parsed. Nothing in this
	 * class sets a flag back to false, so once a flag is set the waits that depend on it return at
	 * once.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	private boolean pcid = false;
	private boolean plrm = false;
	private boolean dlrm = false;
	private boolean slrm = false;
	
	/**
	 * Becomes true, and then stays true, once the LRMCID, LRM parameter, LRMBPV data, alarm and
	 * alarm parameter flags are all set; the status flag is not part of this test.
	 */
	private boolean initialized = false;
	
	/**
	 * Set by refreshModule and cleared after setDataFromRtrvCmd has applied reset(true) to the
	 * cache.
	 */
	private boolean isCardDataRetrieved = false;

	public PD33010000A00Port()
	{
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "Side 1 LOS Input Alarm";
		names[1] = "AIS Input Alarm";
		names[2] = "LOF Input Alarm";
		names[3] = "BPV Input Alarm";
		names[4] = "SLIP Input Alarm";
		names[5] = "Side 2 LOS Input Alarm";
		names[6]  = "";
		names[7]  = "";
		names[8]  = "";
		names[9]  = "";	
		names[10] = "Reference PLL Fault";
		names[11] = "CTA Fuse";
		names[12] = "CTA";
	}

	/**
	 * This method initializes the card data.
	 */
	public int initializeData(String aaid, IPDRouter arouter)
	{
		this.aid = aaid;
		currentData.setAID(this.aid);
		currentData.setAIDTYPE("LRUPortType");
		
		pdRouter = arouter;
		
		utils = new CommonUtils(pdRouter);
		
		// Passes the same array object each time, so alarm names keep index alignment with the
		// condition and level arrays built by the parser.
		currentData.setAlarmName(names);
		return 0;
	}

	/**
	 * This method returns the parameter data.
	 */
	public IStringMessage returnParmData(String aaid)
	{
		
		// Wait for the associated responses to be obtained
		synchronized(this)
		{
			// Needs the LRMCID, LRM parameter and LRM status responses. An InterruptedException is
			// swallowed and the loop waits again, so this call returns only after all three flags
			// are set.
			while(!pcid || !plrm || !slrm )
			{
				try
				{
					wait();
				}
				catch(InterruptedException ie)
				{   
				}
			}
		}
		
		// The lock is released between the wait and this block, so a response parsed in that gap
		// can change the cache before it is read here.
		synchronized(this)
		{
		IStringMessage lmsg = MessagePool.getStringMessage("LRUPortMessage");

		lmsg.setString("AID", this.aid);

		lmsg.setString("AidType", currentData.getAIDTYPE());

		lmsg.setString("LRUCID", currentData.getLRUCID());

		lmsg.setString("LRUEnable", currentData.getLRUENABLE());

		lmsg.setString("SLRUPstat", currentData.getSLRUPSTAT());

		lmsg.setString("LRULBO", currentData.getLRULBO());
		
		lmsg.setString("LRUSlip", currentData.getLRUSLIP());
		
		lmsg.setString("LRUFLT", currentData.getLRUFLT() );
		
		// Always sent empty; no BPV value is read from the cache for this message.
		lmsg.setString("LRUBPV", "");

		return lmsg;
		}
	}
	
   	/**
	 * This method returns the status data.  
   	 * If wait is true it first calls refreshStatusData, then waits until
   	 * the status responses have been obtained and returns the data.
   	 */
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		// refreshStatusData issues no command, so the wait below depends only on LRMBPV data and
		// LRM status responses that arrive by other means.
		if(wait)
			refreshStatusData();
			
		// Wait for the associated responses to be obtained
		synchronized(this)
		{
			while(!dlrm || !slrm )
			{
				try
				{
					wait();
				}
				catch(InterruptedException ie)
				{   
				}
			}
		}	
			
		synchronized(this)
		{
		IStringMessage lstatus_msg = MessagePool.getStringMessage("LRUModuleStatusMessage");
	
		lstatus_msg.setString("AID", this.aid);

		lstatus_msg.setString("AidType", currentData.getAIDTYPE());

		lstatus_msg.setString("LRUCID", currentData.getLRUCID());
		
		lstatus_msg.setString("SLRUPstat", currentData.getSLRUPSTAT());

		lstatus_msg.setString("LRUEnable", currentData.getLRUENABLE());
		
		lstatus_msg.setString("SLRUFrame", currentData.getSLRUFRAME());

		lstatus_msg.setString("SLRULos", currentData.getSLRULOS());

		lstatus_msg.setString("SLRUAis", currentData.getSLRUAIS());

		lstatus_msg.setString("SLRULof", currentData.getSLRULOF());

		lstatus_msg.setString("SLRUBpv", currentData.getSLRUBPV() );

		lstatus_msg.setString("SLRUSlip", currentData.getSLRUSLIP());

		lstatus_msg.setString("SLRUSlipCount", currentData.getSLRUSLIPCOUNT());

		lstatus_msg.setString("SLRULosSide2", currentData.getSLRULOSSIDE2() );
		
		lstatus_msg.setString("DLRUTtime", currentData.getDLRUTTIME());

		lstatus_msg.setString("DLRU60srate", currentData.getDLRU60SRATE() );
		
		lstatus_msg.setString("DLRU24hrate", currentData.getDLRU24HRATE());
		
		lstatus_msg.setString("DLRUEs", currentData.getDLRUES());

		lstatus_msg.setString("DLRUSes", currentData.getDLRUSES());

		lstatus_msg.setString("DLRUSesr", currentData.getDLRUSESR() );
    
    	return lstatus_msg;
		}
    }

	/**
	 * This method returns the alarm data.
	 */
	public IStringMessage returnAlarmData(String aaid)
	{
		
		// Wait for the associated responses to be obtained
		synchronized(this)
		{
			// Alarm data needs both the alarm list and the alarm parameter responses before the
			// arrays are read.
			while(!alm || !palarm)
			{
				try
				{
					wait();
				}
				catch(InterruptedException ie)
				{   
				}
			}
		}

		synchronized(this)
		{
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID", this.aid);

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
	}

	/**
	 * This method sets the data from a rtrv command.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		String lcommand;
		
		synchronized(this)
		{
		// Computed before this response's own flag is set. For example, if the fifth required
		// response is RTRV-PRMTR-ALARM, this still yields false, and the UI is first notified on
		// the next response of any command.
		initialized = initialized || (pcid && plrm && dlrm && alm && palarm);
		
		lcommand  = arspmsg.getString("Command");
				
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		
		// The cache is reset before every parse, including commands that match no branch below.
		currentData.reset();
	
		if( lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL") )
		{
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}
		else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM") )
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		}
		else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-LRMCID") )
		{
			// Initialize the LRMCID
			currentData.setLRUCID("");
			
			lparser.parseRtrv_Prmtr_Lrmcid(arspmsg);
			
			pcid = true;
		}
		else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-LRM") )
		{
			lparser.parseRtrv_Prmtr_Lrm(arspmsg);
			plrm = true;
		}

		else if( lcommand.equalsIgnoreCase("RTRV-DATA-LRMBPV") )
		{
			lparser.parseRtrv_Data_Lrm(arspmsg);
			dlrm = true;
		}
		else if( lcommand.equalsIgnoreCase("RTRV-STATUS-LRM") )
		{
			lparser.parseRtrv_Status_Lrm(arspmsg);
			slrm = true;
		}	
		synchronized(this)
		{
			// Wakes every thread waiting in the return methods; each one re-checks its own flags.
			// The nested lock on this object is reentrant.
			notifyAll();
		}	
		if(initialized)
		{
			if (isCardDataRetrieved)
			{
				// A module refresh requested by refreshModule, such as after a defaults event,
				// triggers one reset(true) before the next UI notification.
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
		}
		}
	}

	/**
	 * This method processes various events.
	 */	
	public void processEvent(IStringMessage arspmsg )
	{
		String lcondstr;
		String lcondtype;

		// Throws if initializeData has not run, because utils is still null.
		lcondstr = utils.parseEventNotification(arspmsg);
		lcondtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		
		// Codes are compared as exact strings; any code not listed here triggers no action.
		if( lcondtype.equals("129") )
		{
		    // The configuration of all modules is retrieved at once, while the LED query is
		    // delayed and covers only this port.
		    utils.issueRtrvCommand("RTRV-CONF", "ALL");
		    utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			
			pdRouter.getNetworkElement().addModule(aid);
		
		    DCILog.warning("Event Notification",  "NewModule", aid, null, null, aid);
		}
		else if( lcondtype.equals("130") )
		{		    	
		    utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		    utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		}
		else if( lcondtype.equals("131") )
		{
		    utils.issueRtrvCommand("RTRV-CONF",aid);
		    utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM", aid);
		    utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if( lcondtype.equals("132") )
		{
		    utils.issueRtrvCommand("RTRV-CONF",aid);
		    utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM", aid);
		    utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if( lcondtype.equals("133") )
		{
		    // System restart; do nothing for a module
		}
		else if( lcondtype.equals("145") )
		{
		    // Intrusion detected.
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
		}
		else if( lcondtype.equals("146") )
		{
		    // Idle signal received.
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
		}
		else if( lcondtype.equals("193") )
		{
		    // Port disabled; cause=automatic.
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
		}
		else if( lcondtype.equals("194") )
		{
		    // Port enabled; cause=automatic
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
		}
		else if( lcondtype.equals("196") )
		{
		    // Port disabled; cause=manual.
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
		}
		else if( lcondtype.equals("197") )
		{
		    // Port enabled; cause=manual.
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
		}
		else if( lcondtype.equals("198") )
		{
		    // Rate change; report for testing purposes.
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
		}
		else if( lcondtype.equals("199") )
		{
		    // Change in LRMCID
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRMCID", aid);
		}
		else if( lcondtype.equals("251") )
		{
		    // Parameter changed; usually caused by Update command.
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if( lcondtype.equals("252") )
		{
		    // Rate parameter changed; usually caused by open port.
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if( lcondtype.equalsIgnoreCase("254") )
		{
		    // Save events are ignored; defaults restored reinitialize the module
		    
		    if (lcondstr.indexOf("Save") != -1 )
		    	return;
		    
		    this.initializeData(aid, pdRouter);
			this.refreshModule();
		
			String addr=null;
			
		    // The log address falls back to the network element's connection name when the AID is
		    // ALL (case-insensitive) or empty.
		    if (aid.equalsIgnoreCase("ALL"))
		    {
		    	addr = pdRouter.getNetworkElement().getConnectionName(); 
		    }
		    else
		    {
		    	if(aid.equals(""))
		    		addr = pdRouter.getNetworkElement().getConnectionName();
		    	else
		    		addr = aid;
		    }
		    // indexOf greater than zero logs only when the phrase starts after the first character
		    // of the condition text.
		    if (lcondstr.indexOf("User Default") > 0 )
		    	DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
		    
		    if(lcondstr.indexOf("Factory Default") > 0 )
		      DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
		}
	}
	
	/**
	 * Only reads the clock and discards the result; no retrieve command is sent from here.
	 */
	public void refreshStatusData()
	{
	  System.currentTimeMillis();
	}

	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		// No LED message is built for this port, so callers receive null.
		return null;
	}

	@Override
	public void refreshModule()
	{
		// Only raises the flag; the reset itself happens in setDataFromRtrvCmd once the entity is
		// initialized.
		isCardDataRetrieved = true;
		
	}

	
    
}
