/*
 * Marker interface for logical-view wrappers, declaring nothing beyond IMessageWrapper.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILogicalViewWrapper extends IMessageWrapper {

    
}
