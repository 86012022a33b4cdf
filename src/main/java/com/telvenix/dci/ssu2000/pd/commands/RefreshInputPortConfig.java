/*
 * Handles a refresh request for one input port by issuing TL1 retrieval commands chosen from the
 * port's AID type. execute reads the AID from the envelope's TL1CommandMessage and looks up the
 * AID type on the network element. Then, only when protocolViolation reports no fault, it builds a
 * CommonUtils around the PDRouter and issues alarm, name, status, type-specific and optional LED
 * retrievals in a fixed order. The router and utils fields live only for one execute call and are
 * cleared at its end.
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

public class RefreshInputPortConfig implements ICommand, ISSU2000 {

    private IPDRouter router = null;
    private CommonUtils utils = null;
    
    @Override
    public void execute(IMessageEnvelope messageEnvelope, IObjectMessage objectMessage) {
        
    	IStringMessage inv_msg;
    	
        String strAid = "";
        inv_msg = messageEnvelope.getStringMessage("TL1CommandMessage");
        if ( inv_msg != null ) {
            strAid = inv_msg.getString("AID"); 
            // Keeps only the part before the first hyphen, so an AID of "A-2" becomes "A". A
            // hyphen at index 0 leaves the AID whole, because the test is strictly greater than
            // zero.
            if (strAid.indexOf("-") > 0)
                strAid = strAid.substring(0,strAid.indexOf("-"));            
        }

        

       // Get AidType from network element.
       INetworkElement ne = (INetworkElement) objectMessage.getObject("NetworkElement");
       // The type lookup uses the untrimmed AID from the message, while every retrieval below uses
       // the trimmed strAid.
       IStringMessage parmdata = ne.returnParmData(inv_msg.getString("AID"));
        String strAidType = parmdata.getString("AidType");
        
    	
        if ( protocolViolation(messageEnvelope) == false ) {  
            
            router = (IPDRouter)objectMessage.getObject("PDRouter");
            utils = new CommonUtils( router );
            
            // SSUVersion is matched case-insensitively. The legacy value gets a per-AID RTRV-ALM;
            // any other value gets RTRV-ALM-ALL with an empty AID.
            if ( router.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy") )
            {
            	utils.issueRtrvCommand("RTRV-ALM", strAid);
            }
            else utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            utils.issueRtrvCommand("RTRV-NAME", strAid);
            utils.issueRtrvCommand("RTRV-STATUS-INPUT", strAid);
            // Types are matched by substring, so this branch takes any type containing either
            // DS1InputPort or E1InputPort.
            if (strAidType.indexOf("DS1InputPort") >= 0 || strAidType.indexOf("E1InputPort") >= 0) {
                utils.issueRtrvCommand("RTRV-PRMTR-INPUT", strAid);
                utils.issueRtrvCommand("RTRV-DATA-INPUT", strAid);
                utils.issueRtrvCommand("RTRV-DATA-FREQ", strAid);
            }
            else if (strAidType.indexOf("JSWInputPort") >= 0) {
                utils.issueRtrvCommand("RTRV-PRMTR-INPSINE", strAid);
                utils.issueRtrvCommand("RTRV-DATA-FREQ", strAid);
            }
            else if (strAidType.indexOf("JCCInputPort") >= 0) {
                // This test must stay ahead of the CCInputPort test below, because "JCCInputPort"
                // also contains "CCInputPort" and would otherwise take that branch.
                utils.issueRtrvCommand("RTRV-PRMTR-INPJCC", strAid);
            }
            else if (strAidType.indexOf("CCInputPort") >= 0) {
                utils.issueRtrvCommand("RTRV-PRMTR-CCINP", strAid);
            }

            // LED retrieval runs for any AID type, but only when the connection's LEDInfo is
            // exactly "Y" (case-sensitive).
            if ( router.getConnectionInfo().getString("LEDInfo").equals("Y") )
            	utils.issueRtrvCommand("RTRV-LED", strAid);          	
        }
        
        // Clears per-call state so the command object holds no router or utils between requests.
        router = null;
        utils = null;
        strAidType = null;
        strAid = null;
        inv_msg = null;
    }

    /**
     * Returns true only when the envelope has no return address, after logging an error with the
     * envelope's address and a debug dump of its contents. A true result makes execute skip every
     * retrieval.
     */
    private boolean protocolViolation(IMessageEnvelope messageEnvelope) {
        boolean invalid = false;

        // Is the return address correct?
        if ( messageEnvelope.getReturnAddress() == null ) {
           invalid = true;
        }

        // We found a protocol violation
        if ( invalid ) {
            DCILog.error("RefreshInputPortConfig::protocolViolation","ProtocolViolation",messageEnvelope.getAddress(),null, null);
            DCILog.debug(messageEnvelope.showEnvelopeContents());
        }

        return invalid;
    }
}
