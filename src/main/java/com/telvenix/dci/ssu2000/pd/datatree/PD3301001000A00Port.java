/*
 * Tracks the state of one LRU port (AID type "LRUPortType") from TL1 retrieve responses and serves
 * it as pooled string messages. setDataFromRtrvCmd parses each response into the shared
 * CommonData, sets a per-command flag, and wakes threads blocked in the return methods. Each of
 * those methods waits on this object's monitor until the flags it needs are true. processEvent
 * turns event condition codes into new retrieve commands through CommonUtils. initializeData must
 * run first, because it sets the AID, the router and utils.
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

public class PD3301001000A00Port extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
    /**
     * Single record that every parse writes and every return method reads; one instance lives for
     * the object's lifetime.
     */
    private CommonData currentData = new CommonData();
    /**
     * Only slots 0 to 12 are assigned, so slots 13 to 31 stay null; the whole array becomes the
     * alarm-name list in initializeData.
     */
    private String []names = new String[32];
    private CommonUtils utils = null;
    /**
     * Each flag below is set once a response for its command has been parsed; nothing in this
     * class sets them back to false, so after the first round the waits return at once.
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
     * Latches true once pcid, plrm, dlrm, alm and palarm were all true when a response arrived;
     * slrm is not part of the test.
     */
    private boolean initialized = false;
    /**
     * Set by refreshModule and cleared when the next UI notification consumes it.
     */
    private boolean isCardDataRetrieved = false;
    
    public PD3301001000A00Port()
    {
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
    public int initializeData(String aaid, IPDRouter arouter)
    {
	aid = aaid;
	currentData.setAID(aid);
	currentData.setAIDTYPE("LRUPortType");
	pdRouter = arouter;
	utils = new CommonUtils(pdRouter);
	currentData.setAlarmName(names);
	return 0;
    }
   
    @Override
    public IStringMessage returnParmData(String aaid)
    {
	//Ensure we have all data
	synchronized(this)
	{
	    // Blocks until RTRV-PRMTR-LRMCID, RTRV-PRMTR-LRM and RTRV-STATUS-LRM have each been
	    // parsed; an interrupt is swallowed and the loop re-checks, so only the notifyAll in
	    // setDataFromRtrvCmd lets it proceed.
	    while(!pcid || !plrm || !slrm)
	    {
		try
		{
		    wait();
		}
		catch(InterruptedException e)
		{
		}
	    }
	}
	IStringMessage lmsg = MessagePool.getStringMessage("LRUPortMessage");
	lmsg.setString("AID", aid);
	lmsg.setString("AidType", currentData.getAIDTYPE());
	lmsg.setString("LRUCID", currentData.getLRUCID());
	lmsg.setString("LRUEnable", currentData.getLRUENABLE());
	lmsg.setString("SLRUPstat", currentData.getSLRUPSTAT());
	lmsg.setString("LRULBO", currentData.getLRULBO());
	lmsg.setString("LRUSlip", currentData.getLRUSLIP());
	lmsg.setString("LRUFLT", currentData.getLRUFLT());
	// No BPV value is taken from currentData; the field is always sent empty.
	lmsg.setString("LRUBPV", "");
	return lmsg;
    }

    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
       	// wait only decides whether refreshStatusData runs before blocking.
       	if (wait)
	{
	    refreshStatusData();
	}

	//Ensure we have all data
	synchronized(this)
	{
	    // Needs RTRV-DATA-LRMBPV and RTRV-STATUS-LRM to have been parsed.
	    while(!dlrm || !slrm)
	    {
		try
		{
		    wait();
		}
		catch (InterruptedException e)
		{
		}
	    }
	}
	IStringMessage lstatus_msg = MessagePool.getStringMessage("LRUModuleStatusMessage");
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
	
	lstatus_msg.setString("DLRUTtime", currentData.getDLRUTTIME());
	lstatus_msg.setString("DLRU60srate", currentData.getDLRU60SRATE());
	lstatus_msg.setString("DLRU24hrate", currentData.getDLRU24HRATE());
	lstatus_msg.setString("DLRUEs", currentData.getDLRUES());
	lstatus_msg.setString("DLRUSes", currentData.getDLRUSES());
	lstatus_msg.setString("DLRUSesr", currentData.getDLRUSESR());

	return lstatus_msg;
    }
	
    @Override
    public IStringMessage returnAlarmData(String aaid)
    {
	//Ensure we have all data
	synchronized(this)
	{
	    // Needs RTRV-ALM or RTRV-ALM-ALL and RTRV-PRMTR-ALARM to have been parsed.
	    while(!alm || !palarm)
	    {
		try
		{
		    wait();
		}
		catch (InterruptedException e)
		{
		}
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
    public IStringMessage returnLEDInfo(String aaid)
    {
	// Callers get null for this entity's LED info.
	return null;
    }

    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
	// Evaluated before this response sets its flag. Example: if alm is the last missing flag, the
	// RTRV-ALM reply sets it but initialized stays false, so the UI is first notified on the next
	// response.
	initialized = initialized || (pcid && plrm && dlrm && alm && palarm);
	
	String lcommand = arspmsg.getString("Command");
	ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

	// Runs for every response, including notifications and unrecognised commands, before the
	// command is dispatched.
	currentData.reset();
	// Notifications are not parsed and set no flag, but they still reach notifyAll and, once
	// initialized, notifyUI.
	if(lcommand.equals("AlarmNotification") | lcommand.equals("EventNotification"))
	{
	}
	else if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
	{
	    lparser.parseRtrv_Alm(arspmsg);
	    alm = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
	{
	    lparser.parseRtrv_Prmtr_Alarm(arspmsg);
	    palarm = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-LRMCID"))
	{
	    // LRUCID is blanked first, so a reply the parser takes no ID from leaves it empty instead
	    // of holding the last value.
	    currentData.setLRUCID("");
	    lparser.parseRtrv_Prmtr_Lrmcid(arspmsg);
	    pcid = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-LRM"))
	{
	    lparser.parseRtrv_Prmtr_Lrm(arspmsg);
	    plrm = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-DATA-LRMBPV"))
	{
	    // The BPV data reply is what satisfies dlrm for returnStatusData.
	    lparser.parseRtrv_Data_Lrm(arspmsg);
	    dlrm = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-STATUS-LRM"))
	{
	    lparser.parseRtrv_Status_Lrm(arspmsg);
	    slrm = true;
	}
	
	synchronized(this)
	{
	    // Wakes every waiting return method; each re-tests its own flags and may sleep again.
	    notifyAll();
        }

	if(initialized)
        {
            // After refreshModule, reset(true) is applied once before the push, and the flag is
            // cleared so later responses skip it.
            if(isCardDataRetrieved)
            {
                currentData.reset(true);
                isCardDataRetrieved = false;
            }

	    currentData.notifyUI(pdRouter);
        }
    }
    
    public void processEvent(IStringMessage arspmsg)
    {
	// condtype picks the follow-up retrieves; issueRtrvCommand and issueDelayedRtrvCommand are
	// used per code as written.
	String condstr = utils.parseEventNotification(arspmsg);
	String condtype = utils.getCondType(arspmsg);
	arspmsg.getString("EventType");

	if(condtype.equals("129"))
	{
	    //Card Inserted
	    utils.issueRtrvCommand("RTRV-CONF", "ALL");
	    utils.issueDelayedRtrvCommand("RTRV-LED", aid);
	    // Code 129 also adds this AID as a module on the network element and logs a NewModule
	    // warning.
	    pdRouter.getNetworkElement().addModule(aid);
	    DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
	}
	else if(condtype.equals("130"))
	{
	    utils.issueDelayedRtrvCommand("RTRV-CONF",  "ALL");
	    utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
	}
	else if(condtype.equals("131"))
	{
	    utils.issueRtrvCommand("RTRV-CONF", aid);
	    utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM", aid);
	    utils.issueDelayedRtrvCommand("RTRV-LED", aid); //To update the Port LED
	}
	else if(condtype.equals("132"))
	{
	    utils.issueRtrvCommand("RTRV-CONF", aid);
	    utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM", aid);
	    utils.issueDelayedRtrvCommand("RTRV-LED", aid); //To update the Port LED
	}
	else if(condtype.equals("133"))
	{
	}
	else if(condtype.equals("145"))
	{
	    // Codes 145, 146, 193, 194 and 196 to 198 all request RTRV-PRMTR-LRM for this AID; 199
	    // requests the CID, and 251 and 252 the alarm parameters.
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
	}
	else if(condtype.equals("146"))
	{
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
	}
	else if(condtype.equals("193"))
	{
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
	}
	else if(condtype.equals("194"))
	{
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);	
	}
	else if(condtype.equals("196"))
	{
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);	
	}
	else if(condtype.equals("197"))
	{
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);	
	}
	else if(condtype.equals("198"))
	{
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);	
	}
	else if(condtype.equals("199"))
	{
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRMCID", aid);	
	}
	else if(condtype.equals("251"))
	{
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);	
	}
	else if(condtype.equals("252"))
	{
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);	
	}
	else if(condtype.equalsIgnoreCase("254"))
	{
	    // For code 254, condition text containing "Save" is ignored; otherwise card data is marked
	    // for reset and any default-restore is logged.
	    if(condstr.indexOf("Save") == -1)
            {
                refreshModule();
		String addr = null;
		// The log address falls back to the connection name when the AID is "ALL" or empty.
		if(aid.equalsIgnoreCase("ALL"))
		{
		    addr = pdRouter.getNetworkElement().getConnectionName();
		}
		else if(aid.equals(""))
		{
                    addr = pdRouter.getNetworkElement().getConnectionName();
		}
                else
                {
                    addr = aid;
                }
		// The two checks are independent, so text naming both defaults logs two warnings.
		if(condstr.indexOf("User Default") > 0)
		    DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
		if(condstr.indexOf("Factory Default") > 0)
		DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
	    }
	}
    }
    
    /**
     * Called from returnStatusData when wait is true; it does nothing in this class.
     */
    public void refreshStatusData()
    {
    }
    
    @Override
    public void refreshModule()
    {
        // Only marks the flag; the reset itself happens in the next setDataFromRtrvCmd call once
        // initialized is true.
        isCardDataRetrieved = true;
    }
}
