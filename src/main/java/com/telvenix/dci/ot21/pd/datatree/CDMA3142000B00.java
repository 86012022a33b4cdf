/*
 * Caches CDMA data for one AID, filled asynchronously from TL1 responses and read through blocking
 * getters. initializeData must run first, because it stores the AID and router, creates the
 * CommonUtils used to send retrievals, and requests parameters and status. Responses arrive in
 * setDataFromRtrvCmd, which parses them into currentData, sets the pcdma, dcdma or alm flag and
 * calls notifyAll. returnParmData, returnStatusData and returnAlarmData wait on this object until
 * their flag is set, then copy fields into a pooled message. Alarm and event notifications lead to
 * further retrievals or module refreshes.
 */
package com.telvenix.dci.ot21.pd.datatree;

import com.telvenix.dci.ot21.pd.utility.CommonUtils;
import com.telvenix.dci.ot21.pd.utility.ParseTL1Rtrv;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;

public class CDMA3142000B00
    extends OT21DataEntity
    implements IOT21, IDataEntity {
    
    /**
     * ParseTL1Rtrv writes parsed responses into this object and the return methods read from it.
     */
    private CommonData currentData = new CommonData();
    private CommonUtils utils = null;
    /**
     * pcdma, dcdma and alm mark parsed parameter, status and alarm responses. initialized latches
     * once all three have been seen.
     */
    private boolean alm = false, pcdma = false, dcdma = false, initialized = false;
    
    public CDMA3142000B00() {
        super();
        connectionContext = ConnectionStateContext.getConnectionStateContext();
    }

    /**
     * Must precede every other call, since utils and pdRouter are set only here. It sends the
     * requests without waiting for their replies.
     */
    public int initializeData(String aaid, IPDRouter arouter) {
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CDMAType");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        utils.issueRtrvPrmtrCommand("CDMA", "");
        refreshStatusData();
        return 2;
    }
    
    public void refreshModule(){
        utils.issueRtrvPrmtrCommand("CDMA", "");
        refreshStatusData();
    }
    
    /**
     * An interrupt does not end the wait; the loop simply checks pcdma again.
     */
    public IStringMessage returnParmData(String aaid) {
        synchronized(this){
            while(!pcdma){
                try{
                    wait();
                }catch(InterruptedException e){
                    // Do Nothing
                }
            }
        }
        IStringMessage lmsg = MessagePool.getStringMessage("CDMAMessage");
        lmsg.setString("AID",aid);
        lmsg.setString("AIDType",currentData.getAIDTYPE());
        lmsg.setStringArray("Frequency",currentData.getFREQUENCY());
        return lmsg;
    }
    
    /**
     * With wait true and the last refresh older than 25 seconds, dcdma is cleared and a new
     * retrieval is sent, so the call blocks for fresh data. Otherwise cached data returns at once
     * if dcdma is set.
     */
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        if(wait) {
            refreshStatusData();
        }
        synchronized(this){
            while(!dcdma){
                try{
                    wait();
                }catch(InterruptedException e){
                    // Do nothing
                }
            }
        }
        IStringMessage lmsg = MessagePool.getStringMessage("CDMAStatusMessage");
        lmsg.setString("AID",aid);
        lmsg.setString("AIDType",currentData.getAIDTYPE());
        lmsg.setString("CDMAStatus",currentData.getCDMASTATUS());
        lmsg.setString("SFrequency",currentData.getSFREQUENCY());
        lmsg.setString("ScanningStatus",currentData.getSCANSTAT());
        lmsg.setString("SS",currentData.getSS());
        return lmsg;
    }
    
    public IStringMessage returnAlarmData(String aaid){
        synchronized(this){
            while(!alm){
                try{
                    wait();
                }catch(InterruptedException e){
                    // Do Nothing
                }
            }
        }
        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID",aid);
        lalarm_data_msg.setString("AIDType",currentData.getAIDTYPE());
        lalarm_data_msg.setStringArray("OccuranceDate",currentData.getOCRDAT());
        lalarm_data_msg.setStringArray("SAlarm",currentData.getSALRM());
        lalarm_data_msg.setStringArray("SAlarmName",currentData.getSALRMNAME());
        lalarm_data_msg.setStringArray("OccuranceTime",currentData.getOCRTIM());
        lalarm_data_msg.setStringArray("SNtfcncde",currentData.getSNTFCNCDE());
        lalarm_data_msg.setStringArray("SrvEff",currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("SumStat",currentData.getSUMSTAT());
        lalarm_data_msg.setStringArray("Text",currentData.getTEXT());
        return lalarm_data_msg;
    }
    
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
       // Uses the flags as they stood on entry, so UI notification starts with the first response
       // after all three kinds arrived. It stays on after a later refresh clears dcdma.
       initialized = initialized || (pcdma && dcdma && alm);
       String parm = arspmsg.getString("Parm1");
       String lcommand = null;
       // Command "RTRV-PRMTR" with Parm1 "CDMA" gives "RTRV-PRMTR-CDMA". An empty Parm1 leaves
       // just the command, such as "RTRV-ALARM".
       if(parm.equals(""))
           lcommand = arspmsg.getString("Command");
       else
           lcommand = arspmsg.getString("Command") + "-" + parm;
       if(lcommand.equalsIgnoreCase("RTRV-ALARM"))
           pdRouter.getNetworkElement().setAlarm(aid, "XX"); // Clears Alarm Color so that new color can be set. 
       
       ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
       // Runs for every response, before the matching parser below refills the data.
       currentData.reset();
       
       // Alarm notifications are not parsed; a full RTRV-ALARM ALL retrieval is requested instead.
       if(lcommand.equals("AlarmNotification"))
           utils.issueRtrvCommand("RTRV-ALARM","ALL");
       
       if(lcommand.equals("EventNotification"))
           processEvent(arspmsg);
               
       // Each flag is set only after its parser has filled currentData, so a woken reader finds
       // the data in place.
       if(lcommand.equalsIgnoreCase("RTRV-ALARM")){
           lparser.parseRtrv_Alarm(arspmsg);
           alm = true;
       }
       else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-CDMA")){
           lparser.parseRtrv_Prmtr_CDMA(arspmsg);
           pcdma  = true;
       }
       else if(lcommand.equalsIgnoreCase("RTRV-DATA-CDMA")){
           lparser.parseRtrv_Data_CDMA(arspmsg);
           dcdma = true;
       }
   synchronized(this){
       // Several readers may wait on different flags, so wake them all
       notifyAll();
   }
   if(initialized)
       currentData.notifyUI(pdRouter);
   }
    
    //-------> Helper Methods <--------------//
    public void refreshStatusData(){
        long currentTime = System.currentTimeMillis();
        // With statusTime 100000, a call at 120000 does nothing and keeps dcdma, while a call at
        // 125001 clears dcdma and sends RTRV-DATA.
        if(currentTime > (statusTime + 25000L)){
            statusTime = currentTime;
            dcdma = false;
            utils.issueRtrvDataCommand("CDMA","");
        }
    }

    public void processEvent(IStringMessage arspmsg){        
        // Codes 102 and 115 re-fetch parameters, 122 and 161 ask the network element to refresh
        // this module, 151 and 164 only log, and any other code does nothing more.
        utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
        // Dispatch on the event's condition type code
        if(condtype.equals("102")){
            utils.issueRtrvPrmtrCommand("CDMA","");
        } else if(condtype.equals("115")){
            utils.issueRtrvPrmtrCommand("CDMA","");
        } else if(condtype.equals("122")){
            pdRouter.getNetworkElement().refreshModule(aid);
        } else if(condtype.equals("151")){ // Restart
            DCILog.error("CDMA:EventNotification","Restart",null,null,null,pdRouter.getNetworkElement().getConnectionName());
        } else if(condtype.equals("161")){
            pdRouter.getNetworkElement().refreshModule(aid);
        } else if(condtype.equals("164")){ // Semaphore Failure
            DCILog.criticalError("CDMA:EventNotification","CannotCreateSemaphore",null,null,null,pdRouter.getNetworkElement().getConnectionName());
        }
    }
}
