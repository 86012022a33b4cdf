/*
 * Displays event and alarm data from the "EventDataMessage" wrapper beneath a selection panel, and
 * turns the user's selection into a query. The selection panel is built once and kept across
 * redraws. The alarms table is rebuilt from the current wrapper on each initialize. execute reads
 * the selection and fires the shared SystemEventsAlarmsCommand through the node view.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.exception.UnimplementedException;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.messagepanels.AlarmDisplaySelectionPanel;
import com.telvenix.dci.timesource.ui.messagepanels.SystemEventsAndAlarmsPanel;
import com.telvenix.dci.timesource.ui.uicommands.SystemEventsAlarmsCommand;
import com.telvenix.dci.timesource.ui.wrappers.EventDataMessageWrapper;

import javax.swing.JPanel;

public class SystemEventsAlarmsRenderer extends AbstractRendererPanel implements IRenderer, IGUICommand {
	private EventDataMessageWrapper messageData;
    private JPanel controlArea = null;
    private AlarmDisplaySelectionPanel controller = new AlarmDisplaySelectionPanel();
    private SystemEventsAndAlarmsPanel alarms = new SystemEventsAndAlarmsPanel();
    private SystemEventsAlarmsCommand myCommand = new SystemEventsAlarmsCommand();


    public void draw(INodeView aNodeView) {
        currentMessage = aNodeView.getMessageWrapperByMessageID("EventDataMessage");
        if ( currentMessage != null ){
            super.draw(aNodeView);
        }
    }


    protected void initialize(){
        // Data-specific stuff
        messageData = (EventDataMessageWrapper) currentMessage;

        // Building the control area only once keeps the same controller, with this renderer
        // registered as its command, across every redraw.
        if ( controlArea == null ){
	        controller.setCommand(this);
	        controlArea = controller.createPanel(null);
        }

		super.add(controlArea);
		super.add(alarms.createPanel(messageData));
    }


	public void execute() {
		// Row count and query type are copied on each call, so the shared command carries the
		// latest selection; nothing is fired while nodeView is null.
		myCommand.setRowCount(controller.getRowCount());
		myCommand.setDataType(controller.getQueryType());

		if ( nodeView != null ){
			nodeView.fireCommand(myCommand);
		}
	}

	
	public void executeStub(String cmdName) throws UnimplementedException {
	}
}
