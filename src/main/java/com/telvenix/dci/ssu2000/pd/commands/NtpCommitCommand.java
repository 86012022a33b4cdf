/*
 * Commits NTP parameters for the AID given in the NtpCommitCommand message by having CommonUtils
 * issue SET-PRMTR-COMMIT. When the message's NtpPeerStatus is "true", it also sends
 * RTRV-STATUS-NTPPEER for the same AID through a RtrvRouteTableListener. execute builds no reply
 * message itself.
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
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvRouteTableListener;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

/**
 * NTP Command to commit the NTP parameters.
 */
public class NtpCommitCommand implements ICommand, ISSU2000
  {
    private IConnectionContext context = null;
    private IPDRouter router = null;
    private IMessageEnvelope userEnvelope;
    /**
     * Holds the AID from the most recent execute call.
     */
    private String aid = null;
    
    public NtpCommitCommand()
      {
      }

    @Override
    public void execute(IMessageEnvelope ame, IObjectMessage aom)
      {
        userEnvelope = ame;
        
        if ( !protocolViolation(ame) )
          {
            IStringMessage ntpMsg = (IStringMessage) ame.getMessage("NtpCommitCommand");
            aid = ntpMsg.getString("AID");
            
            router = (IPDRouter) aom.getObject("PDRouter");
            CommonUtils utils = new CommonUtils(router);
            INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
            IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
            IStringMessage lcmd_msg = 
              MessagePool.getStringMessage("TL1CommandMessage");
            
              // The commit is handed to CommonUtils with the same AID, so it goes out before any
              // peer-status request is registered below.
              utils.issueRtrvCommand("SET-PRMTR-COMMIT", aid);
            
            // check for NtpPeerStatus
            String ntpPeerStatus = ntpMsg.getString("NtpPeerStatus");
            
            // This comparison is case-sensitive and accepts null, so a missing field or "TRUE"
            // skips the peer-status request.
            if("true".equals(ntpPeerStatus))
                {
                  lcmd_msg.setString("Command", "RTRV-STATUS-NTPPEER");
                  lcmd_msg.setString("TID", router.getTid());
                  lcmd_msg.setString("AID", aid);
                  
                  // The listener is given null instead of an owning command, unlike the other
                  // listeners here, which receive this.
                  RtrvRouteTableListener ntpPeerListener = 
                        new RtrvRouteTableListener(null, lcmd_msg, router);
                  
                  context.register(ntpPeerListener);
                }
          }
      }

    /**
     * Only a missing return address counts as a violation; the envelope is logged and execute does
     * nothing.
     */
    private boolean protocolViolation(IMessageEnvelope ame)
      {
        boolean invalid = false;
      
        if ( ame.getReturnAddress() == null )
          {
            invalid = true;
          }
      
        if (invalid)
          {
            DCILog.error("NtpCommitCommand::protocolViolation",
                            "ProtocolViolation",
                            ame.getAddress(),
                            null,
                            null);
            DCILog.debug(ame.showEnvelopeContents());
          }
      
        return invalid;
      }
  }
