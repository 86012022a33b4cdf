/*
 * Command contract: execute runs it; executeStub may throw UnimplementedException instead.
 */
package com.telvenix.dci.sm.ui;

import com.telvenix.dci.sm.ui.exception.UnimplementedException;

public interface IGUICommand {
	public void execute ();
	public void executeStub (String aSubsystemTemp) throws UnimplementedException;
}
