/*
 * Declares read access to an inventory message: getAidArray returns AID strings, and each other
 * getter takes one AID and returns a single string for it.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ISystemInventoryWrapper extends IMessageWrapper {
	public abstract String[] getAidArray();

	public abstract String getPART_NUMBER(String AID);

	public abstract String getSERIAL_NUMBER(String AID);

	public abstract String getCLEI(String AID);

	public abstract String getHW_VER(String AID);

	public abstract String getFW_VER(String AID);
	
	public abstract String getCLOCK_TYPE(String AID);
}
