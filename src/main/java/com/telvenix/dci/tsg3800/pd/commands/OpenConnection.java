/*
 * Opens the physical link to a network element, logs on and builds its data tree, then sends the
 * tree or a failure message to the envelope's return address. execute checks the envelope, opens
 * or reuses the shared connection context, registers an ActUserListener built with this object,
 * and polls until setLogonResponse clears logon_in_process or the poll count runs out. The logon
 * flags are shared between that callback and the polling loop in execute. A failed open, a failed
 * or timed-out logon, and a null data tree each close the connection, mark the router closed and
 * send an OpenConnectinFailure message.
 */
package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITSG3800;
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
import com.telvenix.dci.tsg3800.pd.datatree.NetworkElement;
import com.telvenix.dci.tsg3800.pd.listeners.ActUserListener;

import java.util.Iterator;

/**
 * Command that opens the connection to a network element, logs on
 * and builds the data tree, reporting a failure message to the
 * sender when any step fails.
 */
public class OpenConnection implements ICommand, ILogonResponse, ITSG3800
{
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    private String connection_name;
    private String user;
    private String password;
    /**
     * Cleared by setLogonResponse or by the poll limit; while it stays true, execute keeps
     * sleeping.
     */
    private boolean logon_in_process = true;
    /**
     * Set only by setLogonResponse, so it stays false through a timeout and execute takes the
     * failure path.
     */
    private boolean logon_successful = false;
    /**
     * Raw status from the last logon response; 1 selects the LogonFailed1 log entry, and any other
     * value, including the 0 left by a timeout, selects LogonFailed2.
     */
    private int logon_reason = 0;

    public OpenConnection()
    {
    }

