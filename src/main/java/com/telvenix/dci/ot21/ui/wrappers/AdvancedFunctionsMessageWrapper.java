package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Wrapper class for the advanced functions module response message from the
 * OT21 device.
 *
 */
public class AdvancedFunctionsMessageWrapper extends MessageWrapper implements IMessageWrapper, IEmptyWrapper {

	/** Default constructor for the wrapper. */
	public AdvancedFunctionsMessageWrapper() {
		// Only calls super(). The class adds no fields, so it just fills the IEmptyWrapper slot
		// for this module.
		super();
	}
}
