package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.th5500.pd.listeners.RtrvCmdListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Command processor for RTRV-CMD-HIST. Retrieves the user command history
 * from the NE.
 */
public class UserCommandHistory implements ICommand, ITIMEHUB5500 {

    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    private IMessageEnvelope cmdEnvelope;
    String cmdStr = "";
    private CommonUtils utils = null;

    /**
     * Issues RTRV-CMD-HIST to the NE; the response is delivered to
     * returnUserHistory().
     */
    @Override
    public void execute(IMessageEnvelope ame, IObjectMessage aom) {
        // Stored before the envelope check because returnUserHistory() replies to this envelope's
        // return address. When the check fails, no listener is registered, so no reply is sent.
        cmdEnvelope = ame;

        if (!protocolViolation(ame)) {
            router = (IPDRouter) aom.getObject("PDRouter");
            utils = new CommonUtils(router);
            INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");

            IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();

            IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
            lcmd_msg.setString("Command", "RTRV-CMD-HIST");
            lcmd_msg.setString("TID", router.getTid());
            lcmd_msg.setString("AID", "");
            // The listener sends the prepared RTRV-CMD-HIST message and hands the response text to
            // returnUserHistory().
            RtrvCmdListener cmdl = new RtrvCmdListener(this, lcmd_msg, router);
            connectionContext.register(cmdl);
        }
    }

    /**
     * Checks whether the envelope violates the protocol, i.e. has no return
     * address.
     *
     * @param ame The incoming message envelope.
     * @return true if the envelope is invalid.
     */
    private boolean protocolViolation(IMessageEnvelope ame) {
        boolean invalid = false;

        if (ame.getReturnAddress() == null) {
            invalid = true;
        }

        if (invalid) {
            DCILog.error("UserCommandHistory::protocolViolation", "ProtocolViolation",
                    ame.getAddress(), null, null);
            DCILog.debug(ame.showEnvelopeContents());
        }
        return invalid;
    }

