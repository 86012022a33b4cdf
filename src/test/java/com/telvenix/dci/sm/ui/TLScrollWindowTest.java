/*
 * Feeds TLScrollWindow an envelope holding two TL1 messages and reads its document back. Each
 * Response must be appended once, in envelope order, and be followed by a newline.
 */
package com.telvenix.dci.sm.ui;

import static org.junit.Assert.assertEquals;

import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class TLScrollWindowTest
{
    @Test
    public void eachMessageOfAnEnvelopeIsShownOnce() throws Exception
    {
        InterfaceManager manager = new InterfaceManager();
        // A router that returns null for every call, so building the window needs no live routing.
        manager.setRouter((IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IUIRouter.class }, (p, m, a) -> null));
        TLScrollWindow window = new TLScrollWindow(manager);
        MessageEnvelope envelope = new MessageEnvelope("TL1Window");
        StringMessage first = new StringMessage("TL1Message");
        first.setString("Response", "RTRV-HDR:::1;");
        StringMessage second = new StringMessage("TL1Message");
        second.setString("Response", "M  1 COMPLD");
        envelope.addMessage(first);
        envelope.addMessage(second);
        window.update(envelope);
        // The expected text holds both responses exactly once, so a message shown twice would add
        // a repeated line.
        assertEquals("RTRV-HDR:::1;\nM  1 COMPLD\n", window.doc.getText(0, window.doc.getLength()));
    }
}
