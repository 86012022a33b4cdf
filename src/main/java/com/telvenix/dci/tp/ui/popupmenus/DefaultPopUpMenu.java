package com.telvenix.dci.tp.ui.popupmenus;

/**
 * Default popup menu.
 */
public class DefaultPopUpMenu extends AbstractModulePopupMenu
{

}
