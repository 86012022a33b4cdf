package com.telvenix.dci.prs50.pd.commands;

import com.telvenix.dci.prs50.pd.datatree.NetworkElement;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;
import com.telvenix.dci.sm.utility.Utility;

import java.util.Iterator;

/**
 * OpenConnection opens the connection described by the
 * connection info and either connects to the NE and builds
 * the data tree, or returns an OpenConnectinFailure message.
 *
 */

public class OpenConnection implements ICommand, ILogonResponse, IPRS50 {
    
    //  inialize the interfaces with the router and ui
    private IConnectionContext connectionContext    = null;
    /**
     * Set at the start of execute, before any connection work.
     */
    private IPDRouter router = null;
    
    /**
     * Filled only when the open succeeds, and stays null after a failed open.
     */
    private String connection_name;
    private String user;
    private String password;
    
    //  initialize logon flags
    private boolean logon_in_process = true;
    private boolean logon_successful = false;
    private int logon_reason = 0;
    
    //--------------------------------------------------------------
    /**
     * extract the data from the message, open
     * the connection and build the data tree
     */
    public void execute(IMessageEnvelope ame, IObjectMessage aom) {
        
        //  are we OK
        if (!protocolViolation(ame)) {
            
            //  get the router object
            router = (IPDRouter)aom.getObject("PDRouter");
            
            //  cycle thru the messages
            Iterator it = ame.getMessages();
            
            //  should be only one connection info
            IStringMessage msg = (IStringMessage)it.next();
            
            //  get the connection context
            connectionContext = ConnectionStateContext.getConnectionStateContext();
            
            // Stays false unless the open succeeds or the same connection is already open.
            boolean success = false;
            
            //  are we already open
            if (connectionContext.isConnectionOpen()) {
                
                //  get the open connection name
                //  get the connection message used to open the connection
                IStringMessage currentConnectMsg = router.getConnectionInfo();
                
                
                //  check for null
                String currentName = (currentConnectMsg == null) ?
                "\0" : currentConnectMsg.getString("ConnectionName");
                
                //  get the new connection name
                String connectionName = msg.getString("ConnectionName");
                // A missing saved record gives "\0", which no ordinary name equals, so the old
                // connection is closed and reopened. The old connection and the network element
                // objects are shut down before the new open. The new info is saved even if that
                // open fails.
                if (!connectionName.equals(currentName)) {
                    
                    //  we need to close
                    connectionContext.close(msg);
                    
                    //  get the network element context
                    INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
                    
                    //  shutdown the objects
                    ne.shutdown();
                    
                    //  reopen
                    success = connectionContext.open(msg);
                    // save the connection info
                    router.setConnectionInfo(msg);
                    
                } else {
                    
                    //  already opened
                    success = true;
                }
                
            } else {
                
                // try to open a connection with this info
                success = connectionContext.open(msg);
                
                // save the connection info
                router.setConnectionInfo(msg);
            }
            
            // This branch is also reached when the same connection was already open. A repeat
            // request therefore rebuilds the data tree with a new NetworkElement.
            if (success) {
                
                //  set the status bar text
                Utility.setStatusText(router, "Connected");
                
                // The serial stored next is what SetOutputFrequency later sends as the AID.
                connection_name = msg.getString("ConnectionName");
                
                //  get the serial number from the message
                String serial = msg.getString("PRS50Serial");
                
                //  store it in the router
                router.setPRS50Serial(serial);
                
                //  we are open to server
                router.setConnectionOpen(true);
                
                //  create the network element
                NetworkElement ne = new NetworkElement(connection_name, router);
                
                //  build the data tree
                IMessageEnvelope lme = ne.buildDataTree();
                // A null tree counts as a failed open. The router is marked closed, the NE
                // connection is closed, and the requester gets OpenConnectinFailure, the same as
                // the outer failure branch.
                if (lme != null) {
                    
                    //  set the return address
                    lme.setAddress(ame.getReturnAddress());
                    
                    //  send the envelope
                    router.update(lme);
                    
                } else {
                    
                    //  we are closed on server
                    router.setConnectionOpen(false);
                    
                    //  close the connection to the NE
                    connectionContext.close(msg);
                    
                    //  create an OpenConnectinFailure message
                    lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
                    // The failure reply carries no fields, only its id.
                    IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
                    
                    lme.addMessage(lsm);
                    
                    //  update
                    router.update(lme);
                    
                }
                
            } else {
                
                //  we are closed on server
                router.setConnectionOpen(false);
                
                //  close the connection to the NE
                connectionContext.close(msg);
                
                //  create an OpenConnectinFailure message
                IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
                IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
                
                lme.addMessage(lsm);
                
                //  update
                router.update(lme);
                
            }
        }
    }
    
    //--------------------------------------------------------------
    /**
     * ensure protocol
     */
    private boolean protocolViolation(IMessageEnvelope ame) {
        
        boolean invalid = false;
        
        // Counts messages so an envelope with more than one is rejected, even if all are
        // ConnectionInfoMessages.
        int mcount = 0;
        
        //  insure we have a return address
        if (ame.getReturnAddress() == null) {
            
            invalid = true;
            
        }
        if (!invalid) {
            
            //  cycle thru the messages
            Iterator it = ame.getMessages();
            while (it.hasNext()) {
                
                //  insure that all are connection info messages
                mcount++;
                IStringMessage msg = (IStringMessage)it.next();
                String id = msg.getMessageID();
                // Every message must be a ConnectionInfoMessage; one other id rejects the whole
                // envelope.
                if (!id.equals("ConnectionInfoMessage")) {
                    
                    invalid = true;
                }
            }
            
            //  make sure we have only one
            if (mcount > 1) {
                
                invalid = true;
                
            }
        }
        
        if (invalid) {
            
            DCILog.error("OpenConnection::protocolViolation",
            "ProtocolViolation",
            ame.getAddress(),
            null,
            null);
            DCILog.debug(ame.showEnvelopeContents());
            
        }
        
        return invalid;
        
    }
    
    //--------------------------------------------------------------
    /**
     * return the connection name
     */
    public String getConnectionName() {
        // Null until a connection has opened successfully.
        return connection_name;
    }
    
    //--------------------------------------------------------------
    /**
     * get a response from the tl1 server.
     */
    public void setLogonResponse(int astat) {
        
        // Marks the logon as finished, whatever the status.
        logon_in_process = false;
        
        // 0 means success. Any other value is a failure, and the value is kept in logon_reason.
        if (astat == 0) {
            
            logon_successful = true;
            
        } else {
            
            logon_successful = false;
            
        }
        
        logon_reason = astat;
    }
    
    //--------------------------------------------------------------
}
