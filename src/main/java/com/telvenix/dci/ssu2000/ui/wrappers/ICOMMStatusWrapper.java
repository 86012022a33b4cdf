package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Defines the interface that a COMM status message wrapper should implement.
 */
public interface ICOMMStatusWrapper extends IAlarmWrapper, ISystemAlarmStatusWrapper, IShortInventoryWrapper, 
                                            IMessageWrapper, IAlarmStatusWrapper
{
}
