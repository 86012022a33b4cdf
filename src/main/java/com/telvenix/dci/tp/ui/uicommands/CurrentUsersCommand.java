/*
 * On a click, builds a "GetCurrentUsersMessage" string message and sends it for the clicked node
 * proxy through the base sendMessage under the name "GetCurrentUsers".
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/***************************************************************************************************************
*    @brief Gets the current users details
* 
************************************************************************************************************/
public class CurrentUsersCommand extends AbstractCommand  implements IClickCommand{

		
		@Override
		public  void execute(INodeProxy aProxy) {
			IStringMessage lMessage = new StringMessage("GetCurrentUsersMessage");
			// A new message is built on each call, so the command keeps no state between clicks.
			super.sendMessage(aProxy, "GetCurrentUsers", lMessage );
		}
}
