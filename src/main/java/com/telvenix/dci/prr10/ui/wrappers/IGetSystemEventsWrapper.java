/*
 * Declares the type, AID, start and stop fields of a system-events message as single strings.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IGetSystemEventsWrapper extends IMessageWrapper {

	public String getType();

	public String getAID();

	public String getStart();

	public String getStop();

}
