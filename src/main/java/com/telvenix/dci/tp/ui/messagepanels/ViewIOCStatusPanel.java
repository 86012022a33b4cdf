/*
 * Builds a read-only two-column Swing table for one IOC status message. The constructor stores the
 * wrapper and then calls createPanel. createPanel fills the left column with seven fixed captions
 * and the right column with the seven matching values read from the wrapper, so the columns line
 * up row by row. getTitle supplies the fixed heading "IOC Status".
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.IIocStatusWrapper;

import javax.swing.JPanel;

/**
 * The Class ViewIOCStatusPanel.
 */
public class ViewIOCStatusPanel extends AbstractDisplayPanel {

    /**
     * the message wrapper.
     */
    IIocStatusWrapper messageWrapper;

    /**
     * The Constant TITLE.
     */
    private static final String TITLE = "IOC Status";

    /**
     * The Constant STATE_TITLE.
     */
    private static final String STATE_TITLE = "State: ";

    /**
     * The Constant STATUS_TITLE.
     */
    private static final String STATUS_TITLE = "Status: ";

    /**
     * The Constant MODE_TITLE.
     */
    private static final String MODE_TITLE = "Mode: ";

    /**
     * The Constant CLKMODE_TITLE.
     */
    private static final String CLKMODE_TITLE = "Clock Mode: ";

    /**
     * The Constant CLKTYPE_TITLE.
     */
    private static final String CLKTYPE_TITLE = "Clock Type: ";

    /**
     * The Constant COMMS_TITLE.
     */
    private static final String COMMS_TITLE = "Comms Status: ";

    /**
     * The Constant HI_ALARM_TITLE.
     */
    private static final String HI_ALARM_TITLE = "Highest Alarm: ";

    /**
     * Constructor.
     *
     * @param aNodeView the a node view
     * @param aMessage  the a message
     * @param aName     the a name
     */
    public ViewIOCStatusPanel(final INodeView aNodeView,
                              final IIocStatusWrapper aMessage,
                              final String aName) {
        // Passes the wrapper up as the generic message, then keeps the typed reference below so
        // createPanel can call the IOC-specific getters.
        super(aNodeView, aMessage, aName);
        // Must run before createPanel, which reads messageWrapper for every value row; with the
        // two lines swapped, createPanel would meet a null field.
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructor.
     *
     * @param aNodeView the a node view
     * @param aMessage  the a message
     */
    public ViewIOCStatusPanel(final INodeView aNodeView,
                              final IIocStatusWrapper aMessage) {
        // Delegates with the fixed panel name "EditIOCStatusPanel", so both constructors end in
        // the same build path.
        this(aNodeView, aMessage, "EditIOCStatusPanel");
    }

    /**
     * Creates the panel.
     */
    private void createPanel() {
        // The 7 matches the seven captions and seven values added below, one per row, so adding a
        // field means raising this count as well.
        JPanel[] columns = WidgetFactory.createColumns(2, 7);
        // The column panels go to the base class before they are filled; the labels added
        // afterwards land in these same panel objects.
        super.setTable(columns);

        // Caption order sets row order: each caption pairs with the value added at the same
        // position in columns[1], so both lists must change in step.
        columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(MODE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(CLKMODE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(CLKTYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(COMMS_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(HI_ALARM_TITLE));

        // Set the data fields.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getState()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getStatus()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getMode()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getClockMode()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getClockType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getComm()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getHighestAlarm()));

    }

    /**
     * Returns the constant heading whatever the message holds.
     */
    @Override
    public String getTitle() {
        return TITLE;
    }

}
