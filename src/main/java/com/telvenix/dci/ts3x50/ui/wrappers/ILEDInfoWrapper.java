/*
 * Exposes the GPS LED field of a message as a plain string.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILEDInfoWrapper extends IMessageWrapper {

	String getGpsLed();
}
