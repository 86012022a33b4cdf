/*
 * Confirmation dialog shown before changing PQL settings. The constructor fixes a warning title, a
 * 360 by 200 size and the message. Either execute method then shows the verifier panel, acting on
 * the current proxy or on one passed in.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class ConfigurePQLSettingsCommandVerifier extends AbstractCommandVerifier implements IVerifierCommand {
    private static final String TITLE = "Warning";
	private static final String ERRORMESSAGE = "You are about to configure the PQL settings of your unit.<br>This operation may impair network performance.";
	private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";
	
	public ConfigurePQLSettingsCommandVerifier() {
		super();
		title = TITLE;
		width = 360;
		height = 200;
		
		notificationMessage = ERRORMESSAGE;
		notificationMessage += ERRORQUESTION;
	}
	
	public void execute() { 
		useCurrentProxy = true;
		this.displayVerifierPanel(360, 200);
	}
	
	/**
	 * Stores the given proxy and clears useCurrentProxy so the panel acts on that proxy.
	 */
	public void execute(NodeProxy aProxy) {
		this.nodeProxy = aProxy;
		useCurrentProxy = false;
		this.displayVerifierPanel(360, 200);
	}
}