    /**
     * Return the User Command History table information to Policy
     *
     * @param adata Return String for User Command History table information
     */
    public void returnUserHistory(String adata) {

        // Depends on execute() having set cmdEnvelope and router. The reply goes to the
        // requester's return address.
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(cmdEnvelope.getReturnAddress());
        IStringMessage lsm = MessagePool.getStringMessage("UserCommandHistoryMessage");

        //Data arrays for the different fields in Command History
        String[] users = new String[1100];
        String[] levels = new String[1100];
        String[] ports = new String[1100];
        String[] timein = new String[1100];
        String[] datein = new String[1100];
        String[] cmds = new String[1100];
        String[] resps = new String[1100];
        String[] timeout = new String[1100];
        String[] dateout = new String[1100];
        String theLine;
        // After parsing, this holds the index of the last record, not the count. Three records
        // leave it at 2, and no records leave it at -1.
        int nrRec = -1;
        // Starts at 1, so every line before the first status line is tried as a first line.
        int lineofRec = 1; //keeps track of which line of the record (multiple lines) we are parsing
        String usr = null;
        String port = null;
        String dt = null;
        String time = null;
        String lvl = null;
        String cmd = null;
        String resp = null;
        String cmddate = null;
        String cmdtime = null;
        boolean begRec = false;
        // Splitting on CR and LF drops empty lines, but lines of only spaces still arrive and
        // become "" after trim.
        StringTokenizer line = new StringTokenizer(adata, "\r\n");

        while (line.hasMoreTokens()) {
            theLine = line.nextToken();
            theLine = theLine.trim();

            // TL1 framing lines are skipped here. They do not advance lineofRec.
            if (theLine.startsWith("\"") || theLine.startsWith("*/") || theLine.startsWith("/*") || theLine.startsWith(";")) {
                continue;
            } else {
                begRec = false;

                try {
                    String chkLn = theLine;
                    StringTokenizer chkSt = new StringTokenizer(chkLn);
                    // Throws on a blank line. The catch below skips that line without changing
                    // lineofRec.
                    String tkn1 = chkSt.nextToken();
                    String tkn2 = "";
                    if (chkSt.hasMoreTokens()) {
                        tkn2 = chkSt.nextToken();
                    }

                    //Check for the a status field(s) in the first two lines of a record -  1 or 2 line Status field is supported
                    if (tkn1.equals("N") || tkn1.equals("A") || tkn1.equals("S") || tkn1.equals("U") || tkn2.equals("N") || tkn2.equals("A") || tkn2.equals("S") || tkn2.equals("U")) {
                        lineofRec = 1;
                    }
                    if (lineofRec == 1) {

                        //get the status fields and check them for one status field or two status fields
                        String chkLine = theLine;
                        StringTokenizer chkSt1 = new StringTokenizer(chkLine);

                        String tk1 = chkSt1.nextToken();
                        // A first line needs at least four tokens, or five when the second token
                        // is a status letter. A shorter line throws before nrRec is incremented,
                        // so no record is counted.
                        String tk2 = chkSt1.nextToken();
                        chkSt1.nextToken();
                        chkSt1.nextToken();
                        String tk5 = "";

                        if (tk2.equals("N") || tk2.equals("A") || tk2.equals("S") || tk2.equals("U")) {
                            tk5 = chkSt1.nextToken();
                        }

                        // Needed because lineofRec can still be 1 from the start or after a failed
                        // line. A line without a status letter is then ignored.
                        if (tk1.equals("N") || tk1.equals("A") || tk1.equals("S") || tk1.equals("U") || tk2.equals("N") || tk2.equals("A") || tk2.equals("S") || tk2.equals("U")) {
                            // Incremented before the field reads. If a read throws, the slot keeps
                            // nulls and lineofRec stays 1.
                            nrRec++;
                            String ln = theLine;
                            StringTokenizer st = new StringTokenizer(ln);

                            // When tk2 is a status letter, the first token goes to users and the
                            // next four go to level, port, date and time. Otherwise the first four
                            // tokens fill those fields and users stays null.
                            if (!tk5.equals("")) { //only true when the state field is two lines
                                usr = st.nextToken();
                                users[nrRec] = usr; //add the data to the array
                            }

                            lvl = st.nextToken();
                            levels[nrRec] = lvl;

                            port = st.nextToken();
                            ports[nrRec] = port;

                            dt = st.nextToken();
                            datein[nrRec] = dt;

                            time = st.nextToken();
                            timein[nrRec] = time;

                            //go to the next line of the record on the next iteration
                            lineofRec++;
                        }
                    } else if (lineofRec == 2) { //grab the command string on the 2nd line of the record
                        String ln = theLine;
                        cmd = ln;
                        // The whole trimmed line is kept as the command, spaces included.
                        cmds[nrRec] = cmd;

                        //go to the next line of the record on the next iteration
                        lineofRec++;
                    } else if (lineofRec == 3) { //grab the command execution date time information from the 3rd line
                        String ln = theLine;
                        StringTokenizer st = new StringTokenizer(ln);
                        // The first token is skipped; the date and time are the second and third
                        // tokens.
                        st.nextToken();

                        cmddate = st.nextToken();
                        dateout[nrRec] = cmddate;

                        cmdtime = st.nextToken();
                        timeout[nrRec] = cmdtime;

                        //go to the next line of the record on the next iteration
                        lineofRec++;
                    } else if (lineofRec == 4) { //  grab the command response from the last line of the record - if present
                        String ln = theLine;
                        StringTokenizer st = new StringTokenizer(ln);
                        // The first two tokens are skipped; the third is the response. After this
                        // line, lineofRec is 5, so further lines are ignored until the next status
                        // line.
                        st.nextToken();
                        st.nextToken();
                        resp = st.nextToken();
                        resps[nrRec] = resp;

                        lineofRec++;
                    }
                } catch (NoSuchElementException e) {
                    // The line is printed to stdout and parsing continues with lineofRec
                    // unchanged.
                    System.out.println("COMMAND RESPONSE FAILED..." + theLine);
                }

            }
        }//while
        lsm.setString("CommandHistTotalRecords", Integer.toString(nrRec));

        // Fields a partial record never reached are still null and are sent as "". If both parts
        // of a time are missing, the time is sent as " ".
        for (int i = 0; i <= nrRec; i++) {
            if (levels[i] == null) {
                levels[i] = "";
            }
            if (ports[i] == null) {
                ports[i] = "";
            }
            if (cmds[i] == null) {
                cmds[i] = "";
            }
            if (users[i] == null) {
                users[i] = "";
            }
            if (resps[i] == null) {
                resps[i] = "";
            }
            if (datein[i] == null) {
                datein[i] = "";
            }
            if (timein[i] == null) {
                timein[i] = "";
            }
            if (dateout[i] == null) {
                dateout[i] = "";
            }
            if (timeout[i] == null) {
                timeout[i] = "";
            }

            // Keys are numbered from 0, for example CommandHistLevel0 up to
            // CommandHistLevel<nrRec>.
            lsm.setString("CommandHistLevel" + i, levels[i]);
            lsm.setString("CommandHistPorts" + i, ports[i]);
            lsm.setString("CommandHistCommand" + i, cmds[i]);
            lsm.setString("CommandHistResponse" + i, resps[i]);
            lsm.setString("CommandHistUser" + i, users[i]);
            lsm.setString("CommandHistTimeIn" + i, datein[i] + " " + timein[i]);
            lsm.setString("CommandHistTimeOut" + i, dateout[i] + " " + timeout[i]);
        }
        lme.addMessage(lsm);
        router.update(lme);
    } // END: returnUserHistory
}
