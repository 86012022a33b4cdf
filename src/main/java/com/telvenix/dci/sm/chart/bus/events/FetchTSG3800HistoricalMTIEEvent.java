/*
 * Request event that carries AID, count and temper strings to a
 * notifyOfFetchTSG3800HistoricalMTIEEvent handler, which replies through
 * callbackForFetchTSG3800HistoricalMTIEEvent(Object) on the requestor; the values are stored as
 * given, with no parsing.
 */
package com.telvenix.dci.sm.chart.bus.events;

public class FetchTSG3800HistoricalMTIEEvent extends AbstractCallbackEvent {
	private static final String CALLBACK_ARGUMENT = "java.lang.Object";
	
	private String anAID;
	private String count;
	private String temper;
	
	public FetchTSG3800HistoricalMTIEEvent( Object theRequestor ){
		initialize( theRequestor, getClass().getName(), CALLBACK_ARGUMENT );
	}
	
	public void setAID( String theAID ){
		anAID = theAID;
	}
	
	public String getAID(){
		return anAID;
	}
	
	public void setCount( String theCount ){
		count = theCount;
	}
	
	public String getCount(){
		return count;
	}
	
	public void setTemper( String theTemper ){
		temper = theTemper;
	}
	
	public String getTemper(){
		return temper;
	}
}
