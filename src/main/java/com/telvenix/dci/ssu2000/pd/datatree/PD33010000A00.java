/*
 * Tracks one card of a network element over TL1: initializeData creates port handlers and sends
 * retrieve commands, and every reply or notification then arrives through setDataFromRtrvCmd. That
 * method parses the reply into currentData, forwards it to the port handlers and sets the conf,
 * inv, peltime and lrm flags. It then calls notifyAll so that the return methods, which block in
 * wait() until their flags are set, can build a MessagePool message. Requests whose AID ends in
 * -01 or -02 are passed to port handler 1 or 2. Once all four flags have been seen, each later
 * reply also pushes currentData to the UI.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

/**
 This class is used to convert data into a standard format.
 */
public class PD33010000A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
    /**
     * Holds the card's parsed values; setDataFromRtrvCmd resets it before each reply is parsed,
     * and the return methods read it.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm names are indexed by alarm position; entries 6 to 9 are empty strings and entries 13
     * to 31 stay null.
     */
    private String names[] = new String[32];
    private CommonUtils utils = null;
    /**
     * Port handlers are stored at indices 1 to 4 by initializeData; index 0 stays null, and only
     * indices 1 and 2 are used for delegation.
     */
    private IDataEntity[] handles = new IDataEntity[5];
    private boolean alm = false;
    private boolean salarm = false;
    private boolean palarm = false;
    private boolean peltime = false;
    /**
     * The four flags below act as readiness gates: each is set when its retrieve reply arrives,
     * and the return methods wait on this object's monitor until they are true.
     */
    private boolean conf = false;
    private boolean inv = false;
    private boolean lrm = false;
    /**
     * Becomes true once conf, inv, peltime and lrm have all been true at the start of a reply, and
     * never goes back to false.
     */
    private boolean initialized = false;
    /**
     * Ensures the ScreenMessageFalse message is sent only once, on the first reply after
     * initialization completes.
     */
    private boolean firstTime = true;
    /**
     * Set by refreshModule so that the next reply after initialization calls reset(true) once
     * before notifying the UI.
     */
    private boolean isCardDataRetrieved = false;

    public PD33010000A00() {
        // connectionContext is inherited and taken from the shared connection state.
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

    /**
     * Sets data for a card.
     *
     * @param aaid an AID
     * @param arouter an PDRouter
     * @return the number of commands
     */
    public int initializeData(String aaid, IPDRouter arouter) {
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("LRUCardType");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        // The count starts at 1 for the card itself, and each port handler then adds the number of
        // commands it reports.
        int totalCommands = 1;

        // Creates four port handlers; for card AID X they get X-01 to X-04. Calling this method
        // again replaces them and sends all commands again.
        for (int i=1; i<5; i++) {
            handles[i] = new PD33010000A00Port();
            String portaid = aid + "-0" + String.valueOf(i);
            int numcmds = handles[i].initializeData(portaid, pdRouter); 
            totalCommands += numcmds;
        }

        // The commands below only send requests; the flags are set later, when setDataFromRtrvCmd
        // receives the replies.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-LRM", "ALL");
        utils.issueRtrvCommand("RTRV-PRMTR-LRMCID", "ALL");
        utils.issueRtrvCommand("RTRV-STATUS-LRM", "ALL");
        utils.issueRtrvCommand("RTRV-DATA-LRMBPV", "ALL");
        return totalCommands;
    }

    /**
     * Returns a card parameter data string.
     *
     * @param aaid an AID
     * @return an IStringMessage
     */
    public IStringMessage returnParmData(String aaid) {
        // Blocks until the configuration, inventory and LRM status replies have arrived.
        // InterruptedException is caught and the loop keeps waiting. In this class, only
        // refreshModule requests RTRV-INV.
        synchronized (this) {
            // refreshStatusData clears lrm, so this loop can block again until a new status reply
            // arrives.
            while (!conf || !inv || !lrm) {
                try {
                    wait();
                }
                catch (InterruptedException e) {}
            }
        }

        // Port AIDs are answered by their handler, and only after the card-level flags above are
        // true.
        if (aaid.endsWith("-01"))
            return handles[1].returnParmData(aaid);
        else if (aaid.endsWith("-02"))
            return handles[2].returnParmData(aaid);
        IStringMessage l_msg = MessagePool.getStringMessage("LRUCardMessage");
        l_msg.setString("AID", currentData.getAID());
        l_msg.setString("AidType", currentData.getAIDTYPE());
        l_msg.setString("BootRevision", currentData.getBOOTREV());
        l_msg.setString("Description", currentData.getDESC());
        l_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
        l_msg.setString("HardwarePart", currentData.getHW_PART());
        l_msg.setString("HardwareRevision", currentData.getHW_REV());
        l_msg.setString("ManufactureDate", currentData.getMANDAT());
        l_msg.setString("Adapter", currentData.getADAPTER());
        l_msg.setString("PLDRevision", currentData.getPLDREV());
        l_msg.setString("Serial", currentData.getSERIAL());
        l_msg.setString("Status", currentData.getSTATUS());
        l_msg.setString("ServiceDate", currentData.getSVCDAT());
        l_msg.setString("ServiceTime", currentData.getSVCTIM());
        l_msg.setString("UserData", currentData.getUSERDAT());
        l_msg.setString("SoftwarePart", currentData.getSW_PART());
        l_msg.setString("SoftwareRevision", currentData.getSW_REV());
        // The port count is fixed at 2 and is not taken from the parsed data.
        l_msg.setString("Ports", "2");
        return l_msg;
    }

    /**
     * Returns a card status data string.
     *
     * @param aaid an AID
     * @param wait whether to refresh the status data first
     * @return an IStringMessage
     */
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        // Port requests are delegated before any waiting, so the card's lrm flag does not gate
        // them.
        if (aaid.endsWith("-01"))
            return handles[1].returnStatusData(aaid, wait);
        else if (aaid.endsWith("-02"))
            return handles[2].returnStatusData(aaid, wait);
        // With wait true, a refresh may clear lrm, and this call then blocks until the new
        // RTRV-STATUS-LRM reply has been parsed.
        if (wait)
            refreshStatusData();
        synchronized (this) {
            while (!lrm) {
                try {
                    wait();
                }
                catch (InterruptedException e) {}
            }
        }

        IStringMessage l_msg = MessagePool.getStringMessage("LRUCardStatusMessage");
        l_msg.setString("AID", aid);
        l_msg.setString("AidType", currentData.getAIDTYPE());
        l_msg.setString("SLRUMstat", currentData.getSLRUMSTAT());
        l_msg.setString("SLRUClksrc", currentData.getSLRUCLKSRC());
        l_msg.setString("SLRUCtaid", currentData.getSLRUCTAID());
        return l_msg;
    }

    /**
     * Returns an alarm data string.
     *
     * @param aaid an AID
     * @return an IStringMessage
     */
    public IStringMessage returnAlarmData(String aaid) {
        // Even port alarm requests wait here until the card's elevation-time reply has been
        // parsed.
        synchronized (this) {
            while (!peltime) {
                try {
                    wait();
                }
                catch (InterruptedException e) {}
            }
        }

        if (aaid.endsWith("-01"))
            return handles[1].returnAlarmData(aaid);
        else if (aaid.endsWith("-02"))
            return handles[2].returnAlarmData(aaid);

        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
        return lalarm_data_msg;
    }

    /**
     * Returns an LED data string.
     *
     * @param aaid an AID
     * @return an IStringMessage
     */
    public IStringMessage returnLEDInfo(String aaid) {
        // The LED message needs the card's LRM status values, so this waits until lrm is true.
        synchronized (this) {
            while (!lrm) {
                try {
                    wait();
                }
                catch (InterruptedException e) {}
            }
        }

        String led = "";
        String mstat = currentData.getSLRUMSTAT();
        String ctaid = currentData.getSLRUCTAID();
        String clksrc = currentData.getSLRUCLKSRC();

        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        // Retrieved LED data is used only when its first token, split on ':' and ',', equals the
        // requested AID ignoring case.
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null) {
            ResponseData lline = new ResponseData(leds, ":,");
            if (lline.nextToken().equalsIgnoreCase(aaid)) {
                // Skips the two tokens after the AID; the next six tokens give the colours of
                // Power, Status, port 1, port 2, CTA and reference, in that order.
                lline.nextToken();
                lline.nextToken();
                ledmsg.setString("AID", aaid);
                ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("LRUPort1", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("LRUPort2", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("LRUCtaid", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("LRURef", currentData.getLEDColor(lline.nextToken()));
                return ledmsg;
            }
        }

        // No LED data retrieved for this card: derive the LEDs from its status
            ledmsg.setString("AID", aaid);
            // Power is always reported Green in the derived case.
            ledmsg.setString("Power", "Green");
            if (mstat.equalsIgnoreCase("ENA"))
                ledmsg.setString("Status", "Green");
            else
                ledmsg.setString("Status", "BYellow");
            // The port status is fetched with a forced refresh even when the card is not enabled;
            // its LRUEnable value is used only when the card is ENA.
            String port = aaid + "-01";
            IStringMessage statmsg = handles[1].returnStatusData(port, true);
            String pstate = statmsg.getString("LRUEnable");
            if (mstat.equalsIgnoreCase("ENA")) {
                IStringMessage portmsg = handles[1].returnAlarmData(port);
                String[] ntfcncde = portmsg.getStringArray("NotificationCode");
                boolean losfound = false;
                // Any non-null first notification code on the port counts as a loss-of-signal
                // condition and gives a Yellow port LED, unless the port is OFF.
                if (ntfcncde[0] != null)
                    losfound = true;
                if (pstate.equalsIgnoreCase("OFF"))
                    ledmsg.setString("LRUPort1", "Off");
                else if (losfound)
                    ledmsg.setString("LRUPort1", "Yellow");
                else
                    ledmsg.setString("LRUPort1", "Green");
            }
            else {
                ledmsg.setString("LRUPort1", "Off");
            }
            // Port 2 follows the same rules as port 1: Off when the card is not ENA or the port is
            // OFF, Yellow when a notification is present, otherwise Green.
            port = aaid + "-02";
            statmsg = handles[2].returnStatusData(port, true);
            pstate = statmsg.getString("LRUEnable");
            if (mstat.equalsIgnoreCase("ENA")) {
                IStringMessage portmsg = handles[2].returnAlarmData(port);
                String[] ntfcncde = portmsg.getStringArray("NotificationCode");
                boolean losfound = false;
                if (ntfcncde[0] != null)
                    losfound = true;
                if (pstate.equalsIgnoreCase("OFF"))
                    ledmsg.setString("LRUPort2", "Off");
                else if (losfound)
                    ledmsg.setString("LRUPort2", "Yellow");
                else
                    ledmsg.setString("LRUPort2", "Green");
            }
            else {
                ledmsg.setString("LRUPort2", "Off");
            }
            // CTA LED mapping: NONE gives Off, DUAL gives Green, and any other value gives Yellow.
            if (ctaid.equalsIgnoreCase("NONE"))
                ledmsg.setString("LRUCtaid", "Off");
            else if (ctaid.equalsIgnoreCase("DUAL"))
                ledmsg.setString("LRUCtaid", "Green");
            else
                ledmsg.setString("LRUCtaid", "Yellow");
            if (mstat.equalsIgnoreCase("ENA")) {
                // The reference LED is Green only when the clock source is A, B, C or D, ignoring
                // case; any other source gives Yellow.
                if (clksrc.equalsIgnoreCase("A") || clksrc.equalsIgnoreCase("B") || 
                    clksrc.equalsIgnoreCase("C") || clksrc.equalsIgnoreCase("D"))
                    ledmsg.setString("LRURef", "Green");
                else
                    ledmsg.setString("LRURef", "Yellow");
            }
            else {
                ledmsg.setString("LRURef", "Off");
            }
        return ledmsg;
    }



    /**
     * Sets the card data.
     *
     * @param arspmsg an IStringMessage
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        // Evaluated before this reply updates any flag, so the reply that completes the set does
        // not itself trigger the UI update; the next reply does.
        initialized = (initialized) || (conf && inv && peltime && lrm);
        String lcommand = arspmsg.getString("Command");
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        String laid = arspmsg.getString("AID");
        // A reply for one port goes only to that port's handler. Any other AID is sent to ports 1
        // and 2, and the card then parses it as well.
        if (laid.endsWith("-01"))
            handles[1].setDataFromRtrvCmd(arspmsg);
        else if (laid.endsWith("-02"))
            handles[2].setDataFromRtrvCmd(arspmsg);
        else {
            for (int i = 1; i<3; i++) {
                if (handles[i] != null)
                    handles[i].setDataFromRtrvCmd(arspmsg);
            }
        }

        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

        // Cleared before each reply, so currentData holds only what this reply's parser sets.
        // reset(true) is the separate call used after refreshModule.
        currentData.reset();
        if (lcommand.equals("AlarmNotification")) {
            try {
                // Sleeps the calling thread for one second before asking again for alarms after an
                // alarm notification.
                Thread.sleep(1000);
            }
            catch (InterruptedException e) {}
            // Legacy connections ask for alarms for this card only; other connections ask for all
            // alarms with an empty target.
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
                utils.issueRtrvCommand("RTRV-ALM", aid);
            else
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }

        if (lcommand.equals("EventNotification"))
            processEvent(arspmsg);
        if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
            lparser.parseRtrv_Prmtr_Eltime(arspmsg);
            peltime = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
            lparser.parseRtrv_Conf(arspmsg);
            if (initialized) {
                currentData.notifyUI(pdRouter);
            }
            conf = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
            lparser.parseRtrv_Inv(arspmsg);
            inv = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-STATUS-LRM")) {
            lparser.parseRtrv_Status_Lrm_Module(arspmsg);
            // Ports 1 and 2 receive the status reply here too, after the card's own parse, before
            // lrm is set.
            for (int i = 1; i<3; i++) {
                if (handles[i] != null)
                    handles[i].setDataFromRtrvCmd(arspmsg);
            }
            lrm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
            lparser.parseRtrv_LedAll(arspmsg);
        }

        // Must come after the flag updates above, or waiters would wake, find their flags still
        // false and wait again.
        synchronized (this) {
            notifyAll();
        }
        if (initialized) {
            if (isCardDataRetrieved) {
                // Applied once after refreshModule, before the UI is notified.
                currentData.reset(true);
                isCardDataRetrieved = false;
            }
            currentData.notifyUI(pdRouter);
            if (firstTime) {
                // Sent once, to the network element, for this card's LRUModuleStatusMessage.
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "LRUModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    /**
     * Turns a TL1 event notification into follow-up retrieve commands, chosen by condition type.
     * Some are sent at once and some through the delayed variant of CommonUtils. The replies come
     * back through setDataFromRtrvCmd.
     */
    public void processEvent(IStringMessage arspmsg) {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
        // Condition type 129 also registers this AID as a module on the network element and logs a
        // NewModule warning.
        if (condtype.equals("129")) {
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            pdRouter.getNetworkElement().addModule(aid);
            String s = "Event Notification";
            DCILog.warning(s, "NewModule", aid, null, null, aid);
        }
        else if (condtype.equals("130")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        }
        else if (condtype.equals("131")) {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("132")) {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("133")) {
        }
        else if (condtype.equals("145")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
        }
        else if (condtype.equals("146")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
        }
        else if (condtype.equals("193")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
        }
        else if (condtype.equals("194")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
        }
        else if (condtype.equals("196")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
        }
        else if (condtype.equals("197")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
        }
        else if (condtype.equals("198")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
        }
        else if (condtype.equals("199")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRMCID", aid);
        }
        else if (condtype.equals("251")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("252")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equalsIgnoreCase("254") && (condstr.indexOf("Save") == -1)) {
            initializeData(aid, pdRouter);
            refreshModule();
            String addr = null;
            // An AID of ALL or an empty AID is logged under the network element's connection name;
            // any other AID is logged as itself.
            if (aid.equalsIgnoreCase("ALL"))
                addr = pdRouter.getNetworkElement().getConnectionName();
            else if (aid.equals(""))
                addr = pdRouter.getNetworkElement().getConnectionName();
            else
                addr = aid;
            String s = "Event Notification";
            // indexOf > 0 matches only when the phrase appears after the first character of the
            // condition text.
            if (condstr.indexOf("User Default") > 0)
                DCILog.warning(s, "UserDefault", aid, null, null, addr);
            if (condstr.indexOf("Factory Default") > 0)
                DCILog.warning(s, "FactoryDefault", aid, null, null, addr);
        }
    }

    /**
     * Refreshes the status data if more than 25 seconds have passed since the last refresh.
     */
    public void refreshStatusData() {
        long currentTime = System.currentTimeMillis();
        // Refreshes only when no status refresh is pending (lrm true) and more than 25000 ms have
        // passed. Example: last refresh at 100000 ms; a call at 120000 does nothing, and a call at
        // 125001 clears lrm and sends both commands.
        if (lrm && (currentTime > statusTime + 25000L)) {
            // statusTime is inherited and holds the time of the last refresh sent.
            statusTime = currentTime;
            lrm = false;
            utils.issueRtrvCommand("RTRV-STATUS-LRM", aid);
            utils.issueRtrvCommand("RTRV-DATA-LRMBPV", aid);
        }
    }

    /**
     * Refreshes the module data and issues retrieve commands.
     */
    public void refreshModule() {
        // Requests inventory, alarm settings, elevation time, alarms and all LRM data. Their
        // replies set inv, peltime and lrm again through setDataFromRtrvCmd.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
            utils.issueRtrvCommand("RTRV-ALM", aid);
        else
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        utils.issueRtrvCommand("RTRV-PRMTR-LRM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-LRMCID", aid);
        utils.issueRtrvCommand("RTRV-STATUS-LRM", aid);
        utils.issueRtrvCommand("RTRV-DATA-LRMBPV", aid);
        // Makes the next reply after initialization call reset(true) once before the UI is
        // notified.
        isCardDataRetrieved = true;
    }
}
