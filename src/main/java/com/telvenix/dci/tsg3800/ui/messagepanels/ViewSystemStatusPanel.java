/*
 * Shows one row with the TL1 security setting, read from an ISystemStatusWrapper. The constructors
 * store the wrapper and call createPanel. createPanel sets a two-column, one-row table on the
 * superclass, with the caption in column 0 and the value in column 1.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.ISystemStatusWrapper;

import javax.swing.JPanel;

/**
 * Show System Status.
 */
public class ViewSystemStatusPanel extends AbstractDisplayPanel{

	ISystemStatusWrapper messageWrapper;

	private final static String TITLE = "System Status";
	private final static String TL1SECURITY_TITLE = "TL1 Security: ";
	
	
//=============================================================================================================    
	// Constructor

	public ViewSystemStatusPanel(INodeView aNodeView, ISystemStatusWrapper aMessage, String aName) {
		super( aNodeView, aMessage, aName );
		// Must be assigned before createPanel runs, since createPanel reads getTl1Security from
		// it.
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewSystemStatusPanel(INodeView aNodeView, ISystemStatusWrapper aMessage) {
		this(aNodeView, aMessage, "ReadOnly");
	}
		
//=============================================================================================================    
	// Create Sub-Panels for the Main Panel    
	    
	private void createPanel(){
        int numberOfColumns = 2;
        // One row fits the single caption and value pair; adding another field means raising this
        // count and adding to both columns.
        int rowsToCreate = 1;
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        super.setTable(columns);

        columns[0].add(WidgetFactory.createDisplayLabel(TL1SECURITY_TITLE));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTl1Security()));
	}
//=============================================================================================================    
	// Abstract Methods to be defined    
	
	public String getTitle(){
		return TITLE;
	}

	
}
