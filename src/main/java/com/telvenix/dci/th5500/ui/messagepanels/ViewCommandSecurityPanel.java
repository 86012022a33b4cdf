/*
 * Builds a read-only table of command security settings with three columns: command name, security
 * level and description. The constructor stores the wrapper and then builds the table, which gets
 * a header row and then 34 data rows. Each row asks the wrapper for the command at that row index.
 * That command string is then the key for both the security level and the description, which comes
 * from a fixed local table.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.ICommandSecurityMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewCommandSecurityPanel
    extends AbstractDisplayPanel
{
    //the command security wrapper this panel displays.
    ICommandSecurityMessageWrapper messageWrapper;

    //The title of this panel.
    private static final String TITLE = "Command Secuirty";
    /**
     * Column header texts, in the order addColumnHeaders puts them into columns 0, 1 and 2.
     */
    private static final String COMMAND = "Command";
    private static final String SECUIRTYLEVEL = "Security Level";
    private static final String DESCRIPTION = "Command Description";

    /**
     * Constructs a <code>ViewCommandSecurityPanel</code>.
     *
     * @param aNodeView the containing view
     * @param aMessage The messageWrapper this panel displays.
     * @param aName The name pass to the superclass.
     */
    public ViewCommandSecurityPanel(INodeView aNodeView, ICommandSecurityMessageWrapper aMessage, String aName)
    {
        super(aNodeView, aMessage, aName);

        // Must be set before createPanel, because the row loop in getAttributePanel reads this
        // field and would throw a NullPointerException on the still-null reference.
        this.messageWrapper = aMessage;
        createPanel();
    }
    /**
     * Constructs a <code>ViewCommandSecurityPanel</code>.
     *
     * @param aNodeView the containing view
     * @param aMessage The messageWrapper this panel displays.
     */
    public ViewCommandSecurityPanel(INodeView aNodeView, ICommandSecurityMessageWrapper aMessage)
    {
        // When the caller gives no name, this fixed name is passed to the superclass.
        this(aNodeView, aMessage, "EditCommandSecurityPanel");
    }
    /**
     * createPanel
     *
     */
    private void createPanel()
    {
        // The returned panel, which wraps the attribute grid, is the only child this class adds to
        // itself.
        super.add( getAttributePanel());
    }

    /**
     * addColumnHeaders
     *
     * @param columns JPanel[]
     */
    private static void addColumnHeaders(JPanel[] columns)
    {
        // Headers are added before any data cell, so each one lands in the first slot of its
        // column, above the rows added later; the array must hold at least three columns.
        columns[0].add( WidgetFactory.createColumnHeadLabel(COMMAND));
        columns[1].add( WidgetFactory.createColumnHeadLabel(SECUIRTYLEVEL));
        columns[2].add( WidgetFactory.createColumnHeadLabel(DESCRIPTION));
    }

    /**
     * makeLevelColumn
     *
     * @param aValue String
     * @return JComponent
     */
    private static JComponent makeLevelColumn(String aValue)
    {
        // A null value yields an empty plain label instead of a warning label, so callers always
        // receive a component.
        JLabel lResult = null;

        if (aValue != null)
        {
            lResult = WidgetFactory.createWarningLabel(aValue);
        }
        else
        {
            lResult = WidgetFactory.createDisplayLabel("");
        }

        return lResult;
    }

    /**
     * Linear, case-sensitive scan of a fixed command table that returns the matching description,
     * or an empty string when nothing matches; for example "ED-DAT" returns "Edit Date: Changes
     * system time and date", while "ed-dat" or null returns "" because equals never matches them.
     */
    private static String getDescription(String id)
    {
        final String[][] lookupTable =
            {
            {"ACT-BTT", "Enter bulk transfer mode"},
            {"ACT-SWDL", "Activate Software Download"},
            {"ACT-USER", "Active User (logon)"},
            {"CANC-USER", "Cancel user (logout)"},
            {"COPY-SFWR", "Copies FW from main to backup or backup to main"},
            {"CPY-MEM-SECU", "Copy Network Memory Security"},
            {"DLT-SECU", "Delete Security: Deletes all users and passwords"},
            {"DLT-USER-SECU", "Delete User Security: Delete a specified user"},
            {"ED-CMD-SECU", "Edit Command Security: Changes access level for a command"},
            {"ED-DAT", "Edit Date: Changes system time and date"},
            {"ED-EQPT", "Edit Equipment: Provision equipment parameters"},
            {"ED-PID", "Edit Password: Allows current user to change thier password"},
            {"ED-SYNC", "Edit Sync: Used to change factory settings and input/output parameters"},
            {"ED-USER-SECU", "Edit User Security: Changes the user's access level"},
            {"ENT-USER-SECU", "Enter User Security: Command sets up new user"},
            {"INIT-LOG", "Initialize Log: Clears event log on IMC"},
            {"INH-USER-SECU", "Inhibit a user from logging on"},
            {"RTRV-ALM", "Retrieve Alarm Condition: Display currently active alarms"},
            {"RTRV-ATTR-TSG", "Retrieve Attribute: Displays alarm levels for alarms"},
            {"RTRV-AO", "Retrieve Automatic Output: Displays Automatic(AO) messages"},
            {"RTRV-CMD-SECU", "Retrieve Command Security: Displays access levels for commands"},
            {"RTRV-COND", "Retrieve Conditions: Display current summary alarm status"},
            {"RTRV-EQPT", "Retrieve Equipment: Dsiplays provisioned equipment parameters "},
            {"RTRV-HDR", "Retrieve Header: Displays response header information"},
            {"RTRV-PM-TSG", "Retrieve Performance: Displays system performance monitoring data"},
            {"RTRV-TH-TSG", "Retrieve Threshold: Displays Thresholds settingd"},
            {"RTRV-LOG", "Retrieve LOG: Display events in the system event log"},
            {"RTRV-NETYPE", "Retrieve Network Equipment Type: Displays info about the TimeHub"},
            {"RTRV-STATUS-SECU", "Retrieve Status: Status of Multiple Remote Sessions"},
            {"RTRV-SYNC", "Retrieve Sync: Displays factory settings and input/output parameters"},
            {"RTRV-USER", "Retrieve User: Displays currently connected users"},
            {"RTRV-USER-SECU", "Retrieve User Security: Displays user's access levels"},
            {"SET-ATTR-TSG", "Set Attribute: Sets alarm levels for alarm"},
            {"SET-SID", "Set Source Identifier: Sets the name of the TimeHub"},
            {"SET-TH-TSG", "Set threshold: Sets threshold level of a monitored parameters"},
            {"END", ""}
            };
            int index = 0;
            String value = "";
            // The "END" row is a sentinel that stops the scan before the index runs past the
            // array, so new commands must be placed above it; a miss walks every entry before
            // stopping.
            while (!lookupTable[index][0].equals("END"))
            {
              if (lookupTable[index][0].equals(id))
              {
                // The first match wins, so a later duplicate key would never be reached.
                value = lookupTable[index][1];
                break;
              }
              else
              {
                index++;
              }
            }

        return value;
    }
    /**
     * getTitle
     *
     * @return String
     */
    @Override
    public String getTitle()
    {
        // Fixed title, the same for every instance.
        return TITLE;
    }

    /**
     * getAttributePanel
     *
     * @return JPanel
     */
    private JPanel getAttributePanel()
    {
        int lColumnsToCreate = 3;
        int lRowsInMessage = 34;
        // One extra row holds the column headers: 34 data rows plus 1 gives 35 slots per column.
        int lRowsToCreate = lRowsInMessage + 1;
        JPanel[] lColumns = WidgetFactory.createColumns(lColumnsToCreate, lRowsToCreate);
        JPanel lAttributePanel = WidgetFactory.createNormalPanel();

        // The columns are attached to the attribute panel before they are filled; the same JPanel
        // objects receive the header and row cells afterwards.
        WidgetFactory.setColumns(lAttributePanel, lColumns);

        addColumnHeaders(lColumns);

        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.add(lAttributePanel);

        // The bound must stay equal to lRowsInMessage, which sizes the columns; rows 0 to 33 are
        // read from the wrapper.
        for (int lRow = 0; lRow < 34; lRow++)
        {

            lColumns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCommand(lRow)));
            // The security level is looked up by command name, not by row index, so the wrapper
            // must resolve the name returned for this row.
            lColumns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSecurityLevel(messageWrapper.getCommand(lRow))));
            // Commands missing from the lookup table get an empty description cell rather than an
            // error.
            lColumns[2].add(WidgetFactory.createDisplayFieldLabel( getDescription(messageWrapper.getCommand(lRow)),2));

        }

        return lReturnPanel;
    }
}
