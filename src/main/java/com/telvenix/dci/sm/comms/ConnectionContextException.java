package com.telvenix.dci.sm.comms;

import com.telvenix.dci.sm.comms.port.Port;

/**
 * <p>Description: ConnectionContextException defines a runtime
 * exception that can be thrown if special conditions occur when sending/receiving
 * data from the port. </p> 
 */

public class ConnectionContextException extends RuntimeException
{
    private Port currentPort;
    private IConnectionState errorState;
    
    /**
     * Holds the state and port in effect when an operation was rejected. The message text is
     * fixed, so details come only from the getters.
     */
    public ConnectionContextException(IConnectionState aErrorState, Port aCurrentPort)
    {
      super("SynCraft Connection Exception");
      currentPort = aCurrentPort;
      errorState = aErrorState;
      
    
    }
    
    public IConnectionState getErrorState()
    {
       return errorState;
    }
    
    public Port getCurrentPort()
    {
      return currentPort;
    }
     
}
