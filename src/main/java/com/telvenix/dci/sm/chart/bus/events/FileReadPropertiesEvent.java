/*
 * Request event naming a properties file, answered through
 * callbackForFileReadPropertiesEvent(Object) on the requestor.
 */
package com.telvenix.dci.sm.chart.bus.events;

public class FileReadPropertiesEvent extends AbstractCallbackEvent {

	private String fileName;
	/**
	 * This is a second copy of the requestor, since the base class keeps its own copy private;
	 * getRequestor returns this one.
	 */
	Object requestor;
	
	public final static String PRINTER_PROPERTIES = "printer_properties";
	
	private static final String CALLBACK_ARGUMENT = "java.lang.Object";
	
	public FileReadPropertiesEvent( Object theRequestor, String theName  ){
		initialize( theRequestor, getClass().getName(), CALLBACK_ARGUMENT );
		requestor = theRequestor;
		fileName = theName;
	}

	public String getFileName(){
		return fileName;
	}

	public Object getRequestor(){
		return requestor;
	}
}
