package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ts3x50.pd.commands.GetPerformanceData;

import javax.swing.Timer;

/**
 * Listener for results from the RTRV-PM-EQPT command.  RTRV-PM-EQPT is 
 * used to retrieve performance management data from the TS3x50 unit.
 */
public class RtrvPMListener extends TLListener implements ITS3X50 {

     // Attributes
     private GetPerformanceData callbackObj = null;

     // Class Constructor
     public RtrvPMListener(GetPerformanceData ared, IPDRouter router,
                           IStringMessage amsg) {
         // The callback receives the performance data. The router gives both the connection number
         // and the network element.
         callbackObj = ared;
         pdRouter = router;
         connNumber = pdRouter.getConnNumber();
         networkElement = pdRouter.getNetworkElement();
         tl1Command_Message = amsg;

         listName = "RtrvPMListener";
         timer = new Timer(timeout * 1000, this);
         timer.setRepeats(false);
     }

     // Class Methods
     // Process the results from the RTRV-PM-EQPT command
     @Override
     public boolean processResponse(IStringMessage atl1rsp) {

          if (atl1rsp.getString("CTAG").equals(this_ctag)) {
              timer.stop();

              // IP and REPT are checked in the CTAG field as well as in Status; any of these means
              // an interim reply.
              if (atl1rsp.getString("CTAG").equals("IP") ||
                  atl1rsp.getString("Status").equals("RTRV") ||
                  atl1rsp.getString("Status").equals("REPT") ||
                  atl1rsp.getString("CTAG").equals("REPT") ||
                  atl1rsp.getString("Status").equals("IP")) {
                  timer.restart();
                  return false;
              }

              if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
                  String data = atl1rsp.getString("Data");

                  // Only RTRV-PM-EQPT responses go to the callback; other commands are still
                  // reported to AC below.
                  if (tl1Command_Message.getString("Command").equalsIgnoreCase("RTRV-PM-EQPT")) {
                      callbackObj.returnPerformanceMessageData(data, pdRouter);
                  }
              } else {
                  // A null data argument is how the callback learns that the command failed.
                  if (tl1Command_Message.getString("Command").equalsIgnoreCase("RTRV-PM-EQPT")) {
                      // report the failure with no data
                      callbackObj.returnPerformanceMessageData(null, pdRouter);
                  }
              }
              notifyACWithResponse(atl1rsp);

              // Not finished while the More flag is set
              if (atl1rsp.getString("More").equalsIgnoreCase("TRUE")) {
                  return false;
              } else {
                  return true;
              }
        }
        return false;
     }

     // Generate the RTRV-PM-EQPT command string
     // format: RTRV-PM-EQPT:TID:AID:CTAG[::LOCN];
     @Override
     public String getTLCommand() {
         StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));

         lsb.append(":");
         lsb.append(tl1Command_Message.getString("TID"));
         lsb.append(":");
         lsb.append(tl1Command_Message.getString("AID"));
         lsb.append(":");
         lsb.append(this_ctag);

         // If the optional parameter is an empty string, do not add it to the command string
         String s = tl1Command_Message.getString("Parm1");
         // A null or empty Parm1 ends the command after the CTAG; otherwise "::Parm1" is added to
         // give the LOCN field.
         if (s == null || s.equals("")) {
             lsb.append(";");
         }
         else {
             lsb.append("::");
             lsb.append(tl1Command_Message.getString("Parm1"));
             lsb.append(";");
         }

         tl1Command = lsb.toString();
         notifyACWithCommand(tl1Command);
         timer.start();

         return tl1Command.trim();
     }
}
