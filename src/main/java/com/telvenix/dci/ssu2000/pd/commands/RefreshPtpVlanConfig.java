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
import com.telvenix.dci.ssu2000.pd.listeners.RtrvPtpVlanListener;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

/**
 * Refreshes the VLAN parameters of one PTP AID through a registered RtrvPtpVlanListener, not
 * through issueRtrvCommand.
 */
public class RefreshPtpVlanConfig implements ICommand, ISSU2000 {
    private IPDRouter router = null;
    private CommonUtils utils = null;

/**
 * Registers a RtrvPtpVlanListener for the TL1 command RTRV-PRMTR-ETH-VLAN
 * on the given AID, then waits 30 seconds.
 *
 * @param aMessageEnvelope
 * @param aObjectMessage
 *
 */
@Override
public void execute(IMessageEnvelope aMessageEnvelope,
                      IObjectMessage aObjectMessage){

    String strAid = "";
    // Stays empty when the envelope has no TL1CommandMessage. The VLAN request then carries an
    // empty AID.
    IStringMessage inv_msg = aMessageEnvelope.getStringMessage("TL1CommandMessage");
        if(inv_msg != null)
        strAid = inv_msg.getString("AID");

    if (!protocolViolation(aMessageEnvelope)) {

        router = (IPDRouter)aObjectMessage.getObject("PDRouter");
        utils = new CommonUtils(router);

// Create the TL1CommandMessage and register
// a Client Specific Response handler for this 
// request.
        IConnectionContext context  = ConnectionStateContext.getConnectionStateContext();
        // A pooled TL1CommandMessage gets the command, this router's TID and the AID before it is
        // handed to the listener.
        IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
        lcmd_msg.setString("Command","RTRV-PRMTR-ETH-VLAN");
        lcmd_msg.setString("TID",router.getTid());
        lcmd_msg.setString("AID",strAid);

        RtrvPtpVlanListener vlanListener = new RtrvPtpVlanListener(lcmd_msg, router);
        context.register(vlanListener);

//Get the LED status for this aid, provided the connection allows it.
        if(router.getConnectionInfo().getString("LEDInfo").equals("Y")  )
            utils.issueRtrvCommand("RTRV-LED", strAid);
        try {
            // Any exception from the 30000 ms sleep, an interrupt included, is dropped. The method
            // then goes on to clear its references.
            Thread.sleep(30000);
        }
        catch(Exception ex) {
        }
    }
/* Release all the resources we gobbled up */
    strAid = null;
    inv_msg = null;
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
    // A missing return address is the only violation checked. True skips the listener, the LED
    // retrieve and the wait.
    boolean invalid = false;

// Check if the message contains ReturnAddress.
    if( aMessageEnvelope.getReturnAddress() == null )
        invalid = true;

    if (invalid) {
        DCILog.error("RefreshPtpVlanConfig::protocolViolation",
                                "ProtocolViolation",
                                aMessageEnvelope.getAddress(),
                                null,
                                null);
        DCILog.debug(aMessageEnvelope.showEnvelopeContents());
    }

    return invalid;
}
}
