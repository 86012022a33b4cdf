/*
 * Sends a command assembled from the request's Command, TID, AID and up to six positional
 * parameters, and hands the reply's Data to an IData receiver. The constructor takes the router
 * and network element from the object message and sets a ten-minute single-shot timer.
 * getTLCommand builds and sends the command, then starts the timer. For the matching CTAG,
 * processResponse delivers Data whatever the status and logs any non-COMPLD result. Expiry is
 * handled by the actionPerformed inherited from TLListener, since none is defined here.
 */
package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.IData;

import javax.swing.Timer;

public class RtrvPerfListener extends TLListener implements ITIMEHUB5500
{

    /**
     * Gets the reply's Data once per matching response, on success and failure alike.
     */
    private IData dataReceiver = null;

    public RtrvPerfListener(IData receiver, IStringMessage message, IObjectMessage objects)
    {

        dataReceiver = receiver;

        pdRouter = (IPDRouter) objects.getObject("PDRouter");

        connNumber = pdRouter.getConnNumber();

        networkElement = (INetworkElement) objects.getObject("NetworkElement");

        tl1Command_Message = message;

        listName = "RtrvPerfListener";

        // Set to 600 seconds before the Timer is built, because the Timer reads timeout only here;
        // this gives 600000 ms.
        timeout = 600;

        timer = new Timer(timeout * 1000, this);

        timer.setRepeats(false);
    }

    @Override
    public boolean processResponse(IStringMessage response)
    {
        if (response.getString("CTAG").equals(this_ctag))
        {
            timer.stop();
            // Both branches pass Data on, so the receiver gets the same call either way and only
            // the log differs.
            if (response.getString("Status").equalsIgnoreCase("COMPLD"))
            {
                dataReceiver.returnData(response.getString("Data"));
            }
            else
            {
                dataReceiver.returnData(response.getString("Data"));
                DCILog.warning("RtrvPerfListener::processResponse", "CommandFailure", tl1Command, response
                        .getString("Status"), response.getString("ErrCode"), networkElement
                        .getConnectionName());
            }

            notifyACWithResponse(response);
            return true;
        }
        return false;
    }

    @Override
    public String getTLCommand()
    {

        StringBuffer command = new StringBuffer(tl1Command_Message.getString("Command"));
        command.append(":");
        command.append(tl1Command_Message.getString("TID"));
        command.append(":");
        command.append(tl1Command_Message.getString("AID"));
        command.append(":");
        command.append(this_ctag);
        // The two colons leave an empty field before the parameter block; if every ParmN is empty,
        // nothing follows them but the semicolon.
        command.append("::");
        // The highest non-empty ParmN decides how many are sent, and all lower ones are sent even
        // if empty. Example: Parm1=A, Parm2 empty and Parm3=C give CMD:NE1:AID:4::A,,C; if only
        // Parm1 is set, the block is A. Each ParmN checked must be non-null, since
        // equalsIgnoreCase is called on it.
        if (!tl1Command_Message.getString("Parm6").equalsIgnoreCase(""))
        {
            command.append(tl1Command_Message.getString("Parm1"));
            command.append("," + tl1Command_Message.getString("Parm2"));
            command.append("," + tl1Command_Message.getString("Parm3"));
            command.append("," + tl1Command_Message.getString("Parm4"));
            command.append("," + tl1Command_Message.getString("Parm5"));
            command.append("," + tl1Command_Message.getString("Parm6"));
        }
        else if (!tl1Command_Message.getString("Parm5").equalsIgnoreCase(""))
        {
            command.append(tl1Command_Message.getString("Parm1"));
            command.append("," + tl1Command_Message.getString("Parm2"));
            command.append("," + tl1Command_Message.getString("Parm3"));
            command.append("," + tl1Command_Message.getString("Parm4"));
            command.append("," + tl1Command_Message.getString("Parm5"));
        }
        else if (!tl1Command_Message.getString("Parm4").equalsIgnoreCase(""))
        {
            command.append(tl1Command_Message.getString("Parm1"));
            command.append("," + tl1Command_Message.getString("Parm2"));
            command.append("," + tl1Command_Message.getString("Parm3"));
            command.append("," + tl1Command_Message.getString("Parm4"));
        }
        else if (!tl1Command_Message.getString("Parm3").equalsIgnoreCase(""))
        {
            command.append(tl1Command_Message.getString("Parm1"));
            command.append("," + tl1Command_Message.getString("Parm2"));
            command.append("," + tl1Command_Message.getString("Parm3"));
        }
        else if (!tl1Command_Message.getString("Parm2").equalsIgnoreCase(""))
        {
            command.append(tl1Command_Message.getString("Parm1"));
            command.append("," + tl1Command_Message.getString("Parm2"));
        }
        else if (!tl1Command_Message.getString("Parm1").equalsIgnoreCase(""))
        {
            command.append(tl1Command_Message.getString("Parm1"));
        }
        // With all six parameters empty, the command ends in ::; after the tag.
        command.append(";");

        tl1Command = command.toString();

        notifyACWithCommand(tl1Command);
        timer.start();

        return tl1Command;
    }

}
