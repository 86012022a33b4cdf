/*
 * Holds frequency data for a chart. The constructor plugs the model into the shared component bus,
 * then has a FrequencyParser turn the NE text rows into x arrays, y arrays and series labels. It
 * also keeps the parser's per-AID DataSeries table. The chart data source is built from those
 * three lists in that order, or is replaced through setDataSource.
 */
package com.telvenix.dci.sm.chart.tsg3800charts;

import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.DefaultPDModel;
import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.klg.jclass.chart.data.JCEditableDataSource;

import java.util.Hashtable;
import java.util.LinkedList;

public class FrequencyModel extends DefaultPDModel implements IModel, IComponent {
	
	private IComponentBus bus;
	FrequencyParser parser = new FrequencyParser();
	LinkedList vectorsOfData;
	
	private JCEditableDataSource dataSource;
	private Hashtable<String, DataSeries> dataTable = new Hashtable<String, DataSeries>();
	
	public FrequencyModel(String[][] theNEData) {
		initialize();
		// Index 0 holds the double[][] x values in epoch seconds, index 1 the y values and index 2
		// the series labels, matching the casts in initializeDataSource.
		vectorsOfData = parser.createFrequencyData(theNEData);
		// Keyed by the last AID opened in each row, so two rows that end on the same AID leave
		// only the later row's series.
		dataTable = parser.getDataTable();
	}
	
	private void initialize() {
		bus = ComponentBus.getBus();
		bus.plug(this);
	}

	public String[] getLabelStrings() {
		// One entry per input row: the AID of that row's last line, since each line overwrites the
		// row's slot.
		return parser.getLabelStrings();
	}

	private void initializeDataSource() {
		double data[][] = (double[][])vectorsOfData.get(0);
		double data2[][] = (double[][])vectorsOfData.get(1);
		String strings[] = (String[])vectorsOfData.get(2);

		dataSource = new JCEditableDataSource(data, data2, null, strings, "Frequency Data");
	}


	/**
	 * @brief Returns the data source for a given chart.
	 */
	public JCEditableDataSource getDataSource() {
		return dataSource;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.IModel#setDataSource(com.klg.jclass.chart.data.JCEditableDataSource)
	 */
	public void setDataSource(JCEditableDataSource jcDataSource) {
		// Replaces what getDataSource returns; nothing here rebuilds it from the parsed data.
		dataSource = jcDataSource;
	}
	public Hashtable<String, DataSeries> getLabelsData(){
		return dataTable;
	}
}
