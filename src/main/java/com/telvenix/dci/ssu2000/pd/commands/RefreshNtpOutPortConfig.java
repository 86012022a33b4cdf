package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

/**
 *
 * <p>Title: RefreshNtpOutPortConfig</p>
 * <p>
 *
 * This command is called when we need to refresh all the parameters/statuses
 * of NTP based AID../i.e. NTPOutput.
 *
 */

public class RefreshNtpOutPortConfig implements ICommand, ISSU2000 {

    /**
     * router and utils are set again on every call and cleared before execute returns, so they
     * hold nothing from one call to the next.
     */
    private IPDRouter router = null;
    private CommonUtils utils = null;

    /**
     * Purpose: This method is used to refresh all the parameters/statuses
     * stored on an NTPOutput.
     *
     * @param aMessageEnvelope
     * @param aObjectMessage
     *
     */
    @Override
    public void execute(IMessageEnvelope aMessageEnvelope,
                                IObjectMessage aObjectMessage){

        // Stays empty when the envelope has no TL1CommandMessage. The retrieves below are then
        // still sent, with an empty AID.
        String strAid = "";
        IStringMessage inv_msg = aMessageEnvelope.getStringMessage("TL1CommandMessage");
            if(inv_msg != null)
            strAid = inv_msg.getString("AID");
        if (!protocolViolation(aMessageEnvelope)) {

            router = (IPDRouter)aObjectMessage.getObject("PDRouter");
            utils = new CommonUtils(router);

// Get the parameters for an NTPOutput.
            utils.issueRtrvCommand("RTRV-PRMTR-IP", strAid);
            // Only an exact, case-sensitive "Y" in the connection's LEDInfo adds the RTRV-LED
            // retrieve.
            if(router.getConnectionInfo().getString("LEDInfo").equals("Y") )
                utils.issueRtrvCommand("RTRV-LED", strAid);
        }
// Release the references we obtained.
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
        // A missing return address is the only violation checked. True means execute sends
        // nothing, and the envelope address is logged as an error with a debug dump of the
        // envelope.
        boolean invalid = false;

// Check if the message contains ReturnAddress.
        if( aMessageEnvelope.getReturnAddress() == null )
            invalid = true;

        if (invalid) {
            DCILog.error("RefreshNtpOutPortConfig::protocolViolation",
                                    "ProtocolViolation",
                                    aMessageEnvelope.getAddress(),
                                    null,
                                    null);
            DCILog.debug(aMessageEnvelope.showEnvelopeContents());
        }

        return invalid;
    }
}
