package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.timesource.ui.widgets.SystemClockLabel;
import com.telvenix.dci.timesource.ui.wrappers.ISystemConfigWrapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Class to display System Date-Time
 */
public class ViewSystemDateTimePanel extends AbstractDisplayPanel
{
    /**
     * The command name of this message component
     */
    private static final String COMMAND_NAME = "EditSystemDateTimePanel";

    /**
     * The title of this message component
     */
    private static final String TITLE = "System Date & Time";

    private static final String DATETIME_TITLE = "TimeSource Date and Time: ";

    /**
     * The messageWrapper is the object which is wrapping this message
     */
    private ISystemConfigWrapper messageWrapper;

    /**
     * Class constructor.
     *
     * @param aNodeView the node view used for this panel
     * @param aMessage message wrapper.
     * @param aName the name to give this message panel
     */
    public ViewSystemDateTimePanel(INodeView aNodeView, ISystemConfigWrapper aMessage, String aName)
    {
        super(aNodeView, aMessage, aName);
        this.messageWrapper = aMessage;
        Font myFont = new Font("Arial", Font.BOLD, 12);

        JPanel myPanel = new JPanel();
        // Zero rows lets GridLayout add rows as needed across two columns with 5 pixel gaps, so
        // components alternate caption and value.
        myPanel.setLayout(new GridLayout(0, 2, 5, 5));
        myPanel.setBackground(Color.WHITE);

        // This proxy object is a mediator between the clock and the
        // date-time labels.
        SystemClockLabel clockProxy = new SystemClockLabel(new JLabel());

        // updates the date portion of the datetime label
        JLabel dateLabel = WidgetFactory.createDisplayFieldLabel("");
        // The date and time labels are only held by the proxy. They are never added to this panel,
        // and only the combined label below is shown.
        clockProxy.setDateLabel(dateLabel);
        clockProxy.getText();

        // updates the time portion of the datetime label
        JLabel timeLabel = WidgetFactory.createDisplayFieldLabel("");
        clockProxy.setTimeLabel(timeLabel);
        clockProxy.getText();

        // register the proxy as a listener on the manager's clock
        Clock theClock = aNodeView.getManager().getClock();
        // From here on, changes on the manager's clock reach the proxy. The combined label is
        // attached just after this, so an update arriving in between would find it unset.
        theClock.addClockChangeListener(clockProxy);

        // label showing the combined date and time
        JLabel datetimeLabel = WidgetFactory.createDisplayFieldLabel("");
        clockProxy.setdateTimeLabel(datetimeLabel);

        JLabel title = new JLabel(DATETIME_TITLE);
        title.setFont(myFont);

        // A gray line with 2 pixels of padding above and below and 5 at the sides. The other view
        // panels use the same framing for their values.
        datetimeLabel.setBorder(    BorderFactory.createCompoundBorder(
                                    BorderFactory.createLineBorder(Color.GRAY),
                                    BorderFactory.createEmptyBorder(2,5,2,5) ) );

        myPanel.add(title);

        myPanel.add(datetimeLabel);

        // Only the caption and the combined date-time label end up in the visible panel.
        super.add(myPanel);
    }


    /**
     * Class constructor.
     *
     * @param aNodeView the node view used for this panel
     * @param messageData message wrapper.
     */
    public ViewSystemDateTimePanel(INodeView aNodeView, ISystemConfigWrapper messageData)
    {
        this(aNodeView, messageData, COMMAND_NAME);
    }

    /**
     * Gets the title for this message component
     *
     * @return  the message title
     */
    @Override
    public String getTitle()
    {
        return TITLE;
    }
}
