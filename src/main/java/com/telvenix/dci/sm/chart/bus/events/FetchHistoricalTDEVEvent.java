/*
 * Request event that carries AID, clock and count strings to a notifyOfFetchHistoricalTDEVEvent
 * handler, which replies through the requestor's callbackForFetchHistoricalTDEVEvent with one
 * Object argument; no value is validated.
 */
package com.telvenix.dci.sm.chart.bus.events;

public class FetchHistoricalTDEVEvent extends AbstractCallbackEvent {
	private static final String CALLBACK_ARGUMENT = "java.lang.Object";
	
	private String anAID;
	private String aClock;
	private String count;
	
	public FetchHistoricalTDEVEvent( Object theRequestor ){
		initialize( theRequestor, getClass().getName(), CALLBACK_ARGUMENT );
	}
	
	public void setAID( String theAID ){
		anAID = theAID;
	}
	
	public String getAID(){
		return anAID;
	}
	
	public void setClock( String theClock ){
		aClock = theClock;
	}
	
	public String getClock(){
		return aClock;
	}
	
	public void setCount( String theCount ){
		count = theCount;
	}
	
	public String getCount(){
		return count;
	}
	
}
