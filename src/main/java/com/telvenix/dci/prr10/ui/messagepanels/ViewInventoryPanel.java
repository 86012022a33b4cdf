package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.IInventoryWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/**
 * This is the view inventory panel that is an extension of the
 * AbstractDisplayPanel class.
 */
public class ViewInventoryPanel extends AbstractDisplayPanel {

    /** The message wrapper object. */
    IInventoryWrapper messageWrapper;

    private static final String TITLE = "Inventory";
    private static final String DESCRIPTION_TITLE = "Description: ";
    private static final String HWREV_TITLE = "Hardware Revision: ";
    private static final String HARDWAREPART_TITLE = "Hardware Part: ";
    private static final String MANDATE_TITLE = "Manufacture Date: ";
    private static final String SERIAL_TITLE = "Serial: ";
    private static final String SVCDAT_TITLE = "Service Date: ";
    private static final String SVCTIM_TITLE = "Service Time: ";
    private static final String USERDAT_TITLE = "User Data: ";
    private static final String REVSTR1_TITLE = "Revision: ";
    private static final String REVSTR_TITLE = " ";


    /**
     * Constructor that creates a new view inventory panel using
     * parameter fields to come up with the title and name.
     * 
     * @param aNodeView - the node view.
     * @param aMessage - the message object.
     * @param aName - the name.
     */
    public ViewInventoryPanel(INodeView aNodeView, 
            IInventoryWrapper aMessage, String aName){
        super(aNodeView, aMessage, aName);
        // createPanel reads messageWrapper, so the field must be assigned first.
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructor that creates a new view inventory panel.
     * 
     * @param aNodeView - the node view.
     * @param aMessage - the message object.
     */
    public ViewInventoryPanel(INodeView aNodeView, 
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
        JPanel[] columns = WidgetFactory.createColumns(2, 12);

        /* Save a reference to the jcomponent for displaying it. */
        super.setTable(columns);

        /* Create display labels for each item. */
        columns[0].add(WidgetFactory.
                createDisplayLabel(DESCRIPTION_TITLE));

        // Column 0 gets 12 rows: eight named fields, then "Revision: " and three blank labels that
        // line up with the four revision strings in column 1. The total must stay equal to the 12
        // passed to createColumns.
        columns[0].add(WidgetFactory.
                createDisplayLabel(HARDWAREPART_TITLE));

        // Hardware part comes before hardware revision, and the values below use the same order.
        columns[0].add(WidgetFactory.
                createDisplayLabel(HWREV_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(SERIAL_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(MANDATE_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(SVCDAT_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(SVCTIM_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(USERDAT_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(REVSTR1_TITLE));

        // Blank titles keep the second to fourth revision strings aligned under the single
        // "Revision: " row.
        columns[0].add(WidgetFactory.
                createDisplayLabel(REVSTR_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(REVSTR_TITLE));

        columns[0].add(WidgetFactory.
                createDisplayLabel(REVSTR_TITLE));


        /* Create display field labels for each item. */
        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getDescription()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getHardwarePart()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getHardwareRev()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getSerial()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getManDate()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getSvcDate()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getSvcTime()));

        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(messageWrapper.getUserData()));

        // getRevStr must return an array of at least four entries. A null array throws
        // NullPointerException and a shorter one throws ArrayIndexOutOfBoundsException while the
        // panel is built. Entries past the fourth are not shown.
        String strArr[] = messageWrapper.getRevStr();
        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(strArr[0]));
        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(strArr[1]));
        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(strArr[2]));
        columns[1].add(WidgetFactory.
                createDisplayFieldLabel(strArr[3]));
    }


    /**
     * Public method getTitle gets the title for the inventory panel.
     */
    @Override
    public String getTitle() {
        // The title is fixed and does not depend on the name passed to the constructor.
        return TITLE;
    }

}
