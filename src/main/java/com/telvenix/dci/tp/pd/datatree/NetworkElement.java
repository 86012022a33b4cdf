/*
 * Models one connected network element as a fixed table of entity slots, each with an access
 * identifier, a type, a presence status, an alarm level and a data-entity handle, all held in
 * parallel arrays that share the same index constants. The constructor fills the table and creates
 * most handles. buildDataTree registers three initial retrieve listeners, then polls until
 * setConfigData has counted down the initial replies, issues follow-up retrieves and packages the
 * table into initial configuration messages. Later replies reach the handles through
 * setDataFromRtrvCmd and updateDataModel, which choose a slot with getAidIndex and report presence
 * changes as status messages queued on a lazily created command worker. setAlarm and getAlarm
 * track alarm levels per slot and for the whole element.
 */
package com.telvenix.dci.tp.pd.datatree;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.sm.utility.Utility;
import com.telvenix.dci.tp.pd.listeners.AlarmNotificationListener;
import com.telvenix.dci.tp.pd.listeners.EventNotificationListener;
import com.telvenix.dci.tp.pd.listeners.RtrvCraftListener;
import com.telvenix.dci.tp.pd.listeners.RtrvInvListener;
import com.telvenix.dci.tp.pd.listeners.RtrvNETypeListener;
import com.telvenix.dci.tp.pd.utility.ClassName;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.pd.utility.KeepAliveThread;
import com.telvenix.dci.tp.pd.utility.ProcessCommand;

public class NetworkElement implements ITIMEPROVIDER, INetworkElement {

    /**
     * Slot names; type, status, ntfcncde and handles use the same slot indexes, so a new entity
     * needs an entry in each array and a case in getAidIndex.
     */
    private String[] aid = new String[NUMBER_OF_AIDS];
    private String[] type = new String[NUMBER_OF_AIDS];
    /**
     * Can also be the empty string after createDataEntities fails to load a class for the slot;
     * initialConfigInfo leaves out slots whose status is NONE from the per-slot messages.
     */
    private String[] status = new String[NUMBER_OF_AIDS]; //OK,Removed,NONE
    /**
     * Per-slot alarm level; setAlarm only raises it in the order CL, MN, MJ, CR, and only the code
     * XX brings it back to CL.
     */
    private String[] ntfcncde = new String[NUMBER_OF_AIDS]; //CL,MN,MJ,CR
    /**
     * Highest alarm level across the whole element, returned by getAlarm for a null name or ALL.
     */
    private String hntfcncde = "CL";
    private String softrev = null;
    private String softpart = null;
    /**
     * The SNMP slot has no handle until buildDataTree creates one, so code that walks every slot
     * checks for null.
     */
    private IDataEntity[] handles = new IDataEntity[NUMBER_OF_AIDS];
    private String connectionName = null;
    private String netype = null;
    private String tid = null;
    /**
     * Number of initial replies still awaited; it starts at 3 to match the three listeners
     * registered in initializeNetworkElement, and buildDataTree polls until it reaches zero.
     */
    private int initialCommands = 3;
    private IConnectionContext connectionContext = null;
    private IPDRouter pdRouter = null;
    /**
     * Set only by initialConfigInfo(); getInitialConfigInfo waits until it is non-null.
     */
    private IStringMessage initialConfigInfo = null;
    /**
     * Created in initializeDataTree and stopped in shutdown.
     */
    private KeepAliveThread kaThread = null;
    /**
     * Created on the first processCommand call and stopped in shutdown.
     */
    private ProcessCommand cmdThread = null;
    private boolean createcomplete = false;
    private CommonUtils utils = null;
    /**
     * Cleared by a FAIL reply; once false, buildDataTree returns null and getInitialConfigInfo
     * stops waiting.
     */
    private boolean success = true;
    /**
     * Address given to the message envelope that initialConfigInfo builds.
     */
    public String uiConnectionAddress = "temp";
    /**
     * IMC firmware version taken from the RTRV-INV reply; the RTRV-CRAFT branch of setConfigData
     * reads it to decide whether output ports are refreshed.
     */
    private String version = "";
    /**
     * Part numbers taken from the second field of the IMC, IOC1 and IOC2 inventory lines.
     */
    private String partNo;
    private String ioc1PartNo;
    private String ioc2PartNo;
    private boolean flag = true;
    private boolean dualIoc;

