/*
 * Read-only panel for one input port. The constructor keeps the wrapper and builds a two-column
 * grid at once: field titles on the left and the wrapper's values on the right, one row per field.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.IInputPortStatusWrapper;

import javax.swing.JPanel;

/**
 * Shows the settings and status of one input port, read from its InputPortStatusMessage, as
 * title and value rows.
 */
public class ViewInputPortStatusPanel extends AbstractDisplayPanel {
    /**
     * Read only while the panel is being built; later changes to the wrapper are not shown.
     */
    IInputPortStatusWrapper messageWrapper;

    private static final String TITLE = "Input Port Status";

    public ViewInputPortStatusPanel(INodeView aNodeView, IInputPortStatusWrapper aMessage) {
        // The name "EditInputPortStatusPanel" is passed on to AbstractDisplayPanel.
        super(aNodeView, aMessage, "EditInputPortStatusPanel");
        messageWrapper = aMessage;
        createPanel();
    }

    private void createPanel() {
        // Each entry is a title and its value; the array order is the order shown on screen.
        String[][] rows = {
            {"AID: ", messageWrapper.getAid()},
            {"State: ", messageWrapper.getEnable()},
            {"Priority: ", messageWrapper.getPriority()},
            {"Frame Type: ", messageWrapper.getEsf()},
            {"Assumed SSM:", messageWrapper.getQlevel()},
            {"Read SSM:", messageWrapper.getSsmenb()},
            {"Current SSM:", messageWrapper.getCurssmVal()},
            {"Monitor:", messageWrapper.getMonitor()},
            {"Bridged Input:", messageWrapper.getBridged()},
        };
        // Two columns sized to the number of rows; they go to setTable before being filled.
        JPanel[] columns = WidgetFactory.createColumns(2, rows.length);
        super.setTable(columns);
        // Adding title i and value i in the same pass keeps each label beside its value.
        for (int i = 0; i < rows.length; i++) {
            columns[0].add(WidgetFactory.createDisplayLabel(rows[i][0]));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(rows[i][1]));
        }
    }

    public String getTitle() {
        return TITLE;
    }
}
