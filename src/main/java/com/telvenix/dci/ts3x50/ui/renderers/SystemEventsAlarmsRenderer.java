package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.exception.UnimplementedException;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.AlarmDisplaySelectionPanel;
import com.telvenix.dci.ts3x50.ui.messagepanels.SystemEventsAndAlarmsPanel;
import com.telvenix.dci.ts3x50.ui.uicommands.SystemEventsAlarmsCommand;
import com.telvenix.dci.ts3x50.ui.wrappers.EventDataMessageWrapper;

import javax.swing.JPanel;

/**
 * This class provides the events and alarms user interface for the node
 */
public class SystemEventsAlarmsRenderer extends AbstractRendererPanel implements IRenderer,
                                                                             IGUICommand
{
	private EventDataMessageWrapper messageData;
	private JPanel controlArea                  = null;
    private AlarmDisplaySelectionPanel controller               = new AlarmDisplaySelectionPanel();
	private SystemEventsAndAlarmsPanel alarms                   = new SystemEventsAndAlarmsPanel();
	private SystemEventsAlarmsCommand myCommand                 = new SystemEventsAlarmsCommand();
	
	/**
	 * 
	 * @see IRenderer#draw(INodeView)
	 */
	public void draw(INodeView aNodeView)
	{
	currentMessage = aNodeView.getMessageWrapperByMessageID("EventDataMessage");
		
		if(currentMessage != null)
		{
	super.draw(aNodeView);
		}
	}
	
	/**
	 * If the currentMessage is not null, then super.draw(...) will invoke this method.
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel
	 */
	protected void initialize()
	{
		
	//
	//	The super.draw(...) method already checked to make sure that the currentMessage
	// is not null.  Cast it to a typesafe reference and extract the information
	//	for rendering.
	//
	messageData = (EventDataMessageWrapper)currentMessage;

		// The control panel is built once and reused, so its selections survive each redraw. The
		// alarms panel is rebuilt every time.
		if (controlArea == null)
		{
	// This renderer is the controller's command, so the controller's action leads to execute()
	// below.
	controller.setCommand(this);
	controlArea = controller.createPanel(null);
		}
		super.add(controlArea);
		super.add(alarms.createPanel(messageData));
	}

	/** 
	 * Execute this command ...
	 */
	public void execute()
	{
		// Reads the controller's selections at the moment of the click, so the request matches
		// what is shown.
		myCommand.setRowCount(controller.getRowCount());
		myCommand.setDataType(controller.getQueryType());
		// While nodeView is null, the command is prepared but not fired.
		if (nodeView != null)
		{
	nodeView.fireCommand(myCommand);
		}
	}

	/**
	 * Stub required by interface.  Should not be called
	 */
	public void executeStub(String commandString) throws UnimplementedException
	{
	}
	
}
