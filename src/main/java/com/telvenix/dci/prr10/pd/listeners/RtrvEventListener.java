/*
 * Builds an RTRV-EVNT command for an event type, an AID and an optional time range, and hands the
 * outcome to the GetSystemEvents object passed in. The constructor takes the router and network
 * element from the object message and normalizes the string fields. getTLCommand then builds and
 * reports the command and starts the timer. For the reply with the matching CTAG, processResponse
 * passes the Data field back on COMPLD, or null otherwise.
 */
package com.telvenix.dci.prr10.pd.listeners;

import com.telvenix.dci.prr10.pd.commands.GetSystemEvents;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

public class RtrvEventListener
  extends TLListener
  implements IPRR10
{
  private GetSystemEvents red   = null;
  private String         type  = null;
  private String         aid   = null;
  private String         count1 = null;
  private String         count2 = null;
  private String         start = null;
  private String         stop  = null;
  private String         tid   = null;

  public RtrvEventListener (GetSystemEvents ared,
                            IObjectMessage aom,
                            IStringMessage amsg)
  {
    String aaid        = null;
    String astart      = null;
    String astop       = null;

    red = ared;

    pdRouter = (IPDRouter) aom.getObject("PDRouter");
    connNumber = pdRouter.getConnNumber();
    networkElement = (INetworkElement) aom.getObject("NetworkElement");

    tl1Command_Message = amsg;
    type = amsg.getString("Type");

    // An empty Type selects the ALL form, so the command becomes RTRV-EVNT-ALL.
    if (type.equals(""))
      type = "ALL";

    aaid =      amsg.getString("AID");
    astart =    amsg.getString("Start");
    astop =     amsg.getString("Stop");

    // A null AID or the label "All AIDs" both become an empty AID, which leaves the AID position
    // of the command blank.
    if (aaid == null)
        aid = "";
      else if (aaid.equals("All AIDs"))
        aid = "";
      else
        aid = aaid;

    if (astart == null)
      start = "";
    else
      start = astart;

    if (astop == null)
      stop = "";
    else
      stop = astop;

    listName = "RtrvEventListener";
    retryAttempts = 1;
    // Unlike the other listeners here, timeout is not set in this constructor, so the timer uses
    // whatever value the inherited field holds.
    timer = new javax.swing.Timer(timeout*1000, this);
    timer.setRepeats(false);
  }

/*
   Receive TL1 Response Message.
*/

  public boolean processResponse (IStringMessage atl1rsp)
  {
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {
      timer.stop();

      // red receives exactly one callback for each matching reply, and null marks a failure.
      if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
        red.returnEventData(atl1rsp.getString("Data"));
      else {
        red.returnEventData(null);
        DCILog.warning("RtrvEventListener::processResponse",
              "CommandFailure",
              tl1Command,
              atl1rsp.getString("Status"),
              atl1rsp.getString("ErrCode"),
              networkElement.getConnectionName());
      }

      notifyACWithResponse(atl1rsp);
      return true;
    }
    return false;
  }

/*
  Build TL1 commmand from IStringMessage object.
*/

  public String getTLCommand()
  {
    String tl1cmd = null;

    // Stop is used only together with start. With both set, the tail is "::start:stop"; with only
    // start set, it is "::start"; a stop without a start is dropped.
    if(!(start.equals("")) && !(stop.equals("")))
      tl1Command = "RTRV-EVNT-"+type+":"+pdRouter.getTid()+":"+aid+":"+this_ctag+"::"+start+":"+stop+";";
    else if(!(start.equals("")))
      tl1Command = "RTRV-EVNT-"+type+":"+pdRouter.getTid()+":"+aid+":"+this_ctag+"::"+start+";";
    else
      tl1Command = "RTRV-EVNT-"+type+":"+pdRouter.getTid()+":"+aid+":"+this_ctag+";";

    notifyACWithCommand(tl1Command);
    timer.start();

    return tl1Command;
  }
}
