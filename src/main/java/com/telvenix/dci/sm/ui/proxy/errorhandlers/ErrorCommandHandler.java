package com.telvenix.dci.sm.ui.proxy.errorhandlers;

/**
 * Handles errors from UI commands.  If it gets a model error, it displays a message to the user
 * otherwise nothing is done
 */
public class ErrorCommandHandler extends AbstractProxyErrorHandler implements IModelErrorHandler
{
    /**
     * Handles errors
     */
    public void execute()
    {

    }
}
