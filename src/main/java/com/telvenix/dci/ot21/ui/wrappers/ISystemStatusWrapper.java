/*
 * Declares string getters a system status message exposes: engine, group types, oscillator, port,
 * element type, input reference.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ISystemStatusWrapper extends IMessageWrapper {
	public String getEngine();

	public String getGroupTypeA();

	public String getGroupTypeB();

	public String getOscillator();

	public String getPort();

	public String getNeType();

	public String getInputReference();
}
