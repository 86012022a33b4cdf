/*
 * Prints a chart in a background thread. The constructor takes the printer type and destination
 * from a property map. execute then builds an 11 by 8.5 page document holding the chart and prints
 * it through a printer obtained from PrinterUtility.
 */
package com.telvenix.dci.sm.chart.commands;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.printer.PrinterUtility;
import com.telvenix.dci.sm.logging.Log;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFlow;
import com.klg.jclass.page.JCPrinter;

import java.io.FileOutputStream;
import java.util.HashMap;

public class PrintChartCommand {

	HashMap properties;
	JCChart chart;
	
	String type;
	String printerName;
	
	
	public PrintChartCommand(IChart theChart, HashMap theProperties){
		
		this.properties = theProperties;
		chart = theChart.getChart();
		type = getProperty("Printer type");
		
		// The selected key must be present, since its value is compared directly; it decides
		// whether the destination comes from the Printer name entry or the File name entry.
		if(getProperty("selected").equals("Printer name")){
			printerName = getProperty("Printer name");
		}else{
			printerName = getProperty("File name");
		}
		
	}
	
	private String getProperty(String key){
		return (String)properties.get(key);
	}
	
	public void execute(){
		new Thread(){
			public void run(){
		
				try{
					FileOutputStream outfile = null;
					// A non-empty destination is opened as an output file, overwriting it;
					// otherwise a null stream is passed to getPrinter.
					if(printerName != null && printerName.length() > 0){
						outfile = new FileOutputStream(printerName);
					}
					JCPrinter printer = PrinterUtility.getPrinter(type, outfile);
					getDocument(printer, chart).print();
					if(outfile != null){
						outfile.flush();
						outfile.close();
					}	
				}catch(Exception ex){
					ex.printStackTrace(Log.logData);
				}
		
		
			}
		}.start();
		
	}
	
	
	private JCDocument getDocument(JCPrinter printer, JCChart chart){
		JCDocument doc = new JCDocument(printer, JCDocument.BLANK_11X8p5);
		JCFlow flow = new JCFlow(doc);
		flow.embedComponent(chart);
		return doc;
	}
	
}
