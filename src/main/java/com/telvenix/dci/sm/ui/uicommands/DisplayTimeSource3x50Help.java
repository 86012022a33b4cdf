/*
 * Points the HelpSystem singleton at the help set in Help_TimeSource_3x50.jar, selects its
 * table-of-contents topic and then displays the help viewer.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.HelpSystem;

public class DisplayTimeSource3x50Help extends MenuCommand {

	@Override
	public void execute(){
		HelpSystem.getInstance().setHelpPathandContext("/help/Help_TimeSource_3x50.jar!/Help_TimeSource_3x50.hs", "help_timesource3x50.");
		HelpSystem.getInstance().getHelpBroker().setCurrentID("table_of_contents_htm");
		HelpSystem.getInstance().getHelpBroker().setDisplayed(true);
	}


}
