/*
 * On a click, builds an "AlarmConfig" string message and passes it to the base sendMessage for the
 * clicked node proxy under the name "AlarmConfig".
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/*******************************************************************************
* This command requests the AlarmConfig, the command is invoked on the click event   
*******************************************************************************/
public class AlarmConfigClickCommand extends AbstractCommand implements IClickCommand{

		
		@Override
		public  void execute(INodeProxy aProxy) {
			IStringMessage lMessage = new StringMessage("AlarmConfig");
			// Each execute creates its own message, so one instance can be reused for any number
			// of clicks.
			super.sendMessage(aProxy, "AlarmConfig", lMessage );
		}
}
