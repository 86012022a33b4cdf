package com.telvenix.dci.sm.ui.proxy.errorhandlers;

/**
 * Null object implementation of the IModelErrorHandler
 * 
 */
public class NullModelErrorHandler extends AbstractProxyErrorHandler implements IModelErrorHandler
{
    /**
     * Invokes the null model error handler
     */
    public void execute()
    {
    }

    /**
     * Is this model a valid error handler - always false
     * 
     * @return boolean
     */
    public boolean isValidProxyHandler()
    {
        // False marks this as the placeholder handler that performs no work.
        return false;
    }
}
