/*
 * Declares a public class with no fields or methods.
 */
package com.telvenix.dci.tsg3800.pd.commands;

public class TSG3800CommandDoc 
{
    
}
