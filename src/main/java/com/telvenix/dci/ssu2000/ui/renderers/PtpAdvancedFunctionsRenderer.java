/*
 * Opens the PTP advanced functions view for the node's PtpOutputPingMessage. Unlike the panel
 * renderers here, draw calls initialize itself rather than super.draw, after saving the view in
 * this class's own nodeView field. initialize casts the message and passes both to a new
 * ViewPtpAdvancedFunctionsPanel.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewPtpAdvancedFunctionsPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputPingMessageWrapper;

public class PtpAdvancedFunctionsRenderer extends AbstractRendererPanel
{
	private PtpOutputPingMessageWrapper messageData;
	private INodeView nodeView;
	
    @Override
	public void draw( INodeView aNodeView )
    {
    	nodeView = aNodeView;
        this.currentMessage = aNodeView.getMessageWrapperByMessageID( "PtpOutputPingMessage" );
        if( this.currentMessage == null )
            return;
        initialize();
    }

    @Override
    protected void initialize()
    {
    	messageData = ( PtpOutputPingMessageWrapper )this.currentMessage;
    	new ViewPtpAdvancedFunctionsPanel( this.nodeView, messageData );
    }
}
