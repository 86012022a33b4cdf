package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewSystemInventoryPanel;
import com.telvenix.dci.th5500.ui.wrappers.SystemInventoryMessageWrapper;

/**
 *
 * Handles the display of the System Inventory for the time hub system
 * Extends AbstractRendererPanel which allows the creation of individual components and group them together
 *
 */
public class SystemInventoryRenderer extends AbstractRendererPanel implements IRenderer, ITIMEHUB5500
{
	/**
	 * Message Data Wrapper
	 */
	private SystemInventoryMessageWrapper messageData;
	
	/**
	 * Displays the system inventory for this particular node.
	 * Gets the correct messageData wrapper for a view
	 * Individual components are formed  by extending the AbstractRendererPanel
	 */

	public void draw(INodeView aNodeView)
	{
		// Drawing is skipped until the node holds a "SystemInventoryMessage" wrapper.
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemInventoryMessage");
        
		if (currentMessage != null) super.draw(aNodeView);
	}

	/**
	 * Initializes the individual panel which is also grouped together
	 */

	protected void initialize()
	{
		// This cast needs the wrapper found in draw to be a SystemInventoryMessageWrapper.
		messageData = (SystemInventoryMessageWrapper)currentMessage;
		//Display the panel representing the SystemInventory labels
		super.add(new ViewSystemInventoryPanel(nodeView, messageData));
	}
}
