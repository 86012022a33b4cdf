/*
 * Shows a two-by-two grid with "Name" and "Time/Date" headings above the system name from the
 * wrapper and a clock cell tied to the node manager's clock. The grid is then wrapped by the
 * widget factory and added to the display panel. The shorter constructor supplies COMMAND_NAME as
 * the default panel name, and getTitle returns the fixed heading.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.ISystemConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.SystemClockLabel;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.utility.Clock;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewSystemConfigPanel extends AbstractDisplayPanel {
    private static final String COMMAND_NAME = "EditSystemConfigPanel";
    private static final String TITLE = "System Information";

    /**
     * Creates the panel showing the system name and a live clock.
     * @param aName is the name of this panel
     */
    public ViewSystemConfigPanel(INodeView aNodeView, ISystemConfigWrapper messageData, String aName) {
        super(aNodeView, messageData, aName);

        JPanel myPanel = WidgetFactory.createNormalPanel();
        // GridLayout fills row by row, so the two headings must be added before the two values for
        // the headings to sit above them.
        myPanel.setLayout(new GridLayout(2, 2));

        myPanel.add(WidgetFactory.createColumnHeadLabel("Name"));
        myPanel.add(WidgetFactory.createColumnHeadLabel("Time/Date"));

        myPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getName()));

        // The clock cell starts with no text. Its content comes through the SystemClockLabel
        // wrapper, which is registered as a change listener on the manager's clock.
        JLabel clockLabel = WidgetFactory.createDisplayFieldLabel("");
        SystemClockLabel clockProxy = new SystemClockLabel(clockLabel);
        Clock theClock = aNodeView.getManager().getClock();
        theClock.addClockChangeListener(clockProxy);
        myPanel.add(clockLabel);

        super.add(WidgetFactory.wrapWithSizePanel(myPanel));
    }

    public ViewSystemConfigPanel(INodeView aNodeView, ISystemConfigWrapper messageData) {
        this(aNodeView, messageData, COMMAND_NAME);
    }

    @Override
    public String getTitle(){
        return TITLE;
    }
}
