package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * Wait for a response to an RTRV.
 * 
 * @see com.telvenix.dci.sm.pd.listeners.TLListener
 */
public class RtrvListener extends TLListener {

    public RtrvListener(IStringMessage atl1Cmd, IPDRouter apdr) {

        listName = "RtrvListener";
        tl1Command_Message = atl1Cmd;
        pdRouter = apdr;
        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();
        // No other member here reads or writes setcmd.
        setcmd = false;

        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false); // one use only
    }

    /**
     * Process incomming TL1 message as an event of a response. When a response
     * is processed it will be stored in the networkElement object. Note the
     * CTAG is checked to verify that it was this object that initiated this
     * TL1 command.
     * 
     * @param IStringMessage
     *            atl1rsp -- Tl1 Response
     * @see IStringMessage
     * @return <true> if sucessful, <false> if not
     */
    public boolean processResponse(IStringMessage atl1rsp) {

        if (atl1rsp.getString("CTAG").equals(this_ctag)) {

            timer.stop();

            // Only a partial block restarts the wait; IP or RTRV statuses are handled as final
            // responses.
            if (atl1rsp.getString("More").equalsIgnoreCase("TRUE")) {

                timer.restart(); // Wait for another response
                return false; // handle as event by return false
            }

            // Check for success before requesting the autonomous listener
            // release
            if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {

                String aid = tl1Command_Message.getString("AID");
                String addr = null;
                // ALL or an empty AID name no single unit, so the connection name is logged as the
                // address.
                if (aid.equalsIgnoreCase("ALL"))
                    addr = networkElement.getConnectionName();
                else if (aid.equals(""))
                    addr = networkElement.getConnectionName();
                else
                    addr = aid;
                
                String command = tl1Command_Message.getString("Command");
                // With no Command entry the failure is not logged.
                if (command != null) {
					// Failures of the commands listed here are not logged.
					if (!command.equalsIgnoreCase("RTRV-STATUS-SYNCE") &&
							!command.equalsIgnoreCase("RTRV-PRMTR-SYNCE") &&
							!command.equalsIgnoreCase("RTRV-STATUS-PTP-MGMT-MESSAGE")&&
							!command.equalsIgnoreCase("RTRV-PRMTR-TWOSTEP")&&
							!command.equalsIgnoreCase("RTRV-PRMTR-PROFILE")&&
							!command.equalsIgnoreCase("RTRV-PRMTR-MTIE-CALC")&&
							!command.equalsIgnoreCase("RTRV-PRMTR-GNSS")&&
							!command.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT")&&
							!command.equalsIgnoreCase("RTRV-PRMTR-SSM-OPTION")) {
						DCILog.warning("RtrvListener::processResponse", "CommandFailure", tl1Command,
								atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), addr);
					}
				}
            }

            // The stored and notified response carries the AID and Command of the request.
            atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
            atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
            // Stored even when the command failed, so the network element sees failed responses
            // too.
            networkElement.setDataFromRtrvCmd(atl1rsp);

            notifyACWithResponse(atl1rsp);
            return true;
        }

        return false;
    }

    /**
     * Following the same protocol as the TL1Processor we can pack the command
     * with an CTAG and then return it to the pdRouter for processing.
     * 
     * @return String -- Tl1 command
     */
    public String getTLCommand() {

        // Builds Command:TID:AID:CTAG; from the request.
        StringBuffer lsb = new StringBuffer(tl1Command_Message
                .getString("Command"));

        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");
        lsb.append(this_ctag);
        lsb.append(";");
        tl1Command = lsb.toString();

        notifyACWithCommand(tl1Command);

        timer.start();
        return tl1Command;
    }
}
