/*
 * Reads and writes the chart program's files as a component on the shared bus, with one notifyOf
 * handler per file event type. Properties files hold key=value lines, and CSV exports hold chart
 * series. Mask files hold records that each start with a marker line, then a mask name and two
 * further lines. Read handlers return their results through the event's makeCallback. The mask
 * write handlers check the data first; when it is rejected, they warn the user and post a
 * ShowDialogEvent. The frame received through callbackForGetFrameEvent becomes the parent of the
 * CSV save dialogs.
 */
package com.telvenix.dci.sm.chart.file;

import com.telvenix.dci.sm.chart.Constants;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FileAppendMaskEvent;
import com.telvenix.dci.sm.chart.bus.events.FileReadMaskEvent;
import com.telvenix.dci.sm.chart.bus.events.FileReadPropertiesEvent;
import com.telvenix.dci.sm.chart.bus.events.FileWriteCSVEvent;
import com.telvenix.dci.sm.chart.bus.events.FileWriteMaskEvent;
import com.telvenix.dci.sm.chart.bus.events.FileWritePropertiesEvent;
import com.telvenix.dci.sm.chart.bus.events.GetFrameEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.ShowDialogEvent;
import com.telvenix.dci.sm.chart.chartdialog.MaskPanel;
import com.telvenix.dci.sm.chart.chartdialog.NewMaskPanel;
import com.telvenix.dci.sm.logging.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public class FileController implements IComponent{

	private IComponentBus bus;
	private JInternalFrame parentFrame;
	
	private JFileChooser fileChooser;
	
	//key for the properties file
	private static String FILE_NAME = "fileName";
	
	/**
	 * Line that opens each mask record in a mask file; the line after it is the mask name.
	 */
	private static final String RECORD_MARKER = "NEW RECORD";

	/**
	 * parentFrame stays null until callbackForGetFrameEvent runs in answer to the GetFrameEvent
	 * sent here.
	 */
	public FileController(){
		bus = ComponentBus.getBus();
		bus.plug(this);
		bus.notify(new GetFrameEvent(this));
	}
	
	//reads the key/value pairs of a properties file into a hashmap and
	//hands the hashmap back through makeCallback()
	public void notifyOfFileReadPropertiesEvent(IBusEvent theEvent){
		FileReadPropertiesEvent anEvent = (FileReadPropertiesEvent)theEvent;
		HashMap properties = new HashMap();

		//the file name itself is kept in the properties too
		String theFileName = anEvent.getFileName();
		// Stored under the fileName key, so a map read here can be written back by
		// notifyOfFileWritePropertiesEvent, which takes the path from that key.
		properties.put(this.FILE_NAME, theFileName);

		try{
			BufferedReader in = new BufferedReader(new FileReader(new File(theFileName)));
			String currentLine = null;
			while((currentLine = in.readLine()) != null){
				// Only the first two tokens are used, so copies=2 gives key copies and value 2. A
				// line with no equals sign, or a blank line, throws and ends reading, but the
				// entries read so far are still returned.
				StringTokenizer printTokens = new StringTokenizer(currentLine, "=");
				properties.put(printTokens.nextToken(), printTokens.nextToken());
			}
		}catch(Exception e){
			e.printStackTrace(Log.logData);
		}
		// On any read failure the callback still receives the map, holding at least the file name.
		Object[] callback = new Object[]{properties};
		anEvent.makeCallback(callback);
		
	}
	
	//writes the properties as key=value lines to the file named by the fileName key
	public void notifyOfFileWritePropertiesEvent(IBusEvent theEvent){
		
		FileWritePropertiesEvent anEvent = (FileWritePropertiesEvent)theEvent;
		HashMap theProperties = anEvent.getProperties();
		String theFileName = (String)theProperties.get(FILE_NAME);
		try{
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(theFileName)));
			// HashMap iteration order is unspecified, so the lines come out in no fixed order; the
			// fileName entry is written as well.
			Iterator it = theProperties.keySet().iterator();
			while(it.hasNext()){
				String currentKey = (String)it.next();
				out.println(currentKey + "=" + (String)theProperties.get(currentKey));
			}
			out.flush();
			out.close();
		}catch(Exception e){
			e.printStackTrace(Log.logData);
		}
		
	}

	public void notifyOfFileWriteCSVEvent(IBusEvent theEvent){

		FileWriteCSVEvent anEvent = (FileWriteCSVEvent)theEvent;

		bus.notify(new HideDialogEvent());

		fileChooser = new JFileChooser();
		ExtensionFileFilter fileFileter = new ExtensionFileFilter("*.csv", ".csv");
		fileChooser.addChoosableFileFilter(fileFileter);
		int returnVal = fileChooser.showSaveDialog(parentFrame);

		if(returnVal == JFileChooser.APPROVE_OPTION){

			File file = fileChooser.getSelectedFile();
			String path = file.getPath();
			// A name with no dot gets .csv appended, so chart becomes chart.csv, while chart.txt
			// is kept as typed.
			file = fileFileter.checkAndAddExtension(file, path);

			if(file.exists()){
				int confirm = JOptionPane.showConfirmDialog(parentFrame, "A file with the same name already exists. Replace ?", "Chart Export", JOptionPane.YES_NO_OPTION);
				// Declining the overwrite returns without writing anything.
				if(confirm == JOptionPane.NO_OPTION){
					return;
				}
			}
			try{
				PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file)));

				// Each series becomes two lines, its X values then its Y values, so three series
				// give six lines.
				for(int i=0;i<anEvent.getNumSeries();i++){
					out.println(anEvent.getXSeries(i));
					out.println(anEvent.getYSeries(i));
				}

				out.flush();
				out.close();
			}catch(Exception e){
				e.printStackTrace(Log.logData);
			}
		}
		
	}
	

	public void notifyOfFileWriteMaskEvent(IBusEvent theEvent){
		
		FileWriteMaskEvent anEvent = (FileWriteMaskEvent)theEvent;
		boolean isValidNumber = true;

		try{
			//make sure the file can be written
			File file = new File(anEvent.getFileName());
			if(!file.canWrite()){
				file.setWritable(true);
			}
			
			String[] theData = anEvent.getMaskData();
			// j trails i by one, so j%3 == 0 only at i = 1, 4, 7 and so on; the first failing
			// value stops the scan.
			for(int i=0, j=-1; i < theData.length; i++,j++){
				//the second line of each three-line record must be numeric
				if(j%3 == 0){
					isValidNumber = checkIfNumber(theData[i]);
				}
				if(!isValidNumber) {
					break;
				}
			}
			if(isValidNumber) {
			
				PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file)));
	
				// A marker precedes every third entry, so six entries are written as marker,
				// entries 0 to 2, marker, entries 3 to 5; any previous content is replaced.
				for(int i=0; i < theData.length; i++){
					
					if(i%3 == 0){
						out.println(RECORD_MARKER);
					}
					out.println(theData[i]);
				}
				out.flush();
				out.close();
				return;
				
			} else {
				JOptionPane.showMessageDialog(null,"Invalid Mask Data. \nPlease enter numeric values.", "Alert", JOptionPane.WARNING_MESSAGE);
				// The panel reopens with the data as entered so it can be corrected; the file name
				// picks the MTIE or TDEV panel.
				if(anEvent.getFileName() == Constants.MTIEMasks){
					ComponentBus.getBus().notify(new ShowDialogEvent(new MaskPanel(Constants.MTIEMasks, theData)));
				} else {
					ComponentBus.getBus().notify(new ShowDialogEvent(new MaskPanel(Constants.TDEVMasks, theData)));
				}
				return;
			}

		}catch(Exception e){
			e.printStackTrace(Log.logData);
		}
	}
	
	
	
	public void notifyOfFileAppendMaskEvent(IBusEvent theEvent){
	
		FileAppendMaskEvent anEvent = (FileAppendMaskEvent) theEvent;
		//If Mask already exists, don't save.
		boolean isFound = false;
		try{
			//make sure the file can be written
			File file = new File(anEvent.getFileName());
			if(!file.canWrite()){
				file.setWritable(true);
			}
			//Read the file and find out if mask name already exists.
			BufferedReader reader = new BufferedReader(new FileReader(file));
			Set<String> lines = new HashSet<String>();
			String line = "";
			// Only the line after each marker is collected, so the set holds the existing mask
			// names.
			while((line = reader.readLine()) != null) {
				if(line.equals(RECORD_MARKER)){
					lines.add(reader.readLine()); 
				}
			}
			reader.close();
			
			//check to see if mask name already exists
			String[] theData = anEvent.getMaskData();
			for(String unique:lines) {
				// The new mask's name is its first data entry, compared case-sensitively with the
				// stored names.
				if(unique.equals(theData[0])){
					isFound=true;
					break;
				}
			}
			// if mask name does not exist, save mask information
			if(!isFound){
				// Opened in append mode; the blank line separates the new record from the file's
				// last line.
				PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file,true)));
				out.println();
				out.println(RECORD_MARKER);	
				for(int i=0; i < theData.length; i++){
					out.println(theData[i]);
				}
				out.flush();
				out.close();
				return;
			} else {
				JOptionPane.showMessageDialog(null,"Mask Name already exists.", "Alert", JOptionPane.WARNING_MESSAGE);
				// On a duplicate name, a NewMaskPanel for the matching mask type is shown.
				if(anEvent.getFileName() == Constants.MTIEMasks){
					ComponentBus.getBus().notify(new ShowDialogEvent(new NewMaskPanel(Constants.MTIEMasks)));
				} else {
					ComponentBus.getBus().notify(new ShowDialogEvent(new NewMaskPanel(Constants.TDEVMasks)));
				}
				return;
			}
		}catch(Exception e){
			e.printStackTrace(Log.logData);
		}
	}
	
	
	public void notifyOfFileReadMaskEvent(IBusEvent theEvent){
	
		FileReadMaskEvent anEvent = (FileReadMaskEvent) theEvent;
		
		String[] theStringArr = null;
		
		try{
			
			//make sure the file can be written
			File file = new File(anEvent.getFileName());
			if(!file.canWrite()){
				file.setWritable(true);
			}
			
			BufferedReader in = new BufferedReader(new FileReader(file));
			LinkedList theLines = new LinkedList();
			String currentLine = "";
			
			while((currentLine = in.readLine()) != null){
				// Each marker contributes its name and the next two lines, so the result holds
				// three entries per record. Lines outside records, such as blank separators, are
				// skipped.
				if(currentLine.equals(RECORD_MARKER)){
					String name = in.readLine();
					theLines.add(name);
					theLines.add(in.readLine()); 
					theLines.add(in.readLine());
				}
			}
			
			theStringArr = new String[theLines.size()]; 
			for(int i=0; i < theStringArr.length;i++){
				theStringArr[i] = (String)theLines.get(i);
			}
		}catch(Exception e){
			e.printStackTrace(Log.logData);
		}
		
		// If reading fails, the callback gets a null array rather than a partial one.
		Object[] callback = new Object[]{theStringArr};
		anEvent.makeCallback(callback);
	}

	
	//callback from IComponentBus
	public void callbackForGetFrameEvent(JInternalFrame theFrame){
		this.parentFrame = theFrame;
	}
	
	/**
	 * File chooser filter that accepts directories, so the user can browse folders, and files
	 * whose lower-cased name ends in the extension.
	 */
	private class ExtensionFileFilter extends FileFilter{

		private String description;
		private String extension;

		public ExtensionFileFilter(String description, String extension) {
			this.description = description;
			this.extension = extension;
		}

		public boolean accept(File file) {
			if (file.isDirectory()) {
				return true;
			}else if (file.getName().toLowerCase().endsWith(extension)) {
				return true;
			} else {
				return false;
			}
		}
		//if the file name has no extension at all, add this one;
		//otherwise leave the file as it is
		public File checkAndAddExtension(File file, String path){
			String fileName = file.getName();
			if(fileName.endsWith(extension)){
				return file;
			} else if(fileName.indexOf(".") < 0){
				path += this.extension;
				return new File(path);
			}else{
				return file;
			}
		}
			
		public String getDescription() {
			return description;
		}

		public String getExtension(){
			return this.extension;
		}
	}
	
	/**
	 * Each comma-separated part must parse as a double: 1.5,2 passes, 1,,2 fails on the empty
	 * part, and an empty string fails. String.split drops trailing empty parts, so 1,2, passes.
	 */
	public boolean checkIfNumber(String strVal) {
		String[] parts = strVal.split(",");
		
		for (String part : parts) {
			try {
				Double.parseDouble(part);
			}catch (NumberFormatException ex) {
				return false;
			}
		}
		return true;	
	}
	
}
