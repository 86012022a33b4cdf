/*
 * Concrete wrapper for logical-view messages that adds no accessors to MessageWrapper.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class LogicalViewMessageWrapper extends MessageWrapper implements ILogicalViewWrapper {

}
