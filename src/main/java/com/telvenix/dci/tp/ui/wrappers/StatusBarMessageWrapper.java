/*
 * Supplies status bar text from a message: the Status value, the selected reference input from
 * SysRefInput, and the Name value.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class StatusBarMessageWrapper extends MessageWrapper implements IMessageWrapper, IStatusBarWrapper {

	public StatusBarMessageWrapper() {
		super();
	}
	

	public String getStatus() {
				
		return super.getString("Status");
	}

	public String getRefaid() {
		return super.getString("SysRefInput");
	}


	public String getName() {
		return super.getString("Name");
	}
}
