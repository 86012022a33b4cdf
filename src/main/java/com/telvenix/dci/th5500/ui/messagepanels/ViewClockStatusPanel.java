/*
 * Shows seven clock status settings from the system configuration wrapper as a two-column list of
 * bold captions and boxed values. The constructor does all the work. For each setting it builds a
 * caption label and a value label and adds them in that order so they fill one grid row. After the
 * last pair it adds the grid to this panel, and the two-argument constructor supplies a default
 * name.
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

public class ViewClockStatusPanel 
	extends AbstractDisplayPanel
{

    private static final String COMMAND_NAME        = "EditClockStatusPanel";
    private static final String TITLE               = "Clock Status";

    private static final String SEL_MODE_TITLE      = "Selection Mode: ";
    private static final String DSCTIME_TITLE       = "Discontinuity Time:";
    private static final String HFQLEVL_TITLE       = "Holdover Quality:";
    private static final String PIRANGE_TITLE       = "Pull In Range:";
    private static final String WTRSS_TITLE         = "Wait Time:";
    private static final String SYNCMDE_TITLE       = "Sync Mode:";
    private static final String CCALIGN_TITLE       = "Align CC Outputs to CC Inputs:";

    public ViewClockStatusPanel(INodeView aNodeView, ISystemConfigWrapper messageData, String aName) 
    {
        super(aNodeView, messageData, aName);

        Font titleFont = new Font("Arial", Font.BOLD, 12);
        JPanel myPanel = new JPanel();
        // Zero rows means the grid grows by one row for every two components, so the seven pairs
        // form seven rows; adding a caption without its value would shift every later pair across
        // columns.
        myPanel.setLayout(new GridLayout(0,2,5,5));
        myPanel.setBackground(Color.WHITE);
        JLabel title = new JLabel(SEL_MODE_TITLE);
        title.setFont(titleFont);
        // Each getter's string is shown as is; the same font and border settings are repeated for
        // every pair, so a change to the look has to be made in all seven places.
        JLabel value = new JLabel(messageData.getSELMDE());
        value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2,5,2,5)));
        myPanel.add(title);
        myPanel.add(value);

        // The title and value variables are reused, but each new label is a fresh component, so
        // earlier rows keep their own labels.
        title = new JLabel(DSCTIME_TITLE);
        title.setFont(titleFont);
        value = new JLabel(messageData.getDSCTIME());
        value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2,5,2,5)));
        myPanel.add(title);
        myPanel.add(value);

        title = new JLabel(HFQLEVL_TITLE);
        title.setFont(titleFont);
        value = new JLabel(messageData.getHFQLEVL());
        value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2,5,2,5)));
        myPanel.add(title);
        myPanel.add(value);

        title = new JLabel(PIRANGE_TITLE);
        title.setFont(titleFont);
        value = new JLabel(messageData.getPIRANGE());
        value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2,5,2,5)));
        myPanel.add(title);
        myPanel.add(value);
        
        title = new JLabel(WTRSS_TITLE);
        title.setFont(titleFont);
        value = new JLabel(messageData.getWTRSS());
        value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2,5,2,5)));
        myPanel.add(title);
        myPanel.add(value);

        title = new JLabel(SYNCMDE_TITLE);
        title.setFont(titleFont);
        value = new JLabel(messageData.getSYNCMDE());
        value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2,5,2,5)));
        myPanel.add(title);
        myPanel.add(value);
        
        title = new JLabel(CCALIGN_TITLE);
        title.setFont(titleFont);
        value = new JLabel(messageData.getCCALIGN());
        value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2,5,2,5)));
        myPanel.add(title);
        myPanel.add(value);
        // Added only once every pair is in place, so the grid reaches this panel already complete.
        super.add(myPanel);
  
  
    }

    public ViewClockStatusPanel(INodeView aNodeView, ISystemConfigWrapper messageData) 
    {
        // Uses COMMAND_NAME as the panel name when the caller gives none.
        this(aNodeView, messageData, COMMAND_NAME);
    }


    @Override
    public String getTitle() 
    {
        return (TITLE);
    }

}
