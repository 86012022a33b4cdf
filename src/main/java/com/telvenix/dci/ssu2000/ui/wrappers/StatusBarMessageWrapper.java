/*
 * Supplies status bar text by reading five fixed keys through the inherited getString; some keys
 * differ from the getter names, so getReferenceName reads Port and getCurrentClock reads Clock.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class StatusBarMessageWrapper extends MessageWrapper implements ISSU2000, IMessageWrapper
{
    public StatusBarMessageWrapper()
    {
        super();
    }

    public String getSystemName()
    {
        // Reads key System; nothing is cached, so each call reads the wrapper again.
        return super.getString("System");
    }

    public String getReferenceName()
    {
        return super.getString("Port");
    }

    public String getCurrentClock()
    {
        return super.getString("Clock");
    }

    public String getStatus()
    {
        return super.getString("Status");
    }

    public String getAutoAlarm()
    {
        return super.getString("AutoAlarm");
    }

}
