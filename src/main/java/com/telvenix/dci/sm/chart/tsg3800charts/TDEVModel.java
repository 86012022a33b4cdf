/*
 * Builds chart data for TDEV plots from text records and mask definitions. Each series goes into
 * three lists kept in step by index (x arrays, y arrays and legend labels) and into a table of
 * DataSeries keyed by its label. Both constructors first get the shared bus and post two
 * FileReadMaskEvents, and mask series come back through callbackForFileReadMaskEvent.
 * Network-element records parse into y values against the fixed integration times, and their
 * timestamps widen the begin and end clock range.
 */
package com.telvenix.dci.sm.chart.tsg3800charts;

import com.telvenix.dci.sm.chart.Constants;
import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.DefaultPDModel;
import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FileReadMaskEvent;
import com.klg.jclass.chart.data.JCEditableDataSource;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class TDEVModel extends DefaultPDModel implements IModel {

	private LinkedList xSeries=new LinkedList();
	private LinkedList ySeries=new LinkedList();
	private LinkedList legendLabel=new LinkedList();
	/**
	 * Prepended to the two-digit year token in createDate, so a year token yy becomes 20yy.
	 */
	private static final String CENTURY="20";
	private String beginClock;
	private String endClock;
	/**
	 * Hold the seconds values returned by createDate for the earliest and latest records seen; 0
	 * means no record yet, so the first record sets both.
	 */
	private double beginMilliseconds;
	private double endMilliseconds;
	private Calendar cal;
	private JCEditableDataSource dataSource;
	
	//integration times used as the x values of every TSG3800 TDEV series
	private static final double[] TSG3800_INTEGRATION_VALUES={0.1, 0.3, 0.6, 1.0, 3.0, 6.0, 10.0, 30.0, 60.0, 100.0, 300.0, 600.0, 1000.0, 3000.0, 6000.0, 10000.0};
	/**
	 * Keyed by label, so a repeated label replaces the earlier DataSeries here while the legend
	 * list keeps both entries.
	 */
	private Hashtable<String, DataSeries> dataTable = new Hashtable<String, DataSeries>();
	private IComponentBus bus;
	

	/**
	 * Each element is one record set as a String[]; createTDEVData appends its x array and label,
	 * and this loop appends the matching y array so the three lists stay aligned.
	 */
	public TDEVModel(LinkedList theNEData){
		initialize();
		for(int i=0;i<theNEData.size();i++){
			ySeries.add(createTDEVData((String[])theNEData.get(i), 
					TSG3800_INTEGRATION_VALUES));
		}
	}
	
	public TDEVModel(String aSingleString){
		initialize();
		createSingleDataSerie(aSingleString);
	}
	
	private void initialize(){
		this.bus=ComponentBus.getBus();
		createStandardMasks();
	}
	
	private void initializeDataSource(){
		dataSource=new JCEditableDataSource(getXValues(), getYValues(), null, getLabels(), "TDEV Data");
	}
	
	
	private void createSingleDataSerie(String aSingleString){
		xSeries.add(TSG3800_INTEGRATION_VALUES);
		legendLabel.add(getAID(aSingleString));
		// The text before the first ':' is the AID label; after splitting on commas, the first
		// four tokens are skipped and each remaining token becomes a y value, paired by index with
		// the integration times.
		StringTokenizer tokens=new StringTokenizer(aSingleString, ",");
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		double[] arr=new double[tokens.countTokens()];
		int count=0;
		while(tokens.hasMoreTokens()){
			String currentString=tokens.nextToken();
			arr[count++]=Double.parseDouble(currentString);
		}
		ySeries.add(arr);
		
		LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
		LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
		xSeriesLink.add(TSG3800_INTEGRATION_VALUES);
		ySeriesLink.add(arr);
	
		DataSeries dataSeries = new DataSeries();
		dataSeries.setXSeries(xSeriesLink);
		dataSeries.setYSeries(ySeriesLink);
		dataTable.put(getAID(aSingleString), dataSeries);
		
	}
	
	
	public JCEditableDataSource getDataSource(){
		return dataSource;
	}
	
	
	private void createStandardMasks(){
		bus.notify(new FileReadMaskEvent(this, Constants.StandardTDEVMasks));
		bus.notify(new FileReadMaskEvent(this, Constants.TDEVMasks));
	}
	
	
	/**
	 * Precondition: theStringArr has no more entries than xData (16 integration times), since slot
	 * i reads xData[i]. Its first entry also carries the AID and the timestamp.
	 */
	private double[] createTDEVData(String[] theStringArr, double[] xData){
		legendLabel.add(getAID(theStringArr[0]));
		String defaultLabel = getAID(theStringArr[0]);
		addToDefaultLabels(defaultLabel);
		createObservationTimeRange(theStringArr);		
		double[] arr = new double[theStringArr.length];
		double[] newX = new double[theStringArr.length]; 
		for(int i=0;i<theStringArr.length;i++){
			String currentString=theStringArr[i];
			//skip empty slots in the received data
			if (currentString != null) {
				newX[i] = xData[i];
				// Only the text after the last comma is the y value; a null slot leaves 0.0 at
				// that index.
				arr[i]=Double.parseDouble(currentString.substring(currentString.lastIndexOf(",")+1));
			}
		}
		xSeries.add(xData);
		LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
		LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
		xSeriesLink.add(xData);
		ySeriesLink.add(arr);
	
		DataSeries dataSeries = new DataSeries();
		dataSeries.setXSeries(xSeriesLink);
		dataSeries.setYSeries(ySeriesLink);
		dataTable.put(getAID(theStringArr[0]), dataSeries);
		
		return arr;
	}
	
	private void createObservationTimeRange(String[] theTime){
		// Splitting on both ',' and ':' yields the AID first, then the yy-mm-dd date and the
		// hh-mm-ss time, which createDate splits on '-'.
		StringTokenizer tokens=new StringTokenizer(theTime[0], ",:");
		tokens.nextToken();
		String ymd=tokens.nextToken();
		String hms=tokens.nextToken();
		double milliseconds=createDate(ymd, hms);
		if((milliseconds<beginMilliseconds)||(beginMilliseconds==0)){
			beginMilliseconds=milliseconds;
			beginClock=ymd+" "+hms;
		}
		if((milliseconds>endMilliseconds)||(endMilliseconds==0)){
			endMilliseconds=milliseconds;
			endClock=ymd+" "+hms;
		}
	}
	
	public double createDate(String ymd, String hms){
		StringTokenizer dateTokens=new StringTokenizer(ymd, "-");
		String year=CENTURY+dateTokens.nextToken();
		String month=dateTokens.nextToken();
		String day=dateTokens.nextToken();
		
		StringTokenizer timeTokens=new StringTokenizer(hms, "-");
		String hour=timeTokens.nextToken();
		String minute=timeTokens.nextToken();
		String second=timeTokens.nextToken();
		cal=GregorianCalendar.getInstance();
		// Calendar months start at 0, hence month-1: a month token 03 becomes index 2. Leftover
		// milliseconds are dropped by the long division by 1000 below.
		cal.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute), Integer.parseInt(second));
		return (cal.getTime().getTime()/1000); //divide by 1000 get seconds
	}
	
	public String getBeginClock(){
		return beginClock;
	}
	
	public String getEndClock(){
		return endClock;
	}
	
	
	private String getAID(String toParse){
		// Returns the text before the first ':'; a string without ':' makes indexOf return -1 and
		// substring throw.
		return toParse.substring(0,toParse.indexOf(":"));
	}
	
	private String[] getLabels(){
		String[] returnArr=new String[legendLabel.size()];
		for(int i=0;i<legendLabel.size();i++){
			returnArr[i]=(String)legendLabel.get(i);
		}
		return returnArr;
	}
	
	public String[] getLabelStrings(){
		return getLabels();
	}
	
	private double[][] getXValues(){
		double[][] returnArr=new double[xSeries.size()][];
		for(int i=0;i<xSeries.size();i++){
			returnArr[i]=(double[])xSeries.get(i);
		}
		return returnArr;
	}
	
	private double[][] getYValues(){
		double[][] returnArr=new double[ySeries.size()][];
		for(int i=0;i<ySeries.size();i++){
			returnArr[i]=(double[])ySeries.get(i);
		}
		return returnArr;
	}
	
	
	private void createSeries(String label, String theXes, String theYes){
		this.legendLabel.add(label);
		// The loop is driven by the x tokens, so each x value needs a y token; extra y tokens are
		// never read and stay 0.0 in yArr.
		StringTokenizer xTokens=new StringTokenizer(theXes, ",");
		StringTokenizer yTokens=new StringTokenizer(theYes, ",");
		double[] xArr=new double[xTokens.countTokens()];
		double[] yArr=new double[yTokens.countTokens()];
		int count=0;
		while(xTokens.hasMoreTokens()){
			xArr[count]=Double.parseDouble(xTokens.nextToken());
			yArr[count++]=Double.parseDouble(yTokens.nextToken());
		}
		xSeries.add(xArr);
		ySeries.add(yArr);
		
		LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
		LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
		xSeriesLink.add(xArr);
		ySeriesLink.add(yArr);
	
		DataSeries dataSeries = new DataSeries();
		dataSeries.setXSeries(xSeriesLink);
		dataSeries.setYSeries(ySeriesLink);
		dataTable.put(label, dataSeries);
	}
	
	public void callbackForFileReadMaskEvent(Object theData){
		String[] theMasks=(String[])theData;
		String label=null;
		String firstString=null;
		// Entries come in triples: label, then the y list, then the x list. For example, {M,
		// "1,2", "0.1,0.3"} gives x {0.1,0.3} and y {1,2}. A trailing partial triple is ignored.
		for(int i=0;i<theMasks.length;i++){
			if(i%3==0) label=theMasks[i];
			else if(i%3==1){
				firstString=theMasks[i];
			}else if(i%3==2){
				this.createSeries(label,theMasks[i] , firstString);
			}
		}
	}
	
	public void setDataSource(JCEditableDataSource jcDataSource) {
		this.dataSource = jcDataSource;	
	}
	
	public Hashtable<String, DataSeries> getLabelsData() {
		return this.dataTable;
	}

}
