/*
 * Renders a read-only table of serial port settings with six columns: port name, baud rate, echo,
 * EOL, mode and timeout. There is one header row, then one row per port. With Radius enabled, the
 * Com L and Com A rows are left out and only Com B, TELNET and TL1 are shown. Each value is looked
 * up by port position 0 to 4 in the wrapper's data. Everything is built once in the constructor,
 * and nothing here refreshes it.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.ISerialCommunication;

import javax.swing.JPanel;

/**
 * SerialCommunicationPanel is a view of the data found in the
 * ISerialCommunication message.
 * 
 * @see com.telvenix.dci.ssu2000.ui.wrappers.ISerialCommunication
 */
public class SerialCommunicationPanel extends AbstractDisplayPanel implements ISSU2000 {
    /**
     * Kept with its specific type so the serial getters can be called. The superclass receives the
     * same object.
     */
    ISerialCommunication messageWrapper;

    public SerialCommunicationPanel(INodeView aNodeView,
                                    ISerialCommunication aMessageWrapper,
                                    String aName) {
        super(aNodeView, aMessageWrapper, aName);
        messageWrapper = aMessageWrapper;

        final int numberOfColumns = 6;

        // The row count includes the header: 1 header plus 5 ports gives 6. With Radius it is 1
        // header plus 3 ports, giving 4.
        int rowsInMessage = 6;
        if (SynCraftConfig.isRadiusEnabled())
            rowsInMessage = 4;

        final int rowsToCreate = rowsInMessage;

        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        // The columns are handed to the superclass as its table before any cells are added.
        super.setTable(columns);

        // Cells fill each column in add order, so the headers must be added before any data row to
        // end up on top.
        addColumnHeaders(columns);

        if (!SynCraftConfig.isRadiusEnabled()) {
            columns[0].add(WidgetFactory.createDisplayLabel("Com L"));
            // Com L is read through the indexed getters at position 0. The other rows index the
            // named string arrays directly.
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getBaudRate(0)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEcho(0)));
            columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEOL(0)));
            columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMode(0)));
            columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTimeout(0)));

            columns[0].add(WidgetFactory.createDisplayLabel("Com A"));
            // Com A is position 1 of each named array.
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("BaudRate")[1]));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("Echo")[1]));
            columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("EOL")[1]));
            columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("Mode")[1]));
            columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("Timeout")[1]));
        }

        // Com B, TELNET and TL1 use positions 2, 3 and 4. Even with Radius, each array therefore
        // needs at least five entries, or ArrayIndexOutOfBoundsException is thrown.
        columns[0].add(WidgetFactory.createDisplayLabel("Com B"));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("BaudRate")[2]));
        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("Echo")[2]));
        columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("EOL")[2]));
        columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("Mode")[2]));
        columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("Timeout")[2]));
        
        columns[0].add(WidgetFactory.createDisplayLabel("TELNET"));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("BaudRate")[3]));
        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("Echo")[3]));
        columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("EOL")[3]));
        columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("Mode")[3]));
        columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("Timeout")[3]));
        
        columns[0].add(WidgetFactory.createDisplayLabel("TL1"));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("BaudRate")[4]));
        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("Echo")[4]));
        columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("EOL")[4]));
        columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("Mode")[4]));
        columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStringArray("Timeout")[4]));
    }

    /**
     * Uses the default panel name "EditSerialCommunicationPanel".
     */
    public SerialCommunicationPanel(INodeView aNodeView,
                                    ISerialCommunication aMessageWrapper) {
        this(aNodeView, aMessageWrapper, "EditSerialCommunicationPanel");
    }

    private static void addColumnHeaders(JPanel[] columns) {
        // The header over the port-name column is left blank.
        columns[0].add(WidgetFactory.createColumnHeadLabel(""));
        columns[1].add(WidgetFactory.createColumnHeadLabel("Baud Rate"));
        columns[2].add(WidgetFactory.createColumnHeadLabel("Echo"));
        columns[3].add(WidgetFactory.createColumnHeadLabel("EOL"));
        columns[4].add(WidgetFactory.createColumnHeadLabel("Mode"));
        columns[5].add(WidgetFactory.createColumnHeadLabel("Timeout"));
    }

    @Override
    public String getTitle() {
        return "Serial Configuration";
    }
}
