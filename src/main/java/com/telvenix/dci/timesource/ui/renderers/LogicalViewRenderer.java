/*
 * Builds the logical view panel for a node proxy and works with the bus through a
 * LogicalViewInitialBusEvent. The constructor stores the proxy and a starting envelope. draw gets
 * a stub wrapper from getMessage and hands off to the base draw. initialize adds a
 * LogicalViewPanel after posting an event that carries the current envelope. When
 * notifyOfLogicalViewInitialBusEvent is called, it records the event's message as nextEnvelope and
 * runs a LogicalViewConfigCommand. Together, envelope and nextEnvelope decide whether the next
 * getMessage returns a wrapper.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.timesource.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.timesource.ui.uicommands.LogicalViewConfigCommand;
import com.telvenix.dci.timesource.ui.widgets.logicalview.LogicalViewPanel;
import com.telvenix.dci.timesource.ui.wrappers.ILogicalViewWrapper;
import com.telvenix.dci.timesource.ui.wrappers.LogicalViewMessageWrapper;

import javax.swing.JPanel;

/**
 * 
 * Render the Logical view.
 *
 */
public class LogicalViewRenderer
        extends AbstractRendererPanel
        implements IRenderer, IComponent {

    private JPanel logicalViewPanel = null;
    /**
     * The envelope the view is built from. It starts as the constructor argument, and getMessage
     * replaces it with nextEnvelope.
     */
    private IMessageEnvelope envelope = null;
    /**
     * The envelope taken from the last initial bus event. It stays null until
     * notifyOfLogicalViewInitialBusEvent runs.
     */
    private IMessageEnvelope nextEnvelope = null;
    /**
     * The proxy used to create the panel, reach the bus and run the config command.
     * createLogicalView needs it to be non-null.
     */
    private INodeProxy proxy = null;

    //---------------------------------------------------------------------------------------------
    // Constructor
    //---------------------------------------------------------------------------------------------

    public LogicalViewRenderer(INodeProxy aProxy, IMessageEnvelope envelope) {
        super();
        this.envelope = envelope;
        proxy = aProxy;
    }

    //---------------------------------------------------------------------------------------------
    // IRender Implementation
    //---------------------------------------------------------------------------------------------

    /**
     * Based on the message that matches this renders message ID, draw the panel.
     */
    public void draw(INodeView aNodeView) {
        // currentMessage can be null here, yet the base draw is still called, unlike the other
        // renderers in this package.
        currentMessage = getMessage();

        super.draw(aNodeView);
    }

    /**
     * Setup the panel.
     */
    protected void initialize() {
        createLogicalView();
    }

    //---------------------------------------------------------------------------------------------
    // Private Methods
    //---------------------------------------------------------------------------------------------

    /**
     * Returns the interface that wraps access to this message.
     *
     * @return ILogicalViewWrapper
     */
    private ILogicalViewWrapper getMessage() {
        // With no starting envelope there is nothing to show, so no wrapper is produced.
        if (envelope == null)
            return null;
        // If nextEnvelope is already the envelope in use, nothing new has arrived. For example,
        // after an event brings envelope E, the next call adopts E and returns a wrapper, and any
        // later call returns null until a different envelope arrives.
        if (nextEnvelope == envelope)
            return null;
        if (nextEnvelope != null)
            envelope = nextEnvelope;

        // The wrapper always holds a fixed LogicalViewStub string message and is not built from
        // the envelope. The envelope only decides whether a wrapper is returned at all.
        StringMessage lMessage = new StringMessage("LogicalViewStub");
        ILogicalViewWrapper lReturnWrapper = new LogicalViewMessageWrapper();
        lReturnWrapper.setWrapperMessage(lMessage);

        return lReturnWrapper;
    }

    /**
     * Adds a new LogicalViewPanel and announces the current envelope on the bus.
     */
    private void createLogicalView() {
        //we are drawing the logical view panel
        LogicalViewPanel lpv = new LogicalViewPanel(proxy);

        //notify the bus of the initial logical view event
        LogicalViewInitialBusEvent event =
                new LogicalViewInitialBusEvent(envelope);
        // The event carries envelope as it stands after getMessage, so it may already be the
        // envelope adopted from nextEnvelope.
        event.initialize();
        proxy.getManager().getBus().notify(event);

        // The panel is added after notify, so any listener that runs during notify sees this
        // container without the new panel.
        add(lpv);

    }

    //---------------------------------------------------------------------------------------------
    // IComponent Implementation
    //---------------------------------------------------------------------------------------------

    public void notifyOfLogicalViewInitialBusEvent(IBusEvent event) {
        // The cast assumes that only LogicalViewInitialBusEvent instances reach this callback. Any
        // other event throws ClassCastException.
        LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent) event;

        // Storing the message here lets the next getMessage adopt it, or return null if it matches
        // the envelope already shown.
        nextEnvelope = initialEvent.getCurrentMessage();

        //Run the logical view config command
        if (proxy != null) {

            LogicalViewConfigCommand command = new LogicalViewConfigCommand();

            // Without a proxy, the envelope is still recorded but no config command runs.
            command.execute(proxy);

        }
    }
}
