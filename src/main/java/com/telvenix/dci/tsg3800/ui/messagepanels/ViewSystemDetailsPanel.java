/*
 * Shows a system's reference settings as a five-row, two-column grid of labels. The constructor
 * stores the config wrapper and then calls createPanel. createPanel adds the grid that
 * getDetailsPanel builds, with captions in the left column and, on the same rows, values read once
 * from the wrapper. Unlike the input port panels, the columns are placed into a panel of their own
 * through WidgetFactory.setColumns, and that panel is added to this one.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.ISystemConfigWrapper;

import javax.swing.JPanel;

public class ViewSystemDetailsPanel
extends AbstractDisplayPanel {
    private static final String TITLE = "Input Settings";
    private static final String DELAY_TITLE = "Delay: ";
    private static final String REFAID_TITLE = "Reference AID: ";
    private static final String REFMODE_TITLE = "Reference Mode: ";
    private static final String AS_TITLE = "Auto Switch: ";
    private static final String AR_TITLE = "Auto Return: ";
    private static final String DATE_TITLE = "Date: ";
    private static final String TIME_TITLE = "Time: ";
    private static final String NAME_TITLE = "Name: ";
    private static final String TL1SECURITY_TITLE = "TL1 Security: ";

    /**
     * The config wrapper, also passed to the base constructor, that supplies the five values
     * shown.
     */
    ISystemConfigWrapper messageWrapper;
    
    public ViewSystemDetailsPanel(INodeView aNodeView, ISystemConfigWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        // Must follow the field assignment, because getDetailsPanel calls getters on
        // messageWrapper.
        this.createPanel();
    }

    public ViewSystemDetailsPanel(INodeView aNodeView, ISystemConfigWrapper aMessage) {
        // When no name is given, the panel is named "EditSystemDetailsPanel".
        this(aNodeView, aMessage, "EditSystemDetailsPanel");
    }

    private void createPanel() {
        super.add(this.getDetailsPanel());
    }

    private JPanel getDetailsPanel() {
        int numberOfColumns = 2;
        // Five rows: Reference AID, Reference Mode, Auto Switch, Auto Return and Delay.
        int rowsToCreate  = 5;

        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        // The columns are attached to lReturnPanel before they are filled, and the returned panel
        // carries them.
        WidgetFactory.setColumns(lReturnPanel, columns);

        columns[0].add(WidgetFactory.createDisplayLabel(REFAID_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(REFMODE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(AS_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(AR_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(DELAY_TITLE));

        // Values are added in the caption order: getRefAid, getRefMode, getAS, getAR, then
        // getDelay. Each value therefore lands on the row of its caption.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getRefAid()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getRefMode()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAS()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAR()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDelay()));

        return lReturnPanel;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
