/*
 * Contract for a start and end time window whose month, day, hour and minute are each kept as text
 * with a setter and getter; the interface imposes no format or range on these strings.
 */
package com.telvenix.dci.sm.chart.bus.events;

public interface ISpecifiedTime {

	public void setStartMonth(String theStartMonth);
	public String getStartMonth();

	public void setStartDay(String theStartDay);
	public String getStartDay();

	public void setStartHour(String theStartHour);
	public String getStartHour();

	public void setStartMinute(String theStartMinute);
	public String getStartMinute();

	public void setEndMonth(String theEndMonth);
	public String getEndMonth();

	public void setEndDay(String theEndDay);
	public String getEndDay();

	public void setEndHour(String theEndHour);
	public String getEndHour();

	public void setEndMinute(String theEndMinute);
	public String getEndMinute();
}
