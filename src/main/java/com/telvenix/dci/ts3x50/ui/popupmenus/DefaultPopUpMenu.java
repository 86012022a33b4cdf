/*
 * Concrete popup menu that keeps the module menu's behaviour unchanged.
 */
package com.telvenix.dci.ts3x50.ui.popupmenus;

public class DefaultPopUpMenu extends AbstractModulePopupMenu {

	public DefaultPopUpMenu() {

	}
}
