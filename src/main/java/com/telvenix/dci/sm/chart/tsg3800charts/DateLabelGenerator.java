/*
 * Turns chart axis values, read as whole seconds since the Unix epoch, into "month-day
 * hour:minute" label text for the JClass chart.
 */
package com.telvenix.dci.sm.chart.tsg3800charts;

import com.klg.jclass.chart.JCLabelGenerator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateLabelGenerator implements JCLabelGenerator {
	private static final int DATE = 3;

	private static final int TIME = 3;
	
	private static final int MILLISECONDS = 1000;
	
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	Calendar cal = GregorianCalendar.getInstance();
	
	public Object makeLabel(double value, int precision) {
		// The cast binds before the multiply, so fractional seconds are dropped first: 90.7
		// becomes 90, then 90000 ms, which is formatted in the default time zone; precision is
		// ignored.
		return dateFormat.format(new Date(((long) value * MILLISECONDS)));
	}
}
