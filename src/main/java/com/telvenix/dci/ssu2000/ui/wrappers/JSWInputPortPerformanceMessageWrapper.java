/*
 * Declares no members. Every method comes from InputPortMonitoringConfigWrapper or from the two
 * interfaces it implements.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputPortMonitoringConfigWrapper;

public class JSWInputPortPerformanceMessageWrapper extends InputPortMonitoringConfigWrapper implements IMessageWrapper,IInputPortMonitoringConfigWrapper {

}
