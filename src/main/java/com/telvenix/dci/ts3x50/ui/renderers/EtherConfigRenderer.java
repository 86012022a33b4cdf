/*
 * Shows Ethernet configuration for a node as two panels, an administration panel and an element
 * panel, built from one EtherConfigMessage wrapper.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewEthernetAdministrationpanel;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewEthetnetElementPanel;
import com.telvenix.dci.ts3x50.ui.wrappers.IEtherConfigWrapper;

public class EtherConfigRenderer extends AbstractRendererPanel implements
		IRenderer {

	private IEtherConfigWrapper messageData;

	public EtherConfigRenderer() {

	}

	@Override
	public void draw(INodeView aNodeView) {
		// With no wrapper under that ID, draw does nothing and neither panel is created.
		currentMessage = aNodeView.getMessageWrapperByMessageID("EtherConfigMessage");
		if (currentMessage != null) {
			super.draw(aNodeView);
		}

	}

	@Override
	protected void initialize() {
		// Both panels share the same wrapper and are added administration first; the wrapper must
		// implement IEtherConfigWrapper or the cast throws.
		messageData = (IEtherConfigWrapper) currentMessage;
		super.add(new ViewEthernetAdministrationpanel(nodeView, messageData));
		super.add(new ViewEthetnetElementPanel(nodeView,messageData));

	}

}
