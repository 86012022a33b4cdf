/*
 * Keeps the latest parsed TL1 data for one oscillator module and serves it to the status,
 * parameter, alarm and LED screens as string messages. initializeData must run first: it stores
 * the AID and router, builds the CommonUtils helper and sends the first RTRV-CONF. Responses and
 * notifications come back through setDataFromRtrvCmd, which parses them into currentData and
 * raises the alm, palm or conf flag, while the screen readers wait on this object's monitor until
 * their flags are true. refreshStatusData clears conf and re-requests RTRV-CONF at most once per
 * 25 seconds, so a status read can block until a fresh answer arrives.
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
 * Holds one oscillator module's retrieved data. Readers block on flags until the matching TL1
 * response has been parsed. setDataFromRtrvCmd sets those flags and wakes the waiters.
 */
public class Oscillator extends PRR10DataEntity implements IPRR10, IDataEntity
   {
      //~ Instance variables -----------------------------------------------------------------------------

      private CommonData      currentData      = new CommonData();
      /**
       * Null until initializeData builds it from the router, so refreshModule, refreshStatusData
       * and processEvent depend on initializeData having run first.
       */
      private CommonUtils     utils            = null;
      /**
       * Set true only by a parsed RTRV-ALRMS response and never cleared, so once the first alarm
       * list arrives, alarm and LED reads stop blocking on it.
       */
      private boolean         alm              = false;
      /**
       * Set true only by a parsed RTRV-PRMTR-ALM response and never cleared; returnAlarmData needs
       * it together with alm.
       */
      private boolean         palm             = false;
      /**
       * Set by a parsed RTRV-CONF response; refreshStatusData clears it before requesting new
       * data, so returnStatusData then waits for the fresh reply.
       */
      private boolean         conf             = false;
      /**
       * Latches true on the first response received after alm, palm and conf are all set; from
       * then on every response ends with currentData.notifyUI.
       */
      private boolean         initialized      = false;

      //~ Constructors -----------------------------------------------------------------------------------

      public Oscillator()
         {
            // Obtains the connection context through the static ConnectionStateContext getter and
            // stores it in the inherited field.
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
            // The AID must be stored before refreshModule runs, because it is sent with the
            // RTRV-CONF request.
            aid = aaid;
            currentData.setAID(aid);
            currentData.setAIDTYPE("OscillatorType");
            pdRouter = arouter;
            // The helper wraps the router assigned just above, so it has to be built after
            // pdRouter is set and before refreshModule uses it.
            utils = new CommonUtils(pdRouter);
            refreshModule();

            // Always returns 0; there is no failure path here.
            return 0;
         }

      @Override
      public void refreshModule()
         {
            // Requests only the configuration; the alm and palm flags are not affected by this
            // call.
            utils.issueRtrvLocCommand("RTRV-CONF", aid);
         }

      /**
       * Parameter screen info
       */
      @Override
      public IStringMessage returnParmData(String aaid)
         {
            // Uses no parsed data beyond the AID type, so unlike the other readers it does not
            // wait on any flag.
            IStringMessage lmsg = MessagePool.getStringMessage("OacillatorMessage");
            lmsg.setString("AID", aid);
            lmsg.setString("AIDType", currentData.getAIDTYPE());
            return lmsg;
         }

      /**
       * Status screen info
       * @param aaid - AID info returns
       * @param wait - when true, refresh the status data first (RTRV-CONF at most every 25 s)
       * @return status screen object
       */
      @Override
      public IStringMessage returnStatusData(String aaid, boolean wait)
         {
            // With wait true, refreshStatusData may clear conf and send RTRV-CONF, making the loop
            // below block until that response is parsed; with wait false the current data is
            // returned as soon as conf is already true.
            if (wait)
                refreshStatusData();            
            synchronized (this)
               {
                  // A loop rather than a single wait is needed because notifyAll fires for every
                  // response, including ones that do not set conf; an interrupt is ignored and the
                  // thread waits again.
                  while (!conf)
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
            IStringMessage lmsg = MessagePool.getStringMessage("OscillatorStatusMessage");            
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
                  // Leaves the loop only when both the alarm list and the parameter-alarm response
                  // have been parsed.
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
            
            // This module's current alarm codes drive the two power LEDs: both start GRN, code 12
            // turns PowerA OFF, code 13 turns PowerB OFF, and null entries are skipped. Example:
            // ["13", null] gives PowerA GRN and PowerB OFF.
            String[] alrms = currentData.getCURALARM();    
            
            ledmsg.setString("PowerA", "GRN");   
            ledmsg.setString("PowerB", "GRN"); 
            for (int i = 0 ; i < alrms.length; i++)
               {                  
                  if (alrms[i] != null && alrms[i].equals("12"))
                      ledmsg.setString("PowerA", "OFF");                  
                  if (alrms[i] != null && alrms[i].equals("13"))
                      ledmsg.setString("PowerB", "OFF");                  
               }
            // System-wide state comes from the network element: its reference info supplies
            // LoopStatus, and its SYS alarm data supplies the codes and levels scanned below.
            IStringMessage refmsg = pdRouter.getNetworkElement().getRefInfo();
            String lstat = refmsg.getString("LoopStatus");
            IStringMessage alarmmsg = pdRouter.getNetworkElement().returnAlarmData("SYS");
            alrms = alarmmsg.getStringArray("CurrentAlarm");
            // Ntfcncde is read with the CurrentAlarm indices, so it must be at least as long as
            // that array.
            String [] levels = alarmmsg.getStringArray("Ntfcncde");
            boolean crit = false;
            boolean maj = false;
            boolean min = false;
            boolean tracking = false;
            // Scans every system alarm: any code 0 sets tracking, and the levels CR, MJ and MN set
            // crit, maj and min respectively.
            for (int i = 0 ; i < alrms.length; i++)
               {                                    
                  if (alrms[i] != null && alrms[i].equals("0"))
                      tracking = true;
                  if (levels[i] != null && levels[i].equals("CR"))
                      crit = true;
                  if (levels[i] != null && levels[i].equals("MJ"))
                      maj = true;
                  if (levels[i] != null && levels[i].equals("MN"))
                      min = true;                              
               }
            // Only OSC-A shows the system Critical, Major and Minor LEDs and the derived Status;
            // every other AID gets Status GRN and leaves those three unset. Example for OSC-A:
            // codes ["5"] with levels ["MJ"] and LoopStatus INI give Major RED and Status AMB,
            // since no code 0 is present.
            if (aid.equals("OSC-A")) {
               if (crit)
                   ledmsg.setString("Critical", "RED"); 
               if (maj)
                   ledmsg.setString("Major", "RED"); 
               if (min)
                   ledmsg.setString("Minor", "AMB"); 
               // lstat is read only when no code 0 was found, so LoopStatus must be non-null in
               // that case.
               if (!tracking && lstat.equals("INI"))
                   ledmsg.setString("Status", "AMB"); 
               else
                  ledmsg.setString("Status", "GRN");
            } else
               ledmsg.setString("Status", "GRN");              
            return ledmsg;
         }

      /**
       * Called from router when arrives resp to Rtrv Cmd
       * @param arspmsg - RtrvResponseMessage
       */
      @Override
      public void setDataFromRtrvCmd(IStringMessage arspmsg)
         {
            // Evaluated before this response sets any flag, so initialized turns true on the
            // response after the one that completes alm, palm and conf.
            initialized = initialized || (alm && palm && conf);
            String lcommand = arspmsg.getString("Command");
            // Checks RTRV-ALM, a different command from the RTRV-ALRMS handled below, and only
            // marks this aid's alarm on the network element.
            if (lcommand.equalsIgnoreCase("RTRV-ALM"))
                pdRouter.getNetworkElement().setAlarm(aid, "XX");                           
            ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
            // reset runs for every incoming message, notifications included, before any parse
            // writes new values.
            currentData.reset();
            // Notification names are matched case-sensitively; an alarm notification triggers a
            // fresh RTRV-ALRMS for ALL, whose response later sets alm.
            if (lcommand.equals("AlarmNotification"))
               utils.issueRtrvCommand("RTRV-ALRMS", "ALL");            
            if (lcommand.equals("EventNotification"))
               processEvent(arspmsg);
            // At most one parse branch runs; a command matching none still reaches notifyAll and
            // the notifyUI check.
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
            else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
               {
                  lparser.parseRtrv_Conf(arspmsg);
                  conf = true;
               }
            // notifyAll wakes every waiting thread per response, even for commands that set no
            // flag. Each thread rechecks its own flag.
            synchronized (this)
               {
                  notifyAll();
               }
            // Skipped until initialized is true, so the UI is not refreshed while the first set of
            // responses is still arriving.
            if (initialized) currentData.notifyUI(pdRouter);
         }      
      
      /**
       * Updates time stamp and issues RTRV-CONF
       */
      public void refreshStatusData()
         {
            // statusTime starts at 0, so the first call always refreshes. Example: with statusTime
            // 100000, a call at 120000 does nothing because 120000 is not above 125000, while a
            // call at 126000 records 126000 and re-requests.
            long currentTime = System.currentTimeMillis();   
            if (currentTime > (statusTime + 25000))
               {
                  statusTime = currentTime;                                 
                  // conf is cleared before the request is sent, so a quick response cannot set it
                  // true and then be undone by the clear.
                  conf = false;                  
                  utils.issueRtrvLocCommand("RTRV-CONF", aid);
               }      
         }
      
      /**
       * Event that requires other informations parsing and RTRV cmds
       * @param arspmsg - comming msg
       */
      public void processEvent(IStringMessage arspmsg)
         {
            // Called from setDataFromRtrvCmd for EventNotification messages; the event is parsed
            // before its condition type is read.
            utils.parseEventNotification(arspmsg);
            String condtype  = utils.getCondType(arspmsg);
            arspmsg.getString("EventType");
            // Condition types 39, 40 and 47 re-request this module's RTRV-CONF, 42 requests
            // RTRV-PRMTR-LOOP with an empty AID, 43 and 44 ask the network element to refresh this
            // aid, and any other type triggers nothing; condtype must be non-null.
            if (condtype.equals("39"))
               utils.issueRtrvLocCommand("RTRV-CONF", aid);            
            else if (condtype.equals("40"))
               utils.issueRtrvLocCommand("RTRV-CONF", aid);            
            else if (condtype.equals("47"))
               utils.issueRtrvLocCommand("RTRV-CONF", aid);                     
            else if (condtype.equals("42"))
               utils.issueRtrvCommand("RTRV-PRMTR-LOOP", "");
            else if (condtype.equals("43"))
                pdRouter.getNetworkElement().refreshModule(aid);
            else if (condtype.equals("44"))
                pdRouter.getNetworkElement().refreshModule(aid);
                      
         }
   }
