/*
 * Formats a numeric axis value, read as whole seconds since the Unix epoch, as a month-day
 * hour:minute label for the chart library.
 */
package com.telvenix.dci.sm.chart.ts3x5xcharts;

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
	/**
	 * @see com.klg.jclass.chart.JCLabelGenerator#makeLabel(double, int)
	 */
	public Object makeLabel(double value, int precision) {
		// The cast truncates before scaling, so 90.9 becomes 90000 ms; the precision argument is
		// ignored.
		return dateFormat.format(new Date(((long) value) * MILLISECONDS));
	}
}
