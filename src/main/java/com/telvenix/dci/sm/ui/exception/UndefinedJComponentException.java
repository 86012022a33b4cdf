package com.telvenix.dci.sm.ui.exception;

/****************************************************************
 * This is thrown if a required JComponent has not been defined.
 ****************************************************************/
public class UndefinedJComponentException extends Exception {
    
    /**
     * Checked exception; only a message form exists, so callers must always give one.
     */
    public UndefinedJComponentException(final String aMessage) {
        super(aMessage);
    }
}
