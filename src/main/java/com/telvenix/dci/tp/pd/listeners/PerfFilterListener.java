package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.tp.pd.commands.GetInputPorts;

import javax.swing.Timer;

/**
 *
 * A PerfFilterListener is an implementation of the TLListener class.
 * It retrieves MTIE or TDEV performance data for a port and reports
 * back whether the data holds any non-zero value.
 *
 */
public class PerfFilterListener
    extends TLListener implements ITIMEPROVIDER {
  private GetInputPorts red = null;
  private String type = null;
  private String aid = null;
  private int index = 0;

  /**
   * index is the slot handed back to red with the result; type picks MTIE or TDEV, and the AID
   * comes from tl1Cmd.
   */
  public PerfFilterListener( GetInputPorts red,
                            int index, String type,
                            IStringMessage tl1Cmd, IObjectMessage pdObjects) {
    this.red = red;
    pdRouter = (IPDRouter) pdObjects.getObject("PDRouter");
    connNumber = pdRouter.getConnNumber();
    networkElement = (INetworkElement)pdObjects.getObject("NetworkElement");
    this.index = index;
    this.type = type;
    aid = tl1Cmd.getString("AID");
    tl1Command_Message = tl1Cmd;
    this.type = type;
    listName = "PerfFilterListener";
    // timeout is in seconds and the Timer works in milliseconds; setRepeats(false) makes it fire
    // once per start.
    timer = new Timer(timeout*1000, this);
    timer.setRepeats(false);
  }

  /**
   * Processes a response message and passes it back to the test program
    (for this and all ACs).
   * @param tl1Rsp IStringMessage
   * @return boolean
   */
  public boolean processResponse(IStringMessage tl1Rsp)
  {
    if ( tl1Rsp.getString("CTAG").equals(this_ctag) )
    {
      timer.stop();

      // Any final status other than COMPLD reports false for this index without reading the data.
      if ( tl1Rsp.getString("Status").equalsIgnoreCase("COMPLD"))
      {
         red.returnResponse(isValid(tl1Rsp), index);
      }
      else
      {
         red.returnResponse(false, index);
      }

      notifyACWithResponse(tl1Rsp);
      return true;
    }
    return false;
  }

  public String getTLCommand() {
    // A type other than MTIE or TDEV leaves tl1Command as it was. With AID "A-1" and CTAG "7" this
    // builds "RTRV-PM::A-1:7::MTIE;".
    if (type.equals("MTIE")) {
      tl1Command = "RTRV-PM::";
      tl1Command +=aid+":"+this_ctag+"::";
      tl1Command += "MTIE;";
    }
    if (type.equals("TDEV")) {
      tl1Command = "RTRV-PM::";
      tl1Command +=aid+":"+this_ctag+"::";
      tl1Command += "TDEV24;";
    }
    notifyACWithCommand(tl1Command);
    timer.start();
    return tl1Command;
  }

  /**
   * True only when some line's seventh token, split on ':' and ',', is not "0". Empty data gives
   * false.
   */
  private boolean isValid(IStringMessage tl1Rsp)
  {
    ResponseData lrsp = new ResponseData(tl1Rsp.getString("Data"));
    int lineCount = 0;
    boolean goodData = false;
    while (lrsp.hasMoreLines()) {
      lineCount++;
      ResponseData lline = new ResponseData(lrsp.getLine(),":,");
      //Ignore the first six tokens
      lline.nextToken();
      lline.nextToken();
      lline.nextToken();
      lline.nextToken();
      lline.nextToken();
      lline.nextToken();
      //The 7th token is our man...
      String value = lline.nextToken();
      // This is a plain string compare, so "00" or "0.0" counts as non-zero.
      if (!value.equals("0")) {
         goodData = true;
      }
    }
    if (lineCount == 0) return false;

    if (goodData) {
      return true;
    } else return false;
  }
}
