/*
 * Declares an empty public class named Package in the dialogs package.
 */
package com.telvenix.dci.tsg3800.ui.dialogs;

public class Package
{
}
