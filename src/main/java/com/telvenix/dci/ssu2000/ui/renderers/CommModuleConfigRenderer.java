/*
 * Builds the comm module configuration screen from five message wrappers fetched from the node
 * view: comm module config, ping, RADIUS server, firewall service and partition. draw keeps the
 * last seen reference for each wrapper and, on each call, makes the first one whose reference
 * changed the renderer's currentMessage before handing off to the base draw. initialize lays out
 * alarm elevation, TCP/IP and serial panels in a left column, adds a right column of RADIUS,
 * firewall and partition panels only when RADIUS is enabled, then adds the ping panel and a
 * refresh panel.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmElevationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.CommsPingPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.FirewallConfigurationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.RadiusConfigurationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.RadiusPartitionPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.SerialCommunicationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.TCPIPPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.CommModuleConfigMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.FirewallServiceMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;
import com.telvenix.dci.ssu2000.ui.wrappers.IPingMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.ISerialCommunication;
import com.telvenix.dci.ssu2000.ui.wrappers.ITCPIP;
import com.telvenix.dci.ssu2000.ui.wrappers.PartitionMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.RadiusServerMessageWrapper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * Class that draws the comm module configuration messages
 *
 */
public class CommModuleConfigRenderer extends AbstractRendererPanel implements IRenderer, ISSU2000 {

	/**
	 * Each curr/prev pair holds the wrapper fetched on the latest draw call and the one last
	 * chosen; comparison is by reference, so a new wrapper object counts as a change even if its
	 * contents are equal.
	 */
	private IPingMessageWrapper						currPingMessage			= null;
	private IPingMessageWrapper						prevPingMessage			= null;
	private CommModuleConfigMessageWrapper			prevCommsMessage		= null;
	private CommModuleConfigMessageWrapper			currCommsMessage		= null;
	private RadiusServerMessageWrapper				currRadiusServerMessage	= null;
	private RadiusServerMessageWrapper				prevRadiusServerMessage	= null;
	private FirewallServiceMessageWrapper			prevFirewallMessage		= null;
	private FirewallServiceMessageWrapper			currFirewallMessage		= null;
	private PartitionMessageWrapper					currPartitionMessage	= null;
	private PartitionMessageWrapper					prevPartitionMessage	= null;

