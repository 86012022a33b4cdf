/*
 * Request event for one AID and clock over a start-to-end window: the sender fills in the strings,
 * the bus passes the event to a notifyOfFetchTDEVEvent handler, and that handler answers through
 * makeCallback, which calls the requestor's callbackForFetchTDEVEvent with one Object. No value is
 * parsed, range-checked or compared with another.
 */
package com.telvenix.dci.sm.chart.bus.events;

public class FetchTDEVEvent extends AbstractCallbackEvent implements ISpecifiedTime {
	/**
	 * getMethod matches parameter types exactly, so the requestor's callback must declare Object
	 * here and not LinkedList as the MTIE event expects; a mismatch is only logged.
	 */
	private static final String CALLBACK_ARGUMENT = "java.lang.Object";

	private String anAID;
	private String aClock;
	/**
	 * These are the start fields; each is null until its setter runs.
	 */
	private String aMonth;
	private String aDay;
	private String anHour;
	private String aMinute;
	/**
	 * The end fields are separate from the start fields, so an end before the start is accepted as
	 * it is.
	 */
	private String anEndMonth;
	private String anEndDay;
	private String anEndHour;
	private String anEndMinute;
		
	/**
	 * The callback name follows the runtime class name, so this resolves
	 * callbackForFetchTDEVEvent; a failed lookup is logged and construction still completes.
	 */
	public FetchTDEVEvent( Object theRequestor ){
		initialize( theRequestor, getClass().getName(), CALLBACK_ARGUMENT );
	}
	
	/**
	 * The AID is stored exactly as given for the handler to read.
	 */
	public void setAID( String theAID ){
		anAID = theAID;
	}
	
	public String getAID(){
		return anAID;
	}

	/**
	 * The clock is passed with the AID and is not validated here.
	 */
	public void setClock( String theClock ){
		aClock = theClock;
	}
	
	public String getClock(){
		return aClock;
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime#setStartMonth(java.lang.String)
	 */
	public void setStartMonth( String theMonth ){
		aMonth = theMonth;
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime#getStartMonth()
	 */
	public String getStartMonth(){
		return aMonth;
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime#setStartDay(java.lang.String)
	 */
	public void setStartDay( String theDay ){
		aDay = theDay;
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime#getStartDay()
	 */
	public String getStartDay(){
		return aDay;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime#setStartHour(java.lang.String)
	 */
	public void setStartHour( String theHour ){
		anHour = theHour;
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime#getStartHour()
	 */
	public String getStartHour(){
		return anHour;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime#setStartMinute(java.lang.String)
	 */
	public void setStartMinute( String theMinute ){
		aMinute = theMinute;
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime#getStartMinute()
	 */
	public String getStartMinute(){
		return aMinute;
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime#setEndMonth(java.lang.String)
	 */
	public void setEndMonth( String theMonth ){
		anEndMonth = theMonth;
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime#getEndMonth()
	 */
	public String getEndMonth(){
		return anEndMonth;
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime#setEndDay(java.lang.String)
	 */
	public void setEndDay( String theDay ){
		anEndDay = theDay;
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime#getEndDay()
	 */
	public String getEndDay(){
		return anEndDay;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime#setEndHour(java.lang.String)
	 */
	public void setEndHour( String theHour ){
		anEndHour = theHour;
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime#getEndHour()
	 */
	public String getEndHour(){
		return anEndHour;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime#setEndMinute(java.lang.String)
	 */
	public void setEndMinute( String theMinute ){
		anEndMinute = theMinute;
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime#getEndMinute()
	 */
	public String getEndMinute(){
		return anEndMinute;
	}
}
