package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputPortConfigurationWrapper;

/**
 * The DS1 Input port configuration message wrapper.
 */
public class DS1InputPortConfigMessageWrapper extends InputPortConfigurationWrapper implements 
	IInputPortConfigurationWrapper, IMessageWrapper {

}
