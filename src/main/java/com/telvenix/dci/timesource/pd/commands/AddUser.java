/*
 * Turns each UserMessage in an incoming envelope into an ENT-USER-SECU TL1 command and registers
 * it, wrapped in a CommandListener, with the shared connection state context. execute must run
 * first, because it stores the envelope and router that returnSuccess and returnFailure later use
 * to send a Success or Failure message back to the envelope's return address. When
 * protocolViolation rejects the envelope, no command is built and the router stays unset.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.timesource.pd.listeners.CommandListener;

import java.util.Iterator;

public class AddUser implements ICommand, ITIMESOURCE, ISuccess {

  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  private IMessageEnvelope userEnvelope;
  
  public AddUser() {
    
  }
  
  public void execute(IMessageEnvelope ame, IObjectMessage aom) {
    // Stored before validation so the reply methods can reach the return address; each later call
    // overwrites it.
    userEnvelope = ame;
    
    if (!protocolViolation(ame)){
      // The router also supplies the TID of every command built below.
      router = (IPDRouter)aom.getObject("PDRouter");
      INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
      
      connectionContext = ConnectionStateContext.getConnectionStateContext();
         
      Iterator it = ame.getMessages();
      while (it.hasNext()){
        IStringMessage msg = (IStringMessage) it.next();
        String password = msg.getString("UserPassword");
        
        // One command per message: for user name U, password P and level L, the command carries
        // AID U, Parm1 P, an empty Parm2 and Parm3 L.
        IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
        lcmd_msg.setString("Command", "ENT-USER-SECU");
        lcmd_msg.setString("TID", router.getTid());
        lcmd_msg.setString("AID", msg.getString("UserName"));
        lcmd_msg.setString("Parm1", password);
        lcmd_msg.setString("Parm2", "");
        lcmd_msg.setString("Parm3", msg.getString("UserLevel"));

        // The listener receives this object as its ISuccess target, the command message and the
        // router; registering it hands the command to the connection context.
        CommandListener cmdl = new CommandListener(this, lcmd_msg, router, 3);
        
        connectionContext.register(cmdl);
      }
    }
    return;
  }
  
  /**
   * Returns true when the return address is null or any message ID is not "UserMessage". A null
   * message ID throws a NullPointerException here. A rejection is logged along with the envelope
   * address.
   */
  private boolean protocolViolation(IMessageEnvelope ame){
    boolean invalid = false;
    
    if (ame.getReturnAddress() == null){
      invalid = true;
    }
    if(!invalid){
      Iterator it = ame.getMessages();
      while (it.hasNext()){
        IStringMessage msg = (IStringMessage) it.next();
        String id = msg.getMessageID();
        if (! id.equals("UserMessage")){
          invalid = true;
        }
      }
    }
    if(invalid){
      DCILog.error("AddUser::protocolViolation", 
          "ProtocolViolation", 
          ame.getAddress(), 
          null, 
          null);
          DCILog.debug("AddUser::protocolViolation rejected envelope for " + ame.getAddress());
    }
    return invalid;
  }
  
  /**
   * Builds a new envelope for the stored return address holding one Success message and passes it
   * to the router; without an earlier execute that set userEnvelope and router, this throws
   * NullPointerException.
   */
  public void returnSuccess(){
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
    IStringMessage lsm = MessagePool.getStringMessage("Success");
    lme.addMessage(lsm);
    router.update(lme);
  }
  /**
   * Same as returnSuccess, except that the single message is Failure.
   */
  public void returnFailure(){
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
    IStringMessage lsm = MessagePool.getStringMessage("Failure");
    lme.addMessage(lsm);
    router.update(lme);
  }

}
