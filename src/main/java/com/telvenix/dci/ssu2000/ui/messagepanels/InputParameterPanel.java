/*
 * Shows four system input settings, namely input reference, switch mode, selection mode and phase
 * build out, as a row of headings above a row of values read once from a
 * SystemConfigMessageWrapper at construction. The two-argument constructor uses COMMAND_NAME as
 * the panel name.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * <p>Represents a panel for displaying the input reference, switch mode, selection mode and
 * phase build out of an SSU2000 Network Element.</p>
 */

public class InputParameterPanel extends AbstractDisplayPanel {
	
	/**
	 * Panel name passed to the superclass by the two-argument constructor.
	 */
	private final static String COMMAND_NAME = "EditSystemInputParamPanel";
	private static final String TITLE = "Input Status";
	 
	
    /** Constructor. */
    public InputParameterPanel(INodeView aNodeView, SystemConfigMessageWrapper messageData, String aName) {
        super(aNodeView, messageData, aName);
        createcontentContainer(messageData);
    }

    public InputParameterPanel (INodeView aTDMNodeView , SystemConfigMessageWrapper messageData) {
    	this(aTDMNodeView, messageData, COMMAND_NAME );
    }
    
    private void createcontentContainer(SystemConfigMessageWrapper messageData){
    	JPanel tablePanel = WidgetFactory.createNormalPanel();
        // With a non-zero row count GridLayout ignores the column count and derives it from the
        // components: 8 cells over 2 rows give 4 columns, putting the four headings above their
        // four values.
        tablePanel.setLayout(new GridLayout(2,3));
        tablePanel.setOpaque(false);

        JPanel refPanel = WidgetFactory.createNormalPanel();
        
        
        // Headings must be added before values, and in the same order, because the grid fills left
        // to right, row by row.
        tablePanel.add(WidgetFactory.createColumnHeadLabel("Input Reference"));
        tablePanel.add(WidgetFactory.createColumnHeadLabel("Switch Mode"));
        tablePanel.add(WidgetFactory.createColumnHeadLabel("Selection Mode"));
        tablePanel.add(WidgetFactory.createColumnHeadLabel("Phase Build Out"));
        tablePanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getInputReference()));
        tablePanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getSwitchMode()));
        tablePanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getSelectionMode()));
        tablePanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getPhaseBuildOut()));

        // The empty panel is added before the table, so it comes first in this panel's layout.
        super.add(refPanel);
        super.add(tablePanel);
    }
    
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
	 */
	public String getTitle() {
		return TITLE;
	}

}
