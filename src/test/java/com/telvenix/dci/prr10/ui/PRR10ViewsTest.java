/*
 * Checks two PRR10 views: the shelf panel built from an inventory map holds one component per
 * card, and the outputs navigation button stays in place and enabled when the same initial
 * inventory event arrives twice.
 */
package com.telvenix.dci.prr10.ui;

import com.telvenix.dci.prr10.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.prr10.ui.viewhandlers.LogicalViewOutputMainHandler;
import com.telvenix.dci.prr10.ui.widgets.logicalview.OutputNavigationButton;
import com.telvenix.dci.prr10.ui.widgets.physicalviews.PRR10ShelfPanel;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PRR10ViewsTest {

    @Test
    public void expansionShelfShowsEachOfItsCards() {
        Map<String, String> inventory = new HashMap<>();
        inventory.put("OSC-B", "QUARTZ OSC");
        inventory.put("OTP-5", "CC OUTPUT");
        // Shelf 2 with two inventory entries must hold exactly two components.
        assertEquals(2, new PRR10ShelfPanel(inventory, 2).getComponentCount());
    }

    @Test
    public void outputsButtonStaysWhenTheSameInventoryComesAgain() {
        OutputNavigationButton button = new OutputNavigationButton();
        button.setAID("OTP");
        LogicalViewOutputMainHandler handler = new LogicalViewOutputMainHandler();
        handler.initialize(null, button);
        IStringMessage output = MessagePool.getStringMessage("InitialConfigInfoMessage");
        output.setString("AID", "OTP-5");
        output.setString("Status", "OK");
        IMessageEnvelope envelope = MessagePool.getMessageEnvelope("InitialConfigInfo");
        envelope.addMessage(output);
        LogicalViewInitialBusEvent event = new LogicalViewInitialBusEvent(envelope);
        event.initialize();
        // Delivering the identical event twice checks that a repeated inventory neither removes
        // nor disables the button set up by the first; the OTP-5 entry with status OK is the
        // output that keeps it.
        handler.notifyOfLogicalViewInitialBusEvent(event);
        handler.notifyOfLogicalViewInitialBusEvent(event);
        assertFalse(button.isButtonRemoved());
        assertTrue(button.isButtonEnabled());
    }
}
