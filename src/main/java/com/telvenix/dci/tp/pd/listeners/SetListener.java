/*
 * Sends a setting command whose parameters come from numbered KEY and VALUE entries in the
 * request, and reports failures. getTLCommand writes Command, TID, AID and tag, then appends the
 * pairs in one of three formats, chosen by the command, the AID and the first key, and starts the
 * timer. For the matching CTAG, processResponse rearms the timer on IP and logs any other
 * non-COMPLD status against the AID or the connection name. It passes every final reply to
 * notifyACWithResponse. No result is handed to a caller object.
 */
package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

import javax.swing.Timer;

public class SetListener extends TLListener
{

    public SetListener(IStringMessage command, IPDRouter router)
    {

        tl1Command_Message = command;

        pdRouter = router;

        connNumber = pdRouter.getConnNumber();

        networkElement = pdRouter.getNetworkElement();

        timer = new Timer(timeout * 1000, this);

        timer.setRepeats(false);
    }

    @Override
    public boolean processResponse(IStringMessage response)
    {
        if (response.getString("CTAG").equals(this_ctag))
        {
            timer.stop();

            // IP rearms the timer and returns false; any other status with this CTAG ends the
            // exchange.
            if (response.getString("Status").equalsIgnoreCase("IP"))
            {
                timer.restart();
                return false;
            }
            if (!response.getString("Status").equalsIgnoreCase("COMPLD"))
            {
                String aid = tl1Command_Message.getString("AID");
                String addr = null;

                // ALL, matched ignoring case, and an exactly empty AID are logged against the
                // connection name; any other AID is logged as itself.
                if (aid.equalsIgnoreCase("ALL"))
                {
                    addr = networkElement.getConnectionName();
                }
                else if (aid.equals(""))
                {
                    addr = networkElement.getConnectionName();
                }
                else
                {
                    addr = aid;
                }

                DCILog.warning("SetListener::processResponse", "CommandFailure", tl1Command, response
                        .getString("Status"), response.getString("ErrCode"), addr);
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
        command.append(":" + tl1Command_Message.getString("AID"));
        command.append(":");

        command.append(this_ctag);

        // parameters come as numbered KEYnn / VALUEnn pairs
        int keyNumber = 0;
        // Key and value names start at index 0 and advance together, so each KEY entry always
        // pairs with the VALUE entry of the same index.
        String keyName = ("KEY" + CommonUtils.formatNumber(keyNumber, 2));
        String keyValue = ("VALUE" + CommonUtils.formatNumber(keyNumber, 2));

        // Puts :: before the first pair and a comma before each later one, so when the first key
        // is empty the parameter block, including ::, is left out entirely.
        boolean firstFlag = true;

        if (!tl1Command_Message.getString("Command").equals("ED-CKTID"))
        {
            // The format is chosen once, from the first key alone. NTP with a first key other than
            // AUTHEN writes pairs as key,value: keys A and B with values 1 and 2 give ::A,1,B,2.
            if (tl1Command_Message.getString("AID").equals("NTP")
                    && !tl1Command_Message.getString(keyName).equals("AUTHEN"))
            {

                // Each loop stops at the first empty key; the message must return an empty string
                // rather than null for the first unused index, since equals is called on it.
                while (!tl1Command_Message.getString(keyName).equals(""))
                {
                    if (!firstFlag)
                    {
                        command.append(",");
                    }
                    else
                    {
                        command.append("::");
                    }
                    command.append(tl1Command_Message.getString(keyName) + ",");
                    command.append(tl1Command_Message.getString(keyValue));
                    firstFlag = false;

                    ++keyNumber;
                    keyName = ("KEY" + CommonUtils.formatNumber(keyNumber, 2));
                    keyValue = ("VALUE" + CommonUtils.formatNumber(keyNumber, 2));
                }
            }
            else if (tl1Command_Message.getString("AID").equals("SNMP")
                    && (tl1Command_Message.getString(keyName).equals("SNMPDESC")
                            || tl1Command_Message.getString(keyName).equals("SNMPCTAC")
                            || tl1Command_Message.getString(keyName).equals("SNMPNAME")
                            || tl1Command_Message.getString(keyName).equals("SNMPLOC") || tl1Command_Message.getString(
                            keyName).startsWith("SENDER")))
            {
                // if snmp and quote value
                while (!tl1Command_Message.getString(keyName).equals(""))
                {
                    if (!firstFlag)
                    {
                        command.append(",");
                    }
                    else
                    {
                        command.append("::");
                    }
                    // Every pair in this loop is written as key="value", not only the SNMP keys
                    // listed above, because only the first key was checked: A and x y give A="x
                    // y".
                    command.append(tl1Command_Message.getString(keyName) + "=");
                    // add quotes;
                    command.append("\"");
                    command.append(tl1Command_Message.getString(keyValue));
                    command.append("\"");
                    firstFlag = false;

                    ++keyNumber;
                    keyName = ("KEY" + CommonUtils.formatNumber(keyNumber, 2));
                    keyValue = ("VALUE" + CommonUtils.formatNumber(keyNumber, 2));
                }
            }
            else
            {
                // all other parameters as KEY=VALUE
                while (!tl1Command_Message.getString(keyName).equals(""))
                {
                    if (!firstFlag)
                    {
                        command.append(",");
                    }
                    else
                    {
                        command.append("::");
                    }
                    // The default format, also used for NTP when the first key is AUTHEN and for
                    // SNMP with any other first key: ::A=1,B=2.
                    command.append(tl1Command_Message.getString(keyName) + "=");
                    command.append(tl1Command_Message.getString(keyValue));
                    firstFlag = false;

                    ++keyNumber;
                    keyName = ("KEY" + CommonUtils.formatNumber(keyNumber, 2));
                    keyValue = ("VALUE" + CommonUtils.formatNumber(keyNumber, 2));
                }
            }
        }
        else
        {
            // special case.. ED-CKTID passes its value in VALUE00, but needs to
            // put quotes around it.
            command.append("::");
            // Only the value at index 0 is used and no key names are read, so ED-CKTID with value
            // abc ends in ::"abc";
            command.append("\"");
            command.append(tl1Command_Message.getString(keyValue));
            command.append("\"");
        }

        command.append(";");

        tl1Command = command.toString();

        notifyACWithCommand(tl1Command);
        timer.start();

        return tl1Command;
    }

}
