package com.telvenix.dci.sm.ui.exception;

/****************************************************************
 * This is thrown if something has not yet been implemented.
 ****************************************************************/
public class UnimplementedException extends Exception {
    
    /**
     * Checked exception; the only constructor takes a message.
     */
    public UnimplementedException(final String aMessage) {
        super(aMessage);
    }
}
