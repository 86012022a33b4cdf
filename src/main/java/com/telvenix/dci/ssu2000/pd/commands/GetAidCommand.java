/*
 * Builds an RTRV-INV TL1 command message for each message in the incoming envelope and registers a
 * listener that carries it with the shared connection state context. Separately, returnAids parses
 * a multi-line response into the static aids and cardName tables. Those tables, their count, the
 * aidSet flag and userLevel are static, so every instance shares them; returnAids locks on the
 * class while rewriting the tables. Slot zero always holds "ALL", followed by the qualifying
 * entries in response order.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvAidListener;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

import java.util.Iterator;

public class GetAidCommand implements ICommand, ISSU2000 {

  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  private IMessageEnvelope userEnvelope;
  private CommonUtils commonUtils = null;
  /**
   * Both tables hold 77 slots, and returnAids stops adding once either is full, so at most 76
   * parsed entries follow "ALL".
   */
  public static String[] aids = new String[77];
  public static String[] cardName = new String[77];
  /**
   * Number of valid slots in both tables; slots past this count may still hold values from an
   * earlier parse.
   */
  public static int nrAids = 0;
  public static boolean aidSet = false;
  public static String userLevel = "";

  public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {

    userEnvelope = envelope;

    // Envelopes without a return address are logged and dropped without registering any listener.
    if (protocolViolation(envelope) == false) {

      router = (IPDRouter) objectMessage.getObject("PDRouter");
      commonUtils = new CommonUtils(router);
      // Static, so each execute overwrites the value seen by every instance.
      userLevel = router.getConnectionInfo().getString("UserLevel");

      INetworkElement ne = (INetworkElement) objectMessage
          .getObject("NetworkElement");

      connectionContext = ConnectionStateContext.getConnectionStateContext();

      Iterator it = envelope.getMessages();

      // One listener is registered for each message in the envelope.
      while (it.hasNext()) {
        IStringMessage msg = (IStringMessage) it.next();

        IStringMessage lcmdMsg = MessagePool
            .getStringMessage("TL1CommandMessage");
        lcmdMsg.setString("Command", "RTRV-INV");
        lcmdMsg.setString("TID", router.getTid());
        lcmdMsg.setString("AID", "");
        RtrvAidListener listener = new RtrvAidListener(this, lcmdMsg, router);

        connectionContext.register(listener);

      }
    }
  }

  private boolean protocolViolation(IMessageEnvelope envelope) {

    boolean invalid = false;

    // checks if the envelope is accompanied with a return address
    if (envelope.getReturnAddress() == null)
      invalid = true;

    if (invalid) {
      DCILog.error("GetAidCommand::protocolViolation",
          "ProtocolViolation", envelope.getAddress(), null, null);
      DCILog.debug(envelope.showEnvelopeContents());

    }
    return invalid;
  }

  public void returnAids(String data) {
    synchronized (GetAidCommand.class)
    {

    // Resetting the count first makes each call replace the previous list rather than append to
    // it.
    nrAids = 0;
    ResponseData response = new ResponseData(data);

    aids[nrAids] = "ALL";
    cardName[nrAids] = "ALL";
    nrAids++;

    while (response.hasMoreLines()) {
      String line = response.getLine();

      // The line is tokenized on colons and commas, and its first three tokens are read as AID,
      // card name and module.
      ResponseData lineData = new ResponseData(line, ":,");
      String aid = lineData.nextToken();
      if (aid.equals("EQPT"))
        continue;

      String card = lineData.nextToken();
      String module = lineData.nextToken();
      // For example, an AID of S1 with a module matching neither excluded code is kept, while any
      // AID not starting with S is skipped.
      if (!aid.startsWith("S"))
        continue;
      if (module.equalsIgnoreCase("23413325-001-0"))
        continue;
      if (module.equalsIgnoreCase("23413325-000-0"))
        continue;
      if (nrAids >= aids.length || nrAids >= cardName.length)
        break;
      cardName[nrAids] = card;
      aids[nrAids] = aid;
      nrAids += 1;

    }
    // Set even when nothing qualifies, in which case the list holds only "ALL".
    aidSet = true;
    }
  }

}
