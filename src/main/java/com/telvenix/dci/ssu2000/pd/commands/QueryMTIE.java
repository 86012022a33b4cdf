/*
 * Queries MTIE measurement data for one clock of a card by sending RTRV-DATA-MTIE, then returns
 * the parsed rows together with the card's threshold parameters. execute accepts only
 * QueryMTIEMessage messages, joins the start and end date and time fields into TL1 parameters, and
 * registers an RtrvPerfListener for each message. The listener calls returnData with the raw
 * response. returnData splits it into lines and tokens, rebuilds up to eight rows, and sends them
 * in an MTIEDataMessage to the return address saved from the request envelope.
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

public class QueryMTIE implements ICommand, IData, ISSU2000 {

  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  private IMessageEnvelope userEnvelope;
  INetworkElement ne = null;
  /**
   * Created once in execute; each returnData call sends its data in an envelope of its own.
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
      DCILog.debug("QueryMTIE:execute:message: " + msg.getObjectAsString());
      IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");

      String laid = msg.getString("AID");
      String parm2 = msg.getString("StartMonth");
      String parm3 = msg.getString("StartHour");
      String parm4 = msg.getString("EndMonth");
      String parm5 = msg.getString("EndHour");
      // Each date or time part is joined to its second field only when the first field is
      // non-empty. For example, StartMonth 03 and StartDay 15 give 03-15, while an empty
      // StartMonth leaves Parm2 empty and StartDay is ignored.
      if (!parm2.equals("")) {
        parm2 = parm2 + "-" + msg.getString("StartDay");
      }
      if (!parm3.equals("")) {
        parm3 = parm3 + "-" + msg.getString("StartMinute");
      }
      if (!parm4.equals("")) {
        parm4 = parm4 + "-" + msg.getString("EndDay");
      }
      if (!parm5.equals("")) {
        parm5 = parm5 + "-" + msg.getString("EndMinute");
      }
      lcmd_msg.setString("Command", "RTRV-DATA-MTIE");
      lcmd_msg.setString("TID", this.router.getTid());

      lcmd_msg.setString("AID", laid);
      // Parm1 selects the clock; Parm2 to Parm5 bound the period as start date, start time, end
      // date and end time.
      lcmd_msg.setString("Parm1", msg.getString("Clock"));
      lcmd_msg.setString("Parm2", parm2);
      lcmd_msg.setString("Parm3", parm3);
      lcmd_msg.setString("Parm4", parm4);
      lcmd_msg.setString("Parm5", parm5);

      // The listener receives the whole object message rather than the router alone.
      RtrvPerfListener rpl = new RtrvPerfListener(this, lcmd_msg, aom);
      connectionContext.register(rpl);
    }
  }

  private boolean protocolViolation(IMessageEnvelope ame) {
    boolean invalid = false;

    if (ame.getReturnAddress() == null) {
      invalid = true;
    }
    // Any message whose ID is not QueryMTIEMessage makes the whole envelope invalid; this check
    // runs only when a return address exists.
    if (!invalid)
    {
      Iterator msgBucket = ame.getMessages();
      while (msgBucket.hasNext()) {
        IStringMessage msg = (IStringMessage) msgBucket.next();
        String id = msg.getMessageID();
        if (!id.equals("QueryMTIEMessage")) {
          invalid = true;
        }
      }
    }
    if (invalid) {
      DCILog.error(
          "QueryMTIE::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
      DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  } // end protocolVio

  /** callback from this objects' RtrvPerfListener after receiving a RTRV-DATA-MTIE command. */
  public void returnData(String adata) {
    // A null response is dropped, and no reply goes to the requester.
    if (adata == null) {
      return;
    }
    IStringMessage lsm = MessagePool.getStringMessage("MTIEDataMessage");

    // Store the data to be sent to the GUI in an String array called "Data".
    String[] data = new String[8];
    ResponseData rsp = new ResponseData(adata);
    int index = -1;
    String aid = "";
    String temper = "";
    while (rsp.hasMoreLines()) {
      ResponseData line = new ResponseData(rsp.getLine(), ":,");
      // aid,ocrdat,ocrtim,mtie,clksrc,temper,monval
      ++index;
      aid = line.nextToken();
      String ocrdat = line.nextToken();
      String ocrtim = line.nextToken();
      String mtie = line.nextToken();
      String clksrc = line.nextToken();
      temper = line.nextToken();
      String monval = line.nextToken();
      // Each row is rebuilt as aid:ocrdat,ocrtim,mtie,clksrc,temper,monval, so a line with tokens
      // A, D, T, M, C, P, V becomes A:D,T,M,C,P,V.
      data[index] = aid + ":" + ocrdat + "," + ocrtim + "," + mtie + "," + clksrc + "," + temper
          + "," + monval;
    }
    lsm.setStringArray("Data", data);
    // aid still holds the value from the last line parsed, so the threshold values come from that
    // AID's parameter data on the network element.
    if (aid != "") {
      IStringMessage parmData = ne.returnParmData(aid);
      // Twenty values in four groups of five, each group covering the T10 to T100K keys, are
      // copied unchanged from the parameter message.
      lsm.setString("EL1T10", parmData.getString("EL1T10"));
      lsm.setString("EL1T100", parmData.getString("EL1T100"));
      lsm.setString("EL1T1K", parmData.getString("EL1T1K"));
      lsm.setString("EL1T10K", parmData.getString("EL1T10K"));
      lsm.setString("EL1T100K", parmData.getString("EL1T100K"));

      lsm.setString("CL1T10", parmData.getString("CL1T10"));
      lsm.setString("CL1T100", parmData.getString("CL1T100"));
      lsm.setString("CL1T1K", parmData.getString("CL1T1K"));
      lsm.setString("CL1T10K", parmData.getString("CL1T10K"));
      lsm.setString("CL1T100K", parmData.getString("CL1T100K"));

      lsm.setString("EL2T10", parmData.getString("EL2T10"));
      lsm.setString("EL2T100", parmData.getString("EL2T100"));
      lsm.setString("EL2T1K", parmData.getString("EL2T1K"));
      lsm.setString("EL2T10K", parmData.getString("EL2T10K"));
      lsm.setString("EL2T100K", parmData.getString("EL2T100K"));

      lsm.setString("CL2T10", parmData.getString("CL2T10"));
      lsm.setString("CL2T100", parmData.getString("CL2T100"));
      lsm.setString("CL2T1K", parmData.getString("CL2T1K"));
      lsm.setString("CL2T10K", parmData.getString("CL2T10K"));
      lsm.setString("CL2T100K", parmData.getString("CL2T100K"));
    }
    IMessageEnvelope rme = MessagePool.getMessageEnvelope(this.userEnvelope.getReturnAddress());
    rme.addMessage(lsm);
    router.update(rme);
  }
}
