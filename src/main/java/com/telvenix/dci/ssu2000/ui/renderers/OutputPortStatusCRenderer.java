/*
 * Shows the output port status variant drawn by OutputPortCPanel, followed by a refresh panel.
 * draw picks the wrapper the node view returns for the IOutputPort interface, not one found by
 * message ID, and does nothing when there is none.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.OutputPortCPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputPort;

public class OutputPortStatusCRenderer extends AbstractRendererPanel implements IRenderer
{
    @Override
	public void draw( INodeView aNodeView )
    {
        currentMessage = aNodeView.getMessageWrapperByInterface( "IOutputPort" );

        if( currentMessage == null )
            return;

        super.draw( aNodeView );
    }

    @Override
    protected void initialize()
    {
        IOutputPort moduleConfigMessage = ( IOutputPort )currentMessage;
        super.add( new OutputPortCPanel( nodeView, moduleConfigMessage ) );
        // The refresh panel gets the same wrapper and the RefreshOutputPortConfig command name,
        // which the other two output port renderers here also use.
        super.add( new RefreshPanel( nodeView, currentMessage, "RefreshOutputPortConfig" ) );
    }
}
