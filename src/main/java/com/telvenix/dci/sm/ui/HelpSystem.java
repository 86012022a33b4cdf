package com.telvenix.dci.sm.ui;

import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.StringTokenizer;

import javax.help.CSH;
import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;

/**
 * The Help system for the Desktop Client
 */
public class HelpSystem {
	/**
	 * Created lazily by getInstance and never replaced afterwards; reinitialize rebuilds the help
	 * set inside the existing instance.
	 */
	private static HelpSystem singleton = null;
	private HelpSet helpSet = null;
	private HelpBroker helpBroker = null;
	private ActionListener helpListener = null;
	private Component rootpane = null;
	
	// The help file path constants...
	private static final String DEFAULT_HELP_PATH = "/help/Default_Help.jar!/Default_Help.hs";
	public static final String SSU2000_HELP_PATH = "/help/Help_SSU2000.jar!/Help_SSU2000.hs";
	public static final String OT21_HELP_PATH = "/help/Help_OT21.jar!/Help_OT21.hs";
	public static final String TSG3800_HELP_PATH = "/help/Help_TSG_3800.jar!/Help_TSG_3800.hs";
	public static final String PRR10_HELP_PATH = "/help/Help_PRR10.jar!/Help_PRR10.hs";
	public static final String PRS50_HELP_PATH = "/help/Help_PRS50.jar!/Help_PRS50.hs";
	public static final String TimeProvider_HELP_PATH = "/help/Help_TimeProvider.jar!/Help_TimeProvider.hs";
	public static final String TimeHub_HELP_PATH = "/help/Help_TimeHub.jar!/Help_TimeHub.hs";
	public static final String TimeSource_HELP_PATH = "/help/Help_TimeSource.jar!/Help_TimeSource.hs";
	public static final String TimeSource3x50_HELP_PATH = "/help/Help_TimeSource_3x50.jar!/Help_TimeSource_3x50.hs";


	private static final String DEFAULT_HELP_CONTEXT = "default.";
	private static final String BASE_PATH_KEY = "user.dir";
	private static final String HELP_PREFIX = "help";
	private static final String HELP_CONTENTS = "table_of_contents_htm";
	/**
	 * Static and shared by every caller. getURL reads the path and translateHelpKey reads the
	 * context, so both must be set before reinitialize runs.
	 */
	private static String currentHelpPath = DEFAULT_HELP_PATH;
	private static String currentContext = "help_default.";


	/**
	 * Private constructor which funnels access to the singleton through getInstance
	 */
	private HelpSystem() {
		// On any failure the fields stay null, so the getters return null, and the error goes only
		// to the log.
		try {
			helpSet = new HelpSet(null, getURL());
			helpBroker = helpSet.createHelpBroker();
			helpListener = new CSH.DisplayHelpFromSource(helpBroker);
		} catch (Exception e) {
			DCILog.debug("*** EXCEPTION: Help files could not be found.");
			e.printStackTrace(Log.logData);
		}
	}

	/**
	 * Register a root pane for a menu
	 * @param aRootpane
	 */
	public static void setRootPane (Component aRootpane) {
		HelpSystem helpSys = HelpSystem.getInstance();
		helpSys.rootpane = aRootpane;
	}

	/**
	 * Returns the rootpane - we hope this is defined already, as it'd be null otherwise.
	 * @return
	 */
	public Component getRootPane () {
		return rootpane;
	}

	/**
	 * Sets the path for the help files.  Passing null will reset to the default.
	 * @param aString
	 * @param aUtil
	 */
	public void setHelpPath(String aString, IInterfaceManager aUtil) {
		if (aString == null) {
			currentHelpPath = DEFAULT_HELP_PATH;
			// An empty connection path maps to the "help_default." context.
			currentContext = saveHelpContext("");
		} else {
			currentHelpPath = aString;
			currentContext = saveHelpContext(aUtil.getConnectionPath());
		}
		reinitialize();
		// aUtil must not be null even when aString is null. The frame's menu bar must be an
		// ApplicationMainMenu or this cast throws.
		ApplicationMainMenu lMainMenu = (ApplicationMainMenu)aUtil.getJFrame().getJMenuBar();
		lMainMenu.resetHelp();
		enableHelpKey(rootpane, "TOP");
	}

	/**
	 * Sets both the help path and context
	 * @param aString
	 * @param aContext
	 */
	public void setHelpPathandContext(String aString, String aContext) {
		if (aString == null) {
			currentHelpPath = DEFAULT_HELP_PATH;
			currentContext = "help_default.";
		} else {
			currentHelpPath = aString;
			currentContext = aContext;
		}
		reinitialize();
	}	
	
