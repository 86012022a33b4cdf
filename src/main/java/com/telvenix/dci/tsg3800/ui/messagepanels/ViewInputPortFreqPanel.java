/*
 * Shows an input port's frequency threshold settings as a grid of labels that is built once, at
 * construction. The constructor keeps the config wrapper in a field and then calls createPanel.
 * createPanel builds four columns: the first holds the row captions, and each of the other three
 * holds one time period's header followed by its limit and mode values, read from the wrapper.
 * Nothing here reads the wrapper again, so the panel shows what the getters returned at that
 * moment.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputPortConfigWrapper;

import javax.swing.JPanel;

public class ViewInputPortFreqPanel
extends AbstractDisplayPanel {
    private static final String TITLE = "Input Port Frequency Threshold Parameters";
    private static final String TIMEPERIOD_TITLE = "Time Period: ";
    private static final String T100_TITLE = "100 ";
    private static final String T1000_TITLE = "1000 ";
    private static final String T10000_TITLE = "10000 ";
    private static final String LIMIT1_TITLE = "Limit 1: ";
    private static final String MODE1_TITLE = "Mode 1: ";
    private static final String LIMIT2_TITLE = "Limit 2: ";
    private static final String MODE2_TITLE = "Mode 2: ";

    /**
     * The config wrapper that supplies all twelve threshold values. It is the same object that is
     * passed to the base constructor.
     */
    IInputPortConfigWrapper messageWrapper;
    
    public ViewInputPortFreqPanel(INodeView aNodeView, IInputPortConfigWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        // This must run after messageWrapper is assigned. Calling it earlier would invoke the
        // getters on a null field and throw a NullPointerException.
        this.createPanel();
    }

    public ViewInputPortFreqPanel(INodeView aNodeView, IInputPortConfigWrapper aMessage) {
        // When the caller gives no name, the panel is named "EditInputPortFreqPanel".
        this(aNodeView, aMessage, "EditInputPortFreqPanel");
    }

    private void createPanel() {
        // One caption column plus one column per time period (100, 1000, 10000). The five rows are
        // a header row plus Limit 1, Mode 1, Limit 2 and Mode 2.
        int numOfColumns = 4;
        int numOfRowsPerColumn = 5;
        JPanel[] columns = WidgetFactory.createColumns(numOfColumns, numOfRowsPerColumn);

        super.setTable(columns);

        // Rows line up by the order of the add calls: the nth cell added to each column shares a
        // row. Every period column must therefore add its values in the same Limit 1, Mode 1,
        // Limit 2, Mode 2 order as the captions here.
        columns[0].add(WidgetFactory.createColumnHeadLabel(TIMEPERIOD_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(LIMIT1_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(MODE1_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(LIMIT2_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(MODE2_TITLE));

        // Each period column uses the getters whose number matches its header; for example, this
        // 100 column reads the F100 getters.
        columns[1].add(WidgetFactory.createColumnHeadLabel(T100_TITLE));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getF100Lim1()));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getF100Mod1()));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getF100Lim2()));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getF100Mod2()));

        columns[2].add(WidgetFactory.createColumnHeadLabel(T1000_TITLE));

        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getF1000Lim1()));

        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getF1000Mod1()));

        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getF1000Lim2()));

        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getF1000Mod2()));


        columns[3].add(WidgetFactory.createColumnHeadLabel(T10000_TITLE));

        columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getF10000Lim1()));

        columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getF10000Mod1()));

        columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getF10000Lim2()));

        columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getF10000Mod2()));
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
