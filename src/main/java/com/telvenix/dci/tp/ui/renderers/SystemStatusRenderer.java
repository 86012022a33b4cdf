/*
 * Shows a node's system status as an identifier picture panel followed by a ViewAlarmStatusPanel.
 * draw fetches the "SystemStatusMessage" wrapper and calls the base draw only when it exists.
 * initialize casts that wrapper to SystemStatusMessageWrapper and passes it, with the node view,
 * to the alarm status panel. This renderer offers no refresh control.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.TPIdentifierPicturePanel;
import com.telvenix.dci.tp.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.tp.ui.wrappers.SystemStatusMessageWrapper;

/*************************************************************************
 * Renderer panel to view system status data.
 * 
 *************************************************************************/
public class SystemStatusRenderer extends AbstractRendererPanel implements IRenderer {
	private SystemStatusMessageWrapper messageData;
	
	//***************************************************************************************************************************
	//  PUBLIC INTERFACE METHODS
	//***************************************************************************************************************************
	
	@Override
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemStatusMessage");
		
		if ( currentMessage != null) {
			super.draw( aNodeView );
		}
	}

	@Override
	protected void initialize() {
		messageData =  (SystemStatusMessageWrapper) currentMessage;
		
		// Added first, so the picture panel comes before the status panel in the container's child
		// order.
		super.add( new TPIdentifierPicturePanel() );
		super.add(new ViewAlarmStatusPanel(nodeView,messageData));
	}

}
