/*
 * Adds a comm-module section to the advanced functions screen, built in getModuleSpecificPanel as
 * a titled area holding a single restart button. The restart command is paired with a verifier,
 * and the method also sets inherited restart and component-disable flags, the latter only when
 * RADIUS is enabled.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.IG11nCommand;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.uicommands.G11nCommandHolder;
import com.telvenix.dci.ssu2000.ui.uicommands.RestartModuleCommand;
import com.telvenix.dci.ssu2000.ui.verifiers.RestartModuleVerifier;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * Renderer class for comm module advanced functions
 */
public class CommsAdvancedFunctionsRenderer extends ModuleAdvancedFunctionsRenderer implements IRenderer {

	private final static String CUSTOM_TITLE = "Module Functions";
	/**
	 * One resource key, matching the one command built in getModuleSpecificPanel.
	 */
	private final static String[] CUSTOM_KEYS = {"renderers.advanced.comms.restart"};

	/**
	 * This method will render the module specific panel.
	 * @return the panel that renders the functions that are
	 * specific for the module. Return whatever you need here.
	 */
	public JPanel getModuleSpecificPanel() {
		IClickCommand restartModule = new RestartModuleCommand();
		IVerifierCommand restartModuleVerifier = new RestartModuleVerifier();
		// The restart command and its verifier are wrapped together with the node view, so the
		// button carries both.
		IG11nCommand lButtonCommands[] = {new G11nCommandHolder(restartModule, nodeView, restartModuleVerifier)};
		Action lOutActions[] = new Action[1];
		JPanel lControl= WidgetFactory.createControlPanel(CUSTOM_KEYS, lButtonCommands, lOutActions, null);
		JPanel lResult = WidgetFactory.createTitledWorkArea(CUSTOM_TITLE);
		lResult.setLayout(new FlowLayout(FlowLayout.LEADING));
		lResult.add(lControl);
		
		// These inherited flags are set as a side effect each time the panel is built; this method
		// only ever sets disableComponents to true.
		enableRestart = true;
		
		if(SynCraftConfig.isRadiusEnabled()) {
			disableComponents = true;
		}
		return lResult;
	}
}
