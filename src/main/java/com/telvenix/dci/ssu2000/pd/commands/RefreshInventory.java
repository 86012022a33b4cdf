/*
 * Handles an inventory refresh. After the return-address check passes, it issues an inventory
 * retrieval with an empty AID, then a configuration retrieval for the requested AID, then an LED
 * retrieval when the connection reports LEDInfo "Y".
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

public class RefreshInventory implements ICommand, ISSU2000 {
	
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    /**
     * Holds the envelope of the most recent execute call; it and the other fields are not cleared
     * when execute returns.
     */
    private IMessageEnvelope userEnvelope;
    private CommonUtils utils = null;
    
    @Override
    public void execute(IMessageEnvelope messageEnvelope, IObjectMessage objectMessage) {
        userEnvelope = messageEnvelope;
        
        // Stays empty when the envelope carries no TL1CommandMessage, so RTRV-CONF and RTRV-LED
        // then go out with an empty AID.
        String aid = "";
        IStringMessage inv_msg = messageEnvelope.getStringMessage("TL1CommandMessage");
        if ( inv_msg != null )
            aid = inv_msg.getString("AID");  

        if ( protocolViolation(messageEnvelope) == false ) {  
            router = (IPDRouter)objectMessage.getObject("PDRouter");
            utils = new CommonUtils( router );
            INetworkElement ne = (INetworkElement)objectMessage.getObject("NetworkElement");
            
            ConnectionStateContext.getConnectionStateContext();

            // Inventory is requested with an empty AID whatever AID arrived, and it is issued
            // before the configuration retrieval.
            utils.issueRtrvCommand("RTRV-INV", "");         
            utils.issueRtrvCommand("RTRV-CONF", aid);

            // Exact, case-sensitive match on "Y".
            if ( router.getConnectionInfo().getString("LEDInfo").equals("Y") ) 
            	utils.issueRtrvCommand("RTRV-LED", aid);           
        }
    }

    /**
     * Flags the envelope only when its return address is null, logging its address and a dump of
     * its contents; execute then issues nothing.
     */
    private boolean protocolViolation(IMessageEnvelope messageEnvelope) {
        boolean invalid = false;

        // Is the return address correct?
        if ( messageEnvelope.getReturnAddress() == null ) {
           invalid = true;
        }

        // We found a protocol violation
        if ( invalid ) {
            DCILog.error("RefreshInventory::protocolViolation","ProtocolViolation",messageEnvelope.getAddress(),null, null);
            DCILog.debug(messageEnvelope.showEnvelopeContents());
        }

        return invalid;
    }
}
