package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.ts3x50.ui.widgets.SystemClockLabel;
import com.telvenix.dci.ts3x50.ui.wrappers.ISystemConfigWrapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * System Date & Time Display Panel.
 */
public class ViewSystemDateTimePanel extends AbstractDisplayPanel {
    private static final String COMMAND_NAME = "EditSystemDateTimePanel";
    private static final String TITLE = "System Date & Time";
    private static final String DATETIME_TITLE = "TimeSource Date and Time: ";

    private ISystemConfigWrapper messageWrapper;

    /**
     * Constructor uses the super class to setup everything and then creates
     * UI components used to display information to the user.
     * @param aNodeView View in the UI that contains this panel.
     * @param aMessage Message associated with this panel.
     * @param aName Name for this panel/command.
     */
    public ViewSystemDateTimePanel(INodeView aNodeView, ISystemConfigWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;

        Font titleFont = new Font("Arial", Font.BOLD, 12);
        JPanel myPanel = new JPanel();
        // Zero rows lets the grid grow by rows. Each row is a caption and value pair with 5-pixel
        // gaps.
        myPanel.setLayout(new GridLayout(0, 2, 5, 5));
        myPanel.setBackground(Color.WHITE);
        // The displayed text comes from this proxy rather than from the message wrapper, and every
        // label starts empty.
        SystemClockLabel clockProxy = new SystemClockLabel(new JLabel());
        JLabel dateLabel = WidgetFactory.createDisplayFieldLabel("");
        clockProxy.setDateLabel(dateLabel);
        clockProxy.getText();
        JLabel timeLabel = WidgetFactory.createDisplayFieldLabel("");
        clockProxy.setTimeLabel(timeLabel);
        clockProxy.getText();
        Clock theClock = aNodeView.getManager().getClock();
        // Registering with the manager's Clock is what lets clock changes reach the proxy. Each
        // new panel adds another listener to that same Clock.
        theClock.addClockChangeListener(clockProxy);

        JLabel datetimeLabel = WidgetFactory.createDisplayFieldLabel("");
        // Only datetimeLabel is placed in myPanel below. The date and time labels stay attached to
        // the proxy but are not shown in this panel.
        clockProxy.setdateTimeLabel(datetimeLabel);

        JLabel title = new JLabel(DATETIME_TITLE);
        title.setFont(titleFont);
        // This gives a gray line with 2 pixels of padding top and bottom and 5 pixels left and
        // right, matching the other single-value panels.
        datetimeLabel.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
        myPanel.add(title);
        myPanel.add(datetimeLabel);
        super.add(myPanel);

    }

    /**
     * Constructor uses the super class to setup everything and then creates
     * UI components used to display information to the user.
     * @param aNodeView View in the UI that contains this panel.
     * @param messageData Message associated with this panel.
     */
    public ViewSystemDateTimePanel(INodeView aNodeView, ISystemConfigWrapper messageData) {
        // This is the command name used when the caller gives none.
        this(aNodeView, messageData, COMMAND_NAME);
    }

    /**
     * Gets the name for this panel and returns it to the caller.
     * @return The name of this panel.
     */
    @Override
    public String getTitle() {
        return TITLE;
    }
}
