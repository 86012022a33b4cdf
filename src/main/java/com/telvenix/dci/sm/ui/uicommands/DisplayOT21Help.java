/*
 * Points the HelpSystem singleton at the help set in Help_OT21.jar, selects its table-of-contents
 * topic and displays the help viewer.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.HelpSystem;

public class DisplayOT21Help extends MenuCommand {

	@Override
	public void execute(){
		HelpSystem.getInstance().setHelpPathandContext("/help/Help_OT21.jar!/Help_OT21.hs", "help_ot21.");
		HelpSystem.getInstance().getHelpBroker().setCurrentID("table_of_contents_htm");
		HelpSystem.getInstance().getHelpBroker().setDisplayed(true);
	}


}
