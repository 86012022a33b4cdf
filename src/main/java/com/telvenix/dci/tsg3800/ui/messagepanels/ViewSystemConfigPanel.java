/*
 * Shows the system's name beside a live time and date in a small two-by-two grid. The constructor
 * builds the grid directly. It fills the header row first and then the name and clock cells. It
 * ties the clock cell to the manager's Clock through a SystemClockLabel listener, so the clock
 * cell is refreshed by clock events rather than read once like the name.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.SystemClockLabel;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.tsg3800.ui.wrappers.ISystemConfigWrapper;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewSystemConfigPanel
extends AbstractDisplayPanel {
    private static final String COMMAND_NAME = "EditSystemConfigPanel";
    private static final String TITLE = "System Information";


    public ViewSystemConfigPanel(INodeView aNodeView, ISystemConfigWrapper messageData, String aName) {
        super(aNodeView, messageData, aName);

        JPanel myPanel = WidgetFactory.createNormalPanel();
        // GridLayout fills left to right, then top to bottom. The first two adds therefore form
        // the header row, and the next two, the name and clock, form the second row.
        myPanel.setLayout(new GridLayout(2, 2));

        myPanel.add(WidgetFactory.createColumnHeadLabel("Name"));
        myPanel.add(WidgetFactory.createColumnHeadLabel("Time/Date"));

        // The name is read once from the wrapper, at construction.
        myPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getName()));

        // the clock label is kept up to date by the manager's clock
        JLabel clockLabel = WidgetFactory.createDisplayFieldLabel("");
        // The clock label starts with empty text; its text is supplied by this proxy when the
        // clock reports a change.
        SystemClockLabel clockProxy = new SystemClockLabel(clockLabel);
        Clock theClock = aNodeView.getManager().getClock();
        // Registration requires that aNodeView has a manager with a Clock at construction time,
        // because both calls are made here.
        theClock.addClockChangeListener(clockProxy);
        myPanel.add(clockLabel);

        // The grid is added through a size panel wrapper rather than directly to this panel.
        super.add(WidgetFactory.wrapWithSizePanel(myPanel));
    }

    public ViewSystemConfigPanel(INodeView aNodeView, ISystemConfigWrapper messageData) {
        this(aNodeView, messageData, "EditSystemConfigPanel");
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
