/*
 * Builds an edit panel with two combo boxes for a communications-admin message. One box picks the
 * pass-through setting from three choices and the other picks a user port from seven. initialize
 * must run first: it stores the message as an ICommAdminWrapper, and getConfigPanel then reads the
 * wrapper's current values for both boxes.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.ui.wrappers.ICommAdminWrapper;

import javax.swing.JPanel;

public class EditDCDPassThruPanel extends AbstractEditPanel implements IEditPanel, ITIMESOURCE
{
	/**
	 * Set only by initialize. getConfigPanel dereferences it, so building the panel before
	 * initialize would throw NullPointerException.
	 */
	private ICommAdminWrapper   messageWrapper;

	private static final String TITLE			= "DCD Pass Through ";
	private static final String DCDPASSTHRU_TITLE = "DCD Pass Through:";
	private static final String DCDUSERPORT_TITLE	 = "DCD User Port:";

	/**
	 * These static choice arrays are shared by every instance, and the wrapper's current value is
	 * passed to createComboBox alongside them.
	 */
	private static final String[] PASS_CHOICES = { "INH", "ALW1", "ALW2" };
    private static final String[] PORT_CHOICES = { "COM-1", "COM-2", "COM-3", "COM-5001", "COM-5002", "COM-5003", "COM-5004"};

	public void initialize( INodeView aNodeView, IMessageWrapper aMessage )
	{
		super.setupEditPanelCommon( aNodeView, aMessage );
		// The cast throws ClassCastException if the message is not an ICommAdminWrapper.
		messageWrapper = (ICommAdminWrapper) aMessage;
		super.add( getConfigPanel() );
	}

	private JPanel getConfigPanel()
	{
		int numberOfColumns = 1;
		int rowsToCreate    = 2;
		JPanel lReturnPanel = WidgetFactory.createTitlePanel( TITLE );

		// Builds one label column and one value column, each two rows deep, so each label sits
		// beside the box added at the same position below.
		JPanel[] lcolumns= WidgetFactory.createSpacedColumns( 1, rowsToCreate, 0, 1 );
		JPanel[] columns = WidgetFactory.createSpacedColumns( numberOfColumns, rowsToCreate, 0 , 0 );

		WidgetFactory.setColumns( lReturnPanel, lcolumns );
		WidgetFactory.setColumns( lReturnPanel, columns  );

		// Labels are added in the same order as the boxes on the next lines, which keeps row one
		// as pass-through and row two as user port.
		lcolumns[0].add( WidgetFactory.my_createDisplayLabel( DCDPASSTHRU_TITLE ) );
		lcolumns[0].add( WidgetFactory.my_createDisplayLabel( DCDUSERPORT_TITLE ) );

		columns[0].add( WidgetFactory.createComboBox( "DCDPassThru", PASS_CHOICES, messageWrapper.getDCDPassThru() ) );
		columns[0].add( WidgetFactory.createComboBox( "DCDUserPort", PORT_CHOICES, messageWrapper.getDCDUserPort() ) );

		return lReturnPanel;
	}

    @Override
	public String getTitle()
	{
		return TITLE;
	}
}
