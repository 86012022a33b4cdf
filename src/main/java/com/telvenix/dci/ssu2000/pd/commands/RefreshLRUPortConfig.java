/*
 * Refreshes one LRU port. It reads the AID from the TL1CommandMessage and looks up the AID type on
 * the network element. When the envelope has a return address, it issues status, parameter and BPV
 * data retrievals matched to the type, then an alarm retrieval chosen by the SSU version. Commands
 * go through a CommonUtils built on the PDRouter, and the router and utils fields are cleared when
 * execute returns.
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

public class RefreshLRUPortConfig implements ICommand, ISSU2000 {

    private IPDRouter router = null;
    private CommonUtils utils = null;
    
    @Override
	public void execute(IMessageEnvelope messageEnvelope, IObjectMessage objectMessage) {
        
    	IStringMessage inv_msg;
    	
        String strAid = "";
        inv_msg = messageEnvelope.getStringMessage("TL1CommandMessage");
        if ( inv_msg != null ) {
            strAid = inv_msg.getString("AID");                        
        }

        

       // Get AidType from network element.
       INetworkElement ne = (INetworkElement) objectMessage.getObject("NetworkElement");
       IStringMessage parmdata = ne.returnParmData(inv_msg.getString("AID"));
        // The type lookup runs before the protocol check, using the full AID.
        String strAidType = parmdata.getString("AidType");
        
    	
        if ( protocolViolation(messageEnvelope) == false ) {  
            
            router = (IPDRouter)objectMessage.getObject("PDRouter");
            utils = new CommonUtils( router );
            
            // LED retrieval uses at most the first five characters of the AID.
            if ( strAidType.indexOf("E1LRU") >= 0 )
            {
            	// For example, a 7-character AID sends only characters 0 to 4 to RTRV-LED, while
            	// the three retrievals after it use all seven. Here LED retrieval ignores the
            	// LEDInfo setting.
            	if (strAid.length() > 5)
            	{
            		utils.issueRtrvCommand("RTRV-LED", strAid.substring(0,5));
            	}
            	else
            	{
            		utils.issueRtrvCommand("RTRV-LED", strAid);
            	}          	
            	utils.issueRtrvCommand("RTRV-PRMTR-LRME1", strAid);
            	utils.issueRtrvCommand("RTRV-STATUS-LRME1", strAid);
            	utils.issueRtrvCommand("RTRV-DATA-LRME1BPV", strAid);
            }
            else if ( strAidType.indexOf("LRU") >= 0 )
            {
                // Reached for LRU types without "E1LRU"; the E1LRU test has to stay first because
                // "E1LRU" also contains "LRU".
                utils.issueRtrvCommand("RTRV-STATUS-LRM", strAid);
                utils.issueRtrvCommand("RTRV-PRMTR-LRM", strAid);            
                utils.issueRtrvCommand("RTRV-DATA-LRMBPV", strAid);
            }
            // Alarm retrieval runs for every AID type, including types matching neither branch.
            // The legacy version (matched case-insensitively) gets a per-AID RTRV-ALM; any other
            // version gets RTRV-ALM-ALL with an empty AID.
            if ( router.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy") )
            	utils.issueRtrvCommand("RTRV-ALM", strAid);
            else utils.issueRtrvCommand("RTRV-ALM-ALL", "");
         
        }
        
        strAidType = null;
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
            DCILog.error("RefreshLRUPortConfig::protocolViolation","ProtocolViolation",messageEnvelope.getAddress(),null, null);
            DCILog.debug(messageEnvelope.showEnvelopeContents());
        }

        return invalid;
    }
}
