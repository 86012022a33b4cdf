package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputPortAlarmStatusWrapper;

/**
 * A CC Input Port alarm status message wrapper.
 *
 */
public class CCInputPortAlarmStatusMessageWrapper extends InputPortAlarmStatusWrapper implements ISSU2000,
	IMessageWrapper, IInputPortAlarmStatusWrapper {

}
