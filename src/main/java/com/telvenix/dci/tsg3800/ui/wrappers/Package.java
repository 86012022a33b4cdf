package com.telvenix.dci.tsg3800.ui.wrappers;

/**
 * <p>The "com.telvenix.dci.tsg3800.ui.wrappers" package contains TSG3800-specific implementations 
 * of MessageWrapper classes specifically for the UI.
 * </p>
 * 
 *
 */
public class Package {

}
