package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;

import java.util.StringTokenizer;

/**
 * Each set method compares the requested values in msg with the stored values in pd. For each
 * difference it sends a TL1 SET command through a SetListener registered on the connection, then
 * queues a delayed RTRV to read the result back.
 */
public class TL1SetCommands implements ISSU2000 {
    private IPDRouter router = null;
    private String tid = null;
    private IConnectionContext connectionContext = null;
    private CommonUtils utils = null;

    public void setPrmtrOutjccPort(IStringMessage msg, IStringMessage pd) {
        boolean bDifferent = false;
        boolean moduleStatusChanged = false;
        String port = null;

        String PState = "";
        String MdncPrsn = "";
        String ChrgPmpBias = "";
        String LineComp = "";

        String[] pstateS = msg.getStringArray("Status");
        String[] pstateR = pd.getStringArray("Status");

        String[] linecompS = msg.getStringArray("LineComp");
        String[] linecompR = pd.getStringArray("LineComp");
        boolean lineComp = true;

        // Indexes 0 to 19 are read unchecked, so both Status arrays, and both LineComp arrays when
        // present, need at least 20 entries.
        for (int i = 0; i < 20; i++) {
            bDifferent = false;
            PState = "";
            LineComp = "";

            if (isStringDifferent(pstateS[i], pstateR[i])) {
                // A port that currently reads FAULTED only accepts a change to DISABLED. Any other
                // requested state is dropped, though a LineComp change for the same port is still
                // sent.
                if (pstateR[i].equalsIgnoreCase("FAULTED")) {
                    if (pstateS[i].equalsIgnoreCase("DISABLED")) {
                        PState = pstateS[i];
                        bDifferent = true;
                        moduleStatusChanged = true;
                    }
                }
                else {
                    PState = pstateS[i];
                    bDifferent = true;
                    moduleStatusChanged = true;
                }
            }

            if (linecompS != null && linecompR != null) {
                if (isStringDifferent(linecompS[i], linecompR[i])) {
                    LineComp = linecompS[i];
                    bDifferent = true;
                }
            }
            else {
                // If either message has no LineComp array, Parm2 to Parm4 are left off every
                // port's command.
                lineComp = false;
            }

            if (bDifferent) {
                port = null;
                // The port number is zero-padded to two digits and 1-based: i=0 gives "-01", i=8
                // gives "-09", i=9 gives "-10", i=19 gives "-20".
                if (i < 9) {
                    port = "-0" + Integer.toString(i + 1);
                }
                else {
                    port = "-" + Integer.toString(i + 1);
                }

                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-OUTJCC");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", msg.getString("AID") + port);
                // ON/OFF mapping runs after the FAULTED check. When only LineComp changed, PState
                // stays empty and Parm1 is sent empty.
                if (PState.equalsIgnoreCase("ENABLED"))
                    PState = "ON";

                if (PState.equalsIgnoreCase("DISABLED"))
                    PState = "OFF";

                ltl_msg.setString("Parm1", PState);
                if (lineComp) {
                    // MdncPrsn and ChrgPmpBias are never assigned, so Parm2 and Parm3 always go
                    // out empty and only Parm4 carries a value.
                    ltl_msg.setString("Parm2", MdncPrsn);
                    ltl_msg.setString("Parm3", ChrgPmpBias);
                    ltl_msg.setString("Parm4", LineComp);
                }

                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTJCC", msg.getString("AID") + port);

                // moduleStatusChanged is not reset per port. Once one port's state changes, every
                // later port that sends a command also queues RTRV-LED.
                if (moduleStatusChanged) {
                    // RTRV-LED is addressed with at most the first five characters of the AID;
                    // shorter AIDs are used whole.
                    if (msg.getString("AID").length() > 5)
                        utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID").substring(0, 5));
                    else
                        utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID"));
                }
            }
        }
    }

    public void setPrmtrOutE12048Module(IStringMessage msg, IStringMessage pd) {
        boolean ktAttr = msg.getString("SoftwarePart").equals("14313292-000-5")
                && msg.getString("SoftwareRevision").equalsIgnoreCase("B.00");
        boolean bDifferent = false;
        boolean moduleStatusChanged = false;

        String PState = "";
        String Bypass = "";
        String ZS = "";
        String Signal = "";
        String Squelch = "";

        String Mode = "";
        String Crc = "";
        String Ssm = "";
        String SsmBit = "";

        String pstateS = msg.getString("E12048PState");
        String pstateR = pd.getString("E12048PState");

        String bypassS = msg.getString("E12048Bypass");
        String bypassR = pd.getString("E12048Bypass");

        String zsS = msg.getString("E12048ZS");
        String zsR = pd.getString("E12048ZS");

        String signalS = msg.getString("Signal");
        String signalR = pd.getString("Signal");

        String squelchS = msg.getString("Squelch");
        String squelchR = pd.getString("Squelch");

        String nmframe = msg.getString("E12048Mode");
        String omframe = pd.getString("E12048Mode");
        String ncrc = msg.getString("E12048Crc");
        String ocrc = pd.getString("E12048Crc");
        String nssm = msg.getString("E12048Ssm");
        String ossm = pd.getString("E12048Ssm");
        String nssmbit = msg.getString("E12048SsmBit");
        String ossmbit = pd.getString("E12048SsmBit");

        if (isStringDifferent(pstateS, pstateR)) {
            // Values other than DISABLED or ENABLED leave PState empty but still count as a change
            // and still trigger the LED retrieval.
            if (pstateS.equals("DISABLED"))
                PState = "OFF";
            else if (pstateS.equals("ENABLED")) PState = "ON";

            bDifferent = true;
            moduleStatusChanged = true;
        }

        if (isStringDifferent(bypassS, bypassR)) {
            if (bypassS.equals("DISABLED"))
                Bypass = "OFF";
            else if (bypassS.equals("ENABLED")) Bypass = "ON";

            bDifferent = true;
        }

        if (isStringDifferent(zsS, zsR)) {
            ZS = zsS;
            bDifferent = true;
        }

        if (isStringDifferent(signalS, signalR)) {
            Signal = signalS;
            bDifferent = true;
        }

        if (isStringDifferent(squelchS, squelchR)) {
            Squelch = squelchS;
            bDifferent = true;
        }
        // The frame coding fields are compared only when frame coding is enabled for this software
        // revision and part. Without it, changes to them neither mark the module different nor are
        // sent.
        if (CommonUtils.isFrameCodingEnabled(msg.getString("SoftwareRevision"), msg.getString("SoftwarePart"))) {
        if (isStringDifferent(nmframe, omframe)) {
            Mode = nmframe;
            bDifferent = true;
        }

        if (isStringDifferent(ncrc, ocrc)) {
            Crc = ncrc;
            bDifferent = true;
        }

        if (isStringDifferent(nssm, ossm)) {
            Ssm = nssm;
            bDifferent = true;
        }

        if (isStringDifferent(nssmbit, ossmbit)) {
            SsmBit = nssmbit;
            bDifferent = true;
        }
        }
        // One command covers the whole module. Fields that did not change are sent as empty
        // strings.
        if (bDifferent) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-OUTE12048");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", msg.getString("AID"));
            ltl_msg.setString("Parm1", PState);
            ltl_msg.setString("Parm2", Bypass);
            ltl_msg.setString("Parm3", ZS);
            ltl_msg.setString("Parm4", Signal);
            ltl_msg.setString("Parm5", Squelch);
            // This repeats the check above so that Parm6 to Parm9 are added only when their values
            // were compared.
            if (CommonUtils.isFrameCodingEnabled(msg.getString("SoftwareRevision"), msg.getString("SoftwarePart"))) {
            ltl_msg.setString("Parm6", Mode); // E12048Mode
            ltl_msg.setString("Parm7", Crc); // E12048Crc
            ltl_msg.setString("Parm8", Ssm); // E12048Ssm
            ltl_msg.setString("Parm9", SsmBit); // E12048SsmBit
            }

            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);

            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", msg.getString("AID"));

            if (moduleStatusChanged) {
                if (msg.getString("AID").length() > 5) {
                    utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID").substring(0, 5));
                }
                else {
                    utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID"));
                }
            }
        }
    }

    public void setOutPqlE12048Module(IStringMessage msg, IStringMessage pd) {
        boolean bDifferent = false;


        String newpstate = msg.getString("E12048SsmOverride");
        String oldpstate = pd.getString("E12048SsmOverride");
        String newstateval = "";

        StringTokenizer newstate;
        try
        {
           // Only the text before the first '-' is compared with the stored override; for "X-Y"
           // the value compared is "X". A null value throws from the constructor and an empty one
           // throws from nextToken(); both are caught, leave newstateval null, and no command is
           // sent.
           newstate = new StringTokenizer(newpstate, "-");
           newstateval = newstate.nextToken();
        }
        catch (Exception e)
        {
            newstateval = null;
        }

        if ( (newstateval != null) && (isStringDifferent(newstateval, oldpstate)) )
        {
           bDifferent = true;
        }

        String PState = newpstate;

        if ( bDifferent )
        {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-OUT-PQL");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", msg.getString("AID"));
            // strip - part with SsmValue
            StringTokenizer st = new StringTokenizer(PState, "-");
            String str = st.nextToken();
            ltl_msg.setString("Parm1", str);

            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);

            utils.issueDelayedRtrvCommand("RTRV-OUT-PQL", msg.getString("AID"));

        }

    }


    public void setPrmtrOutE12048Port(IStringMessage msg, IStringMessage pd) {
        boolean bDifferent = false;
        boolean moduleStatusChanged = false;
        String port = null;

        String PState = "";
        String Bypass = "";
        String ZS = "";
        String Signal = "";
        String Squelch = "";
        String GSM = "";

        String[] pstateS = msg.getStringArray("E12048PState");
        String[] pstateR = pd.getStringArray("E12048PState");

        String bypassS = msg.getString("E12048Bypass");
        String bypassR = pd.getString("E12048Bypass");

        String zsS = msg.getString("E12048ZS");
        String zsR = pd.getString("E12048ZS");

        String[] signalS = msg.getStringArray("Signal");
        String[] signalR = pd.getStringArray("Signal");

        String[] squelchS = msg.getStringArray("Squelch");
        String[] squelchR = pd.getStringArray("Squelch");

        boolean squelch = true;

        // Bypass and ZS are single values compared on every pass. If either changed, all 20 ports
        // get a command carrying it, even with no per-port change.
        for (int i = 0; i < 20; i++) {
            bDifferent = false;
            PState = "";
            Bypass = "";
            ZS = "";
            Signal = "";
            Squelch = "";

            if (isStringDifferent(pstateS[i], pstateR[i])) {
                if (pstateS[i].equals("DISABLED"))
                    PState = "OFF";
                else if (pstateS[i].equals("ENABLED")) PState = "ON";

                bDifferent = true;
                moduleStatusChanged = true;
            }

            if (isStringDifferent(bypassS, bypassR)) {
                // Unlike the module-level command, Bypass is passed through here without ON/OFF
                // mapping.
                Bypass = bypassS;
                bDifferent = true;
            }

            if (isStringDifferent(zsS, zsR)) {
                ZS = zsS;
                bDifferent = true;
            }

            if (isStringDifferent(signalS[i], signalR[i])) {
                Signal = signalS[i];
                bDifferent = true;
            }

            if (isStringDifferent(squelchS[i], squelchR[i])) {
                Squelch = squelchS[i];
                bDifferent = true;
            }

            if (bDifferent) {
                port = null;
                if (i < 9) {
                    port = "-0" + Integer.toString(i + 1);
                }
                else {
                    port = "-" + Integer.toString(i + 1);
                }

                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-OUTE12048");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", msg.getString("AID") + port);
                ltl_msg.setString("Parm1", PState);
                ltl_msg.setString("Parm2", Bypass);
                ltl_msg.setString("Parm3", ZS);
                ltl_msg.setString("Parm4", Signal);
                ltl_msg.setString("Parm5", Squelch);

                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                // Retrieval uses the module AID without the port suffix, so it runs once for each
                // changed port.
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", msg.getString("AID"));

                if (moduleStatusChanged) {
                    if (msg.getString("AID").length() > 5)
                        utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID").substring(0, 5));
                    else
                        utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID"));
                }
            }
        }
    }

    public void setPrmtrComm(IStringMessage msg, IStringMessage pd) {

        boolean bDifferent = false;

        String Parm1 = null;
        String Parm2 = "";
        String Parm3 = "";
        String Parm4 = "";
        String Parm5 = "";
        String Parm6 = "";
        String[] aids = new String[5];
        String[] sAid = new String[3];

        String[] baudrateS = msg.getStringArray("BaudRate");
        String[] baudrateR = pd.getStringArray("BaudRate");
        String[] ehcoS = msg.getStringArray("Echo");
        String[] ehcoR = pd.getStringArray("Echo");
        String[] EOLS = msg.getStringArray("EOL");
        String[] EOLR = pd.getStringArray("EOL");
        String[] modeS = msg.getStringArray("Mode");
        String[] modeR = pd.getStringArray("Mode");
        String[] timeoutS = msg.getStringArray("Timeout");
        String[] timeoutR = pd.getStringArray("Timeout");

        // Indexes 0 to 4 map to COML, COMA, COMB, TELNET and TL1, so each per-port array needs at
        // least five entries.
        for (int i = 0; i < (aids.length); i++) {

            bDifferent = false;
            Parm1 = "";
            Parm2 = "";
            Parm3 = "";
            Parm4 = "";
            Parm5 = "";
            Parm6 = "";

            //Timeout
            if (isStringDifferent(timeoutS[i], timeoutR[i])) {
                Parm6 = timeoutS[i];
                bDifferent = true;
            }

            //Mode
            if (isStringDifferent(modeS[i], modeR[i])) {
                Parm5 = modeS[i];
                bDifferent = true;
            }

            //EOL
            if (isStringDifferent(EOLS[i], EOLR[i])) {
                Parm4 = EOLS[i];
                bDifferent = true;
            }

            if (isStringDifferent(ehcoS[i], ehcoR[i])) {
                Parm3 = ehcoS[i];
                bDifferent = true;
            }

            if (isStringDifferent(baudrateS[i], baudrateR[i])) {
                Parm2 = baudrateS[i];
                bDifferent = true;
            }

            if (i == 0)
                Parm1 = "COML";

            if (i == 1)
                Parm1 = "COMA";

            if (i == 2)
                Parm1 = "COMB";

            if (i == 3)
                Parm1 = "TELNET";

            if (i == 4)
                Parm1 = "TL1";

            // The local Parm2 to Parm6 are sent as message Parm1 to Parm5. Local Parm1 is the port
            // name and also becomes the final AID, replacing "S1A02".
            if (bDifferent) {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-COMM");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", "S1A02");
                ltl_msg.setString("CommunicationsCardAID", Parm1);
                ltl_msg.setString("Parm1", Parm2);
                ltl_msg.setString("Parm2", Parm3);
                ltl_msg.setString("Parm3", Parm4);
                ltl_msg.setString("Parm4", Parm5);
                ltl_msg.setString("Parm5", Parm6);
                ltl_msg.setString("AID", Parm1);
                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                // With RADIUS disabled, all communication ports are read back with "ALL". With
                // RADIUS enabled, only the port just set is read back.
                if (!SynCraftConfig.isRadiusEnabled()) {
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-COMM", "ALL");
                }
                else {
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-COMM", Parm1);
                }
            }
        }
        // Parm5 used for Telnet Timeout

        Parm1 = "";
        Parm2 = "";
        Parm3 = "";
        Parm4 = "";
        Parm5 = "";
        Parm1 = "TELNET";
        Parm6 = "";
        // TelnetTimeout is a separate field from the per-port Timeout array. If both changed,
        // TELNET gets two commands.
        String newtimeoutS = msg.getString("TelnetTimeout");
        String oldtimeoutR = pd.getString("TelnetTimeout");
        bDifferent = false;

        if (isStringDifferent(newtimeoutS, oldtimeoutR)) {
            Parm6 = newtimeoutS;
            bDifferent = true;
        }
        if (bDifferent) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-COMM");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", "S1A02");
            ltl_msg.setString("CommunicationsCardAID", Parm1);
            ltl_msg.setString("Parm1", Parm2);
            ltl_msg.setString("Parm2", Parm3);
            ltl_msg.setString("Parm3", Parm4);
            ltl_msg.setString("Parm4", Parm5);
            ltl_msg.setString("Parm5", Parm6);
            ltl_msg.setString("AID", Parm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);

            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-COMM", "ALL");
            }
            else {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-COMM", Parm1);
            }
        }

        // Parm5 used for TL1 Timeout

        Parm1 = "TL1";
        Parm6 = "";
        // TL1Timeout is handled like TelnetTimeout. Parm2 to Parm5 are still empty from the TELNET
        // step, so only the timeout is sent.
        newtimeoutS = msg.getString("TL1Timeout");
        oldtimeoutR = pd.getString("TL1Timeout");
        bDifferent = false;

        if (isStringDifferent(newtimeoutS, oldtimeoutR)) {
            Parm6 = newtimeoutS;
            bDifferent = true;
        }
        if (bDifferent) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-COMM");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", "S1A02");
            ltl_msg.setString("CommunicationsCardAID", Parm1);
            ltl_msg.setString("Parm1", Parm2);
            ltl_msg.setString("Parm2", Parm3);
            ltl_msg.setString("Parm3", Parm4);
            ltl_msg.setString("Parm4", Parm5);
            ltl_msg.setString("Parm5", Parm6);
            ltl_msg.setString("AID", Parm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);

            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-COMM", "ALL");

            }
            else {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-COMM", Parm1);
            }
        }

    }

    public void setPrmtrEltime(IStringMessage msg, IStringMessage pd) {
        String Parm1 = null;
        String newstate = msg.getString("AlarmElevation");
        String oldstate = pd.getString("AlarmElevation");

        // "Disabled" in any case is treated as "0" on both sides, so "Disabled" against "0" is not
        // a change and the command sends "0". A null value on either side throws here.
        if (oldstate.equalsIgnoreCase("Disabled"))
        {
           oldstate = "0";
        }
        if (newstate.equalsIgnoreCase("Disabled"))
        {
           newstate = "0";
        }
        if (isStringDifferent(newstate, oldstate))
        {
           Parm1 = newstate;
        }
        // Parm1 stays null unless the value changed, and null means no command is sent.
        if (Parm1 != null) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-ELTIME");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", msg.getString("AID"));
            ltl_msg.setString("Parm1", Parm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);

            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", msg.getString("AID"));
        }
    }

}
