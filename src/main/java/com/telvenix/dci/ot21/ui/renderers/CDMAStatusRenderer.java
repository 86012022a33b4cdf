/*
 * Draws CDMA status for a node view. draw first gives the view a CDMAStatusClickCommand when it
 * still has a NullCommand, then looks up the CDMAStatusMessage wrapper and draws only if one
 * exists. initialize adds a sub-status panel and an alarm status panel, both built from that same
 * wrapper.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.ot21.ui.messagepanels.ViewCDMASubStatusPanel;
import com.telvenix.dci.ot21.ui.uicommands.CDMAStatusClickCommand;
import com.telvenix.dci.ot21.ui.wrappers.IAlarmStatusWrapper;
import com.telvenix.dci.ot21.ui.wrappers.ICDMAStatusWrapper;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.NullCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

public class CDMAStatusRenderer extends AbstractRendererPanel implements IRenderer, IOT21 {

	private ICDMAStatusWrapper messageData;

	public CDMAStatusRenderer() {
	}

	/**
	 * Override the draw method so we can perform a double check that we have
	 * the correct message wrapper type.
	 */
	@Override
	public void draw(INodeView aNodeView)
	{
		if (aNodeView != null) 
		{
			// Only a NullCommand placeholder is replaced, so a click command set elsewhere is
			// kept; the swap happens even when no status message is available yet.
			if (aNodeView.getClickCommand() instanceof NullCommand) 
			{
				IClickCommand executeCommand = new CDMAStatusClickCommand();
				aNodeView.setClickCommand(executeCommand);
	    	}
		}
		
		currentMessage = aNodeView.getMessageWrapperByMessageID("CDMAStatusMessage");
			
		if(currentMessage != null)
		{ 
			super.draw(aNodeView);
		}
	}
	
	@Override
	protected void initialize()
	{
		messageData = (ICDMAStatusWrapper)currentMessage;
		
		super.add(new ViewCDMASubStatusPanel(nodeView, messageData));
		// The same object is cast to IAlarmStatusWrapper here, so the wrapper has to implement
		// both interfaces or a ClassCastException follows.
		super.add(new ViewAlarmStatusPanel(nodeView, (IAlarmStatusWrapper)messageData));
	}
	

}
