package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.CCInputPortMonitoringConfigWrapper;

/**
 * The CC Input Port performance message wrapper.
 */
public class CCInputPortPerformanceMessageWrapper extends CCInputPortMonitoringConfigWrapper 
	implements IMessageWrapper, IInputPortMonitoringConfigWrapper {

}