    /**
     * Every slot starts with alarm CL and status OK; the names, types and handles are filled in
     * afterwards.
     */
    public NetworkElement(String aName, IPDRouter arouter) {
        connectionName = aName;

        pdRouter = arouter;

        // Used to issue retrieve commands and to translate alarm codes for the initial
        // configuration messages.
        utils = new CommonUtils(pdRouter);

        for (int i = 0; i < aid.length; i++) {
            ntfcncde[i] = "CL";
            status[i] = "OK";
        }

        status[SYS_AID_INDEX] = "OK";
        status[IMC_AID_INDEX] = "OK";

        // Registers this object with the router before the name, type and handle tables below are
        // filled.
        pdRouter.setNetworkElement(this);

        //the order of the aid entries here must be indexed using getAidIndex below
        aid[SYS_AID_INDEX] = "SYS";
        aid[IOC1_AID_INDEX] = "IOC1";
        aid[IMC_AID_INDEX] = "IMC";
        aid[IOC2_AID_INDEX] = "IOC2";
        aid[GPS_AID_INDEX] = "GPS";
        aid[INP1_AID_INDEX] = "INP1";
        aid[INP2_AID_INDEX] = "INP2";
        aid[OUTA_AID_INDEX] = "OUTA";
        aid[OUTB_AID_INDEX] = "OUTB";
        aid[OUTC_AID_INDEX] = "OUTC";
        aid[OUTD_AID_INDEX] = "OUTD";
        // The PRC slot is named PRS, and getAidIndex maps the name PRS back to this slot.
        aid[PRC_AID_INDEX] = "PRS";
        aid[E422A_AID_INDEX] = "E422A";
        aid[E422B_AID_INDEX] = "E422B";
        aid[E422C_AID_INDEX] = "E422C";
        aid[E422D_AID_INDEX] = "E422D";
        aid[NTP_AID_INDEX] = "NTP";
        aid[SNMP_AID_INDEX] = "SNMP";

        // Retimer slots carry a -1 or -2 suffix; getAidIndex also maps a bare name such as RTMA to
        // the -1 slot.
        aid[RTMA1_AID_INDEX] = "RTMA-1";
        aid[RTMA2_AID_INDEX] = "RTMA-2";
        aid[RTMB1_AID_INDEX] = "RTMB-1";
        aid[RTMB2_AID_INDEX] = "RTMB-2";
        aid[RTMC1_AID_INDEX] = "RTMC-1";
        aid[RTMC2_AID_INDEX] = "RTMC-2";
        aid[RTMD1_AID_INDEX] = "RTMD-1";
        aid[RTMD2_AID_INDEX] = "RTMD-2";

        // These defaults pick the status message kind in updateDataModel and feed the class lookup
        // in createDataEntities; RTRV-INV overwrites them for every entity other than the IOCs and
        // the IMC.
        type[SYS_AID_INDEX] = "SYS";
        type[IOC1_AID_INDEX] = "IOC";
        type[IMC_AID_INDEX] = "IMC";
        type[IOC2_AID_INDEX] = "IOC";
        type[GPS_AID_INDEX] = "GPS";
        type[INP1_AID_INDEX] = "Input";
        type[INP2_AID_INDEX] = "Input";
        type[OUTA_AID_INDEX] = "Output";
        type[OUTB_AID_INDEX] = "Output";
        type[OUTC_AID_INDEX] = "Output";
        type[OUTD_AID_INDEX] = "Output";
        type[PRC_AID_INDEX] = "PRC";
        type[NTP_AID_INDEX] = "NTP";
        type[SNMP_AID_INDEX] = "SNMP";

        type[E422A_AID_INDEX] = "E422";
        type[E422B_AID_INDEX] = "E422";
        type[E422C_AID_INDEX] = "E422";
        type[E422D_AID_INDEX] = "E422";

        type[RTMA1_AID_INDEX] = "Retimer";
        type[RTMA2_AID_INDEX] = "Retimer";
        type[RTMB1_AID_INDEX] = "Retimer";
        type[RTMB2_AID_INDEX] = "Retimer";
        type[RTMC1_AID_INDEX] = "Retimer";
        type[RTMC2_AID_INDEX] = "Retimer";
        type[RTMD1_AID_INDEX] = "Retimer";
        type[RTMD2_AID_INDEX] = "Retimer";


        /**
         * this code creates the handles for the applicable data entities.
         */
        handles[SYS_AID_INDEX] = new TPSystem();
        // Each handle is told its slot name and the router before it receives any reply.
        handles[SYS_AID_INDEX].initializeData(aid[SYS_AID_INDEX], pdRouter);

        handles[IOC1_AID_INDEX] = new IOC();
        handles[IOC1_AID_INDEX].initializeData(aid[IOC1_AID_INDEX], pdRouter);

        handles[IMC_AID_INDEX] = new IMC();
        handles[IMC_AID_INDEX].initializeData(aid[IMC_AID_INDEX], pdRouter);

        handles[IOC2_AID_INDEX] = new IOC();
        handles[IOC2_AID_INDEX].initializeData(aid[IOC2_AID_INDEX], pdRouter);

        handles[GPS_AID_INDEX] = new GPS();
        handles[GPS_AID_INDEX].initializeData(aid[GPS_AID_INDEX], pdRouter);

        handles[INP1_AID_INDEX] = new Input();
        handles[INP1_AID_INDEX].initializeData(aid[INP1_AID_INDEX], pdRouter);

        handles[INP2_AID_INDEX] = new Input();
        handles[INP2_AID_INDEX].initializeData(aid[INP2_AID_INDEX], pdRouter);

        handles[OUTA_AID_INDEX] = new Output();
        handles[OUTA_AID_INDEX].initializeData(aid[OUTA_AID_INDEX], pdRouter);

        handles[OUTB_AID_INDEX] = new Output();
        handles[OUTB_AID_INDEX].initializeData(aid[OUTB_AID_INDEX], pdRouter);

        handles[OUTC_AID_INDEX] = new Output();
        handles[OUTC_AID_INDEX].initializeData(aid[OUTC_AID_INDEX], pdRouter);

        handles[OUTD_AID_INDEX] = new Output();
        handles[OUTD_AID_INDEX].initializeData(aid[OUTD_AID_INDEX], pdRouter);

        handles[PRC_AID_INDEX] = new PRC();
        handles[PRC_AID_INDEX].initializeData(aid[PRC_AID_INDEX], pdRouter);

        handles[E422A_AID_INDEX] = new E422();
        handles[E422A_AID_INDEX].initializeData(aid[E422A_AID_INDEX], pdRouter);

        handles[E422B_AID_INDEX] = new E422();
        handles[E422B_AID_INDEX].initializeData(aid[E422B_AID_INDEX], pdRouter);

        handles[E422C_AID_INDEX] = new E422();
        handles[E422C_AID_INDEX].initializeData(aid[E422C_AID_INDEX], pdRouter);

        handles[E422D_AID_INDEX] = new E422();
        handles[E422D_AID_INDEX].initializeData(aid[E422D_AID_INDEX], pdRouter);

        // No SNMP handle is created here; buildDataTree adds one only when the craft report lists
        // SNMP.
        handles[NTP_AID_INDEX] = new NTP();
        handles[NTP_AID_INDEX].initializeData(aid[NTP_AID_INDEX], pdRouter);

        // Relies on the retimer index constants running contiguously from RTMA1 to RTMD2.
        for (int rtm_index = RTMA1_AID_INDEX; rtm_index <= RTMD2_AID_INDEX; rtm_index++) {
            handles[rtm_index] = new Retimer();
            handles[rtm_index].initializeData(aid[rtm_index], pdRouter);
        }
    }


    /**
     * Returns null if the connection is closed at any of its checks or if any initial reply was
     * FAIL; otherwise it returns the envelope built by initialConfigInfo().
     */
    @Override
    public IMessageEnvelope buildDataTree() {

        // Must be fetched before initializeNetworkElement and initializeDataTree, because both
        // register listeners on this context.
        connectionContext = ConnectionStateContext.getConnectionStateContext();

        if (!pdRouter.isConnectionOpen()) {
            return null;
        }

        Utility.setStatusText(pdRouter, "Fetching Initial Data");

        initializeNetworkElement();

        // Polls every 500 ms; the loop ends only when the initial replies have all arrived or the
        // connection closes, and an interrupt just starts the next poll.
        while (initialCommands > 0) {
            try {
                Thread.sleep(500);
                if (!pdRouter.isConnectionOpen()) {
                    return null;
                }
            } catch (InterruptedException ie) {
            }
        }
        // A FAIL reply during the wait cleared success, so no follow-up retrieves are sent.
        if (success) {
            initializeDataTree();
        } else {
            return null;
        }

        if (!pdRouter.isConnectionOpen()) {
            return null;
        }

        // The initial RTRV-CRAFT handling marks SNMP OK only when the reply lists it, so the
        // handle exists only for elements that report SNMP.
        if (status[SNMP_AID_INDEX] == "OK") {
            handles[SNMP_AID_INDEX] = new SNMP();
            handles[SNMP_AID_INDEX].initializeData(aid[SNMP_AID_INDEX], pdRouter);
        }

        // Also caches the summary message that getInitialConfigInfo returns.
        return initialConfigInfo();
    }

