/*
 * Adds no members of its own; all of its behaviour is inherited from MessageWrapper.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class LogicalViewMessageWrapper extends MessageWrapper implements
				ILogicalViewWrapper {


}
