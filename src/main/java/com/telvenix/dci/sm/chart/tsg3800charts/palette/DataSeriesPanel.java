/*
 * Shows one check box per distinct model label and keeps the chart's data in step with the ticked
 * boxes. The constructor seeds the selected-label list with the model's default labels and draws
 * once. Each later tick or untick edits that list and rebuilds the whole data source from it. The
 * list's order is the series order given to the chart, so a label ticked later is drawn after
 * those already present.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.palette;

import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.IModel;
import com.klg.jclass.chart.data.JCEditableDataSource;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Panel for choosing the current data going into the chart. This can be used to update legend
 * labels for the legend panel.
 */
public class DataSeriesPanel extends JPanel implements ItemListener {

    /** The chart. */
    private IChart chart;

    /** The model. */
    private IModel model;

    /** The selections. */
    private JCheckBox[] selections;

    /** The legend strings. */
    private String[] legendStrings;

    /** The selected labels. */
    private ArrayList<String> selectedLabels = new ArrayList<String>();

    /** The legend title. */
    private String legendTitle;

    /**
     * Instantiates a new data series panel.
     * 
     * @param aChart the a chart
     * @param theModel the the model
     * @param title the title
     */
    public DataSeriesPanel(IChart aChart, IModel theModel, String title) {
        chart = aChart;
        model = theModel;
        legendTitle = title;
        super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        legendStrings = model.getLabelStrings();
        selections = new JCheckBox[legendStrings.length];

        String previousString = null;
        // The defaults go into selectedLabels and the chart is drawn before any box exists; boxes
        // are then ticked before their listener is attached, so no itemStateChanged fires here and
        // no default label is added twice.
        createSelectedCharts();
        createDataSeries();

        for (int i = 0; i < legendStrings.length; i++) {

            String currentString = legendStrings[i];
            // Only a label that differs from the one just before it gets a box: for {"A","A","B"}
            // boxes sit at indexes 0 and 2 and selections[1] stays null, while {"A","B","A"} gives
            // A two boxes.
            if (!currentString.equals(previousString)) {
                JCheckBox box = new JCheckBox();
                box.setText(currentString);
                if (model.isInDefaultLabels(currentString)) {
                    box.setSelected(true);
                } else {
                    box.setSelected(false);
                }
                box.addItemListener(this);

                selections[i] = box;
                super.add(box);
            }
            previousString = currentString;
        }

        super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Data Series:"));
    }

    /* (non-Javadoc)
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    public void itemStateChanged(ItemEvent e) {
        JCheckBox checkBox = (JCheckBox) e.getSource();
        String label = checkBox.getText();
        if (checkBox.isSelected()) {
            selectedLabels.add(label);
        } else {
            // remove drops only the first matching entry; a re-ticked label is appended at the
            // end, so its series moves to the end of the chart.
            selectedLabels.remove(label);
        }
        createDataSeries();
    }

    /**
     * Gets the values.
     * 
     * @param values the values
     * 
     * @return the values
     */
    private double[][] getValues(LinkedList<double[]> values) {
        // Rows are the list's own arrays, not copies; an empty list gives a zero-row array.
        double[][] returnArr = new double[values.size()][];

        for (int i = 0; i < values.size(); i++) {
            returnArr[i] = values.get(i);
        }
        return returnArr;
    }

    /**
     * Creates the selected charts.
     */
    private void createSelectedCharts() {
        String previousString = null;
        for (int i = 0; i < legendStrings.length; i++) {
            String currentString = legendStrings[i];
            if (!currentString.equals(previousString)) {
                if (model.isInDefaultLabels(currentString)) {
                    selectedLabels.add(currentString);
                }
            }
            previousString = currentString;
        }
    }

    /**
     * Creates the data series.
     */
    private void createDataSeries() {
        // Each selected label fills one legend slot, one X row and one Y row at the same index; a
        // label absent from the model's table leaves series null and the next call throws a
        // NullPointerException.
        String[] legentLabels = new String[selectedLabels.size()];
        Hashtable<String, DataSeries> dataTable = model.getLabelsData();

        LinkedList<double[]> xSeries = new LinkedList<double[]>();
        LinkedList<double[]> ySeries = new LinkedList<double[]>();

        int index = 0;
        Iterator<String> iterator = selectedLabels.iterator();
        while (iterator.hasNext()) {
            String currentString = iterator.next();
            legentLabels[index] = currentString;
            DataSeries series = dataTable.get(currentString);
            // Only the head element of each series' X and Y collection becomes that series' row.
            xSeries.add(series.getXSeries().element());
            ySeries.add(series.getYSeries().element());
            index++;
        }

        // The data source is replaced and the chart redrawn on every call, even with nothing
        // selected, when both arrays are empty.
        JCEditableDataSource dataSource = new JCEditableDataSource(getValues(xSeries), getValues(ySeries), null, legentLabels, legendTitle);
        model.setDataSource(dataSource);
        chart.drawChart(model);
    }
}
