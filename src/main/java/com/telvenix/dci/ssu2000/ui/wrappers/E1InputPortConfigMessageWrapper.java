/*
 * Types the E1 input port configuration message; all field reading is inherited from
 * InputPortConfigurationWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputPortConfigurationWrapper;

public class E1InputPortConfigMessageWrapper extends
		InputPortConfigurationWrapper implements IInputPortConfigurationWrapper, IMessageWrapper {
	
}
