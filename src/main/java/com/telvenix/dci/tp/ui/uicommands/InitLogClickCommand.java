/*
 * Click command that sends a new "InitLogMessage" through the inherited sendMessage helper under
 * the name "InitLog"; the message is sent without setting any fields on it.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class InitLogClickCommand extends AbstractCommand implements IClickCommand
{

   //----------------------------------------------------------
   public void execute(INodeProxy aProxy)
   {
      IStringMessage lMessage = new StringMessage("InitLogMessage");

      super.sendMessage(aProxy, "InitLog", lMessage);
   }

}
