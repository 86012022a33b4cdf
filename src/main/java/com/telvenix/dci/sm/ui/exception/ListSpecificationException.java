package com.telvenix.dci.sm.ui.exception;

/****************************************************************
 * This is thrown if the list is not the right size for the task
 * being demanded or given data.
 ****************************************************************/
public class ListSpecificationException extends Exception {
    
    /**
     * Checked exception, so callers must catch or declare it; the no-argument constructor leaves
     * the message null.
     */
    public ListSpecificationException(final String aString) {
        super(aString);
    }
    
    public ListSpecificationException() {
        super();
    }
}
