/*
 * Makes the automatic label for a point the data view's point label at that point index, whichever
 * series it belongs to.
 */
package com.telvenix.dci.sm.chart.ssu2000charts;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCDefaultChartLabelManager;

public class PointChartLabelManager extends JCDefaultChartLabelManager
	{
	public PointChartLabelManager()
		{
		super();
		}
	
	@Override
	public String createAutoLabelText(ChartDataView cdv, int series,int point)
		{
		return (String)(cdv.getPointLabels().get(point));
		}
	}
