/*
 * Drives one AID button of a logical view from bus events, so initialize must run first to store
 * the observer, the button and its AID. An initial configuration event either shows the button,
 * taking its sub type, enabled state and click command from the config, or marks it removed.
 * Module disable and enable events addressed to the same AID then switch the button off or on,
 * swapping the click command between a no-op and a logical button command.
 */
package com.telvenix.dci.tsg3800.ui.viewhandlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.NullCommand;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.tsg3800.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.tsg3800.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.tsg3800.ui.uicommands.LogicalButtonCommand;
import com.telvenix.dci.tsg3800.ui.wrappers.IInitialConfigWrapper;

/**
 *  Shows, removes, enables or disables a logical view AID button according to
 *  the initial configuration and module enable/disable events.
 *
 */
public class LogicalViewAidHandler implements INavigationHandler, IComponent {

    private INodeProxy observer;
    private ILogicalViewAID aidObject;
    private String aid;
    /**
     * Last envelope handled, compared by reference. It starts null, so a first event whose current
     * message is null is ignored.
     */
    protected IMessageEnvelope previousEnvelope = null;

    public LogicalViewAidHandler() {
    }

    public void initialize(INodeProxy observer, ILogicalViewObject object) {
        this.observer = observer;
        this.aidObject = (ILogicalViewAID)object;
        this.aid = aidObject.getAID();
    }

    public void notifyOfLogicalViewInitialBusEvent(IBusEvent event) {
        LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
        IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);
        IMessageEnvelope envelope = initialEvent.getCurrentMessage();

        // Only react to a message that has not been handled yet
        if (envelope != previousEnvelope) {

            // If the entry for this AID is null, a NullMessageWrapper, or not an initial config,
            // the AID is taken as absent and the button is removed.
            if (isValidWrapper(lConfigWrapper)) {
                if (lConfigWrapper instanceof IInitialConfigWrapper) {
                    setupAID((IInitialConfigWrapper)lConfigWrapper);
                } else {
                    removeAID();
                }
            }
            else {
                removeAID();
            }

            // This is recorded only after the button is updated. The same envelope object
            // delivered again is skipped, while a new envelope object is processed even if its
            // content is unchanged.
            previousEnvelope = envelope;
        }
    }

    private void setupAID(IInitialConfigWrapper wrapper) {
        aidObject.setRemoved(false);
        aidObject.setSubType(wrapper.getType());
        // Only the exact, case-sensitive status "OK" enables the button. Any other status leaves
        // it visible but disabled, with a no-op command.
        if (wrapper.getStatus().equals("OK")) {
            aidObject.setEnabled(true);
            aidObject.setClickCommand(new LogicalButtonCommand(observer.getManager(),aid));
        } else {
            aidObject.setEnabled(false);
            aidObject.setClickCommand(new NullCommand());
        }
    }

    /**
     * Marks the button removed without touching its enabled flag. A later configuration that lists
     * the AID again clears the flag in setupAID.
     */
    private void removeAID() {
        aidObject.setRemoved(true);
        aidObject.setClickCommand(new NullCommand());
    }
    private void disableAID() {
        aidObject.setEnabled(false);
        aidObject.setClickCommand(new NullCommand());
    }

    private void enableAID() {
        aidObject.setEnabled(true);
        aidObject.setClickCommand(new LogicalButtonCommand(observer.getManager(),aid));
    }

    private boolean isValidWrapper(IMessageWrapper wrapper) {
        if (wrapper != null && !(wrapper instanceof NullMessageWrapper)) {
            return true;
        }
        else {
            return false;
        }
    }

    public void notifyOfDisableModuleBusEvent(IBusEvent event) {
        DisableModuleBusEvent command = (DisableModuleBusEvent)event;
        if (command.getAddress().equals(aid)) {
            disableAID();
        }
    }

    /**
     * Enable events arrive as the same DisableModuleBusEvent type and are matched on address the
     * same way. Re-enabling installs a fresh logical button command whatever the last config
     * status was.
     */
    public void notifyOfEnableModuleBusEvent(IBusEvent event) {
        DisableModuleBusEvent command = (DisableModuleBusEvent)event;
        if (command.getAddress().equals(aid)) {
            enableAID();
        }
    }
}
