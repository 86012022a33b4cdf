/*
 * Shows a one-row, two-column read-only table that pairs a "Status: " caption with the highest
 * alarm value reported by an ISystemStatusWrapper. The wrapper is stored before createPanel runs,
 * because the layout reads it during construction.
 */
package com.telvenix.dci.prs50.ui.messagepanels;

import com.telvenix.dci.prs50.ui.wrappers.ISystemStatusWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewSystemStatusPanel extends AbstractDisplayPanel
{
    ISystemStatusWrapper messageWrapper;
    private static final String TITLE = "System Status";
    private static final String STATUS_TITLE = "Status: ";

    public ViewSystemStatusPanel(INodeView aNodeView, ISystemStatusWrapper aMessage, String aName)
    {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    public ViewSystemStatusPanel(INodeView aNodeView, ISystemStatusWrapper aMessage)
    {
        this(aNodeView, aMessage, "ReadOnly");
    }

    private void createPanel()
    {
        JPanel[] columns = WidgetFactory.createColumns(2, 1);
        super.setTable(columns);
        
        columns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));
        // Shows whatever getHighestAlarm returns as is, with no code lookup like the one in the
        // events panel.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHighestAlarm()));
    }


    @Override
    public String getTitle()
    {
        return TITLE;
    }
}
