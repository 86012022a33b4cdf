package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewLicenseDetailsPanel;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewSystemInventoryPanel;
import com.telvenix.dci.ts3x50.ui.wrappers.ISystemInventoryWrapper;

/**
 * This class renders the SystemInventoryMessage.
 */
public class SystemInventoryRenderer extends AbstractRendererPanel implements IRenderer
{
	private ISystemInventoryWrapper messageData;
	
	/**
	 * 
	 * @see IRenderer#draw(INodeView)
	 */
	public void draw(INodeView aNodeView)
	{
		// Without a SystemInventoryMessage, super.draw is skipped, so initialize never runs with a
		// null wrapper.
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemInventoryMessage");
		
		if(currentMessage != null)
		{	
			super.draw(aNodeView);
		}
	}
	
	/**
	 * If the currentMessage is not null, then super.draw(...) will invoke this method.
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel
	 */
	protected void initialize()
	{
		//
		//	The super.draw(...) method already checked to make sure that the currentMessage
		// is not null.  Cast it to a typesafe reference and extract the information
		//	for rendering.
		//
		messageData = (ISystemInventoryWrapper)currentMessage;
		
		// Both panels read the same wrapper. Inventory is added before license details, which sets
		// their order on screen.
		super.add( new ViewSystemInventoryPanel( nodeView, messageData ) );

		super.add( new ViewLicenseDetailsPanel( nodeView, messageData ) );
	}
}
