/*
 * Keeps the latest parsed TL1 data for one output module and serves it to the parameter, status,
 * alarm and LED screens as string messages. initializeData stores the AID and router, builds the
 * CommonUtils helper and sends RTRV-CONF, RTRV-PRMTR-COMP and, for rack 2, RTRV-COND-OTP.
 * setDataFromRtrvCmd parses each response into currentData, sets the matching flag among alm,
 * palm, output, comp and conf, and wakes every reader blocked on this object's monitor. Whether
 * the module is rack 2 depends only on the AID suffix, and it decides whether condition-output
 * data is requested and waited for.
 */
package com.telvenix.dci.prr10.pd.datatree;

import com.telvenix.dci.prr10.pd.utility.CommonUtils;
import com.telvenix.dci.prr10.pd.utility.ParseTL1Rtrv;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;

/**
 * Each reader waits on its own flags: returnParmData on comp, returnStatusData on output and conf,
 * returnAlarmData on alm and palm, and returnLEDInfo on alm alone.
 */
public class Output extends PRR10DataEntity implements IPRR10, IDataEntity
   {
      //~ Instance variables -----------------------------------------------------------------------------      
      private CommonData      currentData      = new CommonData();
      /**
       * Null until initializeData builds it, so every command-issuing method depends on that call
       * having run first.
       */
      private CommonUtils     utils            = null;
      /**
       * Set only by a parsed RTRV-ALRMS response and never cleared.
       */
      private boolean         alm              = false;
      /**
       * Set only by a parsed RTRV-PRMTR-ALM response and never cleared; returnAlarmData needs it
       * together with alm.
       */
      private boolean         palm             = false;
      /**
       * Starts true for modules outside rack 2, which never request RTRV-COND-OTP; on rack 2 it
       * waits for that response, and refreshStatusData clears it again.
       */
      private boolean         output           = false;
      /**
       * Set by the RTRV-PRMTR-COMP response that refreshModule requests; returnParmData blocks
       * until then.
       */
      private boolean         comp             = false;
      /**
       * Set by a parsed RTRV-CONF response and cleared on every refreshStatusData call.
       */
      private boolean         conf             = false;
      /**
       * Latches true on the first response received after all five flags are true; after that
       * every response ends with notifyUI.
       */
      private boolean         initialized      = false;

      //~ Constructors -----------------------------------------------------------------------------------

      public Output()
         {
            connectionContext = ConnectionStateContext.getConnectionStateContext();
         }

      //~ Methods ----------------------------------------------------------------------------------------

      /**
       * @param aaid - AID of this module
       * @param arouter - PDRouter to send messages
       */
      @Override
      public int initializeData(String aaid, IPDRouter arouter)
         {
            // aid must be set before isRack2, which reads its suffix.
            aid = aaid;
            // Pre-set outside rack 2 because this class requests RTRV-COND-OTP only on rack 2;
            // without it returnStatusData would wait for a response that is never requested.
            if (!isRack2())
                output = true;
            currentData.setAID(aid);
            currentData.setAIDTYPE("OutputType");
            pdRouter = arouter;
            utils = new CommonUtils(pdRouter);
            // Runs after utils exists, since every initial request is sent through it.
            refreshModule();

            // Always returns 0.
            return 0;
         }

      @Override
      public void refreshModule()
         {            
            utils.issueRtrvLocCommand("RTRV-CONF", aid);
            // Only rack 2 modules ask for condition-output data, while compensation parameters are
            // requested for every module.
            if (isRack2())
                utils.issueRtrvCommand("RTRV-COND-OTP", aid);
            utils.issueRtrvCommand("RTRV-PRMTR-COMP", aid);
         }

      /**
       * Parameter screen info
       */
      @Override
      public IStringMessage returnParmData(String aaid)
         {                        
            // Waits only for the compensation data, the one parsed value this reply carries.
            synchronized (this)
               {
                  while (!comp)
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
            IStringMessage lmsg = MessagePool.getStringMessage("OutputMessage");
            lmsg.setString("AID", aid);
            lmsg.setString("AIDType", currentData.getAIDTYPE());                         
            lmsg.setStringArray("Comp", currentData.getCOMP());      
            return lmsg;
         }

      /**
       * Status screen info
       * @param aaid - AID info returns
       * @param wait - when true, re-issues RTRV-CONF (and RTRV-COND-OTP for rack 2) before answering
       * @return status screen object
       */
      @Override
      public IStringMessage returnStatusData(String aaid, boolean wait)
         {
            // With wait true this always clears conf, and output on rack 2, and re-requests the
            // data, so the call blocks for fresh responses; with wait false it returns as soon as
            // both flags are already true.
            if (wait)
                refreshStatusData(); 
            synchronized (this)
               {
                  // The single & works like && here because both operands are plain boolean
                  // fields; the loop rechecks after every notifyAll and ignores interrupts.
                  while (!(output & conf))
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
            IStringMessage lmsg = MessagePool.getStringMessage("OutputStatusMessage");            
            lmsg.setString("AID", aid);
            lmsg.setString("AIDType", currentData.getAIDTYPE());
            lmsg.setString("Description", currentData.getDESCRIPTION());
            lmsg.setString("HardwareRevision", currentData.getHWREV());
            lmsg.setString("HardwarePart", currentData.getHARDWAREPART());
            lmsg.setString("Location", currentData.getLOCATION());
            lmsg.setString("ManufactureDate", currentData.getMANDATE());
            lmsg.setStringArray("RevisionString", currentData.getREVSTR());
            lmsg.setString("Serial", currentData.getSERIAL());
            lmsg.setStringArray("SoftCount", currentData.getSOFTCNT());
            lmsg.setString("Status", currentData.getSTATUS());
            lmsg.setString("ServiceDate", currentData.getSVCDAT());
            lmsg.setString("ServiceTime", currentData.getSVCTIM());
            lmsg.setString("UserData", currentData.getUSERDAT());
            lmsg.setString("InputA", currentData.getINPUTA());
            lmsg.setString("InputB", currentData.getINPUTB());
            lmsg.setStringArray("OutputStatus", currentData.getOUTSTAT());
            lmsg.setString("OutputType", currentData.getOUTTYPE());
            lmsg.setString("SOURCE", currentData.getSOURCE());               
            return lmsg;
         }

      /**
       * Alarm display at main screen
       */
      @Override
      public IStringMessage returnAlarmData(String aaid)
         {
            synchronized (this)
               {
                  // Leaves the loop only when both the alarm list and the parameter alarms have
                  // been parsed.
                  while (!alm || !palm)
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

            IStringMessage lalarm_data_msg = MessagePool
                  .getStringMessage("AlarmDataMessage");
            lalarm_data_msg.setString("AID", aid);
            lalarm_data_msg.setString("AIDType", currentData.getAIDTYPE());
            lalarm_data_msg.setStringArray("Alarm", currentData.getALARM());
            lalarm_data_msg.setStringArray("CurrentAlarm", currentData.getCURALARM());
            lalarm_data_msg.setStringArray("AlarmAid", currentData.getALARMAID());
            lalarm_data_msg.setStringArray("AlarmState",
               currentData.getALARMSTATE());
            lalarm_data_msg.setStringArray("Ntfcncde", currentData.getNTFCNCDE());
            lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
            lalarm_data_msg.setStringArray("ConditionType", currentData.getCONDTYPE());
            lalarm_data_msg.setStringArray("ConditionStr", currentData.getCONDSCR());
            lalarm_data_msg.setStringArray("Delay", currentData.getDELAY());

            return lalarm_data_msg;
         }

      /**
       * LED display at main screen
       */
      @Override
      public IStringMessage returnLEDInfo(String aaid)
         {
            IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");            
            synchronized (this)
               {
                  while (!alm)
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
            // Power is always GRN, and Status turns AMB when any current alarm entry is non-null,
            // whatever its code. Example: [null, "7"] gives AMB, and [null, null] gives GRN.
            String[] alrms = currentData.getCURALARM();  
            ledmsg.setString("Power", "GRN");   
            boolean hasAlarm = false;
            for (int i = 0 ; i < alrms.length; i++)               
               if (alrms[i] != null)
                   hasAlarm = true; 
            if (hasAlarm)
                ledmsg.setString("Status", "AMB");
            else
                ledmsg.setString("Status", "GRN");
            // Both source LEDs are always reported OFF; no parsed data affects them.
            ledmsg.setString("SOURCEA", "OFF");   
            ledmsg.setString("SOURCEB", "OFF"); 
            return ledmsg;
         }

      /**
       * Called from router when arrives response to RTRV cmd
       * @param arspmsg - RTRVResponseMessage
       */
      @Override
      public void setDataFromRtrvCmd(IStringMessage arspmsg)
         {
            // Computed before this response sets its flag, so it latches on the response after the
            // one that completes all five; for AIDs ending in -1 or -2, output is already true.
            initialized = initialized || (alm && conf && palm && comp && output);
            String lcommand = arspmsg.getString("Command");
            // RTRV-ALM differs from RTRV-ALRMS; it only marks this aid's alarm on the network
            // element.
            if (lcommand.equalsIgnoreCase("RTRV-ALM"))
                pdRouter.getNetworkElement().setAlarm(aid, "XX");                  
            ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
            // reset runs on every message, notifications included, before any branch parses into
            // currentData.
            currentData.reset();
            // An alarm notification asks for RTRV-ALRMS for ALL, whose response later sets alm;
            // these two checks are case-sensitive, unlike the command checks below.
            if (lcommand.equals("AlarmNotification"))
               utils.issueRtrvCommand("RTRV-ALRMS", "ALL");            
            if (lcommand.equals("EventNotification"))
                processEvent(arspmsg);
            // One parser runs per matching command; other commands parse nothing but still reach
            // notifyAll.
            if (lcommand.equalsIgnoreCase("RTRV-ALRMS"))
               {
                  lparser.parseRtrv_Alarm(arspmsg);
                  alm = true;
               }
             else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALM"))
               {
                  lparser.parseRtrv_Prmtr_Alarm(arspmsg);
                  palm = true;
               }
             else if (lcommand.equalsIgnoreCase("RTRV-COND-OTP"))
               {
                  lparser.parseRtrv_Cond_Otp(arspmsg);
                  output = true;
               }
             else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMP"))
               {
                  lparser.parseRtrv_Prmtr_Comp(arspmsg);
                  comp = true;
               }
              else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
               {
                  lparser.parseRtrv_Conf(arspmsg);
                  conf = true;
               }
            // Wakes every waiting thread per response. Each rechecks its own condition.
            synchronized (this)
               {
                  notifyAll();
               }                        
             if (initialized) currentData.notifyUI(pdRouter);
         }      
            
      /**
       * Updates time stamp and issues RTRV-CONF
       */
      public void refreshStatusData()
         {
            long currentTime = System.currentTimeMillis();   
            // Only the timestamp update depends on the 25 s window; the flags are cleared and the
            // requests sent on every call. Example: with statusTime 100000, a call at 110000
            // leaves statusTime unchanged but still sends RTRV-CONF.
            if (currentTime > (statusTime + 25000))
               {
                  statusTime = currentTime;     
               }      
            // Flags are cleared before the requests go out, so a fast response cannot set them
            // true and then be overwritten by the clear.
            if (isRack2())
               output = false;
            conf = false;
            if (isRack2())
               utils.issueRtrvCommand("RTRV-COND-OTP", aid);   
            utils.issueRtrvLocCommand("RTRV-CONF", aid);            
         }
            
      /**
       * Event that requires other informations parsing and RTRV cmds
       * @param arspmsg - comming msg
       */
      public void processEvent(IStringMessage arspmsg)
         {
            // Called for EventNotification messages; the event is parsed before its condition type
            // is read.
            utils.parseEventNotification(arspmsg);
            String condtype  = utils.getCondType(arspmsg);
            arspmsg.getString("EventType");
            // Condition type 47 re-requests this module's RTRV-CONF, 42 requests RTRV-PRMTR-LOOP
            // with an empty AID, 43 and 44 ask the network element to refresh this aid, and other
            // types trigger nothing; condtype must be non-null.
            if (condtype.equals("47"))
               utils.issueRtrvLocCommand("RTRV-CONF", aid);                     
            else if (condtype.equals("42"))
               utils.issueRtrvCommand("RTRV-PRMTR-LOOP", "");
            else if (condtype.equals("43"))
                pdRouter.getNetworkElement().refreshModule(aid);
            else if (condtype.equals("44"))
                pdRouter.getNetworkElement().refreshModule(aid);                      
         }
      
      /**
       * AIDs ending in -1 or -2 are not rack 2
       */
      public boolean isRack2()
         {  
            // Defaults to rack 2, and only the suffixes -1 and -2 clear it; aid must be non-null.
            // Example: OUT-12 counts as rack 2 because it ends in 12, not -2.
            boolean rack2 = true;
            if (aid.endsWith("-1"))  
                rack2 = false;
            if (aid.endsWith("-2"))  
                rack2 = false;         
            return rack2;         
         }
   }
