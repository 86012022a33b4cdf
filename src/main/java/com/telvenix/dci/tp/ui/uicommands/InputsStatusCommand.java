/*
 * Click command that gathers input status by mailing five GetData requests. The first asks for the
 * port summary of the clicked node; the other four ask for GPS, PRS and two input ports under
 * fixed AIDs. Each request goes through requestMessage, which puts one message in its own envelope
 * and mails it through the manager's router.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class InputsStatusCommand extends AbstractCommand implements IClickCommand, ITIMEPROVIDER
{

   public void execute(INodeProxy aProxy)
   {
      String theAID = aProxy.getAddress();

      requestMessage(aProxy, "InputPortsSummary", theAID);
      // These AIDs are fixed and not taken from the node, so the same four ports are requested
      // whichever node was clicked.
      requestMessage(aProxy, "GpsPortStatusMessage", "GPS");
      requestMessage(aProxy, "PrsPortStatusMessage", "PRS");
      requestMessage(aProxy, "InputPortStatusMessage", "INP1");
      requestMessage(aProxy, "InputPortStatusMessage", "INP2");
   } //end execute


   /**
    * Mails a GetData request for the given message type and AID.
    * @param aProxy
    * @param aMessageType
    * @param anAID
    */
   protected void requestMessage(INodeProxy aProxy, String aMessageType, String anAID)
   {
      MessageEnvelope anEnvelope = new MessageEnvelope("GetData");
      IStringMessage message = new StringMessage("GetDataMessage");
      message.setString("MessageType", aMessageType);
      message.setString("AID", anAID);
      anEnvelope.addMessage(message);
      // The envelope's return address is the AID itself, for example "GPS" for the GPS request,
      // not the clicked node's address.
      anEnvelope.setReturnAddress(anAID);
      aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
   }
}
