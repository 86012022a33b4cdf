package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IShortInventoryWrapper;

/**
 * 
 * This class extends {@link AlarmStatusWrapper} and implements
 * {@link IAlarmStatusWrapper, IShortInventoryWrapper, IMessageWrapper, ISSU2000}
 * 
 * @see AlarmStatusWrapper
 */

public class OutputModuleStatusWrapper extends AlarmStatusWrapper implements
		IAlarmStatusWrapper, IShortInventoryWrapper, IMessageWrapper, ISSU2000 {

}
