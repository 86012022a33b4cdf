package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.NTPOptionPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.INTPConfigMessageWrapper;

/**
 * This class is responsible for rendering the view when the user clicks on the
 * leaf node representing 'NTP Configuration'. It draws the NTP option panel
 * and a refresh panel.
 */
public class NTPRenderer extends AbstractRendererPanel implements IRenderer {

	/**
	 * Creates an instance of NTPRenderer
	 */
	public NTPRenderer() {
		super();
	}

	/**
	 * Draws the panel once the NTP configuration message is available.
	 * 
	 * @param aNodeView
	 *            is an instance of NodeView
	 */
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView
				.getMessageWrapperByInterface("INTPConfigMessageWrapper");

		// Nothing is drawn until the NTP configuration message exists, and initialize relies on
		// currentMessage being set here.
		if (currentMessage != null)
			super.draw(aNodeView);
	}

	/**
	 * method to create NTPOptionPanel and add its panel to the JPanel
	 */
	protected void initialize() {
		INTPConfigMessageWrapper lNTPWrapper = (INTPConfigMessageWrapper) currentMessage;
		// Only the option panel's getPanel() component is added, and it goes ahead of the refresh
		// panel.
		super.add(new NTPOptionPanel(nodeView, lNTPWrapper).getPanel());

		super.add(new RefreshPanel(nodeView, currentMessage,
				"RefreshNTPConfig"));
	}
}
