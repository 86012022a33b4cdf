/*
 * Marker contract that adds nothing to IAlarmStatusWrapper's six alarm getters.
 */
package com.telvenix.dci.prs50.ui.wrappers;

public interface
	ISystemStatusWrapper
	extends IAlarmStatusWrapper {
}
