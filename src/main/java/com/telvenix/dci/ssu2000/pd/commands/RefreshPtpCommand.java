package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

import java.util.Iterator;

/**
 * <p>Title: RefreshPtpCommand</p>
 * 
 * Refreshes the state of the PTP modules named in the envelope.
 * This is a query expression based command.
 */
public class RefreshPtpCommand implements ICommand {
    /**
     * These fields are not cleared after the loop, so they keep the last router until the next
     * call.
     */
    private IPDRouter router = null;
    private CommonUtils utils = null;
    
/**
 * Executes the command  
 * @param ame
 * @param aom
 */
@Override
public void execute(IMessageEnvelope ame, IObjectMessage aom) {

	// A rejected envelope returns before router and utils are assigned.
	if (protocolViolation(ame))
	    return;

	router = (IPDRouter)aom.getObject("PDRouter");
    utils = new CommonUtils(router);

/** Since this is a query-expression-based command, let
	 * us get each StringMessageObject (which represents a 
	 * TL1CommandMessage) to extract the AID and dispatch
	 * the retrieve commands for it to the SSU2000.
	 */
	Iterator<IStringMessage> it = ame.getMessages();

	// An envelope with no messages issues nothing.
	while (it.hasNext()) {
    
    IStringMessage msg = it.next();
	    // RTRV-INV, and RTRV-ALM-ALL for non-legacy units, use an empty AID but sit inside the
	    // loop, so three messages yield three RTRV-INV requests. Only an SSUVersion of
	    // "SSULegacy", in any case, gets the per-AID RTRV-ALM.
	    String aid = msg.getString("AID");

// RTRV-INV (no AID - since we want to rebuild the entire tree)
	    utils.issueRtrvCommand("RTRV-INV", "");
				
// RTRV-CONF
	    utils.issueRtrvCommand("RTRV-CONF", aid);

// RTRV-STATUS-PTPMOD
	    utils.issueRtrvCommand("RTRV-STATUS-PTPMOD", aid);

// RTRV-IMAGE
	    utils.issueRtrvCommand("RTRV-IMAGE", aid);

// RTRV-ALM or RTRV-ALM-ALL
	    if (router.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
	        utils.issueRtrvCommand("RTRV-ALM", aid);
        else
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");

// RTRV-STATUS-SYNCE
        utils.issueRtrvCommand("RTRV-STATUS-SYNCE", aid);

//      RTRV-LED
        if(router.getConnectionInfo().getString("LEDInfo").equals("Y")  )
            utils.issueRtrvCommand("RTRV-LED", aid);
        }
}


/**
* Purpose: This method is used to handle any protocol
* violation for the incoming message.
*
* @param ame
* @return boolean
*/
private boolean protocolViolation(IMessageEnvelope ame) {
// A missing return address is the only violation checked. True makes execute return at once.
boolean invalid = false;

// Check if the message contains ReturnAddress.
if( ame.getReturnAddress() == null )
	invalid = true;

if( invalid ) {
	DCILog.error("RefreshPtpCommand::protocolViolation",
				 "ProtocolViolation", 
				 ame.getAddress(),
				 null,
				 null);
	DCILog.debug(ame.showEnvelopeContents());
}

return invalid;
}
}
