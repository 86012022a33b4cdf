/*
 * Builds named string messages for screen content about one time-source device. Each public method
 * takes a message from MessagePool under a fixed name and fills it. The data comes from the
 * network element's initial-config, status, parameter or alarm queries, or from the router's TID
 * and connection info, and the method returns the message. The ne, aid, pdRouter and wait fields
 * are set once in the constructor and shared by all methods. alarmConfig, CardAdminConfig and
 * EthernetConfig reset wait to false, so status queries made after any of them on the same
 * instance pass false instead of the constructor's flag.
 */
package com.telvenix.dci.timesource.pd.utility;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * ScreenMessages implements string messages for Screen Content data.
 */

public class ScreenMessages implements ITIMESOURCE {

    /** Network element */
    private INetworkElement ne = null;

    /** AID for message */
    private String aid = null;

    /** Get Connection Info for gettins DevName for different Devices */
    private IPDRouter pdRouter = null;

    /** condition for wait */
    private boolean wait = false;

    /** common function for converting alarm Translate */
    private CommonUtils utils = new CommonUtils();

    /**
     * Constructor.
     */
    public ScreenMessages(final INetworkElement networkElement, final String aidName, final IPDRouter router,
            final boolean waitFlag) {
        // Arguments are stored as given. waitFlag becomes the default wait argument for status
        // queries. aidName is the single port or entity that methods such as ledInfo,
        // gpsPortStatus, inputPortStatus and logicalViewStatus ask about.
        this.ne = networkElement;
        this.aid = aidName;
        this.pdRouter = router;
        this.wait = waitFlag;
    }

    /**
     * Status Bar.
     * 
     * @return String Message.
     */
    public IStringMessage statusBar() {
        final IStringMessage lscrmsg = MessagePool.getStringMessage(
                "StatusBarMessage");

        // Both return values are discarded; the severity below comes only from the router's
        // "Notification" array.
        ne.getInitialConfigInfo();

        ne.getRefInfo();

        String[] ntfcn = new String[150];
        int index = 0;
        boolean crFlag = false;
        boolean mjFlag = false;
        boolean mnFlag = false;
        boolean clFlag = false;
        String notification = null;
        String status = null;

        ntfcn = pdRouter.getConnectionInfo().getStringArray("Notification");

        // Only the first index entries are scanned, as counted by CommonUtils.getArray. A null
        // entry inside that range would throw from equalsIgnoreCase.
        index = CommonUtils.getArray(ntfcn);

        // Matching ignores case, and any code other than CR, MJ, MN or CL is skipped.
        for (int i = 0; i < index; i++) {
            notification = ntfcn[i];

            if (notification.equalsIgnoreCase("CR")) {
                crFlag = true;

                // CR outranks every other level, so the scan stops at the first one. MJ, MN and CL
                // only set flags and let the scan go on.
                break;
            } else

            if (notification.equalsIgnoreCase("MJ")) {
                mjFlag = true;

            } else

            if (notification.equalsIgnoreCase("MN")) {
                mnFlag = true;

            } else

            if (notification.equalsIgnoreCase("CL")) {
                clFlag = true;

            }
        }

        // Priority is CR, then MJ, then MN, otherwise CL. Example: entries {"cl", "MN", "MJ"} set
        // clFlag, mnFlag and mjFlag, and status becomes translateAlarm("MJ"). An empty array, or
        // one holding only unknown codes, also ends in CL.
        if (crFlag) {
            status = utils.translateAlarm("CR");
        } else if (mjFlag) {

            status = utils.translateAlarm("MJ");
        } else if (mnFlag) {

            status = utils.translateAlarm("MN");
        } else {

            status = utils.translateAlarm("CL");

        }

        // Name is the router's TID, not a value read from the network element.
        lscrmsg.setString("Name", pdRouter.getTid());
        lscrmsg.setString("Status", status);

        return lscrmsg;
    }

