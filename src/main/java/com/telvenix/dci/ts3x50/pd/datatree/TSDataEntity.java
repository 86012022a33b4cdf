package com.telvenix.dci.ts3x50.pd.datatree;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;

/**
 * State shared by the module classes. statusTime starts at 0, so each subclass's first throttled
 * refresh always passes.
 */
public class TSDataEntity implements ITS3X50
{
    // fields shared by all module levels
    protected String aid = null;
    protected String tid = null;

    IConnectionContext connectionContext = null;
    protected IPDRouter pdRouter;


    /*
    throttles status updates
    */
    protected long statusTime = 0;

    /**
     * The default returns null, meaning no LED info.
     */
    public IStringMessage returnLEDInfo(String aaid)
    {
        // default: no LED info
        return null;
    }

}
