/*
 * Base for established states: TL commands go out through the port, and messages the port reads
 * pass up to the parent state. Opening and closing still throw by default.
 */
package com.telvenix.dci.sm.comms.abstractstate;

import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.port.Port;

public abstract class AbstractEstablished extends AbstractState
{    
    public AbstractEstablished(IConnectionState aParentConnectionState ,Port aPort)
    {
        super( aParentConnectionState , aPort );
    } 
    
    @Override
    public void sendTLCommand(String aTL)
    {
        currentPort.sendTLCommand( aTL );
    }
    
    @Override
    public void notify(String aMessage) 
    {
        parentState.notify( aMessage );
    }
    
    

}
