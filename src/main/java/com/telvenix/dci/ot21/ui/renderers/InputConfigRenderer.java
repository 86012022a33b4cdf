/*
 * Shows a node's input configuration in the standard layout. draw fetches the InputConfigMessage
 * wrapper from the node view and calls super.draw only when one exists. initialize turns that
 * wrapper into a ViewInputSSUConfigPanel.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewInputSSUConfigPanel;
import com.telvenix.dci.ot21.ui.wrappers.InputConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class InputConfigRenderer extends AbstractRendererPanel
implements IRenderer {

	private InputConfigMessageWrapper messageData;
	private static final String BYPASS_INPUT = "BYPASSED";

	public InputConfigRenderer() {
		super();
	}

	public void draw(INodeView aNodeView) {

		currentMessage =
			aNodeView.getMessageWrapperByMessageID("InputConfigMessage");
		if (currentMessage != null) {
			super.draw(aNodeView);
		}

	}

	protected void initialize() {

		// The cast assumes the wrapper stored under that ID is an InputConfigMessageWrapper;
		// initialize depends on draw having set currentMessage first.
		messageData = (InputConfigMessageWrapper) currentMessage;
		messageData.getEnabled();
		super.add(new ViewInputSSUConfigPanel(this.nodeView, messageData));

	}

}
