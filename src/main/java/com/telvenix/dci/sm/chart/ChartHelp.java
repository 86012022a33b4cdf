package com.telvenix.dci.sm.chart;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;

import java.awt.event.ActionListener;
import java.net.URL;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;

/**
* @brief This class sets the Help of the application. 
* 
*/
public class ChartHelp implements IComponent {

	private static HelpSet helpSet = null;
	private static HelpBroker helpBroker = null;
	public static String   SSU2000_HELP = "Performance_Graphing_SSU.jar";
	public static String   TSG_HELP = "Performance_Graphing_TSG.jar";
	/**
	 * Must be set through setHelpName before a ChartHelp is constructed, or the jar name in the
	 * URL reads "null".
	 */
	private static String   currentHelp ;

	/**
	 * Creates a ChartHelp object, plugs it on the bus and initializes the help.
	 */
	public ChartHelp() {
		ComponentBus.getBus().plug(this);
		initialize();
	}

	/**
	 * Returns a listener that displays the help from its source,
	 * using the shared help broker.
	 */
	public static ActionListener getHelpListener() {
		// Uses whatever broker exists now; it stays null if initialize never succeeded.
		return new CSH.DisplayHelpFromSource(helpBroker);
	}

	/**
	 * Method which initializes the Help.
	 *
	 */
	private void initialize() {
		try {
			// URL for hs file
			String theURL;

			// With TSG_HELP this gives
			// jar:file:<user.dir>/help/Performance_Graphing_TSG.jar!/Performance_Graphing.hs.
			theURL = "jar:file:"+System.getProperty("user.dir") + "/help/"+currentHelp+"!/Performance_Graphing.hs";

			// Create help set
			helpSet = new HelpSet(null, new URL(theURL));
			// Create a help broker
			helpBroker = helpSet.createHelpBroker();
		}
		catch (Exception e) {

			// Help is optional: the failure is logged and startup goes on.
			DCILog.debug("*** EXCEPTION: Help files could not be found.");
			e.printStackTrace(Log.logData);
		}
	} // private void initialize()
	
	public static void setHelpName(String name ) {
		
		currentHelp = name;
	}
	
	
}
