/*
 * Shows GPS satellite tracking by passing the drawing to a GPSSatelliteTrackingRendererSubPanel,
 * created once with this renderer as its owner. The node view is captured on the first draw only
 * and reused later, while the tracking message is fetched again from each argument. When no
 * message is found the base draw is skipped.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.messagepanels.GPSSatelliteTrackingRendererSubPanel;

public class GPSSatelliteTrackingRenderer extends AbstractRendererPanel 
	implements IRenderer, IPanel {

	private IMessageWrapper messageWrapper = null;
	/**
	 * Hides the inherited nodeView; getNodeView returns this field.
	 */
	private INodeView nodeView;
	private GPSSatelliteTrackingRendererSubPanel subPanel = null;
	
	@Override
	public void draw(INodeView aNodeView) {
		
		if(nodeView == null) {
			nodeView = aNodeView;
		}
		
		//create panel
		if(subPanel == null) {
			subPanel = new GPSSatelliteTrackingRendererSubPanel(this);
		}
		
		messageWrapper = aNodeView.getMessageWrapperByMessageID("GPSSatelliteTrackingMessage");
		if(this.messageWrapper != null) {
			currentMessage = this.messageWrapper;
			super.draw(this.nodeView);
		}
	}

	public INodeView getNodeView() {
		return nodeView;
	}

	public void refreshContents() {
		super.add(subPanel);
	}

	@Override
	public void initialize() {
		// The sub panel does the drawing; refreshContents attaches it to this renderer.
		subPanel.draw();
	}

	
	
}