    @Override
    public IStringMessage buildModule(String aaid) {
        return null;
    }

    @Override
    public void addModule(String aaid) {
    }

    /**
     * Floors at zero, so replies that arrive after start-up cannot push the count negative.
     */
    private void decrementInitialCommands() {
        if (initialCommands > 0) {
            initialCommands--;
        }
    }

    @Override
    public String getConnectionName() {
        return connectionName;
    }

    /**
     * Blocks, polling every 100 ms, until buildDataTree has stored the summary; returns null
     * instead if a FAIL reply cleared success or the connection closes.
     */
    @Override
    public IStringMessage getInitialConfigInfo() {
        if (initialConfigInfo != null) {
            return initialConfigInfo;
        } else {
            while (initialConfigInfo == null) {
                if (!success || !pdRouter.isConnectionOpen()) {
                    return null;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                }
            }
            return initialConfigInfo;
        }
    }

    @Override
    public IStringMessage returnAlarmData(String aaid) {
        // getAidIndex returns slot 0 for a name it does not recognise, so an unknown name is
        // served by whatever handle sits at slot 0.
        return handles[getAidIndex(aaid)].returnAlarmData(aaid);
    }

    private IDataEntity returnHandle(String aaid) {
        return handles[getAidIndex(aaid)];
    }

    @Override
    public IStringMessage returnParmData(String aaid) {
        return handles[getAidIndex(aaid)].returnParmData(aaid);
    }

    @Override
    public IStringMessage returnLEDInfo(String aaid) {
        return handles[getAidIndex(aaid)].returnLEDInfo(aaid);
    }

    @Override
    public void refreshModule(String aaid) {
        // Requests a fresh craft report for the whole element first.
        utils.issueRtrvCommand("RTRV-CRAFT", "");
        for (int i = 0; i < aid.length; i++) {
            if (status[i].equals("OK")) {
                handles[getAidIndex(aaid)].refreshModule();
            }
        }
    }

