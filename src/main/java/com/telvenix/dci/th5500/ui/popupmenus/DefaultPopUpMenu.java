/*
 * Adds nothing to AbstractModulePopupMenu; its start and setMenuState behaviour is inherited
 * unchanged.
 */
package com.telvenix.dci.th5500.ui.popupmenus;

public class DefaultPopUpMenu extends AbstractModulePopupMenu {
}
