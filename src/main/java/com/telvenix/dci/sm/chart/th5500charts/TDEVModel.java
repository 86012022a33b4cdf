package com.telvenix.dci.sm.chart.th5500charts;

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
 * TDEV model.
 *
 */
public class TDEVModel extends DefaultPDModel implements IModel {
	/**
	 * A convenient data structure that keeps track of the legend labels.
	 */
	private LinkedList<String> legendLabel;
	/**
	 * Holds all the data in the various data series.
	 */
	private JCEditableDataSource dataSource;
	/**
	 * A constant array that will hold all the data points on the x-series.
	 */
	private static final double[] SSU2K_INTEGRATION_VALUES = { 0.1, 0.3, 0.6, 1.0, 3.0, 6.0, 10.0, 30.0, 
										60.0, 100.0, 300.0, 600.0, 1000.0, 3000.0, 6000.0, 10000.0 };
	/**
	 * The component bus used to send events.
	 */
	private IComponentBus bus;
	/**
	 * Stores all locally instantiated data series.
	 */
	private Hashtable<String, DataSeries> dataTable;
	/**
	 * Creates a TDEV model from a list of NE data arrays.
	 * @param theNEData the NE data
	 */
	public TDEVModel(LinkedList<String[]> theNEData) {
		// One series per String[]; legend and default labels are added inside createTDEVData, and
		// the table key is the AID of the first entry.
		this.legendLabel = new LinkedList<String>();
		this.dataTable = new Hashtable<String, DataSeries>();
		initialize();
		for (int i = 0; i < theNEData.size(); i++) {
			String[] theStringArr = theNEData.get(i);
			// createTDEVData also appends to the legend, so each array adds exactly one label.
			double[] xValues = createTDEVTime(theStringArr);
			double[] yValues = createTDEVData(theStringArr);
			
			LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
			LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
			xSeriesLink.add(xValues);
			ySeriesLink.add(yValues);
			//DataSeries object has an xSeries and ySeries attribute
			DataSeries dataSeries = new DataSeries();
			//For this object, the Y series is a linkedlist of double arrays. These will be used to build the jcdatasource.
			dataSeries.setXSeries(xSeriesLink);
			dataSeries.setYSeries(ySeriesLink);
			String labelsss = getAID(theStringArr[0]);
			// A repeated AID gets a numbered key, and its legend label is renamed to match.
			String key = labelsss;
			int dup = 2;
			while (dataTable.containsKey(key)) {
				key = labelsss + " (" + dup++ + ")";
			}
			if (!key.equals(labelsss)) {
				legendLabel.set(legendLabel.size() - 1, key);
			}
			dataTable.put(key, dataSeries);
		}
	}
	/**
	 * Creates a TDEV model from a single data string.
	 * @param aSingleString the data provided for data series creation
	 */
	public TDEVModel(String aSingleString) {
		// Single-string form: one series against the sixteen fixed integration times, plus the
		// requested mask series.
		this.legendLabel = new LinkedList<String>();
		this.dataTable = new Hashtable<String, DataSeries>();
		initialize();
		createSingleDataSerie(aSingleString);
	}
	/**
	 * Initializes this class, setting up the data.
	 */
	private void initialize() {
		this.bus = ComponentBus.getBus();
		createStandardMasks(); 
	}
	/**
	 * Creates a single data series based on the parameter.
	 * @param aSingleString the string provided for data series creation
	 */
	private void createSingleDataSerie(String aSingleString) {
		// Legend label and table key are built the same way ("AID label", space-joined) so they
		// stay matched.
		legendLabel.add(getAID(aSingleString) + " " + getLabel(aSingleString));
		StringTokenizer tokens = new StringTokenizer(aSingleString, ",");
		//Skip the four leading fields.
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		// Each remaining field is a y value that pairs by position with one of the sixteen fixed
		// times.
		double[] arr = new double[tokens.countTokens()];
		int count = 0;
		while (tokens.hasMoreTokens()) {
			String currentString = tokens.nextToken();
			arr[count++] = Double.parseDouble(currentString);
		}
		LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
		LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
		xSeriesLink.add(SSU2K_INTEGRATION_VALUES);
		ySeriesLink.add(arr);
		
		//DataSeries object has an xSeries and ySeries attribute
		DataSeries dataSeries = new DataSeries();
		//For this object, the Y series is a linkedlist of double arrays. These will be used to build the jcdatasource.
		dataSeries.setXSeries(xSeriesLink);
		dataSeries.setYSeries(ySeriesLink);
		dataTable.put(getAID(aSingleString) + " " + getLabel(aSingleString), dataSeries);
	}
	/**
	 * Gets the JCDataSource associated with this PDModel.
	 * @return the Data source
	 */
	public JCEditableDataSource getDataSource() {
		// Null until setDataSource is called.
		return this.dataSource;
	}
	/**
	 * Sends notification to the bus that standard masks should be read
	 * from file.
	 */
	private void createStandardMasks() {
		// Runs from initialize, before any data series is added to this model.
		bus.notify(new FileReadMaskEvent(this, Constants.StandardTDEVMasks));
		bus.notify(new FileReadMaskEvent(this, Constants.TDEVMasks));
	}
	/**
	 * Creates the x-series.
	 * @param theStringArr the string array
	 * @return the TDEV time
	 */
	private double[] createTDEVTime(String[] theStringArr) {
		// Null entries are skipped and keep x at 0. Example: "AID:SC-15M,..." gives time "15" and
		// unit "M", so 900 s; "SC-2H" gives 7200.
		double[] arr = new double[theStringArr.length];
		for (int i = 0; i < theStringArr.length; i++) {
			String response  = theStringArr[i];
			if (response != null) {
				//Assume response can be in the form 'AID:SC-1S,CONSTANT,120000,1256,1255,1305,1325'.
				String monitorType = response.substring(response.indexOf(":") + 1, response.indexOf(","));
				//monitorType can now be in the form SC-1S.
				String time = monitorType.substring(monitorType.indexOf("-") + 1, monitorType.length() - 1);
				String duration = monitorType.substring(monitorType.length() - 1);
				
				// A unit other than S, M or H leaves the entry at 0.
				if (duration.equalsIgnoreCase("S")) {
					arr[i] = Double.parseDouble(time);
				} else if (duration.equalsIgnoreCase("M")) {
					arr[i] = Double.parseDouble(time) * 60;
				} else if (duration.equalsIgnoreCase("H")) {
					arr[i] = Double.parseDouble(time) * 60 * 60;
				}
			}
		}
		return arr;
	}
	/**
	 * Populates a tabular data series with the data in the dataStr array.
	 * @param dataStr the data string arrays
	 */
	private double[] createTDEVData(String[] dataStr) {
		// Side effect: adds the AID of the first entry to the legend and default labels, so
		// dataStr[0] must not be null.
		legendLabel.add(getAID(dataStr[0]));
		String aid = getAID(dataStr[0]);
		addToDefaultLabels(aid);
		double[] arr = new double[dataStr.length];
		for (int i = 0; i < dataStr.length; i++) {
			String currentString = dataStr[i];
			if (currentString != null) {
				int p = currentString.indexOf(",");
				String subStr = currentString.substring(p + 1);
				// Field after the first comma without its last character, e.g. "12.5x" gives 12.5;
				// another comma must follow it.
				String num = subStr.substring(0, subStr.indexOf(",") - 1);
				// Values starting with "N" stay 0, as do null entries.
				if (!num.startsWith("N")) {
					arr[i] = Double.parseDouble(num);
				}
			}
		}
		return arr;
	}
	/**
	 * Retrieves the AID field from the response string, i.e. everything before the first ':'.
	 * @param toParse the string to parse
	 * @return the AID
	 */
	private String getAID(String toParse) {
		return toParse.substring(0, toParse.indexOf(":"));
	}
	/**
	 * Retrieves the label string from the response string, using the delimiters ':' and ','.
	 * @param toParse the string to parse
	 * @return the label
	 */
	private String getLabel(String toParse) {
		// Tokens are skipped up to and including "TDEV"; if it is missing or last, nextToken
		// throws NoSuchElementException.
		StringTokenizer labels = new StringTokenizer(toParse, ":,");
		while (labels.hasMoreTokens() && !labels.nextToken().equals("TDEV"));
		//Return next string following the marker 'TDEV'.
		return labels.nextToken();
	}
	/**
	 * Retrieves all the label values contained in legendLabel.
	 * @return the labels
	 */
	private String[] getLabels() {
		// Copies labels in insertion order.
		String[] returnArr = new String[legendLabel.size()];
		for (int i = 0; i < legendLabel.size(); i++) {
			returnArr[i] = legendLabel.get(i);
		}
		return returnArr;
	}
	/**
	 * Gives a list of all the strings of label names that have been set through this object.
	 * @return the Strings
	 */
	public String[] getLabelStrings() {
		return getLabels();
	}
	/**
	 * Creates a single series to be displayed. This method is invoked when the call back method <code>callbackForFileReadMaskEvent</code>
	 * is executed and the data stored is passed into this method.
	 * @param label the label
	 * @param theXes the x-series
	 * @param theYes the y-series
	 */
	private void createSeries(String label, String theXes, String theYes) {
		legendLabel.add(label);
		StringTokenizer xTokens = new StringTokenizer(theXes, ",");
		StringTokenizer yTokens = new StringTokenizer(theYes, ",");
		double[] xArr = new double[xTokens.countTokens()];
		double[] yArr = new double[yTokens.countTokens()];
		int count = 0;
		// The loop follows the x tokens; the y string needs at least as many tokens, or nextToken
		// throws.
		while (xTokens.hasMoreTokens()) {
			xArr[count] = Double.parseDouble(xTokens.nextToken());
			yArr[count++] = Double.parseDouble(yTokens.nextToken());
		}
		LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
		LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
		xSeriesLink.add(xArr);
		ySeriesLink.add(yArr);
		
		//DataSeries object has an xSeries and ySeries attribute
		DataSeries dataSeries = new DataSeries();
		//For this object, the Y series is a linkedlist of double arrays. These will be used to build the jcdatasource.
		dataSeries.setXSeries(xSeriesLink);
		dataSeries.setYSeries(ySeriesLink);
		
		//Put this DataSeries into the hashtable.
		dataTable.put(label, dataSeries);
	}
	/**
	 * Callback that parses mask data whose series are to be displayed on a graph.<br/><br/>
	 * The data is a sequence of triples: a label string, the y points and the x points, the points separated by delimiter ','.
	 * @param theData the mask data
	 */
	public void callbackForFileReadMaskEvent(Object theData) {
		String[] theMasks = (String[]) theData;
		String label = null; 
		String firstString = null;
		
		for (int i = 0; i < theMasks.length; i++) {
			// Entries come in triples: label, y points, x points; a trailing incomplete triple is
			// dropped.
			if (i % 3  == 0) {
				label = theMasks[i];
			} else if (i % 3 == 1) {
				firstString = theMasks[i];
			} else if (i % 3 == 2) {
				// The third entry is passed as x and the carried second entry as y.
				createSeries(label, theMasks[i], firstString);
			}
		}		
	}
	/**
	 * Sets the data source with the given JCDataSource
	 * @param jcDataSource the JCDataSOurce
	 */
	public void setDataSource(JCEditableDataSource jcDataSource) {
		this.dataSource = jcDataSource;
	}
	/**
	 * Retrieves the Data held by this object, rigged to hashtable.
	 * @return the data
	 */
	public Hashtable<String, DataSeries> getLabelsData() {
		// Returns the live table, not a copy.
		return this.dataTable;
	}
}
