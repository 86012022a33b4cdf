/*
 * Renders a two-row panel of command buttons for a node. The top row holds zero-phase buttons for
 * clock A and clock B, and the bottom row holds save, restore-factory and restore-user
 * configuration buttons. Each command is set to apply to AID "ALL" and is wrapped in a
 * G11nCommandHolder together with the node view and a verifier. initialize() calls setupCommands()
 * first, so buttonCommands is filled before the configuration control panel is built from it.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.g11n.IG11nCommand;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.ssu2000.ui.uicommands.G11nCommandHolder;
import com.telvenix.dci.ssu2000.ui.uicommands.RestoreFactoryDefaultsCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.RestoreUserConfigurationCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.SaveUserConfigurationCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.ZeroPhaseCommand;
import com.telvenix.dci.ssu2000.ui.verifiers.RestoreFactoryVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.RestoreUserVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.SaveUserVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.ZeroClockAVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.ZeroClockBVerifier;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.Action;
import javax.swing.JPanel;

public class AdvancedFunctionsRenderer extends AbstractRendererPanel implements IRenderer {

	private static final String CONFIGURATION_TITLE = "Configuration Functions";
	/**
	 * Labels line up by index with buttonCommands: 0 is save, 1 is restore factory and 2 is
	 * restore user, the same order setupCommands builds them in.
	 */
	private static final String[] BUTTON_KEYS = { "renderers.advanced.save", "renderers.advanced.restore_factory", "renderers.advanced.restore_user" };
	private String helpKey = "renderers.advanced.help";
	private IMessageWrapper messageData = null;
	private String helpID;
	/**
	 * This array has three fixed slots, and setCommands never grows it, so any slot it does not
	 * fill stays null.
	 */
	private IG11nCommand[] buttonCommands = new IG11nCommand[3];
	private static final String CUSTOM_TITLE = "Zero Phase";
	private static final String[] CUSTOM_KEYS = { "renderers.advanced.system.clocka", "renderers.advanced.system.clockb" };

	public void setupCommands() {
		RestoreFactoryDefaultsCommand restoreFactory = new RestoreFactoryDefaultsCommand();
		restoreFactory.setAIDOverride("ALL");
		IVerifierCommand restoreFactoryVerifier = new RestoreFactoryVerifier();
		SaveUserConfigurationCommand saveUser = new SaveUserConfigurationCommand();
		saveUser.setAIDOverride("ALL");
		IVerifierCommand saveUserVerifier = new SaveUserVerifier();
		RestoreUserConfigurationCommand restoreUser = new RestoreUserConfigurationCommand();
		restoreUser.setAIDOverride("ALL");
		IVerifierCommand restoreUserVerifier = new RestoreUserVerifier();

		// This order matches BUTTON_KEYS: save, then restore factory, then restore user.
		IG11nCommand[] lCommands = { new G11nCommandHolder(saveUser, nodeView, saveUserVerifier),
				new G11nCommandHolder(restoreFactory, nodeView, restoreFactoryVerifier),
				new G11nCommandHolder(restoreUser, nodeView, restoreUserVerifier) };
		setCommands(lCommands);
	}

	/**
	 * No node message is looked up here, unlike in the status renderers; a new MessageWrapper is
	 * assigned before the base draw runs.
	 */
	public void draw(INodeView aNodeView) {
		currentMessage = new MessageWrapper();
		super.draw(aNodeView);
	}

	/**
	 * Builds the zero-phase row anew on each call, with one command and verifier for clock A and
	 * one for clock B, in the same order as CUSTOM_KEYS.
	 */
	public JPanel getModuleSpecificPanel() {
		ZeroPhaseCommand zeroClockA = new ZeroPhaseCommand();
		zeroClockA.setAIDOverride("ALL");
		zeroClockA.setClockA();
		IVerifierCommand zeroClockAVerifier = new ZeroClockAVerifier();
		ZeroPhaseCommand zeroClockB = new ZeroPhaseCommand();
		zeroClockB.setAIDOverride("ALL");
		zeroClockB.setClockB();
		IVerifierCommand zeroClockBVerifier = new ZeroClockBVerifier();

		IG11nCommand[] lButtonCommands = { new G11nCommandHolder(zeroClockA, nodeView, zeroClockAVerifier),
				new G11nCommandHolder(zeroClockB, nodeView, zeroClockBVerifier) };

		// One slot for each of the two zero-phase buttons.
		Action[] lOutActions = new Action[2];
		JPanel lControl = WidgetFactory.createControlPanel(CUSTOM_KEYS, lButtonCommands, lOutActions, null);

		JPanel lResult = WidgetFactory.createTitledWorkArea(CUSTOM_TITLE);
		lResult.setLayout(new FlowLayout(FlowLayout.LEADING));
		lResult.add(lControl);
		return lResult;
	}

	/**
	 * Copies by index up to the shorter length. For example, a five-element input fills only slots
	 * 0 to 2, while a two-element input sets slots 0 and 1 and leaves slot 2 as it was.
	 */
	public void setCommands(IG11nCommand[] commands) {
		int size = Math.min(commands.length, buttonCommands.length);
		for (int i = 0; i < size; i++) {
			buttonCommands[i] = commands[i];
		}
	}

	/**
	 * setupCommands must run first, because buttonCommands starts as three nulls and is passed to
	 * the configuration control panel below.
	 */
	protected void initialize() {
		setupCommands();

		JPanel mainArea = WidgetFactory.createNormalPanel();
		mainArea.setLayout(new GridLayout(2, 1));

		// This is the first GridLayout row; the configuration panel added next takes the second
		// row.
		mainArea.add(getModuleSpecificPanel());

		JPanel configPanel = WidgetFactory.createTitledWorkArea(CONFIGURATION_TITLE);
		configPanel.setLayout(new FlowLayout(FlowLayout.LEADING));

		Action[] lOutActions = new Action[3];

		configPanel.add(WidgetFactory.createControlPanel(BUTTON_KEYS, buttonCommands, lOutActions, null));
		mainArea.add(configPanel);

		super.add(mainArea);
	}

}