    /**
     * System Inventory.
     * 
     * @return String Message.
     */
    public IStringMessage systemInventory() {
        final IStringMessage lscrmsg = MessagePool.getStringMessage(
                "SystemInventoryMessage");

        // Every field below is copied under the same key into the pooled message. A null result
        // from getInitialConfigInfo would throw at the first getString.
        final IStringMessage lmsg = ne.getInitialConfigInfo();

        final String invAid = lmsg.getString("InvAid");
        final String cardType = lmsg.getString("CardType");
        final String optionBoard = lmsg.getString("OptionBoard");
        final String partNo = lmsg.getString("PartNumber");
        final String serialNo = lmsg.getString("SerialNumber");
        final String macAddr = lmsg.getString("MacAddress");
        final String sysSwVer = lmsg.getString("SystemSoftwareVersion");
        final String gpsSwVer = lmsg.getString("GpsSoftwareVersion");
        final String devSwVer = lmsg.getString("DeviceSoftwareVersion");

        lscrmsg.setString("InvAid", invAid);
        lscrmsg.setString("CardType", cardType);
        lscrmsg.setString("OptionBoard", optionBoard);
        lscrmsg.setString("PartNumber", partNo);
        lscrmsg.setString("SerialNumber", serialNo);
        lscrmsg.setString("MacAddress", macAddr);
        lscrmsg.setString("SystemSoftwareVersion", sysSwVer);
        lscrmsg.setString("GpsSoftwareVersion", gpsSwVer);
        lscrmsg.setString("DeviceSoftwareVersion", devSwVer);
        return lscrmsg;
    }

    /**
     * System Configuration.
     * 
     * @return String Message.
     */
    public IStringMessage systemConfig() {
        final IStringMessage lmsg = MessagePool.getStringMessage(
                "SystemConfigMessage");

        // The result is discarded. Name comes from the router TID and TodFormat from the
        // connection info.
        ne.getInitialConfigInfo();

        String name = new String();
        String todFormat = new String();

        name = pdRouter.getTid();

        todFormat = pdRouter.getConnectionInfo().getString("TodFormat");

        lmsg.setString("Name", name);
        lmsg.setString("TodFormat", todFormat);

        return lmsg;
    }

    /**
     * Led Information.
     * 
     * @return String Message.
     */
    public IStringMessage ledInfo() {
        // The network element's own LED message is returned rather than a pooled one, so the AID
        // set here lands on that object. When it is null the method returns null and the caller
        // must handle it.
        final IStringMessage lmsg = ne.returnLEDInfo(aid);

        if (lmsg != null) {
            lmsg.setString("AID", aid);
        }

        return lmsg;
    }

    /**
     * Alarm Configuration.
     * 
     * @return String Message.
     */
    public IStringMessage alarmConfig() {
        final IStringMessage lscrmsg = MessagePool.getStringMessage(
                "AlarmConfigMessage");

        // This assigns the field, not a local. Every later status query on this instance, such as
        // inputsSummary or inputPortStatus, also passes false regardless of the constructor's
        // waitFlag.
        wait = false;
        // An empty AID asks for status without naming a port. The reply's arrays are copied below
        // under unchanged keys, and a null reply throws at the first getStringArray.
        final IStringMessage lmsg = ne.returnStatusData("", wait);

        // This local shadows the aid field, which this method does not read.
        final String[] aid = lmsg.getStringArray("AlarmAttrAid");
        final String[] alarm = lmsg.getStringArray("ALARM");
        final String[] time = lmsg.getStringArray("time");
        final String[] sev1 = lmsg.getStringArray("Sev1");
        final String[] sev2 = lmsg.getStringArray("Sev2");
        final String[] sevAff1 = lmsg.getStringArray("ServiceAffecting1");
        final String[] sevAff2 = lmsg.getStringArray("ServiceAffecting2");

        lscrmsg.setStringArray("AlarmAttrAid", aid);
        lscrmsg.setStringArray("ALARM", alarm);
        lscrmsg.setStringArray("time", time);
        lscrmsg.setStringArray("Sev1", sev1);
        lscrmsg.setStringArray("Sev2", sev2);
        lscrmsg.setStringArray("ServiceAffecting1", sevAff1);
        lscrmsg.setStringArray("ServiceAffecting2", sevAff2);

        return lscrmsg;
    }

