/*
 * Builds an edit panel for Ethernet administration from an IEtherConfigWrapper. The panel is a
 * four-column table: a header row names inactivity timer, network element IP, default gateway IP
 * and subnetwork IP, and one row of edit fields below is filled from the wrapper's row-1 values.
 * initialize stores the wrapper and then builds the table, so the wrapper is set before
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

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditEthernetElement extends AbstractEditPanel implements IEditPanel, ITIMESOURCE
{
	private IEtherConfigWrapper messageWrapper;

	private static final String TITLE			= "Edit Ethernet Administration";
	private static final String ETHERNET_AID    = "EtherNet_Aid";
	private static final String INAVTIV_TIMER = "Inactivity Timer";
	private static final String NE_IP = "Network Element IP";
	private static final String DEFAULT_GATEWAY_IP = "Default Gateway IP";
	private static final String SUB_NE_IP = "Subnetwork IP";

	private JTextField inacttime;
	private JTextField ipne;
	private JTextField ipsubnet;
	private JTextField ipgate;
	private JButton factoryBtn = null;

	public void initialize( INodeView aNodeView, IMessageWrapper aMessage )
	{
		super.setupEditPanelCommon( aNodeView, aMessage );
		// The cast throws ClassCastException for any other message type.
		messageWrapper = (IEtherConfigWrapper) aMessage;
		super.add( getAttributePanel() );
	}

	/**
	 * Puts one header into each column by index, so the array must hold at least four columns;
	 * getAttributePanel creates exactly four.
	 */
	private void addColumnHeaders( JPanel[] columns )
	{
		columns[0].add( WidgetFactory.createColumnHeadLabel( INAVTIV_TIMER ) );
		columns[1].add( WidgetFactory.createColumnHeadLabel( NE_IP ) );
		columns[2].add( WidgetFactory.createColumnHeadLabel( DEFAULT_GATEWAY_IP ) );
		columns[3].add( WidgetFactory.createColumnHeadLabel( SUB_NE_IP ) );
	}

	/**
	 * A non-null value becomes a warning label showing that text. Null becomes an empty display
	 * label, so a component is still produced for the slot.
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
		// Reserves 2 + 1 + 2 = 5 rows per column; this method fills the header and one field row
		// of them.
		int rowsToCreate = 2 + 1 + rowsInMessage;
		JPanel columns[] = WidgetFactory.createColumns( numberOfColumns, rowsToCreate );
		// The cast assumes createColumns gives columns laid out by GridLayout. Only the first two
		// columns get a vertical gap of 1 here.
		GridLayout glo = (GridLayout) columns[0].getLayout();
		glo.setVgap( 1 );
		glo = (GridLayout) columns[1].getLayout();
		glo.setVgap( 1 );
		// Registers the columns with the base class before they are filled, so the base class
		// holds the same panels that receive the headers and fields.
		super.setTable( columns );

		JPanel lAttributePanel = WidgetFactory.createNormalPanel();

		WidgetFactory.setColumns( lAttributePanel, columns );

		addColumnHeaders( columns );
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.add( lAttributePanel );

		// Row 1 is passed to every getter, so only the wrapper's first entry is shown. The string
		// keys given to createEditField name each field.
		int row = 1;
		columns[0].add( WidgetFactory.createEditField( "TIMER", messageWrapper.getINAVTIV_TIMER( row ) ) );
		columns[1].add( WidgetFactory.createEditField( "NE", messageWrapper.getNE_IP( row ) ) );
		columns[2].add( WidgetFactory.createEditField( "GATE", messageWrapper.getDEFAULT_GATEWAY_IP( row ) ) );
		columns[3].add( WidgetFactory.createEditField( "SUB", messageWrapper.getSUB_NE_IP( row ) ) );

		return lReturnPanel;
	}
}
