/*
 * Shows date, time and offset as a two-column grid of bold titles and bordered values. The date
 * and time value labels start empty. They are handed to a SystemClockLabel registered as a
 * listener on the node manager's clock, so any later text comes from that listener. The offset is
 * read once from the wrapper when the panel is built.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.SystemClockLabel;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.tp.ui.wrappers.ISystemConfigWrapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewSystemDateTimePanel extends AbstractDisplayPanel{

    /**
     * Used as the panel name by the two-argument constructor.
     */
    private static final String COMMAND_NAME			= "EditSystemDateTimePanel";
    private static final String TITLE 					= "System Date & Time";
    private static final String DATE_TITLE 				= "Date: ";
    private static final String TIME_TITLE 				= "Time: ";
    private static final String OFFSET_TITLE 			= "Offset: ";

    private ISystemConfigWrapper messageWrapper;

    public ViewSystemDateTimePanel(INodeView aNodeView, ISystemConfigWrapper aMessage,
            String aName){
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        Font titleFont = new Font("Arial", Font.BOLD, 12);

        JPanel myPanel = new JPanel();
        // Zero rows lets GridLayout add rows as needed, with two columns and 5-pixel gaps, so each
        // add pair fills one row.
        myPanel.setLayout(new GridLayout(0, 2, 5, 5));
        myPanel.setBackground(Color.WHITE);

        // The proxy wraps a JLabel that is never added to this panel; only the two labels passed
        // to it are placed in the grid.
        SystemClockLabel lClockProxy = new SystemClockLabel(new JLabel());
        JLabel lDateLabel = WidgetFactory.createDisplayFieldLabel("");
        lClockProxy.setDateLabel(lDateLabel);
        JLabel lTimeLabel = WidgetFactory.createDisplayFieldLabel("");
        lClockProxy.setTimeLabel(lTimeLabel);

        // Obtained through the node view's manager, so this panel listens to the clock that
        // manager supplies.
        Clock theClock = aNodeView.getManager().getClock();
        theClock.addClockChangeListener(lClockProxy); 

        JLabel lOffsetLabel = WidgetFactory.createDisplayFieldLabel("");
        // A one-time read; unlike date and time, the offset does not change with clock events.
        lOffsetLabel.setText(messageWrapper.getTimeOffset());
        lOffsetLabel.setToolTipText("The difference from UTC time");

        // Add components
        JLabel title = new JLabel(DATE_TITLE);
        title.setFont(titleFont);
        // A gray line plus 2/5-pixel padding frames each value, the same style used for time and
        // offset.
        lDateLabel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.GRAY),
                BorderFactory.createEmptyBorder(2, 5, 2, 5)));
        myPanel.add(title);
        myPanel.add(lDateLabel);

        title = new JLabel(TIME_TITLE);
        title.setFont(titleFont);
        lTimeLabel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.GRAY),
                BorderFactory.createEmptyBorder(2, 5, 2, 5)));
        myPanel.add(title);
        myPanel.add(lTimeLabel);

        title = new JLabel(OFFSET_TITLE);
        title.setFont(titleFont);
        lOffsetLabel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.GRAY),
                BorderFactory.createEmptyBorder(2, 5, 2, 5)));
        myPanel.add(title);
        myPanel.add(lOffsetLabel);

        // Adds the finished grid as the single child of this display panel.
        super.add(myPanel);
    }

   /**
     * Constructor.  Assigns a default command name to use to
     * re-retrieve the data when a refresh occurs.
     *
     * @param aNodeView the view containing this panel
     * @param messageData the message containing the
     *                    data
     */
   public ViewSystemDateTimePanel(INodeView aNodeView, ISystemConfigWrapper messageData){
        // Delegates with COMMAND_NAME as the panel name.
        this(aNodeView, messageData, COMMAND_NAME);
   }

    /**
     * returns the Panel Title
     * @return String title
     */
    public String getTitle(){
        return TITLE;
    }   
}
