/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.telvenix.dci.ot21.ui.renderers;

@SuppressWarnings("nls")
public class Package {
}
