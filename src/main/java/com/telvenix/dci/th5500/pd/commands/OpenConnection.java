/*
 * Opens a connection to a TimeHub from a single connection-info message and logs on. On success it
 * builds the network-element data tree and sends it to the requester's return address. An open
 * connection with the same ConnectionName is reused, while a different name closes it, shuts down
 * the current network element and reopens. The logon outcome reaches execute through
 * setLogonResponse, the ILogonResponse callback of the listeners given this object. execute polls
 * the logon_in_process and logon_successful flags that the callback sets. Every failure closes the
 * connection, marks the router closed, and sends an "OpenConnectinFailure" message back.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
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
import com.telvenix.dci.th5500.pd.datatree.NetworkElement;
import com.telvenix.dci.th5500.pd.listeners.ActUserListener;
import com.telvenix.dci.th5500.pd.listeners.StatusListener;

import java.util.Iterator;

/**
 * The Open Connection Command
 *
 */
public class OpenConnection implements ICommand, ILogonResponse, ITIMEHUB5500
{
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    private String connection_name,
                   user,
                   password;
    /**
     * Shared between execute, which waits on them, and setLogonResponse, which sets them.
     */
    private boolean logon_in_process = true,
                    logon_successful = false;
    /**
     * Status code passed to setLogonResponse; 1 selects the LogonFailed1 log entry, any other
     * failure LogonFailed2.
     */
    private int logon_reason = 0;

    public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
    {
        if (!protocolViolation(envelope))
        {
            router = (IPDRouter) objectMessage.getObject("PDRouter");

            IStringMessage msg = null;
            Iterator iter = envelope.getMessages();

            // protocolViolation has already rejected envelopes holding more than one message or
            // any message that is not a ConnectionInfoMessage.
            msg = (IStringMessage) iter.next();

            connectionContext = ConnectionStateContext.getConnectionStateContext();

            boolean success = false;

            if (connectionContext.isConnectionOpen())
            {
                IStringMessage currentConnectMsg = router.getConnectionInfo();
                // Defaults to a NUL string when no connection info is stored yet, so an ordinary
                // requested name never matches it and the connection is reopened.
                String currentName = "\0";
                if (currentConnectMsg != null)
                {
                    currentName = currentConnectMsg.getString("ConnectionName");
                }
                String connectionName = msg.getString("ConnectionName");

                // A different name means a different target. The old connection and network
                // element are torn down before the new info is opened and stored. A matching name
                // counts as success without reopening.
                if (!connectionName.equals(currentName))
                {
                    //close connection
                    connectionContext.close(msg);
                    //shut down the current network element
                    INetworkElement ne = (INetworkElement) objectMessage.getObject("NetworkElement");
                    ne.shutdown();

                    //open connection
                    success = connectionContext.open(msg);
                    router.setConnectionInfo(msg);
                }
                else
                {
                    success = true;
                }
            }
            else
            {
                success = connectionContext.open(msg);
                router.setConnectionInfo(msg);
            }

            IMessageEnvelope responseEnvelope = null;
            IStringMessage responseMessage = null;

            if (success)
            {
                connection_name = msg.getString("ConnectionName");
                user = msg.getString("UserName");
                password = msg.getString("Password");
                String tid = msg.getString("SID");

                router.setTid(tid);

                // After the status listener is registered, a 5 second pause gives it time to work
                // before SECSTAT is read from the connection info.
                StatusListener statusListener = new StatusListener(this, router);
                connectionContext.register(statusListener);

                try
                {
                    Thread.sleep(5000);
                }
                catch (InterruptedException ie)
                {
                }

                String status = router.getConnectionInfo().getString("SECSTAT");

                // SECSTAT of COMPLD is taken as already logged on, so no ActUserListener is
                // registered.
                if (!status.equals("COMPLD"))
                {
                    ActUserListener actUserListener = new ActUserListener(this, router, user, password);
                    connectionContext.register(actUserListener);

                    try
                    {
                        Thread.sleep(5000);
                    }
                    catch (InterruptedException ie)
                    {
                    }

                    int loopcount = 0;

                    // Polls every 500 ms until setLogonResponse clears logon_in_process, or until
                    // loopcount passes 12. That gives about 13 polls, roughly 6.5 s after the
                    // second 5 s pause. A timeout leaves logon_successful unchanged, which is
                    // false unless the callback set it.
                    while (logon_in_process)
                    {
                        try
                        {
                            Thread.sleep(500);
                        }
                        catch (InterruptedException ie)
                        {
                        }

                        loopcount++;
                        if (loopcount > 12)
                        {
                            logon_in_process = false;
                        }
                    }
                }
                else
                {
                  logon_successful = true;
                }

                if (logon_successful)
                {
                    router.setConnectionOpen(true);
                    // Restores the SID from the connection message if the router's tid was emptied
                    // in the meantime.
                    if (router.getTid().equals(""))
                    {
                      router.setTid(tid);
                    }
                    NetworkElement ne = new NetworkElement(connection_name, router);
                    // A null tree is treated as a failed open, with the same teardown and failure
                    // reply as a logon failure.
                    responseEnvelope = ne.buildDataTree();
                    if(responseEnvelope != null)
                    {
                      responseEnvelope.setAddress(envelope.getReturnAddress());
                      router.update(responseEnvelope);
                    }
                    else
                    {
                        router.setConnectionOpen(false);
                        connectionContext.close(msg);
                        responseEnvelope = MessagePool.getMessageEnvelope(envelope.getReturnAddress());
                      responseMessage = MessagePool.getStringMessage("OpenConnectinFailure");
                      responseEnvelope.addMessage(responseMessage);
                      router.update(responseEnvelope);
                    }
                }
                else
                {
                    router.setConnectionOpen(false);
                    connectionContext.close(msg);
                    // A timeout leaves logon_reason at its previous value, so it logs LogonFailed2
                    // unless an earlier response stored 1.
                    if (logon_reason == 1)
                    {
                        DCILog.criticalError("OpenConnection", "LogonFailed1", user, "TimeHub", null);
                    }
                    else
                    {
                        DCILog.criticalError("OpenConnection", "LogonFailed2", user, null, null);
                    }
                    responseEnvelope = MessagePool.getMessageEnvelope(envelope.getReturnAddress());
                    responseMessage = MessagePool.getStringMessage("OpenConnectinFailure");
                    responseEnvelope.addMessage(responseMessage);
                    router.update(responseEnvelope);
                }
            }
            else
            {
                // Reached when open returned false, whether the connection was opened fresh or
                // reopened after a name change.
                router.setConnectionOpen(false);
                connectionContext.close(msg);
                responseEnvelope = MessagePool.getMessageEnvelope(envelope.getReturnAddress());
                responseMessage = MessagePool.getStringMessage("OpenConnectinFailure");
                responseEnvelope.addMessage(responseMessage);
                router.update(responseEnvelope);
            }
        }
    }

