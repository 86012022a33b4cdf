/*
 * Default connection state in which every IConnectionState operation except changeState throws
 * ConnectionContextException, carrying the parent state and port, so subclasses override only the
 * calls allowed in their state. Each state binds itself as its port's callback, and state changes
 * are passed up to the parent.
 */
package com.telvenix.dci.sm.comms.abstractstate;

import com.telvenix.dci.sm.comms.ConnectionContextException;
import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.PortProperties;
import com.telvenix.dci.sm.comms.port.Port;
import com.telvenix.dci.sm.constants.IDCI;

/**
 * <p> Description: Abstract State in State Pattern</p> 
 */

public class AbstractState implements IConnectionState, IDCI
{    
    protected Port currentPort;
    
    protected IConnectionState parentState;
    
    public AbstractState(IConnectionState aParentState ,Port aPort)
    {
        parentState = aParentState;
        currentPort = aPort;
        
        // The last state built or bound for a port becomes the one that receives its reads; a null
        // port skips binding.
        if( currentPort != null )
        {
            currentPort.setParentContext( this );
        }
    }  
    
    /**
     * @see com.telvenix.dci.sm.comms.IConnectionState#open(com.telvenix.dci.sm.comms.PortProperties)
     */
    @Override
    public boolean open(PortProperties openSettings)
    {
        // Calling an operation the current state does not support surfaces as this exception,
        // which carries the parent state and port.
        throw new ConnectionContextException( parentState , currentPort );
    }
    
    /**
     * 
     * @see com.telvenix.dci.sm.comms.IConnectionState#closePort()
     */
    @Override
    public void closePort()
    {
        throw new ConnectionContextException( parentState , currentPort );
    }
    
    @Override
    public void sendTLCommand(String message) 
    {
        throw new ConnectionContextException( parentState , currentPort );
    }
    
    @Override
    public void notify(String aMessage) 
    {
       throw new ConnectionContextException( parentState , currentPort );
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.comms.IConnectionState#changeState(com.telvenix.dci.sm.comms.IConnectionState)
     */
    public void changeState(IConnectionState aNextState)
    {
        parentState.changeState( aNextState );
    }
    
    public void setPort(Port aPort)
    {
      // aPort must not be null, because it is bound at once.
      currentPort = aPort;
      currentPort.setParentContext( this );
      
    }

}
