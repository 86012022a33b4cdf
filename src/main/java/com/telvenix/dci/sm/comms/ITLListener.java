package com.telvenix.dci.sm.comms;

import com.telvenix.dci.sm.messaging.IStringMessage;

public interface ITLListener
{
    /**
     * Processes the response. Message may be null.
     * @param aResponse the response message. May be null;
     */
    public boolean processResponse(IStringMessage aResponse);
    
    /**
     * ConnectionStateContext uses this name to route register and unregister to the matching
     * connection.
     */
    public String getConnectionName();
    
    public String getTLCommand();
    
    public void setCTAG(int ctag);
    
    public void setConditionalTL1Command(IStringMessage asm);
    
    public void cancelListener();
}
