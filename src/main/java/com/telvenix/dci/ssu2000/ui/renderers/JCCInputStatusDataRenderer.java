package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.messagepanels.JCCInputStatusDataRendererSubPanel;

import javax.swing.JComponent;

/**
 * This is the renderer for the input module status data. It creates the
 * subpanel when the draw method is called, and sets it by calling super.draw.
 * refreshContents adds the subPanel to it. This class implements IRenderer,
 * IPanel (from UI) interfaces, as well as ISSU2000 interface from SSU2000 module
 * 
 */
public class JCCInputStatusDataRenderer extends AbstractRendererPanel implements
		IRenderer, IPanel, ISSU2000 {
	// Declared Variables
	private INodeView nodeView;

	private IMessageWrapper messageWrapper = null;

	private JCCInputStatusDataRendererSubPanel subPanel = null;

	/**
	 * Constructor for JCCInputStatusDataRenderer.
	 */
	public JCCInputStatusDataRenderer() {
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
		// The sub panel is built once and reused across draws.
		if (subPanel == null) {
			subPanel = new JCCInputStatusDataRendererSubPanel(this);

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
	 */
	public void initialize() {		

			// The sub panel is always drawn, whatever the module's Status is.
			subPanel.draw();
		
	}

	
}
