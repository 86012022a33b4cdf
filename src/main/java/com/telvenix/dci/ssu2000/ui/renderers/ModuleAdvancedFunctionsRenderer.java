/*
 * Builds the advanced-functions view for a module. setupCommands wraps the save, restore-user and
 * restore-factory click commands with their verifiers and the inherited nodeView in
 * G11nCommandHolder objects, then registers them through setCommands. getModuleSpecificPanel
 * builds the restart-module button the same way and places its control panel inside a titled work
 * area.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.g11n.IG11nCommand;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.uicommands.G11nCommandHolder;
import com.telvenix.dci.ssu2000.ui.uicommands.RestartModuleCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.RestoreFactoryDefaultsCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.RestoreUserConfigurationCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.SaveUserConfigurationCommand;
import com.telvenix.dci.ssu2000.ui.verifiers.RestartModuleVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.RestoreFactoryVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.RestoreUserVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.SaveUserVerifier;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * Displays the advanced functions of a module.
 */
public class ModuleAdvancedFunctionsRenderer extends
		AbstractAdvancedFunctionsRenderer implements IRenderer {
	/**
	 * Title of the module functions area.
	 */
	private static final String CUSTOM_TITLE = "Module Functions";

	/**
	 * Its single key is passed to createControlPanel together with the single restart command
	 * built in getModuleSpecificPanel.
	 */
	private static final String[] CUSTOM_KEYS = { "renderers.advanced.restart" };

	/**
	 * Creates the save, restore and factory-default commands.
	 */
	public void setupCommands() {
		// New command objects are created on every call, so nothing is shared between calls.
		IClickCommand restoreFactory = new RestoreFactoryDefaultsCommand();
		IClickCommand saveUser = new SaveUserConfigurationCommand();
		IClickCommand restoreUser = new RestoreUserConfigurationCommand();

		// Each verifier goes into the same G11nCommandHolder as the command of the same kind.
		IVerifierCommand restoreFactoryVerifier = new RestoreFactoryVerifier();
		IVerifierCommand saveUserVerifier = new SaveUserVerifier();
		IVerifierCommand restoreUserVerifier = new RestoreUserVerifier();

		// Each command paired with its verifier
		IG11nCommand[] lCommands = new IG11nCommand[] {
				new G11nCommandHolder(saveUser, nodeView, saveUserVerifier),
				new G11nCommandHolder(restoreUser, nodeView, restoreUserVerifier),
				new G11nCommandHolder(restoreFactory, nodeView,
						restoreFactoryVerifier), };
		// Register the commands with the parent
		super.setCommands(lCommands);
	}

	/**
	 * Builds the panel holding the restart module button.
	 */
	public JPanel getModuleSpecificPanel() {
		// The restart command and its verifier are also built fresh on each call to this method.
		IClickCommand restartModule = new RestartModuleCommand();
		IVerifierCommand restartModuleVerifier = new RestartModuleVerifier();
		// Restart command paired with its verifier
		IG11nCommand[] lButtons = new IG11nCommand[] { new G11nCommandHolder(
				restartModule, nodeView, restartModuleVerifier), };

		// This two-slot array is handed to createControlPanel, and this method does not read it
		// afterwards.
		Action[] lOutActions = new Action[2];
		JPanel lControl = WidgetFactory.createControlPanel(CUSTOM_KEYS,
				lButtons, lOutActions, null);

		// The leading-aligned FlowLayout keeps the control panel at its preferred size at the
		// leading edge of the titled area.
		JPanel lResult = WidgetFactory.createTitledWorkArea(CUSTOM_TITLE);
		lResult.setLayout(new FlowLayout(FlowLayout.LEADING));
		lResult.add(lControl);

		return lResult;
	}
}
