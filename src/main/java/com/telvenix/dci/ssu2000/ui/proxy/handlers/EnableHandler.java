/*
 * Turns enable bus events for modules, input ports and LRU ports into "ChangeData" envelopes sent
 * through the proxy manager's router. Each notifyOf method casts the event to its own type and
 * compares the event address with the proxy's address at that moment. On a match, the private
 * sender finds the relevant wrapper on the proxy, sets its enable field to the enabled value, and
 * mails the wrapper's message with the proxy's address as the return address. When no wrapper is
 * found, nothing is sent.
 */
package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.ssu2000.ui.events.EnableLRUPortBusEvent;
import com.telvenix.dci.ssu2000.ui.events.EnableModuleBusEvent;
import com.telvenix.dci.ssu2000.ui.events.EnablePortBusEvent;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortConfigurationWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

/**
 * This class handles enable bus events for modules and ports.
 */
public class EnableHandler implements ISSU2000, IComponent {

    /**
     * Reference to the proxy for which it is handling messages for.
     */
    INodeProxy proxy;

    /**
     * Only the proxy is stored. Its address is read again on every event instead of being cached.
     */
    public EnableHandler(INodeProxy aProxy) {
        proxy = aProxy;
    }

    /**
     * Handle EnableModuleBusEvent
     */
    public void notifyOfEnableModuleBusEvent(IBusEvent e) {
        EnableModuleBusEvent command = (EnableModuleBusEvent) e;
        // The comparison uses the proxy's current address, so it follows any change to that
        // address. The cast fails with ClassCastException for any other event type.
        if (command.getAddress().equals(proxy.getAddress())) {
            sendModuleMessage();
        }
    }

    /**
     * Handle EnablePortBusEvent
     */
    public void notifyOfEnablePortBusEvent(IBusEvent e) {
        EnablePortBusEvent command = (EnablePortBusEvent) e;
        // A port event addressed to a different node is ignored, and no wrapper lookup happens.
        if (command.getAddress().equals(proxy.getAddress())) {
            sendPortMessage();
        }
    }

    /**
     * Handle EnableLRUPortBusEvent
     */
    public void notifyOfEnableLRUPortBusEvent(IBusEvent e) {
        EnableLRUPortBusEvent command = (EnableLRUPortBusEvent) e;
        // An exact, case-sensitive address match is required before the LRU port wrapper is used.
        if (command.getAddress().equals(proxy.getAddress())) {
            sendLRUPortMessage();
        }
    }

    /**
     * Send a message containing the current configuration of the
     * LRUPortConfigurationWrapper.
     */
    private void sendLRUPortMessage() {
        // The envelope is created first and is discarded unsent if the lookup finds no wrapper.
        MessageEnvelope anEnvelope = new MessageEnvelope("ChangeData");
        ILRUPortConfigurationWrapper lWrapper = (ILRUPortConfigurationWrapper) proxy
                .getMessageWrapperByInterface("ILRUPortConfigurationWrapper");
        if (lWrapper == null) {
            return;
        }
        // ENABLED is set to YES. Every other field of the wrapper message is sent with its
        // existing value.
        lWrapper.setString("ENABLED", "YES");
        anEnvelope.addMessage(lWrapper.getWrapperMessage());
        anEnvelope.setReturnAddress(proxy.getAddress());
        anEnvelope.setAddress("ChangeData");
        proxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }

    /**
     * Send a message containing the current configuration of the ModuleStatus.
     */
    private void sendModuleMessage() {
        MessageEnvelope anEnvelope = new MessageEnvelope("ChangeData");
        // The module's state travels in the IModuleStatus wrapper, not in a port wrapper.
        IModuleStatus lWrapper = (IModuleStatus) proxy.getMessageWrapperByInterface("IModuleStatus");
        if (lWrapper == null) {
            return;
        }
        // Modules use the ModuleStatus key with the value ENABLED, while ports use ENABLED with
        // YES.
        lWrapper.setString("ModuleStatus", "ENABLED");
        anEnvelope.addMessage(lWrapper.getWrapperMessage());
        anEnvelope.setReturnAddress(proxy.getAddress());
        anEnvelope.setAddress("ChangeData");
        proxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }

    /**
     * Send a message containing the current configuration of the
     * InputPortWrapper.
     */
    private void sendPortMessage() {
        MessageEnvelope anEnvelope = new MessageEnvelope("ChangeData");
        IInputPortConfigurationWrapper lWrapper = (IInputPortConfigurationWrapper) proxy
                .getMessageWrapperByInterface("IInputPortConfigurationWrapper");
        // The lookup falls back to the JCC interface only when the plain input-port wrapper is
        // missing.
        if (lWrapper == null) {
            // check for JCC
            lWrapper = (IInputPortConfigurationWrapper) proxy
                    .getMessageWrapperByInterface("IJCCInputPortConfigurationWrapper");
            // A JCC-interface wrapper is accepted only when its module type is "JCC", ignoring
            // case. A mismatch clears it so that the JSW lookup runs. A null module type would
            // throw here.
            if ((lWrapper != null) && !(lWrapper.getModuleType().equalsIgnoreCase("JCC"))) {
                lWrapper = null;
            }
        }
        if (lWrapper == null) {
            // check for JSW
            lWrapper = (IInputPortConfigurationWrapper) proxy
                    .getMessageWrapperByInterface("IJSWInputPortConfigurationWrapper");
            // A JSW-interface wrapper is accepted only when its module type is "JSW", ignoring
            // case.
            if ((lWrapper != null) && !(lWrapper.getModuleType().equalsIgnoreCase("JSW"))) {
                lWrapper = null;
            }
        }

        // Having no acceptable wrapper from any of the three lookups ends the request without
        // sending anything.
        if (lWrapper == null) {
            return;
        }
        lWrapper.setString("ENABLED", "YES");
        anEnvelope.addMessage(lWrapper.getWrapperMessage());
        anEnvelope.setReturnAddress(proxy.getAddress());
        anEnvelope.setAddress("ChangeData");
        proxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }
}