    /**
     * Communication Administration.
     * 
     * @return String Message.
     */
    public IStringMessage commAdministration() {
        final String comaid = "COM-1";
        IStringMessage lscrmsg = null;

        lscrmsg = MessagePool.getStringMessage("CommAdmin");

        // Queries status for the fixed "COM-1" entity with the current wait value.
        final IStringMessage msg = ne.returnStatusData(comaid, wait);

        if (msg != null) {
            final String s = "COM-1";
        }

        // The result carries only the instance's aid under AID; no value from the COM-1 reply is
        // copied into it.
        lscrmsg.setString("AID", aid);

        return lscrmsg;
    }

    /**
     * Input Ports Summary.
     * 
     * @return String Message.
     */
    public IStringMessage inputsSummary() {
        IStringMessage lscrmsg = null;
        IStringMessage msg;

        lscrmsg = MessagePool.getStringMessage("InputPortsSummary");

        // Exact, case-sensitive comparison. Only TS3000 and TS3100 get the five-port list and the
        // Frequency column.
        if (pdRouter.getConnectionInfo().getString("DevName").equals("TS3000") || pdRouter
                .getConnectionInfo().getString("DevName").equals("TS3100")) {
            // Each output array is sized and indexed like inpAids, so position i always describes
            // inpAids[i].
            final String[] inpAids = { "GPS", "RO-A", "RO-B", "SPAN-A", "SPAN-B" };
            final String[] aidArray = new String[inpAids.length];
            final String[] EnsemblerArray = new String[inpAids.length];
            final String[] MonitorArray = new String[inpAids.length];
            final String[] SSMArray = new String[inpAids.length];
            final String[] SignalArray = new String[inpAids.length];
            final String[] SSMChannelArray = new String[inpAids.length];
            final String[] FreqArray = new String[inpAids.length];

            for (int i = 0; i < inpAids.length; i++) {
                msg = ne.returnStatusData(inpAids[i], wait);

                // When a port's reply is null, every array keeps null at that index, the AID slot
                // included, so lengths stay fixed and the columns stay aligned. Example: if RO-A
                // answers null, AID becomes {"GPS", null, "RO-B", "SPAN-A", "SPAN-B"}.
                if (msg != null) {
                    aidArray[i] = inpAids[i];

                    EnsemblerArray[i] = msg.getString("Ensembler");

                    MonitorArray[i] = msg.getString("Monitor");

                    SSMArray[i] = msg.getString("SSM");

                    SignalArray[i] = msg.getString("Signal");

                    SSMChannelArray[i] = msg.getString("SSMChannel");

                    FreqArray[i] = msg.getString("Frequency");

                }

            }

            lscrmsg.setStringArray("AID", aidArray);
            lscrmsg.setStringArray("Ensembler", EnsemblerArray);
            lscrmsg.setStringArray("Monitor", MonitorArray);
            lscrmsg.setStringArray("SSM", SSMArray);
            lscrmsg.setStringArray("Signal", SignalArray);
            lscrmsg.setStringArray("SSMChannel", SSMChannelArray);
            lscrmsg.setStringArray("Frequency", FreqArray);

            return lscrmsg;
        } else {

            // Other device names query three ports, and no Frequency key is set on the result.
            final String[] inpAids = { "GPS", "SPAN-A", "SPAN-B" };
            final String[] aidArray = new String[inpAids.length];
            final String[] EnsemblerArray = new String[inpAids.length];
            final String[] MonitorArray = new String[inpAids.length];
            final String[] SSMArray = new String[inpAids.length];
            final String[] SignalArray = new String[inpAids.length];
            final String[] SSMChannelArray = new String[inpAids.length];

            for (int i = 0; i < inpAids.length; i++) {
                msg = ne.returnStatusData(inpAids[i], wait);

                if (msg != null) {
                    aidArray[i] = inpAids[i];

                    EnsemblerArray[i] = msg.getString("Ensembler");

                    MonitorArray[i] = msg.getString("Monitor");

                    SSMArray[i] = msg.getString("SSM");

                    SignalArray[i] = msg.getString("Signal");

                    SSMChannelArray[i] = msg.getString("SSMChannel");
                }
            }

            lscrmsg.setStringArray("AID", aidArray);
            lscrmsg.setStringArray("Ensembler", EnsemblerArray);
            lscrmsg.setStringArray("Monitor", MonitorArray);
            lscrmsg.setStringArray("SSM", SSMArray);
            lscrmsg.setStringArray("Signal", SignalArray);
            lscrmsg.setStringArray("SSMChannel", SSMChannelArray);

            return lscrmsg;
        }

    }

