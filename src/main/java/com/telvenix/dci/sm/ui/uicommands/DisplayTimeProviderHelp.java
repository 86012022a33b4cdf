/*
 * Points the HelpSystem singleton at the help set in Help_TimeProvider.jar, selects its
 * table-of-contents topic and then displays the help viewer.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.HelpSystem;

public class DisplayTimeProviderHelp extends MenuCommand {

	@Override
	public void execute(){
		HelpSystem.getInstance().setHelpPathandContext("/help/Help_TimeProvider.jar!/Help_TimeProvider.hs", "help_tp.");
		HelpSystem.getInstance().getHelpBroker().setCurrentID("table_of_contents_htm");
		HelpSystem.getInstance().getHelpBroker().setDisplayed(true);
	}


}
