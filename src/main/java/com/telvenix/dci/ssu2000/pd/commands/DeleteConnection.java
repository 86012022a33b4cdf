package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

	/**
	 * <p>Title: DeleteConnection</p>
	 * <p>Description: Delegates to com.telvenix.dci.sm.pd.commands.DeleteConnection</p>
	 *
	 */

	public class DeleteConnection implements ICommand, IDCI {

        /**
		 * Reference to the router which comes in the object message
		 */
		private IPDRouter router = null;

		/**
		 * Hand the request to the common DeleteConnection command
		 **/
		public void execute(IMessageEnvelope mail, IObjectMessage objects){
			
            // A fresh common command handles every call, and the mail and objects are passed
            // through unchanged.
            new com.telvenix.dci.sm.pd.commands.DeleteConnection().execute(mail,objects);
		}
}
