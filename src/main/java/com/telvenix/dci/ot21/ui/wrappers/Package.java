/*
 * Declares an empty class with no fields or methods.
 */
package com.telvenix.dci.ot21.ui.wrappers;

public class Package {

}
