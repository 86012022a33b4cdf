package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.wrappers.ISystemConfigWrapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * System Identification Display Panel.
 */
public class ViewSystemIdentificationPanel extends AbstractDisplayPanel {
    private static final String COMMAND_NAME = "EditSystemIdentificationPanel";
    private static final String TITLE = "System Identification";

    /**
     * Constructor uses the super class to setup everything and then creates
     * UI components used to display information to the user.
     * @param aNodeView View in the UI that contains this panel.
     * @param messageData Message associated with this panel.
     * @param aName Name for this panel/command.
     */
    public ViewSystemIdentificationPanel(INodeView aNodeView, ISystemConfigWrapper messageData, String aName) {
        super(aNodeView, messageData, aName);

        JPanel myPanel = new JPanel();
        // The grid is fixed at one row, so any extra component would add a column instead of a new
        // row.
        myPanel.setLayout(new GridLayout(1, 2, 5, 5));
        myPanel.setBackground(Color.WHITE);
        JLabel title = new JLabel("Name: ");
        Font titleFont = new Font("Arial", Font.BOLD, 12);
        title.setFont(titleFont);

        // The name is read once, when the panel is built, and the label is not updated afterwards.
        JLabel value =new JLabel(messageData.getName());
        // Line border outside with 2-pixel vertical and 5-pixel horizontal padding inside, the
        // same style as the other single-value panels.
        value.setBorder(BorderFactory.createCompoundBorder(
                            BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));

        myPanel.add(title);
        myPanel.add(value);

        super.add(myPanel);
    }

    /**
     * Constructor uses the super class to setup everything and then creates
     * UI components used to display information to the user.
     * @param aNodeView View in the UI that contains this panel.
     * @param messageData Message associated with this panel.
     */
    public ViewSystemIdentificationPanel(INodeView aNodeView, ISystemConfigWrapper messageData) {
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
