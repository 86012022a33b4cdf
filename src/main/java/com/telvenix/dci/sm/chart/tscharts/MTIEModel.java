package com.telvenix.dci.sm.chart.tscharts;

import com.telvenix.dci.sm.chart.Constants;
import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.DefaultPDModel;
import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FileReadMaskEvent;
import com.klg.jclass.chart.data.JCEditableDataSource;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Chart model for MTIE. Each series maps a label to one x array and one y array in dataTable, and
 * legendLabel keeps the labels in the order they were added. Mask series read through the bus
 * share the same table.
 */
public class MTIEModel extends DefaultPDModel implements IModel {

	/**
	 * The datasource that is contained in this particular model, that needs to
	 * be disolayed onto the chart
	 */
	private JCEditableDataSource dataSource;

	/**
	 * The bus that contains globay information and a communication mechanism
	 * for this Object
	 */
	private IComponentBus bus;

	/**
	 * The table that contains various Datailes based on the NE ID.
	 */
	private Hashtable<String, DataSeries> dataTable;

	private LinkedList<String> legendLabel;

	/**
	 * Observation times in seconds, from 1 s to 86400 s. Every data series reuses this one
	 * 13-point array as its x values.
	 */
	private static final double[] TS_INTEGRATION_VALUES = { 1d, 4d, 10d, 40d,
			100d, 300d, 900d, 1800d, 3600d, 7200d, 14400d, 28800d, 86400d };

	{
		legendLabel = new LinkedList<String>();
		dataTable = new Hashtable<String, DataSeries>();
	}

	/**
	 * This constructor accepts a single MRTIE string that has to be converted
	 * and set into a dataseries
	 * 
	 * @param aSingleMTIEString
	 *            the MRTIE response line to parse
	 */
	public MTIEModel(String aSingleMTIEString) {
		// Masks are requested before the data line is parsed, so any mask the bus returns during
		// notify comes ahead of it in the legend.
		initialize();
		createDataSeries(aSingleMTIEString);
	}

	/**
	 * Initialise code for the current class. Make sure that all properties and
	 * or related variables are set during this function.
	 */
	private void initialize() {
		this.bus = ComponentBus.getBus();
		createStandardMasks();
	}

	private void createDataSeries(String aSingleMRTIEString) {
		legendLabel.add(getAID(aSingleMRTIEString) + ":"
				+ getLabel(aSingleMRTIEString));
		// The first four comma-separated fields are skipped, and every later field must parse as a
		// double: "a,b,c,d,5,7" gives y values {5, 7}.
		StringTokenizer tokens = new StringTokenizer(aSingleMRTIEString, ",");
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		double[] arr = new double[tokens.countTokens()];
		int count = 0;
		while (tokens.hasMoreTokens()) {
			arr[count++] = Double.parseDouble(tokens.nextToken());
		}
		LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
		LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
		xSeriesLink.add(TS_INTEGRATION_VALUES);
		ySeriesLink.add(arr);
		DataSeries dataSeries = new DataSeries();
		dataSeries.setXSeries(xSeriesLink);
		dataSeries.setYSeries(ySeriesLink);
		dataTable.put(
				getAID(aSingleMRTIEString) + ":"
						+ getLabel(aSingleMRTIEString), dataSeries);
	}

	/**
	 * This constructor accepts one data set per NE. The first string array of
	 * each data set is parsed into the MTIE series for that NE's AID.
	 * 
	 * @param theNEData
	 *            the data sets of the NEs
	 */
	public MTIEModel(LinkedList<LinkedList<String[]>> theNEData) {
		initialize();
		for (int x = 0; x < theNEData.size(); x++) {
			LinkedList<String[]> dataSet = theNEData.get(x);
			// Only the first string array of each data set is read, and an empty data set throws.
			String[] theStringArr = dataSet.get(0);
			String defaultLabel = getAID(theStringArr[0]);
			addToDefaultLabels(defaultLabel);
			legendLabel.add(defaultLabel);
			LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
			LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
			// The value represented in the array should be the X series data
			// for all the values for this NE
			xSeriesLink.add(TS_INTEGRATION_VALUES);
			ySeriesLink.add(createMTIEData(theStringArr));
			DataSeries dataSeries = new DataSeries();
			dataSeries.setXSeries(xSeriesLink);
			dataSeries.setYSeries(ySeriesLink);
			// A repeated AID replaces the earlier series in the table but is listed twice in the
			// legend.
			dataTable.put(defaultLabel, dataSeries);
		}

	}

