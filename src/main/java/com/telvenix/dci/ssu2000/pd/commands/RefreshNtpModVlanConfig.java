/*
 * Refreshes VLAN settings for one AID. If the envelope has a return address, it issues a VLAN
 * parameter retrieval through a CommonUtils built on the PDRouter. It also issues an LED retrieval
 * when the connection's LEDInfo is exactly "Y".
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

public class RefreshNtpModVlanConfig implements ICommand, ISSU2000 {

    private IPDRouter router = null;
    private CommonUtils utils = null;
    
    @Override
    public void execute(IMessageEnvelope messageEnvelope, IObjectMessage objectMessage) {
        
    	IStringMessage inv_msg;
    	
        // Stays empty without a TL1CommandMessage, so both retrievals then carry an empty AID.
        String strAid = "";
        inv_msg = messageEnvelope.getStringMessage("TL1CommandMessage");
        if ( inv_msg != null ) {
            strAid = inv_msg.getString("AID");                        
        }
    	
        if ( protocolViolation(messageEnvelope) == false ) {  
            
            router = (IPDRouter)objectMessage.getObject("PDRouter");
            utils = new CommonUtils( router );
            
            // The VLAN parameters are requested before the LED retrieval.
            utils.issueRtrvCommand("RTRV-PRMTR-VLAN", strAid); 
            
            if ( router.getConnectionInfo().getString("LEDInfo").equals("Y") )
            	utils.issueRtrvCommand("RTRV-LED", strAid);       
            
        }
        
        // Clears the per-call references; router and utils are rebuilt on each execute.
        strAid = null;
        inv_msg = null;
        utils = null;
        router = null;
    }

    /**
     * Returns true only for a null return address, after logging the envelope's address and
     * contents; execute then sends nothing.
     */
    private boolean protocolViolation(IMessageEnvelope messageEnvelope) {
        boolean invalid = false;

        // Is the return address correct?
        if ( messageEnvelope.getReturnAddress() == null ) {
           invalid = true;
        }

        // We found a protocol violation
        if ( invalid ) {
            DCILog.error("RefreshNtpOutPortConfig::protocolViolation","ProtocolViolation",messageEnvelope.getAddress(),null, null);
            DCILog.debug(messageEnvelope.showEnvelopeContents());
        }

        return invalid;
    }
}
