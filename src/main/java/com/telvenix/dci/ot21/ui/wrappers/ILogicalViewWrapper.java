package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * This is the interface for the logical view panel
 * 
 */
public interface ILogicalViewWrapper extends IMessageWrapper {

}