	/**
	 * This function creates the data in an array form so that is can be
	 * represented for a line chart
	 * 
	 * @param theStringArr
	 *            the response lines, one value per line
	 * @return the parsed values; missing or "N" values stay 0
	 */
	private double[] createMTIEData(String[] theStringArr) {
		double[] arr = new double[theStringArr.length];
		for (int i = 0; i < theStringArr.length; i++) {
			String currentString = theStringArr[i];
			if (currentString != null) {
				// The value is the second comma-separated field, so "x,12.5,y" gives 12.5. A line
				// with fewer than two commas throws, and so does an empty value.
				int p = currentString.indexOf(",");
				currentString = currentString.substring(p + 1);
				String num = currentString.substring(0,
						currentString.indexOf(","));
				if (!num.startsWith("N"))
					arr[i] = Double.parseDouble(num);
			}
		}
		return arr;
	}

	public JCEditableDataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Asks the bus to read the MTIE mask files; the results come back through
	 * callbackForFileReadMaskEvent.
	 */
	private void createStandardMasks() {
		this.bus.notify(new FileReadMaskEvent(this,
				Constants.StandardMTIEMasks));
		this.bus.notify(new FileReadMaskEvent(this, Constants.MTIEMasks));
	}

	private String getAID(String toParse) {
		return toParse.substring(0, toParse.indexOf(":"));
	}

	/**
	 * The labels are expected to be in the form NEID MRTIE,Label.
	 * 
	 * @param toParse
	 *            the response line
	 * @return the token following "MRTIE"
	 */
	private String getLabel(String toParse) {
		// Returns the token after the first "MRTIE", with ':' and ',' both as separators. A line
		// without "MRTIE" throws NoSuchElementException.
		StringTokenizer labels = new StringTokenizer(toParse, ":,");
		while (labels.hasMoreTokens()) {
			if (labels.nextToken().equals("MRTIE"))
				break;
		}
		return labels.nextToken();
	}

	private String[] getLabels() {
		// Copies the legend labels into an array.
		String[] returnArr = new String[legendLabel.size()];
		for (int i = 0; i < legendLabel.size(); i++) {
			returnArr[i] = legendLabel.get(i);
		}
		return returnArr;
	}

	public String[] getLabelStrings() {
		return this.getLabels();
	}

	/**
	 * The x count drives the loop, so y needs at least as many values or nextToken throws. Surplus
	 * y slots stay 0.
	 */
	private void createSeries(String label, String theXes, String theYes) {

		this.legendLabel.add(label);

		// Create the DataSet from the above String values
		StringTokenizer xTokens = new StringTokenizer(theXes, ",");
		StringTokenizer yTokens = new StringTokenizer(theYes, ",");
		double[] xArr = new double[xTokens.countTokens()];
		double[] yArr = new double[yTokens.countTokens()];
		int count = 0;
		while (xTokens.hasMoreTokens()) {
			xArr[count] = Double.parseDouble(xTokens.nextToken());
			yArr[count] = Double.parseDouble(yTokens.nextToken());
			count++;
		}

		LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
		LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();

		xSeriesLink.add(xArr);
		ySeriesLink.add(yArr);

		DataSeries dataSeries = new DataSeries();
		dataSeries.setXSeries(xSeriesLink);
		dataSeries.setYSeries(ySeriesLink);
		this.dataTable.put(label, dataSeries);

	}

	public void callbackForFileReadMaskEvent(Object theData) {
		String[] theMasks = (String[]) theData;
		String label = null;
		String firstString = null;
		// Mask data comes in triplets of label, y values and x values, and a trailing incomplete
		// triplet is ignored.
		for (int i = 0; i < theMasks.length; i++) {
			if (i % 3 == 0) {
				label = theMasks[i];
			} else if (i % 3 == 1) {
				firstString = theMasks[i];
			} else if (i % 3 == 2) {
				String secondString = theMasks[i];
				this.createSeries(label, secondString, firstString);
			}
		}
	}

	/**
	 * Stores the datasource of this model.
	 */
	public void setDataSource(JCEditableDataSource jcDataSource) {
		this.dataSource = jcDataSource;
	}

	/**
	 * This is the live table, so callers see every later put, including mask series.
	 */
	public Hashtable<String, DataSeries> getLabelsData() {
		return this.dataTable;
	}
}
