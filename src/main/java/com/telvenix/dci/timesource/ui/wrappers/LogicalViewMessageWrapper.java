/*
 * A concrete wrapper with no members of its own, so all of its behaviour comes from
 * MessageWrapper.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class LogicalViewMessageWrapper extends MessageWrapper implements ILogicalViewWrapper {
	
}
