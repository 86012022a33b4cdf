/*
 * Turns a request for 24-hour MTIE performance data into TL1 RTRV-PM commands, and turns each
 * retrieved response into a reply for the requester. execute rejects envelopes that fail
 * protocolViolation. It then keeps the router and a reply envelope addressed to the sender's
 * return address, and registers one RtrvPerfListener per request message with this object as the
 * listener's first argument. returnData depends on the router and reply envelope stored by
 * execute. It parses the response line by line into strings and appends them to that envelope,
 * which the router then delivers.
 */
package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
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
import com.telvenix.dci.tp.pd.listeners.RtrvPerfListener;

import java.util.Arrays;
import java.util.Iterator;

/** QueryTPMTIE - Queries MTIE performance data for a TL1 entity
* <p>
* Obtains following measurements for tl1 entity for last 24 hours:
* - Maximum Time Interval Error (MTIE)
* <p>
*/
public class QueryTPMTIE
	implements ICommand, IData, ITIMEPROVIDER {
  private IConnectionContext connectionContext = null;

  /**
   * Assigned in execute once the envelope passes the check; it provides the TID for each command
   * and is used by returnData to deliver the reply.
   */
  private IPDRouter router = null;

  /**
   * Retained so execute can address the reply envelope to the caller's return address.
   */
  private IMessageEnvelope userEnvelope;

  INetworkElement ne = null;
  /**
   * One reply envelope per execute; each returnData call adds a QueryTPMTIEMessage to it and hands
   * it to the router again.
   */
  IMessageEnvelope lme = null;
	/** Performs a command execution.
	* @param envelope IMessageEnvelope Requires envelope object - contains messages
	* @param objectMessage IObjectMessage Requires IObjectMessage - PDRouter and NetworkElement objects
	*/
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
    userEnvelope = envelope;
		// A rejected envelope sends no commands and leaves router and lme unchanged from any
		// earlier call.
		if(protocolViolation(envelope)) return;

		router = (IPDRouter)objectMessage.getObject("PDRouter");
    ne = (INetworkElement)objectMessage.getObject("NetworkElement");
    // Local variable of the same name as the field; the listeners of this call are registered on
    // it.
    IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
		lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());

    IStringMessage msg;
    IStringMessage lcmd_msg;
    String  laid, CTAG;

    // Each message has the ID QueryTPMTIEMessage after the check, and each one becomes a separate
    // RTRV-PM command.
    Iterator envelopeIterator = envelope.getMessages();

    while(envelopeIterator.hasNext()) {
      msg = (IStringMessage)envelopeIterator.next();
      DCILog.debug("QueryTPMTIE:execute:message: " +
			msg.getObjectAsString());

      // generate command to send
      lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
      laid = msg.getString("AID");
      CTAG = msg.getString("CTAG");
      lcmd_msg.setString("Command","RTRV-PM");
      lcmd_msg.setString("TID",router.getTid());
      lcmd_msg.setString("AID",laid);
      // Parm1 requests the 24-hour MTIE data; TID comes from the router and AID from the request
      // message.
      lcmd_msg.setString("Parm1","MTIE24");

      // Create and register the listener.
      RtrvPerfListener rpl = new RtrvPerfListener(this, lcmd_msg, objectMessage);
      // The response arrives later through the registered listener; this call does not wait for
      // it.
      connectionContext.register(rpl);
    }
	}

	/**
	 * True when the return address is null or any message carries an ID other than
	 * QueryTPMTIEMessage; all messages are scanned, and a single mismatch rejects the whole
	 * envelope and logs it once.
	 */
	private boolean protocolViolation(IMessageEnvelope envelope) {
		boolean returnValue = false;

		IStringMessage msg;
		String id;

		//check for null return address on Envelope

		if (envelope.getReturnAddress() == null) {
			returnValue = true;
		}

		//check for unexpected message
		if(returnValue == false) {
			Iterator envelopeIterator = envelope.getMessages();
			while(envelopeIterator.hasNext()) {
				msg = (IStringMessage)envelopeIterator.next();
				id = msg.getMessageID();
				if(!id.equals("QueryTPMTIEMessage")) {
					returnValue = true;
				}
			}
		}
		if(returnValue) {
			DCILog.error("QueryMTIE::protocolViolation", "ProtocolViolation",
				envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}

		return returnValue;
	}
	public void returnData(String retrievedTL1String) {
    IStringMessage lsm = MessagePool.getStringMessage("QueryTPMTIEMessage");
    // With a null response nothing is added to lme and nothing is sent.
    if(retrievedTL1String == null)
    {
      return;
    }
    // Holds one slot per response line, starting at index 0, grown past 16 when more lines
    // arrive; slots after the last line stay null.
    String data[] = new String[16];

    String AID ="";
    ResponseData rsp = new ResponseData(retrievedTL1String);
    ResponseData line;
    // Begins at -1 so the first parsed line is written to slot 0.
    int index = -1;
    while(rsp.hasMoreLines())
    {

      // The line is split on ':' and ','; its eight tokens are taken strictly by position.
      line = new ResponseData(rsp.getLine(),":,");
      index++;
      AID = line.nextToken();
      String MTIE_TDEV = line.nextToken();
      String Date = line.nextToken();
      String Hour = line.nextToken();
      String PMLocation = line.nextToken();
      String monVal1 = line.nextToken();
      String monVal2 = line.nextToken();
      String monVal3 = line.nextToken();

      if(index == data.length)
      {
        data = Arrays.copyOf(data, data.length * 2);
      }
      // When the sixth token is MTIE, tokens A,b,c,d,e,MTIE,g,h become "A:d,e,MTIE,g,h". Otherwise
      // A,b,c,d,e,f becomes "A:b,c,d,e,f".
      if(monVal1.equals("MTIE"))
      {
        data[index] = AID+":"+Hour+","+PMLocation+","+monVal1+","+monVal2+","+monVal3;
      }
      else
      {
        data[index] = AID+":"+MTIE_TDEV+","+Date+","+Hour+","+PMLocation+","+monVal1;
      }
    }
    // Stores the full array under Data, including the null slots after the last line.
    lsm.setStringArray("Data",data);
    lme.addMessage(lsm);
    // The router is the only path by which the reply reaches the caller.
    router.update(lme);
  }
}
