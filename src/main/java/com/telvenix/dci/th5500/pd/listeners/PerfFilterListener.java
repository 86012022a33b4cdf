package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.th5500.pd.commands.GetInputPorts;

import javax.swing.Timer;

/**
 * Sends RTRV-PM for one AID with an MRTIE or TDEV filter. It reports to GetInputPorts whether the
 * response holds non-zero data for the slot given by index.
 */
public class PerfFilterListener  extends TLListener
implements ITIMEHUB5500 {
  private GetInputPorts red = null;
  private String type = null;
  private String aid = null;
  private int index = 0;

  public PerfFilterListener(GetInputPorts ared,int aindex,String atype,IStringMessage amsg,IObjectMessage aom){
    red = ared;
    pdRouter = (IPDRouter) aom.getObject("PDRouter");
    connNumber = pdRouter.getConnNumber();
    networkElement      = (INetworkElement) aom.getObject("NetworkElement");
    index =   aindex;
    type = atype;
    aid = amsg.getString("AID");
    tl1Command_Message = amsg;
    type = atype;
    listName = "PerfFilterListener";
    // One-shot timer of timeout seconds, started in getTLCommand.
    timer            = new Timer(timeout*1000,this);
    timer.setRepeats(false);
  }
//----------------------------------------------------------------
  // processResponse(IStringMessage atl1rsp).  This gets called when TL
  // responses are received by this generic listener. This will only
  // return true if the CTAG of the response matches that of the tl1
  // mesage originally sent.
  //----------------------------------------------------------------
  public boolean processResponse(IStringMessage atl1rsp){

    // An IP acknowledgement under this CTAG is not final and is passed over. The listener is
    // removed after the first final matching response.
    if (atl1rsp.getString("CTAG").equals(this_ctag)){
      if (atl1rsp.getString("Status").equalsIgnoreCase("IP")){
        timer.restart();
        return false;
      }
      timer.stop();
      if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")){

        // index is passed back so GetInputPorts can tell which request this result belongs to.
        red.returnResponse(isValid(atl1rsp),index);
      }else{
        //  final response bad:
        red.returnResponse(false,index);
      }
      notifyACWithResponse(atl1rsp);
      return true;
    }
    return false;
  }

  //----------------------------------------------------------------
  // getTLCommand returns a TL1 command based on the parameters given
  // to this listener.
  // timer.start() is also called in this listener. This is done because
  // getTLCommand is not generated until the TL1Stack pops it off the
  // top of the queue.
  //----------------------------------------------------------------
  public String getTLCommand() {

    if (type.equals("MRTIE")){
      // TID is left empty: "RTRV-PM::A1:42::MRTIE;" for AID A1 and CTAG 42.
      tl1Command =  "RTRV-PM::"+aid+":"+this_ctag+"::"+"MRTIE;";
    }
    if (type.equals("TDEV")){
      tl1Command =  "RTRV-PM::"+aid+":"+this_ctag+"::"+"TDEV;";
    }

    notifyACWithCommand(tl1Command);
    timer.start();
    return tl1Command;
  }

	/*-------------------------------------------------------------------*
	 | Method Name:	isValid
	 *-------------------------------------------------------------------*
	 | comment: true if the response has lines and at least one of them
	 |          carries a value other than "0"
	 *-------------------------------------------------------------------*/
	private boolean isValid(IStringMessage atl1rsp)
	{
		String lstr = null;
		int lineCount = 0;
		boolean goodData = false;
    ResponseData lline = null;
		ResponseData lrsp = new ResponseData(atl1rsp.getString("Data"));
		// Each line is split on ':' and ','. The seventh token is taken as the value. A value
		// written as "0.0" differs from "0" and counts as data.
		while (lrsp.hasMoreLines()){
			++lineCount;
      lline = new ResponseData(lrsp.getLine(),":,");
      lstr = lline.nextToken();
      lstr = lline.nextToken();
      lstr = lline.nextToken();
      lstr = lline.nextToken();
      lstr = lline.nextToken();
      lstr = lline.nextToken();
      lstr = lline.nextToken(); // VALUE
      if (!lstr.equals("0")){
        goodData = true;
      }
		}
		// No lines is treated as invalid, and so is a response where every value is "0".
		if (lineCount == 0) return false;
		if (goodData) return true;
		else return false;
  }
}
