/*
 * Declares the single Location field read from a remove-module message.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IRemoveModuleWrapper extends IMessageWrapper { 

    public String getLocation();
    
}
