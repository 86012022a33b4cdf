/*
 * An empty class: it holds no state and defines no behavior.
 */
package com.telvenix.dci.tp.ui.uicommands;

public class DisableModuleAction {

}