    /**
     * Input Ports Status.
     * 
     * @return String Message.
     */
    public IStringMessage inputPortStatus() {
        // The network element's reply for the instance aid is returned unchanged and may be null.
        final IStringMessage lmsg = ne.returnStatusData(aid, wait);

        return lmsg;
    }

    /**
     * Output Ports Summary.
     * 
     * @return String Message.
     */
    public IStringMessage outputsSummary() {
        IStringMessage lscrmsg = null;
        IStringMessage msg;

        final String[] outAids = new String[2];

        // The T1 pair is chosen for TS3000 and TS3500, a different pair of names than
        // inputsSummary tests. Any other name, including TS3100, gets the E1 pair.
        if (pdRouter.getConnectionInfo().getString("DevName").equals("TS3000") || pdRouter
                .getConnectionInfo().getString("DevName").equals("TS3500")) {
            outAids[0] = "T1-A";
            outAids[1] = "T1-B";
        } else {
            outAids[0] = "E1-A";
            outAids[1] = "E1-B";
        }

        final String[] aidArray = new String[outAids.length];
        final String[] AlmoutArray = new String[outAids.length];
        final String[] frmtypeArray = new String[outAids.length];

        lscrmsg = MessagePool.getStringMessage("OutputPortsSummary");

        // As in inputsSummary, a null reply leaves null at that index in all three arrays.
        for (int i = 0; i < outAids.length; i++) {
            msg = ne.returnStatusData(outAids[i], wait);

            if (msg != null) {
                aidArray[i] = outAids[i];
                AlmoutArray[i] = msg.getString("AlarmOut");
                frmtypeArray[i] = msg.getString("FrameType");
            }
        }

        lscrmsg.setStringArray("AID", aidArray);
        lscrmsg.setStringArray("AlarmOut", AlmoutArray);
        lscrmsg.setStringArray("FrameType", frmtypeArray);
        return lscrmsg;
    }

    /**
     * Output Ports Status.
     * 
     * @return String Message.
     */
    public IStringMessage outputPortStatus() {
        // The reply for the instance aid is returned unchanged and may be null.
        return ne.returnStatusData(aid, wait);
    }

