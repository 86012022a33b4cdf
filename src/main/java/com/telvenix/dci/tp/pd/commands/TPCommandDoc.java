/*
 * Declares an empty class with no fields or methods.
 */
package com.telvenix.dci.tp.pd.commands;

public class TPCommandDoc
{
}
