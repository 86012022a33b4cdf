/*
 * Points the HelpSystem singleton at the help set in Help_SSU2000.jar, selects its
 * table-of-contents topic and then displays the help viewer.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.HelpSystem;

public class DisplaySSU2000Help extends MenuCommand {

	@Override
	public void execute(){
		HelpSystem.getInstance().setHelpPathandContext("/help/Help_SSU2000.jar!/Help_SSU2000.hs", "help_ssu2000.");
		HelpSystem.getInstance().getHelpBroker().setCurrentID("table_of_contents_htm");
		HelpSystem.getInstance().getHelpBroker().setDisplayed(true);
	}


}
