/*
 * Adds no members, so its menu comes wholly from the inherited module menu start logic.
 */
package com.telvenix.dci.ssu2000.ui.popupmenus;

public class LRUPopUpMenu extends AbstractModulePopupMenu {
}
