/*
 * Table cell renderer that colours every cell of a row by that row's severity text, looked up
 * through the sorted model, and shows the cell's own value as text. One instance paints all cells,
 * so each call resets both border and background before returning itself.
 */
package com.telvenix.dci.th5500.ui.widgets;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class AlarmCellRenderer extends DefaultTableCellRenderer implements
        ITIMEPROVIDER {

    private TableSorter tableModel;

    /**
     * Instantiates a new alarm cell renderer.
     * 
     * @param ts
     *           the sorted table model used to look up each row's severity
     */
    public AlarmCellRenderer(TableSorter ts) {

        tableModel = ts;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
     *      java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        // The row index is a view row, so asking the sorter keeps the colour with the right alarm
        // after sorting; the severity cell is expected to hold a non-null String.
        String severity = (String) tableModel
                .getValueAt(row, AlarmTableModel.SEVERITY_COLUMN);
        if (severity.equals("CRITICAL")) {
            // The matte border (2 px top and bottom, 5 px left and right) uses the fill colour, so
            // the padded cell shows as one solid block.
            setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5, Color.RED));
            this.setBackground(Color.RED);
        } else if (severity.equals("MAJOR")) {
            setBorder(BorderFactory
                    .createMatteBorder(2, 5, 2, 5, Color.ORANGE));
            this.setBackground(Color.ORANGE);
        } else if (severity.equals("MINOR")) {
            setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5, Color.YELLOW));
            this.setBackground(Color.YELLOW);
        } else if (severity.equals("OK")) {
            setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5, Color.GREEN));
            this.setBackground(Color.GREEN);
        } else {
            // Any other severity falls back to white, which also replaces a colour left by the
            // previous row.
            setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5, Color.WHITE));
            this.setBackground(Color.WHITE);
        }
        setText((String) value);
        return this;

    }
}
