package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewCDMAAdvancedFrequencyPanel;
import com.telvenix.dci.ot21.ui.messagepanels.ViewCDMAConfigPanel;
import com.telvenix.dci.ot21.ui.wrappers.ICDMAConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class CDMAConfigRenderer extends AbstractRendererPanel implements IRenderer {

	private ICDMAConfigWrapper messageData;
    
	public CDMAConfigRenderer() {

	}

	/**
	 * Override the draw method so we can perform a double check that we have
	 * the correct message wrapper type.
	 */
	@Override
	public void draw(INodeView aNodeView)
	{
		// With no CDMAConfigMessage wrapper in the node view, drawing is skipped.
		currentMessage = aNodeView.getMessageWrapperByMessageID("CDMAConfigMessage");
		
		if(currentMessage != null)
		{ 
			super.draw(aNodeView);
		}
	}
	
	@Override
	protected void initialize()
	{
		// The wrapper must implement ICDMAConfigWrapper. A null scan status would throw at the
		// comparison below, and the SCANNING match ignores case.
		messageData = (ICDMAConfigWrapper)currentMessage;
		// The frequency panel is added before the configuration panel in both branches.
		super.add(new ViewCDMAAdvancedFrequencyPanel(nodeView, messageData));
		
		// While scanning, the configuration panel is shown read-only
		if(messageData.getScanStat().equalsIgnoreCase("SCANNING"))
			super.add(new ViewCDMAConfigPanel(nodeView, messageData, "ReadOnly"));
		else
			super.add(new ViewCDMAConfigPanel(nodeView, messageData));
	}
}
