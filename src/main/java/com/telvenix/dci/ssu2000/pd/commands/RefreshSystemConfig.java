/*
 * Refreshes the system configuration by sending a fixed sequence of TL1 retrieve commands through
 * CommonUtils, once the request envelope is found to carry a return address. The LED retrieval is
 * added only when the router's connection info has LEDInfo set to Y. The router and helper are
 * fetched for each call and released at the end.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

public class RefreshSystemConfig implements ICommand, ISSU2000 {

    private IPDRouter router = null;
    private CommonUtils utils = null;

    public RefreshSystemConfig() {
    }

    public void execute(IMessageEnvelope aMessageEnvelope,IObjectMessage aObjectMessage) {
        // Handle protocol violations
        if (protocolViolation(aMessageEnvelope)) {
            return;
        }
        router = (IPDRouter) aObjectMessage.getObject("PDRouter");
        utils = new CommonUtils(router);
        utils.issueRtrvCommand("RTRV-REF", "");
        utils.issueRtrvCommand("RTRV-NETYPE", "");
        utils.issueRtrvCommand("RTRV-NAME", "S1A02");
        utils.issueRtrvCommand("RTRV-PRMTR-PBO", "");
        utils.issueRtrvCommand("RTRV-INPUT-REF","");
        utils.issueRtrvCommand("RTRV-PRMTR-CLK","");
        utils.issueRtrvCommand("RTRV-STATUS-CLK","");
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME","");
        utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE","");
        utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT","");
        // The comparison is case-sensitive, so only an exact Y adds RTRV-LED with AID ALL. LEDInfo
        // must be present, because equals is called directly on the returned value.
        if(router.getConnectionInfo().getString("LEDInfo").equals("Y"))
        utils.issueRtrvCommand("RTRV-LED","ALL");
        router = null;
        utils = null;
    }

    /**
     * Works the same way as the other refresh commands: a missing return address is logged and
     * makes execute return before any command is issued.
     */
    private boolean protocolViolation(IMessageEnvelope aMessageEnvelope) {
        boolean lViolation = false;
        // Forbid anonymous commands
        if (aMessageEnvelope.getReturnAddress() == null) {
            lViolation = true;
        }
        if (lViolation) {
            DCILog.error("RefreshSystemConfig::protocolViolation", "ProtocolViolation", aMessageEnvelope.getAddress(), null, null);
            DCILog.debug(aMessageEnvelope.showEnvelopeContents());
        }
        return lViolation;
    }
}
