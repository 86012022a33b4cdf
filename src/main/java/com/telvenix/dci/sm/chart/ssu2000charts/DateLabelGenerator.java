/*
 * Formats chart axis values, read as seconds since the epoch, into month-day hour:minute labels
 * through the chart library's label generator hook.
 */
package com.telvenix.dci.sm.chart.ssu2000charts;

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
	Calendar cal = 	GregorianCalendar.getInstance();
	
    /* (non-Javadoc)
     * @see com.klg.jclass.chart.JCLabelGenerator#makeLabel(double, int)
     */
    public Object makeLabel(double currentValue, int index) {
    	// Multiplies by 1000 because Date takes milliseconds. The fraction is dropped before
    	// multiplying, so 60.9 becomes 60 and then 60000 ms.
    	return dateFormat.format(new Date(((long)currentValue) * MILLISECONDS));
    }
}
