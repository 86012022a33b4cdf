/*
 * Builds a titled panel with one labeled combo box for choosing NTP firmware image "0" or "1". The
 * initial choice comes from the wrapper's getFwImage, and the combo is named "NtpFwImage".
 * initialize builds the panel at once, so it needs a non-null message.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import javax.swing.JPanel;

public class EditNtpFirmwareImageConfigPanel extends AbstractEditPanel implements IEditPanel, ISSU2000 {

	private INtpOutputModuleConfigWrapper messageWrapper;
	
	private static final String TITLE = "NTP Firmware Image Configuration";
	private static final String IMAGE_TITLE = "Firmware Image";
	/**
	 * The choices are strings, so getFwImage preselects an entry only if it returns "0" or "1".
	 */
	private static final String[] IMAGE_CHOICES = {"0", "1"};
	
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) 
	{
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (INtpOutputModuleConfigWrapper) aMessage;
		super.add(getConfigPanel());
	}


	private JPanel getConfigPanel() {		
		  
		final int numberOfColumns = 2, rowsToCreate = 1;
		
        
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		
		// Two column sets are made and both attached to the same panel: lcolumns, built with last
		// argument 1, holds the label, and columns, built with 0, holds the combo.
		JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 1);
		
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);        
		
		WidgetFactory.setColumns(lReturnPanel, lcolumns);
		
		WidgetFactory.setColumns(lReturnPanel, columns);
		  
		lcolumns[0].add(WidgetFactory.createDisplayLabel(IMAGE_TITLE));
		
		// The combo holds the image number shown beside the label.
		columns[0].add(WidgetFactory.createComboBox("NtpFwImage", IMAGE_CHOICES, messageWrapper.getFwImage()));
		
		return lReturnPanel;
	}	

	
	@Override
	public String getTitle() {
		return TITLE;
	}
}
