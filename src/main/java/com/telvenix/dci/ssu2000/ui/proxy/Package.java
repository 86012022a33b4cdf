/*
 * Declares an empty class with no members in the proxy package.
 */
package com.telvenix.dci.ssu2000.ui.proxy;

public class Package {

}
