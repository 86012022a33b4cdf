package com.telvenix.dci.tsg3800.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.tsg3800.pd.utility.CommonUtils;
import com.telvenix.dci.tsg3800.pd.utility.ParseTL1Rtrv;

/**
 * This class represents the data entity for a clock module.
 * 
 * PD Data Entity classes implement the capabilities for NE discovery and provide accessor methods
 * to device data. In the case of modules these classes are responsible for refreshing module data
 * based on events from the NE and from periodic queries.
 * 
 * The data entity class implements the IDataEntity interface. 
 */

public class Clock extends TSG3800DataEntity implements ITSG3800, IDataEntity
{
    // specific TSG3800 information
    private CommonData currentData = new CommonData();

    // Used primarily for sending commands to NE
    private CommonUtils utils = null;
    
    private boolean alm = false; // Alarm reply back
    private boolean clk = false; // Clock reply back
    private boolean sclk = false; // SCLK reply back
    private boolean cond = false; // Condition reply back
    private boolean conf = false; // Configuration reply back
    private boolean firstTime = true;
    private boolean initialized = false;

	/**
	 * This constructor is used to get the connection state context.
	 */
	public Clock()
	{
		super();
		// connectionContext is inherited and filled here so each instance uses the shared
		// connection state context.
		connectionContext = ConnectionStateContext.getConnectionStateContext(); 
	}   

    /**
     * This method set up the Aid (Card name)
     * and its type (Card type).
     * 
     * @param aaid - name of the card
     * @param arouter - reference to the PDRouter object   
     * @return Integer
     */
    @Override
	public int initializeData(String aaid, IPDRouter arouter)
    {
        // This must run before any other method: utils stays null until it is created here, and
        // every query goes through it.
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("ClockType");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        return 0;
    }
    
