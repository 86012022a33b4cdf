/*
 * Tracks the state of one clock card, identified by its aid, in a single CommonData. The card's
 * data comes back asynchronously over the router. initializeData and refreshModule send retrieval
 * commands. Each response is passed to setDataFromRtrvCmd, which parses it into currentData, sets
 * the matching ready flag and calls notifyAll. The return methods block on this object's monitor
 * until the flags they need are set, then copy fields into pooled messages. Event notifications
 * pass through processEvent, which picks the follow-up retrievals to send. initializeData must run
 * first, because it creates the utils object that every send goes through.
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
 * Serves parameter, status, alarm and LED views of the card. Every view reads the same
 * currentData, which responses keep overwriting.
 */
public class PD30151000D00 extends SSU2000DataEntity implements IDataEntity, ISSU2000 {

    /**
     * Each parser writes into this instance. setDataFromRtrvCmd calls reset() on it before parsing
     * every response.
     */
    private CommonData currentData = new CommonData();
    /**
     * Thirty-two slots, but only indexes 0 to 9 are assigned. The rest stay null. The whole array
     * is handed over as the alarm names in initializeData.
     */
    private String[] names = new String[32];
    private CommonUtils utils = null;
    /**
     * Each flag turns true when its response has been parsed. alm is set by RTRV-ALM or
     * RTRV-ALM-ALL, and sclk by RTRV-STATUS-CLK or RTRV-DAT. Once initialized is true it never
     * turns false, because it is ORed with itself.
     */
    private boolean alm = false, salarm = false, palarm = false,
            peltime = false, conf = false, inv = false, pclk = false,
            sclk = false, initialized = false;

    /**
     * Makes sure the screen message goes out only once, on the first update after initialization.
     */
    private boolean firstTime = true;
    /**
     * Set by refreshModule. setDataFromRtrvCmd consumes it, but only once initialized is true, and
     * then calls reset(true).
     */
    private boolean isCardDataRetrieved = false;

    public PD30151000D00() {
        super();
        connectionContext = ConnectionStateContext.getConnectionStateContext();

        names[0] = "Communication";
        names[1] = "Input reference";
        names[2] = "Frequency mode";
        names[3] = "Frequency control";
        names[4] = "Clock frequency";
        names[5] = "Output reference";
        names[6] = "NCO PLL";
        names[7] = "LO PLL";
        names[8] = "";
        names[9] = "Hardware config";
    }

    /**
     * Returns 3, which equals the number of commands sent here. processEvent calls this method
     * again for condition type 254, which replaces utils with a new instance.
     */
    public int initializeData(String aaid, IPDRouter arouter) {
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("ClockType");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);

