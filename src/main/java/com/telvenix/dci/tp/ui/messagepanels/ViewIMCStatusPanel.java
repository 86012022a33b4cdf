package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.IImcStatusWrapper;

import javax.swing.JPanel;

/**
 * The Class ViewIMCStatusPanel.
 */
public class ViewIMCStatusPanel extends AbstractDisplayPanel {

    /**
     * the message wrapper.
     */
    IImcStatusWrapper messageWrapper;

    /**
     * The Constant TITLE.
     */
    private static final String TITLE = "IMC Status";

    /**
     * The Constant IOC1_COMMSTITLE.
     */
    private static final String IOC1_COMMSTITLE = "IOC 1 Comms: ";

    /**
     * The Constant IOC2_COMMSTITLE.
     */
    private static final String IOC2_COMMSTITLE = "IOC 2 Comms: ";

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
    public ViewIMCStatusPanel(final INodeView aNodeView,
                              final IImcStatusWrapper aMessage,
                              final String aName) {
        super(aNodeView, aMessage, aName);
        // createPanel reads messageWrapper, so the field must be assigned before that call or the
        // panel would be built from a null wrapper.
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructor.
     *
     * @param aNodeView the a node view
     * @param aMessage  the a message
     */
    public ViewIMCStatusPanel(final INodeView aNodeView,
                              final IImcStatusWrapper aMessage) {
        // Falls back to "ReadOnly" as the panel name when none is given.
        this(aNodeView, aMessage, "ReadOnly");
    }

    /**
     * Creates the panel.
     */
    private void createPanel() {
        // Two columns of three rows, with titles in column 0 and values in column 1. Adding a row
        // means adding to both columns and raising the row count here.
        JPanel[] columns = WidgetFactory.createColumns(2, 3);
        super.setTable(columns);

        // Titles pair with values only by the order they are added, so this order must match the
        // getter order below.
        columns[0].add(WidgetFactory.createDisplayLabel(IOC1_COMMSTITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(IOC2_COMMSTITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(HI_ALARM_TITLE));

        // Set the data fields.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getIoc1Comm()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getIoc2Comm()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getHighestAlarm()));
    }

    @Override
    public String getTitle() {
        return TITLE;
    }

}