	/**
	 * This method will be called by the owner of the renderer to inform the renderer
	 * that the data has changed. The renderer should then alter it's internal state
	 * and update the GUI.
	 * @param aNodeView the view that we are working for.
	 */
	public void draw(INodeView aNodeView) {
		// All five lookups run on every call, so the curr fields are up to date when initialize
		// reads them; each cast throws if the ID maps to a wrapper of another type.
		currCommsMessage = ((CommModuleConfigMessageWrapper) aNodeView.getMessageWrapperByMessageID("CommModuleConfigMessage"));
		currPingMessage = ((IPingMessageWrapper) aNodeView.getMessageWrapperByMessageID("PingMessage"));
		currRadiusServerMessage = (RadiusServerMessageWrapper)aNodeView.getMessageWrapperByMessageID("RadiusServerMessage");
		currFirewallMessage = (FirewallServiceMessageWrapper)aNodeView.getMessageWrapperByMessageID("FirewallServiceMessage");
		currPartitionMessage = (PartitionMessageWrapper)aNodeView.getMessageWrapperByMessageID("PartitionMessage");

		// Only the first changed wrapper, in the order comms, ping, RADIUS, firewall, partition,
		// is taken per call; if comms and ping both change, comms is chosen now and ping on the
		// next call, because its prev still differs.
		if (currCommsMessage != prevCommsMessage) {
			prevCommsMessage = currCommsMessage;
			currentMessage = currCommsMessage;
		} else if (currPingMessage != prevPingMessage) {
			prevPingMessage = currPingMessage;
			currentMessage = currPingMessage;
		} else if (currRadiusServerMessage != prevRadiusServerMessage) {
			prevRadiusServerMessage = currRadiusServerMessage;
			currentMessage = currRadiusServerMessage;
		} else if (currFirewallMessage != prevFirewallMessage) {
			prevFirewallMessage = currFirewallMessage;
			currentMessage = currFirewallMessage;
		} else if (currPartitionMessage != prevPartitionMessage) {
			prevPartitionMessage = currPartitionMessage;
			currentMessage = currPartitionMessage;
		}

		// When nothing changed, currentMessage keeps its earlier value and the base draw still
		// runs; when the chosen wrapper has become null, nothing is drawn.
		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	/**
	 * The method responsible for instantiating and laying out all components within
	 * the renderer, it will be called only once during the lifetime of the renderer;
	 * typically from the constructor.
	 *
	 */
	protected void initialize() {
		// Add new message panels here
		IAlarmElevation alarmMessage = currCommsMessage;
		// The comm config wrapper is assigned to these interface types without a cast, so its
		// class implements IAlarmElevation, ITCPIP and ISerialCommunication.
		ITCPIP tcpipMessage = currCommsMessage;
		ISerialCommunication serialComMessage = currCommsMessage;
		IPingMessageWrapper pingMessage = currPingMessage;

		JPanel mainPanel = WidgetFactory.createNormalPanel();
		// One row, two columns: the left holds the comm panels and the right the RADIUS group,
		// when it exists.
		mainPanel.setLayout(new GridLayout(1, 2));

		// Add the alarm elevation and tcpip panels should be the first two,otherwise the view decorators might not work as expected.
		JPanel oldPanel = WidgetFactory.createNormalPanel();
		GridBagLayout gbl = new GridBagLayout();
		oldPanel.setLayout(gbl);

		// Rows 0 to 2 stack alarm elevation, TCP/IP and serial panels in one column, each filling
		// its cell in both directions.
		JPanel alarmElevationPanel = new AlarmElevationPanel(nodeView, alarmMessage).getPanel();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0; gbc.gridy = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(alarmElevationPanel, gbc);
		oldPanel.add(alarmElevationPanel);

		JPanel tcpIPPanel = new TCPIPPanel(nodeView, tcpipMessage).getPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0; gbc.gridy = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(tcpIPPanel, gbc);
		oldPanel.add(tcpIPPanel);

		JPanel serialCommPanel = new SerialCommunicationPanel(nodeView, serialComMessage).getPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0; gbc.gridy = 2;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(serialCommPanel, gbc);
		oldPanel.add(serialCommPanel);
		
		// CommsPingPanel is itself a JPanel, so it is used directly rather than through getPanel.
		JPanel commsPingPanel = new CommsPingPanel(nodeView, pingMessage);
		
		mainPanel.add(oldPanel);
		
		// Without RADIUS enabled, mainPanel holds only the left column.
		if(SynCraftConfig.isRadiusEnabled()) {
			JPanel newPanel = WidgetFactory.createNormalPanel();
			newPanel.setLayout(gbl);

			JPanel radiusPanel = new RadiusConfigurationPanel(nodeView, currRadiusServerMessage).getPanel();
			gbc = new GridBagConstraints();
			gbc.gridx = 0; gbc.gridy = 0;
			gbc.fill = GridBagConstraints.BOTH;
			gbl.setConstraints(radiusPanel, gbc);
			newPanel.add(radiusPanel);

			JPanel firewallPanel = new FirewallConfigurationPanel(nodeView, currFirewallMessage).getPanel();
			gbc = new GridBagConstraints();
			gbc.gridx = 0; gbc.gridy = 1;
			gbc.fill = GridBagConstraints.BOTH;
			gbl.setConstraints(firewallPanel, gbc);
			newPanel.add(firewallPanel);
			
			JPanel partitionPanel = new RadiusPartitionPanel(nodeView, currPartitionMessage, "EditPartitionConfigurationPanel").getPanel();
			gbc = new GridBagConstraints();
			gbc.gridx = 0; gbc.gridy = 2;
			gbc.fill = GridBagConstraints.BOTH;
			gbl.setConstraints(partitionPanel, gbc);
			newPanel.add(partitionPanel);
			
			mainPanel.add(newPanel);
		}
		
		super.add(mainPanel);
		
		super.add(commsPingPanel);
		// RefreshPanel receives whichever wrapper draw chose last, not necessarily the comm config
		// wrapper.
		super.add(new RefreshPanel(nodeView, currentMessage, "RefreshCommModuleConfig"));
	}

}