    public void execute(IMessageEnvelope ame, IObjectMessage aom)
    {
        boolean success;

        // An envelope that breaks the protocol gets no reply at all; the violation is only logged.
        if (!protocolViolation(ame))
        {
            router = (IPDRouter) aom.getObject("PDRouter");

            //--------------------------------------------------------
            //--         P A R S E   T H E   M E S S A G E
            //--------------------------------------------------------
            Iterator it = ame.getMessages();
            // protocolViolation allows at most one message, and only with ID
            // ConnectionInfoMessage, so the first message is the connection request.
            IStringMessage msg = (IStringMessage) it.next();

            //--------------------------------------------------------
            //--   G E T   T H E   C O N N E C T I O N   C O N T E X T
            //--------------------------------------------------------
            connectionContext = ConnectionStateContext.getConnectionStateContext ();

            //--------------------------------------------------------
            //--    O P E N   T H E   P H Y S I C A L   C O N N E C T O N
            //--------------------------------------------------------
            success = false;

            // A closed context is simply opened, and the router keeps the request so a later open
            // can compare connection names.
            if (!connectionContext.isConnectionOpen())
            {
                success = connectionContext.open(msg);
                router.setConnectionInfo(msg);
            }
            else
            {
        		IStringMessage currentConnectMsg = router.getConnectionInfo();
        		// With no stored connection info the current name is a single NUL character, so
        		// any ordinary received name differs from it and the link is reopened.
        		String currentName = "" + '\0';
        		if (currentConnectMsg != null)
        			currentName = currentConnectMsg.getString("ConnectionName");
        		String connectionName = msg.getString("ConnectionName");

           		// A different name means the open link belongs to another element, so the link is
           		// closed, the current network element shut down and the link reopened; the same
           		// name reuses the link and counts as success.
           		if (!connectionName.equals(currentName))
        		{
              // Close the current connection and reopen new one.
              //
              connectionContext.close(msg);
           		
              INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
              ne.shutdown();
            		
           		success = connectionContext.open(msg);
              router.setConnectionInfo(msg);
						}
            	else
            		success = true;
            }

            if(success)
            {
                Utility.setStatusText(router, "Connected");
                //--------------------------------------------------------
                //--         L O G O N   T O   N E T W O R K   E L E M E N T
                //--------------------------------------------------------
                connection_name = msg.getString("ConnectionName");
                user = msg.getString ("UserName");
                password = msg.getString("Password");
                String tid = msg.getString("SID");
                // The SID from the request becomes the router's TID before the logon listener,
                // which is built with the same value, is registered.
                router.setTid(tid);

                // The listener receives this object as its ILogonResponse, so the logon result is
                // expected back through setLogonResponse.
                ActUserListener aul = new ActUserListener(this, router, user, password, tid);
                connectionContext.register(aul);
                int loopcount = 0;
                // Wait for the logon response, giving up after about six seconds
                while (logon_in_process)
                {
                    try
                    {
                        Thread.sleep(500);
                    }
                    catch(InterruptedException ie)
                    {
                    }
                    // Because of the pre-increment the loop stops after the 13th sleep, about 6.5
                    // seconds at 500 ms each, unless setLogonResponse ended it earlier.
                    if(++loopcount > 12)
                        logon_in_process = false;
                }

                // False both after a rejected logon and after a timeout, since only
                // setLogonResponse sets it true.
                if (logon_successful)
                {
                    router.setConnectionOpen(true);
                    if(router.getTid().equals(""))
                        router.setTid(tid);

                    // The data tree is built only after a successful logon, and a null envelope
                    // from buildDataTree is handled like a failed logon.
                    NetworkElement ne = new NetworkElement(connection_name, router);
                    IMessageEnvelope lme = ne.buildDataTree();
                    if(lme != null)
                    {
                        // The tree envelope is readdressed to the requester before the router
                        // delivers it.
                        lme.setAddress(ame.getReturnAddress());
                        router.update(lme);
                    }
                    else
                    {
                        router.setConnectionOpen(false);
                        connectionContext.close(msg);
                        lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
                        IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
                        lme.addMessage(lsm);
                        router.update(lme);
                    }
                }
                else
                {
                    router.setConnectionOpen(false);
                    connectionContext.close(msg);
                    
                    if (logon_reason == 1)
                        DCILog.criticalError("OpenConnection", "LogonFailed1", user, "TSG3800", null);
                    else
                        DCILog.criticalError("OpenConnection", "LogonFailed2", user, null, null);

                    IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
                    IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
                    lme.addMessage(lsm);
                    router.update(lme);

                }
            }
            else
            {
                //--------------------------------------------------------
                //--         C L O S E   A N D   E X I T
                //--------------------------------------------------------
                router.setConnectionOpen(false);
                connectionContext.close(msg);
                IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
                IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
                lme.addMessage(lsm);
                router.update(lme);
            }
        }
    }

    /**
     * Returns true, after logging the envelope, when the return address is null, any message ID is
     * not ConnectionInfoMessage, or the envelope holds more than one message; an empty envelope
     * passes.
     */
    private boolean protocolViolation(IMessageEnvelope ame)
    {
        boolean invalid = false;
        int mcount = 0;

        if((ame.getReturnAddress() == null))
            invalid = true;

        if(!invalid)
        {
            Iterator it = ame.getMessages();
            while(it.hasNext())
            {
                mcount += 1;
                IStringMessage msg = (IStringMessage) it.next();
                String id = msg.getMessageID();
                if(!id.equals("ConnectionInfoMessage"))
                    invalid = true;
            }
            if(mcount > 1)
                invalid = true;
        }

        if(invalid)
        {
            DCILog.error("OpenConnection::protocolViolation", "ProtocolViolation",
                        ame.getAddress(), null, null);
            DCILog.debug(ame.showEnvelopeContents());
        }
        return invalid;
    }

    public String getConnectionName()
    {
        return connection_name;
    }

    /**
     * Logon callback: status 0 means success and any other status failure; clearing
     * logon_in_process ends the wait loop in execute.
     */
    public void setLogonResponse(int astat)
    {
        logon_in_process = false;
        if(astat == 0)
        {
            logon_successful = true;
        }
        else
        {
            logon_successful = false;
        }
        logon_reason = astat;
    }

}
