package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.PTPClientListener;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

/**
 *
 * <p>Title: RefreshPtpClientList</p>
 * <p>
 * This command is used to get the entire client list
 * table stored on the PTP module on an SSU2000
 *
 */

public class RefreshPtpClientList implements ICommand, ISSU2000 {

    /**
     * router and utils are set again on every call and cleared before execute returns.
     */
    private IPDRouter router = null;
    private CommonUtils utils = null;

/**
 * Purpose : Command to refresh the client list of a PTP AID.
 *
 * @param aMessageEnvelope
 * @param aObjectMessage
 */
@Override
public void execute(IMessageEnvelope aMessageEnvelope, IObjectMessage aObjectMessage) {
    String strAid = "";
    // The AID comes from a PtpClientListMessage, not a TL1CommandMessage. Without one, the
    // client-list request carries an empty AID.
    IStringMessage cl_msg = aMessageEnvelope.getStringMessage("PtpClientListMessage");
    if(cl_msg != null)
        strAid = cl_msg.getString("AID");

    if (!protocolViolation(aMessageEnvelope)) {

// Get the router instance.
        router = (IPDRouter)aObjectMessage.getObject("PDRouter");
        utils = new CommonUtils(router);

// Create the TL1CommandMessage and register
// a Client Specific Response handler for this
// request.
        IConnectionContext context  = ConnectionStateContext.getConnectionStateContext();
        // A pooled TL1CommandMessage gets the command, this router's TID and the AID before it is
        // handed to the listener.
        IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
        lcmd_msg.setString("Command","RTRV-STATUS-PTPCLIENTLIST");
        lcmd_msg.setString("TID",router.getTid());
        lcmd_msg.setString("AID",strAid);

        PTPClientListener clListener = new PTPClientListener(lcmd_msg, router);
        // RTRV-STATUS-PTPCLIENTLIST does not go through issueRtrvCommand. It is given to
        // PTPClientListener, which is registered on the shared connection state context.
        context.register(clListener);

// Get the rtrv led status for this aid if allowed.
        if(router.getConnectionInfo().getString("LEDInfo").equals("Y")  )
            utils.issueRtrvCommand("RTRV-LED", strAid);
    }

    strAid = null;
    cl_msg = null;
    utils = null;
    router = null;

}

/**
 * Purpose: This method is used to handle any protocol
 * violation for the incoming message.
 *
 * @param aMessageEnvelope
 * @return boolean
 */
private boolean protocolViolation(IMessageEnvelope aMessageEnvelope) {
    // A missing return address is the only violation checked. True means neither the listener nor
    // RTRV-LED is set up.
    boolean invalid = false;

// Check if the message contains ReturnAddress.
    if( aMessageEnvelope.getReturnAddress() == null )
        invalid = true;

    if (invalid) {
        DCILog.error("RefreshPtpClientList::protocolViolation",
                                "ProtocolViolation",
                                aMessageEnvelope.getAddress(),
                                null,
                                null);
        DCILog.debug(aMessageEnvelope.showEnvelopeContents());
    }

    return invalid;
}
}
