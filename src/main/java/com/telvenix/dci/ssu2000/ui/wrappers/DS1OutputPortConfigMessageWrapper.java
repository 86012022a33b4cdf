/*
 * Types the DS1 output port configuration message; all port field reading is inherited from
 * OutputPortMessageWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public class DS1OutputPortConfigMessageWrapper extends OutputPortMessageWrapper
		implements IMessageWrapper, IOutputPort, ISSU2000 {
	
}
