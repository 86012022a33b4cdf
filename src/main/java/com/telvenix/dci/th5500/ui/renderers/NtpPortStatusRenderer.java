/*
 * Shows the status and configuration of one NTP port in a renderer panel. draw looks up the node's
 * NtpPortStatusMessage and passes control to the base draw only when that message exists and its
 * drive card string is non-empty. Otherwise nothing is drawn. initialize casts the stored message
 * again, then stacks a header row followed by six NTP detail panels, each built from the same node
 * view and wrapper.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.messagepanels.ViewNtpAuthenticatePanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewNtpBladeCardPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewNtpBroadcastPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewNtpClientServerPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewNtpConfigurationPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewNtpPortSpeedPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewNtpPortStatusPanel;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
 * DCI Common systems Renderer 
 * <br> 
 * Renderer to show the status and configuration of an NTP port.
 * 
 */

public class NtpPortStatusRenderer extends AbstractRendererPanel implements
		IRenderer {
	/**
	 * Wrapper for the current message. It is set in draw before the base draw runs, and set again
	 * from currentMessage in initialize.
	 */
	private INtpPortStatusWrapper messageData;

	public void draw(INodeView aNodeView) {
		// Get the given message wrapper
		currentMessage = aNodeView
				.getMessageWrapperByMessageID("NtpPortStatusMessage");

		// Ensure valid message
		if (currentMessage != null) {
			// The cast is made here, before any panels exist, so the drive card check can run. An
			// empty drive card string leaves the renderer undrawn.
			messageData = (INtpPortStatusWrapper) currentMessage;
			if (messageData.getDriveCard().length() > 0)
				super.draw(aNodeView);
		}
		
	}

	/**
	 * Populate this renderer with the panels suitable to display the NTP
	 * port status contained in the given message.
	 */
	protected void initialize() {

		// Cast to proper message type
		messageData = (INtpPortStatusWrapper) currentMessage;
		
		// Header row: the alert notice sits on the left, a filler panel in the center, and the
		// blade card panel on the right. BorderLayout gives any extra width to the center filler.
		JPanel panel= new JPanel();
		panel.setLayout(new BorderLayout());

		// getPanel supplies the Swing panel held by the blade card view, so it can be placed in
		// the border layout.
		JPanel bladePanel= new ViewNtpBladeCardPanel(nodeView, messageData).getPanel();
		panel.add(alertPanel(), BorderLayout.WEST);
		panel.add(WidgetFactory.createNormalPanel(), BorderLayout.CENTER);
		panel.add(bladePanel, BorderLayout.EAST);
		super.add(panel);

		// The detail panels are added after the header row, in the order of these calls.
		super.add(new ViewNtpPortStatusPanel(nodeView, messageData));
		
		super.add(new ViewNtpPortSpeedPanel(nodeView, messageData));
		
		super.add(new ViewNtpAuthenticatePanel(nodeView, messageData));
		
		super.add(new ViewNtpBroadcastPanel(nodeView, messageData));
		
		super.add(new ViewNtpClientServerPanel(nodeView, messageData));
		
		super.add(new ViewNtpConfigurationPanel(nodeView, messageData));
		
		
	}
	
	/**
	 * @return panel with the notice about applying NTP changes
	 */
	private JPanel alertPanel()
	{
		// A title panel with an empty title that holds the notice label.
		JPanel pResult = WidgetFactory.createTitlePanel("");

		// The HTML markup lets a single JLabel show bold headings and, through the <P> tags, break
		// the notice across several lines.
		final String lbText = "<html> <FONT SIZE= 3> <B>ALERT :</B> For all changes " +
				"made in this<P>window to take effect, user must hit<P>the \"APPLY\" button under the NTP<P>Configuration menu shown below. <P><P><B>NOTE :</B> In order to not disrupt NTP service,<P>users should make all changes to<P>all menus first and hit \"APPLY\" only once.<P>Each execution of \"APPLY\" will cause the<P>NTP card to stop service for 30 seconds<P>as the card reconfigures to its new setting.";
		
		JLabel lb = new JLabel(lbText);
		pResult.add(lb);
		
		
		return pResult;
	}
}
