/*
 * Exposes the Location field of a remove-module message, read as a single string through the
 * inherited getString.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class RemoveModuleMessageWrapper extends MessageWrapper implements IRemoveModuleWrapper {

    @Override
    public String getLocation() {
        return super.getString("Location");
    }
 
}
