/*
 * Shows system events and alarms beneath a selection control whose settings drive a new query.
 * draw proceeds only when an EventDataMessage exists, and initialize places the controller panel
 * above an alarms panel built from that message. The controller is given this renderer as its
 * command. When it triggers, execute copies its row count and query type into one reused command
 * object and fires it through the node view.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.exception.UnimplementedException;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmDisplaySelectionPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.SystemEventsAndAlarmsPanel;
import com.telvenix.dci.ssu2000.ui.uicommands.SystemEventsAlarmsCommand;
import com.telvenix.dci.ssu2000.ui.wrappers.EventDataMessageWrapper;

import javax.swing.JPanel;

public class SystemEventsAlarmsRenderer extends AbstractRendererPanel 
	implements IRenderer, IGUICommand {
	
	private EventDataMessageWrapper messageData;
	private JPanel controlArea = null;
	private AlarmDisplaySelectionPanel controller = new AlarmDisplaySelectionPanel();
	private SystemEventsAndAlarmsPanel alarms = new SystemEventsAndAlarmsPanel();
	
	private SystemEventsAlarmsCommand myCommand = new SystemEventsAlarmsCommand();

	@Override
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("EventDataMessage");
		if( currentMessage != null )
			super.draw( aNodeView );
	}

	@Override
	protected void initialize() {
		messageData = (EventDataMessageWrapper) currentMessage;
		
		// build the controller
		if( controlArea == null ) {
			controller.setCommand( this );
			controlArea = controller.createPanel( null );
		}
		

		// Insert the controller above the alarms
		
		super.add( controlArea );
		super.add( alarms.createPanel( messageData ) );
	}

	// ------------------------------------------------------------
	// IGUICommand implementation
	// ------------------------------------------------------------
	
	
	@Override
	public void execute() {
		myCommand.setRowCount( controller.getRowCount() );
		myCommand.setDataType( controller.getQueryType() );
		// nodeView is not assigned in this class; while it is null the command is prepared but not
		// fired.
		if(nodeView != null)
			nodeView.fireCommand( myCommand );
	}

	@Override
	public void executeStub(String cmdName) throws UnimplementedException {
	}


	
}