    /**
     * This method issues RTRV commands to the NE for a particular card (such as SM or PM)
     * to update its health and configuration.  
     * 
     * @return void
     */
    @Override
	public void refreshModule()
    {
        // These four replies set cond, sclk, clk and conf. Together they satisfy returnParmData,
        // returnStatusData and the initialized check, but not returnAlarmData.
        utils.issueRtrvCommand("RTRV-COND-EQPT", aid);
        
        utils.issueRtrvCommand("RTRV-DATA-CLK", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-CLK", aid);
        utils.issueRtrvCommand("RTRV-CONF", aid);
        
    }

    /**
     * This method constructs and reports the all the parameter data back to the upper level 
     * i.e. NE on NE Panel 
     * 
     * @param aaid - card name
     * @return ClockMessage
     */
    @Override    
	public IStringMessage returnParmData(String aaid)
    {
        // There is no timeout. This returns only once a RTRV-PRMTR-CLK response has been handled.
        // clk is never cleared in this class, so later calls return at once with whatever data is
        // held.
        synchronized (this)
        {
            while (!clk)
            {
                try
                {
                    // Interrupts are swallowed and the wait resumes, so an interrupted caller
                    // keeps blocking.
                    this.wait();
                }
                catch (InterruptedException ite)
                {
                    // ignore
                }
            }
        }
        IStringMessage lmsg = MessagePool.getStringMessage("ClockMessage");

        // Set aid
        lmsg.setString("AID", aid);
        // The "Auto Return: " key includes the colon and trailing space, so receivers must use
        // exactly that key.
        lmsg.setString("AidType", currentData.getAIDTYPE());
        lmsg.setString("Auto Return: ", currentData.getAR());
        lmsg.setString("ClockMode", currentData.getCLKMODE());
        lmsg.setString("ClockType", currentData.getCLKTYPE());
        lmsg.setString("CV", currentData.getCV());
        lmsg.setString("PTau", currentData.getPTAU());
        lmsg.setString("Sel", currentData.getSEL());

        return lmsg;
    }


    /**
     * This method constructs and reports the all the status data back to the upper level 
     * ie NE on NE Panel 
     * 
     * @param aaid - card name
     * @param wait - status data , to be refreshed or not
     * @return ClockStatusMessage
     */
    @Override    
	public IStringMessage returnStatusData(String aaid, boolean wait)
    {
        // With wait == false, no new queries are sent. The method then waits only for flags still
        // clear from an earlier refresh.
        if (wait)
        {
            refreshStatusData();
        }

        synchronized (this)
        {
            // Needs all three of RTRV-CONF, RTRV-DATA-CLK and RTRV-COND-EQPT. RTRV-PRMTR-CLK is
            // not required here.
            while (!conf || !sclk || !cond)
            {
                try
                {
                    this.wait();
                }
                catch (InterruptedException ite)
                {
                    // ignore
                }
            }
        }
        
        IStringMessage lmsg = MessagePool.getStringMessage("ClockStatusMessage");

        // Set aid
        lmsg.setString("AID", aid);
        lmsg.setString("AidType", currentData.getAIDTYPE());
        lmsg.setString("Config", currentData.getCONFIG());
        lmsg.setString("CV1", currentData.getCV1());
        lmsg.setString("CV100", currentData.getCV100());
        lmsg.setString("Mode", currentData.getMODE());
        lmsg.setString("ModuleType", currentData.getMODULETYPE());
        lmsg.setString("Status", currentData.getSTATUS());
        lmsg.setString("STau", currentData.getSTAU());

        return lmsg;
    }
    

    /**
     * This method constructs and reports the all the status alarm data back to the upper level 
     * ie NE 
     * 
     * @param aaid - card name
     * @return AlarmDataMessage
     */
    @Override    
	public IStringMessage returnAlarmData(String aaid)
    {
        synchronized (this)
        {
            // alm is set only by a RTRV-ALM response. That query is issued only after an
            // AlarmNotification, not by refreshModule, so this blocks until the first alarm event
            // arrives.
            while (!alm)
            {
                try
                {
                    this.wait();
                }
                catch (InterruptedException ite)
                {
                    // ignore
                }
            }
        }
     
        // get reference to alarm data message
        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
        
        // update the alarm data message
        lalarm_data_msg.setString("AID", aid);

        lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
        lalarm_data_msg.setStringArray("StatusAlarm", currentData.getSALRM());
        lalarm_data_msg.setStringArray("StatusAlarmAid", currentData.getSALRMAID());        
        lalarm_data_msg.setStringArray("StatusNtfcncde", currentData.getSNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("StatusCondType", currentData.getSCONDTYPE());
        lalarm_data_msg.setStringArray("StatusCondScr", currentData.getSCONDSCR());
        return lalarm_data_msg;
     
    }

    /**
     * This method constructs and reports the LED data back to the upper level 
     * ie NE. 
     * 
     * @param aaid - card name
     * @return LEDInfoMessage
     */
    @Override    
	public IStringMessage returnLEDInfo(String aaid)
    {
    	IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        ledmsg.setString("Power", "Green");
        
        String clkmode = currentData.getCLKMODE();
        // The mode checks are independent and case-insensitive. A mode other than HOLD, ACQ or
        // LOCK lights none of these three LEDs.
        if (clkmode.equalsIgnoreCase("HOLD"))
        {
            ledmsg.setString("Holdover", "Yellow");
        }
        if (clkmode.equalsIgnoreCase("ACQ"))
        {
            ledmsg.setString("Acquire", "Yellow");
        }
        if (clkmode.equalsIgnoreCase("LOCK"))
        {
            ledmsg.setString("Locked", "Green");
        }
        
        String selected = currentData.getSEL();
        if (selected.equalsIgnoreCase("SEL"))
        {
            ledmsg.setString("Selected", "Green");
        }
        
        String[] alrms = currentData.getSALRM();
        for (int i = 0; i < alrms.length; i++)
        {
            if ((alrms[i] != null) && (alrms[i].equals("78")))
            {
                ledmsg.setString("End of Range", "Yellow");
            }
            // Codes 115 and 95 both light Fault red; code 78 lights End of Range yellow. Any
            // number of them may be set from one array.
            if ((alrms[i] != null) && (alrms[i].equals("115")))
            {
                ledmsg.setString("Fault", "Red");
            }
            if ((alrms[i] != null) && (alrms[i].equals("95")))
            {
                ledmsg.setString("Fault", "Red");
            }
            // The alarm array is treated as ending at its first null entry. Setting i to the
            // length ends the loop, so entries after a null are never examined.
            if (alrms[i] == null)
            {
                i = alrms.length;
            }
        }

        return ledmsg;
    }

    /**
     * This method gets the response message and sends it to the
     * TL1 parser class for parsing
     * 
     * @param arspmsg - ResponseMessage
     * @return void
     */
    @Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        // Computed from the flags as they stood before this response is handled. So the response
        // that completes the set of four only sets its own flag, and the UI notification starts
        // with the next response. Once true it stays true, and RTRV-ALM (alm) plays no part in it.
        initialized = initialized || (clk && conf && sclk && cond);


        String lcommand = arspmsg.getString("Command");

        // Done for every RTRV-ALM response before the data is reset and the alarm reply is parsed.
        if (lcommand.equalsIgnoreCase("RTRV-ALM"))
        {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        ParseTL1Rtrv lparser = new ParseTL1Rtrv (aid, currentData, pdRouter);
        // Called on every response, before any parser runs, and after the RTRV-ALM alarm update
        // above.
        currentData.reset();

        // Notification names are matched case-sensitively, unlike the RTRV command names below. An
        // AlarmNotification is handled as an event and then triggers RTRV-ALM. That query's reply
        // comes back through this method and sets alm.
        if (lcommand.equals("AlarmNotification"))
        {
            processEvent(arspmsg);
            utils.issueRtrvCommand("RTRV-ALM", "");
        }
        if (lcommand.equals("EventNotification"))
        {
            processEvent(arspmsg);
        }
        
        // At most one parser runs per response. Notifications match none of these branches, so
        // they set no flag.
        if (lcommand.equalsIgnoreCase("RTRV-ALM"))
        {
            lparser.parseRtrv_Alarm(arspmsg);
            alm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
        {
            lparser.parseRtrv_Conf_CLK(arspmsg);
            conf = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-COND-EQPT"))
        {
            lparser.parseRtrv_Cond(arspmsg);
            cond = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CLK"))
        {
            lparser.parseRtrv_Prmtr_CLK(arspmsg);
            clk = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-DATA-CLK"))
        {
            lparser.parseRtrv_Data_CLK(arspmsg);
            sclk = true;
        }

        // Three methods wait here on different flags, so every waiter is woken. Each re-checks its
        // own condition and goes back to waiting if that is still false.
        synchronized (this)
        {
            // Runs after every response, including notifications and commands with no branch
            // above, so waiters always get a chance to re-check.
            notifyAll();
        }
        if (initialized)
        {
            currentData.notifyUI(pdRouter); // notify changes to the user interface
            
            // The sync message is sent once per instance, on the first response handled after
            // initialization.
            if (firstTime)
            {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse"); // send a sync message
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "ClockStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm); // send back to the ne
                firstTime = false;
            }
        }
    }

    /**
     * This method is used to send RTRV commands to Clock card 
     * which gives Condition, Configuration, and Data of the same. 
     * @return void
     */
    public void refreshStatusData()
    {
        // Status queries are throttled to one batch per 25000 ms. Example: if the last batch went
        // out at t = 100000, a call at 120000 does nothing and waiters get the earlier data; a
        // call at 125001 clears the flags and queries again.
        long currentTime = System.currentTimeMillis();
        // Need to refresh status information
        if (currentTime > statusTime + 25000)
        {
            statusTime = currentTime;
            // The flags are cleared before the commands are issued. A reply that arrives quickly
            // then cannot be wiped out by the clear, and returnStatusData blocks until fresh
            // replies come back.
            cond = false;
            sclk = false;
            conf = false;
            utils.issueRtrvCommand("RTRV-COND-EQPT", aid);
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueRtrvCommand("RTRV-DATA-CLK", aid);
        }
    }


    /**
     * This method parses the notifications received from the TL1 NE, which includes 
     * the autonomous messages. So as to take an appropriate action.  
     * @param arspmsg - ResponseMessage from NE 
     * @return void
     */
    public void processEvent(IStringMessage arspmsg)
    {
        String condstr = utils.parseEventNotification(arspmsg);
        utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
        
        // Matching is by the leading three characters. The first matching branch wins, and codes
        // with no branch or an empty branch cause no action.
        if (condstr.startsWith("005"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-PRI", aid);
        }
        else if (condstr.startsWith("003"))
        {
        	// Both 003 and 004 send a NewAidMessage. The module list is re-read whether a module
        	// was added or removed.
        	DCILog.warning("Event Notification","NewModule",aid,null,null);
        	IMessageEnvelope lme = MessagePool.getMessageEnvelope(pdRouter.getNetworkElement().getConnectionName());
        	IStringMessage lsm = MessagePool.getStringMessage("NewAidMessage");
        	lme.addMessage(lsm);
        	pdRouter.update(lme);
        }
        else if (condstr.startsWith("004"))
        {
        	DCILog.warning("Event Notification","ModuleRemoved",aid,null,null);
        	IMessageEnvelope lme = MessagePool.getMessageEnvelope(pdRouter.getNetworkElement().getConnectionName());
        	IStringMessage lsm = MessagePool.getStringMessage("NewAidMessage");
        	lme.addMessage(lsm);
        	pdRouter.update(lme);
        }
        else if (condstr.startsWith("006"))
        {
        }
        else if (condstr.startsWith("007"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SQL", aid);
        }
        else if (condstr.startsWith("009"))
        {
        }
        else if (condstr.startsWith("010"))
        {
        }
        else if (condstr.startsWith("011"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
            
        }
        else if (condstr.startsWith("012"))
        {
            // RTRV-PRMTR-REF is issued with an empty aid, unlike the module-specific queries that
            // pass this card's aid.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
        }
        else if (condstr.startsWith("015"))
        {
        }
        else if (condstr.startsWith("016"))
        {
        }
        else if (condstr.startsWith("035"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
        }
        else if (condstr.startsWith("048"))
        {
        	// 048, 049, 088 and 089 refresh every module on the NE by calling refreshModule with
        	// an empty aid, not just this card.
        	DCILog.warning("Event Notification","FactoryDefault","ALL",null,null,aid);
        	
        	pdRouter.getNetworkElement().refreshModule("");
        }
        else if (condstr.startsWith("049"))
        {
        	DCILog.warning("Event Notification","UserDefault","ALL",null,null,aid);
        	
        	pdRouter.getNetworkElement().refreshModule("");
        }
        else if (condstr.startsWith("050"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
        }
        else if (condstr.startsWith("051"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
        }
        else if (condstr.startsWith("052"))
        {
            // 052 and 054 each re-read all five of these parameter groups.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
        }
        else if (condstr.startsWith("053"))
        {
        }
        else if (condstr.startsWith("054"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
        }
        else if (condstr.startsWith("059"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
        }
        else if (condstr.startsWith("060"))
        {
            // 060 and 061 issue RTRV-COND-EQPT immediately rather than delayed, unlike the other
            // event-driven queries here.
            utils.issueRtrvCommand("RTRV-COND-EQPT", aid);
        }
        else if (condstr.startsWith("061"))
        {
            utils.issueRtrvCommand("RTRV-COND-EQPT", aid);
        }
        else if (condstr.startsWith("066"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        }
        else if (condstr.startsWith("067"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        }
        else if (condstr.startsWith("068"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        }
        else if (condstr.startsWith("069"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        }
        else if (condstr.startsWith("074"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        }
        else if (condstr.startsWith("075"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        }
        else if (condstr.startsWith("076"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        }
        else if (condstr.startsWith("077"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        }
        else if (condstr.startsWith("080"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
        }
        else if (condstr.startsWith("081"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
        }
        else if (condstr.startsWith("082"))
        {
        }
        else if (condstr.startsWith("083"))
        {
        }
        else if (condstr.startsWith("084"))
        {
        }
        else if (condstr.startsWith("085"))
        {
        }
        else if (condstr.startsWith("086"))
        {
        }
        else if (condstr.startsWith("087"))
        {
        }
        else if (condstr.startsWith("088"))
        {
        	DCILog.warning("Event Notification","UserDefault","ALL",null,null,aid);
        	pdRouter.getNetworkElement().refreshModule("");
        }
        else if (condstr.startsWith("089"))
        {
        	DCILog.warning("Event Notification","FactoryDefault","ALL",null,null,aid);
        	pdRouter.getNetworkElement().refreshModule("");
        }
        else if (condstr.startsWith("090"))
        {
        }
        else if (condstr.startsWith("094"))
        {
        }
        else if (condstr.startsWith("097"))
        {
        }
        else if (condstr.startsWith("098"))
        {
        }
        else if (condstr.startsWith("099"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SQL", aid);
        }
        else if (condstr.startsWith("100"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condstr.startsWith("101"))
        {
        }
        else if (condstr.startsWith("102"))
        {
        }
        else if (condstr.startsWith("103"))
        {
        }
        else if (condstr.startsWith("104"))
        {
        }
        else if (condstr.startsWith("105"))
        {
        }
        else if (condstr.startsWith("106"))
        {
        	// A 106 event closes the connection by sending a CloseConnectionMessage through the
        	// router in an envelope for this NE's connection.
        	DCILog.warning("Event Notification","Restart",aid,null,null,pdRouter.getNetworkElement().getConnectionName());
        	IMessageEnvelope lme = MessagePool.getMessageEnvelope(pdRouter.getNetworkElement().getConnectionName());
        	IStringMessage lsm = MessagePool.getStringMessage("CloseConnectionMessage");
        	lme.addMessage(lsm);
        	pdRouter.update(lme);
        }
        else if (condstr.startsWith("107"))
        {
        }
        else if (condstr.startsWith("112"))
        {
        }
        else if (condstr.startsWith("113"))
        {
        }
        else if (condstr.startsWith("114"))
        {
        }
        else if (condstr.startsWith("117"))
        {
        }
        else if (condstr.startsWith("118"))
        {
        }
        else if (condstr.startsWith("122"))
        {
        }
        else if (condstr.startsWith("123"))
        {
        }
        else if (condstr.startsWith("124"))
        {
        }
        else if (condstr.startsWith("125"))
        {
        }
        else if (condstr.startsWith("128"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
        }
        else if (condstr.startsWith("129"))
        {
        }
        else if (condstr.startsWith("130"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condstr.startsWith("131"))
        {
        }
        else if (condstr.startsWith("134"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condstr.startsWith("137"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
        }
        else if (condstr.startsWith("138"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condstr.startsWith("140"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
        }
        else if (condstr.startsWith("141"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
        }
        else if (condstr.startsWith("146"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condstr.startsWith("149"))
        {
        }
        
    }

}
