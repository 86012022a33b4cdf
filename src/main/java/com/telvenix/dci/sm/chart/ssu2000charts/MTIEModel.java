/*
 * Turns MTIE records into labelled chart series: each series is a DataSeries holding one x array
 * and one y array, stored in dataTable under its label, with the label also appended to
 * legendLabel. The single-string constructor plots the values after the fourth comma token against
 * fixed integration times. The list constructor builds, for each data set, one series from its
 * record row and four alarm-mask series. Both constructors first get the bus and send two
 * FileReadMaskEvents; mask triples reaching callbackForFileReadMaskEvent become further series
 * through createSeries. dataSource is only ever set from outside, through setDataSource.
 */
package com.telvenix.dci.sm.chart.ssu2000charts;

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

public class MTIEModel extends DefaultPDModel implements IModel
	{
	/**
	 * Labels in the order their series were added; a repeated label replaces the earlier entry in
	 * dataTable but appears twice here.
	 */
	private LinkedList<String> legendLabel =new LinkedList<String>();
	private JCEditableDataSource dataSource;
	/**
	 * X values for the single-string form; createDataSeries pairs these eight times index by index
	 * with the parsed values.
	 */
	private static final double[] SSU2K_INTEGRATION_VALUES=
		{
		.05,
		.1,
		1,
		10,
		100,
		1000,
		10000,
		100000
		};
	/**
	 * X values shared by every alarm-mask row in createAlarmMasks, five points per mask.
	 */
	private static final double[] SSU2K_ALARM_VALUES=
		{
		10,
		100,
		1000,
		10000,
		100000
		};
	private Hashtable<String,DataSeries> dataTable=new Hashtable<String,DataSeries>();
	/**
	 * Reassigned by every createMTIEData call; each new DataSeries keeps the array made by its own
	 * call.
	 */
	private double[] xValues=null;
	private IComponentBus bus;
	
	public MTIEModel(String aSingleMTIEString)
		{
		initialize();
		createDataSeries(aSingleMTIEString);
		}
	
	/**
	 * Element 0 of each data set is the record row and elements 1 to 4 are alarm-mask rows; fewer
	 * than five elements makes get throw IndexOutOfBoundsException.
	 */
	public MTIEModel(LinkedList<LinkedList<String[]>> theNEData)
		{
		initialize();
		for (int x=0;x<theNEData.size();x++)
			{
			LinkedList<String[]> dataSet=theNEData.get(x);
			LinkedList<String[]> theMasks=new LinkedList<String[]>();
			String[] theStringArr=dataSet.get(0);
			// The label uses a space separator here, while createDataSeries joins the AID and
			// label with ':'.
			String defaultLabel=getAID(theStringArr[0])+" "+getLabel(theStringArr[0]);
			addToDefaultLabels(defaultLabel);
			legendLabel.add(defaultLabel);	
			
			// Must run before xValues is read on the next lines, because it replaces xValues with
			// the x array for this row.
			double[] mtieData=createMTIEData(theStringArr);
			LinkedList<double[]> xSeriesLink=new LinkedList<double[]>();
			LinkedList<double[]> ySeriesLink=new LinkedList<double[]>();
			xSeriesLink.add(xValues);
			ySeriesLink.add(mtieData);
			
			DataSeries dataSeries=new DataSeries();
			dataSeries.setXSeries(xSeriesLink);
			dataSeries.setYSeries(ySeriesLink);
			dataTable.put(defaultLabel, dataSeries);
			theMasks.add(dataSet.get(1));
			theMasks.add(dataSet.get(2));
			theMasks.add(dataSet.get(3));
			theMasks.add(dataSet.get(4));
			createAlarmMasks(theStringArr[0],theMasks);
			}
		}
	
	/**
	 * bus has to be assigned before createStandardMasks, which notifies through it.
	 */
	private void initialize()
		{
		bus=ComponentBus.getBus();
		createStandardMasks();
		}
	/**
	 * Counts entries that are neither null nor empty, e.g. {"a", "", null, "b"} gives 2.
	 */
	private int getArraySize(String[] theStringArr)
		{
		int size=0;
		for (int i=0;i<theStringArr.length;i++)
			{
			String strData=theStringArr[i];
			if (strData!=null && strData.length()>0)
				{
				size++;
				}
			}
		return size;
		}
	/**
	 * For each non-empty entry, y is the text after its last comma and x is its fifth comma field
	 * (index 4); an entry ending in a comma leaves an empty y and parseDouble throws
	 * NumberFormatException.
	 */
	private double[] createMTIEData(String[] theStringArr)
		{
		int dataSize=getArraySize(theStringArr);
		double[] arr=new double[dataSize];
		xValues=new double[dataSize];
		// only non-empty entries are stored, packed at the front of the arrays
		int index=0;
		for (int i=0;i<theStringArr.length;i++)
			{
			String currentString=theStringArr[i];
			if (currentString!=null && currentString.length()>0)
				{
				arr[index]=Double.parseDouble(currentString.substring(currentString.lastIndexOf(",")+1));
				String[] dataArray=currentString.split(",", -1);
				xValues[index]=Double.parseDouble(dataArray[4]);
				index++;
				}
			}
		return arr;
		}
	
	private void createDataSeries(String aSingleMTIEString)
		{
		legendLabel.add(getAID(aSingleMTIEString)+":"+getLabel(aSingleMTIEString));
		// StringTokenizer drops empty fields, so consecutive commas do not produce a value.
		StringTokenizer tokens=new StringTokenizer(aSingleMTIEString,",");
		tokens.nextToken();//AID
		tokens.nextToken();//Tribe
		tokens.nextToken();//M
		tokens.nextToken();//Clock Type
		// Counted after the four header tokens are consumed, so the array holds only the numeric
		// values.
		double[] arr=new double[tokens.countTokens()];
		int count=0;
		while (tokens.hasMoreTokens())
			{
			arr[count++]=Double.parseDouble(tokens.nextToken());
			}
		LinkedList<double[]> xSeriesLink=new LinkedList<double[]>();
		LinkedList<double[]> ySeriesLink=new LinkedList<double[]>();
		xSeriesLink.add(SSU2K_INTEGRATION_VALUES);
		ySeriesLink.add(arr);
		DataSeries dataSeries=new DataSeries();
		dataSeries.setXSeries(xSeriesLink);
		dataSeries.setYSeries(ySeriesLink);
		dataTable.put(getAID(aSingleMTIEString)+":"+getLabel(aSingleMTIEString), dataSeries);
		}
	
	@Override
	public JCEditableDataSource getDataSource()
		{
		return dataSource;
		}
	
	private void createStandardMasks()
		{
		// Two requests in fixed order: standard MTIE masks first, then MTIE masks.
		bus.notify(new FileReadMaskEvent(this,Constants.StandardMTIEMasks));
		bus.notify(new FileReadMaskEvent(this,Constants.MTIEMasks));
		}
	
	/**
	 * Row i is parsed into y values and labelled AID:clock:level, where getAlarmLevel maps 0, 1,
	 * 2, 3 to EL1, CL1, EL2, CL2.
	 */
	private void createAlarmMasks(String theCurrentString, LinkedList<String[]> alarmMasks)
		{
		String theAID=getAID(theCurrentString);
		String theClock=getClock(theCurrentString);
		
		for (int i=0;i<alarmMasks.size();i++)
			{
			String[] currentMask=alarmMasks.get(i);
			double[] yVals=new double[currentMask.length];
			for (int x=0;x<currentMask.length;x++)
				{
				yVals[x]=Double.parseDouble(currentMask[x]);
				}
			legendLabel.add(theAID+":"+theClock+":"+getAlarmLevel(i));
			LinkedList<double[]> xSeriesLink=new LinkedList<double[]>();
			LinkedList<double[]> ySeriesLink=new LinkedList<double[]>();
			xSeriesLink.add(SSU2K_ALARM_VALUES);
			ySeriesLink.add(yVals);
			DataSeries dataSeries=new DataSeries();
			dataSeries.setXSeries(xSeriesLink);
			dataSeries.setYSeries(ySeriesLink);
			dataTable.put(theAID+":"+theClock+":"+getAlarmLevel(i), dataSeries);
			}
		}
	
	/**
	 * Any index other than 0, 1 or 2, including negatives, maps to CL2.
	 */
	private String getAlarmLevel(int i)
		{
		if (i==0)return "EL1";
		if (i==1)return "CL1";
		if (i==2)return "EL2";
		return "CL2";
		}
	
	/**
	* Returns the part of the MTIE string before the first ':'.
	*/
	private String getAID(String toParse)
		{
		// Without a ':' in the string, indexOf gives -1 and substring throws
		// StringIndexOutOfBoundsException.
		return toParse.substring(0,toParse.indexOf(":"));
		}
	
	/**
	 * Returns the fourth comma-separated token; a string with fewer tokens makes nextToken throw
	 * NoSuchElementException.
	 */
	private String getClock(String toParse)
		{
		StringTokenizer tokens=new StringTokenizer(toParse, ",");
		tokens.nextToken();//AID
		tokens.nextToken();//Tribe
		tokens.nextToken();//M
		return tokens.nextToken();//Clock Type
		}
	
	/**
	 * Splits on both ':' and ',' and returns the token after the first "MTIE", e.g. "A:MTIE,B,C"
	 * gives tokens A, MTIE, B and returns B; with no "MTIE" token the loop runs out and nextToken
	 * throws NoSuchElementException.
	 */
	private String getLabel(String toParse)
		{
		StringTokenizer labels=new StringTokenizer(toParse, ":,");
		while (labels.hasMoreTokens())
			{
			String current=labels.nextToken();
			if (current.equals("MTIE")==true)
				{
				break;
				}
			}
		return labels.nextToken();
		}
	
	private String[] getLabels()
		{
		// A new array is built on every call, so callers cannot change legendLabel through it.
		String[] returnArr=new String[legendLabel.size()];
		for (int i=0;i<legendLabel.size();i++)
			{
			returnArr[i]=legendLabel.get(i);
			}
		return returnArr;
		}
	
	@Override
	public String[] getLabelStrings()
		{
		return getLabels();
		}
	
	private void createSeries(String label, String theXes, String theYes)
		{
		legendLabel.add(label);
		StringTokenizer xTokens=new StringTokenizer(theXes, ",");//For standard masks, x values are coming in comma delimited, also
		StringTokenizer yTokens=new StringTokenizer(theYes, ",");//For standard masks, y values are coming in comma delimited, also
		// The loop runs once per x token; fewer y tokens make nextToken throw, and extra y tokens
		// leave trailing zeros in yArr.
		double[] xArr=new double[xTokens.countTokens()];
		double[] yArr=new double[yTokens.countTokens()];
		int count=0;
		while (xTokens.hasMoreTokens())
			{
			xArr[count]=Double.parseDouble(xTokens.nextToken());
			yArr[count++]=Double.parseDouble(yTokens.nextToken());
			}
		LinkedList<double[]> xSeriesLink=new LinkedList<double[]>();
		LinkedList<double[]> ySeriesLink=new LinkedList<double[]>();
		xSeriesLink.add(xArr);
		ySeriesLink.add(yArr);
		DataSeries dataSeries=new DataSeries();
		dataSeries.setXSeries(xSeriesLink);
		dataSeries.setYSeries(ySeriesLink);
		dataTable.put(label,dataSeries);
		}
	
	/**
	* Called by ComponentBus
	*/
	public void callbackForFileReadMaskEvent(Object theData)
		{
		// The array is read as triples of label, y list, x list, because the third element is
		// passed as theXes; e.g. {"L", "1,2", "10,100"} gives series L with x {10,100} and y
		// {1,2}. A final incomplete triple adds nothing.
		String[] theMasks=(String[])theData;
		String label=null;
		String firstString=null;
		for (int i=0;i<theMasks.length;i++)
			{
			if ((i%3)==0)
				{
				label=theMasks[i];
				}
			else if ((i%3)==1)
				{
				firstString=theMasks[i];
				}
			else if ((i%3)==2)
				{
				createSeries(label,theMasks[i], firstString);
				}
			}
		}
	
	@Override
	public void setDataSource(JCEditableDataSource jcDataSource)
		{
		dataSource=jcDataSource;
		}
	
	@Override
	public Hashtable<String,DataSeries> getLabelsData()
		{
		// Returns the live table, so changes made by callers show up in this model.
		return dataTable;
		}
			
	}
