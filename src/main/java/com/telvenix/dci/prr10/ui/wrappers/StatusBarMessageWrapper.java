/*
 * Exposes three status-bar fields of a message through the inherited string lookup, with each
 * getter reading one fixed key.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class StatusBarMessageWrapper extends MessageWrapper implements IStatusBarWrapper
{

    /**
     * Reads the key "Selected", not "Select".
     */
    public String getSelect()
    {
        return super.getString("Selected");
    }

    public String getName()
    {
        return super.getString("Name");
    }

    public String getStatus()
    {
        return super.getString("Status");
    }

}
