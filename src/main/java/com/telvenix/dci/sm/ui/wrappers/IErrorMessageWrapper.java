package com.telvenix.dci.sm.ui.wrappers;

/**
 * This Interface vends the property access of error message wrappers.
 *
 *
 */
public interface IErrorMessageWrapper {

    /**
     * Each method exposes one field of an error message as text.
     */
    public String getErrorId();

    public String getException();

    public String getErrorLocation();

    public String getErrorLevel();

    public String getAdditionalInfo();

    public String getOptionalInfo();

}
