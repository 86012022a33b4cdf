package com.telvenix.dci.sm.context.test;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;

/** <p>
 * An observer for tests that remembers the last envelope it was updated with.
 */
public interface ITestObserver extends IObserver 
{
    /** <p>
     * Receives an update from the observed object.
     *
     * @param aMessageEnvelope - the envelope delivered with the update
     */
    @Override
    public void update(IMessageEnvelope aMessageEnvelope);
    
    
    /**
     * Lets a test read the envelope from the latest update, to check what the observed object
     * delivered.
     */
    public IMessageEnvelope getUpdateMessage();
}
