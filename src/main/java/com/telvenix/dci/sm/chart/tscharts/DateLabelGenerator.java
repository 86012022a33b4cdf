package com.telvenix.dci.sm.chart.tscharts;

import com.klg.jclass.chart.JCLabelGenerator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateLabelGenerator implements JCLabelGenerator {
	/*
	 * Formats axis values, given in seconds since the epoch, as date and time
	 * labels.
	 */
	private static final int DATE = 3;
	private static final int TIME = 3;
	private static final int MILLISECONDS = 1000;

	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	Calendar cal = GregorianCalendar.getInstance();

	public DateLabelGenerator() {
	}

	public Object makeLabel(double value, int precision) {
		// The cast applies to value before the multiply, so fractions of a second are dropped:
		// 90.7 becomes 90 s, which is 90000 ms.
		return dateFormat.format(new Date((long) value * MILLISECONDS));
	}
}
