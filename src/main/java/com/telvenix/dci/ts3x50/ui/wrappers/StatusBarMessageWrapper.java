/*
 * Exposes a wrapped message's Status and Name values as strings, each read by its key through the
 * inherited getString.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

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
