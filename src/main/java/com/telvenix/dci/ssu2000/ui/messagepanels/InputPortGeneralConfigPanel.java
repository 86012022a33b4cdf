/*
 * Shows the general configuration of one input port, namely name, enabled state, gain and external
 * fault, as a row of headings above a row of values read once from the wrapper. lTable is a field
 * initializer, which runs after the superclass constructor returns and before the rest of the
 * constructor body, so the columns exist when setTable is called.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;

import javax.swing.JPanel;

/**
 * Displays the general configuration of an input port.
 *
 **/

public class InputPortGeneralConfigPanel extends AbstractDisplayPanel implements ISSU2000, IDCI{
	
    /* Table of values to be displayed */
    
	JPanel[] lTable = WidgetFactory.createColumns(4, 2);

	/** Constructor. */
	public InputPortGeneralConfigPanel(INodeView aNodeView, IInputPortConfigurationWrapper aMessageWrapper) {
		
		// The panel name is fixed here; this class has no constructor that takes a name.
		super(aNodeView, aMessageWrapper, "EditInputPortGeneralConfigPanel");

		// The columns are registered before they are filled, and each gets a heading then a value,
		// matching the two rows created for it.
		super.setTable(lTable);
		
		lTable[0].add(WidgetFactory.createColumnHeadLabel("Port Name"));
		lTable[1].add(WidgetFactory.createColumnHeadLabel("Enabled"));
		lTable[2].add(WidgetFactory.createColumnHeadLabel("Gain"));
		lTable[3].add(WidgetFactory.createColumnHeadLabel("External Fault"));
		
		// Values go in the same column order as the headings above, so each value lands under its
		// heading.
		lTable[0].add(WidgetFactory.createDisplayFieldLabel(aMessageWrapper.getPortName()));
		lTable[1].add(WidgetFactory.createDisplayFieldLabel(aMessageWrapper.getEnabled()));
		lTable[2].add(WidgetFactory.createDisplayFieldLabel(aMessageWrapper.getGain()));
		lTable[3].add(WidgetFactory.createDisplayFieldLabel(aMessageWrapper.getExternalFault()));



	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
	 */
	public String getTitle() {
		return "General";
	}

}
