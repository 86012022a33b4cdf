package com.telvenix.dci.sm.chart.tsg3800charts;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCDefaultChartLabelManager;

/**
 * Class to create descriptive labels from the points located in 
 * the chart.
 */

public class PointChartLabelManager extends JCDefaultChartLabelManager {

    public PointChartLabelManager() {}
    
    /**
     * The label is chosen by point index alone; the series argument is ignored. An index beyond
     * the view's point labels throws.
     */
    public String createAutoLabelText(ChartDataView cdv, int series, int point) {                
       return (String)cdv.getPointLabels().get(point);
    }    
}
