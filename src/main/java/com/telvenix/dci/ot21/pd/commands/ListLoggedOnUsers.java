/*
 * Lists the users logged on to the network element by issuing the RTRV-WHO TL1 command
 * asynchronously. execute checks the return address, saves the envelope and registers an
 * RtrvUserListener that carries the command. The listener later calls returnUserData with the
 * response text, which is split into port, user name and level arrays and sent as a
 * LoggedOnUsersMessage to the saved return address.
 */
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

/**
 * The ListLoggedOnUsers command handles the logged-on users request from an
 * application and returns the users currently logged on to the NE. It has no
 * attributes
 * 
 * @see com.telvenix.dci.sm.pd.utility.ResponseData
 */

public class ListLoggedOnUsers implements ICommand, IOT21, IUser {

  private IConnectionContext connectionContext = null;

  private IPDRouter router = null;

  /**
   * Set in execute and read by returnUserData for its return address, so execute must run before
   * the callback.
   */
  IMessageEnvelope userEnvelope = null;

  /*
   * (non-Javadoc)
   * 
   * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope,
   *      com.telvenix.dci.sm.messaging.IObjectMessage)
   */
  @Override
  public void execute(IMessageEnvelope ame, IObjectMessage aom) {
    if (protocolViolation(ame)) {
      return;
    }
    router = (IPDRouter) aom.getObject( "PDRouter");
    INetworkElement ne = (INetworkElement) aom
        .getObject( "NetworkElement");

    userEnvelope = ame;
    // Declared as a local variable, so the connectionContext field keeps its null value.
    IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
    IStringMessage lcmd_msg = MessagePool
              .getStringMessage("TL1CommandMessage");

    // TID comes from the router, and the AID is set to an empty string.
    lcmd_msg.setString( "Command", "RTRV-WHO");
    lcmd_msg.setString( "TID", router.getTid());
    lcmd_msg.setString( "AID", "");

    // The listener is given this command as the target for returnUserData.
    RtrvUserListener cmdl = new RtrvUserListener(this, lcmd_msg, router);
    connectionContext.register(cmdl);
  }

  /**
   * Only the return address is checked; message IDs and contents are not.
   */
  private boolean protocolViolation(IMessageEnvelope ame) {
    boolean invalid = false;
    if (ame.getReturnAddress() == null) {
      invalid = true;
    }
    if (invalid) {
      DCILog.error("ListLoggedOnUsers::protocolViolation", "ProtocolViolation",
          ame.getAddress(), null, null);
      DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  }

  @Override
  public void returnUserData(String adata) {
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope
        .getReturnAddress());
    IStringMessage lsm = MessagePool
        .getStringMessage("LoggedOnUsersMessage");

    // Fixed size of eight slots; for example, three response lines fill indices 0 to 2 and leave 3
    // to 7 null in the reply.
    String[] port = new String[8];
    String[] username = new String[8];
    String[] userlevel = new String[8];
    ResponseData rsp = new ResponseData(adata);
    int index = -1;
    // The index < 7 test stops once index 7 is filled, so a ninth line and any after it are
    // dropped.
    while (rsp.hasMoreLines() && index < port.length - 1) {
      ResponseData line = new ResponseData(rsp.getLine(), ":,");

      index++;
      // The tokens are read in positional order: port, then user name, then level.
      port[index] = line.nextToken();
      username[index] = line.nextToken();
      userlevel[index] = line.nextToken();

    }
    lsm.setStringArray( "Port", port);
    lsm.setStringArray( "UserName", username);
    lsm.setStringArray( "UserLevel", userlevel);
    lme.addMessage(lsm);
    router.update(lme);

  }
}
