/*
 * Declares the single Location field read from a disconnect-module message.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IDisconnectModuleWrapper extends IMessageWrapper {

    public String getLocation();
    
}
