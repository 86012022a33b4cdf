package com.telvenix.dci.th5500.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;
import com.telvenix.dci.th5500.pd.utility.ParseTL1Rtrv;

/**
 * This class synchronous data fetch from the NE it is using CommonUtils methods
 * to issues a TL1 Command to the NE and apply DATA to the CommonData and
 * notify the UI.
 *
 * When the data tree is refresh it is call setDataFromRtrvCmd() to return data
 * from the NE.
 */
public class CLK extends Th5500DataEntity implements IDataEntity, ITIMEHUB5500 {

    private CommonData currentData = new CommonData();
    private String[] names = new String[32];
    private CommonUtils utils = null;
    private boolean alm = false;
    private boolean salarm = false;
    private boolean palarm = false;
    private boolean peltime = false;
    private boolean conf = false;
    private boolean inv = false;
    private boolean pclk = false;
    private boolean sclk = false;
    private boolean initialized = false;
    private boolean firstTime = true;
    private static String param = null;
    private String ccAlign = null;
    private String clkParam = null;

    public CLK() {
        // Assigns the inherited connectionContext field.
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        // '&' joins several keywords into one retrieve request.
        clkParam = "SELMDE&SYNCMDE&MANCHAN&ACTSSM";
        ccAlign = "CCALIGN";

    }

