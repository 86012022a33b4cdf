package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Wrapper for the E1 2048 Output Port configuration message.
 */
public class OutputE12048PortConfigMessageWrapper extends
		OutputPortMessageWrapper implements IMessageWrapper, IOutputPort,
		ISSU2000 {

}
