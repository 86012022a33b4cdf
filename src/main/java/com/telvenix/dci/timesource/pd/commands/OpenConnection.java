/*
 * Opens or switches a connection to a network element, logs the user on and builds the element's
 * data tree. execute accepts one ConnectionInfoMessage with a return address. It opens the
 * connection through the shared context and copies user, port and SID into the router's connection
 * info. Unless the user is already logged on, it registers an ActUserListener and polls until
 * setLogonResponse reports or a timeout passes. On success the data tree envelope goes to the
 * return address; each failure path closes the connection and replies with OpenConnectinFailure.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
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
import com.telvenix.dci.timesource.pd.datatree.NetworkElement;
import com.telvenix.dci.timesource.pd.listeners.ActUserListener;

import java.util.Iterator;

public class OpenConnection implements ICommand, ILogonResponse, ITIMEPROVIDER
{
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    private String connection_name;
    private String user;
    private String password;
    /**
     * Cleared by setLogonResponse or by the polling timeout; execute keeps waiting while it is
     * true.
     */
    private boolean logon_in_process = true;
    private boolean logon_successful = false;
    /**
     * Status code last passed to setLogonResponse; 0 means logged on, and it stays 0 if the wait
     * times out without a response.
     */
    private int logon_reason = 0;

    public void execute(IMessageEnvelope ame, IObjectMessage aom)
    {
        // process protocol violation logic
        if(protocolViolation(ame) == false)
        {
            // get router
            router = (IPDRouter)aom.getObject("PDRouter");

            Iterator it = ame.getMessages();
            // Only the first message is read; protocolViolation rejects envelopes holding more
            // than one.
            IStringMessage msg = (IStringMessage)it.next();

            // get the connection context
            connectionContext = ConnectionStateContext.getConnectionStateContext();
			
            boolean success = false;
            if(connectionContext.isConnectionOpen())
            {
                IStringMessage currentConnectMsg = router.getConnectionInfo();
                // Default used when the router has no connection info; a requested name that
                // differs from it forces a close and reopen.
                String currentName = "\0";
					if (currentConnectMsg != null)
						currentName = currentConnectMsg.getString("ConnectionName");
					String connectionName = msg.getString("ConnectionName");
					
					// A request for the already open connection name reuses that connection and
					// counts as success without reopening.
					if ( !connectionName.equals(currentName) )
					{
					    // close and open new connection,
						// shutting down the network element first
						connectionContext.close(msg);
						INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
						// The element is shut down after the old connection is closed and before
						// the new one is opened.
						ne.shutdown();
						
						// bring up new connection
						success = connectionContext.open(msg);
						router.setConnectionInfo(msg);
					}
					else
					    success = true;
			}
			else
			{
			    // open the connection
				success = connectionContext.open(msg);
				router.setConnectionInfo(msg);
			}
				
			if(success)
			{
			    // setup variables
			    connection_name = msg.getString("ConnectionName");
				user = msg.getString("UserName");
				router.getConnectionInfo().setString("UserName",user);
				
				String port = msg.getString("Port");
				router.getConnectionInfo().setString("UserName",user);
				router.getConnectionInfo().setString("Port",port);
				router.getConnectionInfo().setString("CommunicationsPort",
				    	msg.getString("CommunicationsPort"));

				password = msg.getString("Password");
				String tid = msg.getString("SID");
				// The SID becomes the router's TID, which the other commands put in the TID field
				// of the TL1 commands they send.
				this.router.setTid(tid);
					
				// At this point we have a success for communication port
				// We need to activate user
					
				// Activate user!!
				// listener will accept logon response and take action
				try
				{
				    Thread.sleep(5000); // sleep 5 secs
				}
				catch (InterruptedException e)
				{
				}
				
					/* 
					* Don't logon if already logged on.
					*/
					String status = router.getConnectionInfo().getString("SECSTAT");
					// A SECSTAT of COMPLD in the connection info means the user is already logged
					// on, so no ActUserListener is registered and the logon counts as successful.
					if ( ! status.equals("COMPLD") )
					{
					    ActUserListener aul = new ActUserListener(this, router, user, password);
			
						// register the activate user listener
						connectionContext.register(aul);
			
						try
						{
						  Thread.sleep(5000); // sleep 5 secs
						}
						catch (InterruptedException e)
						{
						}
								
						// The worst-case wait is 5 s before the status check, 5 s after
						// registering, and 13 polls of 500 ms, about 16.5 s in all. A timeout
						// leaves logon_successful false, so the failure branch runs.
						int loopcount = 0;
						while ( logon_in_process )
						{
						    // wait for the Activate user listener to complete
							try
							{
							    Thread.sleep(500); // sleep 500 msec
							}
							catch (InterruptedException e)
							{
							}
							// give up after 13 polls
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
					
					if ( logon_successful )
					{
					    router.setConnectionOpen(true);
					    
						// If the router's TID is empty at this point, the SID is applied again.
						if (router.getTid().equals(""))
							router.setTid(tid);
							
						// successful path
						NetworkElement ne = new NetworkElement(connection_name, router);
						
						// A null envelope means the data tree was not built. That case is handled
						// like a failed logon: the connection is closed and a failure is returned.
						IMessageEnvelope lme = ne.buildDataTree();
					    
						if ( lme != null )
						{
						    // return message envelope
							lme.setAddress(ame.getReturnAddress());
							router.update(lme);
						}
						else
						{
						  router.setConnectionOpen(false);
						  connectionContext.close(msg);
	
						  // failure return
					      lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
					      IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
						  lme.addMessage(lsm);
	
						  // reply to router
						  router.update(lme);
						}
					}
					else
					{
						router.setConnectionOpen(false);
						connectionContext.close(msg);
						// Reason 1 logs LogonFailed1 with the product label. Any other non-zero
						// code, and a timeout, which leaves the reason at 0, log LogonFailed2.
						if (logon_reason == 1)
							DCILog.criticalError("OpenConnection","LogonFailed1", user, "TIMESOURCE 3x00", null);
						else
							DCILog.criticalError("OpenConnection","LogonFailed2", user, null, null);
							
						// failure return
					    IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
					    IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
						lme.addMessage(lsm);

						// reply to router
						router.update(lme);
					}
					
			}
			else
			{
			    router.setConnectionOpen(false);
			    connectionContext.close(msg);

			    // failure return
			    IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
			    IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
			    lme.addMessage(lsm);

			    // reply to router
			    router.update(lme);
				
			}
		}
	}
		
    private boolean protocolViolation(IMessageEnvelope ame)
    {
        boolean invalid = false;
		int mcount = 0;

		if(ame.getReturnAddress() == null)
		    invalid = true;

		if(invalid == false)
		{
		    // verify all messages contained in envelope
			Iterator it = ame.getMessages();
			while(it.hasNext())
			{
			    mcount++;
				IStringMessage msg = (IStringMessage)it.next();
    			String id = msg.getMessageID();
				
				if(!id.equals("ConnectionInfoMessage"))
				    invalid = true;
			}
			
			// More than one message is rejected even when each is a ConnectionInfoMessage.
			if(mcount > 1)
			{
			    invalid = true;
			}
		}
		
		if(invalid == true)
		{
		    // envelope contents are not logged since they carry the password
		    DCILog.error("OpenConnection::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
		}
		
		return invalid;
	}
	
	public String getConnectionName()
	{
	    return connection_name;
	}
	
	// Response from listener on login
	public void setLogonResponse(int astat)
	{
  		// Clearing the flag first ends the polling loop in execute. A code of 0 marks success and
  		// sets the status text to Connected. Any other value marks failure, and the code is kept
  		// as logon_reason.
  		logon_in_process = false;
  		if ( astat == 0 ) // Logged on
		{
  		    logon_successful = true;
  		    Utility.setStatusText(router,"Connected");
		}
		else
		{
  		    logon_successful = false;
			Utility.setStatusText(router,"Login failed");
		}
		logon_reason = astat;
	}
}
