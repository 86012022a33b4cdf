package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.ot21.pd.listeners.RtrvUserListener;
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
import com.telvenix.dci.sm.pd.utility.IUser;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import java.util.Arrays;

/**
 * The ListUsers command implements the ListUsers message from an application and
 * returns a list of current user list on the NE. It has no attributes
 * 
 * @see com.telvenix.dci.sm.pd.utility.ResponseData
 */

public class ListUsers implements ICommand, IOT21, IUser {
  private IConnectionContext connectionContext = null;

  private IPDRouter router = null;

  private IMessageEnvelope userEnvelope;

  /*
   * (non-Javadoc)
   * 
   * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope,
   *      com.telvenix.dci.sm.messaging.IObjectMessage)
   */
  @Override
  public void execute(IMessageEnvelope ame, IObjectMessage aom) {
    // Stored before the check so returnUserData can reply to the return address once the listener
    // calls back.
    userEnvelope = ame;

    if (protocolViolation(ame)) {
      return;
    }

    router = (IPDRouter) aom.getObject( "PDRouter");
    INetworkElement ne = (INetworkElement) aom
        .getObject( "NetworkElement");
    IConnectionContext connectionContext = ConnectionStateContext
        .getConnectionStateContext();

    IStringMessage lcmd_msg = MessagePool
        .getStringMessage("TL1CommandMessage");

    // RTRV-USER is sent with an empty AID to the router's TID.
    lcmd_msg.setString( "Command", "RTRV-USER");
    lcmd_msg.setString( "TID", router.getTid());
    lcmd_msg.setString( "AID", "");

    RtrvUserListener rul = new RtrvUserListener(this, lcmd_msg, router);
    connectionContext.register(rul);
  }

  /**
   * Rejected only for a null return address; message contents are never read.
   */
  private boolean protocolViolation(IMessageEnvelope ame) {
    boolean invalid = false;
    if (ame.getReturnAddress() == null) {
      invalid = true;
    }
    if (invalid) {
      DCILog.error("ListUsers::protocolViolation", "ProtocolViolation",
          ame.getAddress(), null, null);
      DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  }

  /**
   * Called by the listener with the raw response text; sends a single UserListMessage with
   * parallel Users and Levels arrays, index i of one matching index i of the other.
   */
  @Override
  public void returnUserData(String adata) {
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope
        .getReturnAddress());
    IStringMessage lsm = MessagePool.getStringMessage("UserListMessage");

    // Reply arrays have at least 40 slots and grow to fit longer responses; entries beyond the
    // response lines stay null and are sent as such.
    String[] users = new String[40];
    String[] levels = new String[40];
    ResponseData rsp = new ResponseData(adata);
    int index = -1;
    // each response line holds a user name and its level
    while (rsp.hasMoreLines()) {
      ResponseData line = new ResponseData(rsp.getLine(), ":,");
      index++;
      if (index == users.length) {
        users = Arrays.copyOf(users, index + 1);
        levels = Arrays.copyOf(levels, index + 1);
      }
      users[index] = line.nextToken();
      levels[index] = line.nextToken();

    }
    
    lsm.setStringArray( "Users", users);
    lsm.setStringArray( "Levels", levels);
    lme.addMessage(lsm);
    router.update(lme);

  }
}
