/*
 * Click command that requests a node's events and alarms by sending the fixed
 * "EventsAndAlarmsMessage" through the inherited sendMessage helper for the clicked proxy.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class EventsAndAlarmsClickCommand extends AbstractCommand implements IClickCommand
{
   public EventsAndAlarmsClickCommand()
   {
   }


   public void execute(INodeProxy aProxy)
   {
      aProxy.getAddress();
      super.sendMessage(aProxy, "EventsAndAlarmsMessage");
   } //end execute

} //end class
