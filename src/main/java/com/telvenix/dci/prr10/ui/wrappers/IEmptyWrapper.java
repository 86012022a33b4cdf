/*
 * Marker interface with no methods, adding nothing beyond IMessageWrapper.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IEmptyWrapper extends IMessageWrapper {

    
}
