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
 * Class to display the System Identification
 */
public class ViewSystemIdentificationPanel extends AbstractDisplayPanel
{
    /**
     * The command name of this message component
     */
    private static final String COMMAND_NAME = "EditSystemIdentificationPanel";

    /**
     * The title of this message component
     */
    private static final String TITLE = "System Identification";

    /**
     * Class constructor.
     *
     * @param aNodeView the node view used for this panel
     * @param messageData message wrapper.
     * @param aName the name to give this message panel
     */
    public ViewSystemIdentificationPanel(INodeView aNodeView, ISystemConfigWrapper messageData, String aName)
    {
        // The wrapper is only read during construction and is not kept in a field.
        super(aNodeView, messageData, aName);

        JPanel myPanel = new JPanel();
        // Fixed at one row of two cells, caption then name. With the row count fixed, adding more
        // components makes GridLayout add columns rather than rows.
        myPanel.setLayout(new GridLayout(1, 2, 5, 5));
        myPanel.setBackground(Color.WHITE);
        JLabel title = new JLabel("Name: ");
        Font titleFont = new Font("Arial", Font.BOLD, 12);
        title.setFont(titleFont);

        // This uses a plain JLabel, not a WidgetFactory label, so the border below supplies the
        // framing.
        JLabel value = new JLabel(messageData.getName());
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
    public ViewSystemIdentificationPanel(INodeView nodeView, ISystemConfigWrapper messageData)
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
