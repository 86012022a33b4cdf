package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.IOutputStatusWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/**
 * This is the view output status panel that is an extension of the
 * AbstractDisplayPanel class.
 */
public class ViewOutputStatusPanel extends AbstractDisplayPanel {

    /** The message wrapper object. */
    IOutputStatusWrapper messageWrapper;

    private static final String TITLE = "Output Status";
    private static final String INPUTA_TITLE = "Input A: ";
    private static final String INPUTB_TITLE = "Input B: ";
    private static final String OUTSTAT_TITLE = "Status: ";
    private static final String OUTTYPE_TITLE = "Output Type: ";
    private static final String SOURCE_TITLE = "Source: ";



    /**
     * Constructor that creates a new view output status panel using
     * parameter fields to come up with the title and name.
     * 
     * @param aNodeView - the node view.
     * @param aMessage - the message object.
     * @param aName - the name.
     */
    public ViewOutputStatusPanel(INodeView aNodeView, 
            IOutputStatusWrapper aMessage, String aName){
        super(aNodeView, aMessage, aName);
        // createPanel reads messageWrapper, so the field must be assigned first.
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructor that creates a new view output status panel.
     * 
     * @param aNodeView - the node view.
     * @param aMessage - the message object.
     */
    public ViewOutputStatusPanel(INodeView aNodeView, 
            IOutputStatusWrapper aMessage) {
        // The two-argument form always uses the name "ReadOnly".
        this(aNodeView, aMessage, "ReadOnly");
    }


    /**
     * Method createPanel creates the panel with labels attached to each
     * item in the IOutputStatusWrapper object.
     */
    private void createPanel() {

        /** Get the jpanels for the table by calling 
         * createColumns in the widget factory. */
        JPanel[] columns = WidgetFactory.createColumns(2, 5);

        /* Save a reference to the jcomponent for displaying it. */
        super.setTable(columns);

        /* Create display labels for each item. */
        columns[0].add(WidgetFactory.
                createDisplayLabel(OUTTYPE_TITLE));
        // Five titles pair with five values by add order, matching the 5 rows from createColumns.
        // The last row, Status, holds all output statuses joined into one string, so it stays a
        // single row.
        columns[0].add(WidgetFactory.
                createDisplayLabel(INPUTA_TITLE));
        columns[0].add(WidgetFactory.
                createDisplayLabel(INPUTB_TITLE));
        columns[0].add(WidgetFactory.
                createDisplayLabel(SOURCE_TITLE));
        columns[0].add(WidgetFactory.
                createDisplayLabel(OUTSTAT_TITLE));


        /* Create display field labels for each item. */

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getOutType()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getInputA()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getInputB()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getSource()));

        // Get the array of output statuses
        String outStat[] = messageWrapper.getOutStat();
        // Starts empty so that a null or empty status array still adds one field, which keeps
        // column 1 at five rows.
        String status    = ""; // Display string
        // Tracks the first non-null entry rather than index 0, so leading nulls produce no leading
        // comma.
        boolean firstTime = true;

        // Null entries are skipped. Example: {"A", null, "B"} gives "A, B", and {null, "B"} gives
        // "B".
        for(int i=0;outStat != null && i<outStat.length;i++){

            // If an index is not null
            if(outStat != null){
                if(outStat[i] != null){

                    // Append the output status
                    if(firstTime){
                        status += outStat[i];
                        firstTime = false;
                    } else {
                        status += (", " + outStat[i]);
                    }
                }
            }
        }

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(status));

    }


    /**
     * Public method getTitle gets the title for the output status
     * panel.
     */
    @Override
    public String getTitle() {
        // The title is fixed and does not depend on the name passed to the constructor.
        return TITLE;
    }

}
