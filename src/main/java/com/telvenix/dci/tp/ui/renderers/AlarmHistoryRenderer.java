/*
 * Renders the alarm-history page: a query sub-panel, built once in the constructor from the
 * initial message envelope, sits above a ViewAlarmHistoryPanel for the current
 * "AlarmHistoryMessage" wrapper. A query is sent in two cases: when the user submits through the
 * sub-panel, via the inner command that calls sendRequest, or when draw sees a different
 * "InitLogResult" wrapper than last time. sendRequest disables the query panel, and draw enables
 * it again once a history wrapper other than previousMessageData arrives.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.messagepanels.SystemEventsQuerySubPanel;
import com.telvenix.dci.tp.ui.messagepanels.ViewAlarmHistoryPanel;
import com.telvenix.dci.tp.ui.uicommands.GetSystemEventsClickCommand;
import com.telvenix.dci.tp.ui.wrappers.IAlarmHistoryWrapper;

import javax.swing.JPanel;

public class AlarmHistoryRenderer extends AbstractRendererPanel implements IRenderer {

    private IAlarmHistoryWrapper messageData = null;
    private SystemEventsQuerySubPanel queryPanel = null;
    private JPanel queryJPanel = null;
    private IExecuteCommand userSubmittal = null;
    private IMessageEnvelope initialMessageEnvelope = null;

    /**
     * Each instance keeps the last "InitLogResult" wrapper it has seen, so one renderer's
     * record does not affect whether the others send again.
     */
    private IMessageWrapper savedSuccess = null;

    public AlarmHistoryRenderer(IMessageEnvelope aMessageEnvelope) {
        initialMessageEnvelope = aMessageEnvelope;
        prePanelSetup();
    }

    /**
     * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw()
     */
    public void draw(INodeView aNodeView) {
        IMessageWrapper success = aNodeView.getMessageWrapperByMessageID("InitLogResult");
        // Wrappers are compared by identity. A changed InitLogResult wrapper, including the first
        // non-null one, triggers a new request instead of a redraw on this pass. While it stays
        // the same, or stays absent, the history view is drawn.
        if (success != savedSuccess) {
            savedSuccess = success;
            sendRequest();
        } else {
            currentMessage = aNodeView.getMessageWrapperByMessageID("AlarmHistoryMessage");
            if (currentMessage != null) {
                if (currentMessage != previousMessageData) {
                    queryPanel.setEnable(true);
                }

                super.draw(aNodeView);
            }
        }

    }

    protected void initialize() {
        messageData = (IAlarmHistoryWrapper) currentMessage;
        super.add(queryJPanel);
        super.add(new ViewAlarmHistoryPanel(nodeView, messageData));
    }

    private void prePanelSetup() {
        queryPanel = new SystemEventsQuerySubPanel();
        queryPanel.setByMessage(initialMessageEnvelope);
        userSubmittal = new PackageAndSendRequestCommand(this);
        queryPanel.setCommand(userSubmittal);
        queryJPanel = queryPanel.createPanel();
    }

    protected void sendRequest() {
        GetSystemEventsClickCommand eventsRequest = new GetSystemEventsClickCommand();
        eventsRequest.setDataType(queryPanel.getQueryType());
        eventsRequest.setAID(queryPanel.getAID());
        // The count is fixed at "ALL"; only the data type and the AID come from the query panel.
        eventsRequest.setNumber("ALL");
        nodeView.fireCommand(eventsRequest);
        queryPanel.setEnable(false);
    }

    private class PackageAndSendRequestCommand implements IExecuteCommand {

        AlarmHistoryRenderer thisRenderer;

        public PackageAndSendRequestCommand(AlarmHistoryRenderer aRenderer) {
            thisRenderer = aRenderer;
        }

        public void execute() {
            thisRenderer.sendRequest();
        }
    }
}
