package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IOutput2048ConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/*****************************************************************************************************
 ViewOutput2048ConfigC00Panel.  This panel is used for displaying the Output Configuration
 ****************************************************************************************************/
public class ViewOutput2048ConfigC00Panel extends AbstractDisplayPanel implements IPanel {
    /** The name of the command. */
    private static final String COMMAND_NAME = "EditOutput2048ConfigC00Panel";

    /** The title of the panel */
    private static final String TITLE = "Output Configuration";

    /** The data to be displayed. */
    private IOutput2048ConfigWrapper messageWrapper = null;

    /** Titles for group configurable fields for this provisioning panel */
    private static final String G_ENABLED = "Enabled";
    /**
     * Section title for the per-port grid.
     */
    private static final String G_LINESET = "Line Settings";
    private static final String G_GROUPSET = "Group Settings";
    private static final String G_SQUELCH = "Squelch";

    /*****************************************************************************************************
     Constructor.

     @param aView    		the INodeView associated with this panel
     @param aMessage	    the output configuration data associated with this panel
     @param aName	        the name of this command.
     ****************************************************************************************************/
    public ViewOutput2048ConfigC00Panel(INodeView aView, IOutput2048ConfigWrapper aMessage, String aName) {
        super(aView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    /*****************************************************************************************************
     Constructor.

     @param aView    		the INodeView associated with this panel
     @param aMessage	    the output configuration data associated with this panel
     ****************************************************************************************************/
    public ViewOutput2048ConfigC00Panel(INodeView aView, IOutput2048ConfigWrapper aMessage) {
        this(aView, aMessage, COMMAND_NAME);
    }

    /**
     * Adds the line settings panel to the display.
     */
    private void createPanel() {
        // Only the line settings grid is shown.
        super.add(getLinePanel());
    }

    /**
     * Gets the title of the panel.
     *
     * @return a string containing the title of the panel.
     */
    @Override
    public String getTitle() {
        return TITLE;
    }

    private JPanel getGroupPanel() {
        int numberOfColumns = 1;
        int rowsToCreate = 3;
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(G_GROUPSET);
        WidgetFactory.setColumns(lReturnPanel, columns);
        return lReturnPanel;
    }

    private JPanel getLinePanel() {
        int numberOfColumns = 3;
        // The grid grows with the message: one row per output port.
        int rowsInMessage = messageWrapper.getNumberOfOutputPorts();
        // One extra row holds the column headers; for example, 4 ports give 5 rows.
        int rowsToCreate = rowsInMessage + 1;
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(G_LINESET);
        WidgetFactory.setColumns(lReturnPanel, columns);

        // add the headers above the columns
        columns[0].add(WidgetFactory.createDisplayLabel(""));
        columns[1].add(WidgetFactory.createDisplayLabel(G_ENABLED));
        columns[2].add(WidgetFactory.createDisplayLabel(G_SQUELCH));

        // Rows are indexed from 0 to ports - 1. With zero ports only the header row appears.
        for (int row = 0; row < rowsInMessage; row++) {
            // The line AID uses a plain label, not a field label, because it serves as the row
            // caption.
            columns[0].add(WidgetFactory.createDisplayLabel(messageWrapper.getLineAid(row)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEnabled(row)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSquelch(row)));
        }
        return lReturnPanel;
    }
}
