/*
 * Shows an input port's MTIE threshold settings as a read-once grid of labels, using the same
 * layout as the frequency threshold panel but with the M-prefixed getters. The constructor stores
 * the config wrapper and then calls createPanel. createPanel fills a caption column and one column
 * for each of the 100, 1000 and 10000 time periods, each headed by its period and followed by
 * Limit 1, Mode 1, Limit 2 and Mode 2. The values are fetched once, during construction.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputPortConfigWrapper;

import javax.swing.JPanel;

public class ViewInputPortMTIEPanel
extends AbstractDisplayPanel {
    private static final String TITLE = "Input Port MTIE Threshold Parameters";
    private static final String TIMEPERIOD_TITLE = "Time Period: ";
    private static final String T100_TITLE = "100 ";
    private static final String T1000_TITLE = "1000 ";
    private static final String T10000_TITLE = "10000 ";
    private static final String LIMIT1_TITLE = "Limit 1: ";
    private static final String MODE1_TITLE = "Mode 1: ";
    private static final String LIMIT2_TITLE = "Limit 2: ";
    private static final String MODE2_TITLE = "Mode 2: ";

    /**
     * The config wrapper, also passed to the base constructor, from which all twelve MTIE
     * threshold values are read.
     */
    IInputPortConfigWrapper messageWrapper;

    public ViewInputPortMTIEPanel(INodeView aNodeView, IInputPortConfigWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        // Placed after the field assignment, because createPanel dereferences messageWrapper for
        // every value cell.
        this.createPanel();
    }

    public ViewInputPortMTIEPanel(INodeView aNodeView, IInputPortConfigWrapper aMessage) {
        // When the caller gives no name, the panel is named "EditInputPortMTIEPanel".
        this(aNodeView, aMessage, "EditInputPortMTIEPanel");
    }

    private void createPanel() {
        // Four columns (captions plus three periods) by five rows (a header plus two limit/mode
        // pairs).
        int numOfColumns = 4;
        int numOfRowsPerColumn = 5;
        JPanel[] columns = WidgetFactory.createColumns(numOfColumns, numOfRowsPerColumn);

        super.setTable(columns);

        // The cells of different columns match up only by the order in which they are added. Each
        // period column below must keep its header first, followed by Lim1, Mod1, Lim2 and Mod2,
        // to stay aligned with these captions.
        columns[0].add(WidgetFactory.createColumnHeadLabel(TIMEPERIOD_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(LIMIT1_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(MODE1_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(LIMIT2_TITLE));

        columns[0].add(WidgetFactory.createDisplayLabel(MODE2_TITLE));

        // Each column reads the getters whose number matches its header; for example, M100 for the
        // 100 column.
        columns[1].add(WidgetFactory.createColumnHeadLabel(T100_TITLE));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getM100Lim1()));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getM100Mod1()));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getM100Lim2()));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getM100Mod2()));

        columns[2].add(WidgetFactory.createColumnHeadLabel(T1000_TITLE));

        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getM1000Lim1()));

        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getM1000Mod1()));

        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getM1000Lim2()));

        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getM1000Mod2()));


        columns[3].add(WidgetFactory.createColumnHeadLabel(T10000_TITLE));

        columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getM10000Lim1()));

        columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getM10000Mod1()));

        columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getM10000Lim2()));

        columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getM10000Mod2()));
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
