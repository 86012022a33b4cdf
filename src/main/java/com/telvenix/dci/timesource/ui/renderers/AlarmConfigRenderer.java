/*
 * Renders the alarm configuration page from the node's "AlarmConfigMessage" wrapper by stacking a
 * general alarm panel and a GPS alarm panel.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.messagepanels.ViewAlarmConfigPanel;
import com.telvenix.dci.timesource.ui.messagepanels.ViewAlarmGPSConfigPanel;
import com.telvenix.dci.timesource.ui.wrappers.IAlarmConfigWrapper;

public class AlarmConfigRenderer extends AbstractRendererPanel implements IRenderer
{
  
	private IAlarmConfigWrapper messageData;
	
	public AlarmConfigRenderer()
	{
		super();
	}
	
	@Override
	public void draw(INodeView aNodeView)
	{
	        // The base class draws only when a wrapper is found; with none, nothing is drawn and
	        // currentMessage is left null.
	        currentMessage = aNodeView.getMessageWrapperByMessageID("AlarmConfigMessage");
//Setting to what ever message the  node has here.
	        if(currentMessage!= null)  // check if the message is not null
	        {
	            super.draw(aNodeView);
	        }
	}
	
	@Override
	protected  void initialize()
	{
		// Relies on the currentMessage that draw looked up. The cast throws ClassCastException if
		// that wrapper does not implement IAlarmConfigWrapper, and both panels share the one
		// wrapper.
		messageData = (IAlarmConfigWrapper)currentMessage;
		super.add(new ViewAlarmConfigPanel(nodeView,messageData));
		super.add(new ViewAlarmGPSConfigPanel(nodeView,messageData));	
	}
}
