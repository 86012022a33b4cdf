package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

	/**
	 * <p>Title: CloseConnection</p>
	 * <p>Description: Delegates to com.telvenix.dci.sm.pd.commands.CloseConnection</p>
     */


	public class CloseConnection implements ICommand, IDCI {

        /**
		 * Store the connection context required to get a connection and  destroy it
		 */
		private IConnectionContext connectionContext = null;
        /**
		 * Reference to the router
		 */
		private IPDRouter router = null;

		/**
		 * Hand the request to the common CloseConnection command
		 **/
		public void execute(IMessageEnvelope mail, IObjectMessage objects) {					
               
               // A fresh common command handles every call, so no state carries over between
               // requests in this class.
               new com.telvenix.dci.sm.pd.commands.CloseConnection().execute(mail,objects);
    	}

	}
