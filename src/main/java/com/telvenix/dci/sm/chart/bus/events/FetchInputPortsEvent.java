/*
 * Request event naming a data type to a notifyOfFetchInputPortsEvent handler, which replies
 * through the requestor's callbackForFetchInputPortsEvent with one Object.
 */
package com.telvenix.dci.sm.chart.bus.events;

public class FetchInputPortsEvent extends AbstractCallbackEvent {	
	
	private static final String CALLBACK_ARGUMENT = "java.lang.Object";

	//the list of types for which this event supports call-back
	public final static String MTIE      = "MTIE";
	public final static String TDEV      = "TDEV";
	public final static String PHASE     = "Phase";
	public final static String FREQUENCY = "Frequency";
		
	private String type;
	
	public FetchInputPortsEvent( Object theRequestor, String theType ){
		initialize( theRequestor, getClass().getName(), CALLBACK_ARGUMENT );
		type = theType;
	}
	
	public String getType(){
		return type;
	}
}