    /**
     * Optional Output Ports Summary.
     * 
     * @return String Message.
     */
    public IStringMessage optOutputsSummary() {
        IStringMessage lscrmsg = null;
        IStringMessage msg;
        lscrmsg = MessagePool.getStringMessage("OptOutputPortsSummary");

        // Tokens 1 and 2 of the connection info's PartNumber, split on "-", are rejoined with a
        // dash. logicalViewStatus builds the same value.
        final String partNo = utils.getToken(1, pdRouter.getConnectionInfo().getString(
                "PartNumber"), "-") + "-" + utils.getToken(2, pdRouter.getConnectionInfo().getString(
                        "PartNumber"), "-");

        // startsWith also accepts longer token pairs such as "72060-041". Only these two prefixes
        // get two OPT ports; every other part number queries eight.
        if (partNo.startsWith("72060-04") || partNo.startsWith("72020-04")) {

            final String[] outAids = { "OPT-1", "OPT-2" };

            final String[] aidArray = new String[outAids.length];
            final String[] AlmoutArray = new String[outAids.length];
            final String[] frmtypeArray = new String[outAids.length];

            // A null reply leaves null at that index in all three arrays, so positions still match
            // outAids.
            for (int i = 0; i < outAids.length; i++) {
                msg = ne.returnStatusData(outAids[i], wait);

                if (msg != null) {
                    aidArray[i] = outAids[i];
                    AlmoutArray[i] = msg.getString("AlarmOut");
                    frmtypeArray[i] = msg.getString("FrameType");
                }

            }

            lscrmsg.setStringArray("AID", aidArray);
            lscrmsg.setStringArray("AlarmOut", AlmoutArray);
            lscrmsg.setStringArray("FrameType", frmtypeArray);
            return lscrmsg;
        } else {

            final String[] outAids = { "OPT-1", "OPT-2", "OPT-3", "OPT-4", "OPT-5", "OPT-6",
                    "OPT-7",
                    "OPT-8" };
            final String[] aidArray = new String[outAids.length];
            final String[] AlmoutArray = new String[outAids.length];
            final String[] frmtypeArray = new String[outAids.length];

            for (int i = 0; i < outAids.length; i++) {
                msg = ne.returnStatusData(outAids[i], wait);
                if (msg != null) {
                    aidArray[i] = outAids[i];
                    AlmoutArray[i] = msg.getString("AlarmOut");
                    frmtypeArray[i] = msg.getString("FrameType");
                }
            }

            lscrmsg.setStringArray("AID", aidArray);
            lscrmsg.setStringArray("AlarmOut", AlmoutArray);
            lscrmsg.setStringArray("FrameType", frmtypeArray);
            return lscrmsg;
        }

    }

    /**
     * GPS port status.
     * 
     * @return String Message.
     */
    public IStringMessage gpsPortStatus() {
        final IStringMessage lscrmsg = MessagePool.getStringMessage(
                "GPSPortStatusMessage");
        // A null reply throws at the first getString. Device is taken from the router's connection
        // info, not from the reply.
        final IStringMessage lmsg = ne.returnStatusData(aid, wait);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("Latitude", lmsg.getString("Latitude"));
        lscrmsg.setString("Longitude", lmsg.getString("Longitude"));
        lscrmsg.setString("Altitude", lmsg.getString("Altitude"));
        lscrmsg.setString("UTC", lmsg.getString("UTC"));
        lscrmsg.setString("Mode", lmsg.getString("Mode"));
        lscrmsg.setString("Merit", lmsg.getString("Merit"));
        lscrmsg.setString("Success", lmsg.getString("Success"));
        lscrmsg.setString("Device", pdRouter.getConnectionInfo().getString("DevName"));

        return lscrmsg;
    }

    /**
     * GPS Antenna.
     * 
     * @return String Message.
     */
    public IStringMessage gpsAntennaData() {
        final IStringMessage lscrmsg = MessagePool.getStringMessage(
                "GPSAntennaMessage");
        // Reads parameter data rather than status, and unlike gpsPortStatus takes Device from the
        // reply. A null reply throws at the first getString.
        final IStringMessage lmsg = ne.returnParmData(aid);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("AntennaLength", lmsg.getString("AntennaLength"));
        lscrmsg.setString("AntennaMask", lmsg.getString("AntennaMask"));
        lscrmsg.setString("AntennaMode", lmsg.getString("AntennaMode"));
        lscrmsg.setString("AntennaLatitude", lmsg.getString("AntennaLatitude"));
        lscrmsg.setString("AntennaLongitude", lmsg.getString("AntennaLongitude"));
        lscrmsg.setString("AntennaElevation", lmsg.getString("AntennaElevation"));
        lscrmsg.setString("Device", lmsg.getString("Device"));
        return lscrmsg;
    }

