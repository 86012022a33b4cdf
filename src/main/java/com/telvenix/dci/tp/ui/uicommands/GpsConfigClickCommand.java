/*
 * Click command that sends a GPS configuration request through the inherited sendMessage helper,
 * using the clicked node's address as the AID.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class GpsConfigClickCommand extends AbstractCommand implements IClickCommand
{

   public void execute(INodeProxy aProxy)
   {
      String theAID = aProxy.getAddress();

      super.sendMessage(aProxy, "GpsConfigMessage", theAID);
   }

}
