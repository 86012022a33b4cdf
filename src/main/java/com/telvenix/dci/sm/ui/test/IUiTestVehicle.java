/*
 * Declares a keyed object store plus a shared edit-panel key constant.
 */
package com.telvenix.dci.sm.ui.test;

public interface IUiTestVehicle 
{
	public static final String UITEST_EDITPANELKEY = "EditPanelKey";
	
	public void setString (String aKey, Object aValue);
	
	public Object getString (String aKey);
}
