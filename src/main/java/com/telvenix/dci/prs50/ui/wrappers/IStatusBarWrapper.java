/*
 * Contract for a name and status string pair read from a message.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface
	IStatusBarWrapper
	extends IMessageWrapper {
    public String getName();

    public String getStatus();
}
