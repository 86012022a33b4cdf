/*
 * Shows a read-only three-column table of commands, the security level each is set to, and a
 * description, all read from an ICommandSecurityMessageWrapper. The constructor stores the wrapper
 * and then builds the table. getAttributePanel asks the wrapper for its row count, lays out a
 * header row plus one row per entry, and fills the description column by looking up each command
 * in the fixed table held in getDescription. Commands not found in that table get an empty
 * description.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.ICommandSecurityMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewCommandSecurityPanel extends AbstractDisplayPanel {
	/**
	 * Set by the constructor before createPanel runs, and every row read in getAttributePanel
	 * comes from it.
	 */
	ICommandSecurityMessageWrapper messageWrapper;

	private static final String TITLE = "Command Secuirty";
	private static final String COMMAND = "Command";
	private static final String SECUIRTYLEVEL = "Security Level";
	private static final String DESCRIPTION = "Command Description";

	/*
	 * Expects to get an ICommandSecurityMessageWrapper to read from.
	 */
	public ViewCommandSecurityPanel(INodeView aNodeView,
			ICommandSecurityMessageWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		// Must follow the assignment above, because building the table reads messageWrapper and
		// would hit a null field if it ran first.
		createPanel();
	}

	/*
	 * Expects to get an ICommandSecurityMessageWrapper to read from.
	 */
	public ViewCommandSecurityPanel(INodeView aNodeView,
			ICommandSecurityMessageWrapper aMessage) {
		// Delegates to the three-argument constructor with a fixed panel name.
		this(aNodeView, aMessage, "EditCommandSecurityPanel");
	}

	/*
	 * Just makes the panels and adds them to itself.
	 */
	private void createPanel() {
		// getAttributePanel returns the table already wrapped in an outer panel, so only one
		// component is added here.
		super.add(getAttributePanel());
	}

	/**
	 * adds the column headers to the given columns
	 * 
	 * @param columns
	 *            the columns to add headers to
	 */
	private static void addColumnHeaders(JPanel[] columns) {
		// Indexes 0, 1 and 2 must match the order in which getAttributePanel adds each row's
		// command, level and description, or the headers would sit over the wrong data.
		columns[0].add(WidgetFactory.createColumnHeadLabel(COMMAND));
		columns[1].add(WidgetFactory.createColumnHeadLabel(SECUIRTYLEVEL));
		columns[2].add(WidgetFactory.createColumnHeadLabel(DESCRIPTION));
	}

	/**
	 * Returns a warning-style label for a non-null value and an empty display label for null, so
	 * the caller always gets a label.
	 */
	private static JComponent makeLevelColumn(String aValue) {

		JLabel lResult = null;

		if (aValue != null) {
			lResult = WidgetFactory.createWarningLabel(aValue);
		} else {
			lResult = WidgetFactory.createDisplayLabel("");

		}

		return lResult;
	}

	@Override
	public String getTitle() {
		return (TITLE);
	}

	private JPanel getAttributePanel() {

		// Changing this count needs matching changes in addColumnHeaders and the row loop, which
		// both index columns 0 to 2 directly.
		int numberOfColumns = 3; // command,security,description

		// A count of zero still yields one row for the headers, so the table then shows only its
		// column titles.
		int rowsInMessage = messageWrapper.getNumberOfRows();
		// plus column headers
		int rowsToCreate = rowsInMessage + 1;

		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
				rowsToCreate);
		JPanel lAttributePanel = WidgetFactory.createNormalPanel();
		// The column panels are attached before they are filled. Labels added to them later still
		// show, because columns holds the same JPanel objects.
		WidgetFactory.setColumns(lAttributePanel, columns);

		// add the column headers
		addColumnHeaders(columns);

		// add the attribute/value pairs

		// wrap the attribute panel in another panel
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.add(lAttributePanel);

		// Each pass fills one row across all three columns, so every column ends with the same
		// number of labels. For example, two wrapper rows give three labels per column once the
		// header is counted.
		for (int row = 0; row < rowsInMessage; row++) {
			columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
					.getCommand(row)));
			columns[1]
					.add(WidgetFactory
							.createDisplayFieldLabel(messageWrapper
									.getSecurityLevel(row)));

			// the description comes from the local lookup table
			columns[2].add(WidgetFactory.createDisplayFieldLabel(
					getDescription(messageWrapper.getCommand(row)), 2));
		}

		return lReturnPanel;
	}

	/**
	 * this method returns the description for a command (basically a
	 * pre-programmed command lookup routine)
	 * 
	 * @return the description for a command
	 */
	private static String getDescription(String id) {
		// Each entry pairs an id with its description. The final END entry is a sentinel that
		// stops the search below, so new commands must go before it.
		String[][] lookupTable = new String[][] {
				{ "ACT-SWDL", "Activate Software Download" },
				{ "ACT-USER", "Active User (logon)" },
				{ "CANC-USER", "Cancel user (logout)" },
				{ "DLT-SECU",
						"Delete Security: Deletes all users and passwords" },
				{ "DLT-USER-SECU",
						"Delete User Security: Delete a specified user" },
				{ "ED-CMD-SECU",
						"Edit Command Security: Changes access level for a command" },
				{ "ED-DAT", "Edit Date: Changes system time and date" },
				{ "ED-EQPT", "Edit Equipment: Provision equipment parameters" },
				{ "ED-PID",
						"Edit Password: Allows current user to change thier password" },
				{ "ED-SYNC",
						"Edit Sync: Used to change factory settings and input/output parameters" },
				{ "ED-USER-SECU",
						"Edit User Security: Changes the user's access level" },
				{ "ENT-PID",
						"Enter Password: Allows Security Level to edit any user's password" },
				{ "ENT-USER-SECU", "Enter User Security: Command sets up new user" },
				{ "INIT-LOG", "Initialize Log: Clears event log on IMC" },
				{ "INIT-SYS", "Initialize System: Resets the specified module" },
				{ "PING", "Ping: Ping's an IP address" },
				{ "RTRV-ALM", "Retrieve Alarm Condition: Display currently active alarms" },
				{ "RTRV-ATTR",
						"Retrieve Attribute: Displays alarm levels for alarms" },
				{ "RTRV-CMD-SECU",
						"Retrieve Command Security: Displays access levels for commands" },
				{ "RTRV-COND",
						"Retrieve Conditions: Display current summary alarm status" },
				{ "RTRV-CRAFT", "Retrieve Craft: Used by this software" },
				{ "RTRV-DAT", "Retrieve Date: Displays current system time and date" },
				{ "RTRV-EQPT",
						"Retrieve Equipment: Dsiplays provisioned equipment parameters " },
				{ "RTRV-HDR", "Retrieve Header: Displays response header information" },
				{ "RTRV-INV", "Retrieve Inventory: Displays system inventory" },
				{ "RTRV-LED", "Retrieve LED: Displays color of all system LED's" },
				{ "RTRV-LOG", "Retrieve LOG: Display events in the system event log" },
				{ "RTRV-NETYPE",
						"Retrieve Network Equipment Type: Displays info about the TimeProvider" },
				{ "RTRV-SYNC",
						"Retrieve Sync: Displays factory settings and input/output parameters" },
				{ "RTRV-SYS-MODE",
						"Retrieve System Mode: Display equipment parameter associated with input/outputs" },
				{ "RTRV-USER", "Retrieve User: Displays currently connected users" },
				{ "RTRV-USER-SECU", "Retrieve User Security: Displays user's access levels" },
				{ "SET-ATTR", "Set Attribute: Sets alarm levels for alarm" },
				{ "SET-SID", "Set Source Identifier: Sets the name of the TimeProvider" },
				{ "SET-SYS-MODE",
						"Set System Mode: Sets equipment parameter associated with input/outputs" },
				{ "CPY-MEM", "Copy instrument state to another module\u2019s memory" },
				{ "DLT-PM-DATA", "Delete performance data" },
				{ "OPR-ACO-ALL", "Deactivate audio alarm relays" },
				{ "RTRV-BESTIME-STAT", "Retrieve Bestime status" },
				{ "RTRV-BIST", "Retrieve built-in self test" },
				{ "RTRV-GPS-STAT", "Retrieve GPS status" },
				{ "RTRV-MANF-INFO", "Retrieve manufacturing information" },
				{ "RTRV-PM", "Retrieve performance monitoring data" },
				{ "RTRV-RB-HEALTH", "Retrieve rubidium health" },
				{ "RTRV-TH", "Retrieve alarm threshold" }, { "SET-TH", "Set alarm threshold" },
				{ "RMV-EQPT", "Remove redundant IOC" },
				{ "RTRV-CKTID", "Retrieve circuit identification" },
				{ "ED-CKTID", "Edit circuit identification" },
				{ "ACT-FEATURE", "Enable specified feature" },
				{ "RTRV-NTP-PEER", "Retrieve NTP peer information" }, { "END", "" }
			};

		String value = "";
		int i = 0;
		// The loop stops at the sentinel, not at the array length, so the search relies on END
		// being the last entry. Looking up RTRV-DAT stops at its entry and returns its text. An
		// unknown id, a null id or END itself scans to the sentinel and leaves value as the empty
		// string.
		while (!(lookupTable[i][0]).equals("END")) {
			//if found id, get the description
			if ((lookupTable[i][0]).equals(id)) {
				value = lookupTable[i][1];
				break;
			}
			i++;
		}
		return value;
	}
		
}
