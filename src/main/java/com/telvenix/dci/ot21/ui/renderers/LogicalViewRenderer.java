/*
 * Renders a logical view panel parsed from an XML resource and tracks which message envelope it
 * shows. initialize parses the layout and posts a LogicalViewInitialBusEvent carrying the current
 * envelope on the proxy manager's bus. When such an event arrives through
 * notifyOfLogicalViewInitialBusEvent, its message becomes nextEnvelope, which getMessage compares
 * with envelope.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.ot21.ui.uicommands.AlarmStatusClickCommand;
import com.telvenix.dci.ot21.ui.wrappers.ILogicalViewWrapper;
import com.telvenix.dci.ot21.ui.wrappers.LogicalViewMessageWrapper;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewBuilder;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewErrorHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewHandler;
import com.telvenix.dci.sm.utility.FileUtility;

import java.io.InputStream;

import javax.swing.JPanel;

public class LogicalViewRenderer  extends AbstractRendererPanel
        implements IRenderer, IComponent {

    /**
     * Resource name passed to FileUtility.getInputStream; the stream is what LogicalViewBuilder
     * parses.
     */
    private final static String OT21LogicalFile = "com.telvenix.dci.ot21.ui.widgets.logicalview.ot21logicalview.xml";
    private JPanel logicalViewPanel = null;
    private IMessageEnvelope envelope = null;
    /**
     * Set only by the bus event handler and stays null until the first event arrives.
     */
    private IMessageEnvelope nextEnvelope = null;
    private INodeProxy proxy = null;

    public LogicalViewRenderer(INodeProxy aProxy, IMessageEnvelope envelope) {
        super();
        this.envelope = envelope;
        proxy = aProxy;
    }

    public void draw(INodeView aNodeView) {
        currentMessage = getMessage();
        super.draw(aNodeView);
    }

    protected void initialize() {

        createLogicalView();

    }
    /**
     * Returns null when there is no envelope or nothing new to show. Trace: with envelope E and
     * nextEnvelope null, a wrapper is returned and E stays. After an event carrying E, the next
     * call returns null. After an event carrying F, envelope becomes F and a wrapper is returned.
     */
    private ILogicalViewWrapper getMessage() {
        if (envelope == null) {
            return null;
        }
        // the envelope from the initial bus event is already shown
        if (nextEnvelope == envelope) {
            return null;
        }
        if (nextEnvelope != null) {
            envelope = nextEnvelope;
        }
        StringMessage lMessage = new StringMessage("LogicalViewStub");
        ILogicalViewWrapper lReturnWrapper = new LogicalViewMessageWrapper();
        lReturnWrapper.setWrapperMessage(lMessage);
        return lReturnWrapper;
    }

    private void createLogicalView()
    {
        // Any exception in these steps, such as a missing resource, is caught and only logged at
        // debug level, and then no panel is added.
        try
        {
            InputStream file = FileUtility.getInputStream(OT21LogicalFile);
            LogicalViewHandler handler = new LogicalViewHandler(proxy);
            LogicalViewErrorHandler errorHandler = new LogicalViewErrorHandler();
            boolean success = LogicalViewBuilder.parsePanel(proxy, file, handler, errorHandler);
            JPanel lPanel;
            // On a failed parse an empty JPanel is used instead, so the event is still posted and
            // a panel is still added.
            if (success)
            {
                lPanel = handler.getPanel();
            }
            else
                lPanel = new JPanel();
            LogicalViewInitialBusEvent event = new LogicalViewInitialBusEvent(envelope);
            event.initialize();
            proxy.getManager().getBus().notify(event);
            super.add(lPanel);
        } catch(Exception exc)
        {
            DCILog.debug("LogicalViewRenderer:createLogicalView() - could not get xml file" );
        }

    }

    /**
     * Stores the event's message for the next getMessage comparison, then, when a proxy is
     * present, runs an AlarmStatusClickCommand against it.
     */
    public void notifyOfLogicalViewInitialBusEvent(IBusEvent event) {
        LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent) event;
        nextEnvelope = initialEvent.getCurrentMessage();
        if (proxy != null) {
            AlarmStatusClickCommand command = new AlarmStatusClickCommand();
            command.execute(proxy);
        }
    }

}
