/*
 * System configuration view: getDate, getTime and getName read the Date, Time and Name keys of the
 * wrapped message, unparsed.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class
	SystemConfigMessageWrapper
	extends MessageWrapper
	implements
	ISystemConfigWrapper {
	
	public String getDate() {
		return super.getString("Date");
	}
	
	public String getTime() {
	return super.getString("Time");
	}
	
	public String getName() {
	return super.getString("Name");
	}
}
