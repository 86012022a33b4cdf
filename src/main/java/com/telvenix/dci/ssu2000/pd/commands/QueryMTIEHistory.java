/*
 * Retrieves stored MTIE history for one clock of a card with RTRV-DATA-MTIE-HIST and sends the
 * parsed rows back to the requester. execute accepts only QueryMTIEHistoryMessage messages and
 * registers an RtrvPerfListener for each one, passing the clock and the record count as
 * parameters. The listener calls returnData with the raw response. returnData turns it into up to
 * one hundred rows in an MTIEHistoryDataMessage addressed to the return address saved from the
 * request envelope, so execute must run before any callback.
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
import com.telvenix.dci.sm.pd.utility.IData;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvPerfListener;

import java.util.Iterator;

public class QueryMTIEHistory implements ICommand, IData, ISSU2000 {

  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  private IMessageEnvelope userEnvelope;
  INetworkElement ne = null;
  /**
   * Created in execute; each returnData call sends its result in a fresh envelope.
   */
  IMessageEnvelope lme = null;

  public void execute(IMessageEnvelope ame, IObjectMessage aom) {
    userEnvelope = ame;
    if (protocolViolation(ame)) {
      return;
    }
    router = (IPDRouter) aom.getObject("PDRouter");
    ne = (INetworkElement) aom.getObject("NetworkElement");

    IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
    lme = MessagePool.getMessageEnvelope(this.userEnvelope.getReturnAddress());
    Iterator msgBucket = ame.getMessages();
    while (msgBucket.hasNext()) {
      IStringMessage msg = (IStringMessage) msgBucket.next();
      IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
      String laid = msg.getString("AID");
      lcmd_msg.setString("Command", "RTRV-DATA-MTIE-HIST");
      lcmd_msg.setString("TID", this.router.getTid());
      lcmd_msg.setString("AID", laid);
      lcmd_msg.setString("Parm1", msg.getString("Clock"));
      // Count is passed through unchanged as the second TL1 parameter.
      lcmd_msg.setString("Parm2", msg.getString("Count"));

      RtrvPerfListener rpl = new RtrvPerfListener(this, lcmd_msg, aom);
      connectionContext.register(rpl);
    }
  }

  private boolean protocolViolation(IMessageEnvelope ame) {
    boolean invalid = false;

    if (ame.getReturnAddress() == null) {
      invalid = true;
    }
    // Message IDs are checked only when a return address exists; any message whose ID is not
    // QueryMTIEHistoryMessage rejects the whole envelope, and execute then sends nothing.
    if (!invalid) {
      Iterator msgBucket = ame.getMessages();
      while (msgBucket.hasNext()) {
        IStringMessage msg = (IStringMessage) msgBucket.next();
        String id = msg.getMessageID();
        if (!id.equals("QueryMTIEHistoryMessage")) invalid = true;
      }
    }
    if (invalid) {
      DCILog.error(
          "QueryMTIEHistory::protocolViolation",
          "ProtocolViolation",
          ame.getAddress(),
          null,
          null);
      DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  } // end protocolVio

  /**
   * callback from this objects' RtrvPerfListener after receiving a RTRV-DATA-MTIE-HIST command.
   * Will create a message to be sent to the GUI.
   */
  public void returnData(String adata) {
    // A null response is ignored, and no reply is sent to the requester.
    if (adata == null) return;

    IStringMessage lsm = MessagePool.getStringMessage("MTIEHistoryDataMessage");

    // Store the data to be sent to the GUI in an String array called "Data".
    String[] data = new String[100];
    ResponseData rsp = new ResponseData(adata);
    int index = -1;
    while (rsp.hasMoreLines()) {
      ResponseData line = new ResponseData(rsp.getLine(), ":,");
      ++index;
      // Each line is read as thirteen tokens: the first token, a colon, then the other twelve
      // joined by commas, so tokens t1 through t13 become t1:t2,t3,...,t13.
      StringBuffer dataline = new StringBuffer(line.nextToken());
      dataline.append(":" + line.nextToken());
      dataline.append("," + line.nextToken());
      dataline.append("," + line.nextToken());
      dataline.append("," + line.nextToken());
      dataline.append("," + line.nextToken());
      dataline.append("," + line.nextToken());
      dataline.append("," + line.nextToken());
      dataline.append("," + line.nextToken());
      dataline.append("," + line.nextToken());
      dataline.append("," + line.nextToken());
      dataline.append("," + line.nextToken());
      dataline.append("," + line.nextToken());
      data[index] = dataline.toString();
    }
    lsm.setStringArray("Data", data);
    // The reply goes to the return address of the request envelope saved in execute.
    IMessageEnvelope env = MessagePool.getMessageEnvelope(this.userEnvelope.getReturnAddress());
    env.addMessage(lsm);
    router.update(env);
  }
}
