/*
 * Builds a read-only two-column table for an input port configuration message: the left column
 * holds thirteen fixed captions and the right column holds the values read from the wrapper at
 * build time. The constructor stores the wrapper before calling createPanel, because createPanel
 * reads it through the field. The columns go to the superclass through setTable and are then
 * filled in place. The shorter constructor only supplies a default panel name.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputPortConfigWrapper;

import javax.swing.JPanel;

public class ViewInputPortConfigStatusPanel extends AbstractDisplayPanel {
    // ****************************************************************************
    // * Instance Data
    // ****************************************************************************
    IInputPortConfigWrapper messageWrapper;

    // ***************************************************************************
    // * Static Fields
    // ***************************************************************************
    private static final String TITLE = "Input Port Configuration";

    /**
     * Captions for the left column. Their order must match the getter calls in createPanel,
     * because each row pairs a caption with the value added at the same position in the right
     * column.
     */
    private static final String AID_TITLE = "AID: ";
    private static final String MODULETYPE_TITLE = "Module Type: ";
    private static final String FRAMETYPE_TITLE = "Frame Type: ";
    private static final String SIGNALFREQ_TITLE = "Signal Frequency:";
    private static final String TERMINATION_TITLE = "Termination:";
    private static final String SIGNALTYPE_TITLE = "Signal Type:";
    private static final String ZS_TITLE = "ZS:";
    private static final String CRC_TITLE = "CRC:";
    private static final String SSM_TITLE = "SSM:";
    private static final String PRIORITY_TITLE = "Priority Level:";
    private static final String SQLLEVEL_TITLE = "SQL Level:";
    private static final String SQLMODE_TITLE = "SQL Mode:";
    private static final String SQLBIT_TITLE = "SQL Bit:";



    // ****************************************************************************
    // * Constructors
    // ****************************************************************************
    // --------------------------------------------------
    // Default constructor that allows the panel to have
    // a non-default name. This should really only be
    // used if you want to have 2 or more of the same
    // panels within 1 view to differentiate between them
    // --------------------------------------------------
    public ViewInputPortConfigStatusPanel(INodeView aNodeView,IInputPortConfigWrapper aMessage,String aName) {
        // The superclass also receives the wrapper, but the field assignment below is still needed
        // because createPanel reads messageWrapper directly.
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        // Must run after messageWrapper is set; called earlier, every getter call in createPanel
        // would hit a null field.
        createPanel();
    }

    // ------------------------------------------------------
    // Default constructor that is used most of the time.
    // This constructor sets the name of the panel to be the
    // name expected (used when finding panels on a view).
    // ------------------------------------------------------
    public ViewInputPortConfigStatusPanel(INodeView aNodeView, IInputPortConfigWrapper aMessage) {
        // Supplies the default name, used when only one copy of this panel sits in a view.
        this(aNodeView, aMessage, "EditInputPortConfigStatusPanel");
    }

    // ****************************************************************************
    // * Create the display panel
    // ****************************************************************************
    private void createPanel() {

        final int numberOfColumns = 2;
        // One row per caption, 13 in all. Adding a row means changing this count, adding a caption
        // constant and adding one add call to each column.
        final int rowsToCreate = 13;

        // columns[0] becomes the caption column and columns[1] the value column.
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        // The table is handed over before any labels exist; the label add calls below fill these
        // same column objects afterward.
        super.setTable(columns);

        // Create all the labels needed for data values
        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(MODULETYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(FRAMETYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SIGNALFREQ_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(TERMINATION_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SIGNALTYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(ZS_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(CRC_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(PRIORITY_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SQLLEVEL_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SQLMODE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SQLBIT_TITLE));
       
        // Values are read once, here, and nothing in this class rebuilds the labels later. Row i
        // of this column sits beside row i of columns[0]; for example, the fourth value,
        // getSignalFreq, lines up with "Signal Frequency:".
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getModuleType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFrameType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSignalFreq()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTermination()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSignalType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getZs()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCrc()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSsm()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLevel()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPLevel()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSignalMode()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getBit()));
    }

    // ****************************************************************************
    // * Return the title of the panel
    // ****************************************************************************
    public String getTitle() {
        // Fixed title that does not depend on the wrapper's content.
        return TITLE;
    }

}
