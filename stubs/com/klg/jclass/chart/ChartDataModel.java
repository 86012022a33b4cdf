// Stand-in for the JClass chart data model type.
package com.klg.jclass.chart;

public interface ChartDataModel {
}
