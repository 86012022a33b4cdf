/*
 * Declares one getter, the alarm elevation as a string.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IAlarmElevation extends IMessageWrapper {

	String getAlarmElevation();

}
