/*
 * Reads one value, the upper-case key LOCATION, through the inherited getString to satisfy
 * IRemoveModuleWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class RemoveModuleMessageWrapper extends MessageWrapper implements IRemoveModuleWrapper
{

    /*
     * (non-Javadoc)
     * 
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IRemoveModuleWrapper#getLocation()
     */
    public String getLocation()
    {
        return super.getString("LOCATION");
    }

}
