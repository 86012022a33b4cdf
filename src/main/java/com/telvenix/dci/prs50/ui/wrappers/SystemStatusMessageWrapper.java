/*
 * Concrete system status view; all alarm getters come from AbstractAlarmStatusWrapper.
 */
package com.telvenix.dci.prs50.ui.wrappers;

public 
	class
		SystemStatusMessageWrapper
	extends AbstractAlarmStatusWrapper
	implements
		ISystemStatusWrapper {
}
