package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Defines the interface that an input module status message wrapper should implement.
 */
public interface IInputModuleStatusWrapper extends IInputModulePortStatusWrapper,
                                            IInputModuleErrorCountsWrapper,
                                            IModuleStatus,
                                            IShortInventoryWrapper,
                                            IMessageWrapper
{
}
