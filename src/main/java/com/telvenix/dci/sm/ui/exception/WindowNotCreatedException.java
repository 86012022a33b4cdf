package com.telvenix.dci.sm.ui.exception;

/****************************************************************
 * This is thrown if the window being created is not created.
 ****************************************************************/
public class WindowNotCreatedException extends Exception {
    
    /**
     * Checked exception, so callers must catch or declare it; the empty form has a null message.
     */
    public WindowNotCreatedException(final String aString) {
        super(aString);
    }
    
    public WindowNotCreatedException() {
        super();
    }
}
