/*
 * Declares an empty class with no fields or methods.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

public class DisableModuleAction
{
}
