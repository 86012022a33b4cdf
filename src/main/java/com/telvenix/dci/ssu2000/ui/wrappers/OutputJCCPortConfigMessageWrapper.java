/*
 * Port configuration wrapper for one output module type; all port getters come from
 * OutputPortMessageWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public class OutputJCCPortConfigMessageWrapper extends
		OutputPortMessageWrapper implements IMessageWrapper, IOutputPort,
		ISSU2000 {

}
