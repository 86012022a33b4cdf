/*
 * Status bar message view returning the Name and Status keys as text.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class
	StatusBarMessageWrapper
	extends MessageWrapper
	implements
		IStatusBarWrapper {

	public String getName() {
		return super.getString("Name");
	}

	public String getStatus() {
		return super.getString("Status");
	}

}
