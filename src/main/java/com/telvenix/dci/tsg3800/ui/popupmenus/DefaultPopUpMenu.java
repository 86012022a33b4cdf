/*
 * A concrete module popup menu that adds nothing to the inherited enable-module behaviour.
 */
package com.telvenix.dci.tsg3800.ui.popupmenus;

public class DefaultPopUpMenu extends AbstractModulePopupMenu {

	public DefaultPopUpMenu() {
		super();
	}

}
