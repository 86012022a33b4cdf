/*
 * Builds a read-only panel that shows three GPS engine values from a config wrapper as a two-row
 * grid, with names on top and values beneath. All the work happens during construction. The
 * three-argument constructor stores the wrapper, fills the grid and adds it to the panel, and the
 * two-argument constructor supplies a default command name.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IGPSConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.GridLayout;

import javax.swing.JPanel;

/** 
 * This panel displays the GPS engine parameters (PDOP and elevation masks).
 * 
 */

public class ViewGPSEngineParametersPanel 
        extends AbstractDisplayPanel implements IPanel {
    
    private static final String PDOP = "PDOP";
    private static final String AVERAGE = "Average";
    private static final String POSEL = "Position Elevation Mask";
    private static final String TIMEL = "Time Elevation Mask";
    private static final String TITLE = "Engine Parameters";
    private IGPSConfigWrapper messageWrapper;
/**
 * Create the panel fields and labels
 */
    public ViewGPSEngineParametersPanel(
            final INodeView aNodeView, 
            final IGPSConfigWrapper aMessage, 
            final String aName)
    {

        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        JPanel myPanel = WidgetFactory.createNormalPanel();
        // The grid has 2 rows and 3 columns, with gaps of 5 horizontally and 2 vertically; it
        // fills row by row, so the first three adds form the header row and the next three form
        // the row below.
        myPanel.setLayout(new GridLayout(2,3,5,2));
        myPanel.add(WidgetFactory.createDisplayLabel(PDOP));
        myPanel.add(WidgetFactory.createDisplayLabel(POSEL));
        myPanel.add(WidgetFactory.createDisplayLabel(TIMEL));
        // Values must follow the header order so that each value sits under its own name.
        myPanel.add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getPdop()));
        myPanel.add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getPosel()));
        myPanel.add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getTimel()));
        super.add(myPanel);
    }
/**
 * Instantiates the panel with the specified view and message.
 * 
 * @param aNodeView the view
 * @param aMessage the message wrapper
 */
    public ViewGPSEngineParametersPanel(
            final INodeView aNodeView, 
            final IGPSConfigWrapper aMessage)
    {
        // This command name is used whenever the caller passes none.
        this(aNodeView, aMessage, "EditGPSEngineParametersPanel");
        
    }
    /*
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel#getTitle()
     */
    @Override
    public String getTitle() {
        return TITLE;
    }

}
