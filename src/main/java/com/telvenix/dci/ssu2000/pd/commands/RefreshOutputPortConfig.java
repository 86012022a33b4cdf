package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

/**
 *
 * <p>Title: RefreshOutputPortConfig</p>
 * <p>
 * This class gets the statuses/parameters/names associated with an output port
 * on the ssu2000.
 */

public class RefreshOutputPortConfig implements ICommand, ISSU2000 {

    /**
     * router and utils are set again on every call and cleared before execute returns, so they
     * hold nothing from one call to the next.
     */
    private IPDRouter router = null;
    private CommonUtils utils = null;

    /**
     * Purpose: This method will extract the necessary information from the
     *          message envelope and the associated objects and then
     *          issue the retrieve commands for the output port.
     *
     * @param aMessageEnvelope
     * @param aObjectMessage
     *
     */
    @Override
    public void execute(IMessageEnvelope aMessageEnvelope,
                                IObjectMessage aObjectMessage){

        String strAid = "";
        String strAidType = "";
        IStringMessage inv_msg = aMessageEnvelope.getStringMessage("TL1CommandMessage");
            if(inv_msg != null)
            strAid = inv_msg.getString("AID");

        // The AID type lookup runs before the protocol check, so it happens even for an envelope
        // that is then rejected.
        INetworkElement ne = (INetworkElement) aObjectMessage.getObject("NetworkElement");
        IStringMessage parmdata = ne.returnParmData(inv_msg.getString("AID"));
        // The chain below matches by substring, and the first match wins. Output2048 is tested
        // before DS1 and E1 here, so a type containing both "Output2048" and "E1Output" gets
        // RTRV-PRMTR-CLKOUT. A type matching none still gets the name, status and LED retrieves.
        strAidType = parmdata.getString("AidType");
        if (!protocolViolation(aMessageEnvelope)) {

            router = (IPDRouter)aObjectMessage.getObject("PDRouter");
            utils = new CommonUtils(router);

// Get the name associated with the  port.
            utils.issueRtrvCommand("RTRV-NAME", strAid);

// Get the Status associated with the  port.
            utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", strAid);

// Get the parameters associated with the port.
            if( strAidType.indexOf("OutputJSW") >= 0 )
                utils.issueRtrvCommand("RTRV-PRMTR-OUTSINE", strAid);
            else if( strAidType.indexOf("Output2048") >= 0 )
                utils.issueRtrvCommand("RTRV-PRMTR-CLKOUT", strAid);
            else if( strAidType.indexOf("RS-422Output") >= 0 )
                utils.issueRtrvCommand("RTRV-PRMTR-OUT422", strAid);
            else if( strAidType.indexOf("DS1Output") >= 0 || strAidType.indexOf("E1Output") >= 0)
                utils.issueRtrvCommand("RTRV-PRMTR-OUTPUT", strAid);
            else if( strAidType.indexOf("CCOutput") >= 0 )
                utils.issueRtrvCommand("RTRV-PRMTR-CCOUT", strAid);
            else if( strAidType.indexOf("OutputJCC") >= 0 )
                utils.issueRtrvCommand("RTRV-PRMTR-OUTJCC", strAid);
            else if( strAidType.indexOf("OutputE12048") >= 0 )
                utils.issueRtrvCommand("RTRV-PRMTR-OUTE12048", strAid);

//Get the LED status for the  port.
            if(router.getConnectionInfo().getString("LEDInfo").equals("Y")  )
                utils.issueRtrvCommand("RTRV-LED", strAid);
        }


// Release the references we obtained.
        router = null;
        utils = null;
        strAidType = null;
        strAid = null;
        inv_msg = null;


    }


/**
 * Purpose: This method is used to handle any protocol
 * violation for the incoming message.
 *
 * @param aMessageEnvelope
 * @return boolean
 */
private boolean protocolViolation(IMessageEnvelope aMessageEnvelope) {
    // A missing return address is the only violation checked. True means no retrieve is issued;
    // the address is logged as an error and the envelope dumped at debug level.
    boolean invalid = false;

// Check if the message contains ReturnAddress.
    if( aMessageEnvelope.getReturnAddress() == null )
        invalid = true;

    if (invalid) {
        DCILog.error("RefreshOutputPortConfig::protocolViolation",
                                "ProtocolViolation",
                                aMessageEnvelope.getAddress(),
                                null,
                                null);
        DCILog.debug(aMessageEnvelope.showEnvelopeContents());
    }

    return invalid;
}
}
