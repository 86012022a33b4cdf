/*
 * Turns disable bus events for modules, input ports and LRU ports into "ChangeData" envelopes sent
 * through the proxy manager's router. Each notifyOf method casts the event to its own type and
 * acts only when the event address equals the address captured at construction. The matching
 * private sender looks up a message wrapper on the proxy, sets its enable field to the disabled
 * value, and mails the wrapper's message with the proxy's address as the return address. When no
 * suitable wrapper is found, nothing is sent.
 */
package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.ssu2000.ui.events.DisableLRUPortBusEvent;
import com.telvenix.dci.ssu2000.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.ssu2000.ui.events.DisablePortBusEvent;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortConfigurationWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

/**
 * This class handles disable bus events for modules and ports.
 * <p>
 */
public class DisableHandler implements ISSU2000, IComponent {

    /**
     * Reference to the proxy for which it is handling messages for.
     */
    INodeProxy proxy;

    /**
     * Copied from the proxy once, in the constructor. If the proxy's address changed later, event
     * matching would still use this original value, while the senders read proxy.getAddress() each
     * time.
     */
    String address;

    public DisableHandler(INodeProxy aProxy) {
        proxy = aProxy;
        // The proxy must be non-null, because getAddress is called on it here.
        address = proxy.getAddress();

    }

    /**
     * Handle DisableModuleBusEvent
     */
    public void notifyOfDisableModuleBusEvent(IBusEvent e) {
        // The cast throws ClassCastException if any other event type is delivered. The event's
        // getAddress must not return null, because equals is called on it.
        DisableModuleBusEvent command = (DisableModuleBusEvent) e;
        // Events addressed to other nodes are ignored. Only an exact, case-sensitive match with
        // the stored address triggers a send.
        if (command.getAddress().equals(address)) {
            sendModuleMessage();
        }
    }

    /**
     * Handle DisablePortBusEvent
     */
    public void notifyOfDisablePortBusEvent(IBusEvent e) {
        DisablePortBusEvent command = (DisablePortBusEvent) e;
        if (command.getAddress().equals(address)) {
            sendPortMessage();
        }
    }

    /**
     * Handle DisableLRUPortBusEvent
     */
    public void notifyOfDisableLRUPortBusEvent(IBusEvent e) {
        DisableLRUPortBusEvent command = (DisableLRUPortBusEvent) e;
        if (command.getAddress().equals(address)) {
            sendLRUPortMessage();
        }
    }

    /**
     * Send a message containing the current configuration of the
     * LRUPortConfigurationWrapper.
     */
    private void sendLRUPortMessage() {
        // The envelope is built before the lookup, so when the wrapper is missing it is dropped
        // without being sent.
        MessageEnvelope anEnvelope = new MessageEnvelope("ChangeData");
        ILRUPortConfigurationWrapper lWrapper = (ILRUPortConfigurationWrapper) proxy
                .getMessageWrapperByInterface("ILRUPortConfigurationWrapper");
        if (lWrapper == null) {
            return;
        }
        // Only the ENABLED field is changed. The whole wrapper message goes into the envelope, so
        // the wrapper's other fields are sent with the values they already hold.
        lWrapper.setString("ENABLED", "NO");
        anEnvelope.addMessage(lWrapper.getWrapperMessage());
        // Any reply comes back to this proxy's address, while the envelope itself is addressed to
        // "ChangeData".
        anEnvelope.setReturnAddress(proxy.getAddress());
        anEnvelope.setAddress("ChangeData");
        proxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }

    /**
     * Send a message containing the current configuration of the ModuleStatus.
     */
    private void sendModuleMessage() {
        MessageEnvelope anEnvelope = new MessageEnvelope("ChangeData");
        IModuleStatus lWrapper = (IModuleStatus) proxy.getMessageWrapperByInterface("IModuleStatus");
        if (lWrapper == null) {
            return;
        }
        // Modules use a different key and value from ports: ModuleStatus is set to DISABLED
        // instead of ENABLED being set to NO.
        lWrapper.setString("ModuleStatus", "DISABLED");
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
        // The lookups run in a fixed order: the plain input-port wrapper, then the JCC interface,
        // then the JSW interface. A later lookup runs only while no wrapper has been chosen.
        if (lWrapper == null) {
            // check for JCC
            lWrapper = (IInputPortConfigurationWrapper) proxy
                    .getMessageWrapperByInterface("IJCCInputPortConfigurationWrapper");
            // A wrapper found under the JCC interface is kept only when its module type equals
            // "JCC", ignoring case. For example, "jcc" is kept, but "JSW" is discarded so that the
            // JSW lookup runs next. getModuleType must not return null here.
            if ((lWrapper != null) && !(lWrapper.getModuleType().equalsIgnoreCase("JCC"))) {
                lWrapper = null;
            }
        }
        if (lWrapper == null) {
            // check for JSW
            lWrapper = (IInputPortConfigurationWrapper) proxy
                    .getMessageWrapperByInterface("IJSWInputPortConfigurationWrapper");
            // The same check applies to the JSW interface: a wrapper is kept only when its module
            // type is "JSW", ignoring case. Otherwise it is cleared.
            if ((lWrapper != null) && !(lWrapper.getModuleType().equalsIgnoreCase("JSW"))) {
                lWrapper = null;
            }
        }

        // If none of the three lookups gives a usable wrapper, the disable request ends here
        // without any message.
        if (lWrapper == null) {
            return;
        }
        lWrapper.setString("ENABLED", "NO");
        anEnvelope.addMessage(lWrapper.getWrapperMessage());
        anEnvelope.setReturnAddress(proxy.getAddress());
        anEnvelope.setAddress("ChangeData");
        proxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }
}
