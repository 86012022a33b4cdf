/*
 * Declares an empty public class with no fields or methods.
 */
package com.telvenix.dci.prr10.pd.commands;

public class PRR10CommandDoc {
    
}
