/*
 * Request event that carries AID, time period and count strings to a
 * notifyOfFetchTSG3800PhaseEvent handler, which replies through
 * callbackForFetchTSG3800PhaseEvent(Object) on the requestor; no value is parsed or checked.
 */
package com.telvenix.dci.sm.chart.bus.events;

public class FetchTSG3800PhaseEvent extends AbstractCallbackEvent {
	private static final String CALLBACK_ARGUMENT = "java.lang.Object";

	private String aPeriod;
	private String anAID;
	private String aCount;
		
	public FetchTSG3800PhaseEvent( Object theRequestor ){
		initialize( theRequestor, getClass().getName(), CALLBACK_ARGUMENT );
	}
	
	public void setAID( String theAID ){
		anAID = theAID;
	}
	
	public String getAID(){
		return anAID;
	}

	public void setTimePeriod( String thePeriod ){
		aPeriod = thePeriod;
	}
	
	public String getTimePeriod(){
		return aPeriod;
	}
	
	public void setCount( String theCounts ){
		aCount = theCounts;
	}
	
	public String getCount(){
		return aCount;
	}

}
