package com.telvenix.dci.sm.comms;

/**
 * <p>Description: Interface for Abstract State</p> 
 */

public interface IConnectionState
{
    /**
     * Opens with the given settings. AbstractState throws ConnectionContextException unless a
     * state overrides this.
     */
    public boolean open(PortProperties openSettings);
    
    /**
     * Closes current state port Object, calls closePort() in port Object.
     */
    public void closePort();
    
    
    /**
     * Called from the port when the reader or connection needs to 
     * notify the context of a state change.
     * @param aMessage - the message that was retrieved. could be null.
     */
     public void notify(String aMessage) ;    
     
     /**
      * Sends a command string over the port; only states that allow sending override the throwing
      * default.
      */
     public void sendTLCommand(String asm) ;  
     
     /**
     * Called by the state to notify the context it changed state.
     * @param aNextState 
     */
     public void changeState(IConnectionState aNextState); 
}
