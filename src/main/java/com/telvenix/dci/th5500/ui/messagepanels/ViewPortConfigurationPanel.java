/*
 * Builds a read-only two-column grid that pairs a bold caption with a bordered value for five port
 * settings. The values are read from the system configuration wrapper only in the constructor, so
 * a new panel has to be built to show changed settings. The two-argument constructor only adds a
 * default panel name.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Read-only display of the port configuration values.
 */
public class ViewPortConfigurationPanel extends AbstractDisplayPanel {


    /**
     * Default panel name that the two-argument constructor passes to the superclass.
     */
    private static final String COMMAND_NAME = "EditPortConfigurationPanel";
    private static final String TITLE ="Port Configuration";
    private static final String LCLAO_TITLE ="Local Automatic Messages:";
	private static final String REM_TITLE = "Remote Automatic Messages:";
	private static final String LOCPORT_TITLE = "Local Port:";
	private static final String LCLBAUD_TITLE = "Local Baud Rate:";
	private static final String REMPORT_TITLE = "Remote Port:";
	/**
     * Creates the panel.
     * @param aNodeView      the node view
     * @param messageData the messageData
     * @param aName the panel name
     */

	
    public ViewPortConfigurationPanel(INodeView aNodeView,ISystemConfigWrapper messageData,
            final String aName) {
        // The superclass gets the wrapper as well, but this class reads from it only in the lines
        // below to fill the value labels.
        super(aNodeView, messageData, aName);
        

        JPanel myPanel = new JPanel();
        // Zero rows and two columns let GridLayout add rows as needed, so each pair of add calls
        // below fills one caption-value row. Adding a single extra component would push every
        // later value into the caption column.
        myPanel.setLayout(new GridLayout(0,2, 5, 5));
        myPanel.setBackground(Color.WHITE);
        
        // row 1 of panel 
        JLabel title = new JLabel(LCLAO_TITLE); 
        // One font instance is shared by all five captions.
        Font titleFont = new Font("Arial", Font.BOLD, 12);
        title.setFont(titleFont);
        // The getter's text is copied into the label now; later changes in the wrapper are not
        // shown.
        JLabel value = new JLabel(messageData.getLCLAO());  
        // A gray line around an empty border of 2 px top and bottom and 5 px left and right boxes
        // each value with padding; the same border is rebuilt for every value row.
        value.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2,5,2,5)));
        myPanel.add(title);
        myPanel.add(value);
            
        //row 2 of panel
        title = new JLabel(REM_TITLE);
        title.setFont(titleFont);
        value = new JLabel(messageData.getRMTAO());  
        value.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2,5,2,5)));
        myPanel.add(title);
        myPanel.add(value);
        
        //row 3 of panel
        title = new JLabel(LOCPORT_TITLE); 
        title.setFont(titleFont);
        value = new JLabel(messageData.getLocPortSecu());  
        value.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2,5,2,5)));
        myPanel.add(title);
        myPanel.add(value);
        
        //row 4 of panel
        title = new JLabel(LCLBAUD_TITLE);
        title.setFont(titleFont);
        value = new JLabel(messageData.getLCLBAUD());  
        value.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2,5,2,5)));
        myPanel.add(title);
        myPanel.add(value);
        
        //row 5 of panel
        title = new JLabel(REMPORT_TITLE);
        title.setFont(titleFont);
        value = new JLabel(messageData.getRemPortSecu());  
        value.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2,5,2,5)));
        myPanel.add(title);
        myPanel.add(value);
        
        // The grid is added to the superclass panel only after all five rows are in place.
        super.add(myPanel);        
        
    }

    /**
     * Creates the panel with the default name.
     * @param aNodeView the node view
     * @param messageData the messageData
     */
    public ViewPortConfigurationPanel(INodeView aNodeView,ISystemConfigWrapper messageData) {
        // Uses COMMAND_NAME as the panel name, so both constructors build the same grid.
        this(aNodeView,messageData,COMMAND_NAME);
    }

    /**
     * Returns the title of this panel.
     * @return title the title of this panel
     */
    @Override
    public String getTitle(){
        // Fixed heading for the panel, independent of the name passed to the constructor.
        return TITLE;
    }
}
