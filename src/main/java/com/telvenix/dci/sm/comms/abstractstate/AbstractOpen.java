/*
 * Base for opening states; it re-declares open as abstract, so each subclass must supply its own
 * open logic instead of the throwing default.
 */
package com.telvenix.dci.sm.comms.abstractstate;

import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.PortProperties;
import com.telvenix.dci.sm.comms.port.Port;

/**
 * <p>Title: AbstractOpen</p>
 */

public abstract class AbstractOpen extends AbstractState
{
    public AbstractOpen(
            IConnectionState aParentConnectionState ,
            Port aPort )
    {
        super( aParentConnectionState , aPort );
    }
    
    @Override
    public abstract boolean open(PortProperties openSettings);

    
}
