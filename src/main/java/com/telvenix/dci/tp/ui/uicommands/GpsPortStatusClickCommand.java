/*
 * Click command that requests GPS port status for the clicked node, sending its address as the AID
 * through the inherited sendMessage helper.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class GpsPortStatusClickCommand extends AbstractCommand implements IClickCommand
{

   public void execute(INodeProxy aProxy)
   {
      String theAID = aProxy.getAddress();

      super.sendMessage(aProxy, "GpsPortStatusMessage", theAID);
   }
}