    /**
     * Set AID to input value and AID type to ClockType Call issueRtrvCmd with
     * parameters: command (a String representing the command we want to
     * execute), aid (a String representing the affected AID) and cmdParam (a
     * String representing the command parameter(s), if more than one they are
     * separated by '&')
     *
     * @param aaid An String object representing the AID we are interested in
     * @param arouter The PD Router
     * @return the data tree state code (always 2)
     *
     */
    @Override
    public int initializeData(String aaid, IPDRouter arouter) {

        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("ClockType");
        pdRouter = arouter;
        // A null MainClock value throws here. "Y" also queries CCALIGN. Any value other than "Y"
        // or "N" issues only RTRV-COND.
        String mainclk = pdRouter.getConnectionInfo().getString("MainClock");
        utils = new CommonUtils(pdRouter);

        if (mainclk.equalsIgnoreCase("Y")) {
            utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid, clkParam);
            utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid, ccAlign);
        } else if (mainclk.equalsIgnoreCase("N")) {
            utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid, clkParam);
        }

        utils.issueRtrvCommand("RTRV-COND", "CLK");
        // Always returns 2.
        return 2;
    } //END: initializeData

    /**
     * Return Clock Parameter data to the UI. If the data is empty wait for the
     * data to arrive from the NE.
     *
     * @param aaid An String objects representing the AID we are interested in
     * @return IStringMessage containing the Parameter data
     *
     */
    @Override
    public IStringMessage returnParmData(String aaid) {
        synchronized (this) {
            // Blocks until conf, inv and pclk are all true. Interrupts are swallowed, so the wait
            // continues.
            while (!(conf && inv && pclk)) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }

        IStringMessage l_msg = MessagePool.getStringMessage("ClockCardMessage");
        l_msg.setString("AID", aid);
        l_msg.setString("AidType", currentData.getAIDTYPE());
        l_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
        l_msg.setString("ModelNumber", currentData.getModelNo());
        l_msg.setString("SerialNumber", currentData.getserialNo());
        l_msg.setString("CleiCode", currentData.getClei());
        l_msg.setString("EciCode", currentData.getEci());
        l_msg.setString("SelectionMode", currentData.getSELMDE());

        return l_msg;
    } //END: returnParmData

    /**
     * 
     * If wait parameter set to true refresh the Clock data Return Clock Card
     * Status data to the UI
     *
     * @param aaid An String objects representing the AID we are interested in
     * @param wait true to refresh the status data if it is stale
     *
     * @return IStringMessage containing the Clock Card Status data
     *
     */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        // May clear sclk, which forces the wait below to last until a fresh response arrives.
        if (wait) {
            refreshStatusData();
        }
        synchronized (this) {
            // Rechecked after every wakeup because notifyAll() also fires for commands that leave
            // sclk unchanged.
            while (!sclk) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }

        IStringMessage l_msg = MessagePool.getStringMessage("ClockCardStatusMessage");

        l_msg.setString("AID", aid);
        l_msg.setString("AidType", currentData.getAIDTYPE());
        l_msg.setString("SelectionMode", currentData.getSELMDE());
        l_msg.setString("ReferenceClock", currentData.getRefClk());
        l_msg.setString("SyncMode", currentData.getSynmde());
        l_msg.setString("CCAlign", currentData.getCCAlign());
        l_msg.setString("ManualChannel", currentData.getManChan());
        l_msg.setString("ActiveSSM", currentData.getActiveSSM());
        // Each period yields four keys. For example, "3S" gives THRSPRD-3S, CRISPRD-3S, RPTSPRD-3S
        // and PMSPRD-3S, which makes 24 fields for the six periods.
        String[] paramsFFOFF = {"3S", "12S", "48S", "192S", "768S", "3072S"};
        for (int p = 0; p < paramsFFOFF.length; p++) {
            String key = "SPRD-" + paramsFFOFF[p];

            l_msg.setString("THR" + key, currentData.getTH_THR(key));
            l_msg.setString("CRI" + key, currentData.getTH_CRI(key));
            l_msg.setString("RPT" + key, currentData.getTH_RPT(key));
            l_msg.setString("PM" + key, currentData.getTH_PM(key));
        }
        l_msg.setString("MasterShelfVersion", currentData.getMasterShelfVersion());
        return l_msg;
    } //END: returnStatusData

    /**
     * Not Implemented
     */
    @Override
    public IStringMessage returnAlarmData(String aaid) {
        return null;
    } //END: returnAlarmData

    /**
     * Not Implemented
     */
    @Override
    public IStringMessage returnLEDInfo(String aaid) {
        return null;
    } //END: returnLEDInfo

    /**
     * Call parseRtrv_* methods which will transform data from the NE to
     * CommonData. After all data is received from the NE notify the UI.
     *
     * @param arspmsg An IStringMessage representing the TL1response sent from
     * the NE
     *
     */
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        String lcommand = arspmsg.getString("Command");
        String ai = arspmsg.getString("AID");

        ParseTL1Rtrv lparser = new ParseTL1Rtrv(ai, currentData, pdRouter);
        currentData.reset();

        if (lcommand.equalsIgnoreCase("RTRV-EQPT")) {
            lparser.parseRtrv_Eqpt(arspmsg);
            conf = true;
            inv = true;
            pclk = true;
            // Any of the three retrieve responses marks the status data as ready. Other commands
            // leave sclk unchanged but still wake the waiters.
            sclk = true;
        }
        if (lcommand.equalsIgnoreCase("RTRV-COND")) {
            lparser.parseRtrv_Cond(arspmsg);
            sclk = true;
        }
        if (lcommand.equalsIgnoreCase("RTRV-SYNC")) {
            lparser.parseRtrv_Sync(arspmsg);
            sclk = true;
        }
        // sclk is written before this lock is taken, so a thread woken by notifyAll() sees the new
        // value.
        synchronized (this) {
            notifyAll();
        }
        // Once set, initialized never clears. The UI is then notified on every later response,
        // even while sclk is false.
        initialized = initialized || sclk;
        if (initialized) {
            currentData.notifyUI(pdRouter);
        }

    } //END: setDataFromRtrvCmd

    public void processEvent(IStringMessage arspmsg) {
    }

    /**
     * If more than 25 seconds have passed since the last status time, mark the
     * status data as stale by setting sclk to false.
     *
     */
    public void refreshStatusData() {

        long currentTime = System.currentTimeMillis();
        // statusTime changes only when the data is stale. If it was cleared at 0 s, a call at 20 s
        // leaves sclk alone, and a call at 30 s clears it and sets statusTime to 30 s.
        if (currentTime > statusTime + 25000L) {
            statusTime = currentTime;
            sclk = false;
        }
    } //END: refreshStatusData

    @Override
    public void refreshModule() {
    }
}
