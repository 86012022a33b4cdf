package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IRS422OutputPort;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * The Class RS422OutputPortPanel.
 * 
 */
public class RS422OutputPortPanel extends AbstractDisplayPanel {

    /** The output port data. */
    IRS422OutputPort messageData;

    /**
     * Instantiates a new RS422 output port panel.
     * 
     * @param node the node
     * @param aMessageData the message data
     * @param aName the name of the class
     * 
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#AbstractDisplayPanel(com.telvenix.dci.sm.ui.views.INodeView,
     *      com.telvenix.dci.sm.ui.wrappers.IMessageWrapper,
     *      java.lang.String)
     */
    public RS422OutputPortPanel(INodeView node, IRS422OutputPort aMessageData, String aName) {
        // Builds one row per port reported by the wrapper, in four columns: port number, name,
        // status and frequency.
        super(node, aMessageData, aName);
        messageData = aMessageData;
        final int numberOfColumns = 4;
        // Each column is sized for the port rows plus two more cells, and the header takes one of
        // them.
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, messageData.getRows() + 2);
        addColumnHeaders(columns);
        for (int i = 0; i < messageData.getRows(); i++) {
            // Ports are shown 1-based, so index 0 displays "1".
            columns[0].add(WidgetFactory.createDisplayFieldLabel(String.valueOf(i + 1)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageData.getName(i)));
            columns[2].add(createStatusLabel(messageData.getStatus(i)));
            // The length must parse as a decimal integer, or NumberFormatException is thrown. It
            // is multiplied by 8 for the KHz column, so "256" shows 2048.
            columns[3].add(WidgetFactory.createDisplayFieldLabel(String.valueOf((Integer.parseInt(messageData
                    .getLength(i))) * 8)));
        }
        // The columns are handed to the table only after every row is filled.
        setTable(columns);
    }

    /**
     * Adds the column headers.
     * 
     * @param columns the columns
     */
    private void addColumnHeaders(JPanel[] columns) {
        columns[0].add(WidgetFactory.createColumnHeadLabel("Port"));
        columns[1].add(WidgetFactory.createColumnHeadLabel("Name"));
        columns[2].add(WidgetFactory.createColumnHeadLabel("Status"));
        columns[3].add(WidgetFactory.createColumnHeadLabel("Freq (KHz)"));
    }

    /**
     * Instantiates a new rS422 output port panel.
     * 
     * @param node the node
     * @param aMessageData the message data
     * @see RS422OutputPortPanel#RS422OutputPortPanel(com.telvenix.dci.sm.ui.views.INodeView,
     *      com.telvenix.dci.ssu2000.ui.wrappers.IRS422OutputPort,
     *      java.lang.String)
     */
    public RS422OutputPortPanel(INodeView node, IRS422OutputPort aMessageData) {
        this(node, aMessageData, "EditRS422OutputPortPanel");
    }

    /**
     * Creates the status label.
     * 
     * @param aValue the a value
     * 
     * @return the j label
     */
    private JLabel createStatusLabel(String aValue) {
        JLabel label;
        // Matching ignores case. "Disabled" gets a red label, "Faulted" a yellow one, and anything
        // else a plain field label.
        if (aValue.equalsIgnoreCase("Disabled")) {
            label = createWarningStatusLabel(aValue, Color.red);
            // The background colour shows only on an opaque label, and a JLabel is transparent by
            // default.
            label.setOpaque(true);
        } else if (aValue.equalsIgnoreCase("Faulted")) {
            label = createWarningStatusLabel(aValue, Color.yellow);
            label.setOpaque(true);
        } else {
            label = WidgetFactory.createDisplayFieldLabel(aValue);
        }
        return label;
    }

    /**
     * Creates the warning status label.
     * 
     * @param aValue the label
     * @param theColor the the color
     * 
     * @return the j label
     */
    private JLabel createWarningStatusLabel(String aValue, Color theColor) {

        // The spaces on each side keep the text clear of the bevel edges.
        JLabel newLabel = new JLabel(" " + aValue + " ", SwingConstants.CENTER);
        newLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.black));
        newLabel.setBackground(theColor);
        return newLabel;
    }

    /*
     * (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
     */
    public String getTitle() {
        return "Port Reporting";
    }

}
