/*
 * Asks the network element for one kind of performance data (MTIE, TDEV or phase) on one AID and
 * tells a GetInputPorts object whether that data holds anything. getTLCommand builds and sends the
 * retrieval command and starts the reply timer. processResponse takes the reply carrying this
 * listener's CTAG, stops the timer, judges the data through isValid and hands the verdict, with
 * this listener's index, to returnResponse.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.commands.GetInputPorts;

import javax.swing.Timer;

public class PerfFilterListener extends TLListener implements ISSU2000
{

    private GetInputPorts red = null;
    private String type = null;
    private String aid = null;

    /**
     * Position of this request in the GetInputPorts caller, handed back unchanged with every
     * verdict so the caller can tell which request answered.
     */
    private int index = 0;

    public PerfFilterListener(GetInputPorts ared, int aindex, String atype, IStringMessage amsg, IObjectMessage aom)
    {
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

    public boolean processResponse(IStringMessage atl1rsp)
    {
        if (atl1rsp.getString("CTAG").equals(this_ctag))
        {
            timer.stop();

            if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
            {
                // Only a completed reply can count as valid; any other status, including a
                // failure, is reported as false below.
                red.returnResponse(isValid(atl1rsp), index);
            }
            else
            {
                red.returnResponse(false, index);
            }

            notifyACWithResponse(atl1rsp);
            return true;
        }
        return false;
    }

    public String getTLCommand()
    {

        // type is compared case-sensitively, so only "MTIE", "TDEV" or "Phase" pick a command, and
        // the target identifier is left empty; for example, aid X1 and CTAG 5 with TDEV give
        // RTRV-DATA-TDEV::X1:5;.
        if(type.equals("MTIE"))
        {
        tl1Command = "RTRV-DATA-MTIE::" +
            aid + ":" +
            this_ctag + ";";
        }
        if(type.equals("TDEV"))
        {
        tl1Command = "RTRV-DATA-TDEV::" +
            aid + ":" +
            this_ctag + ";";
        }
        if(type.equals("Phase"))
        {
        tl1Command = "RTRV-DATA-PHASE::" +
            aid + ":" +
            this_ctag + ";";
        }

        notifyACWithCommand(tl1Command);
        timer.start();
        return tl1Command;
    }

    /**
     * Returns true only when the data has at least one line and some line's seventh field, with
     * ':' and ',' passed as separators, is not "0". Lines whose values are "0" and "0" give false,
     * "0" and "12" give true, and empty data gives false.
     */
    private boolean isValid(IStringMessage atl1rsp)
    {
        ResponseData lrsp = new ResponseData(atl1rsp.getString("Data"));
        int lineCount = 0;
        boolean goodData = false;

        while(lrsp.hasMoreLines())
        {
            lineCount++;
            ResponseData lline = new ResponseData(lrsp.getLine(),":,");

            lline.nextToken();
            lline.nextToken();
            lline.nextToken();
            lline.nextToken();
            lline.nextToken();
            lline.nextToken();
            String value = lline.nextToken();
            if(!value.equals("0"))
                goodData = true;
        }

        if(lineCount == 0)
            return false;

        if(goodData)
            return true;

        return false;
    }
}
