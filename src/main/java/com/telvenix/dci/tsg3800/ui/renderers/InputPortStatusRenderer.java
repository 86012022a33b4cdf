/*
 * Renders the input port status page from a single message. draw looks up the wrapper registered
 * under "InputPortStatusMessage" on the node view and stores it in currentMessage. It calls the
 * base draw only when that wrapper exists. initialize reads the stored wrapper and builds five
 * sub-panels (status, phase, frequency, MTIE and error counts), each fed the same wrapper, so draw
 * must set currentMessage before initialize runs.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewInputPortErrorCountsPanel;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewInputPortFreqDataPanel;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewInputPortMTIEDataPanel;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewInputPortPhaseDataPanel;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewInputPortStatusPanel;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputPortStatusWrapper;

public class InputPortStatusRenderer extends AbstractRendererPanel implements IRenderer
{
	/**
	 * Holds the wrapper that initialize casts from currentMessage; every sub-panel gets this same
	 * object.
	 */
	private IInputPortStatusWrapper messageData;
	
	public InputPortStatusRenderer()
	{
		super();
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRenderer#draw(com.telvenix.dci.sm.ui.views.INodeView)
	 */
	public void draw(INodeView aNodeView)
	{
		currentMessage = aNodeView.getMessageWrapperByMessageID("InputPortStatusMessage");
		// When the view has no such message, the base draw is not reached in this call.
		if (currentMessage != null)
		{
			super.draw(aNodeView);
		}
	}
	
	protected void initialize()
	{
		// The cast fails with ClassCastException unless the wrapper found under that ID implements
		// IInputPortStatusWrapper.
		messageData = (IInputPortStatusWrapper) currentMessage;
		// Panels are added in this order, so status comes first and error counts last in the
		// container's add order.
		super.add(new ViewInputPortStatusPanel((nodeView), messageData));
		super.add(new ViewInputPortPhaseDataPanel((nodeView), messageData));
		super.add(new ViewInputPortFreqDataPanel((nodeView), messageData));
		super.add(new ViewInputPortMTIEDataPanel((nodeView), messageData));
		super.add(new ViewInputPortErrorCountsPanel((nodeView), messageData));
	}
}
