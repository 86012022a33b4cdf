package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * A type tag only: implementing it adds no contract beyond IMessageWrapper.
 */
public interface ILogicalViewWrapper extends IMessageWrapper
{
	// Marker interface for the logical view wrapper; declares no methods
	// of its own.
}
