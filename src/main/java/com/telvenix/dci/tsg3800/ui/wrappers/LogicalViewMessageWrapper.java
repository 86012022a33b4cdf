package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * This wrapper represents the LogicalViewMessage message.
 *
 */

public class LogicalViewMessageWrapper extends MessageWrapper implements ILogicalViewWrapper {

    /**
     * This class declares no getters of its own, so every read goes through the inherited
     * MessageWrapper methods.
     */
    public LogicalViewMessageWrapper() {
		super();
	}

}
