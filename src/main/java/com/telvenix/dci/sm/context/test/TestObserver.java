/*
 * Keeps only the last envelope passed to update, replacing any earlier one, so a test can read it
 * back later; before any update, getUpdateMessage returns null.
 */
package com.telvenix.dci.sm.context.test;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;

/** <p>
 *  This is a very basic test observer
 */
public class TestObserver implements ITestObserver 
{
   protected IMessageEnvelope testMessageEnvelope;
/* (non-Javadoc)
    * @see com.telvenix.dci.sm.context.test.ITestObserver#update(com.telvenix.dci.sm.messaging.IMessageEnvelope)
    */
   @Override
   public void update(IMessageEnvelope aMessageEnvelope) 
   {
       testMessageEnvelope = aMessageEnvelope;
   }
   
   @Override
   public IMessageEnvelope getUpdateMessage()
   {
       return testMessageEnvelope;
   }
}
