package com.telvenix.dci.ot21.pd.datatree;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;

/*******************************************************************************
*  Class: OT21DataEntity
*
*  Description: This is the top level class for all OT21 data view classes
*
********************************************************************************/
public class OT21DataEntity implements IOT21
{ 
    protected String aid = null;      				// AID of this class        
    protected String tid = null;      				// SID of remote
    /**
     * Package-private, unlike the other fields, so only classes in this package can see it.
     */
    IConnectionContext connectionContext = null;
    protected IPDRouter pdRouter;
    protected long statusTime = 0;
    
    /******************************************************************************
    *
    *   Method: returnLEDInfo
    *
    *   Return: IStringMessage
    *
    *   Description: This is a stub method
    *
    ******************************************************************************/
    public IStringMessage returnLEDInfo(String aaid)
    {
	    // Returns null for every AID, the same as NetworkElement.returnLEDInfo.
	    return null;
    }
}
