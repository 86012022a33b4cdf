/*
 * Base for alarm-status messages: each getter returns the string stored under a fixed key of the
 * wrapped message, namely HighestAlarm and Alarm1 to Alarm5.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public abstract class
    AbstractAlarmStatusWrapper
	extends MessageWrapper
    implements IPRS50,
               IAlarmStatusWrapper,
               IAlarmStatusIndicatorWrapper {

    public String getHighestAlarm() {
	// super.getString binds to MessageWrapper's method even if a subclass overrides getString,
	// unlike the plain calls below.
	return super.getString("HighestAlarm");
    }

    public String getAlarm1() {
	return getString("Alarm1");
    }

    public String getAlarm2() {
	return getString("Alarm2");
    }

    public String getAlarm3() {
	return getString("Alarm3");
    }

    public String getAlarm4() {
	return getString("Alarm4");
    }

    public String getAlarm5() {
	return getString("Alarm5");
    }
}