    /**
     * Combines the handle's status reply with this object's presence status for the slot.
     */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        IStringMessage resultMsg = null;
        resultMsg = handles[getAidIndex(aaid)].returnStatusData(aaid, wait);
        // The status comes from the status table rather than from the handle.
        resultMsg.setString("EQPT_STATUS", status[getAidIndex(aaid)]);        
        return resultMsg;
    }

    /**
     * Handles the replies that count toward start-up (FAIL, RTRV-NETYPE, RTRV-INV, RTRV-CRAFT);
     * each of these decrements initialCommands, and every call ends by passing the reply to the
     * SYS handle.
     */
    @Override
    public void setConfigData(String acmd, IStringMessage arspmsg) {
        int lindex = 0;
        // These flags and versions gather data over all inventory lines of one reply.
        boolean ioc1Flag = false;
        boolean ioc2Flag = false;
        String ioc1FwVer = "";
        String ioc2FwVer = "";

        if (acmd.equalsIgnoreCase("FAIL")) {
            decrementInitialCommands();
            success = false;
        } else if (acmd.equalsIgnoreCase("RTRV-NETYPE")) {
            decrementInitialCommands();
            // The first line of the Data field is stored as the element type, and the SID field
            // becomes the TID used by the router.
            ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
            tid = arspmsg.getString("SID");
            pdRouter.setTid(tid);
            netype = lrsp.getLine();
        } else if (acmd.equalsIgnoreCase("RTRV-INV")) {
            decrementInitialCommands();
            ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
            while (lrsp.hasMoreLines()) {
                // Each inventory line is split on colons and commas: first the name, then the type
                // or part number, then three skipped fields, then the firmware version for IOC and
                // IMC lines.
                ResponseData lline = new ResponseData(lrsp.getLine(), ":,");
                String laid = lline.nextToken();
                lindex = getAidIndex(laid);
                String ltype = lline.nextToken();
                if (laid.equalsIgnoreCase("IOC1")) {
                    ioc1Flag = true;
                } else if (laid.equalsIgnoreCase("IOC2")) {
                    ioc2Flag = true;
                }
                // Rewritten after every line, so the final value is YES only if both IOC1 and IOC2
                // appeared somewhere in the reply.
                if (ioc1Flag && ioc2Flag) {
                    pdRouter.getConnectionInfo().setString("DualIocCards", "YES");
                } else {
                    pdRouter.getConnectionInfo().setString("DualIocCards", "NO");
                }

                if (laid.equalsIgnoreCase("IMC") || laid.equalsIgnoreCase("IOC1") || laid.equalsIgnoreCase("IOC2")) {
                    if (laid.equalsIgnoreCase("IMC")) {
                        this.partNo = ltype;
                    }
                    if (laid.equalsIgnoreCase("IOC1")) {
                        this.ioc1PartNo = ltype;
                    }
                    if (laid.equalsIgnoreCase("IOC2")) {
                        this.ioc2PartNo = ltype;
                    }
                }

                for (int i = 0; i < 3; i++) //skip the next three fields
                {
                    lline.nextToken();
                }
                // IOC and IMC lines keep their constructor type; only their status and firmware
                // version are taken.
                if (laid.startsWith("IOC")) {
                    status[lindex] = "OK";
                    if (laid.endsWith("1")) {
                        ioc1FwVer = lline.nextToken();
                    } else if (laid.endsWith("2")) {
                        ioc2FwVer = lline.nextToken();
                    }
                } else if (laid.startsWith("IMC")) {
                    status[lindex] = "OK";
                    version = lline.nextToken();
                    // The first two dot-separated parts are joined and parsed as an integer, for
                    // example 1.05.02 gives 1 and 05, so 105; a non-numeric part throws
                    // NumberFormatException.
                    ResponseData versionTokens = new ResponseData(version, ".");
                    SynCraftConfig.setImcVersion(Integer.parseInt(versionTokens.nextToken() + versionTokens.nextToken()));
                } else {
                    // For every other entity the inventory type replaces the constructor default,
                    // which changes how updateDataModel and createDataEntities treat the slot.
                    type[lindex] = ltype;
                    status[lindex] = "OK";
                }

            }
            // Two empty versions compare equal, so a reply with no IOC lines also yields EQUAL,
            // while one present and one missing IOC yields UNEQUAL.
            if (ioc1FwVer.equalsIgnoreCase(ioc2FwVer)) {
                pdRouter.getConnectionInfo().setString("IocFirmwareRevisions", "EQUAL");
            } else {
                pdRouter.getConnectionInfo().setString("IocFirmwareRevisions", "UNEQUAL");
            }
        } else if (acmd.equalsIgnoreCase("RTRV-CRAFT")) {
            // updateDataModel also locks this object while rewriting status, so the two rewrites
            // never interleave.
            synchronized (this) {
                // Starts from index 1, leaving slot 0 unchanged; core slots default to Removed,
                // while the optional slots reset below default to NONE, which keeps them out of
                // the per-slot messages unless the report lists them.
                for (int i = 1; i < aid.length; i++) {
                    status[i] = "Removed";
                }

                for (int rtm_index = RTMA1_AID_INDEX; rtm_index <= RTMD2_AID_INDEX; rtm_index++) {
                    status[rtm_index] = "NONE";
                }

                // Relies on the E422 index constants being contiguous from E422A to E422D.
                for (int e422_index = E422A_AID_INDEX; e422_index <= E422D_AID_INDEX; e422_index++) {
                    status[e422_index] = "NONE";
                }

                status[NTP_AID_INDEX] = "NONE";
                status[SNMP_AID_INDEX] = "NONE";

                // Done inside the lock, so the start-up wait cannot finish before the status table
                // is settled.
                decrementInitialCommands();
                ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
                while (lrsp.hasMoreLines()) {
                    ResponseData lline = new ResponseData(lrsp.getLine(), ":,");
                    String laid = lline.nextToken();
                    lindex = getAidIndex(laid);

                    // The SYS line carries the IOC presence: after the name, five fields are
                    // skipped and the seventh and eighth fields hold the IOC1 and IOC2 equipment
                    // states.
                    if (laid.startsWith("SYS")) {

                        lline.nextToken();
                        lline.nextToken();
                        lline.nextToken();

                        lline.nextToken();
                        lline.nextToken();
                        String ioc1eqpt = lline.nextToken();
                        String ioc2eqpt = lline.nextToken();
                        // An IOC counts as present only if -EQPT appears after the first character
                        // of its field.
                        if (ioc1eqpt.indexOf("-EQPT") > 0) {
                            lindex = getAidIndex("IOC1");
                            status[lindex] = "OK";
                        }
                        if (ioc2eqpt.indexOf("-EQPT") > 0) {
                            lindex = getAidIndex("IOC2");
                            status[lindex] = "OK";
                        }

                    } else if (laid.startsWith("IMC")) {
                        status[lindex] = "OK";
                    } else if (laid.startsWith("INP")) {
                        status[lindex] = "OK";
                    } else if (laid.startsWith("OUT")) {
                        // Reads the version set by the RTRV-INV branch.
                        status[lindex] = "OK";
                        //We are comparing firmware versions.
                        //Version is received from IMC.
                        String str = version.substring(version.length() - 2, version.length());
                        // For example 1.04.02 gives 02, so 2 is at least 2 and the port is
                        // refreshed; 1.03.09 fails here and its first four characters parse to
                        // 1.03, below 1.05, so it is not.
                        boolean refreshOutput = version.startsWith("1.04") && Integer.parseInt(str) >= 2;
                        if (!refreshOutput) {
                            double Frimware = Double.parseDouble(version.substring(0, 4));
                            refreshOutput = (Frimware >= 1.05) ? true : false;
                        }
                        if (refreshOutput) {
                            handles[getAidIndex(laid)].refreshModule();
                        }
                    } else if (laid.startsWith("E422")) {
                        status[lindex] = "OK";

                    } else if (laid.startsWith("NTP")) {
                        // NTP and retimer entries are refreshed as soon as they are seen.
                        status[lindex] = "OK";
                        handles[getAidIndex(laid)].refreshModule();
                    } else if (laid.startsWith("SNMP")) {
                        status[lindex] = "OK";
                    } else if (laid.equals("PRS")) {
                        status[lindex] = "OK";
                    } else if (laid.equals("EXP")) {
                        status[lindex] = "OK";
                    } else if (laid.equals("GPS")) {
                        status[lindex] = "OK";
                    } else if (laid.startsWith("RTM")) {
                        status[lindex] = "OK";
                        handles[getAidIndex(laid)].refreshModule();
                    }
                }
            }
        }

        // Every reply, including FAIL and commands not handled above, also goes to the SYS handle.
        handles[SYS_AID_INDEX].setDataFromRtrvCmd(arspmsg);
    }

    /**
     * Rewrites the craft report's Data field so each expected entity appears in a fixed order,
     * adding placeholder lines with empty fields for missing ones, and returns the same message
     * object.
     */
    private IStringMessage fillInRtrvCraft(IStringMessage arspmsg) {
        String newData = "";
        // expected and defaults are parallel arrays; entry i of defaults is the placeholder line
        // for entry i of expected.
        String[] expected = {"SYS", "IMC", "COML", "COMR", "COMI", "IOC1", "IOC2",
                "GPS", "PRS", "INP1", "INP2", "OUTA", "OUTB", "OUTC", "OUTD", "RTMA-1", "E422A",
                "E422B", "E422C", "E422D", "NTP"};
        String[] defaults = {"   \"SYS:,,,,,,,,,,,,,,,\"",
                "   \"IMC:,\"",
                "   \"COML:,,\"",
                "   \"COMR:,,\"",
                "   \"COMI:,,,\"",
                "   \"IOC1:,,,,,,\"",
                "   \"IOC2:,,,,,,\"",
                "   \"GPS:,,,\"",
                "   \"PRS:,,,,\"",
                "   \"INP1:,,,,,,,,\"",
                "   \"INP2:,,,,,,,,\"",
                "   \"OUTA:,,,,\"",
                "   \"OUTB:,,,,\"",
                "   \"OUTC:,,,,\"",
                "   \"OUTD:,,,,\"",
                "   \"RTMA-1:,,,,,\"",
                "   \"E422A:,,,,\"",
                "   \"E422B:,,,,\"",
                "   \"E422C:,,,,\"",
                "   \"E422D:,,,,\"",
                "    \"NTP:,,,,,,,\""
        };
        ResponseData rsp = new ResponseData(arspmsg.getString("Data"));
        int i = 0;


        // i walks through expected as reply lines are read; entries after the last reply line are
        // never added.
        while (rsp.hasMoreLines()) {
            String aLine = rsp.getLine();
            ResponseData line = new ResponseData(aLine, ":,");
            String daid = line.nextToken();
            String tmpStr = null;
            // A reply line that matches the next expected entity is wrapped in three spaces and
            // quotes and kept.
            if ((i < expected.length) && daid.equals(expected[i])) {
                tmpStr = "";
                tmpStr += "   \"";
                tmpStr += aLine;
                tmpStr += "\"\n"; // do not forget the "\n"
                newData += tmpStr;
            } else { // check for missing entities.
                // For example, with replies SYS, IMC and IOC1, IOC1 meets COML at i equal to 2, so
                // placeholders for COML, COMR and COMI are added, i reaches 5, IOC1 is kept and i
                // becomes 6; a name not in expected adds every remaining placeholder.
                while ((i < expected.length) && !daid.equals(expected[i])) {
                    tmpStr = "";
                    tmpStr += defaults[i];
                    tmpStr += "\n"; // do not forget the "\n"
                    newData += tmpStr;
                    i++;
                }
                tmpStr = "";
                tmpStr += "   \"";
                tmpStr += aLine;
                tmpStr += "\"\n"; // do not forget the "\n"
                newData += tmpStr;
            }
            // Moves past the expected entry that the kept line matched.
            i++;
        }
        // We need to properly end the data string
        newData += ";\n"; // do not forget the "\n"
        // The rewritten Data replaces the original in the caller's message.
        arspmsg.setString("Data", newData);
        return arspmsg;
    }

    /**
     * Routes a retrieve reply to handles: a null, ALL or empty AID goes to every existing handle;
     * otherwise the command or the slot's status chooses a handle, and any exception is logged
     * instead of thrown.
     */
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        // Craft reports are normalised first, so each handle sees lines in the fixed order.
        if (arspmsg.getString("Command").equals("RTRV-CRAFT")) {
            IStringMessage doctoredMsg = fillInRtrvCraft(arspmsg);
            arspmsg = doctoredMsg;
        }

        String laid = null;
        try {
            laid = arspmsg.getString("AID");
            if ((laid == null) ||
                    laid.equalsIgnoreCase("ALL") ||
                    laid.equalsIgnoreCase("")) {
                for (int i = 0; i < aid.length; i++) {
                    if (handles[i] != null) {
                        handles[i].setDataFromRtrvCmd(arspmsg);
                    }
                }
            } else {
                if (arspmsg.getString("Command").equals("RTRV-TH")) {
                    handles[SYS_AID_INDEX].setDataFromRtrvCmd(arspmsg);
                    // A retimer name without a suffix is sent to both halves, for example RTMB
                    // goes to RTMB-1 and RTMB-2.
                    if (laid.startsWith("RTM")) {
                        handles[getAidIndex(laid + "-1")].setDataFromRtrvCmd(arspmsg);
                        handles[getAidIndex(laid + "-2")].setDataFromRtrvCmd(arspmsg);
                    }
                } else if (arspmsg.getString("Command").equals("RTRV-NTP-PEER")) {
                    // NTP peer replies are ignored unless the AID names NTP.
                    if (laid.startsWith("NTP")) {
                        handles[NTP_AID_INDEX].setDataFromRtrvCmd(arspmsg);
                    }
                } else if (arspmsg.getString("Command").equals("RTRV-USER-SECU")) {
                    // Goes to the SNMP slot, whose handle exists only if buildDataTree created it.
                    handles[SNMP_AID_INDEX].setDataFromRtrvCmd(arspmsg);
                } else if (status[getAidIndex(laid)].equals("OK")) {
                    // Present entities get their own reply; for absent ones the SYS handle takes
                    // it instead.
                    handles[getAidIndex(laid)].setDataFromRtrvCmd(arspmsg);
                } else {
                    handles[SYS_AID_INDEX].setDataFromRtrvCmd(arspmsg);
                }
            }
        } catch (Exception e) {
            // The log address falls back to the connection name when the AID does not name a
            // single entity.
            String addr = null;
            if (laid == null || laid.equalsIgnoreCase("ALL")) {
                addr = connectionName;
            } else if (laid.equals("")) {
                addr = connectionName;
            } else {
                addr = laid;
            }
            // Used when the exception carries no message of its own.
            String message = "Exception processing retrieve command from Time Provider";
            if (e.getMessage() != null) {
                message = e.getMessage();
            }
            DCILog.error("NetworkElement:setDataFromRtrvCmd",
                    "InternalException",
                    message,
                    null,
                    null,
                    addr);

            DCILog.debug(e.toString());
            e.printStackTrace(Log.logData);
        }
    }

    @Override
    public void runStatusThread() {
    }


    /**
     * this is the method that will create the applicable classes for all the aids
     * that are populated.
     */
    private void createDataEntities() {
        // Builds handles by reflection for present slots from index 1 on; a slot whose class
        // cannot be loaded, created or cast gets an empty status and a log entry, and
        // createcomplete is set when the pass ends.
        Class commandClass = null;
        for (int i = 1; i < aid.length; i++) {
            if (status[i].equals("OK")) {

                // The class name is derived from the slot name, its type and softpart within the
                // datatree package.
                ClassName className = new ClassName("com.telvenix.dci.tp.pd.datatree.");
                String classname = className.getClassName(aid[i], type[i], softpart);

                try {
                    commandClass = Class.forName(classname);
                    // Requires the class to have an accessible no-argument constructor; the new
                    // handle replaces the one made by the constructor.
                    handles[i] = (IDataEntity) commandClass.newInstance();
                    handles[i].initializeData(aid[i], pdRouter);
                } catch (ClassNotFoundException cnfe) {
                    status[i] = "";
                    DCILog.error("NetworkElement::createDataEntities1", "BadItem", type[i], softpart, softrev, aid[i]);
                } catch (InstantiationException ie) {
                    status[i] = "";
                    DCILog.error("NetworkElement::createDataEntities2", "BadItem", type[i], softpart, softrev, aid[i]);
                } catch (ClassCastException cce) {
                    status[i] = "";
                    DCILog.error("NetworkElement::createDataEntities3", "BadItem", type[i], softpart, softrev, aid[i]);
                } catch (IllegalAccessException iae) {
                    status[i] = "";
                    DCILog.error("NetworkElement::createDataEntities4", "BadItem", type[i], softpart, softrev, aid[i]);
                }
            }
        }

        createcomplete = true;
    }

    private void createDataEntities(String aaid) {

    }

    /**
     * Keeps slot and element alarm levels as a maximum over CL, MN, MJ and CR; a lower code never
     * lowers a level, for example a slot at MJ stays MJ when MN arrives.
     */
    @Override
    public void setAlarm(String aaid, String acode) {
        int index = getAidIndex(aaid);
        // The clear code must match XX exactly, while the level codes are compared ignoring case.
        if (acode.equals("XX")) {
            ntfcncde[index] = "CL";
            hntfcncde = "CL";
            // After a clear, the element level is rebuilt as the highest level still held by any
            // slot, for example slots at CL, MN and MJ give MJ.
            for (int i = 0; i < ntfcncde.length; i++) {
                if (hntfcncde.equalsIgnoreCase("CL") &&
                        ntfcncde[i].equalsIgnoreCase("MJ")) {
                    hntfcncde = ntfcncde[i];
                } else if (hntfcncde.equalsIgnoreCase("CL") &&
                        ntfcncde[i].equalsIgnoreCase("MN")) {
                    hntfcncde = ntfcncde[i];
                } else if (hntfcncde.equalsIgnoreCase("CL") &&
                        ntfcncde[i].equalsIgnoreCase("CR")) {
                    hntfcncde = ntfcncde[i];
                } else if (hntfcncde.equalsIgnoreCase("MN") &&
                        ntfcncde[i].equalsIgnoreCase("MJ")) {
                    hntfcncde = ntfcncde[i];
                } else if (hntfcncde.equalsIgnoreCase("MN") &&
                        ntfcncde[i].equalsIgnoreCase("CR")) {
                    hntfcncde = ntfcncde[i];
                } else if (hntfcncde.equalsIgnoreCase("MJ") &&
                        ntfcncde[i].equalsIgnoreCase("CR")) {
                    hntfcncde = ntfcncde[i];
                }
            }
        }
        // XX matches none of these branches, so after a clear neither level changes again.
        if (ntfcncde[index].equalsIgnoreCase("CL") &&
                acode.equalsIgnoreCase("MJ")) {
            ntfcncde[index] = acode;
        } else if (ntfcncde[index].equalsIgnoreCase("CL") &&
                acode.equalsIgnoreCase("MN")) {
            ntfcncde[index] = acode;
        } else if (ntfcncde[index].equalsIgnoreCase("CL") &&
                acode.equalsIgnoreCase("CR")) {
            ntfcncde[index] = acode;
        } else if (ntfcncde[index].equalsIgnoreCase("MN") &&
                acode.equalsIgnoreCase("MJ")) {
            ntfcncde[index] = acode;
        } else if (ntfcncde[index].equalsIgnoreCase("MN") &&
                acode.equalsIgnoreCase("CR")) {
            ntfcncde[index] = acode;
        } else if (ntfcncde[index].equalsIgnoreCase("MJ") &&
                acode.equalsIgnoreCase("CR")) {
            ntfcncde[index] = acode;
        }
        if (hntfcncde.equalsIgnoreCase("CL") &&
                acode.equalsIgnoreCase("MJ")) {
            hntfcncde = acode;
        } else if (hntfcncde.equalsIgnoreCase("CL") &&
                acode.equalsIgnoreCase("MN")) {
            hntfcncde = acode;
        } else if (hntfcncde.equalsIgnoreCase("CL") &&
                acode.equalsIgnoreCase("CR")) {
            hntfcncde = acode;
        } else if (hntfcncde.equalsIgnoreCase("MN") &&
                acode.equalsIgnoreCase("MJ")) {
            hntfcncde = acode;
        } else if (hntfcncde.equalsIgnoreCase("MN") &&
                acode.equalsIgnoreCase("CR")) {
            hntfcncde = acode;
        } else if (hntfcncde.equalsIgnoreCase("MJ") &&
                acode.equalsIgnoreCase("CR")) {
            hntfcncde = acode;
        }
    }

    @Override
    public String getAlarm(String aaid) {
        int index = 0;
        // The null check comes first because getAidIndex would fail on a null name.
        if ((aaid == null) || aaid.equals("ALL")) {
            return hntfcncde;
        } else
            index = getAidIndex(aaid);
        // An unknown name resolves to slot 0 and returns that slot's level.
        return ntfcncde[index];
    }

    /**
     * Matches ignoring case and returns 0 for any name it does not recognise.
     */
    private int getAidIndex(String aaid) {
        int lindex = 0;
        String laid = aaid.toUpperCase();
        if (laid.equals("SYS")) {
            lindex = SYS_AID_INDEX;
        } else if (laid.equals("IOC1")) {
            lindex = IOC1_AID_INDEX;
        } else if (laid.equals("IMC") || laid.startsWith("COM")) {
            // Any name starting with COM maps to the IMC slot, so the COML, COMR and COMI lines of
            // a craft report are handled there.
            lindex = IMC_AID_INDEX;
        } else if (laid.equals("IOC2")) {
            lindex = IOC2_AID_INDEX;
        } else if (laid.equals("GPS")) {
            lindex = GPS_AID_INDEX;
        } else if (laid.equals("INP1")) {
            lindex = INP1_AID_INDEX;
        } else if (laid.equals("INP2")) {
            lindex = INP2_AID_INDEX;
        } else if (laid.equals("OUTA") || laid.startsWith("OUTA")) {
            lindex = OUTA_AID_INDEX;
        } else if (laid.equals("OUTB") || laid.startsWith("OUTB")) {
            lindex = OUTB_AID_INDEX;
        } else if (laid.equals("OUTC") || laid.startsWith("OUTC")) {
            lindex = OUTC_AID_INDEX;
        } else if (laid.equals("OUTD") || laid.startsWith("OUTD")) {
            lindex = OUTD_AID_INDEX;
        } else if (laid.equals("PRS")) {
            // The name PRS maps to the PRC slot.
            lindex = PRC_AID_INDEX;
        } else if (laid.equals("RTMA-1") || laid.equals("RTMA")) {
            // A bare retimer name maps to the -1 half of the pair.
            lindex = RTMA1_AID_INDEX;
        } else if (laid.equals("RTMA-2")) {
            lindex = RTMA2_AID_INDEX;
        } else if (laid.equals("RTMB-1") || laid.equals("RTMB")) {
            lindex = RTMB1_AID_INDEX;
        } else if (laid.equals("RTMB-2")) {
            lindex = RTMB2_AID_INDEX;
        } else if (laid.equals("RTMC-1") || laid.equals("RTMC")) {
            lindex = RTMC1_AID_INDEX;
        } else if (laid.equals("RTMC-2")) {
            lindex = RTMC2_AID_INDEX;
        } else if (laid.equals("RTMD-1") || laid.equals("RTMD")) {
            lindex = RTMD1_AID_INDEX;
        } else if (laid.equals("RTMD-2")) {
            lindex = RTMD2_AID_INDEX;
        } else if (laid.equals("E422A") || laid.startsWith("E422A")) {
            lindex = E422A_AID_INDEX;
        } else if (laid.equals("E422B") || laid.startsWith("E422B")) {
            lindex = E422B_AID_INDEX;
        } else if (laid.equals("E422C") || laid.startsWith("E422C")) {
            lindex = E422C_AID_INDEX;
        } else if (laid.equals("E422D") || laid.startsWith("E422D")) {
            lindex = E422D_AID_INDEX;
        } else if (laid.equals("NTP") || laid.startsWith("NTP")) {
            lindex = NTP_AID_INDEX;
        } else if (laid.equals("SNMP") || laid.startsWith("SNMP")) {
            lindex = SNMP_AID_INDEX;
        }
        return lindex;
    }

    /**
     * Builds two results: a cached summary holding whole arrays with raw alarm codes, and an
     * envelope with one message for each slot from index 1 whose status is not NONE, plus a final
     * SYS message.
     */
    private IMessageEnvelope initialConfigInfo() {
        IStringMessage lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
        lconfig_msg.setStringArray("AID", aid);
        lconfig_msg.setStringArray("Status", status);
        lconfig_msg.setStringArray("Type", type);
        lconfig_msg.setStringArray("HighestAlarm", ntfcncde);
        lconfig_msg.setString("NetworkElementType", netype);
        lconfig_msg.setString("SoftwareRevesion", softrev);
        lconfig_msg.setString("SoftwarePart", softpart);
        lconfig_msg.setString("PARTNUMBER", this.partNo);
        lconfig_msg.setString("IOC1PARTNUMBER", this.ioc1PartNo);
        lconfig_msg.setString("IOC2PARTNUMBER", this.ioc2PartNo);
        // Stored before the envelope is built, which releases callers waiting in
        // getInitialConfigInfo.
        initialConfigInfo = lconfig_msg;

        IMessageEnvelope lme = MessagePool.getMessageEnvelope(uiConnectionAddress);
        for (int i = 1; i < aid.length; i++) {
            if (!status[i].equals("NONE")) {
                lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
                lconfig_msg.setString("AID", aid[i]);
                lconfig_msg.setString("Status", status[i]);
                lconfig_msg.setString("Type", type[i]);
                // Per-slot messages carry the translated alarm, unlike the raw codes in the
                // summary above.
                lconfig_msg.setString("HighestAlarm", utils.translateAlarm(ntfcncde[i]));
                lconfig_msg.setString("NetworkElementType", netype);
                lconfig_msg.setString("SoftwareRevesion", softrev);
                lconfig_msg.setString("SoftwarePart", softpart);
                lconfig_msg.setString("PARTNUMBER", this.partNo);
                lconfig_msg.setString("IOC1PARTNUMBER", this.ioc1PartNo);
                lconfig_msg.setString("IOC2PARTNUMBER", this.ioc2PartNo);
                lme.addMessage(lconfig_msg);
            }
        }
        // The final message takes its AID and expansion status from the SYS handle's status reply.
        IStringMessage sysMsg = handles[getAidIndex("SYS")].returnStatusData("SYS", false);
        lconfig_msg = MessagePool.getStringMessage("InitialConfigInfoMessage");
        lconfig_msg.setString("AID", sysMsg.getString("AID"));
        lconfig_msg.setString("SysExpStatus", sysMsg.getString("SysExpStatus"));
        lconfig_msg.setString("NetworkElementType", netype);
        // DualIocCards was set while the RTRV-INV reply was parsed.
        lconfig_msg.setString("DualIocCards", pdRouter.getConnectionInfo().getString("DualIocCards"));
        // Resets the firmware download flag in the shared connection info each time the tree is
        // built.
        pdRouter.getConnectionInfo().setString("IocFirmwareDownload", "FALSE");
        lme.addMessage(lconfig_msg);


        return lme;
    }

    /**
     * Runs only after all initial replies succeeded; it requests fresh craft, alarm, LED and SYS
     * date data, then registers alarm and event listeners and creates the keep-alive worker.
     */
    private void initializeDataTree() {
        utils.issueRtrvCommand("RTRV-CRAFT", "");
        utils.issueRtrvCommand("RTRV-ALM", "");
        utils.issueRtrvCommand("RTRV-LED", "");
        utils.issueRtrvCommand("RTRV-DAT", "SYS");

        ITLListener llistener = new AlarmNotificationListener(null, pdRouter);
        connectionContext.register(llistener);
        llistener = new EventNotificationListener(null, pdRouter);
        connectionContext.register(llistener);

        kaThread = new KeepAliveThread(pdRouter);
    }

    /**
     * Re-reads presence from a later craft report and, for each slot whose status changed, queues
     * a status message, followed by one logical view message if anything changed.
     */
    public void updateDataModel(String cmd, IStringMessage arspmsg) {
        //remember existing state of the data so we know what to do later
        String[] statusCopy = new String[status.length];
        // The snapshot is compared with the new statuses at the end of the method.
        for (int i = 0; i < status.length; i++) {
            statusCopy[i] = status[i];
        }

        // Is this an RTRV-CRAFT cmd type?
        if (cmd.equalsIgnoreCase("RTRV-CRAFT")) {
            //populate status with latest data
            IStringMessage doctoredMsg = fillInRtrvCraft(arspmsg);
            // Normalising first keeps line order and field positions the same as in
            // setDataFromRtrvCmd.
            arspmsg = doctoredMsg;
            synchronized (this) {
                //assume all bad
                for (int i = 1; i < aid.length; i++) {
                    // Unlike the initial craft handling, absent optional slots become Removed
                    // here, not NONE, so a slot that was NONE and is still absent counts as
                    // changed below.
                    status[i] = "Removed";
                }
                // SYS and IMC are always treated as present.
                status[SYS_AID_INDEX] = "OK";
                status[IMC_AID_INDEX] = "OK";

                ResponseData lrsp = new ResponseData(arspmsg.getString("Data"));
                while (lrsp.hasMoreLines()) {
                    String tmpStr = lrsp.getLine();
                    ResponseData lline = new ResponseData(tmpStr, ":,");
                    String laid = lline.nextToken();
                    // The second field is the entity's status; a non-empty value marks the entity
                    // present.
                    String neStatus = lline.nextToken();
                    int lindex = getAidIndex(laid);

                    // a non-empty status field marks the entity as present
                    if (laid.startsWith("SYS")) {
                        // As in setConfigData, the seventh and eighth fields of the SYS line hold
                        // the IOC1 and IOC2 equipment states.
                        lline.nextToken();
                        lline.nextToken();
                        lline.nextToken();
                        lline.nextToken();
                        String ioc1eqpt = lline.nextToken();
                        String ioc2eqpt = lline.nextToken();
                        if (ioc1eqpt.indexOf("-EQPT") > 0) {
                            status[getAidIndex("IOC1")] = "OK";
                        }
                        if (ioc2eqpt.indexOf("-EQPT") > 0) {
                            status[getAidIndex("IOC2")] = "OK";
                        }
                    } else if (laid.startsWith("INP")) {
                        if (neStatus.length() > 0) {
                            status[lindex] = "OK";
                        }
                    } else if (laid.startsWith("OUT")) {
                        if (neStatus.length() > 0) {
                            status[lindex] = "OK";
                        }
                    } else if (laid.startsWith("E422")) {
                        if (neStatus.length() > 0) {
                            status[lindex] = "OK";
                        }
                    } else if (laid.startsWith("NTP")) {
                        if (neStatus.length() > 0) {
                            status[lindex] = "OK";
                        }
                    } else if (laid.equals("PRS")) {
                        if (neStatus.length() > 0) {
                            status[lindex] = "OK";
                        }
                    } else if (laid.equals("GPS")) {
                        if (neStatus.length() > 0) {
                            status[lindex] = "OK";
                        }
                    } else if (laid.startsWith("RTM")) {
                        if (neStatus.length() > 0) {
                            status[lindex] = "OK";
                        }
                    } else if (laid.startsWith("SNMP")) {
                        if (neStatus.length() > 0) {
                            status[lindex] = "OK";
                        }
                    }
                    // The whole report goes to the handle of each listed line, and to slot 0 for
                    // names getAidIndex does not recognise.
                    handles[lindex].setDataFromRtrvCmd(arspmsg);
                }
            }
        }

        //are we different now?
        boolean changed = false;
        for (int i = 0; i < status.length; i++) {
            if (statusCopy[i].equals(status[i])) {
                continue;
            }
            changed = true;
            // Only these types send a per-slot message; a slot whose type was replaced by an
            // inventory string that matches none of them gets only the logical view message.
            if (type[i].equals("IOC")) {
                sendStatusMessage(aid[i], "IocStatusMessage");
            } else if (type[i].equals("Input")) {
                sendStatusMessage(aid[i], "InputPortStatusMessage");
            } else if (type[i].equals("Output")) {
                sendStatusMessage(aid[i], "OutputPortStatusMessage");
            } else if (type[i].equals("E422")) {
                sendStatusMessage(aid[i], "E422PortStatusMessage");
            } else if (type[i].equals("PRC")) {
                sendStatusMessage(aid[i], "PrsPortStatusMessage");
            } else if (type[i].equals("GPS")) {
                sendStatusMessage(aid[i], "GpsPortStatusMessage");
            }
        }

        if (changed) {
            sendStatusMessage("", "LogicalViewConfigMessage");
        }
    }

    /**
     * Wraps the slot name and message kind in a ScreenMessageFalse message and queues it on the
     * command worker.
     */
    private void sendStatusMessage(String aid, String msgType) {
        IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
        lsm.setString("AID", aid);
        lsm.setString("MessageType", msgType);
        processCommand(lsm);
    }

    /**
     * Registers one listener each for RTRV-NETYPE, RTRV-INV and RTRV-CRAFT, all with the router's
     * TID and an empty AID; their replies are what initialCommands counts down.
     */
    private void initializeNetworkElement() {
        IStringMessage neTypeMsg = MessagePool.getStringMessage("TL1CommandMessage");
        neTypeMsg.setString("Command", "RTRV-NETYPE");
        neTypeMsg.setString("TID", pdRouter.getTid());
        neTypeMsg.setString("AID", "");
        ITLListener rtrvNeTypeListener = new RtrvNETypeListener(neTypeMsg, pdRouter);
        connectionContext.register(rtrvNeTypeListener);

        IStringMessage invMsg = MessagePool.getStringMessage("TL1CommandMessage");
        invMsg.setString("Command", "RTRV-INV");
        invMsg.setString("TID", pdRouter.getTid());
        invMsg.setString("AID", "");
        ITLListener rtrvInvListener = new RtrvInvListener(invMsg, pdRouter);
        connectionContext.register(rtrvInvListener);

        IStringMessage craftMsg = MessagePool.getStringMessage("TL1CommandMessage");
        craftMsg.setString("Command", "RTRV-CRAFT");
        craftMsg.setString("TID", pdRouter.getTid());
        craftMsg.setString("AID", "");
        ITLListener rtrvCraftListener = new RtrvCraftListener(craftMsg, pdRouter);
        connectionContext.register(rtrvCraftListener);
    }

    /**
     * Copies only the SysRefInput value from the SYS parameter data into a new RefInfoMessage.
     */
    @Override
    public IStringMessage getRefInfo() {
        IStringMessage lrefmsg = MessagePool.getStringMessage("RefInfoMessage");
        IStringMessage lrefdata = returnParmData("SYS");
        lrefmsg.setString("SysRefInput", lrefdata.getString("SysRefInput"));
        return lrefmsg;
    }

    @Override
    public void processCommand(IStringMessage acmd) {
        // The worker is created on first use, so shutdown must allow for it never existing.
        if (cmdThread == null) {
            cmdThread = new ProcessCommand(pdRouter);
        }
        cmdThread.addCommand(acmd);
    }

    /**
     * Either worker may never have been created, for example the keep-alive worker when start-up
     * failed, hence the null checks.
     */
    @Override
    public void shutdown() {
        if (kaThread != null) {
            kaThread.shutdown();
        }
        if (cmdThread != null) {
            cmdThread.shutdown();
        }
    }
}
