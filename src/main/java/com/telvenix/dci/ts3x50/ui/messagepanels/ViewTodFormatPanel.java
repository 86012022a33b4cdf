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
 * Display TOD format from device
 */
public class ViewTodFormatPanel extends AbstractDisplayPanel {
    private static final String COMMAND_NAME = "EditTodFormatPanel";
    private static final String TITLE = "TOD Format";
    private static final String TODFORMAT_TITLE = "Tod Format:";

    /**
     * Constructor
     *
     * @param aNodeView    View in the UI that contains this panel.
     * @param messageData  Message associated with this panel.
     * @param aName        Name for this panel/command.
     */
    public ViewTodFormatPanel(INodeView aNodeView, ISystemConfigWrapper messageData, String aName) {
        super(aNodeView, messageData, aName);

        JPanel myPanel = new JPanel();
        // Zero rows lets the grid grow by rows. Each row is a caption and value pair with 5-pixel
        // gaps.
        myPanel.setLayout(new GridLayout(0, 2, 5, 5));
        myPanel.setBackground(Color.WHITE);
        JLabel title = new JLabel(TODFORMAT_TITLE);
        Font titleFont = new Font("Arial", Font.BOLD, 12);
        title.setFont(titleFont);

        // The TOD format is read once, at construction. The panel must be rebuilt for a changed
        // value to show.
        JLabel value = new JLabel(messageData.getTOD());
        // Line border outside with 2-pixel vertical and 5-pixel horizontal padding inside, the
        // same style as the other single-value panels.
        value.setBorder(BorderFactory.createCompoundBorder(
                            BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));

        myPanel.add(title);
        myPanel.add(value);

        super.add(myPanel);

    }

    /**
     * Constructor
     *
     * @param aNodeView    View in the UI that contains this panel.
     * @param messageData  Message associated with this panel.
     */
    public ViewTodFormatPanel(INodeView aNodeView, ISystemConfigWrapper messageData) {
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
