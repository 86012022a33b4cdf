/*
 * Click command that requests a node's initial configuration information, sending its address as
 * the AID through the inherited sendMessage helper.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class InitialConfigMessageCommand extends AbstractCommand implements IClickCommand
{

   public InitialConfigMessageCommand()
   {
   }


   public void execute(INodeProxy aProxy)
   {
      String theAID = aProxy.getAddress();
      super.sendMessage(aProxy, "InitialConfigInfoMessage", theAID);
   }

}
