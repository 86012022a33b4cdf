/*
 * Points the HelpSystem singleton at the help set in Help_PRR10.jar, selects its table-of-contents
 * topic and displays the help viewer.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.HelpSystem;

public class DisplayPRR10Help extends MenuCommand {

	@Override
	public void execute(){
		HelpSystem.getInstance().setHelpPathandContext("/help/Help_PRR10.jar!/Help_PRR10.hs", "help_prr10.");
		HelpSystem.getInstance().getHelpBroker().setCurrentID("table_of_contents_htm");
		HelpSystem.getInstance().getHelpBroker().setDisplayed(true);
	}


}
