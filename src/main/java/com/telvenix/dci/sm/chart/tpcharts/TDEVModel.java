/*
 * Turns TDEV readings into chart series held in parallel lists xSeries, ySeries and legendLabel,
 * one entry per series at matching indexes, with dataTable holding the same arrays keyed by legend
 * text. Each constructor first calls initialize, which posts two mask-read events; mask data
 * passed to callbackForFileReadMaskEvent is added by createSeries. The list constructor then turns
 * each String[] of readings into a series via createTDEVData. The string constructor parses one
 * record with createSingleDataSerie.
 */
package com.telvenix.dci.sm.chart.tpcharts;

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
 * Implements IModel. Provides a JCEditableDataSource to the chart.
 * All the labels/ AIDs found in the NE Data are kept as data series.
 * This class also provides mask handling capability, i.e. requests the standard masks
 * and adds the series read from them.
 */
public class TDEVModel extends DefaultPDModel implements IModel
{
	private LinkedList xSeries, ySeries;
	private LinkedList legendLabel;
	private JCEditableDataSource dataSource;
	/**
	 * X positions for the NE series; every NE series reuses this same array instance.
	 */
	private static final double[] TP_INTEGRATION_VALUES = {1.0,5.0,10.0,50.0,100.0,500.0,1000.0,5000.0,7200.0};
	private Hashtable<String, DataSeries> dataTable;
	private IComponentBus bus;

	public TDEVModel(LinkedList theNEData)
	{
		xSeries = new LinkedList();
    	ySeries = new LinkedList();
    	legendLabel = new LinkedList();
    	dataTable =  new Hashtable<String, DataSeries>();
		// Mask requests go out before any NE series is added.
		initialize();
		for(int i = 0; i<theNEData.size(); i++)
		{
			// createTDEVData appends the x array, legend and table entry itself, and the y array
			// it returns is added here, keeping the lists aligned.
			ySeries.add(this.createTDEVData((String[])theNEData.get(i), TP_INTEGRATION_VALUES));
		}
	}
	
	public TDEVModel(String aSingleString)
	{
		xSeries = new LinkedList();
    	ySeries = new LinkedList();
    	legendLabel = new LinkedList();
    	dataTable =  new Hashtable<String, DataSeries>();
		initialize();
		createSingleDataSerie(aSingleString);
	}
	
	private void initialize()
	{
		bus = ComponentBus.getBus();
		createStandardMasks();
	}
	
	private void initializeDataSource()
	{
		dataSource = new JCEditableDataSource(getXValues(), getYValues(), null, getLabels(),"TDEV Data"); 
	}
	/**
	 * Skips the first four comma fields and parses the rest as y values. Legend and key join the
	 * AID and the token after "TDEV" with a space, so "B:TDEV,M,f3,f4,0.5" gives "B M" and y
	 * {0.5}.
	 */
	private void createSingleDataSerie(String aSingleString)
	{
		xSeries.add(TDEVModel.TP_INTEGRATION_VALUES);
		this.legendLabel.add(this.getAID(aSingleString)+" "+this.getLabel(aSingleString));
		StringTokenizer tokens = new StringTokenizer(aSingleString, ",");
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
    	double[] arr = new double[tokens.countTokens()];
    	int count = 0;
    	
    	while(tokens.hasMoreTokens())
    	{
    		String currentString = tokens.nextToken();
    		arr[count++] = Double.parseDouble(currentString);
    	}
    	ySeries.add(arr);
    	
    	LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
        LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();    
        xSeriesLink.add(TP_INTEGRATION_VALUES);
        ySeriesLink.add(arr);
        
        DataSeries dataSeries = new DataSeries();
        dataSeries.setXSeries(xSeriesLink);
        dataSeries.setYSeries(ySeriesLink);
        
        this.dataTable.put(this.getAID(aSingleString)+" "+this.getLabel(aSingleString),dataSeries);
    	return;
			
	}
	
	@Override
	public JCEditableDataSource getDataSource()
	{
		return this.dataSource;
	}
	
