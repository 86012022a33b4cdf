/*
 * Reads three RADIUS fields, server, server status and user level, each from its own fixed key
 * through the inherited getString, with no state or call order of its own.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class RadiusServerMessageWrapper extends MessageWrapper implements ISSU2000
{

    public RadiusServerMessageWrapper()
    {
        super();
    }

    public String getRadiusServer()
    {
        return super.getString("RadiusServer");
    }

    public String getRadiusServerStatus()
    {
        return super.getString("RadiusServerStatus");
    }

    public String getUserLevel()
    {
        return super.getString("UserLevel");
    }
}
