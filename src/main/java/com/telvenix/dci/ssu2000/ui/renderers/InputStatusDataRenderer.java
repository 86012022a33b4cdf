/*
 * Shows an input module's status. draw looks up the node's input module status wrapper and, when
 * one is found, makes it the current message and passes the stored node view to the inherited
 * draw. initialize then either draws the shared sub panel or, when the card status is empty or
 * RMVD, adds a removed-card panel. refreshContents re-adds that same sub panel.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.messagepanels.InputStatusDataRendererSubPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.RemoveCardPanel;

import javax.swing.JComponent;

public class InputStatusDataRenderer extends AbstractRendererPanel implements
		IRenderer, IPanel, ISSU2000 {
	// Declared Variables
	private INodeView nodeView;

	private IMessageWrapper messageWrapper = null;

	private InputStatusDataRendererSubPanel subPanel = null;

	/**
	 * Constructor for InputStatusDataRenderer.
	 */
	public InputStatusDataRenderer() {
		super();
	}

	/**
	 * Method draw.
	 * 
	 * @param aNodeView
	 */
	public void draw(INodeView aNodeView) {
		// Only the first node view is kept, so later draws with another view still render against
		// it.
		if (nodeView == null) {
			nodeView = aNodeView;
		}
		if (subPanel == null) {
			subPanel = new InputStatusDataRendererSubPanel(this);

		}
		// When no status wrapper is found, nothing is drawn and currentMessage keeps whatever it
		// held before.
		messageWrapper = aNodeView
				.getMessageWrapperByInterface("IInputModuleStatusWrapper");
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

		// A status of "RMVD" or "" takes the else branch, and any other value draws the sub panel.
		if (!currentMessage.getString("Status").equals("")
				&& !currentMessage.getString("Status").equals("RMVD"))
			{			

			subPanel.draw();
		}

		else {

			super.add(new RemoveCardPanel(nodeView, currentMessage));

			if (subPanel != null) {

				subPanel.setCompDrawed(false);
			}

		}

	}
}
