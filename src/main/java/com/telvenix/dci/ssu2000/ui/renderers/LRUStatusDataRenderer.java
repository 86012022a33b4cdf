package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.messagepanels.LRUStatusDataRendererSubPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.RemoveCardPanel;

import javax.swing.JComponent;

/**
 * Status view for an LRU module. It shows the removed-card panel when the card status is empty or
 * RMVD, and the status sub-panel otherwise.
 */
public class LRUStatusDataRenderer extends AbstractRendererPanel implements
		IRenderer, IPanel, ISSU2000 {

	// Private Members

	/*
	 * The nodeView for this set of messages
	 */
	private INodeView nodeView;

	/*
	 * The message wrapper we are going to get some data from
	 */
	private IMessageWrapper messageWrapper = null;

	/*
	 * Component that will draw the current status
	 */
	private LRUStatusDataRendererSubPanel subPanel = null;

	/**
	 * Creates the instance of LRUStatusDataRenderer
	 */
	public LRUStatusDataRenderer() {
		super();

	}

	/**
	 * draws this renderer with the given nodeview. This is just a check to see
	 * if the LRUStatus wrapper has data yet.
	 * 
	 * @param aNodeView
	 *            given to the renderer
	 */
	public void draw(INodeView aNodeView) {
		// Only the first node view is kept; later draws reuse it for super.draw and getNodeView.
		if (nodeView == null) {
			nodeView = aNodeView;
		}

		// The sub-panel is created once and reused across draws.
		if (subPanel == null) {
			subPanel = new LRUStatusDataRendererSubPanel(this);
		}

		messageWrapper = aNodeView
				.getMessageWrapperByInterface("ILRUModuleStatusWrapper");

		// Without an ILRUModuleStatusWrapper nothing is drawn, and currentMessage keeps its
		// earlier value.
		if (messageWrapper != null) {
			currentMessage = messageWrapper;
			super.draw(nodeView);
		}
	}

	/**
	 * Returns the nodeView associated with this renderer.
	 * 
	 * @return nodeView
	 */
	public INodeView getNodeView() {
		return nodeView;
	}

	public void setCard(JComponent aCard) {
		super.setCard(aCard);
	}

	/**
	 * Adds the status sub-panel to this renderer.
	 */
	public void refreshContents() {
		super.add(this.subPanel);
	}

	// Lays out the panel: the removed-card panel for a missing or removed
	// card, otherwise the status sub-panel
	public void initialize() {
		// An empty Status is treated the same as RMVD.
		if ((currentMessage.getString("Status").equals(""))
				|| (currentMessage.getString("Status").equals("RMVD")))
		{ super.add(new RemoveCardPanel(nodeView, currentMessage));
		// Clears the sub-panel's drawn flag while the removed-card panel is shown.
		if (subPanel != null)
			subPanel.setCompDrawed(false);   }
		else
			subPanel.draw();

		
	}
}
