/*
 * Shows a two-row table of the software revision and the boot code revision, taken from an
 * ISystemInventoryWrapper. The constructors store the wrapper and call createPanel. createPanel
 * sets a two-column table on the superclass, with the fixed captions in column 0 and the values in
 * column 1, matched by the order in which they are added.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.ISystemInventoryWrapper;

import javax.swing.JPanel;

/**
 * Show System Inventory.
 */
public class ViewSystemInventoryPanel extends AbstractDisplayPanel{

	ISystemInventoryWrapper messageWrapper;

	private final static String TITLE = "System Inventory";
	private final static String G_FIRMWAREVERSION = "Software Revision: ";
	private final static String G_BOOTCODEVERSION = "Boot Code Revision: ";
	
	
//=============================================================================================================    
	// Constructor

	public ViewSystemInventoryPanel(INodeView aNodeView, ISystemInventoryWrapper aMessage, String aName) {
		super( aNodeView, aMessage, aName );
		// Set before createPanel, which reads the revision getters from this field.
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewSystemInventoryPanel(INodeView aNodeView, ISystemInventoryWrapper aMessage) {
		this(aNodeView, aMessage, "ReadOnly");
	}
		
//=============================================================================================================    
	// Create Sub-Panels for the Main Panel    
	    
	private void createPanel(){
        int numberOfColumns = 2;
        // Two rows hold the two caption and value pairs; adding a field means raising this count
        // and adding to both columns.
        int rowsToCreate = 2;
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        super.setTable(columns);

        // The caption order here must match the value order in column 1, because rows pair up by
        // position.
        columns[0].add(WidgetFactory.createDisplayLabel(G_FIRMWAREVERSION));
        columns[0].add(WidgetFactory.createDisplayLabel(G_BOOTCODEVERSION));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFirmwareRevision()));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getBootCodeVersion()));
	}
//=============================================================================================================    
	// Abstract Methods to be defined    
	
	public String getTitle(){
		// Supplies the fixed title for this panel.
		return TITLE;
	}

	
}
