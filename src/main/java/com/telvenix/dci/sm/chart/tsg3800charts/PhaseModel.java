/*
 * Chart model for phase data that hands all parsing to a PhaseParser created per model. The
 * constructor fetches the bus and parses the network-element data at once. Series labels and the
 * per-label DataSeries table then come from that parser, and the data source can be replaced
 * through setDataSource.
 */
package com.telvenix.dci.sm.chart.tsg3800charts;

import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.DefaultPDModel;
import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.klg.jclass.chart.data.JCEditableDataSource;

import java.util.Hashtable;
import java.util.LinkedList;

public class PhaseModel extends DefaultPDModel implements IModel {
    
    private IComponentBus bus;
    
    private JCEditableDataSource dataSource;
    
    private Hashtable<String, DataSeries> dataTable = new Hashtable<String, DataSeries>();
    
    /**
     * Set only in the constructor; getLabelStrings relies on it.
     */
    PhaseParser phaseParser;
    
    public PhaseModel(LinkedList theNEData) {
        bus = ComponentBus.getBus();
        createPhaseData(theNEData);
    }
    
    public JCEditableDataSource getDataSource() {
        return dataSource;
    }
    
    private void createPhaseData(LinkedList theNEData) {
        phaseParser = new PhaseParser();
        dataSource = phaseParser.parseData(theNEData);       
        // Replaces the initial empty table with the parser's own table, so both objects share one
        // Hashtable.
        dataTable = phaseParser.getDataTable();
    }
    
    /**
     * Reads from dataSource, so it needs a data source to be set first.
     */
    public int getNumSeries() {
        return dataSource.getNumSeries();
    }
    
    public String[] getLabelStrings() {
        return phaseParser.getSeriesLabels();    
    }
    
    public void setDataSource(JCEditableDataSource jcDataSource) {
        dataSource = jcDataSource;
    }
    
    public Hashtable<String, DataSeries> getLabelsData() {
       return dataTable;    
    }
}
