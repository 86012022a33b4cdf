package com.telvenix.dci.ot21.ui.test;

/**
 * 
 * Contains the test classes.
 *
 */

public class Package
{
}
