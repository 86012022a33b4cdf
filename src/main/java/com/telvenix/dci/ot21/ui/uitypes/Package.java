/*
 * Empty class with no members; it holds no code or state.
 */
package com.telvenix.dci.ot21.ui.uitypes;

public class Package {
}
