/*
 * Bus event holding month, day, hour and minute strings with no callback; a handler can fill them
 * on this same object, and the sender reads them after notify returns.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;

public class FetchCurrentNETimeEvent implements IBusEvent {

	String month;
	String day;
	String hour;
	String minute;
	
	public void setMonth( String theMonth ){
		month = theMonth;
	}
	
	public String getMonth(){
		return month;
	}
	
	public void setDay( String theDay ){
		day = theDay;
	}
	
	public String getDay(){
		return day;
	}

	public void setHour( String theHour ){
		hour = theHour;
	}
	
	public String getHour(){
		return hour;
	}

	public void setMinute( String theMinute ){
		minute = theMinute;
	}
	
	public String getMinute(){
		return minute;
	}
}
