/*
 * Base for closed-side connection states: closing passes straight to the port, while other
 * operations fall back to AbstractState's throwing defaults unless a subclass overrides them.
 */
package com.telvenix.dci.sm.comms.abstractstate;

import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.port.Port;

/**
 * <p>Description: Abstract Closed State </p> 
 */

public abstract class AbstractClosed extends AbstractState
{
    
    public AbstractClosed(IConnectionState aParentConnectionState ,Port aPort)
    {
        super( aParentConnectionState ,  aPort );
    }   
    
    /**
     * @see com.telvenix.dci.sm.comms.IConnectionState#closePort()
     */
    @Override
    public void closePort()
    {
        currentPort.closePort();
    }
}
