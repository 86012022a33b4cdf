/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.telvenix.dci.tsg3800.ui.widgets;

public class Package
{
}
