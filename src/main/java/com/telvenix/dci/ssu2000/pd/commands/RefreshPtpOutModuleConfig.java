package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

/**
 *
 * <p>Title: RefreshPtpOutModuleConfig</p>
 * <p>
 * This command is used to refresh all parameters stored on the
 * PTPOutput aids. There are a host of commands that need to be issued
 * to rebuild the PTPOutput state in the network element.
 */

public class RefreshPtpOutModuleConfig implements ICommand, ISSU2000 {

    /**
     * router and utils are set again on every call and cleared before execute returns.
     */
    private IPDRouter router = null;
    private CommonUtils utils = null;

    /**
     * Purpose: This method is used to refresh all the parameters/statuses
     * stored on a PTPOutput.
     *
     * @param aMessageEnvelope
     * @param aObjectMessage
     *
     */
    @Override
    public void execute(IMessageEnvelope aMessageEnvelope,
                                IObjectMessage aObjectMessage){

        // Stays empty when the envelope has no TL1CommandMessage. All retrieves then go out with
        // an empty AID.
        String strAid = "";
        IStringMessage inv_msg = aMessageEnvelope.getStringMessage("TL1CommandMessage");
            if(inv_msg != null)
            strAid = inv_msg.getString("AID");
        // Sixteen retrieves always go out for one AID, in fixed order from RTRV-CONF to
        // RTRV-PRMTR-SYNCE. RTRV-LED is added after RTRV-CONF only when LEDInfo is exactly "Y".
        if (!protocolViolation(aMessageEnvelope)) {

            router = (IPDRouter)aObjectMessage.getObject("PDRouter");
            utils = new CommonUtils(router);

//Get the System parameters stored on the SSU2000.RTRV-CONF
            utils.issueRtrvCommand("RTRV-CONF", strAid);
//Get the LED status for this aid,
//provided the connection allows it.
            if(router.getConnectionInfo().getString("LEDInfo").equals("Y")  )
                utils.issueRtrvCommand("RTRV-LED", strAid);
//Get the software image information for ptpmodule 
            utils.issueRtrvCommand("RTRV-IMAGE", strAid);
//Get the ptpmod status and associated alarms
            utils.issueRtrvCommand("RTRV-STATUS-PTPMOD", strAid);
//Get the ptpmod parameters
            utils.issueRtrvCommand("RTRV-PRMTR-PTPMOD", strAid);
//Get the ip parameters
            utils.issueRtrvCommand("RTRV-PRMTR-IP", strAid);
//Get the ptpport parameters
            utils.issueRtrvCommand("RTRV-PRMTR-PTPPORT", strAid);
//Get the ptpunicast parameters
            utils.issueRtrvCommand("RTRV-PRMTR-PTPUNICAST", strAid);
//Get the ptpdscp parameters
            utils.issueRtrvCommand("RTRV-PRMTR-DSCP", strAid);
//Get the ptpmessage parameters
            utils.issueRtrvCommand("RTRV-PRMTR-PTPMSGRATE", strAid);
//Get the eth service parameters
            utils.issueRtrvCommand("RTRV-PRMTR-SERVICE", strAid);
//Get the parameters/statuses stored for an OutPort on the SSU2000.
            utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", strAid);
// Get Mgmt Message Status
            utils.issueRtrvCommand("RTRV-STATUS-PTP-MGMT-MESSAGE", strAid);
// Get the Two Step
            utils.issueRtrvCommand("RTRV-PRMTR-TWOSTEP", strAid);
// Get the PTP Profile
            utils.issueRtrvCommand("RTRV-PRMTR-PROFILE", strAid);
// Get the PTP Port SSM Option
            utils.issueRtrvCommand("RTRV-PRMTR-SSM-OPTION", strAid);
// Get the PTP Port Synce Selection
            utils.issueRtrvCommand("RTRV-PRMTR-SYNCE", strAid);
        }


/* release all the resources we gobbled up */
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
        // A missing return address is the only violation checked. True means none of the retrieves
        // is issued.
        boolean invalid = false;

// Check if the message contains ReturnAddress.
        if( aMessageEnvelope.getReturnAddress() == null )
            invalid = true;

        if (invalid) {
            DCILog.error("RefreshPtpOutModuleConfig::protocolViolation",
                                    "ProtocolViolation",
                                    aMessageEnvelope.getAddress(),
                                    null,
                                    null);
            DCILog.debug(aMessageEnvelope.showEnvelopeContents());
        }

        return invalid;
    }
}
