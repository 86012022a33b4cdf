/*
 * Shows a system's inventory as a two-column table of captions and values read from the wrapped
 * message. The constructor stores the wrapper and calls createPanel, which uses the hardware
 * revision to choose the layout. An empty revision leaves that row out and shows five rows;
 * otherwise six rows are shown. Column 0 holds the captions and column 1 the values, and they are
 * paired by the order in which they are added.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.ISystemInventoryWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewSystemInventoryPanel extends AbstractDisplayPanel {

    ISystemInventoryWrapper messageWrapper;

    /**
     * Constants
     */
    private static final String TITLE = "System Inventory";
    private static final String G_SERIAL = "Serial Number";
    /**
     * Caption shown beside the value from getHardwarePart.
     */
    private static final String G_HARDWARE = "System Number";
    private static final String G_MANUFACTUREDATE = "Manufacture Date";
    private static final String G_SOFTWARE = "Software Number";
    private static final String G_SOFTWAREREV = "Software Revision";
    private static final String G_HARDWAREREV = "Hardware Revision";

    /**
     * ViewSystemInventoryPanel
     *
     * @param aNodeView INodeView
     * @param aMessage ISystemInventoryWrapper
     * @param aName String
     */
    public ViewSystemInventoryPanel(INodeView aNodeView,
    		ISystemInventoryWrapper aMessage,
        String aName)
    {
        super(aNodeView, aMessage, aName);
        // Must be set before createPanel, which reads all values through it.
        messageWrapper = aMessage;
        createPanel();
    }


    /**
     * ViewSystemInventoryPanel
     *
     * @param aNodeView INodeView
     * @param aMessage ISystemInventoryWrapper
     */
    public ViewSystemInventoryPanel(INodeView aNodeView,
                                    ISystemInventoryWrapper aMessage)
    {
        // Uses the fixed name "ReadOnly", so both constructors build the same panel.
        this(aNodeView, aMessage, "ReadOnly");
    }

    /**
     * createPanel
     */
    private void createPanel() {

        // Read once and used twice: to choose the branch and as the displayed value in the six-row
        // layout.
        String hardwareRev = messageWrapper.getHardwareRevision();
        // Only an empty string hides the revision row. "".equals(null) is false, so a null
        // revision takes the six-row branch and is shown as a value.
        if ("".equals(hardwareRev)) {
            // Two columns of five rows, matching the five captions and five values added below.
            JPanel[] columns = WidgetFactory.createColumns(2, 5);
            super.setTable(columns);
            // Captions and values are added in the same order in both columns, so adding or moving
            // a row means changing both lists at the same position.
            columns[0].add(WidgetFactory.createDisplayLabel(G_SERIAL));
            columns[0].add(WidgetFactory.createDisplayLabel(G_HARDWARE));
            columns[0].add(WidgetFactory.createDisplayLabel(G_MANUFACTUREDATE));
            columns[0].add(WidgetFactory.createDisplayLabel(G_SOFTWARE));
            columns[0].add(WidgetFactory.createDisplayLabel(G_SOFTWAREREV));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSerialNumber()));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHardwarePart()));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getManufactureDate()));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSoftwareNumber()));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSoftwareRevision()));
        } else {
	        // Six rows, with the revision placed third, between the system number and the
	        // manufacture date.
	        JPanel[] columns = WidgetFactory.createColumns(2, 6);
	        super.setTable(columns);
	        columns[0].add(WidgetFactory.createDisplayLabel(G_SERIAL));
	        columns[0].add(WidgetFactory.createDisplayLabel(G_HARDWARE));
	        columns[0].add(WidgetFactory.createDisplayLabel(G_HARDWAREREV));
	        columns[0].add(WidgetFactory.createDisplayLabel(G_MANUFACTUREDATE));
	        columns[0].add(WidgetFactory.createDisplayLabel(G_SOFTWARE));
	        columns[0].add(WidgetFactory.createDisplayLabel(G_SOFTWAREREV));
	        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSerialNumber()));
	        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHardwarePart()));
	        // Shows the revision value read at the top rather than asking the wrapper again.
	        columns[1].add(WidgetFactory.createDisplayFieldLabel(hardwareRev));
	        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getManufactureDate()));
	        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSoftwareNumber()));
	        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSoftwareRevision()));
        }

    }

    /**
     * getTitle
     *
     * @return String
     */
    @Override
	public String getTitle() {
        return TITLE;
    }

}
