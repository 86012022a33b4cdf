/*
 * Shows the clock-status message as a two-column table of captions and values. The values are the
 * wrapper's AID, module type, mode, status, current 1-second and 100-second readings, and tau. The
 * constructor stores the wrapper before calling createPanel, which reads it. Captions and values
 * are paired only by their order within the two columns.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.IClockStatusWrapper;

import javax.swing.JPanel;

/**
 * Displays the Clock Status wrapped message
 */
public class ViewClockStatusPanel
    extends AbstractDisplayPanel
{
    IClockStatusWrapper messageWrapper;

    private static final String TITLE = "Clock Status";

    private static final String AID_TITLE = "AID: ";

    private static final String MODULETYPE_TITLE = "Type: ";

    private static final String MODE_TITLE = "Mode: ";

    private static final String STATUS_TITLE = "Status: ";

    private static final String CONFIG_TITLE = "Configuration: ";

    private static final String CV1_TITLE = "Current 1 Second";

    private static final String CV100_TITLE = "Current 100 Second";

    private static final String STAU_TITLE = "Tau: ";

    public ViewClockStatusPanel(INodeView aNodeView,
            IClockStatusWrapper aMessage,
            String aName)
    {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    public ViewClockStatusPanel(INodeView aNodeView, IClockStatusWrapper aMessage)
    {
        // Falls back to the name "ReadOnly".
        this(aNodeView, aMessage, "ReadOnly");
    }

    private void createPanel()
    {
        // Two columns, sized through WidgetFactory.createColumns with 8 rows.
        JPanel[] columns = WidgetFactory.createColumns(2, 8);
        super.setTable(columns);

        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(MODULETYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(MODE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));
        // The CV1 and CV100 captions have no trailing colon, unlike the others, and align with
        // getCV1 and getCV100 below by position.
        columns[0].add(WidgetFactory.createDisplayLabel(CV1_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(CV100_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(STAU_TITLE));

        // Values are added in the same order as the captions above; reordering one list without
        // the other would mislabel the fields.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
        columns[1].add(WidgetFactory
                .createDisplayFieldLabel(messageWrapper.getModuleType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMode()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStatus()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCV1()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCV100()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSTau()));
    }

    public String getTitle()
    {
        return TITLE;
    }
}
