/*
 * Reads the Status and Name keys of one message through the inherited getString, with one getter
 * for each key.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class StatusBarMessageWrapper extends MessageWrapper implements IMessageWrapper, IStatusBarWrapper {
	
	public String getStatus() {
		return super.getString("Status");
	}
	
	public String getName() {
		return super.getString("Name");
	}
	
}
