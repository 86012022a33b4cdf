/*
 * Refreshes NTP peer settings for one AID. After the return-address check, it issues the peer
 * parameter retrieval through CommonUtils, then fills a peer status TL1 command and hands it to a
 * RtrvRouteTableListener registered with the shared connection state context. Last, it requests
 * LEDs when the connection supports them. The status command is not sent through CommonUtils; it
 * travels with the listener instead.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvRouteTableListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

public class RefreshNtpModPeerConfig implements ICommand {

    private IPDRouter router = null;
    private CommonUtils utils = null;
    
    @Override
    public void execute(IMessageEnvelope messageEnvelope, IObjectMessage objectMessage) {
        
    	IStringMessage inv_msg;
    	
        // Stays empty when no TL1CommandMessage is present, in which case both retrievals and the
        // prepared status message carry an empty AID.
        String strAid = "";
        inv_msg = messageEnvelope.getStringMessage("TL1CommandMessage");
        if ( inv_msg != null ) {
            strAid = inv_msg.getString("AID");                        
        }
    	
        if ( protocolViolation(messageEnvelope) == false ) {  
            
            router = (IPDRouter)objectMessage.getObject("PDRouter");
            utils = new CommonUtils( router );
            
            utils.issueRtrvCommand("RTRV-PRMTR-NTPPEER", strAid);
            
            // Rebuild the Route Table
            IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
            // A pooled TL1CommandMessage is filled with the command name, the router's TID and the
            // requested AID, which together describe the status command the listener is given.
            IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
            lcmd_msg.setString("Command", "RTRV-STATUS-NTPPEER");
            lcmd_msg.setString("TID",router.getTid());
            lcmd_msg.setString("AID",strAid);            
            // Built with null as its first argument, the prepared message and the router. It is
            // registered after the parameter retrieval is issued and before the LED retrieval.
            RtrvRouteTableListener ntpPeerListener = new RtrvRouteTableListener(null, lcmd_msg, router);
            connectionContext.register( ntpPeerListener );
            
            // LED retrieval only when LEDInfo is exactly "Y".
            if ( router.getConnectionInfo().getString("LEDInfo").equals("Y") )
            	utils.issueRtrvCommand("RTRV-LED", strAid);       
            
        }
        
        strAid = null;
        inv_msg = null;
        utils = null;
        router = null;
    }

    /**
     * Returns true only for a null return address, after logging the envelope's address and a
     * dump; execute then neither issues retrievals nor registers the listener.
     */
    private boolean protocolViolation(IMessageEnvelope messageEnvelope) {
        boolean invalid = false;

        // Is the return address correct?
        if ( messageEnvelope.getReturnAddress() == null ) {
           invalid = true;
        }

        // We found a protocol violation
        if ( invalid ) {
            DCILog.error("RefreshNtpModPeerConfig::protocolViolation","ProtocolViolation",messageEnvelope.getAddress(),null, null);
            DCILog.debug(messageEnvelope.showEnvelopeContents());
        }

        return invalid;
    }
}
