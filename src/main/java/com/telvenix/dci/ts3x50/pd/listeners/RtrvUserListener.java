/*
 * Retrieves user records and passes the Data field of the final response to a ListUsers callback.
 * getTLCommand builds "Command:TID:AID:CTAG;", notifies the AC and starts a one-shot timer.
 * processResponse ignores other CTAGs and waits through IP. It then calls returnUserData with the
 * data on COMPLD, or with an empty string plus a warning otherwise.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ts3x50.pd.commands.ListUsers;

import javax.swing.Timer;

/**
 * This class is used to process the results of the user retrieval command.
 */
public class RtrvUserListener extends TLListener {

     // attributes
     private ListUsers listuser = null;

     // Class Constructors
     public RtrvUserListener(ListUsers alu, IStringMessage atl1Cmd, IPDRouter apdr) {
         tl1Command_Message = atl1Cmd;
         pdRouter = apdr;
         connNumber = pdRouter.getConnNumber();
         // listuser receives exactly one returnUserData call per final response with this CTAG.
         listuser = alu;
         networkElement = pdRouter.getNetworkElement();

         timer = new Timer(timeout * 1000, this);
         timer.setRepeats(false);
     }

    // Class Methods
    // Process the results of the user retrieval command
    @Override
    public boolean processResponse(IStringMessage atl1rsp) {
        if (atl1rsp.getString("CTAG").equals(this_ctag)) {
            timer.stop();

            // IP means the unit is still working; the timer is restarted and false keeps the
            // listener registered.
            if (atl1rsp.getString("Status").equalsIgnoreCase("IP")){
                timer.restart();
                return false;
            }

            if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
                listuser.returnUserData(atl1rsp.getString("Data"));
            } else {
                // command failed, return no user data
                DCILog.warning("RtrvUserListener::processResponse", "CommandFailure", tl1Command,
                       atl1rsp.getString("Status"),  atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
                // An empty string, not null, signals failure to the callback.
                listuser.returnUserData("");
            }

            notifyACWithResponse(atl1rsp);

            // Returning true marks the command finished after the AC has seen the response.
            return true;
      }
      return false;

    }

    // Generate the TL1 command used to retrieve users.
    @Override
    public String getTLCommand() {
        // Format:
        // Command:[<TID>]:[<AID>]:[<CTAG>];

        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));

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
