package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Interface which is a functional union of 'Get' methods from other 'wrapper'
 * interfaces used to retrieve values from messages returned with the LOGICAL.
 * 
 */
public interface ILogicalViewWrapper extends IMessageWrapper 
{
    // Empty interface used as a functional union of other wrapper interfaces.
}
