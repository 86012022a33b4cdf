/*
 * Shows input port configuration from the node's IInputPortConfigurationWrapper message as
 * general, signal and quality configuration panels followed by a refresh control, and draws
 * nothing when that message is absent.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.InputPortGeneralConfigPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.InputPortQualityConfigPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.InputPortSignalConfigPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;

public class InputPortConfigurationRenderer extends AbstractRendererPanel implements IRenderer {

	private IInputPortConfigurationWrapper messageData;
	
	public void draw(INodeView aNodeView) {
		
		currentMessage = aNodeView.getMessageWrapperByInterface("IInputPortConfigurationWrapper");
	
		if (currentMessage == null) {
			return;
		}
		
		super.draw(aNodeView);
	}	
	
	protected void initialize() {
		// The typed wrapper is kept in messageData and replaced on each initialize; all three
		// panels share this one wrapper.
		messageData = (IInputPortConfigurationWrapper) currentMessage;

		super.add(new InputPortGeneralConfigPanel(nodeView, messageData));
		super.add(new InputPortSignalConfigPanel(nodeView, messageData));
		super.add(new InputPortQualityConfigPanel(nodeView, messageData));
		
		super.add(new RefreshPanel(nodeView, currentMessage, "RefreshInputPortConfig"));
	}
	
}
