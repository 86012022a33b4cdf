/*
 * Sorting wrapper that sits between a JTable and its model. rows maps each view row to a model
 * row, and every read and write goes through that map. A model change rebuilds the map and
 * re-applies the current sort. A click on a header cell sorts by that column, and a second click
 * on the same column flips the direction.
 */
package com.telvenix.dci.ssu2000.ui.widgets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * A sorting view of a table model. Rows are shown in the order of the column last clicked in
 * the header; a second click on the same column reverses the order. The alarm, event,
 * performance and client list tables of every element type use it.
 */
@SuppressWarnings("serial")
public class TableSorter extends AbstractTableModel implements TableModelListener
{
    private final TableModel model;
    /**
     * Index i holds the model row shown at view row i.
     */
    private Integer[] rows = new Integer[0];
    /**
     * -1 means no sort has been chosen, so rows stay in model order.
     */
    private int sortColumn = -1;
    private boolean ascending = true;

    public TableSorter(TableModel aModel)
    {
        model = aModel;
        model.addTableModelListener(this);
        reallocate();
    }

    /**
     * Rebuilds the identity map for the model's current row count, then re-sorts if a column is
     * chosen, so the view keeps its sort after model changes.
     */
    private void reallocate()
    {
        rows = new Integer[model.getRowCount()];
        for (int i = 0; i < rows.length; i++)
        {
            rows[i] = Integer.valueOf(i);
        }
        if (sortColumn >= 0)
        {
            sort();
        }
    }

    /**
     * Sorts the rows by the given column of the model.
     */
    public void sortByColumn(int aColumn, boolean isAscending)
    {
        sortColumn = aColumn;
        ascending = isAscending;
        sort();
        fireTableDataChanged();
    }

    /**
     * With column values {"b", "a", "c"}, ascending gives rows = {1, 0, 2}, and view row 0 shows
     * model row 1, "a".
     */
    private void sort()
    {
        Comparator<Integer> lOrder = new Comparator<Integer>()
        {
            public int compare(Integer aRow, Integer anotherRow)
            {
                int lResult = compareValues(model.getValueAt(aRow.intValue(), sortColumn),
                        model.getValueAt(anotherRow.intValue(), sortColumn));
                return ascending ? lResult : -lResult;
            }
        };
        // Arrays.sort on objects is stable, so rows with equal values keep their model order.
        Arrays.sort(rows, lOrder);
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object aValue, Object anotherValue)
    {
        if (aValue == null || anotherValue == null)
        {
            // Nulls sort before any value in ascending order.
            return aValue == null ? (anotherValue == null ? 0 : -1) : 1;
        }
        // The compareTo of the class is used only when both values have the same class.
        if (aValue instanceof Comparable && aValue.getClass() == anotherValue.getClass())
        {
            return ((Comparable<Object>) aValue).compareTo(anotherValue);
        }
        // Mixed classes compare as text: Integer 10 and String "9" compare as "10" and "9", so 10
        // comes first.
        return aValue.toString().compareTo(anotherValue.toString());
    }

    /**
     * Sorts by a column when its header is clicked.
     */
    public void addMouseListenerToHeaderInTable(final JTable aTable)
    {
        // Turns off column selection on the table.
        aTable.setColumnSelectionAllowed(false);
        final JTableHeader lHeader = aTable.getTableHeader();
        lHeader.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent anEvent)
            {
                // A click beyond the last column gives -1, which also converts to -1 and is
                // ignored.
                int lViewColumn = aTable.getColumnModel().getColumnIndexAtX(anEvent.getX());
                int lColumn = aTable.convertColumnIndexToModel(lViewColumn);
                // Only single clicks count, so the second click of a double click does not reverse
                // the sort again.
                if (anEvent.getClickCount() == 1 && lColumn != -1)
                {
                    // A different column always starts ascending; the same column flips the
                    // current direction.
                    sortByColumn(lColumn, lColumn == sortColumn ? !ascending : true);
                }
            }
        });
    }

    public void tableChanged(TableModelEvent anEvent)
    {
        reallocate();
        // Reports all rows changed, since the mapping may have been rebuilt and reordered.
        fireTableChanged(new TableModelEvent(this));
    }

    public int getRowCount()
    {
        return rows.length;
    }

    public int getColumnCount()
    {
        return model.getColumnCount();
    }

    public String getColumnName(int aColumn)
    {
        return model.getColumnName(aColumn);
    }

    public Class<?> getColumnClass(int aColumn)
    {
        return model.getColumnClass(aColumn);
    }

    public Object getValueAt(int aRow, int aColumn)
    {
        // View rows are mapped to model rows; columns pass through unchanged.
        return model.getValueAt(rows[aRow].intValue(), aColumn);
    }

    public boolean isCellEditable(int aRow, int aColumn)
    {
        return model.isCellEditable(rows[aRow].intValue(), aColumn);
    }

    public void setValueAt(Object aValue, int aRow, int aColumn)
    {
        // The write goes to the mapped model row; the order is rebuilt only when the model fires a
        // change.
        model.setValueAt(aValue, rows[aRow].intValue(), aColumn);
    }
}
