package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * This class is for retrieving TimeHub System Configuration Information.<br>
 */
public class SystemConfigCommand extends AbstractCommand implements IClickCommand, ITIMEHUB5500 {
	
   /**
    * <b>Execute command for System Configuration.</b>
    * This function is used for retrieving System configuration data.
	*/
   public void execute(INodeProxy aProxy) {
      // Only the message name "SystemConfigMessage" is given here; building the request and
      // routing it to the node is left to the inherited sendMessage.
      super.sendMessage(aProxy, "SystemConfigMessage");
   }   

} /* SystemConfigCommand class */
