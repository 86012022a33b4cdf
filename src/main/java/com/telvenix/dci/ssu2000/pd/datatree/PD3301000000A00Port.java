/*
 * Holds the state of one module AID of type LRUPortType and turns TL1 retrieval responses into the
 * messages callers ask for. setDataFromRtrvCmd parses each response into the shared CommonData,
 * sets the flag for that command and wakes waiting threads. returnParmData, returnStatusData and
 * returnAlarmData block on this object's monitor until their own flags are set, then copy fields
 * from CommonData into a pooled message. processEvent reacts to event notifications by queuing
 * more retrieval commands, whose responses come back through setDataFromRtrvCmd. initializeData
 * must run first, since it supplies the AID, the router and the CommonUtils that processEvent
 * uses.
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

public class PD3301000000A00Port extends SSU2000DataEntity 
    implements ISSU2000, IDataEntity
{
    // Class variables
    private CommonData currentData = new CommonData();
    /**
     * Alarm display names by index, handed to CommonData in initializeData; only slots 0 to 12 are
     * filled here, so slots 13 to 31 stay null.
     */
    private String names[] = new String[32];
    private CommonUtils utils = null;    
    /**
     * alm, palarm, pcid, plrm, dlrm and slrm each record that a response to one retrieval command
     * has been parsed; nothing in this class sets them back to false, so after the first set the
     * waits in the return methods end at once.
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
     * Becomes true only on the first setDataFromRtrvCmd call made after pcid, plrm, dlrm, alm and
     * palarm are all true; from then on every response notifies the UI.
     */
    private boolean initialized = false;
    /**
     * Set by refreshModule and consumed by the next UI notification in setDataFromRtrvCmd, which
     * does a full CommonData reset before notifying.
     */
    private boolean isCardDataRetrieved = false;
    /**
     * Constructor
     *
     */
    public PD3301000000A00Port()
    {
        super();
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
    public int initializeData(final String aaid, final IPDRouter arouter)
    {
        // Stores the AID here and in CommonData and builds a new CommonUtils around the router;
        // the 254 branch of processEvent calls this again, which replaces utils. The return value
        // is always 0.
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
        // First we wait till all the required commands are executed.
        synchronized(this)
        {
            // Parameter data needs the LRMCID, LRM parameter and LRM status responses; the loop
            // rechecks after every notifyAll, because any parsed response wakes all waiters.
            while(!(pcid && plrm && slrm))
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
                
        // Then we build the LRUPortMessage
        IStringMessage  lmsg = MessagePool.getStringMessage("LRUPortMessage");
        // Values are whatever the latest parses left in CommonData.
        lmsg.setString("AID",aid);
        lmsg.setString("AidType",currentData.getAIDTYPE());
        lmsg.setString("LRUCID",currentData.getLRUCID());
        lmsg.setString("LRUEnable",currentData.getLRUENABLE());
        lmsg.setString("SLRUPstat",currentData.getSLRUPSTAT());
        
        lmsg.setString("LRULBO",currentData.getLRULBO());
        lmsg.setString("LRUSlip",currentData.getLRUSLIP());
        lmsg.setString("LRUFLT",currentData.getLRUFLT());
        lmsg.setString("LRUBPV","");
        return lmsg;
    }

    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
        if (wait) //If the local parameter is true then we force a refresh before returning data.
        {
            // refreshStatusData issues no commands, so this call leaves dlrm and slrm as they
            // were.
            refreshStatusData();
        }
        // First we wait till all the required commands are executed.
        synchronized(this)
        {
            // Status data needs both the LRMBPV data response and the LRM status response.
            while(!(dlrm && slrm))
            {
                try
                {
                    wait();
                }
                catch(InterruptedException e)
                {}
            }
        }

        // Then we build the LRUModuleStatusMessage
        IStringMessage  lstatus_msg = MessagePool.getStringMessage("LRUModuleStatusMessage");
        lstatus_msg.setString("AID",aid);
        lstatus_msg.setString("AidType",currentData.getAIDTYPE());
        lstatus_msg.setString("LRUCID",currentData.getLRUCID());
        lstatus_msg.setString("SLRUPstat",currentData.getSLRUPSTAT());
      
        lstatus_msg.setString("LRUEnable",currentData.getLRUENABLE());
        lstatus_msg.setString("SLRUFrame",currentData.getSLRUFRAME());
        lstatus_msg.setString("SLRULos",currentData.getSLRULOS());
        lstatus_msg.setString("SLRUAis",currentData.getSLRUAIS());
        lstatus_msg.setString("SLRULof",currentData.getSLRULOF());
        lstatus_msg.setString("SLRUBpv",currentData.getSLRUBPV());
        lstatus_msg.setString("SLRUSlip",currentData.getSLRUSLIP());
        lstatus_msg.setString("SLRUSlipCount",currentData.getSLRUSLIPCOUNT());
        lstatus_msg.setString("SLRULosSide2",currentData.getSLRULOSSIDE2());
        
        lstatus_msg.setString("DLRUTtime",currentData.getDLRUTTIME());
        lstatus_msg.setString("DLRU60srate",currentData.getDLRU60SRATE());
        lstatus_msg.setString("DLRU24hrate",currentData.getDLRU24HRATE());
        lstatus_msg.setString("DLRUEs",currentData.getDLRUES());
        lstatus_msg.setString("DLRUSes",currentData.getDLRUSES());
        lstatus_msg.setString("DLRUSesr",currentData.getDLRUSESR());
        return lstatus_msg;
    }

    @Override
    public IStringMessage returnAlarmData(String aaid)
    {
        synchronized(this)
        {
            // Alarm data needs both an RTRV-ALM or RTRV-ALM-ALL response and an RTRV-PRMTR-ALARM
            // response.
            while(!(alm && palarm))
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
        
        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID",aid);
        lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
        // The alarm-name array is the names table passed in initializeData; the condition, code,
        // level and delay arrays come from the parsers.
        lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName());
        lalarm_data_msg.setStringArray("ConditionString",currentData.getCONDSTR());
        lalarm_data_msg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("Level",currentData.getALEVEL());
        lalarm_data_msg.setStringArray("ClearDelay",currentData.getCLEARDELAY());
        lalarm_data_msg.setStringArray("StartDelay",currentData.getSTARTDELAY());
        return lalarm_data_msg;
    }

    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        // Evaluated before this response is handled: if RTRV-ALM is the last of the five required
        // responses to arrive, initialized stays false for that call and turns true on the next
        // one. slrm is not part of the test.
        initialized = initialized || (pcid && plrm && dlrm && alm && palarm);
        String lcommand = arspmsg.getString("Command");
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
        // reset runs for every command, notifications included, before any parser writes new
        // values.
        currentData.reset();
        if(lcommand.equals("AlarmNotification") || 
            lcommand.equals("EventNotification") )
        {
            //Notifications are not handled here
        }
        else if(lcommand.equalsIgnoreCase("RTRV-ALM") || 
                lcommand.equalsIgnoreCase("RTRV-ALM-ALL") )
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
            // Cleared before parsing so that a previous CID does not survive if the parser sets
            // none.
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
            // The RTRV-DATA-LRMBPV response goes through the general LRM data parser and sets
            // dlrm.
            lparser.parseRtrv_Data_Lrm(arspmsg);
            dlrm = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-STATUS-LRM"))
        {
            lparser.parseRtrv_Status_Lrm(arspmsg);
            slrm = true;
        }
        // Wakes every thread blocked in the return methods, even when the command matched no
        // branch; each of them rechecks its own flags.
        synchronized(this)
        {
            notifyAll();
        }
        //ONLY StatusData UI requires constant updating the rest can be one-shot
        if(initialized)
        {
            if(isCardDataRetrieved) //RESET the alarmlist and port list for the data tree refresh
            {
                currentData.reset(true);
                isCardDataRetrieved = false;
            }
            // Sent on every response once initialized, which keeps the status UI current.
            currentData.notifyUI(pdRouter);
        }    
    }
    
    /**
     * Maps the event's condition type to retrieval commands to queue. Types not listed, and 133,
     * do nothing. It uses utils, so initializeData must have run.
     */
    public void processEvent(IStringMessage arspmsg)
    {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        String eventtype = arspmsg.getString("EventType");

        // 129 fetches configuration for all AIDs at once, queues an LED read for this AID,
        // registers the module with the network element and logs it.
        if(condtype.equals("129"))
        {
            //ONLY ADD MODULES FOR INITSTART
            utils.issueRtrvCommand("RTRV-CONF","ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED",aid);
            (pdRouter.getNetworkElement()).addModule(aid);
            DCILog.warning("Event Notification","NewModule",aid, 
                           null, null,aid);
        }

        else if(condtype.equals("130"))
        {
            //ONLY SEND COMMANDS WHEN INITCOMPLETED
            utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED","ALL");
        }
        else if(condtype.equals("131"))
        {
            // 131 and 132 take the same steps, all for this AID: configuration now, status and
            // LEDs delayed.
            utils.issueRtrvCommand("RTRV-CONF",aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM",aid);
            utils.issueDelayedRtrvCommand("RTRV-LED",aid);
        }
        else if(condtype.equals("132"))
        {
            utils.issueRtrvCommand("RTRV-CONF",aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM",aid);
            utils.issueDelayedRtrvCommand("RTRV-LED",aid);
        }
        else if(condtype.equals("133"))
        {
            //NO NEED TO DO ANYTHING....
        }
        else if(condtype.equals("145"))
        {
            // Each of 145, 146, 193, 194 and 196 to 198 re-reads the LRM parameters; 199 re-reads
            // the CID, and 251 and 252 re-read the alarm parameters.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM",aid);
        }
        else if(condtype.equals("146"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM",aid);
        }
        else if(condtype.equals("193"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM",aid);
        }
        else if(condtype.equals("194"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM",aid);
        }
        else if(condtype.equals("196"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM",aid);
        }
        else if(condtype.equals("197"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM",aid);
        }
        else if(condtype.equals("198"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM",aid);
        }
        else if(condtype.equals("199"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRMCID",aid);
        }
        else if(condtype.equals("251"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
        }
        else if(condtype.equals("252"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
        }
        else if(condtype.equalsIgnoreCase("254"))
        {
            // Only event text without Save reloads the module: data is reinitialized and
            // refreshModule marks a full CommonData reset for the next UI notification.
            if(condstr.indexOf("Save") == -1)
            {
                initializeData(aid,pdRouter);
                refreshModule();
                //Log the event
                String addr = null;

                // The log address is the connection name when the AID is ALL in any case or is
                // empty; otherwise it is the AID itself.
                if(aid.equalsIgnoreCase("ALL"))
                {
                    addr = pdRouter.getNetworkElement().
                                getConnectionName();
                }
                else if(aid.equals(""))
                {
                    addr = pdRouter.getNetworkElement().
                            getConnectionName();
                }
                else
                {
                    addr = aid;
                }
                // indexOf greater than 0 does not count a match at the very start of the text; if
                // both phrases appear, both warnings are logged.
                if(condstr.indexOf("User Default") > 0)
                {
                    DCILog.warning("Event Notification","UserDefault",aid, 
                                   null, null,addr);
                }

                if(condstr.indexOf("Factory Default") > 0)
                {
                    DCILog.warning("Event Notification","FactoryDefault",aid, 
                                   null, null,addr);
                }
                
            }        
        }    
    }

    public void refreshStatusData()
    {
        // No commands are executed for updating status data
        long l_c_time = System.currentTimeMillis();
    }

    @Override
    public IStringMessage returnLEDInfo(String aaid)
    {
        // This class keeps no LED data, so callers get null.
        return null;        
    }

    @Override
    public void refreshModule()
    {
        // Only raises a flag; the reset itself happens in setDataFromRtrvCmd on the next response
        // once initialized.
        isCardDataRetrieved = true;
    }
}
