/*
 * Builds a card administration panel that shows the RO frequency read from an
 * ICardAdminMessageWrapper. Column 0 holds the frequency header label and column 1 holds the
 * value. The value is a combo box of 5 or 10 MHz for TS3100 and TS3000 devices and a read-only
 * label for others. initialize must store the wrapper before the panel is built.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.ui.wrappers.ICardAdminMessageWrapper;

import javax.swing.JPanel;

public class EditCardAdministration extends AbstractEditPanel implements
        IEditPanel, ITIMESOURCE {

    /**
     * Assigned in initialize and read by getAttributePanel for the device name and the frequency.
     */
    ICardAdminMessageWrapper messageWrapper;

    private static final String TITLE = "Card Administration ";

    private static final String RPFREQ = "RO Frequency(MHz) :";

    private static final String ALNCOND = "Alarm Processing:";

    private static final String INITSYS = "Initialize Card :";

    private static final String READALL = "Read All :";

    private static final String TERNCONN = "Terminate IP Connection :";

    /**
     * The frequency combo offers only these two values.
     */
    private static final String[] FREQ_CHOICES = { "5", "10" };

    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // aMessage must implement ICardAdminMessageWrapper, or the cast throws.
        this.messageWrapper = (ICardAdminMessageWrapper) aMessage;

        super.add(this.getAttributePanel());
    }

    private void addColumnHeaders(JPanel[] aColumns) {
        aColumns[0].add(WidgetFactory.createColumnHeadLabel(RPFREQ));

    }

    public String getTitle() {
        return EditCardAdministration.TITLE;
    }

    private JPanel getAttributePanel() {
        // Four columns with four rows (2 + 2) are created. Only column 0 gets a header and only
        // column 1 gets a value.
        final int numberOfColumns = 4;

        int rowsInMessage = 2;
        int rowsToCreate = rowsInMessage + 2;
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
                rowsToCreate);

        JPanel lAttributePanel = WidgetFactory.createNormalPanel();
        WidgetFactory.setColumns(lAttributePanel, columns);

        this.addColumnHeaders(columns);

        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.add(lAttributePanel);

        int row = 1;
        // Device names are compared with equalsIgnoreCase, so "ts3000" also matches.
        String DeviceName = this.messageWrapper.getDeviceName();
        // Only these devices allow the RO frequency to be edited
        if ((DeviceName.equalsIgnoreCase("TS3100"))
                || DeviceName.equalsIgnoreCase("TS3000"))
            columns[1].add(WidgetFactory.createComboBox("FREQ",
                    EditCardAdministration.FREQ_CHOICES, this.messageWrapper
                            .getROFREQ()));
        else {
            // Any other device name shows the same getROFREQ value as a label that cannot be
            // edited.
            columns[1].add(WidgetFactory
                    .createTPDisplayFieldLabel(this.messageWrapper.getROFREQ()));

        }

        return lReturnPanel;

    }

}
