/*
 * Assembles the advanced functions view for an NTP module by placing two sub-panels side by side
 * and registering three configuration commands. The constructor stores the ping wrapper and then
 * passes the node view to the inherited draw. getModuleSpecificPanel reads messageData, so that
 * field is assigned before draw is called. getModuleSpecificPanel builds a new panel on each call,
 * and setupCommands pairs each click command with a verifier before handing them to the parent.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.g11n.IG11nCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.renderers.AbstractAdvancedFunctionsRenderer;
import com.telvenix.dci.ssu2000.ui.uicommands.G11nCommandHolder;
import com.telvenix.dci.ssu2000.ui.uicommands.RestoreFactoryDefaultsCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.RestoreUserConfigurationCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.SaveUserConfigurationCommand;
import com.telvenix.dci.ssu2000.ui.verifiers.RestoreFactoryVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.RestoreUserVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.SaveUserVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputPingWrapper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * Advanced functions view for the NTP module.
 * 
 */
public class ViewNtpConfigurationPanel extends AbstractAdvancedFunctionsRenderer {

	private JPanel mainPanel;
	/**
	 * Wrapper shared by both sub-panels built in getModuleSpecificPanel.
	 */
	private INtpOutputPingWrapper messageData;

	/** Creates a ViewNtpConfigurationPanel
	 * @param aNodeView
	 *            the INodeView interface
	 * @param aMessage
	 *            the INtpOutputPingWrapper interface containing the SSU
	 *            message data */
	public ViewNtpConfigurationPanel(INodeView aNodeView, INtpOutputPingWrapper aMessage) {
		messageData = aMessage;
		INodeView nodeView = aNodeView;
		super.draw(nodeView);
	}

	/** @return the module specific panel */
	@Override
	public JPanel getModuleSpecificPanel() {
		// A new panel is created and stored on every call, replacing any earlier one held in
		// mainPanel.
		mainPanel = WidgetFactory.createNormalPanel();
		mainPanel.setLayout(new GridBagLayout());
		
		// One constraints object is reused for both cells; GridBagLayout copies the constraints
		// when a component is added, so changing gbc afterwards does not affect the first cell.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.5;
		// The functions panel sits in column 0 and stretches vertically to fill its cell; because
		// both cells have weightx 0.5, extra width is split evenly between the two columns.
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(new ViewNtpFunctionsPanel(nodeView, messageData).getPanel(), gbc);

		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 0.5;
		// The ping panel in column 1 keeps its preferred size instead of filling its cell.
		gbc.fill = GridBagConstraints.NONE;
		mainPanel.add(new ViewNtpPingPanel(nodeView, messageData).getPanel(), gbc);
		return mainPanel;
	}

	/**
	 * setup the commands for these advanced functions.
	 * @see com.telvenix.dci.ssu2000.ui.renderers.AbstractAdvancedFunctionsRenderer#setupCommands()
	 */
	@Override
	public void setupCommands() {
		// Factory default
		IClickCommand restoreFactory = new RestoreFactoryDefaultsCommand();
		// Save User
		IClickCommand saveUser = new SaveUserConfigurationCommand();
		// restore User
		IClickCommand restoreUser = new RestoreUserConfigurationCommand();

		IVerifierCommand restoreFactoryVerifier = new RestoreFactoryVerifier();
		IVerifierCommand saveUserVerifier = new SaveUserVerifier();
		IVerifierCommand restoreUserVerifier = new RestoreUserVerifier();

		// The array order sets the order in which setCommands receives the commands: save, restore
		// user, then restore factory; each holder binds one command, the node view and the
		// verifier that goes with it.
		IG11nCommand[] lCommands = {
				new G11nCommandHolder(saveUser, nodeView, saveUserVerifier),
				new G11nCommandHolder(restoreUser, nodeView, restoreUserVerifier),
				new G11nCommandHolder(restoreFactory, nodeView, restoreFactoryVerifier) };
		super.setCommands(lCommands);
	}

}
