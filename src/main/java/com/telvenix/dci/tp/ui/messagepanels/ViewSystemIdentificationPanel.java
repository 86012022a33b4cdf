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

public class ViewSystemIdentificationPanel extends AbstractDisplayPanel{

    private static final String COMMAND_NAME			= "EditSystemIdentificationPanel";
    private static final String TITLE 					= "System Identification";

    public ViewSystemIdentificationPanel(INodeView aNodeView, ISystemConfigWrapper messageData,
            String aName){
        super(aNodeView, messageData, aName);

        JPanel myPanel = new JPanel();
        // Exactly one row holds the title and value. Adding more components would create extra
        // columns rather than rows, because GridLayout with a nonzero row count ignores the column
        // count.
        myPanel.setLayout(new GridLayout(1, 2, 5, 5));
        myPanel.setBackground(Color.WHITE);

       // Add components
        JLabel title = new JLabel("Name: ");
        Font titleFont = new Font("Arial", Font.BOLD, 12);
        title.setFont(titleFont);
        // The name is read once from the message and does not change until the panel is rebuilt.
        JLabel value = new JLabel(messageData.getName());
        value.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.GRAY),
                BorderFactory.createEmptyBorder(2, 5, 2, 5)));
        myPanel.add(title);
        myPanel.add(value);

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
   public ViewSystemIdentificationPanel(INodeView aNodeView, ISystemConfigWrapper messageData){
        // This default name is what a refresh uses to re-retrieve the data.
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
