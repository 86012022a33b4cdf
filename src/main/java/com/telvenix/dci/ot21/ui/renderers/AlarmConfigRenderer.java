/*
 * Draws the alarm configuration view only when the node view holds a wrapper under the
 * AlarmConfigMessage ID; otherwise draw does nothing. initialize casts that wrapper and adds an
 * elevation configuration panel followed by an alarm configuration panel, both sharing the same
 * wrapper.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewAlarmConfigPanel;
import com.telvenix.dci.ot21.ui.messagepanels.ViewElevationConfigPanel;
import com.telvenix.dci.ot21.ui.wrappers.AlarmConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class AlarmConfigRenderer extends AbstractRendererPanel implements IRenderer 
{

	private AlarmConfigMessageWrapper messageData;

	public AlarmConfigRenderer() 
	{
	}
	
	@Override
	public void draw(INodeView aNodeView)
	{
		currentMessage = aNodeView.getMessageWrapperByMessageID("AlarmConfigMessage");
		
		if(currentMessage != null)
		{ 
			super.draw(aNodeView);
		}

	}
	
	@Override
	protected void initialize()
	{
		// Throws ClassCastException if the wrapper under that ID is not an
		// AlarmConfigMessageWrapper.
		messageData = (AlarmConfigMessageWrapper)currentMessage;
		
		super.add(new ViewElevationConfigPanel(nodeView, messageData));
		super.add(new ViewAlarmConfigPanel(nodeView, messageData));
	}
	
}
