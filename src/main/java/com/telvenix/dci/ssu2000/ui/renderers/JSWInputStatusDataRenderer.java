package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.messagepanels.JSWInputStatusDataRendererSubPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.RemoveCardPanel;

import javax.swing.JComponent;

/**
 * This is the renderer for the input module status data. It creates the
 * subpanel when the draw method is called, and sets it by calling super.draw.
 * refreshContents adds the subPanel to it. This class implements IRenderer,
 * IPanel (from UI) interfaces, as well as ISSU2000 interface from SSU2000 module
 * 
 */
public class JSWInputStatusDataRenderer extends AbstractRendererPanel implements
		IRenderer, IPanel, ISSU2000 {
	// Declared Variables
	private INodeView nodeView;

	private IMessageWrapper messageWrapper = null;

	private JSWInputStatusDataRendererSubPanel subPanel = null;

	/**
	 * Constructor for JSWInputStatusDataRenderer.
	 */
	public JSWInputStatusDataRenderer() {
		super();
	}

	/**
	 * Method draw.
	 * 
	 * @param aNodeView
	 */
	public void draw(INodeView aNodeView) {
		// Only the first view is kept. Later calls read the message from the new view but draw
		// with the stored one.
		if (nodeView == null) {
			nodeView = aNodeView;
		}
		// The sub panel is built once and reused, so its drawn flag carries over between redraws.
		if (subPanel == null) {
			subPanel = new JSWInputStatusDataRendererSubPanel(this);

		}
		messageWrapper = aNodeView
				.getMessageWrapperByInterface("IInputModuleStatusWrapper");
		// Without an IInputModuleStatusWrapper nothing is drawn and currentMessage keeps its
		// previous value.
		if (messageWrapper != null) {

			currentMessage = messageWrapper;
			super.draw(nodeView);

		}
	}

	/**
	 * Method getNodeView.
	 * 
	 * @return INodeView
	 */
	public INodeView getNodeView() {
		return nodeView;
	}

	/**
	 * Method setCard.
	 * 
	 * @param aCard
	 */
	public void setCard(JComponent aCard) {
		super.setCard(aCard);
	}

	public void refreshContents() {

		super.add(subPanel);
	}

	/**
	 * Method initialize.
	 * 
	 * Draws the sub panel for an installed card, otherwise shows the
	 * removed-card panel.
	 */
	public void initialize() {
		
		// The AID and Status are written to standard output each time this runs.
		System.out.println("In Input Renderer... " + currentMessage.getString("AID"));		
		System.out.println("In Input Renderer... " + currentMessage.getString("Status") +":...");
		// A blank Status counts the same as "RMVD".
		if (!currentMessage.getString("Status").equals("")
				&& !currentMessage.getString("Status").equals("RMVD"))		
			{			

			subPanel.draw();
		}

		else {

			super.add(new RemoveCardPanel(nodeView, currentMessage));

			if (subPanel != null) {

				// Resets the sub panel's drawn flag while the removed-card panel is showing.
				subPanel.setCompDrawed(false);
			}

		}

	}
}
