/*
 * Modifies an existing user on the network element by sending a SET-USER TL1 command with the MOD
 * parameter. execute saves the envelope and validates it, then, for each UserMessage, builds a
 * TL1CommandMessage from UserName, UserPassword and UserLevel and registers a CommandListener for
 * it. The listener reports back through returnSuccess or returnFailure, and each of these sends a
 * single Success or Failure message to the saved return address.
 */
package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.ot21.pd.listeners.CommandListener;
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
import com.telvenix.dci.sm.pd.utility.ISuccess;

import java.util.Iterator;

/**
 * The ModifyUser command implements the UserMessage message from an
 * application and modifies the NE user. It replies with just a Success or
 * Failure message.
 */

public class ModifyUser implements ICommand, IOT21, ISuccess {

  private IConnectionContext connectionContext = null;

  private IPDRouter router = null;

  /**
   * Holds the request envelope; both callbacks read its return address.
   */
  private IMessageEnvelope userEnvelope;
  
  /*
   * (non-Javadoc)
   * 
   * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope,
   *      com.telvenix.dci.sm.messaging.IObjectMessage)
   */
  @Override
  public void execute(IMessageEnvelope ame, IObjectMessage aom) {
	  // Stored even when validation then fails, although no listener is registered in that case.
	  userEnvelope = ame;

    if (protocolViolation(ame)) {
      return;
    }

    router = (IPDRouter) aom.getObject( "PDRouter");
    INetworkElement ne = (INetworkElement) aom
        .getObject( "NetworkElement");
    IConnectionContext connectionContext = ConnectionStateContext
        .getConnectionStateContext();

    // Each message gets its own TL1 command and listener, and all of them call back into this same
    // instance and reply to the same return address.
    Iterator it = ame.getMessages();

    while (it.hasNext()) {

      IStringMessage msg = (IStringMessage) it.next();

      IStringMessage lcmd_msg = MessagePool
          .getStringMessage("TL1CommandMessage");

      lcmd_msg.setString( "Command", "SET-USER");
      lcmd_msg.setString( "TID", router.getTid());
      lcmd_msg.setString( "AID", "");
      // Parameters in order: the MOD operation, then the user name, the password and the level,
      // all copied from the request.
      lcmd_msg.setString( "Parm1", "MOD");
      lcmd_msg.setString( "Parm2", msg.getString( "UserName"));
      lcmd_msg.setString( "Parm3", msg.getString( "UserPassword"));
      lcmd_msg.setString( "Parm4", msg.getString( "UserLevel"));
      // CommandListener receives this command as its ISuccess callback target, together with the
      // TL1 message and the router.
      CommandListener cmdl = new CommandListener(this, lcmd_msg, router,
          4);
      connectionContext.register(cmdl);
    }
  }

  /**
   * Requires a return address and that every message ID be exactly UserMessage.
   */
  private boolean protocolViolation(IMessageEnvelope ame) {
    boolean invalid = false;
    if (ame.getReturnAddress() == null) {
      invalid = true;
    }
    if (!invalid) {

      Iterator it = ame.getMessages();
      while (it.hasNext()) {
        IStringMessage msg = (IStringMessage) it.next();
        String id = msg.getMessageID();
        if (!id.equals("UserMessage")) {
          invalid = true;
        }
      }
    }

    if (invalid) {
      DCILog.error("ModifyUser::protocolViolation", "ProtocolViolation",
          ame.getAddress(), null, null);
      DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  }

  /**
   * The reply carries only the Success message ID, with no fields set.
   */
  @Override
  public void returnSuccess() {
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope
        .getReturnAddress());
    IStringMessage lsm = MessagePool
        .getStringMessage("Success");
    lme.addMessage(lsm);
    router.update(lme);

  }

  /**
   * Same shape as returnSuccess, differing only in the Failure message ID.
   */
  @Override
  public void returnFailure() {
	    IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope
	        .getReturnAddress());
	    IStringMessage lsm = MessagePool
	        .getStringMessage("Failure");
	    lme.addMessage(lsm);
	    router.update(lme);

	  }

}
