/*
 * Points the HelpSystem singleton at the help set in Help_TimeHub.jar, selects its
 * table-of-contents topic and then displays the help viewer.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.HelpSystem;

public class DisplayTimeHubHelp extends MenuCommand {

	@Override
	public void execute(){
		HelpSystem.getInstance().setHelpPathandContext("/help/Help_TimeHub.jar!/Help_TimeHub.hs", "help_timehub.");
		HelpSystem.getInstance().getHelpBroker().setCurrentID("table_of_contents_htm");
		HelpSystem.getInstance().getHelpBroker().setDisplayed(true);
	}


}
