package com.telvenix.dci.sm.chart.ssu2000charts;

import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.commands.SwingRunnableMessage;
import com.klg.jclass.chart.data.JCEditableDataSource;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Turns phase records into one DataSeries per input array, keyed AID:clock from the array's first
 * record.
 */
public class PhaseParser
	{
	
	private LinkedList<String> legendLabel = new LinkedList<String>();
	private static final String CENTURY="20";
	private static final int SSU2000_PHASE_TOKENS=11;
	private static final int AID=0;
	private static final int YEAR=1;
	private static final int MONTH=2;
	private static final int DAY=3;
	private static final int HOUR=4;
	private static final int MINUTE=5;
	private static final int SECOND=6;
	private static final int TYPE=7;
	private static final int CLOCK=8;
	private static final int INCREMENT=9;
	private static final int PHASE_VALUE=10;
	
	private Calendar cal;
	private Hashtable<String, DataSeries> dataTable=new Hashtable<String, DataSeries>();
	
	public  PhaseParser()
		{
		
		}
	
	public JCEditableDataSource parseData(LinkedList<String[]> theNEData)
		{
		for (int i=0;i<theNEData.size();i++)
			{
			parsePhaseValues(theNEData.get(i));
			} 
		// The palette is enabled once all arrays are parsed. Results are read through getDataTable
		// and getSeriesLabels.
		new SwingRunnableMessage(new PaletteControlEvent("enable"));
		return null;
		}
	
	/**
	 * An empty array throws at phaseDataArr[0].
	 */
	private void parsePhaseValues(String[] theRawDataArr)
		{
		String[][] phaseDataArr=new String[theRawDataArr.length][];
		double previousDouble=0;
		double currentDouble=0;
		String phaseDataLabel=null;
		double[] xseries=new double[theRawDataArr.length];
		double[] yseries=new double[theRawDataArr.length];
		int increment=0;
		for (int i=0;i<phaseDataArr.length;i++)
			{
			phaseDataArr[i]=parseData(theRawDataArr[i]);
			currentDouble=createXData(phaseDataArr[i]);
			if (i==0)
				{
				previousDouble=currentDouble;
				// 110 percent of the first record's increment, truncated: 900 gives 990.
				increment=(int)(Integer.parseInt(phaseDataArr[i][INCREMENT])*1.1);
				}
			if ((currentDouble-previousDouble)>increment)
				{
				phaseDataLabel=phaseDataArr[0][AID]+":"+phaseDataArr[0][CLOCK];
				}
			previousDouble=currentDouble;
			xseries[i]=currentDouble;
			
			yseries[i]=createYData(phaseDataArr[i]);
			}
		// A repeated AID and clock gets a numbered label, used as table key and legend label.
		phaseDataLabel=phaseDataArr[0][AID]+":"+phaseDataArr[0][CLOCK];
		String key=phaseDataLabel;
		for (int dup=2;dataTable.containsKey(phaseDataLabel);dup++)
			phaseDataLabel=key+" ("+dup+")";
			
		legendLabel.add(phaseDataLabel);
		
		//now create the new series and add it to our data table
		
		LinkedList<double[]> xSeriesLink=new LinkedList<double[]>();
		LinkedList<double[]> ySeriesLink=new LinkedList<double[]>();
		xSeriesLink.add(xseries);
		ySeriesLink.add(yseries);
		DataSeries dataSeries=new DataSeries();
		dataSeries.setXSeries(xSeriesLink);
		dataSeries.setYSeries(ySeriesLink);
		dataTable.put(phaseDataLabel, dataSeries);
		}
	
	/**
	* Splits one phase record (delimiters ',' and ':') into SSU2000_PHASE_TOKENS fields;
	* the date and time parts are '-' delimited.
	*/
	private String[] parseData(String theData)
		{
		// cal is replaced for every record, and createXData uses it, so this must run first.
		cal=GregorianCalendar.getInstance();
		StringTokenizer tokens=new StringTokenizer(theData, ",:");
		String[] returnArr=new String[SSU2000_PHASE_TOKENS];
		returnArr[AID]=tokens.nextToken();//AID
		StringTokenizer dateTokens=new StringTokenizer(tokens.nextToken(), "-");
		// Two-digit year prefixed with "20": "09" becomes "2009".
		returnArr[YEAR]=CENTURY + dateTokens.nextToken();//Year
		returnArr[MONTH]=dateTokens.nextToken();//Month		
		returnArr[DAY]=dateTokens.nextToken();//Day
		
		// Time parts are '-' delimited because ':' already splits the record.
		StringTokenizer timeTokens=new StringTokenizer(tokens.nextToken(), "-");
		returnArr[HOUR]=timeTokens.nextToken();//Hour
		returnArr[MINUTE]=timeTokens.nextToken();//Minute
		returnArr[SECOND]=timeTokens.nextToken();//Second
		
		returnArr[TYPE]=tokens.nextToken();//type
		returnArr[CLOCK]=tokens.nextToken();//Clock Type
		returnArr[INCREMENT]=tokens.nextToken();//Increment
		returnArr[PHASE_VALUE]=parsePhaseValue(tokens.nextToken());//Phase Value
		return returnArr;
		}
	
	/**
	* removes the enclosing "(" ")" from the phase value
	*/
	private String parsePhaseValue(String toParse)
		{
		if (toParse.startsWith("("))
			{
			// Only the leading "(" is checked; the last character is dropped whatever it is.
			toParse=toParse.substring(1, toParse.length()-1);
			}
		return toParse;
		}
	
	/**
	* returns the yyyy,month,day,hour,minute,second fields as a time in whole seconds
	* for use as the x value
	*/
	private double createXData(String[] thePhaseData)
		{
		cal.set(Integer.parseInt(thePhaseData[YEAR]),
				Integer.parseInt(thePhaseData[MONTH])-1,// -1 because calendar months go from 0 to 11
				Integer.parseInt(thePhaseData[DAY]), Integer.parseInt(thePhaseData[HOUR]),
				Integer.parseInt(thePhaseData[MINUTE]), Integer.parseInt(thePhaseData[SECOND]));
		
		//the time parameter of 'long' divided by 1000 to make it a value in seconds
		double returnValue=cal.getTime().getTime()/1000L;
		
		return returnValue;
		}
	
	/**
	* returns the phase value as a double for use as the y value
	*/
	private double createYData(String[] thePhaseData)
		{
		return Double.parseDouble(thePhaseData[PHASE_VALUE]);
		}
	
	public String[] getSeriesLabels()
		{
		String[] returnArr=new String[legendLabel.size()];
		for (int i=0;i<legendLabel.size();i++)
			{
			returnArr[i]=legendLabel.get(i);
			}
		return returnArr;
		}
	
	public final Hashtable<String,DataSeries> getDataTable()
		{
		return dataTable;
		}
	
	}
