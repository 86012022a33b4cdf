/*
 * Refreshes NTP settings by issuing an NTP status retrieval and then an NTP parameter retrieval,
 * both with an empty AID, through a CommonUtils built on the PDRouter. Nothing is sent when the
 * envelope lacks a return address.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

public class RefreshNTPConfig implements ICommand, ISSU2000 {

    private IPDRouter router = null;
    private CommonUtils utils = null;
    
    @Override
    public void execute(IMessageEnvelope messageEnvelope, IObjectMessage objectMessage) {
        
        //issue a list of RTRV commands
        if ( protocolViolation(messageEnvelope) == false ) {  
            
            router = (IPDRouter)objectMessage.getObject("PDRouter");
            utils = new CommonUtils( router );
            
            // No AID is read from the envelope; both retrievals are sent with an empty AID.
            utils.issueRtrvCommand("RTRV-STATUS-NTP","");
            utils.issueRtrvCommand("RTRV-PRMTR-NTP","");                  
          
        }
        
        // Drops the per-call references once each execute finishes.
        router = null;
        utils = null;
    }

    /**
     * Returns true only for a null return address, after logging the envelope's address and a dump
     * of its contents.
     */
    private boolean protocolViolation(IMessageEnvelope messageEnvelope) {
        boolean invalid = false;

        // Is the return address correct?
        if ( messageEnvelope.getReturnAddress() == null ) {
           invalid = true;
        }

        // We found a protocol violation
        if ( invalid ) {
            DCILog.error("RefreshNTPConfig::protocolViolation","ProtocolViolation",messageEnvelope.getAddress(),null, null);
            DCILog.debug(messageEnvelope.showEnvelopeContents());
        }

        return invalid;
    }
}
