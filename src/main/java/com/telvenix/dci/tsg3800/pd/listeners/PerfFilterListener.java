/*
 * Sends one performance retrieval for a single AID and reports back to the GetInputPorts caller
 * whether the reply holds usable data. The TL1 verb is chosen from the type given at construction.
 * getTLCommand builds the command, copies it to the Automation Controller and starts the one-shot
 * timer, which processResponse stops on the reply carrying its own CTAG. A COMPLD reply is judged
 * by isValid, any other status counts as no data, and the reply then goes to the Automation
 * Controller.
 */
package com.telvenix.dci.tsg3800.pd.listeners;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.tsg3800.pd.commands.GetInputPorts;

import javax.swing.Timer;

/**
 * PerfFilterListener class in charge of parsing the TL1 response
 * obtained from a performance retrieval command and returning the message
 * back to the Automation Controller. It determines whether the response
 * holds any non-zero value and reports that to GetInputPorts.
 */
public class PerfFilterListener
    extends TLListener
    implements ITSG3800 {

  private GetInputPorts red = null;
  private String type = null;
  private String aid = null;
  /**
   * Passed back unchanged with each result to identify this request to GetInputPorts.
   */
  private int index = 0;

  public PerfFilterListener(GetInputPorts ared, int aindex, String atype,
                            IStringMessage amsg, IObjectMessage aom) {
    red = ared;
    pdRouter = (IPDRouter) aom.getObject("PDRouter");
    connNumber = pdRouter.getConnNumber();
    networkElement = (INetworkElement) aom.getObject("NetworkElement");
    index = aindex;
    type = atype;
    aid = amsg.getString("AID");
    tl1Command_Message = amsg;
    type = atype;
    listName = "PerfFilterListener";
    timer = new Timer(timeout * 1000, this);
    timer.setRepeats(false);
  }

  public boolean processResponse(IStringMessage atl1rsp) {
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {
      timer.stop();
      if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        red.returnResponse(isValid(atl1rsp), index);
      }
      else {
        red.returnResponse(false, index);
      }
      notifyACWithResponse(atl1rsp);
      return true;
    }
    return false;
  }

  public String getTLCommand() {
    // The type must match MTIE, TDEV, Phase or Frequency exactly, including case; only Phase adds
    // a parameter block (::1,10).
    if (type.equals("MTIE")) {
      tl1Command = "RTRV-PD-MTIE2:" + pdRouter.getTid() + ":" + aid + ":" +
          this_ctag + ";";
    }
    else if (type.equals("TDEV")) {
      tl1Command = "RTRV-PD-TDEV2:" + pdRouter.getTid() + ":" + aid + ":" +
          this_ctag + ";";
    }
    else if (type.equals("Phase")) {
      tl1Command = "RTRV-PM-PHA:" + pdRouter.getTid() + ":" + aid + ":" +
          this_ctag + "::1,10;";
    }
    else if (type.equals("Frequency")) {
      tl1Command = "RTRV-PM-FREQ:" + pdRouter.getTid() + ":" + aid + ":" +
          this_ctag + ";";
    }
    notifyACWithCommand(tl1Command);
    timer.start();
    return tl1Command;
  }

  /**
   * Checks the sixth field of each response line; true if there is at
   * least one line and any such value is not zero.
   */
  private boolean isValid(IStringMessage atl1rsp) {
    ResponseData lrsp = new ResponseData(atl1rsp.getString("Data"));
    int lineCount = 0;
    boolean goodData = false;
    while (lrsp.hasMoreLines()) {
      lineCount++;
      // Each line is split on both colons and commas, so the value read is the sixth token counted
      // across both separators.
      ResponseData lline = new ResponseData(lrsp.getLine(), ":,");
      lline.nextToken();
      lline.nextToken();
      lline.nextToken();
      lline.nextToken();
      lline.nextToken();
      String value = lline.nextToken();
      // Parentheses are blanked and the result trimmed, so a token "(0)" becomes "0" and does not
      // count as data, while "(5)" becomes "5" and does.
      String value1 = value.replace('(', ' ');
      String value2 = value1.replace(')', ' ');
      String value3 = value2.trim();
      if (!value3.equals("0")) {
        goodData = true;
      }
    }
    // An empty Data block returns false, since no line was checked.
    if (lineCount == 0) {
      return false;
    }
    else {
      if (goodData) {
        return true;
      }
      else {
        return false;
      }
    }
  }
}
