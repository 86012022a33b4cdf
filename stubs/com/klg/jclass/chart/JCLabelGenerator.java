// Stand-in for the JClass chart axis label generator.
package com.klg.jclass.chart;

public interface JCLabelGenerator {

	public Object makeLabel(double value, int precision);
}
