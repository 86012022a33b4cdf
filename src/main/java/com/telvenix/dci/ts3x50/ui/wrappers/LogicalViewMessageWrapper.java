/*
 * Only binds MessageWrapper to the empty ILogicalViewWrapper interface and adds no members of its
 * own.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class LogicalViewMessageWrapper extends MessageWrapper
		implements ILogicalViewWrapper
{
}
