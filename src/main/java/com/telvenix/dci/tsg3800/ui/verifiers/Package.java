/*
 * Empty class with no members, declared in this package.
 */
package com.telvenix.dci.tsg3800.ui.verifiers;

public class Package {
}
