/*
 * Click command that mails an init-system request. It takes the message from the renderer, wraps
 * it in an "InitSysCommand" envelope with the clicked node's address as return address, and sends
 * it through the manager's router.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.tp.ui.renderers.AdvancedFunctionsRenderer;

public class InitSysCommand extends AbstractCommand implements IClickCommand
{
   AdvancedFunctionsRenderer renderer;


   public InitSysCommand(AdvancedFunctionsRenderer renderer)
   {
      this.renderer = renderer;
   }


   public void execute(INodeProxy aProxy)
   {
      MessageEnvelope anEnvelope = new MessageEnvelope("InitSysCommand");

      String returnAddress = aProxy.getAddress();
      anEnvelope.setReturnAddress(returnAddress);

      // The message is read at execute time, so it reflects the renderer's state when the command
      // runs.
      IStringMessage message = renderer.getInitSysMessage();
      anEnvelope.addMessage(message);
      aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
   }

}
