package com.telvenix.dci.prs50.pd.commands;

import com.telvenix.dci.prs50.pd.listeners.CommandListener;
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
import com.telvenix.dci.sm.pd.utility.ISuccess;

import java.util.Iterator;

/**
 * SetOutputFrequency sends a TL1 command
 * to the server to set the aux output
 * frequency
 *
 */

public class SetOutputFrequency implements ICommand, IPRS50, ISuccess {
    
    
    //  inialize the interfaces with the router and ui
    private IConnectionContext connectionContext    = null;
    private IPDRouter router = null;
    
    /**
     * Stored before the protocol check so returnSuccess and returnFailure can reach the return
     * address. The listener may call them after execute returns.
     */
    private IMessageEnvelope userEnvelope;
    
    //--------------------------------------------------------------
    /**
     * send a SET-AUXOUT command for each requested frequency
     */
    public void execute(IMessageEnvelope ame, IObjectMessage aom) {

      //  store the envelope for reuse
      userEnvelope = ame;
        
      // A rejected envelope gets only a log entry, with no Failure reply.
      if (!protocolViolation(ame)) {
        
        //  get the router object
        router = (IPDRouter)aom.getObject("PDRouter");
        
        //  get the network element
        INetworkElement ne = 
           (INetworkElement)aom.getObject("NetworkElement");

        //  get the connection context
        IConnectionContext connectionContext = 
          ConnectionStateContext.getConnectionStateContext();

       
        //  cycle thru the messages
        Iterator it = ame.getMessages();
        
        // Each message is handled on its own. A bad frequency sends Failure and the loop
        // continues, so one request can produce several replies.
        while (it.hasNext()) {
          
          //  get the message
          IStringMessage msg = (IStringMessage)it.next();
          
          //  get the frequency
          String freq = msg.getString("Frequency");
       
          String freqnum = null;

          // Labels must match exactly. For example, "10 MHz" maps to "4", while "10MHz" maps to
          // nothing and yields Failure.
          if (freq.equals("1 MHz")) {

             freqnum = "2";

          } else if (freq.equals("5 MHz")) {

             freqnum = "3";

          } else if (freq.equals("10 MHz")) {

             freqnum = "4";
          }

          //  catch invalid frequency
          if (freqnum == null) {

             //  return a failure
             returnFailure();

          } else {

             //  create a message
             IStringMessage lcmd_msg = 
               MessagePool.getStringMessage("TL1CommandMessage");
        
             //  build the comand string
             lcmd_msg.setString("Command","SET-AUXOUT");
             // TID and AID come from the router, and the AID is the serial stored by
             // OpenConnection, so a connection must have been opened first.
             lcmd_msg.setString("TID",router.getTid());
             lcmd_msg.setString("AID",router.getPRS50Serial());
             // The mapped code is sent, not the label.
             lcmd_msg.setString("Parm1",freqnum);
             
             //  get the listener
             CommandListener cmdl = new CommandListener(this, lcmd_msg, router);

             //  register the request
             connectionContext.register(cmdl);

          }
        }
      }
    }
    //--------------------------------------------------------------
    /**
     * enforce the protocol
     */
    private boolean protocolViolation(IMessageEnvelope ame) {
    boolean invalid = false;
      
      //  enforce the return address
      if (ame.getReturnAddress() == null) {
        
        //  invalid
        invalid = true;
      }
      if (!invalid) {
        
        //  cycle thru the messages
        Iterator it = ame.getMessages();
        while (it.hasNext()) {
      
          //  get the message
          IStringMessage msg = (IStringMessage)it.next();
      
          //  enforce the message id
          String id = msg.getMessageID();
          // Any other id rejects the whole envelope, and the flag is never cleared once set.
          if (!id.equals("SetOutputFrequencyMessage")) {
        
            //  invalid
            invalid = true;
          }
        }
      }
      if (invalid) {
        DCILog.error("SetOutputFrequency::protocolViolation", 
          "ProtocolViolation", ame.getAddress(), null, null);
        DCILog.debug(ame.showEnvelopeContents());
      }
      
      return invalid;
    }
    //--------------------------------------------------------------
    /**
     * return success
     */
    public void returnSuccess() {

      // Uses the router set in execute, so this only works after execute has passed the protocol
      // check.
      IMessageEnvelope lme = 
        MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
      IStringMessage lsm = MessagePool.getStringMessage("Success");
      lme.addMessage(lsm);

      //  send back the return message
      router.update(lme);
    }
    //--------------------------------------------------------------
    /**
     * return failure
     */
    public void returnFailure() {

      IMessageEnvelope lme = 
        MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
      // Sent both for an unknown frequency and when the listener reports failure, so the requester
      // cannot tell the two apart.
      IStringMessage lsm = MessagePool.getStringMessage("Failure");
      lme.addMessage(lsm);

      //  send back the return message
      router.update(lme);
    }
    //--------------------------------------------------------------
}
