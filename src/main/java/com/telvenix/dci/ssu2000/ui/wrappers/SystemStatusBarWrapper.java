/*
 * Every getter returns null without reading the inherited message data, whatever the wrapper
 * holds; only the no-argument constructor calls into MessageWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class SystemStatusBarWrapper extends MessageWrapper implements ISSU2000, IMessageWrapper
{

    public SystemStatusBarWrapper()
    {
        super();
    }

    public String getSystemName()
    {
        return null;
    }

    public String getReferenceName()
    {
        return null;
    }

    public String getCurrentClock()
    {
        return null;
    }

    public String getStatus()
    {
        return null;
    }
}
