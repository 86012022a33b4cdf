package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

/**
 * <p>Title: RefreshSNMPV3Config</p>
 * 
 * This command retrieve all relevant SNMPv3 parameters:
 *      rtrv - prmtr - snmp - mode
 *      rtrv - prmtr - snmpv3 - manager
 *      rtrv - prmtr - snmpv3 - user
 *		rtrv - prmtr - snmp - engineid
 *		rtrv - prmtr - snmpv3 - notification
 */

public class RefreshSNMPV3Config implements ICommand, ISSU2000 {

    /**
     * router and utils are set on each call and cleared afterwards.
     */
    private IPDRouter  router = null;
    private CommonUtils utils = null;

/**
 *
 * @param ame
 * @param aom
 */
@Override
public void execute(IMessageEnvelope ame, IObjectMessage aom) {
    // No AID is read from the envelope. The mode retrieve uses the plain SNMP form, and manager,
    // user and notification use the SNMPV3 forms, all with an empty AID.
    if (!protocolViolation(ame)) {

        router  = (IPDRouter) aom.getObject("PDRouter");
        utils   = new CommonUtils(router);

        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");
    }

/* clean up */
    router = null;
    utils  = null;
}

/**
 * Purpose: This method is used to handle any protocol
 * violation for the incoming message.
 *
 * @param ame
 * @return boolean
 */
private boolean protocolViolation(IMessageEnvelope ame) {
    // A missing return address is the only violation checked. True means none of the five
    // retrieves is issued.
    boolean invalid = false;

// Check if the message contains ReturnAddress.
    if( ame.getReturnAddress() == null )
        invalid = true;

    if (invalid) {
        DCILog.error("RefreshSNMPV3Config::protocolViolation",
                                "ProtocolViolation",
                                ame.getAddress(),
                                null,
                                null);
        DCILog.debug(ame.showEnvelopeContents());
    }

    return invalid;
}
}
