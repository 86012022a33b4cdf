/*
 * Plugs a component whose closed-connection handler throws ahead of a CloseConnectionAction. The
 * bus must still deliver the event to the action, which disables it.
 */
package com.telvenix.dci.sm.ui.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.ui.events.ClosedConnectionNotifyBusEvent;
import com.telvenix.dci.sm.ui.uicommands.CloseConnectionAction;

import org.junit.Test;

public class ComponentBusTest {

    /** A component whose handler fails. */
    public static class FailingComponent implements IComponent {
        public void notifyOfClosedConnectionNotifyBusEvent(IBusEvent e) {
            throw new IllegalStateException("handler failed");
        }
    }

    @Test
    public void aFailingHandlerDoesNotKeepTheEventFromLaterComponents() {
        ComponentBus bus = new ComponentBus();
        CloseConnectionAction close = new CloseConnectionAction(null);
        // Enables the action first by calling its open-connection handler directly with null, so
        // that the later disable can be seen.
        close.notifyOfOpenSSU2000ConnectionBusEvent(null);
        assertTrue(close.isEnabled());
        // Plug order puts the failing component ahead of the action.
        bus.plug(new FailingComponent());
        bus.plug(close);

        bus.notify(new ClosedConnectionNotifyBusEvent());

        assertFalse(close.isEnabled());
    }
}
