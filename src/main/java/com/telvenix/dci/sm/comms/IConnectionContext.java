/*
 * Contract for opening, closing and listener registration shared by ConnectionStateContext and its
 * per-type contexts.
 */
package com.telvenix.dci.sm.comms;

import com.telvenix.dci.sm.messaging.IStringMessage;

public interface IConnectionContext
{
    
    public boolean open(IStringMessage asm);

    public void close(IStringMessage asm);

    public void register(ITLListener aRegister);
    
    public void unregister(ITLListener aUnregister);
    
    public boolean isConnectionOpen();
}
