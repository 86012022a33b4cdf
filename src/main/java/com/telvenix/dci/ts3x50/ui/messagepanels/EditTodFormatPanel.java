package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.ISystemConfigWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Popup for choosing the TOD format from CISCO, NTP4 or NONE.
 */
public class EditTodFormatPanel extends AbstractEditPanel implements IEditPanel {

	/** A String defining the title. */
	private static final String TITLE = "Edit TOD Format";

	/** A panel to place components on. */
	JPanel centerPanel = WidgetFactory.createNormalPanel();
	
	/** A combo box. */
	JComboBox combo;
	
	/** An array of Strings defining the possible TOD formats to select from. */
	String[] tlFormatList = {"CISCO", "NTP4", "NONE"};
	
	private static final String TOD_TITLE = "TOD Format:";
	
	/** The data in this popup. */
	private ISystemConfigWrapper messageWrapper;
	/** A combo box for selecting the TOD format. */
	private JComboBox todFormat;

	/** Initializes this popup. 
	 * @param aNodeView The node view that called this edit panel.
	 * @param aMessage The data to be displayed*/
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView,aMessage);
		this.messageWrapper = (ISystemConfigWrapper)aMessage;
		super.add(this.getConfigPanel());

	}
	 
	/** Creates a panel for this popup, the main component of this popup. 
	 * @return A panel for this popup.*/
	private JPanel getConfigPanel(){

		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		int numberOfColumns = 1;
		int rowsToCreate = 1;
		
		// Two single-column sets go onto the same panel, the label set first. The order of the
		// setColumns calls places the label before the combo box.
		JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns,rowsToCreate,0,1);
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns,rowsToCreate,0,0);
		WidgetFactory.setColumns(lReturnPanel,lcolumns);
		WidgetFactory.setColumns(lReturnPanel,columns);
		// The combo box, named "TodFormat", opens on the wrapper's current TOD value.
		todFormat = WidgetFactory.createComboBox("TodFormat",tlFormatList, messageWrapper.getTOD());
		
		lcolumns[0].add(WidgetFactory.createDisplayLabel(TOD_TITLE));
		columns[0].add(todFormat);
	
		return lReturnPanel;
	}

	/** Gets the title of this Popup. 
	 * @return The title of this Popup.*/
	public String getTitle() {
		return TITLE;
	}

	

}
