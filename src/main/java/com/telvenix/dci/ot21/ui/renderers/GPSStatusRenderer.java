package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.ot21.ui.wrappers.GPSStatusMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class GPSStatusRenderer extends AbstractRendererPanel implements IRenderer {

	private GPSStatusMessageWrapper messageData;

	public GPSStatusRenderer() {
		// Empty constructor
	}

	/**
	 * Override the draw method so we can perform a double check that we have
	 * the correct message wrapper type.
	 */
	@Override
	public void draw(INodeView aNodeView)
	{
		// Drawing is skipped until a GPSStatusMessage wrapper is present in the node view.
		currentMessage = aNodeView.getMessageWrapperByMessageID("GPSStatusMessage");
		
		if(currentMessage!= null)
		{ 
			super.draw(aNodeView);
		}
		
	}

	@Override
	protected void initialize()
	{
		// The wrapper under that ID must be a GPSStatusMessageWrapper, or the cast throws.
		messageData = (GPSStatusMessageWrapper)currentMessage;
		
		super.add(new ViewAlarmStatusPanel(nodeView,messageData));
		
		
	}	
	
	

}
