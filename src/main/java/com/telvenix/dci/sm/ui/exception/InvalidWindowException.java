package com.telvenix.dci.sm.ui.exception;

/****************************************************************
 * This is thrown if the window being created is not correct.
 ****************************************************************/
public class InvalidWindowException extends Exception {
    
    /**
     * Checked exception, so callers must catch or declare it; the empty form has a null message.
     */
    public InvalidWindowException(final String aString) {
        super(aString);
    }
    
    public InvalidWindowException() {
        super();
    }
}
