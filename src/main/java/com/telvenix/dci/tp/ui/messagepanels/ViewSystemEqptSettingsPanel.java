/*
 * Shows two equipment settings, inactivity timeout and login-event echo, as titled, bordered
 * values in a two-column grid. Both values are read from the wrapper once, in the constructor, and
 * the wrapper is not kept in a field.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.wrappers.ISystemConfigWrapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewSystemEqptSettingsPanel extends AbstractDisplayPanel{

    /**
     * Passed as the panel name by the two-argument constructor.
     */
    private static final String COMMAND_NAME			= "EditSystemEqptSettingsPanel";
    private static final String TITLE 					= "System Equipment Settings";
    private static final String INACTIVITY_TITLE 	    = "Inactivity Timeout (secs): ";
    private static final String ECHO_LOG_TITLE 	        = "Echo Login Events: ";

    public ViewSystemEqptSettingsPanel(INodeView aNodeView, ISystemConfigWrapper aMessageData,
            String aName){
        super(aNodeView, aMessageData, aName);

        Font titleFont = new Font("Arial", Font.BOLD, 12);

        JPanel myPanel = new JPanel();
        // Zero rows lets the grid grow, and two columns pair each title with its value.
        myPanel.setLayout(new GridLayout(0, 2, 5, 5));
        myPanel.setBackground(Color.WHITE);

       // Add components
        JLabel title = new JLabel(INACTIVITY_TITLE);
        title.setFont(titleFont);
        // Shown as returned by the wrapper; the "(secs)" in the title is the only unit shown.
        JLabel value = new JLabel(aMessageData.getInactivityTime());
        value.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.GRAY),
                BorderFactory.createEmptyBorder(2, 5, 2, 5)));
        myPanel.add(title);
        myPanel.add(value);

        title = new JLabel(ECHO_LOG_TITLE);
        title.setFont(titleFont);
        // Reuses the title and value variables for the second row after the first pair has been
        // added.
        value = new JLabel(aMessageData.getLogEcho());
        value.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.GRAY),
                BorderFactory.createEmptyBorder(2, 5, 2, 5)));
        myPanel.add(title);
        myPanel.add(value);

        // The grid becomes the only component this panel adds itself.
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
   public ViewSystemEqptSettingsPanel(INodeView aNodeView, ISystemConfigWrapper messageData){
        // Delegates to the three-argument constructor with the default name.
        this(aNodeView, messageData, COMMAND_NAME);
   }

    /**
     * returns the Panel Title
     * @return String title
     */
    public String getTitle(){
        // Constant title, independent of the settings shown.
        return TITLE;
    }

}
