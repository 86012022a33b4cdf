package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.IInventoryWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/**
 * This is the view inventory summary panel that is an extension of the
 * AbstractDisplayPanel class.
 */
public class ViewInventorySummaryPanel extends AbstractDisplayPanel {

    /** The message wrapper object. */
    IInventoryWrapper messageWrapper;

    private static final String TITLE = "Inventory Summary";
    private static final String DESCRIPTION_TITLE = "Description: ";
    private static final String HWREV_TITLE = "Hardware Revision: ";
    private static final String HARDWAREPART_TITLE = "Hardware Part: ";


    /**
     * Constructor that creates a new view inventory summary panel 
     * using parameter fields to come up with the title and name.
     * 
     * @param aNodeView - the node view.
     * @param aMessage - the message object.
     * @param aName - the name.
     */
    public ViewInventorySummaryPanel(INodeView aNodeView, 
            IInventoryWrapper aMessage, String aName){
        super(aNodeView, aMessage, aName);
        // createPanel reads messageWrapper, so the field must be assigned first.
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructor that creates a new view inventory summary panel.
     * 
     * @param aNodeView - the node view.
     * @param aMessage - the message object.
     */
    public ViewInventorySummaryPanel(INodeView aNodeView, 
            IInventoryWrapper aMessage) {
        // The two-argument form always uses the name "ReadOnly".
        this(aNodeView, aMessage, "ReadOnly");
    }


    /**
     * Method createPanel creates the panel with labels attached to each
     * item in the IInventoryWrapper object.
     */
    private void createPanel() {

        /** Get the jpanels for the table by calling 
         * createColumns in the widget factory. */
        JPanel[] columns = WidgetFactory.createColumns(2, 3);

        /* Save a reference to the jcomponent for displaying it. */
        super.setTable(columns);

        /* Create display labels for each item. */
        columns[0].add(WidgetFactory.
                createDisplayLabel(DESCRIPTION_TITLE));

        // Three title rows match the 3 passed to createColumns and pair with the values below in
        // the same order: description, hardware part, hardware revision.
        columns[0].add(WidgetFactory.
                createDisplayLabel(HARDWAREPART_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(HWREV_TITLE));


        /* Create display field labels for each item. */
        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getDescription()));

        // These are the same getters, in the same order, as the first three rows of
        // ViewInventoryPanel.
        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getHardwarePart()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getHardwareRev()));
    }


    /**
     * Public method getTitle gets the title for the inventory summary
     * panel.
     */
    @Override
    public String getTitle() {
        // The title is fixed and does not depend on the name passed to the constructor.
        return TITLE;
    }

}
