/*
 * Module type labeled "CommModule" for its specific, help and menu types.
 */
package com.telvenix.dci.ot21.ui.uitypes;

public class UICOMMType extends AbstractAIDModuleType {
	public UICOMMType() {
		super.setSpecificType("CommModule");
		super.setHelpType(	"CommModule");
		super.setMenuType(	"CommModule");
	}
}
