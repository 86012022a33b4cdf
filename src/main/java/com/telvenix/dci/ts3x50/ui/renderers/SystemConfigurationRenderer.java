package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.CurrentReferencePanel;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewEPRTCPanel;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewSystemDateTimePanel;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewSystemIdentificationPanel;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewTodFormatPanel;
import com.telvenix.dci.ts3x50.ui.wrappers.ISystemConfigWrapper;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

/**
 * The SystemConfigurationRenderer provides the view of a Node's SystemConfigMessage.
 */
public class SystemConfigurationRenderer extends AbstractRendererPanel implements IRenderer
{
	/**
	 * Assigned from currentMessage on each initialize, so it only holds the current wrapper after
	 * super.draw has run.
	 */
	private ISystemConfigWrapper messageData;
	/**
	 * Created once per renderer and reused on every initialize, while the other panels are built
	 * anew each time.
	 */
	private CurrentReferencePanel curr_ref = new CurrentReferencePanel();
	
	/**
	 * 
	 * @see IRenderer#draw(INodeView)
	 */
	public void draw(INodeView aNodeView)
	{
		// Without a SystemConfigMessage, super.draw is skipped, so initialize never runs with a
		// null message.
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemConfigMessage");
		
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
		messageData = (ISystemConfigWrapper)currentMessage;
		
		JPanel panel = new JPanel();
		JPanel panel1 =  new JPanel();
		JPanel refPanel = new JPanel();
		
		panel.setLayout(new BorderLayout());
		panel1.setLayout(new BorderLayout());
		
		JPanel tmpPanel = new ViewSystemDateTimePanel( nodeView, messageData ).getPanel();
		panel.add( tmpPanel, BorderLayout.WEST );
		
		tmpPanel = new ViewSystemIdentificationPanel( nodeView, messageData ).getPanel();
		panel.add( tmpPanel, BorderLayout.EAST );
				
		// In the EPRTC build, the EPRTC panel and the time of day format panel share one row.
		// Otherwise the format panel sits alone at the south edge.
		if ( SynCraftConfig.isEPRTCVersion() ) {
		JPanel eprtcPanel = new ViewEPRTCPanel( nodeView, messageData ).getPanel();
		panel1.add( eprtcPanel, BorderLayout.WEST );
		
		tmpPanel = new ViewTodFormatPanel( nodeView, messageData ).getPanel();
		panel1.add( tmpPanel, BorderLayout.EAST );
		}
		
		else {
			tmpPanel = new ViewTodFormatPanel( nodeView, messageData ).getPanel();
			panel1.add( tmpPanel, BorderLayout.SOUTH );
		}
		
		refPanel.setBackground(Color.WHITE);		
		refPanel.add(curr_ref.createPanel(messageData, nodeView), BorderLayout.EAST);
		// The order of these adds sets the order on screen: the date and identification row, then
		// the format row, then the reference panel.
		super.add(panel);
		super.add(panel1);
		super.add(refPanel);
	}
}
