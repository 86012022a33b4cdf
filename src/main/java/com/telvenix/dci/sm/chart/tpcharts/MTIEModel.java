/*
 * Turns MTIE readings into chart series. Three parallel lists, xSeries, ySeries and legendLabel,
 * hold one entry per series at matching indexes, and dataTable keeps the same x and y arrays keyed
 * by legend text. Both constructors first call initialize, which posts two mask-read events on the
 * component bus; mask data passed to callbackForFileReadMaskEvent is appended by createSeries. The
 * single-string constructor then parses one record with createDataSeries, while the list
 * constructor parses each NE data set with createMTIEData. getDataSource returns whatever data
 * source was last stored.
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
public class MTIEModel extends DefaultPDModel implements IModel
{
    /**
     * Kept in step with legendLabel: entry i of each list describes the same series, and getValues
     * and getLabels turn them into the parallel arrays a chart data source takes.
     */
    private LinkedList xSeries, ySeries;
    private LinkedList legendLabel;
    private JCEditableDataSource dataSource;
    /**
     * X positions for the alarm mask series built by createAlarmMasks.
     */
    private static final double[] TH5500_ALARM_VALUES = {10.0,100.0,1000.0,10000.0,100000.0};
    /**
     * X positions shared by every NE series; the same array instance is added each time, so
     * changing it would move all of them.
     */
    private static final double[] TP_INTEGRATION_VALUES = {1.0,5.0,10.0,50.0,100.0,500.0,1000.0,5000.0,10000.0,50000.0,86400.0};
    /**
     * Keyed by legend text, so a repeated label replaces the earlier DataSeries while legendLabel
     * still lists it twice.
     */
    private Hashtable<String, DataSeries> dataTable;
    private IComponentBus bus;
    

    
    public MTIEModel(String aSingleMTIEString)
    {
    	xSeries = new LinkedList();
    	ySeries = new LinkedList();
    	legendLabel = new LinkedList();
    	dataTable =  new Hashtable<String, DataSeries>();
        // Masks are requested before the record is parsed, so any mask series the bus delivers
        // during these notify calls come ahead of it in the lists.
        initialize();
        createDataSeries(aSingleMTIEString);
      }
    public MTIEModel(LinkedList theNEData)
    {
    	xSeries = new LinkedList();
    	ySeries = new LinkedList();
    	legendLabel = new LinkedList();
    	dataTable =  new Hashtable<String, DataSeries>();
        initialize();
        for(int x = 0; x<theNEData.size(); x++)
        {
            // Each NE entry is a list whose first element is the String[] of readings; its first
            // string also supplies the AID, the text before the first ':'.
            LinkedList dataSet = (LinkedList)theNEData.get(x);
            new LinkedList();
            xSeries.add(this.TP_INTEGRATION_VALUES);
            String[] theStringArr = (String[]) dataSet.get(0);
            String defaultLabel = getAID(theStringArr[0]);
            this.addToDefaultLabels(defaultLabel);
            legendLabel.add(defaultLabel);
            ySeries.add(createMTIEData(theStringArr));
            
            LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
            LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
            
            xSeriesLink.add(TP_INTEGRATION_VALUES);
            // createMTIEData runs a second time here, so ySeries and dataTable hold separate
            // arrays with equal values.
            ySeriesLink.add(this.createMTIEData(theStringArr));
            DataSeries dataSeries = new DataSeries();
            dataSeries.setXSeries(xSeriesLink);
            dataSeries.setYSeries(ySeriesLink);
            
            dataTable.put(defaultLabel,dataSeries);
        }
    }
    
    private void initialize()
    {
        bus = ComponentBus.getBus();
        createStandardMasks();
    }
    
    private void initializeDataSource()
    {
        dataSource = new JCEditableDataSource(getValues(xSeries), getValues(ySeries), null, getLabels(),"MTIE Data");
    }
    
    /**
     * Reads the second comma-separated field of each string as the y value for that slot. For
     * "X:a,12.5,b" the text after the first comma is "12.5,b", giving 12.5. Null strings and
     * values starting with N leave 0.0; a string with no second comma makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private double[] createMTIEData(String[] theStringArr)
    {
        String currentString;
        //parse and generate y values
        String num;
        int x, q, p;
        double[] arr = new double[theStringArr.length];
        for(x = 0; x<theStringArr.length; x++)
        {
        	currentString = theStringArr[x];
		    if(currentString != null)
		    {
		    	p = currentString.indexOf(",");
		    	currentString = currentString.substring(p+1);
		    	q = currentString.indexOf(",");
		    	num = currentString.substring(0,q);
		    	if( !num.startsWith("N") )
		    	{   
			        arr[x] = Double.parseDouble(num);
		    	}
		    }
        }
        return arr;
    }
    
    /**
     * Parses one record: the first four comma fields are skipped and every later field becomes a y
     * value. For "A:MRTIE,L,f3,f4,2.0,3.5" the legend and key are "A:L" and y is {2.0, 3.5}; a
     * non-numeric field makes parseDouble throw NumberFormatException.
     */
    private void createDataSeries(String aSingleMRTIEString)
    {
    	xSeries.add(this.TP_INTEGRATION_VALUES);
    	this.legendLabel.add(this.getAID(aSingleMRTIEString)+":"+this.getLabel(aSingleMRTIEString));
    	StringTokenizer tokens = new StringTokenizer(aSingleMRTIEString, ",");
    
    	tokens.nextToken();
    	tokens.nextToken();
    	tokens.nextToken();
    	tokens.nextToken();
        double[] arr = new double[tokens.countTokens()];
        int count = 0;
        while(tokens.hasMoreTokens()) 
        {
        	arr[count++] = Double.parseDouble(tokens.nextToken());
        }    
        ySeries.add(arr);
        
        
        LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
        LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
        xSeriesLink.add(TP_INTEGRATION_VALUES);
        ySeriesLink.add(arr);
        DataSeries dataSeries = new DataSeries();
        dataSeries.setXSeries(xSeriesLink);
        dataSeries.setYSeries(ySeriesLink);
        this.dataTable.put(this.getAID(aSingleMRTIEString)+":"+this.getLabel(aSingleMRTIEString),dataSeries);
    	return;
    }
    
    @Override
    public JCEditableDataSource getDataSource()
    {
        return this.dataSource;
    }
    
    private void createStandardMasks()
    {
        // Standard masks are requested first, then the second mask set, each as a separate event.
        bus.notify(new FileReadMaskEvent(this, Constants.StandardMTIEMasks));
        bus.notify(new FileReadMaskEvent(this, Constants.MTIEMasks));
    }
    
        
    /**
     * Builds one series per alarm mask row: the row's strings become y values plotted at
     * TH5500_ALARM_VALUES, labelled AID:clock:level, with the level taken from the row index.
     */
    private void createAlarmMasks(String theCurrentString, LinkedList alarmMasks)
    {
        String theAID = getAID(theCurrentString);
        String theClock = getClock(theCurrentString);
        for(int i = 0; i<alarmMasks.size(); i++)
        {
            String[] currentMask = (String[])alarmMasks.get(i);
            double[] yVals = new double[currentMask.length];
            for(int x = 0; x<currentMask.length; x++)
            {
                yVals[x] = Double.parseDouble(currentMask[x]);
            }
            this.legendLabel.add(theAID+":"+theClock+":"+getAlarmLevel(i));
            ySeries.add(yVals);
            xSeries.add(this.TH5500_ALARM_VALUES);
            
            LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
            LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
            
            xSeriesLink.add(TH5500_ALARM_VALUES);
            ySeriesLink.add(yVals);
            DataSeries dataSeries = new DataSeries();
            dataSeries.setXSeries(xSeriesLink);
            dataSeries.setYSeries(ySeriesLink);
            
        dataTable.put(theAID+":"+theClock+":"+getAlarmLevel(i),dataSeries);
        }
    }
    
    /**
     * Index 0 gives EL1, 1 gives CL1, 2 gives EL2, and any other index, negatives included, gives
     * CL2.
     */
    private String getAlarmLevel(int i)
    {
        if(i==0)
            return "EL1";
        if(i==1)
            return "CL1";
        if(i==2)
            return "EL2";
        else
            return "CL2";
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
     * Returns the fourth comma-separated field; fewer than four fields make nextToken throw
     * NoSuchElementException.
     */
    private String getClock(String toParse)
    {
        StringTokenizer tokens = new StringTokenizer(toParse, ",");
        tokens.nextToken();
        tokens.nextToken();
        tokens.nextToken();
        return tokens.nextToken();
    }
    
    /**
     * Consumes tokens split on ':' and ',' up to and including "MRTIE" and returns the one after
     * it; if "MRTIE" is missing or last, nextToken throws NoSuchElementException.
     */
    private String getLabel(String toParse)
    {
    	StringTokenizer labels = new StringTokenizer(toParse, ":,");
    	while(labels.hasMoreTokens() && !labels.nextToken().equals("MRTIE"));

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
     * Rows are the stored arrays themselves, not copies.
     */
    private double[][] getValues(LinkedList values)
    {
        double[][] returnArr = new double[values.size()][];
        for(int i = 0; i<values.size(); i++)
        {
            returnArr[i] = (double[]) values.get(i);
        }
        
        return returnArr;
    }
    
    /**
     * The x string sets the point count: each x token is paired with the next y token. A y string
     * with fewer values throws NoSuchElementException, and extra y tokens leave trailing 0.0
     * entries in yArr.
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

        // A trailing group with fewer than three entries adds nothing. For {"M", "5,6", "1,10"}
        // series M gets x {1,10} and y {5,6}, because the third entry is passed as theXes.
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
