/*
 * Builds an edit panel for primary and secondary Ethernet endpoints from an IEtherConfigWrapper.
 * Four labels (primary IP, primary port, secondary IP, secondary port) stack down the first
 * column. Four edit fields filled from the wrapper's row-1 values stack down the second column in
 * the same order, so each label sits beside its field. initialize stores the wrapper before
 * getAttributePanel reads it.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.ui.wrappers.IEtherConfigWrapper;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditEthernetPrimaryElements extends AbstractEditPanel implements IEditPanel, ITIMESOURCE
{
	private IEtherConfigWrapper messageWrapper;

	private static final String TITLE			= "Edit Ethernet Elements";
	private static final String PRI_IP = "Primary IP Address";
	private static final String PRI_PORT = "Primary Port";
	private static final String SEC_IP = "Secondary IP Address";
	private static final String SEC_PORT = "Secondary Port";

	private JTextField inacttime;
	private JTextField ipne;
	private JTextField ipsubnet;
	private JTextField ipgate;
	private JButton factoryBtn = null;

	public void initialize( INodeView aNodeView, IMessageWrapper aMessage )
	{
		super.setupEditPanelCommon( aNodeView, aMessage );
		messageWrapper = (IEtherConfigWrapper) aMessage;
		super.add( getAttributePanel() );
	}

	/**
	 * The labels go down column 0 in the same order that getAttributePanel adds fields to column
	 * 1. Reordering either list would misalign labels and fields.
	 */
	private void addColumnHeaders( JPanel[] columns )
	{
		columns[0].add( WidgetFactory.createColumnHeadLabel( PRI_IP ) );
		columns[0].add( WidgetFactory.createColumnHeadLabel( PRI_PORT ) );
		columns[0].add( WidgetFactory.createColumnHeadLabel( SEC_IP ) );
		columns[0].add( WidgetFactory.createColumnHeadLabel( SEC_PORT ) );
	}

	/**
	 * A non-null value becomes a warning label with that text. Null becomes an empty display
	 * label, so a component is still returned.
	 */
	private static JComponent makeLevelColumn( String aValue )
	{
		JLabel lResult = null;
		if ( aValue != null )
		{
			lResult = WidgetFactory.createWarningLabel( aValue );
		}
		else
		{
			lResult = WidgetFactory.createDisplayLabel( "" );
		}
		return lResult;
	}

	@Override
	public String getTitle()
	{
		return TITLE;
	}

	private JPanel getAttributePanel()
	{
		int numberOfColumns = 4;
		int rowsInMessage = 2;
		// Reserves 2 + 1 + 2 = 5 rows per column; the four labels and four fields fill four of
		// them.
		int rowsToCreate = 2 + 1 + rowsInMessage;
		// Four columns are created, but only columns 0 and 1 receive components in this class.
		JPanel columns[] = WidgetFactory.createColumns( numberOfColumns, rowsToCreate );
		JPanel lAttributePanel = WidgetFactory.createNormalPanel();

		WidgetFactory.setColumns( lAttributePanel, columns );

		addColumnHeaders( columns );
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.add( lAttributePanel );

		// Each getter is asked for row 1, the wrapper's first entry. The keys PRIIP, PRIPORT,
		// SECIP and SECPORT name the fields.
		int row = 1;
		columns[1].add( WidgetFactory.createEditField( "PRIIP", messageWrapper.getPRI_IP( row ) ) );
		columns[1].add( WidgetFactory.createEditField( "PRIPORT", messageWrapper.getPRI_PORT( row ) ) );
		columns[1].add( WidgetFactory.createEditField( "SECIP", messageWrapper.getSEC_IP( row ) ) );
		columns[1].add( WidgetFactory.createEditField( "SECPORT", messageWrapper.getSEC_PORT( row ) ) );

		return lReturnPanel;
	}
}
