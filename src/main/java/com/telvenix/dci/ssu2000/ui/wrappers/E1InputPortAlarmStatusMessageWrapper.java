/*
 * Gives the E1 input port alarm status message its own type, with all field reading inherited from
 * InputPortAlarmStatusWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputPortAlarmStatusWrapper;

public class E1InputPortAlarmStatusMessageWrapper extends
		InputPortAlarmStatusWrapper implements ISSU2000, IMessageWrapper, IInputPortAlarmStatusWrapper {
	
}
