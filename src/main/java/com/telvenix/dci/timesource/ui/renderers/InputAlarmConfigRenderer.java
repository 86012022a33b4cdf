/*
 * Shows the input alarm configuration of one node as a column of sub-panels. draw looks up the
 * InputAlarmConfigMessage wrapper and calls the base draw only when it exists. initialize then
 * reads that stored wrapper, adds the Los and Err panels, and adds the Ais panel between them only
 * for some AIDs.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.messagepanels.ViewInputAisAlarmConfigPanel;
import com.telvenix.dci.timesource.ui.messagepanels.ViewInputErrAlarmConfigPanel;
import com.telvenix.dci.timesource.ui.messagepanels.ViewInputLosAlarmConfigPanel;
import com.telvenix.dci.timesource.ui.wrappers.IInputAlarmConfigWrapper;

public class InputAlarmConfigRenderer extends AbstractRendererPanel
		implements IRenderer {

	private IInputAlarmConfigWrapper messageData;

	public InputAlarmConfigRenderer() {
		super();
	}

	/**
	 * Draw the view.
	 */
	public void draw(INodeView aNodeView) {
		// The wrapper is kept in the inherited currentMessage field, and initialize reads it from
		// there, so draw must set it before initialize runs.
		currentMessage = aNodeView.getMessageWrapperByMessageID("InputAlarmConfigMessage");
		// When the node has no such message, the base draw is skipped and this renderer builds
		// nothing.
		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	/**
	 * Setup the panel.
	 */
	protected void initialize() {
		messageData = (IInputAlarmConfigWrapper) currentMessage;
		super.add(new ViewInputLosAlarmConfigPanel(nodeView, messageData));
		// The Ais panel is added only when the AID starts with SPAN. For example, SPAN-1 gives
		// three panels in the order Los, Ais, Err, while any other AID gives just Los and Err.
		if (messageData.getAID().startsWith("SPAN")) {
			super.add(new ViewInputAisAlarmConfigPanel(nodeView, messageData));
		}
		super.add(new ViewInputErrAlarmConfigPanel(nodeView, messageData));
	}

}
