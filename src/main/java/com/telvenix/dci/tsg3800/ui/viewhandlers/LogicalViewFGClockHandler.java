/*
 * Drives the button of one frequency generator side, treating the FG and its clock as one unit. An
 * initial configuration event reads the FG and clock configurations of the side chosen by the AID.
 * When both exist, the button is shown: it is enabled with an FG/clock command built from the
 * observer, the AID and the current envelope if either unit reports OK, and disabled with a no-op
 * command otherwise. When either is missing, the button is removed. Module disable and enable
 * events for the AID later swap the command between a no-op and a freshly built FG/clock command.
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
import com.telvenix.dci.tsg3800.ui.uicommands.FGClkLogicalButtonCommand;
import com.telvenix.dci.tsg3800.ui.wrappers.IInitialConfigWrapper;

/**
 *  Button handler for a frequency generator, combining the FG and clock
 *  configurations of the same side (A or B).
 *
 */
public class LogicalViewFGClockHandler implements INavigationHandler, IComponent {

    private INodeProxy observer;
    private ILogicalViewAID aidObject;
    private String aid;
    protected IMessageEnvelope previousEnvelope = null;
    /**
     * Latest envelope from an initial configuration event, kept so enableAID can hand it to a new
     * command. It stays null until the first such event arrives.
     */
    protected IMessageEnvelope envelope = null;

    public LogicalViewFGClockHandler() {
    }

    public void initialize(INodeProxy observer, ILogicalViewObject object) {
        this.observer = observer;
        this.aidObject = (ILogicalViewAID)object;
        this.aid = aidObject.getAID();
    }

    public void notifyOfLogicalViewInitialBusEvent(IBusEvent event) {
        LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
        // Stored before the repeat check, so the field holds the event's current message even when
        // that message was already handled.
        envelope = initialEvent.getCurrentMessage();

        // Only react to a message that has not been handled yet
        if (envelope != previousEnvelope) {
            IMessageWrapper lFGConfigWrapper=null;
            IMessageWrapper lClkConfigWrapper=null;

            // Only "FGA" selects the A side; every other AID reads FGB and CLKB.
            if (aid.equals("FGA")) {
                lFGConfigWrapper = initialEvent.getMessageByAID("FGA");
                lClkConfigWrapper = initialEvent.getMessageByAID("CLKA");
            } else {
                lFGConfigWrapper = initialEvent.getMessageByAID("FGB");
                lClkConfigWrapper = initialEvent.getMessageByAID("CLKB");
            }

            if (isValidWrapper(lFGConfigWrapper) && isValidWrapper(lClkConfigWrapper)) {
                if (lFGConfigWrapper instanceof IInitialConfigWrapper && lClkConfigWrapper instanceof IInitialConfigWrapper) {
                    setupAID((IInitialConfigWrapper)lFGConfigWrapper,(IInitialConfigWrapper)lClkConfigWrapper);
                } else {
                    removeAID();
                }
            } else {
                removeAID();
            }

            previousEnvelope = envelope;
        }
    }


    private void setupAID(IInitialConfigWrapper fgWrapper,
            IInitialConfigWrapper clkWrapper) {

        aidObject.setRemoved(false);
        if (fgWrapper.getStatus().equals("OK") || clkWrapper.getStatus().equals("OK")) {
            aidObject.setEnabled(true);
            // The command is given the observer itself, not its manager as the other button
            // handlers do. Its initialize is called before it is attached to the button.
            FGClkLogicalButtonCommand buttonCommand = new FGClkLogicalButtonCommand(this.observer,aid,envelope);
            buttonCommand.initialize();
            aidObject.setClickCommand(buttonCommand);
        } else {
            aidObject.setEnabled(false);
            aidObject.setClickCommand(new NullCommand());
        }
    }

    private void removeAID() {
        aidObject.setRemoved(true);
        aidObject.setClickCommand(new NullCommand());
    }
    private void disableAID() {
        aidObject.setEnabled(false);
        aidObject.setClickCommand(new NullCommand());
    }

    /**
     * The command is built from the last envelope seen, with no config status check. So an enable
     * event turns the button on even when both units last reported a status other than "OK".
     */
    private void enableAID() {
        aidObject.setEnabled(true);
        FGClkLogicalButtonCommand buttonCommand = new FGClkLogicalButtonCommand(observer,aid,envelope);
        buttonCommand.initialize();
        aidObject.setClickCommand(buttonCommand);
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

    public void notifyOfEnableModuleBusEvent(IBusEvent event) {
        DisableModuleBusEvent command = (DisableModuleBusEvent)event;
        if (command.getAddress().equals(aid)) {
            enableAID();
        }
    }
}
