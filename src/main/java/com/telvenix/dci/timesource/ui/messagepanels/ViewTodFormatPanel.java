package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.wrappers.ISystemConfigWrapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Class to display the Tod Format
 */
public class ViewTodFormatPanel extends AbstractDisplayPanel
{
    /**
     * The command name of this message component
     */
    private static final String COMMAND_NAME = "EditTodFormatPanel";

    /**
     * The title of this message component
     */
    private static final String TITLE = "TOD Format";

    private static final String TODFORMAT_TITLE = "Tod Format:";


    /**
     * Class constructor.
     *
     * @param aNodeView the node view used for this panel
     * @param messageData message wrapper.
     * @param aName the name to give this message panel
     */
    public ViewTodFormatPanel(INodeView aNodeView, ISystemConfigWrapper messageData, String aName)
    {
        super(aNodeView, messageData, aName);

        JPanel myPanel = new JPanel();
        // Zero rows with two columns gives one caption and value row per pair added, with 5 pixel
        // gaps.
        myPanel.setLayout(new GridLayout(0, 2, 5, 5));
        myPanel.setBackground(Color.WHITE);

        JLabel title = new JLabel(TODFORMAT_TITLE);
        Font titleFont = new Font("Arial", Font.BOLD, 12);
        title.setFont(titleFont);

        // The TOD string from the wrapper is shown as is, framed like the other view panels'
        // values.
        JLabel value = new JLabel(messageData.getTOD());
        value.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(Color.GRAY),
            BorderFactory.createEmptyBorder(2,5,2,5)));

        myPanel.add(title);
        myPanel.add(value);
      
        super.add(myPanel);
   }


    /**
     * Class constructor.
     *
     * @param nodeView the node view used for this panel
     * @param messageData message wrapper.
     */
    public ViewTodFormatPanel(INodeView nodeView, ISystemConfigWrapper messageData)
    {
        this(nodeView, messageData, COMMAND_NAME);
    }

    /**
     * Gets the title for this message component
     *
     * @return the message title
     */
    @Override
    public String getTitle()
    {
        return TITLE;
    }
}
