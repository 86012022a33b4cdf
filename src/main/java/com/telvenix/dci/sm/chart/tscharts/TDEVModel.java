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
 * Chart model for TDEV, laid out like MTIEModel. Series are keyed by label in dataTable, legend
 * order is kept in legendLabel, and mask series from the bus go into the same table.
 */
public class TDEVModel extends DefaultPDModel implements IModel {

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
	 * Integration times in seconds, powers of two from 1 to 1024. These 11 x values are shared by
	 * every data series.
	 */
	private static final double[] TS_INTEGRATION_VALUES = { 1d, 2d, 4d, 8d, 16d, 32d, 64d, 128d, 256d, 512d, 1024d };

	{
		legendLabel = new LinkedList<String>();
		dataTable = new Hashtable<String, DataSeries>();
	}

	/**
	 * This constructor accepts one string array per NE; each array is parsed
	 * into the TDEV series for that NE's AID.
	 * 
	 * @param theNEData
	 *            the response lines of the NEs
	 */
	public TDEVModel(LinkedList<String[]> theNEData) {
		initialize();
		for (int i = 0; i < theNEData.size(); i++) {
			// Each array holds one NE's lines. The returned values are not kept here, since
			// createTDEVData stores the series itself.
			createTDEVData(theNEData.get(i), TS_INTEGRATION_VALUES);
		}
	}

	public TDEVModel(String aSingleString) {
		initialize();
		createSingleDataSerie(aSingleString);
	}

	/**
	 * Initialise code for the current class. Make sure that all properties
	 * and or related variables are set during this function.
	 */
	private void initialize() {
		this.bus = ComponentBus.getBus();
		createStandardMasks();
	}

	private void createSingleDataSerie(String aSingleString) {
		// Legend entry and table key join AID and label with a space, where MTIEModel uses ':'.
		legendLabel.add(getAID(aSingleString) + " " + getLabel(aSingleString));
		// The first four comma-separated fields are skipped, and each later field is parsed as a
		// double.
		StringTokenizer tokens = new StringTokenizer(aSingleString, ",");
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		double[] arr = new double[tokens.countTokens()];
		int count = 0;
		while (tokens.hasMoreTokens()) {
			String currentString = tokens.nextToken();
			arr[count++] = Double.parseDouble(currentString);
		}
		LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
		LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
		xSeriesLink.add(TS_INTEGRATION_VALUES);
		ySeriesLink.add(arr);
		DataSeries dataSeries = new DataSeries();
		dataSeries.setXSeries(xSeriesLink);
		dataSeries.setYSeries(ySeriesLink);
		dataTable.put(getAID(aSingleString) + " " + getLabel(aSingleString), dataSeries);
	}

	public JCEditableDataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Asks the bus to read the TDEV mask files; the results come back through
	 * callbackForFileReadMaskEvent.
	 */
	private void createStandardMasks() {
		this.bus.notify(new FileReadMaskEvent(this, Constants.StandardTDEVMasks));
		this.bus.notify(new FileReadMaskEvent(this, Constants.TDEVMasks));
	}

	/**
	 * This function creates the data in an array form so that is can be
	 * represented for a line chart
	 * 
	 * @param theStringArr
	 *            the response lines, one value per line
	 * @param xData
	 *            the x values of the series
	 * @return the parsed values; missing, empty or "N" values stay 0
	 */
	private double[] createTDEVData(String[] theStringArr, double[] xData) {
		// The legend entry is added before any value is parsed, so a line that fails to parse
		// still leaves its AID in the legend.
		this.legendLabel.add(getAID(theStringArr[0]));
		String defaultLabel = getAID(theStringArr[0]);
		addToDefaultLabels(defaultLabel);
		double[] arr = new double[theStringArr.length];
		for (int i = 0; i < theStringArr.length; i++) {
			String currentString = theStringArr[i];
			if (currentString != null) {
				int p = currentString.indexOf(",");
				currentString = currentString.substring(p + 1);
				// The value is the second comma-separated field. Null lines and values that start
				// with "N" or are empty stay 0, and a line with fewer than two commas throws.
				String num = currentString.substring(0, currentString.indexOf(","));
				if (!num.startsWith("N") && !num.equals(""))
					arr[i] = Double.parseDouble(num);
			}
		}
		LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
		LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
		xSeriesLink.add(xData);
		ySeriesLink.add(arr);
		DataSeries dataSeries = new DataSeries();
		dataSeries.setXSeries(xSeriesLink);
		dataSeries.setYSeries(ySeriesLink);
		// A repeated AID replaces the earlier series but appears twice in the legend.
		dataTable.put(getAID(theStringArr[0]), dataSeries);
		return arr;
	}

	private String getAID(String toParse) {
		return toParse.substring(0, toParse.indexOf(":"));
	}

	/**
	 * The labels are expected to be in the form NEID TDEV,Label.
	 * 
	 * @param toParse
	 *            the response line
	 * @return the token following "TDEV"
	 */
	private String getLabel(String toParse) {
		// Returns the token after the first "TDEV". Without it, nextToken throws
		// NoSuchElementException.
		StringTokenizer labels = new StringTokenizer(toParse, ":,");
		while (labels.hasMoreTokens()) {
			if (labels.nextToken().equals("TDEV"))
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
		// Triplets of label, y values and x values, while createSeries takes x first.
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

	public Hashtable<String, DataSeries> getLabelsData() {
		return this.dataTable;
	}

}
