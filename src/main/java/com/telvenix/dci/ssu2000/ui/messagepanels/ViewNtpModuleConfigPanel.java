/*
 * Shows three NTP module status values as label and value pairs in a grid of two columns and three
 * rows: module state, redundant state and redundant target. The state is mapped to readable text,
 * and the other two values are shown exactly as the wrapper returns them.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import javax.swing.JPanel;

public class ViewNtpModuleConfigPanel extends AbstractDisplayPanel {

    INtpOutputModuleConfigWrapper messageWrapper;
    private final static String TITLE = "NTP Module Status";
    private final static String STATE_TITLE = "Module Status";
    private final static String RED_STATE_TITLE = "Redundant State";
    private final static String RED_TO_TITLE = "Redundant To";

    public ViewNtpModuleConfigPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    public ViewNtpModuleConfigPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage) {
        this(aNodeView, aMessage, "EditNtpModuleConfigPanel");
    }

    private void createPanel() {
        int numOfCols = 2;
        int numOfRows = 3;
        JPanel[] columns = WidgetFactory.createColumns(numOfCols, numOfRows);
        super.setTable(columns);
        String strState = "";
        // Only the exact string "ENA" maps to ENABLED; any other value, including an empty string,
        // is shown as DISABLED. A null state would throw here, because equals is called on it.
        if (messageWrapper.getNtpState().equals("ENA")) {
            strState = "ENABLED";
        } else {
            strState = "DISABLED";
        }
        // Each label goes into column 0 and its value into column 1 in the same order, so the rows
        // line up in pairs.
        columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(strState));

        columns[0].add(WidgetFactory.createDisplayLabel(RED_STATE_TITLE));
        columns[1]
                .add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpRedundantState()));

        columns[0].add(WidgetFactory.createDisplayLabel(RED_TO_TITLE));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpRedundantTo()));
    }

    /** Retrieves the panel title
     * @return the panel title */
    @Override
    public String getTitle() {
        return TITLE;
    }

}
