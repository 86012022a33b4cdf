/*
 * Empty class that only marks the viewhandlers package.
 */
package com.telvenix.dci.ot21.ui.viewhandlers;

public class Package {

}
