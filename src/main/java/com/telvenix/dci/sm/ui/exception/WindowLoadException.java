package com.telvenix.dci.sm.ui.exception;

/****************************************************************
 * This is thrown if a window cannot be loaded.
 ****************************************************************/
public class WindowLoadException extends Exception {
    
    /**
     * Checked exception, so callers must catch or declare it; the empty form has a null message.
     */
    public WindowLoadException(final String aString) {
        super(aString);
    }
    
    public WindowLoadException() {
        super();
    }
}
