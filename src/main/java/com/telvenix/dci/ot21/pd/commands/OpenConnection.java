package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.ot21.pd.datatree.NetworkElement;
import com.telvenix.dci.ot21.pd.listeners.ActUserListener;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IOT21;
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
 * Send a act-user to the OT21 after opening the connection.
 */
public class OpenConnection implements ICommand, ILogonResponse, IOT21
{
   private IConnectionContext connectionContext = null;
   private IPDRouter router = null;
   private String connection_name;
   private String user;
   private String password;
   /**
    * Starts true and is only ever cleared, by setLogonResponse or by the timeout below, so the
    * logon wait runs only on an instance's first execute.
    */
   private boolean logon_in_process = true;
   private boolean logon_successful = false;
   /**
    * Status from setLogonResponse. 0 means success, 1 selects the LogonFailed1 log, and any other
    * value selects LogonFailed2.
    */
   private int logon_reason = 0;

   public OpenConnection()
   {
   }

   /**
    * Send a act-user to the OT21 after opening the connection.
    * @param envelope contains all the messages of the command.
    * @param objectMessage contains all the objects to do the work.
    */
   public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
   {
      // An invalid envelope gets no reply; protocolViolation only logs it.
      if (!protocolViolation(envelope))
      {
         router = (IPDRouter)(objectMessage.getObject("PDRouter"));
         Iterator it = envelope.getMessages();
         IStringMessage msg = (IStringMessage)it.next();
         connectionContext = ConnectionStateContext.getConnectionStateContext();  // Get ConnectionContext
         boolean success = false; // Assume no connection open
         if (connectionContext.isConnectionOpen()) // see if the connection is already open
         {
            IStringMessage currentConnectMsg = router.getConnectionInfo(); // Get the current connection info
            // Stays as this placeholder when the router holds no connection info, so there is
            // always something to compare against.
            String currentName = "\0";
            if (currentConnectMsg != null) currentName = currentConnectMsg.getString("ConnectionName"); // Get current connection name
            String connectionName = msg.getString("ConnectionName"); // Get new connection name
            // A different name closes the open session, shuts down the network element and opens a
            // new session. The same name reuses the session without reopening it.
            if (!connectionName.equals(currentName)) //Compare; only open if different
            {
               connectionContext.close(msg); // Not the same-close the connection - see if we can open with new name
               INetworkElement ne = (INetworkElement)(objectMessage.getObject("NetworkElement")); // Get the network element object
               ne.shutdown(); 
               success = connectionContext.open(msg); // Attempt to open a new session
               // Stored even when the open fails, so the router then holds the requested name.
               router.setConnectionInfo(msg);             // update connection info storage
            }
            else // Already connected
            {
               success = true;   // Set flag to true
            }
         } 
         else // connection not open - attempt to open a new one.
         {
            success = connectionContext.open(msg);
            router.setConnectionInfo(msg);             // update connection info storage
         }
         if (success)
         {
            Utility.setStatusText(router,"Connected");
            connection_name = msg.getString("ConnectionName");
            user = msg.getString("UserName");
            password = msg.getString("Password");
            // The listener reports the logon result through setLogonResponse on this object.
            ActUserListener aul = new ActUserListener(this,router,user,password); // Register a new listener
            connectionContext.register(aul); // Register the listener
            int loopcount = 0;
            // Polls every 500 ms. loopcount passes 12 after the 13th sleep, so the wait ends after
            // about 6.5 s. A timeout leaves logon_successful false and logon_reason 0, so it is
            // logged as LogonFailed2.
            while (logon_in_process) // wait for the logon to complete the process
            {
               // Interruption is ignored; the pass is still counted.
               try{Thread.sleep(500);} catch(InterruptedException e){};
               loopcount++;
               if (loopcount > 12) logon_in_process = false;
               
            }
            if (logon_successful) // was the logon process successful?
            {
               router.setConnectionOpen(true);
               NetworkElement ne = new NetworkElement(connection_name,router);
               IMessageEnvelope lme = ne.buildDataTree(); // fetch all information for that connection.
               if (lme != null)                           // Send to the UI
               {
                  lme.setAddress(envelope.getReturnAddress());
                  router.update(lme);
               }
               else // could not even fetch the data tree.
               {
                  // The router is marked closed and the session closed before the failure is sent
                  // back.
                  router.setConnectionOpen(false);
                  connectionContext.close(msg);
                  lme = MessagePool.getMessageEnvelope(envelope.getReturnAddress());
                  IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
                  lme.addMessage(lsm);
                  router.update(lme);
               }
            }
            else  // logon was not successful.
            {
               router.setConnectionOpen(false);
               connectionContext.close(msg);
               if (logon_reason == 1) DCILog.criticalError("OpenConnection", "LogonFailed1", user, "OT21", null); // password error OT21
               else DCILog.criticalError("OpenConnection", "LogonFailed2", user, null, null); // TL1 error
               IMessageEnvelope lme = MessagePool.getMessageEnvelope(envelope.getReturnAddress());
               IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
               lme.addMessage(lsm);
               router.update(lme);
            }
         }
         else // The connection (socket) could not be opened.
         {
            // Every failure path marks the router closed, closes the context and sends an
            // OpenConnectinFailure envelope to the return address.
            router.setConnectionOpen(false);
            connectionContext.close(msg);
            IMessageEnvelope lme = MessagePool.getMessageEnvelope(envelope.getReturnAddress());
            IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
            lme.addMessage(lsm);
            router.update(lme);
         }
      }
   }

   /**
    * Return true if a violation has occured.
    * @param envelope that may contain the violation.
    * @return true if violation else false.
    */
   private boolean protocolViolation(IMessageEnvelope envelope)
   {
      // Valid means a non-null return address and at most one message, whose ID is
      // ConnectionInfoMessage. An envelope with no messages also passes.
      boolean invalid = false;
      int mcount = 0;
      if (envelope.getReturnAddress() == null) invalid = true;
      if (!invalid)
      {
         Iterator it = envelope.getMessages();
         while(it.hasNext())
         {
            mcount++;
            IStringMessage msg = (IStringMessage)it.next();
            String id = msg.getMessageID();
            if (!(id.equals("ConnectionInfoMessage")))
            {
               invalid = true;
            }
         }
         if (mcount > 1) invalid = true;
      }
      if (invalid)
      {
         DCILog.error("OpenConnection::protocolViolation","ProtocolViolation",envelope.getAddress(),null,null);
         DCILog.debug(envelope.showEnvelopeContents());
      }
      return invalid;
   }

   /**
    * This method is necessary for the ILogonResponse interface.
    */
   public String getConnectionName()
   {
      return connection_name;
   }

   /**
    * Called by the listener. Clearing logon_in_process ends the wait loop in execute early.
    */
   public void setLogonResponse(int status)
   {
      logon_in_process = false;
      if (status == 0) logon_successful = true;
      else logon_successful = false;
      logon_reason = status;
   }
}
