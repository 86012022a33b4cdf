/*
 * Contract exposing date, time and name from a system configuration message, each as unparsed
 * text.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface
	ISystemConfigWrapper
	extends IMessageWrapper {

    public String getDate();

    public String getTime();

    public String getName();
}
