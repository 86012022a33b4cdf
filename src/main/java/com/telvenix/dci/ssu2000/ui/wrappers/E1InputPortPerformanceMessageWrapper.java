/*
 * Gives the E1 input port performance message its own type; all reading comes from the inherited
 * monitoring-config wrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputPortMonitoringConfigWrapper;

public class E1InputPortPerformanceMessageWrapper extends
		InputPortMonitoringConfigWrapper implements IMessageWrapper, IInputPortMonitoringConfigWrapper {
	
}
