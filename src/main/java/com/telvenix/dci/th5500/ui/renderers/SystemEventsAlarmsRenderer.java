package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.exception.UnimplementedException;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.AlarmDisplaySelectionPanel;
import com.telvenix.dci.th5500.ui.messagepanels.SystemEventsAndAlarmsPanel;
import com.telvenix.dci.th5500.ui.uicommands.SystemEventsAlarmsCommand;
import com.telvenix.dci.th5500.ui.wrappers.EventDataMessageWrapper;

import javax.swing.JPanel;

/**
 *
 * Renders the system events which occur on a particular node.
 * Extends the Abstract Renderer Panel
 */

public class SystemEventsAlarmsRenderer extends AbstractRendererPanel implements IRenderer,IGUICommand
{
	/**
	 * Message Wrapper
	 */
	private EventDataMessageWrapper messageData;
	private JPanel controlArea=null;
	/**
	 * The selector, the alarm panel and the command live as long as the renderer and are reused on
	 * every initialize.
	 */
	private AlarmDisplaySelectionPanel controller=new AlarmDisplaySelectionPanel();
	private SystemEventsAndAlarmsPanel alarms=new SystemEventsAndAlarmsPanel();
	private SystemEventsAlarmsCommand myCommand=new SystemEventsAlarmsCommand();

	/**
	 * Renders a particular node and gets the essential node events data
	 * Gets the particular system events data associated with a NodeView
	 * Of particular interest are the system events which have id - EventDataMessage and EventDataMessageWrapper
	 *
	 */

	public void draw(INodeView aNodeView)
	{
		// Drawing is skipped until the node holds an "EventDataMessage" wrapper.
		currentMessage=aNodeView.getMessageWrapperByMessageID("EventDataMessage");
		if(currentMessage != null)
		{
			super.draw(aNodeView);
		}
	}

	/**
	 * Displays all the system events in a panel
	 */

	protected void initialize()
	{
		messageData=(EventDataMessageWrapper)currentMessage;
		// The control area is built only on the first initialize, so its rows come from the first
		// message. The alarm panel is rebuilt from the current message every time.
		if (controlArea==null)
		{
			controller.setCommand(this);
			controller.setRows(messageData);
			controlArea = controller.createPanel();
		}
		super.add(controlArea);		
		super.add(alarms.createPanel(messageData));
	}

	/**
	 * Executes a particular command and sets the command
	 */

	public void execute()
	{
		// The row count and mode come from the selector, and the data type is always "Alarm".
		myCommand.setRowCount(controller.getRowCount());
		myCommand.setDataType("Alarm");
		myCommand.setModeType(controller.getModeType());
		// nodeView stays null until a draw has run, so the command is only fired after that.
		if (nodeView!=null)
		{
			nodeView.fireCommand(myCommand);
		}
	}

	/**
	 * Executes a particular string command
	 */

	public void executeStub(String cmdName) throws UnimplementedException
	{
	}
}
