/*
 * Shows the clock-configuration message as a read-only two-column table. The left column holds six
 * captions, and the right column holds the wrapper's AID, clock mode, tau, auto-return, clock type
 * and selected values, in that order. The constructor stores the wrapper before building the
 * table, because createPanel reads from it.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.IClockConfigWrapper;

import javax.swing.JPanel;

/**
 * Displays the Clock Configuration wrapped message
 */
public class ViewClockConfigPanel
    extends AbstractDisplayPanel
{
    IClockConfigWrapper messageWrapper;

    private static final String TITLE = "Clock Configuration";

    private static final String AID_TITLE = "AID: ";

    private static final String MODE_TITLE = "Clock Mode: ";

    private static final String TAU_TITLE = "Tau (seconds): ";

    private static final String AR_TITLE = "Auto Return: ";

    private static final String SEL_TITLE = "Selected:";

    private static final String CLOCKTYPE_TITLE = "Clock Type: ";

    public ViewClockConfigPanel(INodeView aNodeView,
            IClockConfigWrapper aMessage,
            String aName)
    {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    public ViewClockConfigPanel(INodeView aNodeView, IClockConfigWrapper aMessage)
    {
        // Unlike the other display panels, the default name is "EditClockConfigPanel".
        this(aNodeView, aMessage, "EditClockConfigPanel");
    }

    private void createPanel()
    {
        // Six rows, one per caption/value pair; pairs line up by insertion order, so the caption
        // order must match the value order.
        JPanel[] columns = WidgetFactory.createColumns(2, 6);
        super.setTable(columns);

        columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(MODE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(TAU_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(AR_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(CLOCKTYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(SEL_TITLE));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getClockMode()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPTau()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAR()));
        // Clock type is added before the selected value, matching the CLOCKTYPE_TITLE then
        // SEL_TITLE caption order.
        columns[1].add(WidgetFactory
                .createDisplayFieldLabel(messageWrapper.getClockType()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSel()));
    }

    public String getTitle()
    {
        return TITLE;
    }
}
