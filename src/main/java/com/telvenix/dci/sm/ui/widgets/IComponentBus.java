/*
 * Contract for a bus that components plug into, unplug from, and receive events through.
 */
package com.telvenix.dci.sm.ui.widgets;

public interface IComponentBus {
    void plug(IComponent aComponent);

    void unplug(IComponent aComponent);

    void notify(IBusEvent aBusEvent);
}
