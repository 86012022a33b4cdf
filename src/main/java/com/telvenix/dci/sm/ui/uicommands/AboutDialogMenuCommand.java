package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.HelpAboutDialog;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
 * 
 * 
 *         Implementation of {@link MenuCommand#execute()}. The command here
 *         executes a simple About pane.
 * 
 */
public class AboutDialogMenuCommand extends MenuCommand {
	// Copyright String
	private static final String DIALOG_COPYRIGHT = G11nFactory
	.getPhrase("dialogs.about.copyright");
	
	private static final String VERSION_TEXT = G11nFactory
			.getPhrase("dialogs.about.version");
	
	// About
	private static final String TITLE = G11nFactory
			.getPhrase("dialogs.about.title");

	private IInterfaceManager manager = null;

	public AboutDialogMenuCommand(IInterfaceManager aUtility) {
		this.manager = aUtility;
	}

	@SuppressWarnings("unused")
	private JPanel makeTextPanel() {
		JPanel lDialogText = WidgetFactory.createNormalPanel();
		// BoxLayout on the Y axis stacks the labels top to bottom in the order they are added.
		BoxLayout lLayout = new BoxLayout(lDialogText, BoxLayout.Y_AXIS);
		lDialogText.setLayout(lLayout);
		lDialogText.setOpaque(false);
		String aname = "Acme SynCraft";
		JLabel lLabel = WidgetFactory.createBoldLabel(aname);
		// BoxLayout places each child by its own alignmentX, so every label is set to
		// CENTER_ALIGNMENT before it is added; otherwise it would keep JLabel's left default.
		lLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		lDialogText.add(lLabel);		
		lLabel = WidgetFactory.createNormalLabel(DIALOG_COPYRIGHT);
		lLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		lDialogText.add(lLabel);
		// Separator
		lLabel = WidgetFactory.createNormalLabel(" ");
		lLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		lDialogText.add(lLabel);
		// Version

		lLabel = WidgetFactory.createNormalLabel(VERSION_TEXT + " " + SynCraftConfig.VERSION());
		lLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		lDialogText.add(lLabel);
		return lDialogText;
	}

	/**
	 * Execute a simple "About" pane
	 */
	@Override
	public void execute() {
		// A new dialog is built on every call, so each menu click opens its own instance.
		HelpAboutDialog dialog=new HelpAboutDialog(manager);
		dialog.setVisible(true);
	}
}
