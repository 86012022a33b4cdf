package com.telvenix.dci.timesource.ui.popupmenus;

/* 
 * Class that is responsible for creating the popup menu for the Module.
 */	

public class DefaultPopUpMenu extends AbstractModulePopupMenu
{
	
}