	/**
	 * Extracts the context for help files from the full path to the resource
	 * @param aConnectionPath
	 * @return
	 */
	private String saveHelpContext(String aConnectionPath) {
		String lContext = "";
		if (!aConnectionPath.equals("")) {
			// The last character is excluded before searching, so a trailing dot is skipped. For
			// example, "x.y.SSU." gives index 3 and the context "help_SSU.". A path with no dot
			// gives "".
			int lIndex = aConnectionPath.substring(0, aConnectionPath.length() -1).lastIndexOf(".");
			if (lIndex != -1) {
				lContext = "help_"+aConnectionPath.substring(lIndex+1);
			}		
		} else {
			lContext = "help_default.";
		} 
		return lContext;		
	}
	
	/**
	 * Forces the help window to close so it's re-created on next opening
	 *
	 */
	public static void resetHelpActivationWindow() {
		HelpSystem helpSys = HelpSystem.getInstance();
		// The broker must be a DefaultHelpBroker or this cast throws.
		DefaultHelpBroker lHelpBroker = (DefaultHelpBroker)helpSys.getHelpBroker();
		if (lHelpBroker == null) {
			return;
		}
		lHelpBroker.setActivationWindow(null);
		lHelpBroker.setDisplayed(false);
	}	
	
	/**
	 * Take a key in AAA.BBB.CCC format, and resolve pointer to a help topic
	 * @param helpKey
	 * @return
	 */
	private static String translateHelpKey(String helpKey) {
		StringTokenizer st = new StringTokenizer(helpKey, ".");
		String lResult = helpKey;
		// The lookup key is the context followed by the key, for example "help_default.TOP".
		lResult = G11nFactory.getPhrase(currentContext+helpKey);
		// A phrase starting with "UNK: " is treated as unknown, and the topic falls back to the
		// table of contents.
		if (lResult.startsWith("UNK: ")) {
			lResult = HELP_CONTENTS;
		}
		return lResult;
	}

	/**
	 * Associates a help topic with a specific component
	 * @param c
	 * @param helpID
	 */
	public static void enableHelpOnButton(Component c, String helpID) {
		HelpSystem helpSys = HelpSystem.getInstance();
		if (helpSys.getHelpBroker() == null) {
			return;
		}
		helpSys.getHelpBroker().enableHelpOnButton(c, translateHelpKey(helpID), helpSys.getHelpSet());
	}

	/**
	 * Associates the F1 key with the registered root pane
	 * @param c
	 * @param helpID
	 */
	public static void enableHelpKey(Component c, String helpID) {
		HelpSystem helpSys = HelpSystem.getInstance();
		// With no registered root pane, F1 is silently not bound. When it is bound, it goes on the
		// root pane, not on c.
		if (helpSys.getRootPane() == null || helpSys.getHelpBroker() == null) {
			return;
		}
		helpSys.getHelpBroker().enableHelpKey(helpSys.getRootPane(), translateHelpKey(helpID), helpSys.getHelpSet());
	}

	/**
	 * Get the HelpListener for attaching to components
	 */
	public ActionListener getHelpListener() {
		return helpListener;
	}

	/**
	 * Returns the HelpBroker for this instance of the application
	 */
	public HelpBroker getHelpBroker() {
		return helpBroker;
	}

	/**
	 * Returns the HelpSet for this instance of the application
	 */
	public HelpSet getHelpSet() {
		return helpSet;
	}

	/**
	 * Returns the URL to the Help set.
	 */
	private static URL getURL() {
		URL result = null;
		try {
			// For example, a user.dir of "/opt/app" gives
			// "jar:file:/opt/app/help/Default_Help.jar!/Default_Help.hs". A malformed URL returns
			// null.
			result = new URL("jar:file:" + System.getProperty(BASE_PATH_KEY)
					+ currentHelpPath);
		} catch (Exception e) {
			e.printStackTrace(Log.logData);
		}
		return result;
	}

	/**
	 * Returns the Singleton instance of Help System
	 */
	public static HelpSystem getInstance() {
		// This check is unsynchronized. initialize repeats it under the lock, so only one instance
		// is created.
		if (HelpSystem.singleton == null) {
			initialize();
		}
		return HelpSystem.singleton;
	}

	/**
	 * This method ultimately creates the singleton
	 */
	private static synchronized void initialize() {
		if (HelpSystem.singleton == null) {
			HelpSystem.singleton = new HelpSystem();
		}
	}

	/**
	 * This method rebuilds the help set, broker and listener from the
	 * current help path
	 */
	private void reinitialize() {
		// Only the existing instance's fields are rebuilt from the current static path. Failures
		// leave the previous set, broker and listener in place.
		if (HelpSystem.singleton != null) {
		try {
			helpSet = new HelpSet(null, getURL());
			helpBroker = helpSet.createHelpBroker();
			helpListener = new CSH.DisplayHelpFromSource(helpBroker);
		} catch (Exception e) {
			e.printStackTrace(Log.logData);
		}
	}
	}
}
