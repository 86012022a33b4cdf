/*
 * Passes the request and its objects unchanged to the shared NewConnection command in the
 * sm.pd.commands package, which does all the work.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public class NewConnection implements ICommand, IDCI {
	private IConnectionContext 	connectionContext = null;
								
	private IPDRouter 			router = null;		
	
	
	
	public NewConnection() {		
	}
	
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
	
	
		// A new delegate is created on each call, so no state carries over between requests.
		new com.telvenix.dci.sm.pd.commands.NewConnection().execute(ame, aom);
		
	
	}
}
