/*
 * Keeps the data for one clock card of a network element by sending TL1 retrieve commands and
 * parsing their responses into one shared CommonData. initializeData sets the router and helper
 * and sends the first retrievals. Each response goes to setDataFromRtrvCmd, which dispatches it to
 * a ParseTL1Rtrv method, sets a matching flag and wakes waiting threads. The return methods block
 * on this object's monitor until their flags are set, then copy fields from CommonData into pooled
 * messages. processEvent maps event condition types to further retrievals. initializeData must run
 * first, because it creates utils and assigns pdRouter, which every other method uses.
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

public class PD3015001000D00 extends SSU2000DataEntity implements IDataEntity, ISSU2000 {
    private CommonData currentData = new CommonData();
    /**
     * Only indexes 0 to 9 are filled by the constructor; the remaining entries stay null and are
     * handed to CommonData as alarm names unchanged.
     */
    private String[] names = new String[32];
    private CommonUtils utils = null;

    /**
     * These flags turn true once the response of their retrieve command has been parsed, and the
     * return methods wait on them; apart from sclk, nothing here sets them back to false.
     */
    private boolean alm = false;
    private boolean salarm = false;
    private boolean palarm = false;
    private boolean peltime = false;
    private boolean conf = false;
    private boolean inv = false;
    private boolean pclk = false;
    private boolean sclk = false;

    /**
     * initialized latches true once all seven response flags have been seen. firstTime limits the
     * screen message to one send. isCardDataRetrieved is set by refreshModule so that the next
     * initialized response calls reset(true).
     */
    private boolean initialized = false;
    private boolean firstTime = true;
    private boolean isCardDataRetrieved = false;

    public PD3015001000D00() {
        // connectionContext and the other unqualified fields used here, such as aid, pdRouter and
        // statusTime, belong to the SSU2000DataEntity superclass.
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

    @Override
    public int initializeData(String aaid, IPDRouter arouter) {
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("ClockType");

        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);

        // Only conf, sclk and pclk can be satisfied by these three responses; inv, alm, palarm and
        // peltime need the commands sent by refreshModule. The returned 3 is the count of commands
        // issued.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-CLK", aid);
        // number of retrieve commands issued
        return 3;
    }

    @Override
    public IStringMessage returnParmData(String aaid) {
        // Blocks until the RTRV-CONF, RTRV-INV and RTRV-PRMTR-CLK responses are parsed. An
        // interrupt is swallowed and the loop waits again, so the method returns only after the
        // flags are set.
        synchronized (this) {
            while (!conf || !inv || !pclk) {
                try {
                    this.wait();
                } catch (InterruptedException e) {

                }
            }
        }
        // Values are read from currentData at this moment, so a response parsed later is not
        // reflected in this message.
        IStringMessage l_msg = MessagePool.getStringMessage("ClockCardMessage");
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

    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        // With wait true, a refresh may clear sclk, so the loop below blocks until a new
        // RTRV-STATUS-CLK or RTRV-DAT response arrives. Within 25 seconds of the last refresh, the
        // current data is returned as is.
        if (wait) {
            refreshStatusData();
        }
        synchronized (this) {
            while (!sclk) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                }
            }
        }
        IStringMessage l_msg = MessagePool.getStringMessage("ClockCardStatusMessage");
        l_msg.setString("AID", aid);
        l_msg.setString("AidType", currentData.getAIDTYPE());
        l_msg.setString("StatusClkMStat", currentData.getSCLKMSTAT());
        l_msg.setString("StatusClkMode", currentData.getSCLKMODE());
        l_msg.setString("TAU", currentData.getTAU());
        l_msg.setString("StatusClkPQL", currentData.getSCLKPQL());
        l_msg.setString("Offset", currentData.getCLKOFFSET());
        l_msg.setString("Sigma", currentData.getCLKSIGMA());
        l_msg.setString("DATE_OFFSET", currentData.getLocalOffset());

        return l_msg;
    }

    @Override
    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            // These three flags are set only by alarm, alarm-parameter and elevation-time
            // responses, which come from refreshModule or an alarm notification.
            while (!alm || !palarm || !peltime) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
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
        lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
        return lalarm_data_msg;
    }

    @Override
    public IStringMessage returnLEDInfo(String aaid) {
        // Needs alm and sclk, because the fallback below reads the clock status and mode.
        synchronized (this) {
            while (!alm || !sclk) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                }
            }
        }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        // If a per-card LED line exists and its first token equals aaid, the LEDs are read
        // directly. The line is split on ':' and ','; the two tokens after the AID are skipped,
        // and the next seven are LED codes in the order Power, Status, Selected, Warmup, Acquire,
        // Locked, HoldOver.
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null) {
            ResponseData lline = new ResponseData(leds, ":,");
            if (lline.nextToken().equalsIgnoreCase(aaid)) {
                lline.nextToken();
                lline.nextToken();
                ledmsg.setString("AID", aaid);
                ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Selected", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Warmup", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Acquire", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Locked", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("HoldOver", currentData.getLEDColor(lline.nextToken()));
                return ledmsg;
            }
        }
        // Fallback when no matching LED line is available: the LED states are derived from the
        // parsed clock status instead.
        currentData.getNTFCNCDE();
        ledmsg.setString("AID", aid);
        ledmsg.setString("Power", "Green");
        // Status is blinking yellow unless the status is OK or SEL, compared ignoring case.
        if (!currentData.getSCLKMSTAT().equalsIgnoreCase("OK") && !currentData.getSCLKMSTAT().equalsIgnoreCase("SEL")) {
            ledmsg.setString("Status", "BYellow");
        } else {
            ledmsg.setString("Status", "Green");
        }
        // Selected is green only when this card is S1A01 and the clock source starts with CLK-A,
        // or it is S1A12 and the source starts with CLK-B.
        IStringMessage commdata = pdRouter.getNetworkElement().getRefInfo();
        String selclock = commdata.getString("ClockSource");
        if (aid.equalsIgnoreCase("S1A01") && selclock.startsWith("CLK-A")) {
            ledmsg.setString("Selected", "Green");
        } else if (aid.equalsIgnoreCase("S1A12") && selclock.startsWith("CLK-B")) {
            ledmsg.setString("Selected", "Green");
        } else {
            ledmsg.setString("Selected", "Off");
        }
        // All four mode LEDs start Off, and since the mode can equal only one string, at most one
        // is turned on. For example, LOCK gives Locked Green with the rest Off, and any other mode
        // leaves all four Off.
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

    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        // Evaluated before this response's flag is set, so the response that completes the set
        // does not trigger notifyUI; the next response does. Once true, it stays true.
        initialized = initialized || (conf && inv
                && pclk && sclk && alm
                && palarm && peltime);
        String lcommand = arspmsg.getString("Command");

        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            // Before an alarm retrieval response is parsed, the network element's alarm for this
            // aid is set to "XX".
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // reset() runs on every incoming message, before any parser writes into currentData.
        currentData.reset();
        // For an alarm notification, this thread sleeps one second and then requests the alarms
        // again. Legacy SSUs get a per-aid RTRV-ALM, others RTRV-ALM-ALL with an empty aid. The
        // response comes back through this method and sets alm.
        if (lcommand.equals("AlarmNotification")) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException iex) {
            }
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            } else {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }

        }
        if (lcommand.equals("EventNotification")) {
            processEvent(arspmsg);
        }

        // Both RTRV-STATUS-CLK and RTRV-DAT set sclk, so either one releases status and LED
        // waiters. RTRV-LED sets no flag, and notifications fall through without setting any.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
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
            lparser.parseRtrv_LedAll(arspmsg);
        }
        // notifyAll wakes every blocked return method so each can recheck its own flags. It must
        // hold the monitor, or the call throws IllegalMonitorStateException.
        synchronized (this) {
            this.notifyAll();
        }
        if (initialized) {
            // After refreshModule, the first initialized response resets currentData with the true
            // argument, then clears the request so the reset happens once.
            if (isCardDataRetrieved) {
                currentData.reset(true);
                isCardDataRetrieved = false;
            }
            currentData.notifyUI(pdRouter);
            // The ScreenMessageFalse message for ClockModuleStatusMessage is sent to the network
            // element once per instance.
            if (firstTime) {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "ClockModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    /**
     * Refresh the status data on this node.
     */
    public void refreshStatusData() {
        // Limits refreshes to one per 25000 ms. If the last refresh was at 100000, a call at
        // 120000 does nothing, while one at 125001 sends both commands. Clearing sclk first makes
        // returnStatusData wait for the new response.
        long currentTime = System.currentTimeMillis();
        if (currentTime > (statusTime + 25000)) {
            statusTime = currentTime;
            sclk = false;
            utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
            utils.issueRtrvCommand("RTRV-DAT", "");
        }
    }


    /**
     * Refresh the informational data on this node.
     */
    @Override
    public void refreshModule() {
        // Requests the four data sets whose flags, inv, palarm, peltime and alm, are not covered
        // by initializeData. Until a refresh has run, parameter and alarm waiters stay blocked.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        } else {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        isCardDataRetrieved = true;
    }

    /*
     * Issue the correct commands for an event or autonomous message.
     */
    public void processEvent(IStringMessage arspmsg) {
        // condtype is compared as a decimal code string. Each listed code sends a fixed set of
        // retrievals, immediate or delayed through issueDelayedRtrvCommand. Codes not listed, and
        // 133 and 201, send nothing.
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        // Code 129 also registers this aid as a module with the network element and logs a
        // NewModule warning.
        if (condtype.equals("129")) {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
            utils.issueRtrvCommand("RTRV-DAT", "");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        } else if (condtype.equals("130")) {
            // Code 130 retrieves configuration and LEDs with the aid ALL, not with this card's
            // aid.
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
            // no action for this condition type
        } else if (condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("144")) {
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if (condtype.equals("145")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
            // For code 145, the clock status is fetched as well only when the condition string
            // contains LOCK.
            if (condstr.indexOf("LOCK") != -1) {
                utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", aid);
            }
        } else if (condtype.equals("146")) {
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if (condtype.equals("147")) {
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", aid);
        } else if (condtype.equals("148")) {
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if (condtype.equals("194")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
        } else if (condtype.equals("195")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
        } else if (condtype.equals("196")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
        } else if (condtype.equals("199")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "");
        } else if (condtype.equals("200")) {
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
        } else if (condtype.equals("201")) {
            // no action for this condition type
        } else if (condtype.equals("202")) {
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
        } else if (condtype.equals("216")) {
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        } else if (condtype.equals("251")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("252")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("253")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        } else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) {
            initializeData(aid, pdRouter);
            refreshModule();
            String addr = null;
            // The log address is the connection name when the aid is ALL or empty, and otherwise
            // the aid itself.
            if (aid.equalsIgnoreCase("ALL")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            } else if (aid.equals("")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            } else {
                addr = aid;
            }
            // The check uses > 0, so a phrase found at the very start of the condition string is
            // not logged.
            if (condstr.indexOf("User Default") > 0) {
                DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
            }
            if (condstr.indexOf("Factory Default") > 0) {
                DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
            }
        }
    }
}
