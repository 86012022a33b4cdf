/*
 * Lists an output module's ports as a four-column table of port number, name, status and length,
 * with one row per port index the message reports. The constructor creates the columns and adds
 * the headers. It then adds one cell to each column for every port before handing the columns to
 * setTable. Status cells reading Disabled or Faulted are drawn as coloured, bevelled warning
 * labels; other statuses use normal display labels.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputPort;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class DS1OutputPortPanel extends AbstractDisplayPanel
{
	IOutputPort messageData;

	public DS1OutputPortPanel( INodeView node, IOutputPort aMessageData, String aName )
	{
		super( node, aMessageData, aName );

		messageData = aMessageData;

		int numberOfColumns = 4;
		// Each column is created with room for the port rows plus two more, one of which the
		// header takes.
		JPanel[] columns = WidgetFactory.createColumns( numberOfColumns, messageData.getRows() + 2 );

		//////////////////////////////////////////////////////////////////
		// Add the column headers
		//////////////////////////////////////////////////////////////////
		addColumnHeaders( columns );

		for( int i = 0; i < messageData.getRows(); i++ )
		{
			// Add the port number, name, status and length
			columns[0].add( WidgetFactory.createDisplayFieldLabel( String.valueOf( i + 1 ) ) );
			columns[1].add( WidgetFactory.createDisplayFieldLabel( messageData.getName( i ) ) );
			columns[2].add( createStatusLabel( messageData.getStatus( i ) ) );
			columns[3].add( WidgetFactory.createDisplayFieldLabel( messageData.getLength( i ) ) );
		}

		setTable( columns );

	}
	//////////////////////////////////////////////////////////////////
	// Adds the column headers
	//////////////////////////////////////////////////////////////////
	private void addColumnHeaders( JPanel[] columns )
	{
		columns[0].add( WidgetFactory.createColumnHeadLabel( "Port" ) );
		columns[1].add( WidgetFactory.createColumnHeadLabel( "Name" ) );
		columns[2].add( WidgetFactory.createColumnHeadLabel( "Status" ) );
		columns[3].add( WidgetFactory.createColumnHeadLabel( "Length" ) );
	}

	public DS1OutputPortPanel( INodeView node, IOutputPort aMessageData )
	{
		this( node, aMessageData, "EditDS1OutputPortPanel" );
	}

	// Creates a label given a string
	private JLabel createStatusLabel( String aValue )
	{
		JLabel label;
		// Matching ignores case, so "DISABLED" also turns red; a null status throws
		// NullPointerException here.
		if( aValue.equalsIgnoreCase( "Disabled" ) )
		{
			label = createWarningStatusLabel( aValue, Color.red );
			// A JLabel is not opaque by default, so without this its background colour would not
			// be painted.
			label.setOpaque( true );
		}
		else if( aValue.equalsIgnoreCase( "Faulted" ) )
		{
			label = createWarningStatusLabel( aValue, Color.yellow );
			label.setOpaque( true );
		}
		else
		{
			// Gets the label using the widget factory
			label = WidgetFactory.createDisplayFieldLabel( aValue );
		}
		return label;
	}

	// Create the status label
	private JLabel createWarningStatusLabel( String aValue, Color theColor )
    {
       	// Pads the text with a space on each side, leaving a coloured margin, and centres it in
       	// the label.
       	JLabel newLabel = new JLabel( " " + aValue + " ", JLabel.CENTER );
		newLabel.setBorder( BorderFactory.createBevelBorder( BevelBorder.RAISED, Color.white, Color.black ) );
		newLabel.setBackground( theColor );
		return newLabel;
	}

	public String getTitle()
	{
		return "Port Reporting";
	}
}
