/*
 * Refreshes one LRU module. It looks up the AID type on the network element and, if the envelope
 * has a return address, issues status retrievals through a CommonUtils built on the PDRouter. E1
 * LRU types get LED and E1 status retrievals, other LRU types get a single status retrieval, and
 * any other type gets none.
 */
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

public class RefreshLRUModuleConfig implements ICommand, ISSU2000 {

    private IPDRouter router = null;
    private CommonUtils utils = null;
    
    @Override
    public void execute(IMessageEnvelope messageEnvelope, IObjectMessage objectMessage) {
        
    	IStringMessage inv_msg;
    	
        String strAid = "";
        inv_msg = messageEnvelope.getStringMessage("TL1CommandMessage");
        if ( inv_msg != null ) {
            // The full AID is used for both the lookup and the retrievals, with no trimming at a
            // hyphen.
            strAid = inv_msg.getString("AID");                        
        }

        

       // Get AidType from network element.
       INetworkElement ne = (INetworkElement) objectMessage.getObject("NetworkElement");
       // The AID type is fetched before the protocol check, so this lookup also happens for
       // envelopes that are later rejected.
       IStringMessage parmdata = ne.returnParmData(inv_msg.getString("AID"));
        String strAidType = parmdata.getString("AidType");
        
    	
        if ( protocolViolation(messageEnvelope) == false ) {  
            
            router = (IPDRouter)objectMessage.getObject("PDRouter");
            utils = new CommonUtils( router );
            
           // The E1LRU test must come first: any type containing "E1LRU" also contains "LRU" and
           // would otherwise get only the plain status retrieval.
           if ( strAidType.indexOf("E1LRU") >= 0 )
            {
        	   // In this branch the LED retrieval does not depend on the connection's LEDInfo
        	   // setting.
        	   utils.issueRtrvCommand("RTRV-LED", strAid);          	
        	   utils.issueRtrvCommand("RTRV-STATUS-LRME1", strAid);
            }
            else if ( strAidType.indexOf("LRU") >= 0 )
                utils.issueRtrvCommand("RTRV-STATUS-LRM", strAid);
        }
        
        strAidType = null;
        strAid = null;
        inv_msg = null;
        utils = null;
        router = null;
    }

    /**
     * Returns true only for a null return address, after logging the envelope's address and a
     * debug dump; a true result stops every retrieval in execute.
     */
    private boolean protocolViolation(IMessageEnvelope messageEnvelope) {
        boolean invalid = false;

        // Is the return address correct?
        if ( messageEnvelope.getReturnAddress() == null ) {
           invalid = true;
        }

        // We found a protocol violation
        if ( invalid ) {
            DCILog.error("RefreshLRUModuleConfig::protocolViolation","ProtocolViolation",messageEnvelope.getAddress(),null, null);
            DCILog.debug(messageEnvelope.showEnvelopeContents());
        }

        return invalid;
    }
}
