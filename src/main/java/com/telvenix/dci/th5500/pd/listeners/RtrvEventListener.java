/*
 * Builds an event-log or alarm retrieval command from the request's Mode, Type and Count fields,
 * then hands each final response's data back to the GetEventData command that created the
 * listener. The constructor takes the router and network element from an object message and copies
 * the request fields, replacing a null AID, Count, Start or Stop with an empty string.
 * getTLCommand picks the command text, announces it and starts a one-shot timer whose length comes
 * from the inherited timeout. processResponse stops or restarts that timer, and for every final
 * block it reports the data on COMPLD, or null on failure, to GetEventData.
 */
package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.th5500.pd.commands.GetEventData;

import javax.swing.Timer;

/**
 * Process messages from the connection context
 */

public class RtrvEventListener extends TLListener implements ITIMEHUB5500{

    /**
     * Receives the Data field of each final response, or null when the status is not COMPLD.
     */
    private GetEventData red = null;
    private String type = null; //The type of event data being retreived
    private String mode = null;
    private String aid = null;
    private String count = null;
    private String start = null;
    private String stop = null;
    private String tid = null;
    /**
     * Count values compared exactly as strings in getTLCommand: 11 selects EVTTOP, 21 selects
     * EVTCONT and 501 selects EVTALL. Any other count builds no RTRV-LOG command.
     */
    private String TEN="11";
    private String HUNDRED = "21";
    private String FIVE_HUND = "501";

    public RtrvEventListener(GetEventData ared, IObjectMessage aom, IStringMessage amsg) {
        red = ared;
        pdRouter =(IPDRouter) aom.getObject("PDRouter");
        connNumber = pdRouter.getConnNumber();
        networkElement = (INetworkElement)aom.getObject("NetworkElement");
        tl1Command_Message = amsg;

        // Mode and Type are not defaulted like the fields below, yet getTLCommand calls methods on
        // both, so the request must carry them.
        mode = amsg.getString("Mode");

        type = amsg.getString("Type");

        String aaid = amsg.getString("AID");
        count = amsg.getString("Count");

        String astart = amsg.getString("Start");
        String astop = amsg.getString("Stop");

        if (aaid == null){
            aid = "";
        }else{
            aid = aaid;
        }

        if (count == null){
            count = "";
        }
        if (astart == null){
            start = "";
        }else{
            start = astart;
        }
        if (astop == null){
            stop = "";
        }else{
            stop = astop;
        }
        listName = "RtrvEventListener";
        // No timeout is set in this constructor, so the timer uses the inherited value; it does
        // not repeat, so each start gives one expiry.
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);

    }

    @Override
    public boolean processResponse(IStringMessage atl1rsp) {

        boolean done = false;
        if (atl1rsp.getString("CTAG").equals(this_ctag)){
            timer.stop();
            // A response is not final when its CTAG is IP or REPT, or its Status is RTRV, REPT or
            // IP, all compared case-sensitively; those responses only restart the timer.
            if(!atl1rsp.getString("CTAG").equals("IP")
                    && !atl1rsp.getString("Status").equals("RTRV")
                    && !atl1rsp.getString("Status").equals("REPT")
                    && !atl1rsp.getString("CTAG").equals("REPT")
                    && !atl1rsp.getString("Status").equals("IP")){
                // COMPLD in any case counts as success; every other final status hands null to
                // GetEventData and logs a warning against the connection name.
                if(atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")){
                    //Send the response to the parent
                    red.returnEventData(atl1rsp.getString("Data"));
                }else{    //Fail
                    //The command has failed
                    //Set the return data to null
                    red.returnEventData(null);
                    //Notify everyone that the command failed
                    DCILog.warning("RtrvEventListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"),networkElement.getConnectionName());
                }
                notifyACWithResponse(atl1rsp);
                // With More=TRUE the block has already been passed to GetEventData and announced,
                // so GetEventData gets one call per block. Returning false keeps the listener
                // waiting, while the timer stays stopped from the step above.
                if (atl1rsp.getString("More").equalsIgnoreCase("TRUE")){
                    return done;
                }else{
                    done =  true;
                }
            }else{//It's still in progress and everything is OK
                timer.restart();
            }
        }
        return done;
    }

    @Override
    public String getTLCommand(){
        String tl1cmd = null;

        // Mode picks the AID case-insensitively: Active gives CLK, and CLK1 and CLK2 give
        // themselves. For example, Active, Alarm and count 11 give
        // RTRV-LOG:<tid>:CLK:<ctag>::EVTTOP;.
        if (mode.equalsIgnoreCase("Active")){
            if (type.equals("Alarm") && count.equals(TEN)){
                tl1Command = "RTRV-LOG:" + pdRouter.getTid() + ":CLK:" + this_ctag + "::EVTTOP;";
            }
            if (type.equals("Alarm") && count.equals(HUNDRED)){
                tl1Command = "RTRV-LOG:" + pdRouter.getTid() + ":CLK:" + this_ctag + "::EVTCONT;";
            }
            if (type.equals("Alarm") && count.equals(FIVE_HUND)){
                tl1Command = "RTRV-LOG:" + pdRouter.getTid() + ":CLK:" + this_ctag + "::EVTALL;";
            }
        }else if (mode.equalsIgnoreCase("CLK1")){
            if (type.equals("Alarm") && count.equals(TEN)){
                tl1Command = "RTRV-LOG:" + pdRouter.getTid() + ":CLK1:" + this_ctag + "::EVTTOP;";
            }
            if (type.equals("Alarm") && count.equals(HUNDRED)){
                tl1Command = "RTRV-LOG:" + pdRouter.getTid() + ":CLK1:" + this_ctag + "::EVTCONT;";
            }
            if (type.equals("Alarm") && count.equals(FIVE_HUND)){
                tl1Command = "RTRV-LOG:" + pdRouter.getTid() + ":CLK1:" + this_ctag + "::EVTALL;";
            }
        }else if (mode.equalsIgnoreCase("CLK2")){
            if (type.equals("Alarm") && count.equals(TEN)){
                tl1Command = "RTRV-LOG:" + pdRouter.getTid() + ":CLK2:" + this_ctag + "::EVTTOP;";
            }
            if (type.equals("Alarm") && count.equals(HUNDRED)){
                tl1Command = "RTRV-LOG:" + pdRouter.getTid() + ":CLK2:" + this_ctag + "::EVTCONT;";
            }
            if (type.equals("Alarm") && count.equals(FIVE_HUND)){
                tl1Command = "RTRV-LOG:" + pdRouter.getTid() + ":CLK2:" + this_ctag + "::EVTALL;";
            }
        }

        // Type Alm is checked after the RTRV-LOG branches and builds RTRV-ALM, with an empty AID
        // unless Mode is CLK1 or CLK2. If no branch matches, tl1Command keeps whatever value it
        // already held, and that value is announced and returned.
        if (type.equals("Alm")){
            if (mode.equalsIgnoreCase("CLK1")){
                tl1Command = "RTRV-ALM:" + pdRouter.getTid() + ":CLK1:" + this_ctag + ";";
            }else if (mode.equalsIgnoreCase("CLK2")){
                tl1Command = "RTRV-ALM:" + pdRouter.getTid() + ":CLK2:" + this_ctag + ";";
            }else{
                tl1Command = "RTRV-ALM:" + pdRouter.getTid() + "::" + this_ctag + ";";
            }
        }
        type.equals("Report");

        notifyACWithCommand(tl1Command);
        timer.start();

        return tl1Command;
    }

}
