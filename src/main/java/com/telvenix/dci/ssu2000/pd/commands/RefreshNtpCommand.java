/*
 * Refreshes NTP modules for every message in the envelope. Once the return-address check passes,
 * each message's AID drives a fixed sequence of inventory, configuration, status, parameter,
 * time-source, image and optional LED retrievals. It uses the CommonUtils from the ssu2000 utility
 * package, which supplies issueNtpRtrvCommand, and the ITIMEHUB5500 constants.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

import java.util.Iterator;

public class RefreshNtpCommand implements ICommand, ITIMEHUB5500 {
	
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    private IMessageEnvelope userEnvelope;
    private CommonUtils utils = null;
    
    @Override
    public void execute(IMessageEnvelope messageEnvelope, IObjectMessage objectMessage) {
        // Records the envelope of the latest call; none of the fields are cleared afterwards.
        userEnvelope = messageEnvelope;

        if ( protocolViolation(messageEnvelope) == false ) {  

            router = (IPDRouter)objectMessage.getObject("PDRouter");
            utils = new CommonUtils( router );
            INetworkElement ne = (INetworkElement)objectMessage.getObject("NetworkElement");   
          
            // Every message in the envelope is cast to IStringMessage, and an envelope with no
            // messages issues nothing. With two messages the whole sequence, including RTRV-INV
            // with its empty AID, is sent twice.
            for (Iterator it=messageEnvelope.getMessages(); it.hasNext();) {
            	IStringMessage msg = (IStringMessage)it.next();
                String aid = msg.getString("AID");  
            	
                utils.issueRtrvCommand("RTRV-INV", "");
                utils.issueRtrvCommand("RTRV-CONF", aid);
                utils.issueRtrvCommand("RTRV-STATUS-NTPMOD", aid);
                utils.issueRtrvCommand("RTRV-PRMTR-NTPMOD", aid);
                // The time-source retrieval goes through issueNtpRtrvCommand rather than
                // issueRtrvCommand.
                utils.issueNtpRtrvCommand("RTRV-TODSRC", aid);
                utils.issueRtrvCommand("RTRV-IMAGE", aid);
                // LEDInfo is read again for each message and must be exactly "Y".
                if ( router.getConnectionInfo().getString("LEDInfo").equals("Y") ) 
            		utils.issueRtrvCommand("RTRV-LED", aid);           

            }
        }
    }

    /**
     * Returns true only for a null return address, after logging the envelope's address and
     * contents; execute then loops over nothing.
     */
    private boolean protocolViolation(IMessageEnvelope messageEnvelope) {
        boolean invalid = false;

        // Is the return address correct?
        if ( messageEnvelope.getReturnAddress() == null ) {
           invalid = true;
        }

        // We found a protocol violation
        if ( invalid ) {
            DCILog.error("RefreshNtpCommand::protocolViolation","ProtocolViolation",messageEnvelope.getAddress(),null, null);
            DCILog.debug(messageEnvelope.showEnvelopeContents());
        }

        return invalid;
    }
}
