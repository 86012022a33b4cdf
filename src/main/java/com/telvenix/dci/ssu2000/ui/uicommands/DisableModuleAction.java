/*
 * Declares a class with no fields or methods.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

public class DisableModuleAction {
}
