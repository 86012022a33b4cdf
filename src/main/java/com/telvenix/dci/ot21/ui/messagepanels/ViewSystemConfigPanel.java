package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.ISystemConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.SystemClockLabel;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.utility.Clock;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The view panel for a system configuration message, showing the name and a live clock.
 *
 *
 */
public class ViewSystemConfigPanel extends AbstractDisplayPanel {
    
    private static final String COMMAND_NAME = "EditSystemConfigPanel";
    private static final String TITLE = "System Information";

    /**
     * Constructor.
     * @param aNodeView The node view this panel is contained in.
     * @param messageData The message to be displayed.
     * @param aName The command name.
     */
    public ViewSystemConfigPanel(INodeView aNodeView, ISystemConfigWrapper messageData, String aName) {
        super(aNodeView, messageData, aName);
        
        JPanel myPanel = WidgetFactory.createNormalPanel();
        // GridLayout fills row by row in add order. The two headings form the first row, and name
        // and clock form the second.
        myPanel.setLayout(new GridLayout(2,2));
        
        myPanel.add(WidgetFactory.createColumnHeadLabel("Name"));
        myPanel.add(WidgetFactory.createColumnHeadLabel("Time/Date"));
        myPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getName()));
        // the clock label is kept up to date by the manager's clock
        JLabel clockLabel = WidgetFactory.createDisplayFieldLabel("");
        // The label starts with empty text. After this point clockProxy, driven by clock change
        // events, is its only source of text.
        SystemClockLabel clockProxy = new SystemClockLabel(clockLabel);
        // aNodeView must supply a manager with a clock. A null at either step throws before the
        // clock cell is added.
        Clock theClock = aNodeView.getManager().getClock();
        theClock.addClockChangeListener(clockProxy);
        myPanel.add( clockLabel  );
        super.add(WidgetFactory.wrapWithSizePanel(myPanel));
    }

    public ViewSystemConfigPanel(INodeView aNodeView, ISystemConfigWrapper messageData) {
        // Without a name, COMMAND_NAME is passed to the superclass.
        this(aNodeView, messageData, COMMAND_NAME);
    }
    
    @Override
    public String getTitle() {
        return TITLE;
    }
    
}