    /**
     * Checks that the envelope has a return address and exactly one connection info message.
     */
    private boolean protocolViolation(IMessageEnvelope envelope)
    {
        // Invalid when the return address is null, when any message ID differs from
        // ConnectionInfoMessage, or when more than one message is present. The error and the
        // envelope contents are then logged.
        boolean invalid = false;

        int mcount = 0;

        if (envelope.getReturnAddress() == null)
        {
            invalid = true;
        }

        if (!invalid)
        {
            IStringMessage msg = null;
            Iterator iter = envelope.getMessages();
            while (iter.hasNext())
            {
                mcount++;
                msg = (IStringMessage) iter.next();
                String id = msg.getMessageID();
                if (!id.equals("ConnectionInfoMessage"))
                {
                    invalid = true;
                }
            }
            if (mcount > 1)
            {
                invalid = true;
            }
        }

        if (invalid)
        {
            DCILog.error("OpenConnection::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);

            DCILog.debug(envelope.showEnvelopeContents());
        }

        return (invalid);
    }

    //implement interfaces methods
    public String getConnectionName()
    {
        return connection_name;
    }

    /**
     * Status 0 is the only success value. Any other value marks failure and sets the "Login
     * failed" status text, and the code is kept for the log choice in execute.
     */
    public void setLogonResponse(int logonStatus)
    {
        logon_in_process = false;

        if (logonStatus == 0)
        {
            logon_successful = true;
            Utility.setStatusText(router, "Connected");
        }
        else
        {
            logon_successful = false;
            Utility.setStatusText(router, "Login failed");
        }

        logon_reason = logonStatus;
    }
}