	private void createStandardMasks()
	{
		bus.notify(new FileReadMaskEvent(this, Constants.StandardTDEVMasks));
		bus.notify(new FileReadMaskEvent(this, Constants.TDEVMasks));
	}
	/**
	 * Legend and key are only the AID of the first string. Each string's second comma field
	 * becomes the y value at the same index, so "C:x,7.2,y" yields 7.2. Null strings and values
	 * that are empty or start with N leave 0.0, and the xData array passed in is stored as is.
	 */
	private double[] createTDEVData(String[] theStringArr, double[] xData)
	{
		StringTokenizer tokens = new StringTokenizer(theStringArr[0], ":,");

		this.legendLabel.add( this.getAID(theStringArr[0]));
		String defaultLabel = this.getAID(theStringArr[0]);
		this.addToDefaultLabels(defaultLabel);
        String currentString;
        
        //parse and generate y values
        double[] arr = new double[theStringArr.length];
        double[] newX = new double[theStringArr.length];
        for(int i = 0; i<theStringArr.length; i++)
        {
        	currentString = theStringArr[i];
		    if(currentString != null)
		    {
		    	int p = currentString.indexOf(",");
		    	currentString = currentString.substring(p+1);
		    	int q = currentString.indexOf(",");
		    	String num = currentString.substring(0,q);
		    	if( !num.startsWith("N") && !num.equals("") )
		    	{
			        arr[i] = Double.parseDouble(num);
		    	}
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
        
        this.dataTable.put(this.getAID(theStringArr[0]),dataSeries);
        
        return arr;
	}
	
	/**
	 * Text before the first ':'; a string without one makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	private String getAID(String toParse)
    {
        return toParse.substring(0, toParse.indexOf(":"));
    }
    
	/**
	 * Returns the token after "TDEV" when splitting on ':' and ','; a missing or final "TDEV"
	 * makes nextToken throw NoSuchElementException.
	 */
	private String getLabel(String toParse)
	{
		StringTokenizer labels = new StringTokenizer(toParse, ":,");
		while(labels.hasMoreTokens() && !labels.nextToken().equals("TDEV"));
		return labels.nextToken();	
	}

    private String[] getLabels()
    {
    	String[] returnArr = new String[legendLabel.size()];
    	for(int i = 0; i<legendLabel.size(); i++)
    	{
    		returnArr[i] = (String) legendLabel.get(i);
    	}
    	return returnArr;
    }
    @Override
    public String[] getLabelStrings()
    {
    	return getLabels();
    }

    /**
     * Rows are the stored arrays themselves, not copies; getYValues does the same for ySeries.
     */
    private double[][] getXValues()
    {
        double[][] returnArr = new double[xSeries.size()][];
    	for(int i = 0; i<xSeries.size(); i++)
    	{
    		returnArr[i] = (double[]) xSeries.get(i);
    	}
    	
        return returnArr;
    }
    private double[][] getYValues()
    {
    	double [][] returnArr = new double[ySeries.size()][];
    	for(int i = 0; i<ySeries.size(); i++)
    	{
    		returnArr[i] = (double[]) ySeries.get(i);
    	}
    	return returnArr;
    }
    /**
     * The point count follows the x string: each x token takes the next y token, so fewer y values
     * throw NoSuchElementException and surplus ones leave trailing 0.0 entries. A repeated label
     * replaces its dataTable entry but is listed again in legendLabel.
     */
    private void createSeries(String label, String theXes, String theYes)
    {
        this.legendLabel.add(label);
        StringTokenizer xTokens = new StringTokenizer(theXes, ",");
        StringTokenizer yTokens = new StringTokenizer(theYes, ",");
        double[] xArr = new double[xTokens.countTokens()];
        double[] yArr = new double[yTokens.countTokens()];
        int count = 0;
        while(xTokens.hasMoreTokens()) 
        {
        	xArr[count] = Double.parseDouble(xTokens.nextToken());
        	yArr[count++] = Double.parseDouble(yTokens.nextToken());        	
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
        
        dataTable.put(label,dataSeries);
    }
  
    /**
     * Mask data arrives in groups of three: label, y values, x values.
     */
    public void callbackForFileReadMaskEvent(Object theData)
    {
        String[] theMasks = (String[])theData;
        String label = null, firstString = null;

        // Every third entry completes a group, and a trailing partial group adds nothing. {"T",
        // "2,3", "1,10"} gives series T with x {1,10} and y {2,3}.
        for(int i = 0; i<theMasks.length; i++)
        {
            if(i%3 == 0)
            {
                label = theMasks[i];
            }
            
            else if(i%3 == 1)
            {
            	firstString = theMasks[i];
            }
            
            else if(i%3 == 2)
            {
            	createSeries(label,theMasks[i],firstString);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.chart.IModel#setDataSource(com.klg.jclass.chart.data.JCEditableDataSource)
     */
    @Override
    public void setDataSource(JCEditableDataSource jcDataSource)
    {
        this.dataSource = jcDataSource;
    }
    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.chart.IModel#getLabelsData()
     */
    @Override
    public Hashtable<String, DataSeries> getLabelsData()
    {
        return dataTable;
    }
}
