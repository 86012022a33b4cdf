package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewClearPortAlarmPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewOutputCardPortGroupStatusPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewOutputCardPortStatusPanel;
import com.telvenix.dci.th5500.ui.wrappers.IOutputPortStatusWrapper;

/**
 * 
 * SM Common development package.
 * <br> 
 * Renderer for output port Status 
 * <br> 
 *
 * 
 */

public class OutputPortStatusRenderer extends AbstractRendererPanel implements IRenderer
{
	private IOutputPortStatusWrapper messageData;

	/**
	 * Controla que paneles son necesarios para esta ventana.
	 */
    public void draw( INodeView aNodeView )
    {
        currentMessage =
                aNodeView.getMessageWrapperByMessageID( "OutputPortStatusMessage" );

        // Without an OutputPortStatusMessage wrapper the panel is not redrawn.
        if( currentMessage != null )
        {
            super.draw( aNodeView );
        }
        
    }
  
    /**
     * Populate this renderer with the panels suitable to display the each output
     * Card Port status contained in the given message.
     */
    protected void initialize()
    {
    	// Cast to proper message type
 		messageData = (IOutputPortStatusWrapper) currentMessage;
 		
 		// The 5 MHz layout shows the group panel in its 5 MHz edit form and the clear-alarm panel,
 		// with no per-port status panel.
 		String checkOutput = messageData.getOut5MHz();
 		
 		// This is a case-sensitive substring test. Any value containing "TRUE" selects the 5 MHz
 		// layout, but "true" does not.
 		if(checkOutput.indexOf("TRUE")>=0)
 		{
 			// Display the Output 5MHz Card Port Group
 			super.add( new ViewOutputCardPortGroupStatusPanel( nodeView,
 						messageData,"EditOutput5MHzCardPortGroupStatusPanel"));
 	
 			// Display the Edit Menu (Left,Right menu)
 			super.add( new ViewClearPortAlarmPanel( nodeView, messageData ));
 		}
 		else
 		{
 			// Display the Output Card Port Group
 			super.add( new ViewOutputCardPortGroupStatusPanel( nodeView, messageData));
 			
 			// Display the Edit Menu (Left,Right menu)
 			super.add( new ViewClearPortAlarmPanel( nodeView, messageData ));
 	
 			// Display the Output Card Port	
 			super.add( new ViewOutputCardPortStatusPanel( nodeView, messageData ));

 		}
    	
	
    }
}