        currentData.setAlarmName(names);
        // These responses set conf, sclk and pclk. inv comes only from RTRV-INV, which
        // refreshModule sends. Until that response arrives, returnParmData keeps blocking.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-CLK", aid);
        return 3;
    }

    /**
     * Blocks until conf, inv and pclk are all true. An interrupt is caught and the loop waits
     * again, so the caller cannot be interrupted out of this call.
     */
    public IStringMessage returnParmData(String aaid) {
        synchronized (this) {
            while (!conf || !inv || !pclk) {
                try {
                    wait();
                } catch (InterruptedException exp) {
                }
            }
        }

        // Fields are read after the monitor is released, so a response parsed in the meantime can
        // change what is copied.
        IStringMessage l_msg = MessagePool
                .getStringMessage("ClockCardMessage");
        l_msg.setString("AID", aid);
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
        l_msg.setString("Warmup", currentData.getWARMUP());
        l_msg.setString("MinTAU", currentData.getMINTAU());
        l_msg.setString("MaxTAU", currentData.getMAXTAU());
        l_msg.setString("ClockAR", currentData.getCLKAR());
        l_msg.setString("InputSwitch", currentData.getINPSWT());
        l_msg.setString("InputSelection", currentData.getINPSEL());
        l_msg.setString("MinTAULimit", currentData.getMinTauLimit());
        l_msg.setString("MaxTAULimit", currentData.getMaxTauLimit());
        l_msg.setString("FrequencyTimeOut", currentData.getFrequencyTimeOut());

        return l_msg;
    }

    /**
     * With wait true, refreshStatusData may clear sclk, and the call then blocks until a fresh
     * status or date response arrives. Within 25 seconds of the last refresh nothing is resent. If
     * sclk is already true, the stored data returns at once.
     */
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        if (wait) {
            refreshStatusData();
        }
        synchronized (this) {
            while (!sclk) {
                try {
                    wait();
                } catch (InterruptedException exp) {
                }
            }
        }
        IStringMessage l_msg = MessagePool
                .getStringMessage("ClockCardStatusMessage");
        l_msg.setString("AID", aid);
        l_msg.setString("AidType", currentData.getAIDTYPE());
        l_msg.setString("StatusClkMStat", currentData.getSCLKMSTAT());
        l_msg.setString("StatusClkMode", currentData.getSCLKMODE());
        l_msg.setString("TAU", currentData.getTAU());
        l_msg.setString("StatusClkPQL", currentData.getSCLKPQL());
        l_msg.setString("Offset", currentData.getCLKOFFSET());
        l_msg.setString("Sigma", currentData.getCLKSIGMA());
        // Comes from the router's connection info, not from the card data.
        l_msg.setString("PwdStatus", pdRouter.getConnectionInfo().getString(
                "PwdStatus"));
        l_msg.setString("DATE_OFFSET", currentData.getLocalOffset());

        return l_msg;
    }

    /**
     * alm, palarm and peltime are requested only by refreshModule or by alarm notifications.
     * Without those responses this call keeps blocking.
     */
    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            while (!alm || !palarm || !peltime) {
                try {
                    wait();
                } catch (InterruptedException exp) {
                }
            }
        }

        IStringMessage lalarm_data_msg = MessagePool
                .getStringMessage("AlarmDataMessage");

        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
        lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
        lalarm_data_msg.setStringArray("ConditionString", currentData
                .getCONDSTR());
        lalarm_data_msg.setStringArray("NotificationCode", currentData
                .getNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting", currentData
                .getSRVEFF());
        lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
        lalarm_data_msg.setStringArray("ClearDelay", currentData
                .getCLEARDELAY());
        lalarm_data_msg.setStringArray("StartDelay", currentData
                .getSTARTDELAY());
        lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
        return lalarm_data_msg;
    }

    /**
     * Waits for both the alarm and the clock status data, because the fallback path below reads
     * the clock status.
     */
    public IStringMessage returnLEDInfo(String aaid) {
        synchronized (this) {
            while (!alm || !sclk) {
                try {
                    wait();
                } catch (InterruptedException exp) {
                }
            }
        }

        IStringMessage ledmsg = MessagePool
                .getStringMessage("LEDInfoMessage");

        // The LED line is split on ':' and ','. The first token must match aaid, ignoring case.
        // The next two tokens are skipped, and the following seven map in order to Power, Status,
        // Selected, Warmup, Acquire, Locked and HoldOver. So token 3 becomes Power and token 9
        // becomes HoldOver, each translated by getLEDColor.
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null) {
            ResponseData lline = new ResponseData(leds, ":,");
            if (lline.nextToken().equalsIgnoreCase(aaid)) {
                lline.nextToken();
                lline.nextToken();

                ledmsg.setString("AID", aaid);
                ledmsg.setString("Power", currentData.getLEDColor(lline
                        .nextToken()));
                ledmsg.setString("Status", currentData.getLEDColor(lline
                        .nextToken()));
                ledmsg.setString("Selected", currentData.getLEDColor(lline
                        .nextToken()));
                ledmsg.setString("Warmup", currentData.getLEDColor(lline
                        .nextToken()));
                ledmsg.setString("Acquire", currentData.getLEDColor(lline
                        .nextToken()));
                ledmsg.setString("Locked", currentData.getLEDColor(lline
                        .nextToken()));
                ledmsg.setString("HoldOver", currentData.getLEDColor(lline
                        .nextToken()));
                return ledmsg;
            }
        }
        currentData.getNTFCNCDE();

        // Fallback when there is no matching LED line. The LEDs are derived from status instead.
        // This path writes the aid field, not aaid.
        ledmsg.setString("AID", aid);
        ledmsg.setString("Power", "Green");
        // A status of "OK" or "SEL", in any case, gives Green. Any other value gives BYellow.
        if (currentData.getSCLKMSTAT().equalsIgnoreCase("OK")
                || currentData.getSCLKMSTAT().equalsIgnoreCase("SEL")) {
            ledmsg.setString("Status", "Green");
        } else {
            ledmsg.setString("Status", "BYellow");
        }

        // Selected is Green only for S1A01 while the clock source starts with "CLK-A", or for
        // S1A12 while it starts with "CLK-B". Every other combination gives Off.
        IStringMessage commdata = pdRouter.getNetworkElement().getRefInfo();
        String selclock = commdata.getString("ClockSource");

        if (aid.equalsIgnoreCase("S1A01") && selclock.startsWith("CLK-A")) {
            ledmsg.setString("Selected", "Green");
        } else if (aid.equalsIgnoreCase("S1A12")
                && selclock.startsWith("CLK-B")) {
            ledmsg.setString("Selected", "Green");
        } else {
            ledmsg.setString("Selected", "Off");
        }

        // All four mode LEDs start Off. Because the compared strings are distinct, at most one of
        // them is then lit. For example, "LOCK" lights only Locked in Green.
        String mode = currentData.getSCLKMODE();
        ledmsg.setString("Warmup", "Off");
        ledmsg.setString("Acquire", "Off");
        ledmsg.setString("Locked", "Off");
        ledmsg.setString("HoldOver", "Off");

        if (mode.equalsIgnoreCase("WARM")) {
            ledmsg.setString("Warmup", "Yellow");
        }
        if (mode.equalsIgnoreCase("ACQ")) {
            ledmsg.setString("Acquire", "Green");
        }
        if (mode.equalsIgnoreCase("LOCK")) {
            ledmsg.setString("Locked", "Green");
        }
        if (mode.equalsIgnoreCase("HOLD")) {
            ledmsg.setString("HoldOver", "Yellow");
        }
        return ledmsg;
    }

    /**
     * Entry point for every response and notification that belongs to this card.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        // initialized is computed from the flags as they stood before this response is parsed. So
        // the response that completes the seventh flag does not yet reach notifyUI; the next
        // response does.
        initialized = initialized
                || (conf && inv && pclk && sclk && alm && palarm && peltime);
        String lcommand = arspmsg.getString("Command");
        // For alarm retrievals, the card's alarm is set to "XX" on the network element before the
        // new alarm list is parsed.
        if ((lcommand.equalsIgnoreCase("RTRV-ALM"))
                || (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // Clears the shared data before any parsing, so each response starts from a reset state.
        currentData.reset();

        // After a one-second pause, requests alarms again. Legacy units are asked for this aid
        // only; other units are asked for all alarms with an empty aid.
        if (lcommand.equals("AlarmNotification")) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException exp) {
            }
            if (pdRouter.getConnectionInfo().getString("SSUVersion")
                    .equalsIgnoreCase("SSULegacy")) {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            } else {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        }

        if (lcommand.equals("EventNotification")) {
            processEvent(arspmsg);
        }

        // Commands that match none of these branches, such as the notifications, parse nothing and
        // set no flag.
        if ((lcommand.equalsIgnoreCase("RTRV-ALM"))
                || (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {
            lparser.parseRtrv_Alm(arspmsg);
            alm = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
            lparser.parseRtrv_Prmtr_Alarm(arspmsg);
            palarm = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
            lparser.parseRtrv_Prmtr_Eltime(arspmsg);
            peltime = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
            lparser.parseRtrv_Conf(arspmsg);
            conf = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
            lparser.parseRtrv_Inv(arspmsg);
            inv = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CLK")) {
            lparser.parseRtrv_Prmtr_Clk(arspmsg);
            pclk = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-STATUS-CLK")) {
            lparser.parseRtrv_Status_Clk(arspmsg);
            sclk = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-DAT")) {
            lparser.parseRtrv_Dat(arspmsg);
            sclk = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
            // LED data is parsed but sets no flag. returnLEDInfo waits on alm and sclk instead.
            lparser.parseRtrv_LedAll(arspmsg);
        }

        // Wakes every blocked return method after each response. Each one rechecks its own flags
        // and keeps waiting if any is still false.
        synchronized (this) {
            notifyAll();
        }

        if (initialized) {

            // After a refreshModule call, the first initialized response calls reset(true) and
            // clears the marker.
            if (isCardDataRetrieved) {
                currentData.reset(true);
                isCardDataRetrieved = false;
            }
            // The UI is notified on every response once initialized, not only on the first.
            currentData.notifyUI(pdRouter);
            if (firstTime) {
                // first complete update: tell the network element about the clock module status screen
                IStringMessage lsm = MessagePool
                        .getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "ClockModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }

    }

    // Clock status background refresh, at most once per 25 seconds
    public void refreshStatusData() {
        // Worked example: if statusTime is 100000 and now is 120000, then 120000 > 125000 is false
        // and nothing is sent. At 125001 the commands go out.
        long currentTime = System.currentTimeMillis();
        if (currentTime > statusTime + 25000L) {
            statusTime = currentTime;
            // Cleared before the sends, so callers of returnStatusData block until one of the new
            // responses sets it again.
            sclk = false;
            utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
            utils.issueRtrvCommand("RTRV-DAT", "");
        }
    }

    /**
     * Requests inventory, alarm parameters, elevation time and alarms. These feed the inv, palarm,
     * peltime and alm flags that initializeData does not cover.
     */
    public void refreshModule() {
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        if (pdRouter.getConnectionInfo().getString("SSUVersion")
                .equalsIgnoreCase("SSULegacy")) {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        } else {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        isCardDataRetrieved = true;
    }

    /**
     * Maps the event's condition type to the retrievals to run. Some are sent at once through
     * issueRtrvCommand, others through issueDelayedRtrvCommand. Any condition type not listed does
     * nothing.
     */
    public void processEvent(IStringMessage arspmsg) {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        // Besides refreshing the card, registers the aid as a module on the network element and
        // logs a warning.
        if (condtype.equals("129")) {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
            utils.issueRtrvCommand("RTRV-DAT", "");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null,
                    aid);
        } else if (condtype.equals("130")) {
            // Sends to "ALL" rather than this card's aid.
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        } else if (condtype.equals("131")) {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
            utils.issueRtrvCommand("RTRV-LED", aid);
        } else if (condtype.equals("132")) {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
            utils.issueRtrvCommand("RTRV-LED", aid);
        } else if (condtype.equals("133")) {
            // nothing to retrieve
        } else if (condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("144")) {
            // Clock Card Primary Reference State
            utils.issueDelayedRtrvCommand("RTRV-REF", "");

        } else if (condtype.equals("145")) {
            // Clock Card Frequency State
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
            // A status retrieval is added only when the condition text contains "LOCK".
            if (condstr.indexOf("LOCK") != -1) {
                utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", aid);
            }
        } else if (condtype.equals("146")) {
            // Clock Card Secondary Reference State
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if (condtype.equals("147")) {
            // Clock Card Acquire Frequency
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", aid);
        } else if (condtype.equals("148")) {
            // Clock Card Quality Change
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if (condtype.equals("194")) {
            // Clock Card PLL Lock State
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
        } else if (condtype.equals("195")) {
            // Clock Card LO Out Lock State
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
        } else if (condtype.equals("196")) {
            // Clock Card NCO Out Lock State
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
        } else if (condtype.equals("199")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "");
        } else if (condtype.equals("200")) {
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
        } else if (condtype.equals("201")) {
            // Clock Card Reference Source Change: nothing to retrieve
        } else if (condtype.equals("202")) {
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
        } else if (condtype.equals("216")) {
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        }

        else if (condtype.equals("251")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("252")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("253")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        } else if (condtype.equalsIgnoreCase("254")) {
            // Unless the condition text contains "Save", resends the initial commands and a full
            // module refresh. The log address is the connection name when aid is "ALL" or empty,
            // and the aid otherwise.
            if (condstr.indexOf("Save") == -1) {
                initializeData(aid, pdRouter);
                refreshModule();
                // Begin logging entry
                String addr = null;
                if (aid.equalsIgnoreCase("ALL")) {
                    addr = pdRouter.getNetworkElement().getConnectionName();
                } else if (aid.equals("")) {
                    addr = pdRouter.getNetworkElement().getConnectionName();
                } else {
                    addr = aid;
                }
                // The check is indexOf > 0, so text that starts exactly with "User Default" or
                // "Factory Default" is not logged.
                if (condstr.indexOf("User Default") > 0)
                    DCILog.warning("Event Notification", "UserDefault", aid,
                            null, null, addr);
                if (condstr.indexOf("Factory Default") > 0)
                    DCILog.warning("Event Notification", "FactoryDefault", aid,
                            null, null, addr);
            }
        }
    }

}
