/*
 * Wraps a message that has no fields of its own beyond MessageWrapper, tagged with the
 * IEmptyWrapper marker interface.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class AdvancedFunctionsMessageWrapper extends MessageWrapper implements IMessageWrapper, IEmptyWrapper {

	public AdvancedFunctionsMessageWrapper() {
		super();
	}

}
