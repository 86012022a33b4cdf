/*
 * Shows the PTP client list for a node. draw looks up PtpClientListMessage and hands over to
 * super.draw only when it exists, and initialize casts that message and adds one
 * ViewPtpClientListPanel built from it.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewPtpClientListPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpClientListMessageWrapper;

public class PtpClientListRenderer extends AbstractRendererPanel
{
	private PtpClientListMessageWrapper messageData = null;

	@Override
	public void draw( INodeView aNodeView )
	{
		currentMessage = aNodeView.getMessageWrapperByMessageID( "PtpClientListMessage" );

		if( currentMessage != null )
		{
			super.draw( aNodeView );
		}
	}

	@Override
	protected void initialize()
	{
		messageData = ( PtpClientListMessageWrapper )currentMessage;
		super.add( new ViewPtpClientListPanel( nodeView, messageData ) );
	}
}
