/*
 * Builds a log-retrieval command from a request message and gathers the reply for a
 * GetSystemEvents caller. The constructor maps the request's Type and AID into command fields and
 * arms a two-minute single-shot timer. getTLCommand sends the command and starts that timer.
 * processResponse matches replies by CTAG, restarts the timer on in-progress or partial replies,
 * and hands the final Data to returnEventData, or null on failure. If the timer fires first,
 * actionPerformed reports null to the caller and unregisters the listener.
 */
package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.tp.pd.commands.GetSystemEvents;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class RtrvLogListener extends TLListener implements ITIMEPROVIDER
{
    /**
     * Receiver of the result; every ending path, whether success, failure or timeout, calls its
     * returnEventData with true as the second argument.
     */
    private GetSystemEvents     events        = null;
    private String              type          = null;
    private String              aid           = null;
    private String              number        = null;
    private String              tid           = null;

    public RtrvLogListener(GetSystemEvents events, IObjectMessage objects, IStringMessage message)
    {
        this.events = events;

        pdRouter = (IPDRouter) objects.getObject("PDRouter");

        connNumber = pdRouter.getConnNumber();

        networkElement = (INetworkElement) objects.getObject("NetworkElement");

        tl1Command_Message = message;

        String listType = message.getString("Type");

        // Alarms and Events are matched ignoring case, and any other Type becomes ALL; the message
        // must carry a Type, since a null value throws here.
        if (listType.equalsIgnoreCase("Alarms"))
        {
            type = "ALM";
        }
        else if (listType.equalsIgnoreCase("Events"))
        {
            type = "EVT";
        }
        else
        {
            type = "ALL";
        }

        String aidArg = message.getString("AID");

        // A missing AID and the exact value All AIDs both select ALL; any other value is put into
        // the command unchanged.
        if (aidArg == null)
        {
            aid = "ALL";
        }
        else if (aidArg.equals("All AIDs"))
        {
            aid = "ALL";
        }
        else
        {
            aid = aidArg;
        }

        number = message.getString("LogData");

        listName = "RtrvLogListener";

        // Uses a fixed 120000 ms, two minutes, instead of the timeout field used by the other
        // listeners; non-repeating, so it fires once unless restarted.
        timer = new Timer(120000, this);

        timer.setRepeats(false);
    }

    @Override
    public boolean processResponse(IStringMessage response)
    {
        // Replies to other commands also arrive here; only one whose CTAG equals this listener's
        // tag is handled, and anything else returns false untouched.
        if (response.getString("CTAG").equals(this_ctag))
        {
            timer.stop();

            // IP status rearms the timer for another two minutes and returns false, so nothing is
            // delivered to the caller yet.
            if (response.getString("Status").equalsIgnoreCase("IP"))
            {
                timer.restart();
                return false;
            }

            // Both COMPLD and RTRV count as success; any other status delivers null to the caller
            // and logs the status and error code.
            if (!response.getString("Status").equalsIgnoreCase("COMPLD")
                    && !response.getString("Status").equalsIgnoreCase("RTRV"))
            {
                events.returnEventData(null, true);

                DCILog.warning("RtrvLogListener::processResponse", "CommandFailure", tl1Command,
                        response.getString("Status"), response.getString("ErrCode"), networkElement
                                .getConnectionName());
            }
            else
            {
                // more data is still to come
                if (response.getString("More").equalsIgnoreCase("TRUE"))
                {
                    // Each More=TRUE reply rearms the timer and is not delivered, so only the Data
                    // of the last reply reaches returnEventData.
                    timer.restart();
                    return false;
                }

                // return the whole dataset
                events.returnEventData(response.getString("Data"), true);
            }

            notifyACWithResponse(response);

            return true;
        }

        return false;
    }

    @Override
    public String getTLCommand()
    {
        StringBuilder command = new StringBuilder();

        // Example with TID NE1, AID ALL, tag 7 and type ALM: RTRV-LOG:NE1:ALL:7::ALM; this_ctag
        // must be the tag replies will carry, since processResponse matches on it.
        command.append("RTRV-LOG:").append(pdRouter.getTid()).append(":").append(aid).append(":").append(this_ctag)
                .append("::").append(type).append(";");

        tl1Command = command.toString();

        notifyACWithCommand(tl1Command);

        // The timer starts only after the command is built and announced, so the two-minute wait
        // covers the reply alone.
        timer.start();

        return tl1Command;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Timeout path: the caller gets null, the listener is unregistered from the connection
        // state context, and a NoResponse error is logged with the sent command.
        events.returnEventData(null, true);

        ConnectionStateContext.getConnectionStateContext().unregister(this);

        DCILog.error("TLListener::actionPerformed", "NoResponse", tl1Command, null, null);
    }
}
