/*
 * Issues a retrieval command with up to six comma-separated parameters and returns the resulting
 * Data field to an IData callback. The router and network element come from an IObjectMessage
 * under the keys "PDRouter" and "NetworkElement". getTLCommand builds
 * "Command:TID:AID:CTAG::params;", notifies the AC and starts a one-shot timer of 600 seconds. The
 * first response with this CTAG is final: processResponse stops the timer, calls returnData with
 * the Data field whatever the status, and logs a warning when the status is not COMPLD.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.IData;

import javax.swing.Timer;

/**
 * This listener uses a generic IData interface during the callback.
 */
public class RtrvPerfListener extends TLListener {
    // attributes
    private IData red = null;

    // Class Constructors
    public RtrvPerfListener(IData ared, IStringMessage amsg, IObjectMessage aom) {
        red = ared;
        // The casts require the object message to hold an IPDRouter and an INetworkElement under
        // these keys; any other type throws ClassCastException here.
        pdRouter = (IPDRouter )aom.getObject("PDRouter");
        connNumber = pdRouter.getConnNumber();
        networkElement = (INetworkElement )aom.getObject("NetworkElement");
        tl1Command_Message = amsg;

        listName = "RtrvPerfListener";
        // This overrides the inherited timeout before the Timer is built, giving a 600 000 ms
        // wait.
        timeout = 600;
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
    }

    // Class Methods
    // Process the results of the command
    @Override
    public boolean processResponse(IStringMessage atl1rsp) {
        // No intermediate status is checked here, so the first response carrying this CTAG
        // completes the command.
        if (atl1rsp.getString("CTAG").equals(this_ctag)) {
            timer.stop();

            if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
                red.returnData(atl1rsp.getString("Data"));
            } else {
                // The callback receives the Data field even on failure, so the IData receiver gets
                // a returnData call for every final response.
                red.returnData(atl1rsp.getString("Data"));
                DCILog.warning("RtrvPerfListener::processResponse", "CommandFailure", tl1Command,
                      atl1rsp.getString("Status"),  atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
            }

            notifyACWithResponse(atl1rsp);

            return true;
      }
      return false;

    }

    // Generate the command string
    public String getTLCommand() {
        // Format:
        // Command:TID:AID:CTAG::[Parm1[,Parm2...[,Parm6]]];

        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));

        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");
        lsb.append(this_ctag);
        // "::" is always appended, so with no parameters the command ends "CTAG::;".
        lsb.append("::");

        // The highest non-empty ParmN sets how many parameters are sent, and every lower one is
        // included even if empty. With Parm1 "A", Parm2 empty, Parm3 "C" and the rest empty, the
        // output is "A,,C". Each field checked must be non-null, because equalsIgnoreCase is
        // called on it.
        if (!tl1Command_Message.getString("Parm6").equalsIgnoreCase("")) {
            lsb.append(tl1Command_Message.getString("Parm1"));
            lsb.append(","+tl1Command_Message.getString("Parm2"));
            lsb.append(","+tl1Command_Message.getString("Parm3"));
            lsb.append(","+tl1Command_Message.getString("Parm4"));
            lsb.append(","+tl1Command_Message.getString("Parm5"));
            lsb.append(","+tl1Command_Message.getString("Parm6"));
        } else if (!tl1Command_Message.getString("Parm5").equalsIgnoreCase("")) {
            lsb.append(tl1Command_Message.getString("Parm1"));
            lsb.append(","+tl1Command_Message.getString("Parm2"));
            lsb.append(","+tl1Command_Message.getString("Parm3"));
            lsb.append(","+tl1Command_Message.getString("Parm4"));
            lsb.append(","+tl1Command_Message.getString("Parm5"));
        } else if (!tl1Command_Message.getString("Parm4").equalsIgnoreCase("")) {
            lsb.append(tl1Command_Message.getString("Parm1"));
            lsb.append(","+tl1Command_Message.getString("Parm2"));
            lsb.append(","+tl1Command_Message.getString("Parm3"));
            lsb.append(","+tl1Command_Message.getString("Parm4"));
        } else if (!tl1Command_Message.getString("Parm3").equalsIgnoreCase("")) {
            lsb.append(tl1Command_Message.getString("Parm1"));
            lsb.append(","+tl1Command_Message.getString("Parm2"));
            lsb.append(","+tl1Command_Message.getString("Parm3"));
        } else if (!tl1Command_Message.getString("Parm2").equalsIgnoreCase("")) {
            lsb.append(tl1Command_Message.getString("Parm1"));
            lsb.append(","+tl1Command_Message.getString("Parm2"));
        } else if (!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")) {
            lsb.append(tl1Command_Message.getString("Parm1"));
        }

        lsb.append(";");
        tl1Command = lsb.toString();
        notifyACWithCommand(tl1Command);
        timer.start();

        // Unlike the trimming listeners, this returns the command text unchanged.
        return tl1Command;
    }
}
