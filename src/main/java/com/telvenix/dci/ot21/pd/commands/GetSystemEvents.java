/*
 * Retrieves the system event log in two phases. execute validates the request, reads EventCount
 * into maxindex and registers an RtrvEventListener for each message with the shared connection
 * context. That listener later calls returnEventData with the raw response text. returnEventData
 * parses up to maxindex lines into parallel arrays, one slot per event, and sends them in a
 * SystemEventsMessage to the saved return address. redEnvelope, router and maxindex are set in
 * execute and read in the callback, so execute must come first, and a second execute on the same
 * instance overwrites them.
 */
package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.ot21.pd.listeners.RtrvEventListener;
import com.telvenix.dci.ot21.pd.utility.CommonUtils;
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
import com.telvenix.dci.sm.pd.utility.ResponseData;

import java.util.Iterator;

/**
 * The GetSystemEvents command implements the GetSystemEventsMessage message
 * from an application and returns a list of the system events currently
 * logged. Its Type attribute has choices of "ALL", "Alarm", "Report", "".
 * 
 * @see com.telvenix.dci.sm.pd.utility.ResponseData
 */

public class GetSystemEvents implements ICommand, IOT21 {
  private IConnectionContext connectionContext = null;

  private IPDRouter router = null;

  private boolean commandComplete = false;

  private String eventData = null;

  /**
   * The request envelope; the callback sends its reply to this envelope's return address.
   */
  private IMessageEnvelope redEnvelope;
  /**
   * Upper limit on event lines returned. It is shared across messages, so with several messages
   * the last parsed EventCount applies to every callback.
   */
  private int maxindex=0;
  
  
  private CommonUtils cu = new CommonUtils();

  /*
   * (non-Javadoc)
   * 
   * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope,
   *      com.telvenix.dci.sm.messaging.IObjectMessage)
   */
  @Override
  public void execute(IMessageEnvelope ame, IObjectMessage aom) {
    redEnvelope = ame;
    if (protocolViolation(ame)) {
      return;
    }
    router = (IPDRouter) aom.getObject( "PDRouter");
    INetworkElement ne = (INetworkElement) aom
        .getObject( "NetworkElement");
    // Obtained from a static accessor; every listener created below is registered with this same
    // context.
    connectionContext = ConnectionStateContext.getConnectionStateContext();
    Iterator it = ame.getMessages();
    while (it.hasNext()) {
      IStringMessage msg = (IStringMessage) it.next();
      // missing or non-numeric EventCount falls back to 400 events
      try{
    	  // For example, "25" gives 25, while "-1" parses without error and leads the callback to
    	  // count no lines and send empty arrays.
    	  Integer tindex = new Integer(msg.getString( "EventCount"));
    	  maxindex=tindex.intValue();
      }
      catch(NumberFormatException e){
    	  maxindex =400;
      }

      // The listener is given this command so that it can call returnEventData when the response
      // arrives.
      RtrvEventListener rel = new RtrvEventListener(this, aom, msg);
      connectionContext.register(rel);
    }
  }

  /**
   * Besides the return address and the message ID, every message's Type must be exactly ALL,
   * Alarm, Report or empty; for example, "alarm" in lower case is rejected.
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
        if (!id.equals("GetSystemEventsMessage")) {
          invalid = true;
        }

        String type = msg.getString( "Type");
        if (!type.equals("ALL") && !type.equals("Alarm") && !type.equals("")
            && !type.equals("Report")) {
          invalid = true;
        }
      }
    }

    if (invalid) {
      DCILog.error("GetSystemEvents::protocolViolation", "ProtocolViolation",
          ame.getAddress(), null, null);
      DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  }

  /**
   * With null data, SystemEventsMessage is still sent but without any arrays set.
   */
  public void returnEventData(String adata) {
    eventData = adata;
    commandComplete = true;
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(redEnvelope
        .getReturnAddress());
    IStringMessage lsm = MessagePool
        .getStringMessage("SystemEventsMessage");

    if (eventData != null) {
      // The first pass only counts lines, capped at maxindex, so the arrays can be sized exactly;
      // for example, 500 lines with maxindex 400 gives a count of 400.
      int count = 0;
      ResponseData counter = new ResponseData(eventData);
      while (counter.hasMoreLines() && count < maxindex) {
        counter.getLine();
        count++;
      }
      String[] aid = new String[count];
      String[] alarm = new String[count];
      String[] sumstat = new String[count];
      String[] ntfcncde = new String[count];
      String[] srveff = new String[count];
      String[] ocrdat = new String[count];
      String[] ocrtim = new String[count];
      String[] text = new String[count];

      // A second ResponseData re-reads the text from the start because the counting pass consumed
      // the first one.
      ResponseData rsp = new ResponseData(eventData);

      int index = -1;
      // The index + 1 < count test stops at the same limit the counting pass used, so no array
      // index overflows.
      while (rsp.hasMoreLines()&& (index + 1<count)) {
        // Each line is split on colons and commas, and the tokens are taken in a fixed positional
        // order.
        ResponseData line = new ResponseData(rsp.getLine(), ":,");
        index++;
        aid[index] = line.nextToken();
        // The second token fills sumstat and the third fills alarm, which is not the order the
        // arrays are declared in.
        sumstat[index] = line.nextToken();
        alarm[index] = line.nextToken();
        ntfcncde[index] = cu.translateAlarm(line.nextToken());
        srveff[index] = line.nextToken();
        // The sixth and seventh tokens, date and time, are joined with a space into one occurrence
        // value.
        ocrdat[index] = line.nextToken() + " " + line.nextToken();
        text[index] = cu.removeEscape(line.nextToken());
      }
      lsm.setStringArray( "AID", aid);
      lsm.setStringArray( "Alarm", alarm);
      lsm.setStringArray( "SumStat", sumstat);
      lsm.setStringArray( "Ntfcncde", ntfcncde);
      lsm.setStringArray( "SrvEff", srveff);
      lsm.setStringArray( "OccuranceDate", ocrdat);
      lsm.setStringArray( "Text", text);
    }

    // Added even when eventData was null, so the sender always gets a reply.
    lme.addMessage(lsm);

    router.update(lme);

  }
}
