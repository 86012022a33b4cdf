/*
 * Points the HelpSystem singleton at the help set in Help_PRS50.jar, selects its table-of-contents
 * topic and displays the help viewer.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.HelpSystem;

public class DisplayPRS50Help extends MenuCommand {

	@Override
	public void execute(){
		HelpSystem.getInstance().setHelpPathandContext("/help/Help_PRS50.jar!/Help_PRS50.hs", "help_prs50.");
		HelpSystem.getInstance().getHelpBroker().setCurrentID("table_of_contents_htm");
		HelpSystem.getInstance().getHelpBroker().setDisplayed(true);
	}


}
