/*
 * Declares an empty class with no fields or methods in the renderers package.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

public class Package
{
}
