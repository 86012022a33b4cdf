/*
 * Points the HelpSystem singleton at the help set in Help_TSG_3800.jar, selects its
 * table-of-contents topic and then displays the help viewer.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.HelpSystem;

public class DisplayTSG3800Help extends MenuCommand {

	@Override
	public void execute(){
		HelpSystem.getInstance().setHelpPathandContext("/help/Help_TSG_3800.jar!/Help_TSG_3800.hs", "help_tsg3800.");
		HelpSystem.getInstance().getHelpBroker().setCurrentID("table_of_contents_htm");
		HelpSystem.getInstance().getHelpBroker().setDisplayed(true);
	}


}
