/*
 * Declares an empty class in this package with no fields or methods.
 */
package com.telvenix.dci.ot21.ui.nodes;

public class Package 
{
}
