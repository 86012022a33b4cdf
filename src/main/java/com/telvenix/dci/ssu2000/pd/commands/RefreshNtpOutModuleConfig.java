/*
 * Refreshes an NTP output module by issuing a fixed sequence of TL1 retrievals for one AID:
 * configuration, image, module status and parameters, bond parameters and status, service
 * parameters, probe, an optional LED retrieval, and elapsed-time parameters. Nothing is sent when
 * the envelope lacks a return address. The router and utils fields live only for one execute call.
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

public class RefreshNtpOutModuleConfig implements ICommand, ISSU2000 {

    private IPDRouter router = null;
    private CommonUtils utils = null;
    
    @Override
    public void execute(IMessageEnvelope messageEnvelope, IObjectMessage objectMessage) {
        
    	IStringMessage inv_msg;
    	
        // The AID stays empty when no TL1CommandMessage is present, and every retrieval then goes
        // out with it.
        String strAid = "";
        inv_msg = messageEnvelope.getStringMessage("TL1CommandMessage");
        if ( inv_msg != null ) {
            strAid = inv_msg.getString("AID");                        
        }
    	
        if ( protocolViolation(messageEnvelope) == false ) {  
            
            router = (IPDRouter)objectMessage.getObject("PDRouter");
            utils = new CommonUtils( router );
            
            // All retrievals are issued in this order through the same CommonUtils instance.
            utils.issueRtrvCommand("RTRV-CONF", strAid); 
            utils.issueRtrvCommand("RTRV-IMAGE", strAid);
            utils.issueRtrvCommand("RTRV-STATUS-NTPMOD", strAid);
            utils.issueRtrvCommand("RTRV-PRMTR-NTPMOD", strAid);
            utils.issueRtrvCommand("RTRV-PRMTR-BOND", strAid);
            utils.issueRtrvCommand("RTRV-STATUS-BOND", strAid);
            utils.issueRtrvCommand("RTRV-PRMTR-SERVICE", strAid);
            utils.issueRtrvCommand("RTRV-PROBE", strAid);
            // Skipped unless LEDInfo is exactly "Y"; the elapsed-time retrieval after it is sent
            // either way.
            if ( router.getConnectionInfo().getString("LEDInfo").equals("Y") )
            	utils.issueRtrvCommand("RTRV-LED", strAid);   
            utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", strAid);
            
        }
        
        strAid = null;
        inv_msg = null;
        utils = null;
        router = null;
    }

    /**
     * Returns true only for a null return address, after logging the envelope's address and a
     * debug dump; a true result means execute issues none of the retrievals.
     */
    private boolean protocolViolation(IMessageEnvelope messageEnvelope) {
        boolean invalid = false;

        // Is the return address correct?
        if ( messageEnvelope.getReturnAddress() == null ) {
           invalid = true;
        }

        // We found a protocol violation
        if ( invalid ) {
            DCILog.error("RefreshNtpOutModuleConfig::protocolViolation","ProtocolViolation",messageEnvelope.getAddress(),null, null);
            DCILog.debug(messageEnvelope.showEnvelopeContents());
        }

        return invalid;
    }
}
