package com.telvenix.dci.ot21.ui.messagepanels;

/**
 * Defines the default message panel implementations.
 *
 */
public class Package
{
} // end of class Package
