/*
 * Exports a chart as a JPEG to an output stream, either supplied by the caller or opened from a
 * file path. Encoding runs in a new thread. That thread first resizes the chart to a fixed export
 * size, then encodes it and finally closes the stream.
 */
package com.telvenix.dci.sm.chart.commands;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.logging.Log;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.util.swing.encode.EncoderException;
import com.klg.jclass.util.swing.encode.JCEncodeComponent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SaveAsJPEGCommand {

	JCChart chartToRender;

	//the size the chart is rendered at before encoding to jpeg
	private static final int LETTER_WIDTH = 6000;
	private static final int LETTER_HEIGHT = 4800;

	OutputStream toEncodeTo;
	
	
	public SaveAsJPEGCommand(IChart theChart, OutputStream theDestination){
		chartToRender = theChart.getChart();
		this.toEncodeTo = theDestination;
	}
	
	public SaveAsJPEGCommand(IChart theChart, String theDestination){
		chartToRender = theChart.getChart();
		// If the file cannot be opened, the error is only logged and the destination stays null.
		try{
			this.toEncodeTo = new BufferedOutputStream(new FileOutputStream(
					new File(theDestination)));
		} catch(Exception err){
			err.printStackTrace(Log.logData);
		}
	}

	public void execute(){
		//render and encode in a background thread
		new Thread(){
			public void run(){
				try{
					//resize the chart to the export size before encoding
					SaveAsJPEGCommand.this.chartToRender.setSize(
							LETTER_WIDTH, LETTER_HEIGHT);
					
					SaveAsJPEGCommand.this.chartToRender.revalidate();
					SaveAsJPEGCommand.this.chartToRender.repaint();
					
					// Encoder errors are caught here so the stream below is still flushed and
					// closed; the destination is closed even when the caller supplied it.
					try{
						JCEncodeComponent.encode(JCEncodeComponent.JPEG, SaveAsJPEGCommand.this.chartToRender, toEncodeTo);
					}catch(EncoderException ee){
						ee.printStackTrace(Log.logData);
					}catch(IOException io){
						io.printStackTrace(Log.logData);
					}
					SaveAsJPEGCommand.this.toEncodeTo.flush();
					SaveAsJPEGCommand.this.toEncodeTo.close();
				}catch(Exception ex){
					ex.printStackTrace(Log.logData);
				}
			}
		}.start();
	}

}