    /**
     * GPS Satellite Tracking.
     * 
     * @return String Message.
     */
    public IStringMessage gpsSatelliteTracking() {
        final IStringMessage lscrmsg = MessagePool.getStringMessage(
                "GpsSatelliteTrackingMessage");

        // Passes true for wait whatever the field holds. The reply's arrays are set on the result
        // under unchanged keys.
        final IStringMessage lmsg = ne.returnStatusData(aid, true);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setStringArray("SatelliteId", lmsg.getStringArray("SatelliteId"));
        lscrmsg.setStringArray("InUse", lmsg.getStringArray("InUse"));
        lscrmsg.setStringArray("CarrierNoiseRatio", lmsg.getStringArray("CarrierNoiseRatio"));
        lscrmsg.setStringArray("Azimuth", lmsg.getStringArray("Azimuth"));
        lscrmsg.setStringArray("Elevation", lmsg.getStringArray("Elevation"));
        lscrmsg.setStringArray("Lock", lmsg.getStringArray("Lock"));
        return lscrmsg;
    }

    /**
     * Input Alarm Configuration.
     * 
     * @return String Message.
     */
    public IStringMessage InputAlarmConfig() {
        final IStringMessage lscrmsg = MessagePool.getStringMessage(
                "InputAlarmConfigMessage");

        // The instance aid's alarm data is copied for three groups, Los, Ais and Err. Each group
        // has a value, a time, two severities and two service-affecting entries, all under
        // identical keys.
        final IStringMessage lmsg = ne.returnAlarmData(aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("Los", lmsg.getString("Los"));
        lscrmsg.setString("LosTime", lmsg.getString("LosTime"));
        lscrmsg.setString("LosSeverity1", lmsg.getString("LosSeverity1"));
        lscrmsg.setString("LosSeverity2", lmsg.getString("LosSeverity2"));
        lscrmsg.setString("LosSerAffect1", lmsg.getString("LosSerAffect1"));
        lscrmsg.setString("LosSerAffect2", lmsg.getString("LosSerAffect2"));
        lscrmsg.setString("Ais", lmsg.getString("Ais"));
        lscrmsg.setString("AisTime", lmsg.getString("AisTime"));
        lscrmsg.setString("AisSeverity1", lmsg.getString("AisSeverity1"));
        lscrmsg.setString("AisSeverity2", lmsg.getString("AisSeverity2"));
        lscrmsg.setString("AisSerAffect1", lmsg.getString("AisSerAffect1"));
        lscrmsg.setString("AisSerAffect2", lmsg.getString("AisSerAffect2"));
        lscrmsg.setString("Err", lmsg.getString("Err"));
        lscrmsg.setString("ErrTime", lmsg.getString("ErrTime"));
        lscrmsg.setString("ErrSeverity1", lmsg.getString("ErrSeverity1"));
        lscrmsg.setString("ErrSeverity2", lmsg.getString("ErrSeverity2"));
        lscrmsg.setString("ErrSerAffect1", lmsg.getString("ErrSerAffect1"));
        lscrmsg.setString("ErrSerAffect2", lmsg.getString("ErrSerAffect2"));
        return lscrmsg;
    }

    /**
     * Card Administration.
     * 
     * @return String Message.
     */
    public IStringMessage CardAdminConfig() {
        final IStringMessage lscrmsg = MessagePool.getStringMessage(
                "CardAdminMessage");

        // The field reset changes later status queries on this instance, even though
        // returnAlarmData below takes no wait argument.
        wait = false;

        // An empty AID asks for alarm data without naming a port. DevName on the result comes from
        // the connection info instead.
        final IStringMessage lmsg = ne.returnAlarmData("");

        final String Freq = lmsg.getString("Freq");

        final String AlmCond = lmsg.getString("AlmCond");
        lscrmsg.setString("Freq", Freq);
        lscrmsg.setString("AlmCond", AlmCond);
        lscrmsg.setString("DevName", pdRouter.getConnectionInfo().getString("DevName"));

        return lscrmsg;
    }

    /**
     * Ethernet Configuration.
     * 
     * @return String Message.
     */
    public IStringMessage EthernetConfig() {
        final IStringMessage lscrmsg = MessagePool.getStringMessage(
                "EtherConfigMessage");

        // As in alarmConfig, this reset carries over to later status queries on this instance.
        wait = false;

        final IStringMessage lmsg = ne.returnParmData("");

        // The local names do not describe their contents. The key strings, which contain spaces,
        // are what tie each read to its write. The Secondary entries are read port first and
        // written address first, which changes nothing because each key is set once.
        final String[] alarm = lmsg.getStringArray("Inactivity Timer");
        final String[] time = lmsg.getStringArray("Network Element IP");
        final String[] sev1 = lmsg.getStringArray("Default Gateway IP");
        final String[] sev2 = lmsg.getStringArray("Subnetwork Network IP");
        final String[] sevAff1 = lmsg.getStringArray("Primary IP Address");
        final String[] sevAff2 = lmsg.getStringArray("Primary Port");
        final String[] Sec_port = lmsg.getStringArray("Secondary Port");
        final String[] Sec_IP = lmsg.getStringArray("Secondary IP Address");
        lscrmsg.setStringArray("Inactivity Timer", alarm);
        lscrmsg.setStringArray("Network Element IP", time);
        lscrmsg.setStringArray("Default Gateway IP", sev1);
        lscrmsg.setStringArray("Subnetwork Network IP", sev2);
        lscrmsg.setStringArray("Primary IP Address", sevAff1);
        lscrmsg.setStringArray("Primary Port", sevAff2);
        lscrmsg.setStringArray("Secondary IP Address", Sec_IP);
        lscrmsg.setStringArray("Secondary Port", Sec_port);

        return lscrmsg;
    }

    /**
     * LogicalView Status.
     * 
     * @return String Message.
     */
    public IStringMessage logicalViewStatus() {

        IStringMessage lscrmsg = null;

        // name and partnr are computed on every call, even for AIDs whose branch uses neither.
        final String name = pdRouter.getConnectionInfo().getString("DevName");
        final String partnr = utils.getToken(1, pdRouter.getConnectionInfo().getString(
                "PartNumber"), "-") + "-" + utils
                        .getToken(2, pdRouter.getConnectionInfo().getString("PartNumber"), "-");

        // Both queries run for every AID. initMsg is read only in the SPAN-A and SPAN-B branches,
        // which throw if it is null.
        final IStringMessage tmpMsg = ne.returnStatusData(aid, wait);
        final IStringMessage initMsg = ne.getInitialConfigInfo();

        // A null status reply makes the method return null. Otherwise a pooled message is returned
        // even when no branch below matches.
        if (tmpMsg != null) {
            lscrmsg = MessagePool.getStringMessage("LogicalViewConfigMessage");

            // These are separate ifs, but each compares aid with a distinct literal, so at most
            // one runs; a null aid throws here. An AID with no branch, such as OPT-3 through OPT-7
            // or COM-1, gets the pooled message with nothing set by this method.
            if (aid.equals("GPS")) {
                lscrmsg.setString("AID", aid);
                lscrmsg.setString("DevName", name);
                lscrmsg.setString("Ensembler", "");
                lscrmsg.setString("Signal", "");
                lscrmsg.setString("Monitor", "");

            }

            if (aid.equals("SPAN-A")) {
                lscrmsg.setString("AID", aid);
                lscrmsg.setString("DevName", name);
                lscrmsg.setString("Ensembler", tmpMsg.getString("Ensembler"));
                lscrmsg.setString("Monitor", tmpMsg.getString("Monitor"));
                lscrmsg.setString("Signal", tmpMsg.getString("Signal"));
                lscrmsg.setString("SpanALos", initMsg.getString("SpanALos"));
            }

            if (aid.equals("SPAN-B")) {
                lscrmsg.setString("AID", aid);
                lscrmsg.setString("DevName", name);
                lscrmsg.setString("Ensembler", tmpMsg.getString("Ensembler"));
                lscrmsg.setString("Monitor", tmpMsg.getString("Monitor"));
                lscrmsg.setString("Signal", tmpMsg.getString("Signal"));
                lscrmsg.setString("SpanBLos", initMsg.getString("SpanBLos"));
            }

            // The RO branches test the name's ending rather than exact names as inputsSummary
            // does, so any name ending in 3100 or 3000 qualifies. On other devices RO-A and RO-B
            // match nothing. ROFrequency comes from the connection info.
            if ((name.endsWith("3100") || name.endsWith("3000")) && (aid
                    .equals("RO-A"))) {
                lscrmsg.setString("AID", aid);
                lscrmsg.setString("DevName", name);
                lscrmsg.setString("Ensembler", tmpMsg.getString("Ensembler"));
                lscrmsg.setString("Monitor", tmpMsg.getString("Monitor"));
                lscrmsg.setString("Signal", tmpMsg.getString("Signal"));
                lscrmsg.setString("ROFrequency", pdRouter.getConnectionInfo().getString("ROFrequency"));

            }

            if ((name.endsWith("3100") || name.endsWith("3000")) && (aid
                    .equals("RO-B"))) {
                lscrmsg.setString("AID", aid);
                lscrmsg.setString("DevName", name);
                lscrmsg.setString("Ensembler", tmpMsg.getString("Ensembler"));
                lscrmsg.setString("Monitor", tmpMsg.getString("Monitor"));
                lscrmsg.setString("Signal", tmpMsg.getString("Signal"));
                lscrmsg.setString("ROFrequency", pdRouter.getConnectionInfo().getString("ROFrequency"));
            }

            // E1, T1 and OPT ports set Ensembler, Monitor and Signal to empty strings, like GPS,
            // instead of reading tmpMsg.
            if (aid.equals("E1-A")) {
                lscrmsg.setString("AID", aid);
                lscrmsg.setString("DevName", name);
                lscrmsg.setString("Ensembler", "");
                lscrmsg.setString("Monitor", "");
                lscrmsg.setString("Signal", "");

            }

            if (aid.equals("E1-B")) {
                lscrmsg.setString("AID", aid);
                lscrmsg.setString("DevName", name);
                lscrmsg.setString("Ensembler", "");
                lscrmsg.setString("Monitor", "");
                lscrmsg.setString("Signal", "");

            }

            if (aid.equals("T1-A")) {
                lscrmsg.setString("AID", aid);
                lscrmsg.setString("DevName", name);
                lscrmsg.setString("Ensembler", "");
                lscrmsg.setString("Monitor", "");
                lscrmsg.setString("Signal", "");

            }

            if (aid.equals("T1-B")) {
                lscrmsg.setString("AID", aid);
                lscrmsg.setString("DevName", name);
                lscrmsg.setString("Ensembler", "");
                lscrmsg.setString("Monitor", "");
                lscrmsg.setString("Signal", "");

            }

            // OPT-1, OPT-2 and OPT-8 also carry the two-token part number built above.
            if (aid.equals("OPT-1")) {
                lscrmsg.setString("AID", aid);
                lscrmsg.setString("DevName", name);
                lscrmsg.setString("PartNumber", partnr);
                lscrmsg.setString("Ensembler", "");
                lscrmsg.setString("Monitor", "");
                lscrmsg.setString("Signal", "");

            }

            if (aid.equals("OPT-2")) {
                lscrmsg.setString("AID", aid);
                lscrmsg.setString("DevName", name);
                lscrmsg.setString("PartNumber", partnr);
                lscrmsg.setString("Ensembler", "");
                lscrmsg.setString("Monitor", "");
                lscrmsg.setString("Signal", "");

            }

            if (aid.equals("OPT-8")) {
                lscrmsg.setString("AID", aid);
                lscrmsg.setString("DevName", name);
                lscrmsg.setString("PartNumber", partnr);
                lscrmsg.setString("Ensembler", "");
                lscrmsg.setString("Monitor", "");
                lscrmsg.setString("Signal", "");

            }
        }

        // May be null, but only when the status reply for aid was null.
        return lscrmsg;

    }
}
