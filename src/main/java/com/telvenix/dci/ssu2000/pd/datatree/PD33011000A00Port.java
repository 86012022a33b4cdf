/*
 * Keeps the data of one LRU port in a CommonData and serves it as pooled string messages. TL1
 * retrieval responses arrive through setDataFromRtrvCmd, which parses each one by its command name
 * into currentData, sets one flag per command kind and wakes all waiters. The return methods wait
 * on the same monitor until the flags they need are set, then copy fields into a message.
 * processEvent turns event notifications into immediate or delayed retrieval commands.
 * initializeData must run first, since it sets aid, pdRouter and utils.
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

// ----------------------------------------------------------------------------------------------------
// Title: PD33011000A00Port
// Description: Represents an LRU Port Entity of PD
// ----------------------------------------------------------------------------------------------------

public class PD33011000A00Port extends SSU2000DataEntity implements ISSU2000, IDataEntity
{

    /**
     * Filled by ParseTL1Rtrv and read by every return method; all access that parses or reads it
     * for a message happens while holding this object's monitor.
     */
    private CommonData  currentData = new CommonData();
    /**
     * Alarm labels by alarm index, 32 slots; only 0 to 12 are filled by the constructor, so slots
     * 13 to 31 stay null.
     */
    private String[]  names   = new String[32];
    private CommonUtils utils   = null;

    /**
     * Each flag below is set true by the first matching retrieval response and is never set back
     * to false here, so a wait that once finished returns at once afterwards.
     */
    private boolean alm  = false;
    private boolean salarm = false;
    private boolean palarm = false;
    private boolean peltime = false;
    private boolean pcid  = false;
    private boolean plrm  = false;

    private boolean dlrm  = false;
    private boolean slrm  = false;

    /**
     * Latched readiness flag; once true, every later response also pushes the data to the UI.
     */
    private boolean initialized = false;

    /**
     * One-shot request set by refreshModule; it makes the next response after initialization wipe
     * all data.
     */
    private boolean  isCardDataRetrieved = false;

    // ------------------------------------------------------------------------------------------------
    // Name:  PD33011000A00Port
    // Description: Creates a instance of PD33011000A00Port class
    // Parameters: None
    // Returns: None
    // ------------------------------------------------------------------------------------------------
    public PD33011000A00Port()
    {
        connectionContext = ConnectionStateContext.getConnectionStateContext();

        // Indices 6 to 9 are blank, so those alarm positions carry an empty label.
        names[0] =  "Side 1 LOS Input Alarm";
        names[1] =  "AIS Input Alarm";
        names[2] =  "LOF Input Alarm";
        names[3] =  "BPV Input Alarm";
        names[4] =  "SLIP Input Alarm";
        names[5] =  "Side 2 LOS Input Alarm";

        names[6] =  "";
        names[7] =  "";
        names[8] =  "";
        names[9] =  "";

        names[10] = "Reference PLL Fault";
        names[11] = "CTA Fuse";
        names[12] = "CTA";
    }

    // ------------------------------------------------------------------------------------------------
    // Name:  InitializeData
    // Description: Set Aid
    // Parameters: aaid - Aid of the Port
    //       arouter - pd router
    // Returns: 0
    // ------------------------------------------------------------------------------------------------
    @Override
    public int initializeData(String aaid, IPDRouter arouter)
    {
        // Every method that uses aid, pdRouter or utils depends on this call having been made
        // first.
        aid  = aaid;

        currentData.setAID(aid);
        currentData.setAIDTYPE("LRUPortType");

        pdRouter = arouter;
        // utils is null until this line, so processEvent called before initializeData throws a
        // NullPointerException.
        utils  = new CommonUtils(pdRouter);

        currentData.setAlarmName(names);

        // Always 0; no failure path exists here.
        return 0;
    }

    // ------------------------------------------------------------------------------------------------
    // Name:  returnParmData
    // Description: Returns a IStringMessage containing task parameter data
    // Parameters: Aid
    // Returns: Parameter data message
    // ------------------------------------------------------------------------------------------------
    @Override
    public IStringMessage returnParmData(String aaid)
    {
        synchronized (this)
        {
            // Blocks until both parameter retrievals and the status retrieval have each been
            // processed at least once; an interrupt ends the wait and the message is built from the
            // data present.
            while (!pcid || !plrm || !slrm)
            {
    try
    {
      wait();
    }
    catch (InterruptedException e)
    {
      // Catching the exception cleared the thread's interrupt status, so it is set again for the
      // caller to see.
      Thread.currentThread().interrupt();
      break;
    }
            }

        // The message is taken from MessagePool by type name and filled under the lock, so its
        // fields come from one consistent state of currentData.
        IStringMessage lmsg = MessagePool.getStringMessage("LRUPortMessage");

        lmsg.setString("AID",    aid);
        lmsg.setString("AidType", currentData.getAIDTYPE());
        lmsg.setString("LRUCID",  currentData.getLRUCID());
        lmsg.setString("LRUEnable", currentData.getLRUENABLE());
        lmsg.setString("SLRUPstat", currentData.getSLRUPSTAT());
        lmsg.setString("LRULBO",  currentData.getLRULBO());
        lmsg.setString("LRUSlip", currentData.getLRUSLIP());
        lmsg.setString("LRUFLT",  currentData.getLRUFLT());
        // The BPV field is always sent empty in the parameter message.
        lmsg.setString("LRUBPV",  "");

        return lmsg;
        }
    }

    // ------------------------------------------------------------------------------------------------
    // Name:  returnStatusData
    // Description: Returns a IStringMessage containing task status and data
    // Parameters: Aid, rtrv - refresh the status data first
    // Returns: Status data message
    // ------------------------------------------------------------------------------------------------
    @Override
    public IStringMessage returnStatusData(String aaid, boolean rtrv)
    {
        // Runs before the lock is taken, so a refresh never holds the monitor that
        // setDataFromRtrvCmd needs.
        if(rtrv)
           refreshStatusData();

        synchronized (this)
        {
            // Needs both the data and the status response; unlike returnParmData, an interrupt is
            // swallowed here and the loop keeps waiting.
            while (!dlrm || !slrm)
            {
    try
    {
      wait();
    }
    catch (InterruptedException e)
    {
    }
            }

        IStringMessage lstatus_msg = MessagePool.getStringMessage("LRUModuleStatusMessage");

        lstatus_msg.setString("AID",    aid);
        lstatus_msg.setString("AidType", currentData.getAIDTYPE());
        lstatus_msg.setString("LRUCID",  currentData.getLRUCID());
        lstatus_msg.setString("SLRUPstat", currentData.getSLRUPSTAT());
        lstatus_msg.setString("LRUEnable", currentData.getLRUENABLE());
        lstatus_msg.setString("SLRUFrame", currentData.getSLRUFRAME());
        lstatus_msg.setString("SLRULos",   currentData.getSLRULOS());
        lstatus_msg.setString("SLRUAis",   currentData.getSLRUAIS());
        lstatus_msg.setString("SLRULof",   currentData.getSLRULOF());
        lstatus_msg.setString("SLRUBpv",   currentData.getSLRUBPV());
        lstatus_msg.setString("SLRUSlip",  currentData.getSLRUSLIP());
        lstatus_msg.setString("SLRUSlipCount",currentData.getSLRUSLIPCOUNT());
        lstatus_msg.setString("SLRULosSide2",  currentData.getSLRULOSSIDE2());
        lstatus_msg.setString("DLRUTtime", currentData.getDLRUTTIME());
        lstatus_msg.setString("DLRU60srate", currentData.getDLRU60SRATE());
        lstatus_msg.setString("DLRU24hrate", currentData.getDLRU24HRATE());
        lstatus_msg.setString("DLRUEs",    currentData.getDLRUES());
        lstatus_msg.setString("DLRUSes",   currentData.getDLRUSES());
        lstatus_msg.setString("DLRUSesr",  currentData.getDLRUSESR());

        return lstatus_msg;
        }
    }

    // ------------------------------------------------------------------------------------------------
    // Name:  returnAlarmData
    // Description: Returns a IStringMessage containing alarm data
    // Parameters: Aid
    // Returns: Alarm data message
    // ------------------------------------------------------------------------------------------------
    @Override
    public IStringMessage returnAlarmData(String aaid)
    {
        synchronized (this)
        {
            // Needs both the alarm list and the alarm parameters before the arrays are copied.
            while (!alm || !palarm)
            {
    try
    {
      wait();
    }
    catch (InterruptedException e)
    {
    }
            }

        IStringMessage lalarm_data_msg =  MessagePool.getStringMessage("AlarmDataMessage");

        lalarm_data_msg.setString("AID",         aid);
        lalarm_data_msg.setString("AidType",     currentData.getAIDTYPE());
        lalarm_data_msg.setStringArray("AlarmName",     currentData.getAlarmName());
        lalarm_data_msg.setStringArray("ConditionString",  currentData.getCONDSTR());
        lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
        lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
        lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());

        return lalarm_data_msg;
        }
    }

    // ------------------------------------------------------------------------------------------------
    // Name:  returnLEDInfo
    // Description: No LED info is provided for this port
    // Parameters: Aid
    // Returns: null
    // ------------------------------------------------------------------------------------------------
    @Override
    public IStringMessage returnLEDInfo(String aaid)
    {
        // Always null, so callers must handle a missing LED message for this entity.
        return null;
    }

    // ------------------------------------------------------------------------------------------------
    // Name: setDataFromRtrvCmd
    // Description: Set Data from the RtrvData Message
    // Parameters: arspmsg - TL1 response message
    // Returns: None
    // ------------------------------------------------------------------------------------------------
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        // Computed from the flags before this response is applied, so it turns true only on the
        // first call after pcid, plrm, dlrm, alm and palarm are all set; slrm is not part of it.
        // Once true it stays true.
        initialized = initialized || ((pcid && plrm) && dlrm && alm && palarm);

        String lcommand = arspmsg.getString("Command");

        // A fresh parser per response writes straight into currentData; it is built outside the
        // lock, but parsing happens inside it.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        synchronized (this)
        {
        // Reset and parse run under the monitor the readers hold, so a return method never builds
        // a message from a half-written update.
        currentData.reset();

        lcommand.equals("AlarmNotification");
        lcommand.equals("EventNotification");

          // Command names match without regard to case. A command that matches none of the
          // branches still resets currentData and wakes waiters, but sets no flag.
          if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
      lparser.parseRtrv_Alm(arspmsg);

            alm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
        {
            lparser.parseRtrv_Prmtr_Alarm(arspmsg);

            palarm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-LRMCID"))
        {
            // Cleared before parsing, so if the response carries no CID the field reads as an
            // empty string.
            currentData.setLRUCID("");
            lparser.parseRtrv_Prmtr_Lrmcid(arspmsg);

            pcid = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-LRM"))
        {
            lparser.parseRtrv_Prmtr_Lrm(arspmsg);

            plrm = true;

        }
        else if (lcommand.equalsIgnoreCase("RTRV-DATA-LRMBPV"))
        {
            lparser.parseRtrv_Data_Lrm(arspmsg);

            dlrm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-STATUS-LRM"))
        {
            lparser.parseRtrv_Status_Lrm(arspmsg);

            slrm = true;
        }

            // notifyAll rather than notify, because waiters wait for different flag sets and each
            // must recheck its own loop condition; waking only one could leave the one that can
            // proceed asleep.
            notifyAll();
        }

        // Notify the UI once initialized
        if (initialized)
        {
    // Consumed once: reset(true) runs and the request is cleared, so only one response per
    // refreshModule call performs the full reset.
    if(isCardDataRetrieved)
    {
                currentData.reset(true);  // reset all data
      isCardDataRetrieved = false;
    }
    // Called outside the monitor, so a UI update does not block readers or the next response.
    currentData.notifyUI(pdRouter);
        }
    }

        public void refreshStatusData()
        {
            System.currentTimeMillis();
        }

        @Override
        public void refreshModule()
        {
             // Has no effect until a response arrives after initialization, where
             // setDataFromRtrvCmd acts on it.
             isCardDataRetrieved = true;
        }

    // ------------------------------------------------------------------------------------------------
    // Name: processEvent
    // Description: Method to Process the Delayed Event Messages
    // Parameters: arspmsg - TL1 Response/Notification Message
    // Returns: None
    // ------------------------------------------------------------------------------------------------
    public void processEvent(IStringMessage arspmsg)
    {

        // condtype is compared as an exact string below; only condition "254" is matched ignoring
        // case, which makes no difference for digits.
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        if (condtype.equals("129"))  // Card Inserted
        {
            // Full configuration is requested at once for ALL, while LED state for this port is
            // requested with a delay; then the module is registered with the network element and a
            // warning is logged.
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);

            pdRouter.getNetworkElement().addModule(aid);

            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        }
        else if (condtype.equals("130"))    // Card Deleted
        {
            // Deletion issues both retrievals delayed and for ALL, not just this aid.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        }
        else if (condtype.equals("131"))    // Provisioned
        {
            // Provisioned and removed events take the same path: configuration now, status and LED
            // delayed, all for this aid.
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("132"))  // Removed
        {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("133"))    // Faulty
        {
            // nothing to retrieve
        }
        else if (condtype.equals("145") || // SetMCID
             condtype.equals("146") || // SetPMCID
             condtype.equals("193") || // Set T1SEC
             condtype.equals("194") || // Set T1CBIT
             condtype.equals("196") || // Set T1PCM
             condtype.equals("197") || // Set T1TCAYM
             condtype.equals("198"))  // Set T1COSB
        {
            // Each of these setting changes is answered by one delayed re-read of the port
            // parameters.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
        }
        else if (condtype.equals("199"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRMCID", aid);
        }
        else if (condtype.equals("251")) // Set TMALM
        {
            // Both alarm-setting conditions, 251 and 252, lead to the same delayed alarm parameter
            // retrieval.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("252")) // Set TMALMRTR
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equalsIgnoreCase("254"))
        { // System Defaults
            // Texts that contain "Save" are ignored; any other defaults event asks for a full data
            // reset through refreshModule and may log a warning.
            if (condstr.indexOf("Save") == -1)
            {
      refreshModule();

        String addr = null;
        // Chooses where the warning is attributed: for aid "ALL" (any case) or "" it is the
        // connection name, otherwise the aid itself; for example aid "all" gives the connection
        // name.
        if(aid.equalsIgnoreCase("ALL"))
      addr = pdRouter.getNetworkElement().getConnectionName();
        else if(aid.equals(""))
      addr = pdRouter.getNetworkElement().getConnectionName();
        else
      addr = aid;

              // The two checks are independent, so a text that names both defaults logs two
              // warnings.
              if (condstr.indexOf("User Default") > 0)
              {
                  DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
              }

              if (condstr.indexOf("Factory Default") > 0)
              {
                  DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
              }
            }
        }
    }

}
