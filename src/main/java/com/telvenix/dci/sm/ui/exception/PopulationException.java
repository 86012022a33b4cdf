package com.telvenix.dci.sm.ui.exception;

/****************************************************************
 * This exception is thrown to alert the user and the system that something
 * has gone contrary to plan in the creation of the view.
 ****************************************************************/
public class PopulationException extends Exception {
    
    /**
     * Checked exception, so callers must catch or declare it; the no-argument constructor leaves
     * the message null.
     */
    public PopulationException(final String aString) {
        super(aString);
    }
    
    public PopulationException() {
        super();
    }
}
