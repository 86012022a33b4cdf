/*
 * Shows the PRS port status panel for a node, but only when the node holds a message wrapper with
 * the ID PrsPortStatusMessage. draw stores that wrapper in currentMessage, and initialize casts it
 * and wraps it in a ViewPrsPortStatusPanel.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewPrsPortStatusPanel;
import com.telvenix.dci.tp.ui.wrappers.IPrsPortStatusWrapper;

/**
*  The PrsPortStatusRenderer class draws the prs port card status panel
*/
public class PrsPortStatusRenderer extends AbstractRendererPanel implements IRenderer{

	private IPrsPortStatusWrapper messageData;

	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("PrsPortStatusMessage");
		// With no such message nothing is drawn and the superclass draw is skipped.
		if (currentMessage != null)
			super.draw(aNodeView);
	}

	protected void initialize() {
		// Throws ClassCastException if the stored wrapper is not an IPrsPortStatusWrapper.
		messageData = (IPrsPortStatusWrapper) currentMessage;
		super.add(new ViewPrsPortStatusPanel(nodeView,messageData));
	}
}
