/*
 * Runs the close-connection command when the envelope holds the open-failure message; the
 * inherited execute has already set theEnvelope and nodeProxy before calling this.
 */
package com.telvenix.dci.sm.ui.proxy.errorhandlers;

import com.telvenix.dci.sm.ui.uicommands.CloseConnectionCommand;

public class OpenConnectionErrorHandler extends AbstractProxyErrorHandler implements IModelErrorHandler
{

    public void execute()
    {
    	if (theEnvelope.getStringMessage("OpenConnectinFailure") != null)
    	{
    		new CloseConnectionCommand(nodeProxy.getManager()).execute();
        	
    	}
    }
}
