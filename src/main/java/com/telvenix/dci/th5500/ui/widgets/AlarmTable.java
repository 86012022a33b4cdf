package com.telvenix.dci.th5500.ui.widgets;

import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Alarm table whose columns take their headings and minimum widths from the alarm model and whose
 * cells are all drawn by one severity renderer.
 */
public class AlarmTable extends JTable {

    TableCellRenderer cellRenderer;

    /**
     * Instantiates a new alarm table.
     * 
     * @param ts
     *           the sorted table model
     * @param atm
     *           the alarm table model supplying headings and widths
     */
    public AlarmTable(TableSorter ts, AlarmTableModel atm) {

        super(ts);
        cellRenderer = new AlarmCellRenderer(ts);

        // Table attributes
        setBackground(Color.WHITE);

        // Table header
        JTableHeader header = this.getTableHeader();
        Font f = new Font("Arial", Font.BOLD, 12);

        header.setFont(f);
        header.setBackground(Color.GRAY);
        header.setForeground(Color.BLACK);
        header.setBorder(BorderFactory.createLineBorder(Color.BLACK));

        // Adjust the column widths for readability..
        FontMetrics fm = this.getFontMetrics(f);
        TableColumn column = null;
        // Columns are counted on the sorter but headings and widths are read from atm, so both
        // must have the same columns in the same order.
        for (int i = 0; i < ts.getColumnCount(); i++) {
            column = getColumnModel().getColumn(i);
            column.setCellRenderer(cellRenderer);

            String heading = atm.getColumnName(i);
            int textWidth = fm.stringWidth(heading);

            // Column 5 is "Time" in AlarmTableModel; it gets 40 pixels of padding instead of the
            // usual 10.
            if (i == 5) {
                // Allow 40 pixels extra for this column
                textWidth = textWidth + 40;
            } else
                textWidth = textWidth + 10;

            // The model's width acts as a floor: if the heading text plus padding is under 70 for
            // "AID", the column is set to 70.
            if (textWidth < atm.getColumnWidth(i)) {
                textWidth = atm.getColumnWidth(i);
            }
            column.setPreferredWidth(textWidth);
        }
    }

    /**
     * Returns the severity renderer for every cell, so it replaces JTable's per-class renderer
     * lookup for all columns.
     */
    public TableCellRenderer getCellRenderer(int row, int column) {

        return cellRenderer;
    }
}
