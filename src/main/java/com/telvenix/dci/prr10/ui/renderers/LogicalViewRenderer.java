/*
 * Builds the device's logical view from a bundled XML description and drives its first refresh
 * over the manager's event bus. draw obtains a stub wrapper from getMessage. initialize parses the
 * XML into a panel, posts a LogicalViewInitialBusEvent carrying the current envelope, and adds the
 * panel. notifyOfLogicalViewInitialBusEvent records the envelope from such an event as pending and
 * runs an alarm-status click command; getMessage adopts that pending envelope on the next draw.
 * The envelope pair and the proxy are the state shared across these steps.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.prr10.ui.uicommands.AlarmStatusClickCommand;
import com.telvenix.dci.prr10.ui.wrappers.ILogicalViewWrapper;
import com.telvenix.dci.prr10.ui.wrappers.LogicalViewMessageWrapper;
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

public class LogicalViewRenderer extends AbstractRendererPanel implements IRenderer, IComponent {
    private final static String PRR10FileLocation = "com.telvenix.dci.prr10.ui.widgets.logicalview.prr10logicalview.xml";
    private JPanel logicalViewPanel = null;
    private IMessageEnvelope envelope = null;
    /**
     * Set only by the bus-event callback, and compared by identity with envelope in getMessage.
     */
    private IMessageEnvelope nextEnvelope = null;

    private INodeProxy proxy = null;

    public LogicalViewRenderer(INodeProxy aProxy, IMessageEnvelope envelope) {
        super();
        this.envelope = envelope;
        this.proxy = aProxy;
    }

    @Override
    public void draw(INodeView aNodeView) {
        currentMessage = getMessage();
        super.draw(aNodeView);
    }

    @Override
    protected void initialize() {
        this.createLogicalView();
    }

    /**
     * Returns null when there is no envelope, or when the pending envelope is the same object as
     * the current one. Otherwise it adopts any pending envelope and returns a fresh stub wrapper.
     * Trace: built with E and nothing pending, it gives a wrapper; an event brings E2, so the next
     * call adopts E2 and gives a wrapper; a later call finds nextEnvelope == envelope and gives
     * null.
     */
    private ILogicalViewWrapper getMessage() {
        if (this.envelope == null) {
            return null;
        }
        if (nextEnvelope == this.envelope) {
            return null;
        }
        if (nextEnvelope != null) {
            this.envelope = nextEnvelope;
        }
        StringMessage lMessage = new StringMessage("LogicalViewStub");
        ILogicalViewWrapper lReturnWrapper = new LogicalViewMessageWrapper();
        lReturnWrapper.setWrapperMessage(lMessage);
        return lReturnWrapper;
    }

    /**
     * Creates the logical view of the device based on the data provided in the XML file
     * 
     */
    private void createLogicalView() {

        try {
            InputStream file = FileUtility.getInputStream(PRR10FileLocation);
            LogicalViewHandler handler = new LogicalViewHandler(this.proxy);
            LogicalViewErrorHandler errorHandler = new LogicalViewErrorHandler();
            // If parsing reports failure, an empty JPanel is used, so the event is still posted
            // and a panel is still added.
            boolean success = LogicalViewBuilder.parsePanel(this.proxy, file, handler, errorHandler);
            JPanel lPanel;
            if (success) {
                lPanel = handler.getPanel();
            } else {
                lPanel = new JPanel();
            }

            //this bus event is used by the rest of the logical view initialization process
            LogicalViewInitialBusEvent event = new LogicalViewInitialBusEvent(this.envelope);
            event.initialize();
            // The event carries this.envelope as it stands now, which getMessage may have just
            // replaced with the pending one.
            this.proxy.getManager().getBus().notify(event);

            super.add(lPanel);
        } catch (Exception exc) {
            // Any exception in the block, including one from opening the resource, is only logged
            // at debug level, and then no panel is added.
            DCILog.debug("LogicalViewRenderer:createLogicalView() - could not get xml file");
        }

    }

    
    public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
    {
        // The cast requires a LogicalViewInitialBusEvent; its current message becomes the pending
        // envelope used by the next getMessage.
        LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
        this.nextEnvelope = initialEvent.getCurrentMessage();
        
        // Without a proxy the envelope is still recorded, but no alarm-status command is executed.
        if (this.proxy != null)
        {
            //we want to update the color in the logical view, so send a click command to retrieve current alarm status 
            AlarmStatusClickCommand command = new AlarmStatusClickCommand();
            command.execute(this.proxy);
        }
        
        
    }
}
