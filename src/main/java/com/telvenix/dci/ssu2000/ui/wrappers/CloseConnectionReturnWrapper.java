package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.BufferModuleAlarmWrapper;

/**
 * A wrapper for a close connection return string.
 */
public class CloseConnectionReturnWrapper extends BufferModuleAlarmWrapper
	implements ISSU2000, IMessageWrapper {

}
