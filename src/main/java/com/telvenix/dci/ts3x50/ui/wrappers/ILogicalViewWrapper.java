/*
 * Marker interface that adds no members to those inherited from IMessageWrapper.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILogicalViewWrapper extends IMessageWrapper
{
}
