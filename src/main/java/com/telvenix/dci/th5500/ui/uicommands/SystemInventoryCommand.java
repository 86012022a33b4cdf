package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * This class is for retrieving TimeHub Inventory Information.<br>
 */
public class SystemInventoryCommand extends AbstractCommand implements IClickCommand, ITIMEHUB5500 {
	
   /**
    * <b>Execute command for Inventory Information.</b>
    * This function is used for retrieving System Inventory data.
	*/
   public void execute(INodeProxy aProxy) {
      // Works like SystemConfigCommand with the message name "SystemInventoryMessage"; the
      // inherited sendMessage does the routing.
      super.sendMessage(aProxy, "SystemInventoryMessage");
   }   

} /* SystemInventoryCommand class */
